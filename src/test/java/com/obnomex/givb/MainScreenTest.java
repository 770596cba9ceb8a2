package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.app.job.JobScheduler;
import android.net.ConnectivityManager;
import com.obnomex.givb.model.history.MyJobService;
import com.obnomex.givb.loan.jobs.GetPaymentModeJob;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import com.google.firebase.messaging.RemoteMessage;
import com.obnomex.cambodia.R;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.fcm.FcmUnRegViewModel;
import com.obnomex.givb.fcm.MyFirebaseMessagingService;
import com.obnomex.givb.ui.ForceUpdateFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.billpayment.PayBillFragment;
import com.obnomex.givb.fragments.credit_score.CreditScoreChartFragment;
import com.obnomex.givb.fragments.green_score.GreenScoreChartFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.topup.MyBalanceFragment;
import com.obnomex.givb.topup.TopUpFragment;
import com.obnomex.givb.ui.home.collect.CollectFragment;
import com.obnomex.givb.ui.home.myfarm.MyFarmTabFragment;
import com.obnomex.givb.ui.home.pay.PayFragment;
import com.obnomex.givb.ui.home.transfer.TransferTabFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.SurveyFragment;
import com.obnomex.givb.ui.WebViewFragment;
import com.obnomex.givb.ui.login.SignupFragment;
import com.obnomex.givb.viewmodel.bugreport.BugReportViewModel;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.Backend;
import stubs.backend.MainScreenHandler;
import stubs.backend.State;

