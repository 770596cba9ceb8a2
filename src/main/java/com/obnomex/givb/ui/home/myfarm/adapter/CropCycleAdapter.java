package com.obnomex.givb.ui.home.myfarm.adapter;

import androidx.fragment.app.FragmentActivity;

import com.apps.givb_lib.utils.DateUtils;
import com.obnomex.givb.model.farm.CropCycleInfoModel;

import java.util.List;

public class CropCycleAdapter extends NameListAdapter<CropCycleInfoModel.ResultInfo.ResultBean> {

    public CropCycleAdapter(FragmentActivity activity, List<CropCycleInfoModel.ResultInfo.ResultBean> cycles) {
        super(cycles);
    }

    @Override
    CharSequence name(CropCycleInfoModel.ResultInfo.ResultBean cycle) {
        return cycle.getCrop_type_value() + " " + DateUtils.utc2Local(cycle.getInitial_planting_date());
    }
}
