/*
 * Feeds an ExpandableListView with a group loan's repayment schedule. Each LoanStatement is a
 * group row showing its due date with the repayment cycle, the amount due and the amount paid. Its
 * LoanStatementItems are the child rows, and one extra group at the end shows the supplied total.
 * The caller builds the adapter with the statements and the total, then sets the currency, status
 * code and hide flags before the list draws, because getGroupView reads them on every bind.
 * getGroupCount and getChildrenCount shape the list around that trailing total row, and the two
 * view methods restyle recycled rows for each position.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.content.Context;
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
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.LoanStatement;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.LoanStatementItem;
import com.obnomex.givb.loan.myloan.GroupLoanRepaymentScheduleFragment;

import java.util.List;

import pasca.common.lib.helper.BaseHelper;

public class GroupRepaymentScheduleBorrowerAdapter extends BaseExpandableListAdapter {
    /**
     * When true, the repaid column is hidden on statement and child rows and the status icon is
     * hidden on statement rows; the total row still shows its amount.
     */
    private boolean hideRepaidAmount = false;
    /**
     * When true, the status icon on statement rows is made invisible after all other icon logic
     * has run, so it overrides that logic.
     */
    private boolean hideImageStatus = false;
    /**
     * Loan status, compared case-insensitively with "completed" and searched for "default" when
     * styling the current statement; if it is null there, the exception is caught and logged and
     * the later way-past-current check for that row is skipped.
     */
    private String statusCode;
    private Context context;
    private List<LoanStatement> myList;
    /**
     * Total amount, passed to the currency helper and shown in the repaid column of the last row.
     */
    private String total;
    private GroupLoanRepaymentScheduleFragment groupLoanRepaymentScheduleFragment;
    /**
     * Currency used to format every amount in group and child rows.
     */
    private Result countryCurrency;

    public GroupRepaymentScheduleBorrowerAdapter(Context context, List<LoanStatement> myList, String total) {
        this.context = context;
        this.myList = myList;
        this.total = total;
    }

    public void setHideRepaidAmount(boolean hideRepaidAmount) {
        this.hideRepaidAmount = hideRepaidAmount;
    }

    public void setHideImageStatus(boolean hideImageStatus) {
        this.hideImageStatus = hideImageStatus;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public List<LoanStatement> getMyList() {
        return myList;
    }

    public void setCountryCurrency(Result countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    public void setGroupLoanRepaymentScheduleFragment(GroupLoanRepaymentScheduleFragment groupLoanRepaymentScheduleFragment) {
        this.groupLoanRepaymentScheduleFragment = groupLoanRepaymentScheduleFragment;
    }

    /**
     * Holds a row's views so recycled rows skip findViewById; child rows fill only the three text
     * views and LLLine.
     */
    static class ViewHolder {
        TextView tvDueDate;
        TextView tvAmountDue;
        TextView tvAmountRepaid;
        ImageView imagStatus;
        LinearLayout containt;
        LinearLayout LLLine;
        ImageView imagArrow;
    }

    @Override
    public int getGroupCount() {
        // If myList is null, size() throws and the count stays 0, so not even the total row
        // appears; for 3 statements the count is 4, with index 3 as the total row.
        int count = 0;
        try {
            // One extra group for the total row
            count = myList.size() + 1;
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public int getChildrenCount(int i) {

        // The total row, at the last index, has no children.
        if (getGroupCount() == (i + 1)) {
            return 0;
        }
        int count = 0;
        try {
            // A statement whose item list is null throws here and reports 0 children.
            count =  myList.get(i).getLoanStatementItems().size();
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    public Object getGroup(int i) {
        return myList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        // A recycled group view already carries its holder in its tag; otherwise a row is inflated
        // and its holder attached.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.loan_servicing_item_2, viewGroup, false);
            holder = new ViewHolder();

            holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
            holder.tvAmountDue = (TextView) convertView.findViewById(R.id.tvAmountDue);
            holder.tvAmountRepaid = (TextView) convertView.findViewById(R.id.tvAmountRepaid);
            holder.imagStatus = (ImageView) convertView.findViewById(R.id.imgStatus);
            holder.containt = (LinearLayout) convertView.findViewById(R.id.containt);
            holder.LLLine = (LinearLayout) convertView.findViewById(R.id.LLLine);
            holder.imagArrow = (ImageView) convertView.findViewById(R.id.imgArrow);

            convertView.setTag(holder);
        }

        // The last group is always drawn as the total row.
        if (i == getGroupCount() - 1) { // TOTAL

            // Every property set here is set again in the statement branch below, since a recycled
            // view that was the total row may be bound to a statement next.
            holder.containt.setBackgroundResource(pasca.common.lib.R.color.pink);

            holder.tvAmountRepaid.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
            holder.tvAmountDue.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
            holder.tvDueDate.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));

            holder.tvDueDate.setText("");
            // The amount-due column carries the "total" label and the repaid column carries the
            // sum, so the repaid column is made visible even when hideRepaidAmount is set.
            holder.tvAmountDue.setText(pasca.common.lib.R.string.total_);
            holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, total));

            holder.imagStatus.setVisibility(View.GONE);
            holder.imagArrow.setVisibility(View.INVISIBLE);
            holder.tvAmountRepaid.setVisibility(View.VISIBLE);

        } else {

            // Hide repaid amount if requested
            if (hideRepaidAmount) {
                holder.tvAmountRepaid.setVisibility(View.GONE);
            } else {
                holder.tvAmountRepaid.setVisibility(View.VISIBLE);
            }

            LoanStatement loanStatement = myList.get(i);

            // Restores the white background and gray text in case this view was last used for the
            // total row or the tinted current statement.
            holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
            holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));

            try {
                // The due date is shifted into the app timezone, reparsed and shown as day, short
                // month and year, followed by the repayment cycle in brackets; any failure is
                // logged and leaves the texts as they were on the recycled view.
                String strDate = Helper.convertDateWithThisTimezone(loanStatement.getDueDate(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE);
                String stringDueDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(strDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");

                stringDueDate += " (" +loanStatement.getStatementRepaymentCycle() + ")";

                holder.tvDueDate.setText(stringDueDate);
                holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, loanStatement.getTotalAmount()));
                holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, loanStatement.getTotalPaid()));
            } catch (Exception e) {
                Helper.logException(context, e);
            }

            // Warning/approved image

            try {
                // A remaining amount of zero or less shows the approved icon and a positive one
                // shows the warning icon; the value is parsed from its string form, so non-numeric
                // input jumps to the catch.
                if (Double.parseDouble(String.valueOf(loanStatement.getTotalAmountToPay())) <= 0) {
                    holder.imagStatus.setVisibility(View.VISIBLE);
                    holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                } else if (Double.parseDouble(String.valueOf(loanStatement.getTotalAmountToPay())) > 0) {
                    holder.imagStatus.setVisibility(View.VISIBLE);
                    holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.icn_warning_small);
                }

                // For the current statement (isCurrent "1") of a loan that is not "completed", the
                // icon is hidden and, unless the status contains "default", the row is tinted
                // grey.
                if (loanStatement.getIsCurrent().equalsIgnoreCase("1")) {
                    try {
                        String strDate = Helper.convertDateWithThisTimezone(loanStatement.getDueDate(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE);
                        BaseHelper.formatDateTime(BaseHelper.parseDateTime(strDate, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                    } catch (Exception e) {
                        Helper.logException(context, e);
                    }

                    if (!statusCode.equalsIgnoreCase("completed")) {
                        if (loanStatement.getIsCurrent().equalsIgnoreCase("1")) {
                            if (!statusCode.contains("default")) {
                                holder.containt.setBackgroundResource(pasca.common.lib.R.color.slide_whitegrey);
                            }
                            holder.imagStatus.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // Statements flagged as way past current also hide the icon.
                if (loanStatement.isWayPastCurrent()) {
                    holder.imagStatus.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                Helper.logException(context, e);
            }

            // The expand arrow shows only when the statement has an item list; its selected state
            // mirrors isChoose, and a non-zero getImgArrow replaces its background.
            if (loanStatement.getLoanStatementItems() != null) {
                holder.imagArrow.setVisibility(View.VISIBLE);
                holder.imagArrow.setSelected(loanStatement.isChoose());
                if (loanStatement.getImgArrow() != 0) {
                    holder.imagArrow.setBackgroundResource(loanStatement.getImgArrow());
                }
            } else {
                holder.imagArrow.setVisibility(View.INVISIBLE);
                holder.imagArrow.setSelected(false);
            }

            // Both hide flags are applied last, so they win over any icon visibility set above.
            if (hideRepaidAmount) {
                holder.imagStatus.setVisibility(View.INVISIBLE);
            }

            if (hideImageStatus) {
                holder.imagStatus.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.loan_group_loan_servicing_item, viewGroup, false);
            holder = new ViewHolder();

            holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
            holder.tvAmountDue = (TextView) convertView.findViewById(R.id.tvAmountDue);
            holder.tvAmountRepaid = (TextView) convertView.findViewById(R.id.tvAmountRepaid);
            holder.LLLine = (LinearLayout) convertView.findViewById(R.id.LLLine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Child positions index straight into the statement's item list, matching the sizes from
        // getChildrenCount.
        LoanStatementItem loanStatementItem = myList.get(i).getLoanStatementItems().get(i1);

        try {
            // Child rows reuse the due-date column for the item description and the amount column
            // for its amount, and they hide the separator line.
            holder.tvDueDate.setText(loanStatementItem.getDescription());
            holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, loanStatementItem.getAmount()));

            holder.LLLine.setVisibility(View.GONE);

        } catch (Exception e) {
            Helper.logException(context, e);
        }

        // Hide repaid amount if requested
        if (hideRepaidAmount) {
            // Same rule as on group rows, reapplied because a recycled child view keeps its
            // previous visibility.
            holder.tvAmountRepaid.setVisibility(View.GONE);
        } else {
            holder.tvAmountRepaid.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are display-only and cannot be selected.
        return false;
    }
}
