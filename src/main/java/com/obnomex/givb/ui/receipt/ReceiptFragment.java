/*
 * Shows the receipt for one transaction as a list of typed rows. onCreateView binds the toolbar
 * and list views, and onViewCreated builds a detail observer and asks it for the transaction in
 * transaction_id. The observer calls back into this class, and onShowSuccess passes the detail to
 * setReceiptLocal. That method turns the result into RemittanceList rows for RemittanceAdapter and
 * sets them on listv. While building the rows it also fills the txt* fields and two line lists,
 * which combileString joins into a plain-text form of the same receipt.
 */
package com.obnomex.givb.ui.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.obnomex.cambodia.R;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.billpayment.model.PaymentModeList;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.RemittanceList;
import com.obnomex.givb.model.remittance.Receipt.CollectionInfo;
import com.obnomex.givb.model.remittance.Receipt.Item;
import com.obnomex.givb.model.remittance.Receipt.Payment;
import com.obnomex.givb.model.remittance.Receipt.Remittance;
import com.obnomex.givb.model.remittance.Receipt.Transaction;
import com.obnomex.givb.model.remittance.Receipt.TransactionHistoryDetail;
import com.obnomex.givb.observer.transaction.TransactionHistoryDetailObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.remittance.RemittanceAdapter;
import com.obnomex.givb.viewmodel.transaction.TransactionHistoryDetailViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;

/**
 * Serves as the callback target of TransactionHistoryDetailObserver; of these callbacks only
 * onShowSuccess does any work.
 */
public class ReceiptFragment extends GivbFragment implements TransactionHistoryDetailObserver.ThisInterface {
    private View rootView;

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;

    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @BindView(R.id.tbTvRight)
    TextView tbTvRight;

    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;

    @BindView(R.id.listv)
    ListView listv;

    @BindView(R.id.ld)
    LoadingCompound ld;

    /**
     * Comes from setTransaction_id, or from the arguments in onViewCreated when this field is
     * still null.
     */
    private String transaction_id;

    private PaymentModeList paymentModeList;
    /**
     * Replaced with a new list on each setReceiptLocal call; the order of rows added there is the
     * order shown by the adapter.
     */
    private ArrayList<RemittanceList> remittanceList;
    /**
     * Both hold the same total payable: fromAmount is formatted as an absolute value, and toAmount
     * keeps the sign.
     */
    private String fromAmount;
    private String toAmount;

    private TransactionHistoryDetail transactionHistoryDetail;
    private TransactionHistoryDetailObserver transactionHistoryDetailObserver;

    Unbinder unbinder;

    /**
     * Plain-text pieces of the receipt, written by setReceiptLocal and read by combileString; a
     * piece whose row is never built stays null.
     */
    String txtHeaderInfo;
    String txtSenderTitle;
    String txtRecipientTitle;
    String txtRecipient;
    String txtBreakdownTitle;
    String txtChargesTitle;
    String txtDicountTile;
    String txtBreakdown;
    String txtSubTotal;
    String txtCharges;
    String txtSender;
    String txtTotalCharges;
    String txtDiscount;
    String txtTotalDiscount;
    String txtTotalPayable = null;

    /**
     * Each holds one "label value" line per breakdown or charge row; combileString prints a
     * section's title only when its list is non-empty.
     */
    ArrayList<String> breakdownItemList = new ArrayList<>();
    ArrayList<String> chargesItemList = new ArrayList<>();


