/*
 * Single-method callback that reports the position of a clicked view.
 */
package com.obnomex.givb.loan.givb_interface;

public interface ViewClickListener {
    void onViewClick(int position);
}
