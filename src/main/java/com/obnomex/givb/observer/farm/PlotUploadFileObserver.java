/*
 * Bridges the plot file upload view model to a screen: callAPIUploadPlotFile records where the
 * file came from, then starts the load, and one observer on plotFile routes the result. Loading
 * and error events from the base class go to the upload loader and error methods of the supplied
 * interface. The stored source is shared state read only when a result arrives, so a result is
 * matched against the source from the latest call.
 */
package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.viewmodel.farm.PlotUploadFileViewModel;

/**
 * Uploads a plot file. Its loading flag drives the upload loader, and the answer goes to the land
 * title callbacks when the file source names the land, else to the RSPO certificate ones.
 */
public class PlotUploadFileObserver extends FarmObserver<PlotUploadFileViewModel> {

    /**
     * Set by callAPIUploadPlotFile and read by the plotFile observer; null until the first call,
     * which sends results to the RSPO callbacks.
     */
    private String fileSource;

    public PlotUploadFileObserver(PlotUploadFileViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired,
                                  Observer<Boolean> obsNoInternet, Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, new FarmView() {
            @Override
            public void showLoading() {
                thisInterface.showUploadLoading();
            }

            @Override
            public void hideLoading() {
                thisInterface.hideUploadLoading();
            }

            @Override
            public void onShowErrorMessage(String errorMessage) {
                thisInterface.onShowErrorMessage(errorMessage);
            }
        });
        observe(viewModel.plotFile, model -> {
            // A substring check, so any source containing "land" counts, such as "land_title"; a
            // null or other source chooses the RSPO branch.
            boolean land = fileSource != null && fileSource.contains("land");
            // A null model marks a failed upload.
            if (model != null) {
                if (land) thisInterface.onShowLandSuccessResponse(model);
                else thisInterface.onShowRSPOSuccessResponse(model);
            } else if (land) {
                thisInterface.onShowLandFailResponse();
            } else {
                thisInterface.onShowRSPOFailResponse();
            }
        });
    }

    public void callAPIUploadPlotFile(String fileSource, String path) {
        // Stored before loadData so that the observer sees this source when the result comes back.
        this.fileSource = fileSource;
        viewModel.loadData(path);
    }

    public interface ThisInterface extends PlotAddObserver.ThisInterface {
    }
}
