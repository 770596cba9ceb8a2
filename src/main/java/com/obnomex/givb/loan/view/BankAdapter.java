/*
 * A list adapter that shows each Value's text in a cell, with optional case-insensitive substring
 * filtering and first-letter indicators for a quick-scroll bar. value is the list on screen and
 * originalValue the source that every filter pass reads. Filtering only replaces value when
 * isFilterable is true; otherwise a filter pass just refreshes the list.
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
import com.obnomex.givb.loan.model.bankattribute.Value;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter implements Filterable, Scrollable {
	private Activity context;
	private ArrayList<Value> value;
	private ArrayList<Value> originalValue;
	private boolean isFilterable = false;

	public BankAdapter(Activity context, final ArrayList<Value> myList) {
		this.context = context;
		this.value = myList;
		// Both fields start as the same list; filtering builds a new list, so originalValue is
		// never narrowed.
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
	public Value getItem(int position) {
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
		Value val = value.get(position);
		holder.tvText.setText(val.getValue());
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
				Value value = (Value) resultValue;
				String dataSource = value.getValue();
				return dataSource;
			} catch (Exception e) {
			}
			return "";
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// With filtering off, results.values is never set, so value is left unchanged.
			if (isFilterable)
				value = (ArrayList<Value>) results.values;
			notifyDataSetChanged();

		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			// Keyword is lowercased and trimmed, e.g. " AB " matches "Cab Bank"; an empty keyword
			// matches every item.
			String keyword = constraint.toString().toLowerCase().trim();
			FilterResults results = new FilterResults();

			if (isFilterable) {

				ArrayList<Value> nArr = originalValue;
				ArrayList<Value> nList = new ArrayList<Value>(nArr.size());

				for (int index = 0; index < nArr.size(); index++) {

					if (nArr.get(index).getValue().toLowerCase().trim()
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
			// The indicator is the first character; an empty or missing entry falls back to "".
			String indexedChar = value.get(childposition).getValue()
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
