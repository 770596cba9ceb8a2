/*
 * Relays an AnswerViewModel's state to a screen. Loading, error and answer-result LiveData are
 * observed under the lifecycle owner and mapped onto ThisInterface. The network, OAuth and version
 * flags are handed unchanged to the caller's three observers. Subscribing happens in the
 * constructor right after joining the Lifecycle, and it relies on the ON_CREATE replay from
 * addObserver to have set lifecycleOwner. callAPIAnswer triggers a load whose outcome is delivered
 * later through those subscriptions.
 */
package com.obnomex.givb.observer.score;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.fragments.credit_score.AnswerViewModel;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class AnswerObserver implements LifecycleObserver {
    private AnswerViewModel AnswerViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public AnswerObserver(AnswerViewModel AnswerViewModel, Lifecycle lifecycle,
                          Observer<Boolean> obsOAuthExpired,
                          Observer<Boolean> obsNoInternet,
                          Observer<Boolean> obsOutdatedVersion,
                          AnswerObserver.ThisInterface thisInterface) {
        this.AnswerViewModel = AnswerViewModel;
        this.lifecycle = lifecycle;
        // Must precede setAnswerViewModelAPIObserver: addObserver replays ON_CREATE at once when
        // the lifecycle is CREATED or beyond, and that callback is the only place lifecycleOwner
        // is assigned.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setAnswerViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Stops receiving lifecycle events after ON_DESTROY; LiveData itself discards the
     * subscriptions bound to a destroyed owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setAnswerViewModelAPIObserver() {
        // Each subscription is live only while the owner is STARTED or RESUMED, so a result set
        // while the screen was stopped is delivered when it starts again.
        AnswerViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        AnswerViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // All three Booleans go straight to the caller's observers, with no handling here.
        AnswerViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        AnswerViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        AnswerViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        AnswerViewModel.getAnswerResult().observe(lifecycleOwner, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                // One of the two result callbacks fires per emitted value: null gives
                // onShowFailResponse, and anything else gives onShowSuccessResponse with the
                // Response as emitted.
                if (response != null) {
                    thisInterface.onShowSuccessResponse(response);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Both strings go to loadData unchanged, with no null or empty check here.
     */
    public void callAPIAnswer(String creditScore,String qid) {
        AnswerViewModel.loadData(creditScore,qid);
    }

    private void cancel() {
        if(AnswerViewModel != null) {
            AnswerViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(Response response);

        void onShowFailResponse();
    }
}
