/*
 * Lists PaymentList entries as rows of left and right detail text in the
 * loan_cell_quickpaymentadapter_transaction layout. When an entry's colour is non-zero, both texts
 * take that colour. The view type splits rows by that colour, so a view used for a coloured row is
 * not recycled for an uncoloured one.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.PaymentList;

import java.util.ArrayList;

public class ServicingLateItemAdapter extends BaseAdapter	{
	
	private Activity context	= null;
	private ArrayList<PaymentList> mItem = new ArrayList<PaymentList>();
	
	public ServicingLateItemAdapter(Activity context,ArrayList<PaymentList> item){
		this.context	= context;
		mItem	= item;
	}
	
	@Override
	public int getCount() {
		// A null list makes size() throw, and the catch reports it as no rows.
		try {
			return mItem.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public PaymentList getItem(int position) {
		try {
			// An out-of-range position or a null list gives null instead of an exception.
			return mItem.get(position);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public int getViewTypeCount() {
		// Thirteen types are declared, but getItemViewType returns only 0 and 1.
		return 13;
	}
	
	@Override
	public int getItemViewType(int position) {
		try {
			// Type 0 is an entry with colour 0 or one whose colour can't be read, and type 1 is
			// any other colour. Uncoloured rows therefore keep the layout's default text colour
			// even when views are recycled.
			int color	= mItem.get(position).getColor();
			
			if (color == 0) {
				return 0;
			} else {
				return 1;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	public class ViewHolder{
		
		/**
		 * This adapter assigns only tvLeftSide and tvRightSide.
		 */
		public TextView  tvCenter, tvCenterBold, tvRowDetail, tvLeftSide,	tvRightSide, tvSection;
		
		public TextView 	tvHeader, tvAmount, tvTrxId, tvReceipt, tvDate, tvTrxDate;
		
		public LinearLayout LLSection;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaymentList item = getItem(position);
		
		ViewHolder holder	= null;
		
		if (convertView == null) {
			holder	= new ViewHolder();
			
			LayoutInflater layoutInflater	= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			try {
				
				convertView	= layoutInflater.inflate(R.layout.loan_cell_quickpaymentadapter_transaction, parent, false);
				
				holder.tvLeftSide	= (TextView) convertView.findViewById(R.id.tvLeftSide);
				holder.tvRightSide	= (TextView) convertView.findViewById(R.id.tvRightSide);
				
				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			holder	= (ViewHolder) convertView.getTag();
		}
		
		try {
			
			holder.tvLeftSide.setText(item.getDetailLeftSide());
			holder.tvRightSide.setText(item.getDetailRightSide());
			
			// Colour 0 means no override, so the texts keep the colour the inflated layout gives
			// them.
			if (item.getColor() != 0) {
				
				holder.tvLeftSide.setTextColor(item.getColor());
				holder.tvRightSide.setTextColor(item.getColor());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
