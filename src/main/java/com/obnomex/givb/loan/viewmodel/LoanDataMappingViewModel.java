package com.obnomex.givb.loan.viewmodel;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

/**
 * How the user's profile data maps onto a loan module's fields (owner, module name).
 */
public class LoanDataMappingViewModel extends BaseViewModel {

    private SingleLiveEvent<LoanMappingModel> mappingData = new SingleLiveEvent<>();

    public LoanDataMappingViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<LoanMappingModel> getMappingData() {
        return mappingData;
    }

    public void loadData(String owner, String moduleName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("owner", owner);
        map.put("module_name", moduleName);
        isLoading.postValue(true);
        ApiServer.getInstance(application).getLoanDataMappingUrl(map, new RequestCallback<Response<LoanMappingModel>>() {
            @Override
            public void onSuccess(Response msg) {
                isLoading.postValue(false);
                Gson gson = new Gson();
                mappingData.postValue(gson.fromJson(gson.toJson(msg), LoanMappingModel.class));
            }

            @Override
            public void onFailed(Response t) {
                isLoading.postValue(false);
                checkResponse(t);
                mappingData.postValue(null);
            }

            @Override
            public void onError(String t) {
                isLoading.postValue(false);
                mappingData.postValue(null);
            }
        });
    }
}
