/*
 * Callback interface with one method for the camera choice and one for the media storage choice.
 */
package com.obnomex.givb.loan.givb_interface;

public interface BottomSheetMediaSelectionListener {
	
	public void onCameraSelection();
	public void onMediaStorageSelection();
}
