package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.HouseholdListModel;
import com.obnomex.givb.viewmodel.farm.HouseholdListViewModel;

public class HouseholdListObserver extends FarmObserver<HouseholdListViewModel> {

    public HouseholdListObserver(HouseholdListViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.householdList, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIHouseholdList() {
        viewModel.loadData();
    }

    public interface ThisInterface extends FarmView {
        void onShowFailResponse();

        void onShowSuccessResponse(HouseholdListModel model);
    }
}
