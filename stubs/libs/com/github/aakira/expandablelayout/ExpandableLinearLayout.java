// Stand-in for ExpandableLayout (com.github.aakira:expandable-layout:1.6.0), NOT the real library:
// a vertical LinearLayout that is as tall as its content when expanded and 0 high when
// collapsed (the start state); toggle() animates the height between the two.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout implements ExpandableLayout {
    private static final int DURATION = 300;

    private boolean expanded;
    // The content is measured afresh on every pass, so a RecyclerView row needs nothing extra.
    private boolean inRecyclerView;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private ExpandableLayoutListener listener;
    private ValueAnimator animator;
    private int animatedHeight;
    private int contentHeight;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentHeight = getMeasuredHeight();
        int height = animator != null ? animatedHeight : expanded ? contentHeight : 0;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void toggle() {
        if (expanded) collapse();
        else expand();
    }

    public void expand() {
        if (expanded) return;
        if (listener != null) listener.onPreOpen();
        expanded = true;
        animateTo(contentHeight);
    }

    public void collapse() {
        if (!expanded) return;
        if (listener != null) listener.onPreClose();
        expanded = false;
        animateTo(0);
    }

    private void animateTo(int target) {
        int from = getHeight();
        if (animator != null) animator.cancel();
        animatedHeight = from;
        final ValueAnimator a = ValueAnimator.ofInt(from, target);
        a.setDuration(DURATION);
        a.setInterpolator(interpolator);
        a.addUpdateListener(v -> {
            animatedHeight = (int) v.getAnimatedValue();
            requestLayout();
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) animator = null;
                requestLayout();
            }
        });
        animator = a;
        a.start();
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (animator != null) animator.cancel();
        animator = null;
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }
}
