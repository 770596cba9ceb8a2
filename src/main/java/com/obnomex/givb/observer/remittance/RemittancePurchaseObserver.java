/*
 * Places a remittance purchase built from QR code data, payment mode, recipient and security code,
 * and reports the result to a screen. The constructor registers on the lifecycle so onCreated can
 * store the owner, then setQRCodeScanViewModelAPIObserver subscribes to loading, error, status
 * flags and the purchase LiveData. Results become ThisInterface calls, while the network, OAuth
 * and version flags go to observers supplied by the host. ON_DESTROY removes the object from the
 * lifecycle.
 */
package com.obnomex.givb.observer.remittance;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.pay.QRCodeMess;
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseViewModel;

public class RemittancePurchaseObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    /**
     * Written only by onCreated. It is the owner for every subscription, so it must be present
     * before setQRCodeScanViewModelAPIObserver runs.
     */
    private LifecycleOwner lifecycleOwner;
    private RemittancePurchaseViewModel remittancePurchaseViewModel;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public RemittancePurchaseObserver(RemittancePurchaseViewModel remittancePurchaseViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.remittancePurchaseViewModel = remittancePurchaseViewModel;
        this.lifecycle = lifecycle;
        // Registering first lets an already-created lifecycle deliver ON_CREATE at once,
        // populating lifecycleOwner for the observe calls.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setQRCodeScanViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setQRCodeScanViewModelAPIObserver(){
        this.remittancePurchaseViewModel.getIsLoading().observe(this.lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The loading flag toggles the indicator: true shows it and false hides it.
                if(aBoolean)  thisInterface.showLoading();
                else  thisInterface.hideLoading();
            }
        });
        this.remittancePurchaseViewModel.getErrorMessage().observe(this.lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // The screen gets the message string from the error model.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });
        // Status flags are passed directly to the observers supplied by the host.
        this.remittancePurchaseViewModel.isNetworkAvailable.observe(this.lifecycleOwner, obsNoInternet);
        this.remittancePurchaseViewModel.isOauthExpired.observe(this.lifecycleOwner, obsOAuthExpired);
        this.remittancePurchaseViewModel.isVersionExpired.observe(this.lifecycleOwner, obsOutdatedVersion);

        this.remittancePurchaseViewModel.getRemittancePurchase().observe(this.lifecycleOwner, new Observer<RemittancePurchase>() {
            @Override
            public void onChanged(RemittancePurchase remittancePurchase) {
                // A non-null purchase calls onShowSuccess with it. null is treated as failure and
                // calls onShowFail.
                if(remittancePurchase!=null){
                    thisInterface.onShowSuccess(remittancePurchase);
                }
                else thisInterface.onShowFail();

            }
        });
    }

    /**
     * All nine values go to loadData in the same order, so the parameter order here must match the
     * view model's. The outcome is reported through the observers above.
     */
    public void callAPIRemittancePurchase(String token, String subscriberAccount, String msisdn, QRCodeMess qrcodeMess, String acctCode, QRCodePaymentMode qrCodePaymentMode, Recipient recipient, String securityCode, String securityCodeId){
        remittancePurchaseViewModel.loadData(token,subscriberAccount,msisdn,qrcodeMess,acctCode,qrCodePaymentMode,recipient,securityCode,securityCodeId);
    }


    private void cancel(){
        if(remittancePurchaseViewModel!=null){
            this.remittancePurchaseViewModel.cancelAll();
        }
    }

    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowSuccess(RemittancePurchase remittancePurchase);
        void onShowFail();
        void onShowErrorMessage(String msg);
    }
}
