/*
 * Requests questions for one subject type, optionally one page of them, and posts the parsed reply
 * on a SingleLiveEvent. loadData builds the form map, sends it through ApiServer, and drives the
 * inherited isLoading flag from the callback: true at start and false on success, failure or
 * error. Only a successful reply reaches getQuestionModel.
 */
package com.obnomex.givb.viewmodel.score;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.score.QuestionModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class QuestionViewModel extends BaseViewModel {

    private SingleLiveEvent<QuestionModel> questionModel = new SingleLiveEvent<>();

    public QuestionViewModel(Application application) {
        super(application);
        this.application = application;

    }

    public SingleLiveEvent<QuestionModel> getQuestionModel() {
        return questionModel;
    }

    public void loadData(String question_subject_type, String page) {
        HashMap<String, String> data = new HashMap<>();
        // The subject type is always put, even when null, since HashMap accepts null values.
        data.put("question_subject_type", question_subject_type);
        // page is sent only when non-empty. For example, loadData("2", "") or loadData("2", null)
        // sends just question_subject_type, while loadData("2", "3") also sends page=3.
        if (!TextUtils.isEmpty(page)) {
            data.put("page", page);
        }
        ApiServer.getInstance(application).getQuestion(data, new RequestCallback<Response<QuestionModel>>() {

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The whole Response, not getResult, is serialized, so QuestionModel's fields are
                // matched against the full reply envelope.
                QuestionModel obj = gson.fromJson(gson.toJson(response), QuestionModel.class);
                QuestionViewModel.this.questionModel.postValue(obj);
                QuestionViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                // Nothing is posted here, so observers of getQuestionModel keep no record of the
                // failure apart from isLoading.
                QuestionViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onError(String message) {
                QuestionViewModel.this.isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                QuestionViewModel.this.isLoading.postValue(true);
            }
        });
    }


}
