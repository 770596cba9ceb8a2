/*
 * Shows the receipt for one loan or investment transaction: it requests the receipt by transaction
 * ID, parses the JSON reply with Gson into a LoanReceipt and turns it into rows for an
 * ExpandedListView. Callers configure the fragment through its setters before it is shown.
 * onViewCreated then loads the cached currency list, binds the toolbar and views, and starts
 * GetReceiptTask, whose onPostExecute calls initData once the reply is accepted. initData picks
 * one of two layouts: when the request's payment_info holds at least one loan borrower it builds
 * PaymentList rows for BillPaymentAdapter, otherwise it builds ReceiptItem rows for ReceiptAdapter
 * chosen by the transaction type code.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.model.PaymentList;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrycurrency.Result;
import com.obnomex.givb.loan.model.loan.myloan.LoanBean;
import com.obnomex.givb.loan.model.loan.myloan.LoanReceipt;
import com.obnomex.givb.loan.model.loan.myloan.ReceiptItem;
import com.obnomex.givb.loan.model.loan.myloan.group_receipt.GroupReceipt;
import com.obnomex.givb.loan.model.loan.myloan.group_receipt.LoanBorrower;
import com.obnomex.givb.loan.myloan.adapter.BillPaymentAdapter;
import com.obnomex.givb.loan.myloan.adapter.ReceiptAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Receipt screen that takes home(), the exit-warning flag and clickListenerToPreviousScreen from
 * SuperRootFragment. The currency fields below are resolved by code inside initData, so they hold
 * nothing useful until a reply has been parsed.
 */
public class LoanReceiptFragment extends SuperRootFragment {
    /**
     * Read by initUI, where "investor" in any case selects the close button, so it has to be set
     * before the view is created. initData later overwrites it with the reply's transaction type
     * code, so reading it after a load gives that code instead.
     */
    private String type;
    /**
     * Chooses the withdrawal receipt endpoint in callApi. It must be set before onViewCreated
     * runs, because the request is sent from there.
     */
    private boolean isWithDrawl;
    /**
     * Sent as the transactionID query parameter of every receipt request, including retries. The
     * group path in initData declares a local with the same name that holds a label string, not
     * this value.
     */
    private String transactionID;
    private HomeTabFragment parentFrag;
    private InvestMainFragment investMainFragment;

    /**
     * Root view kept from onCreateView. initUI looks up every child view through it.
     */
    private View v;
    /**
     * Parsed reply of the last accepted request. initData returns at once while it is null.
     */
    private LoanReceipt loanReceipt;
    private TextView tvAmount;
    private TextView tvTransactionID;
    private TextView tvTime;
    private TextView tvReceiptNO;
    private ExpandedListView lv;
    private LoadingCompound ld;
    /**
     * Currency entry whose code matches the transaction's country_currency_code. The header amount
     * and most rows are formatted with it. When no entry matches, it keeps its earlier value,
     * which is null on a first load.
     */
    private Result thisCountryCurrency;
    /**
     * Currency for the exchange-rate row and the withdrawal total. When an exchange rate is shown
     * it is the first payment's own currency; otherwise it is the same entry as
     * thisCountryCurrency.
     */
    private Result paymentCountryCurrency;
    /**
     * Cached currency list read from Preference in onViewCreated. initData walks its result list
     * to resolve codes case-insensitively and takes the first match.
     */
    private CountryCurrency countryCurrency;
    private BillPaymentAdapter paymentAdapter;
    /**
     * Filled only in the group path, with the header row's amount, transaction ID and date, one
     * per line.
     */
    private String header;

