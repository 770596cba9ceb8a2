/*
 * An ImageView that measures square when its width is fixed and its height is not, so the image
 * gets a height equal to its slot width. Every other combination of measure modes uses the normal
 * ImageView measurement.
 */
package com.obnomex.givb.loan.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareImageView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
    }

    // With an exact width and a free height, use the width as height (capped by an AT_MOST limit)
    protected void onMeasure(int width, int height) {
        int wmode = MeasureSpec.getMode(width);
        int hmode = MeasureSpec.getMode(height);
        int wsize = MeasureSpec.getSize(width);
        if (wmode == MeasureSpec.EXACTLY && hmode != MeasureSpec.EXACTLY) {
            int i = wsize;
            // Integer.MIN_VALUE is the bit pattern of MeasureSpec.AT_MOST. For example, width
            // EXACTLY 300 with height AT_MOST 200 measures 300 by 200, while height UNSPECIFIED
            // gives 300 by 300.
            setMeasuredDimension(wsize, hmode == Integer.MIN_VALUE ? Math.min(i, MeasureSpec.getSize(height)) : i);
            return;
        }
        super.onMeasure(width, height);
    }
}
