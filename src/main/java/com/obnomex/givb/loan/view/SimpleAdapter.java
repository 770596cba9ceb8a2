package com.obnomex.givb.loan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.SimpleData;

import java.util.ArrayList;

/**
 * Drop-down adapter of SimpleData choices showing their names. Its filter narrows the list to the
 * names containing the typed text only once setFilterable(true) was called.
 */
public class SimpleAdapter extends BaseAdapter implements Filterable {
    private final Activity context;
    private final ArrayList<SimpleData> originalList;
    private ArrayList<SimpleData> list;
    private boolean leftAligned;
    private boolean filterable;

    public SimpleAdapter(Activity context, ArrayList<SimpleData> list) {
        this.context = context;
        this.originalList = list;
        this.list = list;
    }

    public void leftAligned(boolean leftAligned) {
        this.leftAligned = leftAligned;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SimpleData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.givb_cell_genericddadapter, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tvLeftSide);
        tv.setGravity(leftAligned ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        tv.setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((SimpleData) resultValue).getName();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<SimpleData> found = new ArrayList<>();
                for (SimpleData d : originalList) {
                    if (!filterable || constraint == null || (d.getName() != null
                            && d.getName().toLowerCase().contains(constraint.toString().toLowerCase())))
                        found.add(d);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                list = (ArrayList<SimpleData>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
