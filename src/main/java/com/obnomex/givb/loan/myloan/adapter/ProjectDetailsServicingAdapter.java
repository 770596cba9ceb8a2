/*
 * Turns loan repayment statements into ListView rows, with one row per statement or per group
 * borrower. Each constructor picks one data source: individual statements (myList), a group's
 * per-borrower list (borrowerStatement, read once setLateOrServicing(true) is called), the current
 * borrower's group statements (currentBorrowerStatementList), or a group repayment overview
 * (myListBorrowerStatement, read when isMyloan is false). getCount, getItemViewType and getView
 * branch on isGroupLoan, isLateOrServicing and isMyloan in the same order. The flags must
 * therefore match the data that was supplied before the list renders. currentitem marks the
 * statement flagged as current and splits the rows into the two view types.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail.LoanStatement;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.GroupLoanRepayOverview;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview.Statement;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;

public class ProjectDetailsServicingAdapter extends BaseAdapter {
    /**
     * Caches a row's child views in the row's tag, so recycled rows do not call findViewById
     * again.
     */
    class HoldView {
        TextView tvDueDate, tvAmountDue, tvAmountRepaid;
        ImageView imagStatus;
        LinearLayout containt;
    }

    private Context context;
    /**
     * Source rows for an individual loan, and the only list that getItem reads.
     */
    private List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList;
    /**
     * Source rows in group mode when isLateOrServicing is true; each entry is one borrower.
     */
    private ArrayList<MyApplication.ResultBean.StatementBean> borrowerStatement;
    private List<LoanDetail.LoanDetailResultBean.LoanBorrower> myListBorrower;
    /**
     * Source rows in group mode when isMyloan is false, read through getResult().getStatements().
     */
    private GroupLoanRepayOverview myListBorrowerStatement;

    /**
     * Source rows in group mode when isMyloan is true and isLateOrServicing is false.
     */
    private List<LoanStatement> currentBorrowerStatementList;
    /**
     * Index of the statement whose current flag is "1". -1 means none, which makes every row view
     * type 0.
     */
    private int currentitem = -1;
    private String totalPaid;
    private Result thisCountryCurrency;
    /**
     * Loan status text. getView calls contains on it in every group branch, so setStatusCode must
     * run before those rows render.
     */
    private String statusCode;
    private boolean isGroupLoan = false;
    private boolean isMyloan = true;

    public void setMyloan(boolean myloan) {
        isMyloan = myloan;
    }

    /**
     * When true in group mode, rows come from borrowerStatement and every row has view type 0.
     */
    private boolean isLateOrServicing = false;

    /**
     * Group constructor for the per-borrower list. currentitem stays -1, and getCount reads
     * borrowerStatement only after setLateOrServicing(true).
     */
    public ProjectDetailsServicingAdapter(Context context, ArrayList<MyApplication.ResultBean.StatementBean> borrowerStatement, String totalPaid, Result thisCountryCurrency, boolean isGroupLoan) {
        this.context = context;
        this.borrowerStatement = borrowerStatement;
        this.totalPaid = totalPaid;
        this.thisCountryCurrency = thisCountryCurrency;
        this.isGroupLoan = isGroupLoan;
    }

    /**
     * Group overview constructor. isMyLoan chooses between currentBorrowerStatementList, supplied
     * later through setCurrentBorrowerStatement, and the overview's own statements.
     */
    public ProjectDetailsServicingAdapter(Context context, List<LoanDetail.LoanDetailResultBean.LoanBorrower> myListBorrower,GroupLoanRepayOverview myListBorrowerStatement, String totalPaid, Result thisCountryCurrency, boolean isGroupLoan,boolean isMyLoan) {
        this.context = context;
        this.myListBorrower = myListBorrower;
        this.totalPaid = totalPaid;
        this.isGroupLoan = isGroupLoan;

        this.myListBorrowerStatement = myListBorrowerStatement;
        this.thisCountryCurrency = thisCountryCurrency;
        myList =null;
        isMyloan = isMyLoan;
    }

    /**
     * Replaces the group list but leaves currentitem as it was. The rows change only after the
     * caller notifies the adapter.
     */
    public void setCurrentBorrowerStatement(List<LoanStatement> currentBorrowerStatement) {
        currentBorrowerStatementList = currentBorrowerStatement;
    }

    /**
     * Individual-loan constructor. The loop visits every statement and sets currentitem for each
     * one flagged "1", so when several are flagged the later match overwrites the earlier one.
     */
    public ProjectDetailsServicingAdapter(Context context, List<LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean> myList, String totalPaid, Result thisCountryCurrency) {
        this.context = context;
        this.myList = myList;
        this.totalPaid = totalPaid;
        this.thisCountryCurrency = thisCountryCurrency;

        for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean l : myList) {
            if ("1".equalsIgnoreCase(l.getIs_current())) {
                currentitem = myList.indexOf(l);
            }
        }
    }

    public void setLateOrServicing(boolean lateOrServicing) {
        isLateOrServicing = lateOrServicing;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Group constructor for the current borrower's statements. It finds currentitem the same way
     * as the individual constructor, forces isGroupLoan to true, and leaves isMyloan at its
     * default of true.
     */
    public ProjectDetailsServicingAdapter(Context context, List<LoanStatement> currentBorrowerStatementList, String totalPaid, Result thisCountryCurrency, boolean isGroupLoan) {

        this.context = context;

        this.currentBorrowerStatementList = currentBorrowerStatementList;
        this.totalPaid = totalPaid;
        this.thisCountryCurrency = thisCountryCurrency;

        for (LoanStatement l : currentBorrowerStatementList) {
            if ("1".equalsIgnoreCase(l.getIsCurrent())) {
                currentitem = currentBorrowerStatementList.indexOf(l);
            }
        }
        this.isGroupLoan = true;
        isMyloan = isMyloan;

    }

    /**
     * Returns 0 for rows whose status icon starts visible and 1 for rows where it starts hidden
     * (see getView). Rows before currentitem are 0 and rows after it are 1. The current row is 1
     * while it still has an amount to pay, except in overview mode, where it is always 1. Example:
     * five rows with currentitem 2 give types 0, 0, 1, 1, 1 when row 2 has a nonzero amount to
     * pay, and 0, 0, 0, 1, 1 when that amount is zero.
     */
    @Override
    public int getItemViewType(int position) {
        if (isGroupLoan) {
            // Per-borrower rows have no current statement, so they all share type 0.
            if (isLateOrServicing) {
                return 0;
            } else {
                if (isMyloan) {
                    if (currentitem == -1) {
                        return 0;
                    } else {
                        if (position <= currentitem) {
                            if (position == currentitem) {
                                if(currentBorrowerStatementList.get(currentitem).getTotalAmountToPay()!=0){
                                    return 1;
                                }else{
                                    return 0;
                                }

                            } else
                                return 0;
                        }
                        if (position > currentitem)
                            return 1;
                    }
                } else {
                    if (currentitem == -1) {
                        return 0;
                    } else {
                        if (position <= currentitem) {
                            if (position == currentitem) {
                                return 1;
                            } else
                                return 0;
                        }
                        if (position > currentitem)
                            return 1;
                    }
                }
            }

        } else {
            if (currentitem == -1) {
                return 0;
            } else {
                if (position <= currentitem) {
                    if (position == currentitem) {
                        if(myList.get(currentitem).getTotal_amount_to_pay()!=0){
                            return 1;
                        }else{
                            return 0;
                        }
                    } else
                        return 0;
                }
                if (position > currentitem)
                    return 1;
            }
        }
        // Falls back to BaseAdapter's default type of 0.
        return super.getItemViewType(position);
    }

    /**
     * Covers both values that getItemViewType returns, so the ListView keeps a separate recycle
     * pool for each.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Counts the same list that getView reads in each mode. A null or empty source, or any
     * exception while reading it, gives 0 rows.
     */
    @Override
    public int getCount() {
        if (isGroupLoan) {
            if (isLateOrServicing) {
                try {
                    if (borrowerStatement == null || borrowerStatement.size() == 0)
                        return 0;
                    else
                        return borrowerStatement.size();
                } catch (Exception e) {
                    return 0;
                }
            } else {
                if(isMyloan){
                    try {
                        if (currentBorrowerStatementList == null || currentBorrowerStatementList.size() == 0)
                            return 0;
                        else
                            return currentBorrowerStatementList.size();
                    } catch (Exception e) {
                        return 0;
                    }
                }else{
                    try {
                        // getResult() is dereferenced inside the try, so a missing result gives 0
                        // rows instead of an exception.
                        if (myListBorrowerStatement == null || myListBorrowerStatement.getResult().getStatements().size() == 0)
                            return 0;
                        else
                            return myListBorrowerStatement.getResult().getStatements().size();
                    } catch (Exception e) {
                        return 0;
                    }
                }
            }
        } else {

            try {
                if (myList == null || myList.size() == 0)
                    return 0;
                else
                    return myList.size();
            } catch (Exception e) {
                return 0;
            }
        }

    }

    /**
     * Reads myList whatever mode the adapter is in.
     */
    @Override
    public LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean getItem(int i) {
        return myList.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds a row or reuses one, then fills it from the source for the current mode. Every branch
     * first resets the background to white and the text to gray, because a recycled row may still
     * carry the highlight from another position.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // check if convertView is null and then create a new one or use the
        // old one
        View gv = v;
        HoldView holder;
        if (gv == null) {
            // The view type only sets the icon's starting visibility; both types inflate the same
            // layout. Because ListView recycles rows by type, a reused row keeps the visibility
            // chosen here unless the branch below sets it again.
            if (getItemViewType(position) == 0) {
                holder = new HoldView();
                gv = LayoutInflater.from(context).inflate(R.layout.loan_servicing_item, parent, false);
                holder.tvDueDate = gv.findViewById(R.id.tvDueDate);
                holder.tvAmountDue = gv.findViewById(R.id.tvAmountDue);
                holder.tvAmountRepaid = gv.findViewById(R.id.tvAmountRepaid);
                holder.imagStatus = gv.findViewById(R.id.imgStatus);
                holder.containt = gv.findViewById(R.id.containt);
                holder.imagStatus.setVisibility(View.VISIBLE);
                gv.setTag(holder);
            } else {
                holder = new HoldView();
                gv = LayoutInflater.from(context).inflate(R.layout.loan_servicing_item, parent, false);
                holder.tvDueDate = gv.findViewById(R.id.tvDueDate);
                holder.tvAmountDue = gv.findViewById(R.id.tvAmountDue);
                holder.tvAmountRepaid = gv.findViewById(R.id.tvAmountRepaid);
                holder.imagStatus = gv.findViewById(R.id.imgStatus);
                holder.containt = gv.findViewById(R.id.containt);
                holder.imagStatus.setVisibility(View.INVISIBLE);
                gv.setTag(holder);
            }
        }
        // Reads the holder for both new and recycled rows.
        holder = (HoldView) gv.getTag();
        if (isGroupLoan) {
            if (isLateOrServicing) {
                MyApplication.ResultBean.StatementBean o = borrowerStatement.get(position);
                holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
                holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                // In per-borrower mode the first row is highlighted, unless the status contains
                // "complete" or "default".
                if (position == 0 && (!statusCode.contains("complete") && !statusCode.contains("default")))
                    holder.containt.setBackgroundColor(context.getResources().getColor(pasca.common.lib.R.color.LightGrey));

                // In this mode the due-date column holds the borrower's name.
                holder.tvDueDate.setText(o.getFull_name());
                holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotal_amount()));
                holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotal_paid()));
                // Icon rules: a row with nothing left to pay shows the approved icon. An unpaid
                // row shows the warning icon when the status contains "late" or "default", and
                // otherwise the icon is hidden.
                if (statusCode.contains("late") || statusCode.contains("default")) {

                    if (o.getTotal_amount_to_pay() == 0) {
                        holder.imagStatus.setVisibility(View.VISIBLE);
                        holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                    } else {
                        holder.imagStatus.setVisibility(View.VISIBLE);
                        holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.icn_warning_small);
                    }


                } else {
                    if (o.getTotal_amount_to_pay() == 0) {
                        holder.imagStatus.setVisibility(View.VISIBLE);
                        holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                    } else {
                        holder.imagStatus.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (isMyloan) {
                    LoanStatement o = currentBorrowerStatementList.get(position);

                    holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
                    holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    // Parses the due date with the pattern yyyy-MM-dd HH:mm:ss and reformats it as
                    // dd MMM yyyy.
                    String date = BaseHelper.formatDateTime(BaseHelper.parseDateTime(o.getDueDate(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");

                    // Appends the repayment cycle in parentheses, or "-" when the cycle is empty.
                    // For example, cycle "3" gives "<date> (3)".
                    holder.tvDueDate.setText(date + " (" + (!TextUtils.isEmpty(o.getStatementRepaymentCycle()) ? o.getStatementRepaymentCycle() : "-") + ")");
                    holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotalAmount()));
                    holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotalPaid()));
                    // Drawing a row flagged current also moves currentitem to that position.
                    // getItemViewType and getCurrentitem then see the new value.
                    if ("1".equalsIgnoreCase(o.getIsCurrent())) {
                        currentitem = position;
                        if (!statusCode.contains("complete") && !statusCode.contains("default")) {
                            holder.containt.setBackgroundColor(context.getResources().getColor(pasca.common.lib.R.color.LightGrey));
                        }
                    }
                    // This branch sets the icon's visibility from the row's current view type, then
                    // toggles the selected state.
                    holder.imagStatus.setVisibility(getItemViewType(position) == 0 ? View.VISIBLE : View.INVISIBLE);
                    // The icon is in the selected state while the statement still has an amount to
                    // pay.
                    holder.imagStatus.setSelected(o.getTotalAmountToPay() != 0);


                } else {

                    // Overview mode reads its rows from the group repayment overview instead of
                    // the borrower's own list.
                    Statement o = myListBorrowerStatement.getResult().getStatements().get(position);

                    holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
                    holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                    if (position == 0 && (!statusCode.contains("complete") && !statusCode.contains("default")))
                        holder.containt.setBackgroundColor(context.getResources().getColor(pasca.common.lib.R.color.LightGrey));

                    String date = BaseHelper.formatDateTime(BaseHelper.parseDateTime(o.getDueDate(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");

                    holder.tvDueDate.setText(date + " (" + (!TextUtils.isEmpty(o.getStatementRepaymentCycle()) ? o.getStatementRepaymentCycle() : "-") + ")");
                    holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotalAmount()));
                    holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotalPaid()));
                    // Same icon rules as the per-borrower branch, but based on the outstanding
                    // total.
                    if (statusCode.contains("late") || statusCode.contains("default")) {

                        if (o.getTotalOutstanding() == 0) {
                            holder.imagStatus.setVisibility(View.VISIBLE);
                            holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                        } else {
                            holder.imagStatus.setVisibility(View.VISIBLE);
                            holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.icn_warning_small);
                        }


                    } else {
                        if (o.getTotalOutstanding() == 0) {
                            holder.imagStatus.setVisibility(View.VISIBLE);
                            holder.imagStatus.setBackgroundResource(pasca.common.lib.R.drawable.approved_pink);
                        } else {
                            holder.imagStatus.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }

        } else {
            // Individual-loan mode is the only branch that never reads statusCode.
            LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean o = myList.get(position);
            holder.containt.setBackgroundResource(com.apps.givb_lib.R.color.white);
            holder.tvDueDate.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountDue.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            holder.tvAmountRepaid.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
            String date = BaseHelper.formatDateTime(BaseHelper.parseDateTime(o.getDue_date(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");

            holder.tvDueDate.setText(date + " (" + (!TextUtils.isEmpty(o.getStatement_repayment_cycle()) ? o.getStatement_repayment_cycle() : "-") + ")");
            holder.tvAmountDue.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotal_amount()));
            holder.tvAmountRepaid.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, o.getTotal_paid()));
            if ("1".equalsIgnoreCase(o.getIs_current())) {
                currentitem = position;
                // Unlike the group branches, the current row here is highlighted whatever the
                // status is.
                holder.containt.setBackgroundColor(context.getResources().getColor(pasca.common.lib.R.color.LightGrey));
            }
            // Icon visibility is not set here. It keeps the value chosen by view type when the row
            // was inflated.
            holder.imagStatus.setSelected(o.getTotal_amount_to_pay() != 0);
        }
        // return view
        return gv;
    }

    /**
     * Returns the current statement's index, or -1 when none was found. getView can move it as
     * rows are drawn.
     */
    public int getCurrentitem() {
        return currentitem;
    }
}
