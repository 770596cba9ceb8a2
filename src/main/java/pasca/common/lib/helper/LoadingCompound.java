package pasca.common.lib.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * The app's loading overlay (com.obnomex.givb.helper.view.LoadingCompound) with two more
 * looks: a white cover, and a thin bar at the bottom that leaves the screen usable while a
 * further page loads.
 */
public class LoadingCompound extends com.obnomex.givb.helper.view.LoadingCompound {

    private final ProgressBar bottomBar;

    public LoadingCompound(Context context) {
        this(context, null);
    }

    public LoadingCompound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCompound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bottomBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomBar.setIndeterminate(true);
        bottomBar.setVisibility(GONE);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showLoadingWhiteBackground() {
        showLoading();
        setBackgroundColor(Color.WHITE);
    }

    public void showBottomBarLoading() {
        showLoadingV2();
        // Only the bar shows: no centre spinner, no cover, and touches reach the screen.
        getChildAt(0).setVisibility(GONE);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        bottomBar.setVisibility(VISIBLE);
    }

    public void hideBottomLoading() {
        bottomBar.setVisibility(GONE);
        setClickable(true);
        hide();
    }
}
