package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.model.RemittanceList;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.receipt.ReceiptFragment;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import stubs.backend.Backend;
import stubs.backend.PayHandler;
import stubs.backend.State;

/** Pay by QR and transfer through their confirm screens (which link to top-up), with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    private static Backend backend;
    private static State.Account payer, payee;

    private static final String PAY = "com.obnomex.givb.ui.home.pay.PayFragment",
            CONFIRM = "com.obnomex.givb.ui.home.pay.ConfirmPaymentFragment",
            ADD_RECIPIENT = "com.obnomex.givb.ui.home.transfer.AddRecipientLocalFragment",
            RECIPIENT_PAY = "com.obnomex.givb.ui.home.transfer.ReipientPayFragment";

    @BeforeClass
    public static void startBackend() throws Exception {
        PayTest.startBackend();
    }

    private static boolean is(Fragment f, String name) {
        return f != null && f.getClass().getName().equals(name);
    }

    @Before
    public void freshApp() throws Exception {
        new PayTest().freshApp();
        backend = PayTest.backend;
        payer = PayTest.payer;
        payee = PayTest.payee;
    }

    /** Home's pay tile, the camera allowed: PayFragment. */
    private static void openPay(MainActivity activity) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapHomeTile(activity, R.id.llPay);
        waitFor(() -> is(currentScreen(activity), PAY));
    }

    /** The scanner stand-in's text field and Scan button: what the camera would read. */
    private static void scan(MainActivity activity, String code) {
        Fragment pay = currentScreen(activity);
        android.view.ViewGroup scanner = (android.view.ViewGroup) pay.getChildFragmentManager().findFragmentById(R.id.barcode).getView();
        ((EditText) scanner.getChildAt(0)).setText(code);
        scanner.getChildAt(1).performClick();
    }

    /** Slides the pay slider open, then types the transaction password into its dialog. */
    private static void slideAndConfirm(MainActivity activity, String amount, String password) throws Exception {
        waitFor(() -> ((Spinner) activity.findViewById(R.id.spPaymentMode)).getAdapter() != null);
        ((EditText) activity.findViewById(R.id.etFromAmount)).setText(amount);
        CrossFadeSlidingPaneLayout slider = activity.findViewById(R.id.splSlide);
        java.lang.reflect.Field listener = CrossFadeSlidingPaneLayout.class.getDeclaredField("userListener");
        listener.setAccessible(true);
        ((SlidingPaneLayout.PanelSlideListener) listener.get(slider)).onPanelOpened(slider);
        enterTransactionPassword(password);
    }

    /** Logs the payer in, opens pay and scans the payee's QR code, up to the confirm screen. */
    private static MainActivity confirmScreenForThePayeesQr() throws Exception {
        MainActivity activity = launchAndLogIn(payer.phone, "pw1");
        openPay(activity);
        scan(activity, PayHandler.qrText(backend.state(), payee, 0));
        waitFor(() -> is(currentScreen(activity), CONFIRM));
        return activity;
    }

    @Test
    public void payByQrMovesTheBalanceAndShowsTheReceipt() throws Exception {
        MainActivity activity = confirmScreenForThePayeesQr();
        assertEquals(payee.name, textOf(activity, R.id.tvAlias));
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Rice seeds");

        slideAndConfirm(activity, "1200", "pw1");
        waitFor(() -> activity.findViewById(R.id.LLSuccess).getVisibility() == View.VISIBLE);
        assertEquals(new BigDecimal("8800"), payer.balances.get("KH-KHR"));
        assertEquals(new BigDecimal("1700"), payee.balances.get("KH-KHR"));

        activity.findViewById(R.id.btnReceipt).performClick();
        PayTest.assertReceipt(activity, "1,200", "Pay to", payee.name);
        // The breakdown's rows: the payee, the amount and the message typed (then the charges' payment mode).
        ListAdapter rows = ((ListView) activity.findViewById(R.id.listv)).getAdapter();
        StringBuilder pairs = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            RemittanceList row = (RemittanceList) rows.getItem(i);
            if (row.getType() == 1) pairs.append(row.getDetailLeftSide()).append('=').append(row.getDetailRightSide()).append(';');
        }
        assertTrue(pairs.toString(), pairs.toString().startsWith("Payee=" + payee.name + ";Amount=KHR 1200;Remark=Rice seeds;"));
    }

    /** A receipt that the system re-creates, after a rotation, asks again for its payment and shows it. */
    @Test
    public void aReceiptRecreatedByARotationShowsItsPaymentAgain() throws Exception {
        String request = PayTest.post(payer, "/remittance_service/user/remittance/request",
                "payment_info", "{\"payment_code\":\"EWA\",\"country_currency_code\":\"KH-KHR\",\"amount\":\"2500\"}",
                "collection_info", "{\"payment_code\":\"EWA\"}", "recipient_accountID", payee.accountID);
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"remittance\":\\{\"id\":\"(\\w+)\"").matcher(request);
        assertTrue(request, id.find());
        String done = PayTest.post(payer, "/remittance_service/user/remittance/complete", "remittance_id", id.group(1));
        java.util.regex.Matcher transaction = java.util.regex.Pattern.compile("\"transactionID\":\"(\\w+)\"").matcher(done);
        assertTrue(done, transaction.find());

        // Logged in as launchAndLogIn does, on an activity that can be re-created.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !UserInfoManager.getInstance(host.get()).getLocalConuntryList().isEmpty());
        submitLogin(host.get(), payer.phone, "pw1");
        waitFor(() -> currentScreen(host.get()) instanceof MainFragment);
        ReceiptFragment receipt = new ReceiptFragment();
        receipt.setTransaction_id(transaction.group(1));
        host.get().setFragment(receipt);
        PayTest.assertReceipt(host.get(), "2,500", "Pay to", payee.name);

        host.recreate();
        PayTest.assertReceipt(host.get(), "2,500", "Pay to", payee.name);
    }

    @Test
    public void aWrongTransactionPasswordIsRefusedAndNothingIsPaid() throws Exception {
        MainActivity activity = confirmScreenForThePayeesQr();
        slideAndConfirm(activity, "1200", "not-pw1");
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.LLSuccess).getVisibility());
        assertEquals(new BigDecimal("10000"), payer.balances.get("KH-KHR"));
        assertEquals(new BigDecimal("500"), payee.balances.get("KH-KHR"));
    }

    @Test
    public void aQrCodeWithABadSignatureIsRefused() throws Exception {
        MainActivity activity = launchAndLogIn(payer.phone, "pw1");
        openPay(activity);
        String[] parts = PayHandler.qrText(backend.state(), payee, 0).split("\\.");
        parts[1] = payer.accountID;   // another payee under the same signature
        scan(activity, String.join(".", parts));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        idleMainLooper();
        assertTrue(is(currentScreen(activity), PAY));
        // Nothing was looked up or scanned on the backend.
        assertTrue(PayTest.get(payer, "/qr_service/scan?last=-1").contains("\"status_code\":17036"));
    }

    @Test
    public void transferToANewLocalRecipientMovesTheBalance() throws Exception {
        MainActivity activity = launchAndLogIn(payer.phone, "pw1");
        tapHomeTile(activity, R.id.llTransfer);
        waitFor(() -> activity.findViewById(R.id.LLEnterPhone) != null);
        activity.findViewById(R.id.LLEnterPhone).performClick();
        waitFor(() -> is(currentScreen(activity), ADD_RECIPIENT));
        ((EditText) activity.findViewById(R.id.etAlias)).setText("Sister");
        ((EditText) activity.findViewById(R.id.mobileET)).setText(payee.phone);
        activity.findViewById(R.id.btnAdd).performClick();
        waitFor(() -> is(currentScreen(activity), RECIPIENT_PAY));
        assertEquals("Sister", textOf(activity, R.id.tvAlias));

        slideAndConfirm(activity, "2000", "pw1");
        waitFor(() -> activity.findViewById(R.id.LLSuccess).getVisibility() == View.VISIBLE);
        assertEquals(new BigDecimal("8000"), payer.balances.get("KH-KHR"));
        assertEquals(new BigDecimal("2500"), payee.balances.get("KH-KHR"));
        activity.findViewById(R.id.btnReceipt).performClick();
        PayTest.assertReceipt(activity, "2,000", "Pay to", "Sister");
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedByTheBackend() throws Exception {
        MainActivity activity = launchAndLogIn(payer.phone, "pw1");
        PayTest.post(payer, "/remittance_service/user/recipient/local/add", "alias", "Sister", "dialing_code", "855",
                "mobile_number", payee.phone, "recipient_type", "non_member");
        tapHomeTile(activity, R.id.llTransfer);
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        waitFor(() -> is(currentScreen(activity), RECIPIENT_PAY));
        waitFor(() -> ((Spinner) activity.findViewById(R.id.spPaymentMode)).getAdapter() != null);
        // The wallet shown is 10000, but meanwhile it was spent down to 100 elsewhere.
        payer.balances.put("KH-KHR", new BigDecimal("100"));
        slideAndConfirm(activity, "5000", "pw1");
        waitFor(() -> "Insufficient balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.LLSuccess).getVisibility());
        assertEquals(new BigDecimal("100"), payer.balances.get("KH-KHR"));
        assertEquals(new BigDecimal("500"), payee.balances.get("KH-KHR"));
    }
}
