/*
 * Sends a recipient to the server to be added and publishes the reply. loadData turns a Recipient
 * into request parameters: id when it is present, then recipient_type, mobile_number and
 * dialing_code, photo_image_url when an avatar is set, and alias. It then calls
 * ApiServer.postAddRecipientLocal. The inherited isLoading flag is set at start and cleared after
 * each outcome. Success posts the parsed AddRecipient, and a failure or error posts null.
 */
package com.obnomex.givb.viewmodel.recipient;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.recipientlist.AddRecipient;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class AddRecipientViewModel extends BaseViewModel {

    private SingleLiveEvent<AddRecipient> addRecipient =new SingleLiveEvent<>();

    public AddRecipientViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<AddRecipient> getAddRecipient() {
        return addRecipient;
    }

    public void loadData(Recipient recipient) {

        final HashMap<String, String> parameterValues = new HashMap<>();

        // id is sent only when it is non-empty, so a recipient without an id goes out with no "id"
        // key at all.
        if (recipient != null && !Helper.isEmpty(recipient.getId())) {
            parameterValues.put("id", recipient.getId());
        }
        // The type maps to recipient_type by exact, case-sensitive match: "non_kyc" and "kyc" pass
        // through, and any other value becomes "non_member". For example, "KYC" or "member" both
        // yield "non_member".
        if (recipient.getType() != null)
        {
            String type = recipient.getType();
            if (type.equals("non_kyc"))
            {
                parameterValues.put("recipient_type", "non_kyc");
            }
            else if (type.equals("kyc"))
            {
                parameterValues.put("recipient_type", "kyc");
            }
            else
            {
                parameterValues.put("recipient_type", "non_member");
            }
            parameterValues.put("mobile_number", recipient.getMobile_number());
            parameterValues.put("dialing_code", recipient.getDialing_code());
        }
        else
        {
            // A null type gives the same result as an unknown one: "non_member". The phone fields
            // are sent in both branches.
            parameterValues.put("mobile_number", recipient.getMobile_number());
            parameterValues.put("dialing_code", recipient.getDialing_code());
            parameterValues.put("recipient_type", "non_member");
        }
        // Any exception raised while reading or checking the avatar is swallowed, and the request
        // then goes out without photo_image_url.
        try
        {
            if (!Helper.isEmpty(recipient.getAvatar()))
            {
                parameterValues.put("photo_image_url", recipient.getAvatar());
            }
        }
        catch (Exception e)
        {

        }
        // alias is always put, even when null, because HashMap stores null values.
        parameterValues.put("alias", recipient.getAlias());

        ApiServer.getInstance(application).postAddRecipientLocal( parameterValues , new RequestCallback<Response<AddRecipient>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                // The raw Response is converted to AddRecipient by serializing it to JSON and
                // parsing it back.
                AddRecipient object = gson.fromJson(json, AddRecipient.class);
                addRecipient.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // Null tells observers the recipient was not added.
                addRecipient.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                addRecipient.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
