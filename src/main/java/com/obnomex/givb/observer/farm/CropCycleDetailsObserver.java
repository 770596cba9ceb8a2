/*
 * Lets a crop-cycle details screen close a cycle. callApiCloseCropCycle hands the cycle id, plot
 * id, close time and actual yield to the view model. A non-null value published in the view
 * model's close field is reported through onUpdateSuccess.
 */
package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;


import com.obnomex.givb.viewmodel.farm.CropCycleDetailsViewModel;

public class CropCycleDetailsObserver extends FarmObserver<CropCycleDetailsViewModel> {

    public CropCycleDetailsObserver(CropCycleDetailsViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.close, response -> {
            // A null close result produces no callback.
            if (response != null) thisInterface.onUpdateSuccess();
        });
    }

    public void callApiCloseCropCycle(String id, String plotId, String closeTime, String actualYield) {
        viewModel.loadData(id, plotId, closeTime, actualYield);
    }

    public interface ThisInterface extends FarmView {
        void onUpdateSuccess();
    }
}
