/*
 * Builds biller rows, each with a name and a logo loaded from the item's image URL through
 * BaseUIHelper.loadImage, and reuses rows through a ViewHolder stored as the view tag.
 */
package com.obnomex.givb.billpayment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.BillPayment;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class PayBillAdapter extends BaseAdapter {

	private ArrayList<BillPayment> mItem = new ArrayList<BillPayment>();
	private Activity context;

	/**
	 * The caller's list object is kept, replacing the empty list from the field initializer.
	 */
	public PayBillAdapter(Activity context, ArrayList<BillPayment> items) {
		this.context = context;
		this.mItem = items;
	}

	/**
	 * A null list makes size() throw; the catch reports zero rows.
	 */
	@Override
	public int getCount() {
		try
		{
			return mItem.size();
		}catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public BillPayment getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView tvTitle;
		ImageView ivLogo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		BillPayment item = getItem(position);

		if (rowView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.bill_cell_paybilladapter, parent, false);

			// The logo id is taken from the pasca library's R class, not from the app's R.
			holder.ivLogo = (ImageView) rowView.findViewById(pasca.common.lib.R.id.ivLogo);

			holder.tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);

			rowView.setTag(holder);

		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		holder.tvTitle.setText(item.getName());
		
		try
		{
			// A null URL clears the image so that a recycled row does not keep the previous
			// biller's logo. Any exception from loading is swallowed, and the row keeps whatever
			// image it had.
			if(item.getImageurl()!=null)
				BaseUIHelper.loadImage(context, item.getImageurl(), holder.ivLogo);
			else
				holder.ivLogo.setImageDrawable(null);
		}catch (Exception e){ }
		

		return rowView;
	}
}
