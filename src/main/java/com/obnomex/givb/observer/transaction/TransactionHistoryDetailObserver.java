/*
 * Connects a TransactionHistoryDetailViewModel's LiveData to a screen through the ThisInterface
 * callbacks. Construction registers on the Lifecycle and then attaches observers for loading,
 * error messages, the detail result and three caller-supplied Boolean observers, all bound to
 * lifecycleOwner. The screen calls callAPITransactionHistoryDetail to start a load, and each
 * resulting LiveData change becomes one interface call. When ON_DESTROY arrives, the object
 * unregisters from the Lifecycle.
 */
package com.obnomex.givb.observer.transaction;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.remittance.Receipt.TransactionHistoryDetail;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.transaction.TransactionHistoryDetailViewModel;

public class TransactionHistoryDetailObserver implements LifecycleObserver {

    private TransactionHistoryDetailViewModel transactionHistoryDetailViewModel;
    /**
     * Filled in by onCreated and used as the owner for every observe call, so the observers stop
     * receiving values once this owner is destroyed.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    /**
     * Caller-owned observers attached unchanged to the view model's OAuth, network and version
     * flags, so handling of those states lives in the screen, not here.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;


    public TransactionHistoryDetailObserver(TransactionHistoryDetailViewModel viewModel, Lifecycle lifecycle,
                                            Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                                            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.transactionHistoryDetailViewModel = viewModel;
        this.lifecycle = lifecycle;
        // Registering first matters: addObserver brings this object up to the lifecycle's current
        // state at once, so onCreated can set lifecycleOwner before the observe calls below use
        // it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setTransactionHistoryDetailViewModelAPIObserver();
    }

    //Get the Lifecycle owner
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Removes this object from the Lifecycle. The LiveData observers are not removed here;
        // LiveData clears them when the owner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setTransactionHistoryDetailViewModelAPIObserver() {
        transactionHistoryDetailViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // true leads to showLoading and false to hideLoading, one call per change.
                if (isLoading) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });

        transactionHistoryDetailViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessage) {
                thisInterface.onShowErrorMessage(errorMessage.getMessage());
            }
        });

        // The same observer instances passed to the constructor are attached here, so the caller
        // can share them across several screens' observers.
        transactionHistoryDetailViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        transactionHistoryDetailViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        transactionHistoryDetailViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);
        transactionHistoryDetailViewModel.getTransactionHistoryDetail().observe(lifecycleOwner, new Observer<TransactionHistoryDetail>() {
            @Override
            public void onChanged(TransactionHistoryDetail transactionHistoryDetail) {
                // A null detail is treated as a failed load and sent to onShowFail instead of
                // onShowSuccess.
                if (transactionHistoryDetail != null) {
                    thisInterface.onShowSuccess(transactionHistoryDetail);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPITransactionHistoryDetail(String partnerCode) {
        // The partner code is handed straight to the view model; results come back only through
        // the observers above.
        transactionHistoryDetailViewModel.loadData(partnerCode);
    }

    private void cancel() {
        if (transactionHistoryDetailViewModel != null) {
            transactionHistoryDetailViewModel.cancelAll();
        }
    }

    /**
     * Implemented by the screen; every method is called from a LiveData observer registered above.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccess(TransactionHistoryDetail transactionHistoryDetail);

        void onShowFail();
    }
}
