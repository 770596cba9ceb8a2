package com.obnomex.givb.loan.givb_interface;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

/**
 * Row and checkbox callbacks address items by group and child position. Load-more is requested
 * separately.
 */
public interface HeaderListViewListener {

    public void onRowItemClick(AdapterView<?> adapterView, View view, int groupPosition, int childPosition,
            long id);

    public void onCheckboxItemClick(CompoundButton buttonView, int groupPosition, int childPosition,
            boolean isChecked);

    /**
     * Asks the listener to load the next page of items
     */
	void triggerLoadMore();

}
