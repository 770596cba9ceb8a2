/*
 * Connects a CountryByCodeViewModel to a screen's ThisInterface so that a single-country lookup
 * reports its progress and result through callbacks. Construction registers on the lifecycle,
 * stores three shared Boolean observers, and subscribes to loading, error, status-flag and country
 * LiveData with the lifecycle owner. callAPICountryByCode hands a token to loadData. The answer
 * later comes back as onGetResponseSuccess with a ResultBean, or as onGetResponseFailed when null
 * is posted. The owner is known only after ON_CREATE, so the subscriptions depend on that event
 * reaching onCreated during addObserver.
 */
package com.obnomex.givb.observer.country;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.country.CountryCodeModel;
import com.obnomex.givb.viewmodel.country.CountryByCodeViewModel;

public class CountryByCodeObserver implements LifecycleObserver {

    private CountryByCodeViewModel countryByCodeViewModel;
    /**
     * Assigned only by onCreated; this is the owner used by every subscription in
     * setCountryByCodeViewModel.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    /**
     * The success callback receives the nested ResultBean type, not the whole CountryCodeModel.
     */
    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String errorMessage);
        void onGetResponseSuccess(CountryCodeModel.ResultBean countryModel);
        void onGetResponseFailed();
    }

    public CountryByCodeObserver(CountryByCodeViewModel countryByCodeViewModel,
                                 Lifecycle lifecycle,
                                 Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion,
                                 CountryByCodeObserver.ThisInterface thisInterface){

        this.countryByCodeViewModel = countryByCodeViewModel;
        this.lifecycle = lifecycle;
        // Because addObserver brings a new observer up to the current state, an already-created
        // lifecycle calls onCreated here, before setCountryByCodeViewModel reads lifecycleOwner.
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
        // Undoes the lifecycle registration; LiveData unsubscribes its own observers when the
        // owner is destroyed.
        lifecycle.removeObserver(this);
    }


    private void setCountryByCodeViewModel(){
        // Auto-unboxing isLoading means the loading LiveData must not emit null.
        countryByCodeViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading){
                thisInterface.showLoading();
            }
            else {
                thisInterface.hideLoading();
            }
        });

        // The emitted error object is dereferenced, so it must be non-null; the screen receives
        // only its message string.
        countryByCodeViewModel.getErrorMessage().observe(lifecycleOwner, errorMessage -> thisInterface.onShowErrorMessage(errorMessage.getMessage()));

        // The network, OAuth-expired and version flags are attached here.
        countryByCodeViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        countryByCodeViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        countryByCodeViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // Nullness alone picks the branch: a non-null ResultBean goes to onGetResponseSuccess, and
        // null goes to onGetResponseFailed.
        countryByCodeViewModel.getCountryModel().observe(lifecycleOwner, countryModel -> {
            if (countryModel != null){
                thisInterface.onGetResponseSuccess(countryModel);
            }
            else {
                thisInterface.onGetResponseFailed();
            }
        });
    }

    /**
     * The token is passed straight through to loadData; the method returns at once, and the result
     * comes through the country observer.
     */
    public void callAPICountryByCode(String token){
        countryByCodeViewModel.loadData(token);
    }

    public void cancel(){
        // Unlike the other observers' cancel methods, this has no null check, so it requires a
        // non-null view model.
        this.countryByCodeViewModel.cancelAll();
    }

}
