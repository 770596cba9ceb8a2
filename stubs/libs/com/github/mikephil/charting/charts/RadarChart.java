// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// draws the web (one spoke per entry index, rings at the y-axis label values), each data
// set as a polygon (outline and filled area), the x labels through the formatter at the
// spokes, and the highlighted value; dragging rotates the web when rotation is enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class RadarChart extends Chart<RadarData> {
    private final YAxis mYAxis = new YAxis();
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private float lastTouchAngle = Float.NaN;
    private float centerX, centerY, radius;
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.0");

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() { return mYAxis; }

    public void setWebLineWidth(float width) { webLineWidth = width; }

    public void setWebLineWidthInner(float width) { webLineWidthInner = width; }

    public void setWebColor(int color) { webColor = color; }

    public void setWebColorInner(int color) { webColorInner = color; }

    public void setWebAlpha(int alpha) { webAlpha = alpha; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(0f, Math.max(0, mData.getMaxEntryCount() - 1), 0f);
        mYAxis.calculate(mData.getYMin(), mData.getYMax(), 0.1f);
    }

    private float sliceAngle() {
        return 360f / Math.max(1, mData.getMaxEntryCount());
    }

    /** The point of a value on spoke index (fractional while the x phase animates). */
    private PointF point(float index, float value) {
        float min = mYAxis.getAxisMinimum(), range = mYAxis.getAxisMaximum() - min;
        float r = range == 0f ? 0f : (value - min) / range * radius;
        double angle = Math.toRadians(rotationAngle + sliceAngle() * index);
        return new PointF(centerX + r * (float) Math.cos(angle), centerY + r * (float) Math.sin(angle));
    }

    private float animatedValue(float value) {
        return mYAxis.getAxisMinimum() + (value - mYAxis.getAxisMinimum()) * mPhaseY;
    }

    private String xLabel(int index) {
        return mXAxis.getValueFormatter().getFormattedValue(index, mXAxis);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeBaseContent(dp(10f));
        int count = mData.getMaxEntryCount();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        setTextStyle(mTextPaint, mXAxis);
        float labelSpace = 0f;
        if (xLabels) {
            for (int i = 0; i < count; i++) labelSpace = Math.max(labelSpace, mTextPaint.measureText(xLabel(i)));
            labelSpace = Math.max(labelSpace, textHeight(mTextPaint)) + dp(5f) + dp(mXAxis.getYOffset());
        }
        centerX = mContent.centerX();
        centerY = mContent.centerY();
        radius = Math.max(0f, Math.min(mContent.width(), mContent.height()) / 2f - labelSpace);
        float max = mYAxis.getAxisMaximum();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(webColor);
        mPaint.setAlpha(webAlpha);
        mPaint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < count; i++) {
            PointF p = point(i, max);
            canvas.drawLine(centerX, centerY, p.x, p.y, mPaint);
        }
        mPaint.setColor(webColorInner);
        mPaint.setAlpha(webAlpha);
        mPaint.setStrokeWidth(dp(webLineWidthInner));
        for (float v : mYAxis.getEntries()) {
            if (v <= mYAxis.getAxisMinimum()) continue;
            canvas.drawPath(polygon(count, v, null), mPaint);
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            Path path = polygon(set.getEntryCount(), 0f, set);
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(dp(set.getValueTextSize()));
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTypeface(null);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    RadarEntry e = set.getEntryForIndex(i);
                    PointF p = point(i * mPhaseX, animatedValue(e.getY()));
                    canvas.drawText(valueFormat.format(e.getY()), p.x, p.y - dp(5f), mTextPaint);
                }
            }
        }

        if (xLabels) {
            setTextStyle(mTextPaint, mXAxis);
            float h = textHeight(mTextPaint);
            for (int i = 0; i < count; i++) {
                String label = xLabel(i);
                double angle = Math.toRadians(rotationAngle + sliceAngle() * i);
                double cos = Math.cos(angle), sin = Math.sin(angle);
                float d = radius + dp(5f) + dp(mXAxis.getYOffset())
                        + (float) (Math.abs(cos) * mTextPaint.measureText(label) / 2 + Math.abs(sin) * h / 2);
                drawCentered(canvas, label, centerX + d * (float) cos + dp(mXAxis.getXOffset()),
                        centerY + d * (float) sin, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            setTextStyle(mTextPaint, mYAxis);
            for (float v : mYAxis.getEntries()) {
                PointF p = point(0, v);
                drawCentered(canvas, mYAxis.getValueFormatter().getFormattedValue(v, mYAxis), p.x + dp(10f), p.y, mTextPaint);
            }
        }
        drawHighlight(canvas);
    }

    /** The ring at value (set == null) or the data set's polygon. */
    private Path polygon(int count, float value, IRadarDataSet set) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            PointF p = set == null ? point(i, value) : point(i * mPhaseX, animatedValue(set.getEntryForIndex(i).getY()));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        return path;
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) return;
        IRadarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        PointF p = point(mHighlight.getX() * mPhaseX, animatedValue(mHighlight.getY()));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(1f));
        if (set.isDrawHighlightIndicatorsEnabled()) {
            canvas.drawLine(p.x, mContent.top, p.x, mContent.bottom, mPaint);
            canvas.drawLine(mContent.left, p.y, mContent.right, p.y, mPaint);
        }
        if (set.isDrawHighlightCircleEnabled()) canvas.drawCircle(p.x, p.y, dp(4f), mPaint);
    }

    /** The spoke nearest the touch angle, on the data set whose value there is nearest the touch. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        int count = mData.getMaxEntryCount();
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        int index = Math.round(angle / sliceAngle()) % count;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            if (index >= set.getEntryCount()) continue;
            float value = set.getEntryForIndex(index).getY();
            PointF p = point(index, value);
            double d = Math.hypot(p.x - x, p.y - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Highlight(index, value, s);
            }
        }
        return best;
    }

    @Override
    protected MPPointF getMarkerPosition(Highlight highlight) {
        PointF p = point(highlight.getX() * mPhaseX, animatedValue(highlight.getY()));
        return new MPPointF(p.x, p.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && rotationEnabled && mData != null) {
            float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
            if (event.getAction() == MotionEvent.ACTION_MOVE && !Float.isNaN(lastTouchAngle)) {
                rotationAngle += angle - lastTouchAngle;
                invalidate();
            }
            int action = event.getAction();
            lastTouchAngle = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? Float.NaN : angle;
        }
        return super.onTouchEvent(event);
    }
}
