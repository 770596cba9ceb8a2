/*
 * Feeds a list of ServiceProvider items to an Android list or autocomplete view, inflating one row
 * layout for each new row and binding each row's name and logo. getView asks getItemViewType for
 * the item's type, and that type picks either a plain image load or a rounded one. A ViewHolder
 * stored as the row's tag keeps the views it looked up, so recycled rows skip findViewById. The
 * Filter from getFilter turns a picked item into its name and redraws rows from the same list the
 * adapter was given.
 */
package com.obnomex.givb.billpayment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.ServiceProvider;
import com.obnomex.givb.helper.Helper;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class ServiceProviderAdapter extends BaseAdapter implements Filterable {

    /**
     * Used both to reach the layout inflater service and as the context for image loading.
     */
    private Activity context;
    /**
     * Assigned directly rather than copied, so changes the caller makes to this list appear once
     * notifyDataSetChanged runs.
     */
    private ArrayList<ServiceProvider> serviceProvider;

    /**
     * Matched against ServiceProvider.getType() to decide how a row's logo is loaded.
     */
    public static final int TYPE_SERVICE_PROVIDER = 0;
    public static final int TYPE_POPUP = 1;


    public ServiceProviderAdapter(Activity context, ArrayList<ServiceProvider> serviceProvider) {
        super();
        this.context = context;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw; the catch turns that into zero rows.
        try {
            return serviceProvider.size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public ServiceProvider getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
        return serviceProvider.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getType() == TYPE_SERVICE_PROVIDER) {
            return TYPE_SERVICE_PROVIDER;
        } else if (getItem(position).getType() == TYPE_POPUP) {
            return TYPE_POPUP;
        } else {
            return position;

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // getViewTypeCount is not overridden, so BaseAdapter reports a single view type and a
            // recycled row may come back for any position. Both branches inflate the same layout
            // and fill the same holder fields, so a reused view fits either type.
            if (getItemViewType(position) == TYPE_SERVICE_PROVIDER) {
                convertView = vi.inflate(R.layout.bill_cell_serviceprovideradapter, parent, false);
                holder.tvText = (TextView) convertView.findViewById(R.id.tvText);
                holder.ivLogo = (ImageView) convertView.findViewById(pasca.common.lib.R.id.ivLogo);
                // Storing the holder as the tag lets the else branch below get back the views of a
                // recycled row.
                convertView.setTag(holder);
            } else {
                convertView = vi.inflate(R.layout.bill_cell_serviceprovideradapter, parent, false);
                holder.tvText = (TextView) convertView.findViewById(R.id.tvText);
                holder.ivLogo = (ImageView) convertView.findViewById(pasca.common.lib.R.id.ivLogo);
                convertView.setTag(holder);
            }

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            if (getItemViewType(position) == TYPE_SERVICE_PROVIDER) {
                holder.tvText.setText(serviceProvider.get(position).getName());

                try {
                    if (!Helper.isEmpty(serviceProvider.get(position).getImgurl())) {
                        BaseUIHelper.loadImage(context, serviceProvider.get(position).getImgurl(), holder.ivLogo);
                    } else {
                        // Clearing the drawable keeps a recycled row from showing the previous
                        // item's logo.
                        holder.ivLogo.setImageDrawable(null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (getItemViewType(position) == TYPE_POPUP) {
                holder.tvText.setText(serviceProvider.get(position).getName());
                try {
                    if (!Helper.isEmpty(serviceProvider.get(position).getImgurl())) {
                        // Popup rows get a rounded logo; the extra drawable resource is handed on
                        // to BaseUIHelper.loadImageRounded.
                        BaseUIHelper.loadImageRounded(context, serviceProvider.get(position).getImgurl(), holder.ivLogo, pasca.common.lib.R.drawable.slide_icn_flag);
                    } else {
                        holder.ivLogo.setImageDrawable(null);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * performFiltering runs off the UI thread and publishResults runs on it. Here the results are
     * left empty and publishing only calls notifyDataSetChanged, so the rows still come from
     * serviceProvider unchanged.
     */
    private Filter mFilter = new Filter() {
        // An autocomplete view calls this to put the chosen item's text into its field; the cast
        // assumes every result value is a ServiceProvider.
        public String convertResultToString(Object resultValue) {
            //Output for autocomplite
            return ((ServiceProvider) resultValue).getName();
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Holds the two views found once for each inflated row; its package-private fields are read
     * inside getView.
     */
    public static class ViewHolder {
        TextView tvText;
        ImageView ivLogo;
    }
}
