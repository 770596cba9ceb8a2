/*
 * Connects an OTP-sending view model to a screen. It subscribes to loading, error, connectivity,
 * session, version and send-result LiveData, and forwards each change to ThisInterface. The
 * constructor registers with the Lifecycle so that ON_CREATE can store the LifecycleOwner, and
 * then subscribes every LiveData with it. callAPISendOTP starts a send, and the result comes back
 * as onShowSuccessResponse, or as onShowFailResponse when it is null. On ON_DESTROY the object
 * removes itself from the lifecycle.
 */
package com.obnomex.givb.observer.register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.register.OTPModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.register.OTPViewModel;

public class OTPObserver implements LifecycleObserver {

    private Lifecycle lifecycle;
    private OTPViewModel otpViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;

    public OTPObserver(OTPViewModel otpViewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.otpViewModel = otpViewModel;
        this.lifecycle = lifecycle;
        // Registering first matters: on a lifecycle already at CREATED or later, ON_CREATE is
        // replayed here and fills lifecycleOwner before the observe calls use it.
        lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setOTPViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        // lifecycleOwner gets a value only here, and every observe call below uses it.
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only lifecycle callbacks are removed; the owner-bound LiveData subscriptions end when
        // the owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setOTPViewModelAPIObserver(){
        // observer loading
        otpViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) {
                    // isLoading is unboxed, so the view model should post only true or false.
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        otpViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The error model is dereferenced, so it must be non-null.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        otpViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        otpViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        otpViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer send OTP
        otpViewModel.getRegisterModel().observe(lifecycleOwner, new Observer<OTPModel>() {
            @Override
            public void onChanged(OTPModel otpModel) {
                // A null OTP model is treated as failure and routed to onShowFailResponse.
                if(otpModel != null) {
                    thisInterface.onShowSuccessResponse(otpModel);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPISendOTP(String pPhone) {
        // The phone value goes to the view model unchanged, and the outcome arrives only through
        // the observer above.
        otpViewModel.loadData(pPhone);
    }

    private void cancel() {
        // The null check lets cancellation run even when a null view model was given.
        if (otpViewModel != null) {
            otpViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowFailResponse();

        void onShowSuccessResponse(OTPModel otpModel);
    }
}
