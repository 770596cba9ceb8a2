package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProviders;

import com.obnomex.givb.billpayment.model.CheckBill;
import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.billpayment.model.PaymentMode;
import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.billpayment.viewmodel.BillTypeViewModel;
import com.obnomex.givb.billpayment.viewmodel.CheckBillViewModel;
import com.obnomex.givb.billpayment.viewmodel.ConfirmBillViewModel;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * The rules under the bill screens, through their view models: bill types by the beneficiary's
 * country, and a payment refused unless the wallet holds the whole total (the card pays instead).
 * BillScreensTest pays a bill and meets a wrong bill number through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    private static Backend backend;
    private static int users;
    private MainActivity a;
    private State.Account account;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void logIn() throws Exception {
        dropSingletons();
        String phone = "7810" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret1", true);
        a = launchAndLogIn(phone, "secret1");
    }

    // A SingleLiveEvent tells one observer only, so each view model gets one observer per test.
    private final List<CheckBill> checks = new ArrayList<>();
    private final List<ConfirmBill> payments = new ArrayList<>();

    private CheckBill check(String customerId, String productId) throws Exception {
        CheckBillViewModel vm = ViewModelProviders.of(a).get(CheckBillViewModel.class);
        if (!vm.getCheckBill().hasObservers()) vm.getCheckBill().observe(a, checks::add);
        int n = checks.size();
        vm.loadData(customerId, productId);
        waitFor(() -> checks.size() > n);
        return checks.get(n);
    }

    private ConfirmBill pay(String billRequestId, String paymentInfo) throws Exception {
        ConfirmBillViewModel vm = ViewModelProviders.of(a).get(ConfirmBillViewModel.class);
        if (!vm.getConfirmBill().hasObservers()) vm.getConfirmBill().observe(a, payments::add);
        int n = payments.size();
        vm.loadData(billRequestId, paymentInfo);
        waitFor(() -> payments.size() > n);
        return payments.get(n);
    }

    /** The total the payment screen sends for a payment mode (BillPaymentFragment.setUpData). */
    private static double total(CheckBill bill, PaymentMode m) {
        return Helper.getAndCalcFeeChannelWithBillAmount(Double.parseDouble(bill.getResult().getAmount()), m.getTotalServiceFee(),
                m.getTotalServiceFeePercentage(), m.getTotalPaymentModeFee(), m.getTotalPaymentModeFeePercentage());
    }

    @Test
    public void billTypesAndProvidersComeByBeneficiaryCountry() throws Exception {
        BillTypeViewModel vm = ViewModelProviders.of(a).get(BillTypeViewModel.class);
        List<BillTypeModel> got = new ArrayList<>();
        vm.getCountryList().observe(a, got::add);
        vm.loadData("KH", "KH");
        waitFor(() -> got.size() == 1);
        vm.loadData("KH", "ID");
        waitFor(() -> got.size() == 2);

        assertEquals(6030, got.get(0).getStatus_code());
        List<String> kh = new ArrayList<>();
        for (BillTypeModel.ResultBean t : got.get(0).getResult()) {
            StringBuilder s = new StringBuilder(t.getName() + ":");
            for (BillTypeModel.ResultBean.BillerBean b : t.getBiller()) {
                s.append(b.getName()).append("/").append(b.getProduct().get(0).getTransactionTypeCode()).append(" ");
            }
            kh.add(s.toString().trim());
        }
        assertEquals("[Mobile:Cellcard/prepaid Smart/prepaid, Electricity:EDC/postpaid, Water:PPWSA/postpaid]", kh.toString());
        assertEquals("Electricity", got.get(1).getResult().get(0).getName());
        assertEquals("PLN", got.get(1).getResult().get(0).getBiller().get(0).getName());
    }

    @Test
    public void paymentNeedsTheWholeTotalInTheWallet() throws Exception {
        account.balances.put("KH-USD", new BigDecimal("5.00"));
        CheckBill bill = check("85512345678", "KH-CC-5");
        assertFalse(bill.getResult().isIsInquirable());
        PaymentMode ewallet = bill.getResult().getProductFee().getPaymentMode().get(0);
        assertEquals(5.50, total(bill, ewallet), 1e-9);
        assertNull(pay(bill.getResult().getBillRequestId(), "{\"payment_code\":\"EWA\",\"amount\":5.5}"));
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertNull(pay(bill.getResult().getBillRequestId(), "{\"payment_code\":\"EWA\",\"amount\":5}"));
        assertEquals("The amount to pay is 5.50", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("5.00"), account.balances.get("KH-USD"));

        PaymentMode card = bill.getResult().getProductFee().getPaymentMode().get(1);
        ConfirmBill paid = pay(bill.getResult().getBillRequestId(), "{\"payment_code\":\"CC1\",\"amount\":" + total(bill, card) + "}");
        assertEquals(6060, paid.getStatusCode());
        assertEquals(new BigDecimal("5.00"), account.balances.get("KH-USD"));
    }
}
