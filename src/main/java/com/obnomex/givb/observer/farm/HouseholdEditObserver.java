package com.obnomex.givb.observer.farm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.obnomex.givb.model.farm.HouseholdEditModel;
import com.obnomex.givb.viewmodel.farm.HouseholdEditViewModel;

public class HouseholdEditObserver extends FarmObserver<HouseholdEditViewModel> {

    public HouseholdEditObserver(HouseholdEditViewModel viewModel, Lifecycle lifecycle, Observer<Boolean> obsOAuthExpired, Observer<Boolean> obsNoInternet,
            Observer<Boolean> obsOutdatedVersion, ThisInterface thisInterface) {
        super(viewModel, lifecycle, obsOAuthExpired, obsNoInternet, obsOutdatedVersion, thisInterface);
        observe(viewModel.householdEdit, model -> {
            if (model != null) thisInterface.onShowSuccessResponse(model);
            else thisInterface.onShowFailResponse();
        });
    }

    public void callAPIHouseholdEdit(String id, String name, String relationship, String gender, String date_of_birth, String identity_no,
                                     String employed, String studying, String mobile_number, String monthly_income, String dialing_code) {
        viewModel.loadData(id, name, relationship, gender, date_of_birth, identity_no, employed, studying, mobile_number, monthly_income,
                dialing_code);
    }

    public interface ThisInterface extends FarmView {
        void onShowFailResponse();

        void onShowSuccessResponse(HouseholdEditModel model);
    }
}
