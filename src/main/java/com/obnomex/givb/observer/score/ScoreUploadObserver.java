/*
 * Connects a ScoreUploadViewModel's LiveData to a screen through the ThisInterface callbacks. The
 * constructor registers this object on the given Lifecycle, then attaches observers for loading
 * state, error messages, the upload result and three caller-supplied Boolean observers, all bound
 * to lifecycleOwner. The screen starts an upload with callAPIScoreUploadFile. The view model then
 * publishes its state, and each observer turns a change into one interface call. On ON_DESTROY the
 * object removes itself from the Lifecycle.
 */
package com.obnomex.givb.observer.score;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.fragments.credit_score.ScoreUploadModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.score.ScoreUploadViewModel;

public class ScoreUploadObserver implements LifecycleObserver {

    /**
     * Set only by onCreated. Every LiveData observer registered in
     * setScoreUploadViewModelAPIObserver is tied to this owner, so delivery to them follows the
     * owner's lifecycle.
     */
    private LifecycleOwner lifecycleOwner;
    private ScoreUploadViewModel scoreUploadViewModel;
    private Lifecycle lifecycle;

    /**
     * These three come from the caller and are attached unchanged to the view model's flags, so
     * the screen decides how to react to each flag.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    private String fileSource;


    public ScoreUploadObserver(ScoreUploadViewModel viewModel, Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                               Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.scoreUploadViewModel = viewModel;
        this.lifecycle = lifecycle;
        // addObserver replays events up to the lifecycle's current state. When the lifecycle is
        // already created, onCreated runs here and sets lifecycleOwner before the LiveData
        // observers below are registered against it, which is why registration comes first.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setScoreUploadViewModelAPIObserver();
    }

    //Get the Lifecycle owner
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only detaches this object from the Lifecycle; LiveData drops its own observers when
        // their owner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setScoreUploadViewModelAPIObserver() {
        scoreUploadViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Each change maps to exactly one call: true shows the upload loading state and
                // false hides it.
                if (isLoading) {
                    thisInterface.showUploadLoading();
                } else {
                    thisInterface.hideUploadLoading();
                }
            }
        });

        scoreUploadViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessage) {
                thisInterface.onShowErrorMessage(errorMessage.getMessage());
            }
        });

        scoreUploadViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        scoreUploadViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        scoreUploadViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        scoreUploadViewModel.getScoreUploadModel().observe(lifecycleOwner, new Observer<ScoreUploadModel>() {
            @Override
            public void onChanged(ScoreUploadModel successResponse) {
                // A null model from the view model is reported as a failed upload rather than
                // ignored.
                if (successResponse != null) {
                    thisInterface.onShowUploadSuccessResponse(successResponse);
                } else {
                    thisInterface.onShowUploadFailResponse();
                }
            }
        });
    }

    public void callAPIScoreUploadFile(String partnerCode) {
        // Returns nothing; the outcome of the request arrives through the observers registered in
        // setScoreUploadViewModelAPIObserver.
        scoreUploadViewModel.loadData(partnerCode);
    }

    public void cancel() {
        if (scoreUploadViewModel != null) {
            scoreUploadViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showUploadLoading();

        void hideUploadLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowUploadSuccessResponse(ScoreUploadModel successResponse);

        void onShowUploadFailResponse();
    }
}
