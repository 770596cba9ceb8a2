package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.ui.CardImageFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.login.LoginFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.Backend;
import stubs.backend.State;

/** Set-up guide and set-up profile, reached from login by a user without a profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetUpTest {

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
        String phone = String.valueOf(30000000 + backend.state().accounts.size());
        account = backend.state().addAccount("855", phone, "secret3", false);
        activity = launchApp();
        submitLogin(activity, phone, "secret3");
        waitFor(() -> current() instanceof SetUpGuideFragment);
        activity.findViewById(R.id.confirm).performClick();
        waitFor(() -> current() instanceof SetUpProfileFragment
                && text(R.id.mobile).equals(phone));
    }

    private Fragment current() {
        return currentScreen(activity);
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((EditText) activity.findViewById(id)).setText(s);
    }

    /** The device's geocoder, as this test's stand-in: every point lies at one address. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setSubThoroughfare("12");
            address.setThoroughfare("River Road");
            address.setSubLocality("Phsar Thmei");
            address.setLocality("Daun Penh");
            address.setSubAdminArea("Sangkat 1");
            address.setAdminArea("Phnom Penh");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void theGuideLeadsToTheFormWhichUploadsTheIdCardAndSavesTheProfile() throws Exception {
        type(R.id.setUpNameEt, "Sok Dara");
        type(R.id.setUpNoET, "KH-0457");
        activity.findViewById(R.id.rbMale).performClick();
        // The address: a point picked on the map screen, its geocoded parts filled into the form.
        clickAndIdle(activity, R.id.map);
        pickOnMap(activity, 200, 100);
        assertEquals("12, River Road", text(R.id.setUpAddressET));
        assertEquals("Phsar Thmei|Daun Penh|Sangkat 1|Phnom Penh", text(R.id.setUpVillageET) + "|" + text(R.id.setUpDistrictET)
                + "|" + text(R.id.setUpSubDistrictET) + "|" + text(R.id.setUpProvinceET));

        // ID card front: the document sheet's gallery button, the picker hands back a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.setUpIdentityFrontET).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickAndIdle(sheet.findViewById(R.id.btnGallery));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = File.createTempFile("idfront", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        String uploaded = activity.getString(pasca.common.lib.R.string.uploaded);
        waitFor(() -> text(R.id.setUpIdentityFrontET).equals(uploaded));
        // Its preview opens the card at the address the upload answered; a tap closes it.
        activity.findViewById(R.id.iv_identity_front).performClick();
        idleMainLooper();
        CardImageFragment preview = (CardImageFragment) current().getChildFragmentManager().findFragmentByTag("identityFrontDialog");
        assertTrue(preview.getDialog().isShowing() && preview.getView() instanceof android.widget.ImageView);
        String previewed = preview.getArguments().getString("image_file_name");
        preview.getView().performClick();
        idleMainLooper();
        assertFalse(preview.isAdded());

        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> current() instanceof MainFragment);
        assertTrue(account.hasProfile);
        assertTrue(UserInfoManager.getInstance(activity).hasProfile());
        assertEquals("Sok Dara", account.name);
        assertEquals("KH-0457", account.profile.get("identity_no"));
        assertEquals("Male", account.profile.get("gender"));
        assertEquals("12, River Road", account.profile.get("residential_address"));
        assertEquals("Phnom Penh", account.profile.get("province"));
        assertEquals(((Map<?, ?>) ((Map<?, ?>) account.profile.get("id_front_image_url")).get("url")).get("s"), previewed);
        // Back from a screen opened after the save returns to the main screen.
        tapHomeTile(activity, R.id.llTransfer);
        waitFor(() -> !(current() instanceof MainFragment));
        activity.onBackPressed();
        idleMainLooper();
        assertTrue(current() instanceof MainFragment);
    }

    /** The device's geocoder, as this test's stand-in: the first point lies at the one address, later ones in no named village. */
    @Implements(Geocoder.class)
    public static class NoVillageAfterTheFirstGeocoder {
        static int lookups;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new OneAddressGeocoder().getFromLocation(latitude, longitude, maxResults);
            if (lookups++ > 0) found.get(0).setSubLocality(null);
            return found;
        }
    }

    @Test
    @Config(shadows = NoVillageAfterTheFirstGeocoder.class)
    public void aSecondPointInNoNamedVillageFillsNoVillage() throws Exception {
        NoVillageAfterTheFirstGeocoder.lookups = 0;
        clickAndIdle(activity, R.id.map);
        pickOnMap(activity, 200, 100, 250, 150);
        assertEquals("12, River Road", text(R.id.setUpAddressET));
        assertEquals("|Daun Penh|Sangkat 1|Phnom Penh", text(R.id.setUpVillageET) + "|" + text(R.id.setUpDistrictET)
                + "|" + text(R.id.setUpSubDistrictET) + "|" + text(R.id.setUpProvinceET));
    }

    /** The one-address geocoder, noting whether it was asked on the main thread. */
    @Implements(Geocoder.class)
    public static class MainThreadNotingGeocoder {
        static Boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            return new OneAddressGeocoder().getFromLocation(latitude, longitude, maxResults);
        }
    }

    @Test
    @Config(shadows = MainThreadNotingGeocoder.class)
    public void thePointsAddressIsLookedUpOffTheMainThread() throws Exception {
        MainThreadNotingGeocoder.onMainThread = null;
        clickAndIdle(activity, R.id.map);
        pickOnMap(activity, 200, 100);
        assertEquals(Boolean.FALSE, MainThreadNotingGeocoder.onMainThread);
        assertEquals("12, River Road", text(R.id.setUpAddressET));
    }

    @Test
    public void aMissingRequiredFieldIsRefusedAndTheFormStays() throws Exception {
        type(R.id.setUpNameEt, "");
        type(R.id.setUpNoET, "KH-0458");
        activity.findViewById(R.id.rbFemale).performClick();
        type(R.id.setUpAddressET, "3 Hill Street");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("name is required", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof SetUpProfileFragment);
        assertFalse(account.hasProfile);
    }

    @Test
    public void anExpiredSessionReportedWhileTheProfileLoadsLogsOut() throws Exception {
        ViewModelProviders.of(current()).get(ProfileViewModel.class).isOauthExpired.setValue(true);
        idleMainLooper();
        assertTrue(current() instanceof LoginFragment);
    }
}
