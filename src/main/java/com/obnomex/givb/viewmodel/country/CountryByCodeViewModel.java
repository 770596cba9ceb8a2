package com.obnomex.givb.viewmodel.country;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.country.CountryCodeModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class CountryByCodeViewModel extends BaseViewModel {

    private SingleLiveEvent<CountryCodeModel.ResultBean> getCountryByCode = new SingleLiveEvent<>();
    public CountryByCodeViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<CountryCodeModel.ResultBean> getCountryModel() {
        return getCountryByCode;
    }

    /**
     * Unlike the other loaders here, this one never changes isLoading, so callers get no loading
     * state from it.
     */
    public void loadData(String countryCode){
        HashMap<String,String> map=new HashMap<>();
        map.put("country_code",countryCode);
        ApiServer.getInstance(application).getCountryByCode(map, new RequestCallback<Response<CountryCodeModel.ResultBean>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // Only the result part of the response is converted, so the posted bean carries no
                // status or message from the envelope.
                CountryCodeModel.ResultBean countryCodeModel=gson.fromJson(gson.toJson(msg.getResult()),CountryCodeModel.ResultBean.class);
                getCountryByCode.postValue(countryCodeModel);
            }

            @Override
            public void onFailed(Response t) {
                // Posting null tells observers the lookup failed.
                getCountryByCode.postValue(null);
            }

            @Override
            public void onError(String t) {
                getCountryByCode.postValue(null);
            }
        });

    }
}
