package com.obnomex.givb.loan.myprofile;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obnomex.cambodia.R;

import java.text.DecimalFormat;

public class RadarMarkerView extends MarkerView {

    private TextView tvContent;
    /**
     * "##0" drops decimals and rounds, so for example 42.6 shows as "43 %".
     */
    private DecimalFormat format = new DecimalFormat("##0");

    public RadarMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        tvContent.setText(format.format(e.getY()) + " %"); // set the entry-value as the display text

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally and lifts it 10 px above the point. For example, a width
        // of 80 and a height of 40 give (-40, -50).
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
