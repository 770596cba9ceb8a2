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
 * The loan screens' country list (the main app's country list read into the loan model).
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
        isLoading.postValue(true);
        ApiServer.getInstance(application).getCountryList(new RequestCallback<Response<com.obnomex.givb.model.country.CountryListModel>>() {
            @Override
            public void onSuccess(Response msg) {
                isLoading.postValue(false);
                Gson gson = new Gson();
                countryList.postValue(gson.fromJson(gson.toJson(msg), CountryList.class));
            }

            @Override
            public void onFailed(Response t) {
                isLoading.postValue(false);
                checkResponse(t);
                countryList.postValue(null);
            }

            @Override
            public void onError(String t) {
                isLoading.postValue(false);
                countryList.postValue(null);
            }
        });
    }
}
