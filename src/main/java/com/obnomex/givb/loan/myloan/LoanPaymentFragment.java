/*
 * Lets a borrower either cash out the balance of a loan hold account or repay the outstanding loan
 * amount; the caller picks the mode with setIsCashOut before the view is built. Once the view
 * exists, a background task reads the stored login, payment modes, currency list and active
 * e-wallet. setData then fills the screen, and one request loads the e-wallet channel: withdrawal
 * channels for a cash-out, the service fee list for a repayment. Choosing that channel either
 * fixes the rate at 1 or asks the server for an exchange rate. Sliding the pane checks the amount,
 * asks for a transaction login, and then starts a request step and a complete step, each fired
 * from the previous task's onPostExecute and ending in a receipt screen.
 */
package com.obnomex.givb.loan.myloan;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.PaymentInfo;
import com.obnomex.givb.loan.model.loan.myapplication.MyApplication;
import com.obnomex.givb.loan.model.loan.myloan.BorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.CurrentStatement;
import com.obnomex.givb.loan.model.loan.myloan.HoldAccount;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.PaymentSuccessful;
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

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The setters below must run before the view is created, because initUI reads isCashOut and
 * setData reads loanDetail, holdAccount, currentBorrowerInfo, currentBorrowerStatement,
 * outstandingAmount and dueDate.
 */
public class LoanPaymentFragment extends SuperRootFragment {
    private ArrayAdapter<String> mPaymentModeAdapter;
    private HomeTabFragment parentFrag;
    /**
     * True selects the withdrawal flow and false the repayment flow. It drives labels in initUI,
     * the defaults in setData, the checks on the slider and which channel request runs at startup.
     */
    private boolean isCashOut;
    /**
     * outstandingAmount is the loan balance from the caller and caps a repayment. totalAmount is
     * the amount in the e-wallet currency, which is the entered amount times the exchange rate;
     * the repayment request sends it as "amount" and the slider compares it with the wallet
     * balance.
     */
    private double outstandingAmount, totalAmount;
    private MyApplication.ResultBean.StatementBean statementBean, currentBorrowerStatement;
    /**
     * displayRate stays null until an exchange rate arrives or the currencies match ("1"), and the
     * slider stops while a wallet exists and it is null. fromCurrencyCode and currency are the
     * parts after "-" of the loan and wallet codes. requestToken comes from the cash-out request
     * and tokenTransactionLogin from the transaction login.
     */
    private String displayRate, dueDate, fromCurrencyCode, imgUrl, countryCurrencyCode, currency, requestToken, tokenTransactionLogin;
    private LoanDetail loanDetail;
    private LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrowerInfo;
    private HoldAccount holdAccount;
    private Repayment repayment;
    private ServerFeeList serverFeeList;
    /**
     * Exchange-rate result; when it is set, the amount dialog multiplies the typed amount by its
     * display rate to get totalAmount.
     */
    private ExchangeRate.ResultBean resultBean;
    private PaymentModeList paymentModeList;
    private CountryCurrency countryCurrencyData;
    /**
     * Holds the last "EWA" entry found in the channel or fee list. The spinner listener and both
     * request builders read its payment code.
     */
    private ServerFeeList.ResultBean.PaymentModeBean paymentModeBean;


    /**
     * Filled by GetCurrentStatementTask, whose success starts the repayment request.
     */
    private CurrentStatement currentStatement;

    /**
     * Active wallet from Helper.getActiveEWallet; it may be null, and several branches below test
     * for that.
     */
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    /**
     * fromCountryCurrencyData is the list entry matching the wallet code and formats
     * wallet-currency totals. thisCountryCurrency is the entry matching the loan code and formats
     * loan-currency amounts.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData, thisCountryCurrency;
    private ClearableEditText inputAmount;
    private View v;
    private TextView tvpayType, cashoutHoldAmount, tvCurrency, tvExchangeRate, tvTotal, tv_loan_name, tvTitle, tvBalance, tvAmount, tvCashoutOrPayment, tvUserName, tvDueOn, tvOutstandingLable, tvOutstandingAmount, tvPayby, tvSLide;
    private SlidingPaneLayout splSlide;
    private ImageView ivPhoto;
    private Spinner spPaymentMode;
    private LoadingCompound ld;
    private NewUserLogin userLogin;
    private CardView cashoutCardView;
    private RelativeLayout paymentUserLayout, exchangRateLayout, layoutCurrency;
    private LinearLayout paymentDetailLayout, LLPayModeDropdown, LLpaymentAmount;
    /**
     * Amount in the loan currency, as a double. setData sets it to the default, the amount dialog
     * changes it, and requests send it as "amount" for a cash-out or "to_amount" for a repayment.
     */
    private double tvInputAmpount;
    private CashOutPayment cashOutPayment;
    /**
     * Request ids handled by callAPi; they are compared only with ==, so only their distinctness
     * matters.
     */
    private int API_POST_EXCHANGERATE = 100, API_CASHOUT_REQUESTION = 101, API_CASHOUT_COMPLETE = 102, API_GET_SERVER_FEE_LIST = 103, API_GET_WITHDRAWAL_CHANNEL = 104, API_PAYMENT_REQUEST = 105, API_PAYMENT_COMPLETED = 106, API_CURRENT_STATEMENT = 107;
    private WithDrawalChannel withDrawalChannel;