    /**
     * Rows of the group layout, rebuilt on each group load and handed to BillPaymentAdapter in
     * this order: borrowers section, charges section, total section and one blank trailing row.
     */
    private ArrayList<PaymentList> paymentList;
    /**
     * Must be called before the view is created, because initUI reads the value right away.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setWithDrawl(boolean withDrawl) {
        isWithDrawl = withDrawl;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * exitTransaction calls gotoMyInvestment on this reference one second after going back. Any
     * receipt that can be closed with the X button therefore needs it set.
     */
    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    /**
     * Installed as the toolbar action only when type is "investor". It leaves the receipt through
     * exitTransaction rather than the plain back listener.
     */
    private View.OnClickListener clickListenerXButton = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitTransaction();
        }
    };

    /**
     * Keeps the inflated layout in v because initUI and initData look up views through it later.
     * The layout is not attached here, so the container only supplies layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_fragment_receipt, container, false);
        return v;
    }

    /**
     * The order matters. The currency list must be loaded before any reply reaches initData, and
     * initUI must bind the views before callApi starts the task that fills them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();

        initUI();
        callApi();
    }

    /**
     * Clears the inherited exit-warning flag so it is already false when onBackPressed runs. It
     * then posts a Runnable on a Handler of the calling thread, the UI thread for a click, that
     * opens My Investment after 1000 ms. The delay gives the back navigation time to complete
     * first. The Runnable holds the investMainFragment reference, so it runs even if this fragment
     * has been removed by then.
     */
    @Override
    public void exitTransaction() {
        isWarningExitTransactionNeedToBeShown = false;
        home().onBackPressed();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                investMainFragment.gotoMyInvestment();
            }
        },1000);
    }

    /**
     * The try block guards the type check. When type was never set, equalsIgnoreCase on null
     * throws, and the catch installs the same non-investor back button as the else branch. Only an
     * "investor" type passes true and the close listener to Helper.checkBackButton.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);

        try {
            if(type.equalsIgnoreCase("investor"))
                Helper.checkBackButton(getActivity(), toolbar, clickListenerXButton, this, true);
            else
                Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        } catch (Exception e) {
            Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        }


        // The views are bound once per view, and initData writes to them, so initData must run
        // only after initUI on the same view.
        tvAmount = (TextView) v.findViewById(R.id.tvAmount);
        tvReceiptNO = (TextView) v.findViewById(R.id.tvReceiptNO);
        tvTransactionID = (TextView) v.findViewById(R.id.tvTransactionID);
        tvTime = (TextView) v.findViewById(R.id.tvTime);
        lv = (ExpandedListView) v.findViewById(R.id.lv);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
    }

    /**
     * True when the receipt is opened from the loan account statement. In the group layout it
     * changes the borrowers title to "Borrowers", shows a fixed "Project Account" collection mode
     * instead of the payment rows, and turns the payable total into "Total Receivable".
     */
    private boolean isFromLoanAccountStatement = false;

    public void setFromLoanAccountStatement(boolean isFromLoanAccountStatement) {
        this.isFromLoanAccountStatement = isFromLoanAccountStatement;
    }

    /**
     * Builds the rows from loanReceipt in two stages. A probe first decides whether payment_info
     * describes a group repayment. Then either the group path or the type-code path fills the
     * header views and sets the list adapter. Any exception not caught here propagates to
     * GetReceiptTask.onPostExecute, which treats it like a failed request.
     */
    private void initData() {
        if (loanReceipt == null)
            return;

        // Check if payment_info can be parsed as GroupReceipt
        boolean isGroupReceipt = false;

        // The probe treats every failure alike: null or malformed payment_info, a missing
        // borrowers list or an empty one all end in the catch, leave isGroupReceipt false and fall
        // through to the type-code layout. The empty list is turned into an exception on purpose
        // so that it takes the same path.
        try {
            GroupReceipt groupReceipt = new GsonBuilder()
                    .create()
                    .fromJson(loanReceipt.getResult().getLoan().getRequest().getPayment_info(), GroupReceipt.class);

            int borrowerCount = groupReceipt.getLoanBorrowers().size();
            if (borrowerCount == 0) {
                throw new Exception("");
            } else {
                isGroupReceipt = true;
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }

        if (isGroupReceipt) {
            LoanReceipt.ResultBean.TransactionBean transactionBean = loanReceipt.getResult().getTransaction();

            // Setup country currencies
            String countryCurrencyCode = transactionBean.getCountry_currency_code();

            // Resolves the transaction currency by case-insensitive code match and stops at the
            // first hit. Every amount in the group path is formatted with this entry.
            for (Result currency : countryCurrency.getResult()) {
                if (currency.getCode().equalsIgnoreCase(countryCurrencyCode)) {
                    thisCountryCurrency = currency;
                    break;
                }
            }

            // Accumulators for the charge items. An item whose type matches none of the names
            // below is ignored, so a receipt with no matching items totals zero.
            double corServiceFee = 0;
            double deptRepay = 0;
            double paymentFee = 0;
            double discount = 0;

            // Collect charge amounts
            for (LoanReceipt.ResultBean.TransactionItemsBean transactionItemsBean : loanReceipt.getResult().getTransaction_items()) {
                // Each matching item replaces its accumulator rather than adding to it, so with
                // several items of one type only the last one counts. corporate_service and
                // delivery share corServiceFee in the same way. Net amounts go through
                // Double.parseDouble, so a non-numeric net_amount throws out of initData.
                if (transactionItemsBean.getItem_type().compareToIgnoreCase("corporate_service") == 0) {
                    String netAmountCorService = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                            thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            Double.parseDouble(transactionItemsBean.getNet_amount()));

                    corServiceFee = Double.parseDouble(transactionItemsBean.getNet_amount());

                    String s = "";
                    if (!BaseHelper.isEmpty(transactionItemsBean.getDescription())) {
                        s = transactionItemsBean.getDescription();
                    }
                } else if (transactionItemsBean.getItem_type().compareToIgnoreCase("payment_fee") == 0) {
                    String amtPaymentFee = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                            thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            Double.parseDouble(transactionItemsBean.getNet_amount()));

                    paymentFee = Double.parseDouble(transactionItemsBean.getNet_amount());
                } else if (transactionItemsBean.getItem_type().compareToIgnoreCase("corporate_service_fee") == 0) {
                    String administrationFee = transactionItemsBean.getNet_amount();

                    deptRepay = Double.parseDouble(transactionItemsBean.getNet_amount());
                } else if (transactionItemsBean.getItem_type().compareToIgnoreCase("discount") == 0) {
                    String amtDiscount = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                            thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            Double.parseDouble(transactionItemsBean.getNet_amount()));

                    discount = Double.parseDouble(transactionItemsBean.getNet_amount());
                } else if (transactionItemsBean.getItem_type().compareToIgnoreCase("delivery") == 0) {
                    String deliveryFees = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                            thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            Double.parseDouble(transactionItemsBean.getNet_amount()));

                    corServiceFee = Double.parseDouble(transactionItemsBean.getNet_amount());
                }
            }

            try {
                // The catch around this loop keeps a null payment list, or a null payment_code
                // reaching equalsIgnoreCase, from stopping the receipt. Only the exception is
                // logged.
                for (LoanReceipt.ResultBean.PaymentBean paymentBean : loanReceipt.getResult().getPayment()) {
                    if (
                            !paymentBean.getPayment_code().equalsIgnoreCase("BT2") &&
                                    (!paymentBean.getPayment_code().equalsIgnoreCase("BT1") &&
                                            !paymentBean.getPayment_code().equalsIgnoreCase("BT3")))
                    {
                        String paymentMode = paymentBean.getDescription1();

                        String paymentModeCode = paymentBean.getPayment_code();
                    } else {
                        String paymentMode = paymentBean.getDescription1();

                        String paymentModeCode = paymentBean.getPayment_code();
                    }
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // Total charges use deptRepay plus paymentFee only. For example, corporate_service_fee
            // 5 and payment_fee 2 give 7, whatever the corporate_service or discount items hold.
            double totalCharges = deptRepay + paymentFee;

            String formattedTotalCharges = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                    thisCountryCurrency.getLanguageCode(),
                    thisCountryCurrency.getCountryCode(),
                    thisCountryCurrency.getCurrencyCode(),
                    totalCharges);

            paymentList = new ArrayList<>();

            PaymentList plTotal = new PaymentList();

            PaymentList receiptMid = null;
            receiptMid = new PaymentList();
            receiptMid.setType(BillPaymentAdapter.TYPE_RECEIPT_HEADER);

            // The grand total adds all four accumulators as signed values, so the discount is
            // added, not subtracted. For example, corporate_service 100, payment_fee 2,
            // corporate_service_fee 5 and discount -3 give 104 before the value is formatted for
            // the header row.
            double totalAmount = corServiceFee + paymentFee + deptRepay + discount;

            String transactionAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                    thisCountryCurrency.getLanguageCode(),
                    thisCountryCurrency.getCountryCode(),
                    thisCountryCurrency.getCurrencyCode(),
                    totalAmount);
            receiptMid.setAmount(transactionAmount);

            String transactionID;
            String receiptNo = "";
            // Labels are read from string resources. When the app language is "my" and
            // Preference.isUnicode is false, they are converted with MMTextUtils.UniTozg before
            // use. The converted transaction ID label prefixes the header row's trxid below.
            transactionID = getString(pasca.common.lib.R.string.transactionid);
            receiptNo = getString(pasca.common.lib.R.string.receipt_no);

            String halfCountryDate = "";
            if ("my".compareToIgnoreCase(LanguageSetting.getLanguage(home()).getLanguage()) == 0 && !Preference.getInstance(getActivity()).isUnicode()) {
                transactionID = MMTextUtils.getInstance(getActivity()).UniTozg(transactionID);

                receiptNo = MMTextUtils.getInstance(getActivity()).UniTozg(receiptNo);

            }

            // The header row gets a trxid only when the reply's transaction ID is non-empty.
            // Otherwise it keeps whatever a new PaymentList holds.
            if (!BaseHelper.isEmpty(loanReceipt.getResult().getTransaction().getTransactionID())) {
                receiptMid.setTrxid(
                        transactionID + " : " + loanReceipt.getResult().getTransaction().getTransactionID()
                );
            }

            // created_at is expected in the form "yyyy-MM-dd HH:mm:ss". It is reformatted to "dd
            // MMM yyyy, h:mm a", then converted by Helper to the device's local time in that same
            // pattern before it reaches tvTime.
            String inputFormat = "yyyy-MM-dd HH:mm:ss";
            String outputFormat = "dd MMM yyyy, h:mm a";

            String depoDateStr = BaseHelper.formatDateTime(
                    BaseHelper.parseDateTime(transactionBean.getCreated_at(), inputFormat), outputFormat);

            halfCountryDate = Helper.convertToDeviceLocalDateTime(depoDateStr, outputFormat);

            tvTime.setText(halfCountryDate);

            header = receiptMid.getAmount() + "\n" + receiptMid.getTrxid() + "\n" + receiptMid.getDate();

            // The big amount is the absolute total_amount sent with the transaction. It can differ
            // from totalAmount, which is computed from the items above.
            tvAmount.setText(
                    Helper.formattedAmountWithCurrencyCode(
                            thisCountryCurrency,
                            Math.abs(transactionBean.getTotal_amount())));

            tvTransactionID.setText(String.format(getString(pasca.common.lib.R.string.slide_tranxID), transactionBean.getTransactionID()));

            try {
                tvReceiptNO.setText(getString(pasca.common.lib.R.string.receipt_no) + ": " + loanReceipt.getResult().getLoan().getReceipt_no());
            } catch (Exception e) {
                // Don't display receipt_no
            }

            // Start: Add borrowers
            try {
                // payment_info is parsed a second time to build the borrower rows.
                GroupReceipt groupReceipt = new GsonBuilder()
                        .create()
                        .fromJson(loanReceipt.getResult().getLoan().getRequest().getPayment_info(), GroupReceipt.class);

                // This repeats the probe's empty-list check. Because it sits in its own try, a
                // failure here drops only the borrower rows, and the charges and total sections
                // are still added.
                int borrowerCount = groupReceipt.getLoanBorrowers().size();
                if (borrowerCount == 0) {
                    throw new Exception("");
                }

                PaymentList sectionBorrowers = new PaymentList();
                sectionBorrowers.setType(BillPaymentAdapter.TYPE_SECTION);

                // The section title is a fixed English string in both cases, picked by where the
                // receipt was opened from.
                if (isFromLoanAccountStatement) {
                    sectionBorrowers.setSection("Borrowers");
                } else {
                    sectionBorrowers.setSection("Group Repayment");
                }

                paymentList.add(sectionBorrowers);

                // The subtotal is the plain sum of borrower amounts; for example, 50 and 30 give
                // 80. Each borrower row and the subtotal are formatted with the transaction
                // currency.
                double subTotalBorrowers = 0;

                for (LoanBorrower loanBorrower : groupReceipt.getLoanBorrowers()) {
                    PaymentList borrowerItem = new PaymentList();
                    borrowerItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                    borrowerItem.setDetailLeftSide(loanBorrower.getFullName());

                    String borrowerPaymentAmt = Helper.formattedAmountWithCurrencyCode(
                            thisCountryCurrency,
                            loanBorrower.getAmount());

                    borrowerItem.setDetailRightSide(borrowerPaymentAmt);
                    paymentList.add(borrowerItem);

                    subTotalBorrowers += loanBorrower.getAmount();
                }

                PaymentList subTotalBorrowerPlItem = new PaymentList();
                subTotalBorrowerPlItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
                subTotalBorrowerPlItem.setDetailLeftSide(getString(pasca.common.lib.R.string.subtotal));

                String formattedSubTotalBorrowers = Helper.formattedAmountWithCurrencyCode(
                        thisCountryCurrency,
                        subTotalBorrowers);

                subTotalBorrowerPlItem.setDetailRightSide(formattedSubTotalBorrowers);
                paymentList.add(subTotalBorrowerPlItem);
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }
            // End: Add borrowers

            try {
                // If anything in this block throws, for example get(0) on an empty payment list,
                // the charges header added first stays in the list without its rows. The total
                // section below is still added.
                PaymentList sectionCharges = new PaymentList();
                sectionCharges.setType(BillPaymentAdapter.TYPE_SECTION);

                sectionCharges.setSection(getString(pasca.common.lib.R.string.charges));

                paymentList.add(sectionCharges );

                // From the account statement, only the fixed collection mode row is listed and
                // total charges are left out. Otherwise, the first payment's mode name and the
                // absolute totalCharges are shown.
                if (isFromLoanAccountStatement) {
                    PaymentList paymentListCollectionMode = new PaymentList();
                    paymentListCollectionMode.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);

                    paymentListCollectionMode.setDetailLeftSide(getString(pasca.common.lib.R.string.collection_mode));
                    paymentListCollectionMode.setDetailRightSide("Project Account");

                    paymentList.add(paymentListCollectionMode);
                } else {
                    // Add payment mode row
                    PaymentList paymentListPaymentMode= new PaymentList();
                    paymentListPaymentMode.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);

                    paymentListPaymentMode.setDetailLeftSide(getString(pasca.common.lib.R.string.payment_mode));
                    paymentListPaymentMode.setDetailRightSide(loanReceipt.getResult().getPayment().get(0).getPayment_mode_name());

                    paymentList.add(paymentListPaymentMode);

                    // Charges section
                    PaymentList plTotalCharges = new PaymentList();
                    plTotalCharges.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);

                    plTotalCharges.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
                    plTotalCharges.setDetailRightSide(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(totalCharges)));

                    paymentList.add(plTotalCharges);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            PaymentList plTotalPayableTitle = new PaymentList();
            plTotalPayableTitle.setType(BillPaymentAdapter.TYPE_SECTION);

            plTotalPayableTitle.setSection(getString(pasca.common.lib.R.string.total_));

            paymentList.add(plTotalPayableTitle);

            // Total
            if (isFromLoanAccountStatement) {
                // Both total rows show the absolute totalAmount and force their text colour. The
                // statement variant uses the slide primary colour with the Receivable label, and
                // the other uses black with the total payable resource.
                PaymentList plTotalReceviable = new PaymentList();
                plTotalReceviable.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);

                plTotalReceviable.setNeedChangeTextColor(true);
                plTotalReceviable.setColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));

                plTotalReceviable.setDetailLeftSide("Total Receivable");
                plTotalReceviable.setDetailRightSide(
                        Helper.formattedAmountWithCurrencyCode(
                                thisCountryCurrency,
                                Math.abs(totalAmount)));

                paymentList.add(plTotalReceviable);
            } else {
                PaymentList plTotalPayable = new PaymentList();
                plTotalPayable.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);

                plTotalPayable.setNeedChangeTextColor(true);
                plTotalPayable.setColor(ContextCompat.getColor(getActivity(), R.color.Black));

                plTotalPayable.setDetailLeftSide(getString(pasca.common.lib.R.string.total_payable));
                plTotalPayable.setDetailRightSide(
                        Helper.formattedAmountWithCurrencyCode(
                                thisCountryCurrency,
                                Math.abs(totalAmount)));

                paymentList.add(plTotalPayable);
            }

            // Empty trailing row with white background
            PaymentList plEmpty = new PaymentList();
            // A section row with an empty title and the background flag set, added as padding at
            // the end of the list.
            plEmpty.setType(BillPaymentAdapter.TYPE_SECTION);

            plEmpty.setSection("");
            plEmpty.setNeedChangeBackground(true);
            plEmpty.setColor(android.R.color.white);

            paymentList.add(plEmpty);

            // The group layout ends here with BillPaymentAdapter. The return keeps the type-code
            // layout below from replacing this adapter. The click listener is empty, so rows only
            // display.
            paymentAdapter = new BillPaymentAdapter(getActivity(), paymentList);
            lv.setAdapter(paymentAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            return;
        }

        // From here on, the type code drives the layout, and it is also copied into the type
        // field. Branches are tested with contains in this order: deposit, investor_investment_in,
        // loan_receive_return_out, refund, then everything else. A code that matches more than one
        // substring takes the first matching branch.
        String typeCode = loanReceipt.getResult().getTransaction().getTransaction_type_code();
        type = typeCode;

        Result loanDisplayCountryCurrency = null;

        boolean isShowExchangeRate = true;
        double displayRate = 0.0;

        LoanReceipt.ResultBean.TransactionBean transactionBean = loanReceipt.getResult().getTransaction();

        // Setup country currencies
        String countryCurrencyCode = transactionBean.getCountry_currency_code();

        // The display rate is read from the loan request, or from the hoa request when that read
        // throws. If both reads fail, the second exception leaves initData. A rate of exactly 1.0
        // means no exchange row: display_rate "1" gives false, while "4100" gives true.
        try {
            displayRate = Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getDisplay_rate());
            isShowExchangeRate = !(displayRate == 1.0);
        } catch (Exception e) {
            displayRate = Double.valueOf(loanReceipt.getResult().getHoa().getRequest().getDisplay_rate());
            isShowExchangeRate = !(displayRate == 1.0);
        }

        // Only withdrawal codes and borrower_repayment_in keep the rate test; every other code
        // forces the flag on. For example, borrower_repayment_in with rate 1.0 stays false, while
        // a salary code always gets an exchange row. The investment, return and refund branches
        // recompute the flag from the loan request on their own.
        if (!typeCode.contains("withdrawal") && !"borrower_repayment_in".equalsIgnoreCase(typeCode)) {
            isShowExchangeRate = true;
        }

        // The transaction currency is resolved before the branches because every one of them
        // formats amounts with it.
        for (Result currency : countryCurrency.getResult()) {
            if (currency.getCode().equalsIgnoreCase(countryCurrencyCode)) {
                thisCountryCurrency = currency;
                break;
            }
        }

        // With the rate shown, the payment currency is looked up from the first payment's currency
        // code, so an empty payment list throws on get(0). Without the rate, the payment is
        // treated as being in the transaction currency.
        if (isShowExchangeRate) {
            for (Result currency : countryCurrency.getResult()) {
                if (currency.getCode().equalsIgnoreCase(loanReceipt.getResult().getPayment().get(0).getCountry_currency_code())) {
                    paymentCountryCurrency = currency;
                    break;
                }
            }
        } else {
            paymentCountryCurrency = thisCountryCurrency;
        }

        tvAmount.setText(
                Helper.formattedAmountWithCurrencyCode(
                        thisCountryCurrency,
                        Math.abs(transactionBean.getTotal_amount())));

        // The slide_tranxID resource is used as a format string, and the transaction ID fills its
        // placeholder.
        tvTransactionID.setText(String.format(getString(pasca.common.lib.R.string.slide_tranxID), transactionBean.getTransactionID()));

        // A missing loan object makes this line throw. The catch then leaves tvReceiptNO with the
        // text its layout defines.
        try {
            tvReceiptNO.setText(getString(pasca.common.lib.R.string.receipt_no) + ": " + loanReceipt.getResult().getLoan().getReceipt_no());
        } catch (Exception e) {
            // Don't display receipt_no
        }

        String inputFormat = "yyyy-MM-dd HH:mm:ss";
        String outputFormat = "dd MMM yyyy, h:mm a";

        String depoDateStr = BaseHelper.formatDateTime(
                BaseHelper.parseDateTime(transactionBean.getCreated_at(), inputFormat), outputFormat);

        String halfCountryDate = Helper.convertToDeviceLocalDateTime(depoDateStr, outputFormat);

        tvTime.setText(halfCountryDate);
        // Rows for ReceiptAdapter, in display order. Title rows carry setIsTitle(true) and a
        // title. Detail rows carry left and right text, with optional bold and colour resources.
        ArrayList<ReceiptItem> items = new ArrayList<>();

        // Every code that contains "deposit" lands here, including the two deposit-return codes
        // handled separately below.
        if (typeCode.contains("deposit")) {
            ReceiptItem item = new ReceiptItem();
            item.setIsTitle(true);
            item.setTitle(getString(pasca.common.lib.R.string.deposit));
            items.add(item);

            // For these two codes, the receipt sets a deposit against a default. It shows the
            // deposit amount, the remaining principal as defaulted, and the first payment's amount
            // as the refund total. When the loan has no loan_borrower, only the Deposit title row
            // is shown.
            if ("loan_return_deposit_in".equalsIgnoreCase(typeCode)
                    || "borrower_receive_deposit_out".equalsIgnoreCase(typeCode)
            ) {
                LoanBean loanBean = null;

                LoanReceipt.ResultBean.LoanBean.LoanBorrower loanBorrower = loanReceipt.getResult().getLoan().getLoan_borrower();
                loanBean = loanReceipt.getResult().getLoan().getLoan();

                if (loanBorrower != null) {
                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.amount));
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(Double.valueOf(loanBorrower.getDeposit()))));
                    items.add(item);

                    item = new ReceiptItem();
                    item.setIsTitle(true);
                    item.setTitle(getString(pasca.common.lib.R.string.defaulted));
                    items.add(item);

                    // Remaining principal is repayment_amount minus paid_amount; for example, 1200
                    // - 900 = 300. That value appears both as the defaulted amount and as the bold
                    // total defaulted.
                    double remainingPrincipal = Double.valueOf(loanBean.getRepayment_amount())
                            - Double.valueOf(loanBean.getPaid_amount());

                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.amount));
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(remainingPrincipal)));
                    items.add(item);

                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.total_defaulted));
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(remainingPrincipal)));

                    item.setBold(true);
                    item.setLiftColor(R.color.Black);
                    item.setRightColor(R.color.Black);

                    items.add(item);

                    item = new ReceiptItem();
                    item.setIsTitle(true);
                    item.setTitle(getString(pasca.common.lib.R.string.summary));
                    items.add(item);

                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.total_refound));
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(Double.valueOf(loanReceipt.getResult().getPayment().get(0).getAmount()))));
                    item.setBold(true);
                    item.setLiftColor(pasca.common.lib.R.color.pink);
                    item.setRightColor(pasca.common.lib.R.color.pink);

                    items.add(item);
                }
            } else {
                // Other deposit codes show the first payment's amount twice: once as the amount,
                // and once as the pink total deduction.
                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.amount));
                item.setRightText(
                        Helper.formattedAmountWithCurrencyCode(
                                thisCountryCurrency,
                                Math.abs(Double.valueOf(loanReceipt.getResult().getPayment().get(0).getAmount()))));
                items.add(item);

                item = new ReceiptItem();
                item.setIsTitle(true);
                item.setTitle(getString(pasca.common.lib.R.string.summary));
                items.add(item);

                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.total_deduction));
                item.setRightText(
                        Helper.formattedAmountWithCurrencyCode(
                                thisCountryCurrency,
                                Math.abs(Double.valueOf(loanReceipt.getResult().getPayment().get(0).getAmount()))));

                item.setBold(true);
                item.setLiftColor(pasca.common.lib.R.color.pink);
                item.setRightColor(pasca.common.lib.R.color.pink);

                items.add(item);
            }
        } else if (typeCode.contains("investor_investment_in")) {
            // The loan's own currency is resolved here, and the loan amount, fees and subtotal
            // rows are formatted with it. The final total payable uses the transaction currency,
            // and the exchange-rate row relates the two.
            for (Result currency : countryCurrency.getResult()) {
                if (currency.getCode().equalsIgnoreCase(loanReceipt.getResult().getLoan().getLoan().getCountry_currency_code())) {
                    loanDisplayCountryCurrency = currency;
                    break;
                }
            }

            ReceiptItem item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(transactionBean.getTransaction_type_desc());
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.loan_name));
            item.setRightText(Helper.capitalizeFirstLetterTheRestLowercase(loanReceipt.getResult().getLoan().getLoan().getLoan_alias()));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.amount));
            item.setRightText(
                    Helper.formattedAmountWithCurrencyCode(
                            loanDisplayCountryCurrency,
                            Helper.doubleToStringWithoutExp(Math.abs(Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getTo_amount())))));
            items.add(item);

            // loanAmount is the absolute to_amount of the loan request, the same figure as the
            // amount row above.
            double loanAmount = Math.abs(Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getTo_amount()));

            double corServiceFee = 0;
            double paymentFee = 0;

            // Each item is parsed in its own try, so a bad net_amount skips only that item. The
            // outer try covers a null item list. A later item of the same type replaces the
            // earlier value.
            try {
                for (LoanReceipt.ResultBean.TransactionItemsBean bean : loanReceipt.getResult().getTransaction_items()) {
                    try {
                        if (bean.getItem_type().compareToIgnoreCase("corporate_service_fee") == 0) {
                            String netAmountLoanServiceFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            corServiceFee = Double.parseDouble(bean.getNet_amount());
                        } else if (bean.getItem_type().compareToIgnoreCase("payment_fee") == 0) {
                            String netAmountPaymentFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            paymentFee = Double.parseDouble(bean.getNet_amount());
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
            }

            item = new ReceiptItem();
            item.setLiftText("Admin Fee");
            item.setRightText(Helper.formattedAmountWithCurrencyCode(loanDisplayCountryCurrency, Math.abs(corServiceFee)));
            items.add(item);

            // The subtotal is loanAmount plus the admin fee, and the subtotal row adds paymentFee
            // on top. For example, to_amount 1000, corporate_service_fee 10 and payment_fee 2 show
            // 1012.
            double subTotal = loanAmount + corServiceFee;

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.payment_mode));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.payment_mode));
            item.setRightText(loanReceipt.getResult().getPayment().get(0).getPayment_mode_name());
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.payment_mode_fee));
            item.setRightText(Helper.formattedAmountWithCurrencyCode(loanDisplayCountryCurrency, Math.abs(paymentFee)));
            items.add(item);

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.total_));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.subtotal));
            item.setRightText(Helper.formattedAmountWithCurrencyCode(loanDisplayCountryCurrency, Helper.doubleToStringWithoutExp(Math.abs(subTotal + paymentFee))));
            items.add(item);

            // The rate is re-read from the loan request here and overrides the earlier flag, so
            // only a display_rate of exactly 1.0 hides the row. The row reads "1", the transaction
            // currency code, a colon, then the rate formatted in the loan currency.
            String exchRateString = loanReceipt.getResult().getLoan().getRequest().getDisplay_rate();

            isShowExchangeRate = !(Double.valueOf(exchRateString) == 1.0);

            if (isShowExchangeRate) {
                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.exchange_rates));

                item.setRightText(
                        "1" + thisCountryCurrency.getCurrencyCode() + ":" +
                                Helper.formattedAmountWithCurrencyCode(
                                        loanDisplayCountryCurrency,
                                        Math.abs(Double.valueOf(exchRateString))));
                items.add(item);
            }

            // The bold pink total is the absolute transaction total_amount in the transaction
            // currency, not the subtotal computed above.
            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.total_payable));
            item.setRightText(
                    Helper.formattedAmountWithCurrencyCode(
                            thisCountryCurrency,
                            Math.abs(transactionBean.getTotal_amount())));

            item.setBold(true);
            item.setLiftColor(pasca.common.lib.R.color.pink);
            item.setRightColor(pasca.common.lib.R.color.pink);

            items.add(item);
        } else if (typeCode.contains("loan_receive_return_out")) {
            // Any code containing loan_receive_return_out lands here. The return is itemised from
            // the "repayment" object inside payment_info.
            for (Result currency : countryCurrency.getResult()) {
                if (currency.getCode().equalsIgnoreCase(loanReceipt.getResult().getLoan().getLoan().getCountry_currency_code())) {
                    loanDisplayCountryCurrency = currency;
                    break;
                }
            }

            ReceiptItem item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(transactionBean.getTransaction_type_desc());
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.loan_name));
            item.setRightText(Helper.capitalizeFirstLetterTheRestLowercase(loanReceipt.getResult().getLoan().getLoan().getLoan_alias()));
            items.add(item);

            // payment_info is read with org.json here. A null or malformed document, or one
            // without a "repayment" object, is logged and skips both the interest and principal
            // rows. The rest of the receipt is still built.
            try {
                JSONObject jsonResult = null;
                JSONObject repayment = null;
                String principalReturn = "";
                String profitSharing = "";

                jsonResult = new JSONObject(loanReceipt.getResult().getLoan().getRequest().getPayment_info());

                repayment = jsonResult.getJSONObject("repayment");

                ReceiptItem item1 = new ReceiptItem();

                // The interest row's label depends on Application.IS_SYARIAH. The row is added
                // only when the raw "Interest" string is not exactly "0", so a value such as
                // "0.00" is still shown. A missing key or an unparsable value drops just this row.
                try {
                    if (Application.IS_SYARIAH) {
                        item1.setLiftText(getString(R.string.interest_return));
                    } else {
                        item1.setLiftText(getString(R.string.revenue_sharing));
                    }
                    profitSharing = repayment.getString("Interest");

                    item1.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    loanDisplayCountryCurrency,
                                    Helper.doubleToStringWithoutExp(Math.abs(Double.valueOf(profitSharing)))));

                    if (!profitSharing.equalsIgnoreCase("0")) {
                        items.add(item1);
                    }

                } catch (Exception e) {

                }

                // The principal is read from "Princiapl" first, and from "Principal" when that key
                // is absent. If neither exists, the outer catch logs it and no principal row
                // appears. The same exact-"0" test as for interest applies.
                item1 = new ReceiptItem();
                item1.setLiftText("Principal Return");
                try {
                    principalReturn = repayment.getString("Princiapl");
                } catch (Exception e) {
                    // fall back to the correctly spelled key
                    principalReturn = repayment.getString("Principal");
                }
                item1.setRightText(
                        Helper.formattedAmountWithCurrencyCode(
                                loanDisplayCountryCurrency,
                                Helper.doubleToStringWithoutExp(Math.abs(Double.valueOf(principalReturn)))));

                if (!principalReturn.equalsIgnoreCase("0")) {
                    items.add(item1);
                }
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

            // The subtotal is computed as in the investment branch, loanAmount plus admin fee plus
            // payment fee. Neither fee gets a row of its own here.
            double loanAmount = Math.abs(Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getTo_amount()));

            double corServiceFee = 0;
            double paymentFee = 0;

            try {
                for (LoanReceipt.ResultBean.TransactionItemsBean bean : loanReceipt.getResult().getTransaction_items()) {
                    try {
                        if (bean.getItem_type().compareToIgnoreCase("corporate_service_fee") == 0) {
                            String netAmountLoanServiceFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            corServiceFee = Double.parseDouble(bean.getNet_amount());
                        } else if (bean.getItem_type().compareToIgnoreCase("payment_fee") == 0) {
                            String netAmountPaymentFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            paymentFee = Double.parseDouble(bean.getNet_amount());
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
            }

            double subTotal = loanAmount + corServiceFee;

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.remittance_collectionmode));
            items.add(item);

            // The collection mode is the first payment's mode name, so an empty payment list
            // throws out of initData at get(0).
            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.collection_mode___));
            item.setRightText(loanReceipt.getResult().getPayment().get(0).getPayment_mode_name());
            items.add(item);

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.total_));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.subtotal));
            item.setRightText(Helper.formattedAmountWithCurrencyCode(loanDisplayCountryCurrency, Helper.doubleToStringWithoutExp(Math.abs(subTotal + paymentFee))));
            items.add(item);

            String exchRateString = loanReceipt.getResult().getLoan().getRequest().getDisplay_rate();

            // As in the investment branch, only a display_rate of exactly 1.0 hides the exchange
            // row. A non-numeric rate throws out of initData.
            isShowExchangeRate = !(Double.valueOf(exchRateString) == 1.0);

            if (isShowExchangeRate) {
                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.exchange_rates));

                item.setRightText(
                        "1" + thisCountryCurrency.getCurrencyCode() + ":" +
                                Helper.formattedAmountWithCurrencyCode(
                                        loanDisplayCountryCurrency,
                                        Math.abs(Double.valueOf(exchRateString))));
                items.add(item);
            }

            // This branch labels the bold total as receivable. It is still the absolute
            // transaction total_amount in the transaction currency.
            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.total_receviable));
            item.setRightText(
                    Helper.formattedAmountWithCurrencyCode(
                            thisCountryCurrency,
                            Math.abs(transactionBean.getTotal_amount())));

            item.setBold(true);
            item.setLiftColor(pasca.common.lib.R.color.pink);
            item.setRightColor(pasca.common.lib.R.color.pink);

            items.add(item);
        } else if (typeCode.contains("refund")) {
            // Refund codes get the investment layout without the admin fee and payment mode fee
            // rows, with a collection mode section instead of payment mode, and a total payable
            // row.
            for (Result currency : countryCurrency.getResult()) {
                if (currency.getCode().equalsIgnoreCase(loanReceipt.getResult().getLoan().getLoan().getCountry_currency_code())) {
                    loanDisplayCountryCurrency = currency;
                    break;
                }
            }

            ReceiptItem item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(transactionBean.getTransaction_type_desc());
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.loan_name));
            item.setRightText(Helper.capitalizeFirstLetterTheRestLowercase(loanReceipt.getResult().getLoan().getLoan().getLoan_alias()));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.amount));
            item.setRightText(
                    Helper.formattedAmountWithCurrencyCode(
                            loanDisplayCountryCurrency,
                            Helper.doubleToStringWithoutExp(Math.abs(Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getTo_amount())))));
            items.add(item);

            double loanAmount = Math.abs(Double.valueOf(loanReceipt.getResult().getLoan().getRequest().getTo_amount()));

            double corServiceFee = 0;
            double paymentFee = 0;

            try {
                for (LoanReceipt.ResultBean.TransactionItemsBean bean : loanReceipt.getResult().getTransaction_items()) {
                    try {
                        if (bean.getItem_type().compareToIgnoreCase("corporate_service_fee") == 0) {
                            String netAmountLoanServiceFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            corServiceFee = Double.parseDouble(bean.getNet_amount());
                        } else if (bean.getItem_type().compareToIgnoreCase("payment_fee") == 0) {
                            String netAmountPaymentFee = Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(Double.parseDouble(bean.getNet_amount())));

                            paymentFee = Double.parseDouble(bean.getNet_amount());
                        }
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
            }

            double subTotal = loanAmount + corServiceFee;

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.remittance_collectionmode));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.collection_mode___));
            item.setRightText(loanReceipt.getResult().getPayment().get(0).getPayment_mode_name());
            items.add(item);

            item = new ReceiptItem();
            item.setIsTitle(true);
            item.setColorTextCenter(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.investor_more_light_gray));
            item.setTitle(getString(pasca.common.lib.R.string.total_));
            items.add(item);

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.subtotal));
            item.setRightText(Helper.formattedAmountWithCurrencyCode(loanDisplayCountryCurrency, Helper.doubleToStringWithoutExp(Math.abs(subTotal + paymentFee))));
            items.add(item);

            String exchRateString = loanReceipt.getResult().getLoan().getRequest().getDisplay_rate();

            isShowExchangeRate = !(Double.valueOf(exchRateString) == 1.0);

            if (isShowExchangeRate) {
                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.exchange_rates));

                item.setRightText(
                        "1" + thisCountryCurrency.getCurrencyCode() + ":" +
                                Helper.formattedAmountWithCurrencyCode(
                                        loanDisplayCountryCurrency,
                                        Math.abs(Double.valueOf(exchRateString))));
                items.add(item);
            }

            item = new ReceiptItem();
            item.setLiftText(getString(pasca.common.lib.R.string.total_payable));
            item.setRightText(
                    Helper.formattedAmountWithCurrencyCode(
                            thisCountryCurrency,
                            Math.abs(transactionBean.getTotal_amount())));

            item.setBold(true);
            item.setLiftColor(pasca.common.lib.R.color.pink);
            item.setRightColor(pasca.common.lib.R.color.pink);

            items.add(item);
        } else {
            // Codes that contain neither disbursement nor investment get the full breakdown. Codes
            // that contain either get only a title and the first payment's amount in the final
            // else branch.
            if (!(typeCode.contains("disbursement") || typeCode.contains("investment"))) {
                ReceiptItem item = new ReceiptItem();
                item.setIsTitle(true);

                String typename = transactionBean.getTransaction_type_desc();

                // A type description of "repayment", in any case, is replaced by the localised
                // resource. Any other description is shown as sent.
                if (typename.equalsIgnoreCase("repayment")) {
                    typename = getString(pasca.common.lib.R.string.repayment);
                }
                item.setTitle(typename);
                items.add(item);

                // Any code containing repayment or return_out lists every entry of payment_info's
                // "repayment" object, in the object's order. The parse and casts here sit outside
                // the try below, so a payment_info that is not a JSON object stops initData. A
                // missing "repayment" object fails inside the try and only skips the subtotal.
                if (typeCode.contains("repayment") || typeCode.contains("return_out")) {
                    JsonParser parser = new JsonParser();
                    JsonObject stuff = (JsonObject) parser.parse(loanReceipt.getResult().getLoan().getRequest().getPayment_info());
                    JsonObject repayment = (JsonObject) stuff.get("repayment");

                    double amount = 0.0;
                    Exception boolException = null;

                    try {
                        for (Map.Entry<String, JsonElement> entry : repayment.entrySet()) {
                            String title = entry.getKey();

                            ReceiptItem item1 = new ReceiptItem();

                            try {
                                // Known keys are matched case-insensitively and replaced by
                                // localised labels, with interest repayment labelled according to
                                // IS_SYARIAH. Unknown keys are shown exactly as sent.
                                if (title.equalsIgnoreCase("secured loan fee")) {
                                    title = getString(pasca.common.lib.R.string.secured_loan_fee);
                                } else if (title.equalsIgnoreCase("interest repayment")) {
                                    if (Application.IS_SYARIAH) {
                                        title = getString(R.string.revenue_sharing);
                                    } else {
                                        title = getString(pasca.common.lib.R.string.interest_repayment);
                                    }
                                } else if (title.equalsIgnoreCase("loan administration fee")) {
                                    title = getString(pasca.common.lib.R.string.loan_administration_fee);
                                } else if (title.equalsIgnoreCase("principal repayment")) {
                                    title = getString(pasca.common.lib.R.string.principal_repayment_);
                                } else if (title.equalsIgnoreCase("Late Payment Fee")) {
                                    title = getString(pasca.common.lib.R.string.late_payment_fee);
                                }

                                item1.setLiftText(title);
                            } catch (Exception e) {
                                boolException = e;
                                break;
                            }

                            // String.valueOf on a JsonElement gives its JSON text, so a string
                            // value arrives with quotes. "\"12.50\"" loses its quotes and parses
                            // as 12.5, and a bare number parses directly. If both the stripped
                            // text and the raw text fail, the loop stops at that entry and the
                            // subtotal is not added.
                            try {
                                String entryValue = String.valueOf(entry.getValue());
                                double val = Double.valueOf(entryValue.replaceAll("\"", ""));

                                item1.setRightText(
                                        Helper.formattedAmountWithCurrencyCode(
                                                thisCountryCurrency,
                                                Math.abs(val)));
                                // amount sums the signed values while each row shows its absolute
                                // value. For example, {"Principal Repayment":"100","Interest
                                // Repayment":"5"} gives rows 100 and 5 and a subtotal of 105.
                                amount += val;
                            } catch (Exception e) {
                                try {
                                    String entryValue = String.valueOf(entry.getValue());
                                    double val = Double.valueOf(entryValue);

                                    item1.setRightText(
                                            Helper.formattedAmountWithCurrencyCode(
                                                    thisCountryCurrency,
                                                    Math.abs(val)));
                                    amount += val;
                                } catch (Exception e2) {
                                    boolException = e2;
                                    break;
                                }
                            }

                            try {
                                items.add(item1);
                            } catch (Exception e) {
                                boolException = e;
                                break;
                            }
                        }

                        // The subtotal is only shown when every entry was added
                        if (boolException == null) {
                            ReceiptItem itemTotal = new ReceiptItem();

                            itemTotal.setLiftText(getString(pasca.common.lib.R.string.subtotal));
                            itemTotal.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(amount)));

                            itemTotal.setBold(true);
                            itemTotal.setLiftColor(R.color.Black);
                            itemTotal.setRightColor(R.color.Black);

                            items.add(itemTotal);
                        }
                    } catch (Exception e) {
                        boolException = e;
                    }
                } else if (typeCode.contains("salary")) {
                    // For salary codes, each corporate_service item carries a JSON array in its
                    // description. Every element's "title" and "value" strings are shown as given,
                    // followed by a bold subtotal of that item's net_amount. A description that is
                    // not an array of such objects throws out of initData.
                    for (LoanReceipt.ResultBean.TransactionBean.ItemsBean bean : loanReceipt.getResult().getTransaction().getItems()) {
                        if ("corporate_service".equalsIgnoreCase(bean.getItem_type())) {
                            JsonArray descriptionArr = (JsonArray) new JsonParser()
                                    .parse(bean.getDescription());

                            for (JsonElement element : descriptionArr) {
                                JsonObject jsonObject = (JsonObject) element;
                                item = new ReceiptItem();
                                item.setLiftText(jsonObject.get("title").getAsString());
                                item.setRightText(jsonObject.get("value").getAsString());

                                items.add(item);
                            }

                            item = new ReceiptItem();
                            item.setLiftText(getString(pasca.common.lib.R.string.subtotal));
                            item.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(Double.valueOf(bean.getNet_amount()))));

                            item.setBold(true);
                            item.setLiftColor(R.color.Black);
                            item.setRightColor(R.color.Black);

                            items.add(item);
                        }
                    }
                } else if (typeCode.contains("withdrawal")) {
                    // Withdrawals list a single amount row with the absolute transaction total in
                    // the transaction currency.
                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.amount));
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(transactionBean.getTotal_amount()))
                    );

                    items.add(item);
                }

                // Every code in this branch continues with the charges title, the first payment's
                // mode (labelled withdraw mode for withdrawals), then the fee items. An empty
                // payment list makes get(0) throw out of initData.
                item = new ReceiptItem();
                item.setIsTitle(true);
                item.setTitle(getString(pasca.common.lib.R.string.changes));
                items.add(item);

                LoanReceipt.ResultBean.PaymentBean paymentBean = loanReceipt.getResult().getPayment().get(0);

                item = new ReceiptItem();
                if (typeCode.contains("withdrawal")) {
                    item.setLiftText(getString(pasca.common.lib.R.string.withdraw_mode));
                } else {
                    item.setLiftText(getString(pasca.common.lib.R.string.payment_mode));
                }

                item.setRightText(paymentBean.getPayment_mode_name());
                items.add(item);

                double loanServiceFee = 0;
                double paymentFee = 0;
                double discount = 0;

                // Fee items are read from transaction.items, not from transaction_items as in the
                // other branches. Each matching type adds one row and replaces its stored value,
                // and other item types are skipped.
                for (LoanReceipt.ResultBean.TransactionBean.ItemsBean bean : loanReceipt.getResult().getTransaction().getItems()) {
                    item = new ReceiptItem();
                    if ("corporate_service_fee".equalsIgnoreCase(bean.getItem_type())) {
                        item.setLiftText(getString(pasca.common.lib.R.string.service_fee));
                        loanServiceFee = Double.valueOf(bean.getNet_amount());
                        item.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(loanServiceFee)));
                        items.add(item);
                    } else if ("payment_fee".equalsIgnoreCase(bean.getItem_type())) {
                        item.setLiftText(getString(pasca.common.lib.R.string.payment_fee));
                        paymentFee = Double.valueOf(bean.getNet_amount());
                        item.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(paymentFee)));
                        items.add(item);
                    } else if ("discount".equalsIgnoreCase(bean.getItem_type())) {
                        item.setLiftText(getString(pasca.common.lib.R.string.discount));
                        discount = Double.valueOf(bean.getNet_amount());
                        item.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(discount)));
                        items.add(item);
                    }
                }

                // Total charges are service fee plus payment fee minus discount, shown as an
                // absolute value: 5 + 2 - 1 gives 6. A discount sent as a negative number is
                // therefore added, so a discount of -1 gives 8.
                item = new ReceiptItem();

                item.setLiftText(getString(pasca.common.lib.R.string.total_charges));
                item.setRightText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, Math.abs(loanServiceFee + paymentFee - discount)));
                item.setBold(true);
                item.setLiftColor(R.color.Black);
                item.setRightColor(R.color.Black);
                items.add(item);

                // The exchange row pairs one unit of the transaction currency with displayRate
                // formatted in paymentCountryCurrency. For example, rate 4100 reads as "1", the
                // code, a colon, then the formatted 4100.
                if (isShowExchangeRate) {
                    item = new ReceiptItem();
                    item.setIsTitle(true);
                    item.setTitle(getString(pasca.common.lib.R.string.exchange_rate_2));
                    items.add(item);

                    item = new ReceiptItem();
                    item.setLiftText(getString(pasca.common.lib.R.string.amount));

                    item.setRightText(
                            "1" + thisCountryCurrency.getCurrencyCode() + ":" +
                                    Helper.formattedAmountWithCurrencyCode(
                                            paymentCountryCurrency,
                                            Math.abs(Double.valueOf(displayRate))));
                    items.add(item);
                }

                item = new ReceiptItem();
                item.setIsTitle(true);
                item.setTitle(getString(pasca.common.lib.R.string.total_));
                items.add(item);

                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.total_payable));

                // Withdrawals total the first payment's amount in the payment currency. Other
                // codes total the absolute transaction total_amount in the transaction currency.
                if (typeCode.contains("withdrawal")) {
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    paymentCountryCurrency,
                                    Math.abs(Double.valueOf(loanReceipt.getResult().getPayment().get(0).getAmount()))));
                } else {
                    item.setRightText(
                            Helper.formattedAmountWithCurrencyCode(
                                    thisCountryCurrency,
                                    Math.abs(transactionBean.getTotal_amount()))
                    );
                }

                item.setBold(true);
                item.setLiftColor(pasca.common.lib.R.color.pink);
                item.setRightColor(pasca.common.lib.R.color.pink);

                items.add(item);
            } else {
                // Disbursement and investment codes show only a title and the first payment's
                // amount. A description other than those two words, in any case, is shown as sent.
                ReceiptItem item = new ReceiptItem();
                item.setIsTitle(true);
                String title = transactionBean.getTransaction_type_desc();
                if (title.equalsIgnoreCase("disbursement")) {
                    title = getString(pasca.common.lib.R.string.disbursement);
                } else if (title.equalsIgnoreCase("investment")) {
                    title = getString(pasca.common.lib.R.string.investment);
                }
                item.setTitle(title);
                items.add(item);

                item = new ReceiptItem();
                item.setLiftText(getString(pasca.common.lib.R.string.amount));
                item.setRightText(
                        Helper.formattedAmountWithCurrencyCode(
                                thisCountryCurrency,
                                Math.abs(Double.valueOf(loanReceipt.getResult().getPayment().get(0).getAmount()))));
                items.add(item);
            }
        }
        // Every non-group path ends here. Each call sets a new ReceiptAdapter, replacing any
        // earlier rows.
        ReceiptAdapter adapter = new ReceiptAdapter(getActivity(), items);
        lv.setAdapter(adapter);
    }

    /**
     * Builds a GET request for one receipt. isWithDrawl chooses between the two receipt endpoints
     * from Api, transactionID is the only query parameter, and the app language code goes into a
     * request header through Helper's interceptor. It is also the retry action wired up in
     * onPostExecute, so each retry sends a new task built from the current field values.
     */
    private void callApi() {
        GetReceiptTask task = new GetReceiptTask();
        task.setAct(getActivity());
        if (isWithDrawl) {
            task.setUrl(Api.getInstance(getActivity()).getRecipetTransactionWithdrawl(), null);
        } else {
            task.setUrl(Api.getInstance(getActivity()).getRecipetTransaction(), null);
        }
        task.setMethod("get");
        task.setGetParams("transactionID", transactionID);
        task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity()
                , Preference.getInstance(getActivity()).getAppLanguageCode()));

        task.execute();
    }

    /**
     * Its callbacks update the fragment's views directly, so initUI must have bound ld and the
     * receipt views before execute is called.
     */
    private class GetReceiptTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            // The error message is taken from the raw response first, so the catch can use the
            // same text whether the request failed or the reply carried another status.
            String errmsg = null;
            try {
                errmsg = Helper.getErrorMessage(getActivity(), result);
                // When Helper.isValidOauth returns false, the method returns at once and leaves
                // the loading view as it is.
                if (!Helper.isValidOauth(result, getActivity(), LoanReceiptFragment.this)) {
                    return;
                }

                Gson gson = new Gson();
                loanReceipt = gson.fromJson(result.oricontent, LoanReceipt.class);
                // Only status_code 9092 is accepted. initData runs before the loader is hidden, so
                // an exception inside initData skips ld.hide and is handled by the catch like a
                // failed request.
                if (loanReceipt.getStatus_code() == 9092) {
                    initData();
                    ld.hide();

                } else {
                    // Any other status becomes an exception carrying the error text, so both kinds
                    // of failure share the catch below.
                    throw new Exception(errmsg);
                }

            } catch (Exception e) {
                // Without an activity, the loader is hidden and no retry is offered, since the
                // steps below need a context.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }

                // With a message, the loader switches to its error state, and its start-loading
                // listener reissues callApi for another attempt. With an empty message, the loader
                // is just hidden and no retry is offered.
                if (!Helper.isEmpty(errmsg)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi();
                        }
                    });
                    ld.showError("", errmsg);
                } else {
                    ld.hide();
                }
            }
        }
    }
}
