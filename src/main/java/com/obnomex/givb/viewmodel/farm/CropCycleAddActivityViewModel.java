package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleAddActivityRequestBean;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;

import java.util.HashMap;

public class CropCycleAddActivityViewModel extends FarmViewModel {

    /**
     * The activity's dictionaries; the crop protection pests list is the one of the cycle's crop.
     */
    static final String ACTIVITY_DICTIONARIES = "crop_activity_type,crop_activity_soil_condition,crop_activity_plat_age_period,"
            + "crop_activity_irrigation_flow_rate,crop_activity_disturbances,crop_activity_equipment_type,"
            + "crop_activity_protection_type,crop_activity_seeds_num_type,crop_activity_soil_condition_option,crop_activity_protection_";

    public final SingleLiveEvent<AddCropCycleDropDownListInfoModel> dropList = new SingleLiveEvent<>();
    public final SingleLiveEvent<PlotUpladFileNewModel> file = new SingleLiveEvent<>();
    public final SingleLiveEvent<Response> saved = new SingleLiveEvent<>();

    public CropCycleAddActivityViewModel(Application application) {
        super(application);
    }

    public void loadDropList(String cropCycleCode) {
        ApiServer.getInstance(application).getDropList(params("dictionary", ACTIVITY_DICTIONARIES + cropCycleCode),
                callback(dropList, AddCropCycleDropDownListInfoModel.class));
    }

    public void upload(String files) {
        ApiServer.getInstance(application).uploadCropFile(params("files", files), callback(file, PlotUpladFileNewModel.class));
    }

    /**
     * Sends the fields the screen set on the bean; isNew picks the add or the update address.
     */
    public void save(CropCycleAddActivityRequestBean bean, boolean isNew) {
        Gson gson = new Gson();
        HashMap<String, String> map = gson.fromJson(gson.toJson(bean), new TypeToken<HashMap<String, String>>() {
        }.getType());
        ApiServer.getInstance(application).addActivity(map, isNew, callback(saved, Response.class));
    }
}