/** Main screen: tabs, home's balance and tiles, force update, push registration, the job scheduler, bug reports. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Backend backend;
    private static State.Account account;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        account = backend.state().addAccount("855", "23456789", "secret2", true);
        account.balances.put("KH-KHR", new BigDecimal("15000.50"));
        account.balances.put("KH-USD", new BigDecimal("12"));
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    private static MainScreenHandler handler() {
        return MainScreenHandler.of(backend.state());
    }

    private static MainActivity startLoggedIn() throws Exception {
        return launchAndLogIn("23456789", "secret2");
    }

    /** Waits for a LiveData's next value (null when the request failed). */
    private static <T> T next(LiveData<T> data, Runnable request) throws Exception {
        AtomicReference<Object> got = new AtomicReference<>();
        data.observeForever(v -> got.set(v == null ? "null" : v));
        request.run();
        waitFor(() -> got.get() != null);
        @SuppressWarnings("unchecked") T v = got.get() == "null" ? null : (T) got.get();
        return v;
    }

    @Test
    public void bottomNavigationSwitchesTheTabsExceptChat() throws Exception {
        MainActivity activity = startLoggedIn();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(MainFragment.TAB_HOME, pager.getCurrentItem());
        assertEquals(5, pager.getAdapter().getCount());
        int[] tabs = {R.id.tab_history, R.id.tab_contacts, R.id.tab_me, R.id.tab_home};
        int[] pages = {MainFragment.TAB_HISTOORY, MainFragment.TAB_CONTACTS, MainFragment.TAB_ME, MainFragment.TAB_HOME};
        for (int i = 0; i < tabs.length; i++) {
            clickAndIdle(activity.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // The chat item is never selected (MainFragment's listener refuses it).
        clickAndIdle(activity, R.id.tab_chat);
        assertEquals(MainFragment.TAB_HOME, pager.getCurrentItem());
    }

    @Test
    public void scoresTabShowsTheBackendsScoresAndOpensTheChart() throws Exception {
        // The account answered the governance questions (green score: (0 + 0 + 100) / 3).
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/account_service/useranswer/submit").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("x-authorization", backend.state().newToken(account));
        String answers = "[{\"question_code\":\"GO_REG\",\"answer_code\":\"Y\",\"answer_value\":\"Yes\"},"
                + "{\"question_code\":\"GO_RECORDS\",\"answer_code\":\"Y\",\"answer_value\":\"Yes\"}]";
        c.getOutputStream().write(("question_type_code=governance&answer=" + URLEncoder.encode(answers, "UTF-8")).getBytes());
        assertEquals(200, c.getResponseCode());

        MainActivity activity = startLoggedIn();
        clickAndIdle(activity, R.id.tab_contacts);
        MainFragment main = (MainFragment) currentScreen(activity);
        SurveyFragment survey = (SurveyFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SurveyFragment).findFirst().get();
        TextView green = survey.getView().findViewById(R.id.tvGreenScore);
        waitFor(() -> "33".equals(green.getText().toString()));
        assertEquals("0", ((TextView) survey.getView().findViewById(R.id.tvCreditScore)).getText().toString());
        clickAndIdle(survey.getView().findViewById(R.id.llGreenScore));
        assertTrue(currentScreen(activity) instanceof GreenScoreChartFragment);
    }

    @Test
    public void homeShowsTheBalanceAndEachTileOpensItsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = startLoggedIn();
        TextView balance = homeTab(activity).getView().findViewById(R.id.tv2);
        waitFor(() -> balance.getText().toString().equals("KHR 15,000.50"));
        int[] tiles = {R.id.LL1, R.id.llTopUp, R.id.llGreenScore, R.id.llCreditScore, R.id.llMyFarm, R.id.llPay,
                R.id.llPayBills, R.id.llTransfer, R.id.llCollect};
        Class<?>[] screens = {MyBalanceFragment.class, TopUpFragment.class, GreenScoreChartFragment.class,
                CreditScoreChartFragment.class, MyFarmTabFragment.class, PayFragment.class, PayBillFragment.class,
                TransferTabFragment.class, CollectFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            tapHomeTile(activity, tiles[i]);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(currentScreen(activity)));
            waitUntilRequestsAreAnswered(); // the user goes back once the screen has loaded
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        tapHomeTile(activity, R.id.llLoan);
        Intent loan = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperMainActivity.class.getName(), loan.getComponent().getClassName());
        assertNull(loan.getStringExtra("TYPE"));
        tapHomeTile(activity, R.id.llGroupBuy);
        Intent groupBuy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperMainActivity.class.getName(), groupBuy.getComponent().getClassName());
        assertEquals("GROUP_BUY", groupBuy.getStringExtra("TYPE"));
    }

    @Test
    public void myFarmTileLeadsAUserWithoutAProfileToTheSetUpGuide() throws Exception {
        backend.state().addAccount("855", "23456701", "secret4", false);
        MainActivity activity = launchApp();
        submitLogin(activity, "23456701", "secret4");
        waitFor(() -> currentScreen(activity) instanceof SetUpGuideFragment);
        // Back on home, whose profile says none is set up yet: my farm opens the guide again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tapHomeTile(activity, R.id.llMyFarm);
        assertTrue(currentScreen(activity) instanceof SetUpGuideFragment);
    }

    @Test
    public void privacyAndTermsOpenInTheWebView() throws Exception {
        MainActivity activity = launchApp();
        clickAndIdle(activity, R.id.tvRegister);
        String[] links = {"https://vendor.example/privacy", "https://vendor.example/terms/"};
        int[] icons = {R.id.ivPrivacy, R.id.ivTerms};
        for (int i = 0; i < icons.length; i++) {
            clickAndIdle(activity.findViewById(icons[i]));
            assertTrue(currentScreen(activity) instanceof WebViewFragment);
            assertEquals(links[i], shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
            clickAndIdle(activity, R.id.tbIcLeft);
            assertTrue(currentScreen(activity) instanceof SignupFragment);
        }
    }

    @Test
    public void theTermsPageShowsAgainAfterARotation() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idleMainLooper();
        clickAndIdle(c.get(), R.id.tvRegister);
        clickAndIdle(c.get(), R.id.ivTerms);
        c.recreate();
        idleMainLooper();
        assertTrue(currentScreen(c.get()) instanceof WebViewFragment);
        assertEquals(c.get().getString(pasca.common.lib.R.string.terms_and_conditions), textOf(c.get(), R.id.tbTitle));
        assertEquals("https://vendor.example/terms/", shadowOf((WebView) c.get().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anOutdatedVersionShowsOnlyTheForceUpdateScreen() throws Exception {
        backend.state().minVersion = "9.0";
        try {
            MainActivity activity = launchApp();
            waitFor(() -> currentScreen(activity) instanceof ForceUpdateFragment);
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
            String message = ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString();
            assertEquals("Version 1.7.2 is no longer supported, please update to 9.0", message);
            activity.findViewById(R.id.btnUpdate).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Api.getInstance().getUpdateUrl(), intent.getDataString());
        } finally {
            backend.state().minVersion = "1.0";
        }
    }

    @Test
    public void pushTokenIsRegisteredAndUnregisteredAndAMessageIsShown() throws Exception {
        MainActivity activity = startLoggedIn();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("device-token-1");
        waitFor(() -> handler().deviceTokens.containsKey(account.id));
        assertTrue(handler().deviceTokens.get(account.id).contains("device-token-1"));

        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.body", "Your loan was approved");
        service.onMessageReceived(new RemoteMessage(b));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("Your loan was approved", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        FcmUnRegViewModel unReg = new FcmUnRegViewModel(activity.getApplication());
        assertNotNull(next(unReg.getFcmModel(), unReg::loadData));
        assertFalse(handler().deviceTokens.containsKey(account.id));
        // Nothing left to remove: the backend refuses, the observers get null.
        FcmUnRegViewModel again = new FcmUnRegViewModel(activity.getApplication());
        assertNull(next(again.getFcmModel(), again::loadData));
    }

    @Test
    public void aJobWaitingForTheNetworkIsScheduledThroughMyJobService() throws Exception {
        MainActivity activity = launchApp();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        activity.getJobManager().addJobInBackground(new GetPaymentModeJob());   // as home queues it
        JobScheduler js = (JobScheduler) activity.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        waitFor(() -> !js.getAllPendingJobs().isEmpty());
        assertEquals(MyJobService.class.getName(), js.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void aBugReportIsStoredAndAnEmptyOneRefused() throws Exception {
        MainActivity activity = launchApp();
        int before = handler().bugReports.size();
        BugReportViewModel vm = new BugReportViewModel(activity.getApplication());
        assertNotNull(next(vm.getResponse(), () -> vm.loadData("Android", "15", "givb", "1.7.2", "NPE at Home", "robolectric")));
        assertEquals(before + 1, handler().bugReports.size());
        assertEquals("NPE at Home", handler().bugReports.get(before).get("debug_info"));

        BugReportViewModel empty = new BugReportViewModel(activity.getApplication());
        assertNull(next(empty.getResponse(), () -> empty.loadData("Android", "15", "givb", "1.7.2", "", "robolectric")));
        assertEquals(before + 1, handler().bugReports.size());
    }
}
