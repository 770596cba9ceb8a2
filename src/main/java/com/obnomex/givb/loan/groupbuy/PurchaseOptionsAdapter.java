/*
 * Adapter for a list of delivery options, where each row shows the option's name, its per-item fee
 * and its average delivery time, with a tick on the chosen row. The rows come from the
 * DeliveryModeList passed to the constructor, and fees are formatted with the country currency
 * given alongside it. posSelected, read and written by the caller, decides which row shows the
 * tick.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.deliverymode.DeliveryModeList;
import com.obnomex.givb.loan.model.deliverymode.Result;

import java.util.ArrayList;

public class PurchaseOptionsAdapter extends BaseAdapter {

    private Activity context;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * -1 means no row is chosen; any other value ticks the row at that position.
     */
    private int posSelected = -1;
    private ArrayList<com.obnomex.givb.loan.model.deliverymode.Result> filterList;

    public int getPosSelected() {
        return posSelected;
    }

    public void setPosSelected(int posSelected) {
        this.posSelected = posSelected;
    }

    public PurchaseOptionsAdapter(Activity context, DeliveryModeList filterList,
            com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {

        this.context = context;
        // The list is taken from filterList.getResult() once, and getCount and getItem read it
        // directly.
        this.filterList = filterList.getResult();
        this.thisCountryCurrency = thisCountryCurrency;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public com.obnomex.givb.loan.model.deliverymode.Result getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        final com.obnomex.givb.loan.model.deliverymode.Result filterObj = getItem(position);

        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.givb_cell_purchaseoptionsadapter, parent, false);

            holder.tvDeliveryOption = convertView.findViewById(R.id.tvDeliveryOption);
            holder.tvDeliveryFee = convertView.findViewById(R.id.tvDeliveryFee);
            holder.tvInfo = convertView.findViewById(R.id.tvInfo);
            holder.ivTick = convertView.findViewById(R.id.ivTick);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            holder.tvDeliveryOption.setText(filterObj.getName());
            // The tick is set on every bind, because a recycled row may still show the tick of an
            // earlier position. Example: with posSelected 2, row 2 is VISIBLE and every other row
            // INVISIBLE, which still reserves the tick's space.
            if (posSelected != -1) {
                if (position == posSelected) {
                    holder.ivTick.setVisibility(View.VISIBLE);
                } else {
                    holder.ivTick.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivTick.setVisibility(View.INVISIBLE);
            }

            // A fee of "0" or below shows FREE. A null or non-numeric fee throws into the catch,
            // which clears the fee text and still shows this row's delivery time.
            if (Double.parseDouble(filterObj.getFeePerItem()) <= 0) {
                holder.tvDeliveryFee.setText(pasca.common.lib.R.string.FREE_);
                holder.tvInfo.setText(filterObj.getAvgDeliveryTime());
            } else {
                // A positive fee such as "2.5" is formatted with the country's language, country
                // and currency codes and wrapped as "(+...)".
                holder.tvDeliveryFee.setText("(+" + Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(filterObj.getFeePerItem())) + ")");

                holder.tvInfo.setText(filterObj.getAvgDeliveryTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the fee text stops a recycled row from showing the fee of another option.
            holder.tvDeliveryFee.setText("");
            holder.tvInfo.setText(filterObj.getAvgDeliveryTime());
        }

        return convertView;
    }

    public static class ViewHolder {
        TextView tvDeliveryOption, tvDeliveryFee, tvInfo;
        ImageView ivTick;
    }
}
