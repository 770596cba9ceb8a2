package com.obnomex.givb.loan.givb_interface;

/**
 * Only onCheckPermission names the permission it reports on. The other two callbacks report an
 * outcome without saying which permission.
 */
public interface PermissionListener {
	
	/**
	 * Reports the result of checking a permission.
	 *
	 * @param grantPermission the permission name, e.g. android.permission.CAMERA
	 * @param isGranted whether the permission is granted
	 */
	public void onCheckPermission(String grantPermission, boolean isGranted);

	void onPermissionALreadyGranted();
	
	/**
	 * Called when the user has not granted the permission,
	 * for instance camera button clicked but without the camera permission
	 */
	void onUserNotGrantedThePermission();
}
