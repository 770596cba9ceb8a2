/*
 * Shows a screen with two tabs, where choosing a tab in the CommonTabLayout moves the
 * NonSwipeableViewPager to the same position. mTitles is given to TransferPagerAdapter in initUI,
 * before it has entries, and initTab refills that same list and rebuilds the tab entities on every
 * onResume. onViewCreated runs before onResume, so the pager adapter is set before any tab data
 * exists. The back icon forwards to MainActivity.onBackPressed.
 */
package com.obnomex.givb.ui.home.transfer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.tab.TabEntity;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.transfer.adapter.TransferPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferTabFragment extends GivbFragment {
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;

    Unbinder unbinder;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.nonSwipeableViewPager)
    NonSwipeableViewPager nonSwipeableViewPager;
    @BindView(R.id.ld)
    LoadingCompound ld;
    private View v;
    /**
     * This is the list instance handed to TransferPagerAdapter, and initTab refills it in place
     * unless it is null.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private TransferPagerAdapter transferPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_transfer_tab, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        setListener();
    }

    private void initUI() {
        tbTitle.setText(getString(R.string.transfer));
        // On first creation mTitles is still empty here, because initTab runs only in onResume,
        // which follows onViewCreated.
        transferPagerAdapter = new TransferPagerAdapter(getChildFragmentManager(), this, mTitles);
        nonSwipeableViewPager.setAdapter(transferPagerAdapter);
        // A tab selection moves the pager to the same index. Reselecting a tab does nothing.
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

    private void setListener() {
        // The click casts the host activity to MainActivity, so hosting this fragment in any other
        // activity throws ClassCastException.
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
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

    /**
     * Clears before adding, so repeated resumes keep exactly two titles and two entities rather
     * than appending four, six and so on. Each TabEntity gets its title and 0 for both of the
     * other arguments.
     */
    private void initTab() {
        if (mTitles == null) mTitles = new ArrayList<>();
        mTitles.clear();
        mTitles.add(getString(pasca.common.lib.R.string.recent));
        mTitles.add(getString(R.string.contacts));
        if (mTabEntities == null) mTabEntities = new ArrayList<>();
        mTabEntities.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        // The entity list is rebuilt from the current titles on every call before it is passed to
        // the tab layout.
        commonTabLayout.setTabData(mTabEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so titles reflect the current locale resources.
        initTab();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. After this, commonTabLayout and the other bound fields are null.
        unbinder.unbind();
    }
}
