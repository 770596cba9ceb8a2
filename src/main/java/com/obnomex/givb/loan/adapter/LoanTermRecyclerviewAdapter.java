/*
 * Shows loan repayment statements in a RecyclerView six at a time, with a trailing view-more row
 * that grows the visible window by six on each tap. orgList holds every statement and myList is
 * the visible prefix, either a subList of orgList or orgList itself. getItemCount, getItemViewType
 * and onBindViewHolder all compare the two sizes to decide whether the extra row exists. Each
 * statement row shows a due date label, the total, and one line for each statement item, with
 * amounts formatted using the currency matched from the list stored in Preference.
 */
package com.obnomex.givb.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.DateLib;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myloan.OverviewLoanStatement;

import java.util.List;

import org.joda.time.DateTime;

import pasca.common.lib.helper.BaseHelper;

public class LoanTermRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OverviewLoanStatement> myList;
    private CountryCurrency  countryCurrency;
    /**
     * This currency formats every amount. It is chosen in the constructor by matching the first
     * statement's currency code, and can be replaced through the setter.
     */
    private Result thisCountryCurrency;
    private String timeZone ;

    public void setThisCountryCurrency(Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    private List<OverviewLoanStatement> orgList;
    public LoanTermRecyclerviewAdapter(final Context context, List<OverviewLoanStatement> orgList, final String timeZone) {

        this.context = context;
        countryCurrency =  Preference.getInstance(context).getCurrencyList();
        this.timeZone = timeZone;
        // An empty or null orgList, a missing stored currency list, or a stored entry with a null
        // code throws here. The exception is ignored and thisCountryCurrency stays unset.
        try{
            for(Result r : countryCurrency.getResult()){
                if(r.getCode().equalsIgnoreCase(orgList.get(0).getCountry_currency_code())){
                    this.thisCountryCurrency = r;
                    break;
                }
           }

        }catch(Exception e){}

        // With a null orgList both lists stay null, and getItemCount then reports zero through its
        // exception path.
        if (orgList == null) {
            return;
        }else{
            this.orgList = orgList;
        }
        // The first page is the first six statements. For example, 14 statements start with a
        // myList of 6 plus a view-more row, 7 items in all.
        if (this.orgList.size() > 6) {
            myList = this.orgList.subList(0, 6);
        } else {
            myList = orgList;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Type 1, the view-more row, is used only for the last position and only while some
        // statements are still hidden. All other positions are statement rows.
        if (position == getItemCount() - 1 && myList.size() < orgList.size()) {
            viewType = 1;
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View viewOne = LayoutInflater.from(context).inflate(R.layout.loan_item_simle_text_center, parent, false);
            holder = new ViewMoreHolder(viewOne);
        } else {
            View viewTwo = LayoutInflater.from(context).inflate(R.layout.loan_item_loan_term, parent, false);
            holder = new MyViewHolder(viewTwo);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                // The separator line is hidden only on the final statement once the whole list is
                // shown, since otherwise the view-more row follows it.
                if (position == getItemCount() - 1 && orgList.size() == getItemCount()) {
                    ((MyViewHolder) holder).tvLine.setVisibility(View.GONE);
                } else {
                    ((MyViewHolder) holder).tvLine.setVisibility(View.VISIBLE);
                }

                OverviewLoanStatement object = myList.get(position);
                //Convert Date time
                try{
                    // The due date is shifted into timeZone, formatted and then parsed back to get
                    // its day, month and year for a two-line label. Any parse failure clears the
                    // label.
                    String convert  = BaseHelper.formatDateTime(Helper.convertDateWithThisTimezone( object.getDue_date(), "yyyy-MM-dd HH:mm:ss",timeZone), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a");
                    DateTime dateTime = BaseHelper.parseDateTime(convert, "dd MMM yyyy, h:mm a");
                    ((MyViewHolder) holder).tvTime.setText(dateTime.getDayOfMonth() +" "+ DateLib.getMonthStr(dateTime.getMonthOfYear()) + "\n" + dateTime.getYear());
                }catch(Exception e){
                    ((MyViewHolder) holder).tvTime.setText("");
                }

                ((MyViewHolder) holder).tvAmount.setText( Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,object.getTotal_amount()));

                ((MyViewHolder) holder).rightLayout.removeAllViews();
                // Part rows are rebuilt on each bind after the layout is cleared, so a recycled
                // holder never keeps parts from an earlier statement.
                for (OverviewLoanStatement.LoanStatementItemsBean item : object.getLoan_statement_items()) {
                    View v = LayoutInflater.from(context).inflate(R.layout.loan_item_term_part_amount, ((MyViewHolder) holder).rightLayout, false);

                    TextView tvAmtName = (TextView) v.findViewById(R.id.tv_name);
                    TextView tvAmt = (TextView) v.findViewById(R.id.tv_amount);

                    // Known English descriptions are matched ignoring case and replaced with
                    // localized strings. "interest repayment" and "Revenue Sharing" both map to
                    // the revenue sharing text when Application.IS_SYARIAH is set, and to interest
                    // repayment otherwise. Unmatched descriptions are shown as received, and a
                    // null description throws and ends the bind through the outer catch.
                    String descr = item.getDescription();
                    if(descr.equalsIgnoreCase("secured loan fee")){
                        descr = context.getString(pasca.common.lib.R.string.secured_loan_fee);
                    }else if(descr.equalsIgnoreCase("interest repayment")){
                        if(Application.IS_SYARIAH){
                            descr = context.getString(R.string.revenue_sharing);
                        }else {
                            descr = context.getString(pasca.common.lib.R.string.interest_repayment);
                        }
                    }else if(descr.equalsIgnoreCase("Revenue Sharing")){
                        if(Application.IS_SYARIAH){
                            descr = context.getString(R.string.revenue_sharing);
                        }else {
                            descr = context.getString(pasca.common.lib.R.string.interest_repayment);
                        }
                    }else if(descr.equalsIgnoreCase("loan administration fee")){
                        descr = context.getString(pasca.common.lib.R.string.loan_administration_fee);
                    }else if(descr.equalsIgnoreCase("principal repayment")){
                        descr = context.getString(pasca.common.lib.R.string.principal_repayment_);
                    }else if(descr.equalsIgnoreCase("Late Payment Fee")){
                        descr = context.getString(pasca.common.lib.R.string.late_payment_fee);
                    }

                    tvAmtName.setText(descr + ": ");
                    tvAmt.setText( Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,item.getAmount()));

                    ((MyViewHolder) holder).rightLayout.addView(v);
                }
            } else {
                // Hides the view-more text once every statement is visible; otherwise each tap
                // grows the window.
                if(myList.size() == orgList.size()){
                    ((ViewMoreHolder) holder).viewMore.setVisibility(View.GONE);
                }else {
                    ((ViewMoreHolder) holder).viewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (orgList.size() > myList.size()) {
                                // Paging trace for 14 statements: at 6, 6/6 is 1 and becomes 2,
                                // giving a subList of 12. At 12 the count becomes 3, 18 exceeds
                                // 14, so myList becomes orgList and the view-more row disappears.
                                // The window only grows when its size is a multiple of six, which
                                // every subList step keeps.
                                int modulo = myList.size() / 6;
                                if (myList.size() % 6 == 0) {
                                    modulo += 1;
                                    // show the next page of six items, or everything if fewer remain
                                    if (modulo * 6 > orgList.size()) {
                                        myList = orgList;

                                    } else {
                                        myList = orgList.subList(0, modulo * 6);
                                    }
                                }
                                // notifyDataSetChanged rebinds every row, since both the count and
                                // the last row's type change.
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            // Any exception during binding is passed to Helper.logException, and the row is left
            // as far as binding got.
            Helper.logException(context,e);
        }


    }

    @Override
    public int getItemCount() {
        try {
            // One extra slot is added for the view-more row while myList is shorter than orgList.
            if (myList.size() < orgList.size()) {
                return myList.size() + 1;
            } else {
                return myList.size();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime, tvAmount, tvLine;
        LinearLayout rightLayout;

        public MyViewHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvAmount = view.findViewById(R.id.tv_amount);
            rightLayout = view.findViewById(R.id.line_right);
            tvLine = view.findViewById(R.id.line);
        }
    }

    public class ViewMoreHolder extends RecyclerView.ViewHolder {


        private TextView viewMore;


        public ViewMoreHolder(View view) {
            super(view);
            viewMore = view.findViewById(R.id.tvViewMore);
        }
    }


}
