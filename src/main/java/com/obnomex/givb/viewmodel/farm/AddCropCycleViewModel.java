package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;

public class AddCropCycleViewModel extends FarmViewModel {

    public final SingleLiveEvent<AddCropCycleDropDownListInfoModel> dropList = new SingleLiveEvent<>();
    public final SingleLiveEvent<Response> submit = new SingleLiveEvent<>();

    public AddCropCycleViewModel(Application application) {
        super(application);
    }

    public void loadDropList() {
        ApiServer.getInstance(application).getDropList(params("dictionary", "crop_type,irrigation_system,crop_cycle_period_type"),
                callback(dropList, AddCropCycleDropDownListInfoModel.class));
    }

    public void submit(String plot_id, String user_profile_id, String initial_planting_date, String period_num, String period_type,
                       String estimated_harvest_date, String crop_type, String estimated_yield_of_harvest, String irrigation_system) {
        ApiServer.getInstance(application).addCropCycle(params("plot_id", plot_id, "user_profile_id", user_profile_id,
                "initial_planting_date", initial_planting_date, "period_num", period_num, "period_type", period_type,
                "estimated_harvest_date", estimated_harvest_date, "crop_type", crop_type,
                "estimated_yield_of_harvest", estimated_yield_of_harvest, "irrigation_system", irrigation_system), callback(submit, Response.class));
    }
}
