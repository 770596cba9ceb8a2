package com.obnomex.givb.loan.myloan;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.LoanMainViewPagerFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.MaterialRangeSlider;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.myapplication.AboutLoanOrganiserfragment;
import com.obnomex.givb.loan.myapplication.ApplicationDraftFragment;
import com.obnomex.givb.loan.myapplication.ApplicationRejectedFragment;
import com.obnomex.givb.loan.myapplication.ApplicationReviewingFragment;
import com.obnomex.givb.loan.myapplication.LoanFragment;
import com.obnomex.givb.loan.myapplication.LoanMyApplicationFragment;
import com.obnomex.givb.loan.myapplication.LoanTermFragment;
import com.obnomex.givb.loan.myapplication.MessageDetailsFragment;
import com.obnomex.givb.loan.myapplication.TermsConditionsFragment;
import com.obnomex.givb.ui.MainActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.backend.Backend;
import stubs.backend.MyLoansHandler;
import stubs.backend.State;

/** My loans and loan applications, from the launcher: log in, home's loan tile, the loan pager. */
@RunWith(RobolectricTestRunner.class)
public class MyLoansJobsTest {

    private static Backend backend;
    private static int accounts;
    private State.Account account;
    private HomeTabFragment home;
    private LoanMainViewPagerFragment pager;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void newAccount() throws Exception {
        dropSingletons();
        account = backend.state().addAccount("855", String.valueOf(17100000 + ++accounts), "loanpw", true);
        account.balances.put("KH-USD", new BigDecimal("2000"));
    }

