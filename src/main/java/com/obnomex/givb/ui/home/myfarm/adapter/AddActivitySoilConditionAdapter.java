package com.obnomex.givb.ui.home.myfarm.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obnomex.givb.model.farm.AddActivitySoilConditionInfoBean;

import java.util.List;

/**
 * The soil condition options; a ticked one shows selected.
 */
public class AddActivitySoilConditionAdapter extends NameListAdapter<AddActivitySoilConditionInfoBean> {

    public AddActivitySoilConditionAdapter(FragmentActivity activity, List<AddActivitySoilConditionInfoBean> options) {
        super(options);
    }

    @Override
    CharSequence name(AddActivitySoilConditionInfoBean option) {
        return option.getValue();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setSelected(items.get(position).isCheck());
    }
}
