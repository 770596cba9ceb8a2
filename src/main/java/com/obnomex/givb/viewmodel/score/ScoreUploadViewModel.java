/*
 * Sends a files value to ApiServer's score upload request and reports the outcome on a
 * SingleLiveEvent. loadData puts the single files entry in a map and starts the request. The
 * callback raises the inherited isLoading flag in onStart and lowers it in every outcome. Success
 * posts the parsed reply and failure or error posts null, so one observer hears about every
 * finished upload.
 */
package com.obnomex.givb.viewmodel.score;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.fragments.credit_score.ScoreUploadModel;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ScoreUploadViewModel extends BaseViewModel {

    /**
     * The field has the same simple name as the ScoreUploadModel class it carries, so later lines
     * spell the class out by its full name.
     */
    private SingleLiveEvent<ScoreUploadModel> ScoreUploadModel = new SingleLiveEvent<>();

    public ScoreUploadViewModel(Application application) {
        super(application);
        this.application = application;

    }

    public SingleLiveEvent<ScoreUploadModel> getScoreUploadModel() {
        return ScoreUploadModel;
    }

    public void loadData(String files) {
        HashMap<String, String> data = new HashMap<>();
        // The files string is passed on as given; this method does no checking or splitting.
        data.put("files", files);
        ApiServer.getInstance(application).uploadScoreFile(data, new RequestCallback<Response<ScoreUploadModel>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The whole Response is serialized and re-parsed, so ScoreUploadModel is filled
                // from the full reply envelope.
                com.obnomex.givb.fragments.credit_score.ScoreUploadModel obj = gson.fromJson(gson.toJson(response), com.obnomex.givb.fragments.credit_score.ScoreUploadModel.class);
                ScoreUploadViewModel.this.ScoreUploadModel.postValue(obj);
                ScoreUploadViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Posting null tells observers the upload did not succeed; they must treat null as
                // failure, not as an empty result.
                ScoreUploadViewModel.this.ScoreUploadModel.postValue(null);
                ScoreUploadViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                ScoreUploadViewModel.this.ScoreUploadModel.postValue(null);
                ScoreUploadViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                ScoreUploadViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
