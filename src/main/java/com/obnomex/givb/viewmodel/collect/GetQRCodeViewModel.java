/*
 * Requests a QR code for the LOCAL_TRANSFER action, sending as its message a small JSON object
 * that names the collection mode. The reply is converted into GenerateQrCode and posted on
 * generateQrCode, or null is posted if the request errors or fails. The callback's onStart sets
 * isLoading to true and each completion path sets it back to false.
 */
package com.obnomex.givb.viewmodel.collect;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.collect.GenerateQrCode;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQRCodeViewModel extends BaseViewModel {

    private SingleLiveEvent<GenerateQrCode> generateQrCode = new SingleLiveEvent<>();

    public SingleLiveEvent<GenerateQrCode> getGenerateQrCode() { return generateQrCode; }

    public GetQRCodeViewModel(Application applicationContext) {
        super(applicationContext);
        this.application = applicationContext;
    }

    public void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "LOCAL_TRANSFER");

        // Builds the JSON text {"collection_mode":"EWA"}, which is later sent as a plain string
        // parameter.
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares the checked JSONException; if it were thrown, the exception
        // would only be printed and the message would be sent as {}.
        try {
            jsonObject.put("collection_mode", "EWA");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is flattened to text, so the request carries JSON nested inside an ordinary
        // string parameter next to action.
        params.put("message", jsonObject.toString());

        ApiServer.getInstance(application).getQRCode(params, new RequestCallback<Response<GenerateQrCode>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The whole Response is turned into JSON and read back as GenerateQrCode, so only
                // fields whose names match the Response's top-level JSON are filled.
                GenerateQrCode data = gson.fromJson(gson.toJson(response), GenerateQrCode.class);
                generateQrCode.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                generateQrCode.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Runs after the superclass's onStart; onSuccess, onFailed and onError each post
                // false afterwards.
                isLoading.postValue(true);
            }

            @Override
            public void onError(String error) {
                generateQrCode.postValue(null);
                isLoading.postValue(false);
            }

        });
    }
}
