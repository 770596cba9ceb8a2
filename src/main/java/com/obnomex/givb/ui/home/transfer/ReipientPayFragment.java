/*
 * Drives a KHR payment screen for one recipient, from loading the payment options through password
 * confirmation to a success view. Setup is a chain of API callbacks: the payment list arrives
 * first, then the remittance services, from which a KHR-to-KHR config ID is picked, and that ID
 * fetches the cash-in modes that fill the spinner, while the e-wallet balance is requested
 * alongside. Paying starts when the slider pane opens: the user enters a password, a transaction
 * login returns a token, and the remittance purchase is placed, followed for some payment codes by
 * a completion call. Fields such as the selected mode, active wallet, login result and purchase
 * result carry state between these callbacks, so each step relies on the one before it having
 * stored its result.
 */
package com.obnomex.givb.ui.home.transfer;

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
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.model.paymentmode.PaymentModeList;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.CashInPaymentMode;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.CashOutPaymentMode;
import com.obnomex.givb.model.remittance.CashInCashOutPaymentModel.PaymentMode;
import com.obnomex.givb.model.remittance_service.RemittanceService;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.ewallet.EwalletBalanceObserver;
import com.obnomex.givb.observer.pay.QRPaymentServiceModelObserver;
import com.obnomex.givb.observer.payment.PaymentListObserver;
import com.obnomex.givb.observer.remittance.CashInCashOutPaymentModelObserver;
import com.obnomex.givb.observer.remittance.RemittancePurchaseCompleteObserver;
import com.obnomex.givb.observer.remittance.RemittancePurchaseObserver;
import com.obnomex.givb.observer.remittance.RemittanceServiceObserver;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.TopUpFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.receipt.ReceiptFragment;
import com.obnomex.givb.viewmodel.ewallet.EwalletBalacneViewModel;
import com.obnomex.givb.viewmodel.pay.QRPaymentServiceModelViewModel;
import com.obnomex.givb.viewmodel.payment.PaymentListlViewModel;
import com.obnomex.givb.viewmodel.remittance.CashInCashOutPaymentModelViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseCompleteViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittancePurchaseViewModel;
import com.obnomex.givb.viewmodel.remittance.RemittanceServiceViewModel;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;
import com.sqisland.android.sliding_pane_layout.CrossFadeSlidingPaneLayout;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import java.util.ArrayList;

/**
 * Serves as the callback target for eight observer interfaces at once; where several of them
 * declare the same method, such as showLoading, the single method here answers all of them.
 */
