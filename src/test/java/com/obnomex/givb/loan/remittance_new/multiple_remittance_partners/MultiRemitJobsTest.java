package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.obnomex.cambodia.R;
import com.applidium.headerlistview.HeaderListView;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.AddressFragment;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.multi_remittance.FilterOption;
import com.obnomex.givb.loan.remittance_new.AddRecipientMultiRemcoFragment;
import com.obnomex.givb.loan.remittance_new.FilterFragment;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;
import com.obnomex.givb.loan.remittance_new.RemitStatusViewPagerFragment;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;
import com.obnomex.givb.loan.remittance_new.adapter.RemitPartnerAdapter;
import com.obnomex.givb.loan.statics.superfragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Remittance through several partners, from the launcher: log in, home's remittance tile starts the
 * loan module (SuperMainActivity), which opens the partner landing (the walkthrough was seen before:
 * RemitJobsTest goes through it).
 */
@RunWith(RobolectricTestRunner.class)
public class MultiRemitJobsTest {

    private static Backend backend;
    private static int users;
    private State.Account account;
    private HomeTabFragment home;
    private MultiRemitLandingFragment landing;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openLanding() throws Exception {
        AppTestSupport.dropSingletons();
        String phone = "9300" + (1000 + users++);
        account = backend.state().addAccount("855", phone, "secret9", true);
        account.balances.put("KH-KHR", new BigDecimal("1000000"));
        Preference.getInstance(RuntimeEnvironment.getApplication()).setWalkthroughFlag(true);
        SuperMainActivity loan = AppTestSupport.openLoanModule(AppTestSupport.launchAndLogIn(phone, "secret9"), R.id.llRemittance);
        home = AppTestSupport.loanHomeTab(loan);
        landing = AppTestSupport.waitForTop(home, MultiRemitLandingFragment.class);
        // The company list (then the payout countries) and the collection options are asked for side
        // by side and either may come first: wait for the currencies and the collection-mode choices.
        AppTestSupport.waitFor(() -> ((android.widget.Spinner) landing.getView().findViewById(R.id.spToCurrency)).getAdapter() != null
                && ((android.widget.AutoCompleteTextView) landing.getView().findViewById(R.id.actColMode)).getAdapter() != null);
    }

    private Fragment top() {
        return home.getChildFragmentManager().findFragmentById(R.id.flHomeTab);
    }

    private RecyclerView partners() {
        return landing.getView().findViewById(R.id.recyclerView);
    }

    /** Types the amount to send to the Philippines (the first payout country) and searches. */
    private List<CashOutPaymentMode> search(String amount) throws Exception {
        View v = landing.getView();
        ((EditText) v.findViewById(R.id.edtFromAmount)).setText(amount);
        v.findViewById(R.id.btnSearch).performClick();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return ((RemitPartnerAdapter) rv.getAdapter()).getCashOutPaymentModeArrayList();
    }

    /** Taps a partner's row and its pay button: the recipient screen opens with the partner's recipients. */
    private SelectRecipientMultiRemcoFragment pick(int row) throws Exception {
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        rv.getChildAt(row).findViewById(R.id.llRoot).performClick();
        idle();
        rv.getChildAt(row).findViewById(R.id.llPay).performClick();
        AppTestSupport.waitFor(() -> top() instanceof SelectRecipientMultiRemcoFragment && top().getView() != null);
        return (SelectRecipientMultiRemcoFragment) top();
    }

