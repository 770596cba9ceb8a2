/*
 * Submits a bug report built from six caller-supplied strings and publishes the server's Response
 * on the response event, or null after an error or a failure. The callback's onStart sets
 * isLoading to true, and each of the three completion paths sets it back to false. Observers can
 * therefore tell success from failure only by whether the posted value is null.
 */
package com.obnomex.givb.viewmodel.bugreport;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class BugReportViewModel extends BaseViewModel {

    /**
     * Holds the parsed server reply, or null when the request ended in onError or onFailed.
     */
    private SingleLiveEvent<Response> response = new SingleLiveEvent<>();

    public static final int RESPONSE_SUCCESS = 9052;

    public SingleLiveEvent<Response> getResponse() {
        return response;
    }

    public BugReportViewModel(Application applicationContext) {
        super(applicationContext);
        this.application = applicationContext;
    }
    /**
     * Each argument goes under a snake_case key, for example systemVersion under system_version; a
     * null argument is stored as a null value under its key.
     */
    public void loadData(String platform, String systemVersion, String appName, String appVersion,
                         String debugInfo, String deviceInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("system_version", systemVersion);
        params.put("app_name", appName);
        params.put("app_version", appVersion);
        params.put("debug_info", debugInfo);
        params.put("device_info", deviceInfo);

        ApiServer.getInstance(application).reportBug(params, new RequestCallback<Response>() {
            @Override
            public void onError(String error) {
                // The outer class name is needed in onSuccess, where the parameter called response
                // shadows this field; it is used the same way in all three paths.
                BugReportViewModel.this.response.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Serialises the response to JSON and parses it back, so the value posted is a new
                // Response that Gson built from those fields.
                response = gson.fromJson(gson.toJson(response), Response.class);
                BugReportViewModel.this.response.postValue(response);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                BugReportViewModel.this.response.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // Runs after the superclass's onStart, so observers see loading begin once the
                // request has started.
                isLoading.postValue(true);
            }
        });
    }
}
