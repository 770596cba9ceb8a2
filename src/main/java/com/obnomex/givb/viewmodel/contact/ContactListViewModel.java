package com.obnomex.givb.viewmodel.contact;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.contact.ContactListModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

public class ContactListViewModel extends BaseViewModel {

    /**
     * Holds the latest contact list result. A null value means the request failed, so observers
     * must check for null before use.
     */
    private SingleLiveEvent<ContactListModel> ewalletBalance = new SingleLiveEvent<>();
    public ContactListViewModel(Application application) {
        super(application);
        this.application=application;
    }

    public SingleLiveEvent<ContactListModel> getContactListModel() {
        return ewalletBalance;
    }

    public void loadData(){
        ApiServer.getInstance(application).getContactListModel(new RequestCallback<Response<ContactListModel>>() {
            @Override
            public void onSuccess(Response msg) {
                Gson gson=new Gson();
                // The whole Response envelope, not only its result, is serialised and parsed again
                // so its fields map onto ContactListModel.
                ContactListModel eWalletBalanceDialogInfoModel=gson.fromJson(gson.toJson(msg),ContactListModel.class);
                ewalletBalance.postValue(eWalletBalanceDialogInfoModel);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response msg) {
                ewalletBalance.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                // isLoading is raised here and cleared by both onSuccess and onFailed.
                isLoading.postValue(true);
            }

            @Override
            public void onError(String t) {
                ewalletBalance.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
