/*
 * Uploads an avatar, passed as a single string under the "files" key, and reports the server's
 * reply. loadData calls ApiServer.uploadAvatar, raises the inherited isLoading flag at start, and
 * clears it after success, failure or error. A successful reply is rebuilt as an AvatarModel and
 * posted on avatarModel, and a failure or error posts null instead.
 */
package com.obnomex.givb.viewmodel.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.profile.AvatarModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class AvatarViewModel extends BaseViewModel {

    /**
     * Null here signals a failed upload; otherwise it carries the parsed AvatarModel.
     */
    private SingleLiveEvent<AvatarModel> avatarModel =new SingleLiveEvent<>();

    public AvatarViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<AvatarModel> getAvatarModel() {
        return avatarModel;
    }

    public void loadData(String files) {
        final HashMap<String, String> parameterValues = new HashMap<>();
        // The argument goes into the map unchanged; a null value is stored as is, because HashMap
        // accepts null.
        parameterValues.put("files", files);

        ApiServer.getInstance(application).uploadAvatar( parameterValues , new RequestCallback<Response<AvatarModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // The untyped Response is turned into AvatarModel by serializing it and parsing
                // the JSON again.
                Gson gson = new Gson();
                String json = gson.toJson(result);
                AvatarModel object = gson.fromJson(json, AvatarModel.class);
                avatarModel.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // isLoading is cleared after the null is posted, so an observer that reacts to the
                // flag sees the result already set.
                avatarModel.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                avatarModel.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
