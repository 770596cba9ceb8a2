/*
 * Relays the state of a photo upload run by an UploadImageViewModel to the screen that started it.
 * The constructor attaches to the lifecycle and subscribes once to loading, error, network,
 * session, version and response LiveData. Loading and error changes become ThisInterface calls,
 * and the three status flags go to observers supplied by the caller. callApiUploadPhoto hands an
 * ID and image path to loadData, and the resulting Response comes back through
 * onGetResponseSuccess or onGetResponseFailed. cancel forwards to the view model's cancelAll.
 */
package com.obnomex.givb.loan.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.loan.viewmodel.UploadImageViewModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import pasca.common.lib.objects.Response;

public class UploadImageViewObserver implements LifecycleObserver {
    private UploadImageViewModel uploadImageViewModel;
    private Lifecycle lifecycle;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;

    private ThisInterface thisInterface;
    /**
     * Set by the ON_CREATE handler and used as the owner for every subscription, so callbacks
     * reach ThisInterface only while that owner is at least STARTED.
     */
    private LifecycleOwner lifecycleOwner;

    public UploadImageViewObserver(UploadImageViewModel uploadImageViewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
        this.uploadImageViewModel = uploadImageViewModel;
        this.lifecycle = lifecycle;
        // Must precede setCountryByCodeViewModel: when the lifecycle is already created,
        // addObserver delivers ON_CREATE synchronously and so sets lifecycleOwner first.
        lifecycle.addObserver(this);

        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;

        this.thisInterface = thisInterface;

        setCountryByCodeViewModel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset(){
        lifecycle.removeObserver(this);
    }

    private void setCountryByCodeViewModel(){
        uploadImageViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        uploadImageViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        uploadImageViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        uploadImageViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        uploadImageViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        uploadImageViewModel.getResponse().observe(lifecycleOwner, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                // Any non-null Response is forwarded as success without inspecting its contents;
                // only a null value is treated as a failure.
                if(response != null){
                    thisInterface.onGetResponseSuccess(response);
                }else{
                    thisInterface.onGetResponseFailed();
                }
            }
        });
    }

    /**
     * The arguments are passed to loadData unchanged. Results arrive through the response observer
     * registered in the constructor, not through a return value.
     */
    public void callApiUploadPhoto(int ID, String imagePath){
        uploadImageViewModel.loadData(ID, imagePath);
    }

    public void cancel(){
        uploadImageViewModel.cancelAll();
    }



    public interface ThisInterface {
        void showLoading();
        void hideLoading();
        void onShowErrorMessage(String message);
        void onGetResponseSuccess(Response response);
        void onGetResponseFailed();
    }
}
