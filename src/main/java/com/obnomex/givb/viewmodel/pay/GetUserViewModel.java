/*
 * Looks up a user by account ID and publishes the result as a GetUser through user, or null if the
 * request fails or errors. On success the Response is serialized to JSON with Gson and read back
 * as GetUser, so fields with matching names carry across. isLoading is set true when the request
 * starts and false after every posted outcome, errors included.
 */
package com.obnomex.givb.viewmodel.pay;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class GetUserViewModel extends BaseViewModel {
    private static final int RESPONSE_SUCCESS = 0;
    private SingleLiveEvent<GetUser> user = new SingleLiveEvent<>();

    public GetUserViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<GetUser> getUser() {
        return user;
    }

    public void loadData(String accountID) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accountID", accountID);

        ApiServer.getInstance(application).getUser(params, new RequestCallback<Response<GetUser>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response);
                GetUser model = gson.fromJson(json, GetUser.class);
                user.postValue(model);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onFailed(Response errorResponse) {
                user.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(final String errorMessage) {
                // Errors post null just as failures do, so observers have a single null case to
                // handle and the loading state is cleared either way.
                user.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
