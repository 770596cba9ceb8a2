/*
 * Connects an activity details screen to its view model: each public call starts one load, and one
 * observer per result forwards it to ThisInterface. A null value means failure, and a non-null
 * model means success. The drop list and the details are observed separately, and this class keeps
 * no state of its own between them.
 */
package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.AddCropCycleDropDownListInfoModel;
import com.obnomex.givb.model.farm.CropCycleViewActivityInfoModel;
import com.obnomex.givb.viewmodel.farm.ViewActivityDetailsViewModel;

public class ViewActivityDetailsObserver extends FarmObserver<ViewActivityDetailsViewModel> {

    public ViewActivityDetailsObserver(ViewActivityDetailsViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        // Drop list result: a model goes to onGetDropListSuccess and null to onGetDropListFailed.
        observe(viewModel.dropList, model -> {
            if (model != null) thisInterface.onGetDropListSuccess(model);
            else thisInterface.onGetDropListFailed();
        });
        // Details result, handled the same way: null goes to onGetActivityDetailsError.
        observe(viewModel.details, model -> {
            if (model != null) thisInterface.onGetActivityDetailsSuccess(model);
            else thisInterface.onGetActivityDetailsError();
        });
    }

    public void callApiActivityDropList() {
        viewModel.loadDropList();
    }

    /**
     * Passes the three ids straight to the view model, which is expected to post to details.
     */
    public void callApiActivityDetails(String cropCycleId, String id, String plotId) {
        viewModel.loadDetails(cropCycleId, id, plotId);
    }

    /**
     * Extends FarmView, so the same object also receives the base class's loading and error calls.
     */
    public interface ThisInterface extends FarmView {
        void onGetDropListSuccess(AddCropCycleDropDownListInfoModel model);

        void onGetDropListFailed();

        void onGetActivityDetailsSuccess(CropCycleViewActivityInfoModel model);

        void onGetActivityDetailsError();
    }
}
