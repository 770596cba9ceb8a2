/*
 * Connects a bill-check view model to a screen. Construction registers with the lifecycle and
 * subscribes to loading, error, the three status flags and the check-bill result, and each
 * emission is relayed to ThisInterface or to the caller's own observers. callAPICheckBill asks the
 * view model to look up a bill by service code and account number. The outcome arrives through the
 * checkBill LiveData, as onShowSuccessResponse for a non-null CheckBill or onShowFailResponse for
 * null. On ON_DESTROY the object unregisters from the lifecycle.
 */
package com.obnomex.givb.billpayment.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.billpayment.model.CheckBill;
import com.obnomex.givb.billpayment.viewmodel.CheckBillViewModel;

public class CheckBillObserver implements LifecycleObserver {

    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    private CheckBillViewModel checkBillViewModel;
    private ThisInterface thisInterface;
    private Observer<Boolean> obsOAuthExpired, obsNoInternet, obsOutdatedVersion;

    public CheckBillObserver(CheckBillViewModel checkBillViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.checkBillViewModel = checkBillViewModel;
        this.lifecycle = lifecycle;
        // Added before setCheckBillViewModelAPIObserver runs, since a LifecycleRegistry already
        // past creation replays ON_CREATE inside addObserver and so fills lifecycleOwner first.
        lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setCheckBillViewModelAPIObserver();
    }

    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowSuccessResponse(CheckBill checkBill);
        void onShowFailResponse();
        void onShowErrorMessage(String message);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    /**
     * Public, yet the constructor already calls it. A second call adds new lambda observers, so
     * loading, error and result events would then reach ThisInterface twice, while the three
     * passed-in observers are already registered for this owner and are not doubled.
     */
    public void setCheckBillViewModelAPIObserver() {
        checkBillViewModel.getIsLoading().observe(lifecycleOwner, isLoading -> {
            if (isLoading) {
                thisInterface.showLoading();
            } else {
                thisInterface.hideLoading();
            }
        });

        checkBillViewModel.getErrorMessage().observe(lifecycleOwner, errorMessageModel -> {
            thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
        });

        checkBillViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        checkBillViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        checkBillViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        checkBillViewModel.getCheckBill().observe(lifecycleOwner, checkBill -> {
            if (checkBill != null) {
                thisInterface.onShowSuccessResponse(checkBill);
            } else {
                thisInterface.onShowFailResponse();
            }
        });
    }

    public void callAPICheckBill(String serviceCode, String accountNumber) {
        checkBillViewModel.loadData(serviceCode, accountNumber);
    }

    private void cancel() {
        if (checkBillViewModel != null)
            checkBillViewModel.cancelAll();
    }
}
