/*
 * Lists service providers by name, one single-TextView row per ServiceProvider, and reuses
 * recycled rows through a ViewHolder kept in the view tag. It also supplies a Filter whose
 * convertResultToString turns a chosen item into the provider's name.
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
import com.obnomex.givb.billpayment.model.ServiceProvider;

import java.util.ArrayList;

public class BillTypeAdapter extends BaseAdapter implements Filterable{

	private ArrayList<ServiceProvider> serviceProvider;
	private Activity context;

	public BillTypeAdapter(Activity context, ArrayList<ServiceProvider> myServiceProvider) {
		this.context 	= context;
		this.serviceProvider = myServiceProvider;
	}

	/**
	 * A null list makes size() throw; the catch reports zero rows.
	 */
	@Override
	public int getCount() {
		try
		{
			return serviceProvider.size();
		}
		catch(Exception e)
		{
			return 0;
		}
	}

	/**
	 * Unlike getCount, this method throws for an out-of-range position or a null list.
	 */
	@Override
	public ServiceProvider getItem(int position) {
		return serviceProvider.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView tvTitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		if (rowView == null)
		{
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.bill_cell_billtypeadapter, parent, false);
			holder.tvTitle  = (TextView)   rowView.findViewById(R.id.tvTitle);
			rowView.setTag(holder);

		}
		else
		{
			// The tag was set when this row was first inflated, so it holds the row's title view.
			holder = (ViewHolder) rowView.getTag();
		}

		holder.tvTitle.setText(serviceProvider.get(position).getName());

		return rowView;
	}

	
	
	//------------------------------ Filter on the service provider name -----------------------------------------------//
	public  Filter getFilter()
	{
		return mFilter;
	}
	
	private Filter mFilter = new Filter()
	{
		@Override
		public String convertResultToString(Object resultValue)
		{
			return ((ServiceProvider) (resultValue)).getName(); //Service provider name
		}
	
		// Returns a new, empty FilterResults and leaves the adapter's list unchanged;
		// publishResults only asks the list to redraw.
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
