package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotDictListModel;

public class PlotDictListViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotDictListModel> plotDictList = new SingleLiveEvent<>();

    public PlotDictListViewModel(Application application) {
        super(application);
    }

    public void loadData(String dictionary) {
        ApiServer.getInstance(application).getPlotDictList(params("dictionary", dictionary), callback(plotDictList, PlotDictListModel.class));
    }
}
