/*
 * Signs in for transactions by sending an RSA-encrypted password through ApiServer and posting the
 * parsed reply on a SingleLiveEvent. loadData encrypts the password with UserInfoManager, puts it
 * in the request map and starts the request. The callback raises the inherited isLoading flag on
 * start and lowers it after each outcome. Success posts the reply, and failure or error posts
 * null.
 */
package com.obnomex.givb.viewmodel.transcationlogin;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class TransactionLoginViewModel extends BaseViewModel {
    private static final int RESPONSE_SUCCESS = 3024;
    private SingleLiveEvent<TransactionLogin> transactionLogin = new SingleLiveEvent<>();

    public TransactionLoginViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<TransactionLogin> getTransactionLogin() {
        return transactionLogin;
    }

    public void loadData(String password) {
        HashMap<String, String> data = new HashMap<>();
        try {
            // The password is encrypted before it goes into the map, so the plain text is never
            // put in the request data.
            data.put("password", UserInfoManager.getInstance(application).RSAEncrypt(application, password));
        } catch (Exception e) {
            // If encryption throws, the trace is printed and the map stays empty, and the request
            // below is still sent with no password entry.
            e.printStackTrace();
        }
        ApiServer.getInstance(application).postTransactionLogin(data, new RequestCallback<Response<TransactionLogin>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The whole Response is serialized and parsed back as TransactionLogin, so that
                // class describes the full reply envelope and not just its result.
                TransactionLogin obj = gson.fromJson(gson.toJson(response), TransactionLogin.class);
                TransactionLoginViewModel.this.transactionLogin.postValue(obj);
                TransactionLoginViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Observers get null on failure and on error alike, and must read null as a login
                // that did not go through.
                TransactionLoginViewModel.this.transactionLogin.postValue(null);
                TransactionLoginViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                TransactionLoginViewModel.this.transactionLogin.postValue(null);
                TransactionLoginViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                TransactionLoginViewModel.this.isLoading.postValue(true);
            }

        });
    }


}
