/*
 * Connects a ContactListViewModel's LiveData outputs to a screen's ThisInterface callbacks and to
 * three Boolean observers supplied by the caller, all scoped to one lifecycle. The constructor
 * first registers this object on the lifecycle, then subscribes every LiveData using the stored
 * owner. After callAPIContactList triggers loadData, results come back through those subscriptions
 * as loading toggles, error text, or a success or fail call. The owner is set only by the
 * ON_CREATE callback, so the subscriptions rely on that event having been delivered during
 * addObserver.
 */
package com.obnomex.givb.observer.contact;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.contact.ContactListModel;
import com.obnomex.givb.viewmodel.contact.ContactListViewModel;

public class ContactListObserver implements LifecycleObserver {
    private ContactListViewModel contactListViewModel;
    /**
     * Set only by onCreated; every observe call in the setup method passes this as the owner that
     * scopes the subscription.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    /**
     * Each callback runs from a LiveData observer, so it runs on the main thread and only while
     * the owner is at least STARTED.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(ContactListModel listModel);

        void onShowFailResponse();
    }

    public ContactListObserver(ContactListViewModel contactListViewModel, Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired,
                               Observer<Boolean> obsNoInternet,
                               Observer<Boolean> obsOutdatedVersion,
                               ThisInterface thisInterface) {
        this.contactListViewModel = contactListViewModel;
        this.lifecycle = lifecycle;
        // Registration comes before the setup call because, when the lifecycle is already created,
        // addObserver brings this observer up to the current state. That fires onCreated and fills
        // lifecycleOwner before the observe calls read it.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setContactListViewModelAPIObserver();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only the lifecycle registration is undone here; LiveData removes the subscriptions
        // itself once their owner reaches DESTROYED.
        lifecycle.removeObserver(this);
    }

    public void setContactListViewModelAPIObserver() {
        // isLoading is auto-unboxed, so the loading LiveData must carry non-null Booleans.
        contactListViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        // getMessage is called on the emitted error, so that value must be non-null; only the
        // message text reaches the screen.
        contactListViewModel.getErrorMessage().observe(lifecycleOwner, errorMessage -> thisInterface.onShowErrorMessage(errorMessage.getMessage()));

        // These three flags are handed straight to the caller's observers, so the no-network,
        // expired-OAuth and outdated-version handling lives outside this class.
        contactListViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        contactListViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        contactListViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // A null value posted here becomes onShowFailResponse, and any non-null model becomes
        // onShowSuccessResponse.
        contactListViewModel.getContactListModel().observe(lifecycleOwner, listModel -> {
            if (listModel != null) {
                thisInterface.onShowSuccessResponse(listModel);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }


    /**
     * Only starts the request; the outcome arrives later through the observers attached in the
     * constructor.
     */
    public void callAPIContactList() {
        contactListViewModel.loadData();
    }

    private void cancel() {
        // When no view model was supplied, the guard skips cancelAll instead of throwing.
        if (contactListViewModel != null) {
            contactListViewModel.cancelAll();
        }
    }
}
