/*
 * Connects a registration view model to a screen. The constructor joins the owner's lifecycle,
 * then subscribes to the view model's loading, error, network, auth, version and result streams.
 * Each emission becomes a call on ThisInterface or on one of the observers passed in.
 * callAPIPlotInfo only starts the request; its outcome returns solely through these subscriptions.
 */
package com.obnomex.givb.fcm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.viewmodel.BaseViewModel;

public class FcmRegObserver implements LifecycleObserver {

    private FcmRegViewModel fcmRegViewModel;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    /**
     * The three Boolean observers come from the caller and are attached unchanged to the view
     * model's matching flags.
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

    public FcmRegObserver(FcmRegViewModel fcmRegViewModel, Lifecycle lifecycle,
                          Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion,
                          ThisInterface thisInterface) {

        this.fcmRegViewModel = fcmRegViewModel;
        this.lifecycle = lifecycle;
        // Joining before subscribing matters: adding an observer to a lifecycle already at CREATED
        // or later replays ON_CREATE at once, filling the lifecycleOwner that every observe call
        // below needs.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setFcmRegViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        // This owner scopes every subscription, so they all end together when it is destroyed.
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // LiveData drops its own observers for this owner on the same destroy event, so only the
        // lifecycle link is removed here.
        lifecycle.removeObserver(this);
    }

    public void setFcmRegViewModelAPIObserver() {
        fcmRegViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            // The view model sets this true on start and false after any outcome, so showLoading
            // and hideLoading come in pairs per request.
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        fcmRegViewModel.getErrorMessage().observe(lifecycleOwner, (BaseViewModel.ErrorMessageModel errorMessageModel) -> {

            String message = errorMessageModel.getMessage();

            thisInterface.onShowErrorMessage(message);

        });

        // These flags go to the caller's observers directly, with no translation here.
        fcmRegViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        fcmRegViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        fcmRegViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        fcmRegViewModel.getFcmModel().observe(lifecycleOwner, data -> {

            // Null is how the view model reports both error and failed responses, so either ends
            // in onShowFailResponse.
            if (data != null) {

                thisInterface.onShowSuccessResponse(data);

            } else {
                thisInterface.onShowFailResponse();
            }

        });
    }

    public void callAPIPlotInfo(String deviceToken) {
        // Nothing is returned; the result arrives later through the fcmModel and isLoading
        // subscriptions.
        fcmRegViewModel.loadData(deviceToken);
    }

    private void cancel() {
        if (fcmRegViewModel != null) {
            fcmRegViewModel.cancelAll();
        }
    }
}
