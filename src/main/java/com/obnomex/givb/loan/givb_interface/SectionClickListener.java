/*
 * Callback for a row click, given as section and row integers.
 */
package com.obnomex.givb.loan.givb_interface;

public interface SectionClickListener {
	public void onSectionOfRowClick(int sectionTitle, int sectionRow);
}
