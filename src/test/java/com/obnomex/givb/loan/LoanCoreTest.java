package com.obnomex.givb.loan;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.invest.InvestPaymentFragment;
import com.obnomex.givb.loan.invest.ListingFragment;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.backend.InvestHandler;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.chat.DBManager;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.constant.CacheKey;
import com.obnomex.givb.loan.groupbuy.GroupBuyDetailsFragment;
import com.obnomex.givb.loan.groupbuy.GroupBuyListingFragment;
import com.obnomex.givb.loan.groupbuy.GroupBuyPaymentFragment;
import com.obnomex.givb.loan.groupbuy.PurchaseOptionsFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.service.MatchContactsWithDatabase;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pasca.common.lib.helper.HTTPRetroFitTask;
import stubs.backend.Backend;
import stubs.backend.LoanCoreHandler;
import stubs.backend.State;

/** Loan module core: the wallet and profile jobs, contacts matched with the local contact table. */
@RunWith(RobolectricTestRunner.class)
public class LoanCoreTest {

    private static Backend backend;
    private static State.Account account, friend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        account = backend.state().addAccount("855", "31111111", "secret3", true);
        account.balances.put("KH-KHR", new BigDecimal("42000"));
        friend = backend.state().addAccount("855", "32345678", "secret4", true);
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    private static MainActivity startLoggedIn() throws Exception {
        return startLoggedIn(account, "secret3");
    }

    private static MainActivity startLoggedIn(State.Account account, String password) throws Exception {
        MainActivity activity = launchApp();
        submitLogin(activity, account.phone, password);
        waitFor(() -> {
            Fragment f = currentScreen(activity);
            // A user without a profile is shown the set-up guide first, and leaves it.
            if (f instanceof SetUpGuideFragment && f.getView() != null) f.getView().findViewById(R.id.tbIcLeft).performClick();
            return f instanceof MainFragment;
        });
        return activity;
    }

    @Test
    public void theLoanTileOpensTheLoanPagerWhichKeepsTheLoanProfileAndAttributes() throws Exception {
        SuperMainActivity loan = openLoanModule(startLoggedIn(), R.id.llLoan);
        waitFor(() -> loanScreen(loan) instanceof LoanMainViewPagerFragment && loanScreen(loan).getView() != null);
        ViewPager pager = loanScreen(loan).getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("My loan", pager.getAdapter().getPageTitle(1).toString());
        Preference p = Preference.getInstance(loan);
        waitFor(() -> p.getLoanProfile() != null && p.getLoanCommonAttributeALl() != null);
        assertEquals(account.id, p.getLoanProfile().getResult().getId());
        assertEquals("Male", p.getLoanCommonAttributeALl().getResult().get(0).getList().getNone().get(0).getValue());
    }

