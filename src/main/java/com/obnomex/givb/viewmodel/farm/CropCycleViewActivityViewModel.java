package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;

public class CropCycleViewActivityViewModel extends FarmViewModel {

    public final SingleLiveEvent<CropCycleViewActivityInfoModel> activityList = new SingleLiveEvent<>();

    public CropCycleViewActivityViewModel(Application application) {
        super(application);
    }

    public void loadData(String plot_id, String crop_cycle_id) {
        ApiServer.getInstance(application).getCropCycleViewActivityList(params("plot_id", plot_id, "crop_cycle_id", crop_cycle_id), callback(activityList, CropCycleViewActivityInfoModel.class));
    }
}
