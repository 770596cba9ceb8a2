/*
 * Shows a receipt as a list of ReceiptItem rows in three layouts: a centered title, a plain left
 * and right pair in gray, and a bold left and right pair. getItemViewType picks the layout from
 * the item's flags. getView uses the same type both to inflate a new row and to fill a reused one.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.model.loan.myloan.ReceiptItem;

import java.util.ArrayList;

public class ReceiptAdapter extends BaseAdapter {
    /**
     * Holds either the two side texts or the title text, depending on which layout the row was
     * inflated with.
     */
    class ItemHold {
        TextView tvLeft, tvRight, tvTitle;
    }

    private Context context;
    private ArrayList<ReceiptItem> list;

    public ReceiptAdapter(Context context, ArrayList<ReceiptItem> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The title flag takes precedence over bold, so an item marked both is shown as a title (type
     * 1).
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isTitle()) {
            return 1;
        } else if (getItem(position).isBold()) {
            return 2;
        } else
            return 0;
    }

    /**
     * Three types, matching the values 0 to 2 that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        // A null list throws inside the try, and the adapter reports 0 rows.
        try {
            return list.size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public ReceiptItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View gv = v;
        ItemHold holder;
        // ListView recycles rows by view type, so a reused row already has the layout and holder
        // fields for this position's type.
        if (gv == null) {
            holder = new ItemHold();
            switch (getItemViewType(position)) {
                case 0:
                    gv = LayoutInflater.from(context).inflate(R.layout.loan_cell_detail, parent, false);
                    holder.tvLeft = gv.findViewById(R.id.tvLeftSide);
                    holder.tvRight = gv.findViewById(R.id.tvRightSide);
                    gv.setTag(holder);

                    break;
                case 1:

                    gv = LayoutInflater.from(context).inflate(R.layout.loan_item_simle_text_center, parent, false);
                    holder.tvTitle = gv.findViewById(R.id.tvViewMore);
                    gv.setTag(holder);
                    break;
                case 2:
                    gv = LayoutInflater.from(context).inflate(R.layout.loan_cell_detail_bold, parent, false);
                    holder.tvLeft = gv.findViewById(R.id.tvLeftSide);
                    holder.tvRight = gv.findViewById(R.id.tvRightSide);
                    gv.setTag(holder);
                    break;

            }
        }
        ReceiptItem o = getItem(position);
        switch (getItemViewType(position)) {
            case 0:
                holder = (ItemHold) gv.getTag();
                holder.tvLeft.setText(o.getLiftText());
                holder.tvRight.setText(o.getRightText());
                // Plain rows set gray text every time they are filled; bold rows keep the colors
                // from their layout.
                holder.tvRight.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                holder.tvLeft.setTextColor(context.getResources().getColor(pasca.common.lib.R.color.Gray));
                break;
            case 1:

                holder = (ItemHold) gv.getTag();
                holder.tvTitle.setText(getItem(position).getTitle());
                // A color of 0 leaves the title's background unchanged.
                if (getItem(position).getColorTextCenter() != 0) {
                    try {
                        holder.tvTitle.setBackgroundColor(getItem(position).getColorTextCenter());
                    } catch (Exception e) {

                    }

                }
                break;
            case 2:
                holder = (ItemHold) gv.getTag();
                holder.tvLeft.setText(o.getLiftText());
                holder.tvRight.setText(o.getRightText());


                break;
        }
        return gv;
    }

}
