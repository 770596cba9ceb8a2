package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
        backend.state().addAccount("855", "12345678", "secret1", true);
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    @Test
    public void launcherShowsTheLoginScreen() {
        MainActivity activity = launchApp();
        assertTrue(currentScreen(activity) instanceof LoginFragment);
        assertEquals("+855", ((EditText) activity.findViewById(R.id.country_code)).getText().toString());
    }

    @Test
    public void loginOpensTheMainScreenAndIsKept() throws Exception {
        MainActivity activity = launchAndLogIn("12345678", "secret1");
        assertTrue(UserInfoManager.getInstance(activity).isLogin());
        assertTrue(activity.findViewById(R.id.navigation).isShown());

        // The next start skips the login screen.
        MainActivity again = launchApp();
        assertTrue(currentScreen(again) instanceof MainFragment);
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenAndShowsTheServersMessage() throws Exception {
        MainActivity activity = launchApp();
        submitLogin(activity, "12345678", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(currentScreen(activity) instanceof LoginFragment);
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        MainActivity activity = launchApp();
        submitLogin(activity, "12345678", "");
        idleMainLooper();
        Thread.sleep(200);
        idleMainLooper();
        assertTrue(currentScreen(activity) instanceof LoginFragment);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
