/*
 * Fetches the beneficiary country list for one country code and publishes it through the
 * SingleLiveEvent returned by getCountryList, posting null when the call does not succeed.
 */
package com.obnomex.givb.billpayment.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obnomex.givb.billpayment.model.formal.BeneficiaryCountryModel;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class BeneficiaryCountryViewModel extends BaseViewModel {
    private SingleLiveEvent<BeneficiaryCountryModel> getCountryList;

    public BeneficiaryCountryViewModel(@NonNull Application application) {
        super(application);
        getCountryList = new SingleLiveEvent<>();
        // Stored in the inherited application field, which loadData passes to
        // ApiServer.getInstance.
        this.application = application;
    }

    public SingleLiveEvent<BeneficiaryCountryModel> getCountryList(){
        return getCountryList;
    }

    public void loadData(String countryCode){
        HashMap<String, String> param = new HashMap<>();
        param.put("country_code", countryCode);

        ApiServer.getInstance(application).getBeneficiaryCountry(param, new RequestCallback<Response<BeneficiaryCountryModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The raw Response is written back to JSON and read as BeneficiaryCountryModel, so
                // keys that match model fields are copied and the rest are dropped.
                BeneficiaryCountryModel result = gson.fromJson(gson.toJson(response), BeneficiaryCountryModel.class);

                getCountryList.postValue(result);
            }

            @Override
            public void onError(String Error) {
                // Errors and failures both post null, and isLoading is never touched here, so
                // observers see only a value or null.
                getCountryList.postValue(null);
            }

            @Override
            public void onFailed(Response response) {
                getCountryList.postValue(null);
            }
        });
    }
}
