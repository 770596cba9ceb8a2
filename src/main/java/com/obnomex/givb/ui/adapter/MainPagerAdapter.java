package com.obnomex.givb.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.NotificationFragment;
import com.obnomex.givb.ui.history.ExchangeFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.obnomex.givb.ui.me.MeFragment;
import com.obnomex.givb.ui.SurveyFragment;

/**
 * The pages of MainFragment's tabs, one per position MainFragment names (TAB_HOME ... TAB_ME).
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private static final int TAB_COUNT = 5;
    private final String resultCode;
    private MainFragment parentFrag;

    public MainPagerAdapter(FragmentManager fm, String resultCode) {
        super(fm);
        this.resultCode = resultCode;
    }

    public void setParentFrag(MainFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case MainFragment.TAB_HOME:
                HomeFragment home = new HomeFragment();
                home.setParentFrag(parentFrag);
                return home;
            case MainFragment.TAB_HISTOORY:
                return new ExchangeFragment();
            case MainFragment.TAB_CHAT:
                return new NotificationFragment();
            case MainFragment.TAB_CONTACTS:
                return new SurveyFragment();
            case MainFragment.TAB_ME:
                return new MeFragment();
            default:
                return new NotificationFragment();
        }
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
