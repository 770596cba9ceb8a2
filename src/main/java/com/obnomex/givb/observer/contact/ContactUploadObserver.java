/*
 * Connects a ContactUploadViewModel to a screen's ThisInterface callbacks for a single upload
 * request, scoped to one lifecycle. The constructor registers on the lifecycle, keeps the three
 * caller-supplied Boolean observers, and subscribes to the view model's loading, error,
 * status-flag and result LiveData. callAPIContactUpload passes a project id to loadData. Whatever
 * the view model then posts is turned into showLoading or hideLoading, an error string, or a
 * success or fail call. All subscriptions use lifecycleOwner, which only onCreated assigns, so the
 * ON_CREATE event must arrive before the setup runs.
 */
package com.obnomex.givb.observer.contact;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.contact.ContactUploadModel;
import com.obnomex.givb.viewmodel.contact.ContactUploadViewModel;

public class ContactUploadObserver implements LifecycleObserver {

    private ContactUploadViewModel contactUploadViewModel;
    /**
     * Filled in by onCreated and used as the owner for every LiveData subscription; it stays null
     * until ON_CREATE is delivered.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    /**
     * Callbacks are driven by LiveData, so they are delivered on the main thread and only while
     * the owner is at least STARTED.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(ContactUploadModel contactUploadModel);

        void onShowFailResponse();
    }

    public ContactUploadObserver(ContactUploadViewModel contactUploadViewModel, Lifecycle lifecycle,
                                 Observer<Boolean> obsOAuthExpired,
                                 Observer<Boolean> obsNoInternet,
                                 Observer<Boolean> obsOutdatedVersion,
                                 ThisInterface thisInterface) {
        this.contactUploadViewModel = contactUploadViewModel;
        this.lifecycle = lifecycle;
        // addObserver brings this observer up to the lifecycle's current state, so an
        // already-created lifecycle calls onCreated right here. That is why it precedes
        // setContactUploadViewModelAPIObserver, which reads lifecycleOwner.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setContactUploadViewModelAPIObserver();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Removes only the lifecycle registration; LiveData drops observers bound to an owner once
        // that owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setContactUploadViewModelAPIObserver() {
        // The lambda unboxes isLoading, so a null posted to this LiveData would throw; true shows
        // and false hides the loading state.
        contactUploadViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        // Dereferences the emitted error to read its message, so that object cannot be null.
        contactUploadViewModel.getErrorMessage().observe(lifecycleOwner, errorMessage -> thisInterface.onShowErrorMessage(errorMessage.getMessage()));

        // The caller's observers receive these flags unchanged, so one handler can be shared
        // across screens.
        contactUploadViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        contactUploadViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        contactUploadViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // The upload result decides success versus failure only by nullness: null calls
        // onShowFailResponse, and anything else is passed to onShowSuccessResponse.
        contactUploadViewModel.getContactUploadModel().observe(lifecycleOwner, uploadModel -> {
            if (uploadModel != null) {
                thisInterface.onShowSuccessResponse(uploadModel);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }


    /**
     * projectId is forwarded untouched to loadData; the response is delivered asynchronously
     * through the observers above, not returned here.
     */
    public void callAPIContactUpload(String projectId) {
        contactUploadViewModel.loadData(projectId);
    }

    private void cancel() {
        // A null view model skips cancelAll rather than throwing.
        if (contactUploadViewModel != null) {
            contactUploadViewModel.cancelAll();
        }
    }
}
