/*
 * Shows the my-sales screen: a toolbar, four period tabs and a pager whose pages come from
 * MySalesPagerAdapter. onCreateView binds the views, onViewCreated sets the filter to today and
 * then builds the adapter, and onResume fills the tab titles. The adapter gets the same list
 * object that initTab later fills, so its page titles follow it. Tab clicks move the pager, and
 * onDestroyView releases the bindings.
 */
package com.obnomex.givb.ui.home.mySales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.tab.TabEntity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.mySales.adapter.MySalesPagerAdapter;
import com.obnomex.givb.ui.home.mySales.filterentity.MySalesFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MySalesTabFragment extends GivbFragment {

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;

    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @BindView(R.id.tbTvRight)
    TextView tbTvRight;

    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;

    @BindView(R.id.nonSwipeableViewPager)
    NonSwipeableViewPager nonSwipeableViewPager;

    /**
     * Shared with the pager adapter by reference, so initTab clears and refills this list instead
     * of replacing it.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    Unbinder unbinder;
    private View v;
    private MySalesPagerAdapter pagerAdapter;
    /**
     * Set to today in initFilter and then handed to the pager adapter, which also writes to it for
     * its first page.
     */
    private MySalesFilter mySalesFilter;

    public MySalesTabFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_my_sales_tab, container, false);
        // This binding must happen before onViewCreated, because initUI and initTab use the bound
        // views.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initFilter runs first because initUI passes mySalesFilter to the adapter, and the filter
        // would still be null otherwise.
        initFilter();
        initUI();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.my_sales));

        pagerAdapter = new MySalesPagerAdapter(getChildFragmentManager(), mTitles, mySalesFilter);

        nonSwipeableViewPager.setAdapter(pagerAdapter);
        // Selecting tab n shows pager page n, and reselecting a tab does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                nonSwipeableViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Rebuilds the titles and tab entries from empty on each call, so repeated resumes add no
     * duplicates. The order matches the adapter's pages: today, yesterday, last week, last month.
     */
    private void initTab() {
        if (mTitles == null) {
            mTitles = new ArrayList<>();
        }

        mTitles.clear();
        mTitles.add(getString(R.string.today));
        mTitles.add(getString(R.string.yesterday));
        mTitles.add(getString(pasca.common.lib.R.string.last_week));
        mTitles.add(getString(R.string.last_month));

        if (mTabEntities == null) {
            mTabEntities = new ArrayList<>();
        }

        mTabEntities.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }

        commonTabLayout.setTabData(mTabEntities);
    }

    private void initFilter() {
        if (mySalesFilter == null) {
            mySalesFilter = new MySalesFilter();
        }

        // Default both "from" and "till" to the current date
        Calendar currentCalendar = Calendar.getInstance();

        // From and till are formatted from the same Calendar instant, so they always hold the same
        // date.
        String currentDateFrom = Helper.formatDate(currentCalendar.getTime(), DateUtils.YYYY_MM_DD);
        mySalesFilter.setFrom(currentDateFrom);

        String currentDateTill = Helper.formatDate(currentCalendar.getTime(), DateUtils.YYYY_MM_DD);
        mySalesFilter.setTill(currentDateTill);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding can be cleared only once, so each unbind here pairs with the bind in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        initTab();
    }
}
