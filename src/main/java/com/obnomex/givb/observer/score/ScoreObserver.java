/*
 * Connects a ScoreViewModel to a screen through ThisInterface. The constructor registers with the
 * Lifecycle, then observes the loading, error and score LiveData under lifecycleOwner and
 * translates each change into an interface call. It also attaches the network, OAuth and version
 * flags to caller-supplied observers as they are. Because lifecycleOwner is set only in the
 * ON_CREATE handler, subscribing relies on registration replaying that event. callAPIGetScore
 * starts a fetch whose result arrives later.
 */
package com.obnomex.givb.observer.score;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.score.ScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.score.ScoreViewModel;

public class ScoreObserver implements LifecycleObserver {
    private ScoreViewModel scoreViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public ScoreObserver(ScoreViewModel scoreViewModel, Lifecycle lifecycle,
                         Observer<Boolean> obsOAuthExpired,
                         Observer<Boolean> obsNoInternet,
                         Observer<Boolean> obsOutdatedVersion,
                         ScoreObserver.ThisInterface thisInterface) {
        this.scoreViewModel = scoreViewModel;
        this.lifecycle = lifecycle;
        // Placed before setScoreViewModelAPIObserver so that, for a lifecycle already CREATED or
        // later, the synchronous ON_CREATE replay sets lifecycleOwner first.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setScoreViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Ends lifecycle callbacks on ON_DESTROY; LiveData detaches the owner-bound observers itself
     * at that point.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setScoreViewModelAPIObserver() {
        // Each subscription is live only while the owner is STARTED or RESUMED; calling this
        // method a second time would register a duplicate set of anonymous observers.
        scoreViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        scoreViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // All three Booleans go straight to the caller's observers, with no handling here.
        scoreViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        scoreViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        scoreViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        scoreViewModel.getAnswerResult().observe(lifecycleOwner, new Observer<ScoreModel>() {
            @Override
            public void onChanged(ScoreModel scoreModel) {
                // A null ScoreModel goes to onShowFailResponse, and a non-null one goes to
                // onShowSuccessResponse unchanged.
                if (scoreModel != null) {
                    thisInterface.onShowSuccessResponse(scoreModel);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Returns nothing; the fetched ScoreModel reaches the screen through the getAnswerResult
     * subscription.
     */
    public void callAPIGetScore() {
        scoreViewModel.loadData();
    }

    private void cancel() {
        if(scoreViewModel != null) {
            scoreViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(ScoreModel scoreModel);

        void onShowFailResponse();
    }
}
