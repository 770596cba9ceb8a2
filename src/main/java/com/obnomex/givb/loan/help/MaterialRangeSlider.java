package com.obnomex.givb.loan.help;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A slider with two thumbs that picks a range between min and max. */
public class MaterialRangeSlider extends View {

    public interface RangeSliderListener {
        void onMaxChanged(float max);

        void onMinChanged(float min);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0, max = 100;
    private float selectedMin = 0, selectedMax = 100;
    private boolean draggingMin;
    private RangeSliderListener listener;

    public MaterialRangeSlider(Context context) {
        super(context);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        this.listener = listener;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Places both thumbs, clamped to min..max, and reports them. */
    public void setStartingMinMax(float startMin, float startMax) {
        selectedMin = Math.max(min, Math.min(startMin, max));
        selectedMax = Math.max(selectedMin, Math.min(startMax, max));
        notifyListener(true, true);
        invalidate();
    }

    public int getSelectedMin() {
        return Math.round(selectedMin);
    }

    public int getSelectedMax() {
        return Math.round(selectedMax);
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(float value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * (value - min) / Math.max(1, max - min);
    }

    private float valueOf(float x) {
        float r = radius();
        float v = min + (x - r) / Math.max(1, getWidth() - 2 * r) * (max - min);
        return Math.max(min, Math.min(v, max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(radius() / 3);
        canvas.drawLine(xOf(min), cy, xOf(max), cy, paint);
        paint.setColor(0xFFE6076F);
        canvas.drawLine(xOf(selectedMin), cy, xOf(selectedMax), cy, paint);
        canvas.drawCircle(xOf(selectedMin), cy, radius(), paint);
        canvas.drawCircle(xOf(selectedMax), cy, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float v = valueOf(event.getX());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float dMin = Math.abs(v - selectedMin), dMax = Math.abs(v - selectedMax);
            draggingMin = dMin < dMax || (dMin == dMax && (v < selectedMin || selectedMax >= max));
        }
        if (draggingMin) {
            selectedMin = Math.min(v, selectedMax);
        } else {
            selectedMax = Math.max(v, selectedMin);
        }
        notifyListener(draggingMin, !draggingMin);
        invalidate();
        return true;
    }

    private void notifyListener(boolean minChanged, boolean maxChanged) {
        if (listener == null) return;
        if (minChanged) listener.onMinChanged(selectedMin);
        if (maxChanged) listener.onMaxChanged(selectedMax);
    }
}
