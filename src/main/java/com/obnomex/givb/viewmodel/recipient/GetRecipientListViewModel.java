/*
 * Fetches the user's recipient list and publishes it on recipientList. loadData calls
 * ApiServer.getRecipientList with an empty map. onStart raises the inherited isLoading flag. On
 * success, the reply is rebuilt as a RecipientList inside a try block. If parsing throws
 * JsonSyntaxException, the flag is cleared but nothing is posted. A server failure posts null.
 */
package com.obnomex.givb.viewmodel.recipient;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.recipientlist.RecipientList;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class GetRecipientListViewModel extends BaseViewModel {

    private SingleLiveEvent<RecipientList> recipientList =new SingleLiveEvent<>();

    public GetRecipientListViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<RecipientList> getRecipientList() {
        return recipientList;
    }

    public void loadData() {
        // Empty map: the request carries no filter or paging values.
        final HashMap<String, String> parameterValues = new HashMap<>();

        ApiServer.getInstance(application).getRecipientList( parameterValues , new RequestCallback<Response<RecipientList>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                // Wrapping the parse means malformed JSON ends the loading state instead of
                // propagating out of the callback.
                try
                {
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    // The untyped Response is serialized and read back as RecipientList.
                    RecipientList object = gson.fromJson(json, RecipientList.class);
                    recipientList.postValue(object);
                    isLoading.postValue(false);
                }
                catch (JsonSyntaxException e)
                {
                    // No value is posted on this path, so observers keep whatever list they last
                    // received.
                    isLoading.postValue(false);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Response error) {
                // Null, unlike the parse-error path, gives observers an explicit signal that
                // loading failed.
                recipientList.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
            }
        });
    }
}
