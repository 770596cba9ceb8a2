package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotUpdateModel;

public class PlotUpdateViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotUpdateModel> plotUpdate = new SingleLiveEvent<>();

    public PlotUpdateViewModel(Application application) {
        super(application);
    }

    public void loadData(String id, String user_profile_id, String plot_name, String land_area, String plot_age,
                         String land_ownership_status, String land_title_deed, String start_year, String soil_quality, String tree_no,
                         String produtive_trees_no, String longitude, String latitude) {
        ApiServer.getInstance(application).getPlotUpdate(params("id", id, "user_profile_id", user_profile_id, "plot_name", plot_name,
                "land_area", land_area, "plot_age", plot_age, "land_ownership_status", land_ownership_status,
                "land_title_deed", land_title_deed, "start_year", start_year, "soil_quality", soil_quality, "tree_no", tree_no,
                "produtive_trees_no", produtive_trees_no, "longitude", longitude, "latitude", latitude), callback(plotUpdate, PlotUpdateModel.class));
    }
}
