/*
 * Single-method callback that hands text to the implementer to trigger the next focus.
 */
package com.obnomex.givb.loan.givb_interface;

public interface DynamicFieldListener {
    void triggerNextFocus(String text);
}
