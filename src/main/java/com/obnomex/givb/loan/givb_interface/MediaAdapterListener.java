/*
 * Callbacks that hand a LoanMedium to the implementer for deletion or for a retry.
 */
package com.obnomex.givb.loan.givb_interface;

import com.obnomex.givb.loan.model.medialisting.LoanMedium;

public interface MediaAdapterListener {

	public void onDelete(LoanMedium medium);

	public void onRetry(LoanMedium medium);

}
