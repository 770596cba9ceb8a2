/*
 * Feeds a sectioned list from the headerlistview library: each section is one TransactionModel
 * whose name is drawn as the header, and its rows are the TransactionItems in its item list. Row
 * and header views share one ViewHolder class, and each fills only the fields its own layout has.
 * Binding the final row of the final section calls the listener's triggerLoadMore. Row taps pass
 * through the library's handler first and are then forwarded to the same listener.
 */
package com.obnomex.givb.ui.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.TransactionItem;
import com.obnomex.givb.model.history.TransactionModel;
import com.obnomex.givb.topup.HeaderListViewListener;

import java.util.ArrayList;

/**
 * Each TransactionModel is one section with its date as header; its getItem() list holds that
 * section's rows, read as TransactionItem.
 */
public class TransactionAdapter extends SectionAdapter {

	private ArrayList<TransactionModel> mItem = new ArrayList<TransactionModel>();
	private Activity context;
	private HeaderListViewListener listener;
	
	public TransactionAdapter(Activity context, ArrayList<TransactionModel> mItem, HeaderListViewListener listener){
		this.context = context;
		this.mItem = mItem;
		this.listener = listener;
	}
	
	public ArrayList<TransactionModel> getmItem() {
		return mItem;
	}

	/**
	 * Swaps the list reference only; nothing here tells the list view to redraw.
	 */
	public void setmItem(ArrayList<TransactionModel> mItem) {
		this.mItem = mItem;
	}

	public int numberOfSections() {
		return mItem.size();
	}
	
	public boolean hasSectionHeaderView(int section) {
        return true;
    }

	public int numberOfRows(int section) {
			// A null item list or an out-of-range section gives zero rows rather than an
			// exception.
			try{
			return mItem.get(section).getItem().size();
			}catch (Exception e) {
				return 0;
			}
		
	}

	public TransactionItem getRowItem(int section, int row) {
		// Unlike numberOfRows, no errors are caught here, so section and row must both be in
		// range.
		return mItem.get(section).getItem().get(row);
	}
	
	public TransactionModel getSectionItem(int section){
		return mItem.get(section);
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public View getRowView(int section, int row, View convertView,
			ViewGroup parent) {
		 TransactionItem rowItem = getRowItem(section, row);
	        View rowview;
	        ViewHolder holder;
	        
	        if(convertView == null){
	        	holder = new ViewHolder();
		        // Inflated with a null parent, so the layout root's layout parameters are not
		        // resolved against the list.
		        rowview = context.getLayoutInflater().inflate(context.getResources().getLayout(R.layout.givb_cell_transactionadapter_rowview), null);
		        holder.tvTypeTrnx = (TextView)rowview.findViewById(R.id.tvTypeTrnx);
		        holder.imgTrxSeparator = (ImageView)rowview.findViewById(R.id.imgTrxSeparator);
		        holder.TvCustID = (TextView)rowview.findViewById(R.id.TvCustID);
		        holder.TvCurrency = (TextView)rowview.findViewById(R.id.tvCurrency);
		        holder.tvValue = (TextView)rowview.findViewById(R.id.tvValue);
		        holder.TvDay=(TextView)rowview.findViewById(R.id.TvDay);
		        holder.TvMonth=(TextView)rowview.findViewById(R.id.TvMonth);
		        rowview.setTag(holder);
	        }else{
	        	rowview = convertView;
	        	holder = (ViewHolder)rowview.getTag();
	        }
	        
	        holder.tvTypeTrnx.setText(rowItem.getName());
	        holder.TvCustID.setText(rowItem.getDesc());
	        // getColor reads the item's color as a color resource id; the same color tints both
	        // the currency and the amount.
	        holder.TvCurrency.setTextColor(context.getResources().getColor(rowItem.getColor()));
	        holder.tvValue.setText(rowItem.getValue());
	        holder.tvValue.setTextColor(context.getResources().getColor(rowItem.getColor()));
	        holder.TvCurrency.setText(rowItem.getCurrency());
	        // Day and month go through String.valueOf so that setText receives text rather than a
	        // raw value.
	        holder.TvDay.setText(String.valueOf(rowItem.getDay()));
	        holder.TvMonth.setText(String.valueOf(rowItem.getMonth()));
	        
	        // Last row of the last section: ask for the next page.
	        if(reachedEndOfListHeader(section)){
				if(reachedEndOfListChild(section, row)){
					listener.triggerLoadMore();
				}
			}
	        
	        return rowview; 
	}
	
	@Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
        View headerview;
        TransactionModel sectionItem = getSectionItem(section);
        if(convertView == null){
        	holder = new ViewHolder();
        	headerview = context.getLayoutInflater().inflate(context.getResources().getLayout(R.layout.givb_cell_transactionadapter_headerview), null);
        	holder.tvHeaderDate = (TextView)headerview.findViewById(R.id.tvHeaderDate);
        	headerview.setTag(holder);
        }else{
        	headerview = convertView;
        	holder = (ViewHolder)headerview.getTag();
        }
        
        // Only tvHeaderDate is set on a header holder; its row fields stay null.
        holder.tvHeaderDate.setText(sectionItem.getName());
        return headerview;
    }
	
	@Override
	public void onRowItemClick(AdapterView<?> parent, View view, int section,
			int row, long id) {
		// The library's own handling runs first, then the listener gets the same section and row
		// so it can look up the item.
		super.onRowItemClick(parent, view, section, row, id);
		listener.onRowItemClick(parent, view, section, row, id);
	}
	
	private boolean reachedEndOfListHeader(int headerposition){
		// An empty list gives -1, which no section index matches.
		return headerposition == mItem.size() -1;
	}
	
	private boolean reachedEndOfListChild(int headerposition, int childposition){
		// Each section is checked against its own row count, so for a section of 5 rows only row 4
		// matches.
		return childposition == mItem.get(headerposition).getItem().size()-1;
	}
	
	public static class ViewHolder {
		TextView tvTypeTrnx,TvCustID,TvDay,TvMonth,tvValue,TvStatus,TvCurrency;
        ImageView imgTrxSeparator;
        TextView tvHeaderDate;
	}

}
