package com.obnomex.givb.helper.net.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Gives the executor that HttpUtils delivers callbacks on: it posts each task to the main thread,
 * whichever thread hands it over.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return mainThreadExecutor;
    }

    /**
     * Tasks run in the order they were posted. A task handed over on the main thread still waits
     * for the current message to finish.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
