/*
 * Connects a QRCodeScanViewModel's LiveData streams to a screen through the ThisInterface
 * callbacks. Registering with the Lifecycle in the constructor supplies lifecycleOwner via
 * onCreated. After that, setQRCodeScanViewModelAPIObserver binds every stream to that owner.
 * Loading state becomes show or hide calls, and error models are reduced to their message. The
 * three status flags pass to observers supplied by the caller. A scan result reaches
 * onPayScanSuccess when non-null and onPayScanFail otherwise. callAPIQRCodeScan sends a scanned
 * code string to the view model.
 */
package com.obnomex.givb.observer.pay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.pay.QRCodeScan;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.pay.QRCodeScanViewModel;

public class QRCodeScanObserver implements LifecycleObserver{

  public interface ThisInterface{
    void showLoading();
    void hideLoading();

    void onShowErrorMessage(String message);

    /**
     * Receives the non-null scan result; onPayScanFail covers the null case.
     */
    void onPayScanSuccess(QRCodeScan qrCodeScan);
    void onPayScanFail();
  }

  private QRCodeScanViewModel payScanQRViewModel;
  private Lifecycle lifecycle;
  private Observer<Boolean> obsOAuthExpired;
  private Observer<Boolean> obsNoInternet;
  private Observer<Boolean> obsOutdatedVersion;
  private LifecycleOwner lifecycleOwner;
  private ThisInterface thisInterface;


  public QRCodeScanObserver(
      QRCodeScanViewModel payScanQRViewModel,
      Lifecycle lifecycle,
      Observer<Boolean> obsOAuthExpired,
      Observer<Boolean> obsNoInternet,
      Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
    this.payScanQRViewModel = payScanQRViewModel;
    this.lifecycle = lifecycle;

    // Needed first: for a lifecycle already in CREATED or a later state, this call runs onCreated
    // immediately. The observe calls below then have an owner to bind to.
    this.lifecycle.addObserver(this);

    this.obsOAuthExpired = obsOAuthExpired;
    this.obsNoInternet = obsNoInternet;
    this.obsOutdatedVersion = obsOutdatedVersion;
    this.thisInterface = thisInterface;
    setQRCodeScanViewModelAPIObserver();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  void onCreated(LifecycleOwner lifecycleOwner) {
    // The owner every observer below is bound to, so none outlive the screen.
    this.lifecycleOwner = lifecycleOwner;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void reset (){
    this.lifecycle.removeObserver(this);
  }

  public void setQRCodeScanViewModelAPIObserver(){
    this.payScanQRViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if(aBoolean) {
          thisInterface.showLoading();
        }else{
          thisInterface.hideLoading();
        }
      }
    });

    this.payScanQRViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>(){
      @Override
      public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
        // Only the message text reaches the screen; the rest of the ErrorMessageModel is dropped.
        thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
      }
    });

    // Passed through to the caller's observers so that handling is shared with other screens.
    this.payScanQRViewModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
    this.payScanQRViewModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
    this.payScanQRViewModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);


    this.payScanQRViewModel.getQrCodeScan().observe(lifecycleOwner, new Observer<QRCodeScan>() {
      @Override
      public void onChanged(QRCodeScan qrCodeScan) {

        // Null is treated as a failed scan rather than forwarded to the success callback.
        if(qrCodeScan!=null){
          thisInterface.onPayScanSuccess(qrCodeScan);
        }else {
          thisInterface.onPayScanFail();
        }

      }
    });
  }

  public void callAPIQRCodeScan(String qrCode){
    // The code string goes to the view model unchanged; the outcome arrives through the
    // getQrCodeScan observer.
    this.payScanQRViewModel.loadData(qrCode);
  }

  private void cancel(){
    // Skips the call when no view model was supplied.
    if(payScanQRViewModel!=null){
      this.payScanQRViewModel.cancelAll();
    }
  }

  

}
