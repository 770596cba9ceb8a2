/*
 * Declares an empty fragment type that adds nothing to SuperRootFragment.
 */
package com.obnomex.givb.loan.myloan;

import com.obnomex.givb.loan.SuperRootFragment;

public class LoanFragment extends SuperRootFragment {
}
