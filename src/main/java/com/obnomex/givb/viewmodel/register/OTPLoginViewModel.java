/*
 * Submits a guest's one-time code for login and exposes the server's parsed reply on a
 * single-event LiveData, returned by getRegisterModel(). loadData puts guest_id, otp_type and otp
 * into the request map. The callback converts a successful Response into OTPLoginModel or posts
 * null on a failed one. isLoading is set true on start and false once either outcome arrives.
 */
package com.obnomex.givb.viewmodel.register;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.register.OTPLoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class OTPLoginViewModel extends BaseViewModel {
    private SingleLiveEvent<OTPLoginModel> otpLoginModel = new SingleLiveEvent<>();

    public OTPLoginViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<OTPLoginModel> getRegisterModel() {
        return otpLoginModel;
    }

    public void loadData(String guestID, String otpType, String otp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("guest_id", guestID);
        params.put("otp_type", otpType);
        params.put("otp", otp);

        ApiServer.getInstance(application).getOTPLogin(params, new RequestCallback<Response<OTPLoginModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Gson serializes the Response and parses that JSON back as OTPLoginModel,
                // matching fields by their JSON names and dropping any entry with no matching
                // field.
                OTPLoginModel data = gson.fromJson(gson.toJson(response), OTPLoginModel.class);

                otpLoginModel.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                otpLoginModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }
        });
    }
}
