/*
 * Feeds a ListView with the borrowers of a group loan, one row per LoanBorrower, and asks a
 * listener for more data when the last row is drawn. getView inflates a new row on every call,
 * choosing a plain layout for the "member" role and a layout with a rank icon and rank title for
 * any other role. It then fills name, star rating, loan amount formatted with countryCurrency and
 * avatar, and shows an arrow on the row whose profile id matches currentBorrower. currentBorrower,
 * currentPage and countryCurrency are read on each getView call, so values set through their
 * setters apply to rows drawn afterwards.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hedgehog.ratingbar.RatingBar;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.LoanBorrower;

import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseUIHelper;

public class GroupBorrowerListingAdapter extends BaseAdapter {

    private List<LoanBorrower> itemList = new ArrayList<>();
    private Activity context;
    /**
     * Page number handed to loadMore; starts at 1 and changes only through setCurrentPage.
     */
    private long currentPage = 1;
    private ListingListener listingListener;
    private LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrower;
    private Result countryCurrency;

    public void setCurrentBorrower(LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrower) {
        this.currentBorrower = currentBorrower;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setCountryCurrency(Result countryCurrency) {
        this.countryCurrency = countryCurrency;
    }

    /**
     * Returns the field itself rather than a copy, so items added through it are counted by
     * getCount.
     */
    public List<LoanBorrower> getItemList() {
        return itemList;
    }

    public void setListingListener(ListingListener listingListener) {
        this.listingListener = listingListener;
    }

    static public class ViewHolder {
        RatingBar rbBorrower;
        TextView tvName, tvAmount,tvRankName;
        ImageView ivUser,ivRank,ivArrow;
    }

    public interface ListingListener {
        void loadMore(long pageNo);
        void onCLickSection(long position);
    }

    /**
     * The passed list is kept by reference and replaces the field's default empty list.
     */
    public GroupBorrowerListingAdapter(Activity context, ArrayList<LoanBorrower> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw; the exception is logged and the count is 0.
        try {
            return itemList.size();
        } catch (Exception e) {
            Helper.logException(context, e);
        }
        return 0;
    }

    /**
     * True only for the last index, so with 10 items only position 9 matches.
     */
    private boolean reachedEndOfList(int position) {
        return position == itemList.size() - 1;
    }

    @Override
    public LoanBorrower getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final LoanBorrower item = getItem(position);
        ViewHolder viewHolder;
        View rowView = convertView;

        // getRole() is called outside any try, so every item needs a non-null role. A "member" row
        // gets the layout without rank views, which leaves tvRankName and ivRank null for it;
        // convertView is never reused, so each call inflates a fresh row.
        if (getItem(position).getRole().equalsIgnoreCase("member")) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.loan_cell_item_gbla_view_2, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.tvAmount = rowView.findViewById(R.id.tvAmount);
            viewHolder.ivUser = rowView.findViewById(R.id.ivUser);
            viewHolder.ivArrow = rowView.findViewById(R.id.ivArrow);
            viewHolder.rbBorrower = rowView.findViewById(R.id.rbBorrower);
            viewHolder.rbBorrower.setStarEmptyDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_empty));
            viewHolder.rbBorrower.setStarFillDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_full));
            viewHolder.rbBorrower.setStarHalfDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_half));
            viewHolder.rbBorrower.refreshImageViews();

        } else {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.loan_cell_item_gbla_view, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.tvRankName = rowView.findViewById(R.id.tvRankName);
            viewHolder.tvAmount = rowView.findViewById(R.id.tvAmount);
            viewHolder.ivUser = rowView.findViewById(R.id.ivUser);
            viewHolder.ivRank = rowView.findViewById(R.id.ivRank);
            viewHolder.rbBorrower = rowView.findViewById(R.id.rbBorrower);
            viewHolder.rbBorrower.setStarEmptyDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_empty));
            viewHolder.rbBorrower.setStarFillDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_full));
            viewHolder.rbBorrower.setStarHalfDrawable(ContextCompat.getDrawable(context,pasca.common.lib.R.drawable.loan_golden_star_half));
            viewHolder.ivArrow = rowView.findViewById(R.id.ivArrow);
            viewHolder.rbBorrower.refreshImageViews();

            // Roles match case-insensitively: "leader" and "group_leader" give rank1,
            // "assistant_leader" rank2 and "treasurer" rank3, while any other role keeps the
            // layout's default rank image.
            if(item.getRole().equalsIgnoreCase("leader") || item.getRole().equalsIgnoreCase("group_leader")){
                viewHolder.ivRank.setImageResource(pasca.common.lib.R.drawable.loan_group_loan_rank1);
            }else if(item.getRole().equalsIgnoreCase("assistant_leader")){
                viewHolder.ivRank.setImageResource(pasca.common.lib.R.drawable.loan_group_loan_rank2);
            }else if(item.getRole().equalsIgnoreCase("treasurer")){
                viewHolder.ivRank.setImageResource(pasca.common.lib.R.drawable.loan_group_loan_rank3);
            }

            // Only non-member rows store their holder as the view tag.
            rowView.setTag(viewHolder);
        }

        try {

            try {
                // If currentBorrower or any id along either chain is null, the exception is logged
                // and the arrow keeps the visibility set in its layout.
                if(currentBorrower.getBorrower()
                        .getBorrower_user_profile_id().equalsIgnoreCase(item.getBorrower().
                                getBorrowerUserProfileId())){
                    viewHolder.ivArrow.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.ivArrow.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Helper.logException(context, e);
            }


            try {
                // The full name is tried first; a null full name is forced into the fallback to
                // getName(), and if that chain also fails the row shows "-".
                viewHolder.tvName.setText(item.getBorrower().getUser().getFullName());
                if(item.getBorrower().getUser().getFullName() == null){
                    throw new Exception("");
                }
            }catch (Exception e){
                try{
                    viewHolder.tvName.setText(item.getBorrower().getUser().getName());
                }catch (Exception e1){
                    viewHolder.tvName.setText("-");
                }

            }

            // Member rows skip this block because their tvRankName is null, and roles other than
            // the three known ones keep the layout's default rank text.
            if (!item.getRole().equalsIgnoreCase("member")) {
                if (item.getRole().equalsIgnoreCase("group_leader") || item.getRole().equalsIgnoreCase("leader")) {
                    viewHolder.tvRankName.setText("Leader");
                } else if (item.getRole().equalsIgnoreCase("assistant_leader")) {
                    viewHolder.tvRankName.setText("Assistant Leader");
                } else if (item.getRole().equalsIgnoreCase("treasurer")) {
                    viewHolder.tvRankName.setText("Treasurer");
                }
            }

            //check rating
            try {

                if (item.getBorrower().getRating() != null) {

                   // The rating goes through its string form to a float, so 4.5 becomes "4.5" and
                   // then 4.5f; a value whose text is not a number throws and the stars are set to
                   // 0.
                   viewHolder.rbBorrower.setStar(Float.valueOf(String.valueOf(item.getBorrower().getRating())));
                } else {
                    viewHolder.rbBorrower.setStar(0);
                }
            } catch (Exception e) {
                viewHolder.rbBorrower.setStar(0);
            }

            try {
                // The loan amount's text is parsed as a double, so "1500" becomes 1500.0, and is
                // formatted with countryCurrency. On failure the row shows "0.00 " plus the
                // upper-cased currency code, for example "0.00 USD"; if countryCurrency is null
                // that fallback throws as well, and the outer catch then skips the avatar load.
                viewHolder.tvAmount.setText(Helper.formattedAmountWithCurrencyCode(countryCurrency, Double.parseDouble(item.getLoanAmount().toString())));
            } catch (Exception ex) {
                viewHolder.tvAmount.setText("0.00 "+ countryCurrency.getCurrencyCode().toUpperCase());
            }

            // A missing link anywhere in the image URL chain ends in the outer catch, which only
            // logs it.
            BaseUIHelper.loadImageRounded(context, item.getBorrower().getProfileImageUrl().getUrl().getS(), viewHolder.ivUser);

        } catch (Exception e) {
            Helper.logException(context, e);
        }

        // Runs each time the last row is drawn and sits outside the try, so it still fires after a
        // binding error; currentPage is passed unchanged, because the adapter never advances it
        // itself.
        if (reachedEndOfList(position)) {
            if (listingListener != null) {
                listingListener.loadMore(currentPage);
            }
        }
        return rowView;

        
    }
}
