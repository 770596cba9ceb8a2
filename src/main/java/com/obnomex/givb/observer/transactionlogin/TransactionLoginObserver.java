/*
 * Connects a TransactionLoginViewModel's LiveData to a screen through the ThisInterface callbacks.
 * The constructor registers on the Lifecycle and then calls setQRCodeScanViewModelAPIObserver,
 * which observes loading, error messages, the login result and three caller-supplied Boolean flags
 * using lifecycleOwner. callAPITransactionLogin starts the request, and its outcome reaches the
 * screen only as interface calls from those observers. On ON_DESTROY the object removes itself
 * from the Lifecycle.
 */
package com.obnomex.givb.observer.transactionlogin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;

public class TransactionLoginObserver implements LifecycleObserver {

    private TransactionLoginViewModel transactionLoginViewModel;
    /**
     * Assigned in onCreated; every observer registered in setQRCodeScanViewModelAPIObserver is
     * scoped to this owner.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    /**
     * Supplied by the screen and attached as-is to the view model's flags, so reactions to an
     * expired session, no network or an outdated version are the screen's choice.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public TransactionLoginObserver(TransactionLoginViewModel viewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.transactionLoginViewModel = viewModel;
        this.lifecycle = lifecycle;
        // addObserver synchronously replays lifecycle events up to the current state, so for an
        // already created owner onCreated runs here and lifecycleOwner is set before the observer
        // setup call.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setQRCodeScanViewModelAPIObserver();
    }


    //Get the Lifecycle owner
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Unregisters this object from the Lifecycle; LiveData removes the observers tied to the
        // destroyed owner by itself.
        this.lifecycle.removeObserver(this);
    }

    public void setQRCodeScanViewModelAPIObserver() {
        transactionLoginViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Exactly one of showLoading and hideLoading is called for each loading value.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        transactionLoginViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessage) {
                thisInterface.onShowErrorMessage(errorMessage.getMessage());
            }
        });

        transactionLoginViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        transactionLoginViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        transactionLoginViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);
        transactionLoginViewModel.getTransactionLogin().observe(lifecycleOwner, new Observer<TransactionLogin>() {
            @Override
            public void onChanged(TransactionLogin qrCodeLoginResponse) {
                // A null login result is reported through onShowFail; a non-null one is passed
                // whole to onShowSuccess.
                if (qrCodeLoginResponse != null) {
                    thisInterface.onShowSuccess(qrCodeLoginResponse);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPITransactionLogin(String partnerCode) {
        // The partner code goes directly to the view model; the observers above deliver the
        // result.
        transactionLoginViewModel.loadData(partnerCode);
    }

    private void cancel() {
        if (transactionLoginViewModel != null) {
            transactionLoginViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccess(TransactionLogin qrCodeLoginResponse);

        void onShowFail();
    }
}
