package com.obnomex.givb.loan.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.viewmodel.BaseViewModel;

/**
 * The loan screens' country list (countries with their languages and flags); observers get null
 * when the request fails.
 */
public class CountryListViewModel extends BaseViewModel {

    private SingleLiveEvent<CountryList> countryList = new SingleLiveEvent<>();

    public CountryListViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<CountryList> getCountryList() {
        return countryList;
    }

    public void loadData() {
        ApiServer.getInstance(application).getLoanCountryList(new RequestCallback<Response<CountryList>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response msg) {
                Gson gson = new Gson();
                countryList.postValue(gson.fromJson(gson.toJson(msg), CountryList.class));
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response t) {
                countryList.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String t) {
                countryList.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
