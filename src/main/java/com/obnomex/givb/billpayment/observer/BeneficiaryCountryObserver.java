/*
 * Bridges a country-list view model to a screen through the ThisInterface callbacks. The
 * constructor registers with the lifecycle, then subscribes to the view model's loading, error,
 * network, session and version LiveData and to the country result, so later changes are forwarded.
 * A loading change toggles showLoading or hideLoading, and an error passes on its message. The
 * three flags go straight to the caller's observers, and a non-null result means success while
 * null means failure. callAPIBeneficiaryCountry starts a load and cancel stops pending work; on
 * ON_DESTROY the object unregisters itself.
 */
package com.obnomex.givb.billpayment.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.billpayment.model.formal.BeneficiaryCountryModel;
import com.obnomex.givb.billpayment.viewmodel.BeneficiaryCountryViewModel;

public class BeneficiaryCountryObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private BeneficiaryCountryViewModel beneficiaryCountryViewModel;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired, obsNoInternet, obsOutdatedVersion;

    public BeneficiaryCountryObserver(BeneficiaryCountryViewModel beneficiaryCountryViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.beneficiaryCountryViewModel = beneficiaryCountryViewModel;
        this.lifecycle = lifecycle;
        // Registered before the LiveData wiring: a LifecycleRegistry replays ON_CREATE inside
        // addObserver when its owner is already created, which sets lifecycleOwner before
        // setCountryByCodeViewModel hands it to observe.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setCountryByCodeViewModel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onGetResponseSuccess(BeneficiaryCountryModel result);
        void onGetResponseFailed();
        void onShowErrorMessage(String message);
    }

    private void setCountryByCodeViewModel() {
        beneficiaryCountryViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        beneficiaryCountryViewModel.getErrorMessage().observe(lifecycleOwner, errorMessageModel -> {
            thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
        });

        beneficiaryCountryViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        beneficiaryCountryViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        beneficiaryCountryViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        beneficiaryCountryViewModel.getCountryList().observe(lifecycleOwner, result -> {
            if (result != null) {
                thisInterface.onGetResponseSuccess(result);
            } else {
                thisInterface.onGetResponseFailed();
            }
        });
    }

    public void callAPIBeneficiaryCountry(String actionCode) {
        beneficiaryCountryViewModel.loadData(actionCode);
    }

    public void cancel() {
        beneficiaryCountryViewModel.cancelAll();
    }
}
