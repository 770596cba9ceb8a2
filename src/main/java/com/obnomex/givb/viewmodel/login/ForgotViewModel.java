/*
 * Asks the server to start recovery for a phone number and publishes the parsed ForgotModel
 * through forgotModel, or null when the request fails. isLoading is raised in onStart and cleared
 * after a model or null is posted.
 */
package com.obnomex.givb.viewmodel.login;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.login.ForgotModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ForgotViewModel extends BaseViewModel {
    private SingleLiveEvent<ForgotModel> forgotModel = new SingleLiveEvent<>();

    public ForgotViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<ForgotModel> getForgotModel() {
        return forgotModel;
    }

    public void loadData(String phoneNumber, String dialingCode) {
        // The phone number and its dialing code travel as two separate fields rather than one
        // joined string.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", phoneNumber);
        params.put("dialing_code", dialingCode);

        ApiServer.getInstance(application).getForgot(params, new RequestCallback<Response<ForgotModel>>() {
            @Override
            public void onSuccess(Response response) {
                // The whole Response is written to JSON and read back as ForgotModel, so the model
                // takes whichever Response fields share its field names and leaves the rest at
                // their defaults.
                Gson gson = new Gson();
                String json = gson.toJson(response);
                ForgotModel model = gson.fromJson(json, ForgotModel.class);
                forgotModel.postValue(model);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                forgotModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
            }
        });
    }
}
