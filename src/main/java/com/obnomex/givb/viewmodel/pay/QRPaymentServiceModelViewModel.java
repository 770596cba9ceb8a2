/*
 * Calls the server's postRemittanceServiceV2 endpoint for a fixed currency pair and publishes the
 * reply as a QRCodePaymentMode through qrCodePaymentMode, or null when the call fails or errors.
 * loadData takes no arguments, so every call sends the same request. The Response is written to
 * JSON with Gson and parsed back into the model. isLoading is set true on start and false after
 * each posted outcome.
 */
package com.obnomex.givb.viewmodel.pay;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class QRPaymentServiceModelViewModel extends BaseViewModel {

    private SingleLiveEvent<QRCodePaymentMode> qrCodePaymentMode = new SingleLiveEvent<>();

    public QRPaymentServiceModelViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<QRCodePaymentMode> getQrCodePaymentMode() {
        return qrCodePaymentMode;
    }

    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        // Source and target carry the same hard-coded code, so changing the pair means changing
        // both lines.
        params.put("from_country_currency_code", "KH-KHR");
        params.put("to_country_currency_code", "KH-KHR");

        ApiServer.getInstance(application).postRemittanceServiceV2(params, new RequestCallback<Response<QRCodePaymentMode>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                // Although named status, this is the whole parsed model, and it is what observers
                // receive.
                QRCodePaymentMode status = gson.fromJson(json, QRCodePaymentMode.class);
                qrCodePaymentMode.postValue(status);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                qrCodePaymentMode.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
                qrCodePaymentMode.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
