/*
 * Callback that reports, as a boolean flag, whether a search found anything.
 */
package com.obnomex.givb.loan.givb_interface;

public interface FilterListener {

    void isSearchFound(boolean flag);
}
