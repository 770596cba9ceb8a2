package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;

public class PlotUploadFileViewModel extends FarmViewModel {

    public final SingleLiveEvent<PlotUpladFileNewModel> plotFile = new SingleLiveEvent<>();

    public PlotUploadFileViewModel(Application application) {
        super(application);
    }

    public void loadData(String files) {
        ApiServer.getInstance(application).uploadPlotFile(params("files", files), callback(plotFile, PlotUpladFileNewModel.class));
    }
}
