package com.obnomex.givb.loan.remittance_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applidium.headerlistview.HeaderListView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Remittance, from the launcher: log in, the home's loan tile opens the loan module
 * (SuperMainActivity); nothing in the code opens the remittance screens, so each is pushed on the
 * loan module's HomeTabFragment with the module's own switchNextFarg, as its other screens are.
 */
@RunWith(RobolectricTestRunner.class)
public class RemitJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private HomeTabFragment home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        AppTestSupport.dropSingletons();
        account = backend.state().addAccount("855", "8800" + (1000 + users++), "remitpw", true);
        account.balances.put("KH-KHR", new BigDecimal("5000"));
    }

    @After
    public void resetTheme() {
        Application.THEME = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher → login → home's loan tile → SuperMainActivity → the screen on its HomeTabFragment. */
    private <T extends Fragment> T open(T screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((EditText) main.findViewById(R.id.etPhone)).setText(account.phone);
        ((EditText) main.findViewById(R.id.etPwd)).setText("remitpw");
        main.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment) instanceof MainFragment
                && main.findViewById(R.id.llLoan) != null);
        main.findViewById(R.id.llLoan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SuperMainActivity loan = Robolectric.buildActivity(SuperMainActivity.class, intent).setup().get();
        idle();
        home = (HomeTabFragment) loan.getSupportFragmentManager().findFragmentByTag("SuperMainActivity");
        AppTestSupport.waitFor(() -> Preference.getInstance(loan).getCurrencyList() != null && Preference.getInstance(loan).getCountryList() != null);
        for (Method m : screen.getClass().getMethods()) {
            if (m.getName().equals("setParentFrag") && m.getParameterTypes()[0] == HomeTabFragment.class) m.invoke(screen, home);
            if (m.getName().equals("setUserLogin")) m.invoke(screen, Preference.getInstance(loan).getUserLogin());
        }
        home.switchNextFarg(screen);
        AppTestSupport.waitFor(() -> screen.getView() != null && screen.getView().isShown());
        return screen;
    }

    private Fragment top() {
        List<Fragment> f = home.getChildFragmentManager().getFragments();
        return f.get(f.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String lastAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    /** A recipient in Thailand with a bank account, saved as another session of the account would. */
    private String addRecipientInThailand() throws Exception {
        String bank = "{\"bank_name\":\"National Bank TH\",\"bank_code\":\"TH001\",\"account_no\":\"1234567890\",\"account_holder_name\":\"Somchai Dee\"}";
        String reply = post("/remittance_service/user/recipient/add", "residing_country_code=TH&full_name=Somchai+Dee&alias=Somchai&dialing_code=66"
                + "&mobile_number=812345678&payment_code=BT1&remittance_purpose=1%2CFamily+support&bank_info=" + URLEncoder.encode(bank, "UTF-8"));
        return reply.replaceAll(".*?\"id\":\"(RA\\d+)\".*", "$1");
    }

    private String post(String path, String form) throws Exception {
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

    /** RemitFragment: picks the recipient, types the amount; returns the screen with its fee and total. */
    private RemitFragment remitTo(String amount) throws Exception {
        RemitFragment remit = open(new RemitFragment());
        GridView recipients = remit.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> recipients.getAdapter() != null && recipients.getAdapter().getCount() > 1);
        recipients.getAdapter().getView(1, null, recipients).findViewById(R.id.imgAvatar).performClick();
        AppTestSupport.waitFor(() -> ((android.widget.Spinner) remit.getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        ((EditText) remit.getView().findViewById(R.id.etFromAmount)).setText(amount);
        idle();
        return remit;
    }

    /** Slides to send, confirms, types the transaction password and the OTP the backend texted. */
    private void slideConfirmAndOtp(View screen) throws Exception {
        SlidingPaneLayout spl = screen.findViewById(R.id.splSlide);
        Field f = SlidingPaneLayout.class.getDeclaredField("mPanelSlideListener");
        f.setAccessible(true);
        ((SlidingPaneLayout.PanelSlideListener) f.get(spl)).onPanelOpened(spl.getChildAt(spl.getChildCount() - 1));
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) password.getCustomView().findViewById(R.id.etPassword)).setText("remitpw");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etOTP) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The SMS is a stand-in: the code the backend texted is typed as the SMS reader would fill it.
        ((EditText) otp.findViewById(R.id.etOTP)).setText(backend.state().sentOtps.get(account.key()));
        otp.findViewById(R.id.btnSubmit).performClick();
    }

    /** The rows of a status tab, built by its own adapter. */
    private static ListView rows(Fragment statusTab) throws Exception {
        HeaderListView hlv = (HeaderListView) statusTab.getView().findViewWithTag("hlv");
        AppTestSupport.waitFor(() -> hlv.getListView().getAdapter() != null && hlv.getListView().getAdapter().getCount() > 0);
        return hlv.getListView();
    }

    @Test
    public void walkthroughFirstTimeThenLandingWithPartnersAndRates() throws Exception {
        Application.THEME = 1; // the build's theme (five walkthrough pages); nothing in the code sets it
        WalkthroughPagerFragment walkthrough = open(new WalkthroughPagerFragment());
        assertTrue(!Preference.getInstance(walkthrough.getActivity()).getWalkthroughFlag());
        ViewPager pages = walkthrough.getView().findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        idle();
        walkthrough.getView().findViewById(R.id.btnGotIt).performClick();
        AppTestSupport.waitFor(() -> top() instanceof MultiRemitLandingFragment && top().getView() != null);
        assertTrue(Preference.getInstance(walkthrough.getActivity()).getWalkthroughFlag());

        View landing = top().getView();
        AppTestSupport.waitFor(() -> ((android.widget.Spinner) landing.findViewById(R.id.spToCurrency)).getAdapter() != null);
        ((EditText) landing.findViewById(R.id.edtFromAmount)).setText("500");
        landing.findViewById(R.id.btnSearch).performClick();
        androidx.recyclerview.widget.RecyclerView partners = landing.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> partners.getAdapter() != null && partners.getAdapter().getItemCount() > 0);
        // The first payout country is the Philippines: one partner serves it, with its rate from the backend.
        partners.measure(0, 0);
        partners.layout(0, 0, 1000, 4000);
        View row = partners.getChildAt(0);
        assertEquals("Mekong Transfer", text(row, R.id.tvName));
        assertEquals("1.00 KHR : 0.01 PHP", text(row, R.id.tvExchangeRate));
    }

    @Test
    public void sendMoneyAbroadRecordsTheRemittanceAndMovesTheBalance() throws Exception {
        addRecipientInThailand();
        RemitFragment remit = remitTo("500");
        // Fee from the service's payout mode: 2 + 1% of 500.
        assertEquals("7.00 KHR", text(remit.getView(), R.id.tvServiceFee));
        assertEquals("507.00 KHR", text(remit.getView(), R.id.tvTotal));
        assertEquals("4.35", text(remit.getView(), R.id.etToAmount));

        slideConfirmAndOtp(remit.getView());
        AppTestSupport.waitFor(() -> lastAlert().contains("is now processing"));
        assertEquals("Your money transfer of 4.35 THB to Somchai is now processing.", lastAlert());
        assertEquals(0, new BigDecimal("4493").compareTo(account.balances.get("KH-KHR")));

        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        AppTestSupport.waitFor(() -> top() instanceof RemitStatusViewPagerFragment && top().getView() != null);
        Fragment sent = waitForTab((RemitStatusViewPagerFragment) top(), 0);
        View first = rows(sent).getAdapter().getView(1, null, rows(sent));
        assertEquals("Somchai Dee", text(first, R.id.tvAlias));
        assertEquals("Processing", text(first, R.id.tvStatus));
    }

    private Fragment waitForTab(RemitStatusViewPagerFragment status, int tab) throws Exception {
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter a = (com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                ((ViewPager) status.getView().findViewById(R.id.viewpager)).getAdapter();
        AppTestSupport.waitFor(() -> a.getPage(tab) != null && a.getPage(tab).getView() != null);
        return a.getPage(tab);
    }

}
