package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.birbit.android.jobqueue.JobManager;
import com.blankj.rxbus.RxBus;
import com.google.android.gms.maps.model.LatLng;

import com.obnomex.cambodia.R;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.okhttp.OKHttpProcessor;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.ui.LocationMapsActivity;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.home.HomeFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import pasca.common.lib.helper.HTTPRetroFitTask;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Runs the stand-in backend for a test class and points the app's base-URL setting at it; starts
 * each test afresh; and holds the steps the tests share (launch, log in, taps, home's tiles, the
 * loan module).
 */
public final class AppTestSupport {

    private static Backend backend;
    /** The previous test's application and request client, whose work must end before the next test. */
    private static Application previousApp;
    private static OkHttpClient previousClient;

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
     * hold the previous application's storage are dropped so that each test starts afresh. First
     * the previous test's requests are let finish among its own singletons and screens (which stay
     * alive), and those screens are taken off the event buses: an answer arriving later would
     * otherwise run the old screens' follow-up requests without this test's login, whose 401
     * logs this test out.
     */
    public static void dropSingletons() throws Exception {
        finishPreviousTest();
        for (Class<?> c : new Class<?>[]{UserInfoManager.class, ApiServer.class,
                com.obnomex.givb.loan.constant.Api.class, Preference.class,
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // The loan module keeps its screen stacks statically; the previous test's activity is gone.
        for (Field f : com.obnomex.givb.loan.statics.superfragment.class.getFields()) f.set(null, null);
        // DBManager keeps its database statically; the previous test's application closed it.
        Field db = com.obnomex.givb.loan.chat.DBManager.class.getDeclaredField("db");
        db.setAccessible(true);
        db.set(null, null);
        // A request left over from the previous test may call getInstance again: it must find
        // this test's application, not make one for the old one.
        ApiServer.getInstance(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        com.obnomex.givb.loan.constant.Api.getInstance(RuntimeEnvironment.getApplication());
        Preference.getInstance(RuntimeEnvironment.getApplication());
        previousApp = RuntimeEnvironment.getApplication();
        previousClient = (OkHttpClient) staticField(OKHttpProcessor.class, "mOkHttpClient");
    }

    private static Object staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Stops the previous application's job queue and runs the main looper until no request of the
     * previous test is under way (old and new OkHttp client, the loan module's task pool, a job),
     * then takes the old screens off RxBus and EventBus, so that they do not hear this test's events.
     */
    private static void finishPreviousTest() throws Exception {
        if (previousApp == null) return;
        Field jobsField = previousApp.getClass().getDeclaredField("jobManager");
        jobsField.setAccessible(true);
        JobManager jobs = (JobManager) jobsField.get(previousApp);
        if (jobs != null) jobs.stop();
        if (!requestsAnsweredWithin(30_000)) System.out.println("The previous test's requests were still under way after 30 s");
        // What the old screens showed meanwhile is not this test's latest dialog or toast.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        Map<?, ?> subscribers = (Map<?, ?>) field(RxBus.getDefault(), "subscriptions");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) RxBus.getDefault().unregister(subscriber);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until every request sent so far is answered and its answer handled. */
    public static void waitUntilRequestsAreAnswered() throws Exception {
        if (!requestsAnsweredWithin(60_000)) fail("requests still under way");
    }

    /**
     * Runs the main looper until, three times in a row, no request is under way (the previous and
     * the current OkHttp client, the loan module's task pool, a job) and nothing is due on it.
     */
    private static boolean requestsAnsweredWithin(long millis) throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) staticField(HTTPRetroFitTask.class, "EXECUTOR");
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + millis;
        for (int quiet = 0; quiet < 3; Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) return false;
            try {
                main.idle();
            } catch (RuntimeException leftover) {
                if (previousApp == RuntimeEnvironment.getApplication()) throw leftover;
                System.out.println("Previous test's leftover failed: " + leftover);
            }
            OkHttpClient client = (OkHttpClient) staticField(OKHttpProcessor.class, "mOkHttpClient");
            boolean busy = jobRunning() || calls(previousClient) + calls(client) > 0
                    || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || !main.isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
        return true;
    }

    /** A job of the previous application's queue under way (its workers wait while idle). */
    private static boolean jobRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("job-queue-worker") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    private static int calls(OkHttpClient client) {
        return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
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

    /**
     * Like waitFor, but runs the main looper a task at a time and fails when it never comes to rest
     * (an animation that never ends) instead of running on.
     */
    public static void waitForAtRest(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 60_000;
        for (int tasks = 0; !(main.isIdle() && condition.getAsBoolean()); ) {
            if (System.currentTimeMillis() > end) fail("timed out");
            if (main.isIdle()) {
                Thread.sleep(20);
                ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            } else if (++tasks > 10_000) {
                fail("the main thread never comes to rest");
            } else {
                main.runOneTask();
            }
        }
    }

    /** The launcher activity (the login screen), started, with the main looper run. */
    public static MainActivity launchApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleMainLooper();
        return activity;
    }

    /** Types the phone and password into the login screen and taps log in. */
    public static void submitLogin(MainActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /** Launches the app and logs in; returns once the main screen (where home's tiles are) shows. */
    public static MainActivity launchAndLogIn(String phone, String password) throws InterruptedException {
        MainActivity activity = launchApp();
        // As a user waits for the country codes: the login screen keeps their list, from which the
        // loan module takes the user's dialing code.
        waitFor(() -> !UserInfoManager.getInstance(activity).getLocalConuntryList().isEmpty());
        submitLogin(activity, phone, password);
        waitFor(() -> currentScreen(activity) instanceof MainFragment);
        return activity;
    }

    /** The screen the activity shows in its fragment container. */
    public static Fragment currentScreen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    /** Runs what is due on the main looper. */
    public static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs: butterknife takes the next tap only after that. */
    public static void clickAndIdle(View view) {
        view.performClick();
        idleMainLooper();
    }

    public static void clickAndIdle(Activity activity, int id) {
        clickAndIdle(activity.findViewById(id));
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String textOf(Fragment screen, int id) {
        return textOf(screen.getView(), id);
    }

    public static void typeInto(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The map screen (LocationMapsActivity) that the last tap started: taps its map at each (x, y)
     * given in turn, each time waiting for the address looked up on a thread of its own to show, and
     * then Done, and hands its result back as the system would; returns the point it picked.
     */
    public static LatLng pickOnMap(Activity host, float... xy) throws InterruptedException {
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(LocationMapsActivity.class.getName(), started.getComponent().getClassName());
        LocationMapsActivity screen = Robolectric.buildActivity(LocationMapsActivity.class, started).setup().get();
        idleMainLooper();
        View map = screen.findViewById(R.id.map);
        for (int i = 0; i < xy.length; i += 2) {
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            long now = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xy[i], xy[i + 1], 0));
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, xy[i], xy[i + 1], 0));
            for (Thread lookup : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(lookup)) lookup.join(10_000);
            }
            idleMainLooper();
        }
        clickAndIdle(screen, R.id.tbTvRight);
        Intent result = shadowOf(screen).getResultIntent();
        shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), result);
        idleMainLooper();
        return new LatLng(result.getDoubleExtra("latitude", 0), result.getDoubleExtra("longitude", 0));
    }

    /** The home tab (HomeFragment, the first page of MainFragment's pager), null elsewhere. */
    public static HomeFragment homeTab(MainActivity activity) {
        Fragment main = currentScreen(activity);
        return main instanceof MainFragment ? (HomeFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().orElse(null) : null;
    }

    /**
     * Taps a tile on the home tab once home has the profile from the backend (the my-farm tile
     * needs it), and lets the tile's burst animation end.
     */
    public static void tapHomeTile(MainActivity activity, int tile) throws InterruptedException {
        waitFor(() -> homeTab(activity) != null && homeTab(activity).getView() != null
                && !UserInfoManager.getInstance(activity).getAccountId().isEmpty());
        homeTab(activity).getView().findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits until home has kept what other screens read after it: the currencies, payment modes and
     * wallet. Without them a product's details or a history row's amounts stay half-made.
     */
    public static void waitUntilHomeHasKeptItsLists(MainActivity main) throws InterruptedException {
        Preference p = Preference.getInstance(main);
        waitFor(() -> p.getCurrencyList() != null && p.getPaymentModeList() != null && p.getEwalletBalance() != null);
    }

    /**
     * Home's loan or group-buy tile (once home has kept its lists): the loan module's
     * SuperMainActivity, built from the intent the tile starts.
     */
    public static SuperMainActivity openLoanModule(MainActivity main, int tile) throws InterruptedException {
        waitUntilHomeHasKeptItsLists(main);
        waitFor(() -> main.findViewById(tile) != null);
        main.findViewById(tile).performClick();
        return Robolectric.buildActivity(SuperMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The loan module's home tab, which stacks the module's screens. */
    public static HomeTabFragment loanHomeTab(SuperMainActivity loan) {
        return (HomeTabFragment) loan.getSupportFragmentManager().findFragmentByTag("SuperMainActivity");
    }

    /**
     * Waits until the screen on top of the loan module's home tab is of the type and has its view;
     * returns it. Time passes meanwhile: the module opens a tile's screen after timed steps.
     */
    public static <T extends Fragment> T waitForTop(HomeTabFragment home, Class<T> type) throws InterruptedException {
        waitFor(() -> {
            if (type.isInstance(home.getCurrentFragment()) && home.getCurrentFragment().getView() != null) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
        return type.cast(home.getCurrentFragment());
    }

    /** The screen on top of the loan module's home tab. */
    public static Fragment loanScreen(SuperMainActivity loan) {
        HomeTabFragment home = loanHomeTab(loan);
        return home == null ? null : home.getCurrentFragment();
    }

    /** What a slide to the end does: the slider tells its listener that the pane opened. */
    public static void slideOpen(View slider) throws Exception {
        for (Field f : SlidingPaneLayout.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object v = f.get(slider);
            if (v instanceof List && !((List<?>) v).isEmpty()) v = ((List<?>) v).get(0);
            if (v instanceof SlidingPaneLayout.PanelSlideListener) {
                ((SlidingPaneLayout.PanelSlideListener) v).onPanelOpened(slider);
                return;
            }
        }
    }

    /** Types the password into the latest transaction-password dialog and confirms it; returns the dialog. */
    public static MaterialDialog enterTransactionPassword(String password) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    /** The message of the latest dialog, "" when it has none. */
    public static String latestAlertMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** A form post to the backend as another session of the account would send it; returns the reply's body. */
    public static String postAsAccount(State.Account account, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("x-authorization", backend.state().newToken(account));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What an address a screen shows or loads (a picture, a page) answers, as the screen's loader fetches it. */
    public static byte[] fetch(String address) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(address, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Asserts that the address gives a JPEG photo, as the app uploads a picked photo (its compressed copy). */
    public static void assertServesPhoto(String address) throws Exception {
        byte[] photo = fetch(address);
        assertTrue(address, photo.length > 2 && photo[0] == (byte) 0xFF && photo[1] == (byte) 0xD8);
    }
}
