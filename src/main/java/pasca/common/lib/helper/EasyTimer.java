package pasca.common.lib.helper;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Calls its listener on the main thread once a second, from start() until stop(), with the
 * current time in milliseconds and as "HH:mm:ss".
 */
public class EasyTimer {

    public interface OnTaskRunListener {
        void onTaskRun(long currentTimeMillis, String currentTimeString);
    }

    private static final long INTERVAL_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTaskRunListener onTaskRunListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // The next tick is posted before the listener runs, so a stop() from the listener ends it.
            handler.postDelayed(this, INTERVAL_MILLIS);
            if (onTaskRunListener != null) {
                onTaskRunListener.onTaskRun(now, new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date(now)));
            }
        }
    };

    public void setOnTaskRunListener(OnTaskRunListener onTaskRunListener) {
        this.onTaskRunListener = onTaskRunListener;
    }

    /**
     * The first call comes one interval after start. Starting a running timer restarts it.
     */
    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
