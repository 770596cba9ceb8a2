package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;

public class ViewActivityDetailsViewModel extends FarmViewModel {

    public final SingleLiveEvent<AddCropCycleDropDownListInfoModel> dropList = new SingleLiveEvent<>();
    public final SingleLiveEvent<CropCycleViewActivityInfoModel> details = new SingleLiveEvent<>();

    public ViewActivityDetailsViewModel(Application application) {
        super(application);
    }

    public void loadDropList() {
        ApiServer.getInstance(application).getDropList(params("dictionary", "crop_activity_soil_condition_option"),
                callback(dropList, AddCropCycleDropDownListInfoModel.class));
    }

    public void loadDetails(String crop_cycle_id, String id, String plot_id) {
        ApiServer.getInstance(application).getCropCycleViewActivityDetails(params("crop_cycle_id", crop_cycle_id, "id", id,
                "plot_id", plot_id), callback(details, CropCycleViewActivityInfoModel.class));
    }
}
