package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.applidium.headerlistview.HeaderListView;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnomex.cambodia.R;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.PaymentList;
import com.obnomex.givb.topup.MyBalanceFragment;
import com.obnomex.givb.topup.TransactionReceiptFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;
import com.obnomex.givb.ui.me.LanguageFragment;
import com.obnomex.givb.ui.me.MeFragment;
import com.obnomex.givb.ui.me.SettingFragment;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.ui.history.ExchangeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Backend;
import stubs.backend.HistoryMeHandler;
import stubs.backend.State;

/** The history and me tabs and what the me tab opens: balance, settings, language, edit profile, my QR. */
@RunWith(RobolectricTestRunner.class)
public class HistoryMeTest {

    private static Backend backend;
    private State.Account account;
    private MainActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
        account = backend.state().addAccount("855", String.valueOf(40000000 + backend.state().accounts.size()), "pw4", true);
    }

    private Fragment current() {
        return currentScreen(activity);
    }

    /** Launches the app, logs in and opens a tab of the main screen from the bottom navigation. */
    private <T extends Fragment> T openTab(int tab, Class<T> page) throws Exception {
        activity = launchAndLogIn(account.phone, "pw4");
        waitUntilHomeHasKeptItsLists(activity);
        clickAndIdle(activity, tab);
        return page.cast(current().getChildFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get());
    }

    /** Opens the settings from the Me tab's setting tile. */
    private void openSettings() throws Exception {
        MeFragment me = openTab(R.id.tab_me, MeFragment.class);
        clickRow(me.getView().findViewById(R.id.gv), activity.getString(pasca.common.lib.R.string.setting));
        waitFor(() -> current() instanceof SettingFragment);
    }

    private static void clickRow(AbsListView lv, String title) {
        for (int i = 0; i < lv.getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (title.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the settings' Log out row and waits for the login screen, the session dropped. */
    private void logOutFromSettings() throws Exception {
        clickRow(current().getView().findViewById(R.id.lv), activity.getString(R.string.log_out));
        waitFor(() -> current() instanceof LoginFragment);
        assertFalse(UserInfoManager.getInstance(activity).isLogin());
    }

    @Test
    public void settingsLogOutReturnsToTheLoginScreen() throws Exception {
        openSettings();
        String token = UserInfoManager.getInstance(activity).getAccessToken();
        logOutFromSettings();
        assertEquals("", UserInfoManager.getInstance(activity).getUserProfileId());
        assertFalse(backend.state().tokens.containsKey(token));
    }

    @Test
    public void settingsLogOutWithNoAnswerStillReturnsToTheLoginScreen() throws Exception {
        openSettings();
        String base = Api.BASE_URL;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Api.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            logOutFromSettings();
        } finally {
            Api.BASE_URL = base;
        }
    }

    @Test
    public void aChosenLanguageIsKeptSentAndApplied() throws Exception {
        chooseLanguageAndCheck("Khmer", "KM-KH", "km");
    }

    @Test
    public void myanmarChosenFromTheLanguagesIsApplied() throws Exception {
        chooseLanguageAndCheck("Myanmar", "MY-MM", "my");
    }

    /** Picks the row from settings' language list; the code is sent and the language applied. */
    private void chooseLanguageAndCheck(String row, String code, String language) throws Exception {
        openSettings();
        clickRow(current().getView().findViewById(R.id.lv), activity.getString(R.string.language));
        waitFor(() -> current() instanceof LanguageFragment
                && ((ListView) current().getView().findViewById(R.id.lv)).getCount() == backend.state().countries.size());
        clickRow(current().getView().findViewById(R.id.lv), row);
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> code.equals(account.profile.get("language")));
        assertEquals(language, LanguageSetting.getLanguage(app).getLanguage());
        assertEquals(language, Preference.getInstance(app).getAppLanguage());
    }

    @Test
    public void editMyInfoUploadsTheAvatar() throws Exception {
        openTab(R.id.tab_me, MeFragment.class).getView().findViewById(R.id.ivEdit).performClick();
        waitFor(() -> current() instanceof SetUpProfileFragment);
        Fragment edit = current();
        assertTrue(edit.getArguments().getBoolean("edit_my_info"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit.getView().findViewById(R.id.ivAvatar).performClick();
        clickAndIdle(ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{5, 6, 7});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> account.profile.containsKey("profile_image_url"));
        Map<?, ?> ref = (Map<?, ?>) account.profile.get("profile_image_url");
        String url = (String) ((Map<?, ?>) ref.get("url")).get("s");
        waitFor(() -> url.equals(UserInfoManager.getInstance(activity).getAvatar()));
        // The avatar's address gives the photo the user picked.
        assertServesPhoto(url);
    }

    @Test
    public void meTabShowsTheProfileAndItsWalletTileOpensTheBalance() throws Exception {
        account.name = "Chan Sophea";
        account.profile.put("profile_image_url", State.imageRef("me.jpg", backend.baseUrl() + "/files/me.jpg"));
        MeFragment me = openTab(R.id.tab_me, MeFragment.class);
        TextView name = me.getView().findViewById(R.id.tvName);
        waitFor(() -> name.getText().toString().equals("Chan Sophea"));
        assertEquals(activity.getString(R.string.uppercase_id_, account.accountID),
                ((TextView) me.getView().findViewById(R.id.tvIdNumber)).getText().toString());
        assertEquals(backend.baseUrl() + "/files/me.jpg", glideUrl(me.getView().findViewById(R.id.ivProfile)));

        // The balance screen's list is TopUpTest's.
        clickRow(me.getView().findViewById(R.id.gv), activity.getString(R.string.my_wallet));
        waitFor(() -> current() instanceof MyBalanceFragment);
    }

    @Test
    public void myQrCodeCarriesTheProfileIdFromLogin() throws Exception {
        MeFragment me = openTab(R.id.tab_me, MeFragment.class);
        clickAndIdle(me.getView().findViewById(R.id.ivShowQrCode));
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("SLIDE" + account.id, new QRCodeReader().decode(image).getText());
    }

    /** The address Glide was given for the view. */
    static String glideUrl(ImageView view) throws Exception {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return ((GlideUrl) model.get(request)).toStringUrl();
    }

    /** The transaction types of the history's rows, as shown. */
    private static List<String> rows(ExchangeFragment history) {
        ListView lv = ((HeaderListView) history.getView().findViewWithTag("hlv")).getListView();
        List<String> types = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getCount(); i++) {
            TextView type = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvTypeTrnx);
            if (type != null) types.add(type.getText().toString());
        }
        return types;
    }

    @Test
    public void historyTabListsTheLastThreeMonthsAndABillOpensItsReceipt() throws Exception {
        account.balances.put("KH-USD", new BigDecimal("40"));
        Map<String, Object> bill = HistoryMeHandler.addTransaction(account, "BIL", "Bill payment", "KH-USD",
                new BigDecimal("-12.50"), "EDC 1001", LocalDateTime.now().minusDays(3));
        bill.put("bill_amount", "12.00");
        bill.put("fee", "0.50");
        bill.put("payment_code", "EWA");
        HistoryMeHandler.addTransaction(account, "EWL", "Top-Up", "KH-USD", new BigDecimal("50"), null, LocalDateTime.now().minusDays(1));
        HistoryMeHandler.addTransaction(account, "EWL", "Cash Out", "KH-USD", new BigDecimal("-5"), null, LocalDateTime.now().minusMonths(4));
        ExchangeFragment history = openTab(R.id.tab_history, ExchangeFragment.class);
        ListView lv = ((HeaderListView) history.getView().findViewWithTag("hlv")).getListView();
        // The tab lists the rows before home has kept the currencies, without amounts, and again
        // once it has: the receipt needs the row's currency.
        waitFor(() -> rows(history).equals(List.of("Top-Up", "Bill payment"))
                && textOf(lv.getAdapter().getView(2, null, lv), R.id.tvValue).equals("12.50"));
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        waitFor(() -> current() instanceof TransactionReceiptFragment);
        ListView receipt = current().getView().findViewById(R.id.lv);
        String payable = activity.getString(pasca.common.lib.R.string.total_payable);
        waitFor(() -> {
            for (int i = 0; receipt.getAdapter() != null && i < receipt.getCount(); i++) {
                PaymentList row = (PaymentList) receipt.getAdapter().getItem(i);
                if (payable.equals(row.getDetailLeftSide())) return row.getDetailRightSide().contains("12.50");
            }
            return false;
        });
    }

    @Test
    public void theFilterTypeNarrowsTheListAndAnEmptyRangeShowsTheEmptyState() throws Exception {
        HistoryMeHandler.addTransaction(account, "RMT", "Send Overseas", "KH-USD", new BigDecimal("-20"), "to Dara",
                LocalDateTime.now().minusDays(2));
        HistoryMeHandler.addTransaction(account, "EWL", "Top-Up", "KH-USD", new BigDecimal("50"), null, LocalDateTime.now().minusDays(1));
        ExchangeFragment history = openTab(R.id.tab_history, ExchangeFragment.class);
        waitFor(() -> rows(history).equals(List.of("Top-Up", "Send Overseas")));
        AutoCompleteTextView filter = history.getView().findViewById(R.id.actTrxFilter);
        filter.showDropDown();
        idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(2);
        waitFor(() -> rows(history).equals(List.of("Send Overseas")));

        pickDate(history.getView().findViewById(R.id.etDateFrom), 2020, 0, 1);
        // Each date asks for the list; the answer to the first must not come after the second's.
        waitUntilRequestsAreAnswered();
        pickDate(history.getView().findViewById(R.id.etDateTo), 2020, 0, 31);
        TextView noData = history.getView().findViewById(R.id.tvNoData);
        waitFor(() -> noData.getText().toString().equals(activity.getString(pasca.common.lib.R.string.you_have_no_trx_yet)));
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.LLNoData).getVisibility());
        assertEquals(View.GONE, history.getView().findViewWithTag("hlv").getVisibility());
    }

    @Test
    public void theNextPageLoadsWhenTheLastRowIsShown() throws Exception {
        for (int i = 1; i <= 12; i++) {
            HistoryMeHandler.addTransaction(account, "EWL", "Top-Up " + i, "KH-USD", BigDecimal.ONE, null, LocalDateTime.now().minusHours(i));
        }
        ExchangeFragment history = openTab(R.id.tab_history, ExchangeFragment.class);
        // rows() binds every row: binding the last one asks for the next page, as scrolling to it does.
        waitFor(() -> rows(history).size() == 12);
        assertEquals("Top-Up 1", rows(history).get(0));
        assertEquals("Top-Up 12", rows(history).get(11));
    }

    @Test
    public void aTransferOpensItsTransferReceiptAndALoanRowOpensNothing() throws Exception {
        State.Account payee = backend.state().addAccount("855", String.valueOf(40000000 + backend.state().accounts.size()), "pw5", true);
        payee.name = "Keo Mala";
        account.balances.put("KH-KHR", new BigDecimal("9000"));
        String request = post("/remittance_service/user/remittance/request",
                "payment_info={\"payment_code\":\"EWA\",\"country_currency_code\":\"KH-KHR\",\"amount\":\"2500\"}"
                        + "&collection_info={\"payment_code\":\"EWA\"}&recipient_accountID=" + payee.accountID);
        Matcher id = Pattern.compile("\"remittance\":\\{\"id\":\"(\\w+)\"").matcher(request);
        assertTrue(request, id.find());
        post("/remittance_service/user/remittance/complete", "remittance_id=" + id.group(1));
        HistoryMeHandler.addTransaction(account, "LOA", "Loan repayment", "KH-KHR", new BigDecimal("-100"), null,
                LocalDateTime.now().minusMinutes(5));

        ExchangeFragment history = openTab(R.id.tab_history, ExchangeFragment.class);
        waitFor(() -> rows(history).equals(List.of("transfer", "Loan repayment")));
        ListView lv = ((HeaderListView) history.getView().findViewWithTag("hlv")).getListView();
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        idleMainLooper();
        assertTrue(current() instanceof MainFragment);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        PayTest.assertReceipt(activity, "2,500", "Pay to", "Keo Mala");
    }

    /** A form post to the backend with this account's token; returns the reply's body. */
    private String post(String path, String form) throws Exception {
        return postAsAccount(account, path, form.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22"));
    }

    /** Touches a date field and picks the date in the picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
