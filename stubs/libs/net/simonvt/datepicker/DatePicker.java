// Stand-in for SimonVT's android-datepicker (net.simonvt:android-datepicker), NOT the real
// library: the platform date picker under the name the app imports.
package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
