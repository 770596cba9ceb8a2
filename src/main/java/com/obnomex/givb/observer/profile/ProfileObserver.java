/*
 * Connects a ProfileViewModel to a screen through the ThisInterface callbacks. Construction
 * registers this object on a Lifecycle and subscribes to the view model's loading flag, error
 * message, network, OAuth and version status streams, and MyProfileModel result. callAPIProfile
 * starts a load that takes no arguments, and its outcome comes back through the profile observer
 * as a success or failure callback. Every subscription uses the LifecycleOwner stored on
 * ON_CREATE, so that event has to reach this object first.
 */
package com.obnomex.givb.observer.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;

public class ProfileObserver implements LifecycleObserver {

    /**
     * Implemented by the screen; loading calls track the view model's flag, and the result calls
     * split on whether the profile is null.
     */
    public interface ThisInterface {
        void showLoading();
        void onShowErrorMessage(String message);

        void onShowSuccessResponse(MyProfileModel myProfileModel);
        void onShowFailResponse();
        void hideLoading();
    }

    private LifecycleOwner lifecycleOwner;
    private ProfileViewModel profileViewModel;
    /**
     * Passed through untouched to the view model's status LiveData; their behaviour is defined by
     * the caller.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;

    public ProfileObserver(ProfileViewModel pvm,
                           Lifecycle lifecycle,
                           Observer<Boolean> obsOAuthExpired,
                           Observer<Boolean> obsNoInternet,
                           Observer<Boolean> obsOutdatedVersion,
                           ThisInterface thisInterface){
        this.profileViewModel = pvm;
        this.lifecycle = lifecycle;
        // For a lifecycle already at least CREATED, addObserver replays ON_CREATE into onCreated
        // immediately, assigning lifecycleOwner before setProfileViewModelAPIObserver runs.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Last step, so each callback target and status observer is in place before any delivery.
        setProfileViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Detaches only the lifecycle listener; the LiveData observers are released automatically
        // when lifecycleOwner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setProfileViewModelAPIObserver(){
        // Active only while lifecycleOwner is at least STARTED; the newest value is delivered on
        // becoming active.
        profileViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        profileViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        profileViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        profileViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        profileViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        profileViewModel.getMyProfileModel().observe(lifecycleOwner, new Observer<MyProfileModel>() {
            @Override
            public void onChanged(MyProfileModel o) {
                // A posted null reports failure and any non-null profile reports success.
                if (o != null) {
                    thisInterface.onShowSuccessResponse(o);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIProfile(){
        // Result, errors and loading state come back asynchronously through the observers above.
        profileViewModel.loadData();
    }

    private void cancel(){
        // Safe to call with a null view model; nothing happens then.
        if (profileViewModel != null){
            profileViewModel.cancelAll();
        }
    }
}
