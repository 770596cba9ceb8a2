/*
 * Gives extending fragments shared services: an analytics event named after the running subclass,
 * a runtime permission flow reporting through a PermissionListener, and reactions to session
 * signals that log out or switch to a force update screen. The permission flow spans two calls:
 * checkPermissions records the names and listener in static fields and asks the system for
 * whatever is missing, then onRequestPermissionsResult reads those same fields to form one yes or
 * no answer. Because the fields are shared by every instance, only one request should be pending
 * at a time. The camera and gallery helpers build on that flow.
 */
package com.obnomex.givb.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.apps.givb_lib.utils.LogUtils;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.OAuthValidListener;
import com.obnomex.givb.callback.PermissionListener;
import com.obnomex.givb.common.TransactionLoginListener;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.ui.ForceUpdateFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.login.LoginFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class GivbFragment extends Fragment implements OAuthValidListener {
    /**
     * onRequestPermissionsResult does not compare the request code, so any permission result
     * delivered to this fragment takes the same path.
     */
    private static final int REQUEST_PERMISSION_GRANTED = 101;
    /**
     * Preference key for the stored authorization header, set to an empty string on force update.
     */
    private static final String HEADER_KEY = "x-authorization";

    /**
     * Readable labels paired with each permission handled in checkPermissions; RECEIVE_SMS and
     * READ_SMS share the Read SMS label.
     */
    private static final String DISPLAY_PERMISSION_CAMERA = "Camera";
    private static final String DISPLAY_PERMISSION_READ_CONTACT = "Read Contacts";
    private static final String DISPLAY_PERMISSION_WRITE_CONTACT = "Write Contacts";
    private static final String DISPLAY_PERMISSION_READ_EXTERNAL_STORAGE = "Read External Storage";
    private static final String DISPLAY_PERMISSION_WRITE_EXTERNAL_STORAGE = "Write External Storage";
    private static final String DISPLAY_PERMISSION_READ_SMS = "Read SMS";
    private static final String DISPLAY_PERMISSION_FINE_LOCATION = "ACCESS FINE LOCATION";
    private static final String DISPLAY_PERMISSION_COARSE_LOCATION = "ACCESS COARSE LOCATION";
    private static final String DISPLAY_PERMISSION_CALL_PHONE = "Call Phone";
    private static final String DISPLAY_PERMISSION_RECORD_AUDIO = "Record Audio";
    private static final String DISPLAY_PERMISSION_BLUETOOTH = "Bluetooth";

    /**
     * Static, so shared across all instances; holds the listener of the latest checkPermissions
     * call until its result arrives.
     */
    private static PermissionListener permissionListener;
    /**
     * Names from the latest checkPermissions call, walked again in onRequestPermissionsResult to
     * judge the answer.
     */
    private static List<String> permissionsThatNeedTobeCheck;
    private TransactionLoginListener transactionLoginListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getClass resolves to the running subclass, so each screen is logged under its own simple
        // name without code of its own.
        Helper.logAnalyticEvent(getActivity(), getClass().getSimpleName());


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The cast is unchecked: it throws ClassCastException when the host is another activity type
     * and yields null while the fragment is not attached.
     */
    public MainActivity home() {
        return (MainActivity) getActivity();
    }


    /**
     * Builds the list of permissions still missing and either asks the system for them or answers
     * at once. Twelve names are recognised, compared without regard to case; any other name is
     * skipped. Example: CAMERA already granted and READ_EXTERNAL_STORAGE not, so only
     * READ_EXTERNAL_STORAGE is requested and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public void checkPermissions(List<String> permissionsThatNeedTobeCheck, PermissionListener permissionListener) {
        // Written through this, but the fields are static, so these values replace those of any
        // request still pending in any instance.
        this.permissionsThatNeedTobeCheck = permissionsThatNeedTobeCheck;
        this.permissionListener = permissionListener;

        List<String> listPermissionsNeeded = new ArrayList<>();
        List<String> listPermissionsNeededDialog = new ArrayList<>();

        for (String permission : permissionsThatNeedTobeCheck) {

            // Matching ignores case, yet the Manifest constant, not the caller's string, is what
            // gets requested.
            if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                //camera permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.CAMERA)) {
                    // Reached when addPermission returns false, meaning the permission is missing
                    // and the system offers no rationale for it.
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_CAMERA);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                //contact permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.READ_CONTACTS)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_READ_CONTACT);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_CONTACTS)) {
                //write contact permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.WRITE_CONTACTS)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_WRITE_CONTACT);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //read external storage permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_READ_EXTERNAL_STORAGE);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //write external storage permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_WRITE_EXTERNAL_STORAGE);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.RECEIVE_SMS)) {
                //receive sms permission
                if (!addPermission(listPermissionsNeeded, Manifest.permission.RECEIVE_SMS)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_READ_SMS);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //fine location
                if (!addPermission(listPermissionsNeeded, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_FINE_LOCATION);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //coarse location
                if (!addPermission(listPermissionsNeeded, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_COARSE_LOCATION);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.READ_SMS)) {
                if (!addPermission(listPermissionsNeeded, Manifest.permission.READ_SMS)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_READ_SMS);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.CALL_PHONE)) {
                //call phone
                if (!addPermission(listPermissionsNeeded, Manifest.permission.CALL_PHONE)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_CALL_PHONE);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                //android.permission.RECORD_AUDIO
                if (!addPermission(listPermissionsNeeded, Manifest.permission.RECORD_AUDIO)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_RECORD_AUDIO);
                }

            } else if (permission.equalsIgnoreCase(Manifest.permission.BLUETOOTH)) {
                //bluetooth
                if (!addPermission(listPermissionsNeeded, Manifest.permission.BLUETOOTH)) {
                    listPermissionsNeededDialog.add(DISPLAY_PERMISSION_BLUETOOTH);
                }

            }

        }
        // An empty list covers three cases: everything recognised is already granted, the input is
        // empty, or no name was recognised; each ends in onPermissionALreadyGranted.
        if (listPermissionsNeeded.size() > 0) {
            if (listPermissionsNeededDialog.size() > 0) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_PERMISSION_GRANTED);

            } else {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_PERMISSION_GRANTED);

            }

        } else {
            // Runs synchronously before checkPermissions returns, and no result callback follows
            // on this path.
            permissionListener.onPermissionALreadyGranted();
        }
    }


    /**
     * Appends the permission whenever it is not granted, whatever the return value. Returns false
     * only when it is missing and the system says no rationale should be shown, which holds both
     * before the first request and after a permanent refusal; a granted permission or one needing
     * a rationale returns true.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);

            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {

                return false;
            }

        }

        return true;
    }


    /**
     * Turns the system's answer into one onCheckPermission call. Example: CAMERA and
     * READ_EXTERNAL_STORAGE requested with results GRANTED and DENIED; the first loop sets true
     * from grantResults[0], the second loop meets DENIED and sets false, so the listener receives
     * false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each matching entry is first judged by grantResults[0], and the loop stops at the first
        // denial; any denied result then makes the outcome false. A list holding only names this
        // loop does not match, such as CALL_PHONE or
        // RECORD_AUDIO, leaves the result false.
        try {
            boolean isPermissionGranted = false;
            for (String permission : permissionsThatNeedTobeCheck) {

                if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    //camera permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }

                } else if (permission.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                    //contact permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_CONTACTS)) {
                    //write contact permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //read external storage permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //write external storage permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.RECEIVE_SMS)) {
                    //receive sms permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.READ_SMS)) {
                    //read sms permission
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //location
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    //coarse location
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                } else if (permission.equalsIgnoreCase(Manifest.permission.BLUETOOTH)) {
                    //BLUETOOTH
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        isPermissionGranted = false;
                        break;
                    } else {
                        isPermissionGranted = true;
                    }
                }


            }

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                }
            }

            // permissions[0] is the first name actually requested, which differs from the caller's
            // first name when that one was already granted.
            if (isPermissionGranted) {
                permissionListener.onCheckPermission(permissions[0], true);
            } else {
                permissionListener.onCheckPermission(permissions[0], false);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    @Override
    public void onOAuthInvalid() {
        // Hands expired-session handling to Helper along with the host MainActivity.
        Helper.actionAuthExpired(home());
    }

    @Override
    public void onNoAccess() {
        // No-access handling is likewise delegated to Helper.
        Helper.checkNoAccess(home());
    }

    @Override
    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {
        // The session is cleared first: logout, the stored header blanked, the matched contact
        // date reset, all before the fragment stack is touched.
        UserInfoManager.getInstance(getActivity()).logout();
        SPHeaderUtils.put(home(), HEADER_KEY, "");
        UserInfoManager.getInstance(getActivity()).saveMatchContactDate(null);
        ForceUpdateFragment fragment = new ForceUpdateFragment();
        // The update details must be set before the fragment is shown so it has something to
        // display.
        fragment.setForceUpdate(forceUpdate);
        // The current fragments are cleared before the force update screen is set in their place.
        home().clearFragment();
        home().setFragment(fragment);
    }

    /**
     * The instanceof check means a true expiry logs out only under MainActivity, and a detached
     * fragment or another host silently ignores it, unlike home().
     */
    public Observer<Boolean> obsOAuthExpired = isExpired -> {
        if (isExpired) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).logout();
            }
        }
    };

    public Observer<Boolean> obsOutdatedVersion = isOutDatedVersion -> {
        if (isOutDatedVersion) {
        }
    };

    public Observer<Boolean> obsNoInternet = isNoInternet -> {
        try {
            if (!isNoInternet && getActivity() == null) {
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

    };

    /**
     * Requests camera plus both storage permissions before opening the camera through EasyImage
     * with type 0 from the host activity.
     */
    public void openCamera() {
        checkPermissions(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean isGranted) {
                // Any refused permission makes isGranted false and leads to a short toast; no
                // retry follows.
                if (isGranted) {
                    EasyImage.openCamera(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                // Taken when all three permissions were already held, so the camera opens without
                // waiting for a result.
                EasyImage.openCamera(getActivity(), 0);

            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the same three permissions as openCamera, so refusing the camera also stops the gallery
     * from opening here.
     */
    public void openGallery() {
        checkPermissions(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean isGranted) {
                if (isGranted) {
                    EasyImage.openGallery(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                // Same immediate path as in openCamera when nothing needed asking.
                EasyImage.openGallery(getActivity(), 0);

            }

            @Override
            public void onUserNotGrantedThePermission() {
                // home() must still return a MainActivity when the refusal arrives, or the cast
                // throws before the toast shows.
                Toast.makeText(home(), home().getString(R.string.no_permission_to_read_files), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTheTransactionLoginMeh(){
        UserInfoManager.getInstance(getActivity()).logout();
        ((MainActivity) getActivity()).clearFragment();
        ((MainActivity) getActivity()).setFragment(new LoginFragment());
    }


    /**
     * Calls Api.getInstance on every use; the fragment keeps no reference of its own.
     */
    public Api getApi() {
        return Api.getInstance();
    }

}
