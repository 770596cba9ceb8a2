package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.CropCycleInfoModel;
import com.obnomex.givb.viewmodel.farm.CropCycleViewModel;

public class CropCycleObserver extends FarmObserver<CropCycleViewModel> {

    public CropCycleObserver(CropCycleViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.cropCycleList, model -> {
            if (model != null) thisInterface.onGetListInfoSuccess(model);
            else thisInterface.onGetListInfoFailed();
        });
    }

    public void callApiCropCycleList(String plotId, String userProfileId) {
        viewModel.loadData(plotId, userProfileId);
    }

    public interface ThisInterface extends FarmView {
        void onGetListInfoSuccess(CropCycleInfoModel model);

        void onGetListInfoFailed();
    }
}
