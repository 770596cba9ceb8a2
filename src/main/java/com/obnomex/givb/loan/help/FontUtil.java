package com.obnomex.givb.loan.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

/** Applies the app's text faces. No font files are bundled, so the system sans-serif is used. */
public class FontUtil {

    private final Typeface regular;

    public FontUtil(Activity activity) {
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public void setFontRegularType(TextView textView) {
        textView.setTypeface(regular);
    }
}
