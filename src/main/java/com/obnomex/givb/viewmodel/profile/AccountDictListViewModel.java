/*
 * Loads the entries of one named dictionary from the account service and exposes them to
 * observers. loadData(dict) sends the name under "dictionary", raises the inherited isLoading flag
 * at start, and clears it after success, failure or error. Success posts the parsed
 * AccountDictListModel, and any other outcome posts null. Callers that ask for several
 * dictionaries on one instance share the same event, so they must tell the results apart
 * themselves.
 */
package com.obnomex.givb.viewmodel.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.profile.AccountDictListModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class AccountDictListViewModel extends BaseViewModel {

    private SingleLiveEvent<AccountDictListModel> accountDictListModel =new SingleLiveEvent<>();

    public AccountDictListViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<AccountDictListModel> getDictListModel() {
        return accountDictListModel;
    }

    public void loadData(String dict) {
        // A fresh map on each call keeps parameters from an earlier dictionary request out of the
        // next one.
        final HashMap<String, String> parameterValues = new HashMap<>();
        parameterValues.put("dictionary", dict);

        ApiServer.getInstance(application).getAccountDict( parameterValues , new RequestCallback<Response<AccountDictListModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // Converts the raw Response into AccountDictListModel by a JSON round trip,
                // because the callback's parameter is the untyped Response.
                Gson gson = new Gson();
                String json = gson.toJson(result);
                AccountDictListModel object = gson.fromJson(json, AccountDictListModel.class);
                accountDictListModel.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // Failure and error both post null, so observers cannot tell them apart from this
                // event alone.
                accountDictListModel.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                accountDictListModel.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
