/*
 * Lists LoanService items as rows of a name plus either a hint text or a status icon, depending on
 * whether the item is completed. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.obnomex.givb.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.loan.LoanService;

import java.util.ArrayList;

public class LoanItemCompleteNotAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LoanService> list;

    public LoanItemCompleteNotAdapter(Context context, ArrayList<LoanService> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list throws here and is reported as zero rows.
        try {
            return list.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public LoanService getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {


        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            LayoutInflater li = LayoutInflater.from(context);
            v = li.inflate(R.layout.loan_item_complete_not, parent, false);

            holder.ivStatus = v.findViewById(R.id.ivStatus);
            holder.tvHint = v.findViewById(R.id.tvHint);
            holder.tvName = v.findViewById(R.id.tvName);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        LoanService item = list.get(position);
        holder.tvName.setText(item.getName());
        // getNameColor is treated as a color resource id and resolved against the context's
        // resources.
        holder.tvName.setTextColor(context.getResources().getColor(item.getNameColor()));

        // Incomplete items show their info as the hint and drop the icon. Completed items clear
        // the hint and show the icon, with its selected state taken from isChecked.
        if (!item.isCompleted()) {
            holder.tvHint.setText(item.getInfo());
            holder.ivStatus.setVisibility(View.GONE);
        } else {
            holder.tvHint.setText("");
            holder.ivStatus.setVisibility(View.VISIBLE);
            holder.ivStatus.setSelected(item.isChecked());
        }


        return v;
    }

    public static class ViewHolder {
        ImageView ivStatus;
        TextView tvHint;
        TextView tvName;
    }

}
