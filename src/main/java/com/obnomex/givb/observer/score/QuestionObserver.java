/*
 * Forwards a QuestionViewModel's loading, error and question results to a screen through
 * ThisInterface, and its network, OAuth and version flags to three observers from the caller.
 * Subscribing needs a LifecycleOwner, which arrives only through the ON_CREATE callback. Setup can
 * therefore start from either the constructor or onCreated, depending on the lifecycle's state at
 * construction, and the guards on both let it run from just one of them. callAPIQuestion sends the
 * two identifiers to the view model, and results come back through the subscriptions.
 */
package com.obnomex.givb.observer.score;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.score.QuestionModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.score.QuestionViewModel;

public class QuestionObserver implements LifecycleObserver {
    private Context context;
    private QuestionViewModel questionViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public QuestionObserver(Context context,QuestionViewModel questionViewModel, Lifecycle lifecycle,
                            Observer<Boolean> obsOAuthExpired,
                            Observer<Boolean> obsNoInternet,
                            Observer<Boolean> obsOutdatedVersion,
                            QuestionObserver.ThisInterface thisInterface) {
        this.context =context;
        this.questionViewModel = questionViewModel;
        this.lifecycle = lifecycle;
        // Must come before the observers are set up. Adding to a lifecycle already at CREATED or
        // later replays ON_CREATE at once, which fills lifecycleOwner for every observe call
        // below; before CREATED, the observers are set up on ON_CREATE instead.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Worked case: with the owner already RESUMED, addObserver replays ON_CREATE while
        // thisInterface is still null, so onCreated only stores the owner, and this check then
        // performs the single setup.
        if (lifecycleOwner != null) setQuestionViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
        // thisInterface is assigned after addObserver in the constructor. A non-null value here
        // therefore means ON_CREATE arrived later, from a lifecycle that was still INITIALIZED,
        // and the constructor skipped setup.
        if (thisInterface != null) setQuestionViewModelAPIObserver();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Detaches from the lifecycle after destruction; LiveData removes the owner-bound
        // subscriptions on its own.
        lifecycle.removeObserver(this);
    }

    public void setQuestionViewModelAPIObserver() {
        // These subscriptions are active only while the owner is STARTED or RESUMED, and they
        // catch up on values set while it was stopped.
        questionViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        questionViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // All three Booleans go straight to the caller's observers, with no handling here.
        questionViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        questionViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        questionViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        questionViewModel.getQuestionModel().observe(lifecycleOwner, new Observer<QuestionModel>() {
            @Override
            public void onChanged(QuestionModel resultBean) {
                // A null QuestionModel leads to onShowFailResponse; otherwise
                // onShowSuccessResponse gets the model as emitted.
                if (resultBean != null) {
                    thisInterface.onShowSuccessResponse(resultBean);
                } else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * creditScore and DIId are passed to loadData as given, with no validation here.
     */
    public void callAPIQuestion(String creditScore,String DIId) {
        questionViewModel.loadData(creditScore,DIId);
    }

    private void cancel() {
        if(questionViewModel != null) {
            questionViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccessResponse(QuestionModel response);

        void onShowFailResponse();
    }
}
