package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;
import com.obnomex.givb.loan.remittance_new.adapter.RemitPartnerAdapter;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Remittance through several partners, from the launcher: log in, home's loan tile starts the loan
 * module (SuperMainActivity); nothing in the code opens the partner landing, so it is pushed on
 * the module's HomeTabFragment with switchNextFarg, as the walkthrough and the status screen do.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiRemitJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private HomeTabFragment home;
    private MultiRemitLandingFragment landing;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openLanding() throws Exception {
        AppTestSupport.dropSingletons();
        String phone = "9300" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret9", true);
        account.balances.put("KH-KHR", new BigDecimal("1000000"));
        SuperMainActivity loan = AppTestSupport.openLoanModule(AppTestSupport.launchAndLogIn(phone, "secret9"), R.id.llLoan);
        idle();
        home = AppTestSupport.loanHomeTab(loan);
        Preference p = Preference.getInstance(loan);
        AppTestSupport.waitFor(() -> p.getCurrencyList() != null && p.getCountryList() != null);
        landing = new MultiRemitLandingFragment();
        landing.setParentFrag(home);
        landing.setUserLogin(p.getUserLogin());
        home.switchNextFarg(landing);
        AppTestSupport.waitFor(() -> landing.getView() != null
                && ((android.widget.Spinner) landing.getView().findViewById(R.id.spToCurrency)).getAdapter() != null);
    }

    private Fragment top() {
        return home.getChildFragmentManager().findFragmentById(R.id.flHomeTab);
    }

    /** Types the amount to send to the Philippines (the first payout country) and searches. */
    private List<CashOutPaymentMode> search(String amount) throws Exception {
        View v = landing.getView();
        ((EditText) v.findViewById(R.id.edtFromAmount)).setText(amount);
        v.findViewById(R.id.btnSearch).performClick();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return ((RemitPartnerAdapter) rv.getAdapter()).getCashOutPaymentModeArrayList();
    }

    /** Taps a partner's row and its pay button: the recipient screen opens with the partner's recipients. */
    private SelectRecipientMultiRemcoFragment pick(int row) throws Exception {
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        rv.getChildAt(row).findViewById(R.id.llRoot).performClick();
        idle();
        rv.getChildAt(row).findViewById(R.id.llPay).performClick();
        AppTestSupport.waitFor(() -> top() instanceof SelectRecipientMultiRemcoFragment && top().getView() != null);
        return (SelectRecipientMultiRemcoFragment) top();
    }

    /** Slides to send, accepts the summary, types the password, then the texted OTP. */
    private void confirm() throws Exception {
        AppTestSupport.slideOpen(top().getView().findViewById(R.id.splSlide));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog summary = (MaterialDialog) ShadowDialog.getLatestDialog();
        summary.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != summary && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog password = AppTestSupport.enterTransactionPassword("secret9");
        AppTestSupport.waitFor(() -> backend.state().sentOtps.containsKey(account.key()) && ShadowDialog.getLatestDialog() != password
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog otp = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) otp.getView().findViewById(R.id.etOTP)).setText(backend.state().sentOtps.get(account.key()));
        otp.getView().findViewById(R.id.btnSubmit).performClick();
    }

    private String post(String path, String form) throws Exception {
        return AppTestSupport.postAsAccount(account, path, form);
    }

    /** Adds a recipient living in the Philippines to the account, as the add-recipient screen does. */
    private void addRecipient() throws Exception {
        post("/remittance_service/user/recipient/add/v2", "full_name=Maria+Santos&alias=Maria&remittance_purpose=1,Family+support"
                + "&residing_country_code=PH&dialing_code=63&mobile_number=9171234567");
    }

    /** Picks the first partner's first payout mode and the recipient, and opens the confirmation. */
    private MultiRemitConfirmFragment pickPartnerAndRecipient() throws Exception {
        addRecipient();
        search("100000");
        SelectRecipientMultiRemcoFragment select = pick(0);
        GridView grid = select.getView().findViewById(R.id.gvReci);
        // The "add new" entry, then the recipient.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgAvatar).performClick();
        AppTestSupport.waitFor(() -> top() instanceof MultiRemitConfirmFragment && top().getView() != null
                && ((android.widget.Spinner) top().getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        return (MultiRemitConfirmFragment) top();
    }

    @Test
    public void comparePartnersForAnAmountAndPickOne() throws Exception {
        List<CashOutPaymentMode> offers = search("100000");
        // Both partners' payout modes for the Philippines, each with the partner's rate and fee.
        assertEquals(3, offers.size());
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        TextView fee = rv.getChildAt(0).findViewById(R.id.tvFEE);
        assertEquals("SP2", offers.get(0).getParentInfo().getServiceProviderId());
        assertEquals("SP1", offers.get(2).getParentInfo().getServiceProviderId());
        assertEquals(0.0140, offers.get(2).getParentInfo().getDisplayRate(), 1e-9);
        // 7000 flat with the first partner (the second takes 5000 plus 1%).
        assertEquals("7000.00 KHR", fee.getText().toString());
        // The filter narrows them: instant delivery leaves the cash pick-ups of both partners.
        landing.getFilterMultiRemit().setDelivery_time("[\"instant\"]");
        landing.searchMultiRemco();
        AppTestSupport.waitFor(() -> ((RemitPartnerAdapter) rv.getAdapter()).getCashOutPaymentModeArrayList().size() == 2);
        for (CashOutPaymentMode o : ((RemitPartnerAdapter) rv.getAdapter()).getCashOutPaymentModeArrayList()) {
            assertEquals("CP1", o.getPaymentCode());
        }
        SelectRecipientMultiRemcoFragment select = pick(0);
        GridView grid = select.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
    }

    @Test
    public void chooseARecipientFromTheListAndSend() throws Exception {
        pickPartnerAndRecipient();
        confirm();
        AppTestSupport.waitFor(() -> top().getChildFragmentManager().findFragmentByTag("dialog") instanceof RemittanceStatusPopupFragment);
        Dialog receipt = ((RemittanceStatusPopupFragment) top().getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(top().getString(R.string.succes_e), ((TextView) receipt.findViewById(R.id.tvTitle)).getText().toString());
        // 100000 sent plus the partner's flat fee left the wallet.
        assertEquals(0, new BigDecimal("893000").compareTo(account.balances.get("KH-KHR")));
    }

    @Test
    public void anAmountOutsideThePartnersLimitsOrAFilterNoneMatchesGoesNoFurther() throws Exception {
        search("5000");
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        rv.getChildAt(0).findViewById(R.id.llRoot).performClick();
        idle();
        rv.getChildAt(0).findViewById(R.id.llPay).performClick();
        idle();
        // The partners take 10000 to 4000000 KHR: the user is told so and stays on the comparison.
        assertEquals(landing.getString(pasca.common.lib.R.string.oops_please_send_from) + " 10000 KHR to 4000000 KHR",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(landing, top());
        landing.getFilterMultiRemit().setDelivery_time("[\"same_day\"]");
        landing.searchMultiRemco();
        TextView result = landing.getView().findViewById(R.id.tvResult);
        AppTestSupport.waitFor(() -> result.getText().toString().equals(landing.getString(pasca.common.lib.R.string.no_remittance_services_found)));
    }

    @Test
    public void aRefusedPaymentShowsTheBackendsMessage() throws Exception {
        pickPartnerAndRecipient();
        // The wallet was spent elsewhere since the app read its balance.
        account.balances.put("KH-KHR", new BigDecimal("50000"));
        confirm();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Insufficient balance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, new BigDecimal("50000").compareTo(account.balances.get("KH-KHR")));
    }
}
