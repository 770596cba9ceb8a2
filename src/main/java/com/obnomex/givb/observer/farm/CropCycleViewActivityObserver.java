package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;
import com.obnomex.givb.viewmodel.farm.CropCycleViewActivityViewModel;

public class CropCycleViewActivityObserver extends FarmObserver<CropCycleViewActivityViewModel> {

    public CropCycleViewActivityObserver(CropCycleViewActivityViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.activityList, model -> {
            if (model != null) thisInterface.onGetListInfoSuccess(model);
            else thisInterface.onGetListInfoFailed();
        });
    }

    public void callApiCropCycleActivityListApi(String plotId, String cropCycleId) {
        viewModel.loadData(plotId, cropCycleId);
    }

    public interface ThisInterface extends FarmView {
        void onGetListInfoSuccess(CropCycleViewActivityInfoModel model);

        void onGetListInfoFailed();
    }
}
