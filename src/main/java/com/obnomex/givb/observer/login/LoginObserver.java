/*
 * Connects a LoginViewModel to a screen's callbacks for a username and password login.
 * Construction registers this object on the given Lifecycle, then subscribes to the view model's
 * LiveData so loading state, error text and the LoginModel result become ThisInterface calls. The
 * network, OAuth and version flags are forwarded to observers passed in by the caller.
 * callApiLogin starts a login whose result comes back only through these subscriptions, and cancel
 * asks the view model to halt.
 */
package com.obnomex.givb.observer.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.login.LoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.login.LoginViewModel;

public class LoginObserver implements LifecycleObserver {

    /**
     * Filled in by onCreated; setLoginObserver binds every LiveData subscription to this owner.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    private LoginViewModel loginViewModel;

    /**
     * The screen's side of the contract; every call arrives from a LiveData observer on the main
     * thread.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onGetResponseSuccess(LoginModel loginModel);

        void onGetResponseFailed();
    }

    public LoginObserver(LoginViewModel loginViewModel,
                         Lifecycle lifecycle,
                         Observer<Boolean> obsOAuthExpired,
                         Observer<Boolean> obsNoInternet,
                         Observer<Boolean> obsOutdatedVersion,
                         ThisInterface thisInterface) {
        this.loginViewModel = loginViewModel;
        this.lifecycle = lifecycle;
        // Must precede setLoginObserver: a LifecycleRegistry at CREATED or later replays ON_CREATE
        // into onCreated during this call, setting lifecycleOwner before it is used.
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
     * Unregisters on destroy; LiveData itself removes subscriptions owned by lifecycleOwner when
     * that owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    private void setLoginObserver() {

        loginViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is unboxed, so only true or false may be posted; true shows loading
                // and false hides it.
                if (aBoolean) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });
        loginViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Only the message text leaves this observer; the error model itself is not passed
                // on.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());

            }
        });
        // Forwarded unchanged to the caller's observers, which decide how each flag is handled.
        loginViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        loginViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        loginViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


        loginViewModel.getLoginModel().observe(lifecycleOwner, new Observer<LoginModel>() {
            @Override
            public void onChanged(LoginModel loginModel) {
                // A null LoginModel is turned into onGetResponseFailed, so the success callback
                // always gets a real model.
                if (loginModel != null) {
                    thisInterface.onGetResponseSuccess(loginModel);
                } else {
                    thisInterface.onGetResponseFailed();
                }

            }
        });

    }


    /**
     * Hands all three values to loadData and returns at once; the login result arrives through the
     * getLoginModel subscription.
     */
    public void callApiLogin(String username, String password, String deviceToken) {
        loginViewModel.loadData(username, password, deviceToken);

    }


    /**
     * Delegates to cancelAll while keeping the observers attached, so any later emission still
     * reaches ThisInterface.
     */
    public void cancel() {
        loginViewModel.cancelAll();
    }
}
