/*
 * Runs the payment screen for investing in one loan. It shows the loan's funding progress and lets
 * the user pick an amount from a generated list. It then chains server calls that price the
 * investment and carry out the payment. After a background load of the saved currency list, active
 * e-wallet and payment modes, each response handler starts the next request: min/max amounts,
 * monthly return, exchange rate, fees and modes for the loan currency, then fees and modes for the
 * wallet currency, and that last step fills the screen. Sliding the pay slider asks for a
 * transaction login, checks whether KYC is needed, then requests and completes the payment.
 * Results live in shared fields that later steps read, so the order of calls matters.
 */
package com.obnomex.givb.loan.invest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.KYCVerificationFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.adapter.InvestAmountAdapterFilter;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.investor.check_investor.CheckInvestor;
import com.obnomex.givb.loan.model.investor.complete_payment.CompleteInvestPayment;
import com.obnomex.givb.loan.model.investor.corporate_fee.CorporateFee;
import com.obnomex.givb.loan.model.investor.corporate_fee.PaymentMode;
import com.obnomex.givb.loan.model.investor.minmax.MinMaxInvestor;
import com.obnomex.givb.loan.model.investor.request_payment.RequestInvestPayment;
import com.obnomex.givb.loan.model.investor.return_amount.ReturnAmount;
import com.obnomex.givb.loan.model.loan.payment.ExchangeRate;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.myloan.LoanReceiptFragment;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.topup.TopUpModeFragment;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.util.ArrayList;

import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * All flow state sits in fields of this fragment. The inner HTTPRetroFitTask subclasses read and
 * write those fields when they finish, so each handler relies on values that the step before it in
 * the chain has already stored.
 */
public class InvestPaymentFragment extends SuperRootFragment {


    private View v;
    private LoadingCompound ld;
    /**
     * Passed on to the KYC and receipt screens. Apart from its setter, this class uses it only
     * there.
     */
    private InvestMainFragment investMainFragment;
    /**
     * The loan listing entry being invested in. It must be set through setInvestorObject before
     * the view is created, because the init task's onPostExecute and every request in the chain
     * dereference it.
     */
    private com.obnomex.givb.loan.model.investor.listing.Result investorObject;
    /**
     * Host used for every forward navigation: top-up, return schedule, KYC and receipt. It must be
     * set before the user can trigger any of them.
     */
    public HomeTabFragment parentFrag;
    private CountryCurrency countryCurrencyData;
    /**
     * Kept so onDestroy can cancel the preference load if the fragment goes away while it runs.
     */
    private Helper.GenericAsyncTask initTask;
    /**
     * Amount choices as plain number strings. It is rebuilt off the main thread after each min/max
     * response and handed to a new adapter in setData.
     */
    private ArrayList<String> incrementalAmountList;
    /**
     * Null when the rate call failed or has not run. The code treats null as no conversion
     * available: it hides the exchange sections, blocks cross-currency payment in requestPayment,
     * and keeps checkBalance from showing the top-up button.
     */
    private ExchangeRate exchangeRateData;
    private NewUserLogin userlogin;
    private InvestAmountAdapterFilter incrAmountListAdapter;
    private MinMaxInvestor minMaxInvestor;
    private ReturnAmount returnAmount;
    private PaymentModeList paymentModeList;
    private CorporateFee corporateFee;
    private RequestInvestPayment requestInvestPayment;
    private CompleteInvestPayment completeInvestPayment;
    /**
     * Spinner choice. It is taken only from payment modes whose direction contains IN, and
     * checkBalance and the request-payment call read it.
     */
    private PaymentMode selectedPaymentMode;
    private CheckInvestor checkInvestor;

    /**
     * GetPaymentModeToTask first sets this to the principal in the loan currency.
     * GetPaymentModeFromTask then overwrites it with principal divided by displayRate, in the
     * wallet currency. The balance check and the payment request read that second value, which
     * excludes the admin fee.
     */
    private double totalAmount;

    /**
     * fromCountryCurrency is the active wallet's currency, found in the init task.
     * toCountryCurrency is the loan's currency, taken from the min/max response. Either stays null
     * if no entry in the saved list has a matching code.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrency, toCountryCurrency;

    /**
     * Sent as a header on both the request-payment and complete-payment calls. requestPayment sets
     * it just before starting the request.
     */
    private String tokenTransactionLogin;
    /**
     * Login from the slider's transaction prompt. It is held across the KYC check and then handed
     * to requestPayment.
     */
    private String transactionLogin;

    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;


    /**
     * Request codes accepted by callAPI. The normal order is min/max, return, exchange rate,
     * mode-to, mode-from, then check investor, request payment and complete payment.
     */
    private final int API_MINMAX_AMOUNT_INVEST = 101;
    private final int API_RETURN_INVEST_AMOUNT = 102;
    private final int API_POST_EXCHANGERATE = 103;
    private final int API_POST_REQUEST_PAYMENT = 104;
    private final int API_POST_COMPLETE_PAYMENT = 105;
    private final int API_GET_PAYMENT_MODE_TO = 106;
    private final int API_GET_PAYMENT_MODE_FROM = 107;
    private final int API_CHECK_USER_INVESTOR = 108;

    private ClearableAutoCompleteTextViewAsDropDown edInvestAmount;
    private TextView tvFunded;
    private TextView tvToGo;
    private TextView tvReturnAmount;
    private TextView tvPerMonth;
    private TextView tvAdminFee;
    private TextView tvSubTotal;
    private TextView tvTotalPayAmount;
    private TextView tvTotalPayable;
    private TextView tvExchangeRate;
    private TextView tvSLide;
    private TextView tvloaName;
    private TextView tv_logo_name;
    private TextView tvBalance;
    private TextView tvSelect;
    private TextView tvExchangeRateSection;

    private ImageView ivPoint;
    private ImageView image_logo;

