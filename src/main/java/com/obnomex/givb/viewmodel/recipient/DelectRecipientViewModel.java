/*
 * Asks the server to deactivate one recipient by id and publishes the reply. loadData sends the id
 * under "recipient_id" to ApiServer.postDeactivateRecipient. onStart raises the inherited
 * isLoading flag. A successful reply is rebuilt as a DelectRecipient, posted on delectRecipient,
 * and clears the flag. A failure posts null and also clears the flag.
 */
package com.obnomex.givb.viewmodel.recipient;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.recipientlist.DelectRecipient;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class DelectRecipientViewModel extends BaseViewModel {

    /**
     * Holds the parsed reply after a successful request, or null after a failed one.
     */
    private SingleLiveEvent<DelectRecipient> delectRecipient =new SingleLiveEvent<>();

    public DelectRecipientViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<DelectRecipient> getDelectRecipient() {
        return delectRecipient;
    }

    public void loadData(String id) {
        final HashMap<String, String> parameterValues = new HashMap<>();
        // The id is passed unchanged; a fresh map per call keeps earlier ids out of later
        // requests.
        parameterValues.put("recipient_id", id);

        ApiServer.getInstance(application).postDeactivateRecipient( parameterValues , new RequestCallback<Response<DelectRecipient>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                // The JSON round trip turns the untyped Response into DelectRecipient; only fields
                // whose names match the model are kept.
                DelectRecipient object = gson.fromJson(json, DelectRecipient.class);
                delectRecipient.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // Null marks a failed deactivation. The flag is cleared afterwards, so the loading
                // state ends with the result already posted.
                delectRecipient.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
            }
        });
    }
}
