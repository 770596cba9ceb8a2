/*
 * Drives a pay-by-QR confirmation screen. It prefills the amount, currency and payee from a
 * scanned QR message and a looked-up user, loads the modes the user can pay with, and turns a
 * slide gesture into a password-confirmed payment. Network work runs through six observers created
 * in onViewCreated, and their callbacks chain in order: the payment-mode list reply requests the
 * wallet balance and the QR payment service; the service reply fills the spinner; the slider opens
 * a password dialog; the login reply starts the purchase; and the purchase reply either ends the
 * flow or requests a completion step. Callbacks share state through fields such as the selected
 * mode, the default wallet and the login token, and setQrCodeMess and setUser must be called
 * before the view is created.
 */
package com.obnomex.givb.ui.home.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.model.ewallet.EwalletBalance;
import com.obnomex.givb.model.ewallet.Result;
import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.model.pay.QRCodeMess;
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.model.paymentmode.PaymentModeList;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.CashInPaymentMode;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.CashOutPaymentMode;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.ewallet.EwalletBalanceObserver;
import com.obnomex.givb.observer.pay.QRPaymentServiceModelObserver;
import com.obnomex.givb.observer.payment.PaymentListObserver;
import com.obnomex.givb.observer.remittance.RemittancePurchaseCompleteObserver;
import com.obnomex.givb.observer.remittance.RemittancePurchaseObserver;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.TopUpFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.receipt.ReceiptFragment;
import com.obnomex.givb.viewmodel.ewallet.EwalletBalacneViewModel;
import com.obnomex.givb.viewmodel.pay.QRPaymentServiceModelViewModel;
import com.obnomex.givb.viewmodel.payment.PaymentListlViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseCompleteViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseViewModel;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.util.ArrayList;

/**
 * Every observer created here receives this fragment as its reply target, so each ThisInterface
 * method below handles one API reply.
 */
