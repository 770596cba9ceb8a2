/*
 * Loads and shows the receipt for one past transaction. onViewCreated picks a request code, and
 * callAPI starts a GetTransactionHistoryDetail task for the matching endpoint, with a cache key
 * and a transactionID parameter. Its onPostExecute checks OAuth, parses the body with Gson and,
 * when the status is 9092, hands it to setUpData. setUpData builds the PaymentList rows for
 * BillPaymentAdapter and also fills the string fields that combileString joins into a plain-text
 * copy. Every amount is formatted with the language, country and currency codes of
 * selectedTransactionItem, so that item must be set before any response arrives.
 */
package com.obnomex.givb.topup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.model.ConfirmBill;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.PaymentList;
import com.obnomex.givb.loan.model.TransactionItem;
import com.obnomex.givb.loan.myloan.adapter.BillPaymentAdapter;
import com.obnomex.givb.model.transactionhistorydetail.Payment;
import com.obnomex.givb.model.transactionhistorydetail.TransactionHistoryDetail;
import com.obnomex.givb.ui.base.GivbFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.LoadingCompound;
import pasca.common.lib.objects.Response;

/**
 * Shows the receipt of one transaction. The caller sets type, from, moduleCode and
 * selectedTransactionItem before the view is created. onViewCreated picks a detail endpoint from
 * them, and setUpData turns the response into rows for BillPaymentAdapter.
 */
public class TransactionReceiptFragment extends GivbFragment implements OAuthValidListener {

    private static final String TAG = "TransactionReceiptFragment";
    /* Variables Start */
    public static final int FROM_HOME = 101;
    /**
     * The two origins checked by onViewCreated. Any other value of from makes it send no request
     * at all, so the loader is never shown.
     */
    public static final int FROM_ACCOUNT_STATEMENT = 102;

    /**
     * Default for typeAPI. Its value 101 also appears in FROM_HOME and in the first request code,
     * but each one is compared only against its own field, so they never clash.
     */
    public static final int TYPE_USER_BY_AGENT = 101;
    /**
     * Root view kept from onCreateView. initUI finds every child view through it, so initUI only
     * works after inflation.
     */
    private View v;
    /**
     * Loader assigned in initUI. The async task shows and hides it, and it displays the
     * no-connection and server error messages.
     */
    private LoadingCompound ld;

    /**
     * Starts at FROM_HOME, so a caller that never calls setFrom gets the type-based routing in
     * onViewCreated.
     */
    private int from = FROM_HOME;
    /**
     * Supplies the id sent as transactionID and used in the cache key, plus the currency codes
     * passed to every formatter call in setUpData. onViewCreated also reads its module and
     * description when the origin is the account statement.
     */
    private TransactionItem selectedTransactionItem;
    /**
     * header through subTotal hold pieces of the plain-text receipt. setUpData fills them and
     * combileString reads them; each stays null if setUpData takes a path that does not assign it.
     */
    private String header;
    private String totalPayable;
    private String totalCharges;
    private String charges;
    private String item;
    private String subTotal;

    /**
     * Compared case-insensitively with "DLV" in onViewCreated. A match sends the delivery request
     * before from or type are looked at.
     */
    private String moduleCode;
    private String title;
    //1 = Slide Bill, 2 = Top Up
    private int type;
    /**
     * List view assigned in initUI. setUpData attaches the adapter to it once all rows are built.
     */
    private ListView lv;
    /**
     * Created fresh at the start of each setUpData run. parseReceipt appends to it, so
     * parseReceipt needs setUpData to have run first.
     */
    private ArrayList<PaymentList> paymentList;
    private BillPaymentAdapter paymentAdapter;

    /**
     * Request codes for callAPI. Each one selects an endpoint, a cache key prefix and which id of
     * selectedTransactionItem is sent.
     */
    private final int API_GET_USER_SLIDEBILL_TRANSACTION_HISTORY_DETAIL = 101;
    private final int API_GET_USER_TOPUP_TRANSACTION_HISTORY_DETAIL = 102;
    private final int API_GET_USER_CASHOUT_TRANSACTION_HISTORY_DETAIL = 103;
    private final int API_GET_USER_REFUND_TRANSACTION_HISTORY_DETAIL = 104;
    private final int API_GET_USER_GROUPBUY_TRANSACTION_HISTORY_DETAIL = 105;
    private final int API_GET_USER_SALARY_TRANSACTION_HISTORY_DETAIL = 106;
    private final int API_GET_USER_DELIVERY_TRANSACTION_HISTORY_DETAIL = 107;

    /**
     * Heading of the charges section as shown in the list: refund mode, collection or charges.
     * combileString puts it above the charge lines.
     */
    private String chargesTitle;

    /**
     * Text lines for combileString, each a left and right label joined by a space. itemList gets
     * one entry per item description pair and chargesList one per payment mode or fee row. These
     * are field initialisers, and nothing in setUpData empties them.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    private ArrayList<String> chargesList = new ArrayList<>();
    private int typeAPI = TYPE_USER_BY_AGENT;

    /**
     * Heading of the item section as set by setUpData, which depends on type. combileString prints
     * it only when itemList has entries.
     */
    private String itemDescriptionTitle;
    private ConfirmBill confirmbill;
    private boolean isFromConfirmBill = false;

    public TransactionReceiptFragment() {

    }

    /**
     * The setters only store values. They must be called before onViewCreated, which reads
     * moduleCode, from, type and selectedTransactionItem right away.
     */
    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Expects FROM_HOME or FROM_ACCOUNT_STATEMENT. Any other value leaves onViewCreated with no
     * matching branch, so no request is sent.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeAPI(int typeAPI) {
        this.typeAPI = typeAPI;
    }

    public void setSelectedTransactionItem(TransactionItem selectedTransactionItem) {
        this.selectedTransactionItem = selectedTransactionItem;
    }

    public void setFromConfirmBill(boolean fromConfirmBill) {
        isFromConfirmBill = fromConfirmBill;
    }

    public void setConfirmbill(ConfirmBill confirmbill) {
        this.confirmbill = confirmbill;
    }

