/*
 * Lists country and currency entries, each with a flag image loaded from a URL taken through a
 * chain of getters on the entry. In short mode a row shows only the uppercased currency code. In
 * long mode it shows the capitalized country name followed by the code in brackets. The adapter is
 * Filterable, but its filter returns empty results and only calls notifyDataSetChanged, so the
 * list contents stay the same.
 */
package com.obnomex.givb.loan.remittance_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.loan.model.countrycurrency.Result;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class CountryCurrencyAdapter extends BaseAdapter implements Filterable {

    private ArrayList<Result> countryCurrencyList;
    private Context context;
    /**
     * Short mode is the default, so callers must call setShortVersion(false) to get the country
     * names.
     */
    private boolean isShortVersion = true;

    public CountryCurrencyAdapter(Context context, ArrayList<Result> countryCurrencyList) {
        this.context = context;
        this.countryCurrencyList = countryCurrencyList;
    }

    public void setShortVersion(boolean isShortVersion) {
        this.isShortVersion = isShortVersion;
    }

    @Override
    public int getCount() {
        return countryCurrencyList.size();
    }

    @Override
    public Result getItem(int position) {
        return countryCurrencyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Result countryCurrency = getItem(position);
        String imgUrl = null;
        // Any exception along the getter chain is printed and leaves imgUrl null, which is then
        // passed to loadImage as is.
        if(countryCurrency!=null){
            try {
                imgUrl = countryCurrency.getFlagImageUrl().getUrl().getS();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.loan_row_country_currency, parent, false);

            holder = new ViewHolder();
            holder.mNameView = (TextView) convertView.findViewById(R.id.country_name);
            holder.mImageView = (ImageView) convertView.findViewById(pasca.common.lib.R.id.image);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(isShortVersion){
            holder.mNameView.setText(countryCurrency.getCurrencyCode().toUpperCase());
        }else{
            // For name "japan" and code "jpy" this gives "Japan (JPY)". If the name is null or
            // empty, capitalize throws and the row falls back to "(JPY)".
            try {
                holder.mNameView.setText(capitalize(countryCurrency.getCountryName()) + " (" + countryCurrency.getCurrencyCode().toUpperCase() + ")");
            }catch (Exception e){
                holder.mNameView.setText("(" + countryCurrency.getCurrencyCode().toUpperCase() + ")");
            }
        }
        BaseUIHelper.loadImage(context, imgUrl, holder.mImageView);
        return convertView;
    }
    /**
     * Uppercases only the first character and leaves the rest unchanged, so "viet nam" becomes
     * "Viet nam". It throws on an empty or null string, and the caller catches that.
     */
    private String capitalize(String str)
    {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
    private class ViewHolder{

        public LinearLayout LLRoot;
        public TextView mNameView;
        public ImageView mImageView;
    }

    /**
     * convertResultToString casts the value to the bank attribute Value type, and any other type
     * yields an empty string. performFiltering returns FilterResults with no values set, and
     * publishResults only refreshes the unchanged list.
     */
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            try {
                Value value = ((Value) resultValue);
                return value.getValue();
            }catch (Exception e){
                return "";
            }
        }
        @Override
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
}
