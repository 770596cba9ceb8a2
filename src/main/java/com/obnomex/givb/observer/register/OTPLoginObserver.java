/*
 * Connects an OTP-login view model to a screen. It subscribes to loading, error, connectivity,
 * session, version and login-result LiveData, and forwards each change to ThisInterface. The
 * constructor registers with the Lifecycle first, since its ON_CREATE handler supplies the
 * LifecycleOwner that the observe calls use, and then subscribes. callAPIOTPLogin starts the
 * request, and the result comes back as onShowSuccessResponse, or as onShowFailResponse on null.
 * On ON_DESTROY the object removes itself from the lifecycle.
 */
package com.obnomex.givb.observer.register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.register.OTPLoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.register.OTPLoginViewModel;

public class OTPLoginObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    private OTPLoginViewModel otpLoginViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;

    public OTPLoginObserver(OTPLoginViewModel otpLoginViewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.otpLoginViewModel = otpLoginViewModel;
        this.lifecycle = lifecycle;
        // This comes before subscribing because, on an already-created lifecycle, ON_CREATE is
        // replayed here and sets lifecycleOwner.
        lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setOTPLoginViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        // This is the only assignment of lifecycleOwner, which every subscription below is bound
        // to.
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Lifecycle callbacks stop here; LiveData drops the subscriptions itself when the owner is
        // destroyed.
        lifecycle.removeObserver(this);
    }

    public void setOTPLoginViewModelAPIObserver(){
        // observer loading
        otpLoginViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed, so only true or false should be posted.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        otpLoginViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // errorMessageModel is dereferenced and must not be null.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        otpLoginViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        otpLoginViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        otpLoginViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer OTP login
        otpLoginViewModel.getRegisterModel().observe(lifecycleOwner, new Observer<OTPLoginModel>() {
            @Override
            public void onChanged(OTPLoginModel otpLoginModel) {
                // A null login model counts as failure and goes to onShowFailResponse.
                if(otpLoginModel != null) {
                    thisInterface.onShowSuccessResponse(otpLoginModel);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIOTPLogin(String phoneNumber, String mobilePlatform, String platformID) {
        // The three values go to the view model in this order, and the result returns only through
        // the result observer.
        otpLoginViewModel.loadData(phoneNumber, mobilePlatform, platformID);
    }

    private void cancel() {
        // The null check lets cancellation run even with a null view model.
        if (otpLoginViewModel != null) {
            otpLoginViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks; each one receives what a single observer above
     * forwards.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowFailResponse();

        void onShowSuccessResponse(OTPLoginModel otpLoginModel);
    }
}
