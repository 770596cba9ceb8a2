/*
 * Connects a CountryListViewModel to a screen's ThisInterface so that fetching the country list
 * shows its loading state, errors and result through callbacks. The constructor registers on the
 * lifecycle, keeps three caller-supplied Boolean observers for shared status handling, and then
 * subscribes to all of the view model's LiveData. callAPICountryList only triggers loadData; the
 * list, or a null signalling failure, comes back through the subscription. Each observe call uses
 * lifecycleOwner, which only the ON_CREATE callback sets, so that event must reach this object
 * before the subscribing method runs.
 */
package com.obnomex.givb.observer.country;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;

public class CountryListObserver implements LifecycleObserver {
    private CountryListViewModel countryListViewModel;
    /**
     * Stays null until onCreated runs; all subscriptions below are scoped to this owner.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;


    /**
     * Each method is reached from a LiveData observer, so it runs on the main thread while the
     * owner is STARTED or RESUMED.
     */
    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String errorMessage);
        void onGetResponseSuccess(CountryListModel countryListModel);
        void onGetResponseFailed();
    }

    public CountryListObserver(CountryListViewModel countryListViewModel,
                               Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion,
                               CountryListObserver.ThisInterface thisInterface){

        this.countryListViewModel = countryListViewModel;
        this.lifecycle = lifecycle;
        // Registering first lets addObserver bring this observer up to the current state, which
        // calls onCreated when the lifecycle is already created. lifecycleOwner must be set before
        // setCountryByCodeViewModel subscribes with it.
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
        // Only the lifecycle registration needs removing; LiveData observers detach themselves
        // when their owner is destroyed.
        lifecycle.removeObserver(this);
    }

    private void setCountryByCodeViewModel(){
        // isLoading is unboxed, so this LiveData must post non-null Booleans; true calls
        // showLoading and false calls hideLoading.
        countryListViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading){
                thisInterface.showLoading();
            }
            else {
                thisInterface.hideLoading();
            }
        });

        // Calls getMessage on the emitted error, so a null value would throw; only the string
        // reaches onShowErrorMessage.
        countryListViewModel.getErrorMessage().observe(lifecycleOwner, errorMessage -> thisInterface.onShowErrorMessage(errorMessage.getMessage()));

        // Network, OAuth-expired and version flags are the only status observers attached.
        countryListViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        countryListViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        countryListViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // Null is routed to onGetResponseFailed, and any non-null CountryListModel is routed to
        // onGetResponseSuccess.
        countryListViewModel.getCountryList().observe(lifecycleOwner, countryListModel -> {
            if (countryListModel != null){
                thisInterface.onGetResponseSuccess(countryListModel);
            }
            else {
                thisInterface.onGetResponseFailed();
            }
        });
    }

    public void callAPICountryList(){
        // Fire-and-forget: the list is delivered later through the getCountryList subscription.
        countryListViewModel.loadData();
    }



    public void cancel(){
        // Has no null guard, so countryListViewModel must be non-null when this is called.
        this.countryListViewModel.cancelAll();
    }
}
