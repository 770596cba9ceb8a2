/*
 * Shows the detail screen of one loan project whose fundraise is running, unsuccessful or pending
 * disbursement, filled from a loan-detail web call. The caller sets the loan id, parent tab, mode
 * flags and, for the pending mode, an adapter model before the view is created. Once the view
 * exists, a background task reads the saved currency list. Its completion starts callApi, and
 * GetLoanDetail parses the response into loanDetail and calls initData, which fills the labels,
 * the progress bar and the borrower images. The buttons read loanDetail at click time and push
 * follow-up fragments through the parent tab.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.GroupCircleImageSmallView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.LoanProjectAdapterModel;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.myapplication.LoanTermFragment;
import com.obnomex.givb.loan.myapplication.TermsConditionsFragment;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ProjectDetailsFundraisUnSuccessfulFragment extends SuperRootFragment {
    private LoadingCompound ld;
    private HomeTabFragment parentFrag;
    private View v;
    private ImageView image_logo;
    private MaterialRippleLayout btn_loan_investors , btn_loan_information ,btn_borrowers , btn_loan_term , btn_loan_term_conditions;
    private String loanID ,timeZone;
    /**
     * Created with the no-argument constructor at field initialization, so it posts to the Looper
     * of the thread that builds the fragment; the label-placing runnables in initData run there.
     */
    private Handler handler = new Handler();
    /**
     * Null until GetLoanDetail parses a response whose status code matches the success code;
     * initData returns at once while it is null.
     */
    private LoanDetail loanDetail;
    private Helper.GenericAsyncTask   genericAsyncTask;
    /**
     * Filled by the background task in onViewCreated from saved preferences, then searched in
     * initData for the organizer's currency.
     */
    private CountryCurrency countryCurrency;
    /**
     * Entry of the currency list whose code matches the organizer's currency code; used for the
     * amount formats here and handed to the loan-term screen.
     */
    private Result thisCountryCurrency;
    private TextView tvloan_name , tv_status ,tv_purpose , tv_logo_name , tv_time ,tvAmount ,tvSubMoney ,tvSubMoneyCurrency, tvPreFunded  , tvDateLeft
            ,tvDisbursementDate , tvDays , tvMember;
    /**
     * Flag image URL of the loan's country, found in initData and passed to the loan-information
     * screen; stays null if no country matches or the lookup throws.
     */
    private String currencyflag;
    private TextView tvPreFundedTxt ,tv_day_left ,tv1 ;
    private GroupCircleImageSmallView gci;
    private ScrollView scroll;
    /**
     * Read in initUI and initData, so set it before the view is created; true shows the fundraise
     * block with the disbursement date, false hides it and shows the unsuccessful message.
     */
    private boolean isFundrais = false;
    /**
     * When true, initData overrides the labels and the bar with values from
     * loanProjectAdapterModel, which must then be set.
     */
    private boolean isPendingDisburse = false;
    private LoanProjectAdapterModel loanProjectAdapterModel;
    private ProgressBar progressBar;
    private LinearLayout fundrasContaint;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_project_detail_fundraising;
    private TextView tvBorrower;
    private TextView tvPendingDisbursementTxt;

    private String currency;
    public void setisFundrais(boolean isFundrais) {
        this.isFundrais = isFundrais;
    }
    public void setPendingDisburse(boolean isPendingDisburse) {
        this.isPendingDisburse = isPendingDisburse;
    }

    /**
     * Only read in pending-disburse mode, where its seek-bar progress, max and repaid strings are
     * parsed as doubles.
     */
    public void setLoanProjectAdapterModel(LoanProjectAdapterModel loanProjectAdapterModel) {
        this.loanProjectAdapterModel = loanProjectAdapterModel;
    }
    /**
     * Sent as the loan_id query parameter of every loan-detail request, including retries.
     */
    public void setLoanID(String loanID) {
        this.loanID = loanID;
    }

    /**
     * Receives every follow-up fragment opened from the buttons, so it must be set before any
     * button is tapped.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Needs v from onCreateView; sets the fundraise block visibility once from isFundrais, and
     * initData sets it again after data arrives.
     */
    private  void initUI(){

        Toolbar mToolBar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(),mToolBar,clickListenerToPreviousScreen,this,false);
        progressBar = (ProgressBar)v.findViewById(R.id.progressbar);
        tvDays = (TextView) v.findViewById(R.id.tv_pre);
        fundrasContaint = (LinearLayout)v.findViewById(R.id.contain_fundraised);
        ld = (LoadingCompound)v.findViewById(R.id.ld);
        scroll = (ScrollView)v.findViewById(R.id.scroll);
        if (isFundrais){
            fundrasContaint.setVisibility(View.VISIBLE);
        }else{
            fundrasContaint.setVisibility(View.GONE);
        }
        btn_loan_investors = (MaterialRippleLayout)v.findViewById(R.id.btn_loan_investors);
        btn_loan_information = (MaterialRippleLayout)v.findViewById(R.id.btn_loan_information);
        btn_borrowers = (MaterialRippleLayout)v.findViewById(R.id.btn_borrowers);
        btn_loan_term = (MaterialRippleLayout)v.findViewById(R.id.btn_loan_term);
        btn_loan_term_conditions = (MaterialRippleLayout)v.findViewById(R.id.btn_loan_term_conditions);
        tvloan_name = (TextView)v.findViewById(R.id.tvloan_name);
        tv_status = (TextView)v.findViewById(R.id.tv_status);
        tv_purpose = (TextView)v.findViewById(R.id.tv_purpose);
        tv_logo_name = (TextView)v.findViewById(R.id.tv_logo_name);
        tv_time = (TextView)v.findViewById(R.id.tv_time);

        image_logo = (ImageView)v.findViewById(R.id.image_logo);
        tvAmount = (TextView)v.findViewById(R.id.tvAmount);
        tvSubMoney = (TextView)v.findViewById(R.id.tvSubMoney);
        tvSubMoneyCurrency = (TextView)v.findViewById(R.id.tvSubMoneyCurrency);
        tvPreFunded = (TextView)v.findViewById(R.id.tvPreFunded);
        tvDateLeft = (TextView)v.findViewById(R.id.tvDateLeft);
        tvDisbursementDate = (TextView)v.findViewById(R.id.tvDisbursementDate);
        tvPendingDisbursementTxt =(TextView)v.findViewById(R.id.tvPendingDisbursementTxt);
        tvMember = (TextView)v.findViewById(R.id.tvMember);
        gci = (GroupCircleImageSmallView) v.findViewById(R.id.gci);
        tv1 = (TextView) v.findViewById(R.id.tv1);
        tvPreFundedTxt = (TextView) v.findViewById(R.id.tvPreFundedTxt);
        tv_day_left = (TextView)v.findViewById(R.id.tv_day_left);
        tvBorrower  = (TextView)v.findViewById(R.id.tvBorrower);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before listeners are set, because setlistener calls setOnClickListener
        // on the button fields that initUI fills.
        initUI();
        setlistener();
        // The currency list is loaded off the main thread first, and only its onPostExecute starts
        // the web call, so countryCurrency is filled before initData reads it.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();
            }

            @Override
            public void onPostExecute() {
                ld.hide();
                callApi();
            }
        });
        Helper.executeParalelPlease(genericAsyncTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the currency-list task to stop if the fragment is destroyed while it is still
        // running.
        if (genericAsyncTask!=null) genericAsyncTask.cancel(true);
    }

    private void initData() {
        if (loanDetail == null) return;
        // The label is plural for two or more borrowers and singular for one or none.
        if (loanDetail.getResult().getLoan_borrower().size()>1){
            tvBorrower.setText(getString(pasca.common.lib.R.string.borrowers));
        }else{
            tvBorrower.setText(getString(pasca.common.lib.R.string.borrower));
        }
        try {
            // Clears the three avatar slots before the borrower lookups, so a failed lookup leaves
            // them transparent.
            gci.setImageResources(getActivity(), android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
            String url1 = null, url2 = null, url3 = null;
            tvMember.setText("");
            // Each of the three loops takes the small profile image of the first borrower with
            // role 0, 1 or 2 in turn; a borrower whose role or image chain throws is logged and
            // the loop moves on to the next one, so a URL stays null if no borrower with that role
            // yields one.
            for (LoanDetail.LoanDetailResultBean.LoanBorrower lb : loanDetail.getResult().getLoan_borrower()) {
                try {
                    if (Helper.getRole(lb) != 0) continue;
                    url1 = lb.getBorrower().getProfile_image_url().getUrl().getS();
                    break;
                } catch (Exception e) {
                    Helper.logException(getActivity(),e);
                }
            }
            for (LoanDetail.LoanDetailResultBean.LoanBorrower lb : loanDetail.getResult().getLoan_borrower()) {
                try {
                    if (Helper.getRole(lb) != 1) continue;
                    url2 = lb.getBorrower().getProfile_image_url().getUrl().getS();
                    break;
                } catch (Exception e) {
                    Helper.logException(getActivity(),e);
                }
            }
            for (LoanDetail.LoanDetailResultBean.LoanBorrower lb : loanDetail.getResult().getLoan_borrower()) {
                try {
                    if (Helper.getRole(lb) != 2) continue;
                    url3 = lb.getBorrower().getProfile_image_url().getUrl().getS();
                    break;
                } catch (Exception e) {
                    Helper.logException(getActivity(),e);
                }
            }
            // The image order is role 1 then role 0 for two borrowers, and role 1, role 2, role 0
            // for three or more; with an empty list the member text stays empty and the default
            // avatar is shown. Example: five borrowers give "5 members" and three images.
            if (loanDetail.getResult().getLoan_borrower().size()==1){
                tvMember.setText(loanDetail.getResult().getLoan_borrower().size()+" members");
                gci.setImageResources(getActivity(), url1);
            }else if (loanDetail.getResult().getLoan_borrower().size()==2){
                tvMember.setText(loanDetail.getResult().getLoan_borrower().size()+" members");
                gci.setImageResources(getActivity(), url2 , url1);
            }else if (loanDetail.getResult().getLoan_borrower().size()>=3){
                tvMember.setText(loanDetail.getResult().getLoan_borrower().size()+" members");
                gci.setImageResources(getActivity(), url2, url3 , url1);
            }else{
                gci.setImageResources(getActivity(),pasca.common.lib.R.drawable.slide_image_avatar);
            }
        } catch (Exception e) {
            Helper.logException(getActivity(),e);
        }
        // Kept for the loan-term screen opened by btn_loan_term.
        timeZone = loanDetail.getResult().getLoan_organizer().getTimezone();
        // Case-insensitive match of the organizer's currency code against the saved list; the
        // first match wins.
        for(Result rs : countryCurrency.getResult()){
            if (rs.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())){
                this.thisCountryCurrency = rs;
                break;
            }
        }
        LoanBean loanBean = loanDetail.getResult().getLoan();
        // The loan currency code holds two parts joined by a hyphen; the part after the first
        // hyphen is shown as the currency name, and the part before it is matched against the
        // country list further down.
        currency = loanBean.getCountry_currency_code().split("-")[1];
        tvloan_name.setText(loanBean.getLoan_alias());
        // Known raw statuses are swapped for localized strings by case-insensitive comparison; any
        // other status is kept as sent, and then its first letter is upper-cased.
        String status = loanBean.getStatus();
        if (status.compareToIgnoreCase("fundraising")==0){
            status = getString(pasca.common.lib.R.string.fundraising);
        }else if (status.compareToIgnoreCase("servicing")==0){
            status = getString(pasca.common.lib.R.string.servcing);
        }else if (status.compareToIgnoreCase("unsuccessful")==0){
            status = getString(pasca.common.lib.R.string.unsuccessful);
        }else if (status.compareToIgnoreCase("defaulted")==0){
            status = getString(pasca.common.lib.R.string.defaulted);
        }else if (status.compareToIgnoreCase("completed")==0){
            status = getString(pasca.common.lib.R.string.completed);
        }
        tv_status.setText(status.substring(0,1).toUpperCase()+status.substring(1));


        // Runs after the mapping, which leaves a raw pending_disburse status untouched, so this
        // fixed text replaces the capitalized one.
        if (status.compareToIgnoreCase("pending_disburse")==0){
            tv_status.setText("Pending Disburse");
        }

        tv_purpose.setText(loanBean.getLoan_sector());
        tv_logo_name.setText(getString(pasca.common.lib.R.string.by)+" "+loanDetail.getResult().getLoan_organizer().getAlias());
        // The first loan_status entry drives the date line, the days-left value and the expiry
        // date below. Its creation time is shifted to device local time, then reformatted to day,
        // short month and year.
        String str = loanDetail.getResult().getLoan_status().get(0).getCreated_at();
        String conver = Helper.convertToDeviceLocalDateTime(str,"yyyy-MM-dd HH:mm:ss");
        String a = BaseHelper.formatDateTime(BaseHelper.parseDateTime(conver,"yyyy-MM-dd HH:mm:ss") , "dd MMM yyyy");
        String ss = loanDetail.getResult().getLoan_status().get(0).getDescription();


        // Known English descriptions are replaced by localized strings; unmatched text is shown as
        // received, with every word capitalized and followed by the date.
        if ("disbursing on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.disbursing_on);

        }
        else if ("Completed on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.completed_on);
        }
        else if ("Defaulted on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.default_on);
        }
        else if ("Fundraise started on".equalsIgnoreCase(ss)){
            ss =  getString(pasca.common.lib.R.string.fundraising_start_on);
        }
        else if ("Late Since on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.late_since_on);
        }
        else if ("Fundraise closed on".equalsIgnoreCase(ss)){
            ss =  getString(pasca.common.lib.R.string.fundraising_close_on);
        }
        else if ("Current on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.current_on);
        }
        else if ("Successful on".equalsIgnoreCase(ss)){
            ss = getString(pasca.common.lib.R.string.successful_on);
        }
        tv_time.setText(Helper.capitalizeEveryWord(ss)+" "+a );
        String st_fundrais_amount = loanDetail.getResult().getLoan().getFundraised_amount();
        // Empty amounts count as zero so Double.valueOf does not fail on them; the loan amount
        // below gets the same treatment.
        if (TextUtils.isEmpty(st_fundrais_amount)) st_fundrais_amount = "0";
        double fundrais_amounts = Double.valueOf(st_fundrais_amount);
        tvAmount.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency ,fundrais_amounts));
        String loan_amounts =loanDetail.getResult().getLoan().getLoan_amount();
        if (TextUtils.isEmpty(loan_amounts)) loan_amounts = "0";
        // Amount still to raise. Example: a loan of 10000 with 2500 fundraised gives 7500, shown
        // with the matched currency's language, country and currency codes.
        double to_far = Double.valueOf(loan_amounts)-Double.valueOf(st_fundrais_amount);
        try {
            // The organizer logo is optional; any failure in the image chain leaves the view
            // unchanged.
            BaseUIHelper.loadImage(getActivity(), loanDetail.getResult().getLoan_organizer().getCorporate_info().getProfile_image_url().getUrl().getS(), image_logo);
        } catch (Exception e) {
        }

        tvSubMoney.setText(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),thisCountryCurrency.getCountryCode(),thisCountryCurrency.getCurrencyCode(),to_far));
        tvSubMoneyCurrency.setText(String.format(getString(pasca.common.lib.R.string.currency_to_go),currency));


        // Percent funded; with the example amounts, 2500*100/10000 gives 25.0, shown as 25%. With
        // a zero loan amount and nothing raised the result is NaN, which the int cast turns into
        // 0.
        double progess = Double.valueOf(fundrais_amounts*100/Double.valueOf(loan_amounts));
        tvPreFunded.setText((int) progess+"%");
        try {
            // Days left comes as text from the first status entry; if that entry or its value
            // cannot be read, 0 is shown.
            tvDateLeft.setText(loanDetail.getResult().getLoan_status().get(0).getDays_left());
        } catch (Exception e) {
            tvDateLeft.setText("0");
        }

        // Fundraising mode shows the expiry of the first status entry, converted to local time
        // like the date line above, as the disbursement date. Otherwise the fundraise block is
        // hidden and the unsuccessful message gets the percentage and the raised amount, such as
        // 25% followed by the amount in brackets, with group wording for more than one borrower.
        if (isFundrais){
            String expired = loanDetail.getResult().getLoan_status().get(0).getExpired_date();
            String conver1 = Helper.convertToDeviceLocalDateTime(expired,"yyyy-MM-dd HH:mm:ss");
            String b = BaseHelper.formatDateTime(BaseHelper.parseDateTime(conver1,"yyyy-MM-dd HH:mm:ss") , "dd MMM yyyy");
            fundrasContaint.setVisibility(View.VISIBLE);
            tvDisbursementDate.setText(String.format(getString(pasca.common.lib.R.string.Disbursement_date_time),b));
        }else{
            fundrasContaint.setVisibility(View.GONE);
            if (loanDetail.getResult().getLoan_borrower().size()>1) {
                tvDisbursementDate.setText(String.format(getString(R.string.this_fundraise_was_unsuccessful_at2), (int) progess + "%("+Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,st_fundrais_amount)+")"));

            }else{
                tvDisbursementDate.setText(String.format(getString(pasca.common.lib.R.string.this_fundraise_was_unsuccessful_at), (int) progess + "%("+Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,st_fundrais_amount)+")"));

            }
        }

        try {
            // The bar takes the truncated percentage, and the label shows the minimum raised
            // percentage from the loan term. A failure here, such as an unparsable percentage,
            // skips the rest of the bar and label setup but does not stop the rest of initData.
            progressBar.setProgress((int)(progess));
            double days_left = Double.valueOf(loanDetail.getResult().getLoan_term().getMin_raised_percentage());
            tvDays.setText(((int)days_left)+"%");
            // Place the label over the minimum-raised mark once the progress bar has been laid out
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Example: a bar 1000 px wide at left 40, with max 100 and minimum 60, gives
                    // track_left 600, so the label goes to 640 minus 20 dp, roughly centring a 40
                    // dp label on the mark. A negative position is moved to 5 dp from the left,
                    // and a label whose right edge would pass the device width is moved to 50 dp
                    // before it.
                    double width = progressBar.getRight()-progressBar.getLeft();
                    double track_left = Double.valueOf(loanDetail.getResult().getLoan_term().getMin_raised_percentage())*width/progressBar.getMax() ;
                    int trackposition = (int) (progressBar.getLeft()+track_left) - Helper.dpToPx(getActivity(),20);
                    if (trackposition<0) trackposition = Helper.dpToPx(getActivity(),5);
                    else if (trackposition+Helper.dpToPx(getActivity(),40)>Helper.getDeviceWidth(getActivity())) trackposition = Helper.getDeviceWidth(getActivity())-Helper.dpToPx(getActivity(),50);
                    tvDays.setX(trackposition);
                }
            }, 100);
        } catch (Exception ignored) {

        }
        // Looks up the country list by the part of the currency code before the hyphen; the loop
        // stops at the first matching code even if its flag URL could not be read.
        for(com.obnomex.givb.loan.model.countrylist.Result rs : Preference.getInstance(getActivity()).getCountryList().getResult()){
            if (!rs.getCode().equalsIgnoreCase(loanBean.getCountry_currency_code().split("-")[0])) continue;
            try{
                currencyflag = rs.getFlagImageUrl().getUrl().getS();
            }catch (Exception e){}
            break;
        }
        // Pending-disburse mode replaces the fundraising figures with the adapter model's values:
        // percent funded as progress over max times 100, the max as project balance, and a green
        // bar. Example: progress 300 and max 1200 give 25, shown as "25% funded".
        if (isPendingDisburse){
            tvPendingDisbursementTxt.setVisibility(View.VISIBLE);
            fundrasContaint.setVisibility(View.VISIBLE);
            double funded =  Double.parseDouble(loanProjectAdapterModel.getSeekBarProgress())/Double.parseDouble(loanProjectAdapterModel.getSeekBarMax())*100;

            tvSubMoney.setText((int)funded+"% funded");
            tvSubMoneyCurrency.setVisibility(View.GONE);
            tvPreFunded.setVisibility(View.GONE);
            tvPreFundedTxt.setVisibility(View.GONE);
            tv_day_left.setText("Requested");

            tv1.setText("Project Balance");
            tvDateLeft.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency,loanProjectAdapterModel.getSeekBarMax()));
            progressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), pasca.common.lib.R.drawable.progressbar_drawable_green));
            // The bar is scaled to 100, so it takes the funded percentage.
            progressBar.setProgress((int) funded);
            // Same formula as funded, shown on the floating label.
            double progress2 = Double.parseDouble(loanProjectAdapterModel.getSeekBarProgress())/Double.parseDouble(loanProjectAdapterModel.getSeekBarMax())*100;
            tvDays.setText(((int) progress2)+"%");

            // Unlike the fundraising case, the label is placed at the repaid share of the bar
            // width, repaid over max, with the same 20 dp offset and edge clamps.
            handler.postDelayed(new Runnable() {
                public void run() {
                    double width = progressBar.getRight()-progressBar.getLeft();
                    double track_left = (width*Double.parseDouble(loanProjectAdapterModel.getRepaid())/Double.parseDouble(loanProjectAdapterModel.getSeekBarMax()) );
                    int trackposition = (int) (progressBar.getLeft()+track_left) - Helper.dpToPx(getActivity(),20);
                    if (trackposition<0) trackposition = Helper.dpToPx(getActivity(),5);
                    else if (trackposition+Helper.dpToPx(getActivity(),40)>Helper.getDeviceWidth(getActivity())) trackposition = Helper.getDeviceWidth(getActivity())-Helper.dpToPx(getActivity(),50);
                    tvDays.setX(trackposition);
                }
            }, 100);
        }
    }


    /**
     * Each button builds its target fragment when tapped and hands it loanDetail as it is at that
     * moment, then lets the parent tab show it.
     */
    private void setlistener() {
        btn_loan_investors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanIvestorFragment frag = new LoanIvestorFragment();
                frag.setParentFrag(parentFrag);
                frag.setLoanDetail(loanDetail);
                parentFrag.switchNextFarg(frag);
            }
        });

        btn_loan_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoansInformationFragment frag = new LoansInformationFragment();
                frag.setParentFrag(parentFrag);
                frag.setLoanDetail(loanDetail);
                frag.setCurrencyFlag(currencyflag);
                frag.setReadOnly(true);
                parentFrag.switchNextFarg(frag);
            }
        });

        btn_borrowers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Several borrowers open the read-only group view; a single borrower opens the
                // borrower details with editing turned on.
                if (loanDetail.getResult().getLoan_borrower().size()>1){
                    GroupBorrowerProjectDetailFragment frag = new GroupBorrowerProjectDetailFragment();
                    frag.setParentFrag(parentFrag);
                    frag.setLoanDetail(loanDetail);
                    frag.setReadOnly(true);
                    parentFrag.switchNextFarg(frag);
                }else{
                    BorrowerDetailsFragment frag = new BorrowerDetailsFragment();
                    frag.setParentFrag(parentFrag);
                    frag.setLoanDetail(loanDetail);
                    frag.setEditable(true);
                    parentFrag.switchNextFarg(frag);
                }
            }
        });

        btn_loan_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanTermFragment frag = new LoanTermFragment();
                frag.setParentFrag(parentFrag);
                frag.setLoanDetail(loanDetail);
                // The loan-term screen also gets the matched currency and the organizer's time
                // zone saved in initData.
                frag.setThisCountryCurrency(thisCountryCurrency);
                frag.setTimeZone(timeZone);
                parentFrag.switchNextFarg(frag);
            }
        });

        btn_loan_term_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsConditionsFragment frag = new TermsConditionsFragment();
                frag.setParentFrag(parentFrag);
                frag.setLoanDetail(loanDetail);
                // The terms screen gets the loan id and the organizer's terms URL read from the
                // loaded detail.
                frag.setLoanID(loanDetail.getResult().getLoan().getId());
                frag.setWebViewUrl(loanDetail.getResult().getLoan_organizer().getTerms_and_condition_url());
                parentFrag.switchNextFarg(frag);
            }
        });
    }
    /**
     * GET request for the loan detail with loanID as the query parameter and a header carrying the
     * saved app language; it is also the retry action when a request fails.
     */
    private void callApi() {
        GetLoanDetail api = new GetLoanDetail();
        api.setUrl(getApi().getLoanDetail() , home());
        api.setAct(getActivity());
        api.setMethod("get");
        api.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        api.setGetParams("loan_id",loanID);
        api.execute();
    }
    /**
     * Turns the response into loanDetail and a filled screen, or into an error view with a retry
     * action.
     */
    private class GetLoanDetail extends HTTPRetroFitTask{
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errMsg = null;
            try{
                // The error message is read before parsing, so the catch block still has it if
                // parsing or the status check fails.
                errMsg = Helper.getErrorMessage(getActivity(), response);
                // If isValidOauth returns false the method returns here, skipping both the data
                // fill and the scroll step.
                if (!Helper.isValidOauth(response, getActivity(), ProjectDetailsFundraisUnSuccessfulFragment.this)) return;
                Gson gson = new GsonBuilder().create();
                loanDetail = gson.fromJson(response.oricontent,LoanDetail.class);
                // Any status code other than the success code is turned into an exception carrying
                // the server message, which sends control to the error path.
                if(loanDetail.getStatus_code()!=StatusCode.GET_LOAN_DETAIL_SECUSS){
                    throw new Exception(errMsg);
                }
                initData();
                ld.hide();
            }catch (Exception e){
                // Without an activity the loader is hidden and nothing else is done, since
                // getString and the retry both need one.
                if (getActivity()==null){
                    ld.hide();
                    return;
                }
                // With a message, the loader shows an error whose start-loading listener calls
                // callApi again; with no message, the loader just hides.
                if (!Helper.isEmpty(errMsg)){
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi();
                        }
                    });
                    ld.showError("",errMsg);
                }else{
                    ld.hide();
                }
            }
            // Reached after success and after the error paths that still have an activity.
            Helper.scrollUpWrapper(scroll,ld);
        }
    }
}
