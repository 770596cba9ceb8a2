/*
 * Adapts a list of strings into drop-down menu rows, each holding a single TextView with one
 * string. getItemList exposes the backing list, so callers can map a chosen position back to its
 * text.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;

import java.util.ArrayList;
import java.util.List;

public class MenuDropDownAdapter extends BaseAdapter {

    private Activity context;
    private List<String> itemList = new ArrayList<>();

    public MenuDropDownAdapter(Activity con, ArrayList<String> items) {
        this.context = con;
        // Stored as given; a null list makes getCount log the exception and report 0.
        this.itemList = items;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public static class ViewHolder {
        TextView tv;
    }

    @Override
    public int getCount() {

        try {
            return itemList.size();
        } catch (Exception ex) {
            Helper.logException(context, ex);
            return 0;
        }
    }

    @Override
    public String getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String listItem = getItem(position);

        ViewHolder holder = new ViewHolder();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, so convertView is never reused and the holder
        // only serves as the row's tag.
        convertView = inflater.inflate(R.layout.loan_cell_menudropdown, parent, false);

        holder.tv = (TextView) convertView.findViewById(R.id.tv);

        convertView.setTag(holder);

        try {
            holder.tv.setText(listItem);
        } catch (Exception ex) {
            Helper.logException(context, ex);
        }

        return convertView;
    }
}
