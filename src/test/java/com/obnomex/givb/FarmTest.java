package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.obnomex.givb.AppTestSupport.*;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.ui.home.myfarm.AddCropCycleFragment;
import com.obnomex.givb.ui.home.myfarm.AddPlotFragment;
import com.obnomex.givb.ui.home.myfarm.CropCycleAddActivityFragment;
import com.obnomex.givb.ui.home.myfarm.AddHouseholdMemberFragment;
import com.obnomex.givb.ui.home.myfarm.CropCycleDetailsFragment;
import com.obnomex.givb.ui.home.myfarm.HouseholdMemberFragment;
import com.obnomex.givb.ui.home.myfarm.ViewActivitiesFragment;
import com.obnomex.givb.ui.home.myfarm.ViewActivityDetailsFragment;
import com.obnomex.givb.ui.home.myfarm.MyFarmTabFragment;
import com.obnomex.givb.ui.home.myfarm.OverviewDetailsFragment;
import com.obnomex.givb.ui.home.myfarm.PlotInfoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.backend.Backend;

/** My farm: from the main screen after login, opened by home's my-farm tile. */
@RunWith(RobolectricTestRunner.class)
public class FarmTest {

    private static Backend backend;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    /** Logs a new user in and taps home's my-farm tile: MyFarmTabFragment, on the given tab. */
    private static MainActivity openMyFarm(int tab) throws Exception {
        String phone = "7800" + (1000 + users++);
        backend.state().addAccount("855", phone, "secret1", true);
        MainActivity a = launchAndLogIn(phone, "secret1");
        reopen(a, tab);
        return a;
    }

    /** Back to the main screen and home's my-farm tile: MyFarmTabFragment, on the given tab. */
    private static void reopen(MainActivity a, int tab) throws Exception {
        a.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        tapHomeTile(a, R.id.llMyFarm);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment && ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildCount() == 2);
        clickAndIdle(((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(tab));
    }

    /** The texts a list shows, one per row. */
    static String rows(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.append(i == 0 ? "" : "|").append(((TextView) rv.getChildAt(i).findViewById(R.id.tvName)).getText());
        }
        return out.toString();
    }

