// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// the base of every chart view: holds the data, draws it on its Canvas (by the subclass), the
// legend and, after a tap on a value, the marker; animates the drawing in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected boolean mTouchEnabled = true;
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The area the data is drawn in, set by the subclass on each draw. */
    protected final RectF mContent = new RectF();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** Recomputes the axes from the data after it changed and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
        invalidate();
    }

    public Description getDescription() { return mDescription; }

    public Legend getLegend() { return mLegend; }

    public XAxis getXAxis() { return mXAxis; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setMarker(MarkerView marker) { mMarker = marker; }

    public Highlight getHighlighted() { return mHighlight; }

    /** Draws the data in: x phase (how much of it) and y phase (how high), each over its duration. */
    public void animateXY(int durationX, int durationY, final Easing.EasingOption easingX, final Easing.EasingOption easingY) {
        mPhaseX = 0f;
        mPhaseY = 0f;
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        x.addUpdateListener(a -> {
            mPhaseX = easingX.getInterpolation(a.getAnimatedFraction());
            invalidate();
        });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        y.addUpdateListener(a -> {
            mPhaseY = easingY.getInterpolation(a.getAnimatedFraction());
            invalidate();
        });
        x.start();
        y.start();
    }

    protected abstract void calcMinMax();

    /** Sets mContent and draws axes and data. */
    protected abstract void drawChart(Canvas canvas);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract MPPointF getMarkerPosition(Highlight highlight);

    /** A tap highlights the nearest value (a second tap on it clears it). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                    && h.getDataSetIndex() == mHighlight.getDataSetIndex();
            mHighlight = same ? null : h;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getMaxEntryCount() == 0) {
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setColor(0xFFF7BD33);
            mTextPaint.setTypeface(null);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        Entry e = mHighlight == null ? null : entryFor(mHighlight);
        if (mMarker != null && e != null) {
            mMarker.refreshContent(e, mHighlight);
            MPPointF p = getMarkerPosition(mHighlight);
            mMarker.draw(canvas, p.x, p.y);
        }
    }

    protected Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        }
        return null;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void setTextStyle(Paint paint, ComponentBase component) {
        paint.setTextSize(dp(component.getTextSize()));
        paint.setColor(component.getTextColor());
        paint.setTypeface(component.getTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected static float textHeight(Paint paint) {
        return paint.descent() - paint.ascent();
    }

    /** Draws text centred on (x, y). */
    protected void drawCentered(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    /** The view less padding and less the room the legend takes outside the chart. */
    protected void computeBaseContent(float pad) {
        mContent.set(pad, pad, getWidth() - pad, getHeight() - pad);
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) return;
        float space = legendHeight() + dp(mLegend.getYOffset());
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) mContent.top += space;
        else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) mContent.bottom -= space;
    }

    private float legendHeight() {
        setTextStyle(mTextPaint, mLegend);
        int lines = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL ? 1 : mData.getDataSetCount();
        return lines * textHeight(mTextPaint) + (lines - 1) * dp(mLegend.getYEntrySpace());
    }

    /** One form (a line for line data, else a square) in the data set's colour and its label per data set. */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        float height = legendHeight();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        boolean horizontal = mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float gap = dp(5f), xSpace = dp(mLegend.getXEntrySpace()), lineHeight = textHeight(mTextPaint);
        float[] widths = new float[sets.size()];
        float total = 0f, widest = 0f;
        for (int i = 0; i < sets.size(); i++) {
            String label = sets.get(i).getLabel() == null ? "" : sets.get(i).getLabel();
            widths[i] = dp(sets.get(i).getFormSize()) + gap + mTextPaint.measureText(label);
            total += widths[i] + (i > 0 ? xSpace : 0f);
            widest = Math.max(widest, widths[i]);
        }
        float blockWidth = horizontal ? total : widest;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER: x = (getWidth() - blockWidth) / 2f; break;
            case RIGHT: x = getWidth() - dp(mLegend.getXOffset()) - blockWidth; break;
            default: x = dp(mLegend.getXOffset());
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP: y = dp(mLegend.getYOffset()); break;
            case CENTER: y = (getHeight() - height) / 2f; break;
            default: y = getHeight() - dp(mLegend.getYOffset()) - height;
        }
        float startX = x;
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            float form = dp(set.getFormSize()), cy = y + lineHeight / 2f;
            mPaint.setColor(set.getColor());
            if (set instanceof ILineDataSet) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(set.getFormLineWidth()));
                mPaint.setPathEffect(set.getFormLineDashEffect());
                canvas.drawLine(x, cy, x + form, cy, mPaint);
                mPaint.setPathEffect(null);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, mPaint);
            }
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x + form + gap,
                    cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
            if (horizontal) {
                x += widths[i] + xSpace;
            } else {
                x = startX;
                y += lineHeight + dp(mLegend.getYEntrySpace());
            }
        }
    }
}
