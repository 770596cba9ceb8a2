/*
 * Turns a list of loan listing results into RecyclerView cards. Each card shows borrower avatars,
 * the organizer's logo and location, a funding bar with a marker at the minimum fundraise percent,
 * the loan term, the monthly return and the invested and expected amounts. onCreateViewHolder
 * inflates one layout for every position, and MyHolder caches its views. onBindViewHolder fills
 * those views from items and routes taps to the OnExpectedClickListener given to
 * setOnExpectedClickListener. Binding the last position calls LoanListingListener.loadMore with
 * the page last passed to setCurrentPage, so paging depends on the caller updating both the page
 * and the list.
 */
package com.obnomex.givb.loan.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class InvestFundraisingAdapter extends RecyclerView.Adapter<InvestFundraisingAdapter.MyHolder> {
    private Context context;
    private LoanListingListener loanListingListener;
    /**
     * Read only by getItemViewType, where it chooses between view types 1 and 2 when type is
     * TYPE_CLOSE.
     */
    private boolean sucessful;
    /**
     * Wraps the same context as the context field and is used for image loading and bubble popups;
     * get() returns null once that context has been collected.
     */
    private WeakReference<Context> weakContext;
    /**
     * Passed unchanged to loadMore; the adapter never advances it, so the caller has to move it
     * forward through setCurrentPage.
     */
    private long currentPage = 0;
    /**
     * The mode constants are plain mutable statics; only TYPE_CLOSE is tested, and TYPE_FUNDRASING
     * is written into type during binding.
     */
    public static int TYPE_FUNDRASING = 1;
    public static int TYPE_CLOSE = 2;
    public static int TYPE_LISTING = 3;
    public static int TYPE_SEVERCING = 0;
    /**
     * Starts as the constructor's value, but onBindViewHolder overwrites it with TYPE_FUNDRASING
     * whenever a bound loan has status fundraising. From then on getItemViewType returns 0 for
     * every position.
     */
    private int type;

    /**
     * Returns the live list reference, so changes made through it are what later binds read.
     */
    public ArrayList<Result> getItems() {
        return items;
    }

    /**
     * Replaces the list reference without calling any notify method, so the RecyclerView only
     * redraws after the caller notifies it.
     */
    public void setItems(ArrayList<Result> items) {
        this.items = items;
    }

    private ArrayList<Result> items;
    private OnExpectedClickListener onExpectedClickListener;

    /**
     * Keeps the given list reference rather than a copy; a null list is tolerated by getItemCount,
     * which then reports 0.
     */
    public InvestFundraisingAdapter(Context context, int type, ArrayList<Result> items) {
        this.weakContext = new WeakReference<>(context);
        this.context = context;
        this.type = type;
        this.items = items;

    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoanListingListener(LoanListingListener loanListingListener) {
        this.loanListingListener = loanListingListener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every row uses the same layout; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.loan_item_invest_listing_fundraising, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Outside TYPE_CLOSE mode every position is type 0. Because onCreateViewHolder ignores the
        // type, the value only separates recycling pools.
        if (type == TYPE_CLOSE) {
            if (sucessful) {
                return  1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        try {
            // Any exception from here to the end of the outer try is logged and ends the bind for
            // this row, but the end-of-list check after the catch still runs.
            final Result result = items.get(position);

            try {
                String imageUrlZero = null;
                String imageUrlOne = null;
                String imageUrlTwo = null;

                // Three passes pick the first borrower whose Helper.getRole is 0, 1 and 2
                // respectively. A borrower whose role lookup or image URL read throws is logged
                // and skipped, and a role with no match leaves its URL null.
                for(LoanBorrower loanBorrower : result.getLoanBorrowers()){
                    try{
                        if(Helper.getRole(loanBorrower) == 0){
                            imageUrlZero = loanBorrower.getProfileImageUrl().getO();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(context,e);
                    }
                }

                for(LoanBorrower loanBorrower : result.getLoanBorrowers()){
                    try {
                        if(Helper.getRole(loanBorrower) == 1){
                            imageUrlOne = loanBorrower.getProfileImageUrl().getO();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(context,e);
                    }
                }

                for(LoanBorrower loanBorrower : result.getLoanBorrowers()){
                    try {
                        if(Helper.getRole(loanBorrower) == 2){
                            imageUrlTwo = loanBorrower.getProfileImageUrl().getO();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(context,e);
                    }
                }


                // How many avatars are drawn depends on the borrower count, not on how many URLs
                // were found. For example, two borrowers with roles 0 and 2 give (null, role-0
                // URL). The argument order is role 1, role 2, role 0, and an empty list falls
                // through to the placeholder drawable.
                if(result.getLoanBorrowers().size() == 1){
                    holder.gci.setImageResources(context, imageUrlZero);
                }else if(result.getLoanBorrowers().size() == 2){
                    holder.gci.setImageResources(context, imageUrlOne, imageUrlZero);
                }else if(result.getLoanBorrowers().size() >= 3){
                    holder.gci.setImageResources(context, imageUrlOne, imageUrlTwo, imageUrlZero);
                }else{
                    holder.gci.setImageResources(context, pasca.common.lib.R.drawable.slide_image_avatar);
                }

            }catch (Exception e){
                Helper.logException(context, e);
            }

            // Reads the borrower list again outside the avatar try, so a null list throws here and
            // the outer catch skips the rest of the row.
            int membersCount = result.getLoanBorrowers().size();
            holder.tvMember.setText(membersCount + " members");
            if (!Helper.isEmpty(result.getLoanInformation().getShortDescription())) {
                holder.tvShortDesc.setText(result.getLoanInformation().getShortDescription());
            } else {
                holder.tvShortDesc.setText("");
            }

            holder.tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(result.getLoan().getLoanAlias()));
            holder.tv_logo_name.setText("by " + result.getLoanOrganizer().getAlias());

            // A null anywhere in the organizer, corporate info or URL chain throws inside this
            // try, and the logo falls back to the same placeholder the loader uses.
            try {
                WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(holder.image_logo);
                BaseUIHelper.loadImageWithPlaceholder(weakContext.get(), result.getLoanOrganizer().getCorporateInfo().getProfileImageUrl().getUrl().getS(), imageViewWeakReference.get(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception e) {
                holder.image_logo.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            }

            try {
                // Builds "area, country" from the area and the currency's country name; if either
                // lookup throws, the line is left empty.
                holder.tvUserName.setText(Helper.capitalizeEveryWord(result.getArea().toString() + ", " + Helper.capitalizeEveryWord(result.getThisCountryCurrency().getCountryName())));
            } catch (Exception e) {
                holder.tvUserName.setText("");
            }

            holder.tvPurpose.setText(result.getLoan().getLoanSector());
            // tvSelect is the coloured fill of the funding bar. Its text is cleared because only
            // its width and background carry meaning, and both are set further down.
            holder.tvDefault.setText("");
            holder.tvSelect.setText("");
            holder.tvDays.setText(String.valueOf(result.getDaysLeft()));

            double fundPercentageRaw;
            // These start at 0 and keep whatever value they reached if a later parse throws; the
            // funded and to-go texts below still use them.
            double fund = 0;
            double unfundAmount = 0;
            double loanAmountDouble = 0;
            try {
                if (result.getLoan().getFundraisedAmount() != null) {
                    fund = Double.parseDouble(result.getLoan().getFundraisedAmount().toString());
                }
                if (!Helper.isEmpty(result.getLoan().getLoanAmount())) {
                    loanAmountDouble = Double.parseDouble(result.getLoan().getLoanAmount());
                }

                if (!Helper.isEmpty(result.getLoan().getRepaymentAmount())) {
                    double repaymentLoanAmount = Double.parseDouble(result.getLoan().getRepaymentAmount());
                }

                // For a pending_disburse loan the actual loan amount replaces the requested amount
                // as the total. For example, requested 1000, actual 800 and funded 800 give an
                // unfunded amount of 0 and a percentage of 100.
                if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse")) {
                    if (!Helper.isEmpty(result.getLoan().getActualLoanAmount())) {
                        loanAmountDouble = Double.parseDouble(result.getLoan().getActualLoanAmount());
                    }
                }

                unfundAmount = loanAmountDouble - fund;
                // Fractional units are kept: fund 250.75 of a 1000 loan gives
                // 250.75 / 1000 * 100 = 25.075. With a loan
                // amount of 0 the double division yields Infinity or NaN instead of throwing.
                fundPercentageRaw = fund / loanAmountDouble * 100f;

                try {

                    // The marker's left margin is the minimum percent of the track width, where
                    // the track is the device width minus 20dp, computed in integer math. With a
                    // 1020px track and a minimum of 60, the margin is 60 * 1020 / 100 = 612.
                    // Capping the percent at 98 keeps the marker inside the track.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPoint.getLayoutParams();
                    final double fundPower = Double.parseDouble(result.getMinimumFundraisePercent());
                    int fundAmount = 0;
                    if (fundPower > 98) {
                        fundAmount = 98;
                    } else {
                        fundAmount = (int) Double.parseDouble(result.getMinimumFundraisePercent());
                    }
                    layoutParams.leftMargin = (fundAmount * (Helper.getDeviceWidth(context) - Helper.dpToPx(context, 20))) / 100;
                    holder.ivPoint.setLayoutParams(layoutParams);

                    //Fund Size
                    RelativeLayout.LayoutParams selectLayoutParams = (RelativeLayout.LayoutParams) holder.tvSelect.getLayoutParams();
                    // The bar width is the raw funded percent of the same track, truncated.
                    // 25.075% of 1020 is 255.765, which becomes 255. Above 100% the bar is wider
                    // than the track; NaN casts to 0 and Infinity to Integer.MAX_VALUE.
                    int sizeWidth = (int) (((Helper.getDeviceWidth(context) - Helper.dpToPx(context, 20)) * fundPercentageRaw) / (double) 100);
                    selectLayoutParams.width = sizeWidth;
                    holder.tvSelect.setLayoutParams(selectLayoutParams);

                    // Percentage
                    if (Double.parseDouble(result.getMinimumFundraisePercent()) <= fundPercentageRaw) {
                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.gradient_green_invest);
                    } else {
                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);
                    }

                    holder.tvSelect.setSelected(true);
                    holder.tvSelect.setEnabled(true);
                } catch (Exception e) {
                }

            } catch (Exception e) {
                // Reached when an amount fails to parse or the status is null. The bar collapses
                // to zero width while fund and unfundAmount keep the values set before the
                // failure.
                Helper.logException(context, e);
                RelativeLayout.LayoutParams selectLayoutParams = (RelativeLayout.LayoutParams) holder.tvSelect.getLayoutParams();
                selectLayoutParams.width = 0;
                holder.tvSelect.setLayoutParams(selectLayoutParams);
            }

            try {
                // Each listener captures the position from bind time, and the null check runs at
                // click time, so a listener set after binding still receives the taps.
                holder.LLExcepted.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onClick(position);
                        }
                    }
                });

                holder.LLUserInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onUserProfileClick(position);
                        }
                    }
                });

                holder.btnInvest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onExpectedClickListener != null) {
                            onExpectedClickListener.onInvestorClick(position);
                        }
                    }
                });
            } catch (Exception e) {

            }

            // A value of exactly "1" (case-insensitive) shows the badge. INVISIBLE keeps its space
            // in the layout, and the badge's tap opens a popup anchored to tvLogo rather than to
            // the badge itself.
            if (result.getLoan().getIsPrincipalGuarantee().equalsIgnoreCase("1")) {
                holder.RLPrincipalGuarantee.setVisibility(View.VISIBLE);

                holder.RLPrincipalGuarantee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String contect = "You will get back 100%\n" +
                                    "of your investment amount";
                            Helper.showBubblePopUp(weakContext.get(), holder.tvLogo, contect);
                        }catch (Exception e){

                        }
                    }
                });

            }else{
                holder.RLPrincipalGuarantee.setVisibility(View.INVISIBLE);
            }

            // This write to the adapter-wide type field persists for all later binds and
            // getItemViewType calls, not just this row.
            if (result.getLoan().getStatus().equalsIgnoreCase("fundraising")){
                type = TYPE_FUNDRASING;
            }

            try {
                holder.tvPerMonthLable.setText(context.getString(pasca.common.lib.R.string.returns_per_month));

                // Both dates are converted into the organizer's timezone before parsing, and any
                // failure shows "N/A months". The dd/MM/yy strings are built here but are not
                // placed in any view by this method.
                DateTime startDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(result.getLoantermStartDate(), "yyyy-MM-dd HH:mm:ss", result.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                String startDateText = BaseHelper.formatDateTime(startDate, "dd/MM/yy");
                DateTime endDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(result.getLoanTermEndDate(), "yyyy-MM-dd HH:mm:ss", result.getLoanOrganizer().getTimezone()), "yyyy-MM-dd HH:mm:ss");
                String endDateText = BaseHelper.formatDateTime(endDate, "dd/MM/yy");

                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                // Months.monthsBetween counts whole months only; when that is 0 the term is shown
                // in days. For example, a start of 1 Jan and an end of 20 Jan give "19 days".
                Months months = Months.monthsBetween(startDate, endDate);
                if (months.getMonths() == 0) {
                    Days days = Days.daysBetween(startDate, endDate);
                    holder.tvLoanTerm.setText(days.getDays() + " days");
                } else {
                    holder.tvLoanTerm.setText(months.getMonths() + " months");
                }

            } catch (Exception e) {
                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                holder.tvLoanTerm.setText("N/A months");
            }

            // The value is parsed and rounded to 2 decimals. A non-numeric string throws
            // NumberFormatException, which reaches the outer catch and leaves the rest of the row
            // unbound.
            if (result.getReturnPerMonth() != null) {
                holder.tvPerMonth.setText(Helper.roundFormat(Double.parseDouble(result.getReturnPerMonth()), 2) + "%");
            } else {
                holder.tvPerMonth.setText("N/A %");
            }

            try {
                double actualLoanAmount = 0;
                // When no actual amount is present, the total falls back to loanAmountDouble,
                // which for pending_disburse may already hold the actual amount.
                if (Helper.isEmpty(result.getLoan().getActualLoanAmount())) {
                    actualLoanAmount = loanAmountDouble;
                } else {
                    actualLoanAmount = Double.parseDouble(result.getLoan().getActualLoanAmount());
                }
                holder.tvFunded.setText(context.getResources().getString(pasca.common.lib.R.string.funded_of, Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(fund)), Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(actualLoanAmount))));
                // For pending_disburse loans a fixed two-line message replaces the
                // remaining-amount text.
                if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                    holder.tvToGo.setText("Fundraise Complete\n" +
                            "Pending Disbursement");
                }else{
                    holder.tvToGo.setText(context.getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(unfundAmount))));
                }
            } catch (Exception e) {
                Helper.logException(context, e);
            }

            holder.ivPoint.setVisibility(View.VISIBLE);
            holder.LLPayout.setVisibility(View.VISIBLE);

            // The handler looks up items.get(position) again at click time, so the popup reports
            // the minimum percent of whichever item sits at that index when tapped.
            holder.ivPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(holder.ivPoint);

                        Result result = items.get(position);
                        String contect = "Fundraising will be successful at "+(int) Double.parseDouble(result.getMinimumFundraisePercent())+"%";
                        Helper.showBubblePopUp(weakContext.get(), imageViewWeakReference.get(), contect);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                // If any of the three amounts or the currency formatting throws, the whole
                // LLDataShowTwo block is hidden rather than showing partial values.
                holder.tvExpec.setText(Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(result.getExpectedReturn())));
                holder.tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(result.getInvestedAmount())));
                holder.tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(result.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(result.getExpectedProfit())));
                holder.LLDataShowTwo.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.LLDataShowTwo.setVisibility(View.GONE);
            }


            // The invest button is hidden only for pending_disburse loans and shown again
            // otherwise, which resets recycled rows.
            if (result.getLoan().getStatus().equalsIgnoreCase("pending_disburse")){
                holder.btnInvest.setVisibility(View.GONE);
            }else{
                holder.btnInvest.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            Helper.logException(context, "ListingAdapter.onBindViewHolder", e);
        }

        // Placed after the outer catch so that paging still triggers when the last row failed to
        // bind. Each rebind of the last row calls loadMore again with the same page unless
        // setCurrentPage changed it in between.
        if (reachedEndOfList(position)) {
            if (loanListingListener != null) {
                loanListingListener.loadMore(currentPage);
            }
        }
    }


    private boolean reachedEndOfList(int position) {
        // On an empty list size - 1 is -1, which no position matches, so loadMore is never called.
        return position == items.size() - 1;
    }

    @Override
    public int getItemCount() {
        try {
            // A null items list throws here, and the catch turns that into 0 rows.
            return items.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Holds the view references looked up once per inflated row so that binding avoids repeated
     * findViewById calls. tvAmountInvested is declared after the constructor but is a normal field
     * assigned there.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
            TextView tvShortDesc, tvExpec,tvExpectProfit, tvUserName, tvPurpose, tvDefault, tvSelect, tvFunded, tvToGo, tvDays, tvPerMonth, tvMember,
                tvLoanTerm, tvloaName, tvClose,tvLoanTermLable, tvPerMonthLable,tvReturnSchedule, tv_logo_name
                ;
        LinearLayout layout1;
        ImageView image_logo, tvLogo;
        LinearLayout RLDaysLeft;
        RelativeLayout LLPayout,RLPrincipalGuarantee;

        GroupCircleImageSmallView gci;

        ImageView ivPoint;
        AppCompatButton btnInvest;
        LinearLayout LLUserInfo, LLExcepted,LLDataShowOne,LLDataShowTwo;

        /**
         * Each lookup casts to the view class the layout is expected to contain, so a layout whose
         * ids point to different view types fails here with ClassCastException.
         */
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

        TextView tvAmountInvested;
    }

    /**
     * The listener is read at click time by the row handlers, so replacing it takes effect without
     * rebinding.
     */
    public void setOnExpectedClickListener(OnExpectedClickListener onExpectedClickListener) {
        this.onExpectedClickListener = onExpectedClickListener;
    }


    /**
     * Every callback has an empty default body, so callers override only the taps they handle.
     * Each receives the adapter position captured when the row was bound.
     */
    public static abstract class OnExpectedClickListener {

        public void onUserProfileClick(int position) {
        }

        public void onClick(int position) {
        }
        public void onInvestorClick(int position) {
        }

        public void onReturnsSchedule(int position) {
        }
    }

    /**
     * loadMore receives the page last set through setCurrentPage, each time the last position is
     * bound.
     */
    public interface LoanListingListener {
        void loadMore(long currentPage);
    }
}
