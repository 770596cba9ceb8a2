// Stand-in for CountdownView (cn.iwgang:countdownview:2.1.6), NOT the real library: a text view
// that counts a given time down to zero, shown as "[d days ]HH:MM:SS" and updated every second.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private CountDownTimer timer;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millis (a running countdown is replaced). */
    public void start(long millis) {
        if (timer != null) timer.cancel();
        show(Math.max(0L, millis));
        if (millis <= 0L) return;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long left) {
                show(left);
            }

            @Override
            public void onFinish() {
                show(0L);
            }
        }.start();
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    private void show(long millis) {
        long seconds = millis / 1000L;
        long days = seconds / 86400L;
        String time = String.format(Locale.US, "%02d:%02d:%02d", (seconds / 3600L) % 24L, (seconds / 60L) % 60L, seconds % 60L);
        setText(days > 0 ? days + " days " + time : time);
    }
}
