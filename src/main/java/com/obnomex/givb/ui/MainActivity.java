package com.obnomex.givb.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.birbit.android.jobqueue.JobManager;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.ui.login.LoginFragment;

import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import pasca.common.lib.helper.PinnedHttpsListener;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The launcher. Hosts the main app's screens as a stack of fragments; the first one is the login
 * screen, which moves on to MainFragment by itself when a login is stored.
 */
public class MainActivity extends LocalizationActivity implements PinnedHttpsListener {

    private FragmentBackListener backListener;
    private boolean interception;
    /**
     * Set by clearFragment: the next screen becomes the bottom of the stack.
     */
    private boolean nextIsRoot;
    private DefaultCallback easyImageListener;

    /**
     * The client the request tasks of this activity's screens send with.
     */
    @Override
    public OkHttpClient onGeneratePinned() {
        return Helper.generatePinnedHttpsForOkHttpClient(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultLanguage("en");
        super.onCreate(savedInstanceState);
        setContentView(pasca.common.lib.R.layout.activity_main);
        // OKHttpProcessor posts these when a request finds the session gone or the app too old.
        RxBus.getDefault().subscribe(this, String.class, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (event.equals("logout")) {
                    logout();
                } else if (event.startsWith("outdate|")) {
                    ForceUpdateFragment fragment = new ForceUpdateFragment();
                    fragment.setForceUpdate(new Gson().fromJson(event.substring("outdate|".length()), ForceUpdate.class));
                    clearFragment();
                    setFragment(fragment);
                }
            }
        });
        if (savedInstanceState == null) {
            setFragment(new LoginFragment());
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the fragment above the current one; back returns to the current one.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        boolean root = nextIsRoot || fm.findFragmentById(R.id.layoutFragment) == null;
        nextIsRoot = false;
        if (root) {
            fm.beginTransaction().replace(R.id.layoutFragment, fragment).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().replace(R.id.layoutFragment, fragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    /**
     * Puts the fragment at the bottom of the stack, under the screen that is set next.
     */
    public void addFragment(Fragment fragment) {
        nextIsRoot = false;
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragment, fragment).commitAllowingStateLoss();
    }

    /**
     * Empties the stack; the next screen set becomes its bottom.
     */
    public void clearFragment() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        nextIsRoot = true;
    }

    public void popBackstack() {
        getSupportFragmentManager().popBackStack();
    }

    public void setFragmentInFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * The screen takes the back key until it turns the interception off or is taken off.
     */
    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
        this.interception = true;
    }

    public void setInterception(boolean interception) {
        this.interception = interception;
    }

    @Override
    public void onBackPressed() {
        if (interception && backListener != null && (!(backListener instanceof Fragment) || ((Fragment) backListener).isAdded())) {
            backListener.onbackForward();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    public void setEasyImageListener(DefaultCallback easyImageListener) {
        this.easyImageListener = easyImageListener;
    }

    public JobManager getJobManager() {
        return GivbApplication.getInstance().getJobManager();
    }

    /**
     * Clears the stored user and the auth header, and returns to the login screen.
     */
    public void logout() {
        UserInfoManager.getInstance(this).logout();
        SPHeaderUtils.put(this, "x-authorization", "");
        interception = false;
        clearFragment();
        setFragment(new LoginFragment());
    }

    /**
     * Picker results go to the listener the current screen set; the fragments get the others.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens start other activities (the map) through this activity: pass their results on.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.layoutFragment);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                if (easyImageListener != null) {
                    easyImageListener.onImagePickerError(e, source, type);
                }
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                if (easyImageListener != null) {
                    easyImageListener.onImagePicked(imageFile, source, type);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (easyImageListener != null) {
                    easyImageListener.onCanceled(source, type);
                }
            }
        });
    }
}
