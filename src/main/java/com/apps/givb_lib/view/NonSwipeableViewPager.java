package com.apps.givb_lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only from code (setCurrentItem) until swiping is enabled with
 * setEnableSwipe(true).
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean enableSwipe = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enableSwipe && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enableSwipe && super.onTouchEvent(event);
    }

    /**
     * Changes the page without the sliding animation while swiping is off, so a jump across
     * several pages does not scroll through the pages between.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, enableSwipe);
    }
}
