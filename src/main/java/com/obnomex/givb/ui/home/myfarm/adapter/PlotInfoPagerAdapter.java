package com.obnomex.givb.ui.home.myfarm.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.ui.home.myfarm.CropCycleFragment;
import com.obnomex.givb.ui.home.myfarm.PlotDetailsFragment;
import com.obnomex.givb.ui.home.myfarm.PlotInfoFragment;

import java.util.List;

/**
 * A plot's two pages, plot details and crop cycles, each given the plot under "plot_detail_info".
 */
public class PlotInfoPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private PlotInfoFragment plotInfoFragment;
    private PlotListModel.ResultBean plotInfo;

    public PlotInfoPagerAdapter(FragmentManager fm, List<String> titleList, PlotInfoFragment plotInfoFragment, PlotListModel.ResultBean plotInfo) {
        super(fm);
        this.titleList = titleList;
        this.plotInfoFragment = plotInfoFragment;
        this.plotInfo = plotInfo;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        if (i == 0) {
            fragment = new PlotDetailsFragment();
        } else {
            CropCycleFragment cropCycleFragment = new CropCycleFragment();
            cropCycleFragment.setParentFrag(plotInfoFragment);
            fragment = cropCycleFragment;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("plot_detail_info", plotInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return titleList.size();
    }
}