    /** Picks the item of a drop-down the way a tap on its row does. */
    static void pick(Activity a, int id, int position) {
        AutoCompleteTextView view = a.findViewById(id);
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    /** Adds a plot through the form, its point picked with a tap at (x, y) on the map screen unless x is null; returns the point. */
    private static LatLng addPlot(MainActivity a, String name, String area, Float x, float y, boolean deed) throws Exception {
        clickAndIdle(a, R.id.btnAddPlot);
        waitFor(() -> currentScreen(a) instanceof AddPlotFragment
                && ((AutoCompleteTextView) a.findViewById(R.id.actLandOwnershipStatus)).getAdapter().getCount() == 3);
        typeInto(a, R.id.etPlotName, name);
        typeInto(a, R.id.etLandAreaHectares, area);
        pick(a, R.id.actLandOwnershipStatus, 0);
        typeInto(a, R.id.etNoOfTrees, "40");
        if (deed) uploadPhoto(a, R.id.etLandTitleDeep, "deed.jpg");
        clickAndIdle(a, R.id.rbGood);
        LatLng point = null;
        if (x != null) {
            clickAndIdle(a, R.id.etCoordinates);
            point = pickOnMap(a, x, y);
            assertEquals(point.latitude + "," + point.longitude, textOf(a, R.id.etCoordinates));
        }
        clickAndIdle(a, R.id.btnSubmit);
        return point;
    }

    /** The points marked on the map that the screen shows (FarmMapsFragment, under the tag "mapFragment"). */
    private static List<LatLng> mapMarkers(MainActivity a) throws Exception {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("mapFragment") != null);
        List<LatLng> points = new ArrayList<>();
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentByTag("mapFragment")).getMapAsync(map -> {
            for (Marker marker : map.getMarkers()) points.add(marker.getPosition());
        });
        idleMainLooper();
        return points;
    }

    @Test
    public void plotsAddedWithTheirPointsAreListedAndTotalledInTheOverview() throws Exception {
        MainActivity a = openMyFarm(1);
        waitFor(() -> a.findViewById(R.id.btnAddPlot) != null);
        LatLng north = addPlot(a, "North field", "1.5", 200f, 100f, false);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment && a.findViewById(R.id.rvPlots) != null
                && rows(a, R.id.rvPlots).equals("North field"));
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        LatLng river = addPlot(a, "River field", "2.25", 120f, 180f, false);
        waitFor(() -> a.findViewById(R.id.rvPlots) != null && rows(a, R.id.rvPlots).equals("North field|River field"));
        reopen(a, 1);
        waitFor(() -> a.findViewById(R.id.llOverview).getVisibility() == View.VISIBLE);

        clickAndIdle(a, R.id.llOverview);
        waitFor(() -> currentScreen(a) instanceof OverviewDetailsFragment);
        assertEquals("3.75", textOf(a, R.id.tvLandAreaHectares));
        assertEquals("2", textOf(a, R.id.tvTotalPlots));
        assertEquals("80", textOf(a, R.id.tvNoOfTrees));
        assertEquals(Arrays.asList(north, river), mapMarkers(a));
    }

    /** The texts under a view, joined with "|". */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** Taps a list's row. */
    static void tapRow(Activity a, int id, int row) {
        rows(a, id);
        clickAndIdle(((RecyclerView) a.findViewById(id)).getChildAt(row));
    }

    /** Picks a photo from the documents through the code's source dialog and waits for its upload into the field. */
    static void uploadPhoto(Activity a, int id, String name) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickAndIdle(a, id);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        Uri picked = Uri.parse("content://documents/" + name);
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(name.getBytes()));
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> !textOf(a, id).isEmpty());
    }

    @Test
    public void cropCycleWithItsDropDownsAndASoilActivityAreKeptOnThePlot() throws Exception {
        MainActivity a = openMyFarm(1);
        waitFor(() -> a.findViewById(R.id.btnAddPlot) != null);
        LatLng point = addPlot(a, "Paddy", "1", 200f, 100f, true);
        waitFor(() -> a.findViewById(R.id.rvPlots) != null && rows(a, R.id.rvPlots).equals("Paddy"));
        tapRow(a, R.id.rvPlots, 0);
        waitFor(() -> currentScreen(a) instanceof PlotInfoFragment && a.findViewById(R.id.tvCoordinates) != null);
        assertEquals(point.latitude + ", " + point.longitude, textOf(a, R.id.tvCoordinates));
        assertEquals(Collections.singletonList(point), mapMarkers(a));
        // The land title's address gives the photo uploaded.
        assertServesPhoto(textOf(a, R.id.tvLandTitleDeep));

        // Crop cycle tab: a new cycle from the backend's drop-down lists.
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        waitFor(() -> a.findViewById(R.id.rvCropCycle) != null);
        clickAndIdle(a, R.id.btnAddPlot);
        waitFor(() -> currentScreen(a) instanceof AddCropCycleFragment
                && ((AutoCompleteTextView) a.findViewById(R.id.selectCrop)).getAdapter() != null);
        clickAndIdle(a, R.id.etPlantDate);
        clickAndIdle(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        typeInto(a, R.id.etSelectPeriod, "90");
        pick(a, R.id.selectPeriodType, 0);
        pick(a, R.id.selectCrop, 1);
        typeInto(a, R.id.etEstimatedYieldOfHarvest, "3");
        pick(a, R.id.selectIrrigation, 0);
        clickAndIdle(a, R.id.submit);
        waitFor(() -> currentScreen(a) instanceof PlotInfoFragment);
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        waitFor(() -> a.findViewById(R.id.rvCropCycle) != null && rows(a, R.id.rvCropCycle).startsWith("Cassava "));

        tapRow(a, R.id.rvCropCycle, 0);
        waitFor(() -> currentScreen(a) instanceof CropCycleDetailsFragment);
        assertEquals("Rain fed", textOf(a, R.id.tvIrrigationValue));

        // A soil preparation activity with its photo.
        clickAndIdle(a, R.id.btnAddActivity);
        waitFor(() -> currentScreen(a) instanceof CropCycleAddActivityFragment
                && ((AutoCompleteTextView) a.findViewById(R.id.etSelectSoilCondition)).getAdapter() != null);
        pick(a, R.id.selectActivityType, 0);
        pick(a, R.id.etSelectSoilCondition, 1);
        uploadPhoto(a, R.id.etUploadPhotoForSoil, "soil.jpg");
        clickAndIdle(a, R.id.submit);
        waitFor(() -> currentScreen(a) instanceof CropCycleDetailsFragment);

        clickAndIdle(a, R.id.viewActivity);
        waitFor(() -> currentScreen(a) instanceof ViewActivitiesFragment && rows(a, R.id.rvViewActivities).contains("Soil preparation"));
        tapRow(a, R.id.rvViewActivities, 0);
        waitFor(() -> currentScreen(a) instanceof ViewActivityDetailsFragment && texts(a.findViewById(R.id.llRootForContent)).contains("Wet"));
        assertEquals("Soil preparation", textOf(a, R.id.tvTypeOfActivityValue));
        // Its photo's row names the photo; tapping it opens the picture at the photo's address.
        waitFor(() -> a.findViewById(R.id.llRootForContent).findViewWithTag("photo_0") != null);
        TextView photo = a.findViewById(R.id.llRootForContent).findViewWithTag("photo_0");
        assertTrue(photo.getText().toString(), photo.getText().toString().endsWith(".jpg"));
        clickAndIdle(photo);
        Fragment card = currentScreen(a).getChildFragmentManager().findFragmentByTag("identityFrontDialog");
        assertServesPhoto(card.getArguments().getString("land_title_deed_new"));
    }

    @Test
    public void myInfoShowsTheFarmerAndOpensItsEditing() throws Exception {
        MainActivity a = openMyFarm(0);
        waitFor(() -> a.findViewById(R.id.tvName) != null && textOf(a, R.id.tvName).startsWith("User 7800"));
        assertEquals("+855 " + textOf(a, R.id.tvName).substring(5), textOf(a, R.id.tvMobileNo));
        clickAndIdle(a, R.id.tvEditMyInfo);
        waitFor(() -> currentScreen(a) instanceof SetUpProfileFragment);
        assertEquals(a.getString(R.string.edit_my_info), textOf(a, R.id.tbTitle));
    }

    @Test
    public void householdMembersAreAddedListedAndEdited() throws Exception {
        MainActivity a = openMyFarm(0);
        waitFor(() -> a.findViewById(R.id.tvAddHouseholdMember) != null);
        clickAndIdle(a, R.id.tvAddHouseholdMember);
        // The relationship is picked from the backend's list.
        waitFor(() -> currentScreen(a) instanceof AddHouseholdMemberFragment
                && ((AutoCompleteTextView) a.findViewById(R.id.actMemberRelationship)).getAdapter() != null);
        typeInto(a, R.id.etMemberName, "Dara");
        pick(a, R.id.actMemberRelationship, 1);
        clickAndIdle(a, R.id.rbMale);
        clickAndIdle(a, R.id.rbStudyingY);
        typeInto(a, R.id.etMemberMobileNo, "12345999");
        clickAndIdle(a, R.id.btnSubmit);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment && a.findViewById(R.id.rvHouseholdMember) != null
                && rows(a, R.id.rvHouseholdMember).equals("Dara (Son)"));

        tapRow(a, R.id.rvHouseholdMember, 0);
        waitFor(() -> currentScreen(a) instanceof HouseholdMemberFragment);
        assertEquals("Male", textOf(a, R.id.tvGender));
        assertEquals("Yes", textOf(a, R.id.tvStudying));
        clickAndIdle(a, R.id.tbTvRight);
        waitFor(() -> currentScreen(a) instanceof AddHouseholdMemberFragment && textOf(a, R.id.etMemberName).equals("Dara"));
        typeInto(a, R.id.etMemberName, "Dara Sok");
        clickAndIdle(a, R.id.tbTvRight);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment && a.findViewById(R.id.rvHouseholdMember) != null
                && rows(a, R.id.rvHouseholdMember).equals("Dara Sok (Son)"));
    }

    @Test
    public void aPlotIsUpdatedAndDeletedAndOneWithoutItsPointIsRefused() throws Exception {
        MainActivity a = openMyFarm(1);
        waitFor(() -> a.findViewById(R.id.btnAddPlot) != null);
        // Without a point the backend refuses the plot and the form stays; with one it is added once.
        addPlot(a, "Hill", "2", null, 0, false);
        waitFor(() -> "latitude is required".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(currentScreen(a) instanceof AddPlotFragment);
        clickAndIdle(a, R.id.etCoordinates);
        pickOnMap(a, 200, 100);
        clickAndIdle(a, R.id.btnSubmit);
        waitFor(() -> a.findViewById(R.id.rvPlots) != null && rows(a, R.id.rvPlots).equals("Hill"));

        // Edit from the plot's screen: the new name is listed.
        tapRow(a, R.id.rvPlots, 0);
        waitFor(() -> currentScreen(a) instanceof PlotInfoFragment);
        clickAndIdle(a, R.id.tbTvRight);
        waitFor(() -> currentScreen(a) instanceof AddPlotFragment && textOf(a, R.id.etPlotName).equals("Hill"));
        typeInto(a, R.id.etPlotName, "Hill top");
        clickAndIdle(a, R.id.tbTvRight);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment);
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        waitFor(() -> a.findViewById(R.id.rvPlots) != null && rows(a, R.id.rvPlots).equals("Hill top"));

        // Delete: the list is empty again.
        tapRow(a, R.id.rvPlots, 0);
        waitFor(() -> currentScreen(a) instanceof PlotInfoFragment);
        clickAndIdle(a, R.id.tbTvRight);
        waitFor(() -> currentScreen(a) instanceof AddPlotFragment);
        clickAndIdle(a, R.id.btnDelete);
        waitFor(() -> currentScreen(a) instanceof MyFarmTabFragment);
        reopen(a, 1);
        waitFor(() -> a.findViewById(R.id.llOverview).getVisibility() == View.VISIBLE);
        clickAndIdle(a, R.id.llOverview);
        waitFor(() -> currentScreen(a) instanceof OverviewDetailsFragment);
        assertEquals("0", textOf(a, R.id.tvTotalPlots));
    }
}