public class ConfirmPaymentFragment extends GivbFragment implements
        TransactionLoginObserver.ThisInterface,
        RemittancePurchaseObserver.ThisInterface,
        QRPaymentServiceModelObserver.ThisInterface,
        PaymentListObserver.ThisInterface,
        EwalletBalanceObserver.ThisInterface,
        RemittancePurchaseCompleteObserver.ThisInterface {

    @BindView(R.id.splSlide)
    CrossFadeSlidingPaneLayout splSlide;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.etFromCurrencyCode)
    EditText etFromCurrencyCode;
    @BindView(R.id.etFromAmount)
    EditText etFromAmount;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvAlias)
    TextView tvAlias;
    @BindView(R.id.tvBankDetails)
    TextView tvBankDetails;
    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvRemitHowMuch)
    TextView tvRemitHowMuch;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.vDiscount)
    View vDiscount;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.vLine1)
    View vLine1;
    @BindView(R.id.llSummaryContainer)
    LinearLayout llSummaryContainer;

    @BindView(R.id.tvTopUp)
    TextView tvTopUp;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tiMessage)
    TextInputLayout tiMessage;
    @BindView(R.id.llPaybyContainer)
    LinearLayout llPaybyContainer;
    @BindView(R.id.llSlideContainer)
    LinearLayout llSlideContainer;

    @BindView(pasca.common.lib.R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.llAmountContainer)
    LinearLayout llAmountContainer;
    @BindView(R.id.ld)
    LoadingCompound ld;

    /**
     * Display names for the payment-mode spinner, rebuilt whenever a QR payment service reply with
     * status 4201 arrives.
     */
    private ArrayAdapter<String> mPaymentModeAdapter;
    /**
     * Mode picked in the spinner. Its payment code decides whether the balance is shown and
     * checked, what the purchase request carries, and whether a completion call follows.
     */
    private CashInPaymentMode selectedPaymentMode;
    private ArrayList<CashOutPaymentMode> cashOutPaymentModeList;
    /**
     * After the service reply is processed, this list is kept in the same order as the adapter's
     * names, so a spinner position maps straight to a mode.
     */
    private ArrayList<CashInPaymentMode> cashInPaymentModeList;
    @BindView(R.id.tvSLide)
    TextView tvSLide;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.btnReceipt)
    AppCompatButton btnReceipt;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvSuccMess)
    TextView tvSuccMess;
    @BindView(R.id.llReciDetail)
    LinearLayout llReciDetail;
    @BindView(R.id.tvPayByInfo)
    TextView tvPayByInfo;
    @BindView(R.id.LLSuccess)
    LinearLayout LLSuccess;
    @BindView(R.id.LLTopUp)
    LinearLayout LLTopUp;

    /**
     * Root view from onCreateView, passed to the slider setup so the helper can work inside this
     * layout.
     */
    private View v;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.LLimgAvatar)
    LinearLayout LLimgAvatar;
    @BindView(R.id.imgCountry)
    ImageView imgCountry;

    /**
     * Latest purchase reply. The receipt button reads its transaction ID and does nothing while
     * this is null.
     */
    private RemittancePurchase remittancePurchase;
    private RemittancePurchaseObserver remittancePurchaseObserver;
    private TransactionLoginObserver transactionLoginObserver;
    private RemittancePurchaseCompleteObserver remittancePurchaseCompleteObserver;
    private QRPaymentServiceModelObserver qrPaymentServiceModelObserver;
    private PaymentListObserver paymentListObserver;
    private EwalletBalanceObserver ewalletBalanceObserver;
    private EwalletBalance ewalletBalance;
    /**
     * Service reply that is passed back unchanged with the purchase request.
     */
    private QRCodePaymentMode qrCodePaymentMode;
    /**
     * Supplies the names and codes used to label the cash-in modes in the spinner.
     */
    private PaymentModeList paymentModeList;
    /**
     * Login reply whose access token authorizes both the purchase request and the completion
     * request.
     */
    private TransactionLogin transactionLogin;
    /**
     * Default wallet taken from the balance reply. Its balance is shown for EWA and compared
     * against the amount before paying.
     */
    private Result activeWallet;
    private QRCodeMess qrCodeMess;
    private GetUser user;
    /**
     * Amount shown in the success message. It is set from a nonzero QR amount or from each
     * parsable edit of the amount field.
     */
    private double theFromAmount = 0;


    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_confirm_payment, container, false);
        // Binding here, before onViewCreated, makes the @BindView fields usable by initUI and
        // setListener.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI reads the QR message and user into the bound views, so both setters must already
        // have run.
        initUI();
        setListener();
        Helper.getLocationTask(getActivity());
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Pay Transaction");


        // Each observer is tied to this fragment's lifecycle and shares the base class's
        // expired-session, no-internet and outdated-version handlers.
        transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        remittancePurchaseObserver = new RemittancePurchaseObserver(ViewModelProviders.of(this).get(RemittancePurchaseViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        qrPaymentServiceModelObserver = new QRPaymentServiceModelObserver(ViewModelProviders.of(this).get(QRPaymentServiceModelViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        paymentListObserver = new PaymentListObserver(ViewModelProviders.of(this).get(PaymentListlViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // Only the payment-mode list is requested at start. The balance and service requests are
        // chained from its reply, so they are never sent if this one fails.
        paymentListObserver.callAPIPaymentList();
        ewalletBalanceObserver = new EwalletBalanceObserver(ViewModelProviders.of(this).get(EwalletBalacneViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        remittancePurchaseCompleteObserver = new RemittancePurchaseCompleteObserver(ViewModelProviders.of(this).get(RemittancePurchaseCompleteViewModel.class), this.getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

    }

    private void initUI() {
        tbTitle.setText(getString(pasca.common.lib.R.string.confirm_payment));
        initUser();
    }

    private void initUser() {

        // Any exception, including a QR message that was never set, silently skips the rest of the
        // prefill.
        try {

            // A nonzero QR amount is locked into the field so the payer can't change it, while
            // zero leaves the field editable and focused. For example, an amount of 2500 is shown
            // formatted, the field is disabled, and theFromAmount becomes 2500.
            if (qrCodeMess.getAMOUNT() != 0.00) {
                etFromAmount.setText(com.obnomex.givb.helper.Helper.formatDouble(qrCodeMess.getAMOUNT()));
                etFromAmount.setEnabled(false);
                theFromAmount = qrCodeMess.getAMOUNT();
            } else {
                etFromAmount.requestFocus();
            }

            // Without a user, the alias, account and avatar views keep their layout defaults.
            if (user != null) {
                tvAlias.setText(user.getResult().getName());
                tvBankDetails.setText(user.getResult().getAccountID());
                // Avatar load failures are swallowed so that the name and account still show.
                try {
                    com.obnomex.givb.helper.Helper.loadCircleImage(getActivity(), user.getResult().getAccountID(), imgAvatar, pasca.common.lib.R.drawable.ic_user_photo_gray);
                } catch (Exception e) {
                }
            }

            // KHR is the default. It stays when the QR code has no currency, or when the value has
            // no hyphen, because the index 1 access then throws and the outer catch ends the
            // method.
            etFromCurrencyCode.setText("KHR");
            if (!com.obnomex.givb.helper.Helper.isEmpty(qrCodeMess.getCOUNTRY_CURRENCY_CODE())) {
                // Takes the part after the first hyphen, so a value "A-B" gives "B". Anything
                // after a second hyphen is dropped.
                String fromCurrencyCode = qrCodeMess.getCOUNTRY_CURRENCY_CODE().split("-")[1];
                etFromCurrencyCode.setText(fromCurrencyCode);
            }
        } catch (Exception e) {
        }

    }


    private void setListener() {
        // Both toolbar icons go back. The right icon only becomes visible, as a close button, once
        // the success view is shown.
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });

        tbIcRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });


        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position is used directly as an index into cashInPaymentModeList, which
                // holds one cash-in mode per name added to the adapter, in the same order.
                selectedPaymentMode = cashInPaymentModeList.get(position);
                // Only EWA shows the wallet balance, and only after the balance reply has set
                // activeWallet. Any other mode hides the balance.
                if (selectedPaymentMode.getPaymentCode().equals("EWA")) {
                    if (activeWallet != null) {
                        tvBalance.setVisibility(View.VISIBLE);
                        tvBalance.setText(getString(pasca.common.lib.R.string.bal) + "KHR " + com.obnomex.givb.helper.Helper.formatDouble(activeWallet.getBalance()));
                    }

                } else {
                    tvBalance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etFromAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The slide control is hidden whenever the amount field is empty, so a payment
                // can't be started without some amount typed.
                if (com.obnomex.givb.helper.Helper.isEmpty(charSequence.toString())) {
                    llSlideContainer.setVisibility(View.GONE);
                } else {
                    llSlideContainer.setVisibility(View.VISIBLE);
                }
            }

            // Any edit hides a top-up prompt left by a failed balance check. An unparsable value
            // such as "1,000" throws and leaves theFromAmount at its previous value.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    tvPayByInfo.setVisibility(View.GONE);
                    LLTopUp.setVisibility(View.GONE);
                    double theFromAmountStr = Double.parseDouble(etFromAmount.getText().toString());
                    theFromAmount = theFromAmountStr;
                } catch (Exception e) {
                }
            }


        });

        // Rebuilds the back stack with the main screen beneath the receipt, so leaving the receipt
        // returns home rather than to this payment.
        btnReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remittancePurchase != null) {
                    ((MainActivity) getActivity()).clearFragment();
                    ((MainActivity) getActivity()).addFragment(new MainFragment());

                    ReceiptFragment receiptFragment = new ReceiptFragment();
                    receiptFragment.setTransaction_id(remittancePurchase.getResult().getTransaction().getTransactionID());
                    home().setFragment(receiptFragment);
                }
            }
        });

        // Opening the slider pane is the pay gesture. Each early return below closes the pane
        // again, so the user has to slide anew.
        com.obnomex.givb.helper.Helper.setUpSlider(getActivity(), v, splSlide, tvSLide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelOpened(View panel) {
                try {

                    // Commas are stripped first, so "1,000" parses as 1000.
                    double amountFrom = Double.parseDouble(etFromAmount.getText().toString().replace(",", ""));
                    // For example, with EWA, a balance of 500 and an amount of 800, payment is
                    // blocked and a top-up link is shown instead. If parsing fails or no wallet or
                    // mode is set, the exception is swallowed and the checks below decide.
                    if ("EWA".equals(selectedPaymentMode.getPaymentCode()) && amountFrom > activeWallet.getBalance()) {

                        llSlideContainer.setVisibility(View.GONE);
                        tvPayByInfo.setVisibility(View.VISIBLE);
                        LLTopUp.setVisibility(View.VISIBLE);

                        LLTopUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TopUpFragment topUpFragment = new TopUpFragment();
                                home().setFragment(topUpFragment);
                            }
                        });
                        splSlide.closePane();
                        return;
                    }
                } catch (Exception e) {
                }

                // An empty amount or an unchosen mode closes the pane without asking for a
                // password.
                if (com.obnomex.givb.helper.Helper.isEmpty(etFromAmount) || selectedPaymentMode == null) {
                    splSlide.closePane();
                    return;
                }

                // Payment continues only if the password dialog's OK is pressed; dismissing it
                // leaves the pane as it is.
                showTransactionDialog();


            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });
    }

    /**
     * Asks for the transaction password. OK sends it to the login request, whose reply continues
     * the payment in onShowSuccess(TransactionLogin), and an outside tap can't cancel the dialog.
     */
    private void showTransactionDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.dialog_transaction_input_password_layout, null);
        final ShowHidePasswordEditText etPassword = promptView.findViewById(R.id.etPassword);
        TextView tvContent = promptView.findViewById(pasca.common.lib.R.id.content);
        tvContent.setText(getString(pasca.common.lib.R.string.enter_your_password));
        MaterialDialog dialog = new MaterialDialog.Builder(home())
                .customView(promptView, false)
                .positiveText(pasca.common.lib.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
                    }
                })
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Swaps the form for the success panel, locks the amount, and turns the toolbar into a single
     * close button. It reads the user's name, so setUser must have supplied a non-null user.
     */
    private void showSuccessful() {
        etFromAmount.setEnabled(false);
        try {
            // A failed GIF load is ignored, so the success text still appears.
            Glide.with(getActivity()).asGif().load(pasca.common.lib.R.drawable.qrcode_success).into(ivSuccess);
        } catch (Exception e) {

        }

        scrollView.setVisibility(View.GONE);
        LLSuccess.setVisibility(View.VISIBLE);


        tbIcLeft.setVisibility(View.GONE);
        tbIcRight.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.ic_close_black));
        tbIcRight.setVisibility(View.VISIBLE);

        tbTitle.setText(getString(pasca.common.lib.R.string.payment));
        // Uses theFromAmount rather than re-reading the field; 2500, for example, shows as "KHR"
        // followed by the formatted 2500.
        tvSuccMess.setText(getString(R.string.you_have_successfully_sent, "KHR" + com.obnomex.givb.helper.Helper.formatDouble(theFromAmount), user.getResult().getName()));
    }

    public void setQrCodeMess(QRCodeMess qrCodeMess) {
        this.qrCodeMess = qrCodeMess;
    }

    public void setUser(GetUser user) {
        this.user = user;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the @BindView fields must not be used after this.
        unbinder.unbind();
    }


    /**
     * Picks the first wallet whose isDefault equals "1", ignoring case. Each non-default wallet
     * clears activeWallet before the loop moves on, so with no default it ends null, while an
     * empty list or null reply leaves it as it was.
     */
    @Override
    public void onShowSuccessResponse(EwalletBalance ewalletBalance) {
        if (ewalletBalance != null) {
            this.ewalletBalance = ewalletBalance;

            for (Result wallet : this.ewalletBalance.getResult()) {
                if (wallet.getIsDefault().compareToIgnoreCase("1") == 0) {
                    activeWallet = wallet;
                    return;
                }
                activeWallet = null;
            }
        }

    }

    /**
     * The balance is requested on any reply, even null. The service request is sent only with a
     * list, because the spinner labels come from it.
     */
    @Override
    public void onShowResponseSuccess(PaymentModeList paymentModeList) {
        ewalletBalanceObserver.callAPIEwalletBalance();
        if (paymentModeList != null) {
            this.paymentModeList = paymentModeList;
            qrPaymentServiceModelObserver.callAPIQRPaymentService();

        }
    }

    @Override
    public void onShowResponseFail() {

    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowResponseSuccess(QRCodePaymentMode qrCodePaymentMode) {
        if (qrCodePaymentMode != null) {
            this.qrCodePaymentMode = qrCodePaymentMode;
            try {

                // Only status 4201 fills the spinner. Other codes leave it empty and
                // selectedPaymentMode null, which blocks payment at the slider check.
                if (qrCodePaymentMode.getStatusCode().equalsIgnoreCase("4201")) {
                    // Only the first result entry's cash-in and cash-out modes are read.
                    cashInPaymentModeList = qrCodePaymentMode.getResult().get(0).getCashInPaymentMode();
                    cashOutPaymentModeList = qrCodePaymentMode.getResult().get(0).getCashOutPaymentMode();
                    mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
                    mPaymentModeAdapter.clear();
                    ArrayList<CashInPaymentMode> shownModes = new ArrayList<>();

                    // For each cash-in mode, this adds the name of every payment mode whose code
                    // matches, ignoring case. For example, cash-in codes EWA and CA1 against a
                    // list holding only EWA give one spinner entry and shownModes of just EWA. A
                    // code that appears twice in the list adds the mode twice, keeping names and
                    // modes aligned.
                    for (CashInPaymentMode cashInPaymentMode : cashInPaymentModeList) {
                        for (com.obnomex.givb.model.paymentmode.Result result : paymentModeList.getResult()) {
                            if (result.getCode().compareToIgnoreCase(cashInPaymentMode.getPaymentCode()) == 0) {
                                mPaymentModeAdapter.add(result.getName());
                                shownModes.add(cashInPaymentMode);
                            }
                        }
                    }
                    // Replacing the list keeps it index-aligned with the adapter, which the
                    // selection listener relies on.
                    cashInPaymentModeList = shownModes;


                    mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    // Preselects the first mode so a mode is in place without the user opening the
                    // spinner.
                    spPaymentMode.setSelection(0, true);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowSuccess(RemittancePurchase remittancePurchase) {
        // A null reply leaves the flow waiting, with no success view and no completion call.
        if (remittancePurchase != null) {
            this.remittancePurchase = remittancePurchase;

            // A payment code containing "CA" finishes here with the success view. Any other code
            // needs a completion request carrying the login token and the remittance ID.
            if (selectedPaymentMode.getPaymentCode().contains("CA")) {
                showSuccessful();
            } else {
                remittancePurchaseCompleteObserver.callAPIRemittancePurchaseComplete(transactionLogin.getResult().getAccess().getToken(), remittancePurchase.getResult().getRemittance().getId());
            }
        }
    }

    @Override
    public void onShowFail() {

    }

    /**
     * Repeats the slider's balance check once the password is accepted. A failed check shows the
     * top-up link and returns without purchasing.
     */
    @Override
    public void onShowSuccess(TransactionLogin transactionLogin) {
        if (transactionLogin != null) {
            this.transactionLogin = transactionLogin;

            try {
                double amountFrom = Double.parseDouble(etFromAmount.getText().toString().replace(",", ""));
                if ("EWA".equals(selectedPaymentMode.getPaymentCode()) && amountFrom > activeWallet.getBalance()) {

                    llSlideContainer.setVisibility(View.GONE);
                    tvPayByInfo.setVisibility(View.VISIBLE);
                    LLTopUp.setVisibility(View.VISIBLE);
                    LLTopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TopUpFragment topUpFragment = new TopUpFragment();
                            home().setFragment(topUpFragment);
                        }
                    });
                    splSlide.closePane();
                    return;
                } else {
                    tvPayByInfo.setVisibility(View.GONE);
                    LLTopUp.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A parse error or missing wallet is only printed; the purchase still goes ahead
                // if the amount field isn't empty.
                e.printStackTrace();
            }

            // Closes the pane so the form is idle while the purchase request runs.
            splSlide.closePane();

            if (!com.obnomex.givb.helper.Helper.isEmpty(etFromAmount)) {
                // Sends the amount text as typed, commas included, along with the login token, the
                // chosen mode's code, the QR message, the note, the service reply and the stored
                // location string.
                remittancePurchaseObserver.callAPIRemittancePurchase(transactionLogin.getResult().getAccess().getToken(), selectedPaymentMode.getPaymentCode(), etFromAmount.getText().toString(), this.qrCodeMess, etMessage.getText().toString(), qrCodePaymentMode, null, null, Preference.getInstance(getActivity()).getLocationStr());
            }
        }
    }

    /**
     * Completion reply for modes whose code lacks "CA"; any non-null reply shows the success view.
     */
    @Override
    public void onShowPurchaseCompleteSuccess(RemittancePurchase remittancePurchase) {
        if (remittancePurchase != null) {
            showSuccessful();
        }
    }
}
