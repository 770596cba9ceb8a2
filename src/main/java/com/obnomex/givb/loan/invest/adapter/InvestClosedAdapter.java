/*
 * Binds a RecyclerView list of investment results into cards that show borrower avatars, the
 * organizer, the loan term, the monthly return, and a bar of the amount funded or repaid against
 * the expected return. getItemViewType picks one of two layouts. A completed or defaulted item
 * whose expected return still exceeds its actual return gets the pending layout, and every other
 * item gets the closed layout. onBindViewHolder repeats the same test to choose which panels and
 * texts to show. Clicks are forwarded by position to an optional OnExpectedClickListener, and
 * binding the last row asks an optional LoanListingListener for more data using the page set
 * through setCurrentPage.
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

public class InvestClosedAdapter extends RecyclerView.Adapter<InvestClosedAdapter.MyHolder> {

    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder; only TYPE_NORMAL
     * selects the closed layout.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_PENDING_LAST = 1;

    /**
     * Values for the adapter-wide type field. They are a separate set from the view types, even
     * where the numbers match, such as TYPE_FUNDRASING and TYPE_PENDING_LAST both being 1.
     */
    public static int TYPE_FUNDRASING = 1;
    public static int TYPE_SEVERCING = 0;
    public static int TYPE_CLOSE = 2;
    public static int TYPE_LISTING = 3;

    /**
     * The weak reference is used for image loading and the bubble pop-up. The strong context is
     * used for inflation, strings, sizes and logging.
     */
    private WeakReference<Context> weakContext;
    private Context context;
    private ArrayList<Result> items;
    private int type;
    private OnExpectedClickListener onExpectedClickListener;
    private LoanListingListener loanListingListener;
    /**
     * Passed unchanged to loadMore; the adapter never advances it, so the caller must update it
     * through setCurrentPage after each page arrives.
     */
    private long currentPage = 0;
    private boolean sucessful;

    public  ArrayList<Result> getItems()
    {
        return items;
    }

    /**
     * Only swaps the list reference; the RecyclerView is not notified here, so the caller has to
     * trigger a refresh.
     */
    public void setItems(ArrayList<Result> items) {
        this.items = items;
    }

    /**
     * The type given here can later be overwritten during binding when a fundraising item is
     * bound.
     */
    public InvestClosedAdapter(Context context,int type, ArrayList<Result> items
                         ) {
        this.weakContext = new WeakReference<Context>(context);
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





    /**
     * Example: a completed loan with expected return 1200 and actual 1000 leaves 200, giving
     * TYPE_PENDING_LAST. An actual of 1200 (0 left) or 1300 (-100) gives TYPE_NORMAL. Any other
     * status gives TYPE_NORMAL, and so does a null loan or status, because the thrown exception is
     * logged and caught.
     */
    @Override
    public int getItemViewType(int position) {

        try {
            Result item = items.get(position);

            String status = item.getLoan().getStatus();

            if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted")) {

                double remainingAmount = item.getExpectedReturn() - item.getActualReturn();

                if (remainingAmount == 0) {
                    return TYPE_NORMAL;
                } else if (remainingAmount > 0) {
                    return TYPE_PENDING_LAST;
                } else {
                    return TYPE_NORMAL;
                }
            }else {
                return TYPE_NORMAL;
            }
        }catch (Exception e)
        {
            Helper.logException(context, e);
            return TYPE_NORMAL;
        }


    }

    /**
     * Any view type other than TYPE_NORMAL inflates the servicing layout. MyHolder looks up the
     * same ids in either layout, and an id a layout lacks is left null.
     */
    @Override
    public InvestClosedAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view;

        if (viewType == TYPE_NORMAL)
        {

            view = LayoutInflater.from(context).inflate(R.layout.loan_item_invest_listing_closed, parent, false);
        }
        else
        {

            view = LayoutInflater.from(context).inflate(R.layout.loan_item_invest_listing_servicing, parent, false);
        }



        return new MyHolder(view);
    }

    /**
     * Each section sits in its own try block, so one bad field leaves the rest of the card bound.
     * The amount block must run before the funded and to-go texts, because it computes totalExpec,
     * showProgressTotalFund and mTotalFund. The load-more check runs after the outer catch, so it
     * fires even when binding fails.
     */
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {


        try {

            final Result item = items.get(position);


            try{

                String imgeIdOne = null;
                String imgeIdTwo = null;
                String imgeIdThree = null;

                // first borrower image found for each of the roles 0, 1 and 2
                for (LoanBorrower loanBorrower : item.getLoanBorrowers() ) {

                    try {

                        // A borrower of another role is skipped. A matching borrower whose image
                        // URL can be read ends the search. If reading the role or URL throws, the
                        // error is logged and the search moves on to the next borrower.
                        if (Helper.getRole(loanBorrower) != 0) {
                            continue;
                        }
                        imgeIdOne = loanBorrower.getProfileImageUrl().getO();

                    }catch (Exception e)
                    {
                        Helper.logException(context, e);
                        continue;
                    }

                    break;
                }

                for (LoanBorrower loanBorrower : item.getLoanBorrowers() ) {

                    try {

                        if (Helper.getRole(loanBorrower) != 1) {
                            continue;
                        }
                        imgeIdTwo = loanBorrower.getProfileImageUrl().getO();

                    }catch (Exception e)
                    {
                        Helper.logException(context, e);
                        continue;
                    }

                    break;
                }

                for (LoanBorrower loanBorrower : item.getLoanBorrowers() ) {

                    try {

                        if (Helper.getRole(loanBorrower) != 2) {
                            continue;
                        }
                        imgeIdThree = loanBorrower.getProfileImageUrl().getO();

                    }catch (Exception e)
                    {
                        Helper.logException(context, e);
                        continue;
                    }

                    break;
                }

                // The order depends on the list size, but each id comes from a role. With two
                // borrowers the call passes role 1 then role 0. With three or more it passes roles
                // 1, 2, 0. An id stays null when no borrower has that role, and an empty list
                // shows the default avatar.
                if (item.getLoanBorrowers().size() == 1) {

                    holder.gci.setImageResources(context, imgeIdOne);
            } else if (item.getLoanBorrowers().size() == 2) {
                    holder.gci.setImageResources(context, imgeIdTwo, imgeIdOne);
            }else if (item.getLoanBorrowers().size() >= 3) {
                    holder.gci.setImageResources(context, imgeIdTwo, imgeIdThree,imgeIdOne );
            }else {
                    holder.gci.setImageResources(context, pasca.common.lib.R.drawable.slide_image_avatar);
            }

            }catch (Exception e)
            {
                Helper.logException(context,e);

            }


            // Counts every borrower, whatever their role.
            holder.tvMember.setText(item.getLoanBorrowers().size()+" members");

            // Clearing the text matters because holders are recycled; without it an item with no
            // description would show the previous item's text.
            if (!Helper.isEmpty(item.getLoanInformation().getShortDescription()))
            {
                holder.tvShortDesc.setText(item.getLoanInformation().getShortDescription());
            }
            else
            {
                holder.tvShortDesc.setText("");
            }



            holder.tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(item.getLoan().getLoanAlias()));

            holder.tv_logo_name.setText("by "+ Helper.capitalizeEveryWord(item.getLoanOrganizer().getAlias()));

            String status = item.getLoan().getStatus();

            try {
                WeakReference<ImageView> weakReferenceImageView = new WeakReference<>(holder.image_logo);
                // Uses the "s" size of the organizer's corporate image. A null anywhere in that
                // chain throws, and the placeholder is set in its place.
                BaseUIHelper.loadImageWithPlaceholder(weakContext.get(), item.getLoanOrganizer().getCorporateInfo().getProfileImageUrl().getUrl().getS(), weakReferenceImageView.get(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            } catch (Exception e) {
                Helper.logException(context, e);
                holder.image_logo.setImageResource(pasca.common.lib.R.drawable.slide_icn_user_placeholder);
            }


            // Shows the area followed by the country name; on failure the text is cleared so a
            // recycled holder does not keep the old location.
            try{holder.tvUserName.setText(Helper.capitalizeEveryWord(item.getArea().toString()+", "+Helper.capitalizeEveryWord(item.getThisCountryCurrency().getCountryName())));
            }catch (Exception e)
            {
                Helper.logException(context, e);
                holder.tvUserName.setText("");
            }

            holder.tvPurpose.setText(item.getLoan().getLoanSector());

            holder.tvDefault.setText("");
            holder.tvSelect.setText("");

            // sTotalFund is only assigned in the completed/defaulted branch below, so it stays 0.0
            // for other statuses.
            double totalExpec = 0.0, showProgressTotalExpec = 0.0;
            double mTotalFund = 0.0, showProgressTotalFund = 0.0;
            double sTotalFund = 0.0;

            holder.tvDays.setText(String.valueOf(item.getDaysLeft()));

            try {
                // While a loan is not completed or defaulted, the bar tracks the fundraised
                // amount. Once it is completed or defaulted, the bar and the amounts track the
                // actual return against the expected return.
                mTotalFund = item.getLoan().getFundraisedAmount()!=null?Double.parseDouble(item.getLoan().getFundraisedAmount().toString()) : 0.0;
                totalExpec = item.getExpectedReturn()!=0 ? item.getExpectedReturn() : 0.0;
                if (!(status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted"))) {
                    showProgressTotalExpec =mTotalFund;
                } else {

                    sTotalFund = item.getActualReturn();
                    mTotalFund = item.getActualReturn();
                    totalExpec = item.getExpectedReturn();
                    showProgressTotalExpec = mTotalFund;

                }
                showProgressTotalFund = showProgressTotalExpec;

                // The amount is truncated to whole units before the percentage. Example: actual
                // 750.6 of expected 1000 gives pr2 750 and pr 75.0. This is double division, so an
                // expected return of 0 gives an infinite or NaN value rather than an exception.
                double pr2 = ((int)showProgressTotalExpec);

                double pr = pr2/ totalExpec *100;


                try {

                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivPoint.getLayoutParams();


                    int pr3;
                    // The minimum fundraise percent is capped at 98. If it is null or not a
                    // number, the parse throws and the inner catch skips the rest of the bar
                    // styling without logging.
                    if (Double.parseDouble(item.getMinimumFundraisePercent()) > 98)
                    {
                        pr3= 98;

                    }else {

                        pr3 = (int) Double.parseDouble(item.getMinimumFundraisePercent());

                    }


                    // Multiplication comes before integer division. Example: a width of 1080 px
                    // with 20dp = 60 px gives 1020, then 98 * 1020 / 100 = 999, and subtracting
                    // 12dp = 36 px leaves a 963 px margin.
                    param.leftMargin = pr3 * (Helper.getDeviceWidth(context)-Helper.dpToPx(context,20)) / 100 - Helper.dpToPx(context,12);


                    holder.ivPoint.setLayoutParams(param);
                    holder.ivPoint.setVisibility(View.INVISIBLE);

                    RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) holder.tvSelect.getLayoutParams();


                    // The filled width is the same 20dp-inset width scaled by pr; for example 1020
                    // * 75 / 100 = 765 px.
                    param1.width =(int) ((Helper.getDeviceWidth(context)-Helper.dpToPx(context,20))*pr/100);
                    holder.tvSelect.setLayoutParams(param1);

                    // Completed or defaulted bars are blue whether or not the minimum percent is
                    // reached. Other statuses are dark grey.
                    if ((status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted"))) {

                        if (Double.parseDouble(item.getMinimumFundraisePercent()) <= pr) {

                            holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);

                        }
                        else {
                            holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);

                        }

                    } else {

                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_dark_grey);
                    }

                    // Applied last so that yellow overrides the colour chosen above for pending
                    // items.
                    if (getItemViewType(position) ==TYPE_PENDING_LAST) {


                        holder.tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_yellow);

                    }

                    holder.tvSelect.setSelected(true);
                    holder.tvSelect.setEnabled(true);

                } catch (Exception e) {

                }

            } catch (Exception e) {
                // keep the amounts that were read before the failure
                showProgressTotalFund = mTotalFund;
                // sTotalFund holds the actual return only if the completed branch was reached
                // before the failure; otherwise it is 0.0.
                mTotalFund = sTotalFund;
            }

            try{

                // Each listener captures the position at bind time. The callback field is read
                // when the click happens, so a listener set after binding still receives clicks.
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
            }catch (Exception e)
            {

            }

            // The flag is compared as the string "1". A null flag throws here, and the outer catch
            // then ends binding for this card.
            if(item.getLoan().getIsPrincipalGuarantee().equalsIgnoreCase("1")) {

                holder.RLPrincipalGuarantee.setVisibility(View.VISIBLE);
                holder.RLPrincipalGuarantee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            Helper.showBubblePopUp(weakContext.get(), holder.tvLogo, "You will get back 100%\nof your investment amount");

                        }catch (Exception e)
                        {

                        }
                    }
                });

            }else
            {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // between cards.
                holder.RLPrincipalGuarantee.setVisibility(View.INVISIBLE);
            }



            // Writes the adapter-wide field, not a per-item value. Nothing here resets it, so it
            // stays TYPE_FUNDRASING for later items too.
            if(item.getLoan().getStatus().equalsIgnoreCase("fundraising")) {


                type = TYPE_FUNDRASING;
            }

            try {
                holder.tvPerMonthLable.setText(context.getString(pasca.common.lib.R.string.returns_per_month));

                // Both dates are converted from the stored format into the organizer's timezone
                // before parsing. Any failure falls through to "N/A months".
                DateTime startDate =  BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getLoantermStartDate(),  "yyyy-MM-dd HH:mm:ss",item.getLoanOrganizer().getTimezone()),  "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(startDate, "dd/MM/yy");
                DateTime endDate = BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getLoanTermEndDate(),  "yyyy-MM-dd HH:mm:ss",item.getLoanOrganizer().getTimezone()),  "yyyy-MM-dd HH:mm:ss");
                BaseHelper.formatDateTime(endDate,"dd/MM/yy");

                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                // Example: a term from 1 Jan to 25 Jan is 0 whole months, so it shows "24 days". A
                // term from 1 Jan to 1 Apr shows "3 months".
                Months months = Months.monthsBetween(startDate, endDate);

                if (months.getMonths() == 0) {

                    Days d = Days.daysBetween(startDate, endDate);
                    holder.tvLoanTerm.setText(d.getDays()+" days");

                }
                else {
                    holder.tvLoanTerm.setText(months.getMonths() + " months");
                }

            }catch (Exception e)
            {
                holder.tvLoanTermLable.setText(context.getString(pasca.common.lib.R.string.loan_term_low));
                holder.tvLoanTerm.setText("N/A months");

            }

            // The rate is parsed from a string and rounded to 2 decimals. Non-numeric text throws
            // into the outer catch, which skips the rest of the card.
            if (item.getReturnPerMonth() != null) {
                holder.tvPerMonth.setText(Helper.roundFormat(Double.parseDouble(item.getReturnPerMonth()), 2) + "%");
            } else {
                holder.tvPerMonth.setText("N/A %");
            }

            try{


                // Set but hidden; the pending branch below makes it visible and replaces it with
                // the repaid wording.
                holder.tvFunded.setText(context.getResources().getString(pasca.common.lib.R.string.funded_of,Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(showProgressTotalFund)), Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(totalExpec))));

                holder.tvFunded.setVisibility(View.INVISIBLE);

                if (status.equalsIgnoreCase("completed") ||status.equalsIgnoreCase("defaulted") ) {

                    // A fully repaid item shows the actual return with the repaid string.
                    // Otherwise the difference between the expected and actual return is shown.
                    // For pending items this text is replaced further down anyway.
                    if(item.getExpectedReturn()-item.getActualReturn() == 0)
                    {
                        holder.tvToGo.setText(context.getResources().getString(R.string._repaid__, Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(mTotalFund))));
                    }else {
                        holder.tvToGo.setText(context.getResources().getString(pasca.common.lib.R.string._repaid_, Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(totalExpec - showProgressTotalFund))));

                    }

                } else {


                    holder.tvToGo.setText(context.getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(), Helper.doubleToStringWithoutExp(totalExpec - showProgressTotalFund))));

                }

            }catch (Exception e)
            {
                Helper.logException(context,e);
            }






            // Recomputes the view type instead of reading the holder's type, so the panels follow
            // the item's current amounts.
            if(getItemViewType(position) == TYPE_PENDING_LAST)
            {
                holder.tvFunded.setVisibility(View.VISIBLE);
                holder.ivPoint.setVisibility(View.INVISIBLE);
                holder.LLPayout.setVisibility(View.VISIBLE);



                holder.tvFunded.setText(context.getResources().getString(pasca.common.lib.R.string.repaid_of,Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(showProgressTotalFund)), Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(totalExpec))));

                holder.tvToGo.setText(context.getResources().getString(R.string._togo_last,Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(totalExpec - showProgressTotalFund))));

                try {

                    holder.tvExpec.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(item.getExpectedReturn())));
                    holder.tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(item.getInvestedAmount())));

                    try  {
                        // The due date is converted with the app-wide Application.TIMEZONE, unlike
                        // the loan term, which uses the organizer's timezone. A missing statement
                        // shows "N/A".
                        String profit = BaseHelper.formatDateTime(BaseHelper.parseDateTime(Helper.convertDateWithThisTimezone(item.getStatement().getDueRepayment(), "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE), "yyyy-MM-dd HH:mm:ss"), "dd MMM yy");
                        holder.tvExpectProfit.setText(profit);
                    }catch (Exception e)
                    {
                        holder.tvExpectProfit.setText("N/A");

                    }
                    holder.LLDataShowTwo.setVisibility(View.VISIBLE);
                }catch (Exception e)
                {
                    holder.LLDataShowTwo.setVisibility(View.GONE);

                }

                holder.LLDataShowOne.setVisibility(View.VISIBLE);
                holder.btnInvest.setVisibility(View.GONE);


            }else {

                // Reached for non-pending items. Completed or defaulted items here are fully
                // repaid or overpaid and show both panels. Any other status shows the
                // not-successful message and hides the panels.
                if (status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("defaulted")) {


                    holder.LLDataShowOne.setVisibility(View.VISIBLE);
                    holder.tvFundraiseNotSuccesful.setVisibility(View.GONE);
                    holder.LLDataShowTwo.setVisibility(View.VISIBLE);
                    holder.btnInvest.setVisibility(View.GONE);
                    holder.LLPayout.setVisibility(View.VISIBLE);

                } else {

                    holder.tvFundraiseNotSuccesful.setVisibility(View.VISIBLE);
                    holder.LLDataShowOne.setVisibility(View.GONE);
                    holder.LLDataShowTwo.setVisibility(View.GONE);
                    holder.btnInvest.setVisibility(View.GONE);
                    holder.LLPayout.setVisibility(View.GONE);



                }


                // Runs for both branches above, so LLDataShowTwo becomes visible again whenever
                // these amounts bind, even after the else branch hid it.
                try {

                    // Shows the actual return here, whereas the pending branch shows the expected
                    // return in the same view.
                    holder.tvExpec.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(item.getActualReturn())));
                    holder.tvAmountInvested.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(item.getInvestedAmount())));
                    holder.tvExpectProfit.setText(Helper.formattedAmountWithCurrencyCode(item.getThisCountryCurrency(),Helper.doubleToStringWithoutExp(item.getActualProfit())));
                    holder.LLDataShowTwo.setVisibility(View.VISIBLE);
                }catch (Exception e)
                {
                    holder.LLDataShowTwo.setVisibility(View.GONE);

                }
            }



        } catch (Exception e) {

            Helper.logException(context,"ListingAdapter.onBindViewHolder", e);
        }


        // Fires on every bind of the last position, including rebinds while scrolling back. It
        // passes the same currentPage until the caller changes it.
        if (reachedEndOfList(position)) {
            if (loanListingListener != null) {
                loanListingListener.loadMore(currentPage);
            }
        }
    }

    /**
     * For an empty list this compares with -1, which no bound position equals.
     */
    private boolean reachedEndOfList(int position) {
        return position == items.size() - 1;
    }



    public interface LoanListingListener {
        void loadMore(long currentPage);
    }

    /**
     * A null list throws inside the try and is reported as 0 items.
     */
    @Override
    public int getItemCount() {

        try {
            return items.size();
        }catch (Exception e)
        {}
        return 0;

    }

    /**
     * Looks up each view once per inflated row so binding does not repeat the findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout LLDataShowOne, LLDataShowTwo, LLExcepted, LLUserInfo,  RLDaysLeft,layout1;
        RelativeLayout LLPayout;
        GroupCircleImageSmallView gci;
        AppCompatButton btnInvest;
        TextView tvMember, tvShortDesc,tvClose, tvloaName, tv_logo_name;
        ImageView image_logo;

        TextView tvUserName, tvPurpose, tvDefault, tvSelect, tvFunded, tvToGo,tvDays, tvPerMonth, tvExpec, tvAmountInvested, tvLoanTerm, tvExpectProfit,tvLoanTermLable, tvPerMonthLable,tvReturnSchedule;
        ImageView tvLogo,ivPoint;
        TextView tvFundraiseNotSuccesful;
        RelativeLayout RLPrincipalGuarantee;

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
            tv_logo_name= itemView.findViewById(R.id.tv_logo_name);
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
            tvFundraiseNotSuccesful = itemView.findViewById(R.id.tvFundraiseNotSuccesful);

        }
    }

    public void setOnExpectedClickListener(OnExpectedClickListener onExpectedClickListener) {
        this.onExpectedClickListener = onExpectedClickListener;
    }

    /**
     * The empty default bodies let callers override only the callbacks they need. Each callback
     * receives the adapter position captured when the row was bound.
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
}
