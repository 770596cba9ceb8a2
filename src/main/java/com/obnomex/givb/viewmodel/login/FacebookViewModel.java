/*
 * Sends a Facebook login request with the three given values and publishes the parsed
 * FacebookLoginModel through loginModel, or null when the server reports failure. On success the
 * Response is serialized to JSON with Gson and that JSON is read back as FacebookLoginModel, so
 * only fields whose names match between the two types are filled. isLoading goes true in onStart
 * and false after each posted result.
 */
package com.obnomex.givb.viewmodel.login;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.login.FacebookLoginModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class FacebookViewModel extends BaseViewModel {
    private SingleLiveEvent<FacebookLoginModel> loginModel = new SingleLiveEvent<>();

    public FacebookViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<FacebookLoginModel> getFacebookLoginModel() {
        return loginModel;
    }

    public void loadData(String facebookId, String name, String email) {
        HashMap<String, String> params = new HashMap<>();
        // Each argument goes into the map under the key written beside it, exactly as passed, and
        // no value is checked for null.
        params.put("access_token", facebookId);
        params.put("avatar_url", name);
        params.put("country_code", email);

        ApiServer.getInstance(application).facebookLogin(params, new RequestCallback<FacebookLoginModel>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                FacebookLoginModel model = gson.fromJson(json, FacebookLoginModel.class);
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
