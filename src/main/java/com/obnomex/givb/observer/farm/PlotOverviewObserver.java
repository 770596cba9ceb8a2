package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import com.obnomex.givb.viewmodel.farm.PlotOverviewViewModel;

public class PlotOverviewObserver extends FarmObserver<PlotOverviewViewModel> {

    public PlotOverviewObserver(PlotOverviewViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotOverview, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotOverview(String userProfileId) {
        viewModel.loadData(userProfileId);
    }

    public interface ThisInterface extends PlotListObserver.ThisInterface {
    }
}
