/*
 * Callback with three outcomes: invalid OAuth, no access, or a forced update carrying its
 * ForceUpdate details.
 */
package com.obnomex.givb.callback;

import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

public interface OAuthValidListener {
    void onOAuthInvalid();

    void onNoAccess();

    void onForceUpdateTriggered(ForceUpdate forceUpdate);
}
