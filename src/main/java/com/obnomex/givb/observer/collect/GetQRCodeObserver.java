/*
 * Links a GetQRCodeViewModel to a screen through ThisInterface callbacks for fetching a QR code.
 * The constructor registers this object with the Lifecycle, receives the owner in onCreated, and
 * subscribes to the loading, error, network, OAuth, version and result LiveData under it.
 * callAPIGetQRCode starts the load. The result observer reports a non-null GenerateQrCode as
 * success and null as failure, with no status-code check.
 */
package com.obnomex.givb.observer.collect;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.collect.GenerateQrCode;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.collect.GetQRCodeViewModel;

public class GetQRCodeObserver implements LifecycleObserver {

    private ThisInterface thisInterface;
    private GetQRCodeViewModel getQRCodeViewModel;
    /**
     * Provided by the caller and attached unchanged, so the screen handles these flags itself.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    /**
     * Captured on ON_CREATE and used as the owner for every subscription.
     */
    private LifecycleOwner lifecycleOwner;

    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String message);
        void onShowSuccessResponse(GenerateQrCode response);
        void onShowFailResponse();
    }

    public GetQRCodeObserver(
            GetQRCodeViewModel getQRCodeViewModel,
            Lifecycle lifecycle,
            Observer<Boolean> obsOAuthExpired,
            Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion,
            ThisInterface thisInterface){

        this.getQRCodeViewModel = getQRCodeViewModel;
        this.lifecycle = lifecycle;
        // Must precede setQRCodeViewModelAPIObserver: adding the observer makes Lifecycle deliver
        // ON_CREATE at once to an already-created owner, setting lifecycleOwner. Build this object
        // only after the owner reaches CREATED.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setQRCodeViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void  onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset(){
        // Detaches this lifecycle observer; the LiveData subscriptions end on their own with the
        // owner.
        lifecycle.removeObserver(this);
    }

    /**
     * Repeated calls register fresh anonymous observers, doubling the loading, error and result
     * callbacks.
     */
    public void setQRCodeViewModelAPIObserver(){
        //Base observers
        getQRCodeViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }

        });

        getQRCodeViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Passes on only the message string from the model.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        //Network Connection Error
        getQRCodeViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);

        //OAuth expired
        getQRCodeViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        //Outdated version
        getQRCodeViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        //Get QR Code response
        getQRCodeViewModel.getGenerateQrCode().observe(lifecycleOwner, new Observer<GenerateQrCode>() {
            @Override
            public void onChanged(GenerateQrCode response) {
                // Any non-null response counts as success whatever its contents; null alone
                // triggers onShowFailResponse.
                if (response != null) {
                    thisInterface.onShowSuccessResponse(response);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Takes no input; the generated code is delivered asynchronously to the getGenerateQrCode
     * observer.
     */
    public void callAPIGetQRCode(){
        getQRCodeViewModel.loadData();
    }

    /**
     * Cancels outstanding view model work when a view model exists.
     */
    private void cancel() {
        if (getQRCodeViewModel != null) {
            getQRCodeViewModel.cancelAll();
        }
    }
}
