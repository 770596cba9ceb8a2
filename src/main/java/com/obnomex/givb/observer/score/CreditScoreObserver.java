/*
 * Feeds the state of a CreditScoreViewModel into a screen through ThisInterface. Its loading,
 * error and result LiveData are observed with the lifecycle owner and translated into interface
 * calls. The network, OAuth and version flags pass through to three caller-supplied observers
 * without any handling. The constructor registers with the Lifecycle before subscribing, because
 * lifecycleOwner is set only by the ON_CREATE callback that registration can trigger.
 * callAPICreditScore asks the view model to load, and the result reaches the screen
 * asynchronously.
 */
package com.obnomex.givb.observer.score;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.score.CreditScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.score.CreditScoreViewModel;

public class CreditScoreObserver implements LifecycleObserver {
    private CreditScoreViewModel creditScoreViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public CreditScoreObserver(CreditScoreViewModel creditScoreViewModel, Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired,
                               Observer<Boolean> obsNoInternet,
                               Observer<Boolean> obsOutdatedVersion,
                               CreditScoreObserver.ThisInterface thisInterface) {
        this.creditScoreViewModel = creditScoreViewModel;
        this.lifecycle = lifecycle;
        // On a lifecycle at CREATED or later this call runs onCreated synchronously, which is what
        // gives the subscriptions below a non-null owner.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setCreditScoreViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Removal from the lifecycle is all that is needed on ON_DESTROY, since LiveData already
     * detaches observers tied to a destroyed owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setCreditScoreViewModelAPIObserver() {
        // true calls showLoading and false calls hideLoading; a change made while the owner was
        // stopped is applied once it is STARTED again.
        creditScoreViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        creditScoreViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // All three Booleans go straight to the caller's observers, with no handling here.
        creditScoreViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        creditScoreViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        creditScoreViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        creditScoreViewModel.getAnswerResult().observe(lifecycleOwner, new Observer<CreditScoreModel.ResultBean>() {
            @Override
            public void onChanged(CreditScoreModel.ResultBean resultBean) {
                // A null ResultBean is reported through onShowFailResponse; a non-null one is
                // passed as is to onShowSuccessResponse.
                if (resultBean != null) {
                    thisInterface.onShowSuccessResponse(resultBean);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Takes no input and returns nothing; the outcome is observed through the getAnswerResult
     * subscription set up above.
     */
    public void callAPICreditScore() {
        creditScoreViewModel.loadData();
    }

    private void cancel() {
        if(creditScoreViewModel != null) {
            creditScoreViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(CreditScoreModel.ResultBean response);

        void onShowFailResponse();
    }
}