    /**
     * Android needs a public no-argument constructor to recreate a fragment; all state comes
     * through the setters.
     */
    public LoanPaymentFragment() {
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

    /**
     * Gives the name shown in the header and the fallback loan_statement_id when the borrower's
     * statement list cannot be read.
     */
    public void setCurrentBorrowerStatement(MyApplication.ResultBean.StatementBean currentBorrowerStatement) {
        this.currentBorrowerStatement = currentBorrowerStatement;
    }

    /**
     * Gives the photo, the borrower id for the statement request, the record id sent as
     * reference_id or loan_borrower_id, and the list of loan statements.
     */
    public void setCurrentBorrowerInfo(LoanDetail.LoanDetailResultBean.LoanBorrower currentBorrowerInfo) {
        this.currentBorrowerInfo = currentBorrowerInfo;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setIsCashOut(boolean isCashOut) {
        this.isCashOut = isCashOut;
    }

    /**
     * Used as the default repayment amount and as its upper limit on the slider.
     */
    public void setOutstandingAmount(double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    /**
     * Shown as is, with no parsing.
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Inflated in onCreateView.
     */
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_payment;

    /**
     * Binds every view through v, so it must run after onCreateView has set v. It then hides the
     * sections of the other flow and sets the mode-specific texts.
     */
    private void initUI() {

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        splSlide = (CrossFadeSlidingPaneLayout) v.findViewById(R.id.splSlide);
        exchangRateLayout = (RelativeLayout) v.findViewById(R.id.exchange_rate);
        paymentUserLayout = (RelativeLayout) v.findViewById(R.id.paymentUserLayout);
        cashoutCardView = (CardView) v.findViewById(R.id.cashoutCardView);
        paymentDetailLayout = (LinearLayout) v.findViewById(R.id.paymentDetailLayout);
        tvCashoutOrPayment = (TextView) v.findViewById(R.id.tvCashoutOrPayment);
        tvpayType = (TextView) v.findViewById(R.id.tvpayType);
        tvTitle = (TextView) v.findViewById(R.id.tbTitle);
        cashoutHoldAmount = (TextView) v.findViewById(R.id.cashoutHoldAmount);
        tvUserName = (TextView) v.findViewById(R.id.tv_user_name);
        ivPhoto = (ImageView) v.findViewById(R.id.img_photo);
        tvPayby = (TextView) v.findViewById(R.id.tvPayby);
        tvCurrency = (TextView) v.findViewById(R.id.tv_currency);
        tvExchangeRate = (TextView) v.findViewById(R.id.tv_exchange_rate);
        tvTotal = (TextView) v.findViewById(R.id.tv_total);
        tv_loan_name = (TextView) v.findViewById(R.id.tv_loan_name);
        spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
        tvBalance = (TextView) v.findViewById(R.id.tvBalance);
        tvAmount = (TextView) v.findViewById(R.id.tvAmount);
        tvOutstandingLable = (TextView) v.findViewById(R.id.tvOutstandingLable);
        tvOutstandingAmount = (TextView) v.findViewById(R.id.tvOutstandingAmount);
        tvDueOn = (TextView) v.findViewById(R.id.tvDueOn);
        tvSLide = (TextView) v.findViewById(R.id.tvSLide);
        LLPayModeDropdown = (LinearLayout) v.findViewById(R.id.LLPayModeDropdown);
        LLpaymentAmount = (LinearLayout) v.findViewById(R.id.LLpaymentAmount);
        layoutCurrency = (RelativeLayout) v.findViewById(R.id.layoutCurrency);
        ld = (LoadingCompound) v.findViewById(R.id.ld);

        // Cash-out hides the repayment user and detail sections. The repayment branch below hides
        // the hold-account card instead.
        if (isCashOut) {
            tvPayby.setText(pasca.common.lib.R.string.withdraw_mode);
            paymentUserLayout.setVisibility(View.GONE);
            paymentDetailLayout.setVisibility(View.GONE);
            tvCashoutOrPayment.setText(pasca.common.lib.R.string.how_much_would_u_like_to_cash_out);
            tvTitle.setText(pasca.common.lib.R.string.cash_out);
            tv_loan_name.setBackgroundResource(pasca.common.lib.R.color.slide_header_color);
            tvSLide.setText(pasca.common.lib.R.string.slide_to_withdrawal);
        } else {
            tvPayby.setText(pasca.common.lib.R.string.pay_by);
            cashoutCardView.setVisibility(View.GONE);
            tvCashoutOrPayment.setText(pasca.common.lib.R.string.how_much_would_u_like_to_repay);
            tvTitle.setText(pasca.common.lib.R.string.payment);
            tvSLide.setText(pasca.common.lib.R.string.slide_to_pay);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initUI, setListener and setUpSlider look up views through it
        // after this method returns.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);


        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setListener attaches listeners to them.
        initUI();
        setListener();
        // Preferences and the wallet are read in doInBackground. onPostExecute then uses them on
        // the main thread, where views may be touched.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                activeEWallet = Helper.getActiveEWallet(getActivity());

                // Keeps the last currency entry that matches the wallet code, since the loop has
                // no break. A null list or null wallet throws here; the catch logs it and leaves
                // fromCountryCurrencyData null.
                try {
                    for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
                        if (countryCurrency.getCode().equalsIgnoreCase(activeEWallet.getCountryCurrencyCode())) {
                            fromCountryCurrencyData = countryCurrency;
                        }
                    }
                } catch (Exception e) {
                    Helper.logMessage(getActivity(), getString(pasca.common.lib.R.string.ewallet_not_found));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // setData must run first, because both channel requests read countryCurrencyCode,
                // which setData assigns. Any exception from setData or the request setup is
                // swallowed, so the screen stays without a channel list.
                try{
                    setData();
                    if (isCashOut) {
                        callAPi(API_GET_WITHDRAWAL_CHANNEL);
                    } else {
                        callAPi(API_GET_SERVER_FEE_LIST);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Fills the header, derives the currency codes and puts the default amount on screen. For a
     * loan code "XX-YYY", countryCurrencyCode is "XX-YYY" and fromCurrencyCode is "YYY".
     */
    private void setData() {
        // Failures reading the borrower's name or photo are ignored, so the amount fields below
        // are still filled.
        try {
            BorrowerDetail.BorrowerBean detailBean = currentBorrowerInfo.getBorrower();
            tvUserName.setText(currentBorrowerStatement.getFull_name());
            BaseUIHelper.loadImageRounded(getActivity(), detailBean.getProfile_image_url().getUrl().getS(), ivPhoto);
        }catch (Exception e){}

        if (loanDetail != null) {
            LoanBean loanBean = loanDetail.getResult().getLoan();
            tv_loan_name.setText(loanBean.getLoan_alias());
            countryCurrencyCode = loanBean.getCountry_currency_code();

            try {
                // Takes the first entry matching the loan code. If none matches,
                // thisCountryCurrency stays null and is passed to the formatting helpers as null.
                for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
                    if (countryCurrency.getCode().equalsIgnoreCase(countryCurrencyCode)) {
                        thisCountryCurrency = countryCurrency;
                        break;
                    }
                }
            } catch (Exception e) {}

            // Expects the code in the form "country-currency" and keeps the part after the first
            // "-".
            fromCurrencyCode = loanBean.getCountry_currency_code().split("-")[1];

            // Both amounts default to the first hold-account balance, so holdAccount must be set
            // with at least one result. totalAmount matches tvInputAmpount until a rate is
            // applied.
            if (isCashOut) {
                tvpayType.setText(String.format(getResources().getString(pasca.common.lib.R.string.whithdrawal_amount), fromCurrencyCode));

                totalAmount = holdAccount.getResult().get(0).getBalance();
                tvInputAmpount = holdAccount.getResult().get(0).getBalance();
                tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, tvInputAmpount));
            } else {
                tvpayType.setText(String.format(getResources().getString(pasca.common.lib.R.string.repayment_amount_), fromCurrencyCode));
                tvOutstandingLable.setText(String.format(getResources().getString(pasca.common.lib.R.string.outstanding_amount), fromCurrencyCode));
                // Both amounts start at the full outstanding balance. For example, an outstanding
                // 250.0 sets tvInputAmpount and totalAmount to 250.0, and a later rate of 4 turns
                // totalAmount into 1000.0.
                tvInputAmpount = totalAmount = outstandingAmount;
                tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, tvInputAmpount));
            }
            tvOutstandingAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, outstandingAmount));
            tvDueOn.setText(dueDate);
        }
        // Fills the hold amount whenever a hold account was given, including in repayment mode,
        // where its card is hidden.
        if (holdAccount != null) {
            HoldAccount.ResultBean resultBean = holdAccount.getResult().get(0);
            String currentCurrencyCode = resultBean.getCountry_currency_code();
            String split[] = currentCurrencyCode.split("-");
            cashoutHoldAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, resultBean.getBalance()));
        }
    }

    /**
     * Attaches the slide-to-confirm handler, the payment-mode spinner handler and the taps that
     * open the spinner and the amount dialog.
     */
    private void setListener() {
        Helper.setUpSlider(getActivity(), v, splSlide, tvSLide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelOpened(View panel) {
                // The pane is closed first so the slider springs back whichever branch runs below.
                // The checks run in this order: empty amount text, zero, over the hold balance
                // (cash-out), over the outstanding amount (repayment), then a loaded exchange rate
                // and the wallet balance (repayment only).
                splSlide.closePane();
                if (TextUtils.isEmpty(tvAmount.getText().toString())) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.please_complete_repayment_ampunt_field));
                    splSlide.closePane();
                } else if (Double.valueOf(tvInputAmpount) == 0) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.please_enter_a_valid_amount));
                    splSlide.closePane();
                } else if (isCashOut && Double.valueOf(tvInputAmpount) > holdAccount.getResult().get(0).getBalance()) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.maximum_withdrawal_amount, Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, holdAccount.getResult().get(0).getBalance())));
                    splSlide.closePane();
                } else if (!isCashOut && Double.valueOf(tvInputAmpount) > outstandingAmount) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.repayment_amount_should_no_exceed_the_outstanding_amount));
                    splSlide.closePane();
                }
                else {
                    // With no wallet, a cash-out short-circuits past both checks and goes on. A
                    // repayment reaches activeEWallet.getBalance(), which throws, and the catch
                    // below shows the missing-wallet alert.
                    try {
                        if (activeEWallet != null && displayRate == null) {
                            Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                            splSlide.closePane();
                            return;
                        }
                        // Compares the converted total, not the entered amount. For example, 100
                        // at rate 2.5 gives totalAmount 250, which is checked against the wallet
                        // balance.
                        if (!isCashOut && Double.valueOf(totalAmount) > activeEWallet.getBalance()) {
                            Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.slide_insufficient_balance));
                            splSlide.closePane();
                            return;
                        }
                    } catch (Exception e) {
                        if (activeEWallet == null) {
                            Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.ewallet_not_found));
                            // a repayment cannot be requested without an e-wallet
                            splSlide.closePane();
                            return;
                        }
                    }
                        // The money request is sent only after a transaction login succeeds; its
                        // token goes into the header of every request and complete call.
                        showTransactionLogin(new TransactionLoginListener() {
                            @Override
                            public void onStartProcess() {
                            }

                            @Override
                            public void onSuccess(String transactionLoginToken) {
                                // Stored before the request so that callAPi and the later complete
                                // call can both build their header from it.
                                tokenTransactionLogin = transactionLoginToken;
                                if (isCashOut) {
                                    callAPi(API_CASHOUT_REQUESTION);
                                } else {
                                    callAPi(API_PAYMENT_REQUEST);
                                }
                                splSlide.closePane();
                            }

                            @Override
                            public void onFail() {
                                splSlide.closePane();
                            }

                            @Override
                            public void onTransactionTokenStillValid(String transactionLoginToken) {
                            }
                        });
                }


            }


            @Override
            public void onPanelClosed(View panel) {
            }
        });

        // Reads paymentModeBean rather than the selected position, because both adapters hold only
        // "EWA" entries, and paymentModeBean is the last one added.
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    String paymentCode = paymentModeBean.getPayment_code();
                    if (paymentCode.equals("EWA")) {
                        if (activeEWallet != null) {
                            tvBalance.setVisibility(View.GONE);
                            tvBalance.setText(getString(pasca.common.lib.R.string.bal) + Helper.amountFormatFloor(fromCountryCurrencyData, activeEWallet.getBalance(), 2, true) + " " + activeEWallet.getCountryCurrencyCode().split("-")[1]);
                            currency = activeEWallet.getCountryCurrencyCode().split("-")[1];
                            tvCurrency.setText(currency);
                            // When the loan and wallet codes match, no request is needed: the rate
                            // becomes "1", the rate and currency rows are hidden, and totalAmount
                            // equals the entered amount. For example, "XX-YYY" on both sides shows
                            // "1 YYY : 1 YYY".
                            if (countryCurrencyCode.equalsIgnoreCase(activeEWallet.getCountryCurrencyCode())) {
                                tvExchangeRate.setText("1 " + currency + " : " + "1" + " " + currency);
                                exchangRateLayout.setVisibility(View.GONE);
                                layoutCurrency.setVisibility(View.GONE);
                                displayRate = "1";
                                totalAmount = tvInputAmpount;
                                tvTotal.setText(currency + " " + Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData, totalAmount));

                            } else {
                                // Otherwise GetExchangRate converts totalAmount and sets
                                // displayRate when the rate arrives.
                                callAPi(API_POST_EXCHANGERATE);
                            }
                        } else {
                            tvBalance.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        // Tapping the whole row opens the spinner's dropdown.
        LLPayModeDropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spPaymentMode != null) {
                    spPaymentMode.performClick();
                }
            }
        });
        LLpaymentAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputAmountDialog();
            }
        });
    }

    /**
     * Opens an amount dialog prefilled with the shown amount. OK stores the typed value in
     * tvInputAmpount and the converted value in totalAmount, then updates both labels.
     */
    private void showInputAmountDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(home())
                .customView(R.layout.loan_dialog_amount_input, false)
                .positiveText(pasca.common.lib.R.string.OK)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        try {
                            // With a rate, totalAmount is the typed value times the display rate,
                            // for example 100 × 2.5 = 250. Without one, totalAmount equals the
                            // typed value. Empty text counts as "0", which the slider then
                            // rejects.
                            if (resultBean != null) {
                                totalAmount = Double.valueOf(TextUtils.isEmpty(inputAmount.getText().toString()) ? "0" : inputAmount.getText().toString()) * Double.valueOf(resultBean.getDisplay_rate());
                                tvInputAmpount = Double.valueOf(TextUtils.isEmpty(inputAmount.getText().toString()) ? "0" : inputAmount.getText().toString());
                                tvTotal.setText(currency + " " + Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData, totalAmount));
                            } else {
                                totalAmount = Double.valueOf(Double.valueOf(TextUtils.isEmpty(inputAmount.getText().toString()) ? "0" : inputAmount.getText().toString()));
                                tvInputAmpount = Double.valueOf(TextUtils.isEmpty(inputAmount.getText().toString()) ? "0" : inputAmount.getText().toString());
                                tvTotal.setText(currency + " " + Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData, Double.valueOf(TextUtils.isEmpty(inputAmount.getText().toString()) ? "0" : inputAmount.getText().toString()).doubleValue()) + "");
                            }
                            // Text that is not a number throws at the first parse above, before
                            // any field changes, so only the alert in the catch takes effect.
                            tvAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, inputAmount.getText().toString()));
                        } catch (Exception e) {
                            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.please_enter_a_valid_amount));
                        }
                    }
                })
                .build();

        View view = dialog.getCustomView();

        // Rebound for each dialog so the OK callback reads the field of the dialog that is
        // showing.
        inputAmount = (ClearableEditText) view.findViewById(R.id.inputAmout);
        inputAmount.setText(tvAmount.getText().toString());
        TextView content = (TextView) view.findViewById(pasca.common.lib.R.id.content);
        content.setText(getString(pasca.common.lib.R.string.enter_amount) + "(" + fromCurrencyCode + ")");
        MMTextUtils.getInstance(getActivity()).prepareSingleView(content);
        // Tapping outside does not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private final int SIMPLESPINNER_ITEM_LAYOUT = android.R.layout.simple_spinner_item, SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT = android.R.layout.simple_spinner_dropdown_item, BAL_STRING = pasca.common.lib.R.string.bal;


    /**
     * Builds one HTTPRetroFitTask per request id, sets its URL, method, parameters and headers,
     * and starts it; the matching task's onPostExecute handles the reply. Cash-out and repayment
     * request and complete steps add the transaction-login token header, and the others send only
     * the language header.
     */
    private void callAPi(int API) {

        // On success, GetCurrentStatementTask goes straight on to the repayment request.
        if (API == API_CURRENT_STATEMENT) {
            GetCurrentStatementTask currentStatementTask = new GetCurrentStatementTask();
            currentStatementTask.setAct(getActivity());
            currentStatementTask.setUrl(Api.getInstance(getActivity()).getLoanCurrentStatement(), null);
            currentStatementTask.setMethod("get");
            currentStatementTask.setGetParams("loan_borrower_id", currentBorrowerInfo.getBorrower().getId());
            currentStatementTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            currentStatementTask.execute();

        } else if (API == API_POST_EXCHANGERATE) {
            GetExchangRate getExchangRate = new GetExchangRate();
            getExchangRate.setAct(getActivity());
            getExchangRate.setUrl(Api.getInstance(getActivity()).getExchangeRate(), null);
            getExchangRate.setMethod("post");

            // Without a wallet, the target currency parameter is not sent.
            if (activeEWallet!=null){
                getExchangRate.setPostParams("to_country_currency_code", activeEWallet.getCountryCurrencyCode());
            }


            getExchangRate.setPostParams("from_country_currency_code", countryCurrencyCode);

            getExchangRate.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getExchangRate.execute();
        } else if (API == API_CASHOUT_REQUESTION) {
            // Cash-out payload: amount is the loan-currency value, collection_amount is
            // totalAmount in the wallet currency, and the object is sent as a JSON string in
            // collection_info.
            PaymentInfo paymentInfo = new PaymentInfo();

            if (activeEWallet!=null){
                paymentInfo.setCountry_currency_code(activeEWallet.getCountryCurrencyCode());
            }

            // Uses Double.toString through concatenation, so 250 becomes "250.0".
            paymentInfo.setAmount(tvInputAmpount + "");
            paymentInfo.setDisplay_rate(displayRate);
            paymentInfo.setCollection_amount(Helper.doubleToStringWithoutExp(totalAmount));
            paymentInfo.setPayment_code(paymentModeBean.getPayment_code());

            Gson gson = new Gson();
            String jsonModel = gson.toJson(paymentInfo);

            GetCashOutRequestion getCashOutRequestion = new GetCashOutRequestion();
            getCashOutRequestion.setAct(getActivity());
            getCashOutRequestion.setUrl(Api.getInstance(getActivity()).getCashoutReques(), null);
            getCashOutRequestion.setMethod("post");

            // The borrower record id is used as the reference, and the hold-account type is fixed
            // to "borrower".
            getCashOutRequestion.setPostParams("reference_id", currentBorrowerInfo.getId());
            getCashOutRequestion.setPostParams("collection_info", jsonModel);
            getCashOutRequestion.setPostParams("amount", tvInputAmpount);
            getCashOutRequestion.setPostParams("country_currency_code", countryCurrencyCode);
            getCashOutRequestion.setPostParams("holding_account_type", "borrower");

            getCashOutRequestion.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            getCashOutRequestion.execute();
        } else if (API == API_CASHOUT_COMPLETE) {
            GetCashOutComplete cashOutComplete = new GetCashOutComplete();
            cashOutComplete.setAct(getActivity());
            cashOutComplete.setUrl(Api.getInstance(getActivity()).getCashoutCompleted(), null);
            cashOutComplete.setMethod("post");
            cashOutComplete.setPostParams("request_token", requestToken);

            cashOutComplete.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            cashOutComplete.execute();

        } else if (API == API_GET_SERVER_FEE_LIST) {
            GetServerFeeList getServerFeeList = new GetServerFeeList();
            getServerFeeList.setAct(getActivity());
            getServerFeeList.setUrl(Api.getInstance(getActivity()).getServiceFeeList(), null);
            getServerFeeList.setMethod("get");
            // Sends only the country part before "-", so "XX-YYY" gives "XX".
            getServerFeeList.setGetParams("country_code", countryCurrencyCode.split("-")[0]);
            getServerFeeList.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getServerFeeList.execute();
        } else if (API == API_GET_WITHDRAWAL_CHANNEL) {
            GetWithDrawalChannel getWithDrawalChannel = new GetWithDrawalChannel();
            getWithDrawalChannel.setAct(getActivity());
            getWithDrawalChannel.setUrl(Api.getInstance(getActivity()).getHoldAccountWitjdrawalCHannel(), null);
            getWithDrawalChannel.setMethod("get");
            getWithDrawalChannel.setGetParams("country_currency_code", countryCurrencyCode);
            getWithDrawalChannel.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getWithDrawalChannel.execute();
        } else if (API == API_PAYMENT_REQUEST) {
            // Repayment payload: amount is totalAmount in the wallet currency and to_amount is the
            // loan-currency amount. On the slider path, a repayment gets here only with a wallet,
            // because the check above returns without one.
            PaymentInfo paymentInfo = new PaymentInfo();
            paymentInfo.setCountry_currency_code(activeEWallet.getCountryCurrencyCode());
            paymentInfo.setAmount(Helper.doubleToStringWithoutExp(totalAmount));
            paymentInfo.setDisplay_rate(displayRate);
            paymentInfo.setTo_amount(tvInputAmpount + "");
            paymentInfo.setPayment_code(paymentModeBean.getPayment_code());

            Gson gson = new Gson();
            String jsonModel = gson.toJson(paymentInfo);
            GetPaymentRequestTask paymentRequest = new GetPaymentRequestTask();
            paymentRequest.setAct(getActivity());
            paymentRequest.setUrl(Api.getInstance(getActivity()).getLoanPaymentRequest(), null);
            paymentRequest.setMethod("post");
            paymentRequest.setPostParams("loan_borrower_id", currentBorrowerInfo.getId());
            paymentRequest.setPostParams("payment_info", jsonModel);
            paymentRequest.setPostParams("amount", Helper.doubleToStringWithoutExp(totalAmount));
            paymentRequest.setPostParams("to_amount", tvInputAmpount);
            paymentRequest.setPostParams("user_profile_id", UserInfoManager.getInstance(home()).getUserProfileId());

            // Sends the id of the first statement marked "1" as current. If none is marked, no id
            // is sent. If the list is null, the exception falls back to currentBorrowerStatement's
            // id.
            try {
                for (LoanDetail.LoanDetailResultBean.LoanBorrower.LoanStatementsBean statement : currentBorrowerInfo.getLoan_statements()) {
                    if ("1".equalsIgnoreCase(statement.getIs_current())) {
                        paymentRequest.setPostParams("loan_statement_id", statement.getId());
                        break;
                    }
                }
            } catch (Exception e) {
                paymentRequest.setPostParams("loan_statement_id", currentBorrowerStatement.getId());
            }


            paymentRequest.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            paymentRequest.execute();

            // Logs the profile id and the payment JSON after the request has started.
            Helper.logMessage(getActivity(),UserInfoManager.getInstance(home()).getUserProfileId()+ "\n" + jsonModel + "\n");
        } else if (API == API_PAYMENT_COMPLETED) {
            // Reads the loan id and transaction id from the repayment stored by
            // GetPaymentRequestTask, so it must follow that task's success.
            GetPaymentCompleteTask paymentCompleteTask = new GetPaymentCompleteTask();
            paymentCompleteTask.setAct(getActivity());
            paymentCompleteTask.setUrl(Api.getInstance(getActivity()).getLoanPaymentCompleted(), null);
            paymentCompleteTask.setMethod("post");
            paymentCompleteTask.setPostParams("loan_id", repayment.getResult().getRequest_info().getLoan_id());
            paymentCompleteTask.setPostParams("transactionID", repayment.getResult().getTransaction_info().getTransactionID());
            paymentCompleteTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin_Language(getActivity(), tokenTransactionLogin, Preference.getInstance(getActivity()).getAppLanguageCode()));
            paymentCompleteTask.execute();
        }
    }


    /**
     * On success the loader is not hidden here, because the repayment request it starts shows the
     * loader again.
     */
    private class GetCurrentStatementTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            try {
                Gson gson = new Gson();
                currentStatement = gson.fromJson(response.oricontent, CurrentStatement.class);
                if (currentStatement.getStatus_code() == StatusCode.GET_CURRENT_STATEMENT_SUCCESS) {
                    callAPi(API_PAYMENT_REQUEST);
                } else {
                    ld.hide();
                    Helper.showAlert(getActivity(), currentStatement.getMessage());
                }

            } catch (Exception e) {
                ld.hide();
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * Last step of a repayment: on success it pops this screen with onBackPressed and then opens a
     * receipt with the withdrawal flag off.
     */
    private class GetPaymentCompleteTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                PaymentSuccessful paymentSuccessful = gson.fromJson(response.oricontent, PaymentSuccessful.class);
                // The success code is compared as a literal here, not through StatusCode.
                if (paymentSuccessful.getStatus_code() == 16107) {
                    LoanReceiptFragment loanReceiptFragment = new LoanReceiptFragment();
                    loanReceiptFragment.setWithDrawl(false);
                    loanReceiptFragment.setParentFrag(parentFrag);
                    loanReceiptFragment.setTransactionID(paymentSuccessful.getResult().getTransactionID());
                    home().onBackPressed();
                    parentFrag.switchNextFarg(loanReceiptFragment);
                } else {
                    Helper.showAlert(getActivity(), paymentSuccessful.getMessage());
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * Stores the reply in repayment so the complete step can take the loan and transaction ids
     * from it.
     */
    private class GetPaymentRequestTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                repayment = gson.fromJson(response.oricontent, Repayment.class);
                if (repayment.getStatus_code() == StatusCode.POST_REPAYMENT_REQUEST_SUCCESS) {
                    callAPi(API_PAYMENT_COMPLETED);
                } else {
                    Helper.showAlert(getActivity(), repayment.getMessage());
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * On success, builds a fresh adapter of only "EWA" withdrawal channels and selects position 0
     * so the spinner listener sets up currency and rate. Other status codes leave the spinner
     * empty with no alert.
     */
    private class GetWithDrawalChannel extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                withDrawalChannel = gson.fromJson(response.oricontent, WithDrawalChannel.class);
                if (withDrawalChannel.getStatus_code() == StatusCode.GET_HOLD_ACCOUNT_WITHDRAWAL_CHANNEL_SUCCESS) {
                    mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), SIMPLESPINNER_ITEM_LAYOUT);
                    mPaymentModeAdapter.clear();
                    for (ServerFeeList.ResultBean.PaymentModeBean paymentModeBean1 : withDrawalChannel.getResult().getPayment_mode()) {
                        if ("EWA".equalsIgnoreCase(paymentModeBean1.getPayment_code())) {
                            modelTwo data = new modelTwo();
                            String paymentName = Helper.getPaymentModeNamebyCode(paymentModeBean1.getPayment_code(), paymentModeList);
                            data.setLeft(paymentName);
                            mPaymentModeAdapter.add(paymentName);
                            paymentModeBean = paymentModeBean1;
                        }
                    }
                    mPaymentModeAdapter.setDropDownViewResource(SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    spPaymentMode.setSelection(0, true);
                }
            } catch (Exception e) {
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * Same as GetWithDrawalChannel but reads the repayment payment modes. The isAdded check keeps
     * getResources from being called when the fragment is detached, since that throws.
     */
    private class GetServerFeeList extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {

                Gson gson = new Gson();
                serverFeeList = gson.fromJson(response.oricontent, ServerFeeList.class);
                if (serverFeeList.getStatus_code() == StatusCode.GET_SERVER_FEE_LIST) {
                    mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), SIMPLESPINNER_ITEM_LAYOUT);
                    mPaymentModeAdapter.clear();
                    for (ServerFeeList.ResultBean.PaymentModeBean paymentModeBean1 : serverFeeList.getResult().getRepayment().getPayment_mode()) {
                        if ("EWA".equalsIgnoreCase(paymentModeBean1.getPayment_code())) {
                            modelTwo data = new modelTwo();
                            String paymentName = Helper.getPaymentModeNamebyCode(paymentModeBean1.getPayment_code(), paymentModeList);
                            data.setLeft(paymentName);
                            mPaymentModeAdapter.add(paymentName);
                            paymentModeBean = paymentModeBean1;
                        }
                    }
                    mPaymentModeAdapter.setDropDownViewResource(SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    spPaymentMode.setSelection(0, true);
                }

            } catch (Exception e) {
                if (isAdded()) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                }
            }
        }
    }

    /**
     * Last step of a cash-out: on success it pops this screen and opens a receipt with the
     * withdrawal flag on, using the transaction id from the reply.
     */
    private class GetCashOutComplete extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                cashOutPayment = gson.fromJson(response.oricontent, CashOutPayment.class);
                if (cashOutPayment.getStatus_code() == StatusCode.GET_CASHOUT_COMPLETED_SUCCESS) {
                    LoanReceiptFragment loanReceiptFragment = new LoanReceiptFragment();
                    loanReceiptFragment.setWithDrawl(true);
                    loanReceiptFragment.setParentFrag(parentFrag);
                    loanReceiptFragment.setTransactionID(cashOutPayment.getResult().getTransaction_info().getTransactionID());
                    home().onBackPressed();
                    parentFrag.switchNextFarg(loanReceiptFragment);
                } else {
                    Helper.showAlert(getActivity(), cashOutPayment.getMessage());
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * First step of a cash-out: on success it keeps the token from the reply in requestToken and
     * starts the complete step, which shows the loader again.
     */
    private class GetCashOutRequestion extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                cashOutPayment = gson.fromJson(response.oricontent, CashOutPayment.class);
                if (cashOutPayment.getStatus_code() == StatusCode.POST_CASHOUT_REQUEST_SUCCESS) {

                    requestToken = cashOutPayment.getResult().getToken();
                    callAPi(API_CASHOUT_COMPLETE);

                } else {
                    Helper.showAlert(getActivity(), cashOutPayment.getMessage());
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
            }
        }
    }

    /**
     * Applies the server rate: it shows "1 loan-currency : rate wallet-currency", multiplies the
     * current totalAmount by the rate and stores displayRate. For example, totalAmount 250 at rate
     * 4 becomes 1000. On failure, displayRate stays null, so the slider then shows the timeout
     * alert.
     */
    private class GetExchangRate extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            try {
                Gson gson = new Gson();
                ExchangeRate exchangeRate = gson.fromJson(response.oricontent, ExchangeRate.class);
                if (exchangeRate.getStatus_code() == StatusCode.PSOT_EXCHANGERATE_SUCCESS) {
                    resultBean = exchangeRate.getResult();
                    tvExchangeRate.setText("1 " + fromCurrencyCode + " : " + Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate()) + " " + currency);
                    // Multiplies whatever totalAmount holds at this moment, which is the
                    // unconverted default from setData or a value the amount dialog set while no
                    // rate was loaded.
                    totalAmount = Double.valueOf(totalAmount) * Double.valueOf(Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate()));
                    tvTotal.setText(currency + " " + Helper.formattedAmountWithoutCurrencyCode(fromCountryCurrencyData, totalAmount));
                    displayRate = Helper.doubleToStringWithoutExp(resultBean.getDisplay_rate());
                } else {
                    Helper.showAlert(getActivity(), exchangeRate.getMessage());
                }
            } catch (Exception e) {
                if (isAdded()) {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.connection_timeout_please_try_again));
                }
            }
        }
    }
}
