package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotOverviewModel;

public class PlotOverviewViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotOverviewModel> plotOverview = new SingleLiveEvent<>();

    public PlotOverviewViewModel(Application application) {
        super(application);
    }

    public void loadData(String user_profile_id) {
        ApiServer.getInstance(application).getPlotOverview(params("user_profile_id", user_profile_id), callback(plotOverview, PlotOverviewModel.class));
    }
}
