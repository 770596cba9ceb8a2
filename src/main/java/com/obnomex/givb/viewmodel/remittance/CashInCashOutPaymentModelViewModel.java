/*
 * Fetches the payment mode for one remittance by its id and exposes the parsed PaymentMode through
 * a replaceable single-event LiveData. The request callback sets isLoading true on start. On
 * success, a failed response or an error, it clears isLoading and posts either the parsed
 * PaymentMode or null.
 */
package com.obnomex.givb.viewmodel.remittance;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.PaymentMode;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class CashInCashOutPaymentModelViewModel extends BaseViewModel {

    private SingleLiveEvent<PaymentMode> paymentMode = new SingleLiveEvent<>();

    public CashInCashOutPaymentModelViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<PaymentMode> getPaymentMode() {
        return paymentMode;
    }

    /**
     * Replacing the event changes where results go, because the anonymous callback reads the
     * paymentMode field only when it fires. Observers of the old instance then get no later
     * results.
     */
    public void setPaymentMode(SingleLiveEvent<PaymentMode> paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void loadData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        ApiServer.getInstance(application).getCashInCashOutByRemittanceID(params, new RequestCallback<Response<PaymentMode>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // PaymentMode is a nested type of CashInCashOutPaymentModel, and the Response is
                // converted into it directly through Gson.
                PaymentMode data = gson.fromJson(gson.toJson(response), PaymentMode.class);

                paymentMode.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                paymentMode.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
                paymentMode.postValue(null);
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