    private LinearLayout LLViewReturnSchedule;
    private LinearLayout LLExchangeRate;
    private LinearLayout LLPayModeDropdown;
    private LinearLayout LLExchangeRateSection;
    private LinearLayout LLTotalPayableSection;
    private LinearLayout LLDummyFocusView;

    private RelativeLayout RLRoot;
    private RelativeLayout RLSlide;

    private Spinner spPaymentMode;
    /**
     * Chosen amount as a raw number in the loan currency, while the text box shows a formatted
     * copy. Zero shows as an empty field when the box gains focus.
     */
    private double nonFormatInvestAmount = 0;
    private Button btnTopUp;

    private SlidingPaneLayout splSlide;

    /**
     * Units of loan currency per one unit of wallet currency, matching the label "1 FROM : rate
     * TO". It stays 1 until a rate call succeeds and keeps its last value if a later call fails.
     */
    private double displayRate = 1;

    /**
     * Amount picker popup shown on tap in place of the keyboard. It is built in setData, so a
     * touch before setData has run finds it null.
     */
    private AutoCompletePopupWindow acpw;

    /**
     * Read by every onPreExecute, though both branches call showLoadingV2. It is cleared after the
     * first GetPaymentModeFromTask response, whether that response succeeded or not.
     */
    private boolean loadWithWhiteBackground = true;
    /**
     * Set when leaving for the schedule or receipt screen. While it is true, the min/max response
     * keeps nonFormatInvestAmount instead of resetting it to the minimum.
     */
    private boolean justBackFromOtherscreen = false;
    /**
     * When true, a completed payment pops one extra screen before the receipt is pushed.
     */
    private boolean frmAboutInvest = false;

    public void setFrmAboutInvest(boolean frmAboutInvest) {
        this.frmAboutInvest = frmAboutInvest;
    }

    public void setInvestorObject(com.obnomex.givb.loan.model.investor.listing.Result result) {
        this.investorObject = result;
    }

    public void setParentFrag(HomeTabFragment frag) {
        this.parentFrag = frag;
    }

    public void setInvestMainFragment(InvestMainFragment frag) {
        this.investMainFragment = frag;
    }


    /**
     * Binds the views and wires the back and top-up buttons. It must run after onCreateView has
     * stored v, and before setListener, which uses splSlide, tvSLide and the layouts found here.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        tvloaName = (TextView) v.findViewById(R.id.tvloaName);
        tv_logo_name = (TextView) v.findViewById(R.id.tv_logo_name);
        tvFunded = (TextView) v.findViewById(R.id.tvFunded);
        tvToGo = (TextView) v.findViewById(R.id.tvToGo);
        tvReturnAmount = (TextView) v.findViewById(R.id.tvReturnAmount);
        tvPerMonth = (TextView) v.findViewById(R.id.tvPerMonth);
        tvSubTotal = (TextView) v.findViewById(R.id.tvSubTotal);
        tvAdminFee = (TextView) v.findViewById(R.id.tvAdminFee);
        tvTotalPayAmount = (TextView) v.findViewById(R.id.tvTotalPayAmount);
        tvExchangeRate = (TextView) v.findViewById(R.id.tvExchangeRate);
        tvTotalPayable = (TextView) v.findViewById(R.id.tvTotalPayable);
        tvSLide = (TextView) v.findViewById(R.id.tvSLide);
        tvBalance = (TextView) v.findViewById(R.id.tvBalance);
        tvSelect = (TextView) v.findViewById(R.id.tvSelect);
        tvExchangeRateSection = (TextView) v.findViewById(R.id.tvExchangeRateSection);

        LLExchangeRateSection = (LinearLayout) v.findViewById(R.id.LLExchangeRateSection);
        LLTotalPayableSection = (LinearLayout) v.findViewById(R.id.LLTotalPayableSection);

        RLSlide = (RelativeLayout) v.findViewById(R.id.RLSlide);

        btnTopUp = (Button) v.findViewById(R.id.btnTopUp);
        // Opens the top-up screen in HOME mode through parentFrag. checkBalance shows this button
        // only when the wallet balance is short.
        btnTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopUpModeFragment topUpModeFragment = new TopUpModeFragment();
                topUpModeFragment.setWhich(TopUpModeFragment.HOME);
                parentFrag.switchNextFarg(topUpModeFragment);
            }
        });

        RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);

        // Focus sink: moving focus here makes edInvestAmount lose focus, which triggers its focus
        // listener to reformat the amount.
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);

        // A touch on the root background closes the soft keyboard and uses LLDummyFocusView as the
        // place to park focus.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), RLRoot, LLDummyFocusView);

        image_logo = (ImageView) v.findViewById(R.id.image_logo);
        ivPoint = (ImageView) v.findViewById(R.id.ivPoint);

        edInvestAmount = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.edInvestAmount);
        edInvestAmount.setCompoundDrawablePadding(17);

        LLViewReturnSchedule = (LinearLayout) v.findViewById(R.id.LLViewReturnSchedule);
        LLExchangeRate = (LinearLayout) v.findViewById(R.id.LLExchangeRate);
        LLPayModeDropdown = (LinearLayout) v.findViewById(R.id.LLPayModeDropdown);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        splSlide = (CrossFadeSlidingPaneLayout) v.findViewById(R.id.splSlide);
        spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in v because initUI and Helper.setUpSlider look views up through it.
        v = inflater.inflate(R.layout.loan_invest_payment_fragment, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the preference load started in onViewCreated. The task is null only if
        // onViewCreated never ran.
        if (initTask != null) {
            initTask.cancel(true);

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must come before setListener, since the listeners attach to views that initUI
        // binds.
        initUI();
        setListener();

        // Reads stored preferences off the main thread, then starts the request chain on the main
        // thread.
        initTask = new Helper.GenericAsyncTask();
        initTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                activeEWallet = Helper.getActiveEWallet(getActivity());

                // Picks the first saved currency whose code matches the wallet's code, ignoring
                // case. With no match, fromCountryCurrency stays null and later steps that format
                // or post it fail inside their own try blocks.
                for (com.obnomex.givb.loan.model.countrycurrency.Result r : countryCurrencyData.getResult()) {
                    if (activeEWallet.getCountryCurrencyCode().equalsIgnoreCase(r.getCode())) {
                        fromCountryCurrency = r;
                        break;
                    }
                }

                userlogin = Preference.getInstance(getActivity()).getUserLogin();
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();

            }

            @Override
            public void onPostExecute() {
                investorObject.setShowPopupOneTime(true);

                ld.hide();
                // Starts the chain. The min/max response triggers every later pricing call in
                // turn.
                callAPI(API_MINMAX_AMOUNT_INVEST);
            }
        });
        initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Checks before charging. When the wallet currency differs from the loan currency, payment
     * goes ahead only if exchangeRateData exists; otherwise an alert names the loan currency.
     * Same-currency payments go straight on. In every case the slider pane is closed afterwards.
     */
    public void requestPayment(String transLogin) {
        if (!activeEWallet.getCountryCurrencyCode().equalsIgnoreCase(toCountryCurrency.getCode())) {
            boolean showAlert = false;

            if (exchangeRateData == null) {
                showAlert = true;
            }

            if (showAlert) {
                Helper.showAlert(getActivity(), "This loan only accepts payment in " + toCountryCurrency.getCurrencyCode() + ". You may update your active wallet to " + toCountryCurrency.getCurrencyCode() + " if you wish to proceed.");
            }else{
                this.tokenTransactionLogin = transLogin;
                callAPI(API_POST_REQUEST_PAYMENT);
            }
        } else {
            this.tokenTransactionLogin = transLogin;
            callAPI(API_POST_REQUEST_PAYMENT);
        }

        splSlide.closePane();
    }