    /** Launcher, login, home's loan tile: the loan module opens on its pager (my applications, my loans). */
    private void openLoanPager() throws Exception {
        String phone = account.phone;
        MainActivity main = launchAndLogIn(phone, "loanpw");
        SuperMainActivity loan = openLoanModule(main, R.id.llLoan);
        home = loanHomeTab(loan);
        pager = waitForTop(home, LoanMainViewPagerFragment.class);
        // the pager hands its pages their parent after half a second
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int n, Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(((FragmentPagerItemAdapter) ((androidx.viewpager.widget.ViewPager)
                pager.getView().findViewById(R.id.viewpager)).getAdapter()).getPage(n)));
        return (T) ((FragmentPagerItemAdapter) ((androidx.viewpager.widget.ViewPager) pager.getView().findViewById(R.id.viewpager)).getAdapter()).getPage(n);
    }

    private static void waitForText(Fragment f, int id, String part) throws Exception {
        try {
            waitFor(() -> textOf(f, id).contains(part));
        } catch (AssertionError e) {
            assertEquals(part, textOf(f, id));
        }
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** Presses the button of the alert on top and returns its message. */
    private static String answerAlert(int button) {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(button).performClick();
        idleMainLooper();
        return message;
    }

    /** The products for an amount: typed in the borrow field, searched with the keyboard's Done. */
    private ListView products(LoanFragment loans, String amount) throws Exception {
        ListView lv = loans.getView().findViewById(R.id.lv);
        EditText field = loans.getView().findViewById(R.id.edtBorrowAmount);
        field.setText(amount);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    private LoanFragment openProducts() throws Exception {
        openLoanPager();
        page(0, LoanMyApplicationFragment.class).getView().findViewById(R.id.fabAdd).performClick();
        return waitForTop(home, LoanFragment.class);
    }

    @Test
    public void applyForALoanSubmitsTheDraftWhichMyApplicationsListsAsReviewing() throws Exception {
        ListView lv = products(openProducts(), "1200");
        assertEquals(3, lv.getAdapter().getCount());
        // the first product, 1200 over six months at 1.5% a month
        assertEquals("1,308.00", ((LoanService) lv.getAdapter().getItem(0)).getAmount());
        lv.performItemClick(null, 0, 0);
        com.obnomex.givb.loan.myapplication.LoanDetailFragment detail = waitForTop(home, com.obnomex.givb.loan.myapplication.LoanDetailFragment.class);
        // the organizer's overview of the product for the amount
        waitForText(detail, R.id.tvTotalRepayment, "1,308.00");
        open(detail, R.id.tvViewMore, AboutLoanOrganiserfragment.class);
        back();
        detail.getView().findViewById(R.id.btnApply).performClick();
        ApplicationDraftFragment draft = waitForTop(home, ApplicationDraftFragment.class);
        MyLoansHandler.Loan loan = MyLoansHandler.of(backend.state()).loansOf(account).get(0);
        assertEquals("draft", loan.status);
        ListView rows = draft.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        rows.performItemClick(null, 1, 0);
        waitForTop(home, LoanTermFragment.class);
        back();
        rows.performItemClick(null, 3, 0);
        TermsConditionsFragment terms = waitForTop(home, TermsConditionsFragment.class);
        String page = new String(fetch(shadowOf((android.webkit.WebView) terms.getView().findViewById(R.id.wv)).getLastLoadedUrl()), "UTF-8");
        assertTrue(page, page.contains("Farm input loan: 1.5% a month"));
        later();
        terms.getView().findViewById(R.id.btnAccept).performClick();
        waitForTop(home, ApplicationDraftFragment.class);
        assertTrue(loan.termsAccepted);
        later();
        draft.getView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        answerAlert(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("reviewing", loan.status);
        pager = waitForTop(home, LoanMainViewPagerFragment.class);
        later();
        LoanMyApplicationFragment apps = page(0, LoanMyApplicationFragment.class);
        ListView list = apps.getView().findViewById(R.id.lv_loan);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(apps.getString(pasca.common.lib.R.string.reviewing), ((LoanService) list.getAdapter().getItem(1)).getStatus());
        list.performItemClick(null, 1, 0);
        waitForTop(home, ApplicationReviewingFragment.class);
    }

    /**
     * A draft's loan information is saved only with a photo: one picked from the gallery is uploaded,
     * kept with the loan by the backend and listed on the page, and then the information (with the story typed) saves.
     */
    @Test
    public void aPhotoPickedForTheDraftsLoanInformationIsUploadedListedAndLetsItSave() throws Exception {
        products(openProducts(), "1200").performItemClick(null, 0, 0);
        Fragment detail = waitForTop(home, com.obnomex.givb.loan.myapplication.LoanDetailFragment.class);
        waitForText(detail, R.id.tvTotalRepayment, "1,308.00");
        detail.getView().findViewById(R.id.btnApply).performClick();
        ApplicationDraftFragment draft = waitForTop(home, ApplicationDraftFragment.class);
        ListView rows = draft.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        rows.performItemClick(null, 0, 0);
        LoansInformationFragment info = waitForTop(home, LoansInformationFragment.class);
        View add = info.getView().findViewById(R.id.RLAddImage);
        // the information, then its media: none yet, so the add-photo area shows and saving is refused
        waitUntilRequestsAreAnswered();
        assertTrue(add.isShown());
        info.getView().findViewById(R.id.tvSave).performClick();
        assertEquals(info.getString(pasca.common.lib.R.string.laon_information_photos_required), latestAlertMessage());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        Activity loanModule = info.getActivity();
        ShadowActivity.IntentForResult picker = shadowOf(loanModule).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/field.jpg");
        shadowOf(loanModule.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("photo".getBytes()));
        shadowOf(loanModule).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ViewPager photos = info.getView().findViewById(R.id.viewpager);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 1 && !add.isShown());
        MyLoansHandler.Loan loan = MyLoansHandler.of(backend.state()).loansOf(account).get(0);
        assertEquals(1, loan.media.size());
        ((EditText) info.getView().findViewById(R.id.etBorrowerStory)).setText("Seeds for the rainy season");
        info.getView().findViewById(R.id.tvSave).performClick();
        waitForTop(home, ApplicationDraftFragment.class);
    }

    /** An amount typed on a product's detail, then on its draft, is what the repayment is worked out for. */
    @Test
    public void theAmountTypedOnTheDetailAndOnTheDraftGivesTheRepayment() throws Exception {
        products(openProducts(), "1200").performItemClick(null, 0, 0);
        Fragment detail = waitForTop(home, com.obnomex.givb.loan.myapplication.LoanDetailFragment.class);
        waitForText(detail, R.id.tvTotalRepayment, "1,308.00");
        EditText amount = detail.getView().findViewById(R.id.edtLoanAmount);
        amount.setText("1500");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 1500 over six months at 1.5% a month
        waitForText(detail, R.id.tvTotalRepayment, "1,635.00");
        detail.getView().findViewById(R.id.btnApply).performClick();
        ApplicationDraftFragment draft = waitForTop(home, ApplicationDraftFragment.class);
        ListView rows = draft.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        EditText draftAmount = draft.getView().findViewById(R.id.edtLoanAmount);
        draftAmount.setText("1800");
        draftAmount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForText(draft, R.id.tvTotalRepayment, "1,962.00");
        assertEquals("1,800.00", draftAmount.getText().toString());
        draftAmount.setText("0");
        draftAmount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "Enter a valid loan amount".equals(latestAlertMessage()));
        assertEquals("1,800.00", draftAmount.getText().toString());
    }

    /** An amount typed on a product's detail and applied for without the keyboard's Done is the draft's amount. */
    @Test
    public void theAmountTypedOnTheDetailIsAppliedForWithoutDone() throws Exception {
        products(openProducts(), "1200").performItemClick(null, 0, 0);
        Fragment detail = waitForTop(home, com.obnomex.givb.loan.myapplication.LoanDetailFragment.class);
        waitForText(detail, R.id.tvTotalRepayment, "1,308.00");
        ((EditText) detail.getView().findViewById(R.id.edtLoanAmount)).setText("1500");
        detail.getView().findViewById(R.id.btnApply).performClick();
        ApplicationDraftFragment draft = waitForTop(home, ApplicationDraftFragment.class);
        // 1500 over six months at 1.5% a month
        waitForText(draft, R.id.tvTotalRepayment, "1,635.00");
    }

    /** An application submitted through the backend's own rules and disbursed by the organizer. */
    private MyLoansHandler.Loan disbursedLoan(String amount) throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        return h.disburse(h.apply(account, "1", amount).id);
    }

    /** The row of the my-loan list at a position, made and bound by the list's adapter. */
    private View myLoanRow(int position) throws Exception {
        if (pager == null) openLoanPager();
        LoanMyLoanFragment myLoans = page(1, LoanMyLoanFragment.class);
        ListView lv = myLoans.getView().findViewById(R.id.lv_loan);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The loan's row opens its project details, ready once the loan's detail came. */
    private ProjectDetailsServiceCompleteDefaultFragment openProject(int row) throws Exception {
        myLoanRow(row).findViewById(R.id.containt).performClick();
        ProjectDetailsServiceCompleteDefaultFragment project = waitForTop(home, ProjectDetailsServiceCompleteDefaultFragment.class);
        waitFor(() -> textOf(project, R.id.tvBorrower).startsWith(project.getString(pasca.common.lib.R.string.borrower)));
        return project;
    }

    private <T extends Fragment> T open(Fragment from, int button, Class<T> type) throws Exception {
        View b = from.getView().findViewById(button);
        // a ripple layout hands its click listener to its child
        (b instanceof MaterialRippleLayout ? ((MaterialRippleLayout) b).getChildAt(0) : b).performClick();
        T f = waitForTop(home, type);
        later();
        return f;
    }

    private void back() {
        home.popBackStack();
        idleMainLooper();
    }

    @Test
    public void myLoansShowTheLoansInformationBorrowerInvestorsScheduleAndStatement() throws Exception {
        disbursedLoan("1200");
        ProjectDetailsServiceCompleteDefaultFragment project = openProject(0);
        open(project, R.id.btn_loan_information, LoansInformationFragment.class);
        back();
        open(project, R.id.btn_borrowers, BorrowerDetailsFragment.class);
        back();
        open(project, R.id.btn_loan_investors, LoanIvestorFragment.class);
        back();
        RepaymentScheduleFragment schedule = open(project, R.id.repayment_schedule, RepaymentScheduleFragment.class);
        android.widget.ExpandableListView rows = schedule.getView().findViewById(R.id.expendlv);
        waitFor(() -> rows.getExpandableListAdapter() != null);   // once the schedule has come
        assertEquals(7, rows.getExpandableListAdapter().getGroupCount());   // six months and the total
        // 1200 over six months at 1.5% a month: 200 principal and 18 interest each month
        assertEquals("218.00", ((TextView) rows.getExpandableListAdapter().getGroupView(0, false, null, rows).findViewById(R.id.tvAmountDue)).getText().toString());
        back();
        open(project, R.id.btnStatuement, AccountStatementLoanFragment.class);
    }

    @Test
    public void leavingTheScheduleBeforeItsStoredDataIsReadKeepsTheAppRunning() throws Exception {
        disbursedLoan("1200");
        ProjectDetailsServiceCompleteDefaultFragment project = openProject(0);
        java.util.List<Runnable> reads = new java.util.ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(reads::add);   // the schedule's read waits
        try {
            project.getView().findViewById(R.id.repayment_schedule).performClick();
            waitForTop(home, RepaymentScheduleFragment.class);
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        back();
        reads.forEach(Runnable::run);
        idleMainLooper();
    }

    /** My loans' pay button on the loan's row opens the payment screen, ready once its payment modes came. */
    private LoanPaymentFragment openPayment() throws Exception {
        myLoanRow(0).findViewById(R.id.btnPay).performClick();
        LoanPaymentFragment pay = waitForTop(home, LoanPaymentFragment.class);
        waitFor(() -> ((Spinner) pay.getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        return pay;
    }

    /** Types the amount (when given) in the amount dialog, slides to pay and gives the password if asked. */
    private void repay(Fragment pay, String amount) throws Exception {
        MaterialDialog amountDialog = null;
        if (amount != null) {
            pay.getView().findViewById(R.id.LLpaymentAmount).performClick();
            idleMainLooper();
            amountDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            ((EditText) amountDialog.getCustomView().findViewById(R.id.inputAmout)).setText(amount);
            amountDialog.getActionButton(DialogAction.POSITIVE).performClick();
            idleMainLooper();
        }
        slideOpen(pay.getView().findViewById(R.id.splSlide));
        idleMainLooper();
        if (!(ShadowDialog.getLatestDialog() instanceof MaterialDialog) || ShadowDialog.getLatestDialog() == amountDialog) return;
        enterTransactionPassword("loanpw");
        idleMainLooper();
    }

    @Test
    public void repayingALoanReducesWhatIsOwedAndTheBalanceAndShowsTheReceipt() throws Exception {
        MyLoansHandler.Loan loan = disbursedLoan("1200");   // the wallet now holds 3200
        LoanPaymentFragment pay = openPayment();
        // the first month: 200 principal and 18 interest
        assertEquals("218.00", textOf(pay, R.id.tvOutstandingAmount));
        repay(pay, "75.50");
        LoanReceiptFragment receipt = waitForTop(home, LoanReceiptFragment.class);
        assertEquals(0, new BigDecimal("1232.50").compareTo(loan.owed()));
        assertEquals(0, new BigDecimal("3124.50").compareTo(account.balances.get("KH-USD")));
        waitFor(() -> textOf(receipt, R.id.tvAmount).contains("75.50"));
    }

    @Test
    public void aRepaymentAboveWhatIsOwedIsRefusedAndOneAboveTheBalanceGetsTheBackendsMessage() throws Exception {
        MyLoansHandler.Loan loan = disbursedLoan("1200");
        LoanPaymentFragment pay = openPayment();
        repay(pay, "300");
        assertEquals(pay.getString(pasca.common.lib.R.string.repayment_amount_should_no_exceed_the_outstanding_amount), latestAlertMessage());
        // the wallet was spent elsewhere since the screen read its balance
        account.balances.put("KH-USD", new BigDecimal("50"));
        repay(pay, "100");
        waitFor(() -> "Insufficient balance".equals(latestAlertMessage()));
        assertEquals(0, new BigDecimal("1308").compareTo(loan.owed()));
    }

    @Test
    public void aRepaymentFromARielWalletIsCheckedAndTakenInRiel() throws Exception {
        account.balances.clear();
        account.balances.put("KH-KHR", new BigDecimal("300000"));   // the active wallet: 75 dollars at 4000 riel a dollar
        MyLoansHandler.Loan loan = disbursedLoan("1200");
        LoanPaymentFragment pay = openPayment();
        waitFor(() -> textOf(pay, R.id.tv_exchange_rate).contains(": 4000 KHR"));
        // 100 dollars are 400000 riel, more than the wallet holds
        repay(pay, "100");
        assertEquals(pay.getString(pasca.common.lib.R.string.slide_insufficient_balance), latestAlertMessage());
        repay(pay, "50");
        waitForTop(home, LoanReceiptFragment.class);
        assertEquals(0, new BigDecimal("1258").compareTo(loan.owed()));
        assertEquals(0, new BigDecimal("100000").compareTo(account.balances.get("KH-KHR")));
    }

    @Test
    public void aRejectedApplicationShowsTheBackendsReason() throws Exception {
        MyLoansHandler.of(backend.state()).apply(account, "1", "9000");
        openLoanPager();
        LoanMyApplicationFragment apps = page(0, LoanMyApplicationFragment.class);
        ListView list = apps.getView().findViewById(R.id.lv_loan);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertEquals(apps.getString(pasca.common.lib.R.string.rejected), ((LoanService) list.getAdapter().getItem(1)).getStatus());
        list.performItemClick(null, 0, 0);   // the header opens nothing
        list.performItemClick(null, 1, 0);
        ApplicationRejectedFragment rejected = waitForTop(home, ApplicationRejectedFragment.class);
        later();
        ListView rows = rejected.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null);
        rows.performItemClick(null, 0, 0);
        MessageDetailsFragment message = waitForTop(home, MessageDetailsFragment.class);
        android.webkit.WebView wv = message.getView().findViewById(R.id.wv);
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertEquals("The amount 9000.00 is outside this product's range of 100.00 to 2000.00.", shadowOf(wv).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anApplicationRejectedAfterTheListCameOpensTheRejectedScreen() throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        MyLoansHandler.Loan loan = h.apply(account, "1", "1200");
        openLoanPager();
        ListView list = page(0, LoanMyApplicationFragment.class).getView().findViewById(R.id.lv_loan);
        waitFor(() -> list.getAdapter().getCount() > 1);
        h.reject(loan.id);   // the row still says reviewing
        list.performItemClick(null, 1, 0);
        waitForTop(home, ApplicationRejectedFragment.class);
    }

    @Test
    public void aReviewingApplicationShowsItsMemberCount() throws Exception {
        MyLoansHandler.of(backend.state()).apply(account, "1", "1200");
        openLoanPager();
        ListView list = page(0, LoanMyApplicationFragment.class).getView().findViewById(R.id.lv_loan);
        waitFor(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 0);
        ApplicationReviewingFragment reviewing = waitForTop(home, ApplicationReviewingFragment.class);
        waitForText(reviewing, R.id.tvMember, "1 members");
    }

    @Test
    public void aRejectedApplicationWithTermsNotYetAcceptedCanBeDeleted() throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        h.apply(account, "1", "9000").termsAccepted = false;
        openLoanPager();
        ListView list = page(0, LoanMyApplicationFragment.class).getView().findViewById(R.id.lv_loan);
        waitFor(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 0);
        ApplicationRejectedFragment rejected = waitForTop(home, ApplicationRejectedFragment.class);
        ListView rows = rejected.getView().findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter() != null);
        View delete = rejected.getView().findViewById(R.id.btnDelete);
        assertTrue(delete.isShown() && delete.isEnabled());
        delete.performClick();
        waitFor(() -> h.loansOf(account).isEmpty());
    }

    /** Opens the products' filter, once its repayment types came. */
    private static View filter(LoanFragment loans) throws Exception {
        waitFor(() -> {
            loans.getView().findViewById(R.id.llFilter).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theFilterKeepsTheProductsWithinTheInterestRange() throws Exception {
        LoanFragment loans = openProducts();
        ListView lv = products(loans, "1000");
        View filter = filter(loans);
        // The upper thumb dragged to the top end and the lower one after it: a touch low on the bar takes the lower one back.
        MaterialRangeSlider slider = filter.findViewById(R.id.price_slider);
        float end = Math.max(1, slider.getWidth());
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, end}, {MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, end}, {MotionEvent.ACTION_DOWN, 0}})
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], e[1], 0, 0));
        assertEquals("0.0%", ((TextView) filter.findViewById(R.id.tvMin)).getText().toString());
        slider.setStartingMinMax(2, 5);
        filter.findViewById(R.id.tvRightTitle).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("Small shop loan", ((LoanService) lv.getAdapter().getItem(0)).getName());
    }

    @Test
    public void theFilterAppliesOnAPhoneThatWritesDecimalsWithAComma() throws Exception {
        LoanFragment loans = openProducts();
        ListView lv = products(loans, "1000");
        View filter = filter(loans);
        ((MaterialRangeSlider) filter.findViewById(R.id.price_slider)).setStartingMinMax(2, 5);
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("in", "ID"));
        try {
            filter.findViewById(R.id.tvRightTitle).performClick();
        } finally {
            java.util.Locale.setDefault(locale);
        }
        waitFor(() -> lv.getAdapter().getCount() == 1);
    }

    @Test
    public void aGroupLoansProjectRulesScheduleAndCollectionLeadToTheGroupPayment() throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        MyLoansHandler.Loan loan = h.disburse(h.apply(account, "3", "1200").id, "Sok Dara", "Chan Vy");
        ProjectDetailsServiceCompleteDefaultFragment project = openProject(0);
        GroupBorrowerProjectDetailFragment group = open(project, R.id.btn_borrowers, GroupBorrowerProjectDetailFragment.class);
        // once the group's detail came, its rules page (the screen loads it) names the group's members
        waitFor(() -> textOf(group, R.id.etName).equals("Village group loan"));
        ListView members = group.getView().findViewById(R.id.elv);
        waitFor(() -> members.getAdapter() != null);
        assertEquals("Leader", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tvRankName)).getText().toString());
        GroupLoanRulesFragment rules = open(group, R.id.mrMeetingPoint, GroupLoanRulesFragment.class);
        String page = new String(fetch(shadowOf((android.webkit.WebView) rules.getView().findViewById(R.id.wv)).getLastLoadedUrl()), "UTF-8");
        assertTrue(page, page.contains("Sok Dara, Chan Vy"));
        back();
        back();
        open(project, R.id.repayment_schedule, GroupLoanRepaymentScheduleFragment.class);
        back();
        back();
        myLoanRow(0).findViewById(R.id.btnPay).performClick();
        GroupLoanRepaymentCollectionFragment collection = waitForTop(home, GroupLoanRepaymentCollectionFragment.class);
        waitFor(() -> ((android.widget.AdapterView<?>) collection.getView().findViewById(R.id.elv)).getAdapter() != null);
        later();
        GroupLoanPaymentFragment pay = open(collection, R.id.btnConfirm, GroupLoanPaymentFragment.class);
        waitFor(() -> ((Spinner) pay.getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        // the group pays what the collection gathered: the first month, 300 principal and 15 interest
        repay(pay, null);
        waitForTop(home, LoanReceiptFragment.class);
        assertEquals(0, new BigDecimal("945").compareTo(loan.owed()));
    }

    @Test
    public void aGroupPaymentFromARielWalletTakesTheAmountAtTheRateOnce() throws Exception {
        account.balances.clear();
        account.balances.put("KH-KHR", new BigDecimal("2000000"));   // the active wallet
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        MyLoansHandler.Loan loan = h.disburse(h.apply(account, "3", "1200").id, "Sok Dara", "Chan Vy");
        myLoanRow(0).findViewById(R.id.btnPay).performClick();
        GroupLoanRepaymentCollectionFragment collection = waitForTop(home, GroupLoanRepaymentCollectionFragment.class);
        waitFor(() -> ((android.widget.AdapterView<?>) collection.getView().findViewById(R.id.elv)).getAdapter() != null);
        later();
        GroupLoanPaymentFragment pay = open(collection, R.id.btnConfirm, GroupLoanPaymentFragment.class);
        waitFor(() -> textOf(pay, R.id.tv_exchange_rate).contains(": 4000 KHR"));
        // the first month, 315 dollars, are 1260000 riel
        repay(pay, null);
        waitForTop(home, LoanReceiptFragment.class);
        assertEquals(0, new BigDecimal("945").compareTo(loan.owed()));
        assertEquals(0, new BigDecimal("740000").compareTo(account.balances.get("KH-KHR")));
    }

    @Test
    public void aGroupMembersAmountClearedInTheCollectionIsPaidAsNothing() throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        h.disburse(h.apply(account, "3", "1200").id, "Sok Dara", "Chan Vy");
        openLoanPager();
        myLoanRow(0).findViewById(R.id.btnPay).performClick();
        GroupLoanRepaymentCollectionFragment collection = waitForTop(home, GroupLoanRepaymentCollectionFragment.class);
        ListView rows = collection.getView().findViewById(R.id.elv);
        waitFor(() -> rows.getAdapter() != null);
        later();
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.etActual)).setText("");
        GroupLoanPaymentFragment pay = open(collection, R.id.btnConfirm, GroupLoanPaymentFragment.class);
        waitFor(() -> ((Spinner) pay.getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        waitForText(pay, R.id.tvAmount, "0.00");
    }

    @Test
    public void anUnsuccessfulAndADefaultedLoanOpenTheirStateScreensAndTheTermsExplainTheDisbursementMode() throws Exception {
        MyLoansHandler h = MyLoansHandler.of(backend.state());
        h.setStatus(h.apply(account, "2", "1000").id, "unsuccessful");
        h.setStatus(disbursedLoan("1200").id, "defaulted");
        myLoanRow(0).findViewById(R.id.containt).performClick();
        waitForTop(home, ProjectDetailsFundraisUnSuccessfulFragment.class);
        back();
        ProjectDetailsServiceCompleteDefaultFragment project = openProject(1);
        // a defaulted loan's cash-out button shows its statement
        open(project, R.id.btnCashOut, AccountStatementLoanFragment.class);
        back();
        LoanTermFragment term = open(project, R.id.btn_loan_term, LoanTermFragment.class);
        waitFor(() -> "ewallet".equals(textOf(term, R.id.etDisbursementMode)));
        term.getView().findViewById(R.id.ivInfoDisbursmentMode).performClick();
        idleMainLooper();
        assertTrue(term.getChildFragmentManager().findFragmentByTag("DisbursementModeInfoDialogFragment") instanceof DisbursementModeInfoDialogFragment);
    }

    @Test
    public void theDisbursementModeInfoShowsTheMessageItIsGiven() throws Exception {
        openLoanPager();
        DisbursementModeInfoDialogFragment info = DisbursementModeInfoDialogFragment.newInstance(4, 5f, true, false);
        info.setMessage("Paid into your e-wallet");
        info.show(home.getChildFragmentManager(), "DisbursementModeInfoDialogFragment");
        idleMainLooper();
        assertEquals("Paid into your e-wallet", textOf(((MaterialDialog) info.getDialog()).getCustomView(), R.id.tvMessage));
    }
}
