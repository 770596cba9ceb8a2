package com.obnomex.givb.loan.view;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The drop-down adapter whose typed text never narrows the list (GenericDDAdapter's filter), for
 * fixed choices; setFilterable tells whether typing is taken at all.
 */
public class GenericDDAdapterNoFilter extends GenericDDAdapter {
	private boolean filterable;

	public GenericDDAdapterNoFilter(Activity context, ArrayList<String> item) {
		super(context, item);
	}

	public void setFilterable(boolean filterable) {
		this.filterable = filterable;
	}

	public boolean isFilterable() {
		return filterable;
	}
}
