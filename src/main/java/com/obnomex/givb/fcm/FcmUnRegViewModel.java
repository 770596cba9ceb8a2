/*
 * Runs the unregister call and publishes its progress and result as LiveData. isLoading is posted
 * true when the request starts and false on every outcome. fcmModel receives the mapped response
 * on success and null on error or failure.
 */
package com.obnomex.givb.fcm;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class FcmUnRegViewModel extends BaseViewModel {
    /**
     * Null here means the request ended in error or failure.
     */
    private SingleLiveEvent<FcmModel> fcmModel = new SingleLiveEvent<>();

    public FcmUnRegViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<FcmModel> getFcmModel() {
        return fcmModel;
    }

    public void loadData() {
        // Unlike registration, no request body is built; the callback is the only argument.
        ApiServer.getInstance(application).unRegFCM(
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
                        // Fields map by JSON name, so data FcmModel lacks is lost and absent
                        // fields stay at their defaults.
                        FcmModel fcm = gson.fromJson(gson.toJson(response), FcmModel.class);

                        fcmModel.postValue(fcm);
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // The error message is not kept; only null is posted.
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
