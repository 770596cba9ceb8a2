/*
 * Relays an ID-card upload between an IdCardUploadFileViewModel and a screen. The constructor
 * registers this object on a Lifecycle and subscribes to the view model's loading flag, error
 * message, three Boolean status streams and upload result. callAPIUploadIdCardFile stores a type
 * string in a field and starts the upload. When a result arrives, that stored type is reported
 * with it, so the field is the state shared between the call and its callback. The subscriptions
 * depend on the LifecycleOwner set during ON_CREATE.
 */
package com.obnomex.givb.observer.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.profile.IdCardUploadFile;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.profile.IdCardUploadFileViewModel;

public class IdCardUploadFileObserver implements LifecycleObserver {

    public interface ThisInterface{
        /**
         * Receives the type given to the most recent upload call alongside the uploaded file
         * result.
         */
        void onShowResponseSuccess(String type, IdCardUploadFile file);
        void onShowResponseFail();
        void onShowErrorMessage(String error);

        void showLoading();
        void hideLoading();
    }

    /**
     * Set by callAPIUploadIdCardFile and read by the upload-result observer; it holds only the
     * latest value. For example, after calls with type "front" and then "back", whichever result
     * arrives next is reported with "back".
     */
    private String type;
    private IdCardUploadFileViewModel idCardUploadFileViewModel;
    private Lifecycle lifecycle;
    private LifecycleOwner lifecycleOwner;
    /**
     * Caller-supplied observers attached directly to the view model's status LiveData.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private IdCardUploadFileObserver.ThisInterface thisInterface;

    public IdCardUploadFileObserver(IdCardUploadFileViewModel idCardUploadFileViewModel, Lifecycle lifecycle,
                                    Observer<Boolean> obsOAuthExpired,
                                    Observer<Boolean> obsNoInternet,
                                    Observer<Boolean> obsOutdatedVersion,
                                    IdCardUploadFileObserver.ThisInterface thisInterface){
        this.idCardUploadFileViewModel = idCardUploadFileViewModel;
        this.lifecycle = lifecycle;
        // If the lifecycle has already reached CREATED, this call delivers ON_CREATE to onCreated
        // at once, so lifecycleOwner is set before setPlotUploadFileViewModelAPIObserver
        // subscribes with it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Runs after every field is assigned, so observers never see an unset callback.
        setPlotUploadFileViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Removes only this listener; LiveData drops the observers bound to lifecycleOwner when it
        // is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setPlotUploadFileViewModelAPIObserver(){
        // These subscriptions deliver only while lifecycleOwner is at least STARTED, replaying the
        // latest value on activation.
        idCardUploadFileViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        idCardUploadFileViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        idCardUploadFileViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        idCardUploadFileViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        idCardUploadFileViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        idCardUploadFileViewModel.getIdCardUploadFile().observe(lifecycleOwner, new Observer<IdCardUploadFile>() {
            @Override
            public void onChanged(IdCardUploadFile o) {
                // Success needs both a non-null result and a type; a result that arrives before
                // any upload call has set the type is reported as a failure even if the file is
                // present.
                if (o != null && type != null) {
                    thisInterface.onShowResponseSuccess(type, o);
                }else{
                    thisInterface.onShowResponseFail();
                }
            }
        });
    }

    public void callAPIUploadIdCardFile(String type, String plotFilePath){
        // The type is stored before the load starts, so it is in place when the result observer
        // reads it.
        this.type = type;
        // Only the file path reaches the view model; the type stays in this object.
        idCardUploadFileViewModel.loadData(plotFilePath);
    }

    private void cancel(){
        // Becomes a no-op when there is no view model.
        if (idCardUploadFileViewModel != null){
            idCardUploadFileViewModel.cancelAll();
        }
    }
}
