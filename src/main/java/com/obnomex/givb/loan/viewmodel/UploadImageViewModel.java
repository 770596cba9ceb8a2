package com.obnomex.givb.loan.viewmodel;

import android.app.Application;

import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.io.File;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import retrofit.mime.TypedFile;

/**
 * Uploads a borrower's photo (ID 2) or selfie (any other ID) from a local file; the server's answer,
 * or null when none came back, goes to getResponse.
 */
public class UploadImageViewModel extends BaseViewModel {

    public static final int TYPE_BORROWER_PHOTO = 2;
    private SingleLiveEvent<Response> response = new SingleLiveEvent<>();
    private HTTPRetroFitTask task;

    public UploadImageViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<Response> getResponse() {
        return response;
    }

    public void loadData(int ID, String imagePath) {
        Api api = Api.getInstance(application);
        task = new HTTPRetroFitTask() {
            @Override
            protected void onPostExecute(Response result) {
                isLoading.postValue(false);
                response.postValue(result);
            }
        };
        task.setUrl(ID == TYPE_BORROWER_PHOTO ? api.postBorrowerPerInfoPhoto() : api.postUplaodBorrowerPersonalInfoSelfie(), null);
        task.setAct(application);
        task.setMethod("post");
        task.setRequestInterceptor(Helper.addHeaderParam(application));
        task.setTypeFile(new TypedFile("image/jpeg", new File(imagePath)));
        isLoading.postValue(true);
        task.execute();
    }

    @Override
    public void cancelAll() {
        if (task != null)
            task.stopBackgroundProcess();
    }
}
