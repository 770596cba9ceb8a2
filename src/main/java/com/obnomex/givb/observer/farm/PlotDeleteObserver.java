package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import com.obnomex.givb.viewmodel.farm.PlotDeleteViewModel;

public class PlotDeleteObserver extends FarmObserver<PlotDeleteViewModel> {

    public PlotDeleteObserver(PlotDeleteViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotDelete, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotDelete(String id) {
        viewModel.loadData(id);
    }

    public interface ThisInterface extends PlotAddObserver.ThisInterface {
    }
}
