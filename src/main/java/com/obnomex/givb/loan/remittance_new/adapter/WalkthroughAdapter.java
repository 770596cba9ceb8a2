/*
 * Supplies walkthrough pages to a ViewPager, one WalkthroughFragment per page with its page
 * constant set. The page count depends on the global Application.THEME value.
 * FragmentStatePagerAdapter destroys pages that scroll away, so getItem builds a fresh fragment
 * whenever a page is needed again.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.remittance_new.WalkthroughFragment;

public class WalkthroughAdapter extends FragmentStatePagerAdapter {

    public WalkthroughAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        WalkthroughFragment fr = new WalkthroughFragment();
        switch (position) {
            case 0:
                fr.setPosition(WalkthroughFragment.POS_ONE);
                break;
            case 1:
                fr.setPosition(WalkthroughFragment.POS_TWO);
                break;
            case 2:
                fr.setPosition(WalkthroughFragment.POS_THREE);
                break;
            case 3:
                fr.setPosition(WalkthroughFragment.POS_FOUR);
                break;
            case 4:
                fr.setPosition(WalkthroughFragment.POS_FIVE);
                break;
            default:
                fr.setPosition(WalkthroughFragment.POS_ONE);
        }

        return fr;
    }

    /**
     * Because the superclass call is skipped, no saved fragment state is handed back, so pages are
     * rebuilt through getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Saved page state is intentionally not restored
    }

    @Override
    public int getCount() {

        // THEME 3 shows four pages, THEME 1 shows five, and any other value shows only the first
        // page.
        if (Application.THEME == 3) {
            return 4;
        } else if (Application.THEME ==1) {
            return 5;
        } else {
            return 1;
        }

    }
}
