/*
 * Fetches the list of payment modes from the server and hands it to observers. loadData sends an
 * empty parameter map through ApiServer, and the callback raises the inherited isLoading flag when
 * the request starts and clears it once a result, failure or error arrives. A successful response
 * is rebuilt as a PaymentModeList and posted on paymentModeList. A failure or error posts null, so
 * observers must read null as "no data".
 */
package com.obnomex.givb.viewmodel.payment;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.paymentmode.PaymentModeList;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class PaymentListlViewModel extends BaseViewModel {

    /**
     * Holds the last posted result; null means the request failed or errored.
     */
    private SingleLiveEvent<PaymentModeList> paymentModeList =new SingleLiveEvent<>();

    public PaymentListlViewModel(Application application) {
        super(application);
        // Kept in the base class field because loadData needs it to obtain the ApiServer instance.
        this.application =application;
    }

    public SingleLiveEvent<PaymentModeList> getPaymentModeList() {
        return paymentModeList;
    }

    public void loadData() {
        // The map stays empty; it is passed only because getPaymentList takes a parameter map.
        final HashMap<String, String> parameterValues = new HashMap<>();

        ApiServer.getInstance(application).getPaymentList( parameterValues , new RequestCallback<Response<PaymentModeList>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // onSuccess receives a raw Response, so it is serialized to JSON and parsed back
                // as the concrete model type; JSON names with no matching model field are dropped
                // by Gson.
                Gson gson = new Gson();
                String json = gson.toJson(result);
                PaymentModeList object = gson.fromJson(json, PaymentModeList.class);
                paymentModeList.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                paymentModeList.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                paymentModeList.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
