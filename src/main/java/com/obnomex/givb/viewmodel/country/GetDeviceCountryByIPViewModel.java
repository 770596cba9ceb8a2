package com.obnomex.givb.viewmodel.country;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.country.GetDeviceCountryByIP;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class GetDeviceCountryByIPViewModel extends BaseViewModel {

    private SingleLiveEvent<GetDeviceCountryByIP> getDeviceCountryByIP = new SingleLiveEvent<>();
    public GetDeviceCountryByIPViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<GetDeviceCountryByIP> getCountry() {
        return getDeviceCountryByIP;
    }

    public void loadData(){
        // The callback is typed on GetDeviceCountryByIP directly, not wrapped in Response, which
        // matches the cast of getResult below.
        ApiServer.getInstance(application).getDeviceCountryByIp(new RequestCallback<GetDeviceCountryByIP>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // getResult must already hold a GetDeviceCountryByIP instance, otherwise this cast
                // throws ClassCastException.
                GetDeviceCountryByIP getDeviceCountry=(GetDeviceCountryByIP)msg.getResult();
                getDeviceCountryByIP.postValue(getDeviceCountry);
            }

            @Override
            public void onFailed(Response t) {
                Gson gson=new Gson();
                // Logs the whole failed response as JSON before posting null to observers.
                Log.e("failed",gson.toJson(t));
                getDeviceCountryByIP.postValue(null);
            }

            @Override
            public void onError(String t) {
            }
        });

    }
}
