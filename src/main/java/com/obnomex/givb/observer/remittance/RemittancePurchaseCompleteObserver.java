/*
 * Completes a remittance purchase through its view model and relays the outcome to a screen. After
 * registering on the lifecycle, which lets onCreated store the owner, the constructor subscribes
 * to loading, error, three status flags and the purchase result. Loading, error and result values
 * become ThisInterface calls. The network, OAuth and version flags go to observers supplied by the
 * host. callAPIRemittancePurchaseComplete triggers the work, and ON_DESTROY unregisters the
 * object.
 */
package com.obnomex.givb.observer.remittance;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseCompleteViewModel;

public class RemittancePurchaseCompleteObserver implements LifecycleObserver {
    private Lifecycle lifecycle;
    /**
     * Set only in onCreated. Every observe call below uses it, so LiveData ties the subscriptions
     * to this owner's lifecycle.
     */
    private LifecycleOwner lifecycleOwner;
    private RemittancePurchaseCompleteViewModel remittancePurchaseCompleteViewModel;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    public RemittancePurchaseCompleteObserver(RemittancePurchaseCompleteViewModel remittancePurchaseCompleteViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {

        this.remittancePurchaseCompleteViewModel = remittancePurchaseCompleteViewModel;
        this.lifecycle = lifecycle;
        // Must precede the subscribe call: for a lifecycle past creation, addObserver replays
        // ON_CREATE into onCreated, which sets lifecycleOwner.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;

        setRemittancePurchaseCompleteViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    public void setRemittancePurchaseCompleteViewModelAPIObserver(){
        this.remittancePurchaseCompleteViewModel.getIsLoading().observe(this.lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows loading and false hides it.
                if(aBoolean)  thisInterface.showLoading();
                else  thisInterface.hideLoading();
            }
        });
        this.remittancePurchaseCompleteViewModel.getErrorMessage().observe(this.lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Only the text from the error model is shown.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });
        // The status flags are handed to the host's observers untouched.
        this.remittancePurchaseCompleteViewModel.isNetworkAvailable.observe(this.lifecycleOwner, obsNoInternet);
        this.remittancePurchaseCompleteViewModel.isOauthExpired.observe(this.lifecycleOwner, obsOAuthExpired);
        this.remittancePurchaseCompleteViewModel.isVersionExpired.observe(this.lifecycleOwner, obsOutdatedVersion);

        this.remittancePurchaseCompleteViewModel.getRemittancePurchase().observe(this.lifecycleOwner, new Observer<RemittancePurchase>() {
            @Override
            public void onChanged(RemittancePurchase remittancePurchase) {
                // A non-null purchase is reported as completed through
                // onShowPurchaseCompleteSuccess. A null value signals failure through onShowFail.
                if(remittancePurchase!=null){
                    thisInterface.onShowPurchaseCompleteSuccess(remittancePurchase);
                }
                else thisInterface.onShowFail();

            }
        });
    }

    public void callAPIRemittancePurchaseComplete(String subscriberAccount,String token){
        // Passes the account and token to loadData in that order. Completion is reported through
        // the RemittancePurchase subscription.
        remittancePurchaseCompleteViewModel.loadData(subscriberAccount,token);
    }


    private void cancel(){
        if(remittancePurchaseCompleteViewModel!=null){
            this.remittancePurchaseCompleteViewModel.cancelAll();
        }
    }

    public interface ThisInterface{
        void showLoading();
        void hideLoading();
        void onShowPurchaseCompleteSuccess(RemittancePurchase remittancePurchase);
        void onShowFail();
        void onShowErrorMessage(String msg);
    }
}
