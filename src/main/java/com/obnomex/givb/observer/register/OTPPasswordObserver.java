/*
 * Bridges an OTP password view model to a screen: it subscribes to the view model's LiveData and
 * turns each value into a call on ThisInterface or on one of three Boolean observers the host
 * supplies. The constructor registers the object on the lifecycle and then subscribes, using the
 * owner captured in onCreated. Requests go out through callAPIOTPPassword. On ON_DESTROY the
 * object unregisters itself.
 */
package com.obnomex.givb.observer.register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.register.OTPPasswordModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.register.OTPPasswordViewModel;

public class OTPPasswordObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    /**
     * Assigned only by onCreated, and used as the owner of every subscription, so it must be set
     * before setOTPPasswordViewModelAPIObserver runs.
     */
    private LifecycleOwner lifecycleOwner;
    private OTPPasswordViewModel otpPasswordViewModel;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public OTPPasswordObserver(OTPPasswordViewModel otpPasswordViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.otpPasswordViewModel = otpPasswordViewModel;
        this.lifecycle = lifecycle;
        // This must come before the subscribe call. If the lifecycle is already created, adding
        // the observer delivers ON_CREATE to onCreated, which fills lifecycleOwner.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setOTPPasswordViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setOTPPasswordViewModelAPIObserver(){
        this.otpPasswordViewModel.getIsLoading().observe(this.lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the loading indicator and false hides it.
                if(aBoolean)  thisInterface.showLoading();
                else  thisInterface.hideLoading();
            }
        });
        this.otpPasswordViewModel.getErrorMessage().observe(this.lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Only the message text of the error model reaches the screen.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });
        // These flags go to the host's observers unchanged, so the host decides how to react to
        // them.
        this.otpPasswordViewModel.isNetworkAvailable.observe(this.lifecycleOwner, obsNoInternet);
        this.otpPasswordViewModel.isOauthExpired.observe(this.lifecycleOwner, obsOAuthExpired);
        this.otpPasswordViewModel.isVersionExpired.observe(this.lifecycleOwner, obsOutdatedVersion);

        this.otpPasswordViewModel.getOtpPasswordModel().observe(this.lifecycleOwner, new Observer<OTPPasswordModel>() {
            @Override
            public void onChanged(OTPPasswordModel model) {
                // A null model counts as failure. Posting null calls onShowFailResponse, and any
                // other value calls onShowSuccessResponse with that value.
                if(model!=null){
                    thisInterface.onShowSuccessResponse(model);
                }
                else thisInterface.onShowFailResponse();

            }
        });
    }

    /**
     * The outcome arrives through the subscriptions above, not as a return value.
     */
    public void callAPIOTPPassword(String msisdn, String countryCode,String ezpin,String newPassword){
        otpPasswordViewModel.loadData(msisdn, countryCode,ezpin,newPassword);
    }


    private void cancel(){
        if(otpPasswordViewModel!=null){
            this.otpPasswordViewModel.cancelAll();
        }
    }

    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowSuccessResponse(OTPPasswordModel resp);
        void onShowFailResponse();
        void onShowErrorMessage(String msg);
    }
}
