/*
 * Displays an investment return schedule as an expandable list in which each ReturnsGroup is a
 * group row, its ReturnsItem entries are child rows, and one extra row after all groups shows the
 * total string. The list sizes itself from getGroupCount and getChildrenCount, then binds rows
 * through getGroupView and getChildView. Each inflated view stores a ViewHolder in its tag, so
 * recycled views skip the findViewById lookups. getGroupView writes currentitem, and later group
 * bindings read it to decide whether a status icon shows, so the icons depend on the order in
 * which rows were bound.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.investor.ReturnsGroup;
import com.obnomex.givb.loan.model.investor.ReturnsItem;

import java.util.List;

public class ReturnScheduleInvestmentAdapter extends BaseExpandableListAdapter {
	private Context context;
	private String total;
	private List<ReturnsGroup> returnsGroups;
	/**
	 * Position of the last group bound with isCurrent true. It starts at -1, so no group shows a
	 * status icon until a current group has been bound, and it is never reset afterwards.
	 */
	private int currentitem = -1;
	private Result thisCountryCurrency;

	public ReturnScheduleInvestmentAdapter(Context context,
			List<ReturnsGroup> returnsGroups, String total, Result thisCountryCurrency) {
		this.context = context;
		this.total = total;
		this.returnsGroups = returnsGroups;
		this.thisCountryCurrency=thisCountryCurrency;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows inflate the same layout as group rows but look up only the three text views,
		// so a child holder leaves the image, container and line fields null.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.loan_return_schedule_investment, parent, false);
			ViewHolder tagHolder = new ViewHolder();
			tagHolder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
			tagHolder.tvAmountDue = (TextView) convertView
					.findViewById(R.id.tvAmountDue);
			tagHolder.tvAmountRepaid = (TextView) convertView
					.findViewById(R.id.tvAmountRepaid);
			convertView.setTag(tagHolder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		ReturnsItem item = returnsGroups.get(groupPosition).getItems()
				.get(childPosition);
		holder.tvDueDate.setText(item.getTvLeft());
		holder.tvAmountDue.setText(item.getTvMiddle());
		// The repaid column is blank for children, and clearing it also removes text left behind
		// by a recycled view.
		holder.tvAmountRepaid.setText("");
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The last group is the total row and has no children
		if (getGroupCount() == groupPosition + 1)
			return 0;
		// Any exception while reading the group's items, such as a null item list, is swallowed
		// and reported as zero children.
		try {
			return returnsGroups.get(groupPosition).getItems().size();
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public Object getGroup(int arg0) {
		return returnsGroups.get(arg0);
	}

	@Override
	public int getGroupCount() {
		// One extra group for the total row
		try {
			// Three groups give a count of four, with the total at position 3; a null list throws
			// here and yields 0.
			return returnsGroups.size() + 1;
		} catch (Exception e) {
		}
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null)
			holder = (ViewHolder) convertView.getTag();
		else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.loan_return_schedule_investment, parent, false);
			holder = new ViewHolder();
			holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
			holder.tvAmountDue = (TextView) convertView
					.findViewById(R.id.tvAmountDue);
			holder.tvAmountRepaid = (TextView) convertView
					.findViewById(R.id.tvAmountRepaid);

			holder.imagStatus = (ImageView) convertView
					.findViewById(R.id.imgStatus);
			holder.containt = (LinearLayout) convertView
					.findViewById(R.id.containt);
			holder.imagArrow = (ImageView) convertView
					.findViewById(R.id.imgArrow);
			holder.viewLine = convertView.findViewById(R.id.viewLine);
			holder.viewLine.setVisibility(View.VISIBLE);
			convertView.setTag(holder);
		}
		// Background, text colours and status icon are set in both branches because a recycled
		// view may still carry the other style; the divider line is only made visible at
		// inflation.
		holder.imagArrow.setVisibility(View.VISIBLE);
		// The last row is styled as the total.
		if (groupPosition == getGroupCount() - 1) {
			holder.containt.setBackgroundResource(R.color.pink);
			holder.tvAmountRepaid.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.tvAmountDue.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.tvDueDate.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.tvDueDate.setText("");
			holder.tvAmountDue.setText(R.string.total_);
			holder.tvAmountRepaid.setText(total);
			holder.imagStatus.setVisibility(View.GONE);
		} else {
			ReturnsGroup group = returnsGroups.get(groupPosition);
			holder.containt.setBackgroundResource(R.color.white);
			holder.tvDueDate.setTextColor(context.getResources().getColor(
					R.color.Gray));
			holder.tvAmountDue.setTextColor(context.getResources().getColor(
					R.color.Gray));
			holder.tvAmountRepaid.setTextColor(context.getResources().getColor(
					R.color.Gray));
			holder.tvDueDate.setText(group.getTvLeft());
			holder.tvAmountDue.setText(group.getTvMiddle());
			holder.tvAmountRepaid.setText(group.getTvRight());

			if (group.isCurrent()) {
				// Records this position so that this group and every lower position pass the
				// status-icon test below on later bindings.
				currentitem = groupPosition;
				holder.containt.setBackgroundColor(context.getResources()
						.getColor(R.color.LightGrey));
			}
			// Example: on a first pass with group 3 current, groups 0 to 2 bind while currentitem
			// is still -1 and hide the icon, while group 3 sets it to 3 and shows its icon; when
			// groups 0 to 2 are rebound later, their icons show.
			if (groupPosition == -1 || groupPosition <= currentitem) {
				holder.imagStatus.setVisibility(View.VISIBLE);
				// The icon is selected when the due and repaid texts differ, ignoring case: due
				// "100" with repaid "100" leaves it unselected, and repaid "60" selects it.
				holder.imagStatus.setSelected(!holder.tvAmountDue.getText()
						.toString()
						.equalsIgnoreCase(holder.tvAmountRepaid.getText().toString()));
			} else
				holder.imagStatus.setVisibility(View.INVISIBLE);
			holder.imagArrow.setSelected(group.isChoose());
		}
		return convertView;
	}

	/**
	 * IDs are the positions themselves, as returned by getGroupId and getChildId.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class ViewHolder {
		TextView tvDueDate;
		TextView tvAmountDue;
		TextView tvAmountRepaid;
		View viewLine;
		ImageView imagStatus;
		ImageView imagArrow;
		LinearLayout containt;
	}

	/**
	 * Returns null for every child; getChildView reads child data straight from returnsGroups.
	 */
	@Override
	public Object getChild(int arg0, int arg1) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
}
