/*
 * Backs an auto-complete amount field with suggestions drawn from a list of raw amount strings.
 * The filter ignores the typed text. It keeps each raw amount containing the text form of the
 * value last passed to setCurrentRawValue, then formats the kept ones for display. The raw list is
 * rebuilt during filtering and the display list is replaced when results are published, so getItem
 * and getRawItem at one position give the same suggestion. Rows are inflated once and reused
 * through a ViewHolder tag.
 */
package com.obnomex.givb.helper;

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
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.billpayment.model.CountryCurrencyResult;

import java.util.ArrayList;
import java.util.List;

// custom autocompletetextview adapter to show list of amount suggestions
public class MinMaxAmountAdapter extends BaseAdapter implements Filterable {

    private Activity context;
    private ArrayList<String> amount;
    /**
     * Raw strings index-aligned with amount; the constructor points this at the same list as
     * originalAmount until the first filter run gives it a fresh list.
     */
    private ArrayList<String> rawamount;
    private ArrayList<String> originalAmount;
    private CountryCurrencyResult countryCurrency;
    private AutoCompleteAmountCurrencyTextView acatv;

    /**
     * Value the filter matches against; set it before filtering, because the filter never reads
     * its constraint.
     */
    private double currentRawValue = 0.0;



    public MinMaxAmountAdapter(Activity pContext, ArrayList<String> poriginalAmount, ArrayList<String> pAmount, CountryCurrencyResult pcountryCurrency){
        context = pContext;
        amount = new ArrayList<String>();
        rawamount = new ArrayList<String>();
        originalAmount = poriginalAmount;
        rawamount = poriginalAmount;
        amount = pAmount;
        countryCurrency = pcountryCurrency;
    }


    public void setCurrentRawValue(double currentRawValue) {
        this.currentRawValue = currentRawValue;
    }


    @Override
    public int getCount() {
        // A null amount list makes size() throw, and the catch then reports no rows.
        try{
            return amount.size();
        }
        catch (Exception ex) {
            return 0;
        }
    }


    @Override
    public String getItem(int position) {
        return amount.get(position);
    }

    // return raw unformatted value
    public String getRawItem(int position) {
        return rawamount.get(position);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }


    public static class ViewHolder {
        TextView tvText;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        // A recycled row already carries its ViewHolder tag, so only new rows are inflated and
        // searched for the TextView.
        if (row == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.bill_cell_minmaxamountadapter, parent, false);

            holder.tvText = (TextView) row.findViewById(R.id.tvText);

            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }

        holder.tvText.setText(amount.get(position));

        return row;
    }


    private Filter mFilter = new Filter(){

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Concatenating a double yields text such as "0.0" or "100.0", never a bare "100".
            String filterText = currentRawValue + ""; // get currentRawValue

            Filter.FilterResults results = new Filter.FilterResults();

            List<String> originalData = originalAmount;

            int j = originalData.size();

            ArrayList<String> newValues = new ArrayList<String>(j);

            rawamount = new ArrayList<String>();

            for (int i = 0; i < j; i++) {
                final String data = originalData.get(i);
                try {
                    // With filterText "100.0", entries "100.0" and "2100.0" match while "100" and
                    // "150.0" do not.
                    if (data.contains(filterText) || filterText.compareTo("") == 0) {
                        // An entry that Double.parseDouble rejects throws here before either add,
                        // so it appears in neither list.
                        newValues.add(Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE, "", "", Double.parseDouble(data)));
                        rawamount.add(data);
                    }
                }
                catch (Exception ex) {

                }
            }

            // Set and return
            results.values = newValues;
            results.count = newValues.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, Filter.FilterResults filterResults)
        {
            // Swaps in the formatted list built by performFiltering and redraws the suggestion
            // rows.
            amount = (ArrayList<String>) filterResults.values;
            MinMaxAmountAdapter.this.notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter()
    {
        return mFilter;
    }

}
