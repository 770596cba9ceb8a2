/*
 * Shows the receipt for one group-buy transaction as a list of typed rows. Once the view exists,
 * the saved country, province and city lists are read from preferences on an IO thread. Back on
 * the main thread, if a network is available, the currency list and user login are read and an
 * HTTP task fetches the transaction detail by id, cached under a key built from that id. A parsed
 * response with status code 9092 is turned by setReceiptGroupBuy into GroupBuyList rows, which are
 * bound to the ListView through GroupBuyAdapter. Codes in the response are matched against the
 * preloaded lists to get names and the currency format.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.GroupBuyList;
import com.obnomex.givb.loan.model.campaigncheckout.CampaignCheckout;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.groupbuyreceipt.GroupBuyReceipt;
import com.obnomex.givb.loan.model.groupbuyreceipt.Item;
import com.obnomex.givb.loan.model.groupbuyreceipt.Item_;
import com.obnomex.givb.loan.model.groupbuyreceipt.Payment;
import com.obnomex.givb.loan.model.groupbuyreceipt.ShippingAddress;
import com.obnomex.givb.loan.model.groupbuyreceipt.Transaction;
import com.obnomex.givb.loan.model.groupbuyreceipt.TransactionItem;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class ReceiptGroupBuyFragment extends SuperRootFragment {
    /**
     * Request id handed to callApi, which acts only when given this value.
     */
    private final int API_GET_TRANSACTION_HISTORY_DETAIL = 101;
    private View rootView;
    private Toolbar toolbar;
    private LoadingCompound ld;
    private ListView listv;
    /**
     * Sent as the transactionID query parameter and appended to the cache key, so it must be set
     * through setTransaction_id before onViewCreated starts the request.
     */
    private String transaction_id;
    private HomeTabFragment parentFrag;
    /**
     * Rows for the adapter; setReceiptGroupBuy replaces it with a new list on each call before
     * adding rows in display order.
     */
    private ArrayList<GroupBuyList> listGroupBuy;
    private GroupBuyReceipt groupBuyReceipt;
    private CampaignCheckout campaignCheckout;
    private NewUserLogin userLogin;
    private CountryList countryData;
    private Province provinceData;
    private City cityData;
    private CountryCurrency countryCurrencyData;
    /**
     * Currency entry whose code matches the transaction's country currency code; every amount in
     * the receipt is formatted with its language, country and currency codes. If no entry matches,
     * it keeps its previous value, which is null on a first load.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * Subscription to the background preference load; onDestroyView disposes it so onNext cannot
     * reach ld or getString after the view is gone.
     */
    private Disposable loadDisposable;
    /**
     * Plain-text pieces that combineString joins into one text receipt; setReceiptGroupBuy fills
     * the header, charges and discount pieces.
     */
    String txtHeaderInfo, txtSenderTitle, txtSender, txtRecipientTitle, txtRecipient, 
            txtBreakdownTitle, txtBreakdown, txtSubTotal, txtChargesTitle, txtCharges, 
            txtTotalCharges, txtDicountTile, txtDiscount, txtTotalDiscount, txtTotalPayable = null;
    /**
     * Lines for the breakdown block of the text receipt; combineString leaves that block out while
     * this list is empty.
     */
    ArrayList<String> breakdownItemList = new ArrayList<>();
    /**
     * One "label amount" line for each charge row shown. The list is never cleared, so each call
     * of setReceiptGroupBuy appends to what is already there.
     */
    ArrayList<String> chargesItemList = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; state
     * is passed in through the setters instead.
     */
    public ReceiptGroupBuyFragment() {
    }

    public void setCampaignCheckout(CampaignCheckout campaignCheckout) {
        this.campaignCheckout = campaignCheckout;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * callApi reads this value for both the query parameter and the cache key, so it has to be set
     * before the view is created.
     */
    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Looks up views in rootView, so it can only run after onCreateView has inflated the layout.
     * The toolbar back button is wired only when home() is non-null.
     */
    public void initUI(){

        if (home() != null) { // check can handle back button
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            // clickListenerToPreviousScreen sends the tap to home().onBackPressed().
            Helper.checkBackButton(getActivity(), this.toolbar, clickListenerToPreviousScreen, this, false);
        }

        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        listv = (ListView) rootView.findViewById(R.id.listv);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.receiptgroupbuyfragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops delivery of a pending onNext, which would otherwise call getString and use ld on a
        // view that no longer exists.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first so ld and listv are bound before onNext or the request callbacks use
        // them.
        initUI();

        // The preference reads run on Schedulers.io() and store their results in fields. The
        // emitted string carries no data and only signals the main thread that the fields are
        // ready.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    countryData = Preference.getInstance(getActivity()).getCountryList();
                    provinceData = Preference.getInstance(getActivity()).getProvinceList();
                    cityData = Preference.getInstance(getActivity()).getCityList();

                } catch (Exception ee) {
                    // The failure is printed and swallowed so onNext still fires and the request
                    // is still made. A list that failed to load keeps its previous value, and the
                    // address lookup that uses it then fails inside its own try block.
                    ee.printStackTrace();
                }
                // Emits exactly one item and never calls onComplete.
                e.onNext("onNext");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        // With no network, the loading view shows the no-connection message and no
                        // request is made.
                        if(!Helper.isNetworkAvailable(getActivity())){
                            ld.showError("", getString(pasca.common.lib.R.string.no_connection));
                        }else{
                            loadData();
                        }
                    }
                });

    }

    /**
     * Reads the currency list and login on the main thread just before the request.
     * setReceiptGroupBuy needs the currency list to pick thisCountryCurrency.
     */
    private void loadData(){
        countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
        userLogin = Preference.getInstance(getActivity()).getUserLogin();
        callApi(API_GET_TRANSACTION_HISTORY_DETAIL);
    }

    /**
     * Adds rows in a fixed order: header, item section, campaign items, subtotal, optional
     * shipping address, optional notes, the charges section with its fee and payment rows, total
     * charges, an optional discount block, total payable and a thank-you line. It then binds the
     * adapter and builds the text receipt. An uncaught exception here reaches the catch in
     * onPostExecute, which shows an error instead of the receipt.
     */
    private void setReceiptGroupBuy(GroupBuyReceipt groupBuyReceipt) {

        listGroupBuy = new ArrayList<>();
        Transaction transaction = groupBuyReceipt.getResult().getTransaction();

        // Scans the whole list without stopping, so if more than one code matches ignoring case,
        // the last match wins.
        for (com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()) {
            if (result.getCode().compareToIgnoreCase(groupBuyReceipt.getResult().getTransaction().getCountryCurrencyCode()) == 0) {
                thisCountryCurrency = result;
            }
        }

//        calculate total charges summary
        double corporateServiceFee = 0;
        // These four fees are summed into total charges. Each starts at 0, so a fee type missing
        // from the items adds nothing, and its row is hidden by the later "fee > 0" checks.
        double transactioFee = 0;
        double deliveryFee = 0;
        double gstFee = 0;
        String transactionFeeTxt = null;
        String corporateServiceFeeTxt = null;
        String deliveryFeeTxt = null;
        String gstTxt = null;
        String discount = null;
        String discountName = null;
        String deliveryName = null;
        String gstName = null;

        // Item types are matched ignoring case, and types not listed here are ignored. A repeated
        // type overwrites the earlier value instead of adding to it: two delivery items of 3 and 5
        // leave deliveryFee at 5.
        for (Item item : transaction.getItems()) {
            if (item.getItemType().compareToIgnoreCase("corporate_service") == 0) {
                // amount and description of this item type are not used in the summary
                Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                Double.parseDouble(item.getNetAmount());

                if (!BaseHelper.isEmpty(item.getDescription())) {
                    item.getDescription();
                }

            } else if (item.getItemType().compareToIgnoreCase("payment_fee") == 0) {
                // Double.parseDouble throws NumberFormatException on a non-numeric amount. Nothing
                // in this loop catches it, so the whole receipt falls through to the error view.
                transactionFeeTxt = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                transactioFee = Double.parseDouble(item.getNetAmount());

            } else if (item.getItemType().compareToIgnoreCase("corporate_service_fee") == 0) {
                corporateServiceFeeTxt = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                corporateServiceFee = Double.parseDouble(item.getNetAmount());
            } else if (item.getItemType().compareToIgnoreCase("discount") == 0) {
                // The description becomes the value of the discount-name row, and the formatted
                // amount becomes the total-discount row.
                discountName = item.getDescription();
                // Setting this string turns on the discount block. The discount is not subtracted
                // from any total here; total payable comes straight from the server's total
                // amount.
                discount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                Double.parseDouble(item.getNetAmount());

            } else if (item.getItemType().compareToIgnoreCase("delivery") == 0) {
                deliveryName = item.getDescription();
                deliveryFeeTxt = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                deliveryFee = Double.parseDouble(item.getNetAmount());

            } else if (item.getItemType().compareToIgnoreCase("gst") == 0) {
                gstName = item.getDescription();
                gstTxt = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                        thisCountryCurrency.getCountryCode(),
                        thisCountryCurrency.getCurrencyCode(),
                        Double.parseDouble(item.getNetAmount()));
                gstFee = Double.parseDouble(item.getNetAmount());
            }
        }

        // Sum of the four fees, formatted once. For example, payment 2.00 + service 1.50 +
        // delivery 3.00 + gst 0.50 gives 7.00.
        String totalCharges = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                thisCountryCurrency.getCountryCode(),
                thisCountryCurrency.getCurrencyCode(),
                (corporateServiceFee + transactioFee + deliveryFee + gstFee));

        GroupBuyList header = new GroupBuyList();
        header.setType(GroupBuyAdapter.TYPE_HEADER);

        // Taken from the transaction's own total amount rather than computed from subtotal,
        // charges and discount. It is reused in the final total-payable row.
        String totalPayableTxt = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                thisCountryCurrency.getCountryCode(),
                thisCountryCurrency.getCurrencyCode(),
                groupBuyReceipt.getResult().getTransaction().getTotalAmount());

        header.setAmount(totalPayableTxt);

        // The localized "transaction id" label, a space, then the id.
        header.setTrxid(getString(pasca.common.lib.R.string.transactionid) + " " + transaction.getTransactionID());

        // createdAt is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted to day, short
        // month name, year and 12-hour time. It is then converted to the device's local time using
        // the same output pattern.
        String date = BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"),
                "dd MMM yyyy, h:mm a");
        header.setTrxdate(Helper.convertToDeviceLocalDateTime(date, "dd MMM yyyy, h:mm a"));

        // The header values joined by newlines, used as the first block of the text receipt.
        txtHeaderInfo = header.getAmount() + "\n" + header.getRemitId() + "\n" + header.getTrxid() + "\n" + header.getTrxdate();
        listGroupBuy.add(header);

        GroupBuyList txtDet1 = new GroupBuyList();
        txtDet1.setType(GroupBuyAdapter.TYPE_SECTION);
        txtDet1.setSection(getString(pasca.common.lib.R.string.item_description));
        listGroupBuy.add(txtDet1);

