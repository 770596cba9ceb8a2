/*
 * Links an e-wallet user view model to a screen. Construction registers the object with the
 * lifecycle and subscribes to loading, error, network, OAuth, version and user-model LiveData,
 * passing each change to ThisInterface or to the Boolean observers the caller supplied. Those
 * subscriptions use the owner captured on ON_CREATE, and ON_DESTROY removes this object from the
 * lifecycle.
 */
package com.obnomex.givb.observer.ewallet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.ewallet.EwalletUserModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.ewallet.EwalletUserViewModel;

public class EwalletUserObserver implements LifecycleObserver {
    /**
     * Filled only when ON_CREATE arrives; it scopes all LiveData subscriptions, which stop
     * delivering while it is inactive and are removed when it is destroyed.
     */
    private LifecycleOwner lifecycleOwner;

    private EwalletUserViewModel ewalletUserViewModel;

    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public EwalletUserObserver(EwalletUserViewModel ewalletUserViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired,
                                  Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.ewalletUserViewModel = ewalletUserViewModel;
        this.lifecycle = lifecycle;
        // Must precede the subscription setup: on a lifecycle already at CREATED or beyond,
        // addObserver replays ON_CREATE immediately and sets lifecycleOwner.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setEwalletUserViewModelAPIObserver();
    }
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner source) {
        lifecycleOwner = source;
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);

    }

    public void setEwalletUserViewModelAPIObserver() {
        ewalletUserViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The loading flag chooses between showLoading and hideLoading on each change.
                if(isLoading){
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });
        ewalletUserViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel message) {
                thisInterface.onShowErrorMessage(message.getMessage());
            }
        });

        // The caller's observers receive these flags unchanged and handle each condition
        // themselves.
        ewalletUserViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        ewalletUserViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        ewalletUserViewModel.isVersionExpired.observe(lifecycleOwner,  obsOutdatedVersion);

        ewalletUserViewModel.getEwalletUserModel().observe(lifecycleOwner, new Observer<EwalletUserModel>() {
            @Override
            public void onChanged(EwalletUserModel ewalletUserModel) {
                // A null user model is reported through onShowFailResponse, not dropped.
                if(ewalletUserModel != null){
                    thisInterface.onShowSuccessResponse(ewalletUserModel);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }


    public void callAPIEwalletuser() {
        // Only triggers loading; the outcome reaches the screen through the user-model, loading
        // and error observers.
        ewalletUserViewModel.loadData();
    }

    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String errorMessage);
        void onShowSuccessResponse(EwalletUserModel ewalletUserModel);
        void onShowFailResponse();
    }
    private void cancel() {
        if (ewalletUserViewModel != null) {
            ewalletUserViewModel.cancelAll();
        }
    }
}
