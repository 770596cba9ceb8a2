/*
 * Shows a bill payment screen for a biller chosen elsewhere. It fills a bill detail list and a
 * payment summary list, lets the user pick a payment mode, and treats opening the slider as the
 * pay gesture. setBillerData and setReferenceNumber must be called before the view is created,
 * because refreshList reads both on a background thread. The pay flow runs in this order: a
 * password dialog, a transaction login through TransactionLoginObserver (results come back through
 * this fragment's callback methods), then a confirm bill POST in PayTask. On success PayTask
 * replaces this screen with a receipt. selectedPaymentMode, selectedPaymentModePos and
 * totalPayable are shared by the list builder, the slider check and the request.
 */
package com.obnomex.givb.billpayment;

import android.os.Bundle;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.apps.givb_lib.view.NonSwipeableViewPager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.billpayment.adapter.BillPaymentAdapter;
import com.obnomex.givb.billpayment.model.BillerData;
import com.obnomex.givb.billpayment.model.CashOutPaymentMode;
import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.billpayment.model.OCBCResponse;
import com.obnomex.givb.billpayment.model.PaymentList;
import com.obnomex.givb.billpayment.model.PaymentMode;
import com.obnomex.givb.billpayment.model.PaymentSetUp;
import com.obnomex.givb.billpayment.model.RequestBill;
import com.obnomex.givb.constants.Api;
import com.obnomex.givb.helper.ExpandedListView;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.TransactionItem;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countryrate.CountryRate;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.TopUpFragment;
import com.obnomex.givb.topup.TransactionReceiptFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.HomeFragment;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The type Bill payment fragment.
 */
public class BillPaymentFragment extends GivbFragment implements TransactionLoginObserver.ThisInterface {
    private NonSwipeableViewPager viewpager;
    private HomeFragment parentFrag;
    private View rootView;
    private Toolbar toolbar;
    private TextView tbTitle, tvBalance, tvSlide;
    private LoadingCompound ld;
    private ExpandedListView lv, lvSummary;
    private BillPaymentAdapter paymentAdapter, paymentAdapter2;
    private ImageView ivPaymentMode;
    private Spinner spPaymentMode;
    private SlidingPaneLayout splSlide;
    /**
     * Action code for callAPI, and the only case its switch handles.
     */
    private final int API_CONFIRM_BILL = 102;
    /**
     * Read from the background task in refreshList and from setUpData. A null value there makes
     * the task throw, which reaches onError and shows the error view.
     */
    private BillerData billerData;
    private RequestBill requestBill;
    private String responseString, referenceNumber;
    /**
     * Bill detail rows for lv. paymentList2 holds the summary rows for lvSummary. setUpData
     * replaces both on each call, so adapters must be rebuilt afterwards.
     */
    private ArrayList<PaymentList> paymentList;
    private ArrayList<PaymentList> paymentList2;
    /**
     * Display names kept in the same order as pmList, so a spinner position indexes straight into
     * pmList.
     */
    private ArrayList<String> paymentMode;
    private ArrayList<PaymentMode> pmList;
    private PaymentMode selectedPaymentMode;
    private com.obnomex.givb.loan.model.countrycurrency.Result selectedCtc, thisCountryCurrency;
    private CashOutPaymentMode selectedCashOutMode;
    private CountryCurrency countryCurrencyData;
    private CountryRate countryRateData;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEwallet;
    /**
     * Set by setUpData for the selected mode. It is compared with the wallet balance when the
     * slider opens and sent as the amount in the confirm request.
     */
    private double totalPayable;
    /**
     * selectedPaymentModePos starts at 0. refreshList moves it only when pmList holds an entry
     * with code EWA, and only then assigns selectedPaymentMode.
     */
    private int type, selectedPaymentModePos = 0;
    /**
     * Starts as the cash icon; checkPaymentMode replaces it for EWA and CC1.
     */
    private int paymentModeImageResource = R.drawable.slide_icn_cash_p;
    private NewUserLogin userLogin;
    private PaymentSetUp paymentSetUp;
    private LinearLayout LLTopUp;
    private final int SLIDE_INSUFFICIENT_BALANCE_STRING = R.string.slide_insufficient_balance;
    private AppCompatButton btnFindAgent;
    private RelativeLayout RLSlide;
    private TransactionLoginObserver transactionLoginObserver;
    private OCBCResponse ocbcResponse;
    private WebPaymentDialogFragment webPaymentDialogFragment;
    private PaymentModeList paymentModeList;
    private String transactionREFID;
    /**
     * Kept so onDestroyView can cancel the loading task before the views go away.
     */
    private Disposable loadDisposable;

