/*
 * Binds an unregistration view model to a screen, mirroring the registration flow. The constructor
 * attaches to a lifecycle and subscribes at once to loading, error, connectivity, auth, version
 * and result streams. Each value is routed to ThisInterface or to an observer the caller supplied.
 * callAPIPlotInfo takes no arguments and just starts the request.
 */
package com.obnomex.givb.fcm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.viewmodel.BaseViewModel;

public class FcmUnRegObserver implements LifecycleObserver {

    private FcmUnRegViewModel fcmUnRegViewModel;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    /**
     * These Boolean observers are passed straight to the view model's flags; this class never
     * reads their values.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowSuccessResponse(FcmModel data);

        void onShowFailResponse();
    }

    public FcmUnRegObserver(FcmUnRegViewModel fcmUnRegViewModel, Lifecycle lifecycle,
                            Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion,
                            ThisInterface thisInterface) {

        this.fcmUnRegViewModel = fcmUnRegViewModel;
        this.lifecycle = lifecycle;
        // This must precede the subscription step, because joining a lifecycle already at CREATED
        // or later delivers ON_CREATE synchronously and sets lifecycleOwner before observe uses
        // it.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setFcmUnRegViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        // Every observe call uses this owner, which also bounds how long the subscriptions live.
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only the lifecycle link is undone here; the LiveData observers are removed by LiveData
        // when the owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setFcmUnRegViewModelAPIObserver() {
        fcmUnRegViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            // The flag is true from request start and false after success, error or failure.
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        fcmUnRegViewModel.getErrorMessage().observe(lifecycleOwner, (BaseViewModel.ErrorMessageModel errorMessageModel) -> {

            String message = errorMessageModel.getMessage();
            thisInterface.onShowErrorMessage(message);

        });

        // Connectivity, auth and version flags are forwarded as is.
        fcmUnRegViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        fcmUnRegViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        fcmUnRegViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        fcmUnRegViewModel.getFcmModel().observe(lifecycleOwner, data -> {

            // The view model posts null for both error and failed responses, so both reach
            // onShowFailResponse.
            if (data != null) {
                thisInterface.onShowSuccessResponse(data);
            } else {
                thisInterface.onShowFailResponse();
            }

        });
    }

    public void callAPIPlotInfo() {
        // Starts the request; its result surfaces later through the subscriptions above.
        fcmUnRegViewModel.loadData();
    }

    private void cancel() {
        if (fcmUnRegViewModel != null) {
            fcmUnRegViewModel.cancelAll();
        }
    }
}