    /** A closed loan module is taken off the event bus, which would otherwise keep it and deliver to it. */
    @Test
    public void aClosedLoanModuleLeavesTheEventBus() throws Exception {
        MainActivity main = startLoggedIn();
        waitUntilHomeHasKeptItsLists(main);
        main.findViewById(R.id.llLoan).performClick();
        ActivityController<SuperMainActivity> loan = Robolectric.buildActivity(SuperMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> loanScreen(loan.get()) instanceof LoanMainViewPagerFragment);
        assertTrue(EventBus.getDefault().isRegistered(loan.get()));
        loan.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(loan.get()));
    }

    /** Home queues the wallet and payment-mode jobs on the JobManager when it shows; the loan module's screens read what they keep. */
    @Test
    public void theWalletAndPaymentModeJobsKeepWhatTheBackendHolds() throws Exception {
        MainActivity main = startLoggedIn();
        Preference p = Preference.getInstance(main);
        waitFor(() -> p.getEwalletBalance() != null
                && new HTTPRetroFitTask() { }.getCache(main, "getPaymentModeList") != null);
        assertEquals("KH-KHR", p.getEwalletBalance().getResult().get(0).getCountryCurrencyCode());
        assertEquals(42000, p.getEwalletBalance().getResult().get(0).getBalance(), 0);
        assertTrue(new HTTPRetroFitTask() { }.getCache(main, "getPaymentModeList").content.contains("EWA"));
    }

    private static View view(SuperMainActivity loan, int id) {
        return loanScreen(loan).getView().findViewById(id);
    }

    private static boolean on(SuperMainActivity loan, Class<?> screen) {
        return screen.isInstance(loanScreen(loan)) && loanScreen(loan).getView() != null;
    }

    /**
     * The group-buy payment applies the user's first group-buy promotion; in the promo dialog a
     * code on offer is claimed and lists with it, an expired or unknown one shows the server's word.
     */
    @Test
    public void promotionsForGroupBuyAreListedAndAppliedAndACodeIsClaimedInTheDialog() throws Exception {
        LoanCoreHandler h = LoanCoreHandler.of(backend.state());
        h.promoCodes.put("REMIT3", Map.of("amount", "3", "transaction_type", "remittance", "currency", "KHR", "expiry_at", "2099-12-31"));
        h.promoCodes.put("DEAL5", Map.of("amount", "5000", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2099-12-31"));
        h.promoCodes.put("OLD1", Map.of("amount", "1", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2020-01-31"));
        h.claim(friend, "DEAL5");
        h.claim(account, "REMIT3");

        MainActivity main = startLoggedIn();
        SuperMainActivity loan = openLoanModule(main, R.id.llGroupBuy);
        waitFor(() -> on(loan, GroupBuyListingFragment.class) && ((GridView) view(loan, R.id.gv)).getCount() > 0);
        ((GridView) view(loan, R.id.gv)).performItemClick(null, 0, 0);
        // The product's picture opens in the photo viewer once the details have come (the name's
        // placeholder text shows before that), and back returns to the product.
        waitFor(() -> on(loan, GroupBuyDetailsFragment.class) && view(loan, R.id.ivProduct).hasOnClickListeners());
        view(loan, R.id.ivProduct).performClick();
        waitFor(() -> on(loan, PhotoViewerFragment.class));
        loan.onBackPressed();
        // Back on the product, Buy leads on to the payment screen.
        TextView promo = promotionOnThePaymentScreen(loan);
        waitFor(() -> promo.getText().toString().equals(loan.getString(pasca.common.lib.R.string.enter_promo_code)));

        view(loan, R.id.llPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.etPromoCode);
        TextView message = dialog.findViewById(R.id.tvMessage);
        dialog.findViewById(R.id.btnAdd).performClick();
        code.setText("old1");
        dialog.findViewById(R.id.btnAdd).performClick();
        waitFor(() -> message.isShown() && message.getText().toString().equals("This promo code has expired"));
        code.setText("deal5");
        dialog.findViewById(R.id.btnAdd).performClick();
        waitFor(() -> promo.getText().toString().startsWith("DEAL5 ("));
        ListView list = dialog.findViewById(R.id.lvCoupon);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("DEAL5", ((TextView) row.findViewById(R.id.tvPromoCode)).getText().toString());
        assertEquals(2, h.promotions.get(account.id).size());
    }

    @Test
    public void aCodeAddedAfterRemovingTheAppliedPromotionIsApplied() throws Exception {
        LoanCoreHandler h = LoanCoreHandler.of(backend.state());
        h.promoCodes.put("DEAL9", Map.of("amount", "1000", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2099-12-31"));
        h.promoCodes.put("DEAL8", Map.of("amount", "800", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2099-12-31"));
        State.Account buyer = backend.state().addAccount("855", "36660101", "secret6", true);
        buyer.balances.put("KH-KHR", new BigDecimal("42000"));
        h.claim(buyer, "DEAL9");

        SuperMainActivity loan = openLoanModule(startLoggedIn(buyer, "secret6"), R.id.llGroupBuy);
        waitFor(() -> on(loan, GroupBuyListingFragment.class) && ((GridView) view(loan, R.id.gv)).getCount() > 0);
        ((GridView) view(loan, R.id.gv)).performItemClick(null, 0, 0);
        TextView promo = promotionOnThePaymentScreen(loan);
        waitFor(() -> promo.getText().toString().startsWith("DEAL9 ("));
        // The user removes it, then adds a code: the promotions apply again.
        view(loan, R.id.imgPromo).performClick();
        assertEquals(loan.getString(pasca.common.lib.R.string.enter_promo_code), promo.getText().toString());
        view(loan, R.id.llPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAdd).performClick();
        ((EditText) dialog.findViewById(R.id.etPromoCode)).setText("deal8");
        dialog.findViewById(R.id.btnAdd).performClick();
        waitFor(() -> promo.getText().toString().startsWith("DEAL9 ("));
    }

    /** A code typed in the promo dialog and sent with the keyboard's Done key is applied. */
    @Test
    public void aPromoCodeSentWithTheKeyboardsDoneKeyIsApplied() throws Exception {
        LoanCoreHandler.of(backend.state()).promoCodes.put("DEAL7", Map.of("amount", "700", "transaction_type", "merchant", "currency", "KHR", "expiry_at", "2099-12-31"));
        State.Account buyer = backend.state().addAccount("855", "36660102", "secret6", true);
        buyer.balances.put("KH-KHR", new BigDecimal("42000"));
        SuperMainActivity loan = openLoanModule(startLoggedIn(buyer, "secret6"), R.id.llGroupBuy);
        waitFor(() -> on(loan, GroupBuyListingFragment.class) && ((GridView) view(loan, R.id.gv)).getCount() > 0);
        ((GridView) view(loan, R.id.gv)).performItemClick(null, 0, 0);
        TextView promo = promotionOnThePaymentScreen(loan);
        waitFor(() -> promo.getText().toString().equals(loan.getString(pasca.common.lib.R.string.enter_promo_code)));
        view(loan, R.id.llPromoCode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAdd).performClick();
        EditText code = dialog.findViewById(R.id.etPromoCode);
        code.setText("deal7");
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        code.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        waitFor(() -> promo.getText().toString().startsWith("DEAL7 ("));
    }

    /** A camera photo: the camera app writes the picture into the file it was handed and answers OK. */
    /** From a group-buy product's details: Buy once they have come, proceed with the options chosen, and the payment screen's promotion row. */
    private static TextView promotionOnThePaymentScreen(SuperMainActivity loan) throws Exception {
        waitFor(() -> on(loan, GroupBuyDetailsFragment.class) && view(loan, R.id.btnBuyItem).hasOnClickListeners());
        view(loan, R.id.btnBuyItem).performClick();
        waitFor(() -> on(loan, PurchaseOptionsFragment.class) && ((ListView) view(loan, R.id.elv)).getAdapter() != null);
        view(loan, R.id.LLProceedPayment).performClick();
        waitFor(() -> on(loan, GroupBuyPaymentFragment.class) && ((Spinner) view(loan, R.id.spPaymentMode)).getAdapter() != null);
        return (TextView) view(loan, R.id.tvPromo);
    }

    private static void takePhoto(SuperMainActivity loan, View button) throws Exception {
        button.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(loan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        String file = loan.getSharedPreferences("pl.aprilapps.easyphotopicker", 0).getString("last_camera_photo", null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(loan).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps an address field and picks the named place from the list that pops up. */
    private static void pick(View field, String name) throws Exception {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object place = lv.getAdapter().getItem(i);
            String n = place instanceof ProvinceList ? ((ProvinceList) place).getName() : place instanceof CityList
                    ? ((CityList) place).getName() : ((com.obnomex.givb.loan.model.countrylist.Result) place).getName();
            if (n.equals(name)) lv.performItemClick(null, i, 0);
        }
    }

    /**
     * An investor without a profile must pass KYC first: the details, the address of residence and
     * three camera photos (each uploaded) are confirmed and sent; the backend keeps them, pending.
     */
    @Test
    public void kycDetailsAndPhotosAreUploadedConfirmedAndSent() throws Exception {
        State.Account user = backend.state().addAccount("855", "35550101", "secret5", false);
        user.balances.put("KH-USD", new BigDecimal("1000"));
        InvestHandler.Loan project = InvestHandler.of(backend.state()).addLoan("Pig farm for Dara", 500, 0, 4, 1.2);
        MainActivity main = startLoggedIn(user, "secret5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SuperMainActivity loan = openLoanModule(main, R.id.llInvest);
        InvestMainFragment invest = waitForTop(loanHomeTab(loan), InvestMainFragment.class);
        waitFor(() -> ((FragmentPagerItemAdapter) invest.getViewPager().getAdapter()).getPage(0) instanceof ListingFragment);
        RecyclerView rv = ((FragmentPagerItemAdapter) invest.getViewPager().getAdapter()).getPage(0).getView().findViewById(R.id.erv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> items = rv.getAdapter();
        for (int i = 0; i < items.getItemCount(); i++) {
            RecyclerView.ViewHolder h = items.onCreateViewHolder(rv, items.getItemViewType(i));
            items.onBindViewHolder(h, i);
            if (project.alias.equalsIgnoreCase(((TextView) h.itemView.findViewById(R.id.tvloaName)).getText().toString()))
                h.itemView.findViewById(R.id.btnInvest).performClick();
        }
        waitFor(() -> on(loan, InvestPaymentFragment.class) && ((Spinner) view(loan, R.id.spPaymentMode)).getAdapter() != null);
        slideOpen(view(loan, R.id.splSlide));
        idleMainLooper();
        enterTransactionPassword("secret5");
        // The address picker takes the province and city lists that the KYC screen loaded.
        waitFor(() -> on(loan, KYCVerificationFragment.class)
                && com.obnomex.givb.loan.help.Preference.getInstance(loan).getProvinceList() != null
                && com.obnomex.givb.loan.help.Preference.getInstance(loan).getCityList() != null);

        view(loan, R.id.etIDAddress).performClick();
        waitFor(() -> on(loan, AddressFragment.class) && !view(loan, R.id.ld).isShown());
        pick(view(loan, R.id.etIDCountry), "Cambodia");
        pick(view(loan, R.id.etIDProvince), "Battambang");
        pick(view(loan, R.id.etIDCity), "Sangkae");
        ((EditText) view(loan, R.id.etIDAddress)).setText("12 Street 3");
        ((EditText) view(loan, R.id.etIDPostalcode)).setText("02000");
        view(loan, R.id.btnDone).performClick();
        waitFor(() -> on(loan, KYCVerificationFragment.class));
        assertEquals("12 Street 3, Battambang, Sangkae, Cambodia 02000", ((EditText) view(loan, R.id.etIDAddress)).getText().toString());

        String[][] fields = {{"etFullName", "Dara Sok"}, {"etDOB", "1990-03-07"}, {"etGender", "m"}, {"etIDNumber", "n0123"},
                {"etIssueDate", "2015-01-02"}, {"etValidUntil", "2030-01-01"}};
        for (String[] field : fields) ((EditText) view(loan, R.id.class.getField(field[0]).getInt(null))).setText(field[1]);
        view(loan, R.id.btnNext).performClick();   // no photos yet
        assertEquals(loan.getString(R.string.kyc_photos_required),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        int[] photos = {R.id.btnViewIDFront, R.id.btnViewIDBack, R.id.btnViewFace};
        for (int i = 0; i < photos.length; i++) {
            takePhoto(loan, view(loan, photos[i]));
            int uploaded = i + 1;
            waitFor(() -> LoanCoreHandler.of(backend.state()).kycPhotos.getOrDefault(user.id, Map.of()).size() == uploaded);
        }
        waitFor(() -> {
            if (!on(loan, NewConfirmKYCVerificationFragment.class)) view(loan, R.id.btnNext).performClick();
            return on(loan, NewConfirmKYCVerificationFragment.class);
        });
        assertEquals("N0123", ((EditText) view(loan, R.id.etWorkPermit)).getText().toString());
        assertEquals("07 Mar 1990", ((EditText) view(loan, R.id.etDOB)).getText().toString());
        view(loan, R.id.btnSubmit).performClick();
        waitFor(() -> "pending".equals(user.profile.get("user_status")));
        assertEquals("Dara Sok", user.name);
        assertEquals("M", user.profile.get("gender"));
        assertEquals("KH-BTB-2", user.profile.get("city_code"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The phone's contacts (a stand-in provider): one is a user of the app, one is not. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /** Each contact's id, name and number. */
        protected Object[][] rows() {
            return new Object[][]{{"1", "Best Friend", "032 345 678"}, {"2", "Stranger", "+66 81 000 0000"}};
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows()) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsAreKeptPerAccountAndTheUsersAmongThemMatched() throws Exception {
        MainActivity activity = startLoggedIn();
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        Thread t = new Thread(() -> MatchContactsWithDatabase.getContacts(activity, "855", true));
        t.start();
        t.join(10_000);

        List<String> numbers = new ArrayList<>();
        for (Object o : new DBManager(activity).getAllContactAllOfIt()) numbers.add(((DBContact) o).getMobile_number());
        assertEquals(List.of("85532345678", "66810000000"), numbers);

        String cached = new HTTPRetroFitTask() { }.getCache(activity, CacheKey.RemitLocalFragment_getcontact).content;
        JsonArray matched = new JsonParser().parse(cached).getAsJsonObject().getAsJsonArray("result");
        assertEquals(1, matched.size());
        assertEquals(friend.id, matched.get(0).getAsJsonObject().get("recipient_user_profile_id").getAsString());
        assertEquals("Best Friend", matched.get(0).getAsJsonObject().get("recipient_alias").getAsString());

        UserInfoManager.getInstance(activity).saveAccountId("someone-else");
        assertTrue(new DBManager(activity).getAllContactAllOfIt().isEmpty());
    }
}
