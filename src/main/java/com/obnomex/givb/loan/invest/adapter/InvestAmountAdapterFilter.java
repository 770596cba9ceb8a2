/*
 * Supplies rows of amount strings to an Android list widget, showing each one formatted with the
 * currency set through setThisCountryCurrency. The Filterable filter searches mItemOri and, only
 * when setFilterable(true) has been called, replaces the shown list mItem with the matches.
 * getCount, getItem and getView read mItem, so every filter result changes what rows exist. The
 * Scrollable methods feed a quick-scroll bar with the first character of each shown item.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.andraskindler.quickscroll.Scrollable;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;

import java.util.ArrayList;

public class InvestAmountAdapterFilter extends BaseAdapter implements Filterable, Scrollable {

    /**
     * Source list that filtering searches; the constructor points both lists at the same instance
     * it is given.
     */
    private ArrayList<String> mItemOri = new ArrayList<String>();
    /**
     * List currently shown; getCount, getItem, getView and the scroll indicator all read it.
     * Filtering swaps in a new list and never edits mItemOri.
     */
    private ArrayList<String> mItem = new ArrayList<String>();
    private Activity context;
    private Result thisCountryCurrency;
    /**
     * While false, the filter returns empty results and publishResults only refreshes, so the
     * shown list stays as it is.
     */
    private boolean filterable = false;
    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Matching is a case-insensitive substring test with both sides trimmed; for example
            // "50" matches "1500" and " 250 ". An empty constraint matches every item, which
            // restores the full list.
            String myconstraint = constraint.toString().toLowerCase().trim();

            if (filterable) {
                ArrayList<String> list = mItemOri;
                int count = list.size();
                final ArrayList<String> nlist = new ArrayList<String>(count);
                String filterableString;
                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i);
                    if (filterableString.toLowerCase().trim().contains(myconstraint)) {
                        nlist.add(filterableString);
                    }
                }
                filterResults.values = nlist;
                filterResults.count = nlist.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            if (filterable) {
                // The shown list becomes the filtered copy, so positions passed to getItem
                // afterwards refer to the filtered order.
                mItem = (ArrayList<String>) results.values;
            }
            notifyDataSetChanged();
        }
    };

    public InvestAmountAdapterFilter(Activity context, ArrayList<String> aL) {
        super();
        this.context = context;
        mItem = aL;
        mItemOri = aL;
    }

    public Result getThisCountryCurrency() {
        return thisCountryCurrency;
    }

    public void setThisCountryCurrency(Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    @Override
    public int getCount() {
        // A null mItem, as left by a null constructor argument, counts as zero rows.
        int size = 0;
        try {
            size = mItem.size();
        } catch (Exception e) {
        }
        return size;
    }

    @Override
    public String getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String item = getItem(position);

        ViewHolder holder = null;
        View rowView = convertView;
        // A new row is inflated only when no recycled view is offered, and its holder is kept in
        // the view's tag for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = infalter.inflate(R.layout.givb_cell_genericddadapter, parent, false);
            holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);

            rowView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each item must parse as a double. The value is rewritten as a string without exponent
        // notation and formatted with whatever thisCountryCurrency is set at bind time.
        holder.tvLeftSide.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp((Double.parseDouble(item)))));

        return rowView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    static public class ViewHolder {
        TextView tvLeftSide;
        TextView tvRightSide;
    }

    @Override
  public String getIndicatorForPosition(int childposition, int groupposition) {
    try {
      // Reads the shown list. An empty string or an out-of-range index yields an empty
      // indicator.
      return Character.toString(mItem.get(childposition).charAt(0));
    } catch (Exception e) {
      return "";
    }
  }

  @Override
  public int getScrollPosition(int childposition, int groupposition) {
    // The quick-scroll position is the row index itself; groupposition is ignored.
    return childposition;
  }

}
