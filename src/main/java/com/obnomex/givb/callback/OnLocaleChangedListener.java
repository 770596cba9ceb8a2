/*
 * Callback pair for a locale change, with one hook before the change and one after it.
 */
package com.obnomex.givb.callback;

public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();
    void onAfterLocaleChanged();
}
