/*
 * Sends profile setup data through a SetUpProfileViewModel and reports the outcome to a screen via
 * ThisInterface. The constructor registers this object on a Lifecycle, then subscribes to the view
 * model's loading flag, error message, three Boolean status streams and SetUpProfileModel result.
 * callAPISetUpProfile passes twenty-one string fields to the view model in a fixed order. The
 * response reaches the screen only through the result observer, as a success or failure callback.
 * Subscriptions are bound to the LifecycleOwner captured on ON_CREATE, so that event must reach
 * this object before they are made.
 */
package com.obnomex.givb.observer.profile;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.model.profile.SetUpProfileModel;
import com.obnomex.givb.viewmodel.BaseViewModel;
import com.obnomex.givb.viewmodel.profile.SetUpProfileViewModel;

public class SetUpProfileObserver implements LifecycleObserver {

    /**
     * Screen callbacks: loading calls follow the view model's flag, and the response calls split
     * on whether the posted model is null.
     */
    public interface ThisInterface {
        void showLoading();
        void onShowErrorMessage(String message);

        void onShowSuccessResponse(SetUpProfileModel setUpProfileModel);
        void onShowFailResponse();
        void hideLoading();
    }

    private LifecycleOwner lifecycleOwner;
    private SetUpProfileViewModel setUpProfileViewModel;
    /**
     * Provided by the caller and attached unchanged to the view model's status LiveData, so
     * expired sessions, lost connectivity and outdated versions are handled elsewhere.
     */
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private Lifecycle lifecycle;
    private ThisInterface thisInterface;

    public SetUpProfileObserver(SetUpProfileViewModel pvm,
                           Lifecycle lifecycle,
                           Observer<Boolean> obsOAuthExpired,
                           Observer<Boolean> obsNoInternet,
                           Observer<Boolean> obsOutdatedVersion,
                           ThisInterface thisInterface){
        this.setUpProfileViewModel = pvm;
        this.lifecycle = lifecycle;
        // When the lifecycle is already at least CREATED, addObserver synchronously sends
        // ON_CREATE to onCreated, so lifecycleOwner holds the owner before
        // setSetUpProfileViewModelAPIObserver subscribes with it.
        this.lifecycle.addObserver(this);
        this.obsOAuthExpired = obsOAuthExpired;
        this.obsNoInternet = obsNoInternet;
        this.obsOutdatedVersion = obsOutdatedVersion;
        this.thisInterface = thisInterface;
        // Comes after all assignments so no observer can run against an unset callback or status
        // observer.
        setSetUpProfileViewModelAPIObserver();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreated(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void reset() {
        // Removes this lifecycle listener only; LiveData drops its own observers once
        // lifecycleOwner is destroyed.
        this.lifecycle.removeObserver(this);
    }

    public void setSetUpProfileViewModelAPIObserver(){
        // Observers here receive values only while lifecycleOwner is at least STARTED; anything
        // set while inactive is delivered, as the latest value, on activation.
        setUpProfileViewModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if(isLoading){
                    thisInterface.showLoading();
                }else{
                    thisInterface.hideLoading();
                }
            }
        });

        setUpProfileViewModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errModel) {
                // The error text is handed to the screen unchanged.
                thisInterface.onShowErrorMessage(errModel.getMessage());
            }
        });

        setUpProfileViewModel.isNetworkAvailable.observe(lifecycleOwner,obsNoInternet);
        setUpProfileViewModel.isOauthExpired.observe(lifecycleOwner,obsOAuthExpired);
        setUpProfileViewModel.isVersionExpired.observe(lifecycleOwner,obsOutdatedVersion);

        setUpProfileViewModel.getSetUpProfileModel().observe(lifecycleOwner, new Observer<SetUpProfileModel>() {
            @Override
            public void onChanged(SetUpProfileModel o) {
                // A null model is reported as failure and any non-null model as success, so the
                // view model marks a failed setup by posting null.
                if (o != null) {
                    thisInterface.onShowSuccessResponse(o);
                }else{
                    thisInterface.onShowFailResponse();
                }
            }
        });
    }

    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments; callers must
     * follow this exact order, for example birthDate sixth and mobileNo last.
     */
    public void callAPISetUpProfile(String accountNumber, String avatarName, String bankAccNo, String bankName,
                                    String bankSwiftCode, String birthDate, String countryId, String email,
                                    String fatherName, String firstName, String gender, String homePhone,
                                    String lastName, String passportExpiryDate, String passportNumber, String postCode,
                                    String street, String town, String title, String tmdtvBankId, String mobileNo){
        // Forwards the fields in the same order they were received, so this list has to stay
        // aligned with loadData's parameter order, which is also all strings.
        setUpProfileViewModel.loadData(accountNumber, avatarName, bankAccNo, bankName,
                                       bankSwiftCode, birthDate, countryId, email,
                                       fatherName, firstName, gender, homePhone,
                                       lastName, passportExpiryDate, passportNumber, postCode,
                                       street, town, title, tmdtvBankId, mobileNo);
    }

    private void cancel(){
        // Does nothing if no view model was supplied.
        if (setUpProfileViewModel != null){
            setUpProfileViewModel.cancelAll();
        }
    }
}
