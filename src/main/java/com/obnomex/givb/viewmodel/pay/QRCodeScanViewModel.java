/*
 * Sends a code to the server under the key user_id and publishes the reply, converted to
 * QRCodeScan, through qrCodeScan, or null when the call fails or errors. The Response is written
 * to JSON with Gson and parsed back, so only fields with matching names are filled. isLoading
 * spans from onStart to the posted outcome.
 */
package com.obnomex.givb.viewmodel.pay;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.pay.QRCodeScan;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class QRCodeScanViewModel extends BaseViewModel {
    private static final int RESPONSE_SUCCESS = 3024;
    private SingleLiveEvent<QRCodeScan> qrCodeScan = new SingleLiveEvent<>();

    public QRCodeScanViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<QRCodeScan> getQrCodeScan() {
        return qrCodeScan;
    }

    public void loadData(String code) {
        HashMap<String, String> params = new HashMap<>();
        // The code is passed as is, so a null code is stored as a null value in the map.
        params.put("user_id", code);

        ApiServer.getInstance(application).getQrCodeScan(params, new RequestCallback<Response<QRCodeScan>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                QRCodeScan model = gson.fromJson(json, QRCodeScan.class);
                qrCodeScan.postValue(model);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                qrCodeScan.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
                // Errors take the same route as failures: a null result and a cleared loading
                // state.
                qrCodeScan.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
