/*
 * Binds a list of LoanService entries to list rows, inflating one row layout per new view and
 * caching its child views in a ViewHolder stored as the row's tag. For each row, getView fills the
 * text fields and picks up to three borrower avatars by role for the group image view. It also
 * loads the logo image and, when the last position is bound, calls the registered
 * ListLoadMoreListener. The list passed to the constructor is held by reference, so changes the
 * caller makes to it show up the next time rows are bound.
 */
package com.obnomex.givb.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseUIHelper;

public class MyApplicationAdapter extends BaseAdapter {
    private ArrayList<LoanService> myList;

    private Context context;
    /**
     * Optional callback; while it is null, reaching the end of the list triggers nothing.
     */
    private ListLoadMoreListener listLoadMore;

    public MyApplicationAdapter(Context context, ArrayList<LoanService> list) {
        this.context = context;
        myList = list;
    }

    @Override
    public int getCount() {
        // Any exception, such as a null list, yields 0 rows, so the widget shows an empty list
        // instead of failing.
        try {
            return myList.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public LoanService getItem(int position) {
        return myList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LoanService app = getItem(position);
        String imgUrl2 = null, imgUrl1 = null, imgUrl0 = null;
        // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
        // already set as their tag, which is read back just below in both cases.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.loan_item_fragment, parent, false);

            holder.tvLoanName = (TextView) convertView.findViewById(R.id.tvloan_name);
            holder.tvLoanPurpose = (TextView) convertView.findViewById(R.id.tv_purpose);
            holder.tvLoanBy = (TextView) convertView.findViewById(R.id.tv_logo_name);
            holder.tvLoanTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvLoanStatus = (TextView) convertView.findViewById(R.id.tv_status);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_logo);
            holder.tvMember = (TextView)convertView.findViewById(R.id.tvMember);
            holder.gci = (GroupCircleImageSmallView)convertView.findViewById(R.id.gci);

            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.tvLoanName.setText(app.getName());
        holder.tvLoanPurpose.setText(app.getPurpose());
        holder.tvLoanBy.setText(app.getBy());
        holder.tvLoanTime.setText(app.getTime());
        String status = app.getStatus();
        // Only the first character is upper-cased, so "approved" becomes "Approved". An empty
        // status is shown as is, since substring(0,1) would throw on it.
        holder.tvLoanStatus.setText(status.isEmpty() ? status : status.substring(0,1).toUpperCase()+status.substring(1));

        try {
            // The avatars and member count are cleared first because a recycled row still shows
            // the previous loan's values. The branches below do not always set the count: with
            // zero borrowers it stays blank.
            holder.gci.setImageResources(context, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
            holder.tvMember.setText("");
            // Each of the three loops takes the profile image of the first borrower whose
            // Helper.getRole value is 0, 1 or 2 respectively. A borrower whose lookup throws is
            // logged and skipped, leaving that URL null if no later borrower matches.
            for (MyApplication.ResultBean.LoanBorrowerBean loanBorrower: app.getLoanBorrower()) {
                try {
                    if(Helper.getRole(loanBorrower)==0) {
                        imgUrl0 = loanBorrower.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }
            for (MyApplication.ResultBean.LoanBorrowerBean loanBorrower: app.getLoanBorrower()) {
                try {
                    if(Helper.getRole(loanBorrower)==1) {
                        imgUrl1 = loanBorrower.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }


            for (MyApplication.ResultBean.LoanBorrowerBean loanBorrower: app.getLoanBorrower()) {
                try {
                    if(Helper.getRole(loanBorrower)==2) {
                        imgUrl2 = loanBorrower.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }

            // Avatar order depends on the borrower count. One borrower shows the role 0 image; two
            // show role 1 then role 0; three or more show role 1, role 2, then role 0. For
            // example, 5 borrowers gives "5 members" and three images. With no borrowers, the
            // default avatar drawable is used.
            if(app.getLoanBorrower().size()==1) {
                holder.tvMember.setText(String.valueOf(app.getLoanBorrower().size())+" members");
                holder.gci.setImageResources(context, imgUrl0);
            }else if(app.getLoanBorrower().size()==2) {
                holder.tvMember.setText(String.valueOf(app.getLoanBorrower().size())+" members");
                holder.gci.setImageResources(context, imgUrl1, imgUrl0);
            }else if(app.getLoanBorrower().size()>=3) {
                holder.tvMember.setText(String.valueOf(app.getLoanBorrower().size())+" members");
                holder.gci.setImageResources(context, imgUrl1, imgUrl2, imgUrl0);
            }else {
                holder.gci.setImageResources(context, pasca.common.lib.R.drawable.slide_image_avatar);
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }

        // Logo loading failures are ignored so the row still renders with its text.
        try {
            BaseUIHelper.loadImage(context, app.getImgUrl(), holder.imageView);
        } catch (Exception e) {
        }

        // Binding the last position fires loadMore; with 10 rows, that is position 9.
        if (reachedEndOfListHeader(position) && listLoadMore != null) {
            listLoadMore.loadMore();
        }

        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private class ViewHolder {
        private TextView tvLoanName;
        private TextView tvLoanPurpose;
        private TextView tvLoanBy;
        private TextView tvLoanTime;
        private TextView tvLoanStatus;
        private ImageView imageView;
        private GroupCircleImageSmallView gci;
        private TextView tvMember;

    }

    /**
     * True only for the last row; with an empty list, getCount() - 1 is -1, which no position
     * matches.
     */
    private boolean reachedEndOfListHeader(int position) {
        return position == getCount() - 1;
    }

    public interface ListLoadMoreListener {
        void loadMore();
    }

    public void setListLoadMore(ListLoadMoreListener listener) {
        this.listLoadMore = listener;
    }

}
