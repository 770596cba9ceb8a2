/*
 * Runs one screen that either repays a group loan or cashes out a borrower's held balance,
 * depending on isCashOut. A caller sets the loan detail, hold account, amounts, borrowers and
 * parent fragment before the view is created. Once the view exists, initUI binds widgets and mode
 * texts, setListener wires the slider, spinner and amount row, and a background task loads the
 * login, payment modes, currency list and active e-wallet. setData then fills the header and
 * amounts, and the first request fills the spinner with e-wallet modes, which sets a rate or
 * fetches one. Sliding the pane asks for a transaction login, then sends a request whose success
 * handler fires the matching completion call and opens a receipt.
 */
package com.obnomex.givb.loan.myloan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.GroupCircleImageView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.PaymentInfo;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.CurrentStatement;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccount;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.PaymentSuccessful;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.payment.CashOutPayment;
import com.obnomex.givb.loan.model.loan.payment.ExchangeRate;
import com.obnomex.givb.loan.model.loan.payment.Repayment;
import com.obnomex.givb.loan.model.loan.payment.ServerFeeList;
import com.obnomex.givb.loan.model.loan.payment.WithDrawalChannel;
import com.obnomex.givb.loan.model.modelTwo;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GroupLoanPaymentFragment extends SuperRootFragment {
    /**
     * Cash-out reads entry 0 of this without a check, both for the withdrawal amount and the hold
     * amount label. For a cash-out it must be set with at least one result entry.
     */
    private HoldAccount holdAccount;

    private NewUserLogin userLogin;
    /**
     * Used only to turn a payment code into the name shown in the spinner.
     */
    private PaymentModeList paymentModeList;
    /**
     * Currency list from Preference, loaded in the background task. It is searched twice: once
     * against the e-wallet code and once against the loan code.
     */
    private CountryCurrency countryCurrencyData;
    /**
     * Currency entry whose code matches the active e-wallet's code. It formats the wallet balance
     * and the converted total. The search loop has no break, so the last match wins. It stays null
     * if the wallet or the list is missing.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    /**
     * Filled only by GetCurrentStatementTask, which moves on to the payment request when its
     * status matches.
     */
    private CurrentStatement currentStatement;

    /**
     * Base amount in the loan currency. Once the e-wallet mode is selected, it replaces the totals
     * setData took from the outstanding or hold balance. For example, with 100 and equal
     * currencies both totals become 100.
     */
    public void setInputAmount(double inputAmount) {
        this.inputAmount = inputAmount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStatementBean(MyApplication.ResultBean.StatementBean statementBean) {
        this.statementBean = statementBean;
    }

    public void setHoldAccount(HoldAccount holdAccount) {
        this.holdAccount = holdAccount;
    }

    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Must be set before the view is created, because initUI picks texts from it and onViewCreated
     * uses it to pick the first request.
     */
    public void setIsCashOut(boolean isCashOut) {
        this.isCashOut = isCashOut;
    }

    /**
     * Shown in the outstanding row in both modes. In repayment mode it is also the starting value
     * for both totals.
     */
    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    /**
     * Starts at 0. If a caller never sets it, selecting the e-wallet sets both totals to zero.
     */
    private double inputAmount = 0;
    private String imgUrl;

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Each entry becomes one element of repayment_info in the payment request, holding its
     * borrower id and unformatted paid amount.
     */
    public void setLoanBorrowers(ArrayList<MyApplication.ResultBean.StatementBean> loanBorrowers) {
        this.loanBorrowers = loanBorrowers;
    }

    public void setGroupLoanDetail(GroupLoanBorrowerDetail groupLoanDetail) {
        this.groupLoanDetail = groupLoanDetail;
    }

    /**
     * Root of the inflated layout. initUI and setListener find every widget through it, so it must
     * be set in onCreateView first.
     */
    private View v;

//    Shared Texts
    private TextView tvCashoutOrPayment;
    private TextView tvpayType;
    private TextView tvTitle;
    private TextView tvMember;
    private LoanDetail loanDetail;
    private GroupCircleImageView groupCircleImageView;
    private GroupLoanBorrowerDetail groupLoanDetail;
    private TextView tvCurrency;
    private TextView tvExchangeRate;
    private TextView tvTotal;
    private TextView tv_loan_name;
    private TextView tvBalance;
    private TextView tvAmount;
    private TextView tvDueOn;
    private TextView tvSLide;


    private TextView cashoutHoldAmount;

    private Spinner spPaymentMode;
    private SlidingPaneLayout splSlide;

    /**
     * Full currency code of the loan, with two parts split on a hyphen. Part 0 is sent as
     * country_code for the fee list, part 1 becomes fromCurrencyCode.
     */
    private String countryCurrencyCode;
    /**
     * Currency part of the e-wallet code, set when the e-wallet mode is selected. It prefixes the
     * total and names the target side of the rate row.
     */
    private String currency;
    private boolean isCashOut;
    private TextView tvPayby;

    /**
     * Currency part of the loan code, used in the amount labels and on the source side of the rate
     * row.
     */
    private String fromCurrencyCode;
    /**
     * Amount in the e-wallet currency: it is the payment request's amount and the cash-out's
     * collection_amount. The next field holds the same sum in the loan currency, sent as to_amount
     * or as the cash-out amount.
     */
    private double totalAmount;
    private double tvInputAmpount;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    private ExchangeRate.ResultBean resultBean;
    /**
     * Rate as text. It stays null until either equal currencies set it to "1" or a rate response
     * arrives. While an e-wallet exists and this is null, the slider stops with an alert instead
     * of asking for login.
     */
    private String displayRate;

    /**
     * Request codes that callAPi dispatches on. Their values only need to differ from each other.
     */
    private int API_POST_EXCHANGERATE = 100;
    private double outstandingAmount;
    private TextView tvOutstandingLable;
    private TextView tvOutstandingAmount;
    private String dueDate;
    private ExchangeRate exchageRate;
    private int API_CASHOUT_REQUESTION = 101;
    private CashOutPayment cashOutPayment;

    private String tokenTransactionLogin;
    private int API_CASHOUT_COMPLETE = 102;

    /**
     * Token returned by the cash-out request. The cash-out complete call sends it as
     * request_token.
     */
    private String requestToken;
    private RelativeLayout layoutCurrency;
    private LoadingCompound ld;
    private CardView cashoutCardView;

    private int API_GET_SERVER_FEE_LIST = 103;
    private int API_GET_WITHDRAWAL_CHANNEL = 104;

    private RelativeLayout paymentUserLayout;
    private LinearLayout paymentDetailLayout;
    private ServerFeeList serverFeeList;
    private WithDrawalChannel withDrawalChannel;
    private RelativeLayout exchangRateLayout;
    private ArrayAdapter<String> mPaymentModeAdapter;
    /**
     * Last mode with code EWA from the loaded list. onItemSelected and both request bodies read
     * its code, so it must be set before either runs.
     */
    private ServerFeeList.ResultBean.PaymentModeBean paymentModeBean;
    /**
     * The active e-wallet found in the background task. It is the source of the target currency,
     * the balance row and the payment request's currency code.
     */
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;

    private int API_PAYMENT_REQUEST = 105;
    private int API_PAYMENT_COMPLETED = 106;
    private int API_CURRENT_STATEMENT = 107;

    /**
     * Response of the payment request. The completion call takes the loan id and transaction id
     * from it.
     */
    private Repayment repayment;
    public ArrayList<MyApplication.ResultBean.StatementBean> loanBorrowers;
    private MyApplication.ResultBean.StatementBean statementBean;

    private HomeTabFragment parentFrag;
    /**
     * Controls what tapping the amount row does: true opens an editable repayment collection
     * screen, false steps back.
     */
    private boolean isNotFromRepaymentCollectionScreen=false;

    public void setNotFromRepaymentCollectionScreen(boolean notFromRepaymentCollectionScreen){
        isNotFromRepaymentCollectionScreen=notFromRepaymentCollectionScreen;
    }


    private int FRAGMENT_LAYOUT = R.layout.loan_group_loan_fragment_payment;

    public GroupLoanPaymentFragment() {
    }

    private LinearLayout LLPayModeDropdown;
    private LinearLayout LLpaymentAmount;

    private final int SIMPLESPINNER_ITEM_LAYOUT = android.R.layout.simple_spinner_item;
    private final int SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT = android.R.layout.simple_spinner_dropdown_item;
    private final int BAL_STRING = pasca.common.lib.R.string.bal;

    /**
     * Binds every widget from v and then applies the texts and visibility for the chosen mode.
     * Cash-out hides the payer and detail sections and tints the loan name. Repayment hides the
     * cash-out card.
     */
    private void initUI() {



        Toolbar tb = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), tb, clickListenerToPreviousScreen, this, false);
        // The view found here must be a CrossFadeSlidingPaneLayout or the cast throws. The field
        // itself is typed as the base SlidingPaneLayout.
        splSlide = (CrossFadeSlidingPaneLayout) v.findViewById(R.id.splSlide);

        exchangRateLayout = (RelativeLayout) v.findViewById(R.id.exchange_rate);
        paymentUserLayout = (RelativeLayout) v.findViewById(R.id.paymentUserLayout);
        cashoutCardView= (CardView) v.findViewById(R.id.cashoutCardView);
    paymentDetailLayout=(LinearLayout) v.findViewById(R.id.paymentDetailLayout);
        tvCashoutOrPayment = (TextView) v.findViewById(R.id.tvCashoutOrPayment);
        tvpayType = (TextView) v.findViewById(R.id.tvpayType);
        tvTitle = (TextView) v.findViewById(R.id.tbTitle);
        cashoutHoldAmount=(TextView) v.findViewById(R.id.cashoutHoldAmount);
        tvMember = (TextView) v.findViewById(R.id.tvMember);
        groupCircleImageView = (GroupCircleImageView) v.findViewById(R.id.groupImageView);
        tvPayby = (TextView) v.findViewById(R.id.tvPayby);
        tvCurrency=(TextView) v.findViewById(R.id.tv_currency);
        tvExchangeRate=(TextView) v.findViewById(R.id.tv_exchange_rate);
        tvTotal=(TextView)v.findViewById(R.id.tv_total);
        tv_loan_name=(TextView)v.findViewById(R.id.tv_loan_name);
        spPaymentMode=(Spinner)v.findViewById(R.id.spPaymentMode);
        tvBalance=(TextView)v.findViewById(R.id.tvBalance);
        tvAmount=(TextView)v.findViewById(R.id.tvAmount);
        tvOutstandingLable=(TextView)v.findViewById(R.id.tvOutstandingLable);
        tvOutstandingAmount=(TextView)v.findViewById(R.id.tvOutstandingAmount);
        tvDueOn=(TextView)v.findViewById(R.id.tvDueOn);
        tvSLide=(TextView)v.findViewById(R.id.tvSLide);
        LLPayModeDropdown=(LinearLayout)v.findViewById(R.id.LLPayModeDropdown);
        LLpaymentAmount=(LinearLayout)v.findViewById(R.id.LLpaymentAmount);
        layoutCurrency=(RelativeLayout)v.findViewById(R.id.layoutCurrency);
        ld = (LoadingCompound) v.findViewById(R.id.ld);


            if(isCashOut){
                tvPayby.setText(pasca.common.lib.R.string.withdraw_mode);
                paymentUserLayout.setVisibility(View.GONE);
                paymentDetailLayout.setVisibility(View.GONE);
                tvCashoutOrPayment.setText(pasca.common.lib.R.string.how_much_would_u_like_to_cash_out);
                tvTitle.setText(pasca.common.lib.R.string.cash_out);
                tv_loan_name.setBackgroundResource(pasca.common.lib.R.color.slide_header_color);
                tvSLide.setText(pasca.common.lib.R.string.slide_to_withdrawal);
            }else{
                tvPayby.setText(pasca.common.lib.R.string.pay_by);
                cashoutCardView.setVisibility(View.GONE);
                tvCashoutOrPayment.setText(pasca.common.lib.R.string.how_much_would_u_like_to_repay);
                tvTitle.setText(pasca.common.lib.R.string.payment);
                tvSLide.setText(pasca.common.lib.R.string.slide_to_pay);
            }


    }

    /**
     * Keeps the inflated root in v rather than using the view passed to onViewCreated. Widget
     * lookups elsewhere go through this field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(FRAGMENT_LAYOUT,
                container, false);
        return v;
    }

    /**
     * initUI must run before setListener, because the listeners attach to the widgets initUI
     * stores. Data that needs the preferences waits for the background task to finish.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        setListener();
        // The preference and wallet reads run in doInBackground. setData and the first request run
        // in onPostExecute on the main thread, after those fields are filled.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                com.obnomex.givb.loan.model.paymentmode.PaymentModeList paymentModes = Preference.getInstance(getActivity()).getPaymentModeList();
                paymentModeList = paymentModes;
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();

                activeEWallet = Helper.getActiveEWallet(getActivity());
                // A missing wallet or currency list throws inside the loop. The throw is logged as
                // "e-wallet not found" and fromCountryCurrencyData stays null.
                try {
                    for(com.obnomex.givb.loan.model.countrycurrency.Result r : countryCurrencyData.getResult()) {
                        if(r.getCode().equalsIgnoreCase(activeEWallet.getCountryCurrencyCode())) {
                            fromCountryCurrencyData = r;
                        }
                    }
                }catch (Exception e){
                    Helper.logMessage(getActivity(), getString(pasca.common.lib.R.string.ewallet_not_found));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Any exception in setData or in building the first request is logged and an alert
                // is shown. The screen then stays without a payment mode.
                try {
                    setData();
                    // Both branches load the payment modes for the spinner: withdrawal channels
                    // for cash-out, the service fee list for repayment.
                    if(isCashOut){
                        callAPi(API_GET_WITHDRAWAL_CHANNEL);
                    }else{
                        callAPi(API_GET_SERVER_FEE_LIST);
                    }

                }catch (Exception e){
                    Helper.logException(getActivity(), e);
                    if(isAdded()) {
                        Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Fills the group header, loan name and amount rows from loanDetail. Then, if a hold account
     * is set, it fills the hold amount label. With loanDetail null, only that label is touched. An
     * exception outside the inner try blocks goes to the caller, which shows a timeout alert.
     */
    private void setData() {
        if(loanDetail!=null){
            try {
                // Clears the avatars and member count first, so a failure in the lookups below
                // leaves blanks instead of stale values.
                groupCircleImageView.setImageResources(getActivity(),android.R.color.transparent,android.R.color.transparent,android.R.color.transparent);
                tvMember.setText("");
                String adminUrl=null;
                String treasureUrl=null;
                String memberUrl=null;
                // Three passes each take the first borrower of one role: role 0 sets treasureUrl,
                // role 1 adminUrl, role 2 memberUrl. A borrower whose role or image lookup throws
                // is logged and skipped, and that URL stays null.
                for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower:loanDetail.getResult().getLoan_borrower()){
                    try {
                        int role=Helper.getRole(loanBorrower);
                        if(role==0){
                            treasureUrl=loanBorrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(getActivity(),e);
                    }

                }

                for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower:loanDetail.getResult().getLoan_borrower()){
                    try {
                        int role=Helper.getRole(loanBorrower);
                        if(role==1){
                            adminUrl=loanBorrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(getActivity(),e);
                    }

                }
                for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower:loanDetail.getResult().getLoan_borrower()){
                    try {
                        int role=Helper.getRole(loanBorrower);
                        if(role==2){
                            memberUrl=loanBorrower.getBorrower().getProfile_image_url().getUrl().getS();
                            break;
                        }
                    }catch (Exception e){
                        Helper.logException(getActivity(),e);
                    }

                }

                // The borrower count picks how many images to show. With 1 only treasureUrl is
                // used; with 2, adminUrl and treasureUrl; with 3 or more, all three. For example,
                // 5 borrowers show "5 members" with three images. An empty list shows the default
                // avatar and no count.
                if(loanDetail.getResult().getLoan_borrower().size()==1){
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    groupCircleImageView.setImageResources(getActivity(),treasureUrl);
                }else if(loanDetail.getResult().getLoan_borrower().size()==2){
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    groupCircleImageView.setImageResources(getActivity(),adminUrl,treasureUrl);
                }else if(loanDetail.getResult().getLoan_borrower().size()>=3){
                    tvMember.setText(String.valueOf(loanDetail.getResult().getLoan_borrower().size()) + " members");
                    groupCircleImageView.setImageResources(getActivity(),adminUrl,memberUrl,treasureUrl);
                }else {
                    groupCircleImageView.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar);
                }


            }catch (Exception e){
                Helper.logException(getActivity(),e);
            }

            // These reads are outside any try. A missing result or loan throws out of setData, so
            // the first request in onPostExecute is skipped.
            LoanBean loan=loanDetail.getResult().getLoan();
            tv_loan_name.setText(loan.getLoan_alias());
            countryCurrencyCode=loan.getCountry_currency_code();
            try {
                // Failures are ignored here. thisCountryCurrency stays null when the list is
                // missing or no code matches, and the formatting calls below then receive null.
                for(com.obnomex.givb.loan.model.countrycurrency.Result r : countryCurrencyData.getResult()) {
                    if(r.getCode().equalsIgnoreCase(countryCurrencyCode)) {
                        thisCountryCurrency = r;
                        break;
                    }
                }
            }catch (Exception ignored){

            }

            // Takes the part after the first hyphen. A code without a hyphen throws here and ends
            // setData before any amount is shown.
            fromCurrencyCode=loan.getCountry_currency_code().split("-")[1];
            if(isCashOut){
                tvpayType.setText(String.format(getResources().getString(pasca.common.lib.R.string.whithdrawal_amount),fromCurrencyCode));

                    // Cash-out starts both totals at the whole balance of hold entry 0. Selecting
                    // the e-wallet later replaces them with inputAmount.
                    totalAmount=holdAccount.getResult().get(0).getBalance();
                    tvInputAmpount=holdAccount.getResult().get(0).getBalance();
                    tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,holdAccount.getResult().get(0).getBalance()));


            }else {
                tvpayType.setText(String.format(getResources().getString(pasca.common.lib.R.string.repayment_amount_),fromCurrencyCode));
                tvOutstandingLable.setText(String.format(getResources().getString(pasca.common.lib.R.string.outstanding_amount),fromCurrencyCode));
                // Repayment starts both totals at the outstanding amount. The e-wallet selection
                // may replace them later, as with cash-out.
                tvInputAmpount=outstandingAmount;
                totalAmount=outstandingAmount;
                tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,outstandingAmount));
            }

            tvOutstandingAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,outstandingAmount));
            tvDueOn.setText(dueDate);
        }


        // Formatted with the loan's currency entry, not the hold entry's own code.
        if(holdAccount!=null){

            HoldAccount.ResultBean holdAmount =holdAccount.getResult().get(0);
            String[] currencyCode=holdAmount.getCountry_currency_code().split("-");
            cashoutHoldAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,holdAmount.getBalance()));
        }


    }

    /**
     * Wires three controls: the slide-to-confirm pane, the payment mode spinner, and the two
     * clickable rows for the dropdown and the amount.
     */
    private void setListener() {
        Helper.setUpSlider(getActivity(), v, splSlide, tvSLide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelOpened(View panel) {
                // The pane is closed at once, so the slide works only as a trigger and is ready
                // for another attempt.
                splSlide.closePane();
                // Blocks login while an e-wallet exists but no rate is known, for example while
                // the exchange rate request is still pending or after it failed.
                if (activeEWallet != null && displayRate == null) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                    return;
                }
                // Only onSuccess moves on. onFail just closes the pane, and the other two
                // callbacks do nothing.
                showTransactionLogin(new TransactionLoginListener() {
                    @Override
                    public void onStartProcess() {
                    }

                    @Override
                    public void onFail() {
                        splSlide.closePane();
                    }

                    @Override
                    public void onSuccess(String tokenTransactionLogin) {
                        // Stored in a field because the request and completion calls that follow
                        // both add it as a header.
                        GroupLoanPaymentFragment.this.tokenTransactionLogin=tokenTransactionLogin;
                        if(isCashOut){
                            callAPi(API_CASHOUT_REQUESTION);
                        }else {
                            callAPi(API_PAYMENT_REQUEST);
                        }

                        splSlide.closePane();
                    }

                    @Override
                    public void onTransactionTokenStillValid(String token) {
                    }
                });
            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });

        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only the EWA code is handled, and the code is read from paymentModeBean, not
                    // from the clicked position, since the spinner holds only EWA names. A null
                    // paymentModeBean or wallet code throws, which is caught and printed.
                    if(paymentModeBean.getPayment_code().equals("EWA")){

                        // check whether the user has an active e-wallet
                        if(activeEWallet != null){
                            tvBalance.setVisibility(View.VISIBLE);
                            // The balance label shows the wallet's own balance in its own
                            // currency, formatted with the wallet's currency entry.
                            tvBalance.setText(getString(pasca.common.lib.R.string.bal) +
                                    Helper.amountFormatFloor(fromCountryCurrencyData, activeEWallet.getBalance(), 2, true)
                                    + " " + activeEWallet.getCountryCurrencyCode().split("-")[1]);
                            currency=activeEWallet.getCountryCurrencyCode().split("-")[1];
                            tvCurrency.setText(currency);
                            // If the loan code and the wallet code are equal (ignoring case), no
                            // conversion is needed. The rate is fixed at 1, the rate and currency
                            // rows are hidden, and both totals take inputAmount. Otherwise a rate
                            // is requested and the totals wait for the response.
                            if(countryCurrencyCode.equalsIgnoreCase(activeEWallet.getCountryCurrencyCode())){
                                totalAmount=inputAmount;
                                tvInputAmpount=inputAmount;
                                tvExchangeRate.setText( "1 "+currency+" : "+"1 "+currency);
                                exchangRateLayout.setVisibility(View.GONE);
                                layoutCurrency.setVisibility(View.GONE);
                                // Setting the rate to "1" here lets the slider's guard pass
                                // without any rate request.
                                displayRate="1";
                                totalAmount=tvInputAmpount;
                                tvTotal.setText(currency +" "+
                                        Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData,
                                                (totalAmount)));
                                tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency,tvInputAmpount));

                            }else {
                                callAPi(API_POST_EXCHANGERATE);
                            }

                        }else {
                            // Without a wallet, the balance row is hidden and no rate or currency
                            // is set.
                            tvBalance.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        LLPayModeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // simulate dropdown spinner of payment mode
                if (spPaymentMode != null) {
                    spPaymentMode.performClick();
                }
            }
        });

        // The amount row either opens the repayment collection screen filled with this screen's
        // state, or steps back, depending on isNotFromRepaymentCollectionScreen.
        LLpaymentAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                   if(isNotFromRepaymentCollectionScreen){
                       // Project balance is the statement total minus the amount paid; for
                       // example, 1000 and 400 give 600. A missing statement or a null field
                       // throws on unboxing, which is logged and leaves 0.
                       double projectBalance = 0;

                       try {
                           Double totalAmount = loanDetail.getResult().getStatement().getTotal_amount();
                           Double totalPaid = loanDetail.getResult().getStatement().getTotal_paid();
                           projectBalance = totalAmount - totalPaid;
                       }catch (Exception e) {
                           Helper.logException(getActivity(), e);
                       }

                       String txtCycleDate=null;
                       String txtDueDate=null;
                       try{
                           // The due date is converted into Application.TIMEZONE, reformatted from
                           // "yyyy-MM-dd HH:mm:ss" to "dd MMM yy" and colored black. The repayment
                           // cycle text is colored grey. A failure is logged and leaves any value
                           // not yet set as null.
                           txtDueDate = (BaseHelper.formatDateTime(
                                   String.valueOf(Helper.convertDateWithThisTimezone(loanDetail.getResult().getStatement().getDue_date(),
                                           "yyyy-MM-dd HH:mm:ss", Application.TIMEZONE)),
                                   "yyyy-MM-dd HH:mm:ss", "dd MMM yy"));
                           txtDueDate = getColoredSpanned(txtDueDate, "#000000");
                           txtCycleDate = getColoredSpanned(loanDetail.getResult().getStatement()
                                   .getStatement_repayment_cycle(), "#B5B4B5");
                       }catch (Exception e) {
                           Helper.logException(getActivity(), e);
                       }

                       // The new screen gets the currency, loan, hold account, amounts and
                       // statement, opens in edit mode, and parentFrag switches to it.
                       GroupLoanRepaymentCollectionFragment groupLoanRepaymentCollectionFragment = new GroupLoanRepaymentCollectionFragment();
                       groupLoanRepaymentCollectionFragment.setThisCountryCurrency(thisCountryCurrency);
                       groupLoanRepaymentCollectionFragment.setLoanDetail(loanDetail);
                       groupLoanRepaymentCollectionFragment.setParentFrag(parentFrag);
                       groupLoanRepaymentCollectionFragment.setTxtCycleDate(txtCycleDate);
                       groupLoanRepaymentCollectionFragment.setTxtDueDate(txtDueDate);
                       groupLoanRepaymentCollectionFragment.setProjectBalance(projectBalance);
                       groupLoanRepaymentCollectionFragment.setHoldAccount(holdAccount);
                       groupLoanRepaymentCollectionFragment.setOutstandingAmount(outstandingAmount);
                       groupLoanRepaymentCollectionFragment.setDueDate(dueDate);
                       groupLoanRepaymentCollectionFragment.setStatement(loanDetail.getResult().getStatement());
                       groupLoanRepaymentCollectionFragment.setEdit(true);
                       parentFrag.switchNextFarg(groupLoanRepaymentCollectionFragment);
                   }else {
                       home().onBackPressed();
                   }

                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }
        });
    }
    /**
     * Wraps text in an HTML font tag with the color unquoted. For example, ("abc", "#000000")
     * gives <font color=#000000>abc</font>. The text is not escaped, and null text becomes "null"
     * inside the tag.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }

    /**
     * Builds and starts one HTTP task for the given code, and each task's onPostExecute handles
     * its reply. Three codes chain to another call on success: current statement leads to payment
     * request, payment request to payment completed, and cash-out request to cash-out complete. An
     * unknown code does nothing.
     */
    private void callAPi(int REQUEST_CODE) {

        if (REQUEST_CODE == API_CURRENT_STATEMENT){
            GetCurrentStatementTask getCurrentStatementTask = new GetCurrentStatementTask();
            getCurrentStatementTask.setAct(getActivity());
            getCurrentStatementTask.setUrl(Api.getInstance(getActivity()).getLoanCurrentStatement(), home());
            getCurrentStatementTask.setMethod("get");

            // Uses the borrower id of the first loan borrower. An empty borrower list throws here.
            getCurrentStatementTask.setGetParams("loan_borrower_id",loanDetail.getResult().getLoan_borrower().get(0).getBorrower().getId());

            getCurrentStatementTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getCurrentStatementTask.execute();
        }
        else if (REQUEST_CODE == API_POST_EXCHANGERATE) {
            GetExchangRate getExchangRate = new GetExchangRate();
            getExchangRate.setAct(getActivity());
            getExchangRate.setUrl(Api.getInstance(getActivity()).getExchangeRate(), home());
            getExchangRate.setMethod("post");
            // The rate converts from the loan currency to the wallet currency. GetExchangRate
            // multiplies the loan-currency amount by it.
            if(activeEWallet!=null){
                getExchangRate.setPostParams("to_country_currency_code", activeEWallet.getCountryCurrencyCode());
            }
            getExchangRate.setPostParams("from_country_currency_code",countryCurrencyCode);
            getExchangRate.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getExchangRate.execute();
        } else if (REQUEST_CODE ==API_CASHOUT_REQUESTION ){
            // Builds collection_info as Gson JSON: the loan-currency amount, the rate, the
            // wallet-currency collection amount and the EWA code. The wallet code is included only
            // when a wallet exists.
            PaymentInfo paymentInfo=new PaymentInfo();
            if(activeEWallet!=null){
                paymentInfo.setCountry_currency_code(activeEWallet.getCountryCurrencyCode());
            }

            paymentInfo.setAmount(tvInputAmpount+"");
            paymentInfo.setDisplay_rate(displayRate);
            paymentInfo.setCollection_amount(Helper.doubleToStringWithoutExp(totalAmount));
            paymentInfo.setPayment_code(paymentModeBean.getPayment_code());
            String data = new Gson().toJson(paymentInfo, PaymentInfo.class);
            GetCashOutRequestion getCashOutRequestion=new GetCashOutRequestion();
            getCashOutRequestion.setAct(getActivity());
            getCashOutRequestion.setUrl(Api.getInstance(getActivity()).getCashoutReques(),home());
            getCashOutRequestion.setMethod("post");
            // reference_id is the id of the first loan borrower entry, and the holding account
            // type is fixed to borrower.
            getCashOutRequestion.setPostParams("reference_id", loanDetail.getResult().getLoan_borrower().get(0).getId());
            getCashOutRequestion.setPostParams("collection_info", data);
            getCashOutRequestion.setPostParams("amount", tvInputAmpount);
            getCashOutRequestion.setPostParams("country_currency_code",countryCurrencyCode);
            getCashOutRequestion.setPostParams("holding_account_type","borrower");
            getCashOutRequestion.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(),tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            getCashOutRequestion.execute();
        } else if (REQUEST_CODE == API_CASHOUT_COMPLETE){
            GetCashOutComplete getCashOutComplete= new GetCashOutComplete();
            getCashOutComplete.setAct(getActivity());
            getCashOutComplete.setUrl(Api.getInstance(getActivity()).getCashoutCompleted(),home());
            getCashOutComplete.setMethod("post");
            // requestToken is set only by the cash-out request's success handler, so this call
            // must follow it.
            getCashOutComplete.setPostParams("request_token", requestToken);
            getCashOutComplete.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(),tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            getCashOutComplete.execute();
        } else if (REQUEST_CODE == API_GET_SERVER_FEE_LIST){
            GetServerFeeList getServerFeeList=new GetServerFeeList();
            getServerFeeList.setAct(getActivity());
            getServerFeeList.setUrl(Api.getInstance(getActivity()).getServiceFeeList(),home());
            getServerFeeList.setMethod("get");
            // Sends only the part before the hyphen.
            getServerFeeList.setGetParams("country_code", countryCurrencyCode.split("-")[0]);
            getServerFeeList.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getServerFeeList.execute();
        } else if (REQUEST_CODE == API_GET_WITHDRAWAL_CHANNEL){
            GetWithDrawalChannel getWithDrawalChannel= new GetWithDrawalChannel();
            getWithDrawalChannel.setAct(getActivity());
            getWithDrawalChannel.setUrl(Api.getInstance(getActivity()).getHoldAccountWitjdrawalCHannel(),home());
            getWithDrawalChannel.setMethod("get");
            getWithDrawalChannel.setGetParams("country_currency_code", countryCurrencyCode);
            getWithDrawalChannel.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getWithDrawalChannel.execute();
        } else if (REQUEST_CODE == API_PAYMENT_REQUEST){
            // The payment amount is the wallet-currency total, and to_amount is the loan-currency
            // sum. Both go into payment_info as well as into the top-level params.
            PaymentInfo paymentInfo=new PaymentInfo();
            paymentInfo.setCountry_currency_code(activeEWallet.getCountryCurrencyCode());
            paymentInfo.setAmount(Helper.doubleToStringWithoutExp(totalAmount));
            paymentInfo.setDisplay_rate(displayRate);
            paymentInfo.setTo_amount(tvInputAmpount+"");
            paymentInfo.setPayment_code(paymentModeBean.getPayment_code());
            String data = new Gson().toJson(paymentInfo, PaymentInfo.class);
            GetPaymentRequestTask getPaymentRequest = new GetPaymentRequestTask();
            getPaymentRequest.setAct(getActivity());
            getPaymentRequest.setUrl(Api.getInstance(getActivity()).postLoanGroupRepayRequest(), home());
            getPaymentRequest.setMethod("post");
            getPaymentRequest.setPostParams("statement_no",loanDetail.getResult().getStatement().getStatement_no());
            getPaymentRequest.setPostParams("loan_id", loanDetail.getResult().getLoan().getId());
            getPaymentRequest.setPostParams("payment_info", data);
            getPaymentRequest.setPostParams("amount", Helper.doubleToStringWithoutExp(totalAmount));
            getPaymentRequest.setPostParams("to_amount",tvInputAmpount);
            String repayment_info=null;

            // repayment_info is a JSON array with one object per loanBorrowers entry, holding
            // loan_borrower_id and the unformatted paid amount. If building it throws, for example
            // on a null list, the error is logged and repayment_info is sent as null.
            try {
                JSONArray ja=new JSONArray();
                for(MyApplication.ResultBean.StatementBean statementBean:loanBorrowers) {
                    JSONObject jo = new JSONObject();
                    jo.put("loan_borrower_id", statementBean.getLoan_borrower_id());
                    jo.put("amount", statementBean.getNonFormatPaidAmount());
                    ja.put(jo);
                }

                repayment_info = ja.toString();

            }catch (Exception e){
                Helper.logException(getActivity(),e);
            }

            getPaymentRequest.setPostParams("repayment_info", repayment_info);
            getPaymentRequest.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(),tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            getPaymentRequest.execute();
        } else if (REQUEST_CODE == API_PAYMENT_COMPLETED){
            GetPaymentCompleteTask getPaymentCompleteTask= new GetPaymentCompleteTask();
            getPaymentCompleteTask.setAct(getActivity());
            getPaymentCompleteTask.setUrl(Api.getInstance(getActivity()).postLoanGroupRepayComplete(),home());
            getPaymentCompleteTask.setMethod("post");
            // Both values come from the payment request's response held in repayment.
            getPaymentCompleteTask.setPostParams("loan_id",repayment.getResult().getRequest_info().getLoan_id());
            getPaymentCompleteTask.setPostParams("transactionID",repayment.getResult().getTransaction_info().getTransactionID());
            getPaymentCompleteTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(),tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            getPaymentCompleteTask.execute();
        }
    }

