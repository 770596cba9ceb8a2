package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.AutoCompleteTextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.login.LoginFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.State;

/**
 * Facebook login through the real SDK: the login button starts Facebook's activity, which cannot
 * run here, so the test answers it the way FacebookActivity does (a token result for the request
 * it was given); the SDK's Graph calls (https://graph.facebook.com) go to the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    return new GraphConnection(u, (HttpURLConnection) new URL(backend.baseUrl() + u.getFile()).openConnection());
                }
            });
        } catch (Error alreadySet) {
            // Set once per JVM.
        }
    }

    /**
     * Android's connection ignores the SDK's chunked streaming mode on a GET; the JDK's would then
     * refuse to read the answer, so this one passes on everything else the SDK calls.
     */
    static class GraphConnection extends HttpURLConnection {
        private final HttpURLConnection c;

        GraphConnection(URL u, HttpURLConnection c) {
            super(u);
            this.c = c;
        }

        @Override
        public void setChunkedStreamingMode(int chunkLength) {
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            c.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return c.getRequestMethod();
        }

        @Override
        public void setRequestProperty(String key, String value) {
            c.setRequestProperty(key, value);
        }

        @Override
        public String getRequestProperty(String key) {
            return c.getRequestProperty(key);
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            c.setDoOutput(doOutput);
        }

        @Override
        public void setConnectTimeout(int timeout) {
            c.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            c.setReadTimeout(timeout);
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return c.getOutputStream();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return c.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return c.getErrorStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return c.getResponseCode();
        }

        @Override
        public void connect() throws IOException {
            c.connect();
        }

        @Override
        public void disconnect() {
            c.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
        // The SDK keeps the previous test's Facebook token statically; with one, its button offers to log out.
        AccessToken.setCurrentAccessToken(null);
    }

    /** A Facebook user as Graph's test-user call creates it: {id, access_token}. */
    private static JsonObject facebookUser(String name) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/v6.0/app/accounts/test-users").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("name=" + name.replace(" ", "+")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void facebookButtonLogsInWithTheFacebookUser() throws Exception {
        JsonObject fb = facebookUser("Chan Sophea");
        MainActivity activity = launchApp();
        // The user's country is picked among the dialing codes (Indonesia, the second).
        AutoCompleteTextView country = activity.findViewById(R.id.country_code);
        waitFor(() -> country.getAdapter().getCount() == backend.state().countries.size());
        country.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("+62", country.getText().toString());
        signInWithFacebook(activity, fb);

        waitFor(() -> currentScreen(activity) instanceof SetUpGuideFragment);
        assertTrue(UserInfoManager.getInstance(activity).isLogin());
        State.Account a = backend.state().tokens.get(UserInfoManager.getInstance(activity).getAccessToken());
        assertEquals("Chan Sophea", a.name);
        assertEquals("62", a.dialingCode);
        assertEquals(a.id, UserInfoManager.getInstance(activity).getUserProfileId());
    }

    @Test
    public void aFirstLoginFromACountryTheBackendNoLongerServesIsRefused() throws Exception {
        JsonObject fb = facebookUser("Keo Dara");
        MainActivity activity = launchApp();
        // The login screen lists the countries the backend gave; then the backend stops serving the last one, which the user picks.
        AutoCompleteTextView country = activity.findViewById(R.id.country_code);
        List<State.Country> countries = backend.state().countries;
        waitFor(() -> country.getAdapter().getCount() == countries.size());
        State.Country gone;
        synchronized (backend.state()) {
            gone = countries.remove(countries.size() - 1);
        }
        try {
            country.getOnItemClickListener().onItemClick(null, null, countries.size(), 0);
            assertEquals("+" + gone.dialingCode, country.getText().toString());
            signInWithFacebook(activity, fb);
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Facebook login failed"));
        } finally {
            synchronized (backend.state()) {
                countries.add(gone);
            }
        }
        assertTrue(currentScreen(activity) instanceof LoginFragment);
        assertFalse(UserInfoManager.getInstance(activity).isLogin());
    }

    /** Taps the Facebook button and answers Facebook's activity with the user's token, as FacebookActivity does. */
    private static void signInWithFacebook(MainActivity activity, JsonObject fb) throws Exception {
        clickAndIdle(activity, R.id.btnFaceBook);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(fb.get("access_token").getAsString(), "0", fb.get("id").getAsString(),
                Arrays.asList("email"), Collections.emptyList(), Collections.emptyList(),
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600_000), new Date(), new Date());
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }
}