//        loop for items
        double totalAmount = 0;

        // This first object is never added; the loop replaces it with a fresh row for each
        // campaign item before adding.
        GroupBuyList detail = new GroupBuyList();
        detail.setType(GroupBuyAdapter.TYPE_ITEM_DETAIL);
        // Only transaction items whose type is "campaign" (in any case) get a row and count toward
        // the subtotal.
        for(final TransactionItem singleOrder : groupBuyReceipt.getResult().getTransactionItems()) {
            if( singleOrder.getItemType().equalsIgnoreCase("campaign")){
                // Each item has its own try, so a failure skips the rest of that item's steps and
                // the loop goes on. The row is added before the net amount is parsed, so an item
                // with an unparsable net amount still shows but is left out of the subtotal.
                try {
                    String deliveryMode = "";
                    // Takes the delivery mode name of the first delivery item whose refItemId
                    // equals this order's id. With no match it stays "", so the description ends
                    // in a bare newline.
                    for (Item_ singleItem : groupBuyReceipt.getResult().getDeliveryInfo().getItem()) {
                        // A delivery item whose refItemId is null throws here, is skipped, and the
                        // search continues with the next one.
                        try {
                            if (singleItem.getRefItemId().equalsIgnoreCase(singleOrder.getId())) {
                                deliveryMode = singleItem.getDeliveryModeName();
                                break;
                            }
                        }catch (Exception se){
                            se.printStackTrace();
                        }
                    }
                    detail = new GroupBuyList();
                    detail.setType(GroupBuyAdapter.TYPE_ITEM_DETAIL);
                    // The row shows the unit price while the subtotal adds the net amount. For
                    // quantity 2 at 10.00 with net 20.00, the row shows 10.00 and the subtotal
                    // grows by 20.00.
                    detail.setTvQuantity(singleOrder.getQuantity());
                    detail.setTvItem(singleOrder.getName());
                    detail.setTvDesc(singleOrder.getDescription()+"\n"+deliveryMode);
                    detail.setTvPrice(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                            thisCountryCurrency.getCountryCode(),
                            thisCountryCurrency.getCurrencyCode(),
                            Double.parseDouble(singleOrder.getUnitPrice())));
                    listGroupBuy.add(detail);
                    totalAmount = totalAmount + Double.parseDouble(singleOrder.getNetAmount());
                }catch (Exception s){
                    s.printStackTrace();
                }
            }
        }

        GroupBuyList subTotal = new GroupBuyList();
        subTotal.setType(GroupBuyAdapter.TYPE_DETAIL_BOLD);
        subTotal.setDetailLeftSide(getString(pasca.common.lib.R.string.subtotal));
        subTotal.setDetailRightSide(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(),
                thisCountryCurrency.getCountryCode(),
                thisCountryCurrency.getCurrencyCode(),
                totalAmount ));
        listGroupBuy.add(subTotal);

        // fill address review data

        try {
            // The whole address block sits in one try, so any failure in the lookups, such as a
            // null country, province or city list, drops the shipping address section.
            GroupBuyList recipient = new GroupBuyList();
            ShippingAddress shippingAddress = groupBuyReceipt.getResult().getDeliveryInfo().getShippingAddress();

            String countryName = null, countryCode = null;
            // The country is matched by code and the first match wins. countryCode is taken from
            // the list entry and used to filter provinces. If nothing matches, the names stay null
            // and string concatenation prints them as "null".
            for (com.obnomex.givb.loan.model.countrylist.Result result : countryData.getResult()) {
                if (result.getCode().equalsIgnoreCase(shippingAddress.getCountryCode())) {
                    countryName = result.getName();
                    countryCode = result.getCode();
                    break;
                }
            }

            String provinceName = null;
            // Provinces are searched only under entries for the shipping country. The break leaves
            // only the inner loop, so later entries for the same country are still searched.
            for (com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()) {
                if (result.getCountryCode().equalsIgnoreCase(countryCode)) {
                    for (ProvinceList getProvinceList : result.getProvinceList()) {
                        if (getProvinceList.getCode().compareToIgnoreCase(shippingAddress.getProvince()) == 0) {
                            provinceName = getProvinceList.getName();
                            break;
                        }
                    }
                }
            }

            String cityName = null;
            for (com.obnomex.givb.loan.model.city.Result result : cityData.getResult()) {
                // Cities are matched by the province code across all entries, without checking the
                // country.
                if (result.getProvinceCode().compareToIgnoreCase(shippingAddress.getProvince()) == 0) {
                    for (CityList getCityList : result.getCityList()) {
                        if (getCityList.getCode().compareToIgnoreCase(shippingAddress.getCity()) == 0) {
                            cityName = getCityList.getName();
                            break;
                        }
                    }
                }
            }

            // Joined as street address, province, city, then country and postal code. For example:
            // "12 Main St, North, Riverside, Country 12345".
            String info = shippingAddress.getAddress() + ", " + provinceName + ", " + cityName + ", " + countryName + " " + shippingAddress.getPostalCode();

            recipient.setType(GroupBuyAdapter.TYPE_DETAIL);
            // Three lines: name, then "+" with dialing code and mobile number, then the address
            // line.
            recipient.setDetailLeftSide(shippingAddress.getName()
                    + "\n+" + shippingAddress.getDialingCode() + " " + shippingAddress.getMobileNumber()
                    + "\n" + info);
            recipient.setDetailRightSide("");

            try{
                // Only the first delivery item's mode code is checked. A code containing "SC"
                // hides the shipping address section; any other code shows the section title and
                // the recipient row.
                if(!groupBuyReceipt.getResult().getDeliveryInfo().getItem().get(0).getDeliveryModeCode().contains("SC")){

                    GroupBuyList txtAddress = new GroupBuyList();
                    txtAddress.setType(GroupBuyAdapter.TYPE_SECTION);
                    txtAddress.setSection(getString(pasca.common.lib.R.string.shipping_address));
                    listGroupBuy.add(txtAddress);
                    listGroupBuy.add(recipient);

                }
            }catch (Exception ee){
                // If that check throws, for example because there are no delivery items or the
                // code is null, the address is shown anyway as long as info is not empty.
                try{
                    if(!Helper.isEmpty(info)) {
                        GroupBuyList txtAddress = new GroupBuyList();
                        txtAddress.setType(GroupBuyAdapter.TYPE_SECTION);
                        txtAddress.setSection(getString(pasca.common.lib.R.string.shipping_address));
                        listGroupBuy.add(txtAddress);
                        listGroupBuy.add(recipient);
                    }
                }catch (Exception iii){
                    iii.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try{
            // toString() throws on a null remark, and the empty catch then leaves out the whole
            // message-to-recipient block. The same happens when delivery info is missing.
            String recipientNotes = groupBuyReceipt.getResult().getDeliveryInfo().getDelivery().getRemarks().toString();

            GroupBuyList notesTxt = new GroupBuyList();
            notesTxt.setType(GroupBuyAdapter.TYPE_SECTION);
            notesTxt.setSection(getString(pasca.common.lib.R.string.message_to_recipient));
            listGroupBuy.add(notesTxt);

            GroupBuyList notes = new GroupBuyList();
            notes.setType(GroupBuyAdapter.TYPE_DETAIL);
            notes.setDetailLeftSide(recipientNotes);
            notes.setDetailRightSide("");
            listGroupBuy.add(notes);

        }catch (Exception e){

        }

        try{
            // Works the same way for the transaction's remark: if it is missing, the
            // note-to-seller block is not added.
            String sellerNotes = groupBuyReceipt.getResult().getTransaction().getRemark().toString();

            GroupBuyList notesTxt = new GroupBuyList();
            notesTxt.setType(GroupBuyAdapter.TYPE_SECTION);
            notesTxt.setSection(getString(pasca.common.lib.R.string.note_to_seller));
            listGroupBuy.add(notesTxt);

            GroupBuyList senderNotes = new GroupBuyList();
            senderNotes.setType(GroupBuyAdapter.TYPE_DETAIL);
            senderNotes.setDetailLeftSide(sellerNotes);
            senderNotes.setDetailRightSide("");
            listGroupBuy.add(senderNotes);

        }catch (Exception e){
        }

        // The charges section title is added even when no fee row follows it.
        GroupBuyList txtDet8 = new GroupBuyList();
        txtDet8.setType(GroupBuyAdapter.TYPE_CHARGES_SECTION);
        txtDet8.setSection(getResources().getString(pasca.common.lib.R.string.charges));
        // Saved so the text receipt can print the same title.
        txtChargesTitle = txtDet8.getSection();
        listGroupBuy.add(txtDet8);

        try {
            // A row is added only when the fee was formatted and is above zero. A negative fee
            // gets no row but still counts in total charges: a delivery fee of -1 is hidden yet
            // lowers the total by 1.
            if (!BaseHelper.isEmpty(deliveryFeeTxt) && deliveryFee >0) {
                GroupBuyList deliveryList = new GroupBuyList();
                deliveryList.setType(GroupBuyAdapter.TYPE_DETAIL);
                deliveryList.setDetailLeftSide(deliveryName);
                deliveryList.setDetailRightSide(deliveryFeeTxt);
                // txtCharges is overwritten for each row, while chargesItemList keeps one line per
                // row for the text receipt.
                txtCharges = deliveryList.getDetailLeftSide() + " " + deliveryList.getDetailRightSide();
                chargesItemList.add(txtCharges);
                listGroupBuy.add(deliveryList);
            }
        }catch (Exception de){}

        try {
            if (!BaseHelper.isEmpty(gstTxt) && gstFee >0) {
                GroupBuyList gst = new GroupBuyList();
                gst.setType(GroupBuyAdapter.TYPE_DETAIL);
                gst.setDetailLeftSide(gstName);
                gst.setDetailRightSide(gstTxt);
                txtCharges = gst.getDetailLeftSide() + " " + gst.getDetailRightSide();
                chargesItemList.add(txtCharges);
                listGroupBuy.add(gst);
            }
        }catch (Exception ee){}

        try {
            GroupBuyList payment = new GroupBuyList();
            // Only the first payment is shown. If the payment list is missing or empty, the
            // exception is printed and the row is left out.
            Payment paymentData = groupBuyReceipt.getResult().getPayment().get(0);

            payment.setType(GroupBuyAdapter.TYPE_DETAIL);
            payment.setDetailLeftSide(getResources().getString(pasca.common.lib.R.string.payment_mode));
            payment.setDetailRightSide(paymentData.getPaymentModeName());
            listGroupBuy.add(payment);
        }catch(Exception e){
            e.printStackTrace();
        }

        // This block has no try of its own, so a failure here goes to the catch in onPostExecute.
        if (!BaseHelper.isEmpty(transactionFeeTxt) && transactioFee > 0) {
            GroupBuyList charges = new GroupBuyList();
            charges.setType(GroupBuyAdapter.TYPE_DETAIL);
            charges.setDetailLeftSide(getString(pasca.common.lib.R.string.payment_mode_fee));
            charges.setDetailRightSide(transactionFeeTxt);
            txtCharges = charges.getDetailLeftSide() + " " + charges.getDetailRightSide();
            chargesItemList.add(txtCharges);
            listGroupBuy.add(charges);
        }

        try {
            if (!BaseHelper.isEmpty(corporateServiceFeeTxt) && corporateServiceFee >0) {
                GroupBuyList charges = new GroupBuyList();
                charges.setType(GroupBuyAdapter.TYPE_DETAIL);
                charges.setDetailLeftSide(getString(pasca.common.lib.R.string.service_mode_fee));
                charges.setDetailRightSide(corporateServiceFeeTxt);
                txtCharges = charges.getDetailLeftSide() + " " + charges.getDetailRightSide();
                chargesItemList.add(txtCharges);
                listGroupBuy.add(charges);
            }
        }catch(Exception ce){}

        GroupBuyList txtDet9 = new GroupBuyList();
        // The total charges row is always added, even when every fee is 0.
        txtDet9.setType(GroupBuyAdapter.TYPE_DETAIL_BOLD);
        txtDet9.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
        txtDet9.setDetailRightSide(totalCharges);
        txtTotalCharges = txtDet9.getDetailLeftSide() + " " + txtDet9.getDetailRightSide();
        listGroupBuy.add(txtDet9);

        // The discount block appears only when a discount item was found. Its name row shows the
        // item's description and its bold total row shows the formatted amount.
        if(!BaseHelper.isEmpty(discount)){
            GroupBuyList txtDet14 = new GroupBuyList();
            txtDet14.setType(GroupBuyAdapter.TYPE_DISCOUNT_SECTION);
            txtDet14.setSection(getResources().getString(pasca.common.lib.R.string.discount));
            listGroupBuy.add(txtDet14);
            txtDicountTile = txtDet14.getSection();

            GroupBuyList discountlist = new GroupBuyList();
            discountlist.setType(GroupBuyAdapter.TYPE_DETAIL);
            discountlist.setDetailLeftSide(getString(pasca.common.lib.R.string.discount_name));
            discountlist.setDetailRightSide(discountName);
            txtDiscount = discountlist.getDetailLeftSide() + " " + discountlist.getDetailRightSide();
            listGroupBuy.add(discountlist);

            GroupBuyList totalDiscount = new GroupBuyList();
            totalDiscount.setType(GroupBuyAdapter.TYPE_DETAIL_BOLD);
            totalDiscount.setDetailLeftSide(getString(pasca.common.lib.R.string.total_discount));
            totalDiscount.setDetailRightSide(discount);
            txtTotalDiscount = totalDiscount.getDetailLeftSide() + " " + totalDiscount.getDetailRightSide();
            listGroupBuy.add(totalDiscount);
        }

        GroupBuyList txtDet10 = new GroupBuyList();
        // Final highlighted row. The background flag and the pink color resource id are passed to
        // the adapter, which decides how to use them.
        txtDet10.setType(GroupBuyAdapter.TYPE_TOTAL_PAYABLE_SECTION);
        txtDet10.setDetailLeftSide(getResources().getString(pasca.common.lib.R.string.total_payable));
        txtDet10.setDetailRightSide(totalPayableTxt);
        txtDet10.setNeedChangeBackground(true);
        txtDet10.setColor(pasca.common.lib.R.color.pink);
        listGroupBuy.add(txtDet10);

        GroupBuyList txtDet11 = new GroupBuyList();
        txtDet11.setType(GroupBuyAdapter.TYPE_TEXT_CENTER);
        // Html.fromHtml lets the thank-you string resource contain markup.
        txtDet11.setTextdetail(Html.fromHtml(getResources().getString(pasca.common.lib.R.string.thank_you)));
        listGroupBuy.add(txtDet11);

        // A new adapter is built on each call around the freshly built list.
        GroupBuyAdapter adapter = new GroupBuyAdapter(getActivity(), listGroupBuy);
        listv.setAdapter(adapter);

        // Runs after every text field above has been set, because combineString reads them.
        combineString();
    }

    /**
     * Joins the saved text pieces into a plain-text receipt, with a blank line between blocks.
     * Section title lines are always appended, while detail lines and whole optional blocks depend
     * on isEmpty checks or non-empty lists.
     */
    private String combineString(){
        String shareTxt = "";

        if(!BaseHelper.isEmpty(txtHeaderInfo)){

            shareTxt = shareTxt + txtHeaderInfo +"\n";
        }

        shareTxt = shareTxt + "\n"+ txtSenderTitle + "\n";

        if(!BaseHelper.isEmpty(txtSender)){
            shareTxt = shareTxt + txtSender +"\n";
        }

        shareTxt = shareTxt + "\n" + txtRecipientTitle + "\n";

        if(!BaseHelper.isEmpty(txtRecipient)){
            shareTxt = shareTxt + txtRecipient + "\n";
        }

        if(!breakdownItemList.isEmpty()){

            shareTxt = shareTxt + "\n" + txtBreakdownTitle+ "\n";
            for(String lists: breakdownItemList){
                shareTxt = shareTxt + lists + "\n";
            }

        }
        shareTxt = shareTxt + txtSubTotal + "\n";

        // The charges title, each charge line and the total-charges line are printed only when at
        // least one charge row was recorded.
        if(!chargesItemList.isEmpty()){
            shareTxt = shareTxt + "\n" + txtChargesTitle +"\n";

            for(String chargesItem : chargesItemList){
                shareTxt = shareTxt + chargesItem + "\n";
            }
            shareTxt = shareTxt + txtTotalCharges +"\n";
        }

        // The discount title, name and total lines are all keyed on txtDiscount, which is set only
        // when a discount item was present.
        if(!BaseHelper.isEmpty(txtDiscount)){
            shareTxt = shareTxt + "\n" + txtDicountTile +"\n";
            shareTxt = shareTxt + txtDiscount+ "\n";
            shareTxt = shareTxt + txtTotalDiscount + "\n";
        }

        shareTxt = shareTxt +"\n"+txtTotalPayable;

        return shareTxt;
    }

    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            home().onBackPressed();
        }
    };


    /**
     * Builds and starts the HTTP request for the given id; any other id does nothing.
     */
    private void callApi(int id) {
        if (id == API_GET_TRANSACTION_HISTORY_DETAIL) {
            GetTransactionHistoryDetailTask  apiTask = new GetTransactionHistoryDetailTask();
            apiTask.setUrl(getApi().getGroupBuyTrxDetail(), home());
            // Adds the header parameters from Helper to every request made by this task.
            apiTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            apiTask.setMethod("get");
            apiTask.setAct(getActivity());
            // The cache key joins a fixed prefix with the transaction id, so each transaction is
            // cached separately. The last argument, 31536000, equals 365 × 24 × 60 × 60.
            apiTask.setCache(getActivity(), true, "getGroupBuyTrxDetail" + transaction_id , 31536000);
            // The transaction id goes out as the transactionID query parameter of the GET request.
            apiTask.setGetParams("transactionID", transaction_id);
            apiTask.execute();
        }

    }

    /**
     * Request task whose two hooks drive the loading view: one shows loading before the request
     * and the other parses the response and builds the receipt or shows an error.
     */
    private class GetTransactionHistoryDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            // Shows the loading state while the request runs.
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            // The loader is hidden first, whatever the outcome. A null result leaves the screen
            // empty, with no error shown.
            ld.hide();

            if (result != null) {
                try {
                    // The error message is worked out before parsing so it can be reused if
                    // parsing or the status check fails. A null or literal "null" message is
                    // replaced with the generic unable-to-find string.
                    String err = Helper.getErrorMessage(getActivity(), result);
                    if (err == null || err.equalsIgnoreCase("null")) {
                        err = getActivity().getString(pasca.common.lib.R.string.slide_err_unable_to_find);
                    }
                    Gson gson = new GsonBuilder().create();
                    try {
                        // The raw response body in oricontent is parsed into GroupBuyReceipt with
                        // a default Gson instance.
                        groupBuyReceipt = gson.fromJson(result.oricontent, GroupBuyReceipt.class);
                        // Status code 9092 is the only one that builds the receipt. Any other code
                        // is thrown into the catch below so it shares the same error path as a
                        // parse failure.
                        if (groupBuyReceipt.getStatusCode() == 9092) {
                            setReceiptGroupBuy(groupBuyReceipt);
                        } else {
                            throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                        }
                    } catch (Exception ae) {
                        // Shows the message prepared above, or an error with empty text if that
                        // message is empty.
                        if (!BaseHelper.isEmpty(err)) {
                            ld.showError("", err);
                        } else {
                            ld.showError("", "");
                        }
                    }

                } catch (Exception ee) {
                    // Reached if preparing the message itself throws, for example when
                    // getActivity() returns null after the fragment has detached. It then shows
                    // the message Helper derives from checkIfNoNetwork.
                    String err = Helper.getErrorMessage(getActivity(), Helper.checkIfNoNetwork(getActivity()));
                    ld.showError("", err);
                }
            }

        }
    }
}
