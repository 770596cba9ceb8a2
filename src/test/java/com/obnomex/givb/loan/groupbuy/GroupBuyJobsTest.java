package com.obnomex.givb.loan.groupbuy;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.model.GroupBuyList;
import com.obnomex.givb.loan.model.groupbuylisting.Result;
import com.obnomex.givb.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubs.backend.Backend;
import stubs.backend.State;

/** Group buy from the launcher: home's group-buy tile, the listing, a campaign, buying it, scanning its QR, with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private SuperMainActivity a;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    /** Logs in, taps home's group-buy tile and opens the loan module it starts, on the listing. */
    @Before
    public void openGroupBuy() throws Exception {
        dropSingletons();
        String phone = "6300" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret6", true);
        account.balances.put("KH-KHR", new BigDecimal("100000"));
        MainActivity main = launchAndLogIn(phone, "secret6");
        a = openLoanModule(main, R.id.llGroupBuy);
        assertEquals("GROUP_BUY", a.getIntent().getStringExtra("TYPE"));
        waitFor(() -> on("GroupBuyListingFragment") && view(R.id.gv) != null
                && ((GridView) view(R.id.gv)).getCount() > 0);
    }

    private boolean on(String screen) {
        return loanScreen(a) != null && loanScreen(a).getClass().getSimpleName().equals(screen) && loanScreen(a).getView() != null;
    }

    private View view(int id) {
        return loanScreen(a).getView().findViewById(id);
    }

    private void slideToPay() throws Exception {
        slideOpen(view(R.id.splSlide));
    }

    /** Slides to pay, confirms with the password and waits for the receipt. */
    private void pay() throws Exception {
        slideToPay();
        enterTransactionPassword("secret6");
        waitFor(() -> on("ReceiptGroupBuyFragment") && ((ListView) view(R.id.listv)).getAdapter() != null);
    }

    /** Opens the listing's first product and its purchase options, as a user taps them. */
    private Result openPurchaseOptionsOfTheFirstProduct() throws Exception {
        Result first = (Result) ((GridView) view(R.id.gv)).getItemAtPosition(0);
        ((GridView) view(R.id.gv)).performItemClick(null, 0, 0);
        waitFor(() -> on("GroupBuyDetailsFragment") && first.getProduct().getName()
                .equals(((TextView) view(R.id.tvName)).getText().toString()));
        view(R.id.btnBuyItem).performClick();
        waitFor(() -> on("PurchaseOptionsFragment") && ((ListView) view(R.id.elv)).getAdapter() != null);
        return first;
    }

    /** Door delivery for the listing's first product, then the payment screen's shipping address row. */
    private void openShippingAddressForDoorDelivery() throws Exception {
        openPurchaseOptionsOfTheFirstProduct();
        ((ListView) view(R.id.elv)).performItemClick(null, 1, 1); // door delivery
        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment"));
        view(R.id.LLShippingAddressContainer).performClick();
    }

    /** The user's address book as the backend keeps it. */
    private java.util.List<java.util.Map<String, Object>> addressBook() {
        return stubs.backend.LoanCoreHandler.of(backend.state()).addresses.computeIfAbsent(account.id, k -> new java.util.ArrayList<>());
    }

    /** An address in Phnom Penh at the user's own number, as the address book keeps it. */
    private java.util.Map<String, Object> address(String name, String street) {
        return new java.util.HashMap<>(java.util.Map.of("id", name + account.phone, "name", name, "dialing_code", "855",
                "mobile_number", account.phone, "country_code", "KH", "province", "KH-PP", "city", "KH-PP-1",
                "address", street, "postal_code", "12000"));
    }

    /** In the address book's edit mode, opens its first address in the form. */
    private void editTheFirstAddress() throws Exception {
        view(R.id.tvEdit).performClick();
        ((ListView) view(R.id.lv)).performItemClick(null, 0, 0);
        waitFor(() -> on("AddressGroupBuyFragment"));
    }

    /** Touches a drop-down field of the address form and picks a row of the list it opens. */
    private void pick(int field, int row) {
        view(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(pasca.common.lib.R.id.lv);
        list.performItemClick(null, row, row);
    }

    @Test
    public void buyTheMostPopularCampaignFromTheWalletAndSeeTheReceipt() throws Exception {
        // Sort: the one option, most popular, is the listing's order.
        view(R.id.LLSort).performClick();
        MaterialDialog sort = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView options = (ListView) sort.getCustomView().findViewById(R.id.lv);
        options.getAdapter().getView(0, null, options).performClick();
        assertEquals(a.getString(pasca.common.lib.R.string.most_popular), ((TextView) view(R.id.tvSort)).getText().toString());
        assertTrue(!sort.isShowing());
        GridView gv = (GridView) view(R.id.gv);
        assertEquals(2, gv.getCount());
        Result first = (Result) gv.getItemAtPosition(0);
        assertTrue(Integer.parseInt(first.getCampaign().getQtySold())
                >= Integer.parseInt(((Result) gv.getItemAtPosition(1)).getCampaign().getQtySold()));
        gv.performItemClick(null, 0, 0);
        waitFor(() -> on("GroupBuyDetailsFragment") && first.getProduct().getName()
                .equals(((TextView) view(R.id.tvName)).getText().toString()));

        view(R.id.btnBuyItem).performClick();
        // The cheapest delivery mode (self collect) is chosen for the user.
        waitFor(() -> on("PurchaseOptionsFragment") && ((ListView) view(R.id.elv)).getAdapter() != null);
        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);

        pay();
        // The discounted price plus 10% GST, self collect is free.
        BigDecimal price = new BigDecimal(first.getCampaign().getDiscountedPrice());
        assertEquals(0, new BigDecimal("100000").subtract(price.multiply(new BigDecimal("1.1")))
                .compareTo(account.balances.get("KH-KHR")));
    }

    @Test
    public void deliverTwoToANewAddressAddedFromTheEmptyAddressBook() throws Exception {
        Result first = openPurchaseOptionsOfTheFirstProduct();
        ((ListView) view(R.id.elv)).performItemClick(null, 1, 1); // door delivery, after the free self collect
        view(R.id.ivPlusBtn).performClick();
        assertEquals("2", ((TextView) view(R.id.tvQuantity)).getText().toString());
        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);

        // Door delivery needs an address: without one the slide stops (the final balance shows nothing was charged).
        slideToPay();
        assertEquals(a.getString(pasca.common.lib.R.string.please_add_select_the_shipping_address), latestAlertMessage());
        // No address yet: the address book sends the user on to add one, to the user's own number.
        view(R.id.LLShippingAddressContainer).performClick();
        waitFor(() -> on("AddRecipientGroupBuyFragment")
                && account.phone.equals(((TextView) view(R.id.etMobileNo)).getText().toString()));
        ((EditText) view(R.id.etAlias)).setText("Sokha");
        view(R.id.btnAdd).performClick();
        waitFor(() -> on("AddressGroupBuyFragment")
                && "Cambodia".equals(((TextView) view(R.id.etIDCountry)).getText().toString()));
        pick(R.id.etIDProvince, 1); // Phnom Penh, after Battambang; its one city is then chosen
        ((EditText) view(R.id.etIDAddress)).setText("12 Street 310");
        ((EditText) view(R.id.etIDPostalcode)).setText("12000");
        view(R.id.LLSave).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment")
                && ((TextView) view(R.id.tvShippingDetails)).getText().toString().contains("12 Street 310"));
        // The book now lists it, with the names of its province and city; picking it returns here.
        view(R.id.LLShippingAddressContainer).performClick();
        waitFor(() -> on("AddressBookFragment") && ((ListView) view(R.id.lv)).getCount() == 1);
        ListView book = (ListView) view(R.id.lv);
        String shown = ((TextView) book.getAdapter().getView(0, null, book).findViewById(R.id.tvRecipientNameAndAddressDetails)).getText().toString();
        assertTrue(shown, shown.contains("Sokha") && shown.contains("Phnom Penh") && shown.contains("Daun Penh"));
        book.performItemClick(null, 0, 0);
        waitFor(() -> on("GroupBuyPaymentFragment")
                && ((TextView) view(R.id.tvShippingDetails)).getText().toString().contains("Daun Penh"));
        pay();
        // Two at the discounted price plus 10% GST, and the door delivery fee for each, once; the receipt's total says so.
        BigDecimal two = new BigDecimal(first.getCampaign().getDiscountedPrice()).multiply(new BigDecimal("2"));
        BigDecimal paid = two.multiply(new BigDecimal("1.1")).add(new BigDecimal("4000"));
        assertEquals(0, new BigDecimal("100000").subtract(paid).compareTo(account.balances.get("KH-KHR")));
        String total = ((GroupBuyList) ((ListView) view(R.id.listv)).getAdapter().getItem(0)).getAmount();
        assertTrue(total, total.replace(",", "").contains(paid.stripTrailingZeros().toPlainString()));
        // It ships to the address picked, as the book keeps it.
        ListView receipt = (ListView) view(R.id.listv);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < receipt.getAdapter().getCount(); i++) rows.append(((GroupBuyList) receipt.getAdapter().getItem(i)).getDetailLeftSide()).append('\n');
        assertTrue(rows.toString(), rows.toString().contains("Sokha\n+855 " + account.phone + "\n12 Street 310, Phnom Penh, Daun Penh, Cambodia 12000"));
    }

    @Test
    public void moreThanTheWalletHoldsOffersATopUpInsteadOfPaying() throws Exception {
        GridView gv = (GridView) view(R.id.gv);
        int rice = "Jasmine rice 50 kg".equals(((Result) gv.getItemAtPosition(0)).getProduct().getName()) ? 0 : 1;
        gv.performItemClick(null, rice, rice);
        waitFor(() -> on("GroupBuyDetailsFragment")
                && "Jasmine rice 50 kg".equals(((TextView) view(R.id.tvName)).getText().toString()));
        view(R.id.btnBuyItem).performClick();
        waitFor(() -> on("PurchaseOptionsFragment") && ((ListView) view(R.id.elv)).getAdapter() != null);
        view(R.id.ivPlusBtn).performClick();
        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);
        // Two bags with GST cost 198000, more than the 100000 in the wallet.
        slideToPay();
        assertEquals(a.getString(pasca.common.lib.R.string.oops_insuficient_funds_pls_topup),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, view(R.id.LLTopUp).getVisibility());
        assertEquals(0, new BigDecimal("100000").compareTo(account.balances.get("KH-KHR")));
    }

    @Test
    public void anAddressIsEditedAndAnotherDeletedFromTheAddressBook() throws Exception {
        java.util.List<java.util.Map<String, Object>> saved = addressBook();
        for (String n : new String[]{"Home", "Shop"}) {
            saved.add(address(n, n + " street"));
        }
        openShippingAddressForDoorDelivery();
        waitFor(() -> on("AddressBookFragment") && ((ListView) view(R.id.lv)).getCount() == 2);

        // Edit: tapping the first address opens it in the form; saving updates it.
        editTheFirstAddress();
        ((EditText) view(R.id.etIDAddress)).setText("7 Street 51");
        view(R.id.LLSave).performClick();
        waitFor(() -> on("AddressBookFragment") && ((ListView) view(R.id.lv)).getCount() == 2);
        assertEquals("7 Street 51", saved.get(0).get("address"));
        assertEquals("KH-PP-1", saved.get(0).get("city"));

        // Delete: the second address's delete control, confirmed.
        ListView book = (ListView) view(R.id.lv);
        book.getAdapter().getView(1, null, book).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> saved.size() == 1 && ((ListView) view(R.id.lv)).getCount() == 1);
        assertEquals("Home", saved.get(0).get("name"));
    }

    @Test
    public void aLongMobileNumberTypedWithALeadingZeroIsTakenWithoutTheZero() throws Exception {
        openShippingAddressForDoorDelivery();
        waitFor(() -> on("AddRecipientGroupBuyFragment")
                && account.phone.equals(((TextView) view(R.id.etMobileNo)).getText().toString()));
        ((EditText) view(R.id.etAlias)).setText("Dara");
        view(R.id.etMobileNo).requestFocus();
        ((EditText) view(R.id.etMobileNo)).setText("09612345678");
        view(R.id.etAlias).requestFocus();
        assertEquals("9612345678", ((TextView) view(R.id.etMobileNo)).getText().toString());
        view(R.id.btnAdd).performClick();
        waitFor(() -> on("AddressGroupBuyFragment"));
    }

    @Test
    public void editingAnAddressWhoseStreetHasACommaKeepsTheWholeStreet() throws Exception {
        java.util.List<java.util.Map<String, Object>> saved = addressBook();
        saved.add(address("Home", "12, Street 310"));
        openShippingAddressForDoorDelivery();
        waitFor(() -> on("AddressBookFragment") && ((ListView) view(R.id.lv)).getCount() == 1);
        editTheFirstAddress();
        assertEquals("12, Street 310", ((TextView) view(R.id.etIDAddress)).getText().toString());
        view(R.id.LLSave).performClick();
        waitFor(() -> on("AddressBookFragment"));
        assertEquals("12, Street 310", saved.get(0).get("address"));
    }

    /** In English the listing's rows show how many days each campaign has left. */
    @Test
    public void theListingShowsTheDaysACampaignHasLeft() throws Exception {
        GridView gv = (GridView) view(R.id.gv);
        Result first = (Result) gv.getItemAtPosition(0);
        View row = gv.getAdapter().getView(0, null, gv);
        String daysLeft = com.obnomex.givb.loan.help.Helper.get_count_of_days_left(first.getCampaign().getValidFrom(), first.getCampaign().getValidTo()).toString();
        assertTrue(daysLeft.endsWith(" days left"));
        assertEquals(daysLeft, ((TextView) row.findViewById(R.id.tvTimeLeft)).getText().toString());
    }

    @Test
    public void aWalletCurrencyMissingFromTheStoredListOpensAnEmptyListingWithoutACrash() throws Exception {
        com.obnomex.givb.loan.help.Preference preference = com.obnomex.givb.loan.help.Preference.getInstance(a);
        com.obnomex.givb.loan.model.countrycurrency.CountryCurrency currencies = preference.getCurrencyList();
        currencies.getResult().removeIf(c -> "KH-KHR".equals(c.getCode()));
        preference.saveCurrencyList(currencies);
        // What would end the app on the main thread (RxJava hands such errors to its handler).
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            GroupBuyListingFragment listing = new GroupBuyListingFragment();
            listing.setParentFrag(loanHomeTab(a));
            loanHomeTab(a).switchNextFarg(listing);
            long settled = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
        assertTrue(on("GroupBuyListingFragment") && ((GridView) view(R.id.gv)).getCount() == 0);
    }

    /** From the payment screen: card as the mode, slide (and the password unless given within 15 minutes); waits for the bank's page. */
    private com.obnomex.givb.billpayment.WebPaymentDialogFragment slideToTheBanksPage(boolean password) throws Exception {
        android.widget.Spinner modes = (android.widget.Spinner) view(R.id.spPaymentMode);
        modes.setSelection(1);
        modes.getOnItemSelectedListener().onItemSelected(modes, null, 1, 1);
        slideToPay();
        if (password) {
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            enterTransactionPassword("secret6");
        }
        androidx.fragment.app.FragmentManager screens = androidx.fragment.app.FragmentManager.findFragment(modes).getParentFragmentManager();
        waitFor(() -> screens.findFragmentByTag("dialog") != null);
        return (com.obnomex.givb.billpayment.WebPaymentDialogFragment) screens.findFragmentByTag("dialog");
    }

    /** The bank's page (the backend's stand-in) given the card number; answers where it then sends the browser. */
    private static String bankPage(com.obnomex.givb.billpayment.WebPaymentDialogFragment page, String card) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(page.getArguments().getString("url")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((page.getArguments().getString("params") + "&card_number=" + card).getBytes("UTF-8"));
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("result").getString("return_url");
    }

    @Test
    public void aDeclinedCardIsRefusedAndAnApprovedOneBuysWithoutTheWallet() throws Exception {
        openPurchaseOptionsOfTheFirstProduct();
        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);

        com.obnomex.givb.billpayment.WebPaymentDialogFragment page = slideToTheBanksPage(true);
        android.webkit.WebView wv = page.getDialog().findViewById(R.id.wv);
        android.webkit.WebViewClient client = shadowOf(wv).getWebViewClient();
        // The page's own steps pass through; its return address with a declined card is refused.
        client.shouldOverrideUrlLoading(wv, page.getArguments().getString("url") + "?step=otp");
        assertTrue(page.getDialog().isShowing());
        client.shouldOverrideUrlLoading(wv, bankPage(page, "4111 1111 1111 1112"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && on("PurchaseOptionsFragment"));
        assertEquals("The card payment was not approved", latestAlertMessage());

        view(R.id.LLProceedPayment).performClick();
        waitFor(() -> on("GroupBuyPaymentFragment") && ((android.widget.Spinner) view(R.id.spPaymentMode)).getAdapter() != null);
        com.obnomex.givb.billpayment.WebPaymentDialogFragment second = slideToTheBanksPage(false);
        wv = second.getDialog().findViewById(R.id.wv);
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, bankPage(second, "4111 1111 1111 1111"));
        waitFor(() -> on("ReceiptGroupBuyFragment") && ((ListView) view(R.id.listv)).getAdapter() != null);
        assertEquals(0, new BigDecimal("100000").compareTo(account.balances.get("KH-KHR")));
    }

    /** Hands the scanner stand-in a QR text, as the camera would (the listing's QR button opens the scanner). */
    private void scan(String text) throws Exception {
        if (!on("GroupBuyScanQRFragment")) view(R.id.ivQRCode).performClick();
        waitFor(() -> on("GroupBuyScanQRFragment"));
        ViewGroup scanner = (ViewGroup) loanScreen(a).getChildFragmentManager().findFragmentById(R.id.barcode).getView();
        for (int i = 0; i < scanner.getChildCount(); i++) {
            if (scanner.getChildAt(i) instanceof EditText) ((EditText) scanner.getChildAt(i)).setText(text);
        }
        for (int i = 0; i < scanner.getChildCount(); i++) {
            if (scanner.getChildAt(i) instanceof Button) scanner.getChildAt(i).performClick();
        }
    }

    @Test
    public void aScannedQrOpensItsCampaignAndAnEndedOrUnknownDealSaysSo() throws Exception {
        GridView gv = (GridView) view(R.id.gv);
        int seeds = "SEED10".equals(((Result) gv.getItemAtPosition(0)).getCampaign().getCampaignCode()) ? 0 : 1;
        String left = ((Result) gv.getItemAtPosition(seeds)).getCampaign().getQtyLeft();
        scan("https://deals.example/deal/NOPE");
        waitFor(() -> "Campaign not found".equals(ShadowToast.getTextOfLatestToast()));
        scan("https://deals.example/deal/HOE01");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ended = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(pasca.common.lib.R.string.this_deal_ended), shadowOf(ended).getMessage().toString());
        ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> on("GroupBuyListingFragment"));
        scan("https://deals.example/deal/SEED10");
        waitFor(() -> on("GroupBuyDetailsFragment")
                && "Vegetable seeds pack".equals(((TextView) view(R.id.tvName)).getText().toString()));
        // The quantity stops at what the deal has left.
        view(R.id.btnBuyItem).performClick();
        waitFor(() -> on("PurchaseOptionsFragment") && ((ListView) view(R.id.elv)).getAdapter() != null);
        for (int i = 0; i <= Integer.parseInt(left); i++) view(R.id.ivPlusBtn).performClick();
        assertEquals(left, ((TextView) view(R.id.tvQuantity)).getText().toString());
        assertEquals(a.getString(pasca.common.lib.R.string.purchase_limit_reached), ((TextView) view(R.id.tvQuantityLeft)).getText().toString());
    }
}
