/*
 * Binds a list of promotion Result items to rows of a list view, inflating the layout whose id is
 * given at construction. Rows are reused through a ViewHolder stored in each row's tag, so the
 * lookups by id run once per inflated row. When that layout is R.layout.promotion_item, the row
 * also gets a description and a country. Any other layout fills only the discount, promo code and
 * expiry.
 */
package com.obnomex.givb.loan.promo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.promotion.Result;

import java.util.ArrayList;
import java.util.List;

public class MyPromotionAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * The constructor replaces this with the caller's list, so the starting empty list is never
	 * read.
	 */
	private List<Result> mItem = new ArrayList<Result>();
	private int resourseId;

	public MyPromotionAdapter(Activity context, List<Result> item, int resourseId) {
		this.context = context;
		mItem = item;
		this.resourseId = resourseId;

	}

	public int getCount() {
		return mItem.size();
	}

	public Result getItem(int position) {
		return mItem.get(position);
	}
	
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	public View getView(int position, View convertView, final ViewGroup parent) {
		View rowView;
		ViewHolder holder;
		LayoutInflater inflater;
		final Result item = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(resourseId, parent, false);
			holder.tvDiscount = (TextView) rowView.findViewById(R.id.tvDiscount);
			holder.tvExpire = (TextView) rowView.findViewById(R.id.tvExpire);
			holder.tvPromoCode = (TextView) rowView.findViewById(R.id.tvPromoCode);
			// description and country only exist in the full promotion layout
			if (resourseId == R.layout.promotion_item) {
				holder.tvDes = (TextView) rowView.findViewById(R.id.tvDes);
				holder.tvCountry = (TextView) rowView.findViewById(R.id.tvCountry);
			}
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		// The typeface is loaded from assets on every bind, for recycled and new rows alike.
		holder.tvPromoCode.setTypeface(Typeface.createFromAsset(context.getAssets(), "BebasNeue.otf"));
		if (resourseId == R.layout.promotion_item) {
			// A transaction type of "merchant", in any letter case, gets the group buy wording;
			// every other type gets the remittance wording. The amount follows the currency symbol
			// directly, so symbol "$" and amount 5 give "$5".
			if (item.getPromoRewardInfo().getTransactionType().equalsIgnoreCase("merchant")) {
				holder.tvDes.setText(context.getString(pasca.common.lib.R.string.enjoy_upto) +" "
				+ item.getCurrencyInfo().getSymbol() + item.getPromoRewardInfo().getAmount()+" "+ context.getString(pasca.common.lib.R.string.off_your_group_buy_deals));
			}else {
				holder.tvDes.setText(context.getString(pasca.common.lib.R.string.enjoy_upto) +" "
						+ item.getCurrencyInfo().getSymbol() + item.getPromoRewardInfo().getAmount()+" "+ context.getString(pasca.common.lib.R.string.off_your_remittance));
			}
			// With no country, the country text view is cleared.
			if (item.getCountry() != null) {
				holder.tvCountry.setText(item.getCountry().getName());
			} else {
				holder.tvCountry.setText("");
			}
		}
		// With symbol "$" and amount 5, this shows "$5 " followed by the localized "off" string.
		holder.tvDiscount.setText(item.getCurrencyInfo().getSymbol() + item.getPromoRewardInfo().getAmount() + " "+ context.getString(pasca.common.lib.R.string.off));
		holder.tvPromoCode.setText(item.getPromoCodeInfo().getCode());
		// The expiry arrives as yyyy-MM-dd and is shown as dd MMM yyyy after the expires_on text.
		// If parsing or formatting throws, the stack trace is printed and the view's text is left
		// unchanged.
		try {
			holder.tvExpire.setText(context.getString(pasca.common.lib.R.string.expires_on)
					+ " " +
					Helper.formatDate(Helper.ConverToDate(item.getExpiry_at(), "yyyy-MM-dd"), "dd MMM yyyy"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowView;

	}

	/**
	 * Holds the row's views; tvDes and tvCountry stay null unless the layout is promotion_item.
	 */
	public static class ViewHolder {
		TextView tvDiscount,tvDes,tvCountry, tvExpire, tvPromoCode;
	}
}
