/*
 * Uploads identity-card files, passed as one string under "files", through
 * ApiServer.uploadIdCardFile. It publishes the parsed IdCardUploadFile, or null on failure or
 * error. The inherited isLoading flag is raised by onStart and cleared after each outcome. Because
 * the event field belongs to the instance, one screen can observe a single instance across
 * repeated uploads.
 */
package com.obnomex.givb.viewmodel.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.profile.IdCardUploadFile;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class IdCardUploadFileViewModel extends BaseViewModel {
    /**
     * Null means the upload failed or errored; a non-null value is the server's parsed reply.
     */
    private SingleLiveEvent<IdCardUploadFile> idCardUploadFile =new SingleLiveEvent<>();

    public IdCardUploadFileViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<IdCardUploadFile> getIdCardUploadFile() {
        return idCardUploadFile;
    }

    public void loadData(String files) {
        final HashMap<String, String> parameterValues = new HashMap<>();
        // The argument is passed unchanged, and the map is built anew on each call.
        parameterValues.put("files", files);

        ApiServer.getInstance(application).uploadIdCardFile( parameterValues , new RequestCallback<Response<IdCardUploadFile>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // Gson round trip: the raw Response becomes JSON and is then read back as
                // IdCardUploadFile, keeping only the fields whose names match.
                Gson gson = new Gson();
                String json = gson.toJson(result);
                IdCardUploadFile object = gson.fromJson(json, IdCardUploadFile.class);
                idCardUploadFile.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // Both failure paths post null and clear the loading flag, so the screen leaves
                // its loading state whatever the outcome.
                idCardUploadFile.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                idCardUploadFile.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
