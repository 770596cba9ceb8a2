/*
 * Callbacks for a popup's dismissal and for its primary and secondary clicks.
 */
package com.obnomex.givb.loan.givb_interface;

public interface RemitPopupActionListener {
    void onDismiss();
    
    void onPrimaryClick();
    
    void onSecondaryClick();
}
