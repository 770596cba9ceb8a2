// Stand-in for WaveSwipeRefreshLayout (jp.co.recruit_lifestyle.android.widget:waveswiperefreshlayout:0.0.3),
// NOT the real library: AndroidX's pull-to-refresh layout (a pull on the content at its top calls
// onRefresh and shows a spinner until setRefreshing(false)), with the wave colour as the spinner's
// background and the drop height as the pull distance that triggers.
package jp.co.recruit_lifestyle.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public WaveSwipeRefreshLayout(Context context) {
        super(context);
    }

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveARGBColor(int a, int r, int g, int b) {
        setProgressBackgroundColorSchemeColor(Color.argb(a, r, g, b));
    }

    /** height in dp */
    public void setMaxDropHeight(int height) {
        setDistanceToTriggerSync((int) (height * getResources().getDisplayMetrics().density));
    }
}
