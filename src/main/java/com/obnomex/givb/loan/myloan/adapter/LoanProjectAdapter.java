/*
 * Turns a list of loan models into list rows drawn from four card layouts, one for each model type
 * 0 to 3. getItemViewType maps the model type to a layout. getView inflates a layout only when no
 * recycled row is offered, and caches the found views in a ViewHolder stored as the row's tag.
 * Each bind first fills the borrower avatars, then either a plain summary (type 0) or a detailed
 * repayment or fundraising card whose amounts depend on the holder's own-loan/group tab flag.
 * Clicks go to listener interfaces set by the host, and binding the last row asks the host to load
 * more.
 */
package com.obnomex.givb.loan.myloan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.loan.LoanProjectAdapterModel;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

/**
 * Adapter for a ListView of loan cards. setItems must be called before the list first asks for its
 * count. Every listener is optional; each click handler checks for null before calling it.
 */
public class LoanProjectAdapter extends BaseAdapter {
    /**
     * View-type ids returned by getItemViewType. They must stay within 0 to getViewTypeCount()-1,
     * here 0 to 3, because ListView uses them to index its pools of recycled rows.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FORE = 3;
    /**
     * The activity supplies the layout inflater, resources, strings and colours, and is the
     * context for image loading, dp conversion and exception logging.
     */
    private Activity context;
    /**
     * Receives pay-button taps on detailed rows that are not view type 2. It is looked up at click
     * time, so a listener set after binding still receives later taps.
     */
    private OnPayClickListener onPayClickListener;
    /**
     * Called when the last row is bound. Null disables paging.
     */
    private ListLoadMoreListener listLoadMore;
    /**
     * Receives card taps, with the position, and taps on the risk strip, without one, for detailed
     * rows.
     */
    private OnIntemClick onIntemClick;
    /**
     * Receives card taps for summary rows of view type 0 only.
     */
    private SimpleListener simpleListener;

    /**
     * Stores the list reference as given and does not notify the view. A visible list redraws only
     * after the caller calls notifyDataSetChanged.
     */
    public void setItems(ArrayList<LoanProjectAdapterModel> items) {
        this.items = items;
    }

    /**
     * Stays null until setItems runs. getCount, getItem and getView all dereference it.
     */
    private ArrayList<LoanProjectAdapterModel> items;

    public LoanProjectAdapter(Activity context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        // Throws NullPointerException if setItems has not been called yet. An empty list yields 0
        // rows, so getView is never reached.
        return items.size();
    }

    @Override
    public LoanProjectAdapterModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return. A larger type id
        // would break ListView's recycling.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The model type maps one to one onto the view type. Any other value, for example 7 or -1,
        // falls back to the type-0 summary layout. Each comparison calls getItem again.
        if (getItem(position).getType() == 0) {
            return TYPE_ONE;
        } else if (getItem(position).getType() == 1) {
            return TYPE_TWO;
        } else if (getItem(position).getType() == 2) {
            return TYPE_THREE;
        } else if (getItem(position).getType() == 3) {
            return TYPE_FORE;
        }
        return TYPE_ONE;

    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // Binds one row in three stages: reuse or inflate the layout, fill the avatars, then fill
        // the type-specific fields. Each stage has its own try/catch, so a failure is logged and
        // leaves the row partly filled instead of crashing the list.
        ViewHolder holder;

