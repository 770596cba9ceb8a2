/*
 * Connects an add-recipient view model to a screen. It subscribes to the view model's loading,
 * error, connectivity, session, version and result LiveData, and turns each change into a call on
 * the ThisInterface callback. The constructor registers the object with the given Lifecycle, whose
 * ON_CREATE handler supplies the LifecycleOwner, and then subscribes every LiveData with that
 * owner. A request starts with callAPIAddRecipient, and its result comes back through the result
 * observer as onShowSuccess or onShowFail. On ON_DESTROY the object removes itself from the
 * lifecycle.
 */
package com.obnomex.givb.observer.recipient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.recipientlist.AddRecipient;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.recipient.AddRecipientViewModel;

public class AddRecipientObserver implements LifecycleObserver {

    private Lifecycle lifecycle;
    private AddRecipientViewModel addRecipientViewModel;
    private ThisInterface thisInterface;
    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Observer<Boolean> obsOAuthExpired;

    public AddRecipientObserver(AddRecipientViewModel addRecipientViewModel, Lifecycle lifecycle,
                                Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.addRecipientViewModel = addRecipientViewModel;
        this.lifecycle = lifecycle;
        // addObserver has to come before the subscription below. On a lifecycle already at CREATED
        // or later, it replays ON_CREATE at once, and onCreated is the only place lifecycleOwner
        // gets a value.
        lifecycle.addObserver(AddRecipientObserver.this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setAddRecipientViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(final LifecycleOwner owner) {
        // The observe calls use this owner, so every LiveData subscription ends when the owner is
        // destroyed.
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This only detaches the lifecycle callbacks; LiveData drops the subscriptions on its own
        // once their owner reaches DESTROYED.
        lifecycle.removeObserver(AddRecipientObserver.this);
    }

    public void setAddRecipientViewModelAPIObserver(){
        // observer loading
        addRecipientViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // isLoading is unboxed here, so the view model is expected to post only true or
                // false.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        // observer error message
        addRecipientViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Only the message text reaches the screen, and the model is dereferenced, so it
                // must not be null.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // observer no internet
        addRecipientViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        addRecipientViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        // observer version expired
        addRecipientViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // observer add recipient
        addRecipientViewModel.getAddRecipient().observe(lifecycleOwner, new Observer<AddRecipient>() {
            @Override
            public void onChanged(AddRecipient addRecipient) {
                // A null result counts as failure, so posting null is how an unsuccessful call
                // reaches onShowFail.
                if(addRecipient != null) {
                    thisInterface.onShowSuccess(addRecipient);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPIAddRecipient(Recipient recipient){
        // Nothing is returned here; the outcome reaches the screen only through the observers
        // registered in setAddRecipientViewModelAPIObserver.
        addRecipientViewModel.loadData(recipient);
    }

    private void cancel() {
        // The null check lets cancellation run even when a null view model was passed to the
        // constructor.
        if (addRecipientViewModel != null) {
            addRecipientViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks, and each maps to one of the LiveData observers above.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onShowSuccess(AddRecipient addRecipient);

        void onShowFail();
    }
}