    private void setListener() {
        // Opening the slider fully is the pay gesture; closing and dragging do nothing.
        Helper.setUpSlider(getActivity(), v, splSlide, tvSLide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                // Snaps the slider back at once, so the transaction prompt alone decides whether
                // the payment continues.
                splSlide.closePane();
                forceShowTransaction(new TransactionLoginListener() {
                    @Override
                    public void onSuccess(String transLogin) {
                        transactionLogin = transLogin;
                        // A fresh login and a still-valid one (below) both store the login and go
                        // on to the KYC check.
                        callAPI(API_CHECK_USER_INVESTOR);
                    }


                    @Override
                    public void onFail() {
                        // A failed login only resets the slider; no request is sent.
                        splSlide.closePane();
                    }

                    @Override
                    public void onTransactionTokenStillValid(String transLogin) {
                        transactionLogin = transLogin;
                        callAPI(API_CHECK_USER_INVESTOR);
                    }

                    @Override
                    public void onStartProcess() {

                    }
                });
            }

            @Override
            public void onPanelClosed(View panel) {

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
        });

        // Tapping anywhere on the row opens the spinner's own dropdown.
        LLPayModeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spPaymentMode != null) {
                    spPaymentMode.performClick();
                }
            }
        });


        LLViewReturnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining room in the loan: for example, loan amount 10000 with 7500 raised
                // gives 2500. A null fundraised amount counts as 0.
                double maxInvestmentAmount = Double.parseDouble(investorObject.getLoan().getLoanAmount()) - (investorObject.getLoan().getFundraisedAmount() == null ? 0.0 : Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString()));

                FundrasingReturnsScheduleFragment fragment = new FundrasingReturnsScheduleFragment();
                fragment.setType(FundrasingReturnsScheduleFragment.TYPE_PAYMENT);
                fragment.setLoanID(investorObject.getLoan().getId());
                fragment.setLoanOrganizerID(investorObject.getLoanOrganizer().getId());

                try {
                    // Sends the raw amount in the loan currency, not the formatted text in the
                    // box.
                    fragment.setLoanAmount(nonFormatInvestAmount);
                } catch (Exception e) {

                }
                fragment.setMaxAmount(maxInvestmentAmount);
                parentFrag.switchNextFarg(fragment);

                // Makes the next min/max response keep the chosen amount instead of resetting it
                // to the minimum.
                justBackFromOtherscreen = true;
            }
        });
    }

    /**
     * Fills the spinner from corporateFee, which at this point holds the wallet-country fees
     * stored by GetPaymentModeFromTask. It then preselects the first mode and refreshes the
     * balance views.
     */
    private void populatePaymentMode() {

        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
            adapter.clear();
            final ArrayList<PaymentMode> inModes = new ArrayList<>();
            for (com.obnomex.givb.loan.model.investor.corporate_fee.PaymentMode fee : corporateFee.getResult().getInvestment().getPaymentMode()) {
                // Keeps every mode whose direction string contains IN. Names come from
                // paymentModeList, looked up by payment code.
                if (fee.getDirection().contains("IN")) {
                    adapter.add(Helper.getPaymentModeNamebyCode(fee.getPaymentCode(), paymentModeList));
                    inModes.add(fee);
                }
            }

            // Preselects the first incoming mode. If there is none, get(0) throws, the catch logs
            // it, and the spinner keeps its earlier adapter and selection.
            selectedPaymentMode = inModes.get(0);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPaymentMode.setAdapter(adapter);
            spPaymentMode.setSelection(0, true);

            spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The same position indexes both the adapter and inModes, because one loop
                    // filled both lists in the same order.
                    selectedPaymentMode = inModes.get(position);
                    checkBalance();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Brings the balance, top-up and slider views in line with the preselected mode
            // without waiting for a spinner callback.
            checkBalance();
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }

    /**
     * Fills the loan header, funding bar, return and exchange-rate texts, and wires the amount
     * field. It is called from GetPaymentModeFromTask once returnAmount, displayRate and both
     * currencies are set. Each block has its own try, so one missing value only leaves its own
     * views unfilled.
     */
    private void setData() {

        try {
            tvloaName.setText(Helper.capitalizeFirstLetterTheRestLowercase(investorObject.getLoan().getLoanAlias()));
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        try {
            tv_logo_name.setText(Helper.capitalizeEveryWord(investorObject.getLoanOrganizer().getAlias()));
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }


        try {
            BaseUIHelper.loadImage(getActivity(), investorObject.getLoanOrganizer().getCorporateInfo().getProfileImageUrl().getUrl().getS(), image_logo);

        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        try {
            double totalFunded = 0.0, total_loan = 0.0, total_togo = 0.0;

            // A null fundraised amount counts as 0, and an empty loan amount leaves total_loan at
            // 0.0.
            if (investorObject.getLoan().getFundraisedAmount() != null) {
                totalFunded = Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString());
            }
            if (!Helper.isEmpty(investorObject.getLoan().getLoanAmount())) {
                total_loan = Double.parseDouble(investorObject.getLoan().getLoanAmount());
            }
            total_togo = total_loan - totalFunded;
            // Drops the fraction of the funded amount before the percentage is taken: 7500.6
            // becomes 7500.
            int b = (int) totalFunded;

            // With b an int and total_loan a double this is floating division: 7500 / 10000 * 100
            // = 75.
            double loanPercentage = (b / total_loan * 100);

            //loan point picker position
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();

            // Caps the minimum-fundraise percent at 98. The capped value is written back into
            // investorObject, so the bubble text below also shows 98.
            if (Double.parseDouble(investorObject.getMinimumFundraisePercent()) > 98) {
                investorObject.setMinimumFundraisePercent(String.valueOf(98));
            }

            // Marker position in pixels across the bar, which is the screen width less 20dp. For
            // example, if that width comes to 1020px and the percent is 50, d is 510.
            double d = Double.parseDouble(investorObject.getMinimumFundraisePercent()) * (Double) ((double) (Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 20))) / 100;

            // Moves the marker left by 12dp. With 12dp equal to 36px, the example above gives a
            // margin of 474.
            params.leftMargin = (int) d - Helper.dpToPx(getActivity(), 12);
            ivPoint.setLayoutParams(params);

            //funded progress bar width
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tvSelect.getLayoutParams();

            double availableWidth = (double) (Helper.getDeviceWidth(getActivity()) - Helper.dpToPx(getActivity(), 20));
            // Funded bar width on the same scale: 75 percent of 1020px is 765px.
            double fundedWidth = availableWidth * loanPercentage / 100;

            rl.width = (int) fundedWidth;

            tvSelect.setLayoutParams(rl);

            ivPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        com.obnomex.givb.loan.model.investor.listing.Result r = investorObject;
                        Helper.showBubblePopUp(getActivity(), v, "Fundraising will be successful at " + (int) Double.parseDouble(r.getMinimumFundraisePercent()) + "%");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Uses the green-blue background once the funded share has reached the
            // minimum-fundraise percent, and plain blue before that.
            if (Double.parseDouble(investorObject.getMinimumFundraisePercent()) <= loanPercentage) {
                tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.loan_shap_round_grey_green_blue);
            } else {
                tvSelect.setBackgroundResource(pasca.common.lib.R.drawable.shap_round_blue);
            }
            tvSelect.setSelected(true);
            tvSelect.setEnabled(true);


            try {
                tvFunded.setText(getActivity().getResources().getString(pasca.common.lib.R.string.funded_of, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),
                        totalFunded), Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),
                        total_loan)));
                tvToGo.setText(getActivity().getResources().getString(pasca.common.lib.R.string._to_go, Helper.formattedAmountWithCurrencyCode(investorObject.getThisCountryCurrency(),
                        total_togo)));

            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }


            // A fresh adapter is built each time setData runs, so it always wraps the list from
            // the latest min/max response.
            incrAmountListAdapter = new InvestAmountAdapterFilter(getActivity(), incrementalAmountList);

            incrAmountListAdapter.setThisCountryCurrency(investorObject.getThisCountryCurrency());
            incrAmountListAdapter.setFilterable(true);
            edInvestAmount.setAdapter(incrAmountListAdapter);
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        try {
            // Monthly interest and investor rate from the latest return calculation, shown in the
            // loan currency.
            tvReturnAmount.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, returnAmount.getResult().getInterestRepayment()));
            tvPerMonth.setText(getString(pasca.common.lib.R.string._per_month, Helper.roundFormat(returnAmount.getResult().getInvestorInterest(), 2)+ "%"));
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        try {
            // Shows the rate as one wallet unit against displayRate loan units; for example, 1
            // FROM : 4000 TO.
            tvExchangeRate.setText("1 " + fromCountryCurrency.getCurrencyCode() + " : " + Helper.doubleToStringWithoutExp(displayRate) + " " + toCountryCurrency.getCurrencyCode().toUpperCase());
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }


        // The field shows a formatted amount when it has no focus and a plain number while it is
        // focused.
        edInvestAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Reformats from nonFormatInvestAmount, not from the text in the box.
                    edInvestAmount.setText(Helper.formattedAmountWithoutCurrencyCode(toCountryCurrency, nonFormatInvestAmount));
                } else {
                    if (nonFormatInvestAmount == 0) {
                        edInvestAmount.setText("");
                    } else {
                        // Shows decimals only when the amount has them, so 250.0 appears as 250
                        // and 250.5 as 250.5.
                        if (Helper.getDecimalLength(nonFormatInvestAmount) > 0) {
                            edInvestAmount.setText(Helper.doubleToStringWithoutExp(nonFormatInvestAmount));
                        } else {
                            edInvestAmount.setText(Helper.doubleToStringWithoutExp((int) nonFormatInvestAmount));
                        }
                    }

                }
            }
        });

        acpw = new AutoCompletePopupWindow(getActivity(), "Select Amount",
                edInvestAmount.getText().toString(),
                11008, edInvestAmount, incrAmountListAdapter,
                incrAmountListAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the picked list entry as the new amount.
                nonFormatInvestAmount = Double.parseDouble(incrAmountListAdapter.getItem(position));
                edInvestAmount.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, nonFormatInvestAmount));
                // Restarts the chain at the return step: return, rate, mode-to and mode-from all
                // run again, and mode-from calls setData again.
                callAPI(API_RETURN_INVEST_AMOUNT);
                Helper.hideSoftKeyboard(getActivity());
                Helper.hideSoftKeyboardEditText(getActivity(), edInvestAmount);
                LLDummyFocusView.requestFocus();
            }
        });


        // Returning true consumes every touch, so the field's normal touch handling is skipped. On
        // ACTION_UP the popup opens and checkOriginalOntouch still receives that event.
        edInvestAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    acpw.show();
                    edInvestAmount.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });

        edInvestAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The Done key reruns the pricing chain with the current
                    // nonFormatInvestAmount. The typed text is not parsed here.
                    callAPI(API_RETURN_INVEST_AMOUNT);
                    Helper.hideSoftKeyboard(getActivity());
                    Helper.hideSoftKeyboardEditText(getActivity(), edInvestAmount);
                    LLDummyFocusView.requestFocus();
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Shows the wallet balance and chooses between the top-up button and the pay slider for the
     * selected mode. It compares totalAmount, which excludes the admin fee, with the wallet
     * balance.
     */
    private void checkBalance() {
        try {

            // For wallet payments only; the check relies on the mode code EWA.
            if (selectedPaymentMode.getPaymentCode().equals("EWA")) {
                if (activeEWallet != null) {
                    tvBalance.setVisibility(View.VISIBLE);
                    tvBalance.setText(getString(pasca.common.lib.R.string.bal) + " " + Helper.amountFormatOriginal(fromCountryCurrency, activeEWallet.getBalance(), 2) + " " + fromCountryCurrency.getCurrencyCode());
                }

                // For example, balance 100 and totalAmount 120 shows top-up and hides the slider,
                // but only when a rate is known. Without a rate, both views keep their previous
                // visibility.
                if (totalAmount > activeEWallet.getBalance()) {
                    if (exchangeRateData != null) {
                        btnTopUp.setVisibility(View.VISIBLE);
                        RLSlide.setVisibility(View.GONE);
                    }
                } else if (totalAmount <= activeEWallet.getBalance()) {
                    btnTopUp.setVisibility(View.GONE);
                    RLSlide.setVisibility(View.VISIBLE);
                }
            } else {
                tvBalance.setVisibility(View.GONE);
                btnTopUp.setVisibility(View.GONE);
                RLSlide.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
    }


    /**
     * Builds and starts one request for the given code. Each branch reads fields that the earlier
     * steps must already have set, such as investorObject, the two currencies,
     * nonFormatInvestAmount or the request-payment response.
     */
    public void callAPI(int pos) {
        if (pos == API_MINMAX_AMOUNT_INVEST) {

            PostMinMaxAmountTask minmax = new PostMinMaxAmountTask();

            minmax.setAct(getActivity());
            minmax.setMethod("get");
            minmax.setUrl(Api.getInstance(getActivity()).postMinMaxInvest(), home());
            minmax.setGetParams("loan_organizer_id", investorObject.getLoanOrganizer().getId());
            minmax.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            minmax.execute();

        } else if (pos == API_RETURN_INVEST_AMOUNT) {
            PostReturnInvestAmountTask returnAmountTask = new PostReturnInvestAmountTask();

            returnAmountTask.setAct(getActivity());
            returnAmountTask.setMethod("post");
            returnAmountTask.setUrl(Api.getInstance(getActivity()).postInvestCalculateReturnMonthly(), home());
            returnAmountTask.setPostParams("loan_id", investorObject.getLoan().getId());
            // The return calculation uses the raw loan-currency amount.
            returnAmountTask.setPostParams("amount", nonFormatInvestAmount);
            returnAmountTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            returnAmountTask.execute();

        } else if (pos == API_POST_EXCHANGERATE) {
            GetExchangRate getExchangRate = new GetExchangRate();

            getExchangRate.setAct(getActivity());
            getExchangRate.setUrl(Api.getInstance(getActivity()).getExchangeRate(), null);
            getExchangRate.setMethod("post");

            getExchangRate.setPostParams("to_country_currency_code", toCountryCurrency.getCode());
            getExchangRate.setPostParams("from_country_currency_code", fromCountryCurrency.getCode());
            getExchangRate.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            getExchangRate.execute();
        } else if (pos == API_POST_REQUEST_PAYMENT) {
            PostRequestPaymentTask requestPayment = new PostRequestPaymentTask();
            requestPayment.setAct(getActivity());
            requestPayment.setMethod("post");
            requestPayment.setUrl(Api.getInstance(getActivity()).postInvestRequestPayment(), home());
            requestPayment.setPostParams("loan_id", investorObject.getLoan().getId());

            // The amount is totalAmount in the wallet currency, passed through
            // amountNoFormatJustDenomFloor with 2 and true.
            requestPayment.setPostParams("amount", Helper.amountNoFormatJustDenomFloor(fromCountryCurrency, totalAmount, 2, true).doubleValue());
            requestPayment.setPostParams("country_currency_code", fromCountryCurrency.getCode());
            requestPayment.setPostParams("payment_code", selectedPaymentMode.getPaymentCode());

            //exchange rate
            requestPayment.setPostParams("display_rate", displayRate);
            // Converts back to the loan currency: for example, 100 wallet units at displayRate 4
            // gives 400.
            requestPayment.setPostParams("to_amount", Helper.doubleToStringWithoutExp(Helper.amountNoFormatJustDenomFloor(toCountryCurrency, totalAmount * displayRate, 2, true).doubleValue()));


            // Request and complete payment are the only calls that carry the transaction-login
            // header.
            requestPayment.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            requestPayment.execute();
        } else if (pos == API_POST_COMPLETE_PAYMENT) {
            PostCompletePaymentTask payment = new PostCompletePaymentTask();

            payment.setAct(getActivity());
            payment.setMethod("post");
            payment.setUrl(Api.getInstance(getActivity()).postInvestCompletePayment(), home());
            // Uses the transaction ID from the request-payment response, so this call must follow
            // PostRequestPaymentTask.
            payment.setPostParams("transactionID", requestInvestPayment.getResult().getTransactionInfo().getTransactionID());
            payment.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));

            payment.execute();
        } else if (pos == API_GET_PAYMENT_MODE_TO) {
            GetPaymentModeToTask getPaymentTask = new GetPaymentModeToTask();
            getPaymentTask.setAct(getActivity());
            getPaymentTask.setUrl(getApi().getInvestCorporateFeeBasedCountry(), home());
            getPaymentTask.setMethod("get");
            getPaymentTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Fees and modes are looked up for the loan's country here, and for the wallet's
            // country in the branch below.
            getPaymentTask.setGetParams("country_code", toCountryCurrency.getCountryCode());
            getPaymentTask.execute();
        } else if (pos == API_GET_PAYMENT_MODE_FROM) {
            GetPaymentModeFromTask getPaymentTask = new GetPaymentModeFromTask();
            getPaymentTask.setAct(getActivity());
            getPaymentTask.setUrl(getApi().getInvestCorporateFeeBasedCountry(), home());
            getPaymentTask.setMethod("get");
            getPaymentTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getPaymentTask.setGetParams("country_code", fromCountryCurrency.getCountryCode());
            getPaymentTask.execute();
        } else if (pos == API_CHECK_USER_INVESTOR) {

            CheckWetherUserInvestorTask checkInvestorTask = new CheckWetherUserInvestorTask();

            checkInvestorTask.setUrl(getApi().getUserInvestorKycStatus(), home());
            checkInvestorTask.setAct(getActivity());
            checkInvestorTask.setMethod("post");
            // Sends the loan currency and the raw loan-currency amount for the KYC check.
            checkInvestorTask.setPostParams("country_currency_code", toCountryCurrency.getCode());
            checkInvestorTask.setPostParams("investment", nonFormatInvestAmount);
            checkInvestorTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            checkInvestorTask.execute();
        }
    }

    /**
     * Fetches fees for the loan's country, shows the subtotal, admin fee and total in the loan
     * currency, and then starts the wallet-country lookup.
     */
    private class GetPaymentModeToTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            if (loadWithWhiteBackground) {
                ld.showLoadingV2();
            } else {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response ori) {
            String errormsg = null;

            try {

                // The error message is read before the OAuth check so the catch block can still
                // show it.
                errormsg = Helper.getErrorMessage(getActivity(), ori);

                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                corporateFee = gson.fromJson(ori.oricontent, CorporateFee.class);

                // "9100" is the only status this task treats as success.
                if (corporateFee.getStatusCode().equalsIgnoreCase("9100")) {
                    try {
                        // Starts from the principal returned by the last return calculation.
                        totalAmount = Double.valueOf(returnAmount.getResult().getPrincipalRepayment());

                        double subTotal = totalAmount;
                        double adminFee = 0.0;

                        try {
                            adminFee = Double.parseDouble(corporateFee.getResult().getInvestment().getTotalServiceFee().toString());
                            // For example, principal 400 plus a fee of 5 gives 405. If the fee is
                            // missing or unparsable, the fee stays 0 and the subtotal equals the
                            // principal.
                            subTotal = subTotal + Double.parseDouble(corporateFee.getResult().getInvestment().getTotalServiceFee().toString());
                        } catch (Exception e) {
                        }


                        tvSubTotal.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, Helper.doubleToStringWithoutExp(totalAmount)));
                        tvAdminFee.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, Helper.doubleToStringWithoutExp(adminFee)));
                        tvTotalPayAmount.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, Helper.doubleToStringWithoutExp(subTotal)));


                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }


                    ld.hide();
                    // Chains to the wallet-country fee lookup.
                    callAPI(API_GET_PAYMENT_MODE_FROM);
                } else {
                    ld.hide();
                    BaseHelper.showAlert(getActivity(), errormsg);
                }
            } catch (Exception e) {
                // Stops quietly if the fragment has already left its activity.
                if(getActivity() == null) return;

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    // Resets and reshows the loader. When a message exists, retry restarts the
                    // whole chain from min/max; otherwise the loader stays up with no error text.
                    ld.hide();

                    ld.showLoadingV2();

                    if (!Helper.isEmpty(errormsg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_MINMAX_AMOUNT_INVEST);
                            }
                        });

                        ld.showError("", errormsg);
                    }
                }
            }
        }


    }

    /**
     * Fetches fees for the wallet's country, sets the visibility of the exchange sections, fills
     * the screen, computes the payable total in the wallet currency and fills the payment modes.
     */
    private class GetPaymentModeFromTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            if (loadWithWhiteBackground) {
                ld.showLoadingV2();
            } else {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response ori) {

            String errormsg = null;

            try {

                errormsg = Helper.getErrorMessage(getActivity(), ori);

                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                // Replaces the loan-country fees, so populatePaymentMode and the fee below use the
                // wallet-country values.
                corporateFee = gson.fromJson(ori.oricontent, CorporateFee.class);

                if (corporateFee.getStatusCode().equalsIgnoreCase("9100")) {
                    // The conversion rows are hidden when no conversion applies, either because
                    // both currencies match or because no rate was fetched.
                    if (fromCountryCurrency.getCode().equalsIgnoreCase(toCountryCurrency.getCode()) || exchangeRateData == null) {
                        LLExchangeRateSection.setVisibility(View.GONE);
                        tvExchangeRateSection.setVisibility(View.GONE);
                        LLTotalPayableSection.setVisibility(View.GONE);
                    } else {
                        LLExchangeRateSection.setVisibility(View.VISIBLE);
                        tvExchangeRateSection.setVisibility(View.VISIBLE);
                        LLTotalPayableSection.setVisibility(View.VISIBLE);
                    }

                    // setData runs here because this is the point at which returnAmount,
                    // displayRate and both currencies are all set.
                    setData();

                    try {
                        // Converts the principal into the wallet currency: 400 at displayRate 4
                        // gives 100.
                        totalAmount = Double.valueOf(returnAmount.getResult().getPrincipalRepayment())/displayRate;
                        double adminFee = 0.0;


                        try {
                            adminFee = Double.parseDouble(corporateFee.getResult().getInvestment().getTotalServiceFee().toString());
                        } catch (Exception e) {

                        }

                        // Adds the wallet-country fee: 100 plus 2 gives 102, shown in the wallet
                        // currency.
                        double totalPayable = totalAmount + adminFee;


                        tvTotalPayable.setText(Helper.formattedAmountWithCurrencyCode(fromCountryCurrency, Helper.doubleToStringWithoutExp(totalPayable)));

                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }

                    populatePaymentMode();

                } else {

                    BaseHelper.showAlert(getActivity(), errormsg);
                }
                ld.hide();
            } catch (Exception e) {
                if(getActivity() == null) return;

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();

                    ld.showLoadingV2();

                    if (!Helper.isEmpty(errormsg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_MINMAX_AMOUNT_INVEST);
                            }
                        });

                        ld.showError("", errormsg);
                    }
                }
            }

            // Runs after success, failure and error alike, unless the early return in the catch
            // was taken.
            loadWithWhiteBackground = false;
        }

    }

    /**
     * Loads the wallet-to-loan rate. A failure here does not stop the chain.
     */
    private class GetExchangRate extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            if (loadWithWhiteBackground) {
                ld.showLoadingV2();
            } else {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response ori) {
            try {
                Helper.getErrorMessage(getActivity(), ori);

                Gson gson = new Gson();
                exchangeRateData = gson.fromJson(ori.oricontent, ExchangeRate.class);
                // Any status other than the success code counts as failure.
                if (exchangeRateData.getStatus_code() != StatusCode.PSOT_EXCHANGERATE_SUCCESS) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                // On success this replaces the default 1 that the totals and labels use.
                displayRate = exchangeRateData.getResult().getDisplay_rate();

            } catch (Exception e) {
                // Any failure, including parsing and status, clears the rate data. displayRate
                // keeps its previous value.
                exchangeRateData = null;
            }

            ld.hide();
            // The chain continues whether or not a rate was found.
            callAPI(API_GET_PAYMENT_MODE_TO);
        }
    }

    /**
     * Completes a requested payment and, on success, replaces this screen with the receipt.
     */
    private class PostCompletePaymentTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response ori) {
            String errormsg = null;

            try {
                errormsg = Helper.getErrorMessage(getActivity(), ori);

                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                completeInvestPayment = gson.fromJson(ori.oricontent, CompleteInvestPayment.class);

                // 16107 is the only status that leads to the receipt.
                if (completeInvestPayment.getStatusCode() == 16107) {

                    LoanReceiptFragment receipt = new LoanReceiptFragment();
                    receipt.setWithDrawl(false);
                    receipt.setType("investor");
                    receipt.setParentFrag(parentFrag);
                    receipt.setTransactionID(completeInvestPayment.getResult().getTransactionID());
                    receipt.setInvestMainFragment(investMainFragment);

                    // Pops this screen, plus one more when opened from the about-invest path,
                    // before the receipt is pushed on parentFrag.
                    home().onBackPressed();

                    if (frmAboutInvest)
                        home().onBackPressed();
                    parentFrag.switchNextFarg(receipt);
                    justBackFromOtherscreen = true;
                } else {
                    BaseHelper.showAlert(getActivity(), errormsg);
                }
                ld.hide();
            } catch (Exception e) {
                if(getActivity() == null) return;

                // Failures are logged with the raw response, and any server message is shown as an
                // alert.
                Helper.logExceptionCrashlytics("InvestPaymentFragment.PostCompletePaymentTask", this, ori);
                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    BaseHelper.showAlert(getActivity(), errormsg);

                }
            }
        }
    }


    /**
     * Asks the server to create the payment. Only one of the two accepted statuses moves on to
     * completion.
     */
    private class PostRequestPaymentTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response ori) {
            String errormsg = null;

            try {

                errormsg = Helper.getErrorMessage(getActivity(), ori);

                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                requestInvestPayment = gson.fromJson(ori.oricontent, RequestInvestPayment.class);

                // Either 16049 or 16047 is accepted as ready to complete; any other status shows
                // the server message.
                if (requestInvestPayment.getStatusCode() == 16049 || requestInvestPayment.getStatusCode() == 16047) {
                    callAPI(API_POST_COMPLETE_PAYMENT);
                } else {
                    BaseHelper.showAlert(getActivity(), errormsg);
                }
                ld.hide();
            } catch (Exception e) {
                if(getActivity() == null) return;

                Helper.logExceptionCrashlytics("InvestPaymentFragment.PostRequestPaymentTask", this, ori);
                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();

                    BaseHelper.showAlert(getActivity(), errormsg);
                }
            }
        }
    }

    /**
     * Recalculates the return for nonFormatInvestAmount and then moves on to the exchange-rate
     * step.
     */
    private class PostReturnInvestAmountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            if (loadWithWhiteBackground) {
                ld.showLoadingV2();
            } else {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response ori) {
            try {
                // An invalid OAuth result returns here without hiding the loader.
                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    return;
                }

                Helper.getErrorMessage(getActivity(), ori);

                Gson gson = new GsonBuilder().create();
                returnAmount = gson.fromJson(ori.oricontent, ReturnAmount.class);

                // 16163 is the only status accepted.
                if (returnAmount.getStatusCode() != 16163) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }


                ld.hide();

                callAPI(API_POST_EXCHANGERATE);

            } catch (Exception e) {
                if(getActivity() == null) return;

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                // On failure the loader is hidden and the chain stops, with no message shown.
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();

                }
            }
        }
    }

    /**
     * Loads the min/max rules, resolves the loan currency, sets the starting amount and builds the
     * amount list before the return step.
     */
    private class PostMinMaxAmountTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            if (loadWithWhiteBackground) {
                ld.showLoadingV2();
            } else {
                ld.showLoadingV2();
            }
        }

        @Override
        protected void onPostExecute(Response ori) {
            String errormsg = null;

            try {

                // An invalid OAuth result returns here without hiding the loader.
                if (!Helper.isValidOauth(ori, getActivity(), InvestPaymentFragment.this)) {
                    return;
                }

                errormsg = Helper.getErrorMessage(getActivity(), ori);

                Gson gson = new GsonBuilder().create();
                minMaxInvestor = gson.fromJson(ori.oricontent, MinMaxInvestor.class);

                // 16365 is the only status accepted.
                if (minMaxInvestor.getStatusCode() != 16365) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                // The loan currency comes from this response. With no match, toCountryCurrency
                // keeps its old value, which is null on the first run.
                for (com.obnomex.givb.loan.model.countrycurrency.Result r : countryCurrencyData.getResult()) {
                    if (minMaxInvestor.getResult().getCountryCurrency().getCode().equalsIgnoreCase(r.getCode())) {
                        toCountryCurrency = r;
                        break;
                    }
                }

                if (!justBackFromOtherscreen) {
                    nonFormatInvestAmount = Double.parseDouble(minMaxInvestor.getResult().getMinimumAmount());
                }
                edInvestAmount.setText(Helper.formattedAmountWithCurrencyCode(toCountryCurrency, nonFormatInvestAmount));

                // The list is built off the main thread, and the return step starts only after the
                // list exists.
                Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        incrementalAmountList = new ArrayList<>();

                        double min = Double.parseDouble(minMaxInvestor.getResult().getMinimumAmount());
                        double incr = Double.parseDouble(minMaxInvestor.getResult().getIncrementalAmount());
                        double max = Double.parseDouble(investorObject.getLoan().getLoanAmount()) - (investorObject.getLoan().getFundraisedAmount() == null ? 0.0 : Double.parseDouble(investorObject.getLoan().getFundraisedAmount().toString()));

                        // Steps from the minimum up to but not including max, then adds max
                        // itself: min 100, step 50 and max 220 give 100, 150, 200, 220. With a
                        // non-positive step and min below max the loop does not end.
                        while (min < max) {
                            incrementalAmountList.add(Helper.doubleToStringWithoutExp(min));
                            min += incr;
                        }


                        // Always appended, even when equal to the last step or below the minimum.
                        incrementalAmountList.add(Helper.doubleToStringWithoutExp(max));

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);

                        ld.hide();
                        callAPI(API_RETURN_INVEST_AMOUNT);
                    }
                });

            } catch (Exception e) {
                if(getActivity() == null) return;

                Helper.logMessage(getActivity(), Helper.getStackTrace(e));

                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();

                    ld.showLoadingV2();

                    if (!Helper.isEmpty(errormsg)) {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_MINMAX_AMOUNT_INVEST);
                            }
                        });

                        ld.showError("", errormsg);
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether this investment needs KYC, then either opens KYC verification or
     * goes on to payment.
     */
    private class CheckWetherUserInvestorTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response ori) {
            String errormsg = null;
            try {
                // Hides the loader first, so every later path runs with the loader gone.
                ld.hide();

                // Uses a listener that does nothing, so an invalid result simply returns without
                // further action.
                if (!Helper.isValidOauth(ori, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate data) {

                    }

                    @Override
                    public void onOAuthInvalid() {

                    }

                    @Override
                    public void onNoAccess() {

                    }
                })) {
                    return;
                }

                errormsg = Helper.getErrorMessage(getActivity(), ori);

                Gson gson = new GsonBuilder().create();
                checkInvestor = gson.fromJson(ori.oricontent, CheckInvestor.class);

                // The status check reads status_code from the raw JSON rather than from the Gson
                // model.
                JSONObject jAll = new JSONObject(ori.oricontent);
                int statusCode = jAll.getInt("status_code");

                if (statusCode != 16374) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                // When KYC is required, payment stops here and the KYC screen opens with type 4
                // and the which value 109.
                if (checkInvestor.getResult().isRequireKyc()) {
                    KYCVerificationFragment kycVerifyFrag = new KYCVerificationFragment();
                    kycVerifyFrag.setParentHomeFrag(parentFrag);
                    kycVerifyFrag.setType(4);
                    kycVerifyFrag.setUserLogin(userlogin);
                    kycVerifyFrag.setWhich(109);
                    kycVerifyFrag.setInvestMainFragment(investMainFragment);
                    kycVerifyFrag.setInvestorObject(investorObject);
                    parentFrag.switchNextFarg(kycVerifyFrag);

                } else {
                    // Goes on to the currency check and the payment request with the stored login.
                    requestPayment(transactionLogin);
                }
            } catch (Exception e) {

                // Logs every failure, and shows an alert only when the server gave a message.
                Helper.logException(getActivity(), e);

                if (!Helper.isEmpty(errormsg)) {
                    Helper.showAlert(getActivity(), errormsg);
                }
            }
        }
    }

}
