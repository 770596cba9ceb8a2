/*
 * Connects a LogoutViewModel's LiveData streams to a screen through the ThisInterface callbacks.
 * The constructor registers this object with the given Lifecycle, which fills lifecycleOwner
 * through onCreated. It then attaches observers that turn the loading flag into show or hide
 * calls, forward error text, hand the three status flags to the caller's own observers, and report
 * the logout result as success or failure. callApiLogout starts the request and cancel stops the
 * view model's work; results come back only through the observers.
 */
package com.obnomex.givb.observer.logout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.logout.LogoutModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.logout.LogoutViewModel;

public class LogoutObserver implements LifecycleObserver {

  /**
   * Callbacks the screen implements; LiveData invokes each of them on the main thread.
   */
  public interface ThisInterface {
    void showLoading();
    void hideLoading();
    void onShowErrorMessage(String message);

    void onGetResponseSuccess(LogoutModel message);
    void onGetResponseFailed();

  }


  private LogoutViewModel logoutViewModel;
  private Lifecycle lifecycle;
  private Observer<Boolean> obsOAuthExpired;
  private Observer<Boolean> obsNoInternet;
  private Observer<Boolean> obsOutdatedVersion;
  private LifecycleOwner lifecycleOwner;
  private ThisInterface thisInterface;


  public LogoutObserver(
      LogoutViewModel logoutViewModel,
      Lifecycle lifecycle,
      Observer<Boolean> obsOAuthExpired,
      Observer<Boolean> obsNoInternet,
      Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
    this.logoutViewModel = logoutViewModel;
    this.lifecycle = lifecycle;

    // Must run before setLogoutObserver. If the lifecycle is already at least CREATED, addObserver
    // replays ON_CREATE at once, so onCreated stores the owner that the observe calls below bind
    // to.
    this.lifecycle.addObserver(this);

    this.obsOAuthExpired = obsOAuthExpired;
    this.obsNoInternet = obsNoInternet;
    this.obsOutdatedVersion = obsOutdatedVersion;
    this.thisInterface = thisInterface;
    setLogoutObserver();

  }



  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreated(LifecycleOwner lifecycleOwner) {
    // Every observe call ties its observer to this owner, so LiveData drops those observers itself
    // when the owner is destroyed.
    this.lifecycleOwner = lifecycleOwner;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void reset (){
    this.lifecycle.removeObserver(this);
  }


  private void setLogoutObserver(){


    this.logoutViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if(aBoolean) {
          thisInterface.showLoading();
        }else{
          thisInterface.hideLoading();
        }
      }
    });

    this.logoutViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>(){
      @Override
      public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
        thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
      }
    });

    // The three status flags go straight to the caller's observers; this class adds no handling of
    // its own.
    this.logoutViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
    this.logoutViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
    this.logoutViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


    this.logoutViewModel.getLogoutModel().observe(lifecycleOwner, new Observer<LogoutModel>() {
      @Override
      public void onChanged(LogoutModel logoutModel) {
        // A null value from the view model is reported as a failure and is not passed on.
        if(logoutModel != null){
          thisInterface.onGetResponseSuccess(logoutModel);
        }else{
          thisInterface.onGetResponseFailed();
        }
      }
    });

  }


  public void callApiLogout(){
    // The result does not come back from this call; it arrives later through the getLogoutModel
    // observer.
    this.logoutViewModel.loadData();
  }

  public void cancel(){
    this.logoutViewModel.cancelAll();
  }

}
