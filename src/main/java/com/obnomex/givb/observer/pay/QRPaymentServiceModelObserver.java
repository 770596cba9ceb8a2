/*
 * Connects a QRPaymentServiceModelViewModel's LiveData streams to a screen through the
 * ThisInterface callbacks. The constructor adds this object to the Lifecycle so onCreated can
 * record the owner. It then calls setQRPaymentServiceViewModelAPIObserver, which binds each stream
 * to that owner. Loading changes toggle showLoading and hideLoading, and error models are
 * forwarded as message text. Network, OAuth and version flags are delegated to caller-supplied
 * observers. A payment mode result is split into success when non-null and failure when null.
 * callAPIQRPaymentService starts the request and takes no arguments.
 */
package com.obnomex.givb.observer.pay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.pay.QRPaymentServiceModelViewModel;

public class QRPaymentServiceModelObserver implements LifecycleObserver{


  /**
   * The screen side of this bridge; each method is called from a LiveData observer on the main
   * thread.
   */
  public interface ThisInterface{
    void showLoading();
    void hideLoading();
    void onShowErrorMessage(String message);

    void onShowResponseSuccess(QRCodePaymentMode qrCodePaymentMode);
    void onShowResponseFail();
  }


  private QRPaymentServiceModelViewModel qrPaymentServiceModelViewModel;
  private Lifecycle lifecycle;
  private Observer<Boolean> obsOAuthExpired;
  private Observer<Boolean> obsNoInternet;
  private Observer<Boolean> obsOutdatedVersion;
  private LifecycleOwner lifecycleOwner;
  private ThisInterface thisInterface;

  public QRPaymentServiceModelObserver(
      QRPaymentServiceModelViewModel qrPaymentServiceModelViewModel,
      Lifecycle lifecycle,
      Observer<Boolean> obsOAuthExpired,
      Observer<Boolean> obsNoInternet,
      Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){

    this.qrPaymentServiceModelViewModel = qrPaymentServiceModelViewModel;
    this.lifecycle = lifecycle;

    // Comes before the observer setup on purpose. When the lifecycle is already CREATED or later,
    // addObserver dispatches ON_CREATE synchronously, giving lifecycleOwner a value before the
    // observe calls use it.
    this.lifecycle.addObserver(this);

    this.obsOAuthExpired = obsOAuthExpired;
    this.obsNoInternet = obsNoInternet;
    this.obsOutdatedVersion = obsOutdatedVersion;
    this.thisInterface = thisInterface;
    setQRPaymentServiceViewModelAPIObserver();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreated(LifecycleOwner lifecycleOwner) {
    // Stored so the observe calls below can scope each observer to this owner.
    this.lifecycleOwner = lifecycleOwner;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void reset (){
    // Detaches from the Lifecycle on destroy; the LiveData observers are removed by LiveData
    // itself.
    this.lifecycle.removeObserver(this);
  }

  public void setQRPaymentServiceViewModelAPIObserver(){
    this.qrPaymentServiceModelViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // The flag is unboxed here, so the loading stream is expected to carry true or false.
        if(aBoolean) {
          thisInterface.showLoading();
        }else{
          thisInterface.hideLoading();
        }
      }
    });

    this.qrPaymentServiceModelViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>(){
      @Override
      public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
        thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
      }
    });

    // These observers belong to the caller, so this class only forwards the flag values.
    this.qrPaymentServiceModelViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
    this.qrPaymentServiceModelViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
    this.qrPaymentServiceModelViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


    this.qrPaymentServiceModelViewModel.getQrCodePaymentMode().observe(lifecycleOwner, new Observer<QRCodePaymentMode>() {
      @Override
      public void onChanged(QRCodePaymentMode qrCodePaymentMode) {

        // Both outcomes produce a callback: non-null goes to onShowResponseSuccess and null to
        // onShowResponseFail.
        if(qrCodePaymentMode!=null){
          thisInterface.onShowResponseSuccess(qrCodePaymentMode);
        }else {
          thisInterface.onShowResponseFail();
        }

      }
    });
  }

  public void callAPIQRPaymentService(){
    // Starts the request without parameters; the response is delivered to the getQrCodePaymentMode
    // observer.
    this.qrPaymentServiceModelViewModel.loadData();
  }



  private void cancel(){
    // Cancels only when a view model is present.
    if(qrPaymentServiceModelViewModel!=null){
      this.qrPaymentServiceModelViewModel.cancelAll();
    }
  }


}
