package com.obnomex.givb.loan.givb_interface;

import com.obnomex.givb.loan.SuperRootFragment;

/**
 * Looks up a fragment by position for the caller to cast.
 */
public interface SuperInterface {
    /**
     * Cast the returned fragment to its concrete type. Eg.
     *
     * RegisterTwoFragment fragment = (RegisterTwoFragment) superInterface.getReferenceFragment(int position)
     *
     * @return fragment used
     */
    SuperRootFragment getReferenceFragment(int position);
}
