/*
 * Lists countries, provinces or cities from an Address, and the type fixed in the constructor
 * picks which of its three lists every method reads. Rows show each entry's name; getFilter
 * narrows the list by a case-insensitive substring of that name, and the quick-scroll indicator is
 * the first character of a row's name. A filter pass reads from originalAddress and writes the
 * matches into address through its setters. So the caller must set originalAddress and enable
 * filtering with setFilterable before a pass can change anything, and originalAddress keeps the
 * full list that each pass searches.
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
import com.obnomex.givb.loan.model.Address;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.province.ProvinceList;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter implements Filterable, Scrollable {
	/**
	 * Values for the type argument; with any other value the list is empty, items are null and
	 * rows are left blank.
	 */
	public static final int TYPE_COUNTRY = 0;
	public static final int TYPE_PROVINCE = 1;
	public static final int TYPE_CITY = 2;
	private Address address;
	private Activity context;
	private int type;
	/**
	 * False by default, in which case a filter pass returns no values and the shown list is left
	 * as it is.
	 */
	private boolean isFilterable;
	private Address originalAddress;
	
	public void setOriginalAddress(Address originalAddress) {
		this.originalAddress = originalAddress;
	}

	public void setFilterable(boolean isFilterable) {
		this.isFilterable = isFilterable;
	}

	public int getType() {
		return type;
	}

	public static class ViewHolder {
		TextView tvText;
	}

	public AddressAdapter(Activity context, Address address,int type) {

		this.context = context;
		this.address=address;
		this.type=type;
	}
	
	@Override
	public int getCount() {
		// Any exception here, such as a null address or a null list, counts as zero rows.
		try{
			if (type==TYPE_COUNTRY) {
				return address.getCountry().size();
			} 
			if (type==TYPE_PROVINCE) {
				return address.getProvince().size();
			} 
			if (type==TYPE_CITY) {
				return address.getCity().size();
			}}catch(Exception e){
				
			}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this lets an exception escape, for example for a position past the list
		// end.
		if (type==TYPE_COUNTRY) {
			return address.getCountry().get(position);
		} 
		if (type==TYPE_PROVINCE) {
			return address.getProvince().get(position);
		} 
		if (type==TYPE_CITY) {
			return address.getCity().get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.loan_cell_addressadapter, parent, false);

			holder.tvText = (TextView) convertView.findViewById(R.id.tvText);
				
				convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the list from address at call time, so after a filter pass the rows show the
		// filtered entries.
		if (type==TYPE_COUNTRY ) {
			holder.tvText.setText(address.getCountry().get(position).getName());
		} else if (type==TYPE_PROVINCE) {
			holder.tvText.setText(address.getProvince().get(position).getName());
		} else if (type==TYPE_CITY) {
			holder.tvText.setText(address.getCity().get(position).getName());
		}
	
		return convertView;
	}

	private Filter mFilter = new Filter() {

		@Override
		public String convertResultToString(Object resultValue) {
			if (type==TYPE_COUNTRY) {
				return ((Result) resultValue).getName();
			} else if (type==TYPE_PROVINCE) {
				return ((ProvinceList) resultValue).getName();
			} else if (type==TYPE_CITY) {
				return ((CityList) resultValue).getName();
			}

			return "";
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// The constraint and each name are lower-cased and trimmed the same way, so "  Alb "
			// becomes "alb" and matches "Albania"; an empty constraint matches every name.
			String filterString = constraint.toString().toLowerCase().trim();
			if (isFilterable) {
				Address filter=originalAddress;
			
				if (type==TYPE_COUNTRY) {
					final List<Result> list = originalAddress.getCountry();
					int count = list.size();
					// Copies the matches in list order into a new list sized for the worst case,
					// so the list in originalAddress itself is not changed.
					final List<Result> nlist = new ArrayList<Result>(count);
					Result filterableString;
					String name;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						name = filterableString.getName().toLowerCase().trim();
						if (name.contains(filterString)) {
							nlist.add(list.get(i));
						}

					}
					filterResults.values = nlist;
					filterResults.count = nlist.size();
				} else if (type==TYPE_PROVINCE) {
					final List<ProvinceList> list = originalAddress.getProvince();
					int count = list.size();
					final List<ProvinceList> nlist = new ArrayList<ProvinceList>(count);
					ProvinceList filterableString;
					String name;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						name = filterableString.getName().toLowerCase().trim();
						if (name.contains(filterString)) {
							nlist.add(list.get(i));
						}

					}
					filterResults.values = nlist;
					filterResults.count = nlist.size();
				} else if (type==TYPE_CITY) {
					final List<CityList> list = originalAddress.getCity();
					int count = list.size();
					final List<CityList> nlist = new ArrayList<CityList>(count);
					CityList filterableString;
					String name;
					for (int i = 0; i < count; i++) {
						filterableString = list.get(i);
						name = filterableString.getName().toLowerCase().trim();
						if (name.contains(filterString)) {
							nlist.add(list.get(i));
						}

					}
					filterResults.values = nlist;
					filterResults.count = nlist.size();
				}
			}
				
			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			
			// values stays null when the pass ran while not filterable, so only a real result is swapped in.
			if (results.values != null) {
				if (type==TYPE_COUNTRY) {
					// The cast holds because performFiltering builds an ArrayList for each of the
					// three types.
					address.setCountry((ArrayList<Result>) results.values);

				} else if (type==TYPE_PROVINCE) {
					address.setProvince((ArrayList<ProvinceList>) results.values);

				} else if (type==TYPE_CITY) {
					address.setCity((ArrayList<CityList>) results.values);

				}
			}
			// Notifies even when nothing was swapped in, so the list redraws either way.
			notifyDataSetChanged();	
		}

	};
	
	@Override
	public Filter getFilter() {
		return mFilter;
	}

	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// The indicator is the first character of the row's name; an empty name, a null list or a
		// bad index is caught and gives an empty string.
		try{
		if (type==TYPE_COUNTRY) {
			return Character.toString(address.getCountry().get(childposition).getName().charAt(0));
		} else if (type==TYPE_PROVINCE) {
			return Character.toString(address.getProvince().get(childposition).getName().charAt(0));

		} else if (type==TYPE_CITY) {
			return Character.toString(address.getCity().get(childposition).getName().charAt(0));

		}
		}catch(Exception e){
			
		}

		return "";
	}

	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// Indicator positions map one to one to list positions; groupposition is ignored.
		return childposition;
	}



}
