/*
 * Fetches a payment mode for a purchase code and reports the outcome to a screen. The constructor
 * attaches the object to the lifecycle so onCreated can store the owner, then subscribes to the
 * view model's loading, error, status-flag and payment-mode LiveData with that owner. Values
 * become ThisInterface calls, except the network, OAuth and version flags, which go to observers
 * passed in by the host. ON_DESTROY detaches it from the lifecycle.
 */
package com.obnomex.givb.observer.remittance;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.PaymentMode;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.remittance.CashInCashOutPaymentModelViewModel;

public class CashInCashOutPaymentModelObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    /**
     * Filled in by onCreated and passed as the owner to every observe call. It must already be set
     * when setCashInCashOutPaymentModelViewModelAPIObserver runs.
     */
    private LifecycleOwner lifecycleOwner;
    private CashInCashOutPaymentModelViewModel cashInCashOutPaymentModelViewModel;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public CashInCashOutPaymentModelObserver(CashInCashOutPaymentModelViewModel cashInCashOutPaymentModelViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.cashInCashOutPaymentModelViewModel = cashInCashOutPaymentModelViewModel;
        this.lifecycle = lifecycle;
        // Adding the observer first lets a lifecycle that is already created run onCreated
        // immediately, so the owner exists before the subscriptions below.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setCashInCashOutPaymentModelViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setCashInCashOutPaymentModelViewModelAPIObserver(){

        this.cashInCashOutPaymentModelViewModel.getIsLoading().observe(this.lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Maps the loading flag onto the screen: true shows the indicator and false hides
                // it.
                if(aBoolean)  thisInterface.showLoading();
                else  thisInterface.hideLoading();
            }
        });
        this.cashInCashOutPaymentModelViewModel.getErrorMessage().observe(this.lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The screen receives just the message string taken from the error model.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });
        // Status flags are relayed to the host-supplied observers with no handling here.
        this.cashInCashOutPaymentModelViewModel.isNetworkAvailable.observe(this.lifecycleOwner, obsNoInternet);
        this.cashInCashOutPaymentModelViewModel.isOauthExpired.observe(this.lifecycleOwner, obsOAuthExpired);
        this.cashInCashOutPaymentModelViewModel.isVersionExpired.observe(this.lifecycleOwner, obsOutdatedVersion);

        this.cashInCashOutPaymentModelViewModel.getPaymentMode().observe(this.lifecycleOwner, new Observer<PaymentMode>() {
            @Override
            public void onChanged(PaymentMode paymentMode) {
                // A non-null mode goes to onShowResponseSuccess. A null value is treated as a
                // failed lookup and triggers onShowResponseFail.
                if (paymentMode!=null)
                    thisInterface.onShowResponseSuccess(paymentMode);
                else thisInterface.onShowResponseFail();
            }
        });
    }

    public void callAPICashInCashOutPaymentModel(String purchaseCode){

        // Work starts in the view model. Its result comes back through the PaymentMode
        // subscription rather than from this method.
        this.cashInCashOutPaymentModelViewModel.loadData(purchaseCode);

    }




    private void cancel(){
        if(cashInCashOutPaymentModelViewModel!=null){
            this.cashInCashOutPaymentModelViewModel.cancelAll();
        }
    }

    /**
     * The screen implements these callbacks. LiveData invokes them only while the owner is at
     * least started.
     */
    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowResponseSuccess(PaymentMode resp);
        void onShowResponseFail();
        void onShowErrorMessage(String msg);
    }
}
