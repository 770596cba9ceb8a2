/*
 * A ListView meant to sit inside a ScrollView. While a touch gesture starts on the list, it asks
 * the parent ScrollView not to intercept, and it allows interception again when the gesture ends,
 * so the list scrolls its own items. It satisfies GetListViewPos with the position methods every
 * View already has.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class ListViewInScrollView extends ListView implements ListViewParentScrollview.GetListViewPos
{
	private ScrollView parentScrollView;

	public ListViewInScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ListViewInScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * this will help the touch events to control the scroll view
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		int action = ev.getAction();
		switch (action)
		{
			// The parent may not intercept until the gesture ends.
			case MotionEvent.ACTION_DOWN:
				setParentScrollAble(false);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setParentScrollAble(true);
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * setParentView must be called before the first touch, since parentScrollView is dereferenced
	 * here.
	 */
	private void setParentScrollAble(boolean flag)
	{
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}

	public void setParentView(ScrollView v)
	{
		this.parentScrollView = v;

	}
}
