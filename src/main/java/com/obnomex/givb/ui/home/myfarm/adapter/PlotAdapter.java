package com.obnomex.givb.ui.home.myfarm.adapter;

import androidx.fragment.app.FragmentActivity;

import com.obnomex.givb.model.farm.PlotListModel;

import java.util.List;

public class PlotAdapter extends NameListAdapter<PlotListModel.ResultBean> {

    public PlotAdapter(FragmentActivity activity, List<PlotListModel.ResultBean> plots) {
        super(plots);
    }

    @Override
    CharSequence name(PlotListModel.ResultBean plot) {
        return plot.getPlot_name();
    }
}
