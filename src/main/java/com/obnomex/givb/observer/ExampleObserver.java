/*
 * Connects an ExampleViewModel to a screen by subscribing to the view model's LiveData streams and
 * turning each emitted value into a call on the ThisInterface implementation. The constructor
 * registers the object with a Lifecycle and then wires every subscription to the LifecycleOwner
 * captured in onCreated, so delivery follows that owner's state. Requests go out through
 * callAPIExample. Their outcome never comes back as a return value and reaches the screen only
 * through those subscriptions. The network, OAuth and version flags are handed unchanged to
 * observers the caller supplies.
 */
package com.obnomex.givb.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.Example;
import com.obnomex.givb.viewmodel.ExampleViewModel;

public class ExampleObserver implements LifecycleObserver {

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private ExampleViewModel exampleViewModel;

    /**
     * Callbacks the screen implements; LiveData invokes them on the main thread.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowSuccessResponse(Example example);

        void onShowFailResponse();

        void onShowErrorMessage(String message);
    }

    public ExampleObserver(
            ExampleViewModel exampleViewModel,
            Lifecycle lifecycle,
            Observer<Boolean> obsOAuthExpired,
            Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion,
            ThisInterface thisInterface) {
        this.exampleViewModel = exampleViewModel;
        this.lifecycle = lifecycle;
        // This must run before the subscriptions are set up. The AndroidX registry replays events
        // up to the current state when an observer is added, so onCreated receives the owner here
        // if the lifecycle is already created.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Depends on lifecycleOwner having been set by the addObserver step above.
        setExampleViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner onCreateLifecycleOwner) {
        this.lifecycleOwner = onCreateLifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // This only detaches this object from the lifecycle. LiveData drops the subscriptions
        // itself when their owner reaches DESTROYED.
        lifecycle.removeObserver(this);
    }

    public void setExampleViewModelAPIObserver() {
        // The Boolean is unboxed in the condition, so the loading stream must not carry null.
        exampleViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading)
                thisInterface.showLoading();
            else
                thisInterface.hideLoading();
        });

        // Only the message text is forwarded, and the emitted object must be non-null because
        // getMessage is called on it directly.
        exampleViewModel.getErrorMessage().observe(lifecycleOwner, message ->
                thisInterface.onShowErrorMessage(message.getMessage()));

        // These three flags are not inspected here; the caller's observers decide what true or
        // false means.
        exampleViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        exampleViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        exampleViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // A null emission counts as a failed request, and any non-null Example counts as success.
        exampleViewModel.getExample().observe(lifecycleOwner, example -> {
            if (example != null) {
                thisInterface.onShowSuccessResponse(example);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }

    public void callAPIExample(String value) {
        // The result comes back through the getExample, loading and error subscriptions, not from
        // this call.
        exampleViewModel.loadData(value);
    }

    private void cancel() {
        if (exampleViewModel != null) {
            exampleViewModel.cancelAll();
        }
    }
}
