/*
 * Fetches the user's score from ApiServer and exposes it through getAnswerResult as a
 * SingleLiveEvent. loadData needs no input. Its callback sets the inherited isLoading flag to true
 * when the request starts and to false when it succeeds, fails or errors. The score is posted only
 * on success.
 */
package com.obnomex.givb.viewmodel.score;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.score.ScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class ScoreViewModel extends BaseViewModel {

    private SingleLiveEvent<ScoreModel> scoreModel = new SingleLiveEvent<>();

    public ScoreViewModel(Application application) {
        super(application);
        // Stores the Application in the inherited field later given to ApiServer.getInstance.
        this.application = application;

    }

    public SingleLiveEvent<ScoreModel> getAnswerResult() {
        return scoreModel;
    }

    public void loadData() {
        ApiServer.getInstance(application).getScore(new RequestCallback<Response<ScoreModel>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The full Response, not only its result, is converted to JSON and read back as
                // ScoreModel, so ScoreModel mirrors the reply envelope.
                ScoreModel obj = gson.fromJson(gson.toJson(response), ScoreModel.class);
                ScoreViewModel.this.scoreModel.postValue(obj);
                ScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Failure and error post no score, and only isLoading changes.
                ScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                ScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The base onStart runs first, then loading is flagged until one of the outcome
                // callbacks clears it.
                ScoreViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
