/*
 * Shows a list of strings as a drop-down, one text cell per entry, and offers a Filter so it can
 * back a filterable widget such as an auto-complete field. getView reads the string at a position
 * through getItem and writes it into the cell's single text view, reusing recycled cells through a
 * ViewHolder kept as the view's tag.
 */
package com.obnomex.givb.ui.history;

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

public class GenericDDAdapter extends BaseAdapter implements Filterable{

	private ArrayList<String> mItem = new ArrayList<String>();
	private Activity context;
	
	public GenericDDAdapter(Activity context, ArrayList<String> mItem){
		this.context = context;
		// Keeps the caller's list itself rather than a copy, so later changes to that list appear
		// once the adapter is notified.
		this.mItem = mItem;
	}
	
	
	@Override
	public int getCount() {
		// Any failure here, such as a null list, reports zero rows instead of throwing.
		try{
			return mItem.size();
		}catch (Exception e) {
			return 0;
		}
	}

	@Override
	public String getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String data = getItem(position);
		ViewHolder holder;
		// A cell is inflated only when no recycled view is offered; the holder tag spares repeated
		// findViewById lookups on reuse.
		if(convertView == null){

			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.givb_cell_genericddadapter, parent, false);

			holder.tvLeftSide = (TextView) convertView.findViewById(R.id.tvLeftSide);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvLeftSide.setText(data);
		
		return convertView;
	}
	
	// Filtering keeps the full list; it only refreshes the view.
	private Filter mFilter = new Filter(){

		@Override
		public String convertResultToString(Object resultValue) {
			// A chosen suggestion is shown as the string itself, which works because every item is
			// a String.
			return (String) resultValue;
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
	
	@Override
	public Filter getFilter() {
		return mFilter;
	}

	public static class ViewHolder{

		TextView tvLeftSide;
		TextView tvRightSide;
	}

}
