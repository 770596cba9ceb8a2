/*
 * Supplies the two pages of the transfer tab pager: recent transfers at position 0 and contacts at
 * position 1. Each page is given the TransferTabFragment that owns the pager, and page titles are
 * read from the caller's titleList by position.
 */
package com.obnomex.givb.ui.home.transfer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obnomex.givb.ui.home.transfer.ContactsTransferFragment;
import com.obnomex.givb.ui.home.transfer.RecentTransferFragment;
import com.obnomex.givb.ui.home.transfer.TransferTabFragment;

import java.util.List;

public class TransferPagerAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    private TransferTabFragment parentFrag;

    public TransferPagerAdapter(FragmentManager fm, TransferTabFragment parentFrag, List<String> titleList) {
        super(fm);
        this.parentFrag = parentFrag;
        this.titleList = titleList;
    }


    // This
    // determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and any position other than 0 or 1 returns null.
        switch (position) {
            case 0: // if the position is 0 we are returning the First tab
                RecentTransferFragment fragment1 = new RecentTransferFragment();
                fragment1.setParentFrag(parentFrag);
                return fragment1;
            case 1:
                ContactsTransferFragment fragment2 = new ContactsTransferFragment();
                fragment2.setParentFrag(parentFrag);
                return fragment2;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // titleList needs at least two entries, because getCount reports two pages and a shorter
        // list makes get throw.
        return titleList.get(position);
    }
    // This determines the number
    // of tabs
    @Override
    public int getCount() {
        return 2;
    }
}
