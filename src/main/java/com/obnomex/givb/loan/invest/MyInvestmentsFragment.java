/*
 * Hosts the three investment-status tabs (fundraising, servicing, closed) in a non-swipeable pager
 * under a SmartTabLayout. After the view is inflated, initUI looks up the views and setupViewPager
 * builds the pages, wires the tab listener and hands each child page the parent and main
 * fragments. The selected tab index is kept on the InvestMainFragment, so the pager reopens on the
 * last tab the user chose. Both setters must be called before the view is created, because
 * setupViewPager reads their values.
 */
package com.obnomex.givb.loan.invest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.invest.myinvestments.ClosedFragment;
import com.obnomex.givb.loan.invest.myinvestments.FundraisingFragment;
import com.obnomex.givb.loan.invest.myinvestments.ServicingFragment;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyInvestmentsFragment extends SuperRootFragment {
    private InvestMainFragment investMainFragment;
    private View v;
    private ViewGroup tab;
    public HomeTabFragment parentFrag;
    private LinearLayout LLNoData;

    private FragmentPagerItems pages;
    private FragmentPagerItemAdapter adapter;
    private SmartTabLayout smarttab;
    private NonSwipeableViewPager viewPager;
    private LoadingCompound ld;

    public MyInvestmentsFragment() {
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    private void initUI() {
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        viewPager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);
        LLNoData = (LinearLayout) v.findViewById(R.id.LLNoData);
        smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);

        // Hides the soft keyboard one second after setup; the Handler is tied to the looper of the
        // calling thread, which here is the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Helper.hideSoftKeyboard(getActivity());
            }
        }, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_invest_my_investments, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setupViewPager();
    }

    private void setupViewPager() {
        try {
            pages = new FragmentPagerItems(getActivity());
            // The order of these adds fixes the page indices used below: 0 is fundraising, 1 is
            // servicing and 2 is closed. The casts after setAdapter depend on this order.
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.fundraising), FundraisingFragment.class));
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.servcing), ServicingFragment.class));
            pages.add(FragmentPagerItem.of(getString(pasca.common.lib.R.string.closed), ClosedFragment.class));
            smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Records the chosen tab on the shared main fragment, and setCurrentItem at
                    // the end of setupViewPager reads it back when this view is rebuilt.
                    investMainFragment.currentTabMyInvestment = i;
                    // Greys all three tabs, then paints the selected one dark. Any failure, such
                    // as a tab view that is not a TextView, is ignored.
                    try {
                        ((TextView) smarttab.getTabAt(0)).setTextColor(Color.parseColor("#929292"));
                        ((TextView) smarttab.getTabAt(1)).setTextColor(Color.parseColor("#929292"));
                        ((TextView) smarttab.getTabAt(2)).setTextColor(Color.parseColor("#929292"));
                        ((TextView) smarttab.getTabAt(i)).setTextColor(Color.parseColor("#233B56"));
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // A limit of 3 is at least the page count minus one, so each of the three pages is kept
        // once created rather than destroyed when it goes off screen.
        viewPager.setOffscreenPageLimit(3);
        // The tab strip is bound after setAdapter because it builds its tabs from the adapter's
        // page titles. The page lookups that follow cast each index according to the order in
        // which the pages were added.
        smarttab.setViewPager(viewPager);
        ((FundraisingFragment) adapter.getPage(0)).setParentFrag(parentFrag);
        ((FundraisingFragment) adapter.getPage(0)).setInvestMainFragment(investMainFragment);
        ((ServicingFragment) adapter.getPage(1)).setParentFrag(parentFrag);
        ((ServicingFragment) adapter.getPage(1)).setViewPager(viewPager);
        ((ServicingFragment) adapter.getPage(1)).setInvestMainFragment(investMainFragment);
        ((ClosedFragment) adapter.getPage(2)).setParentFrag(parentFrag);
        ((ClosedFragment) adapter.getPage(2)).setViewPager(viewPager);
        ((ClosedFragment) adapter.getPage(2)).setInvestMainFragment(investMainFragment);

        ((TextView) smarttab.getTabAt(0)).setTextColor(Color.parseColor("#233B56"));

        // The first tab is coloured dark by default. Restoring a nonzero saved index here moves
        // the pager, and onPageSelected then recolours the tabs.
        viewPager.setCurrentItem(investMainFragment.currentTabMyInvestment);
    }
}
