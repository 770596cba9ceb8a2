/*
 * Forwards a bill-type configuration view model's LiveData to a screen through ThisInterface.
 * Construction registers the object as a lifecycle observer, then subscribes to loading, error,
 * network, session and version. It also subscribes to the result stream read through
 * getCountryList, which delivers a BillTypeModel: non-null means success and null means failure.
 * callAPIBillTypeConfig triggers a load for an action code and bill service id, cancel stops
 * pending work, and ON_DESTROY unregisters the lifecycle observer.
 */
package com.obnomex.givb.billpayment.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.billpayment.viewmodel.BillTypeViewModel;

public class BillTypeConfigObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private BillTypeViewModel billTypeViewModel;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired, obsNoInternet, obsOutdatedVersion;

    public BillTypeConfigObserver(BillTypeViewModel billTypeViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired,Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.billTypeViewModel = billTypeViewModel;
        this.lifecycle = lifecycle;
        // Comes before the subscriptions so that, if the lifecycle is already created, a
        // LifecycleRegistry delivers ON_CREATE at once and lifecycleOwner is set by the time it is
        // passed to observe.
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
        void onGetResponseSuccess(BillTypeModel result);
        void onGetResponseFailed();
        void onShowErrorMessage(String message);
    }

    private void setCountryByCodeViewModel() {
        billTypeViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        billTypeViewModel.getErrorMessage().observe(lifecycleOwner, errorMessageModel -> {
            thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
        });

        // The three status flags bypass ThisInterface and go straight to the caller-supplied
        // observers, so their handling lives with whoever built this object.
        billTypeViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        billTypeViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        billTypeViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        billTypeViewModel.getCountryList().observe(lifecycleOwner, result -> {
            if (result != null) {
                thisInterface.onGetResponseSuccess(result);
            } else {
                thisInterface.onGetResponseFailed();
            }
        });
    }

    public void callAPIBillTypeConfig(String actionCode, String billServiceId) {
        billTypeViewModel.loadData(actionCode, billServiceId);
    }

    public void cancel() {
        billTypeViewModel.cancelAll();
    }

}
