package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import com.obnomex.givb.viewmodel.farm.PlotDictListViewModel;

public class PlotDictListObserver extends FarmObserver<PlotDictListViewModel> {

    public PlotDictListObserver(PlotDictListViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotDictList, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotDictList(String dictionary) {
        viewModel.loadData(dictionary);
    }

    public interface ThisInterface extends PlotAddObserver.ThisInterface {
    }
}
