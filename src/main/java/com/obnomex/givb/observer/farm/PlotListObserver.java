package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.PlotListModel;
import com.obnomex.givb.model.farm.PlotOverviewModel;
import com.obnomex.givb.viewmodel.farm.PlotListViewModel;

public class PlotListObserver extends FarmObserver<PlotListViewModel> {

    public PlotListObserver(PlotListViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotList, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotList(String userProfileId) {
        viewModel.loadData(userProfileId);
    }

    /**
     * The plot list screen's callbacks, shared with PlotOverviewObserver.
     */
    public interface ThisInterface extends FarmView {
        void onShowFailResponse();

        void onShowSuccessResponse(PlotListModel model);

        void onShowSuccessResponse(PlotOverviewModel model);
    }
}
