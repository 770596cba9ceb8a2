/*
 * Submits the user's profile details and document images in one request and reports the server's
 * answer. loadData copies 21 string arguments into a parameter map under keys spelled the same as
 * the argument names. It then calls ApiServer.getSetUpProfile. onStart raises the inherited
 * isLoading flag, and the flag is cleared after success, failure or error. Success posts the
 * parsed SetUpProfileModel, while a failure or error posts null.
 */
package com.obnomex.givb.viewmodel.profile;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.profile.SetUpProfileModel;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

public class SetUpProfileViewModel extends BaseViewModel {

    /**
     * Null after a call means the submission failed or errored; otherwise it holds the parsed
     * reply.
     */
    private SingleLiveEvent<SetUpProfileModel> setUpProfileModel =new SingleLiveEvent<>();

    public SetUpProfileViewModel(Application application) {
        super(application);
        this.application =application;
    }

    public SingleLiveEvent<SetUpProfileModel> getSetUpProfileModel() {
        return setUpProfileModel;
    }

    /**
     * All values arrive as strings, including counts and dates such as number_of_children and
     * birthday. Any formatting they need must happen before this call, because loadData passes
     * them on unchanged.
     */
    public void loadData(String name, String identity_no, String gender, String dialing_code, String mobile_number,
                         String birthday, String birth_place, String residential_address, String village, String district,
                         String sub_district, String province, String last_education, String housing_ownership,  String years_stay_residing,
                         String marital_status, String number_of_children, String id_card_front, String id_card_back,
                         String family_card_front,String family_card_back) {

        // HashMap keeps no insertion order and accepts null values, so the order of the puts below
        // does not matter and a null argument is still stored under its key.
        final HashMap<String, String> parameterValues = new HashMap<>();
        parameterValues.put("name",name);
        parameterValues.put("identity_no",identity_no);
        parameterValues.put("gender", gender);
        parameterValues.put("dialing_code", dialing_code);
        parameterValues.put("mobile_number", mobile_number);
        parameterValues.put("birthday", birthday);
        parameterValues.put("birth_place", birth_place);
        parameterValues.put("residential_address", residential_address);
        parameterValues.put("village", village);
        parameterValues.put("district", district);
        parameterValues.put("sub_district", sub_district);
        parameterValues.put("province", province);
        parameterValues.put("last_education", last_education);
        parameterValues.put("housing_ownership", housing_ownership);
        parameterValues.put("years_stay_residing", years_stay_residing);
        parameterValues.put("marital_status", marital_status);
        parameterValues.put("number_of_children", number_of_children);
        // The four document fields (id_card_front, id_card_back, family_card_front,
        // family_card_back) take strings supplied by the caller, for example values obtained from
        // an earlier upload.
        parameterValues.put("id_card_front", id_card_front);
        parameterValues.put("id_card_back", id_card_back);
        parameterValues.put("family_card_front", family_card_front);
        parameterValues.put("family_card_back", family_card_back);

        // The whole map goes in one request, so a failure posts a single null for the entire
        // submission rather than per field.
        ApiServer.getInstance(application).getSetUpProfile( parameterValues , new RequestCallback<Response<SetUpProfileModel>>() {
            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }

            @Override
            public void onSuccess(Response result) {
                Gson gson = new Gson();
                String json = gson.toJson(result);
                // The untyped Response is rebuilt as SetUpProfileModel through a JSON round trip.
                SetUpProfileModel object = gson.fromJson(json, SetUpProfileModel.class);
                setUpProfileModel.postValue(object);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response error) {
                // The same null is posted by onError below, so observers cannot tell a server
                // failure from a transport error.
                setUpProfileModel.postValue(null);
                isLoading.postValue(false);
            }



            @Override
            public void onError(String msg) {
                setUpProfileModel.postValue(null);
                isLoading.postValue(false);
            }
        });
    }
}
