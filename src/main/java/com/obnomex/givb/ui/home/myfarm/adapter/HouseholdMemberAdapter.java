package com.obnomex.givb.ui.home.myfarm.adapter;

import androidx.fragment.app.FragmentActivity;

import com.obnomex.givb.model.farm.HouseholdListModel;

import java.util.List;

public class HouseholdMemberAdapter extends NameListAdapter<HouseholdListModel.ResultBean> {

    public HouseholdMemberAdapter(FragmentActivity activity, List<HouseholdListModel.ResultBean> members) {
        super(members);
    }

    @Override
    CharSequence name(HouseholdListModel.ResultBean member) {
        return member.getName() + " (" + member.getRelationship() + ")";
    }
}
