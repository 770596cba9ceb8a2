package com.obnomex.givb.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.NotificationFragment;
import com.obnomex.givb.ui.SurveyFragment;

/**
 * The pages of MainFragment's tabs, one per position MainFragment names (TAB_HOME ... TAB_ME).
 * A tab shows an empty page until its screen joins the build.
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
            case MainFragment.TAB_HISTOORY:
            case MainFragment.TAB_CHAT:
                return new NotificationFragment();
            case MainFragment.TAB_CONTACTS:
                return new SurveyFragment();
            case MainFragment.TAB_ME:
            default:
                return new NotificationFragment();
        }
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