    /**
     * Must be called before the fragment is added, since onViewCreated sends this id straight to
     * the detail request. It is kept in the arguments too, so a fragment that the system re-creates
     * asks for the same transaction.
     */
    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
        Bundle args = new Bundle();
        args.putString("transaction_id", transaction_id);
        // Replaces any earlier arguments with a bundle that holds only this id.
        setArguments(args);
    }

    public ReceiptFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_receipt, container, false);
        // Fills the @BindView fields, which initUI and setReceiptLocal need; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the request so the toolbar is set up even if the detail never arrives.
        initUI();

        // The view model is scoped to this fragment, and the base fragment's OAuth-expired,
        // no-internet and outdated-version observers are passed in together with this fragment as
        // the callback.
        transactionHistoryDetailObserver = new TransactionHistoryDetailObserver(
                ViewModelProviders.of(this).get(TransactionHistoryDetailViewModel.class), getLifecycle(),
                obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        // After the system re-creates the fragment only the arguments survive, so the id is read
        // back from them here.
        if (transaction_id == null && getArguments() != null) {
            transaction_id = getArguments().getString("transaction_id");
        }
        // The result arrives asynchronously through onShowSuccess, and from there setReceiptLocal.
        transactionHistoryDetailObserver.callAPITransactionHistoryDetail(transaction_id);
    }

    public void initUI() {

        tbTitle.setText(getString(pasca.common.lib.R.string.receipt));

        // Only the right icon is shown, as a close button; the left one is hidden.
        tbIcLeft.setVisibility(View.GONE);
        tbIcRight.setVisibility(View.VISIBLE);
        tbIcRight.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.ic_close_black));

        // Close behaves like the back key; the cast requires the host activity to be MainActivity.
        tbIcRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).onBackPressed();
            }
        });
    }

    /**
     * Builds the rows in a fixed order: header, recipient section and detail, optional remark,
     * and, only for local_cashin, breakdown, subtotal, charges, optional discount and total
     * payable. It then sets a new adapter on the list.
     */
    private void setReceiptLocal(TransactionHistoryDetail transactionHistoryDetail) {
        //remittanceList
        remittanceList = new ArrayList<>();

        // remittance may be null and is checked before each use; payment and transaction are used
        // without a null check.
        Remittance remittance = transactionHistoryDetail.getResult().getRemittance();
        ArrayList<Payment> payment = transactionHistoryDetail.getResult().getPayment();
        Transaction transaction = transactionHistoryDetail.getResult().getTransaction();

        // Each total takes the net amount of the last item of its type, since the loop assigns
        // rather than adds; with two corporate_service_fee items of 500 and then 300,
        // totCorporateServiceFee ends at 300.
        String formattedCorporateService = null;
        double totConvenienceFee = 0;
        double totCorporateServiceFee = 0;
        double totCorporateService = 0;
        String formattedCorporateServiceFee = null;
        String descCorporateService = null;
        double totDiscount = 0;
        String descDiscount = null;
        String formattedDiscount = null;


        // Item types are matched ignoring case, and other types are skipped; a net amount that is
        // not numeric throws NumberFormatException from parseDouble, which nothing in this method
        // catches.
        for (Item item : transaction.getItems()){
            if (item.getItemType().compareToIgnoreCase("corporate_service") == 0) {
                // The service amount is shown as an absolute value, while the fee and discount
                // amounts below keep their sign.
                formattedCorporateService = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                        GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", Double.parseDouble(item.getNetAmount()));

                totCorporateService = Double.parseDouble(item.getNetAmount());
                // Only a non-empty description is kept, since it is later parsed as the
                // breakdown's JSON.
                if(!BaseHelper.isEmpty(item.getDescription())){
                    descCorporateService = item.getDescription();
                }
            } else if (item.getItemType().compareToIgnoreCase("payment_fee") == 0) {
                Helper.getFormattedCurrencyString(
                        GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", Double.parseDouble(item.getNetAmount()));

                totConvenienceFee = Double.parseDouble(item.getNetAmount());
            } else if(item.getItemType().compareToIgnoreCase("corporate_service_fee") == 0) {
                formattedCorporateServiceFee = Helper.getFormattedCurrencyString(
                        GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", Double.parseDouble(item.getNetAmount()));

                totCorporateServiceFee = Double.parseDouble(item.getNetAmount());
            } else if(item.getItemType().compareToIgnoreCase("discount") == 0){
                descDiscount = item.getDescription();
                formattedDiscount = Helper.getFormattedCurrencyString(
                        GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", Double.parseDouble(item.getNetAmount()));

                totDiscount = Double.parseDouble(item.getNetAmount());
            }
        }

        // Total charges are the service fee plus the payment_fee amount, shown without sign.
        String formatedTotalCharges = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", (totCorporateServiceFee+totConvenienceFee));

        // The discount is added, so it lowers the total only when its net amount is negative:
        // service 10000, service fee 500, payment fee 0 and discount -1000 give 9500.
        double totPayable = totCorporateService+totCorporateServiceFee+totConvenienceFee+totDiscount;

        RemittanceList header = new RemittanceList();
        header.setType(RemittanceAdapter.TYPE_HEADER);
        // The header shows the absolute total, so a total of -9500 appears as 9500.
        fromAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(
                GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", totPayable);
        header.setAmount(fromAmount);
        toAmount = Helper.getFormattedCurrencyString(GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", totPayable);
        // The remit id line uses the remittance id when there is a remittance, and the transaction
        // id otherwise.
        String remitId = getString(pasca.common.lib.R.string.remitId);
        if(remittance != null){
            remitId = remitId + remittance.getRemittanceID();
        }else{
            remitId = remitId + transaction.getTransactionID();
        }
        header.setRemitId(remitId);
        header.setTrxid(getString(pasca.common.lib.R.string.transactionid) + transaction.getTransactionID());

        // createdAt is parsed with the YYYY_MM_DD_HH_MM_SS pattern and reformatted as
        // DD_MMM_YYYY_HH_MM_A, and that same pattern is passed on for the conversion to
        // device-local time.
        String convertedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), DateUtils.YYYY_MM_DD_HH_MM_SS), DateUtils.DD_MMM_YYYY_HH_MM_A);
        header.setTrxdate(Helper.convertToDeviceLocalDateTime(convertedDate, DateUtils.DD_MMM_YYYY_HH_MM_A));
        // Header lines joined by newlines, in the same order as the header row.
        txtHeaderInfo = header.getAmount() + "\n" + header.getRemitId() + "\n" + header.getTrxid() + "\n" + header.getTrxdate();
        remittanceList.add(header);

        // Stays null when there is no remittance or the recipient has no collection info.
        CollectionInfo collectionInfo = null;
        if(remittance != null) {
            if(remittance.getRecipient().getCollectionInfo() != null)
                collectionInfo = remittance.getRecipient().getCollectionInfo();
        }

        RemittanceList payTo = new RemittanceList();
        payTo.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
        // local_cashin transactions are titled "pay to", and all other types "paid by".
        if (transactionHistoryDetail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")){
            payTo.setSection(getString(R.string.pay_to));
        }else{
            payTo.setSection(getString(R.string.paid_by));
        }
        txtRecipientTitle = payTo.getSection();
        remittanceList.add(payTo);

        String name = null;
        String accountID = null;
        String mobileNo = null;
        String mobileNo2 = null;

        // With a remittance, the recipient's alias, "+code number" and account id are used, or the
        // label followed by " - " when the id is null; without one, the transaction description is
        // used and the mobile is empty.
        if(remittance != null){
            name = remittance.getRecipient().getRecipientAlias();

            mobileNo = "+" + remittance.getRecipient().getRecipientDialingCode() + " " + remittance.getRecipient().getRecipientMobileNumber();

            if(remittance.getRecipient().getAccountID() != null)
                accountID = getString(pasca.common.lib.R.string.slide_account_id_lbl) + " " + remittance.getRecipient().getAccountID();
            else
                accountID = getString(pasca.common.lib.R.string.slide_account_id_lbl) + " - ";

        }else{
            name = transaction.getDescription().toString();
            accountID = getString(pasca.common.lib.R.string.slide_account_id_lbl) + " - ";
            mobileNo = "";
        }

        String collectionAgent = getString(pasca.common.lib.R.string.collection_mode_slide_wallet);

        RemittanceList wallet = new RemittanceList();
        wallet.setType(RemittanceAdapter.TYPE_RECIPIENT);

        // For local_cashin the row shows the recipient lines and the wallet collection label;
        // other types show the sender instead.
        if (transactionHistoryDetail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")) {

            if (!accountID.isEmpty()) {
                wallet.setDetailLeftSide(name + "\n" + mobileNo + "\n" + collectionAgent + "\n");
            }else if (!BaseHelper.isEmpty(accountID)) {
                wallet.setDetailLeftSide(name + "\n" + mobileNo + "\n" + collectionAgent + "\n");
            }else if(collectionInfo.getOption() != null){
                wallet.setDetailLeftSide(name + "\n" + mobileNo + "\n" + collectionAgent + "\n");
            } else {
                wallet.setDetailLeftSide(name + "\n" + collectionAgent + "\n");
            }
        } else{

            // Outside local_cashin, the name and the second mobile come from the remittance's
            // sender, or from the transaction description when there is no remittance.
            if(remittance != null) {
                name = transactionHistoryDetail.getResult().getRemittance().getSender().getName();
                mobileNo2 = "+" + transactionHistoryDetail.getResult().getRemittance().getSender().getMobileNo().getDialingCode() + " " +
                        transactionHistoryDetail.getResult().getRemittance().getSender().getMobileNo().getMobileNumber();
            }else{
                name = transaction.getDescription().toString();
                mobileNo2 = "";
            }

            if (!accountID.isEmpty()) {
                wallet.setDetailLeftSide(name + "\n" + mobileNo2);
            } else if (!BaseHelper.isEmpty(accountID)) {
                wallet.setDetailLeftSide(name + "\n" + mobileNo2);
            } else if(collectionInfo.getOption() != null) {
                wallet.setDetailLeftSide(name + "\n" + mobileNo2);
            } else {
                wallet.setDetailLeftSide(name);
            }
        }
        // Kept for the plain-text form.
        txtRecipient = wallet.getDetailLeftSide();
        remittanceList.add(wallet);

        // The remark rows are added only when the remark is non-empty; an exception is printed and
        // ignored, so the rows after it are still built.
        try {
            if(!BaseHelper.isEmpty(transactionHistoryDetail.getResult().getTransaction().getRemark())){
                RemittanceList text_message = new RemittanceList();
                text_message.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                text_message.setSection(getString(pasca.common.lib.R.string.slide_text_message));
                remittanceList.add(text_message);

                RemittanceList message_content = new RemittanceList();
                message_content.setType(RemittanceAdapter.TYPE_RECIPIENT);
                message_content.setDetailLeftSide(transactionHistoryDetail.getResult().getTransaction().getRemark());
                remittanceList.add(message_content);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Other transaction types end after the recipient and remark rows, so for them the charge
        // and total fields stay null.
        if (transactionHistoryDetail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")) {
            RemittanceList breakdown = new RemittanceList();
            breakdown.setType(RemittanceAdapter.TYPE_BREAKDOWN_SECTION);
            breakdown.setSection(getString(pasca.common.lib.R.string.breakdown));
            txtBreakdownTitle = breakdown.getSection();
            remittanceList.add(breakdown);

            try {
                // A parse error stops the loop but keeps the rows already added;
                // [{"title":"Meter","value":"123"}] gives one row "Meter | 123" and the line
                // "Meter  123".
                if (!BaseHelper.isEmpty(descCorporateService)) {
                    // The corporate service description holds a JSON array of title/value pairs
                    JSONArray array = new JSONArray(descCorporateService);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        RemittanceList breakdownSpec = new RemittanceList();
                        breakdownSpec.setType(RemittanceAdapter.TYPE_DETAIL);
                        breakdownSpec.setDetailLeftSide(jsonObject.getString("title"));
                        breakdownSpec.setDetailRightSide(jsonObject.getString("value"));
                        txtBreakdown = breakdownSpec.getDetailLeftSide() + "  " + breakdownSpec.getDetailRightSide();
                        breakdownItemList.add(txtBreakdown);
                        remittanceList.add(breakdownSpec);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            RemittanceList subTotal = new RemittanceList();
            subTotal.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            subTotal.setDetailLeftSide(getString(pasca.common.lib.R.string.subtotal));
            // The right side is set only when a corporate_service item was found.
            if (!BaseHelper.isEmpty(formattedCorporateService)) {
                subTotal.setDetailRightSide(formattedCorporateService);
            }
            txtSubTotal = subTotal.getDetailLeftSide() + " " + subTotal.getDetailRightSide();
            remittanceList.add(subTotal);


            RemittanceList charges = new RemittanceList();
            charges.setType(RemittanceAdapter.TYPE_CHARGES_SECTION);
            charges.setSection(getString(pasca.common.lib.R.string.charges));
            txtChargesTitle = charges.getSection();
            remittanceList.add(charges);

            // Uses the first payment entry; an empty or null payment list throws, is caught, and
            // leaves out this row only.
            try {
                RemittanceList payment_mode = new RemittanceList();
                payment_mode.setType(RemittanceAdapter.TYPE_DETAIL);
                payment_mode.setDetailLeftSide(getString(pasca.common.lib.R.string.payment_mode));
                payment_mode.setDetailRightSide(payment.get(0).getPaymentModeName());
                remittanceList.add(payment_mode);
            }catch (Exception e){}

            try {
                // The fee row appears only for a positive amount; its line in chargesItemList is
                // what makes combileString print the charges section.
                if (!BaseHelper.isEmpty(formattedCorporateServiceFee) && totCorporateServiceFee > 0) {
                    RemittanceList service_fee = new RemittanceList();
                    service_fee.setType(RemittanceAdapter.TYPE_DETAIL);
                    service_fee.setDetailLeftSide(getString(pasca.common.lib.R.string.service_mode_fee));
                    service_fee.setDetailRightSide(formattedCorporateServiceFee);
                    txtCharges = service_fee.getDetailLeftSide() + " " + service_fee.getDetailRightSide();
                    chargesItemList.add(txtCharges);
                    remittanceList.add(service_fee);
                }
            }catch (Exception e){}

            // Added for every local_cashin receipt, even when the charges show no fee line.
            RemittanceList total = new RemittanceList();
            total.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            total.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
            total.setDetailRightSide(formatedTotalCharges);
            txtTotalCharges = total.getDetailLeftSide() + " " + total.getDetailRightSide();
            remittanceList.add(total);

            // Present only when a discount item was found, since formattedDiscount is set only for
            // that item type.
            if (!BaseHelper.isEmpty(formattedDiscount)) {

                RemittanceList discount = new RemittanceList();
                discount.setType(RemittanceAdapter.TYPE_DISCOUNT_SECTION);
                discount.setSection(getString(pasca.common.lib.R.string.discount));
                remittanceList.add(discount);
                txtDicountTile = discount.getSection();

                RemittanceList discount_name = new RemittanceList();
                discount_name.setType(RemittanceAdapter.TYPE_DETAIL);
                discount_name.setDetailLeftSide(getString(pasca.common.lib.R.string.discount_name));
                discount_name.setDetailRightSide(descDiscount);
                txtDiscount = discount_name.getDetailLeftSide() + " " + discount_name.getDetailRightSide();
                remittanceList.add(discount_name);

                RemittanceList total_discount = new RemittanceList();
                total_discount.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
                total_discount.setDetailLeftSide(getString(pasca.common.lib.R.string.total_discount));
                total_discount.setDetailRightSide(formattedDiscount);
                txtTotalDiscount = total_discount.getDetailLeftSide() + " " + total_discount.getDetailRightSide();
                remittanceList.add(total_discount);
            }


            // set color
            RemittanceList color = new RemittanceList();
            // An empty-titled section row flagged to use a white background sits just before the
            // total payable row.
            color.setType(RemittanceAdapter.TYPE_TOTAL_PAYABLE_SECTION);
            color.setSection("");
            color.setNeedChangeBackground(true);
            color.setColor(android.R.color.white);
            remittanceList.add(color);

            RemittanceList totalAmountPay = new RemittanceList();
            totalAmountPay.setType(RemittanceAdapter.TYPE_DETAIL_BOLD_CENTER);
            totalAmountPay.setDetailLeftSide(getString(pasca.common.lib.R.string.totalpayable));
            // Same absolute total as the header amount.
            totalAmountPay.setDetailRightSide(Helper.getFormattedCurrencyStringAsAbsoluteValue(
                    GivbApplication.DEFAULT_LANGUAGE_CODE, "KHR", "KHR", totPayable));
            txtTotalPayable = totalAmountPay.getDetailLeftSide() + " " + totalAmountPay.getDetailRightSide();
            remittanceList.add(totalAmountPay);
        }

        //set Adapter
        RemittanceAdapter remittanceAdapter = new RemittanceAdapter(getActivity(), remittanceList);
        listv.setAdapter(remittanceAdapter);

        combileString();
    }

    /**
     * Joins the header, sender, recipient, breakdown, subtotal, charges, discount and total
     * payable, with blank lines between sections. Pieces appended without an empty check become
     * the text "null" when unset, through Java string concatenation.
     */
    private String combileString(){
        String data = "";

        if(!BaseHelper.isEmpty(txtHeaderInfo)){
            data = txtHeaderInfo + "\n";
        }
        data = data + "\n" + txtSenderTitle + "\n";

        if(!BaseHelper.isEmpty(txtSender)){
            data = data + txtSender + "\n";
        }

        data = data + "\n" + txtRecipientTitle + "\n";

        if(!BaseHelper.isEmpty(txtRecipient)){
            data = data + txtRecipient + "\n";
        }

        if(!breakdownItemList.isEmpty()) {
            data = data + "\n" + txtBreakdownTitle + "\n";
            for(String break_item : breakdownItemList){
                data = data + break_item + "\n";
            }
        }

        data = data + txtSubTotal + "\n";

        // The charges title and total are printed only together with at least one charge line.
        if(!chargesItemList.isEmpty()){
            data = data + "\n" + txtChargesTitle + "\n";
            for(String break_item : chargesItemList){
                data = data + break_item + "\n";
            }
            data = data + txtTotalCharges + "\n";
        }

        // The whole discount block depends on txtDiscount alone.
        if(!BaseHelper.isEmpty(txtDiscount)){
            data = data + "\n" + txtDicountTile + "\n";
            data = data + txtDiscount + "\n";
            data = data + txtTotalDiscount + "\n";
        }

        data = data + "\n" + txtTotalPayable;

        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is gone; the binding throws if it is unbound
        // a second time.
        unbinder.unbind();
    }

    /**
     * The observer's loading callbacks change nothing here, and ld is never toggled.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowSuccess(TransactionHistoryDetail transactionHistoryDetail) {
        // A null detail builds no rows, so the list stays empty.
        if(transactionHistoryDetail != null){
            setReceiptLocal(transactionHistoryDetail);
        }
    }

    /**
     * Failure and error callbacks leave the screen unchanged.
     */
    @Override
    public void onShowFail() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }
}
