package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotDeleteModel;

public class PlotDeleteViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotDeleteModel> plotDelete = new SingleLiveEvent<>();

    public PlotDeleteViewModel(Application application) {
        super(application);
    }

    public void loadData(String id) {
        ApiServer.getInstance(application).getPlotDelete(params("id", id), callback(plotDelete, PlotDeleteModel.class));
    }
}
