package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.model.history.TransactionHistory;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;
import com.obnomex.givb.ui.me.LanguageFragment;
import com.obnomex.givb.ui.me.SettingFragment;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.viewmodel.history.HistoryViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Map;

import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.HistoryMeHandler;
import stubs.backend.State;

/** Settings, language and the history's range and filter. */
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
        AppTestSupport.dropSingletons();
        account = backend.state().addAccount("855", String.valueOf(40000000 + backend.state().accounts.size()), "pw4", true);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    /** Launches the app, logs in and opens the settings as the Me tab's setting tile does. */
    private void openSettings() throws Exception {
        logIn();
        activity.setFragment(new SettingFragment());
        AppTestSupport.waitFor(() -> current() instanceof SettingFragment);
    }

    private void logIn() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etPhone)).setText(account.phone);
        ((EditText) activity.findViewById(R.id.etPwd)).setText("pw4");
        activity.findViewById(R.id.btnLogin).performClick();
        AppTestSupport.waitFor(() -> current() instanceof MainFragment);
    }

    private static void clickRow(ListView lv, String title) {
        for (int i = 0; i < lv.getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (title.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void settingsLogOutReturnsToTheLoginScreen() throws Exception {
        openSettings();
        clickRow(current().getView().findViewById(R.id.lv), activity.getString(R.string.log_out));
        AppTestSupport.waitFor(() -> current() instanceof LoginFragment);
        assertFalse(UserInfoManager.getInstance(activity).isLogin());
    }

    @Test
    public void aChosenLanguageIsKeptSentAndApplied() throws Exception {
        openSettings();
        clickRow(current().getView().findViewById(R.id.lv), activity.getString(R.string.language));
        AppTestSupport.waitFor(() -> current() instanceof LanguageFragment
                && ((ListView) current().getView().findViewById(R.id.lv)).getCount() == backend.state().countries.size());
        clickRow(current().getView().findViewById(R.id.lv), "Khmer");
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> "KM-KH".equals(account.profile.get("language")));
        assertEquals("km", LanguageSetting.getLanguage(app).getLanguage());
        assertEquals("km", Preference.getInstance(app).getAppLanguage());
    }

    @Test
    public void editMyInfoUploadsTheAvatar() throws Exception {
        logIn();
        // As the Me tab's edit icon opens it.
        SetUpProfileFragment edit = new SetUpProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit_my_info", true);
        edit.setArguments(bundle);
        activity.setFragment(edit);
        AppTestSupport.waitFor(() -> current() == edit);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.getView().findViewById(R.id.ivAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{5, 6, 7});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTestSupport.waitFor(() -> account.profile.containsKey("profile_image_url"));
        Map<?, ?> ref = (Map<?, ?>) account.profile.get("profile_image_url");
        String url = (String) ((Map<?, ?>) ref.get("url")).get("s");
        AppTestSupport.waitFor(() -> url.equals(UserInfoManager.getInstance(activity).getAvatar()));
    }

    @Test
    public void historyListsTheRangeAndTheFilterAndAnEmptyRangeIsEmpty() throws Exception {
        HistoryMeHandler.addTransaction(account, "EWL", "Top-Up", "KH-USD", new BigDecimal("50"), null,
                LocalDateTime.of(2026, 3, 2, 9, 0));
        HistoryMeHandler.addTransaction(account, "RMT", "Send Overseas", "KH-USD", new BigDecimal("-20"), "to Dara",
                LocalDateTime.of(2026, 3, 5, 9, 0));
        HistoryMeHandler.addTransaction(account, "EWL", "Cash Out", "KH-USD", new BigDecimal("-5"), null,
                LocalDateTime.of(2026, 4, 20, 9, 0));
        Application app = RuntimeEnvironment.getApplication();
        SPHeaderUtils.put(app, "x-authorization", backend.state().newToken(account));

        TransactionHistory march = history(null, "2026-03-01", "2026-03-31");
        assertEquals(6170, march.getStatusCode());
        assertEquals(2, march.getTotal());
        assertEquals("Send Overseas", march.getResult().get(0).getTransactionType());
        assertEquals("Top-Up", history("EWL", "2026-03-01", "2026-03-31").getResult().get(0).getTransactionType());
        assertEquals(1, history("EWL", "2026-03-01", "2026-03-31").getTotal());
        assertTrue(history(null, "2026-05-01", "2026-05-31").getResult().isEmpty());
    }

    private static TransactionHistory history(String module, String from, String to) throws Exception {
        HistoryViewModel vm = new HistoryViewModel(RuntimeEnvironment.getApplication());
        Object[] got = new Object[1];
        vm.getObject().observeForever(o -> got[0] = o);
        vm.loadData(module, from, to, 1);
        AppTestSupport.waitFor(() -> got[0] != null);
        return new Gson().fromJson(((Response) got[0]).oricontent, TransactionHistory.class);
    }
}
