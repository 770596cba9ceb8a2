/*
 * Connects a ClientViewModel to a screen that shows client data. It forwards the loading, error
 * and ClientModel emissions to ThisInterface and passes the three status flags to observers the
 * caller supplies. The constructor registers with the Lifecycle and wires every subscription to
 * the LifecycleOwner stored by onCreated. A load starts with callApiClient and can be stopped with
 * cancel, and the result comes only through the subscriptions.
 */
package com.obnomex.givb.observer.client;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.client.ClientModel;
import com.obnomex.givb.viewmodel.client.ClientViewModel;

public class ClientObserver implements LifecycleObserver {

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onGetResponseSuccess(ClientModel clientModel);

        void onGetResponseFailed();

        void onShowErrorMessage(String message);

    }

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private ClientViewModel clientViewModel;


    public ClientObserver(ClientViewModel clientViewModel, Lifecycle lifecycle,
                          Observer<Boolean> obsOAuthExpired,
                          Observer<Boolean> obsNoInternet,
                          Observer<Boolean> obsOutdatedVersion,
                          ThisInterface thisInterface) {
        this.clientViewModel = clientViewModel;
        this.lifecycle = lifecycle;
        // When the lifecycle is already created, adding the observer replays ON_CREATE right away
        // and sets lifecycleOwner, which the setup call below depends on.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setCountryByCodeViewModel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner onCreateLifecycleOwner) {
        this.lifecycleOwner = onCreateLifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This detaches only this object; the LiveData subscriptions end when their owner is
        // destroyed.
        lifecycle.removeObserver(this);
    }

    private void setCountryByCodeViewModel() {
        // isLoading is unboxed by the if, so this stream must never emit null.
        clientViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading)
                thisInterface.showLoading();
            else
                thisInterface.hideLoading();
        });

        // The emitted error object must be non-null, since only its message string is forwarded.
        clientViewModel.getErrorMessage().observe(lifecycleOwner, message ->
                thisInterface.onShowErrorMessage(message.getMessage()));

        // The flags reach the caller's observers without any checks here.
        clientViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        clientViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        clientViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // A null ClientModel is reported as a failure, and any other value as success.
        clientViewModel.getClientModel().observe(lifecycleOwner, clientModel -> {
            if (clientModel != null)
                thisInterface.onGetResponseSuccess(clientModel);
            else
                thisInterface.onGetResponseFailed();
        });
    }

    public void callApiClient() {
        // This takes no parameters, and the loaded model arrives through getClientModel.
        clientViewModel.loadData();
    }

    public void cancel() {

        // clientViewModel is used without a null check, so the constructor must have received a
        // non-null view model.
        clientViewModel.cancelAll();
    }

}
