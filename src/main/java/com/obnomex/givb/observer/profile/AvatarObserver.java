/*
 * Wires an AvatarViewModel to a screen through ThisInterface. The constructor registers on a
 * Lifecycle, then observes the view model's loading flag, error message, three Boolean status
 * streams and avatar model. callAPIAvatarPath hands an avatar name to the view model, and the
 * resulting AvatarModel, or a failure, arrives later through the avatar observer. Every observer
 * is bound to the LifecycleOwner captured in the ON_CREATE handler, so that handler must run
 * before subscription.
 */
package com.obnomex.givb.observer.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.profile.AvatarModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.profile.AvatarViewModel;

public class AvatarObserver implements LifecycleObserver {

    /**
     * The screen's side of the bridge; every method is invoked from a LiveData observer on the
     * main thread.
     */
    public interface ThisInterface {
        void showLoading();
        void onShowErrorMessage(String message);

        void onShowSuccessResponse(AvatarModel avatarModel);
        void onShowFailResponse();
        void hideLoading();
    }

    private LifecycleOwner lifecycleOwner;
    private AvatarViewModel avatarViewModel;
    /**
     * Passed in by the caller and attached directly to the view model's status LiveData; this
     * class adds no handling of its own.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;

    public AvatarObserver(AvatarViewModel avm,
                          Lifecycle lifecycle,
                          Observer<Boolean> obsOAuthExpired,
                          Observer<Boolean> obsNoInternet,
                          Observer<Boolean> obsOutdatedVersion,
                          ThisInterface thisInterface){
        this.avatarViewModel = avm;
        this.lifecycle = lifecycle;
        // On a lifecycle already at least CREATED, addObserver dispatches ON_CREATE to onCreated
        // synchronously, so lifecycleOwner is known before the subscriptions made at the end of
        // the constructor.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Kept last so that every field an observer touches is already set.
        setAvatarViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Only this listener is removed here; the LiveData observers end by themselves when
        // lifecycleOwner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setAvatarViewModelAPIObserver(){
        // Values are delivered only while lifecycleOwner is at least STARTED; the latest value set
        // meanwhile is replayed on activation.
        avatarViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        avatarViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        avatarViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        avatarViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        avatarViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        avatarViewModel.getAvatarModel().observe(lifecycleOwner, new Observer<AvatarModel>() {
            @Override
            public void onChanged(AvatarModel o) {
                // A null AvatarModel is shown as a failure and any other value as success.
                if (o != null) {
                    thisInterface.onShowSuccessResponse(o);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    public void callAPIAvatarPath(String avatarName){
        // Asynchronous: the outcome for this name comes back through the avatar model observer,
        // not as a return value.
        avatarViewModel.loadData(avatarName);
    }

    private void cancel(){
        // Guards against a null view model so the call is then a no-op.
        if (avatarViewModel != null){
            avatarViewModel.cancelAll();
        }
    }
}
