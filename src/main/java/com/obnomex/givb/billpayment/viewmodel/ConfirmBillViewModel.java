/*
 * Sends the confirm-bill request for a bill request id and payment info, raising the inherited
 * isLoading flag at the start and lowering it at the end. It publishes the parsed ConfirmBill, or
 * null, through getConfirmBill, which ConfirmBillObserver subscribes to.
 */
package com.obnomex.givb.billpayment.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ConfirmBillViewModel extends BaseViewModel {
    private SingleLiveEvent<ConfirmBill> confirmBillModel;

    public ConfirmBillViewModel(@NonNull Application application) {
        super(application);

        confirmBillModel = new SingleLiveEvent<>();
        this.application = application;
    }

    public SingleLiveEvent<ConfirmBill> getConfirmBill() {
        return confirmBillModel;
    }

    public void loadData(String billRequestId, String paymentInfo){
        HashMap<String, String> param = new HashMap<>();
        param.put("bill_request_id", billRequestId);
        // Both values go in as plain strings under bill_request_id and payment_info; paymentInfo
        // is passed through unchanged.
        param.put("payment_info", paymentInfo);

        ApiServer.getInstance(application).getConfirmBill(param, new RequestCallback<Response<ConfirmBill>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The Response is turned back into JSON and read as ConfirmBill, so keys without a
                // matching field are dropped.
                ConfirmBill result = gson.fromJson(gson.toJson(response), ConfirmBill.class);

                confirmBillModel.postValue(result);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String Error) {
                // Null stands for both error and failure. ConfirmBillObserver turns it into
                // onShowFailResponse, while isLoading false becomes hideLoading.
                confirmBillModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response response) {
                confirmBillModel.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
