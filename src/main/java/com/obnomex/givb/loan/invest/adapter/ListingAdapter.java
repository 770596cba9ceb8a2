/*
 * Binds investment-listing loans (Result objects) into RecyclerView cards. Each card shows
 * borrower avatars, the organizer logo, the location, a funding progress bar with a marker at the
 * minimum fundraise percent, the loan term, the monthly return and click callbacks. An optional
 * header row takes adapter position 0 and moves every item down by one, and getItem, getItemCount
 * and onBindViewHolder all apply that offset. Callers set the listeners and the current page
 * through setters before binding. Each time the last position binds, the adapter asks
 * LoanListingListener for the next page.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.cambodia.R;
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

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.MyHolder> {

    /**
     * Holds one of the TYPE_ constants below. getItemViewType reads it when no header is used, and
     * onBindViewHolder overwrites it with TYPE_FUNDRASING when a fundraising loan binds.
     */
    private int type;
    public static int TYPE_SEVERCING = 0;
    public static int TYPE_FUNDRASING = 1;
    public static int TYPE_CLOSE = 2;
    public static int TYPE_LISTING = 3;

    /**
     * When true, adapter position 0 is a header row and item i sits at adapter position i + 1.
     */
    private boolean usingHeader = false;
    private Activity activity;
    private ArrayList<Result> items;
    private LoanListingListener loanListingListener;


    /**
     * Sent unchanged to LoanListingListener.loadMore when the last row binds; the adapter never
     * changes it itself.
     */
    private long currentPage = 0;
    private WeakReference<Activity> weakActivity;

    /**
     * The list is stored by reference, so a caller that changes it must still notify the adapter
     * itself.
     */
    public ListingAdapter(Activity activity, int type, ArrayList<Result> items) {
        weakActivity = new WeakReference<>(activity);
        this.activity = weakActivity.get();
        this.type = type;
        this.items = items;
    }

    public void setUsingHeader(boolean usingHeader) {
        this.usingHeader = usingHeader;
    }


    public void setLoanListingListener(LoanListingListener loanListingListener) {
        this.loanListingListener = loanListingListener;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public ArrayList<Result> getItems() {
        return items;
    }

    /**
     * With a header, position 0 returns null and later positions shift down by one (position 3
     * gives items.get(2)). Without a header the position indexes the list directly.
     */
    public Result getItem(int position) {
        if (usingHeader) {
            if (position == 0)
                return null;
            return items.get(position - 1);
        } else {
            return items.get(position);
        }
    }

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public void setItems(ArrayList<Result> items) {
        this.items = items;
    }

    /**
     * True for the final adapter position, header included. With a header and 5 items,
     * getItemCount is 6, so position 5 counts as the end.
     */
    private boolean reachedEndOfList(int position) {
        return position == getItemCount() - 1;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header row inflates the empty-state layout through the two-argument holder, which
        // looks up no child views. Every other row inflates the listing card.
        if (usingHeader) {
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(activity).inflate(R.layout.loan_item_invest_listing, parent, false);
                return new MyHolder(v);
            } else if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(activity).inflate(R.layout.loan_no_fundraising, parent, false);
                return new MyHolder(v, null);
            } else {
                // Any view type other than the two header-mode constants fails fast when a header
                // is used.
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
            }
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.loan_item_invest_listing, parent, false);
            return new MyHolder(v);
        }
    }

    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;

    /**
     * In header mode only position 0 is TYPE_HEADER. Otherwise the result depends on the
     * adapter-wide type field, not on the row.
     */
    @Override
    public int getItemViewType(int position) {
        if (usingHeader) {
            if (isPositionHeader(position))
                return TYPE_HEADER;
            return TYPE_ITEM;
        } else {
            if (type == TYPE_CLOSE) {
                if (sucessful)
                    return 1;
                else
                    return 2;
            }
            return TYPE_SEVERCING;
        }
    }

    /**
     * Compares against TYPE_HEADER, which is 0, so the header is always the first position.
     */
    private boolean isPositionHeader(int position) {
        return position == TYPE_HEADER;
    }

    static class VHHeader extends RecyclerView.ViewHolder {
        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    private boolean sucessful;

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        try {

            // Resolves the row's data with the same header offset as getItem. For the header row
            // this asks for index -1, which throws, and the outer catch logs it, leaving the
            // header layout as inflated.
            final Result result = usingHeader ? items.get(position - 1) : items.get(position);
            // Picks the first borrower with role 0, 1 and 2 in three separate passes. A borrower
            // whose role or image lookup throws is logged and skipped, so one bad entry doesn't
            // stop the search.
            try {
                String imageAvatar0 = null;
                for (LoanBorrower borrowerImage : result.getLoanBorrowers()) {
                    try {
                        if (Helper.getRole(borrowerImage) == 0) {
                            imageAvatar0 = borrowerImage.getProfileImageUrl().getO();
                            break;
                        }
                    } catch (Exception ex) {
                        Helper.logException(activity,ex);
                    }
                }
                String imageAvatar1 = null;
                for (LoanBorrower borrowerImage : result.getLoanBorrowers()) {
                    try {
                        if (Helper.getRole(borrowerImage) == 1) {
                            imageAvatar1 = borrowerImage.getProfileImageUrl().getO();
                            break;
                        }
                    } catch (Exception ex) {
                        Helper.logException(activity,ex);
                    }
                }
                String imageAvatar2 = null;
                for (LoanBorrower borrowerImage : result.getLoanBorrowers()) {
                    try {
                        if (Helper.getRole(borrowerImage) == 2) {
                            imageAvatar2 = borrowerImage.getProfileImageUrl().getO();
                            break;
                        }
                    } catch (Exception ex) {
                        Helper.logException(activity,ex);
                    }
                }
                // The avatar order depends on the borrower count. One borrower shows role 0. Two
                // show role 1 then role 0. Three or more show roles 1, 2, 0. An empty list falls
                // back to the placeholder drawable. A role that was not found passes null.
                if (result.getLoanBorrowers().size() == 1) {
                    holder.gci.setImageResources(activity, imageAvatar0);
                } else if (result.getLoanBorrowers().size() == 2) {
                    holder.gci.setImageResources(activity, imageAvatar1, imageAvatar0);
                } else if (result.getLoanBorrowers().size() >= 3) {
                    holder.gci.setImageResources(activity, imageAvatar1, imageAvatar2, imageAvatar0);
                } else {
                    holder.gci.setImageResources(activity, pasca.common.lib.R.drawable.slide_image_avatar);
                }
            } catch (Exception ex) {
                Helper.logException(activity,ex);
            }

            // The borrower count is written only for more than one borrower; otherwise the text is
            // cleared.
            if (result.getLoanBorrowers().size() > 1) {
                holder.tvMember.setText(result.getLoanBorrowers().size() + " " + activity.getString(pasca.common.lib.R.string.borrowers));

            } else {
                holder.tvMember.setText("");
            }
            // The text is cleared when empty so a recycled card doesn't keep the previous loan's
            // description.
            if (!Helper.isEmpty(result.getLoanInformation().getShortDescription())) {
                holder.tvShortDesc.setText(result.getLoanInformation().getShortDescription());
            } else {
                holder.tvShortDesc.setText("");
            }


            holder.tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(result.getLoan().getLoanAlias()));

            // Shows the organizer alias with every word capitalized, prefixed by "by ".
            holder.tv_logo_name.setText("by " + Helper.capitalizeEveryWord(result.getLoanOrganizer().getAlias()));

            // Any missing link in the organizer, corporate info, image URL chain throws, and the
            // logo step is then skipped silently.
            try {
                WeakReference<ImageView> weakReferenceImage = new WeakReference<ImageView>(holder.image_logo);
                BaseUIHelper.loadImageWithPlaceholder(weakActivity.get(), result.getLoanOrganizer().getCorporateInfo().getProfileImageUrl().getUrl().getS(), weakReferenceImage.get(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception ex) {
                // the logo is optional
            }

            try {
                // Builds "Area, Country" with capitalized words. A missing area or currency skips
                // the line and leaves the old text in a recycled view.
                holder.tvUserName.setText(Helper.capitalizeEveryWord(result.getArea().toString() + ", " + Helper.capitalizeEveryWord(result.getThisCountryCurrency().getCountryName())));
            } catch (Exception ex) {
                // the location is optional
            }

            holder.tvPurpose.setText(result.getLoan().getLoanSector());//LoanPurpose
            // tvSelect is used as the progress bar, which gets its width below, so any text left
            // from a recycled row is cleared.
            holder.tvDefault.setText("");
            holder.tvSelect.setText("");
            holder.tvDays.setText(String.valueOf(result.getDaysLeft()));

            // These stay 0 when the amounts are absent. They are declared outside the try so the
            // funded and to-go texts further down can still use them.
            double FundraisedAmount = 0;
            double ToGo = 0;
            double LoanAmount = 0;
            try {
                if (result.getLoan().getFundraisedAmount() != null) {
                    FundraisedAmount = Double.parseDouble(result.getLoan().getFundraisedAmount().toString());
                }

                if (!Helper.isEmpty(result.getLoan().getLoanAmount())) {
                    LoanAmount = Double.parseDouble(result.getLoan().getLoanAmount());
                }
                // Remaining amount. For example, a loan of 10000 with 2500.75 raised leaves
                // 7499.25 to go.
                ToGo = LoanAmount - FundraisedAmount;

                // The raised amount is cut to a whole number before the percentage is taken.
                // 2500.75 of 10000 gives 2500 / 10000 * 100 = 25.0. A loan amount of 0 makes the
                // percent infinite or NaN.
                double percent = (int) FundraisedAmount;
                percent = (percent / LoanAmount) * 100;

                // The click handler looks the item up again at the position captured during this
                // bind, then shows the minimum-percent bubble anchored on the marker.
                holder.ivPoint.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            WeakReference<ImageView> weakReferenceTvLogo = new WeakReference<ImageView>(holder.ivPoint);
                            Result result = getItem(position);
                            String compleTeText = "Fundraising will be successful at " + (int) Double.parseDouble(result.getMinimumFundraisePercent()) + "%";
                            Helper.showBubblePopUp(weakActivity.get(), weakReferenceTvLogo.get(), compleTeText);
                        } catch (Exception ex) {
                            Helper.logException(weakActivity.get(),ex);
                        }
                    }
                });

                // The flag is cleared on the item before the popup opens, so the automatic bubble
                // appears only once per item even when the row binds again. It is placed at the
                // marker's x and a fixed y offset of 420.
                if (result.isShowPopupOneTime()) {
                    getItem(position).setShowPopupOneTime(false);
                    try {
                        WeakReference<ImageView> weakReferenceTvLogo = new WeakReference<ImageView>(holder.ivPoint);
                        Helper.showBubblePopUpMarginXY(weakActivity.get(), weakReferenceTvLogo.get(),
                                "Fundraising will be successful at " + (int) Double.parseDouble(result.getMinimumFundraisePercent()) + "%", holder.ivPoint.getX(), 420);
                    } catch (Exception ex) {
                        Helper.logException(weakActivity.get(),ex);
                    }
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivPoint.getLayoutParams();
                // The minimum percent is truncated to an int and capped at 98, so the marker never
                // reaches the far right edge.
                int i = (int) Double.parseDouble(result.getMinimumFundraisePercent()) > 98 ? 98 : (int) Double.parseDouble(result.getMinimumFundraisePercent());
                // The margin is computed in integer pixels as a share of the screen width minus 20
                // dp, then shifted left by 12 dp. For example, with a 1080 px width where 20 dp is
                // 60 px and 12 dp is 36 px, a 60% minimum gives 60 * 1020 / 100 - 36 = 576.
                params.leftMargin = (i * (Helper.getDeviceWidth(activity) - Helper.dpToPx(activity, 20)) / 100) - Helper.dpToPx(activity, 12);
                holder.ivPoint.setLayoutParams(params);

                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.tvSelect.getLayoutParams();
                // The bar width is the same track width scaled by the raised percent. With the
                // numbers above, 25% gives 1020 * 25.0 / 100 = 255 px.
                int k = (int) (((Helper.getDeviceWidth(activity) - Helper.dpToPx(activity, 20)) * percent) / 100);
                params2.width = k;
                holder.tvSelect.setLayoutParams(params2);

                // The bar turns green once the raised percent reaches the minimum, including
                // exactly equal. Otherwise it stays blue.
                if (Double.parseDouble(result.getMinimumFundraisePercent()) <= percent) {
                    holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.loan_gradient_green_invest);
                } else {
                    holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.loan_shap_round_blue);
                }
                holder.tvSelect.setSelected(true);
                holder.tvSelect.setEnabled(true);
            } catch (Exception ex) {
                Helper.logException(weakActivity.get(),ex);
            }

            try {
                // Each callback reports the adapter position captured at bind time, which includes
                // the header offset when a header is used. Nothing is sent while no
                // OnExpectedClickListener is set.
                holder.LLExcepted.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (onExpectedClickListener != null) onExpectedClickListener.onClick(position);
                    }
                });
                holder.LLUserInfo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (onExpectedClickListener != null) onExpectedClickListener.onUserProfileClick(position);
                    }
                });
                holder.btnInvest.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (onExpectedClickListener != null) onExpectedClickListener.onInvestorClick(position);
                    }
                });

            } catch (Exception ex) {
                Helper.logException(weakActivity.get(),ex);
            }

            holder.tvReturnSchedule.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (onExpectedClickListener != null) onExpectedClickListener.onReturnsSchedule(position);
                }
            });
            // Both branches set the visibility so that recycled cards don't carry over the badge.
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            if (result.getLoan().getIsPrincipalGuarantee().equalsIgnoreCase("1")) {
                holder.RLPrincipalGuarantee.setVisibility(View.VISIBLE);
                holder.RLPrincipalGuarantee.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            String compleTeText = "You will get back 100%\nof your investment amount";
                            // The guarantee bubble is anchored on tvLogo, not on the badge that
                            // was clicked.
                            Helper.showBubblePopUp(weakActivity.get(), holder.tvLogo, compleTeText);
                        } catch (Exception ex) {
                            // the popup is optional
                        }
                    }
                });
            } else {
                holder.RLPrincipalGuarantee.setVisibility(View.INVISIBLE);
            }


            // This rewrites the adapter-wide type field, so later getItemViewType calls without a
            // header see the last bound loan's status.
            if (result.getLoan().getStatus().equalsIgnoreCase("fundraising")) {
                type = TYPE_FUNDRASING;
            }

            // The invest button is hidden for loans pending disbursement or already in success
            // mode. Every other loan shows it.
            if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse") || result.getLoan().getIsFundraiseSuccessMode() == 1) {
                holder.btnInvest.setVisibility(View.GONE);
            } else {
                holder.btnInvest.setVisibility(View.VISIBLE);
            }

            try {
                holder.tvPerMonthLable.setText(activity.getString(pasca.common.lib.R.string.returns_per_month));

                // Both dates are shifted into the organizer's timezone, then parsed back with the
                // same pattern. A failure anywhere in this block falls into the N/A texts below.
                DateTime startDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(result.getLoantermStartDate(), "yyyy-MM-dd HH:mm:ss", result.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(startDate, "dd/MM/yy");

                DateTime endDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(result.getLoanTermEndDate(), "yyyy-MM-dd HH:mm:ss", result.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(endDate, "dd/MM/yy");


                holder.tvLoanTermLable.setText(activity.getString(pasca.common.lib.R.string.loan_term_low));

                // Whole months are used when there is at least one. A shorter term falls back to
                // days: a start of the 1st and an end of the 20th of the same month gives 0
                // months, so "19 days" is shown.
                Months months = Months.monthsBetween(startDate, endDate);
                if (months.getMonths() == 0) {
                    Days days = Days.daysBetween(startDate, endDate);
                    holder.tvLoanTerm.setText(days.getDays() + " days");
                } else {
                    holder.tvLoanTerm.setText(months.getMonths() + " months");
                }
            } catch (Exception ex) {
                // The fallback appends an "N/A - N/A" line to the term label and shows "N/A
                // months" as the value.
                holder.tvLoanTermLable.setText(activity.getString(pasca.common.lib.R.string.loan_term_low) + "\nN/A - N/A");
                holder.tvLoanTerm.setText("N/A" + " months");
            }

            // The return is rounded to 2 decimals with a percent sign. A null value shows "N/A %".
            // A value that can't be parsed throws to the outer catch.
            if (result.getReturnPerMonth() != null) {
                holder.tvPerMonth.setText(Helper.roundFormat(Double.parseDouble(result.getReturnPerMonth()), 2) + "%");
            } else {
                holder.tvPerMonth.setText("N/A %");
            }

            try {
                // The funded text fills the funded_of string with the raised amount and the loan
                // amount, each formatted with the loan's currency.
                holder.tvFunded.setText(activity.getResources().getString(pasca.common.lib.R.string.funded_of,
                        Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(FundraisedAmount)),
                        Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(LoanAmount))));

                if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {
                    holder.tvToGo.setText("Fundraise Complete\nPending Disbursement");
                } else if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {
                    holder.tvToGo.setText("Fundraise Complete\nPending Disbursement");
                } else {
                    holder.tvToGo.setText(activity.getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(ToGo))));
                }

                // Success mode runs after the status texts and replaces whatever tvToGo was given.
                // It also hides the days-left row, while the else branch shows that row again for
                // recycled cards.
                if (result.getLoan().getIsFundraiseSuccessMode() == 1) {
                    holder.tvToGo.setText("Fundraise Successful");
                    holder.RLDaysLeft.setVisibility(View.GONE);
                } else {
                    holder.RLDaysLeft.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                Helper.logException(activity, ex);
            }

            // Each card ends with the payout section and marker shown and the second data section
            // hidden.
            holder.ivPoint.setVisibility(View.VISIBLE);
            holder.LLPayout.setVisibility(View.VISIBLE);
            holder.LLDataShowTwo.setVisibility(View.GONE);
        } catch (Exception ex) {
            Helper.logException(activity, "ListingAdapter.onBindViewHolder", ex);
        }

        // This sits outside the outer try, so a failed bind still triggers paging. It fires on
        // every bind of the last position, including rebinds, so the listener may receive the same
        // page more than once.
        if (reachedEndOfList(position) && loanListingListener != null) {
            loanListingListener.loadMore(currentPage);
        }
    }


    /**
     * One holder type serves both rows: the item constructor resolves all child views, and the
     * header constructor leaves every field null.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout layout1, LLDataShowOne, LLDataShowTwo, LLExcepted, LLUserInfo, RLDaysLeft;
        RelativeLayout LLPayout, RLPrincipalGuarantee;
        AppCompatButton btnInvest;
        ImageView tvLogo, ivPoint, image_logo;
        TextView tvMember, tvShortDesc, tvClose, tvloaName, tv_logo_name, tvUserName, tvPurpose, tvDefault, tvSelect,
                tvFunded, tvToGo, tvDays, tvPerMonth, tvExpec, tvAmountInvested, tvLoanTerm, tvExpectProfit, tvLoanTermLable, tvPerMonthLable, tvReturnSchedule;
        GroupCircleImageSmallView gci;

        public MyHolder(View itemView) {
            super(itemView);
            LLDataShowOne = itemView.findViewById(R.id.LLDataShowOne);
            LLDataShowTwo = itemView.findViewById(R.id.LLDataShowTwo);
            LLExcepted = itemView.findViewById(R.id.LLExcepted);
            LLUserInfo = itemView.findViewById(R.id.LLUserInfo);
            LLPayout = itemView.findViewById(R.id.LLPayout);
            RLDaysLeft = itemView.findViewById(R.id.RLDaysLeft);
            btnInvest = itemView.findViewById(R.id.btnInvest);
            image_logo = itemView.findViewById(R.id.image_logo);
            gci = itemView.findViewById(R.id.gci);
            tvLogo = itemView.findViewById(R.id.tvLogo);
            ivPoint = itemView.findViewById(R.id.ivPoint);
            tvMember = itemView.findViewById(R.id.tvMember);
            tvShortDesc = itemView.findViewById(R.id.tvShortDesc);
            tvClose = itemView.findViewById(R.id.tvClose);
            tvloaName = itemView.findViewById(R.id.tvloaName);
            tv_logo_name = itemView.findViewById(R.id.tv_logo_name);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvPurpose = itemView.findViewById(R.id.tvPurpose);
            tvDefault = itemView.findViewById(R.id.tvDefault);
            tvSelect = itemView.findViewById(R.id.tvSelect);
            tvFunded = itemView.findViewById(R.id.tvFunded);
            tvToGo = itemView.findViewById(R.id.tvToGo);
            tvDays = itemView.findViewById(R.id.tvDays);
            tvPerMonth = itemView.findViewById(R.id.tvPerMonth);
            tvExpec = itemView.findViewById(R.id.tvExpec);
            tvAmountInvested = itemView.findViewById(R.id.tvAmountInvested);
            tvLoanTerm = itemView.findViewById(R.id.tvLoanTerm);
            tvExpectProfit = itemView.findViewById(R.id.tvExpectProfit);
            tvLoanTermLable = itemView.findViewById(R.id.tvLoanTermLable);
            tvPerMonthLable = itemView.findViewById(R.id.tvPerMonthLable);
            tvReturnSchedule = itemView.findViewById(R.id.tvReturnSchedule);
            RLPrincipalGuarantee = itemView.findViewById(R.id.RLPrincipalGuarantee);
        }

        /**
         * The String argument is ignored. It only tells this constructor apart from the one that
         * looks up views.
         */
        public MyHolder(View item, String loading) {
            super(item);
        }
    }

    private OnExpectedClickListener onExpectedClickListener;

    public void setOnExpectedClickListener(OnExpectedClickListener onExpectedClickListener) {
        this.onExpectedClickListener = onExpectedClickListener;
    }

    /**
     * Empty default bodies let a subclass override only the callbacks it needs. Each receives the
     * adapter position the card was bound at.
     */
    public abstract static class OnExpectedClickListener {

        public void onClick(int position) {
        }

        ;

        public void onUserProfileClick(int position) {
        }

        ;

        public void onInvestorClick(int position) {
        }

        ;

        public void onReturnsSchedule(int position) {
        }

        ;
    }


    /**
     * loadMore receives the page value last given to setCurrentPage.
     */
    public interface LoanListingListener {
        void loadMore(long currentPage);
    }


    @Override
    public int getItemCount() {
        try {
            // The header adds one row. If the list is null, the exception is caught and the
            // adapter reports 0 rows.
            return usingHeader ? items.size() + 1 : items.size();
        } catch (Exception ex) {
            return 0;
        }
    }
}
