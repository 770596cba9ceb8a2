/*
 * Callbacks a list screen implements: row clicks that carry the last click time, checkbox changes
 * addressed by group and child position, and a load-more trigger.
 */
package com.obnomex.givb.topup;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

/**
 * Basic interface for listener on listview
 */
public interface HeaderListViewListener {
    void onRowItemClick(AdapterView<?> parent, View view, int position, int id,
                        long mLastClickTime);

    void onCheckboxItemClick(CompoundButton buttonView, int groupPosition,
                             int childPosition, boolean isChecked);

    void triggerLoadMore();
}
