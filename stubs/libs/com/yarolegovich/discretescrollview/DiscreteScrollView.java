// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview:1.4.9), NOT the real
// library: a horizontal RecyclerView that snaps one item to the centre, transforms items by their
// distance from it, reports scroll progress and tells when another item became the current one.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<ScrollListener<ViewHolder>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = NO_POSITION;

    public interface ScrollListener<T extends ViewHolder> {
        /** scrollPosition: 0..1 of the way from the current item to the new one. */
        void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable T currentHolder, @Nullable T newHolder);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                applyTransformer();
                notifyScroll();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE) setCurrent(centredPosition());
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addScrollListener(ScrollListener<T> listener) {
        scrollListeners.add((ScrollListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewHolder> void addOnItemChangedListener(OnItemChangedListener<T> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);
        post(() -> setCurrent(position));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformer();
        if (currentPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0) {
            post(() -> setCurrent(Math.max(0, centredPosition())));
        }
    }

    private void setCurrent(int position) {
        if (position == NO_POSITION || position == currentPosition) return;
        currentPosition = position;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(itemChangedListeners)) l.onCurrentItemChanged(holder, position);
    }

    /** Distance of a child's centre from this view's centre, in item widths. */
    private float offsetOf(View child) {
        float centre = (child.getLeft() + child.getRight()) / 2f;
        return (centre - getWidth() / 2f) / Math.max(1, child.getWidth());
    }

    private int centredPosition() {
        View best = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (best == null || Math.abs(offsetOf(child)) < Math.abs(offsetOf(best))) best = child;
        }
        return best == null ? NO_POSITION : getChildAdapterPosition(best);
    }

    private void applyTransformer() {
        if (transformer == null) return;
        for (int i = 0; i < getChildCount(); i++) transformer.transformItem(getChildAt(i), offsetOf(getChildAt(i)));
    }

    private void notifyScroll() {
        if (scrollListeners.isEmpty() || currentPosition == NO_POSITION) return;
        ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
        if (current == null) return;
        float offset = offsetOf(current.itemView);
        int newPosition = offset < 0 ? currentPosition + 1 : currentPosition - 1;
        if (getAdapter() == null || newPosition < 0 || newPosition >= getAdapter().getItemCount()) return;
        ViewHolder next = findViewHolderForAdapterPosition(newPosition);
        float progress = Math.min(1f, Math.abs(offset));
        for (ScrollListener<ViewHolder> l : scrollListeners) l.onScroll(progress, currentPosition, newPosition, current, next);
    }
}
