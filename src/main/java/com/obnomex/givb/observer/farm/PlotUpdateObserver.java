package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import com.obnomex.givb.viewmodel.farm.PlotUpdateViewModel;

public class PlotUpdateObserver extends FarmObserver<PlotUpdateViewModel> {

    public PlotUpdateObserver(PlotUpdateViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotUpdate, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotUpdate(String id, String user_profile_id, String plot_name, String land_area, String plot_age,
                                  String land_ownership_status, String land_title_deed, String start_year, String soil_quality,
                                  String tree_no, String produtive_trees_no, String longitude, String latitude) {
        viewModel.loadData(id, user_profile_id, plot_name, land_area, plot_age, land_ownership_status, land_title_deed, start_year,
                soil_quality, tree_no, produtive_trees_no, longitude, latitude);
    }

    public interface ThisInterface extends PlotAddObserver.ThisInterface {
    }
}
