/*
 * Marks a remittance purchase as complete by posting its remittance_id together with a token
 * passed separately to ApiServer. It publishes the parsed RemittancePurchase, or null on a failed
 * response, through getRemittancePurchase(). isLoading goes true when the request starts and false
 * after success or a failed response.
 */
package com.obnomex.givb.viewmodel.remittance;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class RemittancePurchaseCompleteViewModel extends BaseViewModel {

    private SingleLiveEvent<RemittancePurchase> remittancePurchase = new SingleLiveEvent<>();

    public RemittancePurchaseCompleteViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<RemittancePurchase> getRemittancePurchase() {
        return remittancePurchase;
    }

    public void loadData(String token, String remittanceID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("remittance_id", remittanceID);

        // The token is passed as its own argument, not as an entry in the params map.
        ApiServer.getInstance(application).postRemittancePurchaseComplete(params, token, new RequestCallback<Response<RemittancePurchase>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Gson rebuilds the typed RemittancePurchase from the JSON form of the Response.
                RemittancePurchase data = gson.fromJson(gson.toJson(response), RemittancePurchase.class);

                remittancePurchase.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Observers get null on a failed response and must check for it before reading the
                // purchase.
                remittancePurchase.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }
        });
    }
}
