/*
 * Shows a paged list of return-schedule groups in a RecyclerView, one row per ReturnsGroup, with
 * that group's ReturnsItem entries inflated into a nested layout. The constructor keeps the full
 * list in orgList and exposes at most its first 12 entries through myList. While myList is
 * shorter, getItemCount adds one footer row, which getItemViewType marks as type 1. Tapping the
 * footer grows myList by another 12 and calls notifyDataSetChanged, so item count, view types and
 * bindings are all recomputed from the two lists.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.investor.ReturnsGroup;
import com.obnomex.givb.loan.model.investor.ReturnsItem;

import java.util.List;

/**
 * Fundraising Investment Return Sequence List
 */
public class FundraisingReturnsScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Full source list; it stays null when the constructor receives null, and getItemCount turns
     * that into zero rows.
     */
    private List<ReturnsGroup> orgList;
    /**
     * Visible prefix of orgList, either orgList itself or a subList view of it, so orgList must
     * not be structurally changed while that view is in use.
     */
    private List<ReturnsGroup> myList;

    public FundraisingReturnsScheduleAdapter(Context context, List<ReturnsGroup> list) {
        this.context = context;
        if (list == null) {
            return;
        }
        orgList = list;
        // For example, 30 groups start with 12 shown plus a footer, 13 rows in all, while 8 groups
        // show all 8 with no footer.
        if (orgList.size() > 12) {
            myList = orgList.subList(0, 12);
        } else {
            myList = orgList;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer, and only while part of orgList is still hidden.
        if (position == getItemCount() - 1 && myList.size() < orgList.size()) {//bottom show more
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewMoreHolder(LayoutInflater.from(context).inflate(R.layout.loan_item_simle_text_center, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.loan_item_return_schedule_investment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Hide the separator only under the last data row of a fully shown list; when the footer
        // follows, every data row keeps its line.
        if (holder instanceof MyViewHolder) {// show value
            // last shows no line
            if (position == getItemCount() - 1 && orgList.size() == getItemCount()){
                ((MyViewHolder) holder).tvLine.setVisibility(View.GONE);
            }else {
                ((MyViewHolder) holder).tvLine.setVisibility(View.VISIBLE);
            }

            ReturnsGroup group = myList.get(position);
            try {
                ((MyViewHolder) holder).tvTime.setText(group.getTvLeft());
            } catch (Exception e) {
            }
            ((MyViewHolder) holder).tvAmount.setText(group.getTvMiddle());

            ((MyViewHolder) holder).rightLayout.removeAllViews();

            for (ReturnsItem item : group.getItems()) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.loan_item_term_part_amount,
                        ((MyViewHolder) holder).rightLayout, false);
                TextView tv_name = contentView.findViewById(R.id.tv_name);
                TextView tv_amount = contentView.findViewById(R.id.tv_amount);
                tv_name.setText(item.getTvLeft() + ": ");
                tv_amount.setText(item.getTvMiddle());
                ((MyViewHolder) holder).rightLayout.addView(contentView);
            }

        } else {//show more
            if (myList.size() == orgList.size()) {//hidden
                ((ViewMoreHolder) holder).viewMore.setVisibility(View.GONE);
            } else {//show more listener
                ((ViewMoreHolder) holder).viewMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (orgList.size() > myList.size()) {
                            // Grows the list to the next multiple of 12, capped at the full list.
                            // With 30 groups and 12 shown, page goes from 1 to 2 and count is 24,
                            // so 24 are shown; the next tap gives count 36, which is above 30, so
                            // myList becomes orgList and the footer row disappears. When the shown
                            // size is not a multiple of 12, the list is left unchanged.
                            int page = myList.size() / 12;
                            if (myList.size() % 12 == 0) {
                                page = page + 1;
                                int count = page * 12;
                                if (count > orgList.size()) {
                                    myList = orgList;
                                } else {
                                    myList = orgList.subList(0, count);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The catch covers the null lists left by a null constructor argument and reports them
            // as an empty adapter.
            if (myList.size() < orgList.size()) {
                return myList.size() + 1;
            } else {
                return myList.size();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Show current value holder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvAmount;
        LinearLayout rightLayout;
        TextView tvLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            // Holds one inflated name/amount row per ReturnsItem, rebuilt on every bind.
            rightLayout = (LinearLayout) itemView.findViewById(R.id.line_right);
            tvLine = (TextView) itemView.findViewById(R.id.line);
        }
    }

    /**
     * Show more holder
     */
    public class ViewMoreHolder extends RecyclerView.ViewHolder {

        /**
         * Tappable footer label; onBindViewHolder attaches the listener that extends myList.
         */
        private TextView viewMore;

        public ViewMoreHolder(View itemView) {
            super(itemView);
            viewMore = itemView.findViewById(R.id.tvViewMore);
        }

    }

}
