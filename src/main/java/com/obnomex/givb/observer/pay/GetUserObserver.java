/*
 * Connects a GetUserViewModel's LiveData streams to a screen through the ThisInterface callbacks.
 * The constructor registers with the Lifecycle, which should set lifecycleOwner, and then wires
 * the observers. The loading flag maps to showLoading or hideLoading, error messages are forwarded
 * as text, and the network, OAuth and version flags go to observers the caller supplies. A GetUser
 * result is reported as success when non-null and as failure otherwise. callAPIQRGetUser starts
 * the request with an exam schedule id.
 */
package com.obnomex.givb.observer.pay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.pay.GetUserViewModel;

public class GetUserObserver implements LifecycleObserver{

  public interface ThisInterface{
    void showLoading();
    void hideLoading();
    void onShowErrorMessage(String message);

    void onShowSuccessResponse(GetUser getUser);
    void onShowFailResponse();

  }

  private GetUserViewModel qrCodeMessViewModel;
  private Lifecycle lifecycle;
  private Observer<Boolean> obsOAuthExpired;
  private Observer<Boolean> obsNoInternet;
  private Observer<Boolean> obsOutdatedVersion;
  private LifecycleOwner lifecycleOwner;
  private ThisInterface thisInterface;


  public GetUserObserver(
      GetUserViewModel qrCodeMessViewModel,
      Lifecycle lifecycle,
      Observer<Boolean> obsOAuthExpired,
      Observer<Boolean> obsNoInternet,
      Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
    this.qrCodeMessViewModel = qrCodeMessViewModel;
    this.lifecycle = lifecycle;

    // Ordering matters: on a lifecycle that is already CREATED or later, addObserver delivers
    // ON_CREATE synchronously. That sets lifecycleOwner before setGetUserViewModelAPIObserver
    // reads it.
    this.lifecycle.addObserver(this);

    this.obsOAuthExpired = obsOAuthExpired;
    this.obsNoInternet = obsNoInternet;
    this.obsOutdatedVersion = obsOutdatedVersion;
    this.thisInterface = thisInterface;
    setGetUserViewModelAPIObserver();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreated(LifecycleOwner lifecycleOwner) {
    // The owner stored here scopes all the LiveData observations, so they stop when the owner is
    // destroyed.
    this.lifecycleOwner = lifecycleOwner;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void reset (){
    // Unregisters on destroy so the Lifecycle keeps no reference to this object.
    this.lifecycle.removeObserver(this);
  }

  public void setGetUserViewModelAPIObserver(){
    this.qrCodeMessViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if(aBoolean) {
          thisInterface.showLoading();
        }else{
          thisInterface.hideLoading();
        }
      }
    });

    this.qrCodeMessViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>(){
      @Override
      public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
        thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
      }
    });

    // Delegated as-is to the caller's observers, so each screen decides how to react to these
    // flags.
    this.qrCodeMessViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
    this.qrCodeMessViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
    this.qrCodeMessViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


    this.qrCodeMessViewModel.getUser().observe(lifecycleOwner, new Observer<GetUser>() {
      @Override
      public void onChanged(GetUser getUser) {
        // A null GetUser becomes onShowFailResponse, so the screen gets a callback in both cases.
        if(getUser!=null){
          thisInterface.onShowSuccessResponse(getUser);
        }else {
          thisInterface.onShowFailResponse();
        }
      }
    });
  }

  public void callAPIQRGetUser(String examSchedID){
    // The id is handed to the view model unchanged; the response arrives through the getUser
    // observer.
    this.qrCodeMessViewModel.loadData(examSchedID);
  }

  private void cancel(){
    // Guards against a view model that was never supplied before cancelling its work.
    if(qrCodeMessViewModel!=null){
      this.qrCodeMessViewModel.cancelAll();
    }
  }

}
