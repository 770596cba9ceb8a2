/*
 * Loads the remittance service data with an empty parameter map and publishes the parsed
 * RemittanceService through getRemittanceService(). isLoading goes true when the request starts.
 * Success posts the parsed model, while a failed response or a transport error posts null, and all
 * three clear isLoading.
 */
package com.obnomex.givb.viewmodel.remittance;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.remittance_service.RemittanceService;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class RemittanceServiceViewModel extends BaseViewModel {

    private SingleLiveEvent<RemittanceService> remittanceService = new SingleLiveEvent<>();

    public RemittanceServiceViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<RemittanceService> getRemittanceService() {
        return remittanceService;
    }

    public void loadData() {
        // No parameters are added, but the map is still needed because getRemittanceService takes
        // one.
        HashMap<String, String> params = new HashMap<>();

        ApiServer.getInstance(application).getRemittanceService(params, new RequestCallback<Response<RemittanceService>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The untyped Response is serialized and parsed back into RemittanceService by
                // Gson.
                RemittanceService data = gson.fromJson(gson.toJson(response), RemittanceService.class);

                remittanceService.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                remittanceService.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
                // A transport error leaves observers with null, the same as a failed response.
                remittanceService.postValue(null);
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
