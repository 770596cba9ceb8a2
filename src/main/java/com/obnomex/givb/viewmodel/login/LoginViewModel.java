/*
 * Logs a user in with an account number and password and publishes the parsed LoginModel through
 * loginModel, or null on failure. The password is encrypted before it is sent. The reply becomes
 * the model through a Gson round-trip via JSON. isLoading tracks the request from onStart until a
 * result is posted.
 */
package com.obnomex.givb.viewmodel.login;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.login.LoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {
    private SingleLiveEvent<LoginModel> loginModel = new SingleLiveEvent<>();

    public LoginViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<LoginModel> getLoginModel() {
        return loginModel;
    }

    public void loadData(String userId, String password, String countryId) {
        HashMap params = new HashMap<>();
        // The country prefix is joined in front of the number with no separator, so countryId
        // "855" and userId "12345678" give a user_id of "85512345678".
        params.put("user_id", countryId + userId);
        // If encryption throws, the stack trace is printed and the request still goes out, with no
        // password entry in the map.
        try {
            params.put("password", UserInfoManager.getInstance(application).RSAEncrypt(application, password));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiServer.getInstance(application).login(params, new RequestCallback<LoginModel>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                LoginModel model = gson.fromJson(json, LoginModel.class);
                loginModel.postValue(model);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                loginModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
            }
        });
    }
}
