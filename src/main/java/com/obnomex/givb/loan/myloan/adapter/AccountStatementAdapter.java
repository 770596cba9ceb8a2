/*
 * Feeds a sectioned statement list to a SectionAdapter. Each StatementGroup is a section whose
 * header shows its year text and whose rows are its statement entries. Each row turns the
 * transaction's creation time into a device-local day and month, and it looks up the transaction's
 * currency code in the currency list read from Preference when the adapter is built. It shows the
 * absolute amount, coloured by its sign. Drawing the last row of the last section calls the
 * listener's triggerLoadMore, and row clicks go to the same listener.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.givb_interface.HeaderListViewListener;
import com.obnomex.givb.loan.help.DateLib;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myloan.Statement;
import com.obnomex.givb.loan.model.loan.myloan.StatementGroup;

import java.util.ArrayList;

import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;

@SuppressWarnings("rawtypes")
public class AccountStatementAdapter<T> extends SectionAdapter {
	/**
	 * Working field that getRowView resets and reassigns on each call. It holds the currency entry
	 * matched for the row being drawn, so it only has meaning inside that call.
	 */
	private Result thisCountryCurrency;
	private CountryCurrency countryCurrency;

	private ArrayList<StatementGroup> mItem = new ArrayList<StatementGroup>();
	private Activity context;
	private HeaderListViewListener listener;

	public AccountStatementAdapter(Activity ctx,
			ArrayList<StatementGroup> mItem, HeaderListViewListener listener) {
		super();
		this.context = ctx;
		this.mItem = mItem;
		this.listener = listener;
		// countryCurrency is assigned only here, so every row uses the currency list as it was
		// when the adapter was built.
		countryCurrency = Preference.getInstance(ctx).getCurrencyList();
	}

	public ArrayList<StatementGroup> getmItem() {
		return mItem;
	}

	/**
	 * Only swaps the reference; the sections and rows reported afterwards come from the new list.
	 */
	public void setmItem(ArrayList<StatementGroup> mItem) {
		this.mItem = mItem;
	}

	@Override
	public int numberOfSections() {
		return mItem.size();
	}

	@Override
	public int numberOfRows(int section) {
		// A null statement list throws inside the try and counts as zero rows, while
		// numberOfSections has no such guard.
		try {
			return mItem.get(section).getStatementArrayList().size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Statement.StatementResultBean getRowItem(int section, int row) {
		return mItem.get(section).getStatementArrayList().get(row);

	}

	public StatementGroup getSectionItem(int section) {
		return mItem.get(section);
	}

	@Override
	public boolean hasSectionHeaderView(int section) {
		return true;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getRowView(int section, int row, View convertView,
			ViewGroup parent) {
		final Statement.StatementResultBean type = this.getRowItem(section, row);
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(context.getResources().getLayout(
					R.layout.loan_item_statement), null);
			vh.tvTypeTrnx = (TextView) convertView
					.findViewById(R.id.tvTypeTrnx);
			vh.imgTrxSeparator = (ImageView) convertView
					.findViewById(R.id.imgTrxSeparator);
			vh.TvCurrency = (TextView) convertView.findViewById(R.id.tvCurrency);
			vh.tvValue = (TextView) convertView
					.findViewById(R.id.tvValue);
			vh.TvDay = (TextView) convertView.findViewById(R.id.TvDay);
			vh.TvMonth = (TextView) convertView.findViewById(R.id.TvMonth);
			vh.lv = (ExpandedListView) convertView.findViewById(R.id.lv);
			convertView.setTag(vh);
		}

		vh = (ViewHolder) convertView.getTag();
		// The stored time in yyyy-MM-dd HH:mm:ss is reformatted to dd MMM yyyy, h:mm a and
		// converted to device-local time in that pattern. It is then parsed back into a DateTime
		// so the day and month can be read, which means all three pattern strings must match.
		DateTime date = BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(BaseHelper.formatDateTime(type.getTransaction().getCreatedAt(),
				"yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a"),
				"dd MMM yyyy, h:mm a"),
				"dd MMM yyyy, h:mm a");

		// Expects at least one '-' in the code, and the part after the first dash becomes the
		// fallback suffix; for example "AB-CD" gives "CD".
		String currencyDesc = type.getTransaction().getCountryCurrencyCode().split("-")[1];

		// Reset before the search so a match from a previously drawn row never carries over to
		// this one.
		thisCountryCurrency = null;
		for ( Result currency :countryCurrency.getResult()) {

			// Compares the whole code, ignoring case, and stops at the first match.
			if (currency.getCode().equalsIgnoreCase(type.getTransaction().getCountryCurrencyCode())) {


				thisCountryCurrency=currency;

				break;
			}
		}
		vh.tvTypeTrnx.setText(type.getTransaction().getTransactionType());
		// A code missing from the currency list shows the amount with the code's currency part.
		double amount = Math.abs(type.getTransaction().getTotalAmount());
		String amountText = thisCountryCurrency != null ? Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, amount)
				: Helper.formatDouble(amount, "#,##0.00") + " " + currencyDesc;

		// The amount was made positive above, so the sign only picks the style. A total of -25.5
		// shows green with no minus, and 25.5 or 0 shows gray with a leading '-'.
		if (type.getTransaction().getTotalAmount() < 0){
			vh.tvValue.setTextColor(context.getResources().getColor(R.color.green));
			vh.tvValue.setText(amountText);


		}else {
			vh.tvValue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
			vh.tvValue.setText("-" + amountText);

		}

		vh.TvDay.setText(String.valueOf(date.getDayOfMonth()));
		vh.TvMonth.setText(String.valueOf(DateLib.getMonthStr(date.getMonthOfYear())));

		// The description is wrapped in a one-item list so the nested ExpandedListView can show it
		// through a plain ArrayAdapter. A new adapter is built each time the row is bound.
		ArrayList<String> alDetail = new ArrayList<String>();
		alDetail.add(type.getTransaction().getDescription());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.loan_item_loan_term_part_amount, R.id.tv_name,
				alDetail);
		vh.lv.setAdapter(adapter);
		// Fires whenever the row being bound is the last row of the last section, so it runs again
		// each time that row is rebound.
		if (reachedEndOfListHeader(section) && reachedEndOfListChild(section, row)) {
			listener.triggerLoadMore();
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		final StatementGroup type = this.getSectionItem(section);
		// Headers use the same ViewHolder class as rows but fill only tvHeaderDate.
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater
					.inflate(
							context.getResources().getLayout(
									R.layout.loan_cell_transactionadapter_headerview),
							null);
			vh.tvHeaderDate = (TextView) convertView.findViewById(R.id.tvHeaderDate);
			
			convertView.setTag(vh);
		}

		vh = (ViewHolder) convertView.getTag();


		vh.tvHeaderDate.setText(type.getYear());
		return convertView;
	}

	@Override
	public void onRowItemClick(AdapterView<?> parent, View view, int section,
			int row, long id) {
		// The base class handles the click first, then the listener gets the same section, row and
		// id.
		super.onRowItemClick(parent, view, section, row, id);
		listener.onRowItemClick(parent, view, section, row, id);
	}

	private boolean reachedEndOfListHeader(int groupPosition) {
		// With no sections this is -1, which no section index matches.
		return groupPosition == mItem.size()-1;
	}

	private boolean reachedEndOfListChild(int groupPosition, int childPosition) {
		// Same test within one group: a group of 3 statements is at its end when childPosition is
		// 2.
		return childPosition == mItem.get(groupPosition).getStatementArrayList().size()-1;
	}

	public static class ViewHolder {
		TextView tvTypeTrnx;
		ImageView imgTrxSeparator;
		TextView tvValue,TvStatus;
		TextView TvDay;
		TextView TvMonth;
		TextView tvHeaderDate;
		TextView TvCurrency;
		ExpandedListView lv;
	}

}
