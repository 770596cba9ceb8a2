/*
 * Declares a pager fragment that adds nothing to BaseViewPagerFragment.
 */
package com.obnomex.givb.ui;

import com.obnomex.givb.ui.base.BaseViewPagerFragment;

public class NotificationFragment extends BaseViewPagerFragment {
}
