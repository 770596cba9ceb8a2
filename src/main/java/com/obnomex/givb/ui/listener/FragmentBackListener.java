/*
 * Declares a single no-argument callback, onbackForward, for listeners to implement.
 */
package com.obnomex.givb.ui.listener;

public interface FragmentBackListener {
   public void onbackForward();
}
