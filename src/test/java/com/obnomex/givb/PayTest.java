package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.obnomex.cambodia.R;
import com.obnomex.givb.model.RemittanceList;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.receipt.ReceiptFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.backend.Backend;
import stubs.backend.State;

/** My QR, collect and receipts from the launcher against the stand-in backend; helpers for PayFlowTest. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    static Backend backend;
    static State.Account payer, payee;
    private static int phone = 70000000;

    /** Before the application starts, so that it reads the backend's address. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
        payer = backend.state().addAccount("855", String.valueOf(++phone), "pw1", true);
        payer.balances.put("KH-KHR", new BigDecimal("10000"));
        payee = backend.state().addAccount("855", String.valueOf(++phone), "pw2", true);
        payee.balances.put("KH-KHR", new BigDecimal("500"));
    }

    /** Runs the main looper's delayed posts (the screens poll once a second) until the condition holds. */
    private static void pollUntil(java.util.function.BooleanSupplier condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    /** A request as another phone would send it, with that account's token; returns the reply's body. */
    static String post(State.Account a, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("x-authorization", backend.state().newToken(a));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return reply(c);
    }

    static String get(State.Account a, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + pathAndQuery).openConnection();
        c.setRequestProperty("x-authorization", backend.state().newToken(a));
        return reply(c);
    }

    private static String reply(HttpURLConnection c) throws Exception {
        boolean ok = c.getResponseCode() < 300;
        return new String((ok ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Logs the payee in and opens home's collect tile, until its QR code shows. */
    private static MainActivity openCollect() throws Exception {
        MainActivity activity = launchAndLogIn(payee.phone, "pw2");
        tapHomeTile(activity, R.id.llCollect);
        waitFor(() -> ((ImageView) activity.findViewById(R.id.ivQRCode)).getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    @Test
    public void collectShowsMyQrAndTheAmountReceivedWhenSomeonePaysIt() throws Exception {
        payee.profile.put("profile_image_url", State.imageRef("me.jpg", backend.baseUrl() + "/files/me.jpg"));
        MainActivity activity = openCollect();
        // My QR: the code the backend signed and drew (240 x 240) shows.
        assertEquals(240, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivQRCode)).getDrawable()).getBitmap().getWidth());

        // Another phone scans the code and pays 2500 into it.
        post(payer, "/qr_service/scan", "user_id", payee.accountID);
        pollUntil(() -> activity.findViewById(R.id.LLWaitting).getVisibility() == View.VISIBLE);
        // While it waits, the screen shows the account's own name and stored avatar.
        waitFor(() -> textOf(activity, R.id.tvSender).equals(payee.name));
        assertEquals(backend.baseUrl() + "/files/me.jpg", HistoryMeTest.glideUrl(activity.findViewById(R.id.ivSender)));
        String request = post(payer, "/remittance_service/user/remittance/request",
                "payment_info", "{\"payment_code\":\"EWA\",\"country_currency_code\":\"KH-KHR\",\"amount\":\"2500\"}",
                "collection_info", "{\"payment_code\":\"EWA\"}", "recipient_accountID", payee.accountID);
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"remittance\":\\{\"id\":\"(\\w+)\"").matcher(request);
        assertTrue(request, id.find());
        post(payer, "/remittance_service/user/remittance/complete", "remittance_id", id.group(1));

        pollUntil(() -> activity.findViewById(R.id.LLSuccess).getVisibility() == View.VISIBLE
                && textOf(activity, R.id.tvBalance).startsWith("KHR"));
        assertTrue(textOf(activity, R.id.tvAmount), textOf(activity, R.id.tvAmount).contains("2500"));
        assertEquals("KHR 3,000", textOf(activity, R.id.tvBalance));

        // The receipt shows the transaction detail from the backend: amount, paid by the payer.
        activity.findViewById(R.id.btnReceipt).performClick();
        assertReceipt(activity, "2,500", "Paid by", payer.name);
    }

    @Test
    public void collectStillSeesTheScanAfterItsScreenWasPausedAndResumed() throws Exception {
        MainActivity activity = openCollect();
        // Paused until the poll then under way has come back, then resumed.
        Fragment collect = currentScreen(activity);
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(collect, Lifecycle.State.STARTED).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntilRequestsAreAnswered();
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(collect, Lifecycle.State.RESUMED).commitNow();

        post(payer, "/qr_service/scan", "user_id", payee.accountID);
        pollUntil(() -> activity.findViewById(R.id.LLWaitting).getVisibility() == View.VISIBLE);
    }

    static void assertReceipt(MainActivity activity, String amount, String section, String name) throws Exception {
        waitFor(() -> currentScreen(activity) instanceof ReceiptFragment
                && ((ListView) activity.findViewById(R.id.listv)).getAdapter() != null);
        ListAdapter rows = ((ListView) activity.findViewById(R.id.listv)).getAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            RemittanceList row = (RemittanceList) rows.getItem(i);
            all.append(row.getAmount()).append('|').append(row.getSection()).append('|').append(row.getDetailLeftSide()).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains(amount) && all.toString().contains(section) && all.toString().contains(name));
    }
}
