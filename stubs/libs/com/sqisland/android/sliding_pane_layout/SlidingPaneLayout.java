// Stand-in for the modified SlidingPaneLayout of chiuki's sliding-pane-layout
// (com.sqisland.android.sliding_pane_layout), written for this project: no artifact of it is
// published. It is AndroidX's SlidingPaneLayout plus a settable overhang size.
package com.sqisland.android.sliding_pane_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * AndroidX SlidingPaneLayout whose overhang (how much of the sliding pane stays in view when the
 * pane is open) can be set. PanelSlideListener is AndroidX's nested listener.
 */
public class SlidingPaneLayout extends androidx.slidingpanelayout.widget.SlidingPaneLayout {

    private static final String TAG = "SlidingPaneLayout";

    public SlidingPaneLayout(Context context) {
        super(context);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the overhang in pixels and lays the panes out again. AndroidX fixes it at 32dp in a
     * private field, so the field is written directly.
     */
    public void setmOverhangSize(int overhangSize) {
        try {
            Field field = androidx.slidingpanelayout.widget.SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            field.setAccessible(true);
            field.setInt(this, overhangSize);
            requestLayout();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "cannot set the overhang size", e);
        }
    }
}
