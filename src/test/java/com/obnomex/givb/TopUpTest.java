package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applidium.headerlistview.HeaderListView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.topup.MyBalanceFragment;
import com.obnomex.givb.topup.TopUpModeFragment;
import com.obnomex.givb.topup.WebFragment;
import com.obnomex.givb.ui.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.Backend;
import stubs.backend.State;

/** My balance and top-up, from home's balance (LL1) and top-up tiles after login. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private static Backend backend;
    private static int nextPhone = 31000001;
    private State.Account account;
    private MainActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
        account = backend.state().addAccount("855", String.valueOf(nextPhone++), "secret", true);
        account.balances.put("KH-KHR", new BigDecimal("15000"));
        account.balances.put("KH-USD", new BigDecimal("12"));
        activity = launchAndLogIn(account.phone, "secret");
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) current().getView().findViewById(id);
    }

    private Fragment current() {
        return currentScreen(activity);
    }

    private boolean showing(String simpleName) {
        return current() != null && current().getClass().getSimpleName().equals(simpleName);
    }

    /** Home's top-up tile, then TopUpFragment's ATM tile (it waits for the channel and the bank attributes). */
    private void openAtmStepOne() throws Exception {
        tapHomeTile(activity, R.id.llTopUp);
        Fragment topUp = current();
        waitFor(() -> {
            try {
                return field(topUp, "toBankList") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        v(R.id.ll_atm).performClick();
        waitFor(() -> showing("ATMTransferStepOneFragment"));
    }

    /** The status link of the ATM transfer's first step: the bank transfer status list. */
    private void openStatusList() throws Exception {
        v(R.id.tvEdit).performClick();
        waitFor(() -> showing("BankTransferStatusFragment"));
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String rowText(View row) {
        StringBuilder sb = new StringBuilder();
        if (row instanceof TextView) sb.append(((TextView) row).getText()).append(' ');
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                View c = ((android.view.ViewGroup) row).getChildAt(i);
                if (c.getVisibility() == View.VISIBLE) sb.append(rowText(c));
            }
        }
        return sb.toString();
    }

    private String listText(ListView lv) {
        ListAdapter a = lv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) sb.append(rowText(a.getView(i, null, lv))).append('\n');
        return sb.toString();
    }

    private static void clickAlertOk() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        clickAndIdle(alert.getButton(DialogInterface.BUTTON_NEUTRAL));
    }

    /** Calls the stand-in backend as this account (as the back office or a second device would). */
    private JSONObject call(String method, String path, Map<String, String> form) throws Exception {
        String token = null;
        for (Map.Entry<String, State.Account> e : backend.state().tokens.entrySet()) {
            if (e.getValue() == account) token = e.getKey();
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + (get ? "?" + body : "")).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("x-authorization", token);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The ATM transfer's first step shows the bank's steps and leads to the bank transfer form. */
    private void openBankTransferForm() throws Exception {
        openAtmStepOne();
        String steps = listText(v(R.id.lv));
        assertTrue(steps, steps.contains("1000000") && steps.contains("ABA") && steps.contains("000123456"));
        v(R.id.btnSubmit).performClick();
        waitFor(() -> showing("BankTransferFragment"));
    }

    private void fillForm(String amount) {
        EditText amountField = v(R.id.etAmount);
        amountField.setText(amount);
        amountField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) v(R.id.etTrxID)).setText("TRX-778");
        AutoCompleteTextView from = v(R.id.etBank), to = v(R.id.etTransferTo);
        from.getOnItemClickListener().onItemClick(null, null, 0, 0);
        to.getOnItemClickListener().onItemClick(null, null, 1, 1);
    }

    /** The receipt field's photo source sheet: its gallery button. */
    private void chooseReceiptFromGallery() {
        v(R.id.LLReceipt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickAndIdle(sheet.findViewById(R.id.btnGallery));
    }

    private void attachReceiptPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseReceiptFromGallery();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = File.createTempFile("receipt", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> v(R.id.btnViewPhoto).getVisibility() == View.VISIBLE);
    }

    /** Sends a pending 20000 KHR top-up request for this account, as the bank transfer form does. */
    private String seedPendingRequest() throws Exception {
        File photo = File.createTempFile("receipt", ".jpg");
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/payment_service/user/self/payment/receipt/reference/upload").openConnection();
        String token = null;
        for (Map.Entry<String, State.Account> e : backend.state().tokens.entrySet()) {
            if (e.getValue() == account) token = e.getKey();
        }
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-authorization", token);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        c.getOutputStream().write(("--XyZ\r\nContent-Disposition: form-data; name=\"files\"; filename=\"r.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\nJPEG\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
        String image = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("result");
        JSONObject option = new JSONObject().put("bank_code", "ABA").put("bank_name", "ABA Bank").put("transfer_reference_number", "TRX-1")
                .put("date_of_transfer", "01-12-2026").put("to_bank_code", "WABA").put("to_bank_name", "ABA 000123456")
                .put("payment_mode_request_type", "atm").put("receipt_reference_image_name", image);
        JSONObject sent = call("POST", "/ewallet_service/user/self/ewallet/topup/request", Map.of("country_currency_code", "KH-KHR",
                "amount", "20000", "payment_info", new JSONObject().put("payment_code", "BT2").put("option", option).toString()));
        assertEquals(5500, sent.getInt("status_code"));
        return sent.getJSONObject("result").getString("request_token");
    }

    private String statusRows() {
        HeaderListView hlv = v(R.id.waveSwipeRefreshLayout).findViewWithTag("hlv");
        return listText(hlv.getListView());
    }

    @Test
    public void myBalanceListsTheWalletPerCurrency() throws Exception {
        tapHomeTile(activity, R.id.LL1);
        waitFor(() -> current() instanceof MyBalanceFragment);
        RecyclerView list = v(R.id.myBalanceList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String shown = rowText(list);
        assertTrue(shown, shown.contains("15000") && shown.contains("KH-KHR") && shown.contains("12") && shown.contains("KH-USD"));
    }

    /** The top-up screen lays out the wallet channel's payment modes as tiles. */
    @Test
    public void topUpModeScreenTilesTheChannelsPaymentModes() throws Exception {
        activity.setFragment(new TopUpModeFragment());
        waitFor(() -> showing("TopUpModeFragment") && ((GridView) v(R.id.gv)).getAdapter() != null);
        assertEquals(2, ((GridView) v(R.id.gv)).getAdapter().getCount());
    }

    /** A page on the wide web screen leaves the screen through the back function it is given. */
    @Test
    public void aWebPageLeavesTheWebScreenThroughItsHistoryBack() throws Exception {
        WebFragment web = new WebFragment();
        web.setType(WebFragment.LOAD_URL_2);
        web.setUrl("about:blank");
        activity.setFragment(web);
        waitFor(() -> showing("WebFragment") && web.getView() != null);
        Object history = shadowOf((WebView) web.getView().findViewById(R.id.wv)).getJavascriptInterface("history");
        java.lang.reflect.Method back = history.getClass().getMethod("back");
        // A WebView exposes to pages only the methods so marked, and calls them on its bridge thread.
        assertTrue(back.isAnnotationPresent(JavascriptInterface.class));
        Thread bridge = new Thread(() -> {
            try {
                back.invoke(history);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        waitFor(() -> !showing("WebFragment"));
    }

    @Test
    public void bankTransferTopUpIsRequestedWithReceiptAndPassword() throws Exception {
        openBankTransferForm();
        fillForm("50000");
        attachReceiptPhoto();
        clickAndIdle(v(R.id.btnSubmit));
        enterTransactionPassword("secret");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        clickAlertOk();
        waitFor(() -> showing("BankTransferStepThreeFragment"));
        JSONObject row = call("GET", "/payment_service/user/self/payment/request/list", Map.of("limit", "10", "page", "1"))
                .getJSONArray("result").getJSONObject(0);
        assertEquals("50000", row.getString("amount"));
        assertEquals("pending", row.getString("status"));
        assertEquals("ABA Bank", row.getString("bank_name"));
        assertEquals("ACLEDA 000654321", row.getString("to_bank_name"));
        assertEquals(new BigDecimal("15000"), account.balances.get("KH-KHR"));
    }

    @Test
    public void aReceiptFromTheGalleryWithStorageDeniedAtThePromptIsRefusedWithAMessage() throws Exception {
        openBankTransferForm();
        chooseReceiptFromGallery();
        // The user allows the camera but not the storage the prompt also asks for.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, 1, results.length, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idleMainLooper();
        assertEquals(activity.getString(R.string.no_permission_to_read_files), ShadowToast.getTextOfLatestToast());
        // The only screen started is the permission prompt: no gallery.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void anAmountOutsideTheChannelLimitsIsRefusedByTheForm() throws Exception {
        openBankTransferForm();
        attachReceiptPhoto();
        EditText amount = v(R.id.etAmount);
        TextView info = v(R.id.tvInfo);
        // Typed but not confirmed with the keyboard's done key: the amount stays unset and the
        // submit stops at the minimum check.
        amount.setText("50000");
        Dialog before = ShadowDialog.getLatestDialog();
        v(R.id.btnSubmit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(String.valueOf(amount.getError()), String.valueOf(amount.getError()).endsWith(" 10000.0"));
        // Confirmed amounts below the minimum or above the maximum are replaced by that limit.
        fillForm("5000");
        assertTrue(amount.getText() + " / " + info.getText(), amount.getText().toString().contains("10,000") && info.getText().toString().contains("10,000"));
        fillForm("2000000");
        assertTrue(amount.getText() + " / " + info.getText(), amount.getText().toString().contains("1,000,000") && info.getText().toString().contains("1,000,000"));
        assertEquals(0, call("GET", "/payment_service/user/self/payment/request/list", Map.of()).getJSONArray("result").length());
    }

    @Test
    public void statusListShowsTheRequestAndApprovalRaisesTheBalance() throws Exception {
        String requestToken = seedPendingRequest();
        waitUntilHomeHasKeptItsLists(activity);   // the status screen reads home's currencies
        openAtmStepOne();
        openStatusList();
        waitFor(() -> statusRows().contains("Pending"));
        assertTrue(statusRows(), statusRows().contains("20,000"));
        // The row names the request by the ID the backend gave it.
        String id = call("GET", "/payment_service/user/self/payment/request/list", Map.of()).getJSONArray("result").getJSONObject(0).getString("transactionID");
        assertTrue(statusRows(), statusRows().contains(activity.getString(pasca.common.lib.R.string.slide_request_id) + " " + id));

        JSONObject approved = call("POST", "/ewallet_service/admin/topup/approve", Map.of("request_token", requestToken));
        assertEquals(200, approved.getInt("status_code"));
        assertEquals(new BigDecimal("35000"), account.balances.get("KH-KHR"));
        activity.getSupportFragmentManager().popBackStackImmediate();
        openStatusList();
        waitFor(() -> statusRows().contains("Approved"));
        // The approved row opens its receipt, with the amount the backend's transaction detail gives.
        ListView lv = ((HeaderListView) v(R.id.waveSwipeRefreshLayout).findViewWithTag("hlv")).getListView();
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        waitFor(() -> showing("TransactionReceiptFragment") && ((ListView) v(R.id.lv)).getAdapter() != null);
        String receipt = listText(v(R.id.lv));
        assertTrue(receipt, receipt.contains("KHR 20,000.00") && receipt.contains("Total charges") && receipt.contains("KHR 0.00"));
    }

    @Test
    public void anEmptyStatusListShowsARequestSentSinceOnARefresh() throws Exception {
        waitUntilHomeHasKeptItsLists(activity);   // the status screen reads home's currencies
        openAtmStepOne();
        openStatusList();
        waitFor(() -> v(R.id.LLNoData).getVisibility() == View.VISIBLE);
        seedPendingRequest();
        SwipeRefreshLayout pull = v(R.id.waveSwipeRefreshLayout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> statusRows().contains("Pending"));
        assertEquals(View.VISIBLE, pull.findViewWithTag("hlv").getVisibility());
        assertEquals(View.GONE, v(R.id.LLNoData).getVisibility());
    }

    @Test
    public void aPendingRequestIsCancelledAfterThePassword() throws Exception {
        seedPendingRequest();
        waitUntilHomeHasKeptItsLists(activity);   // the status screen reads home's currencies
        openAtmStepOne();
        openStatusList();
        waitFor(() -> statusRows().contains("Pending"));
        HeaderListView hlv = v(R.id.waveSwipeRefreshLayout).findViewWithTag("hlv");
        ListView lv = hlv.getListView();
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        enterTransactionPassword("secret");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        clickAlertOk();
        assertEquals("cancelled", call("GET", "/payment_service/user/self/payment/request/list", Map.of())
                .getJSONArray("result").getJSONObject(0).getString("status"));
        waitFor(() -> statusRows().contains("Cancelled"));
    }

    /** A row's view that the list recycles, after a scroll, for another row cancels the row it then shows. */
    @Test
    public void theCancelIconOfARecycledRowCancelsTheRowItShows() throws Exception {
        // Nine cancelled requests, then the pending one, which the list shows first.
        for (int i = 0; i < 9; i++) {
            assertEquals(5501, call("POST", "/ewallet_service/user/self/ewallet/topup/cancel", Map.of("request_token", seedPendingRequest())).getInt("status_code"));
        }
        seedPendingRequest();
        waitUntilHomeHasKeptItsLists(activity);   // the status screen reads home's currencies
        openAtmStepOne();
        openStatusList();
        waitFor(() -> statusRows().contains("Pending"));
        ListView lv = ((HeaderListView) v(R.id.waveSwipeRefreshLayout).findViewWithTag("hlv")).getListView();
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1500);
        // Scrolled down until the year's header and the pending request's row are off the top;
        // the row then shown at the bottom (a cancelled request: nothing opens) is tapped.
        lv.scrollListBy(lv.getChildAt(2).getTop() + 1);
        assertEquals(2, lv.getFirstVisiblePosition());
        View tapped = lv.getChildAt(lv.getChildCount() - 1);
        int position = lv.getPositionForView(tapped);
        lv.performItemClick(tapped, position, position);
        // Scrolled back up just enough for that row to leave at the bottom: the list shows the
        // pending request, come back at the top, in the view of the row tapped.
        lv.scrollListBy(-(lv.getHeight() - tapped.getTop() + 1));
        assertEquals(1, lv.getPositionForView(tapped));

        tapped.findViewById(R.id.ivCancel).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        enterTransactionPassword("secret");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        clickAlertOk();
        assertEquals("cancelled", call("GET", "/payment_service/user/self/payment/request/list", Map.of())
                .getJSONArray("result").getJSONObject(0).getString("status"));
    }
}
