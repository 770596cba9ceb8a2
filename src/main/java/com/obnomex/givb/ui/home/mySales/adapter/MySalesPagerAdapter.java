package com.obnomex.givb.ui.home.mySales.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.apps.givb_lib.utils.DateUtils;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.ui.home.mySales.MySalesFragment;
import com.obnomex.givb.ui.home.mySales.filterentity.MySalesFilter;

import java.util.Calendar;
import java.util.List;

/**
 * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that page. Code
 * here runs once per page, not on every tab switch.
 */
public class MySalesPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private MySalesFilter mySalesFilter;

    public MySalesPagerAdapter(FragmentManager fm, List<String> titleList, MySalesFilter mySalesFilter) {
        super(fm);
        this.titleList = titleList;
        this.mySalesFilter = mySalesFilter;
    }


    @Override
    public Fragment getItem(int i) {
        // The today page shares the host fragment's MySalesFilter. The other pages each get their
        // own filter, so the dates set for one page do not reach another. A period runs from one
        // day, week or month back up to today; yesterday is that day alone.
        switch (i) {
            case 0:
                // TODAY
                Calendar calendar = Calendar.getInstance();
                String dateToday = Helper.formatDate(calendar.getTime(), DateUtils.YYYY_MM_DD);

                mySalesFilter.setFrom(dateToday);
                mySalesFilter.setTill(dateToday);

                MySalesFragment mySalesFragment1 = new MySalesFragment();
                mySalesFragment1.setMySalesFilter(mySalesFilter);
                return mySalesFragment1;

            case 1:
                // YESTERDAY

                MySalesFragment mySalesFragment2 = new MySalesFragment();
                mySalesFragment2.setMySalesFilter(periodFilter(Calendar.DAY_OF_MONTH, 1));
                return mySalesFragment2;

            case 2:
                // LAST WEEK

                MySalesFragment mySalesFragment3 = new MySalesFragment();
                mySalesFragment3.setMySalesFilter(periodFilter(Calendar.WEEK_OF_YEAR, 0));
                return mySalesFragment3;

            case 3:
                // LAST MONTH
                MySalesFragment mySalesFragment4 = new MySalesFragment();
                mySalesFragment4.setMySalesFilter(periodFilter(Calendar.MONTH, 0));
                return mySalesFragment4;
        }
        // Reached only for positions outside 0 to 3, which getCount excludes.
        return null;
    }

    /**
     * A new filter from one unit of the given calendar field back until tillBack units back.
     */
    private static MySalesFilter periodFilter(int field, int tillBack) {
        Calendar from = Calendar.getInstance();
        from.add(field, -1);
        Calendar till = Calendar.getInstance();
        till.add(field, -tillBack);

        MySalesFilter filter = new MySalesFilter();
        filter.setFrom(Helper.formatDate(from.getTime(), DateUtils.YYYY_MM_DD));
        filter.setTill(Helper.formatDate(till.getTime(), DateUtils.YYYY_MM_DD));
        return filter;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the host's title list, which is filled in onResume. Any position at or beyond its
        // size throws.
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        // Must match both the number of cases in getItem and the number of titles.
        return 4;
    }
}
