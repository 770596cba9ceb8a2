package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.PlotAddModel;
import com.obnomex.givb.model.farm.PlotDeleteModel;
import com.obnomex.givb.model.farm.PlotDictListModel;
import com.obnomex.givb.model.farm.PlotUpdateModel;
import com.obnomex.givb.model.farm.PlotUpladFileNewModel;
import com.obnomex.givb.viewmodel.farm.PlotAddViewModel;

public class PlotAddObserver extends FarmObserver<PlotAddViewModel> {

    public PlotAddObserver(PlotAddViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.plotAdd, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIPlotAdd(String user_profile_id, String plot_name, String land_area, String plot_age, String land_ownership_status,
                               String land_title_deed, String start_year, String soil_quality, String tree_no, String produtive_trees_no,
                               String longitude, String latitude) {
        viewModel.loadData(user_profile_id, plot_name, land_area, plot_age, land_ownership_status, land_title_deed, start_year,
                soil_quality, tree_no, produtive_trees_no, longitude, latitude);
    }

    /**
     * The plot form's callbacks, shared by the plot observers (add, update, delete, dictionary, file).
     */
    public interface ThisInterface extends FarmView {
        void onShowFailResponse();

        void onShowSuccessResponse(PlotAddModel model);

        void onShowSuccessResponse(PlotUpdateModel model);

        void onShowSuccessResponse(PlotDeleteModel model);

        void onShowSuccessResponse(PlotDictListModel model);

        void onShowLandSuccessResponse(PlotUpladFileNewModel model);

        void onShowLandFailResponse();

        void onShowRSPOSuccessResponse(PlotUpladFileNewModel model);

        void onShowRSPOFailResponse();

        void showUploadLoading();

        void hideUploadLoading();
    }
}
