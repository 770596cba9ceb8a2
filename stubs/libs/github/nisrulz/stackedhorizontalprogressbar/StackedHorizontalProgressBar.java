// Stand-in for StackedHorizontalProgressBar (com.github.nisrulz:stackedhorizontalprogressbar:1.0.4),
// NOT the real library: a horizontal progress bar drawing the primary progress over the secondary.
package github.nisrulz.stackedhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class StackedHorizontalProgressBar extends ProgressBar {
    public StackedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public StackedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
