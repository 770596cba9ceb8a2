// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.x), NOT the real library:
// an axis: its range (from the data or fixed), the label values within it, their
// formatter, and whether labels and grid lines are drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter formatter;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private Float customMin, customMax;
    private float min, max, interval = 1f;
    private float[] entries = new float[0];

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public void setAxisMinimum(float min) { customMin = min; }

    public void setAxisMaximum(float max) { customMax = max; }

    /** count labels; force: exactly count labels spread evenly from min to max. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) { this.formatter = formatter; }

    /** The formatter set, else decimals enough for the step between labels. */
    public IAxisValueFormatter getValueFormatter() {
        if (formatter != null) return formatter;
        final int digits = interval >= 1f || interval <= 0f ? 0 : (int) Math.ceil(-Math.log10(interval));
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) pattern.append('.');
        for (int i = 0; i < digits; i++) pattern.append('0');
        final DecimalFormat format = new DecimalFormat(pattern.toString());
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return format.format(value);
            }

            @Override
            public int getDecimalDigits() {
                return digits;
            }
        };
    }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    /** This stand-in draws no limit lines, so there are never any to remove. */
    public void removeAllLimitLines() {
    }

    /**
     * Sets the range from the data (a fixed minimum/maximum wins), widened by spaceFraction of the
     * data's span on each free side, and computes the label values.
     */
    public void calculate(float dataMin, float dataMax, float spaceFraction) {
        float space = Math.abs(dataMax - dataMin) * spaceFraction;
        if (dataMax == dataMin) space = Math.max(1f, Math.abs(dataMax) * spaceFraction);
        min = customMin != null ? customMin : dataMin - space;
        max = customMax != null ? customMax : dataMax + space;
        computeEntries();
    }

    private void computeEntries() {
        float range = max - min;
        if (labelCount <= 0 || range <= 0f) {
            entries = new float[]{min};
            return;
        }
        if (forceLabels) {
            entries = new float[labelCount];
            interval = labelCount == 1 ? range : range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) entries[i] = labelCount == 1 ? max : min + interval * i;
            return;
        }
        double raw = Math.max(range / labelCount, granularity);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6; v += step) n++;
        entries = new float[n];
        for (int i = 0; i < n; i++) entries[i] = (float) (first + step * i);
        interval = (float) step;
    }

    public float getAxisMinimum() { return min; }

    public float getAxisMaximum() { return max; }

    public float[] getEntries() { return entries; }
}
