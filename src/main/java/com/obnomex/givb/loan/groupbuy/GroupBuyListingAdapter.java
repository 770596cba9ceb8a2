/*
 * Shows group-buy campaigns in a list, one row per Result combining its Product and Campaign, and
 * lets the list be narrowed by a search text. Rows are drawn from filterList, which the
 * constructor fills; the filter searches originallist, which is set through setOriginallist, and
 * replaces filterList with the matches before refreshing the list. A FilterListener, if one is
 * set, is told after each search whether anything matched.
 */
package com.obnomex.givb.loan.groupbuy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.loan.givb_interface.FilterListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.groupbuylisting.Campaign;
import com.obnomex.givb.loan.model.groupbuylisting.GroupBuyListing;
import com.obnomex.givb.loan.model.groupbuylisting.Product;
import com.obnomex.givb.loan.model.groupbuylisting.Result;

import github.nisrulz.stackedhorizontalprogressbar.StackedHorizontalProgressBar;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupBuyListingAdapter extends BaseAdapter implements Filterable {
	
	private Activity context;
	/**
	 * filterList is what the rows show; originallist is the unfiltered source the filter searches,
	 * and while it is null a search matches nothing.
	 */
	private ArrayList<Result> filterList,originallist; 
	private GroupBuyListingFilter mfilter;
	private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
	private FilterListener filterListener;
	
	public void setOriginallist(GroupBuyListing list) {
		// The cast needs getResult() to return an ArrayList at run time; any other List type
		// throws ClassCastException.
		this.originallist = (ArrayList<Result>) list.getResult();
		
	}
	
	public void setFilterListener(FilterListener l){
		this.filterListener = l;
	}
	public GroupBuyListingAdapter(Activity c, GroupBuyListing list, com.obnomex.givb.loan.model.countrycurrency.Result currency) {
		super();
		
		this.context = c;
		this.filterList = (ArrayList<Result>) list.getResult();
		this.thisCountryCurrency = currency;
	}

	@Override
	public int getCount() {

		return filterList.size();

	}

	@Override
	public Result getItem(int position) {
		return filterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		
		
		Product item = getItem(position).getProduct();
		Campaign item2 = getItem(position).getCampaign();
		
		// All rows share one layout, so a recycled view's tag is always this class's holder.
		if(v == null) {
			holder = new ViewHolder();
			
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.givb_cell_groupbuylistingadapter, parent,false);
			holder.shpQuantity  = v.findViewById(R.id.shpQuantity);
			holder.tvTimeLeft  = v.findViewById(R.id.tvTimeLeft);
			holder.tvDiscount  = v.findViewById(R.id.tvDiscount);
			holder.llDiscount  = v.findViewById(R.id.llDiscount);
			holder.ivProduct  = v.findViewById(R.id.ivProduct);
			holder.tvBought  = v.findViewById(R.id.tvBought);
			holder.tvQtyLeft  = v.findViewById(R.id.tvQtyLeft);
			holder.tvName  = v.findViewById(R.id.tvName);
			holder.tvShortDesc  = v.findViewById(R.id.tvShortDesc);
			holder.tvUsualPrice  = v.findViewById(R.id.tvUsualPrice);
			holder.tvSellingPrice = v.findViewById(R.id.tvSellingPrice);
			
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		
		String bought = " " + context.getString(pasca.common.lib.R.string.bought);
		Spanned daysLeft = Helper.get_count_of_days_left(item2.getValidFrom(), item2.getValidTo());
		String left = " " + context.getString(pasca.common.lib.R.string.left);
		
		// Days-left text is rebuilt only for app language "my". Any other language shows the
		// helper's days-left text as it is.
		CharSequence localizedDaysLeft = daysLeft;
		if(Preference.getInstance(context).getAppLanguage().compareToIgnoreCase("my") == 0) {
			// Keeps the leading digits of the helper's trimmed text, up to the first non-digit,
			// then appends the days_left string; for example text beginning "12 " becomes "12"
			// followed by that string.
			localizedDaysLeft = daysLeft.toString().trim().split("\\D", 2)[0] + " " + context.getString(pasca.common.lib.R.string.days_left);
			if(!Preference.getInstance(context).isUnicode()){
				// When the unicode preference is off, the bought and days-left texts are converted
				// with MMTextUtils.UniTozg; the left text is not.
				bought=MMTextUtils.getInstance(context).UniTozg(bought);
				localizedDaysLeft=MMTextUtils.getInstance(context).UniTozg(localizedDaysLeft.toString());
			}
		}
		
		try {
			// Max and secondary progress are both the original quantity and progress is the
			// quantity sold; a non-numeric value throws here, and the catch then skips every later
			// setter for this row.
			holder.shpQuantity.setMax(Integer.parseInt(item2.getOriginalQty()));
			holder.shpQuantity.setProgress(Integer.parseInt(item2.getQtySold()));
			holder.shpQuantity.setSecondaryProgress(Integer.parseInt(item2.getOriginalQty()));
			
			holder.tvBought.setText(Html.fromHtml("<b>" + item2.getQtySold() + "</b>" + bought));
			holder.tvName.setText(item.getName());
			holder.tvQtyLeft.setText(item2.getQtyLeft() + left);
			// Prices arrive as strings and are parsed, then formatted with the country currency
			// given to the constructor.
			double selling = Double.parseDouble(item2.getDiscountedPrice());
			double usual = Double.parseDouble(item.getOriginalPrice());
			holder.tvSellingPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), selling));
			holder.tvShortDesc.setText(item.getShortDescription());
			holder.tvUsualPrice.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), usual));
			
			// truncate value %in double to integer -> 10.0 to 10, 14.4 to 14
			double discountInDouble = 100 - (selling / usual * 100);
			int discountPercentTruncated = (int) discountInDouble;
			// A discount under one percent hides both the badge and the usual price.
			if(discountPercentTruncated == 0) {
				holder.llDiscount.setVisibility(View.GONE);
				holder.tvUsualPrice.setVisibility(View.GONE);
			} else {
				holder.llDiscount.setVisibility(View.VISIBLE);
				holder.tvUsualPrice.setVisibility(View.VISIBLE);
				// The strike-through flag is added to the existing paint flags rather than
				// replacing them.
				holder.tvUsualPrice.setPaintFlags(holder.tvUsualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				
				holder.tvDiscount.setText(discountPercentTruncated + "%");
			}
			
			holder.tvTimeLeft.setText(localizedDaysLeft);
			BaseUIHelper.loadImage(context,
					item.getImageUrl().getUrl().getS(),
					holder.ivProduct);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		return v;

	}
	
	
	
	
	@Override
	public Filter getFilter() {
		// One filter instance is created on first use and reused for every search.
		if(mfilter==null){
			mfilter = new GroupBuyListingFilter();
		}
		return mfilter;
	}

	private class GroupBuyListingFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			ArrayList<Result> matchedList = new ArrayList<Result>();
			
			if(constraint!=null) {
				
				if(originallist!=null&&originallist.size()>0) {
					for(int i=0;i<originallist.size();i++) {
						try {
							Product p = originallist.get(i).getProduct();
							if((p.getName().toLowerCase().contains(constraint.toString().toLowerCase())) ||
									(p.getShortDescription().contains(constraint.toString()))) {
								matchedList.add(originallist.get(i));
							}
						} catch(Exception e) {
							
						}
					}
				}
				
				results.values = matchedList;
				
			}
			
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			
			// Runs on the main thread; the matches replace filterList, so later getView calls read
			// only them.
			filterList = (ArrayList<Result>)results.values;
			// If no listener was set the call throws and the exception is swallowed, so filtering
			// still completes without one.
			try {
				if(filterList.size()>0) {
					filterListener.isSearchFound(true);
				} else {
					filterListener.isSearchFound(false);
				}
			} catch(Exception e) {
				
			}			
			
			GroupBuyListingAdapter.this.notifyDataSetChanged();

		}

	}
	
	
	/**
	 * Holds one row's views, found once at inflation; being static, it keeps no reference to the
	 * adapter.
	 */
	public static class ViewHolder{
		 StackedHorizontalProgressBar shpQuantity;
		 TextView tvTimeLeft;
		 TextView tvDiscount;
		 LinearLayout llDiscount;
		 ImageView ivProduct;
		 TextView tvBought;
		 TextView tvQtyLeft;
		 TextView tvName;
		 TextView tvShortDesc;
		 TextView tvSellingPrice;
		 TextView tvUsualPrice;
	}
	
}
