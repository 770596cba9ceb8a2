package com.obnomex.givb;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.home.mySales.MySalesFilterFragment;
import com.obnomex.givb.ui.home.mySales.MySalesTabFragment;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My sales: home's my-sales tile opens the date tabs; the filter screen resets and returns. */
@RunWith(RobolectricTestRunner.class)
public class MySalesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppTestSupport.backend().state().addAccount("855", "71000001", "secret1", true);
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    @Test
    public void tileOpensDateTabsAndFilter() throws Exception {
        MainActivity a = launchAndLogIn("71000001", "secret1");
        View tabs = openMySales(a).getView();
        ViewGroup strip = tabs.findViewById(R.id.commonTabLayout);
        assertEquals(4, strip.getChildCount());
        clickAndIdle(strip.getChildAt(2));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.nonSwipeableViewPager)).getCurrentItem());

        // Each date page is a filtered list: its toolbar's right text opens the filter.
        View page = ((MySalesTabFragment) currentScreen(a)).getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvSearchResult).getVisibility());
        clickAndIdle(page.findViewById(R.id.tbTvRight));
        waitFor(() -> currentScreen(a) instanceof MySalesFilterFragment);
        View filter = currentScreen(a).getView();
        clickAndIdle(filter.findViewById(R.id.btnClear));
        assertEquals(a.getString(R.string.all), ((TextView) filter.findViewById(R.id.actStatus)).getText().toString());
        assertTrue(((TextView) filter.findViewById(R.id.actFrom)).getText().length() > 0);
        clickAndIdle(filter.findViewById(R.id.btnApply));
        waitFor(() -> currentScreen(a) instanceof MySalesTabFragment);
    }

    /** The yesterday, last week and last month pages each hold their own period, not today. */
    @Test
    public void periodTabsHoldTheirOwnDates() throws Exception {
        MySalesTabFragment tabs = openMySales(launchAndLogIn("71000001", "secret1"));
        clickAndIdle(((ViewGroup) tabs.getView().findViewById(R.id.commonTabLayout)).getChildAt(2));
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(1) + ".." + today.minusDays(1), period(tabs, 1));
        assertEquals(today.minusWeeks(1) + ".." + today, period(tabs, 2));
        assertEquals(today.minusMonths(1) + ".." + today, period(tabs, 3));
    }

    /** Taps home's my-sales tile and returns the date tabs it opens. */
    private static MySalesTabFragment openMySales(MainActivity a) throws Exception {
        waitFor(() -> a.findViewById(R.id.llMySales) != null);
        clickAndIdle(a.findViewById(R.id.llMySales));
        waitFor(() -> currentScreen(a) instanceof MySalesTabFragment);
        return (MySalesTabFragment) currentScreen(a);
    }

    /** The from..till dates of the filter the tab's page was given. */
    private static String period(MySalesTabFragment tabs, int tab) throws Exception {
        Fragment page = tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.nonSwipeableViewPager + ":" + tab);
        Object filter = field(page, "mySalesFilter");
        return field(filter, "from") + ".." + field(filter, "till");
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
