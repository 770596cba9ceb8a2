/*
 * Loads the detail of one transaction by ID and posts it on a SingleLiveEvent for the screen that
 * observes getTransactionHistoryDetail. loadData sends a one-entry map through ApiServer. Its
 * callback sets the inherited isLoading flag true on start and false after any outcome. Success
 * posts the parsed reply, while failure and error both post null, so every finished request yields
 * exactly one value, and null means no detail was obtained.
 */
package com.obnomex.givb.viewmodel.transaction;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.remittance.Receipt.TransactionHistoryDetail;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class TransactionHistoryDetailViewModel extends BaseViewModel {
    private SingleLiveEvent<TransactionHistoryDetail> transactionHistoryDetail = new SingleLiveEvent<>();

    public TransactionHistoryDetailViewModel(Application application) {
        super(application);
        this.application = application;

    }

    public SingleLiveEvent<TransactionHistoryDetail> getTransactionHistoryDetail() {
        return transactionHistoryDetail;
    }

    public void loadData(String transactionID) {
        HashMap<String, String> data = new HashMap<>();
        // The ID goes in under the key transactionID exactly as passed, null included, since
        // HashMap allows null values.
        data.put("transactionID", transactionID);
        ApiServer.getInstance(application).getTransactionHistoryDetail(data, new RequestCallback<Response<TransactionHistoryDetail>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The entire Response, not only getResult, is re-read as TransactionHistoryDetail,
                // so that class's fields follow the reply envelope.
                TransactionHistoryDetail obj = gson.fromJson(gson.toJson(response), TransactionHistoryDetail.class);
                TransactionHistoryDetailViewModel.this.transactionHistoryDetail.postValue(obj);
                TransactionHistoryDetailViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Null is posted for both a failed reply and an error, so observers cannot tell
                // the two apart from this value.
                TransactionHistoryDetailViewModel.this.transactionHistoryDetail.postValue(null);
                TransactionHistoryDetailViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                TransactionHistoryDetailViewModel.this.transactionHistoryDetail.postValue(null);
                TransactionHistoryDetailViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // isLoading stays true from here until onSuccess, onFailed or onError clears it.
                TransactionHistoryDetailViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
