/*
 * Asks the server to send a one-time code to the guest identified by guestID, and posts the parsed
 * OTPModel reply, or null on a failed response, through getRegisterModel(). Only guest_id is sent,
 * and isLoading is left untouched throughout.
 */
package com.obnomex.givb.viewmodel.register;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.register.OTPModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class OTPViewModel extends BaseViewModel {
    private SingleLiveEvent<OTPModel> otpModel = new SingleLiveEvent<>();

    public OTPViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<OTPModel> getRegisterModel() {
        return otpModel;
    }

    public void loadData(String guestID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("guest_id", guestID);

        ApiServer.getInstance(application).sendOTP(params, new RequestCallback<Response<OTPModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The reply is converted by writing the Response to JSON and reading it back as
                // OTPModel.
                OTPModel data = gson.fromJson(gson.toJson(response), OTPModel.class);

                otpModel.postValue(data);
            }

            @Override
            public void onFailed(Response response) {
                // Observers receive null here, which is how they tell a rejected request from a
                // parsed reply.
                otpModel.postValue(null);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }
}
