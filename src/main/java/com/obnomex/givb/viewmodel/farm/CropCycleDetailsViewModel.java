package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.model.Response;

public class CropCycleDetailsViewModel extends FarmViewModel {

    public final SingleLiveEvent<Response> close = new SingleLiveEvent<>();

    public CropCycleDetailsViewModel(Application application) {
        super(application);
    }

    public void loadData(String id, String plot_id, String completion_date, String actual_yield) {
        ApiServer.getInstance(application).closeCropCycle(params("id", id, "plot_id", plot_id, "completion_date", completion_date,
                "actual_yield", actual_yield), callback(close, Response.class));
    }
}
