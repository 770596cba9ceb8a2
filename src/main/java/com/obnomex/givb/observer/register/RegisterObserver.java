/*
 * Links a registration view model to a screen by observing its LiveData and translating values
 * into ThisInterface calls or into the host's Boolean observers for network, OAuth and version
 * state. Construction first adds the object to the lifecycle, so onCreated can record the owner,
 * and then subscribes with that owner. callAPIRegister starts the request, and ON_DESTROY removes
 * the object from the lifecycle.
 */
package com.obnomex.givb.observer.register;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.register.RegisterModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.register.RegisterViewModel;

public class RegisterObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    /**
     * Assigned only by onCreated. All subscriptions in setRegisterViewModelAPIObserver bind to it,
     * so they are cleared by LiveData when this owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    private RegisterViewModel registerViewModel;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public RegisterObserver(RegisterViewModel registerViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.registerViewModel = registerViewModel;
        this.lifecycle = lifecycle;
        // Registration happens before subscribing because an already-created lifecycle dispatches
        // ON_CREATE here, setting lifecycleOwner for the observe calls.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setRegisterViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setRegisterViewModelAPIObserver(){
        this.registerViewModel.getIsLoading().observe(this.lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The loading flag picks between showLoading for true and hideLoading for false.
                if(aBoolean)  thisInterface.showLoading();
                else  thisInterface.hideLoading();
            }
        });
        this.registerViewModel.getErrorMessage().observe(this.lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });
        // The three status flags bypass ThisInterface and go straight to the observers given to
        // the constructor.
        this.registerViewModel.isNetworkAvailable.observe(this.lifecycleOwner, obsNoInternet);
        this.registerViewModel.isOauthExpired.observe(this.lifecycleOwner, obsOAuthExpired);
        this.registerViewModel.isVersionExpired.observe(this.lifecycleOwner, obsOutdatedVersion);

        this.registerViewModel.getRegisterModel().observe(this.lifecycleOwner, new Observer<RegisterModel>() {
            @Override
            public void onChanged(RegisterModel model) {
                // null means the registration failed, so onShowFailResponse is called with no
                // data. Any non-null model is passed to onShowSuccessResponse.
                if(model!=null){
                    thisInterface.onShowSuccessResponse(model);
                }
                else thisInterface.onShowFailResponse();

            }
        });
    }

    /**
     * Forwards all six fields to loadData in the same order. The result is reported later through
     * the registered observers.
     */
    public void callAPIRegister(String msisdn, String countryCode, String title,String firstName,String lastName,String email){
        registerViewModel.loadData(msisdn, countryCode,title,firstName,lastName,email);
    }


    private void cancel(){
        if(registerViewModel!=null){
            this.registerViewModel.cancelAll();
        }
    }

    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowSuccessResponse(RegisterModel resp);
        void onShowFailResponse();
        void onShowErrorMessage(String msg);
    }
}
