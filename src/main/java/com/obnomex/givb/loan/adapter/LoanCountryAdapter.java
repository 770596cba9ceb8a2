/*
 * Shows country currency entries as rows with a flag image and a label. The label has a short form
 * with just the currency code, or a long form with the country name and code. setShortVersion
 * switches between them; the form starts short and applies to rows bound afterwards.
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
import com.obnomex.givb.loan.model.loan.LoanCountryCurrenyList;

import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;

public class LoanCountryAdapter extends BaseAdapter {

    private List<LoanCountryCurrenyList.ResultBean> LoancountryList;
    private boolean isShortVersion = true;
    private Context context;

    public LoanCountryAdapter(Context context, List<LoanCountryCurrenyList.ResultBean> itemsParam) {
        this.context = context;
        LoancountryList = itemsParam;
    }

    public void setShortVersion(boolean value) {
        isShortVersion = value;
    }

    @Override
    public int getCount() {
        return LoancountryList.size();
    }

    @Override
    public LoanCountryCurrenyList.ResultBean getItem(int i) {
        return LoancountryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LoanCountryCurrenyList.ResultBean item = getItem(position);

        String image = null;

        // The flag URL is read up front. If the country info is missing, the exception is printed
        // and a null URL is passed to loadImage.
        if (item != null) {
            try {
                image = item.getCountry_info().getFlag_image_url();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.loan_row_country_currency, viewGroup, false);
            holder = new ViewHolder();
            holder.mNameView = convertView.findViewById(R.id.country_name);
            holder.mImageView = convertView.findViewById(pasca.common.lib.R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isShortVersion) {
            holder.mNameView.setText(item.getCurrency_code().toUpperCase());
        } else {
            // In the long form, country name "france" and code "fr" give "France (FR)". If the
            // country info is missing or the name is empty, the lookup or capitalize throws and
            // the row falls back to the upper-cased currency code in parentheses.
            try {
                holder.mNameView.setText(capitalize(item.getCountry_info().getName()) + " (" + item.getCode().toUpperCase() + ")");
            } catch (Exception e) {
                holder.mNameView.setText("(" + item.getCurrency_code().toUpperCase() + ")");
            }
        }

        BaseUIHelper.loadImage(context, image, holder.mImageView);

        return convertView;
    }

    private class ViewHolder {
        private TextView mNameView;
        private ImageView mImageView;
    }

    /**
     * Upper-cases only the first character and leaves the rest as it is. An empty string throws
     * StringIndexOutOfBoundsException.
     */
    private String capitalize(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
