/*
 * Drives the add-crop-cycle form through AddCropCycleViewModel. callApiDropList loads the options
 * for the form's drop-downs, and callApiSubmit sends the filled-in fields. The constructor
 * registers handlers that turn the view model's dropList and submit values into ThisInterface
 * callbacks. Drop-list loading reports both success and failure, but submission reports only
 * success.
 */
package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.viewmodel.farm.AddCropCycleViewModel;

public class CropCycleDropListObserver extends FarmObserver<AddCropCycleViewModel> {

    public CropCycleDropListObserver(AddCropCycleViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.dropList, model -> {
            // The null check splits one field into two callbacks, with null meaning the list
            // failed to load.
            if (model != null) thisInterface.onGetDropDownListSuccess(model);
            else thisInterface.onGetDropDownListFailed();
        });
        observe(viewModel.submit, response -> {
            if (response != null) thisInterface.onSubmitSuccess();
        });
    }

    public void callApiDropList() {
        viewModel.loadDropList();
    }

    public void callApiSubmit(String plotId, String userProfileId, String plantDate, String periodNum, String periodType,
                              String harvestDate, String cropType, String estimatedYield, String irrigationType) {
        // All nine values are forwarded as strings, position for position, to the view model's
        // submit.
        viewModel.submit(plotId, userProfileId, plantDate, periodNum, periodType, harvestDate, cropType, estimatedYield, irrigationType);
    }

    public interface ThisInterface extends FarmView {
        void onGetDropDownListSuccess(AddCropCycleDropDownListInfoModel model);

        void onGetDropDownListFailed();

        void onSubmitSuccess();
    }
}
