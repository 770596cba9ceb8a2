/*
 * Sends a single link parameter to the example API call and publishes the returned Example on the
 * example event, or null when the call reports an error or a failure. It never changes isLoading.
 */
package com.obnomex.givb.viewmodel;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.Example;

import java.util.HashMap;

public class ExampleViewModel extends BaseViewModel {
    private SingleLiveEvent<Example> example = new SingleLiveEvent<>();

    public SingleLiveEvent<Example> getExample() {
        return example;
    }

    public ExampleViewModel(Application applicationContext) {
        super(applicationContext);
        // Needed because the base constructor leaves application null, and ApiServer.getInstance
        // below reads it.
        this.application = applicationContext;
    }
    public void loadData(String linkUrl) {
        HashMap<String, String> params = new HashMap<>();
        // The whole request carries just this one key, param, holding linkUrl unchanged.
        params.put("param", linkUrl);

        ApiServer.getInstance(application).example(params, new RequestCallback<Example>(){
            @Override
            public void onError(String error) {
                example.postValue(null);
            }

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The result is cast straight to Example, so it must already be that type or this
                // throws ClassCastException.
                Example exampleData=(Example)response.getResult();
                example.postValue(exampleData);
            }

            @Override
            public void onFailed(Response response) {
                // Logs the whole failed response as JSON under the tag "failed" before posting
                // null.
                Log.e("failed",new Gson().toJson(response));
                example.postValue(null);
            }
        });
    }
}
