package com.obnomex.givb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnomex.cambodia.R;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.home.mySales.MySalesFilterFragment;
import com.obnomex.givb.ui.home.mySales.MySalesTabFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppTestSupport.dropSingletons();
    }

    private static Fragment current(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tileOpensDateTabsAndFilter() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.etPhone)).setText("71000001");
        ((EditText) a.findViewById(R.id.etPwd)).setText("secret1");
        click(a.findViewById(R.id.btnLogin));
        AppTestSupport.waitFor(() -> current(a) instanceof MainFragment && a.findViewById(R.id.llMySales) != null);

        click(a.findViewById(R.id.llMySales));
        AppTestSupport.waitFor(() -> current(a) instanceof MySalesTabFragment);
        View tabs = current(a).getView();
        ViewGroup strip = tabs.findViewById(R.id.commonTabLayout);
        assertEquals(4, strip.getChildCount());
        click(strip.getChildAt(2));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.nonSwipeableViewPager)).getCurrentItem());

        // Each date page is a filtered list: its toolbar's right text opens the filter.
        View page = ((MySalesTabFragment) current(a)).getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvSearchResult).getVisibility());
        click(page.findViewById(R.id.tbTvRight));
        AppTestSupport.waitFor(() -> current(a) instanceof MySalesFilterFragment);
        View filter = current(a).getView();
        click(filter.findViewById(R.id.btnClear));
        assertEquals(a.getString(R.string.all), ((TextView) filter.findViewById(R.id.actStatus)).getText().toString());
        assertTrue(((TextView) filter.findViewById(R.id.actFrom)).getText().length() > 0);
        click(filter.findViewById(R.id.btnApply));
        AppTestSupport.waitFor(() -> current(a) instanceof MySalesTabFragment);
    }
}