    /** Slides to send, accepts the summary, types the password, then the texted OTP. */
    private void confirm() throws Exception {
        AppTestSupport.slideOpen(top().getView().findViewById(R.id.splSlide));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog summary = (MaterialDialog) ShadowDialog.getLatestDialog();
        summary.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != summary && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog password = AppTestSupport.enterTransactionPassword("secret9");
        AppTestSupport.waitFor(() -> backend.state().sentOtps.containsKey(account.key()) && ShadowDialog.getLatestDialog() != password
                && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog otp = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) otp.getView().findViewById(R.id.etOTP)).setText(backend.state().sentOtps.get(account.key()));
        otp.getView().findViewById(R.id.btnSubmit).performClick();
    }

    private String post(String path, String form) throws Exception {
        return AppTestSupport.postAsAccount(account, path, form);
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestProperty("x-authorization", backend.state().newToken(account));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Adds a recipient living in the Philippines to the account, as the add-recipient screen does. */
    private void addRecipient() throws Exception {
        post("/remittance_service/user/recipient/add/v2", "full_name=Maria+Santos&alias=Maria&remittance_purpose=1,Family+support"
                + "&residing_country_code=PH&dialing_code=63&mobile_number=9171234567");
    }

    /** Adds a recipient and opens the first partner's first payout mode: its recipient list holds "add new", then the recipient. */
    private SelectRecipientMultiRemcoFragment recipientList() throws Exception {
        addRecipient();
        search("100000");
        SelectRecipientMultiRemcoFragment select = pick(0);
        GridView grid = select.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        return select;
    }

    /** Picks the first partner's first payout mode and the recipient, and opens the confirmation. */
    private MultiRemitConfirmFragment pickPartnerAndRecipient() throws Exception {
        GridView grid = recipientList().getView().findViewById(R.id.gvReci);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgAvatar).performClick();
        AppTestSupport.waitFor(() -> top() instanceof MultiRemitConfirmFragment && top().getView() != null
                && ((android.widget.Spinner) top().getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        return (MultiRemitConfirmFragment) top();
    }

    @Test
    public void comparePartnersForAnAmountAndPickOne() throws Exception {
        List<CashOutPaymentMode> offers = search("100000");
        // Both partners' payout modes for the Philippines, each with the partner's rate and fee, the
        // least paid per peso received first: 5000 plus 1% at 0.0140 before 7000 flat at 0.0138.
        assertEquals(3, offers.size());
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        TextView fee = rv.getChildAt(0).findViewById(R.id.tvFEE);
        assertEquals("SP1", offers.get(0).getParentInfo().getServiceProviderId());
        assertEquals(0.0140, offers.get(0).getParentInfo().getDisplayRate(), 1e-9);
        assertEquals("SP2", offers.get(2).getParentInfo().getServiceProviderId());
        // The first row shows its partner's name, fee on this amount and rate.
        assertEquals("6000.00 KHR", fee.getText().toString());
        assertEquals("GIVB Remit", ((TextView) rv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("1.00 KHR : 0.01 PHP", ((TextView) rv.getChildAt(0).findViewById(R.id.tvExchangeRate)).getText().toString());
        // The filter screen narrows them: instant delivery leaves the cash pick-ups of both partners.
        landing.getView().findViewById(R.id.llFilter).performClick();
        AppTestSupport.waitFor(() -> top() instanceof FilterFragment && top().getView() != null && ((ListView) view(R.id.lv)).getAdapter() != null);
        ListView options = (ListView) view(R.id.lv);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if ("Instant".equals(((FilterOption) options.getAdapter().getItem(i)).getName())) options.performItemClick(null, i, 0);
        }
        view(R.id.btnApply).performClick();
        // Back on the comparison (a new view), which searches again with the filter.
        AppTestSupport.waitFor(() -> top() == landing && landing.getView() != null && partners().getAdapter() != null
                && ((RemitPartnerAdapter) partners().getAdapter()).getCashOutPaymentModeArrayList().size() == 2);
        AppTestSupport.waitUntilRequestsAreAnswered();
        for (CashOutPaymentMode o : ((RemitPartnerAdapter) partners().getAdapter()).getCashOutPaymentModeArrayList()) {
            assertEquals("CP1", o.getPaymentCode());
        }
        SelectRecipientMultiRemcoFragment select = pick(0);
        GridView grid = select.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
    }

    @Test
    public void chooseARecipientFromTheListAndSend() throws Exception {
        pickPartnerAndRecipient();
        confirm();
        AppTestSupport.waitFor(() -> top().getChildFragmentManager().findFragmentByTag("dialog") instanceof RemittanceStatusPopupFragment);
        Dialog receipt = ((RemittanceStatusPopupFragment) top().getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(top().getString(R.string.succes_e), ((TextView) receipt.findViewById(R.id.tvTitle)).getText().toString());
        // 100000 sent plus the partner's fee (5000 plus 1%) left the wallet.
        assertEquals(0, new BigDecimal("894000").compareTo(account.balances.get("KH-KHR")));
        // In the history with the other remittances (module RMT, whose rows open the receipt).
        assertEquals("RMT", account.transactions.get(account.transactions.size() - 1).get("module_code"));
        // "View status": the remittance with the partner is in the status list.
        receipt.findViewById(R.id.btnFindStore).performClick();
        AppTestSupport.waitFor(() -> top() instanceof RemitStatusViewPagerFragment && top().getView() != null);
        FragmentPagerItemAdapter tabs = (FragmentPagerItemAdapter) ((ViewPager) top().getView().findViewById(R.id.viewpager)).getAdapter();
        AppTestSupport.waitFor(() -> tabs.getPage(0) != null && tabs.getPage(0).getView() != null);
        ListView rows = ((HeaderListView) tabs.getPage(0).getView().findViewWithTag("hlv")).getListView();
        AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Maria Santos", ((TextView) row.findViewById(R.id.tvAlias)).getText().toString());
        assertEquals("Processing", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    /** Taps one of a picker's choices by name (the pickers open on a touch of their field). */
    private static void pick(View field, String name) throws Exception {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (name.equals(item.getClass().getMethod("getName").invoke(item))) lv.performItemClick(null, i, 0);
        }
    }

    private View view(int id) {
        return top().getView().findViewById(id);
    }

    /**
     * "Add new" on the partner's recipient list, then the contact screen's add button: the new
     * recipient's details, address in the payout country, the partner's attributes and the photo
     * picked (uploaded when picked) are saved by the backend, and the new recipient is chosen for
     * the confirmation.
     */
    @Test
    public void addARecipientWithThePartnersAttributesAndChooseIt() throws Exception {
        backend.state().addAccount("855", "12770001", "pw", true);
        Robolectric.setupContentProvider(com.obnomex.givb.loan.remittance_new.RemitJobsTest.PhoneBook.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        search("100000");
        GridView grid = pick(0).getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgAvatar).performClick();
        AppTestSupport.waitFor(() -> top() instanceof SelectContactMultiRemcoFragment && top().getView() != null);
        // The contact screen lists the phone's contacts that use the app, by their contact names.
        ListView contacts = (ListView) view(R.id.lvContacts);
        AppTestSupport.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 1);
        assertEquals("Mum", ((TextView) contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.title)).getText().toString());
        view(R.id.fabAddRecipient).performClick();
        AppTestSupport.waitFor(() -> top() instanceof AddRecipientMultiRemcoFragment && top().getView() != null && !view(R.id.ld).isShown());
        view(R.id.etResidentialAddress).performClick();
        AppTestSupport.waitFor(() -> top() instanceof AddressFragment && top().getView() != null && !view(R.id.ld).isShown());
        pick(view(R.id.etIDCountry), "Philippines");
        pick(view(R.id.etIDProvince), "Metro Manila");
        pick(view(R.id.etIDCity), "Makati");
        ((EditText) view(R.id.etIDAddress)).setText("5 Ayala Ave");
        view(R.id.btnDone).performClick();
        // Back on the form (a new view), its nationality and relationship pickers take a touch once
        // the screen has read its stored lists again.
        AppTestSupport.waitFor(() -> top() instanceof AddRecipientMultiRemcoFragment && top().getView() != null && view(R.id.actPurpose).isShown()
                && view(R.id.actNationality).getOnFocusChangeListener() != null && view(R.id.actRelationship).getOnFocusChangeListener() != null);
        ((EditText) view(R.id.etAlias)).setText("Jose");
        ((EditText) view(R.id.etFullName)).setText("Jose Reyes");
        pick(view(R.id.actNationality), "Filipino");
        pick(view(R.id.actRelationship), "Friend");
        AppTestSupport.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && !view(R.id.ld).isShown());
        pick(view(R.id.actPurpose), "Education");
        // A photo picked from the gallery is uploaded at once; its answer names the stored photo.
        SuperMainActivity loan = (SuperMainActivity) top().getActivity();
        shadowOf(loan.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        view(R.id.ivProfile).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(loan).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/recipient.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(loan.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(loan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Photo uploaded".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // A mobile number with the trunk zero is refused before anything is sent.
        ((EditText) view(R.id.etMobileNo)).setText("09175550000");
        view(R.id.btnAdd).performClick();
        assertEquals("Mobile No. cannot have leading zero", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) view(R.id.etMobileNo)).setText("9175550000");
        view(R.id.btnAdd).performClick();
        AppTestSupport.waitFor(() -> top() instanceof MultiRemitConfirmFragment && top().getView() != null
                && ((android.widget.Spinner) top().getView().findViewById(R.id.spPaymentMode)).getAdapter() != null);
        Map<String, Object> saved = new com.google.gson.Gson().fromJson(new com.google.gson.JsonParser().parse(
                get("/remittance_service/user/recipient/list/v2")).getAsJsonObject().getAsJsonArray("result").get(0), Map.class);
        assertEquals("Jose Reyes", saved.get("full_name"));
        assertEquals("PH", saved.get("residing_country_code"));
        assertEquals("63", saved.get("recipient_dialing_code"));
        assertEquals("Filipino", saved.get("nationality"));
        assertEquals("Friend", saved.get("relationship_to_sender"));
        assertEquals("Education", saved.get("remittance_purpose"));
        // Saved with the uploaded photo, which the list gives back with its address, where the photo is.
        Map<?, ?> photo = (Map<?, ?>) saved.get("photo_image_url");
        assertTrue(photo.get("name").toString().startsWith("recipient-" + account.id + "-"));
        AppTestSupport.assertServesPhoto(((Map<?, ?>) photo.get("url")).get("s").toString());
        // The confirmation holds the new recipient (sending is chooseARecipientFromTheListAndSend's).
        assertEquals("Jose", ((TextView) view(R.id.tvAlias)).getText().toString());
    }

    @Test
    public void noRecipientIsAddedBeyondTheAccountsLimit() throws Exception {
        for (int i = 0; i < 10; i++) addRecipient();
        search("100000");
        SelectRecipientMultiRemcoFragment select = pick(0);
        GridView grid = select.getView().findViewById(R.id.gvReci);
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 11);
        // The list and the recipient setting (the limit) are asked for side by side; either may come first.
        AppTestSupport.waitUntilRequestsAreAnswered();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgAvatar).performClick();
        idle();
        MaterialDialog popup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have reached your maximum recipient limit.", ((TextView) popup.getCustomView().findViewById(R.id.tvContent)).getText().toString());
        assertEquals(select, top());
    }

    /** In edit mode a tap on a recipient asks to remove it: once confirmed the backend drops it and the list keeps only "add new". */
    @Test
    public void aRecipientRemovedFromThePartnersListIsGone() throws Exception {
        SelectRecipientMultiRemcoFragment select = recipientList();
        GridView grid = select.getView().findViewById(R.id.gvReci);
        select.getView().findViewById(R.id.tvEdit).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgAvatar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(0, new com.google.gson.JsonParser().parse(get("/remittance_service/user/recipient/list/v2"))
                .getAsJsonObject().getAsJsonArray("result").size());
    }

    @Test
    public void anAmountOutsideThePartnersLimitsOrAFilterNoneMatchesGoesNoFurther() throws Exception {
        search("5000");
        RecyclerView rv = landing.getView().findViewById(R.id.recyclerView);
        rv.getChildAt(0).findViewById(R.id.llRoot).performClick();
        idle();
        rv.getChildAt(0).findViewById(R.id.llPay).performClick();
        idle();
        // The partners take 10000 to 4000000 KHR: the user is told so and stays on the comparison.
        assertEquals(landing.getString(pasca.common.lib.R.string.oops_please_send_from) + " 10000 KHR to 4000000 KHR",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(landing, top());
        landing.getFilterMultiRemit().setDelivery_time("[\"same_day\"]");
        landing.searchMultiRemco();
        TextView result = landing.getView().findViewById(R.id.tvResult);
        AppTestSupport.waitFor(() -> result.getText().toString().equals(landing.getString(pasca.common.lib.R.string.no_remittance_services_found)));
    }

    @Test
    public void aRefusedPaymentShowsTheBackendsMessage() throws Exception {
        pickPartnerAndRecipient();
        // The wallet was spent elsewhere since the app read its balance.
        account.balances.put("KH-KHR", new BigDecimal("50000"));
        confirm();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Insufficient balance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, new BigDecimal("50000").compareTo(account.balances.get("KH-KHR")));
    }
}
