/*
 * Verifies a one-time code tied to a mobile number and dialing code, and publishes the parsed
 * OTPPasswordModel, or null on a failed response, through getOtpPasswordModel(). The four
 * arguments go into the request map under their own keys. The callback converts the untyped
 * Response with a Gson round trip. Unlike the login and register view models, this one posts
 * nothing to isLoading at any stage, so any progress display has to be driven elsewhere.
 */
package com.obnomex.givb.viewmodel.register;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.register.OTPPasswordModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class OTPPasswordViewModel extends BaseViewModel {
    private SingleLiveEvent<OTPPasswordModel> otpPasswordModel = new SingleLiveEvent<>();

    public OTPPasswordViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<OTPPasswordModel> getOtpPasswordModel() {
        return otpPasswordModel;
    }

    public void loadData(String mobileNumber, String otpType, String otpCode, String dialingCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", mobileNumber);
        params.put("otp_type", otpType);
        params.put("otp_code", otpCode);
        params.put("dialing_code", dialingCode);

        ApiServer.getInstance(application).getOTPPassword(params, new RequestCallback<Response<OTPPasswordModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The Response is written to JSON and parsed back as OTPPasswordModel, so only
                // fields whose JSON names match the model are kept.
                OTPPasswordModel data = gson.fromJson(gson.toJson(response), OTPPasswordModel.class);

                otpPasswordModel.postValue(data);
            }

            @Override
            public void onFailed(Response response) {
                // Null is the failure signal here, so observers must null-check before reading
                // fields.
                otpPasswordModel.postValue(null);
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
