/*
 * Relays a CollectRemittanceViewModel's LiveData outputs to a screen through the ThisInterface
 * callbacks. The constructor registers this object on the given Lifecycle, which stores the
 * LifecycleOwner in onCreated, and then subscribes to the loading, error, network, OAuth, version
 * and result streams under that owner. callAPIGetCollectRemittance starts a request. The result
 * observer splits each outcome three ways: a null value, status 9052, or any other status.
 */
package com.obnomex.givb.observer.collect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.collect.CollectionRemittance;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.collect.CollectRemittanceViewModel;

public class CollectRemittanceObserver implements LifecycleObserver {

    /**
     * Assigned before the subscriptions are made, so a value delivered during observe still finds
     * it set.
     */
    private ThisInterface thisInterface;
    private CollectRemittanceViewModel collectRemittanceViewModel;
    /**
     * Caller-supplied handlers that are attached to the view model's flags as they are, so the
     * caller decides what each Boolean means.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    /**
     * Set only by onCreated; every observe call binds to it, so the subscriptions stop when this
     * owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;

    public interface ThisInterface {
        void showCollectRemittanceLoading();
        void hideCollectRemittanceLoading();
        void onShowErrorMessage(String message);
        void onCollectRemittanceSuccess(CollectionRemittance response);
        void onRemittanceSuccess(CollectionRemittance response);
        void onCollectRemittanceFail();
    }

    public CollectRemittanceObserver(
            CollectRemittanceViewModel collectRemittanceViewModel,
            Lifecycle lifecycle,
            Observer<Boolean> obsOAuthExpired,
            Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion,
            ThisInterface thisInterface){

        this.collectRemittanceViewModel = collectRemittanceViewModel;
        this.lifecycle = lifecycle;
        // Registering must come first. Lifecycle brings a new observer up to the current state, so
        // an owner that is already created gets ON_CREATE delivered here, which sets
        // lifecycleOwner before the subscriptions use it. Construct this object only once the
        // owner is at least CREATED.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setCollectRemittanceViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void  onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Only unregisters the lifecycle observer; LiveData drops observers by itself when their owner
     * reaches DESTROYED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset(){
        lifecycle.removeObserver(this);
    }

    /**
     * Each call creates new anonymous observers, so calling it again makes the loading, error and
     * result callbacks fire twice per change.
     */
    public void setCollectRemittanceViewModelAPIObserver(){
        //Base observers
        collectRemittanceViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) thisInterface.showCollectRemittanceLoading();
                else thisInterface.hideCollectRemittanceLoading();
            }

        });

        collectRemittanceViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        //Network Connection Error
        collectRemittanceViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);

        //OAuth expired
        collectRemittanceViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        //Outdated version
        collectRemittanceViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        //WatchRemittance response
        collectRemittanceViewModel.getCollectionRemittance().observe(lifecycleOwner, new Observer<CollectionRemittance>() {
            @Override
            public void onChanged(CollectionRemittance response) {
                if (response != null){
                    // Only status 9052 goes to onCollectRemittanceSuccess; any other code, such as
                    // 0, goes to onRemittanceSuccess, so both receive a non-null response.
                    if (response.getStatus_code() == 9052){
                        thisInterface.onCollectRemittanceSuccess(response);
                    } else {
                        thisInterface.onRemittanceSuccess(response);
                    }
                } else {
                    // A null value is the failure signal, and neither success callback runs.
                    thisInterface.onCollectRemittanceFail();
                }
            }
        });
    }

    /**
     * Forwards the argument unchanged; the result arrives later through the
     * getCollectionRemittance observer, not as a return value.
     */
    public void callAPIGetCollectRemittance(String data){
        collectRemittanceViewModel.loadData(data);
    }

    /**
     * Cancels the view model's pending work, skipping the call when no view model was given.
     */
    private void cancel() {
        if (collectRemittanceViewModel != null) {
            collectRemittanceViewModel.cancelAll();
        }
    }
}
