package com.obnomex.givb.ui.base;

/**
 * Base of the screens that MainFragment shows as tabs of its view pager.
 */
public class BaseViewPagerFragment extends GivbFragment {
}
