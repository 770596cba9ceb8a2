/*
 * A list adapter that shows plain strings in a cell, with optional case-insensitive substring
 * filtering and first-letter indicators for a quick-scroll bar. value is the list on screen and
 * originalValue the source each filter pass reads. Filtering only replaces value when isFilterable
 * is true; otherwise a filter pass just refreshes the list.
 */
package com.obnomex.givb.loan.view;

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

import java.util.ArrayList;

public class BankCountryAdapter extends BaseAdapter implements Filterable,
		Scrollable {
	private Activity context;
	private ArrayList<String> value;
	private ArrayList<String> originalValue;
	private boolean isFilterable = false;

	public BankCountryAdapter(Activity context, final ArrayList<String> myList) {
		this.context = context;
		this.value = myList;
		// Both fields start as the same list; filter passes build new lists, leaving originalValue
		// whole.
		this.originalValue = myList;
	}

	public void setFilterable(boolean isFilterable) {
		this.isFilterable = isFilterable;
	}

	@Override
	public int getCount() {
		try {
			// Any exception, such as value being null, yields an empty list.
			return value.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String getItem(int position) {
		try {
			return value.get(position);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.loan_cell_bankadapter, parent,
					false);
			holder.tvText = (TextView) convertView.findViewById(R.id.tvText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// If the lookup throws, the cell shows "N/A" instead of failing.
		try {

			String val = value.get(position);

			holder.tvText.setText(val);
		} catch (Exception e) {
			holder.tvText.setText("N/A");
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView tvText;
	}

	@Override
	public Filter getFilter() {
		return mFilter;

	}

	private Filter mFilter = new Filter() {

		@Override
		public String convertResultToString(Object resultValue) {
			try {
				String value = (String) resultValue;
				String dataSource = value;
				return dataSource;
			} catch (Exception e) {
			}
			return "";
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			if (isFilterable)
				value = (ArrayList<String>) results.values;
			notifyDataSetChanged();

		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Keyword is lowercased and trimmed, e.g. " ph " matches "Philippines"; an empty
			// keyword keeps every item.
			String keyword = constraint.toString().toLowerCase().trim();
			FilterResults results = new FilterResults();

			if (isFilterable) {

				ArrayList<String> nArr = originalValue;
				ArrayList<String> nList = new ArrayList<String>(nArr.size());

				for (int index = 0; index < nArr.size(); index++) {

					if (nArr.get(index).toLowerCase().trim()
							.contains(keyword))
						nList.add(nArr.get(index));
				}
				results.values = nList;
				results.count = nList.size();
			}
			return results;
		}
	};

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		try {
			// An empty or missing string makes charAt throw, which returns "".
			String indexedChar = value.get(childposition)
					.charAt(0)
					+ "";
			return indexedChar;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// Indexes are flat, so the child position is the scroll target.
		return childposition;
	}

}
