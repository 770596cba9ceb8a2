/*
 * Connects a PaymentListlViewModel to a screen through ThisInterface callbacks. The constructor
 * registers this object on the given Lifecycle and then subscribes to the view model's loading
 * flag, error message, three Boolean status streams and payment-mode list. callAPIPaymentList
 * starts a load, and its outcome comes back only through those subscriptions. Every subscription
 * uses the LifecycleOwner stored by the ON_CREATE handler, so that event has to reach this object
 * before the subscriptions are made.
 */
package com.obnomex.givb.observer.payment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.paymentmode.PaymentModeList;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.payment.PaymentListlViewModel;

public class PaymentListObserver implements LifecycleObserver {
    private PaymentListlViewModel paymentListlViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;
    /**
     * Receives every UI callback; each call comes from a LiveData observer, so it runs on the main
     * thread.
     */
    private ThisInterface thisInterface;
    /**
     * These three observers come from the caller and are attached unchanged to the view model's
     * status LiveData, so this class never reads those Boolean values itself.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    public interface ThisInterface {

        void onShowResponseSuccess(PaymentModeList list);

        void onShowResponseFail();

        void onShowErrorMessage(String error);

        void showLoading();

        void hideLoading();
    }

    public PaymentListObserver(PaymentListlViewModel vm, Lifecycle lifecycle,
                               Observer<Boolean> obsOAuthExpired,
                               Observer<Boolean> obsNoInternet,
                               Observer<Boolean> obsOutdatedVersion,
                               ThisInterface thisInterface){
        this.paymentListlViewModel = vm;
        this.lifecycle = lifecycle;
        // If the lifecycle is already at least CREATED, addObserver delivers ON_CREATE to
        // onCreated straight away, which sets lifecycleOwner before the subscription call at the
        // end of this constructor uses it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Runs last, so thisInterface and the three status observers are assigned before any
        // LiveData can deliver a value to them.
        setPaymentListViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        // The only place lifecycleOwner is assigned; every observe call below ties its
        // subscription to this owner.
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Detaches only this lifecycle listener; LiveData drops the subscriptions bound to
        // lifecycleOwner by itself when that owner reaches DESTROYED.
        this.lifecycle.removeObserver(this);
    }

    public void setPaymentListViewModelAPIObserver(){
        // Observers bound to lifecycleOwner receive values only while it is at least STARTED; a
        // value set while it is inactive is delivered once it becomes active.
        paymentListlViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        paymentListlViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        paymentListlViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        paymentListlViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        paymentListlViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        paymentListlViewModel.getPaymentModeList().observe(lifecycleOwner, new Observer<PaymentModeList>() {
            @Override
            public void onChanged(PaymentModeList o) {
                // A null list is reported as a failure, so the view model can signal a failed load
                // by posting null; any non-null list counts as success.
                if (o != null) {
                    thisInterface.onShowResponseSuccess(o);
                }else{
                    thisInterface.onShowResponseFail();
                }
            }
        });
    }

    public void callAPIPaymentList(){
        // Returns at once; the loading state, errors and the list arrive later through the
        // observers registered in the constructor.
        paymentListlViewModel.loadData();
    }

    private void cancel(){
        // The null check turns this into a no-op when the constructor was given no view model.
        if (paymentListlViewModel != null){
            paymentListlViewModel.cancelAll();
        }
    }
}
