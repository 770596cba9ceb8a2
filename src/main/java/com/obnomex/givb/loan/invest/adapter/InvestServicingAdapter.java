/*
 * Binds a list of investment loan results into cards for a RecyclerView, one layout for every row.
 * The constructor stores the list, the context and a list type; onCreateViewHolder inflates the
 * card and MyHolder caches its child views. onBindViewHolder fills one card from the item at the
 * given position, with each section in its own try block so a bad field blanks or defaults only
 * that section. Taps on the card's areas are forwarded with the row position to an
 * OnExpectedClickListener. Binding the last row calls LoanListingListener.loadMore with the page
 * number the caller last set through setCurrentPage.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.investor.listing.LoanBorrower;
import com.obnomex.givb.loan.model.investor.listing.Result;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

public class InvestServicingAdapter extends RecyclerView.Adapter<InvestServicingAdapter.MyHolder> {
    /**
     * Receives the tap callbacks; while it is null every tap is ignored, because each click
     * handler checks it first.
     */
    private com.obnomex.givb.loan.invest.adapter.InvestServicingAdapter.OnExpectedClickListener onExpectedClickListener;
    /**
     * Only the organizer logo load goes through this weak reference; every other call uses the
     * strong context field below.
     */
    private WeakReference<Context> weakContext;
    /**
     * Backing list read by position; getItemCount reports 0 while it is null, because the
     * resulting exception is caught there.
     */
    private ArrayList<Result> items;
    private Context context;
    /**
     * One of the TYPE_ constants, set at construction and read by getItemViewType; binding a
     * fundraising item switches it to TYPE_FUNDRASING for the whole adapter.
     */
    private int type;
    /**
     * Passed unchanged to loadMore; the adapter never advances it, so the caller must call
     * setCurrentPage after each page arrives.
     */
    private long currentPage = 0;
    private LoanListingListener loanListingListener;
    public static int TYPE_SEVERCING = 0;
    public static int TYPE_FUNDRASING = 1;
    public static int TYPE_CLOSE = 2;
    public static int TYPE_LISTING = 3;
    /**
     * Starts false and is read only when type is TYPE_CLOSE, picking view type 1 when true and 2
     * when false.
     */
    private boolean sucessful;

    public ArrayList<Result> getItems() {
        return items;
    }

    /**
     * Swaps the list reference only; nothing here notifies the RecyclerView, so the caller must
     * trigger the refresh.
     */
    public void setItems(ArrayList<Result> items) {
        this.items = items;
    }

    public InvestServicingAdapter(Context context, int type, ArrayList<Result> list) {
        weakContext = new WeakReference<>(context);
        this.context = context;
        this.type = type;
        this.items = list;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoanListingListener(LoanListingListener loanListingListener) {
        this.loanListingListener = loanListingListener;
    }

    @Override
    public InvestServicingAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the parent's layout params while
        // leaving the attaching to the RecyclerView; viewType is ignored, so every type shares
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.loan_item_invest_listing_servicing, parent, false);
        com.obnomex.givb.loan.invest.adapter.InvestServicingAdapter.MyHolder holder = new com.obnomex.givb.loan.invest.adapter.InvestServicingAdapter.MyHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (type == TYPE_CLOSE) {
            if (sucessful) {
                return 1;
            } else {
                return 2;
            }
        } else return 0;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        try {
            Result item = items.get(position);
            try {

                // One profile image URL per role code 0, 1 and 2; each stays null when no borrower
                // has that role.
                String urlImageRole1 = null;
                String urlImageRole2 = null;
                String urlImageRole3 = null;
                for (LoanBorrower investorResultts : item.getLoanBorrowers()) {
                    // Per-borrower try lets one borrower with a missing image object be logged and
                    // skipped without ending the search; the break keeps the first match for the
                    // role.
                    try {
                        if (Helper.getRole(investorResultts) == 0) {
                            urlImageRole1 = investorResultts.getProfileImageUrl().getO();
                            break;
                        }
                    } catch (Exception e) {
                        Helper.logException(context, e);
                    }

                }
                for (LoanBorrower investorResultts : item.getLoanBorrowers()) {
                    try {
                        if (Helper.getRole(investorResultts) == 1) {
                            urlImageRole2 = investorResultts.getProfileImageUrl().getO();
                            break;
                        }

                    } catch (Exception e) {
                        Helper.logException(context, e);
                    }
                }
                for (LoanBorrower investorResultts : item.getLoanBorrowers()) {
                    try {
                        if (Helper.getRole(investorResultts) == 2) {
                            urlImageRole3 = investorResultts.getProfileImageUrl().getO();
                            break;
                        }

                    } catch (Exception e) {
                        Helper.logException(context, e);
                    }
                }

                // Images go in by borrower count: one borrower shows role 0, two show role 1 then
                // role 0, three or more show roles 1, 2, 0; an empty list shows the default
                // avatar.
                if (item.getLoanBorrowers().size() == 1) {
                    holder.gci.setImageResources(context, urlImageRole1);
                } else if (item.getLoanBorrowers().size() == 2) {
                    holder.gci.setImageResources(context, urlImageRole2, urlImageRole1);
                } else if (item.getLoanBorrowers().size() >= 3) {
                    holder.gci.setImageResources(context, urlImageRole2, urlImageRole3, urlImageRole1);
                } else {
                    holder.gci.setImageResources(context, pasca.common.lib.R.drawable.slide_image_avatar);
                }

            } catch (Exception e) {
                Helper.logException(context, e);
            }

            // Example: three borrowers give "3 members".
            holder.tvMember.setText(item.getLoanBorrowers().size() + " members");
            // Clears the text when the description is empty, so a recycled card does not keep an
            // earlier description.
            if (!Helper.isEmpty(item.getLoanInformation().getShortDescription())) {
                holder.tvShortDesc.setText(item.getLoanInformation().getShortDescription());
            } else {
                holder.tvShortDesc.setText("");
            }

            holder.tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(item.getLoan().getLoanAlias()));
            holder.tv_logo_name.setText("by " + Helper.capitalizeEveryWord(item.getLoanOrganizer().getAlias()));

            try {
                // Any null link in the organizer, corporate info, image URL chain throws, and the
                // catch puts the user placeholder in place of the logo.
                WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(holder.image_logo);
                BaseUIHelper.loadImageWithPlaceholder(weakContext.get(), item.getLoanOrganizer().getCorporateInfo().getProfileImageUrl().getUrl().getS(), imageViewWeakReference.get(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception e) {
                holder.image_logo.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            }
            try {
                // Builds "area, country" and capitalizes each word; a missing area or currency
                // blanks the line.
                holder.tvUserName.setText(Helper.capitalizeEveryWord(item.getArea().toString() + ", " + Helper.capitalizeEveryWord(item.getThisCountryCurrency().getCountryName())));
            } catch (Exception e) {
                holder.tvUserName.setText("");
            }
            holder.tvPurpose.setText(item.getLoan().getLoanSector());
            holder.tvDefault.setText("");
            holder.tvSelect.setText("");

            holder.tvDays.setText(String.valueOf(item.getDaysLeft()));

            double actaulReturns = 0;
            double expectReturns = 0;
            try {
                actaulReturns = item.getActualReturn();
                if (item.getExpectedReturn() != 0) {
                    expectReturns = item.getExpectedReturn();
                }

                // percentage of Expected & actual return
                double percentControl = expectReturns != 0 ? (actaulReturns / expectReturns) * 100 : 0;

                try {


                    //This is use to controll the percent of line select.
                    RelativeLayout.LayoutParams layoutParamsPoint = (RelativeLayout.LayoutParams) holder.ivPoint.getLayoutParams();
                    // Places the marker at the minimum fundraise percent of the bar width, capped
                    // at 98 so it stays on screen, then shifted left by 15dp; e.g. 50 puts it at
                    // half of (device width minus 12dp), minus 15dp. A percent string that does
                    // not parse throws here.
                    layoutParamsPoint.leftMargin = (Double.parseDouble(item.getMinimumFundraisePercent()) > 98 ? 98 : (int) Double.parseDouble(item.getMinimumFundraisePercent())) * (Helper.getDeviceWidth(context) - Helper.dpToPx(context, 12)) / 100 - Helper.dpToPx(context, 15);
                    holder.ivPoint.setLayoutParams(layoutParamsPoint);


                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvSelect.getLayoutParams();
                    // Bar fill width is the usable width times the repaid share, e.g. 1000 px
                    // usable at 25 percent gives 250 px.
                    int widthInt = (int) ((double) (Helper.getDeviceWidth(context) - Helper.dpToPx(context, 12) - Helper.dpToPx(context, 15)) * percentControl / 100);
                    layoutParams.width = widthInt;
                    holder.tvSelect.setLayoutParams(layoutParams);
                    if (Double.parseDouble(item.getMinimumFundraisePercent()) <= percentControl) {
                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);
                    }else{
                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);
                    }
                    holder.tvSelect.setSelected(true);
                    holder.tvSelect.setEnabled(true);

                } catch (Exception eSelect) {
                    // On any failure the fill collapses to zero width; requestLayout is needed
                    // because the params are changed in place rather than through setLayoutParams.
                    holder.tvSelect.getLayoutParams().width = 0;
                    holder.tvSelect.requestLayout();
                }
            } catch (Exception error) {

            }


            try {
                // Each listener reports the position captured when this row was bound.
                OnClickListener expectedListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onClick(position);
                        }
                    }
                };

                holder.LLExcepted.setOnClickListener(expectedListener);

                OnClickListener userListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onUserProfileClick(position);
                        }
                    }
                };

                holder.LLUserInfo.setOnClickListener(userListener);

                OnClickListener investListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onInvestorClick(position);
                        }
                    }
                };
                holder.btnInvest.setOnClickListener(investListener);
            } catch (Exception e) {
            }


            // Only the string "1", in any case, shows the guarantee badge; INVISIBLE hides it but
            // keeps its space so the layout does not shift.
            if (item.getLoan().getIsPrincipalGuarantee().equalsIgnoreCase("1")) {
                holder.RLPrincipalGuarantee.setVisibility(View.VISIBLE);
                holder.RLPrincipalGuarantee.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The popup is anchored to the tvLogo image inside the card.
                            Helper.showBubblePopUp(context, holder.tvLogo, "You will get back 100%\n" + "of your investment amount");
                        } catch (Exception E) {
                        }
                    }
                });
            } else {
                holder.RLPrincipalGuarantee.setVisibility(View.INVISIBLE);
            }
            // A status of "fundraising", in any case, switches the list type for the whole
            // adapter, and it stays switched while later rows bind.
            if (item.getLoan().getStatus().equalsIgnoreCase("fundraising")) {
                type = TYPE_FUNDRASING;
            }


            try {


                holder.tvPerMonthLable.setText(context.getString(pasca.common.lib.R.string.returns_per_month));
                // Both term dates are converted into the organizer's time zone before parsing, so
                // the month count is based on the organizer's local dates.
                DateTime dat = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getLoantermStartDate(), "yyyy-MM-dd HH:mm:ss", item.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(dat, "dd/MM/yy");
                DateTime dat2 = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getLoanTermEndDate(), "yyyy-MM-dd HH:mm:ss", item.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(dat2, "dd/MM/yy");
                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                // Joda counts whole months only, so 1 Jan to 15 Mar gives "2 months", while 1 Jan
                // to 20 Jan gives 0 months and falls back to "19 days".
                Months months = Months.monthsBetween(dat, dat2);
                if (months.getMonths() == 0) {
                    Days days = Days.daysBetween(dat, dat2);
                    holder.tvLoanTerm.setText(days.getDays() + " days");
                } else {
                    holder.tvLoanTerm.setText(months.getMonths() + " months");
                }
            } catch (Exception e) {
                // Any missing date, time zone or parse failure shows "N/A months" under the same
                // label.
                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                holder.tvLoanTerm.setText("N/A months");
            }


            // The monthly return is a string; if it is not numeric the parse throws to the outer
            // catch, which logs it and skips the rest of this binding.
            if (item.getReturnPerMonth() != null)
                holder.tvPerMonth.setText(Helper.roundFormat(Double.parseDouble(item.getReturnPerMonth()), 2) + "%");
            else {
                holder.tvPerMonth.setText("N/A %");
            }


            try {
                // Shows actual against expected return in the item's currency, and below it the
                // remainder still to come, e.g. expected 1000 minus actual 250 gives 750.
                holder.tvFunded.setText(context.getResources().getString(pasca.common.lib.R.string.repaid_of, Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(actaulReturns)), Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(item.getExpectedReturn()))));
                item.getActualProfit();
                holder.tvToGo.setText(context.getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp((item.getExpectedReturn() - item.getActualReturn())))));

            } catch (Exception e) {
                Helper.logException(context, e);
            }


            holder.ivPoint.setVisibility(View.INVISIBLE);


            // The payout panel is shown on every row that gets this far.
            holder.LLPayout.setVisibility(View.VISIBLE);
            try {


                // Expected return and invested amount are formatted in the item's own currency.
                holder.tvExpec.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(item.getExpectedReturn())));
                holder.tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(item.getInvestedAmount())));
                try {
                    // Unlike the term dates, the next repayment date is converted with the
                    // app-wide Application.TIMEZONE, then shown as e.g. "05 Mar 24"; any failure
                    // shows "N/A".
                    DateTime datExpectProfit = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getStatement().getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE), "yyyy-MM-dd HH:mm:ss");
                    String datsk = BaseHelper.formatDateTime(datExpectProfit, "dd MMM yy");
                    holder.tvExpectProfit.setText(datsk);
                } catch (Exception e) {
                    holder.tvExpectProfit.setText("N/A");
                }
                holder.LLDataShowTwo.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.LLDataShowTwo.setVisibility(View.GONE);
            }


            // These run after the sections above, so every row that reaches here ends with both
            // data rows visible and the invest button hidden.
            holder.LLDataShowOne.setVisibility(View.VISIBLE);
            holder.LLDataShowTwo.setVisibility(View.VISIBLE);
            holder.btnInvest.setVisibility(View.GONE);
        } catch (Exception e) {
            Helper.logException(context, "ListingAdapter.onBindViewHolder", e);
        }


        // Sits outside the outer try, so paging still fires when the last row failed to bind. It
        // fires each time that row binds, including on scroll-back, so the listener must tolerate
        // repeated calls for one page.
        if (reachedEndOfList(position)) {
            if (loanListingListener != null) {
                loanListingListener.loadMore(currentPage);
            }
        }
    }

    /**
     * True only for the final index; an empty list binds no rows and so never asks for more.
     */
    private boolean reachedEndOfList(int position) {
        return position == items.size() - 1;
    }

    @Override
    public int getItemCount() {
        // A null list makes items.size() throw, and the catch turns that into an empty list.
        try {
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    public void setOnExpectedClickListener(com.obnomex.givb.loan.invest.adapter.InvestServicingAdapter.OnExpectedClickListener onExpectedClickListener) {
        this.onExpectedClickListener = onExpectedClickListener;
    }

    /**
     * Every method has an empty body, so a subclass overrides only the callbacks it needs.
     */
    public static abstract class OnExpectedClickListener {
        public void onClick(int position) {

        }

        public void onUserProfileClick(int position) {

        }

        public void onInvestorClick(int position) {

        }

        public void onReturnsSchedule(int position) {

        }
    }


    /**
     * Looks up every child view once when a card is inflated, so binding does no findViewById
     * calls; each cast must match the view type in the layout, or construction throws
     * ClassCastException.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        GroupCircleImageSmallView gci;
        ImageView tvLogo;
        ImageView ivPoint;
        TextView tvMember;
        TextView tvShortDesc;
        TextView tvClose;
        TextView tvReturnSchedule;
        TextView tvloaName;
        TextView tv_logo_name;
        TextView tvUserName;
        TextView tvPurpose;
        TextView tvDefault;
        TextView tvSelect;
        TextView tvFunded;
        TextView tvToGo;
        TextView tvDays;
        TextView tvPerMonth;
        TextView tvPerMonthLable;
        TextView tvLoanTermLable;
        TextView tvLoanTerm;
        TextView tvExpec;
        TextView tvExpectProfit;
        AppCompatButton btnInvest;
        TextView tvAmountInvested;
        LinearLayout LLExcepted;
        LinearLayout LLUserInfo;
        LinearLayout layout1;
        LinearLayout LLDataShowOne;
        LinearLayout LLDataShowTwo;
        RelativeLayout LLPayout;
        LinearLayout RLDaysLeft;
        ImageView image_logo;
        RelativeLayout RLPrincipalGuarantee;

        public MyHolder(View itemView) {
            super(itemView);
            LLDataShowOne = (LinearLayout) itemView.findViewById(R.id.LLDataShowOne);
            LLDataShowTwo = (LinearLayout) itemView.findViewById(R.id.LLDataShowTwo);
            LLExcepted = (LinearLayout) itemView.findViewById(R.id.LLExcepted);
            LLUserInfo = (LinearLayout) itemView.findViewById(R.id.LLUserInfo);
            LLPayout = (RelativeLayout) itemView.findViewById(R.id.LLPayout);
            RLDaysLeft = (LinearLayout) itemView.findViewById(R.id.RLDaysLeft);
            btnInvest = (AppCompatButton) itemView.findViewById(R.id.btnInvest);
            image_logo = (ImageView) itemView.findViewById(R.id.image_logo);
            gci = (GroupCircleImageSmallView) itemView.findViewById(R.id.gci);
            tvLogo = (ImageView) itemView.findViewById(R.id.tvLogo);
            ivPoint = (ImageView) itemView.findViewById(R.id.ivPoint);
            tvMember = (TextView) itemView.findViewById(R.id.tvMember);
            tvShortDesc = (TextView) itemView.findViewById(R.id.tvShortDesc);
            tvClose = (TextView) itemView.findViewById(R.id.tvClose);
            tvloaName = (TextView) itemView.findViewById(R.id.tvloaName);
            tv_logo_name = (TextView) itemView.findViewById(R.id.tv_logo_name);
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            tvPurpose = (TextView) itemView.findViewById(R.id.tvPurpose);
            tvDefault = (TextView) itemView.findViewById(R.id.tvDefault);
            tvSelect = (TextView) itemView.findViewById(R.id.tvSelect);
            tvFunded = (TextView) itemView.findViewById(R.id.tvFunded);
            tvToGo = (TextView) itemView.findViewById(R.id.tvToGo);
            tvDays = (TextView) itemView.findViewById(R.id.tvDays);
            tvPerMonth = (TextView) itemView.findViewById(R.id.tvPerMonth);
            tvExpec = (TextView) itemView.findViewById(R.id.tvExpec);
            tvAmountInvested = (TextView) itemView.findViewById(R.id.tvAmountInvested);
            tvLoanTerm = (TextView) itemView.findViewById(R.id.tvLoanTerm);
            tvExpectProfit = (TextView) itemView.findViewById(R.id.tvExpectProfit);
            tvLoanTermLable = (TextView) itemView.findViewById(R.id.tvLoanTermLable);
            tvPerMonthLable = (TextView) itemView.findViewById(R.id.tvPerMonthLable);
            tvReturnSchedule = (TextView) itemView.findViewById(R.id.tvReturnSchedule);
            RLPrincipalGuarantee = (RelativeLayout) itemView.findViewById(R.id.RLPrincipalGuarantee);
        }
    }

    /**
     * Called with the adapter's currentPage when the last row is bound; the implementer fetches
     * that page and then updates the list and the page number.
     */
    public interface LoanListingListener {
        public void loadMore(long page);

    }
}