public class ReipientPayFragment extends GivbFragment implements TransactionLoginObserver.ThisInterface, RemittancePurchaseObserver.ThisInterface,
        QRPaymentServiceModelObserver.ThisInterface, PaymentListObserver.ThisInterface, EwalletBalanceObserver.ThisInterface,
        RemittancePurchaseCompleteObserver.ThisInterface, RemittanceServiceObserver.ThisInterface, CashInCashOutPaymentModelObserver.ThisInterface {


    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.LLimgAvatar)
    LinearLayout LLimgAvatar;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    @BindView(R.id.tvRemitHowMuch)
    TextView tvRemitHowMuch;
    @BindView(R.id.etFromCurrencyCode)
    EditText etFromCurrencyCode;

    @BindView(R.id.etFromAmount)
    EditText etFromAmount;

    @BindView(R.id.tvPayByInfo)
    TextView tvPayByInfo;

    @BindView(R.id.etMessage)
    EditText etMessage;

    @BindView(R.id.tiMessage)
    TextInputLayout tiMessage;

    @BindView(R.id.tvAlias)
    TextView tvAlias;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.tvBankDetails)
    TextView tvBankDetails;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.llReciDetail)
    LinearLayout llReciDetail;

    @BindView(R.id.imgCountry)
    ImageView imgCountry;

    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.vLine1)
    View vLine1;


    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;

    @BindView(R.id.vDiscount)
    View vDiscount;

    @BindView(R.id.tvTopUp)
    TextView tvTopUp;

    @BindView(R.id.llAmountContainer)
    LinearLayout llAmountContainer;
    @BindView(R.id.llSlideContainer)
    LinearLayout llSlideContainer;

    @BindView(R.id.llSummaryContainer)
    LinearLayout llSummaryContainer;
    @BindView(R.id.llPaybyContainer)
    LinearLayout llPaybyContainer;

    @BindView(R.id.splSlide)
    CrossFadeSlidingPaneLayout splSlide;

    @BindView(R.id.LLTopUp)
    LinearLayout LLTopUp;

    @BindView(R.id.spPaymentMode)
    Spinner spPaymentMode;

    @BindView(R.id.tvSLide)
    TextView tvSLide;

    @BindView(R.id.ld)
    LoadingCompound ld;

    @BindView(R.id.tvSuccMess)
    TextView tvSuccMess;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.btnReceipt)
    AppCompatButton btnReceipt;
    @BindView(R.id.LLSuccess)
    LinearLayout LLSuccess;

    /**
     * Wraps the payment form; showSuccessful hides it and shows LLSuccess in its place.
     */
    @BindView(pasca.common.lib.R.id.scrollView)
    NestedScrollView scrollView;

    private PaymentListObserver paymentListObserver;
    private EwalletBalanceObserver ewalletBalanceObserver;
    private RemittancePurchaseCompleteObserver remittancePurchaseCompleteObserver;
    private RemittanceServiceObserver remittanceServiceObserver;
    private CashInCashOutPaymentModelObserver cashInCashOutPaymentModelObserver;

    private QRPaymentServiceModelObserver qrPaymentServiceModelObserver;

    private QRCodePaymentMode qrCodePaymentMode;

    /**
     * Rebuilt on each payment-mode response; its rows pair by index with cashInPaymentModeList.
     */
    private ArrayAdapter<String> mPaymentModeAdapter;
    /**
     * Set by the payment-list callback and used to turn cash-in codes into display names; on the
     * chain started in onViewCreated it is stored before the cash-in request is sent.
     */
    private PaymentModeList paymentModeList;

    /**
     * initUser reads the recipient only during onViewCreated, so a recipient set after that does
     * not reach the header; the purchase call and the success message read it later.
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    private Recipient recipient;

    /**
     * Stays null until the spinner reports a selection; the slider and login callbacks read its
     * code, where EWA marks a wallet payment.
     */
    private CashInPaymentMode selectedPaymentMode;

    Unbinder unbinder;
    private View v;

    private TransactionLoginObserver transactionLoginObserver;

    /**
     * After filtering, holds only the modes that got a spinner row, in row order.
     */
    private ArrayList<CashInPaymentMode> cashInPaymentModeList;

    private ArrayList<CashOutPaymentMode> cashOutPaymentModeList;
    private RemittancePurchaseObserver remittancePurchaseObserver;
    private EwalletBalance ewalletBalance;

    /**
     * The default wallet from the last balance response, or null when that response marks none as
     * default; EWA balance checks compare the amount against it.
     */
    private Result activeWallet;

    /**
     * Holds the last amount text that parsed as a double once commas were removed. Text that
     * fails to parse leaves the previous value in place, and this value is what the success
     * message shows.
     */
    private double theFromAmount = 0.0;
    /**
     * Holds the login result whose access token authorises both the purchase and the completion
     * calls.
     */
    private TransactionLogin transactionLogin;

    /**
     * Chosen by getRemitConfigId; sent with the cash-in request and with the purchase.
     */
    private String remiConfigId;

    /**
     * Last purchase result; the receipt button does nothing until it is set.
     */
    private RemittancePurchase remittancePurchase;

    private double displayrate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in v because setUpSlider in setListener needs it, and the Unbinder
        // is kept so onDestroyView can release the bindings.
        v = inflater.inflate(R.layout.fragment_reipient_pay, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The purchase call later sends the location string read from Preference.
        Helper.getLocationTask(getActivity());
        // initUI and setListener run before any observer exists, so views and listeners are ready
        // before a callback can fill them.
        initUI();
        setListener();
        // Each observer pairs a fragment-scoped ViewModel with this lifecycle and the base class's
        // shared handlers for expired login, no connection and outdated version, and reports back
        // through this fragment.
        transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(ReipientPayFragment.this).get(TransactionLoginViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        qrPaymentServiceModelObserver = new QRPaymentServiceModelObserver(ViewModelProviders.of(this).get(QRPaymentServiceModelViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        remittancePurchaseObserver = new RemittancePurchaseObserver(ViewModelProviders.of(this).get(RemittancePurchaseViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        cashInCashOutPaymentModelObserver = new CashInCashOutPaymentModelObserver(ViewModelProviders.of(this).get(CashInCashOutPaymentModelViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        paymentListObserver = new PaymentListObserver(ViewModelProviders.of(this).get(PaymentListlViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // Only the payment list is requested here; its callback starts the rest of the loading
        // chain.
        paymentListObserver.callAPIPaymentList();
        ewalletBalanceObserver = new EwalletBalanceObserver(ViewModelProviders.of(this).get(EwalletBalacneViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        remittancePurchaseCompleteObserver = new RemittancePurchaseCompleteObserver(ViewModelProviders.of(this).get(RemittancePurchaseCompleteViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        remittanceServiceObserver = new RemittanceServiceObserver(ViewModelProviders.of(this).get(RemittanceServiceViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        cashInCashOutPaymentModelObserver = new CashInCashOutPaymentModelObserver(ViewModelProviders.of(this).get(CashInCashOutPaymentModelViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

    }

    private void initUI() {
        tbTitle.setText(getResources().getString(pasca.common.lib.R.string.payment));
        initUser();
    }

    private void initUser() {
        // Any exception while filling the recipient fields is ignored, so the currency code below
        // is still set.
        try {
            if (recipient != null) {
                tvAlias.setText(recipient.getAlias());
                if (!com.obnomex.givb.helper.Helper.isEmpty(recipient.getMobile_number())) {
                    // Example: dialing code "12" and number "3456" give "+123456"; with no mobile
                    // number the bank-details text is left unchanged.
                    String phone = "+" + recipient.getDialing_code() + recipient.getMobile_number();
                    tvBankDetails.setText(phone);
                }
            }
        } catch (Exception e) {
        }
        // Currency is fixed to KHR; the balance text, the success message and the remittance
        // config choice all use this code.
        etFromCurrencyCode.setText("KHR");
    }

    private void setListener() {
        tbIcLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });
        // showSuccessful later shows this icon as a close button, and it keeps this same back
        // action.
        tbIcRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).onBackPressed();
            }
        });
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position is used directly as an index into cashInPaymentModeList.
                // Rows line up because the list holds one cash-in mode per name added to the
                // adapter, in the same order.
                selectedPaymentMode = cashInPaymentModeList.get(i);
                // Balance appears only for the e-wallet code EWA and only once a default wallet is
                // known; with EWA and no wallet the text is left as it was, and any other mode
                // hides it.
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        etFromAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no amount the slider container is hidden, so a payment cannot be started on
                // empty input.
                if (com.obnomex.givb.helper.Helper.isEmpty(s.toString())) {
                    llSlideContainer.setVisibility(View.GONE);
                } else {
                    llSlideContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entering or editing an amount hides any earlier top-up prompt. Parsing strips
                // commas, so "1,000" is read as 1000; text that still fails keeps the previous value.
                double dAmount = 0.0;
                try {
                    tvPayByInfo.setVisibility(View.GONE);
                    LLTopUp.setVisibility(View.GONE);
                    dAmount = Double.parseDouble(etFromAmount.getText().toString().replace(",", ""));
                    theFromAmount = dAmount;

                } catch (Exception e) {
                }
            }
        });
        btnReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the activity's fragments and adds a MainFragment before opening the
                // receipt for the stored purchase's transaction ID.
                if (remittancePurchase != null) {
                    ((MainActivity) getActivity()).clearFragment();
                    ((MainActivity) getActivity()).addFragment(new MainFragment());
                    ReceiptFragment fragment = new ReceiptFragment();
                    fragment.setTransaction_id(remittancePurchase.getResult().getTransaction().getTransactionID());
                    home().setFragment(fragment);
                }
            }
        });

        // Opening the slider pane is the pay gesture; onPanelOpened chooses between a top-up
        // prompt, closing the pane again, or the password dialog.
        com.obnomex.givb.helper.Helper.setUpSlider(getActivity(), v, splSlide, tvSLide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelOpened(View panel) {
                // Not enough wallet balance: offer a top-up instead of paying
                try {
                    // Example: mode EWA and text "12,000" parse to 12000; against a balance of
                    // 10000 the top-up prompt appears and the pane closes. An exception here, as
                    // from unparsable text or no known wallet, is ignored and the checks below
                    // still run.
                    if (selectedPaymentMode.getPaymentCode().equals("EWA") && Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) > activeWallet.getBalance()) {
                        llSlideContainer.setVisibility(View.GONE);
                        tvPayByInfo.setVisibility(View.VISIBLE);
                        LLTopUp.setVisibility(View.VISIBLE);
                        // The listener is set each time the prompt appears and opens TopUpFragment
                        // through home().
                        LLTopUp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TopUpFragment fragment = new TopUpFragment();
                                home().setFragment(fragment);
                            }
                        });
                        splSlide.closePane();
                        return;
                    }
                } catch (Exception e) {
                }
                // An empty amount closes the pane again without asking for a password.
                if (com.obnomex.givb.helper.Helper.isEmpty(etFromAmount)) {
                    splSlide.closePane();
                    return;
                }

                // The flow goes on in the password dialog and then in
                // onShowSuccess(TransactionLogin).
                showTransactionDialog();


            }

            @Override
            public void onPanelClosed(View panel) {

            }
        });
    }

    /**
     * Builds a password prompt in a MaterialDialog hosted by home(); it cannot be dismissed by
     * tapping outside, and OK sends the typed password to the transaction login. The pane stays
     * open until that login succeeds.
     */
    private void showTransactionDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transaction_input_password_layout, null);
        final ShowHidePasswordEditText etPassword = view.findViewById(R.id.etPassword);
        TextView tvContent = view.findViewById(pasca.common.lib.R.id.content);
        tvContent.setText(getString(pasca.common.lib.R.string.enter_your_password));
        MaterialDialog dialog = new MaterialDialog.Builder(home())
                .customView(view, false)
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * Swaps the form for the success view: locks the amount, plays the success GIF, hides the form
     * and back icon, and shows the close icon. The message uses theFromAmount, so text "12,000"
     * shows as KHR followed by Helper.formatDouble of 12000, plus the recipient's alias.
     */
    private void showSuccessful() {
        etFromAmount.setEnabled(false);
        try {
            // A failure to load the GIF is ignored so the rest of the success view still appears.
            Glide.with(getActivity()).asGif().load(pasca.common.lib.R.drawable.qrcode_success).into(ivSuccess);
        } catch (Exception e) {
        }
        scrollView.setVisibility(View.GONE);
        LLSuccess.setVisibility(View.VISIBLE);
        tbIcLeft.setVisibility(View.GONE);
        tbIcRight.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.ic_close_black));
        tbIcRight.setVisibility(View.VISIBLE);
        tbTitle.setText(getString(pasca.common.lib.R.string.payment));
        String curr_KHR = "KHR";
        String mMoney = com.obnomex.givb.helper.Helper.formatDouble(theFromAmount);
        tvSuccMess.setText(getString(R.string.you_have_successfully_sent, curr_KHR + mMoney, recipient.getAlias()));
    }


    /**
     * One loading view serves every observer, so each API call shows and hides the same indicator.
     */
    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onShowSuccess(TransactionLogin transactionLogin) {
        if (transactionLogin != null) {
            this.transactionLogin = transactionLogin;
            try {
                if (selectedPaymentMode.getPaymentCode().equals("EWA") && Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) > activeWallet.getBalance()) {
                    llSlideContainer.setVisibility(View.GONE);
                    tvPayByInfo.setVisibility(View.VISIBLE);
                    LLTopUp.setVisibility(View.VISIBLE);
                    LLTopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TopUpFragment fragment = new TopUpFragment();
                            home().setFragment(fragment);
                        }
                    });
                    splSlide.closePane();
                    return;
                } else {
                    tvPayByInfo.setVisibility(View.GONE);
                    LLTopUp.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

            splSlide.closePane();
            if (!com.obnomex.givb.helper.Helper.isEmpty(etFromAmount) && selectedPaymentMode != null) {
                // The amount is sent as typed, commas included, with the message, recipient,
                // config ID and stored location, and the token from this login.
                remittancePurchaseObserver.callAPIRemittancePurchase(transactionLogin.getResult().getAccess().getToken(), selectedPaymentMode.getPaymentCode(), etFromAmount.getText().toString(), null, etMessage.getText().toString(), null, recipient, remiConfigId, Preference.getInstance(getActivity()).getLocationStr());
            }
        }
    }

    @Override
    public void onShowFail() {

    }

    @Override
    public void onShowResponseSuccess(PaymentMode paymentMode) {
        if (paymentMode != null) {
            if (paymentMode.getStatusCode().equalsIgnoreCase("9200")) {
                cashInPaymentModeList = paymentMode.getResult().getCashInPaymentMode();
                cashOutPaymentModeList = paymentMode.getResult().getCashOutPaymentMode();

                // A fresh adapter is built each time, so rows from an earlier response never carry
                // over.
                mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
                mPaymentModeAdapter.clear();

                // Show the display names of the cash-in modes known to the payment list
                ArrayList<CashInPaymentMode> shownModes = new ArrayList<>();
                try {
                    // A row and its mode are added in the same step. Example: cash-in codes EWA
                    // and XYZ with only ewa in the payment list give one row, and index 0 maps
                    // back to EWA. A mode matched by two entries gets two rows and two list slots,
                    // so the pairing still holds.
                    for (CashInPaymentMode i : cashInPaymentModeList) {
                        if (paymentModeList.getResult() != null) {
                            for (com.obnomex.givb.model.paymentmode.Result j : paymentModeList.getResult()) {
                                if (j.getCode().compareToIgnoreCase(i.getPaymentCode()) == 0) {
                                    mPaymentModeAdapter.add(j.getName());
                                    shownModes.add(i);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Replacing the full list with the filtered one lets the spinner index pick the
                // right mode.
                cashInPaymentModeList = shownModes;

                mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPaymentMode.setAdapter(mPaymentModeAdapter);
                // Selects the first row; selectedPaymentMode is set by the item listener, not
                // here.
                spPaymentMode.setSelection(0, true);
            }
        }
    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowSuccessResponse(EwalletBalance ewalletBalance) {
        if (ewalletBalance != null) {
            this.ewalletBalance = ewalletBalance;
            for (Result i : ewalletBalance.getResult()) {
                if (i.getIsDefault().compareToIgnoreCase("1") == 0) {
                    activeWallet = i;
                    break;
                }
                activeWallet = null;
            }
        }
    }

    @Override
    public void onShowResponseSuccess(PaymentModeList paymentModeList) {
        if (paymentModeList != null) {
            this.paymentModeList = paymentModeList;
            remittanceServiceObserver.callAPIRemittanceService();
        }
    }

    @Override
    public void onShowResponseSuccess(QRCodePaymentMode qrCodePaymentMode) {
        if (qrCodePaymentMode != null) {
            this.qrCodePaymentMode = qrCodePaymentMode;
            try {
                if (qrCodePaymentMode.getStatusCode().equalsIgnoreCase("4201")) {
                    cashInPaymentModeList = qrCodePaymentMode.getResult().get(0).getCashInPaymentMode();
                    cashOutPaymentModeList = qrCodePaymentMode.getResult().get(0).getCashOutPaymentMode();

                    mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
                    mPaymentModeAdapter.clear();

                    ArrayList<CashInPaymentMode> shownModes = new ArrayList<>();
                    for (CashInPaymentMode i : cashInPaymentModeList) {
                        for (com.obnomex.givb.model.paymentmode.Result j : paymentModeList.getResult()) {
                            if (j.getCode().compareToIgnoreCase(i.getPaymentCode()) == 0) {
                                mPaymentModeAdapter.add(j.getName());
                                shownModes.add(i);
                            }
                        }
                    }
                    cashInPaymentModeList = shownModes;

                    mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    spPaymentMode.setSelection(0, true);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onShowResponseFail() {

    }

    @Override
    public void onShowSuccess(RemittancePurchase remittancePurchase) {
        if (remittancePurchase != null) {
            this.remittancePurchase = remittancePurchase;
            if (selectedPaymentMode.getPaymentCode().contains("CA"))
                showSuccessful();
            else
                remittancePurchaseCompleteObserver.callAPIRemittancePurchaseComplete(transactionLogin.getResult().getAccess().getToken(), remittancePurchase.getResult().getRemittance().getId());
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowSuccess(RemittanceService service) {
        ewalletBalanceObserver.callAPIEwalletBalance();
        if (service != null) {
            getRemitConfigId(service);
            cashInCashOutPaymentModelObserver.callAPICashInCashOutPaymentModel(remiConfigId);
        }
    }

    // Picks the KHR-to-KHR remittance config
    private void getRemitConfigId(RemittanceService remittanceService) {
        String fcurr_temp_id = "KHR";
        String tcurr_temp_id = "KHR";
        for (com.obnomex.givb.model.remittance_service.Result res : remittanceService.getResult()) {
            // Codes are split on "-" and the second part compared, so a code of the form AA-KHR
            // yields KHR. The first matching entry wins, and with no match remiConfigId keeps its
            // prior value.
            String frm_code = res.getFromCountryCurrencyCode().split("-")[1];
            String to_code = res.getToCountryCurrencyCode().split("-")[1];
            if ((fcurr_temp_id.equals(frm_code)) && (tcurr_temp_id.equals(to_code))) {
                remiConfigId = res.getId();
                try {
                    displayrate = res.getDisplayRate();
                } catch (Exception e) {
                    // A failure reading the display rate clears the chosen config ID, so the later
                    // requests receive null.
                    remiConfigId = null;
                }
                break;
            }
        }
    }

    @Override
    public void onShowPurchaseCompleteSuccess(RemittancePurchase remittancePurchase) {
        if (remittancePurchase != null) {
            showSuccessful();
        }
    }
}
