package com.obnomex.givb.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.chat.DBManager;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.constant.CacheKey;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.jobs.GetEWalletBalanceJob;
import com.obnomex.givb.loan.jobs.GetUserProfileJob;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.State;

/** Loan module core: the wallet and profile jobs, contacts matched with the local contact table. */
@RunWith(RobolectricTestRunner.class)
public class LoanCoreTest {

    private static Backend backend;
    private static State.Account account, friend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        account = backend.state().addAccount("855", "31111111", "secret3", true);
        account.balances.put("KH-KHR", new BigDecimal("42000"));
        friend = backend.state().addAccount("855", "32345678", "secret4", true);
    }

    @Before
    public void freshApp() throws Exception {
        AppTestSupport.dropSingletons();
    }

    private static MainActivity startLoggedIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etPhone)).setText(account.phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("secret3");
        activity.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
            return f instanceof MainFragment;
        });
        return activity;
    }

    /** Collects the job answers posted on the EventBus, by tag. */
    public static class Answers {
        final Map<String, Response> byTag = new ConcurrentHashMap<>();

        @Subscribe
        public void on(Object event) {
            if (event instanceof Response && ((Response) event).getTag() != null)
                byTag.put(((Response) event).getTag(), (Response) event);
        }
    }

    @Test
    public void theWalletAndProfileJobsPostWhatTheBackendHolds() throws Exception {
        MainActivity activity = startLoggedIn();
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        try {
            activity.getJobManager().addJobInBackground(new GetEWalletBalanceJob());
            activity.getJobManager().addJobInBackground(new GetUserProfileJob());
            AppTestSupport.waitFor(() -> answers.byTag.size() == 2);
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        JsonObject wallet = new JsonParser().parse(answers.byTag.get(GetEWalletBalanceJob.TAG).oricontent).getAsJsonObject()
                .getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("KH-KHR", wallet.get("country_currency_code").getAsString());
        assertEquals(42000, wallet.get("balance").getAsInt());

        Response profile = answers.byTag.get(GetUserProfileJob.TAG);
        assertTrue(profile.oricontent.contains(account.accountID));
        UserInfoManager.getInstance(activity).saveHasProfile(false);
        Helper.CheckProfileStatus(activity, profile);
        assertEquals(account.hasProfile, UserInfoManager.getInstance(activity).hasProfile());
    }

    /** The phone's contacts (a stand-in provider): one is a user of the app, one is not. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"1", "Best Friend", "032 345 678"});
            c.addRow(new Object[]{"2", "Stranger", "+66 81 000 0000"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsAreKeptPerAccountAndTheUsersAmongThemMatched() throws Exception {
        MainActivity activity = startLoggedIn();
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        Thread t = new Thread(() -> MatchContactsWithDatabase.getContacts(activity, "855", true));
        t.start();
        t.join(10_000);

        List<String> numbers = new ArrayList<>();
        for (Object o : new DBManager(activity).getAllContactAllOfIt()) numbers.add(((DBContact) o).getMobile_number());
        assertEquals(List.of("85532345678", "66810000000"), numbers);

        String cached = new HTTPRetroFitTask() { }.getCache(activity, CacheKey.RemitLocalFragment_getcontact).content;
        JsonArray matched = new JsonParser().parse(cached).getAsJsonObject().getAsJsonArray("result");
        assertEquals(1, matched.size());
        assertEquals(friend.id, matched.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("Best Friend", matched.get(0).getAsJsonObject().get("contact_name").getAsString());

        UserInfoManager.getInstance(activity).saveAccountId("someone-else");
        assertTrue(new DBManager(activity).getAllContactAllOfIt().isEmpty());
    }
}
