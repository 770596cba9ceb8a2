/*
 * Feeds location-change search results from a LocationChangeListViewModel to a screen. At
 * construction it registers with the lifecycle and subscribes once to the view model's loading,
 * error, network, session, version and result LiveData. Loading and errors become showLoading,
 * hideLoading and onShowErrorMessage calls, and the three status flags go straight to the caller's
 * observers. Each new result arrives through onGetResponseSuccess or onGetResponseFailed.
 * callAPILocationChangeList passes a search keyword to loadData, and the same subscriptions serve
 * every later search, so repeated calls add no new observers.
 */
package com.obnomex.givb.loan.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.loan.model.LocationChangeListModel;
import com.obnomex.givb.loan.viewmodel.LocationChangeListViewModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class LocationChangeListObserver implements LifecycleObserver {
    /**
     * Holds a LocationChangeListViewModel despite its name; all loading and result streams below
     * come from it.
     */
    private LocationChangeListViewModel countryListViewModel;
    private Lifecycle lifecycle;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    private LifecycleOwner lifecycleOwner;

    public LocationChangeListObserver(LocationChangeListViewModel countryListViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
        this.countryListViewModel = countryListViewModel;
        this.lifecycle = lifecycle;
        // Added before the subscriptions because a lifecycle that is already CREATED replays
        // ON_CREATE during addObserver. That assigns lifecycleOwner before
        // setCountryByCodeViewModel uses it.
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
        // Detaches only this lifecycle observer. The LiveData subscriptions are tied to
        // lifecycleOwner, and LiveData removes them itself when that owner is destroyed.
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

        countryListViewModel.getLocationChangeListModel().observe(lifecycleOwner, new Observer<LocationChangeListModel>() {
            @Override
            public void onChanged(LocationChangeListModel locationChangeListModel) {
                // Null means the search produced no usable model, so it is reported as a failure
                // rather than passed on.
                if(locationChangeListModel != null){
                    thisInterface.onGetResponseSuccess(locationChangeListModel);
                }else{
                    thisInterface.onGetResponseFailed();
                }
            }
        });
    }

    public void callAPILocationChangeList(String keyword){
        countryListViewModel.loadData(keyword);
    }

    public void cancel(){
        countryListViewModel.cancelAll();
    }



    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String message);
        void onGetResponseSuccess(LocationChangeListModel model);
        void onGetResponseFailed();
    }
}
