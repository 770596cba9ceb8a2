package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

/**
 * What the farm view models share: the request's parameters from key/value pairs, and a callback
 * that raises the loading flag, maps the whole reply onto the model (as the other view models do),
 * and posts null when the request fails, after passing the status to checkResponse.
 */
public abstract class FarmViewModel extends BaseViewModel {

    public FarmViewModel(Application application) {
        super(application);
        this.application = application;
    }

    static HashMap<String, String> params(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    <T, M> RequestCallback<T> callback(SingleLiveEvent<M> target, Class<M> type) {
        return new RequestCallback<T>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                target.postValue(gson.fromJson(gson.toJson(response), type));
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                checkResponse(response);
                target.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                target.postValue(null);
                isLoading.postValue(false);
            }
        };
    }
}
