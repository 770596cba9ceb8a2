/*
 * Shows the sales list screen with a toolbar, a tab bar for time periods and a list, and opens the
 * filter screen from the toolbar. The filter object decides the layout. When no filter has been
 * set, initUI creates one for today and shows the tabs. When a filter was passed in, the tabs are
 * hidden and the search-result text is shown instead. The tab titles are rebuilt on every
 * onResume, and choosing the first tab resets the filter's dates to today. Tapping the toolbar
 * text hands the same filter instance to the filter screen.
 */
package com.obnomex.givb.ui.home.mySales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.tab.TabEntity;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.mySales.adapter.MySalesAdapter;
import com.obnomex.givb.ui.home.mySales.filterentity.MySalesFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MySalesFragment extends GivbFragment {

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
    @BindView(R.id.rvMySales)
    RecyclerView rvMySales;
    @BindView(R.id.tvSearchResult)
    TextView tvSearchResult;

    private View rootView;
    Unbinder unbinder;

    private MySalesAdapter mySalesAdapter;

    /**
     * Null until setMySalesFilter sets it or initUI creates it through initFilter. onTabSelect
     * reads it with no null check, so it relies on initUI having run first.
     */
    private MySalesFilter mySalesFilter;

    /**
     * initTab rebuilds the titles and tab entities from scratch, and their order fixes the
     * positions that onTabSelect sees, with today at position 0.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public MySalesFragment() {

    }

    public void setMySalesFilter(MySalesFilter mySalesFilter) {
        this.mySalesFilter = mySalesFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_sales, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setListener();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.my_sales));
        tbTvRight.setText(getString(pasca.common.lib.R.string.filter));
        tbTvRight.setVisibility(View.VISIBLE);

        // A filter passed in before the view is built marks this as a result view: the tabs are
        // hidden and the result text is shown.
        if (mySalesFilter == null) {
            initFilter();
            commonTabLayout.setVisibility(View.VISIBLE);
            tvSearchResult.setVisibility(View.GONE);
        } else {
            tvSearchResult.setVisibility(View.VISIBLE);
            commonTabLayout.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 0 changes the filter, and the handler does nothing for the other
                // positions. Both dates come from a single Calendar, so from and till are the same
                // day in YYYY_MM_DD form.
                if (position == 0) {
                    //Today
                    Calendar cal = Calendar.getInstance();
                    String from = Helper.formatDate(cal.getTime(), DateUtils.YYYY_MM_DD);
                    mySalesFilter.setFrom(from);
                    String till = Helper.formatDate(cal.getTime(), DateUtils.YYYY_MM_DD);
                    mySalesFilter.setTill(till);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Runs from onResume, and so after onViewCreated, each time the screen comes back to the
     * front. Clearing first keeps the count at four tabs instead of adding four more each time.
     */
    private void initTab() {
        if (mTitles == null) mTitles = new ArrayList<>();
        mTitles.clear();
        mTitles.add(getString(R.string.today));
        mTitles.add(getString(R.string.yesterday));
        mTitles.add(getString(pasca.common.lib.R.string.last_week));
        mTitles.add(getString(R.string.last_month));

        if (mTabEntities == null) mTabEntities = new ArrayList<>();
        mTabEntities.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(mTabEntities);
    }

    /**
     * Creates the filter if there is none, then sets both dates to today. This overwrites any
     * dates an existing filter already held.
     */
    public void initFilter() {
        if (mySalesFilter == null) mySalesFilter = new MySalesFilter();

        //Data Today
        Calendar cal = Calendar.getInstance();
        String from = Helper.formatDate(cal.getTime(), DateUtils.YYYY_MM_DD);
        mySalesFilter.setFrom(from);
        String till = Helper.formatDate(cal.getTime(), DateUtils.YYYY_MM_DD);
        mySalesFilter.setTill(till);
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;

            case R.id.tbTvRight:
                // The filter screen gets this fragment's own filter object, not a copy, because
                // its setter stores the reference unchanged.
                MySalesFilterFragment mySalesFilterFragment = new MySalesFilterFragment();
                mySalesFilterFragment.setMySalesFilter(mySalesFilter);
                ((MainActivity) getActivity()).setFragment(mySalesFilterFragment);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
