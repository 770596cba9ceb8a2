/*
 * Feeds a list of Collection items to an AdapterView, one row per item showing its name and a
 * drawable found by resource id. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.obnomex.givb.topup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.topup.model.Collection;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<Collection> mItem = new ArrayList<>();

    /**
     * Keeps the caller's list reference, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    public CollectionAdapter(Activity context, ArrayList<Collection> mItem) {
        this.context = context;
        this.mItem = mItem;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into 0, so no rows are shown
        // instead of a crash.
        try {
            return mItem.size();
        }catch (Exception e){

        }
        return 0;
    }

    @Override
    public Collection getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        Collection mItemModel = getItem(position);
        CollectionAdapter.ViewHolder viewHolder;

        if (rowView == null) {
            viewHolder = new CollectionAdapter.ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.bill_cell_collectionadapter, parent, false);

            // The logo id comes from the pasca.common.lib R class and the title id from the app's
            // R. Both must resolve to views in the inflated layout.
            viewHolder.ivLogo = (ImageView) rowView.findViewById(pasca.common.lib.R.id.ivLogo);
            viewHolder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);

            rowView.setTag(viewHolder);
        } else {
            viewHolder = (CollectionAdapter.ViewHolder) rowView.getTag();
        }
        viewHolder.tvTitle.setText(mItemModel.getName());
        // getImgResourceId must name an existing drawable, otherwise Resources throws
        // NotFoundException for this row.
        viewHolder.ivLogo.setImageDrawable(context.getResources().getDrawable(mItemModel.getImgResourceId()));
        return rowView;
    }

    public static class ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;

    }
}
