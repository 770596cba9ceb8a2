package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.CropCycleInfoModel;

public class CropCycleViewModel extends FarmViewModel {

    public final SingleLiveEvent<CropCycleInfoModel> cropCycleList = new SingleLiveEvent<>();

    public CropCycleViewModel(Application application) {
        super(application);
    }

    public void loadData(String plot_id, String user_profile_id) {
        ApiServer.getInstance(application).getCropCycleList(params("plot_id", plot_id, "user_profile_id", user_profile_id), callback(cropCycleList, CropCycleInfoModel.class));
    }
}
