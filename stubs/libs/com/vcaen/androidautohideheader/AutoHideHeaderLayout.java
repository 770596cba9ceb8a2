// Stand-in for AndroidAutoHideHeader (com.vcaen:androidautohideheader), NOT the real library: a
// vertical layout whose first child is a header that slides away while the content below it is
// scrolled down (nested scrolling) and comes back when it is scrolled up.
package com.vcaen.androidautohideheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AutoHideHeaderLayout extends LinearLayout {
    private boolean headerShown = true;

    public AutoHideHeaderLayout(Context context) {
        this(context, null);
    }

    public AutoHideHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        int dy = dyConsumed + dyUnconsumed;
        if (dy > 0 && headerShown) showHeader(false);
        else if (dy < 0 && !headerShown) showHeader(true);
    }

    private void showHeader(boolean show) {
        View header = getChildAt(0);
        if (header == null || getChildCount() < 2) return;
        headerShown = show;
        header.setVisibility(show ? VISIBLE : GONE);
    }
}
