package com.obnomex.givb.loan.invest;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.adapter.InvestAmountAdapterFilter;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialFourFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialOneFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialThreeFragment;
import com.obnomex.givb.loan.invest.tutorial.InvestTutorialTwoFragment;
import com.obnomex.givb.loan.myloan.LoanReceiptFragment;
import com.obnomex.givb.ui.MainActivity;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import stubs.backend.InvestHandler;
import stubs.backend.State;

/**
 * Invest, from the launcher: log in, home's invest tile opens the loan module (SuperMainActivity),
 * which shows the invest screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestJobsTest {

    private static Backend backend;
    private static State.Account account;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        account = backend.state().addAccount("855", "34567891", "secret3", true);
        account.balances.put("KH-USD", new BigDecimal("10000"));
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    private static InvestHandler handler() {
        return InvestHandler.of(backend.state());
    }

    /** Launcher → login → home's invest tile → SuperMainActivity, which shows InvestMainFragment. */
    private static InvestMainFragment openInvest() throws Exception {
        MainActivity main = launchAndLogIn("34567891", "secret3");
        SuperMainActivity loan = openLoanModule(main, R.id.llInvest);
        InvestMainFragment invest = AppTestSupport.waitForTop(loanHomeTab(loan), InvestMainFragment.class);
        waitFor(() -> invest.getView().isShown());
        return invest;
    }

    /** Clicks a tab of the invest screen's tab strip (0 listing, 1 my investments). */
    private static void tab(InvestMainFragment invest, int i) {
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) invest.getView().findViewById(R.id.smarttab)).getTabAt(i).performClick();
        idleMainLooper();
    }

    private static Fragment top(InvestMainFragment invest) {
        List<Fragment> f = invest.parentFrag.getChildFragmentManager().getFragments();
        return f.get(f.size() - 1);
    }

    private static <T extends Fragment> T waitForTop(InvestMainFragment invest, Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(top(invest)) && top(invest).getView() != null);
        return type.cast(top(invest));
    }

    /** The item of a loan in a list: a holder built and bound by the list's own adapter. */
    private static View item(Fragment list, String alias) throws Exception {
        RecyclerView rv = list.getView().findViewById(R.id.erv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            TextView name = h.itemView.findViewById(R.id.tvloaName);
            if (name != null && name.getText().toString().equalsIgnoreCase(alias)) return h.itemView;
        }
        throw new AssertionError(alias + " is not in the list");
    }

    /** Opens the payment screen of a loan from the listing and waits for its amounts and fee. */
    private static InvestPaymentFragment pay(InvestMainFragment invest, String alias) throws Exception {
        Fragment listing = waitForPage(invest, 0, ListingFragment.class);
        item(listing, alias).findViewById(R.id.btnInvest).performClick();
        InvestPaymentFragment pay = waitForTop(invest, InvestPaymentFragment.class);
        // The last step of the screen's chain of requests lists the payment modes.
        waitFor(() -> ((android.widget.Spinner) pay.getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        return pay;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T waitForPage(InvestMainFragment invest, int page, Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                invest.getViewPager().getAdapter()).getPage(page)));
        return (T) ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) invest.getViewPager().getAdapter()).getPage(page);
    }

    /** Slides to confirm, then types the password into the transaction-login dialog. */
    private static void slideAndConfirm(InvestPaymentFragment pay, String password) throws Exception {
        slideOpen(pay.getView().findViewById(R.id.splSlide));
        idleMainLooper();
        enterTransactionPassword(password);
        idleMainLooper();
    }

    /** Invests directly with the backend, as another session of the account would. */
    private static void investByApi(String loanId, long amount) throws Exception {
        String tx = postAsAccount(account, "/loan_service/user/investment/payment/request", "loan_id=" + loanId + "&amount=" + amount
                + "&country_currency_code=KH-USD&payment_code=EWA&display_rate=1&to_amount=" + amount);
        String id = tx.replaceAll(".*\"transactionID\":\"([^\"]+)\".*", "$1");
        postAsAccount(account, "/loan_service/user/investment/payment/complete", "transactionID=" + id);
    }

    @Test
    public void tutorialShowsItsFourPagesTheFirstTimeOnly() throws Exception {
        InvestMainFragment invest = openInvest();
        View tutorial = invest.getView().findViewById(R.id.LLTutorial);
        tab(invest, 1);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        Class<?>[] pages = {InvestTutorialOneFragment.class, InvestTutorialTwoFragment.class,
                InvestTutorialThreeFragment.class, InvestTutorialFourFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(i, invest.getViewpagerTutorial().getCurrentItem());
            Fragment page = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                    invest.getViewpagerTutorial().getAdapter()).getPage(i);
            assertTrue(pages[i].isInstance(page));
            page.getView().findViewById(R.id.btnNext).performClick();
            idleMainLooper();
        }
        assertEquals(View.GONE, tutorial.getVisibility());
        assertTrue(Preference.getInstance(invest.getActivity()).getTutorialInvest());
        tab(invest, 0);
        tab(invest, 1);
        assertEquals(View.GONE, tutorial.getVisibility());
        // Back leaves the loan module, for home, where the tile was tapped.
        invest.getActivity().onBackPressed();
        assertTrue(invest.getActivity().isFinishing());
    }

    @Test
    public void anAmountAboveWhatTheLoanStillNeedsIsRefused() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Mushroom shed for Kosal", 500, 300, 4, 1.2);
        InvestMainFragment invest = openInvest();
        InvestPaymentFragment pay = pay(invest, loan.alias);
        // Meanwhile others raise all but 50: the 100 chosen is now more than the loan needs.
        loan.funded = new BigDecimal("450");
        BigDecimal before = account.balances.get("KH-USD");
        slideAndConfirm(pay, "secret3");
        waitFor(() -> latestAlertMessage().startsWith("The amount must be between 50 and 50"));
        assertNull(handler().investments.getOrDefault(account.id, java.util.Map.of()).get(loan.id));
        assertEquals(before, account.balances.get("KH-USD"));
    }

    @Test
    public void aWalletShortOfTheAmountOffersATopUpInsteadOfTheSlider() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Goat pen for Mony", 600, 0, 3, 1.0);
        BigDecimal balance = account.balances.put("KH-USD", new BigDecimal("60"));
        try {
            InvestPaymentFragment pay = pay(openInvest(), loan.alias);
            waitFor(() -> pay.getView().findViewById(R.id.btnTopUp).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, pay.getView().findViewById(R.id.RLSlide).getVisibility());
        } finally {
            account.balances.put("KH-USD", balance);
        }
    }

    @Test
    public void listingOpensAProjectsBorrowerProfileAndProjectedReturns() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Chicken coop for Vanna", 900, 0, 3, 1.0).borrowerProfile(38, "Poultry", 4, "120");
        InvestMainFragment invest = openInvest();
        Fragment listing = waitForPage(invest, 0, ListingFragment.class);
        item(listing, loan.alias).findViewById(R.id.LLUserInfo).performClick();
        InvestUserProfileDetailFragment detail = waitForTop(invest, InvestUserProfileDetailFragment.class);
        waitFor(() -> textOf(detail, R.id.tvBorrowerName).equals(loan.borrower));
        assertEquals("Age 38", textOf(detail, R.id.tvBorrowerAge));
        assertEquals("Poultry", textOf(detail, R.id.tvTypeBusiness));
        assertEquals("Mekong Farmers Cooperative", textOf(detail, R.id.tvLoanOrganizerName));
        // The project's returns: the organizer's minimum, 100, earns 1% a month over 3 months.
        detail.getView().findViewById(R.id.tvReturnSchedule).performClick();
        FundrasingReturnsScheduleFragment returns = waitForTop(invest, FundrasingReturnsScheduleFragment.class);
        waitFor(() -> textOf(returns, R.id.tvReturnAmount).equals("3.00 USD"));
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheListing() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Bee hives for Sokha", 300, 0, 3, 1.0);
        Fragment listing = waitForPage(openInvest(), 0, ListingFragment.class);
        item(listing, loan.alias);
        TextView search = listing.getView().findViewById(R.id.etSearch);
        search.setText("no such loan");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntilRequestsAreAnswered();
        assertEquals("0 result for 'no such loan'", textOf(listing, R.id.tvSearchResultFound));
        assertEquals(0, ((RecyclerView) listing.getView().findViewById(R.id.erv)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchOfMoreThanAPageLoadsItsNextPageOnly() throws Exception {
        List<InvestHandler.Loan> cashew = new java.util.ArrayList<>();
        for (int i = 1; i <= 11; i++) cashew.add(handler().addLoan("Cashew trees " + i, 500, 0, 3, 1.0));
        try {
            Fragment listing = waitForPage(openInvest(), 0, ListingFragment.class);
            TextView search = listing.getView().findViewById(R.id.etSearch);
            search.setText("cashew");
            search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            waitUntilRequestsAreAnswered();
            assertEquals("11 investment found", textOf(listing, R.id.tvSearchResultFound));
            // Reaching the tenth, last row of page 1 loads page 2 of the same search.
            item(listing, "Cashew trees 10");
            waitUntilRequestsAreAnswered();
            assertEquals(11, ((RecyclerView) listing.getView().findViewById(R.id.erv)).getAdapter().getItemCount());
            item(listing, "Cashew trees 11");
        } finally {
            for (InvestHandler.Loan l : cashew) l.status = "closed";
        }
    }

    @Test
    public void investingPaysTheAmountAndFeeFromTheWallet() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Fish pond for Rith", 1000, 400, 4, 1.2);
        InvestMainFragment invest = openInvest();
        InvestPaymentFragment pay = pay(invest, loan.alias);
        // The amounts offered run from the organizer's minimum in its steps up to what the loan still needs.
        InvestAmountAdapterFilter amounts = (InvestAmountAdapterFilter) ((android.widget.AutoCompleteTextView)
                pay.getView().findViewById(R.id.edInvestAmount)).getAdapter();
        amounts.getFilter().filter("");
        idleMainLooper();
        assertEquals(11, amounts.getCount());
        assertEquals("100", amounts.getItem(0));
        assertEquals("600", amounts.getItem(10));
        BigDecimal before = account.balances.get("KH-USD");
        slideAndConfirm(pay, "secret3");
        LoanReceiptFragment receipt = waitForTop(invest, LoanReceiptFragment.class);
        assertEquals(0, new BigDecimal("100").compareTo(handler().investments.get(account.id).get(loan.id)));
        assertEquals(0, new BigDecimal("500").compareTo(loan.funded));
        assertEquals(0, before.subtract(new BigDecimal("102")).compareTo(account.balances.get("KH-USD")));
        // The receipt's close button goes back to the invest screen's my investments, where the loan now raises funds.
        androidx.appcompat.widget.Toolbar bar = receipt.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        waitFor(() -> top(invest) == invest);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, invest.getViewPager().getCurrentItem());
        MyInvestmentsFragment mine = waitForPage(invest, 1, MyInvestmentsFragment.class);
        item(((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) ((androidx.viewpager.widget.ViewPager)
                mine.getView().findViewById(R.id.viewpager)).getAdapter()).getPage(0), loan.alias);
    }

    @Test
    public void investingInARielLoanFromTheDollarWalletShowsTheExchangeRateOnTheReceipt() throws Exception {
        InvestHandler.Loan loan = handler().addLoan("Cassava field for Pisey", 400000, 0, 4, 1.0, "KH-KHR");
        account.balances.put("KH-KHR", new BigDecimal("1000"));   // a riel wallet beside the active dollar one
        try {
            InvestMainFragment invest = openInvest();
            InvestPaymentFragment pay = pay(invest, loan.alias);
            BigDecimal before = account.balances.get("KH-USD");
            slideAndConfirm(pay, "secret3");
            LoanReceiptFragment receipt = waitForTop(invest, LoanReceiptFragment.class);
            // 400,000 riel at 4,000 a dollar costs 100 dollars from the dollar wallet, plus its fee of 2.
            assertEquals(0, new BigDecimal("400000").compareTo(handler().investments.get(account.id).get(loan.id)));
            assertEquals(0, before.subtract(new BigDecimal("102")).compareTo(account.balances.get("KH-USD")));
            android.widget.ListView lv = receipt.getView().findViewById(R.id.lv);
            waitFor(() -> lv.getAdapter() instanceof com.obnomex.givb.loan.myloan.adapter.ReceiptAdapter);
            com.obnomex.givb.loan.myloan.adapter.ReceiptAdapter rows = (com.obnomex.givb.loan.myloan.adapter.ReceiptAdapter) lv.getAdapter();
            String rate = null;
            for (int i = 0; i < rows.getCount(); i++) {
                com.obnomex.givb.loan.model.loan.myloan.ReceiptItem row = rows.getItem(i);
                if (row.getRightText() != null && row.getRightText().startsWith("1USD:")) rate = row.getLiftText();
            }
            assertEquals(receipt.getString(pasca.common.lib.R.string.exchange_rates), rate);
        } finally {
            account.balances.remove("KH-KHR");
        }
    }

    @Test
    public void myInvestmentsListEachStateWithTheReturnsSchedule() throws Exception {
        InvestHandler.Loan raising = handler().addLoan("Rice mill for Chan", 800, 0, 6, 1.0);
        InvestHandler.Loan servicing = handler().addLoan("Tractor for Bopha", 200, 0, 4, 1.2);
        InvestHandler.Loan closed = handler().addLoan("Seeds for Nary", 150, 0, 2, 2.0);
        investByApi(raising.id, 100);
        investByApi(servicing.id, 200);
        investByApi(closed.id, 150);
        handler().repayCycle(servicing.id);
        handler().repayCycle(closed.id);
        handler().repayCycle(closed.id);
        Preference.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setIsTutorialInvest(true);
        InvestMainFragment invest = openInvest();
        tab(invest, 1);
        MyInvestmentsFragment mine = waitForPage(invest, 1, MyInvestmentsFragment.class);
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter tabs =
                (com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                        ((androidx.viewpager.widget.ViewPager) mine.getView().findViewById(R.id.viewpager)).getAdapter();
        item(tabs.getPage(0), raising.alias);
        item(tabs.getPage(2), closed.alias);
        item(tabs.getPage(1), servicing.alias).findViewById(R.id.LLExcepted).performClick();
        ReturnsScheduleFragment schedule = waitForTop(invest, ReturnsScheduleFragment.class);
        // Each of the 4 cycles pays 200 / 4 of principal and 1.2% of 200 of interest; one is repaid.
        android.widget.ExpandableListView lv = schedule.getView().findViewById(R.id.expendlv);
        waitFor(() -> lv.getExpandableListAdapter() != null && lv.getExpandableListAdapter().getGroupCount() == 5);
        com.obnomex.givb.loan.model.investor.ReturnsGroup first = (com.obnomex.givb.loan.model.investor.ReturnsGroup) lv.getExpandableListAdapter().getGroup(0);
        com.obnomex.givb.loan.model.investor.ReturnsGroup second = (com.obnomex.givb.loan.model.investor.ReturnsGroup) lv.getExpandableListAdapter().getGroup(1);
        assertTrue(first.getTvMiddle().replace(",", "").contains("52.4"));
        assertTrue(first.getTvRight().replace(",", "").contains("52.4"));
        assertTrue(second.isCurrent());
        assertTrue(!second.getTvRight().replace(",", "").contains("52.4"));
        // Tapping a cycle opens it and marks it chosen; the total row below the cycles opens nothing.
        lv.performItemClick(null, 0, 0);
        assertTrue(first.isChoose());
        lv.performItemClick(null, lv.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(4)), 4);
        assertTrue(first.isChoose());
    }
}
