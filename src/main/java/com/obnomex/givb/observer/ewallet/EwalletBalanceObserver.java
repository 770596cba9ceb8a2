/*
 * Connects an e-wallet balance view model to a screen. The constructor registers with the
 * lifecycle, then subscribes to the view model's loading, error, network, OAuth, version and
 * balance LiveData, forwarding changes to ThisInterface or to the three Boolean observers passed
 * in. The subscription owner comes from ON_CREATE, so that event must reach this object first.
 * ON_DESTROY unregisters it from the lifecycle.
 */
package com.obnomex.givb.observer.ewallet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.ewallet.EwalletBalance;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.ewallet.EwalletBalacneViewModel;

public class EwalletBalanceObserver implements LifecycleObserver {

    /**
     * Set only by onCreated; every LiveData subscription is bound to it, so delivery pauses while
     * it is inactive and ends when it is destroyed.
     */
    private LifecycleOwner lifecycleOwner;

    private EwalletBalacneViewModel ewalletBalacneViewModel;

    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public EwalletBalanceObserver(EwalletBalacneViewModel ewalletBalacneViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired,
                                Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.ewalletBalacneViewModel = ewalletBalacneViewModel;
        this.lifecycle = lifecycle;
        // Registering before subscribing matters: a lifecycle already CREATED or later replays
        // ON_CREATE inside addObserver, filling lifecycleOwner in time.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setEwalletBalacneViewModelAPIObserver();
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

    public void setEwalletBalacneViewModelAPIObserver() {
        ewalletBalacneViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // true maps to showLoading and false to hideLoading, so the screen's spinner
                // tracks the view model's flag.
                if(isLoading){
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });
        ewalletBalacneViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel message) {
                thisInterface.onShowErrorMessage(message.getMessage());
            }
        });

        // These flags go straight to the caller's observers, which decide how to react.
        ewalletBalacneViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        ewalletBalacneViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        ewalletBalacneViewModel.isVersionExpired.observe(lifecycleOwner,  obsOutdatedVersion);

        ewalletBalacneViewModel.getEwalletBalance().observe(lifecycleOwner, new Observer<EwalletBalance>() {
            @Override
            public void onChanged(EwalletBalance ewalletBalance) {
                // A null balance counts as a failed request, so onShowFailResponse fires instead
                // of nothing.
                if(ewalletBalance != null){
                    thisInterface.onShowSuccessResponse(ewalletBalance);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIEwalletBalance() {
        // Starts the request only; results arrive later through the observers registered above.
        ewalletBalacneViewModel.loadData();
    }

    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String errorMessage);
        void onShowSuccessResponse(EwalletBalance ewalletBalance);
        void onShowFailResponse();
    }
    private void cancel() {
        if (ewalletBalacneViewModel != null) {
            ewalletBalacneViewModel.cancelAll();
        }
    }

}
