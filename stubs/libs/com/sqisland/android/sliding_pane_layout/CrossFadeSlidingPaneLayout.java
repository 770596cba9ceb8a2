// Stand-in for CrossFadeSlidingPaneLayout of chiuki's sliding-pane-layout
// (com.sqisland.android.sliding_pane_layout), written for this project: no artifact of it is
// published.
package com.sqisland.android.sliding_pane_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * SlidingPaneLayout whose first pane cross-fades between two views while the other pane slides:
 * when the first pane is a ViewGroup with two children, its first child (the partial view) shows
 * while the pane is closed and its second child (the full view) while it is open. A panel slide
 * listener set on it still hears every event.
 */
public class CrossFadeSlidingPaneLayout extends SlidingPaneLayout {

    private PanelSlideListener userListener;
    private boolean firstLayoutDone;

    public CrossFadeSlidingPaneLayout(Context context) {
        super(context);
        init();
    }

    public CrossFadeSlidingPaneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CrossFadeSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                crossFade(slideOffset);
                if (userListener != null) {
                    userListener.onPanelSlide(panel, slideOffset);
                }
            }

            @Override
            public void onPanelOpened(View panel) {
                crossFade(1f);
                if (userListener != null) {
                    userListener.onPanelOpened(panel);
                }
            }

            @Override
            public void onPanelClosed(View panel) {
                crossFade(0f);
                if (userListener != null) {
                    userListener.onPanelClosed(panel);
                }
            }
        });
    }

    @Override
    public void setPanelSlideListener(PanelSlideListener listener) {
        this.userListener = listener;
    }

    /**
     * The first layout shows the view for the starting state; slide events take over after it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!firstLayoutDone) {
            firstLayoutDone = true;
            crossFade(isOpen() ? 1f : 0f);
        }
    }

    private void crossFade(float openness) {
        if (getChildCount() < 1 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup firstPane = (ViewGroup) getChildAt(0);
        if (firstPane.getChildCount() != 2) {
            return;
        }
        View partial = firstPane.getChildAt(0);
        View full = firstPane.getChildAt(1);
        partial.setAlpha(1f - openness);
        full.setAlpha(openness);
        partial.setVisibility(openness < 1f ? VISIBLE : INVISIBLE);
        full.setVisibility(openness > 0f ? VISIBLE : INVISIBLE);
    }
}
