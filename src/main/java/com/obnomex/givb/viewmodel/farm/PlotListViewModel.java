package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotListModel;

public class PlotListViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotListModel> plotList = new SingleLiveEvent<>();

    public PlotListViewModel(Application application) {
        super(application);
    }

    public void loadData(String user_profile_id) {
        ApiServer.getInstance(application).getPlotList(params("user_profile_id", user_profile_id), callback(plotList, PlotListModel.class));
    }
}
