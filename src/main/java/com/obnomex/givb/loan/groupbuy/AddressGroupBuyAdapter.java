/*
 * Adapter for one level of an Address: countries, provinces or cities, chosen once by the type
 * constant passed to the constructor. Every data method branches on that type to read the matching
 * list, and each row shows only the item's name. It also backs an auto-complete through a filter
 * that keeps every item and only refreshes, and it gives a quick-scroll indicator that shows each
 * item's first letter. A type other than the three constants gives zero rows.
 */
package com.obnomex.givb.loan.groupbuy;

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

public class AddressGroupBuyAdapter extends BaseAdapter implements Filterable, Scrollable {
	/**
	 * Values for the constructor's type argument; each one picks the Address list that backs the
	 * adapter.
	 */
	public static final int TYPE_COUNTRY = 0;
	public static final int TYPE_PROVINCE = 1;
	public static final int TYPE_CITY = 2;
	
	// this null filter does no filtering and only refreshes the list
	private Filter		mFilter	= new Filter() {
								
								/**
								 * The name before pressing ENTER on Auto-Complete
								 * 
								 * @see android.widget.Filter#convertResultToString(java.lang.Object)
								 */
								@Override
								public String convertResultToString(Object resultValue) {
									// Text placed in the auto-complete field when a suggestion is
									// picked: the item's name, cast by type, or an empty string
									// for an unknown type.
									if (type == TYPE_COUNTRY) {
										Result result = (Result) resultValue;
										return result.getName();
									} else if (type == TYPE_PROVINCE) {
										ProvinceList result = (ProvinceList) resultValue;
										return result.getName();
									} else if (type == TYPE_CITY) {
										CityList result = (CityList) resultValue;
										return result.getName();
									}
									return "";
								}
								
								@Override
								protected FilterResults performFiltering(CharSequence constraint) {
									// Returns empty results and ignores the constraint, so the
									// adapter's data is never narrowed; publishResults only
									// redraws.
									FilterResults filterResults = new FilterResults();
									
									return filterResults;
								}
								
								@Override
								protected void publishResults(CharSequence constraint, FilterResults results) {
									notifyDataSetChanged();
								}
							};
	
	private int				type;
	
	private Activity		context;
	
	private Address	address;
	
	public AddressGroupBuyAdapter(Activity _ctx, Address _a, int _type) {
		this.context = _ctx;
		this.address = _a;
		this.type = _type;
	}
	
	@Override
	public int getCount() {
		// Any exception, such as one from a null list, makes the count fall back to zero.
		try {
			if (type == TYPE_COUNTRY) {
				return address.getCountry().size();
			} else if (type == TYPE_PROVINCE) {
				return address.getProvince().size();
			} else if (type == TYPE_CITY) {
				return address.getCity().size();
			}
		} catch (Exception e) {
			
		}
		return 0;
	}
	
	@Override
	public Object getItem(int i) {
		// No exception guard here, so a null list or an out-of-range index throws; an unknown type
		// returns null.
		if (type == TYPE_COUNTRY) {
			return address.getCountry().get(i);
		} else if (type == TYPE_PROVINCE) {
			return address.getProvince().get(i);
		} else if (type == TYPE_CITY) {
			return address.getCity().get(i);
		}
		return null;
	}
	
	@Override
	public long getItemId(int i) {
		// Every item reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// The holder and inflation are created only for a new view; a recycled view brings its
		// holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.givb_cell_addressgroupbuyadapter, parent, false);
			holder.tvText = (TextView) view.findViewById(R.id.tvText);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		
		if (type == TYPE_COUNTRY) {
			holder.tvText.setText(address.getCountry().get(position).getName());
		} else if (type == TYPE_PROVINCE) {
			holder.tvText.setText(address.getProvince().get(position).getName());
		} else if (type == TYPE_CITY) {
			holder.tvText.setText(address.getCity().get(position).getName());
		}
		return view;
	}
	
	@Override
	public Filter getFilter() {
		return mFilter;
	}
	
	@Override
	public String getIndicatorForPosition(int childposition, int groupposition) {
		// First character of the item's name for the quick-scroll bubble; for example, "Cambodia"
		// gives "C". An empty or null name throws inside the try, and the method then returns an
		// empty string.
		try {
			if (type == TYPE_COUNTRY) {
				return Character.toString(address.getCountry().get(childposition).getName().charAt(0));
			} else if (type == TYPE_PROVINCE) {
				return Character.toString(address.getProvince().get(childposition).getName().charAt(0));
			} else if (type == TYPE_CITY) {
				return Character.toString(address.getCity().get(childposition).getName().charAt(0));
			}
		} catch (Exception e) {
			
		}
		
		return "";
	}
	
	@Override
	public int getScrollPosition(int childposition, int groupposition) {
		// The list is flat, so the child position is the scroll position and groupposition is
		// ignored.
		return childposition;
	}
	
	public static class ViewHolder {
		TextView tvText;
	}
	
}
