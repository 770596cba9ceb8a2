/*
 * Connects a delete-recipient view model to a screen by subscribing to its loading, error,
 * connectivity, session, version and result LiveData and forwarding each change to ThisInterface.
 * The LiveData subscriptions need a LifecycleOwner, which only the ON_CREATE handler provides. If
 * the lifecycle is already created when the object is built, the constructor subscribes right
 * away. Otherwise it sets awaitingOwner, and onCreated subscribes once the owner arrives. A
 * deletion starts with callAPIDelectRecipient(uid), and its result comes back as onShowSuccess or
 * onShowFail. On ON_DESTROY the object removes itself from the lifecycle.
 */
package com.obnomex.givb.observer.recipient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.recipientlist.DelectRecipient;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.recipient.DelectRecipientViewModel;

public class DelectRecipientObserver implements LifecycleObserver {

    private Lifecycle lifecycle;
    private DelectRecipientViewModel delectRecipientViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;
    /**
     * True only between a constructor that found no owner and the ON_CREATE that supplies one; it
     * makes the deferred registration happen exactly once.
     */
    private boolean awaitingOwner;

    public DelectRecipientObserver(DelectRecipientViewModel delectRecipientViewModel, Lifecycle lifecycle,
                                   Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                   Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.delectRecipientViewModel = delectRecipientViewModel;
        this.lifecycle = lifecycle;
        // Has to run before setDelectRecipientViewModelAPIObserver. If the lifecycle has reached
        // CREATED, addObserver replays ON_CREATE synchronously and onCreated fills lifecycleOwner;
        // otherwise registration waits until onCreated receives the owner.
        lifecycle.addObserver(DelectRecipientObserver.this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Example: a screen already at STARTED replays ON_CREATE inside addObserver. awaitingOwner
        // is still false then, so onCreated only stores the owner, and this branch registers the
        // observers.
        if (lifecycleOwner != null) {
            setDelectRecipientViewModelAPIObserver();
        } else {
            awaitingOwner = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        lifecycleOwner = owner;
        // Clearing the flag before registering keeps a second ON_CREATE delivery from subscribing
        // everything again.
        if (awaitingOwner) {
            awaitingOwner = false;
            setDelectRecipientViewModelAPIObserver();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This stops lifecycle callbacks only; LiveData removes the owner-bound subscriptions
        // itself on destruction.
        lifecycle.removeObserver(DelectRecipientObserver.this);
    }

    /**
     * Registers observers again on every call; the constructor or ON_CREATE already calls it, so a
     * further call duplicates each callback.
     */
    public void setDelectRecipientViewModelAPIObserver(){
        // observer loading
        delectRecipientViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The Boolean is unboxed, so the view model should post only true or false.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        delectRecipientViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The error model is dereferenced, so it must not be null.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        delectRecipientViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        delectRecipientViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        delectRecipientViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer delete recipient
        delectRecipientViewModel.getDelectRecipient().observe(lifecycleOwner, new Observer<DelectRecipient>() {
            @Override
            public void onChanged(DelectRecipient delectRecipient) {
                // A null DelectRecipient counts as failure and is routed to onShowFail.
                if(delectRecipient != null) {
                    thisInterface.onShowSuccess(delectRecipient);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPIDelectRecipient(String uid){
        // The uid goes to the view model unchanged, and the result arrives only through the
        // observer registered above.
        delectRecipientViewModel.loadData(uid);
    }

    private void cancel() {
        // The null check lets cancellation run even when a null view model was supplied.
        if (delectRecipientViewModel != null) {
            delectRecipientViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks; each one receives what a single LiveData observer
     * above forwards.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowSuccess(DelectRecipient delectRecipient);

        void onShowFail();
    }
}
