/*
 * Feeds an expandable repayment schedule in which each group row is one Statement and its children
 * are that statement's borrowers, followed by one extra group row that shows the total. Group and
 * child rows recycle their views through a ViewHolder tag and reset colours and visibility on each
 * bind, since a recycled view may still carry another row's look. Each row's status icon is first
 * chosen by comparing paid and due amounts, then a chain of later checks can hide it: past-current
 * statements, hidden repaid amounts and, for loans not completed, the current statement. The
 * status code, currency and hide flag set through the setters are read on every bind.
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
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.LoanBorrower;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.Statement;

import java.util.List;

import pasca.common.lib.helper.BaseHelper;

public class GroupRepaymentScheduleAdapter extends BaseExpandableListAdapter {

    private List<Statement> myList;
    private Context context;
    /**
     * Total text shown in the extra last group row, passed through the currency formatter.
     */
    private String total;
    private Result countryCurrency;
    /**
     * Loan status: "completed" turns off the current-statement handling, and a value containing
     * "default" keeps the current row's background unchanged. While null, those checks throw and
     * are logged.
     */
    private String statusCode;
    /**
     * When true, repaid amounts and status icons are hidden on statement and borrower rows, but
     * the total row still shows its amount.
     */
    private boolean hideRepaidAmount = false;

    public List<Statement> getMyList() {
        return myList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setCountryCurrency(Result countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    public GroupRepaymentScheduleAdapter(Context context, List<Statement> myList, String total) {
        this.context = context;
        this.myList = myList;
        this.total = total;
    }

    public void setHideRepaidAmount(boolean hideRepaidAmount) {
        this.hideRepaidAmount = hideRepaidAmount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is returned; getChildView reads the borrower from myList directly.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.loan_group_loan_servicing_item, parent, false);

            holder = new ViewHolder();
            holder.tvDueDate = (TextView) convertView.findViewById(R.id.tvDueDate);
            holder.tvAmountDue = (TextView) convertView.findViewById(R.id.tvAmountDue);
            holder.tvAmountRepaid = (TextView) convertView.findViewById(R.id.tvAmountRepaid);
            holder.imagStatus = (ImageView) convertView.findViewById(R.id.imgStatus);
            holder.LLLine = (LinearLayout) convertView.findViewById(R.id.LLLine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Outside the try; groups whose borrower list is null report 0 children in
        // getChildrenCount, so this is only reached for groups that have borrowers.
        LoanBorrower child = myList.get(groupPosition).getLoanBorrowers().get(childPosition);
        try {
            holder.tvDueDate.setText(child.getFullName());
            holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, child.getTotalAmount()));
            holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, child.getTotalPaid()));
            holder.LLLine.setVisibility(View.GONE);

        } catch (Exception e) {
            Helper.logException(context, e);
        }

        if (hideRepaidAmount) {
            holder.tvAmountRepaid.setVisibility(View.GONE);
        } else {
            holder.tvAmountRepaid.setVisibility(View.VISIBLE);
        }

        // Borrower amounts are strings compared as doubles: 50 paid of 50 shows the approved icon,
        // 20 of 50 the warning icon, and paid above due keeps the icon's previous background. Text
        // that fails to parse is logged and leaves the icon as it was.
        try {
            if (Double.parseDouble(String.valueOf(child.getTotalPaid())) == Double.parseDouble(child.getTotalAmount())) {
                holder.imagStatus.setVisibility(View.VISIBLE);
                holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
            } else if (Double.parseDouble(child.getTotalPaid()) < Double.parseDouble(child.getTotalAmount())) {
                holder.imagStatus.setVisibility(View.VISIBLE);
                holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.icn_warning_small);
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }

        // Overrides the visibility set above: the icon is shown for every statement not past
        // current, even when neither amount branch matched, and the steps after this can still
        // hide it.
        if(myList.get(groupPosition).isWayPastCurrent()){
            holder.imagStatus.setVisibility(View.INVISIBLE);
        } else {
            holder.imagStatus.setVisibility(View.VISIBLE);
        }

        try {
            if (hideRepaidAmount) {
                holder.imagStatus.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }

        try {
            // In a loan not marked completed, borrowers of the current statement (isCurrent "1")
            // get no icon.
            if (!statusCode.equalsIgnoreCase("completed")) {
                if (myList.get(groupPosition).getIsCurrent().equalsIgnoreCase("1")) {
                    holder.imagStatus.setVisibility(View.INVISIBLE);

                }
            }
        } catch (Exception ex) {
            Helper.logException(context, ex);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The extra total row is the last group and has no children.
        if (getGroupCount() == (groupPosition + 1)){
            return 0;
        } else {
            try {
                return myList.get(groupPosition).getLoanBorrowers().size();
            } catch (Exception ex) {
                return 0;
            }
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return myList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        int size = 0;
        // Reports one more group than there are statements, for the total row; a null list gives
        // 0, so no total row appears either.
        try {
            size = myList.size();
        } catch (Exception ex) {
            return 0;
        }
        return size + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.loan_servicing_item_2, parent, false);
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
        // The extra last row shows the total
        if (groupPosition == getGroupCount() - 1) {
            // Colours are set on every bind because the view may be recycled from a statement row,
            // and the statement branch below resets them for the same reason.
            holder.containt.setBackgroundResource(pasca.common.lib.R.color.pink);
            holder.tvAmountRepaid.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
            holder.tvAmountDue.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
            holder.tvDueDate.setTextColor(context.getResources().getColor(com.apps.givb_lib.R.color.white));
            holder.tvDueDate.setText("");
            holder.tvAmountDue.setText(pasca.common.lib.R.string.total_);
            holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, total));
            holder.imagArrow.setVisibility(View.GONE);
            holder.imagStatus.setVisibility(View.INVISIBLE);

            try {
                if (hideRepaidAmount) {
                    holder.imagStatus.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Helper.logException(context, e);
            }

            // The total stays visible even while hideRepaidAmount hides repaid amounts on the
            // other rows.
            holder.tvAmountRepaid.setVisibility(View.VISIBLE);
        } else {
            if (hideRepaidAmount) {
                holder.tvAmountRepaid.setVisibility(View.GONE);
            } else {
                holder.tvAmountRepaid.setVisibility(View.VISIBLE);
            }


            Statement statement = myList.get(groupPosition);
            holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
            holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));

            try {
                // The due date is converted into Application.TIMEZONE, parsed again and shown as
                // day, short month and year, followed by the repayment cycle in parentheses; a
                // failure is logged and leaves the texts a recycled view already had.
                String repayment_date = Helper.convertDateWithThisTimezone(statement.getDueDate(),"yyyy-MM-dd HH:mm:ss",
                        Application.TIMEZONE);
                repayment_date = BaseHelper.formatDateTime(BaseHelper.parseDateTime(repayment_date, "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                holder.tvDueDate.setText(repayment_date+ " " +"("+statement.getStatementRepaymentCycle()+")");
                holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, statement.getTotalAmount()));
                holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(countryCurrency, statement.getTotalPaid()));
            } catch (Exception e) {
                Helper.logException(context, e);
            }
            try {
                // Statement amounts are compared as numbers here, with the same paid-versus-due
                // icon rule as borrower rows.
                if (Double.parseDouble(String.valueOf(statement.getTotalPaid())) == statement.getTotalAmount()) {
                    holder.imagStatus.setVisibility(View.VISIBLE);
                    holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                } else if (statement.getTotalPaid() < statement.getTotalAmount()) {
                    holder.imagStatus.setVisibility(View.VISIBLE);
                    holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.icn_warning_small);
                }

                // The current statement of a loan not completed gets the whitegrey background
                // unless the status contains "default", and its icon is hidden.
                if (!statusCode.equalsIgnoreCase("completed")) {
                    if (statement.getIsCurrent().equalsIgnoreCase("1")) {
                        if (!statusCode.contains("default")) {
                            holder.containt.setBackgroundResource(pasca.common.lib.R.color.slide_whitegrey);
                        }
                        holder.imagStatus.setVisibility(View.INVISIBLE);

                    }
                }

                if(statement.isWayPastCurrent()){
                    holder.imagStatus.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Helper.logException(context, e);
            }

            try {
                if (hideRepaidAmount) {
                    holder.imagStatus.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Helper.logException(context, e);
            }
            // The arrow appears only for statements with a borrower list; its selected state
            // follows isChoose, and a nonzero getImgArrow replaces its background.
            if (statement.getLoanBorrowers()!=null) {
                holder.imagArrow.setVisibility(View.VISIBLE);
                holder.imagArrow.setSelected(statement.isChoose());
                if (statement.getImgArrow() != 0) {
                    holder.imagArrow.setBackgroundResource(statement.getImgArrow());
                }
            } else {
                holder.imagArrow.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are their positions, which are declared stable.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Borrower rows cannot be selected.
        return false;
    }

    /**
     * Shared by group and child rows; containt and imagArrow are filled only for group rows, and
     * child rows never touch them.
     */
    class ViewHolder {
        TextView tvDueDate;
        TextView tvAmountDue;
        TextView tvAmountRepaid;
        ImageView imagStatus;
        LinearLayout containt;
        ImageView imagArrow;
        LinearLayout LLLine;
    }
}
