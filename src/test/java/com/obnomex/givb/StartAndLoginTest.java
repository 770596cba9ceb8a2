package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppTestSupport.dropSingletons();
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void logIn(MainActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void launcherShowsTheLoginScreen() {
        MainActivity activity = start();
        assertTrue(current(activity) instanceof LoginFragment);
        assertEquals("+855", ((EditText) activity.findViewById(R.id.country_code)).getText().toString());
    }

    @Test
    public void loginOpensTheMainScreenAndIsKept() throws Exception {
        MainActivity activity = start();
        logIn(activity, "12345678", "secret1");
        AppTestSupport.waitFor(() -> current(activity) instanceof MainFragment);
        assertTrue(UserInfoManager.getInstance(activity).isLogin());
        assertTrue(activity.findViewById(R.id.navigation).isShown());

        // The next start skips the login screen.
        MainActivity again = start();
        assertTrue(current(again) instanceof MainFragment);
    }

    @Test
    public void wrongPasswordKeepsTheLoginScreenAndShowsTheServersMessage() throws Exception {
        MainActivity activity = start();
        logIn(activity, "12345678", "wrong");
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof LoginFragment);
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        MainActivity activity = start();
        logIn(activity, "12345678", "");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof LoginFragment);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
