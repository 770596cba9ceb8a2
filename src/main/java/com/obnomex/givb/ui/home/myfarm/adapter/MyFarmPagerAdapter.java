package com.obnomex.givb.ui.home.myfarm.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import com.obnomex.givb.ui.home.myfarm.MyFarmTabFragment;
import com.obnomex.givb.ui.home.myfarm.MyInfoFragment;
import com.obnomex.givb.ui.home.myfarm.MyPlotsFragment;

import java.util.List;

/**
 * My farm's two pages: my info, then my plots. The titles are filled later (on resume), so the
 * count is fixed.
 */
public class MyFarmPagerAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private Fragment parentFrg;
    private MyFarmTabFragment myFarmTabFragment;

    public MyFarmPagerAdapter(FragmentManager fm, List<String> titleList, Fragment parentFrg, MyFarmTabFragment myFarmTabFragment) {
        super(fm);
        this.titleList = titleList;
        this.parentFrg = parentFrg;
        this.myFarmTabFragment = myFarmTabFragment;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            MyInfoFragment myInfoFragment = new MyInfoFragment();
            myInfoFragment.setParentFrg(parentFrg);
            myInfoFragment.setMyFarmTabFragment(myFarmTabFragment);
            return myInfoFragment;
        }
        MyPlotsFragment myPlotsFragment = new MyPlotsFragment();
        myPlotsFragment.setParentFrg(parentFrg);
        myPlotsFragment.setMyFarmTabFragment(myFarmTabFragment);
        return myPlotsFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
