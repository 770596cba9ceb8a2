/*
 * Connects a recipient-list view model to a screen. It subscribes to loading, error, connectivity,
 * session, version and list LiveData, and forwards each change to ThisInterface. Registration
 * needs the LifecycleOwner that ON_CREATE provides. Either the constructor or onCreated performs
 * it, depending on whether the lifecycle was already created when the object was built.
 * callAPIGetRecipientList asks the view model to load, and the list comes back through
 * onShowSuccess, or through onShowFail when it is null. On ON_DESTROY the object removes itself
 * from the lifecycle.
 */
package com.obnomex.givb.observer.recipient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.recipientlist.RecipientList;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.recipient.GetRecipientListViewModel;

public class GetRecipientListObserver implements LifecycleObserver {

    private Lifecycle lifecycle;
    private GetRecipientListViewModel getRecipientListViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;

    public GetRecipientListObserver(GetRecipientListViewModel getRecipientListViewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.getRecipientListViewModel = getRecipientListViewModel;
        this.lifecycle = lifecycle;
        // Order matters here. On a lifecycle already at CREATED or beyond, addObserver dispatches
        // ON_CREATE right away, so lifecycleOwner is set before
        // setRecipientListViewModelAPIObserver observes with it. Constructed before that state,
        // the owner is null here and the observers are registered on ON_CREATE instead.
        lifecycle.addObserver(GetRecipientListObserver.this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // A non-null owner means ON_CREATE was replayed during addObserver, before thisInterface
        // was set. onCreated skipped registration in that case, so it happens here.
        if (lifecycleOwner != null) {
            setRecipientListViewModelAPIObserver();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        lifecycleOwner = owner;
        // thisInterface doubles as a marker for whether the constructor has finished. If ON_CREATE
        // is replayed inside addObserver, the field is still null and registration is left to the
        // constructor. If ON_CREATE comes later, the field is set and registration happens here.
        // Either way, the observers are registered once.
        if (thisInterface != null) {
            setRecipientListViewModelAPIObserver();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only lifecycle callbacks are detached here; the LiveData subscriptions end because they
        // are bound to the destroyed owner.
        lifecycle.removeObserver(GetRecipientListObserver.this);
    }

    /**
     * Call once; the constructor or ON_CREATE already does, and each extra call doubles every callback.
     */
    public void setRecipientListViewModelAPIObserver(){
        // observer loading
        getRecipientListViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // The value is unboxed, so only true or false should be posted.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        getRecipientListViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The error model is dereferenced and must be non-null.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        getRecipientListViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        getRecipientListViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        getRecipientListViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer recipient list
        getRecipientListViewModel.getRecipientList().observe(lifecycleOwner, new Observer<RecipientList>() {
            @Override
            public void onChanged(RecipientList recipientList) {
                // A null list counts as failure and goes to onShowFail, not to onShowSuccess with
                // an empty list.
                if(recipientList != null) {
                    thisInterface.onShowSuccess(recipientList);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPIGetRecipientList(){
        // Takes no arguments; the list reaches the screen only through the observer registered
        // above.
        getRecipientListViewModel.loadData();
    }

    private void cancel() {
        // The null check lets cancellation run even when the constructor received a null view
        // model.
        if (getRecipientListViewModel != null) {
            getRecipientListViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks, one for each kind of LiveData update forwarded above.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowSuccess(RecipientList recipientList);

        void onShowFail();
    }
}
