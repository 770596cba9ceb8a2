/*
 * Fetches the signed-in user's profile and publishes it on myProfileModel. getMyProfile takes no
 * parameter map. On success, the parsed MyProfileModel is posted, and when the response carries a
 * non-empty profile image value that value is also saved through UserInfoManager, so other screens
 * can read the avatar without a new request. A failure or error posts null. The inherited
 * isLoading flag is set at start and cleared after each outcome.
 */
package com.obnomex.givb.viewmodel.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class ProfileViewModel extends BaseViewModel {

    private SingleLiveEvent<MyProfileModel> myProfileModel =new SingleLiveEvent<>();

    public ProfileViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<MyProfileModel> getMyProfileModel() {
        return myProfileModel;
    }

    public void loadData() {

        ApiServer.getInstance(application).getMyProfile( new RequestCallback<Response<MyProfileModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // The raw Response is converted to MyProfileModel by serializing it to JSON and
                // parsing it back.
                Gson gson = new Gson();
                String json = gson.toJson(result);
                MyProfileModel object = gson.fromJson(json, MyProfileModel.class);
                // The model is posted before the avatar is saved, so observers may run before
                // UserInfoManager holds the new value.
                myProfileModel.postValue(object);
                // Each level (profile_image_url, then url) is null-checked before descent, and the
                // final string must pass Helper.isEmpty; when any check fails, saveUserAvatar is
                // skipped and the value stored earlier stays.
                if(object.getResult().getProfile_image_url()!=null && object.getResult().getProfile_image_url().getUrl()!=null
                   && !Helper.isEmpty(object.getResult().getProfile_image_url().getUrl().getS())){
                    UserInfoManager.getInstance(application).saveUserAvatar(object.getResult().getProfile_image_url().getUrl().getS());
                }
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // Null tells observers the profile could not be loaded.
                myProfileModel.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                myProfileModel.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
