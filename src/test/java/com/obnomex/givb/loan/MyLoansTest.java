package com.obnomex.givb.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.SaveNewLoan;
import com.obnomex.givb.loan.model.loan.myloan.Statement;
import com.obnomex.givb.loan.model.loan.payment.Repayment;
import com.obnomex.givb.loan.myloan.adapter.RepaymentScheduleAdapter;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.MyLoansHandler;
import stubs.backend.State;

/**
 * My loans and loan applications, as far as the loan module compiles in this tree: the loan
 * module's screens need the loan core (HomeTabFragment, SuperRootFragment), which does not compile
 * yet, so the user logs in from the launcher and the requests are the ones the loan screens send
 * (same Api URLs, fields and models), read by the part's compiled adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLoansTest {

    private static Backend backend;
    private MainActivity activity;
    private State.Account account;
    private static int accounts;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void logIn() throws Exception {
        AppTestSupport.dropSingletons();
        String phone = String.valueOf(17000000 + ++accounts);
        account = backend.state().addAccount("855", phone, "loanpw", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the login screen is ready once the country codes have come
        AppTestSupport.waitFor(() -> "+855".equals(((EditText) activity.findViewById(R.id.country_code)).getText().toString()));
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("loanpw");
        account.balances.put("KH-USD", new BigDecimal("2000"));
        activity.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment) instanceof MainFragment);
    }

    /** Sends one request the way the loan screens do and waits for its answer. */
    private Response send(String url, String method, Object... params) throws Exception {
        AtomicReference<Response> got = new AtomicReference<>();
        HTTPRetroFitTask task = new HTTPRetroFitTask() {
            @Override
            protected void onPostExecute(Response response) {
                got.set(response);
            }
        };
        task.setUrl(url, null);
        task.setAct(activity);
        task.setMethod(method);
        task.setRequestInterceptor(Helper.addHeaderParamLanguage(activity, "en"));
        for (int i = 0; i < params.length; i += 2) {
            if ("get".equals(method)) task.setGetParams((String) params[i], params[i + 1]);
            else task.setPostParams((String) params[i], params[i + 1]);
        }
        task.execute();
        AppTestSupport.waitFor(() -> got.get() != null);
        return got.get();
    }

    private String applyAndSubmit(String category, String amount) throws Exception {
        Api api = Api.getInstance(activity);
        SaveNewLoan saved = new Gson().fromJson(send(api.postUserLoanSave(), "post", "loan_category", category,
                "user_profile_id", account.id, "loan_amount", amount).oricontent, SaveNewLoan.class);
        assertEquals(16004, saved.getStatus_code());
        SaveNewLoan submitted = new Gson().fromJson(send(api.postUserLoanStatusUpdate(), "post", "loan_id", saved.getResult().getId(),
                "status", "reviewing", "remarks", "").oricontent, SaveNewLoan.class);
        assertEquals(16006, submitted.getStatus_code());
        return saved.getResult().getId();
    }

    @Test
    public void applicationsKeepTheirStatusAndADisbursedLoansScheduleFillsTheRepaymentRows() throws Exception {
        Api api = Api.getInstance(activity);
        String reviewing = applyAndSubmit("1", "1200");
        applyAndSubmit("1", "9000");   // above the product's 2000
        MyApplication apps = new Gson().fromJson(send(api.postUserLoanMyApplicationListing(), "post", "page", 1).oricontent, MyApplication.class);
        assertEquals(16000, apps.getStatus_code());
        assertEquals(2, apps.getTotal());
        assertEquals("reviewing", apps.getResult().get(0).getLoan().getStatus());
        assertEquals("rejected_application", apps.getResult().get(1).getLoan().getStatus());

        MyLoansHandler.of(backend.state()).disburse(reviewing);
        LoanDetail detail = new Gson().fromJson(send(api.getLoanDetail(), "get", "loan_id", reviewing).oricontent, LoanDetail.class);
        LoanDetail.LoanDetailResultBean.LoanBorrower me = detail.getResult().getLoan_borrower().get(0);
        CountryCurrency currencies = new Gson().fromJson(send(api.getCountryCurrencyList(), "get").oricontent, CountryCurrency.class);
        com.obnomex.givb.loan.model.countrycurrency.Result usd = null;
        for (com.obnomex.givb.loan.model.countrycurrency.Result c : currencies.getResult()) if ("KH-USD".equals(c.getCode())) usd = c;
        RepaymentScheduleAdapter rows = new RepaymentScheduleAdapter(activity, me.getLoan_statements(), me.getTotal_repayment_amount(), usd);
        assertEquals(7, rows.getGroupCount());   // six months and the total
        FrameLayout parent = new FrameLayout(activity);
        // 1200 over six months at 1.5% a month: 200 principal and 18 interest each month
        assertEquals("218.00", ((TextView) rows.getGroupView(0, false, null, parent).findViewById(R.id.tvAmountDue)).getText().toString());
        assertEquals("1,308.00", ((TextView) rows.getGroupView(6, false, null, parent).findViewById(R.id.tvAmountRepaid)).getText().toString());
    }

    @Test
    public void aRepaymentAboveWhatIsOwedOrTheBalanceIsRefusedAndOneWithinReducesBoth() throws Exception {
        Api api = Api.getInstance(activity);
        String id = applyAndSubmit("1", "1200");
        MyLoansHandler.Loan loan = MyLoansHandler.of(backend.state()).disburse(id);
        account.balances.put("KH-USD", new BigDecimal("400"));
        String info = "{\"country_currency_code\":\"KH-USD\",\"payment_code\":\"EWA\"}";

        Response tooMuch = send(api.getLoanPaymentRequest(), "post", "loan_borrower_id", loan.borrowerId, "payment_info", info,
                "amount", "1400", "to_amount", "1400", "user_profile_id", account.id);
        assertEquals("Repayment amount should not exceed the outstanding amount", Helper.getErrorMessage(activity, tooMuch));
        Response noMoney = send(api.getLoanPaymentRequest(), "post", "loan_borrower_id", loan.borrowerId, "payment_info", info,
                "amount", "500", "to_amount", "500", "user_profile_id", account.id);
        assertEquals("Insufficient balance", Helper.getErrorMessage(activity, noMoney));

        Repayment ok = new Gson().fromJson(send(api.getLoanPaymentRequest(), "post", "loan_borrower_id", loan.borrowerId,
                "payment_info", info, "amount", "300", "to_amount", "300", "user_profile_id", account.id).oricontent, Repayment.class);
        assertEquals(16107, ok.getStatus_code());
        send(api.getLoanPaymentCompleted(), "post", "loan_id", ok.getResult().getRequest_info().getLoan_id(),
                "transactionID", ok.getResult().getTransaction_info().getTransactionID());
        assertEquals(0, new BigDecimal("100").compareTo(account.balances.get("KH-USD")));
        assertEquals(0, new BigDecimal("1008").compareTo(loan.owed()));

        Statement statement = new Gson().fromJson(send(api.getUserHistoryList(), "post", "page", 1,
                "reference_ids[0]", loan.borrowerId).oricontent, Statement.class);
        assertEquals(15034, statement.getStatus_code());
        assertTrue(statement.getResult().get(0).getTransaction().getTotalAmount() == -300);
    }
}
