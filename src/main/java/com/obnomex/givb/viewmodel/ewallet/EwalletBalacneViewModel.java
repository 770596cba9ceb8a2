package com.obnomex.givb.viewmodel.ewallet;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.ewallet.EwalletBalance;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class EwalletBalacneViewModel extends BaseViewModel {

    private SingleLiveEvent<EwalletBalance> ewalletBalance = new SingleLiveEvent<>();
    public EwalletBalacneViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<EwalletBalance> getEwalletBalance() {
        return ewalletBalance;
    }

    public void loadData(){
        // The map stays empty, so the request carries no parameters from this method.
        HashMap<String,String> map=new HashMap<>();
        ApiServer.getInstance(application).getEwalletBalance(map,new RequestCallback<Response<EwalletBalance>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // Builds EwalletBalance from the entire response envelope by serialising it and
                // parsing it again.
                EwalletBalance eWalletBalanceDialogInfoModel=gson.fromJson(gson.toJson(msg),EwalletBalance.class);
                ewalletBalance.postValue(eWalletBalanceDialogInfoModel);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response msg) {
                // Null marks failure. isLoading is cleared on both outcomes, so the indicator
                // stops either way.
                ewalletBalance.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Raised when the request starts and lowered by onSuccess or onFailed.
                isLoading.postValue(true);
            }

            @Override
            public void onError(String t) {
            }
        });
    }
}
