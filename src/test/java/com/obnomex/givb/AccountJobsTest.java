package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;
import com.obnomex.givb.ui.login.ModifyPasswordFragment;
import com.obnomex.givb.ui.login.OTPFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.State;

/** Sign-up with OTP, forgot and modify password: from the launcher through the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    /** Types the code and presses the keyboard's Done key, which is how OTPFragment submits. */
    private static void enterOtp(MainActivity activity, String otp) {
        typeInto(activity, R.id.etOtp, otp);
        ((TextView) activity.findViewById(R.id.etOtp)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private MainActivity signUpUntilOtp(String phone) throws Exception {
        MainActivity activity = launchApp();
        clickAndIdle(activity, R.id.tvRegister);
        typeInto(activity, R.id.etName, "Sok Dara");
        typeInto(activity, R.id.etMobileNo, phone);
        typeInto(activity, R.id.etPwd, "password8");
        typeInto(activity, R.id.etRePwd, "password8");
        clickAndIdle(activity, R.id.btnNext);
        waitFor(() -> currentScreen(activity) instanceof OTPFragment);
        return activity;
    }

    @Test
    public void signUpVerifiesTheOtpAndLogsTheNewUserIn() throws Exception {
        MainActivity activity = signUpUntilOtp("70111222");
        enterOtp(activity, backend.state().sentOtps.get("85570111222"));
        waitFor(() -> currentScreen(activity) instanceof SetUpGuideFragment);
        assertTrue(UserInfoManager.getInstance(activity).isLogin());
        State.Account a = backend.state().account("85570111222");
        assertEquals("Sok Dara", a.name);
        assertEquals("password8", a.password);
        assertEquals(a.id, UserInfoManager.getInstance(activity).getUserProfileId());
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndResendGivesANewCode() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            MainActivity activity = signUpUntilOtp("70333444");
            String otp = backend.state().sentOtps.get("85570333444");
            enterOtp(activity, otp.equals("000000") ? "111111" : "000000");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
            assertTrue(currentScreen(activity) instanceof OTPFragment);
            assertEquals(null, backend.state().account("85570333444"));

            // Resend is enabled when the 5-minute countdown ends.
            assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
            for (int second = 0; second < 300; second++) {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                idleMainLooper();
            }
            assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
            backend.state().sentOtps.clear();
            clickAndIdle(activity, R.id.btnNext);
            waitFor(() -> backend.state().sentOtps.containsKey("85570333444"));
            enterOtp(activity, backend.state().sentOtps.get("85570333444"));
            waitFor(() -> currentScreen(activity) instanceof SetUpGuideFragment);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Forgot password for a new account on that number, up to the new-password screen. */
    private MainActivity openNewPasswordScreen(String phone) throws Exception {
        backend.state().addAccount("855", phone, "oldpassword", true);
        MainActivity activity = launchApp();
        clickAndIdle(activity, R.id.tvForgetPwd);
        typeInto(activity, R.id.mobileET, phone);
        clickAndIdle(activity, R.id.btnNext);
        waitFor(() -> currentScreen(activity) instanceof OTPFragment);
        enterOtp(activity, backend.state().sentOtps.get("855" + phone));
        waitFor(() -> currentScreen(activity) instanceof ModifyPasswordFragment);
        return activity;
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        MainActivity activity = openNewPasswordScreen("70555666");
        typeInto(activity, R.id.password, "newpassword");
        typeInto(activity, R.id.password_confirm, "newpassword");
        clickAndIdle(activity, R.id.btnNext);
        waitFor(() -> currentScreen(activity) instanceof LoginFragment);
        assertEquals("newpassword", backend.state().account("85570555666").password);

        typeInto(activity, R.id.etPhone, "70555666");
        typeInto(activity, R.id.etPwd, "newpassword");
        clickAndIdle(activity, R.id.btnLogin);
        waitFor(() -> currentScreen(activity) instanceof MainFragment);
    }

    @Test
    public void aNewPasswordEditedAfterItsConfirmationCannotBeSent() throws Exception {
        MainActivity activity = openNewPasswordScreen("70555777");
        typeInto(activity, R.id.password, "newpassword");
        typeInto(activity, R.id.password_confirm, "newpassword");
        typeInto(activity, R.id.password, "newpassw0rd");
        assertFalse(activity.findViewById(R.id.btnNext).isEnabled());
    }
}
