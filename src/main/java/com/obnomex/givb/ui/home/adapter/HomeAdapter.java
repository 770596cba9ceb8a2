/*
 * Feeds a list of HomeTop items to an AdapterView as one inflated cell per item. Each cell shows
 * the item's name and its drawable resource. Cells are recycled through a ViewHolder stored as the
 * view's tag. When the grid-center flag is set, newly inflated cells are stretched to the full
 * width of their column.
 */
package com.obnomex.givb.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnomex.cambodia.R;
import com.obnomex.givb.model.home.HomeTop;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it appear on the next getView or
     * refresh.
     */
    private ArrayList<HomeTop> mItem;
    private Activity context;
    /**
     * Read only when a row is first inflated. It must be set before the view asks for rows,
     * because rows already created keep their width.
     */
    private boolean isGridViewCenter;

    public HomeAdapter(Activity context, ArrayList<HomeTop> mItem) {
        super();
        this.mItem = new ArrayList<HomeTop>();
        this.context = context;
        this.mItem = mItem;

    }

    public void setGridViewCenter(boolean isGridViewCenter) {
        this.isGridViewCenter = isGridViewCenter;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into zero rows instead of a
        // crash.
        try {
            return mItem.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public HomeTop getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeTop item = getItem(position);
        ViewHolder holder;
        // A null convertView means no row is available for reuse. A new row is inflated and its
        // child views are looked up once and stored in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.slide_cell_homeadapter,
                    parent, false);
            holder.ivLogo = convertView.findViewById(pasca.common.lib.R.id.ivLogo);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            if(isGridViewCenter){
                // The params are non-null here because inflate was given the parent, even though
                // it was not attached.
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                convertView.setLayoutParams(layoutParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the name or drawable lookup throws, the error is swallowed. The row is cleared first,
        // so a recycled row does not keep the text and icon of the item it showed before.
        holder.tvTitle.setText(null);
        holder.ivLogo.setImageDrawable(null);
        try {
            holder.tvTitle.setText(item.getName());
            holder.ivLogo.setImageDrawable(ContextCompat.getDrawable(context, item.getImgResourceId()));
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
    }


}
