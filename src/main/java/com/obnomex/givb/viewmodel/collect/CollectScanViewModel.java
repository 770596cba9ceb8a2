/*
 * Sends a single last parameter to the collection scan API, converts the reply into a Scan and
 * posts it on the scan event, or null when the request errors or fails. The callback's onStart
 * sets isLoading to true and each completion path sets it back to false.
 */
package com.obnomex.givb.viewmodel.collect;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.collect.Scan;
import com.obnomex.givb.model.pay.QRCodeScan;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class CollectScanViewModel extends BaseViewModel {

    private SingleLiveEvent<QRCodeScan> qrCodeScan = new SingleLiveEvent<>();

    private SingleLiveEvent<Scan> scan = new SingleLiveEvent<>();

    public static final int RESPONSE_SUCCESS = 17035;

    public SingleLiveEvent<QRCodeScan> getQrCodeScan() { return qrCodeScan; }

    public SingleLiveEvent<Scan> getScan() { return scan; }

    public CollectScanViewModel(Application applicationContext) {
        super(applicationContext);
        this.application = applicationContext;
    }

    /**
     * The caller's last value is sent unchanged as the only request parameter.
     */
    public void loadData(String last) {
        HashMap<String, String> params = new HashMap<>();
        params.put("last", last);

        ApiServer.getInstance(application).getQrCodeScanCollect(params, new RequestCallback<Response<Scan>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Serialising the Response to JSON and parsing it as Scan maps the Response's
                // top-level JSON names onto Scan's fields; unmatched fields stay at their
                // defaults.
                Scan data = gson.fromJson(gson.toJson(response), Scan.class);
                scan.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // onFailed and onError end the same way, so a null Scan is the only sign to
                // observers that the scan request did not succeed.
                scan.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Loading is raised only after the superclass's onStart has run.
                isLoading.postValue(true);
            }

            @Override
            public void onError(String error) {
                scan.postValue(null);
                isLoading.postValue(false);
            }

        });
    }
}