    /* Variables Ends */
    public void initUI() {
        // All lookups go through v, so this must follow onCreateView. ld and lv are stored in
        // fields because the task and setUpData use them later.
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        TextView tvReceipt = (TextView) v.findViewById(R.id.tvReceipt);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        ld = (LoadingCompound) v.findViewById(R.id.ld);

        ActionMenuView amvShare = (ActionMenuView) v.findViewById(R.id.amvShare);
        // The share action is always hidden on this screen.
        amvShare.setVisibility(View.GONE);

        lv = (ListView) v.findViewById(R.id.lv);

        // Picks a title string by type: 1 and 2 from the existing field comment, 3 cash out, and
        // the generic receipt string for 5 and all others.
        if (type == 1) {
            tvTitle.setText(getString(pasca.common.lib.R.string.slidebill_receipt));
        } else if (type == 2) {
            tvTitle.setText(getString(pasca.common.lib.R.string.topup_receipt));
        } else if (type == 3) {
            tvTitle.setText(getString(pasca.common.lib.R.string.cashout_receipt));
        } else if (type == 5) {
            tvTitle.setText(getString(pasca.common.lib.R.string.receipt));
        } else {
            tvTitle.setText(getString(pasca.common.lib.R.string.receipt));
        }

        // This call comes after the branch above, so the title that stays on screen is always the
        // generic receipt string, whatever type is.
        tvTitle.setText(getString(pasca.common.lib.R.string.receipt));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is stored in v as well as returned, because initUI and later steps
        // look up children from the field, not from the view passed to onViewCreated.
        v = inflater.inflate(R.layout.bill_fragment_transactionreceipt, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Logs a screen view, then builds the UI before any request, so that ld exists when the
        // task calls showLoading.
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Transaction Receipt");
        initUI();

        // Offline, no request is made and the loader shows the no-connection message.
        if (Helper.isNetworkAvailable(getActivity())) {
            try {
                // If moduleCode is null, equalsIgnoreCase throws. The catch swallows that, and
                // routing falls through to the from and type checks below. A "DLV" match returns
                // at once so that no second request starts.
                if (moduleCode.equalsIgnoreCase("DLV")) {
                    callAPI(API_GET_USER_DELIVERY_TRANSACTION_HISTORY_DETAIL);
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // From home, type alone decides the endpoint: 1 slide bill, 2 top-up, 3 cash out, 5
            // refund, 6 salary, 7 delivery. Any other type uses the cash-out code, which callAPI
            // sends to the same e-wallet endpoint as top-up.
            if (from == FROM_HOME) {
                if (type == 1) {
                    callAPI(API_GET_USER_SLIDEBILL_TRANSACTION_HISTORY_DETAIL);
                } else if (type == 2) {
                    callAPI(API_GET_USER_TOPUP_TRANSACTION_HISTORY_DETAIL);
                } else if (type == 3) {
                    callAPI(API_GET_USER_CASHOUT_TRANSACTION_HISTORY_DETAIL);
                } else if (type == 5) {
                    callAPI(API_GET_USER_REFUND_TRANSACTION_HISTORY_DETAIL);
                } else if (type == 6) {
                    callAPI(API_GET_USER_SALARY_TRANSACTION_HISTORY_DETAIL);
                } else if (type == 7) {
                    callAPI(API_GET_USER_DELIVERY_TRANSACTION_HISTORY_DETAIL);
                } else
                    callAPI(API_GET_USER_CASHOUT_TRANSACTION_HISTORY_DETAIL);
            } else if (from == FROM_ACCOUNT_STATEMENT) {
                // From the account statement, the item's module decides first. "BIL" goes to slide
                // bill. "EWL" goes to cash out when the description is exactly "Cash Out"
                // (ignoring case), and to top-up otherwise. Any other module falls back to type,
                // with top-up as the default.
                if (selectedTransactionItem.getModule().compareToIgnoreCase("BIL") == 0) {
                    callAPI(API_GET_USER_SLIDEBILL_TRANSACTION_HISTORY_DETAIL);
                } else if (selectedTransactionItem.getModule().compareToIgnoreCase("EWL") == 0) {
                    if (selectedTransactionItem.getDesc().compareToIgnoreCase("Cash Out") == 0) {
                        callAPI(API_GET_USER_CASHOUT_TRANSACTION_HISTORY_DETAIL);
                    } else {
                        callAPI(API_GET_USER_TOPUP_TRANSACTION_HISTORY_DETAIL);
                    }

                } else {
                    if (type == 5) {
                        callAPI(API_GET_USER_REFUND_TRANSACTION_HISTORY_DETAIL);
                    } else if (type == 6) {
                        callAPI(API_GET_USER_SALARY_TRANSACTION_HISTORY_DETAIL);
                    } else if (type == 7) {
                        callAPI(API_GET_USER_DELIVERY_TRANSACTION_HISTORY_DETAIL);
                    } else {
                        callAPI(API_GET_USER_TOPUP_TRANSACTION_HISTORY_DETAIL);
                    }
                }
            }
        } else {
            // An empty first argument leaves the error without a title.
            ld.showError("", getString(pasca.common.lib.R.string.no_connection));
        }
    }

    /**
     * Builds the receipt rows from a response whose status was 9092. A first pass totals the item
     * amounts; rows are then added in order: header, bank details, item descriptions, subtotal or
     * delivery facts, charges, discount, grand total and centred notes. Uncaught failures, such as
     * a netAmount that Double.parseDouble rejects, leave this method and land in the task's catch,
     * which shows an error.
     */
    public void setUpData(TransactionHistoryDetail transactionDetailList) {
        com.obnomex.givb.model.transactionhistorydetail.TransactionItem serviceTransactionItem = null;
        String subTotalAmount = null;
        String serviceCharge = null;
        String itemDescription = null;
        String receiver_bank_details = null;
        String corporateServiceCharge = null;
        // Raw net amounts as signed doubles. They are summed for the totals, while the matching
        // strings above hold the formatted values shown in rows.
        double corporateServiceChargeValue = 0;
        double paymentServiceChargeValue = 0;
        double subTotalValue = 0;
        String discountTotal = null;
        com.obnomex.givb.model.transactionhistorydetail.TransactionItem discount = null;
        double discountValue = 0;

        // Sorts each item by itemType, ignoring case. For type 5, the one onViewCreated sends to
        // the refund endpoint, amounts are negated and formatted with sign. Every other type
        // formats the absolute value. Example: a netAmount of "-12.5" is shown as 12.5 either way,
        // since type 5 negates it to 12.5 and the others take its absolute value.
        for (com.obnomex.givb.model.transactionhistorydetail.TransactionItem transactionItem : transactionDetailList.getResult().getTransactionItems()) {
            if (transactionItem.getItemType().compareToIgnoreCase("corporate_service") == 0) {
                if (type == 5) {
                    subTotalAmount = Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()) * -1);
                } else {
                    subTotalAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()));
                }

                // If several corporate_service items arrive, or a delivery item comes after one,
                // the last one read sets subTotalValue, because each assignment replaces the
                // earlier value.
                subTotalValue = Double.parseDouble(transactionItem.getNetAmount());
                if (!BaseHelper.isEmpty(transactionItem.getDescription())) {
                    itemDescription = transactionItem.getDescription();
                }
                // Kept so the Employee Credit row can read its quantity later. The continue skips
                // the other type checks for this item.
                serviceTransactionItem = transactionItem;
                continue;
            }
            if (transactionItem.getItemType().compareToIgnoreCase("payment_fee") == 0) {
                if (type == 5) {
                    serviceCharge = Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()) * -1);
                } else {
                    serviceCharge = Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()));
                }

                paymentServiceChargeValue = Double.parseDouble(transactionItem.getNetAmount());
                continue;
            }
            if (transactionItem.getItemType().compareToIgnoreCase("corporate_service_fee") == 0) {
                if (type == 5) {
                    corporateServiceCharge = Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()) * -1);
                } else {
                    // For "Receive Salary" the fee string stays null so no fee row is shown, yet
                    // the fee value assigned just below still counts in the totals.
                    if (transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Receive Salary")) {
                        corporateServiceCharge = null;
                    } else {
                        corporateServiceCharge = Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                                selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                                selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                                Double.parseDouble(transactionItem.getNetAmount()));
                    }
                }

                corporateServiceChargeValue = Double.parseDouble(transactionItem.getNetAmount());

            }
            if (transactionItem.getItemType().compareToIgnoreCase("discount") == 0) {
                if (type == 5) {
                    discountTotal = Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()) * -1);
                } else {
                    discountTotal = Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()));
                }

                discountValue = Double.parseDouble(transactionItem.getNetAmount());
                discount = transactionItem;
            }
            // For a delivery item the formatted string is not stored. Only the raw amount matters,
            // and it replaces subTotalValue.
            if (transactionItem.getItemType().compareToIgnoreCase("delivery") == 0) {
                if (type == 5) {
                    Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()) * -1);
                } else {
                    Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                            selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                            Double.parseDouble(transactionItem.getNetAmount()));
                }

                subTotalValue = Double.parseDouble(transactionItem.getNetAmount());
            }
        }

        String receiverBankDetailsCode = null;
        try {
            // The try covers a null payment list. In that case receiverBankDetailsCode stays null
            // and the bank section below is skipped through its own catch.
            Iterator paymentIterator = transactionDetailList.getResult().getPayment().iterator();

            while (paymentIterator.hasNext()) {
                Payment transactionHistoryPayments = (Payment) paymentIterator.next();


                // Both paths store the same two fields, so after the loop they hold the
                // description1 and payment code of the last payment in the list.
                if (transactionHistoryPayments.getPaymentCode().equalsIgnoreCase("BT2") || transactionHistoryPayments.getPaymentCode().equalsIgnoreCase("BT1") || transactionHistoryPayments.getPaymentCode().equalsIgnoreCase("BT3")) {
                    receiver_bank_details = transactionHistoryPayments.getDescription1();
                    receiverBankDetailsCode = transactionHistoryPayments.getPaymentCode();
                    continue;
                }

                receiver_bank_details = transactionHistoryPayments.getDescription1();
                receiverBankDetailsCode = transactionHistoryPayments.getPaymentCode();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Total of the two fee amounts only, used for the total-charges row. Example: fees of -2
        // and -3 give -5, shown as 5 by the absolute formatter, or as 5 after negation for type 5.
        String totalAmount;
        if (type == 5) {
            totalAmount = Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    (corporateServiceChargeValue + paymentServiceChargeValue) * -1);
        } else {
            totalAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    corporateServiceChargeValue + paymentServiceChargeValue);
        }

        // The header row's amount is the grand sum of subtotal, both fees and discount. Example:
        // -100, -2, -3 and 5 sum to -100, shown as 100 for every type, since type 5 negates it and
        // the others take its absolute value.
        paymentList = new ArrayList<>();
        PaymentList paymentListItem = new PaymentList();
        paymentListItem.setType(BillPaymentAdapter.TYPE_RECEIPT_HEADER);
        if (type == 5) {
            paymentListItem.setAmount(Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    (subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue) * -1));

        } else {
            paymentListItem.setAmount(Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue));
        }

        String trxIDTxt = getString(pasca.common.lib.R.string.transactionid);
        String receiptNoTxt = getString(pasca.common.lib.R.string.receipt_no);

        // When the app language code is "my" and Preference reports non-Unicode, both labels are
        // passed through MMTextUtils.UniTozg before they are used below.
        if (LanguageSetting.getLanguage(getContext()).getLanguage().compareToIgnoreCase("my") == 0) {
            if (!Preference.getInstance(getActivity()).isUnicode()) {
                trxIDTxt = MMTextUtils.getInstance(getActivity()).UniTozg(trxIDTxt);
                receiptNoTxt = MMTextUtils.getInstance(getActivity()).UniTozg(receiptNoTxt);
            }
        }

        // For type 6 the receipt number is the value paired with the title "PaySlip ID" in the
        // item description JSON array. Example: [{"title":"PaySlip ID","value":"P9"}] gives the
        // receipt_no label, a space and P9, then a new line with the transactionid label directly
        // followed by the transaction id, with no separator.
        if (type == 6) {
            //get receipt no in description
            String receiptNo = null;
            try {
                if (BaseHelper.isEmpty(itemDescription) == false) {
                    JSONArray array = new JSONArray(itemDescription);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getString("title").equalsIgnoreCase("PaySlip ID")) {
                            receiptNo = jsonObject.getString("value");
                        }
                    }
                    if (!Helper.isEmpty(receiptNo)) {
                        paymentListItem.setTrxid(receiptNoTxt + " " + receiptNo);
                        if (!BaseHelper.isEmpty(transactionDetailList.getResult().getTransaction().getTransactionID())) {
                            paymentListItem.setTrxid(paymentListItem.getTrxid() + "\n" + trxIDTxt  + transactionDetailList.getResult().getTransaction().getTransactionID());
                        }
                    } else {
                        // No payslip id was found, so only the transaction id is shown. If
                        // itemDescription was empty, none of this runs and the header has no trxid
                        // at all.
                        if (!BaseHelper.isEmpty(transactionDetailList.getResult().getTransaction().getTransactionID())) {
                            paymentListItem.setTrxid(trxIDTxt + transactionDetailList.getResult().getTransaction().getTransactionID());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (!BaseHelper.isEmpty(transactionDetailList.getResult().getTransaction().getTransactionID())) {
                    paymentListItem.setTrxid(trxIDTxt + transactionDetailList.getResult().getTransaction().getTransactionID());
                }

            }
        } else {
            // Other types show the label, " : " and the id. When the id is empty, trxid stays
            // unset and the header text below will contain null.
            if (!BaseHelper.isEmpty(transactionDetailList.getResult().getTransaction().getTransactionID())) {
                paymentListItem.setTrxid(trxIDTxt + " : " + transactionDetailList.getResult().getTransaction().getTransactionID());
            }
        }
        // Delivery receipts are dated by the delivery's completedAt, all others by the
        // transaction's createdAt. Both are read as "yyyy-MM-dd HH:mm:ss", rewritten as "dd MMM
        // yyyy, h:mm a" and converted to device local time. There is no try here, so a missing
        // delivery block ends setUpData with an exception.
        if (type == 7) {
            if (!BaseHelper.isEmpty(transactionDetailList.getResult().getDeliveryInfo().getDelivery().getCompletedAt())) {
                paymentListItem.setDate(Helper.convertToDeviceLocalDateTime(BaseHelper.formatDateTime(transactionDetailList.getResult().getDeliveryInfo().getDelivery().getCompletedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a"), "dd MMM yyyy, h:mm a"));
            }
        } else {
            if (!BaseHelper.isEmpty(transactionDetailList.getResult().getTransaction().getCreatedAt())) {
                paymentListItem.setDate(Helper.convertToDeviceLocalDateTime(BaseHelper.formatDateTime(transactionDetailList.getResult().getTransaction().getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, h:mm a"), "dd MMM yyyy, h:mm a"));
            }
        }


        // header is the plain-text form of the header row, one value per line, prefixed by the
        // title when one was set. combileString places it first.
        if (!BaseHelper.isEmpty(title)) {
            header = title + "\n" + paymentListItem.getAmount() + "\n" + paymentListItem.getTrxid() + "\n" + paymentListItem.getDate();
        } else {
            header = paymentListItem.getAmount() + "\n" + paymentListItem.getTrxid() + "\n" + paymentListItem.getDate();
        }

        paymentList.add(paymentListItem);

        try {

            // BT1 and BT2 always add the bank section heading, while BT3 adds it only when it has
            // details. Each title/value object in the description1 JSON array becomes a two-column
            // row. A null code throws here and the catch skips the whole bank section.
            if (receiverBankDetailsCode.equalsIgnoreCase("BT1") || receiverBankDetailsCode.equalsIgnoreCase("BT2")) {
                PaymentList paymentListBankDetails = new PaymentList();
                paymentListBankDetails.setType(BillPaymentAdapter.TYPE_SECTION);
                paymentListBankDetails.setNeedChangeBackground(true);
                paymentListBankDetails.setColor(this.getResources().getColor(pasca.common.lib.R.color.slide_whitegrey));
                paymentListBankDetails.setSection(getString(pasca.common.lib.R.string.slide_title_bank_transfer_details));
                paymentList.add(paymentListBankDetails);

                if (!BaseHelper.isEmpty(receiver_bank_details)) {
                    JSONArray array = new JSONArray(receiver_bank_details);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        paymentListBankDetails = new PaymentList();

                        paymentListBankDetails.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                        paymentListBankDetails.setDetailLeftSide(jsonObject.getString("title").toString());
                        paymentListBankDetails.setDetailRightSide(jsonObject.getString("value").toString());

                        paymentList.add(paymentListBankDetails);
                    }
                }
            } else if (receiverBankDetailsCode.equalsIgnoreCase("BT3")) {
                if (!BaseHelper.isEmpty(receiver_bank_details)) {
                    PaymentList paymentListBankDetails = new PaymentList();
                    paymentListBankDetails.setType(BillPaymentAdapter.TYPE_SECTION);
                    paymentListBankDetails.setNeedChangeBackground(true);
                    paymentListBankDetails.setColor(this.getResources().getColor(pasca.common.lib.R.color.slide_whitegrey));
                    paymentListBankDetails.setSection(getString(pasca.common.lib.R.string.slide_title_bank_transfer_details));
                    paymentList.add(paymentListBankDetails);

                    if (!BaseHelper.isEmpty(receiver_bank_details)) {
                        JSONArray array = new JSONArray(receiver_bank_details);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);

                            paymentListBankDetails = new PaymentList();

                            paymentListBankDetails.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                            paymentListBankDetails.setDetailLeftSide(jsonObject.getString("title").toString());
                            paymentListBankDetails.setDetailRightSide(jsonObject.getString("value").toString());

                            paymentList.add(paymentListBankDetails);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Heading of the item section: refund description for type 5, salary for 6, home pickup
        // for 7, item description otherwise.
        PaymentList paymentListSectionItem = new PaymentList();
        paymentListSectionItem.setType(BillPaymentAdapter.TYPE_SECTION);
        if (type == 5) {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.slide_refund_description));
        } else if (type == 6) {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.salary));
        } else if (type == 7) {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.home_pickup));
        } else {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.item_description));
        }
        paymentListSectionItem.setColor(this.getResources().getColor(pasca.common.lib.R.color.slide_whitegrey));
        itemDescriptionTitle = paymentListSectionItem.getSection();
        paymentList.add(paymentListSectionItem);

        try {
            // Salary receipts list the pairs from every corporate_service item's description.
            // Other types use only itemDescription, the last non-empty corporate_service
            // description. Each pair also goes to itemList as "title value" for the text copy.
            if (type == 6) {
                for (com.obnomex.givb.model.transactionhistorydetail.TransactionItem transactionItem : transactionDetailList.getResult().getTransactionItems()) {
                    if (transactionItem.getItemType().compareToIgnoreCase("corporate_service") == 0) {
                        if (BaseHelper.isEmpty(transactionItem.getDescription()) == false) {

                            JSONArray array = new JSONArray(transactionItem.getDescription());
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                PaymentList paymentListDescription = new PaymentList();
                                paymentListDescription.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                                paymentListDescription.setDetailLeftSide(jsonObject.getString("title").toString());
                                paymentListDescription.setDetailRightSide(jsonObject.getString("value").toString());
                                item = paymentListDescription.getDetailLeftSide() + " " + paymentListDescription.getDetailRightSide();

                                itemList.add(item);
                                paymentList.add(paymentListDescription);
                            }
                        }
                    }
                }
            } else {
                if (!BaseHelper.isEmpty(itemDescription)) {
                    JSONArray array = new JSONArray(itemDescription);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        PaymentList paymentListDescription = new PaymentList();
                        paymentListDescription.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                        paymentListDescription.setDetailLeftSide(jsonObject.getString("title").toString());
                        paymentListDescription.setDetailRightSide(jsonObject.getString("value").toString());
                        item = paymentListDescription.getDetailLeftSide() + " " + paymentListDescription.getDetailRightSide();

                        itemList.add(item);
                        paymentList.add(paymentListDescription);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Adds an employee credits row with the quantity, but only for transaction type
            // "Employee Credit". If no corporate_service item was seen, serviceTransactionItem is
            // null and the catch skips the row.
            if (transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Employee Credit") && !Helper.isEmpty(serviceTransactionItem.getQuantity())) {
                PaymentList payList = new PaymentList();
                payList.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                payList.setDetailLeftSide(getString(pasca.common.lib.R.string.employee_credits));
                payList.setDetailRightSide(serviceTransactionItem.getQuantity());
                paymentList.add(payList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Outside delivery, a subtotal row follows the items. Its right side is set only when a
        // corporate_service amount was found, and subTotal keeps only the label.
        if (type != 7) {
            paymentListItem = new PaymentList();
            paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
            paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.subtotal));
            subTotal = paymentListItem.getDetailLeftSide();
            if (!BaseHelper.isEmpty(subTotalAmount)) {
                paymentListItem.setDetailRightSide(subTotalAmount);
            }

            paymentList.add(paymentListItem);
        } else {
            //home_pickup
            String timeStamp = transactionDetailList.getResult().getDeliveryInfo().getDelivery().getCompletedAt();
            // The address is joined as address, country name and postal code with commas. A null
            // part shows up as the text "null" in the string.
            String fullAddress = transactionDetailList.getResult().getDeliveryInfo().getShippingAddress().getAddress() + ",";
            fullAddress += Helper.getCountryName(getActivity(), transactionDetailList.getResult().getDeliveryInfo().getShippingAddress().getCountryCode());
            fullAddress += "," + transactionDetailList.getResult().getDeliveryInfo().getShippingAddress().getPostalCode();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formattedDate = null;
            try {
                // parse only checks that the timestamp fits the pattern. On a ParseException or
                // null, formattedDate stays null and the delivery-time row gets a null right side.
                sdf.parse(timeStamp);
                timeStamp = Helper.formatCorrectDate(timeStamp);
                timeStamp = Helper.formatDateTime(timeStamp, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyy h:mm a");
                formattedDate = Helper.convertToDeviceLocalDateTime(timeStamp, "dd-MM-yyy h:mm a");

            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
            PaymentList paymentListDescription = new PaymentList();
            paymentListDescription.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListDescription.setDetailLeftSide(getString(pasca.common.lib.R.string.transaction_type));
            paymentListDescription.setDetailRightSide(transactionDetailList.getResult().getTransaction().getDescription());
            paymentList.add(paymentListDescription);

            PaymentList paymentListTransactionID = new PaymentList();
            paymentListTransactionID.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListTransactionID.setDetailLeftSide(getString(pasca.common.lib.R.string.transaction_id));
            paymentListTransactionID.setDetailRightSide(transactionDetailList.getResult().getTransaction().getTransactionID());
            paymentList.add(paymentListTransactionID);

            PaymentList paymentListDeliveryTime = new PaymentList();
            paymentListDeliveryTime.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListDeliveryTime.setDetailLeftSide(getString(pasca.common.lib.R.string.delivery_time));
            paymentListDeliveryTime.setDetailRightSide(formattedDate);
            paymentList.add(paymentListDeliveryTime);

            PaymentList paymentListDeliveryAddress = new PaymentList();
            paymentListDeliveryAddress.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListDeliveryAddress.setDetailLeftSide(getString(pasca.common.lib.R.string.delivery_address));
            paymentListDeliveryAddress.setDetailRightSide(fullAddress);
            paymentList.add(paymentListDeliveryAddress);

            PaymentList amountPL = new PaymentList();
            amountPL.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            amountPL.setDetailLeftSide(getString(pasca.common.lib.R.string.amount));
            amountPL.setAmount(Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue));
            amountPL.setDetailRightSide(amountPL.getAmount());
            paymentList.add(amountPL);

            // Within the delivery branch this row carries the same grand sum as the amount row
            // above, in the total-payable style.
            paymentListItem = new PaymentList();
            paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
            paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.subtotal));
            if (type == 5) {
                paymentListItem.setAmount(Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                        selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                        selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                        (subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue) * -1));
            } else {
                paymentListItem.setAmount(Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                        selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                        selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                        subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue));
            }
            paymentListItem.setDetailRightSide(paymentListItem.getAmount());
            paymentList.add(paymentListItem);
        }

        // Charges heading: refund mode for type 5, collection for "Receive Salary", charges
        // otherwise. The same choice labels the payment mode row below.
        paymentListSectionItem = new PaymentList();
        paymentListSectionItem.setType(BillPaymentAdapter.TYPE_SECTION);
        if (type == 5) {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.slide_mode_refund));
        } else if (transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Receive Salary")) {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.collection));
        } else {
            paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.charges));
        }

        chargesTitle = paymentListSectionItem.getSection();

        paymentList.add(paymentListSectionItem);

        try {
            // Uses only the first payment's mode name and skips it when it is empty or "NIL"
            // (ignoring case). An empty payment list makes get(0) throw, and the catch leaves out
            // the row.
            if (!Helper.isEmpty(transactionDetailList.getResult().getPayment().get(0).getPaymentModeName()) && transactionDetailList.getResult().getPayment().get(0).getPaymentModeName().compareToIgnoreCase("NIL") != 0) {
                paymentListItem = new PaymentList();
                paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                if (type == 5) {
                    paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.slide_mode_refund));
                } else if (transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Receive Salary")) {
                    paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.remittance_collectionmode));
                } else {
                    paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.payment_mode));
                }
                paymentListItem.setDetailRightSide(transactionDetailList.getResult().getPayment().get(0).getPaymentModeName());
                charges = paymentListItem.getDetailLeftSide() + " " + paymentListItem.getDetailRightSide();
                chargesList.add(charges);
                paymentList.add(paymentListItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!BaseHelper.isEmpty(serviceCharge)) {
            paymentListItem = new PaymentList();
            paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.payment_mode_fee));
            paymentListItem.setDetailRightSide(serviceCharge);
            charges = paymentListItem.getDetailLeftSide() + " " + paymentListItem.getDetailRightSide();
            chargesList.add(charges);
            paymentList.add(paymentListItem);
        }

        // The corporate fee always feeds chargesList for the text copy, but for type 5 it is not
        // added as a visible row.
        if (!BaseHelper.isEmpty(corporateServiceCharge)) {
            paymentListItem = new PaymentList();
            paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
            paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.service_mode_fee));
            paymentListItem.setDetailRightSide(corporateServiceCharge);
            charges = paymentListItem.getDetailLeftSide() + " " + paymentListItem.getDetailRightSide();
            chargesList.add(charges);
            if (type != 5) {
                paymentList.add(paymentListItem);
            }
        }

        // The total-charges row is built except for delivery and "Receive Salary". For type 5 it
        // only sets the totalCharges text and adds no visible row.
        if (type != 7) {
            if (!transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Receive Salary")) {
                try {
                    paymentListItem = new PaymentList();
                    paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
                    paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
                    paymentListItem.setDetailRightSide(totalAmount);
                    totalCharges = paymentListItem.getDetailLeftSide() + " " + paymentListItem.getDetailRightSide();
                    if (type != 5) {
                        paymentList.add(paymentListItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The discount section appears only when a discount item was found and type is not 5. It
        // shows that item's name and its formatted amount.
        if (type != 5) {
            if (!BaseHelper.isEmpty(discountTotal)) {
                paymentListSectionItem = new PaymentList();
                paymentListSectionItem.setType(BillPaymentAdapter.TYPE_SECTION);
                paymentListSectionItem.setSection(getString(pasca.common.lib.R.string.discount));
                paymentList.add(paymentListSectionItem);

                paymentListItem = new PaymentList();
                paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.discount_name));
                paymentListItem.setDetailRightSide(discount.getName());
                paymentList.add(paymentListItem);

                paymentListItem = new PaymentList();
                paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE);
                paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.total_discount));
                paymentListItem.setDetailRightSide(discountTotal);
                paymentList.add(paymentListItem);
            }
        }


        // An empty section with a white background, used as a spacer. The same four-step pattern
        // repeats before each centred note below.
        paymentListItem = new PaymentList();
        paymentListItem.setType(BillPaymentAdapter.TYPE_SECTION);
        paymentListItem.setSection("");
        paymentListItem.setNeedChangeBackground(true);
        paymentListItem.setColor(android.R.color.white);
        paymentList.add(paymentListItem);

        // Grand total row in the pink style. It is labelled with the literal "Total Amount" for
        // type 5, or for type 6 when the transaction type is "Refund", and with the total payable
        // string otherwise. The amount is the same sum as the header row.
        paymentListItem = new PaymentList();
        paymentListItem.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK);
        if (type == 5) {
            paymentListItem.setDetailLeftSide("Total Amount");
        } else if (type == 6) {

            if (transactionDetailList.getResult().getTransaction().getTransactionType().equalsIgnoreCase("Refund")) {
                paymentListItem.setDetailLeftSide("Total Amount");
            } else {
                paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.total_payable));
            }
        } else {
            paymentListItem.setDetailLeftSide(getString(pasca.common.lib.R.string.total_payable));
        }
        if (type == 5) {
            paymentListItem.setDetailRightSide(Helper.getFormattedCurrencyString(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    (subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue) * -1));
        } else {
            paymentListItem.setDetailRightSide(Helper.getFormattedCurrencyStringAsAbsoluteValue(selectedTransactionItem.getThisCountryCurrency().getLanguageCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCountryCode(),
                    selectedTransactionItem.getThisCountryCurrency().getCurrencyCode(),
                    subTotalValue + paymentServiceChargeValue + corporateServiceChargeValue + discountValue));

        }
        totalPayable = paymentListItem.getDetailLeftSide() + " " + paymentListItem.getDetailRightSide();
        paymentList.add(paymentListItem);

        try {

            // If the first payment's description1 is a JSON array, the name becomes "title value"
            // from its last object, and all earlier pairs are dropped. Otherwise the raw string is
            // used. Example: [{"title":"Mode","value":"X"}] gives "Mode X".
            String provider_payment_mode_name = transactionDetailList.getResult().getPayment().get(0).getDescription1();
            String payment_mode_name = provider_payment_mode_name;
            String paymentMode = null;

            if (!BaseHelper.isEmpty(provider_payment_mode_name)) {
                JSONArray array = new JSONArray(provider_payment_mode_name);
                payment_mode_name = "";
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    payment_mode_name = jsonObject.getString("title").toString() + " " + jsonObject.getString("value").toString();
                }
            }
            // paymentMode becomes the "value" of description2's last object. An empty array "[]"
            // runs no loop, so paymentMode keeps the literal "[]", which the check below treats as
            // having no id.
            paymentMode = transactionDetailList.getResult().getPayment().get(0).getDescription2();
            if (!BaseHelper.isEmpty(paymentMode)) {
                JSONArray array = new JSONArray(paymentMode);
                String id = "";
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    id = jsonObject.getString("value").toString();
                    paymentMode = id;
                }
            }


            paymentListItem = new PaymentList();
            paymentListItem.setType(BillPaymentAdapter.TYPE_SECTION);
            paymentListItem.setSection("");
            paymentListItem.setNeedChangeBackground(true);
            paymentListItem.setColor(android.R.color.white);
            paymentList.add(paymentListItem);

            if (!BaseHelper.isEmpty(receiverBankDetailsCode)) {

                // The centred payment-mode note appears only when a payment code exists, type is
                // not 1, 5, 6 or 7, and the code does not contain "BT". It adds "ID : " and the id
                // when one was found.
                if (!(type == 5 || type == 6 || type == 1
                        || type == 7 || receiverBankDetailsCode.contains("BT"))) {
                    paymentListItem = new PaymentList();
                    paymentListItem.setType(BillPaymentAdapter.TYPE_TEXT_CENTER);
                    if (BaseHelper.isEmpty(paymentMode) || paymentMode.equalsIgnoreCase("[]")) {// no id, display only payment mode name
                        paymentListItem.setSection(payment_mode_name);
                    } else {// display payment mode with ID
                        paymentListItem.setSection(payment_mode_name + "\nID : " + paymentMode);
                    }
                    paymentList.add(paymentListItem);

                    paymentListItem = new PaymentList();
                    paymentListItem.setType(BillPaymentAdapter.TYPE_SECTION);
                    paymentListItem.setSection("");
                    paymentListItem.setNeedChangeBackground(true);
                    paymentListItem.setColor(android.R.color.white);
                    paymentList.add(paymentListItem);
                }
            }

            // Refund receipts end with the refund note and a spacer.
            if (type == 5) {
                paymentListItem = new PaymentList();
                paymentListItem.setType(BillPaymentAdapter.TYPE_TEXT_CENTER);
                paymentListItem.setSection(getString(pasca.common.lib.R.string.refund_note_));
                paymentList.add(paymentListItem);

                paymentListItem = new PaymentList();
                paymentListItem.setType(BillPaymentAdapter.TYPE_SECTION);
                paymentListItem.setSection("");
                paymentListItem.setNeedChangeBackground(true);
                paymentListItem.setColor(android.R.color.white);
                paymentList.add(paymentListItem);
            }

            // For type 1 the provider response body is parsed as JSON. When it holds voucher.pin,
            // a centred line with the activation text and the pin is added. A missing provider
            // response or bad JSON throws into the catch and leaves out the note.
            if (type == 1) {
                String topup_response_body = transactionDetailList.getResult().getProviderResponse().getResponse();
                JSONObject obj = new JSONObject(topup_response_body);
                String pin = null;

                if (obj.has("voucher")) {
                    JSONObject voucherObj = obj.getJSONObject("voucher");
                    if (voucherObj.has("pin")) {
                        pin = voucherObj.getString("pin");
                    }
                }

                if (!Helper.isEmpty(pin)) {
                    paymentListItem = new PaymentList();
                    paymentListItem.setType(BillPaymentAdapter.TYPE_TEXT_CENTER);
                    paymentListItem.setSection(getString(pasca.common.lib.R.string.to_active_topup_amount) + " " + pin);
                    paymentList.add(paymentListItem);
                    paymentListItem = new PaymentList();
                    paymentListItem.setType(BillPaymentAdapter.TYPE_SECTION);
                    paymentListItem.setSection("");
                    paymentListItem.setNeedChangeBackground(true);
                    paymentListItem.setColor(android.R.color.white);
                    paymentList.add(paymentListItem);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The adapter is built only after every row is added, because it receives the finished
        // list. The click listener does nothing, and rows react to no taps.
        paymentAdapter = new BillPaymentAdapter(getActivity(), paymentList);
        lv.setAdapter(paymentAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Rebuilds the plain-text receipt from the fields set above. The result is not kept here.
        combileString();

    }

    /**
     * Joins, in order: header, the item heading and items, the subtotal label, the charges heading
     * with its lines and total, then the total payable line. A field that was never set goes into
     * the string as "null".
     */
    private String combileString() {

        String completeReceipt = "";

        if (!BaseHelper.isEmpty(header)) {
            completeReceipt = header + "\n";
        }

        if (!itemList.isEmpty()) {
            completeReceipt += "\n" + itemDescriptionTitle + "\n";
            for (String item : itemList) {
                completeReceipt += item + "\n";
            }
        }

        completeReceipt += subTotal + "\n";

        if (!chargesList.isEmpty()) {
            completeReceipt += "\n" + chargesTitle + "\n";
            for (String charges : chargesList) {
                completeReceipt += charges + "\n";
            }
            completeReceipt += totalCharges + "\n";
        }
        completeReceipt += "\n" + totalPayable;
        return completeReceipt;
    }

    /**
     * Splits a "|"-separated receipt into rows, adding them to paymentList, and returns the same
     * pieces as text on separate lines. A piece with ":" becomes a row with the trimmed text
     * before the first colon on the left and the trimmed rest on the right. Example: "A: 1|B|"
     * adds rows (A, 1) and (B) and returns "A: 1\n\nB\n\n".
     */
    public String parseReceipt(String receipt) {
        String completeReceipt = "";
        boolean cont = true;
        while (cont) {
            try {
                // A leading "|" is dropped and ends a line. Without this step the next pass would
                // take an empty piece, keep the same string and never move on.
                if (receipt.indexOf("|") == 0) {
                    receipt = receipt.substring(1);
                    completeReceipt += "\n";
                } else if (receipt.indexOf("|") == -1) {
                    completeReceipt += receipt;
                    receipt = getString(pasca.common.lib.R.string.show_error);
                    throw new Exception(receipt);
                } else {
                    String data = receipt.substring(0, receipt.indexOf("|"));
                    try {
                        if (!BaseHelper.isEmpty(data)) {
                            if (data.indexOf(":") == -1) {
                                PaymentList paymentListDescription = new PaymentList();
                                paymentListDescription.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                                paymentListDescription.setDetailLeftSide(data.trim());
                                paymentList.add(paymentListDescription);
                            } else {
                                String title = data.substring(0, data.indexOf(":")).trim();
                                String value = data.substring(data.indexOf(":"), data.length()).substring(1).trim();
                                PaymentList paymentListDescription = new PaymentList();
                                paymentListDescription.setType(BillPaymentAdapter.TYPE_DETAIL_TRANSACTION);
                                paymentListDescription.setDetailLeftSide(title);
                                paymentListDescription.setDetailRightSide(value);
                                paymentList.add(paymentListDescription);
                            }
                        }
                    } catch (Exception ex) {

                    }
                    completeReceipt += data;
                    completeReceipt += "\n";
                    // Keeps the "|" at the front of the rest, so the next pass takes the branch
                    // that drops it and adds the new line.
                    receipt = receipt.substring(receipt.indexOf("|"), receipt.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
                cont = false;
            }
        }
        return completeReceipt;
    }

    /* Funcs */
    public void callAPI(int requestCode) {

        // Every branch builds a GET task with the common header interceptor and a transactionID
        // parameter, caches the result under a key made from a prefix and the id, and runs it.
        // Request code 105 matches no branch, so no request is sent for it.
        if (requestCode == API_GET_USER_SLIDEBILL_TRANSACTION_HISTORY_DETAIL) {
            GetTransactionHistoryDetail getTransactionHistoryDetail = new GetTransactionHistoryDetail();
            getTransactionHistoryDetail.setUrl(this.getApi().getTransactionHistoryByTransactionID(), home());
            getTransactionHistoryDetail.setMethod("get");
            getTransactionHistoryDetail.setAct(getActivity());
            getTransactionHistoryDetail.setCache(getActivity(), true, "getTransactionHistoryByTransactionID" + selectedTransactionItem.getId(), CacheKey.getTransactionHistoryByTransactionID_expiry);
            getTransactionHistoryDetail.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getTransactionHistoryDetail.setGetParams("transactionID", selectedTransactionItem.getId());
            getTransactionHistoryDetail.execute();
        } else if (requestCode == API_GET_USER_TOPUP_TRANSACTION_HISTORY_DETAIL || requestCode == API_GET_USER_CASHOUT_TRANSACTION_HISTORY_DETAIL) {
            GetTransactionHistoryDetail getTransactionHistoryDetail = new GetTransactionHistoryDetail();
            getTransactionHistoryDetail.setAct(getActivity());
            if (selectedTransactionItem != null) {
                getTransactionHistoryDetail.setCache(getActivity(), true, "getTransactionHistoryByTransactionID" + selectedTransactionItem.getId(), CacheKey.getTransactionHistoryByTransactionID_expiry);
            }
            getTransactionHistoryDetail.setUrl(this.getApi().getEwalletTransactionHistoryByTransactionID(), home());
            getTransactionHistoryDetail.setMethod("get");
            getTransactionHistoryDetail.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getTransactionHistoryDetail.setGetParams("transactionID", selectedTransactionItem.getId());
            getTransactionHistoryDetail.execute();
        } else if (requestCode == API_GET_USER_REFUND_TRANSACTION_HISTORY_DETAIL) {
            GetTransactionHistoryDetail getTransactionHistoryDetail = new GetTransactionHistoryDetail();
            getTransactionHistoryDetail.setUrl(this.getApi().getTransactionHistoryDetail(), home());
            getTransactionHistoryDetail.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getTransactionHistoryDetail.setMethod("get");
            getTransactionHistoryDetail.setAct(getActivity());
            // Refund keys its cache and request on getId_ori rather than getId, so it can reuse
            // the getTransactionHistoryDetail prefix without colliding with other entries.
            getTransactionHistoryDetail.setCache(getActivity(), true, "getTransactionHistoryDetail" + selectedTransactionItem.getId_ori(), CacheKey.getTransactionHistoryDetail_expiry);
            getTransactionHistoryDetail.setGetParams("transactionID", selectedTransactionItem.getId_ori());
            getTransactionHistoryDetail.execute();
        }  else if (requestCode == API_GET_USER_SALARY_TRANSACTION_HISTORY_DETAIL) { //SALARY
            GetTransactionHistoryDetail getTransactionHistoryDetail = new GetTransactionHistoryDetail();
            getTransactionHistoryDetail.setUrl(this.getApi().getSalaryDetailReceipt(), home());
            getTransactionHistoryDetail.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getTransactionHistoryDetail.setMethod("get");
            getTransactionHistoryDetail.setAct(getActivity());
            getTransactionHistoryDetail.setCache(getActivity(), true, "getTransactionHistoryDetail" + selectedTransactionItem.getId(), CacheKey.getTransactionHistoryDetail_expiry);
            getTransactionHistoryDetail.setGetParams("transactionID", selectedTransactionItem.getId());
            getTransactionHistoryDetail.execute();
        } else if (requestCode == API_GET_USER_DELIVERY_TRANSACTION_HISTORY_DETAIL) {//delivery
            GetTransactionHistoryDetail getTransactionHistoryDetail = new GetTransactionHistoryDetail();
            getTransactionHistoryDetail.setUrl(this.getApi().getDeliveryTransactionHistoryDetail(), home());
            getTransactionHistoryDetail.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            getTransactionHistoryDetail.setMethod("get");
            getTransactionHistoryDetail.setAct(getActivity());
            getTransactionHistoryDetail.setCache(getActivity(), true, "getTransactionHistoryDetail" + selectedTransactionItem.getId(), CacheKey.getTransactionHistoryDetail_expiry);
            getTransactionHistoryDetail.setGetParams("transactionID", selectedTransactionItem.getId());
            getTransactionHistoryDetail.execute();
        }
    }

    /**
     * Async request that drives the loader and hands a good response to setUpData on the outer
     * fragment.
     */
    private class GetTransactionHistoryDetail extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response resp) {
            // The loader is hidden before the OAuth check. When Helper.isValidOauth fails it gets
            // this fragment as OAuthValidListener, and nothing else happens here.
            ld.hide(true);
            /* check Oauth Valid or not */
            if (!Helper.isValidOauth(resp, getActivity(), TransactionReceiptFragment.this)) {
                return;
            }

            TransactionHistoryDetail transactionHistoryDetails = null;
            String errorMessage = Helper.getErrorMessage(getActivity(), resp);

            Gson gson = new GsonBuilder().create();
            try {
                // Only status code 9092 counts as success. Any other status takes the server
                // message, if it has one, and throws, so the catch shows it through the loader.
                transactionHistoryDetails = gson.fromJson(resp.oricontent, TransactionHistoryDetail.class);
                if (transactionHistoryDetails.getStatusCode().intValue() == 9092) {

                    // The error message is refreshed from a null response before setUpData. If
                    // setUpData throws, the catch shows that message, or an empty error when it is
                    // empty.
                    errorMessage = Helper.getErrorMessage(getActivity(), null);
                    setUpData(transactionHistoryDetails);

                } else {

                    if (!BaseHelper.isEmpty(transactionHistoryDetails.getMessage().toString())) {
                        errorMessage = transactionHistoryDetails.getMessage().toString();
                    }

                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                if (!BaseHelper.isEmpty(errorMessage)) {
                    ld.showError("", errorMessage);
                } else {
                    ld.showError("", "");
                }
            }

        }
    }

}
