/*
 * Connects an add-activity screen to CropCycleAddActivityViewModel. The screen calls the callApi
 * methods, which start work in the view model. The constructor registers handlers for the
 * dropList, file and saved values the view model publishes, and these pass results back through
 * the ThisInterface callbacks. Add and update both go through the same save call and both report
 * through onAddActivitySuccess.
 */
package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleAddActivityRequestBean;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;
import com.obnomex.givb.viewmodel.farm.CropCycleAddActivityViewModel;

public class CropCycleAddActivityObserver extends FarmObserver<CropCycleAddActivityViewModel> {

    public CropCycleAddActivityObserver(CropCycleAddActivityViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        // A null drop-list model is reported as a failure, and any non-null model goes to the
        // success callback.
        observe(viewModel.dropList, model -> {
            if (model != null) thisInterface.onGetDropListSuccess(model);
            else thisInterface.onGetDropListFailed();
        });
        observe(viewModel.file, model -> {
            if (model != null) thisInterface.onShowLandSuccessResponse(model);
            else thisInterface.onShowLandFailResponse();
        });
        // Unlike dropList and file, a null save response triggers no callback, so the screen hears
        // nothing from this handler when a save yields null.
        observe(viewModel.saved, response -> {
            if (response != null) thisInterface.onAddActivitySuccess();
        });
    }

    public void callApiActivityDropList(String cropCycleCode) {
        viewModel.loadDropList(cropCycleCode);
    }

    public void callAPIUploadPlotFile(String fileSource, String path) {
        viewModel.upload(path);
    }

    public void callApiAddActivity(CropCycleAddActivityRequestBean bean, int cropProtectionType, boolean otherReasons) {
        // Passes true to save, where callApiUpdateActivity passes false. That flag is the only
        // difference between the two calls.
        viewModel.save(bean, true);
    }

    public void callApiUpdateActivity(CropCycleAddActivityRequestBean bean, int cropProtectionType, boolean otherReasons) {
        viewModel.save(bean, false);
    }

    public interface ThisInterface extends FarmView {
        void onAddActivitySuccess();

        void onShowLandSuccessResponse(PlotUpladFileNewModel model);

        void onShowLandFailResponse();

        void onGetDropListSuccess(AddCropCycleDropDownListInfoModel model);

        void onGetDropListFailed();
    }
}
