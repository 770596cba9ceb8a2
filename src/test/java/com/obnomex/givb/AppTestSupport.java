package com.obnomex.givb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.UserInfoManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * Runs the stand-in backend for a test class and points the app's base-URL setting at it.
 */
public final class AppTestSupport {

    private static Backend backend;

    private AppTestSupport() {
    }

    /** Starts the backend once per JVM on a free loopback port and sets givb.base_url to it. */
    public static synchronized Backend backend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            backend.log = false;
        }
        System.setProperty("givb.base_url", backend.baseUrl());
        return backend;
    }

    /**
     * Robolectric gives each test a new application but keeps static fields: the singletons that
     * hold the previous application's storage are dropped so that each test starts afresh.
     */
    public static void dropSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{UserInfoManager.class, ApiServer.class,
                com.obnomex.givb.loan.constant.Api.class, com.obnomex.givb.loan.help.Preference.class,
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // DBManager keeps its database statically; the previous test's application closed it.
        Field db = com.obnomex.givb.loan.chat.DBManager.class.getDeclaredField("db");
        db.setAccessible(true);
        db.set(null, null);
        // A request left over from the previous test may call getInstance again: it must find
        // this test's application, not make one for the old one.
        ApiServer.getInstance(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }
}
