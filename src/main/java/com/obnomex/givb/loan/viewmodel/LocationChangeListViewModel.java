package com.obnomex.givb.loan.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.loan.model.LocationChangeListModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

/**
 * Places matching a keyword, for the location pickers.
 */
public class LocationChangeListViewModel extends BaseViewModel {

    private SingleLiveEvent<LocationChangeListModel> locationChangeListModel = new SingleLiveEvent<>();

    public LocationChangeListViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<LocationChangeListModel> getLocationChangeListModel() {
        return locationChangeListModel;
    }

    public void loadData(String keyword) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        isLoading.postValue(true);
        ApiServer.getInstance(application).getLocationChangeList(map, new RequestCallback<Response<LocationChangeListModel>>() {
            @Override
            public void onSuccess(Response msg) {
                isLoading.postValue(false);
                Gson gson = new Gson();
                locationChangeListModel.postValue(gson.fromJson(gson.toJson(msg), LocationChangeListModel.class));
            }

            @Override
            public void onFailed(Response t) {
                isLoading.postValue(false);
                checkResponse(t);
                locationChangeListModel.postValue(null);
            }

            @Override
            public void onError(String t) {
                isLoading.postValue(false);
                locationChangeListModel.postValue(null);
            }
        });
    }
}
