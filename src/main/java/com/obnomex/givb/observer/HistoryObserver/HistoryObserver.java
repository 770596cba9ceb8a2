/*
 * Links a HistoryViewModel to a history screen by turning the view model's LiveData emissions into
 * ThisInterface callbacks. The constructor joins the given Lifecycle and immediately subscribes to
 * the loading, error, flag and result streams using the LifecycleOwner stored by onCreated. A page
 * is requested through callAPIHistory, and its result arrives later through the same
 * subscriptions. The three status flags go straight to observers the caller passes in.
 */
package com.obnomex.givb.observer.HistoryObserver;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.viewmodel.history.HistoryViewModel;

public class HistoryObserver implements LifecycleObserver {

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private HistoryViewModel historyViewModel;

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        /**
         * The result is delivered as a plain Object, so the implementation has to know its
         * concrete type and cast it.
         */
        void onShowSuccessResponse(Object object);

        void onShowFailResponse();

        void onShowErrorMessage(String message);
    }

    public HistoryObserver(
            HistoryViewModel historyViewModel,
            Lifecycle lifecycle,
            Observer<Boolean> obsOAuthExpired,
            Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion,
            ThisInterface thisInterface) {
        this.historyViewModel = historyViewModel;
        this.lifecycle = lifecycle;
        // This comes before the subscription step because adding the observer to an
        // already-created lifecycle replays ON_CREATE synchronously, which fills lifecycleOwner
        // before observe uses it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setHistoryViewModelAPIObserver();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner onCreateLifecycleOwner) {
        this.lifecycleOwner = onCreateLifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This removes only the lifecycle registration. The LiveData subscriptions end on their
        // own once the owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setHistoryViewModelAPIObserver() {
        // The if unboxes isLoading, so a null emission on this stream would throw.
        historyViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading)
                thisInterface.showLoading();
            else
                thisInterface.hideLoading();
        });

        // The emitted error object is dereferenced for its text and therefore must not be null.
        historyViewModel.getErrorMessage().observe(lifecycleOwner, message ->
                thisInterface.onShowErrorMessage(message.getMessage()));

        // These are passed through untouched, so the reaction to each flag lives entirely in the
        // caller-supplied observers.
        historyViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        historyViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        historyViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // Null means the request failed; otherwise the emitted value is forwarded as it is.
        historyViewModel.getObject().observe(lifecycleOwner, history -> {
            if (history != null) {
                thisInterface.onShowSuccessResponse(history);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }


    public void callAPIHistory(String type_list, String firstSubView, String secondSubView, int page) {
        // The arguments are forwarded in the same order, including the page number, and the
        // response comes back only through getObject.
        historyViewModel.loadData(type_list, firstSubView, secondSubView, page);
    }

    private void cancel() {
        if (historyViewModel != null) {
            historyViewModel.cancelAll();
        }
    }
}
