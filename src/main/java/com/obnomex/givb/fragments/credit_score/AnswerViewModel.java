/*
 * Sends one answer to a scoring question to the server and hands a successful reply to observers
 * as a one-shot event. loadData puts the question code and answer into a two-key map and passes it
 * to the shared ApiServer. Only onSuccess publishes anything, so observers of getAnswerResult hear
 * nothing when a request fails or errors.
 */
package com.obnomex.givb.fragments.credit_score;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class AnswerViewModel extends BaseViewModel {
    private SingleLiveEvent<Response> answerModel = new SingleLiveEvent<>();

    public AnswerViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<Response> getAnswerResult() {
        return answerModel;
    }

    public void loadData(String questionCode, String answer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("question_type_code", questionCode);
        params.put("answer", answer);
        ApiServer.getInstance(application).commitAnswer(params, new RequestCallback<Response>() {
            @Override
            public void onSuccess(Response data) {
                // postValue hands the value over to the main thread, so this works on whatever
                // thread the callback runs.
                answerModel.postValue(data);
            }

            // onFailed and onError are left empty, so answerModel keeps its previous value and no
            // event fires for these outcomes.
            @Override
            public void onFailed(Response error) {

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }
}
