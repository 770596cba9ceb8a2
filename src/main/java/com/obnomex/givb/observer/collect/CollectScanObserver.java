/*
 * Feeds the outputs of a CollectScanViewModel into a screen's ThisInterface callbacks.
 * Construction adds this object to the Lifecycle, where onCreated captures the owner. It then
 * attaches loading, error, connectivity, OAuth, version and scan-result observers under that
 * owner. callAPICollectScan triggers the request, and the scan observer routes the reply by
 * whether it is null and by its status code.
 */
package com.obnomex.givb.observer.collect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.collect.Scan;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.collect.CollectScanViewModel;

public class CollectScanObserver implements LifecycleObserver {

    /**
     * Set before setQRCodeScanViewModelAPIObserver runs, so observers that fire immediately on
     * subscription can already call it.
     */
    private ThisInterface thisInterface;
    private CollectScanViewModel collectScanViewModel;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    /**
     * Holds the owner passed to ON_CREATE; each subscription is tied to it and ends with its
     * destruction.
     */
    private LifecycleOwner lifecycleOwner;

    public interface ThisInterface {
        void showScanLoading();
        void hideScanLoading();
        void onShowErrorMessage(String message);
        void onCollectScanSuccess(Scan response);
        void onScanSuccess(Scan response);
        void onCollectScanFailed();
    }

    public CollectScanObserver(
            CollectScanViewModel collectScanViewModel,
            Lifecycle lifecycle,
            Observer<Boolean> obsOAuthExpired,
            Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion,
            ThisInterface thisInterface){

        this.collectScanViewModel = collectScanViewModel;
        this.lifecycle = lifecycle;
        // Adding the observer before the setup call lets Lifecycle replay ON_CREATE for an owner
        // already past that state, filling lifecycleOwner in time. The owner therefore has to be
        // at least CREATED when this constructor runs.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        // Despite its name, this subscribes to the scan view model.
        setQRCodeScanViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void  onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset(){
        // Removes only this lifecycle registration; the LiveData observers are released by
        // LiveData when the owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setQRCodeScanViewModelAPIObserver(){
        //Base observers
        collectScanViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // A true value shows the scan spinner and false hides it.
                if (isLoading) thisInterface.showScanLoading();
                else thisInterface.hideScanLoading();
            }

        });

        collectScanViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        //Network Connection Error
        collectScanViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);

        //OAuth expired
        collectScanViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        //Outdated version
        collectScanViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        //Watch API response
        collectScanViewModel.getScan().observe(lifecycleOwner, new Observer<Scan>() {
            @Override
            public void onChanged(Scan response) {
                if (response != null) {
                    // Status 17035 selects onCollectScanSuccess; every other code selects
                    // onScanSuccess. For example, a reply with code 17035 never reaches
                    // onScanSuccess.
                    if (response.getStatus_code() == 17035){
                        thisInterface.onCollectScanSuccess(response);
                    } else {
                        thisInterface.onScanSuccess(response);
                    }
                } else {
                    // Reached only when the LiveData emits null.
                    thisInterface.onCollectScanFailed();
                }
            }
        });
    }

    /**
     * Starts the load with the given string; outcomes come back through the getScan observer.
     */
    public void callAPICollectScan(String data){
        collectScanViewModel.loadData(data);
    }

    /**
     * Guards against a null view model before asking it to cancel all work.
     */
    private void cancel() {
        if (collectScanViewModel != null) {
            collectScanViewModel.cancelAll();
        }
    }
}
