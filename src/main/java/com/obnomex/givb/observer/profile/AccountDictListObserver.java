/*
 * Links an AccountDictListViewModel to a screen. Construction registers this object on a Lifecycle
 * and then attaches observers to the view model's loading flag, error message, network, OAuth and
 * version status streams, and its dictionary-list result. The results are turned into
 * ThisInterface callbacks. callAPIAccountDictList passes a balance type to the view model, and the
 * answer reaches the screen only through those observers. The observers are bound to the
 * LifecycleOwner captured on ON_CREATE, so subscribing depends on that event having arrived first.
 */
package com.obnomex.givb.observer.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.profile.AccountDictListModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.profile.AccountDictListViewModel;

public class AccountDictListObserver implements LifecycleObserver {

    /**
     * Callbacks the screen implements; the show and hide loading calls follow each change of the
     * view model's loading flag.
     */
    public interface ThisInterface {
        void showLoading();
        void onShowErrorMessage(String message);

        void onShowSuccessResponse(AccountDictListModel model);
        void onShowFailResponse();
        void hideLoading();
    }

    private LifecycleOwner lifecycleOwner;
    private AccountDictListViewModel accountDictListViewModel;
    /**
     * Supplied by the caller and passed unchanged to the view model's status LiveData, so the
     * reaction to expired OAuth, lost network or an outdated version is decided outside this
     * class.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;

    public AccountDictListObserver(AccountDictListViewModel avm,
                                   Lifecycle lifecycle,
                                   Observer<Boolean> obsOAuthExpired,
                                   Observer<Boolean> obsNoInternet,
                                   Observer<Boolean> obsOutdatedVersion,
                                   ThisInterface thisInterface){
        this.accountDictListViewModel = avm;
        this.lifecycle = lifecycle;
        // When the lifecycle is already at least CREATED, registering replays ON_CREATE into
        // onCreated at once, which fills lifecycleOwner before
        // setAccountDictListViewModelAPIObserver below needs it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Called after all fields are set so no observer can fire into an unassigned callback or
        // status observer.
        setAccountDictListViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Removes only the lifecycle listener; LiveData removes the observers bound to
        // lifecycleOwner by itself once that owner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setAccountDictListViewModelAPIObserver(){
        // While lifecycleOwner is below STARTED these observers stay inactive; the latest value is
        // delivered when it becomes active.
        accountDictListViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        accountDictListViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                // The message text is forwarded as is, with no filtering or formatting here.
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        accountDictListViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        accountDictListViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        accountDictListViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        accountDictListViewModel.getDictListModel().observe(lifecycleOwner, new Observer<AccountDictListModel>() {
            @Override
            public void onChanged(AccountDictListModel o) {
                // A null model means failure and any non-null model means success; the view model
                // chooses between them by what it posts.
                if (o != null) {
                    thisInterface.onShowSuccessResponse(o);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIAccountDictList(String balanceType){
        // The balance type is passed straight through; which list comes back, and whether the call
        // succeeds, is decided by the view model and reported through the dictionary-list
        // observer.
        accountDictListViewModel.loadData(balanceType);
    }

    private void cancel(){
        // With a null view model this does nothing instead of throwing.
        if (accountDictListViewModel != null){
            accountDictListViewModel.cancelAll();
        }
    }
}
