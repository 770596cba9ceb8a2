/*
 * Bridges a RemittanceServiceViewModel and a screen. The view model's LiveData streams are
 * observed under the screen's lifecycle owner. Loading, error and result changes become
 * ThisInterface calls, and the network, OAuth and version flags go straight to three observers
 * supplied by the caller. The constructor joins the Lifecycle and then subscribes at once, so
 * lifecycleOwner, which only the ON_CREATE callback sets, must already be filled when the observe
 * calls run. callAPIRemittanceService starts a load, and its outcome arrives later through the
 * subscriptions, not as a return value.
 */
package com.obnomex.givb.observer.remittance;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.remittance_service.RemittanceService;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittanceServiceViewModel;

public class RemittanceServiceObserver implements LifecycleObserver {
    private RemittanceServiceViewModel remittanceServiceViewModel;
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;

    private Observer<Boolean> obsNoInternet;

    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    public RemittanceServiceObserver(RemittanceServiceViewModel remittanceServiceViewModel, Lifecycle lifecycle,
                                     Observer<Boolean> obsOAuthExpired,
                                     Observer<Boolean> obsNoInternet,
                                     Observer<Boolean> obsOutdatedVersion,
                                     RemittanceServiceObserver.ThisInterface thisInterface) {
        this.remittanceServiceViewModel = remittanceServiceViewModel;
        this.lifecycle = lifecycle;
        // Registering first matters: on a lifecycle already at CREATED or later, addObserver
        // dispatches ON_CREATE synchronously, so onCreated fills lifecycleOwner before the
        // subscription call at the end of this constructor reads it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setRemittanceServiceViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {//owner used when observing the view model
        this.lifecycleOwner = lifecycleOwner;
    }


    /**
     * Unhooks from the lifecycle when it is destroyed; the LiveData subscriptions need no removal
     * here, since LiveData drops observers whose owner reaches DESTROYED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    /**
     * Each observer is active only while lifecycleOwner is at least STARTED, and it catches up on
     * a value set while inactive once it becomes active. Every call adds a fresh set of anonymous
     * observers, so a second call would double the callbacks.
     */
    public void setRemittanceServiceViewModelAPIObserver() {
        remittanceServiceViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // true shows the loading indicator, false hides it.
                if(isLoading) thisInterface.showLoading();
                else thisInterface.hideLoading();
            }
        });

        remittanceServiceViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        // These three pass the raw Boolean straight to the caller's observers, with no handling
        // here.
        remittanceServiceViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        remittanceServiceViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);

        remittanceServiceViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        remittanceServiceViewModel.getRemittanceService().observe(lifecycleOwner, new Observer<RemittanceService>() {
            @Override
            public void onChanged(RemittanceService resultBean) {
                // A posted null goes to onShowFail; any non-null RemittanceService goes to
                // onShowSuccess.
                if (resultBean != null) {
                    thisInterface.onShowSuccess(resultBean);
                } else {
                    thisInterface.onShowFail();
                }
            }
        });
    }

    public void callAPIRemittanceService() {
        remittanceServiceViewModel.loadData();
    }

    private void cancel() {
        if(remittanceServiceViewModel != null) {
            remittanceServiceViewModel.cancelAll();
        }
    }

    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String errorMessage);

        void onShowSuccess(RemittanceService response);

        void onShowFail();
    }
}
