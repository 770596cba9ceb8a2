/*
 * Turns the LiveData of a GreenScoreViewModel into callbacks for a screen. After registering with
 * the Lifecycle, the constructor subscribes to the loading, error and result streams and maps each
 * to a ThisInterface method. It wires the network, OAuth and version flags directly to observers
 * given by the caller. lifecycleOwner is assigned only in the ON_CREATE handler, so the
 * subscriptions depend on that event being replayed during registration. callAPIGreenScore starts
 * the request, and the outcome is pushed back later.
 */
package com.obnomex.givb.observer.score;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.score.GreenScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.score.GreenScoreViewModel;

public class GreenScoreObserver implements LifecycleObserver {
    private GreenScoreViewModel greenScoreViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public GreenScoreObserver(GreenScoreViewModel greenScoreViewModel, Lifecycle lifecycle,
                              Observer<Boolean> obsOAuthExpired,
                              Observer<Boolean> obsNoInternet,
                              Observer<Boolean> obsOutdatedVersion,
                              GreenScoreObserver.ThisInterface thisInterface) {
        this.greenScoreViewModel = greenScoreViewModel;
        this.lifecycle = lifecycle;
        // Kept ahead of the subscription call: a lifecycle already CREATED delivers ON_CREATE
        // inside addObserver, supplying the owner the observe calls need.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setGreenScoreViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Only the lifecycle registration is undone here; observers bound to the owner are removed by
     * LiveData when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setGreenScoreViewModelAPIObserver() {
        // Active only while the owner is STARTED or RESUMED; values set while it was stopped are
        // delivered when it starts again.
        greenScoreViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        // The interface receives just the String from getMessage, not the ErrorMessageModel
        // itself.
        greenScoreViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // All three Booleans go straight to the caller's observers, with no handling here.
        greenScoreViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        greenScoreViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        greenScoreViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        greenScoreViewModel.getAnswerResult().observe(lifecycleOwner, new Observer<GreenScoreModel.ResultBean>() {
            @Override
            public void onChanged(GreenScoreModel.ResultBean resultBean) {
                // Trace: emitting null calls onShowFailResponse; emitting a ResultBean calls
                // onShowSuccessResponse with that same object.
                if (resultBean != null) {
                    thisInterface.onShowSuccessResponse(resultBean);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Nothing is returned; the view model's response surfaces through the getAnswerResult
     * observer.
     */
    public void callAPIGreenScore() {
        greenScoreViewModel.loadData();
    }

    private void cancel() {
        if(greenScoreViewModel != null) {
            greenScoreViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(GreenScoreModel.ResultBean response);

        void onShowFailResponse();
    }
}
