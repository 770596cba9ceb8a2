package com.obnomex.givb.loan.remittance_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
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
import com.obnomex.givb.loan.AddressFragment;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Remittance, from the launcher: log in, home's remittance, send-money-abroad or local-transfer tile
 * opens the loan module (SuperMainActivity) with the tile's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemitJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private MainActivity main;
    private SuperMainActivity loan;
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

    /** A promotion for remittances is applied on the send screen, and its row shows what comes off the total. */
    @Test
    public void aRemittancePromotionShowsItsDiscountOnTheSendScreen() throws Exception {
        stubs.backend.LoanCoreHandler promos = stubs.backend.LoanCoreHandler.of(backend.state());
        promos.promoCodes.put("SEND5", java.util.Map.of("amount", "5", "transaction_type", "remittance", "currency", "KHR", "expiry_at", "2099-12-31"));
        promos.claim(account, "SEND5");
        addRecipientInThailand();
        RemitFragment remit = remitTo("500");
        AppTestSupport.waitFor(() -> text(remit.getView(), R.id.tvTotal).equals("502.00 KHR"));
        assertEquals("-5.00 KHR", text(remit.getView(), R.id.tvDiscount));
    }

    /** The status list reloads after a cancel, also when its next page was loaded: the cancelled remittance shows as cancelled. */
    @Test
    public void aRemittanceCancelledAfterTheNextPageWasLoadedShowsAsCancelled() throws Exception {
        String recipient = addRecipientInThailand(), newest = "";
        for (int i = 0; i < 11; i++) {
            newest = post("/remittance_service/user/remittance/request", "remittance_config_id=RS-TH&send_amount=200&recipient_id=" + recipient
                    + "&collection_info=%7B%7D").replaceAll(".*?\"id\":\"(RM\\d+)\".*", "$1");
        }
        ListView list = rows(waitForTab(openStatus(), 0));
        // Showing the last of the ten rows loads the next page (a page holds ten): the year's header and eleven rows.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        // The newest remittance, first in the list, is cancelled.
        tapCancelOnTheFirstRow(list);
        AppTestSupport.enterTransactionPassword("remitpw");
        AppTestSupport.waitFor(() -> !android.text.TextUtils.isEmpty(Preference.getInstance(list.getContext()).getInitialTransactionTokenStamp()));
        tapCancelOnTheFirstRowAndConfirm(list);
        String cancelled = newest;
        AppTestSupport.waitFor(() -> {
            for (int i = 1; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (text(row, R.id.tvTrxID).endsWith(" " + cancelled)) return text(row, R.id.tvStatus).equals("Cancelled");
            }
            return false;
        });
    }

    /** Taps the cancel icon of the list's first remittance (row 0 is the year's header). */
    private static void tapCancelOnTheFirstRow(ListView list) {
        list.getAdapter().getView(1, null, list).findViewById(R.id.ivCancel).performClick();
        idle();
    }

    private static void tapCancelOnTheFirstRowAndConfirm(ListView list) {
        tapCancelOnTheFirstRow(list);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launcher → login (once a test) → home's tile → SuperMainActivity, which opens the tile's screen
     * on its HomeTabFragment; a module opened before is left first, back to home.
     */
    private <T extends Fragment> T open(int tile, Class<T> type) throws Exception {
        if (main == null) main = AppTestSupport.launchAndLogIn(account.phone, "remitpw");
        if (loan != null) loan.finish();
        loan = AppTestSupport.openLoanModule(main, tile);
        home = AppTestSupport.loanHomeTab(loan);
        T screen = AppTestSupport.waitForTop(home, type);
        AppTestSupport.waitFor(() -> screen.getView().isShown());
        settle();
        return screen;
    }

    /** The send-money-abroad screen's status link opens the status pager. */
    private RemitStatusViewPagerFragment openStatus() throws Exception {
        open(R.id.llSendAbroad, RemitFragment.class).getView().findViewById(R.id.tvEdit).performClick();
        return AppTestSupport.waitForTop(home, RemitStatusViewPagerFragment.class);
    }

    /** Lets the screen transitions (timed animations) finish. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private Fragment top() {
        List<Fragment> f = home.getChildFragmentManager().getFragments();
        return f.get(f.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String lastAlert() {
        return AppTestSupport.latestAlertMessage();
    }

    /** A recipient in Thailand with a bank account, saved as another session of the account would. */
    private String addRecipientInThailand() throws Exception {
        String bank = "{\"bank_name\":\"National Bank TH\",\"bank_code\":\"TH001\",\"account_no\":\"1234567890\",\"account_holder_name\":\"Somchai Dee\"}";
        String reply = post("/remittance_service/user/recipient/add", "residing_country_code=TH&full_name=Somchai+Dee&alias=Somchai&dialing_code=66"
                + "&mobile_number=812345678&payment_code=BT1&remittance_purpose=1%2CFamily+support&bank_info=" + URLEncoder.encode(bank, "UTF-8"));
        return reply.replaceAll(".*?\"id\":\"(RA\\d+)\".*", "$1");
    }

    private String post(String path, String form) throws Exception {
        return AppTestSupport.postAsAccount(account, path, form);
    }

    /** RemitFragment: picks the recipient, types the amount; returns the screen with its fee and total. */
    private RemitFragment remitTo(String amount) throws Exception {
        RemitFragment remit = open(R.id.llSendAbroad, RemitFragment.class);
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
        AppTestSupport.slideOpen(screen.findViewById(R.id.splSlide));
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        AppTestSupport.enterTransactionPassword("remitpw");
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

    /**
     * The partner landing asks for the company list (then the payout countries) and the collection
     * options side by side, and either may come first: waits for the currencies and the collection-mode choices.
     */
    private static void waitForLanding(View landing) throws Exception {
        AppTestSupport.waitFor(() -> ((android.widget.Spinner) landing.findViewById(R.id.spToCurrency)).getAdapter() != null
                && ((AutoCompleteTextView) landing.findViewById(R.id.actColMode)).getAdapter() != null);
    }

    @Test
    public void walkthroughShowsTheFirstTimeAndLeadsToThePartnersLanding() throws Exception {
        WalkthroughPagerFragment walkthrough = open(R.id.llRemittance, WalkthroughPagerFragment.class);
        assertTrue(!Preference.getInstance(walkthrough.getActivity()).getWalkthroughFlag());
        // The app's theme has five pages, the button on to the landing on the last.
        ViewPager pages = walkthrough.getView().findViewById(R.id.viewPager);
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(4);
        idle();
        assertEquals(View.VISIBLE, walkthrough.getView().findViewById(R.id.btnGotIt).getVisibility());
        walkthrough.getView().findViewById(R.id.btnGotIt).performClick();
        // The landing's partner search is MultiRemitJobsTest's.
        AppTestSupport.waitFor(() -> top() instanceof MultiRemitLandingFragment && top().getView() != null);
        assertTrue(Preference.getInstance(walkthrough.getActivity()).getWalkthroughFlag());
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

        // The row opens the remittance's receipt: the amount with the backend's fee, paid to the recipient's bank account.
        rows(sent).performItemClick(first, 1, 0);
        AppTestSupport.waitFor(() -> top() instanceof ReceiptFragment && top().getView() != null);
        ListView receipt = top().getView().findViewById(R.id.listv);
        AppTestSupport.waitFor(() -> receipt.getAdapter() != null && receipt.getAdapter().getCount() > 0);
        assertEquals("KHR 507.00", text(receipt.getAdapter().getView(0, null, receipt), R.id.tvAmount));
        String paidTo = "";
        for (int i = 0; i < receipt.getAdapter().getCount(); i++) {
            if (receipt.getAdapter().getItemViewType(i) == com.obnomex.givb.loan.remittance.RemittanceAdapter.TYPE_RECIPIENT) {
                paidTo = text(receipt.getAdapter().getView(i, null, receipt), R.id.tvSection);
            }
        }
        assertTrue(paidTo, paidTo.contains("Somchai Dee") && paidTo.contains("******7890"));
    }

    private Fragment waitForTab(RemitStatusViewPagerFragment status, int tab) throws Exception {
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter a = (com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter)
                ((ViewPager) status.getView().findViewById(R.id.viewpager)).getAdapter();
        AppTestSupport.waitFor(() -> a.getPage(tab) != null && a.getPage(tab).getView() != null);
        return a.getPage(tab);
    }

    /** Taps the drop-down entry named name, as a tap in the list does: its text, then the form's listener. */
    private static void choose(AutoCompleteTextView field, String name) {
        ListAdapter a = field.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (name.equals(item instanceof SimpleData ? ((SimpleData) item).getName() : ((com.obnomex.givb.loan.model.bankattribute.Value) item).getValue())) {
                field.setText(name, false);
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** RemitFragment's "add new" tile opens AddRecipientFragment; the address of residence is picked on AddressFragment. */
    private AddRecipientFragment addRecipientLivingIn(String country) throws Exception {
        RemitFragment remit = open(R.id.llSendAbroad, RemitFragment.class);
        GridView recipients = remit.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> recipients.getAdapter() != null && recipients.getAdapter().getCount() > 0);
        // Tapped again while the recipient list is being rebuilt from the backend's answer (a tap then finds no entry).
        AppTestSupport.waitFor(() -> {
            if (top() instanceof AddRecipientFragment) return top().getView() != null;
            recipients.getAdapter().getView(0, null, recipients).findViewById(R.id.imgAvatar).performClick();
            return false;
        });
        AddRecipientFragment add = (AddRecipientFragment) top();
        settle();
        ((EditText) add.getView().findViewById(R.id.etFullName)).setText("Niran Chai");
        ((EditText) add.getView().findViewById(R.id.etMobileNo)).setText("812000111");
        add.getView().findViewById(R.id.etResidentialAddress).performClick();
        AppTestSupport.waitFor(() -> top() instanceof AddressFragment && top().getView() != null && !top().getView().findViewById(R.id.ld).isShown());
        View address = top().getView();
        // The country's only province and city are taken as they are.
        address.findViewById(R.id.etIDCountry).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if (((com.obnomex.givb.loan.model.countrylist.Result) countries.getAdapter().getItem(i)).getName().equals(country)) {
                countries.performItemClick(null, i, 0);
            }
        }
        ((EditText) address.findViewById(R.id.etIDAddress)).setText("9 Silom Rd");
        address.findViewById(R.id.btnDone).performClick();
        AppTestSupport.waitFor(() -> top() == add && add.getView().isShown());
        settle();
        View form = add.getView();
        AppTestSupport.waitFor(() -> ((AutoCompleteTextView) form.findViewById(R.id.actBank)).getAdapter() != null
                && ((AutoCompleteTextView) form.findViewById(R.id.actPurpose)).getAdapter() != null);
        return add;
    }

    @Test
    public void aNewRecipientIsSavedWithThePayoutCountrysAttributesAndChosenForSending() throws Exception {
        AddRecipientFragment add = addRecipientLivingIn("Thailand");
        View form = add.getView();
        AutoCompleteTextView bank = form.findViewById(R.id.actBank);
        // Bank transfer, the service's first payout mode, with the banks of Thailand.
        assertEquals("Bank transfer", text(form, R.id.actPaymentMode));
        choose(form.findViewById(R.id.actNationality), "Thai");
        choose(form.findViewById(R.id.actRelationship), "Friend");
        choose(form.findViewById(R.id.actPurpose), "Education");
        choose(bank, "City Bank TH");
        ((EditText) form.findViewById(R.id.etBankNo)).setText("123456789012");
        ((EditText) form.findViewById(R.id.etHolderName)).setText("Niran Chai");
        form.findViewById(R.id.btnAdd).performClick();
        AppTestSupport.waitFor(() -> top() instanceof RemitFragment && top().getView() != null && top().getView().isShown());

        String saved = post("/remittance_service/user/recipient/list", "");
        assertTrue(saved, saved.contains("\"nationality\":\"Thai\"") && saved.contains("\"relationship_to_sender_id\":\"2\"")
                && saved.contains("\"remittance_purpose\":\"Education\"") && saved.contains("TH002") && saved.contains("123456789012"));
        // The send screen now holds the new recipient, with its bank account (sending is the test above's).
        RemitFragment remit = (RemitFragment) top();
        AppTestSupport.waitFor(() -> "Niran".equals(text(remit.getView(), R.id.tvAlias)));
        assertEquals("City Bank TH 123456789012", text(remit.getView(), R.id.tvBankDetails));
    }

    /** The form sends nothing while a required drop-down is empty or the account number has not its bank's length. */
    @Test
    public void aNewRecipientNeedsItsRequiredFieldsAndTheBanksAccountNumberLength() throws Exception {
        AddRecipientFragment add = addRecipientLivingIn("Thailand");
        View form = add.getView();
        AutoCompleteTextView bank = form.findViewById(R.id.actBank);
        choose(form.findViewById(R.id.actRelationship), "Family");
        choose(form.findViewById(R.id.actPurpose), "Medical");
        choose(bank, "City Bank TH");
        ((EditText) form.findViewById(R.id.etBankNo)).setText("1234567890");
        ((EditText) form.findViewById(R.id.etHolderName)).setText("Niran Chai");
        form.findViewById(R.id.btnAdd).performClick();
        idle();
        assertEquals("12 " + add.getString(pasca.common.lib.R.string.characters_required), ((TextView) form.findViewById(R.id.etBankNo)).getError().toString());

        ((EditText) form.findViewById(R.id.etBankNo)).setText("123456789012");
        form.findViewById(R.id.btnAdd).performClick();
        idle();
        assertTrue(((TextView) form.findViewById(R.id.actNationality)).getError() != null);
        assertEquals(add, top());
        assertTrue(post("/remittance_service/user/recipient/list", "").contains("\"result\":[]"));
    }

    /**
     * Bank accounts, as the partner confirmation opens them: the recipient's details, edit, the
     * recipient's account list; a new account is checked by the backend against its bank's number
     * length, listed, and picked for the remittance.
     */
    @Test
    public void aBankAccountAddedForTheRecipientIsListedAndPickedForTheRemittance() throws Exception {
        account.balances.put("KH-KHR", new BigDecimal("1000000"));
        post("/remittance_service/user/recipient/add/v2", "full_name=Maria+Santos&alias=Maria&remittance_purpose=1,Family+support"
                + "&residing_country_code=PH&dialing_code=63&mobile_number=9171234567");
        Preference.getInstance(RuntimeEnvironment.getApplication()).setWalkthroughFlag(true);
        MultiRemitLandingFragment landing = open(R.id.llRemittance, MultiRemitLandingFragment.class);
        waitForLanding(landing.getView());
        ((EditText) landing.getView().findViewById(R.id.edtFromAmount)).setText("100000");
        landing.getView().findViewById(R.id.btnSearch).performClick();
        androidx.recyclerview.widget.RecyclerView partners = landing.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> partners.getAdapter() != null && partners.getChildCount() > 0);
        List<com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode> offers =
                ((com.obnomex.givb.loan.remittance_new.adapter.RemitPartnerAdapter) partners.getAdapter()).getCashOutPaymentModeArrayList();
        int bankTransfer = 0;
        while (!offers.get(bankTransfer).getPaymentCode().equals("BT1")) bankTransfer++;
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> rows = partners.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(partners, rows.getItemViewType(bankTransfer));
        rows.bindViewHolder(row, bankTransfer);
        row.itemView.findViewById(R.id.llRoot).performClick();
        idle();
        row.itemView.findViewById(R.id.llPay).performClick();
        AppTestSupport.waitFor(() -> top().getView() != null && top().getView().findViewById(R.id.gvReci) != null);
        GridView recipients = top().getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> recipients.getAdapter() != null && recipients.getAdapter().getCount() == 2);
        recipients.getAdapter().getView(1, null, recipients).findViewById(R.id.imgAvatar).performClick();
        AppTestSupport.waitFor(() -> top().getView() != null && top().getView().findViewById(R.id.llReciDetail) != null);
        Fragment confirm = top();
        confirm.getView().findViewById(R.id.llReciDetail).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEdit).performClick();
        AppTestSupport.waitFor(() -> top() instanceof BankAccountListFragment && top().getView() != null);
        ListView accounts = top().getView().findViewById(R.id.lv);
        AppTestSupport.waitFor(() -> accounts.getAdapter() != null && accounts.isShown());
        assertEquals(0, accounts.getAdapter().getCount());

        top().getView().findViewById(R.id.fabAddBankAccount).performClick();
        AppTestSupport.waitFor(() -> top() instanceof AddBankAccountFragment && top().getView() != null && !top().getView().findViewById(R.id.ld).isShown());
        View form = top().getView();
        form.findViewById(R.id.actBankName).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < banks.getAdapter().getCount(); i++) {
            if (((com.obnomex.givb.loan.model.bankattribute.Value) banks.getAdapter().getItem(i)).getValue().equals("City Bank PH")) banks.performItemClick(null, i, 0);
        }
        ((EditText) form.findViewById(R.id.etAccountHolderName)).setText("Maria Santos");
        ((EditText) form.findViewById(R.id.etAccountNo)).setText("1234567890");
        form.findViewById(R.id.btnSubmit).performClick();
        AppTestSupport.waitFor(() -> !lastAlert().isEmpty());
        assertEquals("An account number of City Bank PH has 12 digits", lastAlert());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) form.findViewById(R.id.etAccountNo)).setText("123456789012");
        form.findViewById(R.id.btnSubmit).performClick();

        AppTestSupport.waitFor(() -> top() instanceof BankAccountListFragment && top().getView() != null);
        ListView listed = top().getView().findViewById(R.id.lv);
        AppTestSupport.waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
        assertEquals("City Bank PH 123456789012", text(listed.getAdapter().getView(0, null, listed), R.id.tvRecipientNameAndAddressDetails));
        listed.performItemClick(null, 0, 0);
        // The list was left for the add form, so the pick opens the confirmation anew, with the account.
        AppTestSupport.waitFor(() -> top() != confirm && top() instanceof com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.MultiRemitConfirmFragment
                && top().getView() != null && text(top().getView(), R.id.tvBankDetails).equals("City Bank PH 123456789012"));
    }

    @Test
    public void statusListTabsPendingPopupAndMembership() throws Exception {
        String recipient = addRecipientInThailand();
        // A remittance requested and not yet paid (another session of the account asked for it).
        post("/remittance_service/user/remittance/request", "remittance_config_id=RS-TH&send_amount=200&recipient_id=" + recipient
                + "&collection_info=%7B%7D");
        RemitStatusViewPagerFragment status = openStatus();
        Fragment sent = waitForTab(status, 0);
        ListView list = rows(sent);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Somchai Dee", text(row, R.id.tvAlias));
        assertEquals(sent.getString(pasca.common.lib.R.string.slide_status_pending), text(row, R.id.tvStatus));
        row.findViewById(R.id.LLStatus).performClick();
        idle();
        Fragment popup = sent.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(popup instanceof RemittanceStatusPopupFragment);
        assertEquals(sent.getString(R.string.one_more_step_to_go),
                ((TextView) ((RemittanceStatusPopupFragment) popup).getDialog().findViewById(R.id.tvTitle)).getText().toString());
        // The receive tab has nothing: the user received no remittance.
        Fragment received = waitForTab(status, 1);
        AppTestSupport.waitFor(() -> text(received.getView(), R.id.tvNoData).equals(received.getString(pasca.common.lib.R.string.you_have_not_received_remittance)));

        ((ViewPager) status.getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        Fragment membership = waitForTab(status, 2);
        ListView members = membership.getView().findViewById(R.id.lv);
        AppTestSupport.waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        View member = members.getAdapter().getView(0, null, members);
        assertEquals("GIVB Remit", text(member, R.id.tv1));
        assertEquals("Status verified", text(member, R.id.tv3));
    }

    @Test
    public void cancellingAPendingRemittanceAsksForTheTransactionPasswordFirst() throws Exception {
        String recipient = addRecipientInThailand();
        post("/remittance_service/user/remittance/request", "remittance_config_id=RS-TH&send_amount=200&recipient_id=" + recipient
                + "&collection_info=%7B%7D");
        RemitStatusViewPagerFragment status = openStatus();
        Fragment sent = waitForTab(status, 0);
        ListView list = rows(sent);
        tapCancelOnTheFirstRow(list);
        // Without a valid transaction token the password is asked, and nothing is cancelled yet.
        MaterialDialog password = AppTestSupport.enterTransactionPassword("remitpw");
        AppTestSupport.waitFor(() -> !password.isShowing());
        for (int i = 0; i < 20; i++) idle();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog) || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(sent.getString(pasca.common.lib.R.string.slide_status_pending), text(list.getAdapter().getView(1, null, list), R.id.tvStatus));

        tapCancelOnTheFirstRowAndConfirm(list);
        AppTestSupport.waitFor(() -> text(list.getAdapter().getView(1, null, list), R.id.tvStatus).equals("Cancelled"));
        assertEquals(0, new BigDecimal("5000").compareTo(account.balances.get("KH-KHR")));
    }

    /** A cancel that the server refuses, the remittance having been cancelled from another session meanwhile, says why. */
    @Test
    public void aCancelTheServerRefusesShowsItsReason() throws Exception {
        String recipient = addRecipientInThailand();
        String id = post("/remittance_service/user/remittance/request", "remittance_config_id=RS-TH&send_amount=200&recipient_id=" + recipient
                + "&collection_info=%7B%7D").replaceAll(".*?\"id\":\"(RM\\d+)\".*", "$1");
        Fragment sent = waitForTab(openStatus(), 0);
        ListView list = rows(sent);
        tapCancelOnTheFirstRow(list);
        AppTestSupport.enterTransactionPassword("remitpw");
        AppTestSupport.waitFor(() -> !android.text.TextUtils.isEmpty(Preference.getInstance(list.getContext()).getInitialTransactionTokenStamp()));
        post("/remittance_service/user/remittance/cancel", "remittance_id=" + id);
        tapCancelOnTheFirstRowAndConfirm(list);
        AppTestSupport.waitFor(() -> lastAlert().equals("Only a pending remittance can be cancelled"));
    }

    @Test
    public void localTransferToANewRecipientShowsTheReceipt() throws Exception {
        State.Account sister = backend.state().addAccount("855", "8811" + (1000 + users), "pw", true);
        com.obnomex.givb.loan.remittance_local.RemitLocalFragment local = open(R.id.llLocalTransfer, com.obnomex.givb.loan.remittance_local.RemitLocalFragment.class);
        local.getView().findViewById(R.id.LLEnterPhone).performClick();
        AppTestSupport.waitFor(() -> top() instanceof com.obnomex.givb.loan.remittance_local.AddRecipientLocalFragment && top().getView() != null);
        settle();
        Field dialing = com.amberfog.countryflagsdemo.BaseFlagFragment.class.getDeclaredField("DialingCode");
        dialing.setAccessible(true);
        Fragment addScreen = top();
        AppTestSupport.waitFor(() -> { try { return dialing.get(addScreen) != null; } catch (Exception e) { return false; } });
        View add = top().getView();
        ((EditText) add.findViewById(R.id.etAlias)).setText("Sister");
        ((EditText) add.findViewById(R.id.etMobileNo)).setText(sister.phone);
        add.findViewById(R.id.btnAdd).performClick();
        // Back on the send screen (its transition timed), once the answered wallet payment mode is selected (it shows the balance).
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return top() == local && local.getView() != null && local.getView().isShown()
                    && text(local.getView(), R.id.tvBalance).startsWith(local.getString(pasca.common.lib.R.string.bal));
        });
        send300(local);
        assertEquals("You have successfully sent 300.00 KHR to Sister", text(local.getView(), R.id.tvSuccMess));
        assertEquals(0, new BigDecimal("4700").compareTo(account.balances.get("KH-KHR")));
        assertEquals(0, new BigDecimal("300").compareTo(sister.balances.get("KH-KHR")));

        local.getView().findViewById(R.id.btnReceipt).performClick();
        AppTestSupport.waitFor(() -> top() instanceof ReceiptFragment && top().getView() != null);
        ListView receipt = top().getView().findViewById(R.id.listv);
        AppTestSupport.waitFor(() -> receipt.getAdapter() != null && receipt.getAdapter().getCount() > 0);
        assertEquals("KHR 300.00", text(receipt.getAdapter().getView(0, null, receipt), R.id.tvAmount));

        // The recipient just paid is now among the recent recipients.
        com.obnomex.givb.loan.remittance_local.RemitLocalFragment again = open(R.id.llLocalTransfer, com.obnomex.givb.loan.remittance_local.RemitLocalFragment.class);
        GridView recent = again.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals("Sister", text(recent.getAdapter().getView(0, null, recent), R.id.tvName));
    }

    /** Local transfer's recent page: tapping its Edit label turns it to Done. */
    @Test
    public void theRecentPagesEditLabelTurnsToDoneWhenTapped() throws Exception {
        com.obnomex.givb.loan.remittance_local.RemitLocalFragment local = open(R.id.llLocalTransfer, com.obnomex.givb.loan.remittance_local.RemitLocalFragment.class);
        View page = null;
        for (Fragment f : local.getChildFragmentManager().getFragments())
            if (f instanceof com.obnomex.givb.loan.remittance_local.RecentFragment) page = f.getView();
        page.findViewById(R.id.LLEdit).performClick();
        assertEquals(local.getString(pasca.common.lib.R.string.done), text(page, R.id.tvMenuStatus));
    }

    /** The NETS error popup re-created by a rotation still shows its error, and its close icon closes it. */
    @Test
    public void aNetsErrorPopupRecreatedByARotationKeepsItsTextAndCloses() throws Exception {
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        NetsErrorPopupFragment popup = new NetsErrorPopupFragment();
        popup.setError_text("Authentication error\nER1004");
        popup.setActionListener(new com.obnomex.givb.loan.givb_interface.RemitPopupActionListener() {
            @Override public void onDismiss() { }
            @Override public void onPrimaryClick() { }
            @Override public void onSecondaryClick() { }
        });
        popup.show(host.get().getSupportFragmentManager(), "dialog");
        idle();
        host.recreate();
        idle();
        NetsErrorPopupFragment again = (NetsErrorPopupFragment) host.get().getSupportFragmentManager().findFragmentByTag("dialog");
        View shown = again.getDialog().getWindow().getDecorView();
        assertEquals("Authentication error\nER1004", text(shown, R.id.error));
        shown.findViewById(R.id.ivClose).performClick();
        idle();
        assertTrue(host.get().getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    /** A wallet receipt's image row is drawn with its two labels. */
    @Test
    public void aWalletReceiptsImageRowIsDrawn() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.obnomex.givb.model.RemittanceList image = new com.obnomex.givb.model.RemittanceList();
        image.setType(com.obnomex.givb.ui.home.remittance.RemittanceAdapter.TYPE_IMAGE);
        image.setDetailLeftSide("Sent");
        image.setDetailRightSide("Paid");
        View row = new com.obnomex.givb.ui.home.remittance.RemittanceAdapter(activity, new java.util.ArrayList<>(List.of(image)))
                .getView(0, null, new ListView(activity));
        assertEquals("Sent", text(row, R.id.tvLeftSide));
        assertEquals("Paid", text(row, R.id.tvRightSide));
    }

    /** Sends 300 from the local transfer's payment page, confirmed with the transaction password. */
    private static void send300(com.obnomex.givb.loan.remittance_local.RemitLocalFragment local) throws Exception {
        ((EditText) local.getView().findViewById(R.id.etFromAmount)).setText("300");
        idle();
        AppTestSupport.slideOpen(local.getView().findViewById(R.id.splSlide));
        idle();
        AppTestSupport.enterTransactionPassword("remitpw");
        AppTestSupport.waitFor(() -> text(local.getView(), R.id.tvSuccMess).startsWith("You have"));
    }

    /** The phone's contacts (a stand-in provider): two users of the app, one written with the trunk zero, one with +855, and one who is not. */
    public static class PhoneBook extends com.obnomex.givb.loan.LoanCoreTest.PhoneContacts {
        @Override protected Object[][] rows() {
            return new Object[][]{{"1", "Mum", "012 770 001"}, {"2", "Dad", "+855 12 770 002"}, {"3", "Somchai", "+66 81 000 0000"}};
        }
    }


    /**
     * Local transfer's Contact tab lists the phone's contacts that use the app by their contact names;
     * one is paid from there. Send abroad's recipient search then offers the phone's contacts and
     * the friends they matched.
     */
    @Test
    public void localTransferPaysAPhoneContactThatUsesTheApp() throws Exception {
        State.Account mum = backend.state().addAccount("855", "12770001", "pw", true);
        backend.state().addAccount("855", "12770002", "pw", true);
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        com.obnomex.givb.loan.remittance_local.RemitLocalFragment local = open(R.id.llLocalTransfer, com.obnomex.givb.loan.remittance_local.RemitLocalFragment.class);
        ((com.ogaclejapan.smarttablayout.SmartTabLayout) local.getView().findViewById(R.id.smarttab)).getTabAt(1).performClick();
        ListView contacts = local.getView().findViewById(R.id.lvContacts);
        AppTestSupport.waitFor(() -> contacts.isShown() && contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        assertEquals("Dad", text(contacts.getAdapter().getView(0, null, contacts), R.id.title));
        assertEquals("Mum", text(contacts.getAdapter().getView(1, null, contacts), R.id.title));

        contacts.performItemClick(null, 1, 1);
        AppTestSupport.waitFor(() -> text(local.getView(), R.id.tvBalance).startsWith(local.getString(pasca.common.lib.R.string.bal)));
        assertEquals("Mum", text(local.getView(), R.id.tvAlias));
        assertEquals("+855 12770001", text(local.getView(), R.id.tvBankDetails));
        send300(local);
        assertEquals(0, new BigDecimal("4700").compareTo(account.balances.get("KH-KHR")));
        assertEquals(0, new BigDecimal("300").compareTo(mum.balances.get("KH-KHR")));

        AutoCompleteTextView search = open(R.id.llSendAbroad, RemitFragment.class).getView().findViewById(R.id.actFilter);
        java.util.Set<String> offered = new java.util.HashSet<>();
        AppTestSupport.waitFor(() -> {
            search.setText("1277");
            idle();
            for (int i = 0; i < search.getAdapter().getCount(); i++) offered.add(((com.obnomex.givb.loan.model.recipientlist.Recipient) search.getAdapter().getItem(i)).getAlias());
            return offered.containsAll(List.of("Mum", "Dad", "User 12770001", "User 12770002"));
        });
    }

    @Test
    public void amountAboveTheLimitOrTheBalanceIsRefusedWithTheBackendsMessage() throws Exception {
        addRecipientInThailand();
        RemitFragment remit = remitTo("998");
        slideConfirmAndOtp(remit.getView());
        AppTestSupport.waitFor(() -> !lastAlert().isEmpty());
        assertEquals("The amount must be between 5 and 995", lastAlert());

        // Within the limit but, with the fee, above the balance (the screen checks the balance the app read at login, 5000).
        account.balances.put("KH-KHR", new BigDecimal("1000"));
        remit = remitTo("990");
        slideConfirmAndOtp(remit.getView());
        AppTestSupport.waitFor(() -> lastAlert().equals("Insufficient balance"));
        assertEquals(0, new BigDecimal("1000").compareTo(account.balances.get("KH-KHR")));
    }
}
