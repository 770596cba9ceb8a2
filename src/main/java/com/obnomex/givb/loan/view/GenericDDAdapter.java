/*
 * A list adapter that shows each string in a cell's tvLeftSide view. It exposes a filter, but
 * performFiltering returns empty results and publishResults only refreshes, so the shown list
 * never narrows and keeps whatever list the constructor received.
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

import com.obnomex.cambodia.R;

import java.util.ArrayList;

public class GenericDDAdapter extends BaseAdapter implements Filterable {
	private Activity context;
	/**
	 * Replaced by the constructor argument, so the initial empty list is only the default before
	 * construction.
	 */
	private ArrayList<String> item = new ArrayList<String>();

	public GenericDDAdapter(Activity context, ArrayList<String> item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		try {
			return item.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String getItem(int position) {
		// No guard here, unlike getCount: an out-of-range position throws.
		return item.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	public static class ViewHolder {
		TextView tvLeftSide;
		TextView tvRightSide;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Read before the view is reused, so a bad position fails before any inflation.
		String data = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.givb_cell_genericddadapter, parent,
					false);
			holder.tvLeftSide = (TextView) convertView
					.findViewById(R.id.tvLeftSide);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvLeftSide.setText(data);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return mFilter;

	}

	private Filter mFilter = new Filter() {

		@Override
		public String convertResultToString(Object resultValue) {

			// Results are plain strings, so the cast returns the item text unchanged.
			String name = (String) resultValue;
			return name;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Nothing in the list is replaced; this only refreshes the rows.
			notifyDataSetChanged();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Returns empty results with no values or count set.
			FilterResults results = new FilterResults();
			return results;
		}
	};

}
