/*
 * Requests collection remittance data starting from a caller-given date, turns the reply into a
 * CollectionRemittance and posts it on collectionRemittance. If the request errors or fails, null
 * is posted instead. The callback's onStart sets isLoading to true and every completion path sets
 * it to false, so a screen can show progress for exactly the life of the request.
 */
package com.obnomex.givb.viewmodel.collect;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.collect.CollectionRemittance;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class CollectRemittanceViewModel extends BaseViewModel {

    public static final int RESPONSE_SUCCESS = 9052;

    private SingleLiveEvent<CollectionRemittance> collectionRemittance = new SingleLiveEvent<>();

    public SingleLiveEvent<CollectionRemittance> getCollectionRemittance() { return collectionRemittance; }


    public CollectRemittanceViewModel(Application applicationContext) {
        super(applicationContext);
        this.application = applicationContext;
    }

    public void loadData(String date) {
        HashMap<String, String> params = new HashMap<>();
        // The date string is passed unchanged, so its format is whatever the caller supplies.
        params.put("datetime_from", date);
        // The paging values are fixed: limit 1 on page 1, with minimum also 1, so each call asks
        // for the first page with a limit of one.
        params.put("limit", "1");
        params.put("page", "1");
        params.put("minimum", "1");

        ApiServer.getInstance(application).getCollectRemittance(params, new RequestCallback<Response<CollectionRemittance>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The whole Response is serialised and read back as a CollectionRemittance, so
                // Gson matches that class's fields against the Response's top-level JSON names;
                // fields with no matching name keep their Java defaults.
                CollectionRemittance data = gson.fromJson(gson.toJson(response), CollectionRemittance.class);
                collectionRemittance.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                collectionRemittance.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Runs after the superclass's onStart; the three completion callbacks each post
                // false to undo it.
                isLoading.postValue(true);
            }

            @Override
            public void onError(String error) {
                collectionRemittance.postValue(null);
                isLoading.postValue(false);
            }

        });
    }
}
