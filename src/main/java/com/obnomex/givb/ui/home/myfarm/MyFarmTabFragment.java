/*
 * Hosts a two-tab "my farm" screen: a toolbar with title and back icon sits above a
 * CommonTabLayout that drives a NonSwipeableViewPager fed by MyFarmPagerAdapter. onCreateView
 * inflates and binds the views, onViewCreated builds the adapter and wires the listeners, and each
 * onResume rebuilds the tab data. The toolbar back icon and a back event routed from the home
 * screen take the same exit: interception off, fragments cleared, MainFragment shown.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.tab.TabEntity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import androidx.fragment.app.Fragment;
import com.obnomex.givb.ui.home.myfarm.adapter.MyFarmPagerAdapter;
import com.obnomex.givb.ui.listener.FragmentBackListener;

import java.util.ArrayList;
import java.util.List;

public class MyFarmTabFragment extends GivbFragment implements FragmentBackListener{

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
     * Set in onCreateView; onDestroyView calls it, after which the bound view fields are null
     * until the next onCreateView.
     */
    Unbinder unbinder;
    private View v;

    /**
     * The same list object is handed to the pager adapter in initUI; it starts empty and initTab
     * fills it on each resume.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyFarmPagerAdapter pagerAdapter;
    // HomeFragment hands itself in; kept as a Fragment, which is all this screen needs of it.
    private Fragment parentFrg;

    public MyFarmTabFragment() {
        // Required empty public constructor
    }

    public Fragment getParentFrg() {
        return parentFrg;
    }

    /**
     * Call before onViewCreated: initUI passes the value held at that moment to the adapter, so a
     * later call changes only this field.
     */
    public void setParentFrg(Fragment parentFrg) {
        this.parentFrg = parentFrg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_my_farm_tab, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setListener();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.my_farm));
        pagerAdapter = new MyFarmPagerAdapter(getChildFragmentManager(), mTitles, parentFrg, this);
        nonSwipeableViewPager.setAdapter(pagerAdapter);

        // Tab index equals page index, so selecting tab 1 shows page 1; reselecting does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                nonSwipeableViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Registers this fragment so back handling in the host reaches onbackForward.
        home().setBackListener(this);
    }

    /**
     * The null checks and clear calls let this run on every resume without piling up entries, so
     * any number of resumes still leaves exactly two tabs: index 0 my info, index 1 my plots.
     */
    private void initTab(){
        if (mTitles==null){
            mTitles = new ArrayList<>();
        }
        mTitles.clear();

        mTitles.add(getString(R.string.my_info));
        mTitles.add(getString(R.string.my_plots));

        if (mTabEntities==null){
            mTabEntities = new ArrayList<>();
        }
        mTabEntities.clear();
        for (int i=0;i<mTitles.size();i++){
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        commonTabLayout.setTabData(mTabEntities);


    }

    private void setListener() {
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().setInterception(false);
                home().clearFragment();
                home().setFragment(new MainFragment());
            }
        });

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs are built here rather than in initUI, so they are rebuilt each time the fragment
        // comes back to the foreground.
        initTab();
    }

    /**
     * Leaves this screen by the same steps as the toolbar back icon.
     */
    @Override
    public void onbackForward() {
        home().setInterception(false);
        home().clearFragment();
        home().setFragment(new MainFragment());
    }
}
