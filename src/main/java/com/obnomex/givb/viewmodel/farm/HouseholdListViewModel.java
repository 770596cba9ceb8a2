package com.obnomex.givb.viewmodel.farm;

import android.app.Application;

import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.model.farm.HouseholdListModel;

public class HouseholdListViewModel extends FarmViewModel {

    public final SingleLiveEvent<HouseholdListModel> householdList = new SingleLiveEvent<>();

    public HouseholdListViewModel(Application application) {
        super(application);
    }

    public void loadData() {
        ApiServer.getInstance(application).getHouseholdList(callback(householdList, HouseholdListModel.class));
    }
}
