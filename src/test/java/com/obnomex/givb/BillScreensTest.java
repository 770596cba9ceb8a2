package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.PayBillFragment;
import com.obnomex.givb.billpayment.model.BillPayment;
import com.obnomex.givb.billpayment.model.PaymentList;
import com.obnomex.givb.billpayment.model.ServiceProvider;
import com.obnomex.givb.billpayment.viewmodel.BeneficiaryCountryViewModel;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.login.LoginFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * The bill screens from the main screen after login: the billers grid (PayBillFragment, opened by
 * home's Pay Bills tile), the bill check (BillDetailFragment), the payment summary and the
 * slide-to-pay with the transaction password (BillPaymentFragment), the receipt; a wallet short of
 * the total and a wrong bill number stop on the way. The screens are named by class name.
 */
@RunWith(RobolectricTestRunner.class)
public class BillScreensTest {

    private static final String PKG = "com.obnomex.givb.billpayment.";
    private static Backend backend;
    private static int users;
    private MainActivity a;
    private State.Account account;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    /** Logs a new account with the wallet given in, waits for what home keeps, taps the Pay Bills tile. */
    private void openBillPayment(String usd) throws Exception {
        String phone = "7900" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret1", true);
        account.balances.put("KH-USD", new BigDecimal(usd));
        a = launchAndLogIn(phone, "secret1");
        waitUntilHomeHasKeptItsLists(a);
        tapHomeTile(a, R.id.llPayBills);
        waitFor(() -> on("PayBillFragment") && a.findViewById(R.id.gv) != null
                && ((GridView) a.findViewById(R.id.gv)).getCount() == 3);
    }

    private Fragment current() {
        return currentScreen(a);
    }

    private boolean on(String screen) {
        return current() != null && current().getClass().getName().equals(PKG + screen);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The values of a list's rows (the right side of each detail row). */
    private String rows(int list) {
        ListAdapter ad = ((ListView) a.findViewById(list)).getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) {
            PaymentList p = (PaymentList) ad.getItem(i);
            if (p.getType() != 0) s.append(p.getDetailRightSide()).append("; ");
        }
        return s.toString();
    }

    /** Taps a biller in the grid and waits for its bill detail screen. */
    private void openBiller(String wallet, String name) throws Exception {
        openBillPayment(wallet);
        GridView gv = a.findViewById(R.id.gv);
        for (int i = 0; i < gv.getCount(); i++) {
            if (((BillPayment) gv.getItemAtPosition(i)).getName().equals(name)) gv.performItemClick(null, i, 0);
        }
        waitFor(() -> on("BillDetailFragment") && a.findViewById(R.id.etID) != null);
    }

    @Test
    public void checkAndPayAnElectricityBillFromTheWallet() throws Exception {
        openBiller("30.00", "Electricity");
        // The only provider, bill type and plan are chosen for the user.
        assertEquals("EDC", text(R.id.etServiceProvider));
        assertEquals("Monthly bill", text(R.id.etPackagePlan));
        checkTheBill("10012345");
        // Provider, product, customer id, then the bill as the backend describes it.
        assertEquals("EDC; Monthly bill; 10012345; EDC; 10012345; 23.40; ", rows(R.id.lv));
        // Amount, fees, total payable.
        assertEquals("US$ 23.40; US$ 0.50; US$ 23.90; ", rows(R.id.lvSummary));
        // Cash (the third mode) adds its fee of 1.00; back to the wallet.
        android.widget.Spinner modes = a.findViewById(R.id.spPaymentMode);
        modes.setSelection(2);
        idleMainLooper();
        assertEquals("US$ 23.40; US$ 1.50; US$ 24.90; ", rows(R.id.lvSummary));
        // Credit card after cash: the slide to pay is back.
        modes.setSelection(1);
        idleMainLooper();
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.RLSlide).getVisibility());
        modes.setSelection(0);
        idleMainLooper();
        assertEquals(a.getString(pasca.common.lib.R.string.bal) + " 30.00 USD", text(R.id.tvBalance));

        slideOpen(a.findViewById(R.id.splSlide));
        enterTransactionPassword("secret1");
        waitFor(() -> current() != null && current().getClass().getSimpleName().equals("TransactionReceiptFragment"));
        assertEquals(new BigDecimal("6.10"), account.balances.get("KH-USD"));
    }

    /** Checks a bill by its number and waits for the payment summary. */
    private void checkTheBill(String number) throws Exception {
        ((EditText) a.findViewById(R.id.etID)).setText(number);
        a.findViewById(R.id.RLButton).performClick();
        waitFor(() -> on("BillPaymentFragment") && a.findViewById(R.id.lvSummary) != null
                && ((ListView) a.findViewById(R.id.lvSummary)).getAdapter() != null);
    }

    @Test
    public void aTotalAboveTheWalletStopsAtTheSlideAndOffersATopUp() throws Exception {
        openBiller("5.00", "Mobile");
        // A prepaid top-up: the provider picked from its drop-down (its name, then its row's click); its one plan is then chosen for the user.
        AutoCompleteTextView provider = a.findViewById(R.id.etServiceProvider);
        for (int i = 0; i < provider.getAdapter().getCount(); i++) {
            if (((ServiceProvider) provider.getAdapter().getItem(i)).getName().equals("Smart")) {
                provider.setText("Smart");
                provider.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        assertEquals("Top up 5", text(R.id.etPackagePlan));
        checkTheBill("12345678");
        // The plan's price as the amount, the fee, the total: 5.50 is more than the wallet's 5.00.
        assertEquals("US$ 5.00; US$ 0.50; US$ 5.50; ", rows(R.id.lvSummary));
        slideOpen(a.findViewById(R.id.splSlide));
        idleMainLooper();
        assertEquals(a.getString(R.string.slide_insufficient_balance), latestAlertMessage());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.LLTopUp).getVisibility());
        assertEquals(new BigDecimal("5.00"), account.balances.get("KH-USD"));
    }

    @Test
    public void aWrongBillNumberShowsTheBackendsMessage() throws Exception {
        openBiller("30.00", "Electricity");
        ((EditText) a.findViewById(R.id.etID)).setText("10099999");
        a.findViewById(R.id.RLButton).performClick();
        waitFor(() -> "No bill found for account number 10099999 at EDC".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, on("BillDetailFragment"));
        assertEquals(new BigDecimal("30.00"), account.balances.get("KH-USD"));
    }

    @Test
    public void anExpiredSessionReportedWhileAskingTheBeneficiaryCountriesLogsOut() throws Exception {
        openBillPayment("30.00");
        ((PayBillFragment) current()).callBeneficiaryCountryAPI();
        ViewModelProviders.of(current()).get(BeneficiaryCountryViewModel.class).isOauthExpired.setValue(true);
        idleMainLooper();
        assertEquals(true, current() instanceof LoginFragment);
    }
}
