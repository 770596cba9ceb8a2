package com.obnomex.givb.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.chat.DBManager;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.constant.CacheKey;
import com.obnomex.givb.loan.groupbuy.GroupBuyDetailsFragment;
import com.obnomex.givb.loan.groupbuy.GroupBuyListingFragment;
import com.obnomex.givb.loan.groupbuy.GroupBuyPaymentFragment;
import com.obnomex.givb.loan.groupbuy.PurchaseOptionsFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.loan.jobs.GetUserProfileJob;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pasca.common.lib.helper.HTTPRetroFitTask;
import stubs.backend.Backend;
import stubs.backend.LoanCoreHandler;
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

    /** Home's loan tile starts the loan module: SuperMainActivity built from the intent it started. */
    private static SuperMainActivity openLoanModule(MainActivity main) throws Exception {
        superfragment.hometab = null;
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llLoan) != null);
        main.findViewById(R.id.llLoan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNull(intent.getStringExtra("TYPE"));
        return Robolectric.buildActivity(SuperMainActivity.class, intent).setup().get();
    }

    /** The screen on top of the loan module's home tab. */
    private static Fragment top(SuperMainActivity loan) {
        HomeTabFragment home = (HomeTabFragment) loan.getSupportFragmentManager().findFragmentByTag("SuperMainActivity");
        return home == null ? null : home.getCurrentFragment();
    }

    @Test
    public void theLoanTileOpensTheLoanPagerWhichKeepsTheLoanProfileAndAttributes() throws Exception {
        SuperMainActivity loan = openLoanModule(startLoggedIn());
        AppTestSupport.waitFor(() -> top(loan) instanceof LoanMainViewPagerFragment && top(loan).getView() != null);
        ViewPager pager = top(loan).getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("My loan", pager.getAdapter().getPageTitle(1).toString());
        Preference p = Preference.getInstance(loan);
        AppTestSupport.waitFor(() -> p.getLoanProfile() != null && p.getLoanCommonAttributeALl() != null);
        assertEquals(account.id, p.getLoanProfile().getResult().getId());
        assertEquals("Male", p.getLoanCommonAttributeALl().getResult().get(0).getList().getNone().get(0).getValue());
    }

    /**
     * Home queues the wallet and payment-mode jobs on the JobManager when it shows; the loan
     * module's screens take the profile job's answer.
     */
    @Test
    public void theWalletPaymentModeAndProfileJobsKeepWhatTheBackendHolds() throws Exception {
        MainActivity main = startLoggedIn();
        Preference p = Preference.getInstance(main);
        AppTestSupport.waitFor(() -> p.getEwalletBalance() != null
                && new HTTPRetroFitTask() { }.getCache(main, "getPaymentModeList") != null);
        assertEquals("KH-KHR", p.getEwalletBalance().getResult().get(0).getCountryCurrencyCode());
        assertEquals(42000, p.getEwalletBalance().getResult().get(0).getBalance(), 0);
        assertTrue(new HTTPRetroFitTask() { }.getCache(main, "getPaymentModeList").content.contains("EWA"));

        SuperMainActivity loan = openLoanModule(main);
        AppTestSupport.waitFor(() -> top(loan) instanceof LoanMainViewPagerFragment);
        UserInfoManager.getInstance(loan).saveHasProfile(!account.hasProfile);
        loan.getJobManager().addJobInBackground(new GetUserProfileJob());
        AppTestSupport.waitFor(() -> UserInfoManager.getInstance(loan).hasProfile() == account.hasProfile);
    }

    private static View view(SuperMainActivity loan, int id) {
        return top(loan).getView().findViewById(id);
    }

    private static boolean on(SuperMainActivity loan, Class<?> screen) {
        return screen.isInstance(top(loan)) && top(loan).getView() != null;
    }

    /**
     * The group-buy payment applies the user's first group-buy promotion; in the promo dialog a
     * code on offer is claimed and lists with it, an expired or unknown one shows the server's word.
     */
    @Test
    public void promotionsForGroupBuyAreListedAndAppliedAndACodeIsClaimedInTheDialog() throws Exception {
        LoanCoreHandler h = LoanCoreHandler.of(backend.state());
        h.promoCodes.put("REMIT3", Map.of("amount", "3", "transaction_type", "remittance", "currency", "KHR", "expiry_at", "2099-12-31"));
        h.promoCodes.put("DEAL5", Map.of("amount", "5000", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2099-12-31"));
        h.promoCodes.put("OLD1", Map.of("amount", "1", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2020-01-31"));
        h.claim(friend, "DEAL5");
        h.claim(account, "REMIT3");

        MainActivity main = startLoggedIn();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llGroupBuy) != null);
        main.findViewById(R.id.llGroupBuy).performClick();
        superfragment.hometab = null;
        SuperMainActivity loan = Robolectric.buildActivity(SuperMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> on(loan, GroupBuyListingFragment.class) && ((GridView) view(loan, R.id.gv)).getCount() > 0);
        ((GridView) view(loan, R.id.gv)).performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> on(loan, GroupBuyDetailsFragment.class) && ((TextView) view(loan, R.id.tvName)).length() > 0);
        view(loan, R.id.btnBuyItem).performClick();
        AppTestSupport.waitFor(() -> on(loan, PurchaseOptionsFragment.class) && ((ListView) view(loan, R.id.elv)).getAdapter() != null);
        view(loan, R.id.LLProceedPayment).performClick();
        AppTestSupport.waitFor(() -> on(loan, GroupBuyPaymentFragment.class) && ((Spinner) view(loan, R.id.spPaymentMode)).getAdapter() != null);
        TextView promo = (TextView) view(loan, R.id.tvPromo);
        AppTestSupport.waitFor(() -> promo.getText().toString().equals(loan.getString(pasca.common.lib.R.string.enter_promo_code)));

        view(loan, R.id.llPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.etPromoCode);
        TextView message = dialog.findViewById(R.id.tvMessage);
        dialog.findViewById(R.id.btnAdd).performClick();
        code.setText("old1");
        dialog.findViewById(R.id.btnAdd).performClick();
        AppTestSupport.waitFor(() -> message.isShown() && message.getText().toString().equals("This promo code has expired"));
        code.setText("deal5");
        dialog.findViewById(R.id.btnAdd).performClick();
        AppTestSupport.waitFor(() -> promo.getText().toString().startsWith("DEAL5 ("));
        ListView list = dialog.findViewById(R.id.lvCoupon);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("DEAL5", ((TextView) row.findViewById(R.id.tvPromoCode)).getText().toString());
        assertEquals(2, h.promotions.get(account.id).size());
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
