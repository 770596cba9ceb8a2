package com.apps.givb_lib.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the names of SimpleBeans, one per row, for an AutoCompleteTextView used as a drop-down.
 * The caller's list is held directly, not copied, so changes to it show after
 * notifyDataSetChanged. While a filter is applied the rows come from a filtered copy; an empty
 * filter shows the caller's list again, so positions then match it.
 * A row layout must be a TextView or contain one with the id android:id/text1.
 */
public class SimpleObjectAdapter<T extends SimpleBean> extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final List<T> items;
    /**
     * Null while no filter is applied.
     */
    private List<T> filteredItems;
    private static final int ITEM_LAYOUT = android.R.layout.simple_list_item_1;
    private int dropDownResource = android.R.layout.simple_spinner_dropdown_item;
    private boolean forSpinner;
    /**
     * Null keeps the colour of the row layout.
     */
    private Integer textColor;
    private Filter filter;
    private CharSequence lastConstraint;

    public SimpleObjectAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Layout of the rows of the opened list.
     */
    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }

    /**
     * When true, the rows that getView returns use the drop-down layout too. An
     * AutoCompleteTextView asks only getView for its list rows, so this makes it look like the
     * opened list of a spinner.
     */
    public void setForSpinner(boolean forSpinner) {
        this.forSpinner = forSpinner;
    }

    /**
     * Colour of the row text, applied when rows are next drawn (call notifyDataSetChanged).
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * While a filter is applied, the filtered copy is built again from the caller's changed list.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (filteredItems != null) {
            getFilter().filter(lastConstraint);
        }
    }

    private List<T> shownItems() {
        return filteredItems != null ? filteredItems : items;
    }

    @Override
    public int getCount() {
        List<T> shown = shownItems();
        return shown == null ? 0 : shown.size();
    }

    @Override
    public T getItem(int position) {
        return shownItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, forSpinner ? dropDownResource : ITEM_LAYOUT);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, dropDownResource);
    }

    private View createView(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView;
        // A recycled row is reused only when it was inflated from the same layout.
        if (view == null || !Integer.valueOf(layout).equals(view.getTag())) {
            view = inflater.inflate(layout, parent, false);
            view.setTag(layout);
        }
        TextView text;
        if (view instanceof TextView) {
            text = (TextView) view;
        } else {
            text = view.findViewById(android.R.id.text1);
        }
        if (text == null) {
            throw new IllegalStateException("SimpleObjectAdapter needs a TextView row layout or a TextView with the id android:id/text1");
        }
        T item = getItem(position);
        text.setText(item == null ? "" : item.getName());
        if (textColor != null) {
            text.setTextColor(textColor);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NameFilter();
        }
        return filter;
    }

    /**
     * Keeps the items whose name contains the typed text, ignoring case. An empty text keeps all.
     */
    private class NameFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof SimpleBean) {
                String name = ((SimpleBean) resultValue).getName();
                return name == null ? "" : name;
            }
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<T> snapshot = items == null ? new ArrayList<T>() : new ArrayList<>(items);
            if (constraint == null || constraint.length() == 0) {
                // Null values mean "no filter": publishResults then shows the caller's own list.
                results.values = null;
                results.count = snapshot.size();
                return results;
            }
            String wanted = constraint.toString().toLowerCase(Locale.getDefault());
            List<T> matches = new ArrayList<>();
            for (T item : snapshot) {
                String name = item == null ? null : item.getName();
                if (name != null && name.toLowerCase(Locale.getDefault()).contains(wanted)) {
                    matches.add(item);
                }
            }
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            lastConstraint = constraint;
            filteredItems = (List<T>) results.values;
            if (getCount() > 0) {
                // The base method, since this class's own one would filter again.
                SimpleObjectAdapter.super.notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
