package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.HouseholdAddModel;

public class HouseholdAddViewModel extends FarmViewModel {

    public final SingleLiveEvent<HouseholdAddModel> householdAdd = new SingleLiveEvent<>();

    public HouseholdAddViewModel(Application application) {
        super(application);
    }

    public void loadData(String name, String relationship, String gender, String date_of_birth, String identity_no, String employed,
                         String studying, String mobile_number, String monthly_income, String dialing_code) {
        ApiServer.getInstance(application).getHouseholdAdd(params("name", name, "relationship", relationship, "gender", gender,
                "date_of_birth", date_of_birth, "identity_no", identity_no, "employed", employed, "studying", studying,
                "mobile_number", mobile_number, "monthly_income", monthly_income, "dialing_code", dialing_code), callback(householdAdd, HouseholdAddModel.class));
    }
}
