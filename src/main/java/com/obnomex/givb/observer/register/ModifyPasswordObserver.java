/*
 * Connects a password-change view model to a screen. It subscribes to loading, error,
 * connectivity, session, version and result LiveData, and forwards each change to ThisInterface.
 * The constructor registers with the Lifecycle, whose ON_CREATE handler stores the LifecycleOwner
 * used by every observe call, and then subscribes at once. A change starts with
 * callAPIModifyPassword, and its outcome comes back as onShowSuccessResponse, or as
 * onShowFailResponse when the result is null. On ON_DESTROY the object removes itself from the
 * lifecycle.
 */
package com.obnomex.givb.observer.register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.login.ModifyPasswordModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.register.ModifyPasswordViewModel;

public class ModifyPasswordObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    private ModifyPasswordViewModel modifyPasswordViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;

    public ModifyPasswordObserver(ModifyPasswordViewModel modifyPasswordViewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.modifyPasswordViewModel = modifyPasswordViewModel;
        this.lifecycle = lifecycle;
        // This must come before the subscription call. On a lifecycle already at CREATED or
        // beyond, it replays ON_CREATE synchronously, and that replay is what fills
        // lifecycleOwner.
        lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setModifyPasswordViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        // lifecycleOwner is assigned only here, and every observe call in
        // setModifyPasswordViewModelAPIObserver binds to it.
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This detaches the lifecycle callbacks; LiveData removes the owner-bound subscriptions
        // itself when the owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setModifyPasswordViewModelAPIObserver(){
        // observer loading
        modifyPasswordViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // isLoading is unboxed, so the view model should post only true or false.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        modifyPasswordViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The error model is dereferenced, so a null value must never be posted.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        modifyPasswordViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        modifyPasswordViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        modifyPasswordViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer modify password
            modifyPasswordViewModel.getModifyPasswordModel().observe(lifecycleOwner, new Observer<ModifyPasswordModel>() {
                @Override
                public void onChanged(ModifyPasswordModel modifyPasswordModel) {
                    // A null model is the failure signal and is routed to onShowFailResponse.
                    if(modifyPasswordModel != null) {
                        thisInterface.onShowSuccessResponse(modifyPasswordModel);
                    } else {
                        thisInterface.onShowFailResponse();
                    }
                }
            });
    }

    public void callAPIModifyPassword(String oldPassword, String newPassword) {
        // Both passwords go to the view model as given, with no checks here. The outcome arrives
        // only through the result observer.
        modifyPasswordViewModel.loadData(oldPassword, newPassword);
    }

    private void cancel() {
        // The null check lets cancellation run even when a null view model was passed in.
        if (modifyPasswordViewModel != null) {
            modifyPasswordViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks; each is called by one of the observers registered
     * above.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowFailResponse();

        void onShowSuccessResponse(ModifyPasswordModel modifyPasswordModel);
    }
}
