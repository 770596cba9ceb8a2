/*
 * Connects a ConfirmBillViewModel to a screen. The constructor registers with the lifecycle, then
 * subscribes to the view model's loading flag, error message and confirm-bill result, and to its
 * isNetworkAvailable, isOauthExpired and isVersionExpired flags. callAPIConfirmBill starts the
 * request, and each value the view model posts goes either to a ThisInterface callback or to one
 * of the three Observer<Boolean> handlers passed in. Every subscription uses the lifecycle owner
 * captured on ON_CREATE, and ON_DESTROY removes this object from the lifecycle.
 */
package com.obnomex.givb.billpayment.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.billpayment.viewmodel.ConfirmBillViewModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class ConfirmBillObserver implements LifecycleObserver {
    private ConfirmBillViewModel confirmBillViewModel;
    private Lifecycle lifecycle;

    private LifecycleOwner lifecycleOwner;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowSuccessResponse(ConfirmBill body);
        void onShowFailResponse();
        void onShowErrorMessage(String message);
    }
    private ThisInterface thisInterface;

    public ConfirmBillObserver(ConfirmBillViewModel confirmBillViewModel, Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
                               Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        this.confirmBillViewModel = confirmBillViewModel;
        this.lifecycle = lifecycle;
        // Registering comes before the subscriptions below. If the lifecycle has already reached
        // CREATED, addObserver delivers ON_CREATE at once, which fills lifecycleOwner for every
        // observe call.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        //observe confirm bill results
        setConfirmBillViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner)
    {
        this.lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset(){
        // Only this lifecycle subscription is dropped here. The LiveData observers are bound to
        // lifecycleOwner, and LiveData removes them itself when that owner is destroyed.
        lifecycle.removeObserver(this);
    }

    public void setConfirmBillViewModelAPIObserver(){
        confirmBillViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean)
                    thisInterface.showLoading();
                else
                    thisInterface.hideLoading();
            }
        });

        confirmBillViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        confirmBillViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        confirmBillViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        confirmBillViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        // ConfirmBillViewModel posts null on both onError and onFailed, so either case ends in
        // onShowFailResponse.
        confirmBillViewModel.getConfirmBill().observe(lifecycleOwner, new Observer<ConfirmBill>() {
            @Override
            public void onChanged(ConfirmBill body) {
                if (body != null) {
                    thisInterface.onShowSuccessResponse(body);
                }
                else {
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIConfirmBill(String billRequestId, String paymentInfo){
        // Returns at once. The outcome arrives later through the getConfirmBill and getIsLoading
        // subscriptions set up in the constructor.
        confirmBillViewModel.loadData(billRequestId, paymentInfo);
    }

    //<editor-fold desc="Cancel Request">
    private void cancel(){
        if(confirmBillViewModel != null)
            confirmBillViewModel.cancelAll();
    }
    //</editor-fold>
}
