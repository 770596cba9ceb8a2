/*
 * Lists quick-bill transactions with their date, their amount, and one text block that combines
 * the transaction id and the reference number. Rows are reused through a ViewHolder stored as the
 * view tag.
 */
package com.obnomex.givb.billpayment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.QuickBills;

import java.util.ArrayList;

public class QuickBillsAdapter extends BaseAdapter {
	private ArrayList<QuickBills> mItem = new ArrayList<QuickBills>();
	private Activity context;

	/**
	 * The caller's list object is kept, replacing the empty list from the field initializer.
	 */
	public QuickBillsAdapter(Activity context, ArrayList<QuickBills> items) {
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
		}catch(Exception e)
		{
			return 0;
		}
	}

	@Override
	public QuickBills getItem(int position) {
		// Throws for an out-of-range position or a null list.
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		TextView tvDate, tvTransxID, tvRefNo, tvAmount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View rowView = convertView;

		QuickBills item = getItem(position);

		if (rowView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.bill_cell_quickbilladapter, parent, false);
			
			holder.tvDate = (TextView) rowView.findViewById(R.id.tvDate);
			holder.tvTransxID = (TextView) rowView.findViewById(R.id.tvTransxID);
			holder.tvRefNo = (TextView) rowView.findViewById(R.id.tvRefNo);
			holder.tvAmount = (TextView) rowView.findViewById(R.id.tvAmount);

			rowView.setTag(holder);

		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		
		holder.tvDate.setText(item.getDate());
		// Builds a five-line block: a label, the id, a blank line, a label and the reference. For
		// example, id 123 and reference 45 give "Transaction ID : \n123\n\nReference No :\n45".
		// String concatenation turns a null id or reference into the text null.
		String strTransxID = "Transaction ID : \n" + item.getTranxid() + "\n\nReference No :\n" + item.getRefno();
		holder.tvRefNo.setText(strTransxID);
		holder.tvAmount.setText(item.getAmount());

		return rowView;
	}
}
