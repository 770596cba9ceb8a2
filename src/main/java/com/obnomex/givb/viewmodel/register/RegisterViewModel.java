/*
 * Builds a sign-up request from name, mobile number, dialing code, birthday and both password
 * fields, encrypting each password separately with UserInfoManager's RSAEncrypt. The parsed
 * RegisterModel is published through getRegisterModel(). A success, a failed response and a
 * transport error each clear isLoading. The two non-success paths post null instead of a model.
 */
package com.obnomex.givb.viewmodel.register;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.register.RegisterModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class RegisterViewModel extends BaseViewModel {
    private SingleLiveEvent<RegisterModel> registerModel = new SingleLiveEvent<>();

    public RegisterViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<RegisterModel> getRegisterModel() {
        return registerModel;
    }

    public void loadData(String name, String mobileNumber, String dob, String newPassword, String confirmPassword, String dialingCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile_number", mobileNumber);
        params.put("dialing_number", dialingCode);
        params.put("birthday", dob);
        try {
            // If the first encryption throws, neither password entry is added. If only the second
            // throws, password is present without re_password. Either way, the request below is
            // still sent.
            params.put("password", UserInfoManager.getInstance(application).RSAEncrypt(application, newPassword));
            params.put("re_password", UserInfoManager.getInstance(application).RSAEncrypt(application, confirmPassword));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiServer.getInstance(application).register(params, new RequestCallback<Response<RegisterModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The untyped Response is turned into RegisterModel by a Gson round trip through
                // its JSON form.
                RegisterModel data = gson.fromJson(gson.toJson(response), RegisterModel.class);

                registerModel.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                registerModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
                // A transport error is handled like a failed response: a null result and a cleared
                // loading flag.
                registerModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }
        });
    }
}
