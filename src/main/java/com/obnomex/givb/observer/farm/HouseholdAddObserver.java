package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.HouseholdAddModel;
import com.obnomex.givb.viewmodel.farm.HouseholdAddViewModel;

public class HouseholdAddObserver extends FarmObserver<HouseholdAddViewModel> {

    public HouseholdAddObserver(HouseholdAddViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.householdAdd, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIHouseholdAdd(String name, String relationship, String gender, String date_of_birth, String identity_no,
                                    String employed, String studying, String mobile_number, String monthly_income, String dialing_code) {
        viewModel.loadData(name, relationship, gender, date_of_birth, identity_no, employed, studying, mobile_number, monthly_income,
                dialing_code);
    }

    public interface ThisInterface extends FarmView {
        void onShowFailResponse();

        void onShowSuccessResponse(HouseholdAddModel model);
    }
}
