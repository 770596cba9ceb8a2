/*
 * Sends a logout request with no parameters and publishes the parsed LogoutModel through
 * logoutModel, or null when the call fails in any way. Only the Response content, not the whole
 * Response, is parsed into the model. isLoading is raised in onStart and cleared by both the
 * success path and the failure path.
 */
package com.obnomex.givb.viewmodel.logout;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.SlideRequestCallback;
import com.obnomex.givb.model.logout.LogoutModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import pasca.common.lib.objects.Response;

public class LogoutViewModel extends BaseViewModel {
    private SingleLiveEvent<LogoutModel> logoutModel = new SingleLiveEvent<>();

    public LogoutViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<LogoutModel> getLogoutModel() {
        return logoutModel;
    }

    public void loadData() {
        ApiServer.getInstance(application).logout(new SlideRequestCallback<LogoutModel>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // The content's toString text is read as JSON, so for parsing to succeed it must
                // print as the JSON form of a LogoutModel.
                String json = response.getContent().toString();
                LogoutModel model = gson.fromJson(json, LogoutModel.class);
                logoutModel.postValue(model);
                isLoading.postValue(false);
            }

            // Failures and errors post null, which observers read as a failed logout, and set
            // isLoading back to false. SlideRequestCallback drops the raw failure (no answer or
            // an error status), so it is passed on here.
            @Override
            public void onFailed(String result) {
                // The cast is required because a bare null would fit both onFailed overloads and
                // not compile. It selects the Response version, which does the posting.
                onFailed((Response) null);
            }

            @Override
            public void onFailed(Response errorResponse) {
                logoutModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
                onFailed((Response) null);
            }
        });
    }
}
