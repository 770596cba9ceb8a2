/*
 * Requests the client model from the API with a fixed app id and version string. The onError and
 * onFailed paths post null to the getClientModel event, and the onSuccess override posts nothing.
 * No path changes isLoading.
 */
package com.obnomex.givb.viewmodel.client;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.client.ClientModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ClientViewModel extends BaseViewModel {

    /**
     * The field has the same name as its getter method; Java keeps field and method names apart,
     * so both resolve.
     */
    private SingleLiveEvent<ClientModel> getClientModel = new SingleLiveEvent<>();

    public SingleLiveEvent<ClientModel> getClientModel() {
        return getClientModel;
    }

    public ClientViewModel(Application applicationContext) {
        super(applicationContext);
        this.application = applicationContext;
    }

    public void loadData() {

        HashMap<String, String> params = new HashMap<>();
        // Both values are fixed literals, not parameters, so every call sends the same app_id and
        // version.
        String clientKey = "YOUR_APP_ID";
        String versionName = "1.7.2";
        params.put("app_id", clientKey);
        params.put("version", versionName);

        ApiServer.getInstance(application).getClientModel(params, new RequestCallback<ClientModel>(){
            @Override
            public void onError(String error) {
                // Only the value is reset here; loading state is not touched in this class.
                getClientModel.postValue(null);
            }

            @Override
            public void onSuccess(Response response) {
            }

            @Override
            public void onFailed(Response response) {
                getClientModel.postValue(null);
            }
        });
    }

}
