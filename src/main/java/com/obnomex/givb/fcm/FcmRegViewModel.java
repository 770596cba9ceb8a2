/*
 * Sends a device registration request and reports it through LiveData. isLoading turns true on
 * start and false after any outcome. fcmModel receives the mapped result, or null on error or
 * failure. Every value is posted, so the callbacks may run off the main thread.
 */
package com.obnomex.givb.fcm;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class FcmRegViewModel extends BaseViewModel {

    /**
     * Holds each request's outcome: a mapped FcmModel on success, null otherwise.
     */
    private SingleLiveEvent<FcmModel> fcmModel = new SingleLiveEvent<>();

    public FcmRegViewModel(Application application) {
        super(application);
        // loadData needs this to reach the ApiServer instance.
        this.application = application;
    }

    public SingleLiveEvent<FcmModel> getFcmModel() {
        return fcmModel;
    }

    public void loadData(String deviceToken) {

        HashMap<String, String> body = new HashMap<>();
        body.put("platform", "Android");
        body.put("device_token", deviceToken);
        // This key is always sent empty; only device_token changes from call to call.
        body.put("fcm_registration_id", "");

        ApiServer.getInstance(application).regFCM(
                body,
                new RequestCallback<Response<FcmModel>>() {

                    @Override
                    public void onStart() {
                        super.onStart();

                        isLoading.postValue(true);

                    }

                    @Override
                    public void onSuccess(Response response) {

                        // Re-map the whole response onto FcmModel through JSON
                        Gson gson = new Gson();
                        // Gson matches fields by JSON name, so response fields unknown to FcmModel
                        // are dropped and FcmModel fields missing from the response keep their
                        // defaults.
                        FcmModel fcm = gson.fromJson(gson.toJson(response), FcmModel.class);

                        fcmModel.postValue(fcm);
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onError(String errorMessage) {

                        // The error text is discarded; callers only see null and a cleared loading
                        // flag.
                        fcmModel.postValue(null);
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onFailed(Response response) {

                        fcmModel.postValue(null);
                        isLoading.postValue(false);

                    }

                }
        );
    }
}
