/*
 * Backs a list or dropdown with the currency codes held in a CountryCurrency's result list, one
 * TextView row per Result. getCount and getItem swallow any exception and fall back to 0 or null,
 * so a missing currency or result list shows as an empty list. Rows are inflated once and then
 * reused through a ViewHolder kept in each row's tag. The filter turns a chosen Result into its
 * currency code text and redraws on publish without narrowing the list.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;

public class CurrencyAdapter extends BaseAdapter implements Filterable {
    private Activity context;
    private CountryCurrency currency;

    public CurrencyAdapter(Activity act, CountryCurrency currency) {
        this.context = act;
        this.currency = currency;
    }

    @Override
    public int getCount() {
        // Any exception, for example a null currency or a null result list, makes the count 0.
        try {
            return currency.getResult().size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public Result getItem(int position) {
        // A null list or a position outside the list gives null instead of throwing.
        try {
            return currency.getResult().get(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated with attachToRoot
        // false because the parent adds the row itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater =
                    (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView =
                    inflater.inflate(R.layout.loan_cell_currencyadapter, parent,
                            false);
            viewHolder.tvText =
                    (TextView) convertView.findViewById(R.id.tvText);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row already carries its holder in its tag, so findViewById is not
            // repeated.
            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.tvText
                .setText(currency.getResult().get(position).getCurrencyCode());
        return convertView;

    }

    public static class ViewHolder {
        TextView tvText;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * The filter's performFiltering returns empty FilterResults, so the data is never narrowed and
     * publishResults only redraws the rows.
     */
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // A Result yields its currency code; any other object fails the cast, and the caught
            // exception gives "".
            try {
                return ((Result) resultValue).getCurrencyCode();
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            notifyDataSetChanged();
        }
    };


}
