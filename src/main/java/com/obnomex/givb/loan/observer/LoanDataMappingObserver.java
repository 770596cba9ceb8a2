/*
 * Connects a LoanDataMappingViewModel to a caller through subscriptions made once in the
 * constructor. Error messages and mapping results go to ThisInterface, and network, session and
 * version flags go to the caller's Boolean observers. callAPILoanDataMapping starts a load for an
 * owner and module and remembers the module name. The success callback hands that name back with
 * the LoanMappingModel, so the receiver can tell which module the data belongs to. The lifecycle
 * owner is taken from ON_CREATE, and the instance unregisters itself on ON_DESTROY.
 */
package com.obnomex.givb.loan.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class LoanDataMappingObserver implements LifecycleObserver {
    private LoanDataMappingViewModel mappingDataModel;
    private Lifecycle lifecycle;
    private Observer<Boolean> obsOAuthExpired;
    private Observer<Boolean> obsNoInternet;
    private Observer<Boolean> obsOutdatedVersion;
    private ThisInterface thisInterface;

    private LifecycleOwner lifecycleOwner;
    /**
     * Written by callAPILoanDataMapping and read by the mapping-data observer. A result is tagged
     * with whichever module name the latest call stored. For example, if calls for module A and
     * then module B both deliver results afterwards, each result is reported with B.
     */
    private String moduleName;

    public LoanDataMappingObserver(LoanDataMappingViewModel mappingDataModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface){
        this.mappingDataModel = mappingDataModel;
        this.lifecycle = lifecycle;
        // Registering first lets the lifecycle replay ON_CREATE immediately when it is already
        // created, which fills lifecycleOwner for the observe calls that follow.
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
        mappingDataModel.getIsLoading().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {

            }
        });

        mappingDataModel.getErrorMessage().observe(lifecycleOwner, new Observer<BaseViewModel.ErrorMessageModel>() {
            @Override
            public void onChanged(BaseViewModel.ErrorMessageModel errorMessageModel) {
                thisInterface.onShowErrorMessage(errorMessageModel.getMessage());
            }
        });

        mappingDataModel.isNetworkAvailable.observe(lifecycleOwner, obsNoInternet);
        mappingDataModel.isOauthExpired.observe(lifecycleOwner, obsOAuthExpired);
        mappingDataModel.isVersionExpired.observe(lifecycleOwner, obsOutdatedVersion);

        mappingDataModel.getMappingData().observe(lifecycleOwner, new Observer<LoanMappingModel>() {
            @Override
            public void onChanged(LoanMappingModel model) {
                // A null mapping model is reported through onGetResponseFailed, which carries no
                // module name.
                if(model != null){
                    thisInterface.onGetResponseSuccess(moduleName, model);
                }else{
                    thisInterface.onGetResponseFailed();
                }
            }
        });

    }

    public void callAPILoanDataMapping(String owner, String moduleName){
        mappingDataModel.loadData(owner, moduleName);
        this.moduleName = moduleName;
    }

    public void cancel(){
        mappingDataModel.cancelAll();
    }



    public interface ThisInterface {
        void onShowErrorMessage(String message);
        void onGetResponseSuccess(String moduleName, LoanMappingModel model);
        void onGetResponseFailed();
    }
}
