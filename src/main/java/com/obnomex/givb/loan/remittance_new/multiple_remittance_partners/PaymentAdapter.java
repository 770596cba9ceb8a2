/*
 * Feeds a list of modelTwo rows into an AdapterView, each row showing a left and a right text.
 * getView inflates payment_adapter_layout only when no recycled view is passed in, keeps the two
 * TextViews in a ViewHolder stored as the view's tag, and then fills them from the item's getLeft
 * and getRight. The Filter returned by getFilter leaves the list untouched and only asks attached
 * views to redraw.
 */
package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.bankattribute.Value;
import com.obnomex.givb.loan.model.modelTwo;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private ArrayList<modelTwo> list;

    /**
     * The list is held by reference, so rows the caller adds to it appear once
     * notifyDataSetChanged is called.
     */
    public PaymentAdapter(Context context,ArrayList<modelTwo> list){
        this.context= context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public modelTwo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        modelTwo comp = this.getItem(i);

        PaymentAdapter.ViewHolder hold;

        // A recycled view already carries the ViewHolder tag set in this branch, so findViewById
        // runs only once per inflated row.
        if ( view== null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.payment_adapter_layout,viewGroup,false);
            hold = new PaymentAdapter.ViewHolder();
            hold.tvLeftSide = view.findViewById(R.id.tvLeftSide);
            hold.tvRightSide = view.findViewById(R.id.tvRightSide);
            view.setTag(hold);
        }
        else{
            hold = (PaymentAdapter.ViewHolder) view.getTag();
        }

        hold.tvLeftSide.setText(comp.getLeft());
        hold.tvRightSide.setText(comp.getRight());

        return view;
    }

    private  class  ViewHolder{
        public TextView tvLeftSide,tvRightSide;

    }

    private String capitalize(String c) {

        return Character.toUpperCase(c.charAt(0)) + c.substring(1);
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }


    private Filter mFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {

            // Any exception from the cast or from getValue yields an empty string instead of
            // propagating.
            try {
                return ((Value) resultValue).getValue();
            }
            catch (Exception e){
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

}
