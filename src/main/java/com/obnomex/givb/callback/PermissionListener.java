/*
 * Callback for permission outcomes, plus a check that names the permission and says whether to
 * show the request.
 */
package com.obnomex.givb.callback;

public interface PermissionListener {
    void onPermissionALreadyGranted();
    void onUserNotGrantedThePermission();
    void onCheckPermission(String desiredPermission, boolean showRequestPermission);
}
