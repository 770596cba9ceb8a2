package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.viewmodel.BaseViewModel;

/**
 * What the farm observers share: the lifecycle owner taken on ON_CREATE, the loading flag and the
 * error message handed to the screen, and the session, network and version events handed to the
 * screen's observers.
 */
public abstract class FarmObserver<VM extends BaseViewModel> implements LifecycleObserver {

    protected VM viewModel;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;

    public interface FarmView {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);
    }

    FarmObserver(VM viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                 Observer<Boolean> obsOutdatedVersion, FarmView view) {
        this.viewModel = viewModel;
        this.lifecycle = lifecycle;
        // addObserver replays ON_CREATE at once on a created lifecycle, which sets lifecycleOwner.
        lifecycle.addObserver(this);
        observe(viewModel.getIsLoading(), isLoading -> {
            if (isLoading) view.showLoading();
            else view.hideLoading();
        });
        observe(viewModel.getErrorMessage(), errorMessage -> view.onShowErrorMessage(errorMessage.getMessage()));
        observe(viewModel.isOauthExpired, obsOAuthExpired);
        observe(viewModel.isNetworkAvailable, obsNoInternet);
        observe(viewModel.isVersionExpired, obsOutdatedVersion);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    <T> void observe(LiveData<T> data, Observer<? super T> observer) {
        data.observe(lifecycleOwner != null ? lifecycleOwner : () -> lifecycle, observer);
    }

    public void cancel() {
        viewModel.cancelAll();
    }
}
