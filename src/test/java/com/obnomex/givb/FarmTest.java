package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.LocationMapsActivity;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.home.myfarm.AddPlotFragment;
import com.obnomex.givb.ui.home.myfarm.MyFarmTabFragment;
import com.obnomex.givb.ui.home.myfarm.MyPlotsFragment;
import com.obnomex.givb.ui.home.myfarm.OverviewDetailsFragment;
import com.obnomex.givb.ui.home.myfarm.PlotInfoFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Backend;

/**
 * My farm: from the main screen after login, opened the way home's my-farm tile does (HomeFragment
 * does not build yet, so the test makes the tile's fragment switch itself).
 */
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
        AppTestSupport.dropSingletons();
    }

    /** Logs a new user in and makes home's my-farm switch: MyFarmTabFragment, on the given tab. */
    private static MainActivity openMyFarm(int tab) throws Exception {
        String phone = "7800" + (1000 + users++);
        backend.state().addAccount("855", phone, "secret1", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.etPwd)).setText("secret1");
        click(a, R.id.btnLogin);
        AppTestSupport.waitFor(() -> current(a) instanceof MainFragment);
        a.setFragment(new MyFarmTabFragment());
        AppTestSupport.waitFor(() -> current(a) instanceof MyFarmTabFragment && ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildCount() == 2);
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Fragment current(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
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

    /** A tap; butterknife takes the next one only after the main looper has run. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item of a drop-down the way a tap on its row does. */
    static void pick(Activity a, int id, int position) {
        AutoCompleteTextView view = a.findViewById(id);
        view.getOnItemClickListener().onItemClick(null, null, position, 0);
    }

    /** Adds a plot through the form, its point picked on the map screen. */
    private static void addPlot(MainActivity a, String name, String area, String lat, String lng) throws Exception {
        click(a, R.id.btnAddPlot);
        AppTestSupport.waitFor(() -> current(a) instanceof AddPlotFragment
                && ((AutoCompleteTextView) a.findViewById(R.id.actLandOwnershipStatus)).getAdapter().getCount() == 3);
        type(a, R.id.etPlotName, name);
        type(a, R.id.etLandAreaHectares, area);
        pick(a, R.id.actLandOwnershipStatus, 0);
        type(a, R.id.etNoOfTrees, "40");
        click(a, R.id.rbGood);
        if (lat != null) {
            click(a, R.id.etCoordinates);
            ShadowActivity shadow = shadowOf(a);
            Intent map = shadow.getNextStartedActivityForResult().intent;
            assertEquals(LocationMapsActivity.class.getName(), map.getComponent().getClassName());
            shadow.receiveResult(map, 3, new Intent().putExtra("latitude", Double.parseDouble(lat)).putExtra("longitude", Double.parseDouble(lng)));
            assertEquals(lat + "," + lng, text(a, R.id.etCoordinates));
        }
        click(a, R.id.btnSubmit);
    }

    @Test
    public void plotsAddedWithTheirPointsAreListedAndTotalledInTheOverview() throws Exception {
        MainActivity a = openMyFarm(1);
        AppTestSupport.waitFor(() -> a.findViewById(R.id.btnAddPlot) != null);
        addPlot(a, "North field", "1.5", "11.55", "104.92");
        AppTestSupport.waitFor(() -> current(a) instanceof MyFarmTabFragment && a.findViewById(R.id.rvPlots) != null
                && rows(a, R.id.rvPlots).equals("North field"));
        ((ViewGroup) a.findViewById(R.id.commonTabLayout)).getChildAt(1).performClick();
        addPlot(a, "River field", "2.25", "11.6", "104.8");
        AppTestSupport.waitFor(() -> a.findViewById(R.id.rvPlots) != null && rows(a, R.id.rvPlots).equals("North field|River field"));

        click(a, R.id.llOverview);
        AppTestSupport.waitFor(() -> current(a) instanceof OverviewDetailsFragment);
        assertEquals("3.75", text(a, R.id.tvLandAreaHectares));
        assertEquals("2", text(a, R.id.tvTotalPlots));
        assertEquals("80", text(a, R.id.tvNoOfTrees));
    }
}
