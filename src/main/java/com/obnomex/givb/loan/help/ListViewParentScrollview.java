/*
 * A ScrollView that stays out of touches landing on one registered view. At ACTION_DOWN it builds
 * that view's on-screen rectangle from GetListViewPos. When the raw touch point is strictly
 * inside, it declines to intercept for the whole gesture. With nothing registered, or for touches
 * outside, it behaves as a plain ScrollView.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ListViewParentScrollview extends ScrollView {

	public interface GetListViewPos {
		public int getLeft();

		public int getTop();

		public int getBottom();

		public int getRight();

		public void getLocationOnScreen(int[] pos);
	}

	private GetListViewPos getPos;

	public ListViewParentScrollview(Context context) {
		super(context);
	}

	public ListViewParentScrollview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewParentScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * this will help the touch events to control the scroll view
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			if (getPos != null) {

				int[] locate = new int[2];

				getPos.getLocationOnScreen(locate);

				int left = locate[0];
				// The rectangle is the screen location plus the view's height and width; at
				// location (0, 200) with top 0 and bottom 300, y must lie between 200 and 500,
				// ends excluded.
				int bottom = locate[1] + getPos.getBottom() - getPos.getTop();
				int top = locate[1];
				int right = locate[0] + getPos.getRight() - getPos.getLeft();

				int y = (int) ev.getRawY();
				int x = (int) ev.getRawX();
				// Touches inside the list are left to the list itself
				if (x > left && x < right && y > top && y < bottom) {
					// Sets the disallow flag on this ScrollView and its ancestors, so none of them
					// intercepts the later events of this gesture.
					requestDisallowInterceptTouchEvent(true);
					return false;
				}
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void setGetListViewPos(GetListViewPos getPos) {
		this.getPos = getPos;
	}

}
