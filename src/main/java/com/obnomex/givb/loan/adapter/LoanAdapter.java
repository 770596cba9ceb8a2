/*
 * Binds a list of LoanService items to rows inflated from one loan_cell layout that holds four
 * panels, one for each display type. The type is fixed in the constructor, and getView makes only
 * that type's panel visible and fills it from the item. View lookups are cached in a ViewHolder
 * kept as the row's tag, so recycled rows skip inflation. When the last row is bound, an optional
 * ListLoadMoreListener is asked to fetch more, and callers can swap the backing list through
 * setmItem.
 */
package com.obnomex.givb.loan.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.model.loan.LoanService;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class LoanAdapter extends BaseAdapter {

    /**
     * These are the display types passed to the constructor. getView compares the type field
     * against these four values, and any other value leaves every panel untouched.
     */
    public static final int TYPE_CHECK_BOX = 1;
    public static final int TYPE_LIST_LOAN = 2;
    public static final int TYPE_TEXT_RIGHT_LEFT = 3;
    public static final int TYPE_LIST_TEXT_IMAGE = 4;


    private ListLoadMoreListener listLoadMore;
    private int type;

    public ArrayList<LoanService> getmItem() {
        return mItem;
    }

    /**
     * Replaces the backing list without notifying the list view. getCount tolerates a null list by
     * reporting zero rows.
     */
    public void setmItem(ArrayList<LoanService> mItem) {
        this.mItem = mItem;
    }

    private ArrayList<LoanService> mItem = new ArrayList<>();
    private Activity context;

    public LoanAdapter(Activity ctx, ArrayList<LoanService> item, int type) {
        super();
        this.context = ctx;
        this.mItem = item;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null backing list throws here and is reported as zero rows instead of crashing the
        // list.
        try {
            return mItem.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public LoanService getItem(int arg0) {
        return mItem.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LoanService item = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.loan_cell, parent, false);

            holder.LLListChecked = (LinearLayout) convertView.findViewById(R.id.LLListChecked);
            holder.checkBox = (CheckBox) convertView.findViewById(pasca.common.lib.R.id.checkbox);
            holder.tvName= (TextView) convertView.findViewById(R.id.tvName);

            holder.LLListLoan = (LinearLayout) convertView.findViewById(R.id.LLListLoan);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            holder.tvPercen= (TextView) convertView.findViewById(R.id.tvPercen);
            holder.tvAmount= (TextView) convertView.findViewById(R.id.tvAmount);
            holder.tvDetail = convertView.findViewById(pasca.common.lib.R.id.tvDetail);
            holder.ivLogo = convertView.findViewById(pasca.common.lib.R.id.ivLogo);

            holder.LLListTextRightLeft = convertView.findViewById(R.id.LLListTextRightLeft);
            holder.tvRightSide = convertView.findViewById(R.id.tvRightSide);
            holder.tvLeftSide = convertView.findViewById(R.id.tvLeftSide);

            holder.LLListTextImage = convertView.findViewById(R.id.LLListTextImage);
            holder.tvTitleList = convertView.findViewById(R.id.tvTitleList);
            holder.tvInfo= convertView.findViewById(R.id.tvInfo);
            holder.ivInfo  = convertView.findViewById(R.id.ivInfo);
            // The interest label depends only on Application.IS_SYARIAH, so it is set once when
            // the row is inflated rather than on every bind.
            holder.tvInterestRateTxt = convertView.findViewById(R.id.tvInterestRateTxt);
            if(Application.IS_SYARIAH){
                holder.tvInterestRateTxt.setText(context.getString(R.string.monthly_revenue_sharing));
            }else{
                holder.tvInterestRateTxt.setText(context.getString(pasca.common.lib.R.string.interest));
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //perform settings
        if(type == TYPE_CHECK_BOX){
            // All rows of one adapter share a type, so a recycled row already shows the same panel
            // and only needs it made visible.
            holder.LLListChecked.setVisibility(View.VISIBLE);
            holder.tvName.setText(item.getName());
            holder.checkBox.setChecked(item.isChecked());
        }else if(type == TYPE_LIST_LOAN) {
            holder.LLListLoan.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(item.getName());
            holder.tvPercen.setText(item.getPercen());
            // The currency symbol is joined directly to the amount with no space, e.g. symbol "$"
            // and amount "250" give "$250".
            holder.tvAmount.setText(item.getSymbol() + item.getAmount());
            holder.tvDetail.setText(item.getDetail());
            // A failed image load is swallowed so the row still shows its text fields.
            try {
                BaseUIHelper.loadImage(context, item.getImgUrl(), holder.ivLogo);
            }catch (Exception e){
            }
        }else if(type == TYPE_TEXT_RIGHT_LEFT) {
            holder.LLListTextRightLeft.setVisibility(View.VISIBLE);
            holder.tvRightSide.setText(item.getName());
            holder.tvLeftSide.setText(item.getDetail());
        }else if(type == TYPE_LIST_TEXT_IMAGE) {
            holder.LLListTextImage.setVisibility(View.VISIBLE);
            holder.tvTitleList.setText(item.getTitle());
            // Completed items swap the info text for an image drawn from the item's resource.
            // Incomplete items show the info text and remove the image from the layout with GONE.
            if(item.isCompleted()){
                holder.tvInfo.setText("");
                holder.ivInfo.setVisibility(View.VISIBLE);
                //use imageResource
                BaseUIHelper.loadImageRoundedNoUrl(context,item.getImgRes(),holder.ivInfo);
            }else{
                holder.tvInfo.setText(item.getInfo());
                holder.ivInfo.setVisibility(View.GONE);
            }
        }

        // This fires on every bind of the last position, including re-binds while scrolling, so
        // the listener may be called more than once for the same end of list.
        if(position == mItem.size() - 1){
            if(listLoadMore != null){
                listLoadMore.loadMore();
            }
        }

        return convertView;
    }


    public void setListLoadMore(ListLoadMoreListener l) {
        listLoadMore = l;
    }

    /**
     * The callback is set through setListLoadMore and invoked from getView when the last row is
     * bound.
     */
    public interface ListLoadMoreListener {
        void loadMore();
    }

    public static class ViewHolder {

        LinearLayout LLListChecked;
        CheckBox checkBox;
        TextView tvName;

        LinearLayout LLListLoan;
        TextView tvTitle;
        TextView tvPercen;
        TextView tvAmount;
        TextView tvDetail;
        ImageView ivLogo;

        LinearLayout LLListTextRightLeft;
        TextView tvRightSide;
        TextView tvLeftSide;


        LinearLayout LLListTextImage;
        TextView tvTitleList;
        TextView tvInfo;
        ImageView ivInfo;
        TextView tvInterestRateTxt;
    }


}
