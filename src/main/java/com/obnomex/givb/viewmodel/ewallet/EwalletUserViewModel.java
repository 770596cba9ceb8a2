package com.obnomex.givb.viewmodel.ewallet;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.ewallet.EwalletUserModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class EwalletUserViewModel extends BaseViewModel {

    private SingleLiveEvent<EwalletUserModel> ewalletUserModel = new SingleLiveEvent<>();

    public EwalletUserViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<EwalletUserModel> getEwalletUserModel() {
        return ewalletUserModel;
    }

    public void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // onStart sets isLoading to true, and both onSuccess and onFailed set it back to false.
        ApiServer.getInstance(application).getUserEwallet(new RequestCallback<Response<EwalletUserModel>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson = new Gson();
                // The whole response is converted to EwalletUserModel through a JSON round trip.
                EwalletUserModel userModlel = gson.fromJson(gson.toJson(msg), EwalletUserModel.class);
                ewalletUserModel.postValue(userModlel);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response msg) {
                // Posting null signals failure to observers.
                ewalletUserModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onError(String t) {
            }
        });
    }
}