        // ListView offers only a recycled row of the same view type, so a holder taken from the
        // tag always matches the layout below.
        if (v == null) {
            holder = new ViewHolder();
            // The summary layout has no seek bar, detail list, pay button or fundraising views.
            // Those holder fields stay null, and the type-0 branch below touches only header
            // fields, the card container and the tabs.
            if (getItemViewType(position) == TYPE_ONE) {
                v = context.getLayoutInflater().inflate(R.layout.loan_cell_loan_group_layout, null);
                holder.tvRepaid = (TextView) v.findViewById(R.id.tv_repaid);
                holder.tvOutstanding = (TextView) v.findViewById(R.id.tv_outstanding);
                holder.tvTitle = (TextView) v.findViewById(R.id.tvName);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvType = (TextView) v.findViewById(R.id.tvType);
                holder.tvBy = (TextView) v.findViewById(R.id.tvBy);
                holder.tvData = (TextView) v.findViewById(R.id.tvData);
                holder.ivCompany = (ImageView) v.findViewById(R.id.ivCompany);
                holder.containt = (RelativeLayout) v.findViewById(R.id.containt);
                holder.tvMember = (TextView) v.findViewById(R.id.tvMember);
                holder.gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
                holder.tvTabMyLoan = (TextView) v.findViewById(R.id.tvTabMyLoan);
                holder.tvTabGroup = (TextView) v.findViewById(R.id.tvTabGroup);
                holder.llDateLeft2 = (LinearLayout) v.findViewById(R.id.llDateLeft2);
                holder.llBorrower = (LinearLayout) v.findViewById(R.id.llBorrower);
            } else if (getItemViewType(position) == TYPE_TWO) {
                v = context.getLayoutInflater().inflate(R.layout.loan_cell_loan_group_two_layout, null);
                holder.sbRepaid = (SeekBar) v.findViewById(R.id.sbRepaid);
                // Consuming every touch lets the seek bar show repayment progress while the user
                // cannot drag it. The same listener is set in each detailed layout.
                holder.sbRepaid.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // The lookups in this branch fill the holder fields that the detailed binding path
                // reads: the detail list, pay button, countdown, status and due-date views.
                holder.ivCompany = (ImageView) v.findViewById(R.id.ivCompany);
                holder.tvRepaid = (TextView) v.findViewById(R.id.tv_repaid);
                holder.tvOutstanding = (TextView) v.findViewById(R.id.tv_outstanding);
                holder.tvTitle = (TextView) v.findViewById(R.id.tvName);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvType = (TextView) v.findViewById(R.id.tvType);
                holder.tvBy = (TextView) v.findViewById(R.id.tvBy);
                holder.tvData = (TextView) v.findViewById(R.id.tvData);
                holder.elv = (ExpandedListView) v.findViewById(R.id.elv);
                holder.btnPay = (AppCompatButton) v.findViewById(R.id.btnPay);
                holder.constraintLayout = (RelativeLayout) v.findViewById(R.id.containt);
                holder.latContaint = (LinearLayout) v.findViewById(R.id.linearLayout);
                holder.bgLayout = (RelativeLayout) v.findViewById(R.id.LLNextPaymentDue);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvDueDate = (TextView) v.findViewById(R.id.tvDueDate);
                holder.tvNextPaymentDate = (TextView) v.findViewById(R.id.tvNextPaymentDate);
                holder.ivGood = (ImageView) v.findViewById(R.id.ivGood);
                holder.belowContaint = (RelativeLayout) v.findViewById(R.id.below_containt);
                holder.mCvCountdownView = (CountdownView) v.findViewById(R.id.countdownView);
                holder.tvMember = (TextView) v.findViewById(R.id.tvMember);
                holder.gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
                holder.tvTabMyLoan = (TextView) v.findViewById(R.id.tvTabMyLoan);
                holder.tvTabGroup = (TextView) v.findViewById(R.id.tvTabGroup);
                holder.llDateLeft2 = (LinearLayout) v.findViewById(R.id.llDateLeft2);
                holder.llBorrower = (LinearLayout) v.findViewById(R.id.llBorrower);

            } else if (getItemViewType(position) == TYPE_THREE) {
                v = context.getLayoutInflater().inflate(R.layout.loan_cell_loan_group_three_layout, null);
                holder.sbRepaid = (SeekBar) v.findViewById(R.id.sbRepaid);
                holder.sbRepaid.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                holder.ivCompany = (ImageView) v.findViewById(R.id.ivCompany);
                holder.tvRepaid = (TextView) v.findViewById(R.id.tv_repaid);
                holder.tvOutstanding = (TextView) v.findViewById(R.id.tv_outstanding);
                holder.tvTitle = (TextView) v.findViewById(R.id.tvName);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvType = (TextView) v.findViewById(R.id.tvType);
                holder.tvBy = (TextView) v.findViewById(R.id.tvBy);
                holder.tvData = (TextView) v.findViewById(R.id.tvData);
                holder.elv = (ExpandedListView) v.findViewById(R.id.elv);
                holder.btnPay = (AppCompatButton) v.findViewById(R.id.btnPay);
                holder.constraintLayout = (RelativeLayout) v.findViewById(R.id.containt);
                holder.latContaint = (LinearLayout) v.findViewById(R.id.linearLayout);
                holder.bgLayout = (RelativeLayout) v.findViewById(R.id.LLNextPaymentDue);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvDueDate = (TextView) v.findViewById(R.id.tvDueDate);
                holder.tvNextPaymentDate = (TextView) v.findViewById(R.id.tvNextPaymentDate);
                // Only this layout provides the next-repayment text. The binding code sets it only
                // when the field is non-null.
                holder.tvNextRepayment = (TextView) v.findViewById(R.id.tvNextRepayment);
                holder.ivGood = (ImageView) v.findViewById(R.id.ivGood);
                holder.belowContaint = (RelativeLayout) v.findViewById(R.id.below_containt);
                holder.mCvCountdownView = (CountdownView) v.findViewById(R.id.countdownView);
                holder.tvMember = (TextView) v.findViewById(R.id.tvMember);
                holder.gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
                holder.tvTabMyLoan = (TextView) v.findViewById(R.id.tvTabMyLoan);
                holder.tvTabGroup = (TextView) v.findViewById(R.id.tvTabGroup);
                holder.llDateLeft2 = (LinearLayout) v.findViewById(R.id.llDateLeft2);
                holder.llBorrower = (LinearLayout) v.findViewById(R.id.llBorrower);

            } else if (getItemViewType(position) == TYPE_FORE) {
                // Only this layout provides the fundraising views (tvData2, tvData3,
                // llFundraiseBar, progressbar, tvDays and the funded labels) and the delay text.
                v = context.getLayoutInflater().inflate(R.layout.loan_cell_loan_group_for_layout, null);
                holder.sbRepaid = (SeekBar) v.findViewById(R.id.sbRepaid);
                holder.sbRepaid.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                holder.ivCompany = (ImageView) v.findViewById(R.id.ivCompany);
                holder.tvRepaid = (TextView) v.findViewById(R.id.tv_repaid);
                holder.tvOutstanding = (TextView) v.findViewById(R.id.tv_outstanding);
                holder.tvTitle = (TextView) v.findViewById(R.id.tvName);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvType = (TextView) v.findViewById(R.id.tvType);
                holder.tvBy = (TextView) v.findViewById(R.id.tvBy);
                holder.tvData = (TextView) v.findViewById(R.id.tvData);
                holder.tvData2 = (TextView) v.findViewById(R.id.tvData2);
                holder.elv = (ExpandedListView) v.findViewById(R.id.elv);
                holder.btnPay = (AppCompatButton) v.findViewById(R.id.btnPay);
                holder.constraintLayout = (RelativeLayout) v.findViewById(R.id.containt);
                holder.latContaint = (LinearLayout) v.findViewById(R.id.linearLayout);
                holder.bgLayout = (RelativeLayout) v.findViewById(R.id.LLNextPaymentDue);
                holder.tvStatus = (TextView) v.findViewById(R.id.tvStatus);
                holder.tvDueDate = (TextView) v.findViewById(R.id.tvDueDate);
                holder.tvNextPaymentDate = (TextView) v.findViewById(R.id.tvNextPaymentDate);
                // delayTime exists only in this layout. The late or default-risk label and its
                // colour are applied only when it is non-null.
                holder.delayTime = (TextView) v.findViewById(R.id.delay_time);
                holder.ivGood = (ImageView) v.findViewById(R.id.ivGood);
                holder.belowContaint = (RelativeLayout) v.findViewById(R.id.below_containt);
                holder.mCvCountdownView = (CountdownView) v.findViewById(R.id.countdownView);
                holder.tvMember = (TextView) v.findViewById(R.id.tvMember);
                holder.gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);

                holder.lable_outstanding = (TextView) v.findViewById(R.id.lable_outstanding);
                holder.labelRepaid = (TextView) v.findViewById(R.id.labelRepaid);
                // Saves the labels' text from the layout once, at inflation. A
                // pending-disbursement bind renames these labels, and the normal branch restores
                // this text when the view is recycled into an ordinary row.
                holder.lableOutstandingText = holder.lable_outstanding.getText();
                holder.labelRepaidText = holder.labelRepaid.getText();
                holder.tvPreFundedTxt = (TextView) v.findViewById(R.id.tvPreFundedTxt);
                holder.tv_day_left = (TextView) v.findViewById(R.id.tv_day_left);

                holder.llFundraiseBar = (LinearLayout) v.findViewById(R.id.llFundraiseBar);
                holder.progressbar = (ProgressBar) v.findViewById(R.id.progressbar);
                holder.tvSubMoney = (TextView) v.findViewById(R.id.tvSubMoney);
                holder.tvSubMoneyCurrency = (TextView) v.findViewById(R.id.tvSubMoneyCurrency);
                holder.tvPreFunded = (TextView) v.findViewById(R.id.tvPreFunded);
                holder.tvDateLeft = (TextView) v.findViewById(R.id.tvDateLeft);
                holder.tvDateLeft2 = (TextView) v.findViewById(R.id.tvDateLeft2);
                holder.tvData3 = (TextView) v.findViewById(R.id.tvData3);
                holder.tvMember = (TextView) v.findViewById(R.id.tvMember);
                holder.gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
                holder.tvDays = (TextView) v.findViewById(R.id.tv_pre);

                holder.tvTabMyLoan = (TextView) v.findViewById(R.id.tvTabMyLoan);
                holder.tvTabGroup = (TextView) v.findViewById(R.id.tvTabGroup);
                holder.llDateLeft2 = (LinearLayout) v.findViewById(R.id.llDateLeft2);
                holder.llBorrower = (LinearLayout) v.findViewById(R.id.llBorrower);
            }
            // Storing the holder as the tag lets later binds skip inflation and every findViewById
            // call.
            v.setTag(holder);
        } else {
            // A recycled holder keeps both its view references and its currentTabMyloanActive
            // flag. The tab choice belongs to the view, not the item, and carries over to
            // whichever row the view shows next.
            holder = (ViewHolder) v.getTag();
        }

        // Sets the borrower block's top margin to 10 dp when the loan status equals
        // "unsuccessful", ignoring case, and to 0 otherwise. Both branches are needed because a
        // recycled row may still carry the other margin. A null anywhere in the status chain is
        // caught and logged, and the margin is left unchanged.
        try {
            if (items.get(position).getBeanLoan().getLoan().getStatus().equalsIgnoreCase("unsuccessful")) {
                // Builds fresh RelativeLayout params of match-parent width and wrap-content height
                // in place of the existing ones.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, Helper.dpToPx(context,10), 0, 0);
                holder.llBorrower.setLayoutParams(params);
            } else {
                // Keeps the existing params and resets only the top margin. The cast assumes the
                // parent layout hands out MarginLayoutParams.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.llBorrower.getLayoutParams();
                params.topMargin = 0;
                holder.llBorrower.setLayoutParams(params);
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }

        //my loan and group
        if (holder.tvTabMyLoan != null) {
            // Copies the holder into a final local for the anonymous listener. Each bind replaces
            // the previous listener, so only one is ever attached.
            ViewHolder finalHolder = holder;
            holder.tvTabMyLoan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag chooses the own-loan details (true) or the group details (false),
                    // as read further down in this method. notifyDataSetChanged re-runs getView so
                    // the cards rebind with the new choice.
                    finalHolder.currentTabMyloanActive = true;

                    finalHolder.tvTabMyLoan.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_left_focused);
                    finalHolder.tvTabGroup.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_right_not_focused);

                    notifyDataSetChanged();
                }
            });
        }
        if (holder.tvTabGroup != null) {
            ViewHolder finalHolder = holder;
            holder.tvTabGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the group tab. The amounts are then read from the loan's group
                    // repayment fields on the next bind.
                    finalHolder.currentTabMyloanActive = false;

                    finalHolder.tvTabMyLoan.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_left_not_focused);
                    finalHolder.tvTabGroup.setBackgroundResource(pasca.common.lib.R.drawable.tab_rounded_right_focused);

                    notifyDataSetChanged();
                }
            });
        }
        try {
            // Clears the avatars and member text first, so a recycled row never shows the previous
            // borrowers if the lookups below fail.
            holder.gci.setImageResources(context, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
            holder.tvMember.setText("");

            // Three scans pick the image URL of the first borrower with role 0, 1 and 2 in turn. A
            // borrower whose image chain throws is logged and skipped, so the scan goes on to the
            // next borrower. A role that no borrower has leaves its URL null.
            String asicUrl = null;
            for (MyApplication.ResultBean.LoanBorrowerBean b : items.get(position).getLoanBorrowers()) {
                try {
                    if (Helper.getRole(b) == 0) {
                        asicUrl = b.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }

            String nfcUrl = null;
            for (MyApplication.ResultBean.LoanBorrowerBean b : items.get(position).getLoanBorrowers()) {
                try {
                    if (Helper.getRole(b) == 1) {
                        nfcUrl = b.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }

            String nfcStaffUrl = null;
            for (MyApplication.ResultBean.LoanBorrowerBean b : items.get(position).getLoanBorrowers()) {
                try {
                    if (Helper.getRole(b) == 2) {
                        nfcStaffUrl = b.getProfile_image_url().getUrl().getS();
                        break;
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }
            }

            // The borrower count chooses the avatars: 1 shows the role-0 image, 2 shows role 1
            // then role 0, and 3 or more shows role 1, role 2 and role 0. Zero shows the default
            // avatar and leaves the member text empty. For example, 4 borrowers give the text "4
            // members" and three images.
            if (items.get(position).getLoanBorrowers().size() == 1) {
                holder.tvMember.setText(String.valueOf(items.get(position).getLoanBorrowers().size()) + " members");
                holder.gci.setImageResources(context, asicUrl);
            } else if (items.get(position).getLoanBorrowers().size() == 2) {
                holder.tvMember.setText(String.valueOf(items.get(position).getLoanBorrowers().size()) + " members");

                holder.gci.setImageResources(context, nfcUrl, asicUrl);
            } else if (items.get(position).getLoanBorrowers().size() >= 3) {
                holder.tvMember.setText(String.valueOf(items.get(position).getLoanBorrowers().size()) + " members");

                holder.gci.setImageResources(context, nfcUrl, nfcStaffUrl, asicUrl);
            } else {
                holder.gci.setImageResources(context, pasca.common.lib.R.drawable.slide_image_avatar);
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }
        try {
            // View type 0 is the summary layout. Every other type takes the detailed branch.
            if (getItemViewType(position) == 0) {
                holder.tvTitle.setText(items.get(position).getTitle());
                // Upper-cases only the first character, so "pending" becomes "Pending". An empty
                // string makes substring throw. The outer catch logs it, and the rest of this
                // row's binding is skipped.
                holder.tvStatus.setText(items.get(position).getDetailRightSide().substring(0, 1).toUpperCase() + items.get(position).getDetailRightSide().substring(1));
                holder.tvType.setText(items.get(position).getSection());
                holder.tvBy.setText(items.get(position).getDetailLeftSide());
                // The summary row shows the description and the date joined by one space.
                holder.tvData.setText(items.get(position).getDesc() + " " + items.get(position).getDate());
                try {
                    // A failed image load is ignored, and the previous image stays visible.
                    BaseUIHelper.loadImage(context, items.get(position).getImgurl(), holder.ivCompany);
                } catch (Exception e) {

                }
                // The position is the final parameter of getView, so each click reports the row
                // that was bound last.
                holder.containt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (simpleListener != null) {
                            simpleListener.onClick(position);
                        }
                    }
                });

            } else {

                try {
                    // Image load failures here are also ignored without logging.
                    BaseUIHelper.loadImage(context, items.get(position).getImgurl(), holder.ivCompany);

                } catch (Exception e) {
                }


                // The tab flag chooses the source of the detail list: getDetailX for the own-loan
                // tab, getGroupDetail for the group tab. A new ServicingLateItemAdapter is built
                // on every bind.
                if (holder.currentTabMyloanActive) {
                    ServicingLateItemAdapter item = new ServicingLateItemAdapter(context, items.get(position).getDetailX());
                    holder.elv.setAdapter(item);
                } else {
                    ServicingLateItemAdapter item = new ServicingLateItemAdapter(context, items.get(position).getGroupDetail());
                    holder.elv.setAdapter(item);
                }


                // Rows of view type 2 get no pay handler. A recycled row of that type never had
                // one, because recycling stays within one type.
                if (getItemViewType(position) != 2) {
                    holder.btnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPayClickListener != null) {
                                onPayClickListener.onPayClick(position);
                            }
                        }
                    });
                }


                // A tap on the card reports the position. The risk strip below calls onRiskClick
                // with no position.
                holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onIntemClick != null) {
                            onIntemClick.onClick(position);
                        }
                    }
                });

                // on risk of default
                holder.latContaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onIntemClick != null) {
                            onIntemClick.onRiskClick();
                        }
                    }
                });


                // Same header texts as the summary row. tvData is filled with the date only and
                // then hidden.
                holder.tvTitle.setText(items.get(position).getTitle());
                holder.tvStatus.setText(items.get(position).getDetailRightSide().substring(0, 1).toUpperCase() + items.get(position).getDetailRightSide().substring(1));
                holder.tvType.setText(items.get(position).getSection());
                holder.tvBy.setText(items.get(position).getDetailLeftSide());
                holder.tvData.setText(items.get(position).getDate());
                // Forced visible on each bind so the lower section always shows on detailed rows.
                holder.belowContaint.setVisibility(View.VISIBLE);


                holder.tvData.setVisibility(View.GONE);

                try {
                    // The tabs are visible by default and become INVISIBLE, which keeps their
                    // space, for a single-borrower loan and for fundraising or pending rows.
                    holder.tvTabMyLoan.setVisibility(View.VISIBLE);
                    holder.tvTabGroup.setVisibility(View.VISIBLE);
                    try {
                        if (items.get(position).getLoanBorrowers().size() == 1) {
                            holder.tvTabGroup.setVisibility(View.INVISIBLE);
                            holder.tvTabMyLoan.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Helper.logException(context, e);
                    }


                    //如果是fundraising
                    if (items.get(position).isFundraising() || items.get(position).isPendingDisburse()) {
                        // Fundraising and pending-disbursement rows replace the repayment widgets
                        // and the detail list with the fundraising bar.
                        holder.tvTabMyLoan.setVisibility(View.INVISIBLE);
                        holder.tvTabGroup.setVisibility(View.INVISIBLE);

                        holder.tvData2.setText(items.get(position).getDesc() + " " + items.get(position).getDate());


                        holder.tvData2.setVisibility(View.VISIBLE);
                        holder.elv.setVisibility(View.GONE);
                        holder.bgLayout.setVisibility(View.GONE);
                        holder.latContaint.setVisibility(View.GONE);

                        // Pending disbursement renames the labels and uses the green bar drawable.
                        // Fundraising keeps the default drawable.
                        if (items.get(position).isPendingDisburse()) {
                            holder.lable_outstanding.setText("Requested");
                            holder.labelRepaid.setText("funded");
                            holder.progressbar.setProgressDrawable(ContextCompat.getDrawable(context, pasca.common.lib.R.drawable.progressbar_drawable_green));
                        } else {
                            holder.progressbar.setProgressDrawable(ContextCompat.getDrawable(context, pasca.common.lib.R.drawable.progressbar_drawable));
                        }

                        // The repayment labels, amounts and seek bar are hidden, and tvData3 and
                        // the fundraising bar are shown.
                        holder.tvData2.setVisibility(View.GONE);
                        holder.lable_outstanding.setVisibility(View.GONE);
                        holder.labelRepaid.setVisibility(View.GONE);
                        holder.tvRepaid.setVisibility(View.GONE);
                        holder.tvOutstanding.setVisibility(View.GONE);
                        holder.sbRepaid.setVisibility(View.GONE);

                        holder.tvData3.setText(items.get(position).getDesc() + " " + items.get(position).getDate());
                        holder.tvData3.setVisibility(View.VISIBLE);
                        holder.llFundraiseBar.setVisibility(View.VISIBLE);

                        // The amount still to raise, for example a loan of 1000 with 250 raised
                        // gives 750. The pending-disbursement branch later overwrites this text.
                        double amount = items.get(position).getLoanAmount() - items.get(position).getFundrRaisedAmount();
                        holder.tvSubMoney.setText(Helper.formattedAmountWithoutCurrencyCode(items.get(position).getThisCountryCurrency(), amount));
                        // Formats the currency_to_go string with the currency code of the item's
                        // country currency.
                        holder.tvSubMoneyCurrency.setText(String.format(context.getString(pasca.common.lib.R.string.currency_to_go), items.get(position).getThisCountryCurrency().getCurrencyCode()));


                        // Raised share as a truncated integer percent: 250 * 100 / 1000 = 25. A
                        // loan amount of 0 makes the double quotient infinite, or NaN when nothing
                        // is raised, and the int cast turns that into Integer.MAX_VALUE or 0.
                        int percentageFunrRaise = (int) ((items.get(position).getFundrRaisedAmount() * 100) / items.get(position).getLoanAmount());
                        // Fundraising shows the percent funded and the days left. Pending
                        // disbursement shows the funded amount against the requested total
                        // instead.
                        if (items.get(position).isFundraising()) {
                            holder.tvPreFunded.setVisibility(View.VISIBLE);
                            holder.tvPreFundedTxt.setVisibility(View.VISIBLE);
                            holder.tvPreFunded.setText(percentageFunrRaise + "%");
                            holder.progressbar.setProgress(percentageFunrRaise);

                            try {
                                // Any exception while reading or setting the days left shows "0"
                                // in both views.
                                holder.tvDateLeft.setText(items.get(position).getDaysLeft());
                                holder.tvDateLeft2.setText(items.get(position).getDaysLeft());
                            } catch (Exception e) {
                                holder.tvDateLeft.setText("0");
                                holder.tvDateLeft2.setText("0");
                            }

                            holder.tv_day_left.setVisibility(View.VISIBLE);
                            holder.tvDateLeft.setVisibility(View.VISIBLE);
                            // Only the first days-left view is shown. The second view and its
                            // container are hidden so that a recycled pending row does not leave
                            // them visible.
                            holder.tvDateLeft2.setVisibility(View.GONE);
                            holder.llDateLeft2.setVisibility(View.GONE);
                        } else {
                            holder.tvPreFunded.setVisibility(View.GONE);
                            holder.tvPreFundedTxt.setVisibility(View.GONE);
                            holder.tv_day_left.setVisibility(View.GONE);
                            holder.tvDateLeft.setVisibility(View.GONE);

                            // Pending disbursement swaps the views around: the second days-left
                            // view and its container are shown, and the percent and day labels are
                            // hidden.
                            holder.tvDateLeft2.setVisibility(View.VISIBLE);
                            holder.llDateLeft2.setVisibility(View.VISIBLE);


                            // For pending disbursement the funded amount comes from the seek-bar
                            // progress string. The bar shows that value as a truncated percent of
                            // the seek-bar max, the loan amount.
                            holder.tvSubMoney.setText(Helper.formattedAmountWithCurrencyCode(items.get(position).getThisCountryCurrency(), Double.parseDouble(items.get(position).getSeekBarProgress())));
                            // Replaces the "to go" text set above with the literal "funded".
                            holder.tvSubMoneyCurrency.setText("funded");

                            // For example, a progress of "600" against a max of "1000" gives 60,
                            // and "333" against "1000" gives 33.3, truncated to 33. A parse
                            // failure here is not inside the inner try and ends binding through
                            // the catch at the end of the method.
                            holder.progressbar.setProgress((int) (Double.parseDouble(items.get(position).getSeekBarProgress()) * 100 / Double.parseDouble(items.get(position).getSeekBarMax())));
                            try {
                                // Both days-left views show the requested total, the seek-bar max,
                                // formatted with its currency. A parse failure shows "0".
                                holder.tvDateLeft.setText(Helper.formattedAmountWithCurrencyCode(items.get(position).getThisCountryCurrency(),Double.parseDouble(items.get(position).getSeekBarMax())));
                                holder.tvDateLeft2.setText(Helper.formattedAmountWithCurrencyCode(items.get(position).getThisCountryCurrency(),Double.parseDouble(items.get(position).getSeekBarMax())));
                            } catch (Exception e) {
                                holder.tvDateLeft.setText("0");
                                holder.tvDateLeft2.setText("0");
                            }

                        }


                        // The minimum percentage is truncated for the label, so 30.7 becomes
                        // "30%".
                        holder.tvDays.setText((int) items.get(position).getMinLoanPercentage() + "%");

                        // place the minimum-percentage label above its position on the progress bar once laid out
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // new Handler() is bound to the calling thread's looper, here the
                                // UI thread running getView. The 100 ms delay gives the bar time
                                // to be laid out, so getLeft and getRight return real positions.
                                double width = holder.progressbar.getRight() - holder.progressbar.getLeft();
                                double progress = items.get(position).getMinLoanPercentage();
                                double maxPro = holder.progressbar.getMax();
                                double startLeft = holder.progressbar.getLeft();

                                //获取到left
                                int newLeft = (int) (width * progress / maxPro + startLeft) - Helper.dpToPx(context, 20);
                                if (newLeft < 0) {
                                    newLeft = Helper.dpToPx(context, 5);
                                } else if (newLeft + Helper.dpToPx(context, 40) > Helper.getDeviceWidth(context)) {
                                    newLeft = Helper.getDeviceWidth(context) - Helper.dpToPx(context, 50);
                                }
                                holder.tvDays.setX(newLeft);
                            }
                        }, 100);
                    } else {
                        // Ordinary rows restore everything the fundraising branch hid or renamed,
                        // because the same holder may have shown a fundraising row before.
                        holder.tvData2.setVisibility(View.GONE);
                        holder.lable_outstanding.setVisibility(View.VISIBLE);
                        holder.labelRepaid.setVisibility(View.VISIBLE);
                        holder.lable_outstanding.setText(holder.lableOutstandingText);
                        holder.labelRepaid.setText(holder.labelRepaidText);
                        holder.tvRepaid.setVisibility(View.VISIBLE);
                        holder.tvOutstanding.setVisibility(View.VISIBLE);
                        holder.sbRepaid.setVisibility(View.VISIBLE);
                        holder.tvData3.setVisibility(View.GONE);
                        holder.llFundraiseBar.setVisibility(View.GONE);
                        holder.elv.setVisibility(View.VISIBLE);
                        holder.bgLayout.setVisibility(View.VISIBLE);
                        holder.latContaint.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Helper.logException(context, e);
                }

                // Takes the part after the first "-", so a code of the form "X-Y" yields "Y". A
                // code with no "-" makes index 1 throw, and the outer catch skips the rest of the
                // bind.
                String currency = items.get(position).getCountry_currency_code().split("-")[1];
                // The group tab reads the loan-level group repayment and paid amounts and formats
                // both with the currency. The own-loan tab reads the model's seek-bar strings and
                // its ready-made repaid and repayment texts.
                if (holder.currentTabMyloanActive == false) {
                    double totalAmount = Double.valueOf(items.get(position).getBeanLoan().getLoan().getGroup_repayment_amount());
                    double selectedAmount = Double.valueOf(items.get(position).getBeanLoan().getLoan().getPaid_amount());

                    // The SeekBar takes ints, so the amounts are truncated: a total of 1250.75
                    // sets a max of 1250. Outstanding stays a double, for example 1250.75 - 500 =
                    // 750.75.
                    holder.sbRepaid.setMax((int) totalAmount);
                    holder.sbRepaid.setProgress((int) selectedAmount);
                    holder.tvRepaid.setText(Helper.formattedAmountWithCurrencyCode(items.get(position).getThisCountryCurrency(),selectedAmount));
                    holder.tvOutstanding.setText(Helper.formattedAmountWithCurrencyCode(items.get(position).getThisCountryCurrency(),totalAmount - selectedAmount));

                    if (holder.mCvCountdownView != null) {
                        // Compares the localized risk_of_defaulting string with the late status
                        // name, ignoring case. A match counts down to the risk-of-default date and
                        // colours the delay text "#E36776". Otherwise it counts down to the due
                        // date in the primary colour.
                        if (context.getResources().getString(pasca.common.lib.R.string.risk_of_defaulting).equalsIgnoreCase(items.get(position).getLateStatusName())) {
                            long leftTime = Helper.millisBetweenDays(items.get(position).getDateOfRiskOfDefaulting());
                            holder.mCvCountdownView.start(leftTime);
                            // The _days string is filled with Helper's day count up to the chosen
                            // date, followed by a trailing space.
                            holder.tvDueDate.setText(context.getString(pasca.common.lib.R.string._days, Helper.daysBetweenNow(items.get(position).getDateOfRiskOfDefaulting())) + " ");
                            if (holder.delayTime != null) holder.delayTime.setTextColor(Color.parseColor("#E36776"));
                        } else {
                            long leftTime = Helper.millisBetweenDays(items.get(position).getBean().getDue_date());
                            holder.mCvCountdownView.start(leftTime);
                            holder.tvDueDate.setText(context.getString(pasca.common.lib.R.string._days, Helper.daysBetweenNow(items.get(position).getBean().getDue_date())) + " ");
                            if (holder.delayTime != null) holder.delayTime.setTextColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_primary_color));
                        }
                    }

                    // Only the delay-text layout gets the headline: "your loan defaults in" for
                    // the risk case and "late by" otherwise, followed by the late status name.
                    if (holder.delayTime != null) {
                        if (context.getResources().getString(pasca.common.lib.R.string.risk_of_defaulting).equalsIgnoreCase(items.get(position).getLateStatusName())) {
                            holder.tvNextPaymentDate.setText(context.getResources().getString(pasca.common.lib.R.string.your_loan_defaults_in));
                            holder.delayTime.setTextColor(Color.parseColor("#E36776"));
                        } else {
                            holder.tvNextPaymentDate.setText(context.getResources().getString(pasca.common.lib.R.string.late_by));
                            holder.delayTime.setTextColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_primary_color));
                        }
                        holder.delayTime.setText(items.get(position).getLateStatusName());
                    }

                    if (holder.tvNextRepayment != null) {
                        // The next payment date is converted to the device's local time, parsed
                        // with the pattern "yyyy-MM-dd HH:mm:ss" and shown as "dd MMM yyyy".
                        String time = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertToDeviceLocalDateTime(items.get(position).getBean().getNext_payment_date(),"yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                        Preference.getInstance(context).getCurrencySymbol(items.get(position).getCountry_currency_code());
                        // next_payment_due_on is filled with the next-payment text and the
                        // formatted date, in that order.
                        holder.tvNextRepayment.setText(context.getString(pasca.common.lib.R.string.next_payment_due_on, items.get(position).getNextPaymentData(), time));
                    }

                } else {
                    // A value that is not numeric makes Double.valueOf throw
                    // NumberFormatException, which the outer catch logs.
                    double totalAmount = Double.valueOf(items.get(position).getSeekBarMax());
                    double selectedAmount = Double.valueOf(items.get(position).getSeekBarProgress());

                    holder.sbRepaid.setMax((int) totalAmount);
                    holder.sbRepaid.setProgress((int) selectedAmount);
                    // Joins the model's preformatted text with the code, for example "120.00 USD".
                    holder.tvRepaid.setText(items.get(position).getRepaid() + " " + currency);
                    holder.tvOutstanding.setText(items.get(position).getRepayment() + " " + currency);

                    if (holder.mCvCountdownView != null) {
                        if (context.getResources().getString(pasca.common.lib.R.string.risk_of_defaulting).equalsIgnoreCase(items.get(position).getLateStatusName())) {
                            long leftTime = Helper.millisBetweenDays(items.get(position).getDateOfRiskOfDefaulting());
                            holder.mCvCountdownView.start(leftTime);
                            holder.tvDueDate.setText(context.getString(pasca.common.lib.R.string._days, Helper.daysBetweenNow(items.get(position).getDateOfRiskOfDefaulting())) + " ");
                            if (holder.delayTime != null) holder.delayTime.setTextColor(Color.parseColor("#E36776"));
                        } else {
                            long leftTime = Helper.millisBetweenDays(items.get(position).getBean().getDue_date());
                            holder.mCvCountdownView.start(leftTime);
                            holder.tvDueDate.setText(context.getString(pasca.common.lib.R.string._days, Helper.daysBetweenNow(items.get(position).getBean().getDue_date())) + " ");
                            if (holder.delayTime != null) holder.delayTime.setTextColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_primary_color));
                        }
                    }

                    if (holder.delayTime != null) {
                        if (context.getResources().getString(pasca.common.lib.R.string.risk_of_defaulting).equalsIgnoreCase(items.get(position).getLateStatusName())) {
                            holder.tvNextPaymentDate.setText(context.getResources().getString(pasca.common.lib.R.string.your_loan_defaults_in));
                            holder.delayTime.setTextColor(Color.parseColor("#E36776"));
                        } else {
                            holder.tvNextPaymentDate.setText(context.getResources().getString(pasca.common.lib.R.string.late_by));
                            holder.delayTime.setTextColor(ContextCompat.getColor(context, pasca.common.lib.R.color.slide_primary_color));
                        }
                        holder.delayTime.setText(items.get(position).getLateStatusName());
                    }

                    if (holder.tvNextRepayment != null) {
                        // The stored date is parsed as is, without the conversion to device local
                        // time done on the group tab.
                        String time = BaseHelper.formatDateTime(BaseHelper.parseDateTime(items.get(position).getBean().getNext_payment_date(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy");
                        Preference.getInstance(context).getCurrencySymbol(items.get(position).getCountry_currency_code());
                        holder.tvNextRepayment.setText(context.getString(pasca.common.lib.R.string.next_payment_due_on, items.get(position).getNextPaymentData(), time));
                    }
                }
            }
        } catch (Exception e) {
            Helper.logException(context, e);
        }

        // This runs on every bind of the last row, including rebinds after notifyDataSetChanged,
        // so loadMore can be requested more than once for the same end of the list.
        if (reachedEndOfListHeader(position)) {
            if (listLoadMore != null) {
                listLoadMore.loadMore();
            }
        }
        return v;
    }

    /**
     * Passing null stops pay taps from being reported. The listener is read at click time.
     */
    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    /**
     * Registers the card and risk-strip handler for detailed rows. Null stops both from being
     * reported.
     */
    public void setItemClick(OnIntemClick onIntemClick) {
        this.onIntemClick = onIntemClick;
    }

    /**
     * True only for the last index. With an empty list getView never runs, so it is never asked.
     */
    private boolean reachedEndOfListHeader(int position) {
        return position == getCount() - 1;
    }

    /**
     * Receives the adapter position of the row whose pay button was tapped.
     */
    public interface OnPayClickListener {
        void onPayClick(int position);
    }

    /**
     * The host appends items, calls setItems or mutates the same list, then calls
     * notifyDataSetChanged.
     */
    public interface ListLoadMoreListener {
        void loadMore();
    }


    /**
     * onClick gets the tapped card's position. onRiskClick carries no position, so the receiver
     * cannot tell which row's strip was tapped.
     */
    public interface OnIntemClick {
        abstract void onClick(int position);

        abstract void onRiskClick();
    }

    /**
     * One holder per inflated row. Fields whose view is missing from that layout stay null, which
     * is why several binding steps check for null.
     */
    private class ViewHolder {
        RelativeLayout containt;
        TextView tvTitle;
        TextView tvCategory;
        private TextView tvNextPaymentDate;
        private TextView tvDueDate;
        private TextView tvStatus;
        private TextView tvOutstanding;
        private TextView tvRepaid;
        private TextView tvNextRepayment;
        private ExpandedListView elv;
        private SeekBar sbRepaid;
        private ImageView ivGood;
        private AppCompatButton btnPay;
        private TextView tvDelayData;
        private TextView delayTime;
        RelativeLayout constraintLayout;
        private GroupCircleImageSmallView groupCircleImageView;
        private ImageView ivCompany;
        private TextView tvData;
        private TextView tvData2;
        private TextView tvData3;
        private TextView tvDateLeft;
        private TextView tvDateLeft2;
        private TextView tvBy;
        private TextView tvType;

        private LinearLayout latContaint;

        private RelativeLayout bgLayout;
        private RelativeLayout belowContaint;


        private CountdownView mCvCountdownView;

        private TextView tvSubMoney;
        private TextView tvSubMoneyCurrency;
        private TextView tvPreFunded;
        private TextView lable_outstanding;
        private TextView labelRepaid;
        /**
         * Label text read once from the layout at inflation, before any bind renames the labels.
         */
        private CharSequence lableOutstandingText;
        private CharSequence labelRepaidText;
        private TextView tvPreFundedTxt;
        private TextView tv_day_left;
        private ProgressBar progressbar;

        private LinearLayout llFundraiseBar;
        private LinearLayout llDateLeft2;

        private TextView tvMember;
        private GroupCircleImageSmallView gci;
        private TextView tvDays;

        private TextView tvTabMyLoan;
        private TextView tvTabGroup;

        /**
         * New rows start on the own-loan tab. Tab clicks change the flag per view, and a recycled
         * view keeps it.
         */
        boolean currentTabMyloanActive = true;
        private LinearLayout llBorrower;

    }


    /**
     * Null disables the load-more request made when the last row is bound.
     */
    public void setListLoadMore(ListLoadMoreListener listLoadMore) {
        this.listLoadMore = listLoadMore;
    }

    /**
     * Only summary rows of view type 0 report their taps here.
     */
    public void setSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    /**
     * Receives the position of the tapped summary card.
     */
    public interface SimpleListener {
        abstract void onClick(int position);
    }
}
