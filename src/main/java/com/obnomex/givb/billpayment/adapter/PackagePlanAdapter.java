/*
 * Shows package plans as two-column rows, with left and right text from each PackagePlan, and
 * reuses rows through a ViewHolder stored as the view tag. Its Filter maps a chosen plan back to
 * its left-column text. Filtering returns an empty result and only calls notifyDataSetChanged, so
 * the rows shown remain the caller's list.
 */
package com.obnomex.givb.billpayment.adapter;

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
import com.obnomex.givb.billpayment.model.PackagePlan;

import java.util.ArrayList;

public class PackagePlanAdapter extends BaseAdapter implements Filterable {
  
	/**
	 * The constructor replaces this empty list with the caller's list object.
	 */
	private ArrayList<PackagePlan> mItem = new ArrayList<PackagePlan>();
	private Activity context;

	public PackagePlanAdapter(Activity context, ArrayList<PackagePlan> items)
	{
		this.context 	= context;
		this.mItem      = items;
	}

	/**
	 * A null list makes size() throw; the catch turns that into zero rows.
	 */
	@Override
	public int getCount() {
		try
		{
			return mItem.size();
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	@Override
	public PackagePlan getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView tvLeftSide, tvRightSide;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		// Fetched before the recycle check, so a bad position throws here before any view work is
		// done.
		PackagePlan item = getItem(position);

		if (rowView == null)
		{
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.bill_cell_packageplanadapter, parent, false);

			holder.tvLeftSide = (TextView) rowView.findViewById(R.id.tvLeftSide);
			holder.tvRightSide = (TextView) rowView.findViewById(R.id.tvRightSide);


			rowView.setTag(holder);

		}
		else
		{
			// Every row uses the same layout, so any recycled view carries a holder with both
			// columns.
			holder = (ViewHolder) rowView.getTag();
		}

		holder.tvLeftSide.setText(item.getColumnFieldLeft());
		holder.tvRightSide.setText(item.getColumnFieldRight());
 
		return rowView;
	}
	
//------------------------------ Filter on the plan's left column -----------------------------------------------//
	
	public  Filter getFilter()
	{
		return mFilter;
	}

	private Filter mFilter = new Filter()
	{
		@Override
		public String convertResultToString(Object resultValue)
		{
			// This is the text that the filtering widget shows for a selected plan.
			return ((PackagePlan) (resultValue)).getColumnFieldLeft(); //Left column value
		}

		@Override
		protected Filter.FilterResults performFiltering(CharSequence constraint)
		{
			Filter.FilterResults filterResults = new Filter.FilterResults();
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence contraint, Filter.FilterResults results)
		{
			notifyDataSetChanged();
		}
	};
}
