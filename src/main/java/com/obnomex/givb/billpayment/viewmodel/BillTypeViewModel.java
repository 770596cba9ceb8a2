/*
 * Fetches the bill type configuration for a pair of country codes and publishes the parsed
 * BillTypeModel, or null when the call does not succeed.
 */
package com.obnomex.givb.billpayment.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obnomex.givb.billpayment.model.formal.BillTypeModel;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class BillTypeViewModel extends BaseViewModel {
    /**
     * Carries the BillTypeModel result of loadData; getCountryList hands it to observers.
     */
    private SingleLiveEvent<BillTypeModel> getCountryList;

    public BillTypeViewModel(@NonNull Application application) {
        super(application);
        getCountryList = new SingleLiveEvent<>();
        this.application = application;
    }

    public SingleLiveEvent<BillTypeModel> getCountryList(){
        return getCountryList;
    }

    public void loadData(String countryCode, String beneficiaryCountryCode){
        HashMap<String, String> param = new HashMap<>();
        param.put("country_code", countryCode);
        // Both codes go into the request parameters as given, so a null code is stored as a null
        // map value.
        param.put("beneficiary_country_code", beneficiaryCountryCode);

        ApiServer.getInstance(application).getBillTypeConfig(param, new RequestCallback<Response<BillTypeModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Round-trips the Response through JSON so that Gson fills BillTypeModel from the
                // matching keys.
                BillTypeModel result = gson.fromJson(gson.toJson(response), BillTypeModel.class);

                getCountryList.postValue(result);
            }

            @Override
            public void onError(String Error) {
                // onError and onFailed both post null, so observers can't tell them apart, and no
                // loading state is posted here.
                getCountryList.postValue(null);
            }

            @Override
            public void onFailed(Response response) {
                getCountryList.postValue(null);
            }
        });
    }
}
