/*
 * Sends a password change request with the new password RSA-encrypted through UserInfoManager, and
 * publishes the server's reply as a ModifyPasswordModel on a single-event LiveData. A screen
 * observes getModifyPasswordModel() and then calls loadData. The callback sets the inherited
 * isLoading flag true on start and false on success or a failed response. A failed response posts
 * null, so observers can tell it apart from a parsed result.
 */
package com.obnomex.givb.viewmodel.register;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.login.ModifyPasswordModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ModifyPasswordViewModel extends BaseViewModel {

    private SingleLiveEvent<ModifyPasswordModel> modifyPasswordModel = new SingleLiveEvent<>();

    public ModifyPasswordViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<ModifyPasswordModel> getModifyPasswordModel() {
        return modifyPasswordModel;
    }

    public void loadData(String verifyAccount, String newPassword) {
        HashMap<String, String> params = new HashMap<>();
        try {
            // Only the encrypted new password goes into the request map. If encryption throws, the
            // exception is printed and the request still goes out without a new_password entry.
            params.put("new_password", UserInfoManager.getInstance(application).RSAEncrypt(application, newPassword));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiServer.getInstance(application).getModifyPassword(params, new RequestCallback<Response<ModifyPasswordModel>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                // Gson writes the untyped Response to JSON and reads it back as
                // ModifyPasswordModel, turning the raw reply into the typed model.
                ModifyPasswordModel data = gson.fromJson(gson.toJson(response), ModifyPasswordModel.class);

                modifyPasswordModel.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                modifyPasswordModel.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }
        });
    }
}
