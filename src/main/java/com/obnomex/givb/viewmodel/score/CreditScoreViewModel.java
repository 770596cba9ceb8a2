/*
 * Fetches the credit score through ApiServer and hands it to observers through a SingleLiveEvent,
 * using the isLoading flag and application field inherited from BaseViewModel. A screen observes
 * getAnswerResult and isLoading, then calls loadData. onStart raises isLoading, and each of
 * onSuccess, onFailed and onError lowers it again. Only onSuccess posts a score.
 */
package com.obnomex.givb.viewmodel.score;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.score.CreditScoreModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class CreditScoreViewModel extends BaseViewModel {

    private SingleLiveEvent<CreditScoreModel.ResultBean> creditModel = new SingleLiveEvent<>();

    public CreditScoreViewModel(Application application) {
        super(application);
        // loadData reads this inherited field to reach ApiServer.getInstance.
        this.application = application;

    }

    public SingleLiveEvent<CreditScoreModel.ResultBean> getAnswerResult() {
        return creditModel;
    }

    public void loadData() {
        ApiServer.getInstance(application).getCreditScore(new RequestCallback<Response<CreditScoreModel.ResultBean>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // onSuccess gets a raw Response, so its result is turned into JSON and parsed back
                // to rebuild it as a typed ResultBean, matched by JSON field name.
                CreditScoreModel.ResultBean obj = gson.fromJson(gson.toJson(response.getResult()), CreditScoreModel.ResultBean.class);
                CreditScoreViewModel.this.creditModel.postValue(obj);
                CreditScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // No value is posted on failure or error, so observers of getAnswerResult get
                // nothing new and only see isLoading fall.
                CreditScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                CreditScoreViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                CreditScoreViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
