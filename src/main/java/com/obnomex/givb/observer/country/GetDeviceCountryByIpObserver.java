/*
 * Connects a GetDeviceCountryByIPViewModel to a screen's ThisInterface for looking up the device's
 * country. The constructor registers on the lifecycle, stores the callbacks and three Boolean
 * observers, and subscribes to the view model's country LiveData. That country LiveData is the
 * only one the setup method observes, so ThisInterface receives onShowSuccessResponse or
 * onShowFailResponse from it. After callAPIGetDeviceCountryByIp calls loadData, the posted result
 * is forwarded according to whether it is null. The subscription uses lifecycleOwner, which only
 * onCreated assigns.
 */
package com.obnomex.givb.observer.country;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.country.GetDeviceCountryByIP;
import com.obnomex.givb.viewmodel.country.GetDeviceCountryByIPViewModel;

public class GetDeviceCountryByIpObserver implements LifecycleObserver {

    private GetDeviceCountryByIPViewModel getDeviceCountryByIPViewModel;
    /**
     * Holds the owner received on ON_CREATE; setExampleViewModelAPIObserver passes it to observe,
     * so it must be set before that call.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    private GetDeviceCountryByIpObserver.ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(GetDeviceCountryByIP countryByIP);

        void onShowFailResponse();
    }

    public GetDeviceCountryByIpObserver(GetDeviceCountryByIPViewModel getDeviceCountryByIPViewModel,
                                        Lifecycle lifecycle,
                                        Observer<Boolean> obsOAuthExpired,
                                        Observer<Boolean> obsNoInternet,
                                        Observer<Boolean> obsOutdatedVersion,
                                        GetDeviceCountryByIpObserver.ThisInterface thisInterface) {
        this.getDeviceCountryByIPViewModel = getDeviceCountryByIPViewModel;
        this.lifecycle = lifecycle;
        // Done before the setup call because addObserver brings an observer up to the current
        // state; on an already-created lifecycle this triggers onCreated, which fills
        // lifecycleOwner.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setExampleViewModelAPIObserver();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Detaches from the lifecycle; the LiveData subscription ends on its own when its owner is
        // destroyed.
        lifecycle.removeObserver(this);
    }

    public void setExampleViewModelAPIObserver() {
        // The sole subscription here: a non-null GetDeviceCountryByIP goes to
        // onShowSuccessResponse, and null goes to onShowFailResponse.
        getDeviceCountryByIPViewModel.getCountry().observe(lifecycleOwner, getDeviceCountryByIP -> {
            if (getDeviceCountryByIP != null) {
                thisInterface.onShowSuccessResponse(getDeviceCountryByIP);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }

    public void callAPIGetDeviceCountryByIp() {
        // Starts the lookup without waiting; the answer arrives through the getCountry
        // subscription.
        getDeviceCountryByIPViewModel.loadData();
    }

    private void cancel() {
        // The guard skips cancelAll when the view model reference is null.
        if (getDeviceCountryByIPViewModel != null) {
            getDeviceCountryByIPViewModel.cancelAll();
        }
    }

}
