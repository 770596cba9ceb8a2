/*
 * Connects a FacebookViewModel to a screen's callbacks for a Facebook-based login request. The
 * constructor registers this object on the given Lifecycle and then subscribes to the view model's
 * LiveData streams. Loading flags, error messages and the login result are turned into
 * ThisInterface calls, while the three session-state flags go straight to the caller's own
 * observers. callApiFacebookLogin starts a request whose outcome arrives only through those
 * subscriptions, and cancel asks the view model to stop its work.
 */
package com.obnomex.givb.observer.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.login.FacebookLoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.login.FacebookViewModel;

public class FacebookObserver implements LifecycleObserver {

    /**
     * Set only in onCreated; every LiveData subscription made in setLoginObserver is bound to this
     * owner.
     */
    private LifecycleOwner lifecycleOwner;
    private Lifecycle lifecycle;

    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;

    private FacebookViewModel facebookViewModel;

    /**
     * Callbacks the screen implements; each is invoked from a LiveData observer, so it runs on the
     * main thread.
     */
    public interface ThisInterface {
        void showLoading();

        void hideLoading();

        void onShowErrorMessage(String message);

        void onGetResponseSuccess(FacebookLoginModel facebookLoginModel);

        void onGetResponseFailed();
    }

    public FacebookObserver(FacebookViewModel facebookViewModel,
                            Lifecycle lifecycle,
                            Observer<Boolean> obsOAuthExpired,
                            Observer<Boolean> obsNoInternet,
                            Observer<Boolean> obsOutdatedVersion,
                            ThisInterface thisInterface) {
        this.facebookViewModel = facebookViewModel;
        this.lifecycle = lifecycle;
        // This comes before setLoginObserver because a LifecycleRegistry already at CREATED or
        // later replays ON_CREATE into onCreated during addObserver, which sets lifecycleOwner
        // before the subscriptions use it.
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
     * Detaches this object on destroy; LiveData drops the subscriptions bound to lifecycleOwner on
     * its own once that owner reaches DESTROYED.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        lifecycle.removeObserver(this);
    }

    private void setLoginObserver() {

        facebookViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The flag is unboxed, so the view model must post true or false and never null;
                // true shows the loading indicator and false hides it.
                if (aBoolean) {
                    thisInterface.showLoading();
                } else {
                    thisInterface.hideLoading();
                }
            }
        });
        facebookViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                // Only the message text is forwarded; the rest of the error model is not passed
                // on.
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());

            }
        });
        // These three flags reach the caller's observers unchanged, so how to react to them is
        // left entirely to the caller.
        facebookViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        facebookViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        facebookViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


        facebookViewModel.getFacebookLoginModel().observe(lifecycleOwner, new Observer<FacebookLoginModel>() {
            @Override
            public void onChanged(FacebookLoginModel facebookLoginModel) {
                // A null value is reported as a failure, so onGetResponseSuccess always receives a
                // non-null model.
                if (facebookLoginModel != null) {
                    thisInterface.onGetResponseSuccess(facebookLoginModel);
                } else {
                    thisInterface.onGetResponseFailed();
                }
            }
        });

    }


    /**
     * Only starts the request; the result is delivered later through the getFacebookLoginModel
     * subscription, not returned here.
     */
    public void callApiFacebookLogin(String userID, String username, String email) {
        facebookViewModel.loadData(userID, username, email);

    }


    /**
     * Stops pending view model work through cancelAll but leaves the observers attached, so later
     * emissions still reach ThisInterface.
     */
    public void cancel() {
        facebookViewModel.cancelAll();
    }
}
