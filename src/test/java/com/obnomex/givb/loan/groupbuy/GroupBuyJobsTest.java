package com.obnomex.givb.loan.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.groupbuylisting.Result;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import stubs.backend.Backend;
import stubs.backend.State;

/** Group buy from the launcher: home's group-buy tile, the listing, a campaign, buying it, scanning its QR. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private FragmentActivity a;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    /** Logs in, taps home's group-buy tile and opens the loan module it starts, on the listing. */
    @Before
    public void openGroupBuy() throws Exception {
        assumeTrue("the loan module is not in the build yet", built("com.obnomex.givb.loan.SuperMainActivity"));
        AppTestSupport.dropSingletons();
        // The loan module keeps its screen stack statically; the previous test's activity is gone.
        superfragment.hometab = null;
        String phone = "6300" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret6", true);
        account.balances.put("KH-KHR", new BigDecimal("100000"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) main.findViewById(R.id.etPwd)).setText("secret6");
        main.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.layoutFragment) instanceof MainFragment);
        // What the home screens keep at start: currencies, payment mode names, the wallet.
        Gson g = new Gson();
        Preference p = Preference.getInstance(main);
        p.saveCurrencyList(g.fromJson("{result:[{code:'KH-KHR',language_code:'en',country_code:'KH',currency_code:'KHR'}]}", CountryCurrency.class));
        p.savePaymentModeList(g.fromJson("{result:[{code:'EWA',name:'E-wallet'}]}", PaymentModeList.class));
        p.saveEwalletBalance(g.fromJson("{result:[{country_currency_code:'KH-KHR',balance:100000,is_active:'1'}]}", EwalletBalance.class));

        Intent intent;
        if (built("com.obnomex.givb.ui.home.HomeFragment")) {
            AppTestSupport.waitFor(() -> main.findViewById(R.id.llGroupBuy) != null);
            main.findViewById(R.id.llGroupBuy).performClick();
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals("GROUP_BUY", intent.getStringExtra("TYPE"));
        } else {
            // Until home's tiles are in the build: what its group-buy tile starts.
            intent = new Intent().setClassName(main, "com.obnomex.givb.loan.SuperMainActivity").putExtra("TYPE", "GROUP_BUY");
        }
        @SuppressWarnings("unchecked")
        Class<Activity> started = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        a = (FragmentActivity) Robolectric.buildActivity(started, intent).setup().get();
        AppTestSupport.waitFor(() -> on("GroupBuyListingFragment") && view(R.id.gv) != null
                && ((GridView) view(R.id.gv)).getCount() > 0);
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The screen the loan module's home tab shows. */
    private Fragment top() {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            Fragment c = f.getChildFragmentManager().findFragmentById(R.id.flHomeTab);
            if (c != null) return c;
        }
        return null;
    }

    private boolean on(String screen) {
        return top() != null && top().getClass().getSimpleName().equals(screen) && top().getView() != null;
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    /** What a slide to the end does: the slider tells its listener that the pane opened. */
    private void slideToPay() throws Exception {
        SlidingPaneLayout slider = (SlidingPaneLayout) view(R.id.splSlide);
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

    @Test
    public void buyTheMostPopularCampaignFromTheWalletAndSeeTheReceipt() throws Exception {
        GridView gv = (GridView) view(R.id.gv);
        assertEquals(2, gv.getCount());
        Result first = (Result) gv.getItemAtPosition(0);
        assertTrue(Integer.parseInt(first.getCampaign().getQtySold())
                >= Integer.parseInt(((Result) gv.getItemAtPosition(1)).getCampaign().getQtySold()));
        gv.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> on("GroupBuyDetailsFragment") && first.getProduct().getName()
                .equals(((TextView) view(R.id.tvName)).getText().toString()));

        view(R.id.btnBuyItem).performClick();
        // The cheapest delivery mode (self collect) is chosen for the user.
        AppTestSupport.waitFor(() -> on("PurchaseOptionsFragment") && ((ListView) view(R.id.elv)).getAdapter() != null);
        view(R.id.LLProceedPayment).performClick();
        AppTestSupport.waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);

        slideToPay();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.etPassword)).setText("secret6");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.waitFor(() -> on("ReceiptGroupBuyFragment") && ((ListView) view(R.id.listv)).getAdapter() != null);
        // The discounted price plus 10% GST, self collect is free.
        BigDecimal price = new BigDecimal(first.getCampaign().getDiscountedPrice());
        assertEquals(0, new BigDecimal("100000").subtract(price.multiply(new BigDecimal("1.1")))
                .compareTo(account.balances.get("KH-KHR")));
    }

    /** Hands the scanner stand-in a QR text, as the camera would. */
    private void scan(String text) throws Exception {
        view(R.id.ivQRCode).performClick();
        AppTestSupport.waitFor(() -> on("GroupBuyScanQRFragment"));
        ViewGroup scanner = (ViewGroup) top().getChildFragmentManager().findFragmentById(R.id.barcode).getView();
        for (int i = 0; i < scanner.getChildCount(); i++) {
            if (scanner.getChildAt(i) instanceof EditText) ((EditText) scanner.getChildAt(i)).setText(text);
        }
        for (int i = 0; i < scanner.getChildCount(); i++) {
            if (scanner.getChildAt(i) instanceof Button) scanner.getChildAt(i).performClick();
        }
    }

    @Test
    public void aScannedQrIsLookedUpAndAnEndedDealSaysSo() throws Exception {
        scan("https://deals.example/deal/HOE01");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(pasca.common.lib.R.string.this_deal_ended), shadowOf(ended).getMessage().toString());
        // Tapping OK closes the scanner: popping a screen that holds a child fragment (the scanner)
        // trips androidx.fragment 1.2.0's exit animation under Robolectric, so the test stops here.
    }
}
