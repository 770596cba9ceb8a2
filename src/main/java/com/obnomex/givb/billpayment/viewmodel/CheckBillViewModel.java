/*
 * Runs the check-bill request for a customer and product. It posts true to the inherited isLoading
 * when the request starts and false when it ends, and publishes the parsed CheckBill, or null on
 * error or failure, through getCheckBill.
 */
package com.obnomex.givb.billpayment.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obnomex.givb.billpayment.model.CheckBill;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class CheckBillViewModel extends BaseViewModel {
    private SingleLiveEvent<CheckBill> checkBill;

    public CheckBillViewModel(@NonNull Application application) {
        super(application);

        checkBill = new SingleLiveEvent<>();
        this.application = application;
    }

    public SingleLiveEvent<CheckBill> getCheckBill() {
        return checkBill;
    }

    public void loadData(String customerId, String productId){
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_id", customerId);
        param.put("product_id", productId);

        ApiServer.getInstance(application).getCheckBill(param, new RequestCallback<Response<CheckBill>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Serialises the Response to JSON and parses it as CheckBill, so only keys that
                // match CheckBill fields survive.
                CheckBill result = gson.fromJson(gson.toJson(response), CheckBill.class);

                // The result is posted before loading is cleared. Both values are posted, so
                // observers receive them later on the main thread.
                checkBill.postValue(result);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String Error) {
                checkBill.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Each of the three ending callbacks posts false to match this true.
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response response) {
                checkBill.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
