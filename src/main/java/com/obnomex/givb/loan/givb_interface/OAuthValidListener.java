package com.obnomex.givb.loan.givb_interface;

import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;

/**
 * Session outcomes: invalid OAuth, no access, or a forced update with its details (the main
 * app's listener under the loan module's name).
 */
public interface OAuthValidListener extends com.obnomex.givb.callback.OAuthValidListener {
	public void onOAuthInvalid();
	public void onNoAccess();
	public void onForceUpdateTriggered(ForceUpdate forceUpdate);
}
