package com.obnomex.givb.viewmodel.contact;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.contact.ContactUploadModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class ContactUploadViewModel extends BaseViewModel {

    private SingleLiveEvent<ContactUploadModel> ewalletBalance = new SingleLiveEvent<>();
    public ContactUploadViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<ContactUploadModel> getContactUploadModel() {
        return ewalletBalance;
    }

    /**
     * contactsData is sent unchanged as the single "contact_list_data" form field, so the caller
     * must already have serialised the contacts.
     */
    public void loadData(String contactsData){
        HashMap<String,String> map=new HashMap<>();
        map.put("contact_list_data",contactsData);

        ApiServer.getInstance(application).getContactUploadModel(map,new RequestCallback<Response<ContactUploadModel>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // Converts the whole Response envelope, not only its result, into
                // ContactUploadModel by serialising it and parsing it again.
                ContactUploadModel contactUploadModel=gson.fromJson(gson.toJson(msg),ContactUploadModel.class);
                ewalletBalance.postValue(contactUploadModel);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response msg) {
                // Failure is signalled by posting null, so observers must handle a null value.
                ewalletBalance.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onError(String t) {
            }
        });
    }
}