    public void setBillerData(BillerData billerData) {
        this.billerData = billerData;

    }

    /**
     * Shown as the customer id row in the bill detail list.
     */
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * Init ui.
     */
    public void initUI() {
        // Looks up views in rootView, so this can only run after onCreateView has inflated it;
        // onViewCreated calls it first.
        toolbar = (Toolbar) rootView.findViewById(com.obnomex.cambodia.R.id.toolbar);
        tbTitle = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tbTitle);
        ld = (LoadingCompound) rootView.findViewById(com.obnomex.cambodia.R.id.ld);
        lv = (ExpandedListView) rootView.findViewById(com.obnomex.cambodia.R.id.lv);
        lvSummary = (ExpandedListView) rootView.findViewById(com.obnomex.cambodia.R.id.lvSummary);
        ivPaymentMode = (ImageView) rootView.findViewById(com.obnomex.cambodia.R.id.ivPaymentLogo);
        spPaymentMode = (Spinner) rootView.findViewById(com.obnomex.cambodia.R.id.spPaymentMode);
        tvBalance = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tvBalance);
        tvSlide = (TextView) rootView.findViewById(com.obnomex.cambodia.R.id.tvSLide);
        splSlide = (SlidingPaneLayout) rootView.findViewById(com.obnomex.cambodia.R.id.splSlide);
        btnFindAgent = (AppCompatButton) rootView.findViewById(com.obnomex.cambodia.R.id.btnFindAgent);
        RLSlide = (RelativeLayout) rootView.findViewById(com.obnomex.cambodia.R.id.RLSlide);
        LLTopUp = (LinearLayout) rootView.findViewById(com.obnomex.cambodia.R.id.LLTopUp);

        // Opening the pane starts payment. For EWA, a totalPayable above the wallet balance blocks
        // the payment. For example, a payable of 10.50 against a balance of 10.00 shows the alert,
        // closes the pane and reveals the top-up link. An equal balance passes.
        Helper.setUpSlider(getActivity(), rootView, splSlide, tvSlide, new SlidingPaneLayout.PanelSlideListener() {
                    @Override
                    public void onPanelOpened(View view) {
                        // Any exception in the balance check, such as a null mode or wallet, is
                        // printed, and the flow still falls through to the password dialog.
                        try {
                            if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")) {
                                if (totalPayable > activeEwallet.getBalance()) {
                                    Helper.showAlert(getActivity(), getActivity().getString(R.string.slide_insufficient_balance));
                                    splSlide.closePane();
                                    LLTopUp.setVisibility(View.VISIBLE);
                                    LLTopUp.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            home().setFragment(new TopUpFragment());
                                        }
                                    });
                                    // Returning here keeps the password dialog from opening while
                                    // the balance is short.
                                    return;
                                } else {
                                    // Hides a top-up link left from an earlier short attempt once
                                    // the balance covers the total.
                                    LLTopUp.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        showTransactionDialog();
                    }

                    @Override
                    public void onPanelClosed(View view) {

                    }

                    @Override
                    public void onPanelSlide(View view, float v) {

                    }
                }
        );
    }

    public void setSelectedCashOutMode(CashOutPaymentMode selectedCashOutMode) {
        this.selectedCashOutMode = selectedCashOutMode;
    }


    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public PaymentSetUp getPaymentSetUp() {
        return paymentSetUp;
    }

    /**
     * Sets payment set up.
     *
     * @param paymentSetUp the payment set up
     */
    public void setPaymentSetUp(PaymentSetUp paymentSetUp) {
        this.paymentSetUp = paymentSetUp;
    }

    /**
     * Sets parent frag.
     *
     * @param parentFrag the parent frag
     */
    public void setParentFrag(HomeFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Sets viewpager.
     *
     * @param viewpager the viewpager
     */
    public void setViewpager(NonSwipeableViewPager viewpager) {
        this.viewpager = viewpager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for initUI, which looks up every view from it.
        rootView = inflater.inflate(com.obnomex.cambodia.R.layout.bill_fragment_payment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must come before refreshList, since onNext writes to the views it binds.
        initUI();

        refreshList(false);
        // This fragment is passed as the callback, so login results arrive in showLoading,
        // hideLoading, onShowSuccess, onShowFail and onShowErrorMessage. It is created before any
        // slide can reach the dialog that uses it.
        transactionLoginObserver = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops onNext from running against views that no longer exist.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Loads the currency, wallet and payment modes in the background and fills the bill lists.
     *
     * @param forceRefresh not used
     */
    public void refreshList(boolean forceRefresh) {

        // Loading runs on the io scheduler and binding on the main thread. Any exception thrown
        // inside subscribe, including one from setUpData, is delivered to onError instead of
        // onNext.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // All three come from locally stored data through Preference and Helper; no
                // network call is made here.
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                activeEwallet = com.obnomex.givb.loan.help.Helper.getActiveEWallet(getActivity());
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();

                // Loop to get the currency
                for (com.obnomex.givb.loan.model.countrycurrency.Result ctc : countryCurrencyData.getResult()) {
                    if (billerData.getProduct().getCountryCurrencyCode().compareToIgnoreCase(ctc.getCode()) == 0) {
                        selectedCtc = ctc;
                        thisCountryCurrency = ctc;
                        break;
                    }
                }


                // Payment modes come from the check bill fee data; each code is turned into a name
                // from the cached mode list, index for index.
                pmList = billerData.getCheckbill().getResult().getProductFee().getPaymentMode();
                paymentMode = new ArrayList<>();
                for (PaymentMode pm : pmList) {
                    paymentMode.add(com.obnomex.givb.loan.help.Helper.getPaymentModeNamebyCode(pm.getPaymentCode(), paymentModeList));
                }

                // The first EWA entry becomes the default selection. Without one, the position
                // stays 0 for the fee lookup, but selectedPaymentMode stays null.
                for (PaymentMode pm : pmList) {
                    if (pm.getPaymentCode().equalsIgnoreCase("EWA")) {
                        selectedPaymentModePos = pmList.indexOf(pm);
                        selectedPaymentMode = pmList.get(selectedPaymentModePos);
                        break;
                    }
                }

                // Builds both lists off the main thread, before onNext hands them to adapters.
                setUpData();

                // A single value is emitted just to trigger binding on the main thread; nothing
                // reads its content.
                emitter.onNext("onNext");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(String value) {
                        // Wires the spinner first, so a later mode change rebuilds the lists
                        // through the same path.
                        setupPaymentMode();

                        try {
                            // Adapters wrap the lists built in the background; a spinner change
                            // replaces them with new ones.
                            paymentAdapter = new BillPaymentAdapter(getActivity(), paymentList);
                            lv.setAdapter(paymentAdapter);
                            paymentAdapter2 = new BillPaymentAdapter(getActivity(), paymentList2);
                            lvSummary.setAdapter(paymentAdapter2);

                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int ii, long l) {
                                    paymentList.get(ii).getAction();
                                }
                            });


                            // Resets the slider label once data is ready.
                            tvSlide.setText(getResources().getString(R.string.slidetopay));

                            // Runs last, after the lists are bound, to set the mode icon, the
                            // balance line and whether the slider or the agent button shows.
                            checkPaymentMode();

                        } catch (Exception ex) {
                            // Any failure while binding, including a null selectedPaymentMode
                            // inside checkPaymentMode, ends on the loading view's generic error.
                            ld.showError("", Helper.getErrorMessage(getActivity(), null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the background work throws, for example on a missing
                        // currency match or a bad selling price.
                        ld.showError("", Helper.getErrorMessage(getActivity(), null));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkPaymentMode() {
        // Codes are tested in order: EWA and CC1 by equality, then cash by any code containing CA.
        // A code matching none keeps the previous icon and balance visibility.
        if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")) {       // EWA
            paymentModeImageResource = R.drawable.slidelogo;
            tvBalance.setVisibility(View.VISIBLE);
            // Shows the label, the wallet balance formatted to 2 decimals in the product's
            // currency, and the currency code.
            tvBalance.setText(getString(R.string.bal) + " " + com.obnomex.givb.loan.help.Helper.amountFormatOriginal(thisCountryCurrency, activeEwallet.getBalance(), 2) + " " + thisCountryCurrency.getCurrencyCode());
        } else if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("CC1")) {    // Credit Card
            paymentModeImageResource = R.drawable.slide_creditscard_payment_mode;
            tvBalance.setVisibility(View.GONE);
        } else if (selectedPaymentMode.getPaymentCode().contains("CA")) {    // CASH
            paymentModeImageResource = R.drawable.slide_icn_cash_p;
            tvBalance.setVisibility(View.GONE);
        }
        BaseUIHelper.loadImage(getActivity(), paymentModeImageResource, ivPaymentMode);

        // Cash hides the slider and shows the agent button instead. Every other mode shows the
        // slider and hides the agent button.
        if (selectedPaymentMode.getPaymentCode().contains("CA")) {
            // Cash cannot be paid here: the slider is hidden, so onPanelOpened cannot fire, and
            // the button only explains that payment happens at a store.
            RLSlide.setVisibility(View.GONE);
            btnFindAgent.setVisibility(View.VISIBLE);
            btnFindAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseHelper.showAlert(getActivity(), "", getResources().getString(R.string.visit_store_to_payment_using_cash));


                }
            });

        } else {
            RLSlide.setVisibility(View.VISIBLE);
            btnFindAgent.setVisibility(View.GONE);

        }
    }


    private void setupPaymentMode() {
        // Skipped when no EWA mode was found, which leaves the spinner without items.
        if (selectedPaymentMode != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
            dataAdapter.addAll(paymentMode);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPaymentMode.setAdapter(dataAdapter);
            // Selects the default EWA position so the spinner agrees with the mode setUpData
            // already used.
            spPaymentMode.setSelection(selectedPaymentModePos);
            spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes pmList because the adapter was filled from paymentMode in
                    // the same order.
                    selectedPaymentMode = pmList.get(position);
                    selectedPaymentModePos = position;
                    // Rebuilds both lists on the main thread with the new mode's fees. The old
                    // adapters still point at the replaced lists, so new adapters are set.
                    setUpData();
                    lv.setAdapter(paymentAdapter = new BillPaymentAdapter(getActivity(), paymentList));
                    lvSummary.setAdapter(paymentAdapter2 = new BillPaymentAdapter(getActivity(), paymentList2));
                    checkPaymentMode();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    /**
     * Builds the bill detail list and the payment summary list.
     */
    public void setUpData() {
        // Rebuilds both lists from scratch on each call, including on each spinner change.
        paymentList = new ArrayList<>();

        // A transaction type of prepaid, in any case, gets the prepaid header; every other value
        // gets postpaid.
        PaymentList pl = new PaymentList();
        pl.setType(BillPaymentAdapter.TYPE_SECTION);
        if (billerData.getProduct().getTransactionTypeCode().compareToIgnoreCase("prepaid") == 0) {
            pl.setSection(getResources().getString(R.string.prepaid));
        } else {
            pl.setSection(getResources().getString(R.string.postpaid));
        }
        paymentList.add(pl);

        pl = new PaymentList();
        pl.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
        pl.setDetailLeftSide(getResources().getString(R.string.serviceprovider));
        pl.setDetailRightSide(billerData.getBiller().getName());
        paymentList.add(pl);

        pl = new PaymentList();
        pl.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
        pl.setDetailLeftSide(getResources().getString(R.string.product));
        pl.setDetailRightSide(billerData.getProduct().getName());
        paymentList.add(pl);

        pl = new PaymentList();
        pl.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
        pl.setDetailLeftSide(getResources().getString(R.string.customerid));
        pl.setDetailRightSide(referenceNumber);
        paymentList.add(pl);

        // Inquirable bills get a bill detail section. parseReceipt appends its rows straight into
        // paymentList, so this must run after paymentList has been created.
        if (billerData.getCheckbill().getResult().isIsInquirable()) {
            pl = new PaymentList();
            pl.setType(BillPaymentAdapter.TYPE_SECTION);
            pl.setSection(getResources().getString(R.string.billdetail));
            paymentList.add(pl);

            parseReceipt(billerData.getCheckbill().getResult().getInquiryResponse().getScreenFormat());
        }

        paymentList2 = new ArrayList<>();

        PaymentList pl2 = new PaymentList();
        pl2.setType(BillPaymentAdapter.TYPE_SECTION);
        pl2.setSection(getResources().getString(R.string.summary));
        paymentList2.add(pl2);

        // Stays 0 if parsing below fails. totalPayable is a field, so on failure it keeps the
        // value from the previous call, or 0 on the first.
        double totalCalcFeeChannel = 0;

        // Amount comes from the check bill string, so a null or non-numeric value throws here and
        // is caught. The four fee inputs, a flat and a percentage part for service and for payment
        // mode, come from the entry at selectedPaymentModePos; Helper combines them.
        try {

            // Payment Amount
            double amount = Double.parseDouble(billerData.getCheckbill().getResult().getAmount());

            // Fees
            double serviceFlat = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalServiceFee();
            double serviceQty = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalServiceFeePercentage();
            double paymentFlat = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalPaymentModeFee();
            double paymentQty = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalPaymentModeFeePercentage();


            // Total Payable
            totalPayable = Helper.getAndCalcFeeChannelWithBillAmount(amount, serviceFlat, serviceQty, paymentFlat, paymentQty);

            // Total Fees
            totalCalcFeeChannel = Helper.getTotalCalcFeeChannel(amount, serviceFlat, serviceQty, paymentFlat, paymentQty);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Applies only when the selling price is non-empty and not the exact string 0, so 0.00
        // still counts. discount is selling price minus amount: selling 105 with amount 100 gives
        // 5. This block has no try, so a non-numeric price throws out of setUpData.
        boolean withSellingPrice = false;
        double discount = 0;
        if (!BaseHelper.isEmpty(billerData.getCheckbill().getResult().getSellingPrice()) && billerData.getCheckbill().getResult().getSellingPrice().compareToIgnoreCase("0") != 0) {
            withSellingPrice = true;
            discount = Double.parseDouble(billerData.getCheckbill().getResult().getSellingPrice()) - Double.parseDouble(billerData.getCheckbill().getResult().getAmount());
            double amount = Double.parseDouble(billerData.getCheckbill().getResult().getAmount());
            double serviceFlat = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalServiceFee();
            double serviceQty = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalServiceFeePercentage();
            double paymentFlat = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalPaymentModeFee();
            double paymentQty = billerData.getCheckbill().getResult().getProductFee().getPaymentMode().get(selectedPaymentModePos).getTotalPaymentModeFeePercentage();

            // Total Payable WITH BILL DISCOUNT
            totalPayable = Helper.getAndCalcFeeChannelWithBillAmountForDiscount(amount, serviceFlat, serviceQty, paymentFlat, paymentQty, discount);

            // Recomputed with the discount, replacing the totals from the try block above.
            totalCalcFeeChannel = Helper.getTotalCalcFeeChannelForDiscount(amount, serviceFlat, serviceQty, paymentFlat, paymentQty, discount);


        }

        if (withSellingPrice) {
            // With a selling price, the summary shows a single fees row of abs(fees + discount).
            // Fees 2 with discount 5 shows 7. A discount of zero or less leaves only the header
            // and the total.
            if (discount > 0) {    // DISCOUNT
                pl2 = new PaymentList();
                pl2.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                pl2.setDetailLeftSide(getResources().getString(R.string.fees));
                pl2.setDetailRightSide(Helper.getFormattedCurrencyString(selectedCtc.getLanguageCode(), selectedCtc.getCountryCode(), selectedCtc.getCurrencyCode(), Math.abs(totalCalcFeeChannel + discount)));
                paymentList2.add(pl2);
            }
        } else {
            // Without a selling price, the summary shows an amount row and a fees row before the
            // total.
            pl2 = new PaymentList();
            pl2.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            pl2.setDetailLeftSide(getResources().getString(R.string.amount));
            // This row shows the inquiry response's charge of bill, not the amount used for the
            // fee totals. Without an inquiry response, the bill amount is shown instead.
            pl2.setDetailRightSide(Helper.getFormattedCurrencyString(selectedCtc.getLanguageCode(), selectedCtc.getCountryCode(), selectedCtc.getCurrencyCode(), Double.parseDouble(billerData.getCheckbill().getResult().getInquiryResponse() != null ? billerData.getCheckbill().getResult().getInquiryResponse().getChargeOfBill() : billerData.getCheckbill().getResult().getAmount())));
            paymentList2.add(pl2);

            pl2 = new PaymentList();
            pl2.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            pl2.setDetailLeftSide(getResources().getString(R.string.fees));
            pl2.setDetailRightSide(Helper.getFormattedCurrencyString(selectedCtc.getLanguageCode(), selectedCtc.getCountryCode(), selectedCtc.getCurrencyCode(), totalCalcFeeChannel));
            paymentList2.add(pl2);
        }

        // The total row is added in every case, last, from totalPayable.
        pl2 = new PaymentList();
        pl2.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
        pl2.setDetailLeftSide(getResources().getString(R.string.totalpayable));
        pl2.setDetailRightSide(Helper.getFormattedCurrencyString(selectedCtc.getLanguageCode(), selectedCtc.getCountryCode(), selectedCtc.getCurrencyCode(), totalPayable));
        paymentList2.add(pl2);
    }


    /**
     * Splits a pipe-separated screen format into rows. For example, "A: 1|B|" gives a key-value
     * row A/1 and a label-only row B. The loop ends only through an exception: when no pipe is
     * left, or on a null response. The returned text mirrors the segments with line breaks.
     */
    public String parseReceipt(String response) {
        boolean loop = true;
        String ret = "";

        while (loop) {
            try {
                // A leading pipe is dropped and adds a line break; it comes from the cut at the
                // end of the previous step.
                if (response.indexOf("|") == 0) {
                    response = response.substring(1);
                    ret += "\n";
                } else if (response.indexOf("|") == -1) {
                    ret += response;
                    throw new Exception(getString(R.string.show_error));
                } else {
                    // rstring is the text before the next pipe; an empty one adds no row.
                    String rstring = response.substring(0, response.indexOf("|"));
                    try {
                        if (!BaseHelper.isEmpty(rstring)) {
                            // A segment without a colon becomes a label-only row.
                            if (rstring.indexOf(":") == -1) {
                                PaymentList pl = new PaymentList();
                                pl.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                                pl.setDetailLeftSide(rstring.trim());
                                paymentList.add(pl);
                            } else {
                                // Splits at the first colon only, so "Time: 10:30" gives key Time
                                // and value 10:30.
                                String key = rstring.substring(0, rstring.indexOf(":")).trim();
                                String value = rstring.substring(rstring.indexOf(":"), rstring.length()).substring(1).trim();

                                PaymentList pl = new PaymentList();
                                pl.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                                pl.setDetailLeftSide(key);
                                pl.setDetailRightSide(value);
                                paymentList.add(pl);
                            }
                        }
                    } catch (Exception ex) {

                    }

                    ret += rstring;
                    ret += "\n";

                    // Keeps the pipe at the front, so the next pass takes the leading-pipe branch
                    // and moves on.
                    response = response.substring(response.indexOf("|"), response.length());
                }
            } catch (Exception ex) {
                loop = false;
            }
        }

        return ret;
    }

    /**
     * Calls the API for the given action.
     *
     * @param action the action
     */
    public void callAPI(int action) {
        // Only API_CONFIRM_BILL does anything. It needs tokenTransactionLogin, so it is called
        // from onShowSuccess after a successful transaction login.
        switch (action) {
            case API_CONFIRM_BILL:
                JSONObject postData = null;
                String paymentInfo = null;
                try {
                    // payment_info is a JSON string holding the selected code and totalPayable. If
                    // building it throws, paymentInfo stays null and is still posted.
                    postData = new JSONObject();
                    postData.put("payment_code", selectedPaymentMode.getPaymentCode());
                    postData.put("amount", totalPayable);

                    paymentInfo = postData.toString();
                } catch (Exception ex) {

                }
                PayTask payTask = new PayTask();
                payTask.setUrl(Api.getInstance().getConifrmBillUrl(), home());
                payTask.setAct(getActivity());
                payTask.setMethod("post");
                payTask.setTimeout(180);
                // Authorises the request with the token from the transaction login.
                payTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));

                // bill_request_id ties this confirmation to the check bill result that the lists
                // were built from.
                payTask.setPostParams("bill_request_id", billerData.getCheckbill().getResult().getBillRequestId());
                payTask.setPostParams("payment_info", paymentInfo);

                payTask.execute();
                break;

        }
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void onShowFail() {
        // Closing the pane after a failed login lets the user slide again.
        splSlide.closePane();
    }

    @Override
    public void hideLoading() {
        // ld is null until initUI has run.
        if (ld != null) {
            ld.hide();
        }
    }

    /**
     * Written only by onShowSuccess and read by callAPI.
     */
    private String tokenTransactionLogin;

    @Override
    public void onShowSuccess(TransactionLogin transactionLogin) {
        // Keeps the token before callAPI, which reads it for the request header.
        tokenTransactionLogin = transactionLogin.getResult().getAccess().getToken();
        splSlide.closePane();
        callAPI(API_CONFIRM_BILL);
    }

    private void showTransactionDialog() {
        // The password goes to the transaction login on OK. Its result returns asynchronously
        // through onShowSuccess or onShowFail.
        View dialogView = LayoutInflater.from(getActivity()).inflate(com.obnomex.cambodia.R.layout.dialog_transaction_input_password_layout, null);

        ShowHidePasswordEditText etPassword = dialogView.findViewById(com.obnomex.cambodia.R.id.etPassword);

        TextView tvContent =  dialogView.findViewById(R.id.content);
        tvContent.setText(getString(R.string.enter_your_password));

        MaterialDialog dialog = new MaterialDialog.Builder(home())
                .customView(dialogView, false)
                .positiveText(pasca.common.lib.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
                    }
                }).build();
        // Touching outside cannot dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onShowErrorMessage(String errorMessage) {

    }

    /**
     * Posts the confirm request; onPreExecute and onPostExecute both drive the loading view.
     */
    private class PayTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide(true);
            // Computed first as the fallback alert text, in case the body cannot be parsed.
            String errorMessage = Helper.getErrorMessage(getActivity(), response);

            try {
                Gson gson = new GsonBuilder()
                        .create();

                // The raw body is parsed with Gson; a null or malformed body throws into the catch
                // below.
                ConfirmBill confirmBill = gson.fromJson(response.oricontent, ConfirmBill.class);

                // Status 6060 is the only one treated as success. Its transaction id goes into the
                // item handed to the receipt screen.
                if (confirmBill.getStatusCode() == 6060) {
                    transactionREFID = confirmBill.getResult().getConfirmResponse().getTransactionID();
                    TransactionItem ti = new TransactionItem();
                    ti.setThisCountryCurrency(thisCountryCurrency);
                    ti.setId(transactionREFID);
                    TransactionReceiptFragment receiptFrag = new TransactionReceiptFragment();
                    receiptFrag.setType(1);
                    receiptFrag.setSelectedTransactionItem(ti);
                    receiptFrag.setConfirmbill(confirmBill);
                    receiptFrag.setFromConfirmBill(true);

                    // Two back stack entries are popped before the receipt is shown.
                    home().popBackstack();
                    home().popBackstack();
                    home().setFragment(receiptFrag);
                    splSlide.closePane();

                    splSlide.closePane();

                } else {
                    // Any other status uses the server's message when present. The throw sends
                    // control to the shared alert below.
                    if (!BaseHelper.isEmpty(confirmBill.getMessage().toString())) {
                        errorMessage = confirmBill.getMessage().toString();
                    }

                    throw new Exception(getResources().getString(R.string.show_error));
                }
            } catch (Exception ex) {
                // Handles both parse failures and other statuses. The pane is closed, and an alert
                // shows only when a message exists.
                splSlide.closePane();

                if (!BaseHelper.isEmpty(errorMessage)) {
                    BaseHelper.showAlert(getActivity(), errorMessage);
                }
            }
        }
    }
}
