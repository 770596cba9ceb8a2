/*
 * Shows a loan's repayment statements in an expandable list, with one group row per statement, a
 * final total row, and each statement expanding into its statement items. Group rows come from the
 * list passed in, and the total row comes from the string given at construction; all amounts are
 * formatted with the country currency. Group and child rows share the loan_servicing_item layout
 * and keep their views in a ViewHolder tag. Group rows also mark the current statement, and use
 * findCurrentItem to hide the status icon on every statement after it.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;

import java.util.List;

import pasca.common.lib.helper.BaseHelper;

public class RepaymentScheduleAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Statements shown as groups, in order; the adapter keeps this reference and places the total
	 * row after its last element.
	 */
	private List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList;
	/**
	 * Index of the last group in the list whose is_current is "1", or -1 if there is none. It is
	 * worked out from the list each time a statement row is drawn.
	 */
	private int currentitem = -1;
	/**
	 * Amount shown on the total row; it is passed through the currency formatter each time that
	 * row is drawn.
	 */
	private String total ;
	private Result thisCountryCurrency;
	public RepaymentScheduleAdapter(Context context, List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList , String total,Result thisCountryCurrency) {
		this.context = context;
		this.myList = myList;
		this.total = total;
		this.thisCountryCurrency = thisCountryCurrency;
	}

	/**
	 * Scans the whole list and overwrites the index on each match, so the last statement flagged
	 * "1" wins; with flags at 1 and 3 it returns 3, and with none it returns -1.
	 */
	private int findCurrentItem() {
		int index = -1;
		for (int i = 0; i < myList.size(); i++) {
			if ("1".equalsIgnoreCase(myList.get(i).getIs_current())) {
				index = i;
			}
		}
		return index;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.loan_servicing_item, parent, false);

			ViewHolder holder = new ViewHolder();
			holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
			holder.tvAmountDue = (TextView) convertView.findViewById(R.id.tvAmountDue);
			holder.tvAmountRepaid = (TextView) convertView.findViewById(R.id.tvAmountRepaid);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Reads the item straight from the group's loan_statement_items, using the same positions
		// that getChildrenCount sized.
		LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean.LoanStatementItemsBean tempModel = myList.get(groupPosition).getLoan_statement_items().get(childPosition);
		String subDue = tempModel.getDescription();
		// Known descriptions are matched ignoring case and replaced by localized labels; any other
		// description is shown unchanged.
		if (subDue.equalsIgnoreCase("secured loan fee")){
			subDue = context.getString(pasca.common.lib.R.string.secured_loan_fee);
		}else if (subDue.equalsIgnoreCase("interest repayment")){

			// When IS_SYARIAH is set, the interest line is labelled as revenue sharing instead.
			if (Application.IS_SYARIAH){
				subDue = context.getString(R.string.revenue_sharing);
			} else {
				subDue = context.getString(pasca.common.lib.R.string.interest_repayment);
			}
		}else if (subDue.equalsIgnoreCase("loan administration fee")){
			subDue = context.getString(pasca.common.lib.R.string.loan_administration_fee);
		}else if (subDue.equalsIgnoreCase("principal repayment")){
			subDue = context.getString(pasca.common.lib.R.string.principal_repayment_);
		}else if (subDue.equalsIgnoreCase("Late Payment Fee")){
			subDue = context.getString(pasca.common.lib.R.string.late_payment_fee);
		}
		holder.tvDueDate.setText(subDue);
		holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,tempModel.getAmount()));
		holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,tempModel.getPaid()));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// the last group is the total row and has no children
		if(getGroupCount() == groupPosition+1){
			return 0;
		}
		try
		{
			// If the item list is null, size() throws and the catch reports no children for that
			// group.
			return myList.get(groupPosition).getLoan_statement_items().size();
		} catch(Exception e)
		{
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return myList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		try
		{
			// Adds one group for the total row; with three statements the groups run 0 to 3, and
			// group 3 is the total. If myList is null, the catch gives zero groups.
			return myList.size() + 1;
		} catch(Exception e)
		{
			return 0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if(convertView != null)
		{
			holder = (ViewHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.loan_servicing_item, parent, false);
			holder = new ViewHolder();

			holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
			holder.tvAmountDue = (TextView) convertView.findViewById(R.id.tvAmountDue);
			holder.tvAmountRepaid = (TextView) convertView.findViewById(R.id.tvAmountRepaid);
			holder.imagStatus = (ImageView) convertView.findViewById(R.id.imgStatus);
			holder.containt = (LinearLayout) convertView.findViewById(R.id.containt);
			holder.imagArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
			holder.viewLine = convertView.findViewById(R.id.viewLine);
			// The divider line is made visible only once, when the view is inflated.
			holder.viewLine.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		}

		// The arrow is shown on every group row, including the total.
		holder.imagArrow.setVisibility(View.VISIBLE);
		// Only the last group is styled as the total.
		if (groupPosition == getGroupCount()-1) {

			holder.containt.setBackgroundResource(pasca.common.lib.R.color.pink);
			holder.tvAmountRepaid.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
			holder.tvAmountDue.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
			holder.tvDueDate.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
			holder.tvDueDate.setText("");
			holder.tvAmountDue.setText(pasca.common.lib.R.string.total_);
			holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,total));
			holder.imagStatus.setVisibility(View.GONE);

		}else {
			LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean tempModel = myList.get(groupPosition);
			// Background and text colours are reset here because a recycled view may have been
			// styled as the pink total row.
			holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
			holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
			holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
			holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
			// Reparses the due date from yyyy-MM-dd HH:mm:ss into dd MMM yyyy, then appends the
			// repayment cycle in brackets, or "(-)" when the cycle is empty.
			holder.tvDueDate.setText(BaseHelper.formatDateTime(BaseHelper.parseDateTime(tempModel.getDue_date(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy") +" (" +(TextUtils.isEmpty(tempModel.getStatement_repayment_cycle())?"-":tempModel.getStatement_repayment_cycle()) + ")");
			holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,tempModel.getTotal_amount()));
			// The paid total goes through Double.valueOf and doubleValue before formatting, while
			// the due total is passed as returned.
			holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,Double.valueOf(tempModel.getTotal_paid()).doubleValue()));

			// The current statement gets a light grey background on top of the white set above.
			if ("1".equalsIgnoreCase(tempModel.getIs_current())){
				currentitem = groupPosition;
				holder.containt.setBackgroundColor(context.getResources().getColor(pasca.common.lib.R.color.LightGrey));
			}

			// Recomputed from the whole list, replacing the value just assigned, so the icon rule
			// follows the last current statement in the list rather than the order rows are drawn.
			currentitem = findCurrentItem();
			// Statements after the current one hide the status icon but keep its space. With four
			// statements and the current one at index 1, groups 2 and 3 hide it; with no current
			// statement currentitem is -1, so every statement hides it.
			if (groupPosition != -1 && groupPosition > currentitem){
				holder.imagStatus.setVisibility(View.INVISIBLE);
			}else {
				holder.imagStatus.setVisibility(View.VISIBLE);
				// Earlier and current statements show the icon, selected while an amount remains
				// to pay and unselected when total_amount_to_pay is 0.
				holder.imagStatus.setSelected(tempModel.getTotal_amount_to_pay()==0?false:true);
			}

			// The arrow's selected state follows the statement's isChoose flag.
			holder.imagArrow.setSelected(tempModel.isChoose());
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Shared by group and child rows; child rows fill only the three text views.
	 */
	class ViewHolder {
		TextView tvDueDate;
		TextView tvAmountDue;
		TextView tvAmountRepaid;
		ImageView imagStatus,imagArrow;
		LinearLayout containt;
		View viewLine;
	}
}
