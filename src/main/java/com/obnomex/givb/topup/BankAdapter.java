/*
 * Binds a list of Value items to single-line text rows and filters them by case-insensitive
 * substring match for a quick-scroll list. The constructor points both value (what is shown) and
 * originalValue (what is searched) at the same list. performFiltering always scans originalValue,
 * and publishResults replaces value with the matches, so each new query starts from the full list
 * rather than narrowing the last result. Filtering only yields matches after setFilterable(true);
 * otherwise the shown list stays as it is.
 */
package com.obnomex.givb.topup;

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
import com.obnomex.givb.loan.model.bankattribute.Value;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter implements Filterable,
        Scrollable {
    public static class ViewHolder {
        TextView tvText;
    }

    private Activity context;

    private ArrayList<Value> value, originalValue;

    private boolean isFilterable = false;

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    public BankAdapter(Activity context, ArrayList<Value> value) {
        this.context = context;
        this.value = value;
        this.originalValue = value;
    }

    @Override
    public int getCount() {
        // Returns 0 instead of failing when the list is null.
        try {
            return value.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Value getItem(int position) {
        // Yields null for a null list or an out-of-range position rather than throwing.
        try {
            return value.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout once and caches its TextView in the view's tag; a recycled
        // row reads the cached holder back, so no lookup is repeated per bind.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.topup_cell_bankadapter, parent,
                    false);

            holder.tvText = (TextView) convertView.findViewById(R.id.tvText);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvText.setText(value.get(position).getValue());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public String getIndicatorForPosition(int position, int childPosition) {
        // Gives the first character of the item's text, so "river" gives "r"; an empty or null
        // text, a null list or a bad position gives "".
        try {
            return Character.toString(value.get(position).getValue()
                    .charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getScrollPosition(int position, int childPosition) {
        // The list is flat, so the child position is ignored and the row position itself is the
        // scroll target.
        return position;
    }

    private Filter mFilter = new Filter() {

        @Override
        public String convertResultToString(Object resultValue) {
            // Falls back to "" when the result is not a non-null Value.
            try {
                return ((Value) resultValue).getValue();
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence cs) {
            // Query and item text are both lowercased and trimmed, so " Ab" matches "Cabinet"; an
            // empty query is contained in every text and keeps all items.
            String textNew = cs.toString().toLowerCase().trim();
            FilterResults filteredResults = new FilterResults();
            if (isFilterable) {
                int size = originalValue.size();
                ArrayList<Value> nList = new ArrayList<Value>(size);
                Value filterableString;
                for (int i = 0; i < size; i++) {
                    filterableString = originalValue.get(i);
                    if (filterableString.getValue().toLowerCase().trim()
                            .contains(textNew)) {
                        nList.add(originalValue.get(i));
                    }
                }
                filteredResults.values = nList;
                filteredResults.count = nList.size();
            }
            return filteredResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence,
                                      FilterResults filterResults) {
            if (filterResults.values != null) {
                // values stays null when the pass ran while not filterable, so only a real result is swapped in.
                value = (ArrayList<Value>) filterResults.values;
            }
            notifyDataSetChanged();
        }
    };
}
