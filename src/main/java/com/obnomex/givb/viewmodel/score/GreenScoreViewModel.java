/*
 * Loads the green score from ApiServer and publishes it on a SingleLiveEvent, with isLoading from
 * BaseViewModel showing the request's progress. Callers observe getAnswerResult and isLoading
 * before calling loadData. The request callback sets isLoading true in onStart and false in every
 * outcome. A score is posted only when the request succeeds.
 */
package com.obnomex.givb.viewmodel.score;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.score.GreenScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class GreenScoreViewModel extends BaseViewModel {

    private SingleLiveEvent<GreenScoreModel.ResultBean> greenModel = new SingleLiveEvent<>();

    public GreenScoreViewModel(Application application) {
        super(application);
        // Fills the inherited field that loadData passes to ApiServer.getInstance.
        this.application = application;

    }

    public SingleLiveEvent<GreenScoreModel.ResultBean> getAnswerResult() {
        return greenModel;
    }

    public void loadData() {
        ApiServer.getInstance(application).getGreenScore(new RequestCallback<Response<GreenScoreModel.ResultBean>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Round-tripping getResult through Gson rebuilds the untyped result as a
                // GreenScoreModel.ResultBean by matching JSON field names.
                GreenScoreModel.ResultBean obj = gson.fromJson(gson.toJson(response.getResult()), GreenScoreModel.ResultBean.class);
                GreenScoreViewModel.this.greenModel.postValue(obj);
                GreenScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Failure and error only clear isLoading, and no result reaches getAnswerResult.
                GreenScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                GreenScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                GreenScoreViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