//    call API for the current statement
    private class GetCurrentStatementTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On success the loader stays visible, because the chained payment request shows it again.
         * On any other status or a parse failure it is hidden and an alert is shown.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            try {
                Gson gson = new Gson();
                currentStatement=gson.fromJson(response.oricontent,CurrentStatement.class);
                if(currentStatement.getStatus_code()==StatusCode.GET_CURRENT_STATEMENT_SUCCESS){
                    callAPi(API_PAYMENT_REQUEST);
                }else {
                    ld.hide();
                    Helper.showAlert(getActivity(),currentStatement.getMessage());
                }

            }catch (Exception e){
                ld.hide();
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));

            }
        }
    }

    //    call API to complete the repayment
    private class GetPaymentCompleteTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Only status code 16107 counts as success. On success the host steps back from this
         * screen first, then parentFrag switches to a repayment receipt for the returned
         * transaction id.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                PaymentSuccessful paymentSuccessful=new Gson().fromJson(response.oricontent,PaymentSuccessful.class);
                if(paymentSuccessful.getStatus_code()==16107){
                    LoanReceiptFragment loanReceiptFragment = new LoanReceiptFragment();
                    loanReceiptFragment.setWithDrawl(false);
                    loanReceiptFragment.setParentFrag(parentFrag);
                    loanReceiptFragment.setTransactionID(paymentSuccessful.getResult().getTransactionID());
                    home().onBackPressed();
                    parentFrag.switchNextFarg(loanReceiptFragment);

                }else {
                Helper.showAlert(getActivity(),paymentSuccessful.getMessage());
                }
            }catch (Exception e){
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }


    //    call API to request the repayment
    private class GetPaymentRequestTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On the request success status, the parsed response is kept in repayment and the
         * completion call starts. Any other status shows the server's message.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                repayment=gson.fromJson(response.oricontent,Repayment.class);
                if(repayment.getStatus_code()==StatusCode.POST_REPAYMENT_REQUEST_SUCCESS){
                    callAPi(API_PAYMENT_COMPLETED);
                }else {
                    Helper.showAlert(getActivity(),repayment.getMessage());
                }
            }catch (Exception e){
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    //    call API to get the withdrawal channels
    private class GetWithDrawalChannel extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On the success status, builds a new adapter holding the name of each EWA channel and
         * sets paymentModeBean to the last one. Other channels are left out, so with no EWA
         * channel the spinner is empty. Any other status changes nothing and shows no message.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                Gson gson=new Gson();
                withDrawalChannel= gson.fromJson(response.oricontent, WithDrawalChannel.class);
                if(withDrawalChannel.getStatus_code()==StatusCode.GET_HOLD_ACCOUNT_WITHDRAWAL_CHANNEL_SUCCESS){
                    mPaymentModeAdapter = new ArrayAdapter<>(getActivity(),
                            SIMPLESPINNER_ITEM_LAYOUT);
                    mPaymentModeAdapter.clear();
                    for(ServerFeeList.ResultBean.PaymentModeBean paymentMode : withDrawalChannel.getResult().getPayment_mode()){
                        if("EWA".equalsIgnoreCase(paymentMode.getPayment_code())){
                            modelTwo spinnerMode = new modelTwo();
                            String modeName = Helper.getPaymentModeNamebyCode(paymentMode.getPayment_code(),paymentModeList);
                            spinnerMode.setLeft(modeName);
                            mPaymentModeAdapter.add(modeName);
                            paymentModeBean=paymentMode;
                        }
                    }
                    mPaymentModeAdapter.setDropDownViewResource(SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    // Selecting position 0 on the new adapter chooses the e-wallet entry. The
                    // spinner's selection listener then sets the balance, currency and rate.
                    spPaymentMode.setSelection(0, true);

                }
            }catch (Exception e){
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }
    //    call API to get server Fees
    private class GetServerFeeList extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Same steps as the withdrawal channel load, but it reads the modes from the repayment
         * section of the fee list. The failure alert is shown only while the fragment is attached.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                Gson gson=new Gson();
                serverFeeList= gson.fromJson(response.oricontent, ServerFeeList.class);
                if(serverFeeList.getStatus_code()==StatusCode.GET_SERVER_FEE_LIST){
                    mPaymentModeAdapter = new ArrayAdapter<>(getActivity(),
                            SIMPLESPINNER_ITEM_LAYOUT);
                    mPaymentModeAdapter.clear();
                    for(ServerFeeList.ResultBean.PaymentModeBean paymentMode : serverFeeList.getResult().getRepayment().getPayment_mode()){
                        if("EWA".equalsIgnoreCase(paymentMode.getPayment_code())){
                            modelTwo spinnerMode = new modelTwo();
                            String modeName = Helper.getPaymentModeNamebyCode(paymentMode.getPayment_code(),paymentModeList);
                            spinnerMode.setLeft(modeName);
                            mPaymentModeAdapter.add(modeName);
                            paymentModeBean=paymentMode;
                        }
                    }
                    mPaymentModeAdapter.setDropDownViewResource(SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    spPaymentMode.setSelection(0, true);

                }
            }catch (Exception e){
                if(isAdded()) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                }
            }
        }
    }
    //    Call api for cash out completed
    private class GetCashOutComplete extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On the completion success status, the host steps back from this screen and parentFrag
         * opens a withdrawal receipt for the returned transaction id. Any other status shows the
         * server's message.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                Gson gson=new Gson();
                cashOutPayment=gson.fromJson(response.oricontent, CashOutPayment.class);
                if(cashOutPayment.getStatus_code()==StatusCode.GET_CASHOUT_COMPLETED_SUCCESS){
                    LoanReceiptFragment loanReceiptFragment = new LoanReceiptFragment();
                    loanReceiptFragment.setWithDrawl(true);
                    loanReceiptFragment.setParentFrag(parentFrag);
                    loanReceiptFragment.setTransactionID(cashOutPayment.getResult().getTransaction_info().getTransactionID());
                    home().onBackPressed();
                    parentFrag.switchNextFarg(loanReceiptFragment);
                }else {
                    Helper.showAlert(getActivity(),cashOutPayment.getMessage());
                }
            }catch (Exception e){
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }


    //    Call API for cash out requestion
    private class GetCashOutRequestion extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On the request success status, keeps the returned token and starts the completion call.
         * Any other status shows the server's message.
         */
        @Override
        protected void onPostExecute(pasca.common.lib.objects.Response response) {
            ld.hide();
            try {
                Gson gson=new Gson();
                cashOutPayment=gson.fromJson(response.oricontent, CashOutPayment.class);
                if(cashOutPayment.getStatus_code()==StatusCode.POST_CASHOUT_REQUEST_SUCCESS){
                    requestToken=cashOutPayment.getResult().getToken();
                    callAPi(API_CASHOUT_COMPLETE);
                }else {
                    Helper.showAlert(getActivity(),cashOutPayment.getMessage());
                }
            }catch (Exception e){
                Helper.showAlert(getActivity(),getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }
    /**
     * Converts the loan-currency amount with the returned rate. For example, inputAmount 100 and
     * display_rate 4000 give a total of 400000 and the row "1 <loan currency> : 4000 <wallet
     * currency>".
     */
    private class GetExchangRate extends HTTPRetroFitTask{

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson=new Gson();
                exchageRate=gson.fromJson(response.oricontent,ExchangeRate.class);
                // Any other status code leaves the totals, the rate row and displayRate as they
                // were, and shows the server's message.
                if(exchageRate.getStatus_code()==StatusCode.PSOT_EXCHANGERATE_SUCCESS){
                    resultBean=exchageRate.getResult();
                    try {
                        // A first total comes from the raw rate. Failures are logged without
                        // stopping the steps below.
                        totalAmount= inputAmount*Double.valueOf(resultBean.getDisplay_rate());
                        tvInputAmpount=inputAmount;
                        tvTotal.setText(currency+" " +
                                Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData,((totalAmount))));
                    }catch (Exception e){
                        Helper.logException(getActivity(),e);
                    }
                    tvExchangeRate.setText( "1 "+fromCurrencyCode+" : "+Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate())+" "+currency);
                    // Recomputes the total from the rate's text form, so the total matches the
                    // rate that is shown and later sent. It overwrites the value computed above.
                    totalAmount=tvInputAmpount*Double.valueOf(Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate()));
                    tvTotal.setText(currency+" " +
                            Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData,(totalAmount)));
                    // Set last, so the slider's guard passes only after the whole success branch
                    // has run without throwing.
                    displayRate=Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate());
                }else {
                    Helper.showAlert(getActivity(), exchageRate.getMessage());
                }
            } catch (Exception e){
                Helper.logException(getActivity(),e);
                if(isAdded()) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                }
            }
        }
    }



}
