/*
 * Bridges a CountryListViewModel to a screen: it subscribes to the view model's loading, error,
 * network, session, version and country-list LiveData. Each change goes either to a ThisInterface
 * callback or to one of the three Boolean observers the caller supplies. The constructor registers
 * with the lifecycle and wires every subscription at once, so a later callAPICountryList only
 * triggers loadData and waits for the callbacks. Subscriptions use the owner captured on
 * ON_CREATE, and the instance unregisters itself from the lifecycle on ON_DESTROY.
 */
package com.obnomex.givb.loan.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.viewmodel.CountryListViewModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class CountryListObserver implements LifecycleObserver {
    private CountryListViewModel countryListViewModel;
    private Lifecycle lifecycle;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    /**
     * Captured from the ON_CREATE event. Every observe call in setCountryByCodeViewModel passes
     * it, so LiveData delivers only while that owner is at least STARTED and drops the observers
     * when it is destroyed.
     */
    private LifecycleOwner lifecycleOwner;

    public CountryListObserver(CountryListViewModel countryListViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
        this.countryListViewModel = countryListViewModel;
        this.lifecycle = lifecycle;
        // Lifecycle.addObserver brings a new observer up to the current state. If the lifecycle is
        // already CREATED, the ON_CREATE handler runs here and sets lifecycleOwner before the
        // subscriptions below read it.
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
    public void reset(){
        lifecycle.removeObserver(this);
    }

    private void setCountryByCodeViewModel(){
        countryListViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        countryListViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        countryListViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        countryListViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        countryListViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        countryListViewModel.getCountryList().observe(lifecycleOwner, new Observer<CountryList>() {
            @Override
            public void onChanged(CountryList model) {
                // A null country list counts as a failed request; any non-null value is passed on
                // as success.
                if(model != null){
                    thisInterface.onGetResponseSuccess(model);
                }else{
                    thisInterface.onGetResponseFailed();
                }
            }
        });
    }

    public void callAPICountryList(){
        countryListViewModel.loadData();
    }

    public void cancel(){
        countryListViewModel.cancelAll();
    }



    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String message);
        void onGetResponseSuccess(CountryList model);
        void onGetResponseFailed();
    }
}
