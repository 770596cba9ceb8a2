/*
 * Connects a ForgotViewModel to a screen's callbacks for a forgotten-credentials request. The
 * constructor registers this object on the given Lifecycle and then subscribes to the view model's
 * LiveData, mapping loading state, error text and the ForgotModel result onto ThisInterface.
 * Network, OAuth and version flags are routed directly to observers the caller supplies.
 * callApiForgot triggers the request, its outcome comes back only through these subscriptions, and
 * cancel asks the view model to stop.
 */
package com.obnomex.givb.observer.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.login.ForgotModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.login.ForgotViewModel;

public class ForgotObserver implements LifecycleObserver {

    /**
     * Assigned only by onCreated and used as the owner for every subscription in setLoginObserver.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    private ForgotViewModel forgotVIewModel;

    /**
     * Implemented by the screen; all methods are called from LiveData observers on the main
     * thread.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onGetResponseSuccess(ForgotModel forgotModel);

        void onGetResponseFailed();
    }

    public ForgotObserver(ForgotViewModel forgotVIewModel,
                          Lifecycle lifecycle,
                          Observer<Boolean> obsOAuthExpired,
                          Observer<Boolean> obsNoInternet,
                          Observer<Boolean> obsOutdatedVersion,
                          ThisInterface thisInterface) {
        this.forgotVIewModel = forgotVIewModel;
        this.lifecycle = lifecycle;
        // Registering first lets a LifecycleRegistry already at CREATED or later replay ON_CREATE
        // into onCreated right here, so lifecycleOwner is set before setLoginObserver runs.
        this.lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        setLoginObserver();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Removes this object from the lifecycle; subscriptions tied to lifecycleOwner are cleared by
     * LiveData when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    private void setLoginObserver() {

        forgotVIewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Relies on a non-null Boolean because of unboxing; true calls showLoading and
                // false calls hideLoading.
                if (aBoolean) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });
        forgotVIewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Passes on just the message string from the error model.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());

            }
        });
        // The caller's observers receive these three flags as they are, with no handling in this
        // class.
        forgotVIewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        forgotVIewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        forgotVIewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


        forgotVIewModel.getForgotModel().observe(lifecycleOwner, new Observer<ForgotModel>() {
            @Override
            public void onChanged(ForgotModel forgotModel) {
                // Null becomes onGetResponseFailed, which keeps onGetResponseSuccess from ever
                // seeing a null ForgotModel.
                if (forgotModel != null) {
                    thisInterface.onGetResponseSuccess(forgotModel);
                } else {
                    thisInterface.onGetResponseFailed();
                }
            }
        });

    }


    /**
     * Both values go straight to loadData; nothing is returned, and the answer arrives through the
     * getForgotModel subscription.
     */
    public void callApiForgot(String mbrships_id, String email) {
        forgotVIewModel.loadData(mbrships_id, email);

    }


    /**
     * Calls cancelAll on the view model; the LiveData observers stay registered, so later updates
     * are still delivered.
     */
    public void cancel() {
        forgotVIewModel.cancelAll();
    }
}
