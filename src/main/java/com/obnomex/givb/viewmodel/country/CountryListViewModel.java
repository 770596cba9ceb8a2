package com.obnomex.givb.viewmodel.country;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class CountryListViewModel extends BaseViewModel {

    private SingleLiveEvent<CountryListModel> getCountryList = new SingleLiveEvent<>();
    public CountryListViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<CountryListModel> getCountryList() {
        return getCountryList;
    }

    /**
     * Does not set isLoading. Observers learn the outcome only through getCountryList, which
     * receives null on failure.
     */
    public void loadData(){
        ApiServer.getInstance(application).getCountryList(new RequestCallback<Response<CountryListModel>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // The whole Response is serialised and parsed again so its fields map onto
                // CountryListModel.
                CountryListModel countryListModel=gson.fromJson(gson.toJson(msg),CountryListModel.class);
                getCountryList.postValue(countryListModel);
            }

            @Override
            public void onFailed(Response t) {
                getCountryList.postValue(null);
            }

            @Override
            public void onError(String t) {
                getCountryList.postValue(null);
            }
        });

    }
}
