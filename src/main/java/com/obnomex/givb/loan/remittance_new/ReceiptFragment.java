/*
 * Shows one transaction's receipt as a list of typed rows. After the view is created, it loads
 * reference lists from Preference on a background task, then fetches the transaction detail over
 * HTTP. GetTransactionHistoryDetailTask parses the reply as TransactionHistoryDetail and hands it
 * to setReceiptDelivery, setReceiptPendingPayment or setReceiptInternational; when that model does
 * not fit, it parses the same text again as RemittanceLocalDetail for setReceiptLocal. Each
 * builder fills listRemit with RemittanceList rows for RemittanceAdapter and stores plain-text
 * pieces in the txt fields and item lists, which combileString joins. setType, setTransaction_id
 * and setStatusPayment must be called before the view is created.
 */
package com.obnomex.givb.loan.remittance_new;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.RemittanceList;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.remittance.Receipt.CollectionAddress;
import com.obnomex.givb.loan.model.remittance.Receipt.CollectionInfo;
import com.obnomex.givb.loan.model.remittance.Receipt.Item;
import com.obnomex.givb.loan.model.remittance.Receipt.Payment;
import com.obnomex.givb.loan.model.remittance.Receipt.Remittance;
import com.obnomex.givb.loan.model.remittance.Receipt.ShippingAddress;
import com.obnomex.givb.loan.model.remittance.Receipt.Transaction;
import com.obnomex.givb.loan.model.remittance.Receipt.TransactionHistoryDetail;
import com.obnomex.givb.loan.model.remittance_local_detail.RemittanceLocalDetail;
import com.obnomex.givb.loan.model.remittance_local_detail.TransactionItem;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.remittance.RemittanceAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Nearly all state lives in fields: the reference lists filled by loadData, the parsed models kept
 * by the task, and the text pieces and row list that the builders overwrite on each render. The
 * builders run only from the task's onPostExecute. The background step of loadData writes only the
 * Preference-backed lists.
 */
public class ReceiptFragment extends SuperRootFragment {
    /**
     * callApi uses this value to pick the delivery endpoint, and the task uses it to pick the
     * setReceiptDelivery layout. TYPE_NORMAL, which is the default, and any value other than
     * TYPE_DELIVERY use the normal history endpoint. In the description blocks, TYPE_NORMAL and
     * the literal 5 send payment descriptions to the split fallback rows.
     */
    public static final int TYPE_NORMAL = 1 ;
    public static final int TYPE_DELIVERY = 2 ;

    /**
     * The views are looked up in initUI from rootView. tvTitle gets the receipt or order title,
     * and listv receives a new adapter on every render.
     */
    private TextView tbTitle ;
    private TextView tvTitle ;
    private Toolbar toolbar;
    private View rootView ;
    private ListView listv ;
    /**
     * callApi reads this when it builds the request, and the task and builders read it when the
     * reply arrives, so setType has to run before onViewCreated starts loadData.
     */
    private int type = TYPE_NORMAL ;

    private boolean isInternational = true ;

    /**
     * Holds the last parsed reply. callApi reads it to decide whether to cache. The task sets it
     * to null when the status code is not 9092, so if callApi runs again it treats the transaction
     * as not international and caches the request.
     */
    private TransactionHistoryDetail transactionHistoryDetail ;
    /**
     * The task sets this field before every setReceiptLocal call. That method reads the
     * transaction remark through this field rather than through its argument; at every call shown,
     * the two are the same object.
     */
    private RemittanceLocalDetail remittanceLocalDetail ;
    private HomeTabFragment parentFrag;
    private RemittancePurchase remittancePurchase ;
    /**
     * Sent as the transactionID query parameter and appended to the cache key, so each transaction
     * gets its own cache entry. A null id still builds the key, which then ends in the text null.
     */
    private String transaction_id ;
    /**
     * Every builder writes the formatted total here. In setReceiptLocal, fromAmount goes through
     * the AsAbsoluteValue formatter and toAmount through the plain one; in the other builders both
     * hold the same string.
     */
    private String fromAmount ;
    private String toAmount ;
    /**
     * Reference data copied from Preference in the background step of loadData. The builders loop
     * over these lists without null checks, so they must be filled before a reply is rendered;
     * loadData makes sure of that by calling callApi only from its onPostExecute.
     */
    private CountryCurrency countryCurrencyData ;
    private CountryList countryData ;
    /**
     * Currency records matched by code in each builder. Every amount is formatted with
     * thisCountryCurrency, and the from and to records exist to feed it. All three persist between
     * renders, so a lookup that matches nothing keeps the record from the previous render.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency ;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromthisCountryCurrency ;
    private com.obnomex.givb.loan.model.countrycurrency.Result tothisCountryCurrency ;
    /**
     * onViewCreated compares this case-insensitively with pending_payment to pick the Order or
     * receipt title. setReceiptPendingPayment later sets the order title from its own resource,
     * whatever this value is.
     */
    public String statusPayment ;
    private Province provinceData ;
    private City cityData ;
    /**
     * The task stores the raw response here before any builder runs. setReceiptLocal parses its
     * content again with org.json to read the merchant fields under
     * recipient.collectionInfo.option.
     */
    private Response mresponse ;
    private PaymentModeList paymentModeList ;
    /**
     * Plain-text pieces of the receipt that the builders fill while adding rows and that
     * combileString joins. Each builder sets only the fields its layout has. Values stay from any
     * earlier render until they are overwritten; txtTotalPayable alone starts explicitly null.
     */
    String txtHeaderInfo, txtSenderTitle, txtSender, txtRecipientTitle, txtRecipient, txtBreakdownTitle, txtBreakdown, txtSubTotal, txtChargesTitle, txtCharges, txtTotalPayable = null, txtTotalCharges ;
    String txtDiscount, txtTotalDiscount, txtDicountTile;
    /**
     * The loader shows while preferences load and while the request runs, is hidden before
     * rendering, and carries error text. All calls on it happen in task callbacks on the main
     * thread.
     */
    private LoadingCompound ld;
    /**
     * Breakdown and charge lines for combileString. Both lists are created once with the fragment
     * and the builders only append to them, never clear them, so a second render on the same
     * instance adds lines after the first render's lines.
     */
    ArrayList<String> breakdownItemList = new ArrayList<>();
    ArrayList<String> chargesItemList = new ArrayList<>();

    /**
     * The only request id that callApi's switch handles; 99 is only used to select that case.
     */
    private final int API_GET_TRANSACTION_HISTORY_DETAIL = 99 ;

    private NewUserLogin userLogin ;
    private ArrayList<RemittanceList> listRemit ;
    /**
     * Android recreates fragments through a public no-argument constructor, so all configuration
     * arrives through setters. Those values are plain fields, and nothing shown saves them into
     * the instance state bundle.
     */
    public ReceiptFragment() {
    }

    /**
     * Must be called before the view is created, because callApi picks the endpoint from this
     * value and the task picks the delivery layout from it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setInternational(boolean international) {
        isInternational = international;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setRemittancePurchase(RemittancePurchase remittancePurchase) {
        this.remittancePurchase = remittancePurchase;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }


    /**
     * Looks up views in rootView, so onCreateView must already have run. onViewCreated calls this
     * first, before any title or loader call.
     */
    public void initUI() {
        toolbar = rootView.findViewById(R.id.toolbar);
        // The back control is wired to clickListenerToPreviousScreen. That field already holds its
        // listener here because field initializers run when the fragment is constructed.
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tbTitle = (TextView) rootView.findViewById(R.id.tbTitle);
        ld = rootView.findViewById(R.id.ld) ;
        listv = rootView.findViewById(R.id.listv);
        // Only when the saved language code is my does the toolbar title go through
        // MMTextUtils.prepareSingleView; other languages leave it unchanged.
        if(LanguageSetting.getLanguage(home()).getLanguage().compareToIgnoreCase("my")==0){

            MMTextUtils.getInstance(getActivity()).prepareSingleView(tbTitle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself. rootView is kept so that initUI can find children later.
        rootView = inflater.inflate(R.layout.receiptfragment_layout, container, false);
        return rootView;
    }

    /**
     * Must be set before onViewCreated reads it for the title. If it is left null,
     * equalsIgnoreCase throws, the catch logs the error, and the title keeps the layout's own
     * text.
     */
    public void setStatusPayment(String statusPayment) {
        this.statusPayment = statusPayment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        try {
            if (statusPayment.equalsIgnoreCase("pending_payment")) {
                tvTitle.setText(getString(pasca.common.lib.R.string.Order));
            } else {
                tvTitle.setText(getString(pasca.common.lib.R.string.receipt));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Without a connection no reference data is loaded and no request is made, not even one
        // that could be answered from cache. The loader shows the no_connection message with an
        // empty title.
        if (Helper.isNetworkAvailable(getActivity())) {
            loadData();
        } else {
            ld.showError("", getString(pasca.common.lib.R.string.no_connection));
        }
    }

    /**
     * Reads six Preference lists off the main thread, then starts the request from onPostExecute
     * on the main thread. This order matters because the receipt builders read those lists without
     * checking for null.
     */
    private void loadData() {
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Each list is fetched again through Preference.getInstance(getActivity()), with
                // getActivity() called from the background thread.
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList() ;
                userLogin = Preference.getInstance(getActivity()).getUserLogin();
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList() ;
                countryData = Preference.getInstance(getActivity()).getCountryList() ;
                provinceData = Preference.getInstance(getActivity()).getProvinceList() ;
                cityData = Preference.getInstance(getActivity()).getCityList() ;
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The loader is hidden here; GetTransactionHistoryDetailTask.onPreExecute shows it
                // again when callApi executes the request.
                ld.hide();
                callApi(API_GET_TRANSACTION_HISTORY_DETAIL);
            }
        });
    }

    /**
     * Passed to Helper.checkBackButton in initUI. It routes toolbar back taps through
     * home().onBackPressed, so they behave like the system back key.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            home().onBackPressed();
        }
    };

    /**
     * Builds the delivery receipt: a header with the total and IDs; when delivery info exists, a
     * home pickup block with customer, type, IDs, time, address and charges; then the total
     * payable and payment descriptions. It is called only when type is TYPE_DELIVERY, so the
     * description switch below always takes its default branch. An exception thrown before the
     * guarded blocks propagates to the task, which then tries the local model.
     */
    private void setReceiptDelivery(TransactionHistoryDetail transactionHistoryDetails){
        listRemit = new ArrayList<>();

        // The payment list is read here for the payment mode row. An empty list does not fail at
        // this point; only the later get(0) calls do, inside their try blocks.
        ArrayList<Payment> payment = transactionHistoryDetails.getResult().getPayment() ;
        Transaction transaction = transactionHistoryDetails.getResult().getTransaction();
        // Every currency whose code matches the transaction's currency code is taken, with no
        // break, so if the list holds duplicates the last one wins. No match leaves the three
        // records as an earlier render left them, null on a first render, and the first formatting
        // call then throws.
        for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
            if(countryCurrency.getCode().compareToIgnoreCase(transaction.getCountryCurrencyCode())==0){
                fromthisCountryCurrency = countryCurrency ;
                tothisCountryCurrency = countryCurrency ;
                thisCountryCurrency = countryCurrency ;
                tothisCountryCurrency = countryCurrency ;
            }
        }
        String thisServiceModeFeeString = null ;
        // An amount stays 0 when no item of that type exists. The matching fee row is then hidden
        // by its > 0 test, while the totals still add the zero.
        double thisServiceFeeAmount=0, thisPaymentFeeAmount=0, thisDeliveryFeeAmount=0, totalAmount, thisAmount = 0, thisAmountDiscount=0 ;
        String thisPaymentModeFeeString = null ;
        String thisDelivertModeFeeString = null ;
        String thisCustomerName, thisDeliveryTime;
        String subtotalAsString = null ;
        String formattedDiscount = null ;
        String thisDescription = null;

        // Items are classified by item type, compared case-insensitively. A later item of the same
        // type overwrites the earlier one, so duplicates are not summed, and unknown types are
        // ignored. A net amount that Double.parseDouble cannot read, or a null one, throws out of
        // the method.
        for (Item mitems : transaction.getItems()) {
            if(mitems.getItemType().compareToIgnoreCase("corporate_service")==0){
                subtotalAsString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmount = Double.parseDouble(mitems.getNetAmount());
                if(!BaseHelper.isEmpty(mitems.getDescription())){
                    thisDescription = mitems.getDescription();
                }
            } else if(mitems.getItemType().compareToIgnoreCase("payment_fee")==0){
                thisPaymentModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisPaymentFeeAmount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("corporate_service_fee")==0){
                thisServiceModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisServiceFeeAmount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("discount")==0){
                thisCustomerName = mitems.getDescription();
                formattedDiscount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmountDiscount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("delivery")==0){
                thisDelivertModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisDeliveryFeeAmount = Double.parseDouble(mitems.getNetAmount());
            }
        }

        // Total charges are the three fees only. Example: service 2.00, payment 1.50 and delivery
        // 3.00 give 6.50, formatted in the transaction's currency.
        double thisFee = thisServiceFeeAmount + thisPaymentFeeAmount + thisDeliveryFeeAmount;
        String formattedThisFee = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), thisFee);

        // The discount's net amount is added as it stands, so it lowers the total only when it
        // arrives negative. Example: amount 100, service 2, payment 1, delivery 3 and discount -5
        // give a total of 101.
        totalAmount = thisAmount + thisServiceFeeAmount + thisPaymentFeeAmount + thisAmountDiscount + thisDeliveryFeeAmount;

        RemittanceList remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_HEADER);
        remittanceList.setAmount(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        // fromAmount and toAmount hold the same formatted total here, since this layout formats
        // everything with one currency record.
        fromAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);
        toAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);

        String remitId = getString(pasca.common.lib.R.string.remitId);
        // The label goes through MMTextUtils.UniTozg when Preference reports that Unicode is off.
        // The transaction ID label below gets the same check, but the section and detail labels in
        // this method do not.
        remitId = (Preference.getInstance(getActivity()).isUnicode()) ? remitId : MMTextUtils.getInstance(getActivity()).UniTozg(remitId);
        // The delivery transaction ID is appended only when delivery info is present, matching
        // the null check in the block below.
        if (transactionHistoryDetails.getResult().getDeliveryInfo() != null) {
            remitId = remitId + " " + transactionHistoryDetails.getResult().getDeliveryInfo().getDelivery().getDeliveryTransactionID();
        }
        remittanceList.setRemitId(remitId);
        String trxid = getString(pasca.common.lib.R.string.transactionid);
        trxid = (Preference.getInstance(getActivity()).isUnicode()) ? trxid : MMTextUtils.getInstance(getActivity()).UniTozg(trxid);
        trxid = trxid + " " + transaction.getTransactionID();
        remittanceList.setTrxid(trxid);
        // The created-at text is parsed with the yyyy-MM-dd HH:mm:ss pattern and reformatted to dd
        // MMM yyyy, h:mm a. That display string is then handed to convertToDeviceLocalDateTime
        // with the same display pattern, so the device-time conversion works on the display
        // format.
        remittanceList.setTrxdate(Helper.convertToDeviceLocalDateTime(BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy, h:mm a"), "dd MMM yyyy, h:mm a"));

        // The header text for combileString has the total, transaction ID and date, but not the
        // remit ID that the header row carries.
        txtHeaderInfo = remittanceList.getAmount() + "\n" + remittanceList.getTrxid() + "\n" + remittanceList.getTrxdate();

        listRemit.add(remittanceList);

        try
        {
            // Without delivery info there are no pickup, address or charge rows and no charge
            // lines for combileString; the total payable and description rows below still appear.
            // An exception inside this block ends only the rest of this block, because the catch
            // directly follows it.
            if(transactionHistoryDetails.getResult().getDeliveryInfo()!=null){
                //SEPERATOR
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                remittanceList.setSection(getString(pasca.common.lib.R.string.home_pickup));
                listRemit.add(remittanceList);
                //CUSTOMER NAME
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.customer_name));
                // A null shipping address throws here, so the catch drops this row and every later
                // row in the block.
                remittanceList.setDetailRightSide(transactionHistoryDetails.getResult().getDeliveryInfo().getShippingAddress().getName());
                listRemit.add(remittanceList);
                //TRANSACTION TYPE
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.transaction_type));
                // toString on a null description throws. The enclosing catch then drops the
                // transaction ID, time, address and all charge rows that follow, while the rows
                // already added stay.
                remittanceList.setDetailRightSide(transaction.getDescription().toString());
                listRemit.add(remittanceList);
                //TRANSACTION ID
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.transaction_id));
                remittanceList.setDetailRightSide(transactionHistoryDetails.getResult().getDeliveryInfo().getDelivery().getDeliveryTransactionID());
                listRemit.add(remittanceList);

                try {
                    // A missing update time throws into this catch, which removes only the
                    // delivery time row.
                    thisDeliveryTime = Helper.convertToDeviceLocalDateTime(transactionHistoryDetails.getResult().getDeliveryInfo().getDelivery().getUpdatedAt().toString(), "yyyy-MM-dd HH:mm:ss");
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_time));
                    remittanceList.setDetailRightSide(thisDeliveryTime);
                    listRemit.add(remittanceList);
                } catch (Exception e){ e.printStackTrace(); }

                try {
                    ShippingAddress collAddr = transactionHistoryDetails.getResult().getDeliveryInfo().getShippingAddress();
                    String countryName = null;
                    String countryCode = null;
                    // The country, province and city codes of the shipping address are turned into
                    // names from the Preference lists. A name that is not found stays null and
                    // appears in the address as the text null.
                    for (com.obnomex.givb.loan.model.countrylist.Result getCountryList : countryData.getResult()) {
                        if (getCountryList.getCode().equalsIgnoreCase(collAddr.getCountryCode())) {
                            countryName = getCountryList.getName();
                            countryCode = getCountryList.getCode();
                            break;
                        }
                    }

                    String provinceName = null;
                    String provinceCode = null;
                    for (com.obnomex.givb.loan.model.province.Result provinceList : provinceData.getResult()) {
                        // If the country was not found, countryCode is null and no province
                        // group matches. The break ends only the inner loop.
                        if (provinceList.getCountryCode().equalsIgnoreCase(countryCode)) {
                            for (ProvinceList getProvinceList : provinceList.getProvinceList()) {
                                if (getProvinceList.getCode().compareToIgnoreCase(collAddr.getProvince()) == 0) {
                                    provinceName = getProvinceList.getName();
                                    provinceCode = getProvinceList.getCode();
                                    break;
                                }
                            }
                        }
                    }

                    String cityName = null;
                    // Cities are grouped by province code alone, without the country. The break
                    // ends only the inner loop, so a later group with the same province code that
                    // also holds the city code replaces the name.
                    for (com.obnomex.givb.loan.model.city.Result cityList : cityData.getResult()) {
                        if (cityList.getProvinceCode().compareToIgnoreCase(collAddr.getProvince()) == 0) {
                            for (CityList getCityList : cityList.getCityList()) {
                                if (getCityList.getCode().compareToIgnoreCase(collAddr.getCity()) == 0) {
                                    cityName = getCityList.getName();
                                    break;
                                }
                            }
                        }
                    }

                    // The order is street, province, city, country, then a trailing space and the
                    // postal code when there is one. Example: street S, province P, city C,
                    // country K and postal code 1000 give the text S, P, C, K 1000.
                    String thisCollectionAddress = collAddr.getAddress() + ", " + provinceName + ", " + cityName + ", " + countryName + " ";
                    if (!Helper.isEmpty(collAddr.getPostalCode())) {
                        thisCollectionAddress = thisCollectionAddress + collAddr.getPostalCode();
                    }

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_address));
                    remittanceList.setDetailRightSide(thisCollectionAddress);
                    listRemit.add(remittanceList);
                } catch (Exception e){ e.printStackTrace(); }

                //CHARGES
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_CHARGES_SECTION);
                remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.charges));
                txtChargesTitle = remittanceList.getSection();
                listRemit.add(remittanceList);

                // An empty payment list makes get(0) throw, and the empty catch skips only the
                // payment mode row.
                try {
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode));
                    remittanceList.setDetailRightSide(payment.get(0).getPaymentModeName());
                    listRemit.add(remittanceList);
                } catch (Exception e){  }

                // A fee row appears only when its item existed and its amount is positive, and
                // each fee shown also becomes a charge line for combileString. A zero or negative
                // fee is left out of the rows but still counted in total charges.
                if(!BaseHelper.isEmpty(thisPaymentModeFeeString) && thisPaymentFeeAmount > 0){
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode_fee));
                    remittanceList.setDetailRightSide(thisPaymentModeFeeString);
                    txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                    chargesItemList.add(txtCharges);
                    listRemit.add(remittanceList);
                }
                // The delivery fee row exists only in this layout; the international, order and
                // local layouts have no delivery item.
                if(!BaseHelper.isEmpty(thisDelivertModeFeeString) && thisDeliveryFeeAmount > 0){
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_fee));
                    remittanceList.setDetailRightSide(thisDelivertModeFeeString);
                    txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                    chargesItemList.add(txtCharges);
                    listRemit.add(remittanceList);
                }

                try
                {
                    if(!BaseHelper.isEmpty(thisServiceModeFeeString) && thisServiceFeeAmount > 0){
                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                        remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.service_mode_fee));
                        remittanceList.setDetailRightSide(thisServiceModeFeeString);
                        txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                        chargesItemList.add(txtCharges);
                        listRemit.add(remittanceList);
                    }
                } catch (Exception e){ }

                // Total charges always appear once delivery info exists, even when every fee row
                // was hidden, and then show the formatted sum, which may be zero.
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.total_charges));
                remittanceList.setDetailRightSide(formattedThisFee);
                txtTotalCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                listRemit.add(remittanceList);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // A blank white section row used as a spacer before the total payable.
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
        remittanceList.setSection("");
        remittanceList.setNeedChangeBackground(true);
        remittanceList.setColor(android.R.color.white);
        listRemit.add(remittanceList);

        try
        {
            remittanceList = new RemittanceList();
            // This layout uses its own pink total-payable row type; the other layouts use a
            // section row followed by a bold centred detail row.
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_TRANSACTION_TOTAL_PAYABLE_PINK);
            remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.total_payable));
            remittanceList.setDetailRightSide(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
            listRemit.add(remittanceList);
        } catch (Exception e){  e.printStackTrace(); }

        // Payment descriptions arrive as JSON array text. An empty payment list makes get(0) throw
        // before any row is added here, and the outer empty catch then leaves out the spacer and
        // the description rows entirely.
        try {
            String strRespDescription = "", stingDescription2 = "";
            strRespDescription = transactionHistoryDetails.getResult().getPayment().get(0).getDescription1();
            if (!BaseHelper.isEmpty(strRespDescription)) {
                // Description1 must be a JSON array of objects with title and value keys. Entries
                // A/1 and B/2 give the text B 2, and an empty array gives an empty string.
                // Malformed text or a missing key throws to the outer catch.
                JSONArray jsonarray = new JSONArray(strRespDescription);
                String strTemp = "";
                // only the last entry of the array is kept
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    strTemp = jsonobject.getString("title").toString() + " " + jsonobject.getString("value").toString();
                }
                strRespDescription = strTemp;
            }

            // Each entry's value replaces the whole string, so the string ends as the last value.
            // An empty array leaves the raw text [] in place, which is why the display code below
            // tests for that exact text.
            stingDescription2 = transactionHistoryDetails.getResult().getPayment().get(0).getDescription2();
            if (!BaseHelper.isEmpty(stingDescription2)) {
                JSONArray jsonarray = new JSONArray(stingDescription2);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    stingDescription2 = jsonobject.getString("value").toString();
                }
            }

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
            remittanceList.setSection("");
            remittanceList.setNeedChangeBackground(true);
            remittanceList.setColor(android.R.color.white);
            listRemit.add(remittanceList);

            try {
                // A combined row with the ID suffix appears only when the payment code is
                // non-empty, the type is neither TYPE_NORMAL nor 5, and the code lacks BT. Every
                // other case, an empty code included, throws, and the catch draws the split
                // layout: a description1 row, a spacer, a description2 row and another spacer.
                if(!BaseHelper.isEmpty(transactionHistoryDetails.getResult().getPayment().get(0).getPaymentCode())) {
                    switch (type) {
                        case TYPE_NORMAL:
                        case 5:
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        default:
                            // contains is case-sensitive, so only an upper-case BT anywhere in the
                            // payment code sends the descriptions to the split layout.
                            if (transactionHistoryDetails.getResult().getPayment().get(0).getPaymentCode().contains("BT")) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            } else {
                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                                remittanceList.setColor(android.R.color.darker_gray);

                                String txtDescription = strRespDescription;
                                String txtDescription2 = stingDescription2;

                                // The ID part is appended only when description2 holds something
                                // other than empty text or the empty-array text; otherwise the row
                                // shows description1 alone.
                                if(!BaseHelper.isEmpty(txtDescription2) && !txtDescription2.equalsIgnoreCase("[]")) {
                                    SpannableString texts = new SpannableString(txtDescription + "\nID : " + txtDescription2);
                                    remittanceList.setTextdetail(texts);
                                } else {
                                    SpannableString texts = new SpannableString(txtDescription);
                                    remittanceList.setTextdetail(texts);
                                }

                                listRemit.add(remittanceList);

                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                                remittanceList.setSection("");
                                remittanceList.setNeedChangeBackground(true);
                                remittanceList.setColor(android.R.color.white);
                                listRemit.add(remittanceList);
                            }
                            break;
                    }
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e){
                try {
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                    remittanceList.setColor(android.R.color.darker_gray);

                    String txtDescription = strRespDescription;
                    String txtDescription2 = stingDescription2;

                    SpannableString texts = new SpannableString(txtDescription);
                    remittanceList.setTextdetail(texts);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                    remittanceList.setColor(android.R.color.darker_gray);

                    SpannableString textDescription = new SpannableString(txtDescription2);
                    remittanceList.setTextdetail(textDescription);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);
                } catch (Exception e2){ e2.printStackTrace(); }
            }
        } catch (Exception e){ }

        // A new adapter is built over the fresh list on each render and replaces the previous
        // adapter on the ListView.
        RemittanceAdapter adapter = new RemittanceAdapter(getActivity(), listRemit);
        listv.setAdapter(adapter);
        // Runs after all rows so it reads the text fields this render has just written.
        combileString();
    }

    /**
     * Builds the international receipt: header, status icons, an optional collection reference,
     * sender, recipient, breakdown, subtotal, optional delivery, charges, optional discount, total
     * payable, footer and payment descriptions. Amounts use the sending currency for cashin and
     * the receiving currency for cashout. Most sections are outside try blocks, so a missing
     * sender, recipient or currency throws to the task, which then tries the local model.
     */
    private void setReceiptInternational(TransactionHistoryDetail transactionHistoryDetail) {
        listRemit = new ArrayList<>();

        Remittance remittance = transactionHistoryDetail.getResult().getRemittance();
        ArrayList<Payment> payment = transactionHistoryDetail.getResult().getPayment() ;
        Transaction transaction = transactionHistoryDetail.getResult().getTransaction();
        // Because of the else-if, a currency matching both codes is stored only as the from
        // record. When the from and to codes are equal, the to record keeps its previous value.
        for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
            if(countryCurrency.getCode().compareToIgnoreCase(remittance.getFromCountryCurrencyCode())==0){
                fromthisCountryCurrency = countryCurrency ;
            } else if(countryCurrency.getCode().compareToIgnoreCase(remittance.getToCountryCurrencyCode())==0) {
                tothisCountryCurrency = countryCurrency ;
            }
        }

        // For a type code other than cashin or cashout, the record chosen on an earlier render is
        // reused, or null on the first render, in which case the first formatting call below
        // throws.
        if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashin")==0) {
            thisCountryCurrency = fromthisCountryCurrency ;
        } else if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashout")==0){
            thisCountryCurrency = tothisCountryCurrency;
        }
        String thisServiceModeFeeString = null ;
        double thisServiceFeeAmount=0, thisPaymentFeeAmount=0, thisAmountDiscount=0, totalAmount, thisAmount = 0 ;
        String thisPaymentModeFeeString = null ;
        String thisDeliveryTime;
        String subtotalAsString = null ;
        String formattedDiscount = null ;
        String thisDescription = null;
        String thisDiscountDescription= null;

        // Same classification as in setReceiptDelivery, without a delivery item; the discount
        // item's description becomes the value of the discount name row.
        for (Item mitems : transactionHistoryDetail.getResult().getTransaction().getItems()) {
            if(mitems.getItemType().compareToIgnoreCase("corporate_service")==0){
                subtotalAsString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmount = Double.parseDouble(mitems.getNetAmount());
                if(!BaseHelper.isEmpty(mitems.getDescription())){
                    thisDescription = mitems.getDescription();
                }
            } else if(mitems.getItemType().compareToIgnoreCase("payment_fee")==0){
                thisPaymentModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisPaymentFeeAmount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("corporate_service_fee")==0){
                thisServiceModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisServiceFeeAmount = Double.parseDouble(mitems.getNetAmount());
            }else if(mitems.getItemType().compareToIgnoreCase("discount")==0){
                thisDiscountDescription = mitems.getDescription();
                formattedDiscount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmountDiscount = Double.parseDouble(mitems.getNetAmount());
            }
        }

        double thisFee = thisServiceFeeAmount + thisPaymentFeeAmount;
        String formattedThisFee = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), thisFee);

        // Example: amount 200, service 4, payment 1 and discount -10 give total charges of 5 and a
        // total of 195.
        totalAmount = thisAmount + thisServiceFeeAmount + thisPaymentFeeAmount + thisAmountDiscount;

        RemittanceList remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_HEADER);
        remittanceList.setAmount(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        fromAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);
        toAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);

        // Unlike in the delivery and local builders, the remit and transaction labels here are not
        // passed through UniTozg.
        String remitId = getString(pasca.common.lib.R.string.remitId) + " " + remittance.getRemittanceID();

        remittanceList.setRemitId(remitId);
        String trxid = getString(pasca.common.lib.R.string.transactionid) + " " + transaction.getTransactionID();

        remittanceList.setTrxid(trxid);
        // Parsing and reformatting gives dd MMM yyyy, h:mm a text, which
        // convertToDeviceLocalDateTime reads back with that same pattern.
        String formattedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy, h:mm a");
        remittanceList.setTrxdate(Helper.convertToDeviceLocalDateTime(formattedDate,"dd MMM yyyy, h:mm a"));

        // Four lines for combileString: the total, remit ID, transaction ID and date.
        txtHeaderInfo = remittanceList.getAmount() + "\n" + remittanceList.getRemitId() + "\n" + remittanceList.getTrxid() + "\n" + remittanceList.getTrxdate();

        listRemit.add(remittanceList);

        //STATUS SECTION
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
        remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.status));
        listRemit.add(remittanceList);

        String getStatus = remittance.getStatus();

        remittanceList = new RemittanceList();
        // A null status makes setStatus throw from toLowerCase, which ends this render and sends
        // the task to its local fallback.
        remittanceList = setStatus(getStatus); //SET STATUS
        listRemit.add(remittanceList);

        try{
            // The reference section and its PIN row appear only for a non-null, non-empty PIN. Any
            // error here is logged and the two rows are skipped.
            if(remittance.getPinNumber() != null && !Helper.isEmpty(remittance.getPinNumber()))
            {
                //PIN NUMNBER
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                remittanceList.setSection(getString(pasca.common.lib.R.string.col_ref_no));
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_PIN);
                remittanceList.setColor(android.R.color.darker_gray);
                remittanceList.setAmount(remittance.getPinNumber());
                listRemit.add(remittanceList);
                //PIN NUMNBER
            }
        } catch(Exception e){ e.printStackTrace(); }

        //SENDER
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SENDER_SECTION);
        // This section title comes from the app's own resources, while most other labels come from
        // the shared library resources.
        remittanceList.setSection(getResources().getString(R.string.paid_by));
        txtSenderTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SENDER);
        String senderName = remittance.getSender().getName();
        // Country codes become names through Helper.getCountryName, not through the Preference
        // country list used for addresses.
        String senderCountry = Helper.getCountryName(getActivity(), remittance.getSender().getHostAddress().getCountry());
        String senderDCode = "+" + remittance.getSender().getMobileNo().getDialingCode();
        String senderPhone = senderDCode + " " + remittance.getSender().getMobileNo().getMobileNumber();
        // The account ID is appended to its label with no separator, while the ID type, ID number
        // and purpose use a colon and a space. Helper.maskID masks the ID number.
        String senderAcID = getString(pasca.common.lib.R.string.slide_account_id) + remittance.getSender().getAccountID();
        String senderIdType = getString(pasca.common.lib.R.string.identification_type) + ": " + remittance.getSender().getIdType();
        String identNumber = getString(pasca.common.lib.R.string.identification_number) + ": " + Helper.maskID(remittance.getSender().getHostIdentityCard());
        String senderNationality = remittance.getSender().getNationality();
        String senderAddress = remittance.getSender().getHostAddress().getAddress();
        String purpose = getString(pasca.common.lib.R.string.purpose) + ": " + remittance.getRecipient().getRemittancePurpose();
        // Only cashin receipts show the full sender block of nine lines, ending with the purpose;
        // cashout and any other type show name, country and phone only.
        if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashin")==0) {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone + "\n"+senderAcID+"\n"+senderIdType+"\n"+identNumber+"\n"+senderNationality+"\n"+senderAddress+"\n"+purpose);
        } else if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashout")==0) {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone);
        } else {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone);
        }

        txtSender = remittanceList.getDetailLeftSide();
        listRemit.add(remittanceList);
        //END SENDER

        CollectionInfo collInfo = null;
        // collInfo stays null when the recipient has no collection info. It is read below for the
        // payment code without a check, so this method then throws and the task tries the local
        // model.
        if(remittance.getRecipient().getCollectionInfo() != null) {
            collInfo = remittance.getRecipient().getCollectionInfo();
        }

        //RECEIVER
        //SEPERATOR
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
        remittanceList.setSection(getString(R.string.pay_to));
        txtRecipientTitle = remittanceList.getSection();
        listRemit.add(remittanceList);
        //END SEPERATOR

        String recipientName = remittance.getRecipient().getFullName();
        String recipientAlias = remittance.getRecipient().getRecipientAlias();
        String recipientCountry = Helper.getCountryName(getActivity(), remittance.getRecipient().getResidentialCountry());
        String recipientDCode = "+" + remittance.getRecipient().getRecipientDialingCode();
        String recipientPhone = recipientDCode + " " + remittance.getRecipient().getRecipientMobileNumber();
        String recipientAcID = "";
        if (remittance.getRecipient().getAccountID() != null) {
            recipientAcID = String.valueOf(remittance.getRecipient().getAccountID());
        }
        String rPurp = remittance.getRecipient().getRelationshipToSender();
        // Helper.getPaymentMode turns the collection payment code into the collection mode text;
        // RecipientInfoSection adds the col_mode label only when that text is non-empty.
        String recipientBtnColMode = Helper.getPaymentMode(getActivity(), collInfo.getPaymentCode());
        if(payment != null)
        {
            getString(pasca.common.lib.R.string.payment_mode);
            payment.get(0).getPaymentModeName();
        }

        String bankName = null;
        String bankAcNo = null;
        String bankAcHolder = null;
        String option = null;
        // The option is JSON text with account_no, bank_name, bank_code and account_holder_name
        // keys. getString throws on a missing key, so a missing bank code or holder leaves the
        // holder null while keeping the number and bank name already read. An option that is not a
        // String throws ClassCastException, which the last catch swallows.
        try {
            if(collInfo.getOption() != null)
            {
                option = (String) collInfo.getOption();
                JSONObject responseOption = new JSONObject(option);
                bankAcNo = responseOption.getString("account_no");
                bankName = responseOption.getString("bank_name");
                responseOption.getString("bank_code");
                bankAcHolder = responseOption.getString("account_holder_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        // The bank name falls back to the bank account label with a colon. The holder falls back
        // to empty text, so RecipientInfoSection leaves it out.
        if(bankName == null){ bankName = getString(pasca.common.lib.R.string.bankaccount) + ": "; }
        if(bankAcHolder == null){ bankAcHolder = ""; }

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT);
        // Arguments are positional: recipientName goes into name, the alias into fullName, and
        // accountId is the recipient's account ID. Without one, the account line reads as the
        // label followed by " -".
        RecipientInfoSection rSection = new RecipientInfoSection(recipientName, recipientAlias, recipientCountry, recipientPhone, recipientAcID, rPurp, recipientBtnColMode, Helper.maskID(bankAcNo), bankAcHolder);
        // The recipient text for combileString is exactly the string built by
        // RecipientInfoSection.toString.
        remittanceList.setDetailLeftSide(rSection.toString());
        txtRecipient = remittanceList.getDetailLeftSide();
        listRemit.add(remittanceList);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_BREAKDOWN_SECTION);
        remittanceList.setSection(getString(pasca.common.lib.R.string.breakdown));
        txtBreakdownTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        // Each title/value pair in the corporate service description becomes a detail row, and
        // also a breakdown line with two spaces between title and value. Malformed JSON or a
        // missing key is logged, and the rows added before the failure stay.
        try {
            if (!BaseHelper.isEmpty(thisDescription)) {
                JSONArray jsonarray = new JSONArray(thisDescription);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(jsonobject.getString("title"));
                    remittanceList.setDetailRightSide(jsonobject.getString("value"));
                    txtBreakdown = remittanceList.getDetailLeftSide() + "  " + remittanceList.getDetailRightSide();
                    breakdownItemList.add(txtBreakdown);
                    listRemit.add(remittanceList);
                }
            }

        } catch (JSONException e ) {
            e.printStackTrace();
        }

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
        remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.subtotal));
        // Without a corporate service item, the right side is never set, so the subtotal text for
        // combileString ends in whatever the row's getter returns for an unset value.
        if(!BaseHelper.isEmpty(subtotalAsString)){
            remittanceList.setDetailRightSide(subtotalAsString);
        }
        txtSubTotal = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);

        try{
            //DELIVERY METHOD
            if(remittance.getHomeCollection() != null) {
                //SEPERATOR
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                remittanceList.setSection(getString(pasca.common.lib.R.string.delivery));
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_mode));
                remittanceList.setDetailRightSide(transactionHistoryDetail.getResult().getRemittance().getHomeCollection().getDeliveryModeName());
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_id));
                remittanceList.setDetailRightSide(remittance.getHomeCollection().getDeliveryID());
                listRemit.add(remittanceList);

                try {
                    thisDeliveryTime = Helper.convertToDeviceLocalDateTime(remittance.getHomeCollection().getUpdatedAt().toString(), "yyyy-MM-dd HH:mm:ss");

                    String delivery_status = remittance.getHomeCollection().getStatus();
                    // The delivery time row is shown only for a completed delivery. A null status
                    // or update time throws into the inner catch, which skips the row.
                    if(delivery_status.equalsIgnoreCase("completed")){
                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                        remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_time));
                        remittanceList.setDetailRightSide(thisDeliveryTime);
                        listRemit.add(remittanceList);
                    }
                } catch (Exception e){ e.printStackTrace(); }

                //END DELIVERY METHOD
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        //CHARGES
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_CHARGES_SECTION);
        // The charges section always appears in this layout, whether or not any fee exists.
        remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.charges));
        txtChargesTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        // Same payment mode row as in the delivery layout; an empty payment list skips it
        // silently.
        try {
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode));
            remittanceList.setDetailRightSide(payment.get(0).getPaymentModeName());
            listRemit.add(remittanceList);
        } catch (Exception e){   }

        // Payment and service fees follow the same positive-amount rule as in the delivery layout;
        // there is no delivery fee here.
        if(!BaseHelper.isEmpty(thisPaymentModeFeeString) && thisPaymentFeeAmount > 0){
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode_fee));
            remittanceList.setDetailRightSide(thisPaymentModeFeeString);
            txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            chargesItemList.add(txtCharges);
            listRemit.add(remittanceList);
        }

        try
        {
            if(!BaseHelper.isEmpty(thisServiceModeFeeString) && thisServiceFeeAmount > 0){
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.service_mode_fee));
                remittanceList.setDetailRightSide(thisServiceModeFeeString);
                txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                chargesItemList.add(txtCharges);
                listRemit.add(remittanceList);
            }
        } catch (Exception e){ }

        // Total charges always show here, even when both fee rows were hidden.
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
        remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
        remittanceList.setDetailRightSide(formattedThisFee);
        txtTotalCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);
        //END CHARGES

        //DISCOUNT
        if(!BaseHelper.isEmpty(formattedDiscount)){
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DISCOUNT_SECTION);
            remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.discount));
            listRemit.add(remittanceList);
            txtDicountTile = remittanceList.getSection();

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.discount_name));
            remittanceList.setDetailRightSide(thisDiscountDescription);
            txtDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.total_discount));
            remittanceList.setDetailRightSide(formattedDiscount);
            txtTotalDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);
        }
        //END DISCOUNT

        //TOTAL PAYABLE
        remittanceList = new RemittanceList();
        // A white spacer section placed before the centred total payable, which repeats the header
        // amount.
        remittanceList.setType(RemittanceAdapter.TYPE_TOTAL_PAYABLE_SECTION);
        remittanceList.setSection("");
        remittanceList.setNeedChangeBackground(true);
        remittanceList.setColor(android.R.color.white);
        listRemit.add(remittanceList);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD_CENTER);
        remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.totalpayable));
        // The total is formatted from the same currency record and value as the header, so the two
        // always agree.
        remittanceList.setDetailRightSide(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        txtTotalPayable = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);

        //DECLARATION
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);

        // When a company is present, its footer is parsed as HTML only if non-empty; otherwise the
        // row is still added but with no text. Without a company, the built-in declaration
        // resource is used.
        if (remittance.getRemittanceCompany() != null) {
            if (!Helper.isEmpty(remittance.getRemittanceCompany().getReceiptFooter())) {
                remittanceList.setTextdetail(Html.fromHtml(remittance.getRemittanceCompany().getReceiptFooter()));
            }
        } else {
            remittanceList.setTextdetail(Html.fromHtml(getString(pasca.common.lib.R.string.receiptdeclaration)));
        }
        listRemit.add(remittanceList);
        //END DECLARATION

        //DESCRIPTION
        try {
            String strRespDescription = "", stingDescription2 = "";
            strRespDescription = transactionHistoryDetail.getResult().getPayment().get(0).getDescription1();
            if (!BaseHelper.isEmpty(strRespDescription)) {
                JSONArray jsonarray = new JSONArray(strRespDescription);
                String strTemp = "";
                // only the last entry of the array is kept
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    strTemp = jsonobject.getString("title").toString() + " " + jsonobject.getString("value").toString();
                }
                strRespDescription = strTemp;
            }

            stingDescription2 = transactionHistoryDetail.getResult().getPayment().get(0).getDescription2();
            if (!BaseHelper.isEmpty(stingDescription2)) {
                JSONArray jsonarray = new JSONArray(stingDescription2);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    stingDescription2 = jsonobject.getString("value").toString();
                }
            }

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
            remittanceList.setSection("");
            remittanceList.setNeedChangeBackground(true);
            remittanceList.setColor(android.R.color.white);
            listRemit.add(remittanceList);

            try {
                if(!BaseHelper.isEmpty(transactionHistoryDetail.getResult().getPayment().get(0).getPaymentCode())) {
                    switch (type) {
                        case TYPE_NORMAL:
                        case 5:
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        default:
                            if (transactionHistoryDetail.getResult().getPayment().get(0).getPaymentCode().contains("BT")) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            } else {
                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                                remittanceList.setColor(android.R.color.darker_gray);

                                String txtDescription = strRespDescription;
                                String txtDescription2 = stingDescription2;

                                if(!BaseHelper.isEmpty(txtDescription2) && !txtDescription2.equalsIgnoreCase("[]")) {
                                    SpannableString texts = new SpannableString(txtDescription + "\nID : " + txtDescription2);
                                    remittanceList.setTextdetail(texts);
                                } else {
                                    SpannableString texts = new SpannableString(txtDescription);
                                    remittanceList.setTextdetail(texts);
                                }

                                listRemit.add(remittanceList);

                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                                remittanceList.setSection("");
                                remittanceList.setNeedChangeBackground(true);
                                remittanceList.setColor(android.R.color.white);
                                listRemit.add(remittanceList);
                            }
                            break;
                    }
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e){
                try {
                    String txtDescription = strRespDescription;
                    String txtDescription2 = stingDescription2;

                    if (Application.THEME != 3) {
                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                        remittanceList.setColor(android.R.color.darker_gray);

                        SpannableString texts = new SpannableString(txtDescription);
                        remittanceList.setTextdetail(texts);
                        listRemit.add(remittanceList);
                    }

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);

                    if (Application.THEME != 3) {
                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                        remittanceList.setColor(android.R.color.darker_gray);

                        SpannableString textDescription = new SpannableString(txtDescription2);
                        remittanceList.setTextdetail(textDescription);
                        listRemit.add(remittanceList);
                    }

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);
                } catch (Exception e2){ e2.printStackTrace(); }
            }
        } catch (Exception e){ }

        //END DESCRIPTION

        RemittanceAdapter adapter = new RemittanceAdapter(getActivity(), listRemit);
        listv.setAdapter(adapter);
        combileString();
    }

    /**
     * Builds the local receipt from RemittanceLocalDetail: a header, a pay-to or paid-by block, an
     * optional message, and, for local_cashin only, breakdown, charges, discount, total payable
     * and merchant rows. Merchant data comes from a second org.json pass over the raw reply in
     * mresponse. Other transaction types end after the message block. Most labels go through
     * UniTozg when Preference reports that Unicode is off.
     */
    private void setReceiptLocal(RemittanceLocalDetail detail) {

        listRemit = new ArrayList<>();
        com.obnomex.givb.loan.model.remittance_local_detail.Remittance remittance = detail.getResult().getRemittance();
        // The raw ArrayList casts assume the model's lists are ArrayList instances; any other List
        // type throws ClassCastException, which propagates to the task.
        ArrayList<com.obnomex.givb.loan.model.remittance_local_detail.Payment> payment    = (ArrayList) detail.getResult().getPayment() ;
        com.obnomex.givb.loan.model.remittance_local_detail.Transaction transaction        = detail.getResult().getTransaction();
        ArrayList<TransactionItem> transactionItems = (ArrayList) detail.getResult().getTransactionItems();
        // Both loops match on the from currency code, and in each the last matching entry wins;
        // thisCountryCurrency is then taken from the from record.
        for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
            if(countryCurrency.getCode().compareToIgnoreCase(remittance.getFromCountryCurrencyCode())==0){
                fromthisCountryCurrency = countryCurrency ;
            }
        }

        for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
            if(countryCurrency.getCode().compareToIgnoreCase(remittance.getFromCountryCurrencyCode())==0){
                tothisCountryCurrency = countryCurrency ;
            }
        }

        thisCountryCurrency = fromthisCountryCurrency ;

        String thisServiceModeFeeString = null ;
        double thisServiceFeeAmount=0, thisPaymentFeeAmount=0, thisAmountDiscount=0, totalAmount, thisAmount = 0 ;
        String thisPaymentModeFeeString = null ;
        String subtotalAsString = null ;
        String formattedDiscount = null;
        String thisDescription = null;
        String thisDiscountDescription=null;

        for (com.obnomex.givb.loan.model.remittance_local_detail.Item mitems : transaction.getItems()) {
            if(mitems.getItemType().compareToIgnoreCase("corporate_service")==0){
                // The subtotal, header amount, fee total and total payable go through the
                // AsAbsoluteValue formatter, while each fee, the discount and toAmount use the
                // plain one.
                subtotalAsString = Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmount = Double.parseDouble(mitems.getNetAmount());
                if(!BaseHelper.isEmpty(mitems.getDescription())){
                    thisDescription = mitems.getDescription();
                }
            } else if(mitems.getItemType().compareToIgnoreCase("payment_fee")==0){
                thisPaymentModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisPaymentFeeAmount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("corporate_service_fee")==0){
                thisServiceModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisServiceFeeAmount = Double.parseDouble(mitems.getNetAmount());
            }else if(mitems.getItemType().compareToIgnoreCase("discount")==0){
                thisDiscountDescription = mitems.getDescription();
                formattedDiscount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmountDiscount = Double.parseDouble(mitems.getNetAmount());
            }
        }

        double thisFee = thisServiceFeeAmount + thisPaymentFeeAmount;
        String formattedThisFee = Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), thisFee);
        // Example: amount 50, service 1 and payment 0.5 give total charges of 1.5 and a total of
        // 51.5; a discount of -2 would make the total 49.5.
        totalAmount = thisAmount + thisServiceFeeAmount + thisPaymentFeeAmount + thisAmountDiscount;

        RemittanceList remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_HEADER);
        remittanceList.setAmount(Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        fromAmount = Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);
        toAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);

        String remitId = getString(pasca.common.lib.R.string.remitId);
        remitId = (Preference.getInstance(getActivity()).isUnicode()) ? remitId:MMTextUtils.getInstance(getActivity()).UniTozg(remitId);
        // The label and ID are joined with no space here, unlike in the other builders; the
        // transaction ID is joined the same way.
        remitId = remitId + remittance.getRemittanceID();
        remittanceList.setRemitId(remitId);
        String trxid = getString(pasca.common.lib.R.string.transactionid);
        trxid = (Preference.getInstance(getActivity()).isUnicode()) ? trxid:MMTextUtils.getInstance(getActivity()).UniTozg(trxid);
        trxid = trxid + transaction.getTransactionID();
        remittanceList.setTrxid(trxid);
        String formattedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy, h:mm a");
        remittanceList.setTrxdate(Helper.convertToDeviceLocalDateTime(formattedDate,"dd MMM yyyy, h:mm a"));

        txtHeaderInfo = remittanceList.getAmount() + "\n" + remittanceList.getRemitId() + "\n" + remittanceList.getTrxid() + "\n" + remittanceList.getTrxdate();

        listRemit.add(remittanceList);

        //Insert Merchant Data from response content
        JSONObject jSonOption = null;
        JSONObject collectionInfo = null;
        String merchatName = "",  host_stan = "", host_tid = "";
        // Walks result, remittance, recipient and collectionInfo in the raw reply and parses the
        // option string as JSON. A missing level or key stops the walk: collectionInfo and
        // jSonOption keep whatever was reached, and the merchant strings keep their empty defaults
        // or the values read before the failure. If option parses but lacks stan, jSonOption is
        // set, the name is kept and host_stan stays empty.
        try {
            JSONObject responses = new JSONObject(mresponse.getContent().toString());
            JSONObject result = responses.getJSONObject("result");
            JSONObject remittances = result.getJSONObject("remittance");
            JSONObject recipient = remittances.getJSONObject("recipient");
            collectionInfo = recipient.getJSONObject("collectionInfo");

            jSonOption = new JSONObject(collectionInfo.getString("option"));
            merchatName = jSonOption.getString("merchant_name");
            host_stan = jSonOption.getString("stan");
            host_tid = jSonOption.getString("host_tid");
        }catch (Exception e){
            e.printStackTrace();
        }
        //Insert Merchant Data from response content

        //Pay To
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
        // For local_cashin, the section takes the pay_to title; any other type takes paid_by.
        if(detail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")) {
            String paid_to = getString(R.string.pay_to);
            remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode()) ? paid_to : MMTextUtils.getInstance(getActivity()).UniTozg(paid_to));
        } else {
            String paid_by = getString(R.string.paid_by);
            remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode()) ? paid_by : MMTextUtils.getInstance(getActivity()).UniTozg(paid_by));
        }

        txtRecipientTitle = remittanceList.getSection();
        listRemit.add(remittanceList);
        //Pay To

        //Insert RecipientName data
        String recipientName = "";
        String recipientDCode = "";
        String recipientPhone = "";
        String recipientAcID = "";

        // The local recipient block shows the alias, not the full name.
        recipientName = remittance.getRecipient().getRecipientAlias();
        recipientDCode = "+" + remittance.getRecipient().getRecipientDialingCode();
        recipientPhone = recipientDCode + " " + remittance.getRecipient().getRecipientMobileNumber();
        // Both branches give recipientAcID the label plus a separator, so it is never empty and
        // the first branch of each test below is the one that runs.
        if(remittance.getRecipient().getAccountID() != null){
            recipientAcID = getString(pasca.common.lib.R.string.slide_account_id_lbl) + " " +remittance.getRecipient().getAccountID();
        } else {
            String accID = getString(pasca.common.lib.R.string.slide_account_id_lbl);
            recipientAcID = accID + " - ";
        }

        // The wallet collection mode text appears only in the recipient block for local_cashin
        // when no option JSON was parsed.
        String btnSlideColMode = getString(pasca.common.lib.R.string.collection_mode_slide_wallet);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT);
        String statusTitle = detail.getResult().getTransaction().getStatus();
        // With parsed option JSON, the block shows merchant name, STAN and the transaction status.
        // Otherwise it shows the recipient alias, phone and wallet collection mode for
        // local_cashin, or the sender name and phone for other types.
        if(detail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")) {
            if(!recipientAcID.isEmpty()) {
                if(jSonOption != null)
                    remittanceList.setDetailLeftSide(merchatName+"\nSTAN : "+host_stan+"\nStatus : "+statusTitle+"\n");
                else
                    remittanceList.setDetailLeftSide(recipientName+"\n"+recipientPhone+"\n"+btnSlideColMode+"\n");
            } else {
                try {
                    if (!BaseHelper.isEmpty(recipientAcID)) {
                        if (jSonOption != null)
                            remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                        else
                            remittanceList.setDetailLeftSide(recipientName + "\n" + recipientPhone + "\n" + btnSlideColMode + "\n");
                    } else if (collectionInfo != null && collectionInfo.has("option")) {
                        if (jSonOption != null)
                            remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                        else
                            remittanceList.setDetailLeftSide(recipientName + "\n" + recipientPhone + "\n" + btnSlideColMode + "\n");
                    } else if (jSonOption != null) {
                        remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                    } else {
                        remittanceList.setDetailLeftSide(recipientName + "\n" + btnSlideColMode + "\n");
                    }
                } catch (Exception e){ e.printStackTrace(); }
            }
        } else {
            // A missing sender or mobile number throws here, outside any try, which ends the
            // render and leaves the task's fallback to handle the error.
            String senderName = detail.getResult().getRemittance().getSender().getName();
            String senderPhone = "+" + detail.getResult().getRemittance().getSender().getMobileNo().getDialingCode() + " "+ detail.getResult().getRemittance().getSender().getMobileNo().getMobileNumber();
            if(!recipientAcID.isEmpty()) {
                if (jSonOption != null) {
                    remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                } else {
                    remittanceList.setDetailLeftSide(senderName + "\n" + senderPhone);
                }
            } else {
                try {
                    if (!BaseHelper.isEmpty(recipientAcID)) {
                        if (jSonOption != null)
                            remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                        else
                            remittanceList.setDetailLeftSide(senderName + "\n" + senderPhone);
                    } else if (collectionInfo != null && collectionInfo.has("option")) {
                        if (jSonOption != null)
                            remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                        else
                            remittanceList.setDetailLeftSide(senderName + "\n" + senderPhone);
                    } else if (jSonOption != null) {
                        remittanceList.setDetailLeftSide(merchatName + "\nSTAN : " + host_stan + "\nStatus : " + statusTitle + "\n");
                    } else {
                        remittanceList.setDetailLeftSide(senderName);
                    }
                } catch (Exception e){ e.printStackTrace(); }
            }
        }
        txtRecipient = remittanceList.getDetailLeftSide();
        listRemit.add(remittanceList);

        try
        {
            // The message section appears only for a non-empty remark, read through the
            // remittanceLocalDetail field. Errors are logged and the section is skipped.
            if(!BaseHelper.isEmpty(remittanceLocalDetail.getResult().getTransaction().getRemark())){
                //SEPERATOR
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                String txt_msg = getString(pasca.common.lib.R.string.slide_text_message);
                remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode()) ? txt_msg : MMTextUtils.getInstance(getActivity()).UniTozg(txt_msg));
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT);
                remittanceList.setDetailLeftSide(remittanceLocalDetail.getResult().getTransaction().getRemark());
                listRemit.add(remittanceList);
            }
        } catch (Exception e){  e.printStackTrace(); }

        // Only local_cashin receipts continue with breakdown, charges, discount and total payable.
        // For other types, the text fields for those parts keep whatever values an earlier render
        // left in them.
        if(detail.getResult().getTransaction().getTransactionTypeCode().equalsIgnoreCase("local_cashin")) {

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_BREAKDOWN_SECTION);
            String breakdownTemp = getString(pasca.common.lib.R.string.breakdown);
            remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode()) ? breakdownTemp : MMTextUtils.getInstance(getActivity()).UniTozg(breakdownTemp));
            txtBreakdownTitle = remittanceList.getSection();
            listRemit.add(remittanceList);

            try {
                if (!BaseHelper.isEmpty(thisDescription)) {
                    JSONArray jsonarray = new JSONArray(thisDescription);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                        remittanceList.setDetailLeftSide(jsonobject.getString("title"));
                        remittanceList.setDetailRightSide(jsonobject.getString("value"));
                        txtBreakdown = remittanceList.getDetailLeftSide() + "  " + remittanceList.getDetailRightSide();
                        breakdownItemList.add(txtBreakdown);
                        listRemit.add(remittanceList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            String subtotalTemp = getString(pasca.common.lib.R.string.subtotal);
            remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode()) ? subtotalTemp : MMTextUtils.getInstance(getActivity()).UniTozg(subtotalTemp));
            if(!BaseHelper.isEmpty(subtotalAsString)){
                remittanceList.setDetailRightSide(subtotalAsString);
            }
            // As in the other layouts, the subtotal text uses the row's getter even when the right
            // side was never set.
            txtSubTotal = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);

            //CHARGES
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_CHARGES_SECTION);
            String chargesTemp = getString(pasca.common.lib.R.string.charges);
            remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode())?chargesTemp:MMTextUtils.getInstance(getActivity()).UniTozg(chargesTemp));
            txtChargesTitle = remittanceList.getSection();
            listRemit.add(remittanceList);

            try {
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                String payment_mode = getString(pasca.common.lib.R.string.payment_mode);
                remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?payment_mode:MMTextUtils.getInstance(getActivity()).UniTozg(payment_mode));
                remittanceList.setDetailRightSide(payment.get(0).getPaymentModeName());
                listRemit.add(remittanceList);
            } catch (Exception e){   }

            try
            {
                // Local receipts have no payment fee row, but the payment fee still counts in
                // total charges and in the total.
                if(!BaseHelper.isEmpty(thisServiceModeFeeString) && thisServiceFeeAmount > 0){
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    String serviceMode = getString(pasca.common.lib.R.string.service_mode_fee);
                    remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?serviceMode:MMTextUtils.getInstance(getActivity()).UniTozg(serviceMode));
                    remittanceList.setDetailRightSide(thisServiceModeFeeString);
                    txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                    chargesItemList.add(txtCharges);
                    listRemit.add(remittanceList);
                }
            } catch (Exception e){ }

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            String totalTemp = getString(pasca.common.lib.R.string.total_charges);
            remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?totalTemp:MMTextUtils.getInstance(getActivity()).UniTozg(totalTemp));
            // Total charges always show, and formattedThisFee went through the AsAbsoluteValue
            // formatter.
            remittanceList.setDetailRightSide(formattedThisFee);
            txtTotalCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);
            //END CHARGES
            if(!BaseHelper.isEmpty(formattedDiscount)){
                //SEPERATOR
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DISCOUNT_SECTION);
                String discountTemp = getString(pasca.common.lib.R.string.discount);
                remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode())?discountTemp:MMTextUtils.getInstance(getActivity()).UniTozg(discountTemp));
                listRemit.add(remittanceList);
                txtDicountTile = remittanceList.getSection();
                //END SEPERATOR

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                String dNameTemp = getString(pasca.common.lib.R.string.discount_name);
                remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?dNameTemp:MMTextUtils.getInstance(getActivity()).UniTozg(dNameTemp));
                remittanceList.setDetailRightSide(thisDiscountDescription);
                txtDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
                String discTemp = getString(pasca.common.lib.R.string.total_discount);
                remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?discTemp:MMTextUtils.getInstance(getActivity()).UniTozg(discTemp));
                remittanceList.setDetailRightSide(formattedDiscount);
                txtTotalDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                listRemit.add(remittanceList);
            }

            //TOTAL PAYABLE
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_TOTAL_PAYABLE_SECTION);
            remittanceList.setSection("");
            remittanceList.setNeedChangeBackground(true);
            remittanceList.setColor(android.R.color.white);
            listRemit.add(remittanceList);

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD_CENTER);
            String totalPayable = getString(pasca.common.lib.R.string.totalpayable);
            remittanceList.setDetailLeftSide((Preference.getInstance(getActivity()).isUnicode())?totalPayable:MMTextUtils.getInstance(getActivity()).UniTozg(totalPayable));
            // The total payable uses the AsAbsoluteValue formatter like the header, so both show
            // the same text.
            remittanceList.setDetailRightSide(Helper.getFormattedCurrencyStringAsAbsoluteValue(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
            txtTotalPayable = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);

            //Insert Merchant Data from response content
            if(jSonOption != null) {
                try{

                    //SEPERATOR
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                    String shop_name = getString(pasca.common.lib.R.string.remarks);
                    remittanceList.setSection((Preference.getInstance(getActivity()).isUnicode()) ? shop_name : MMTextUtils.getInstance(getActivity()).UniTozg(shop_name));
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide("Merchant ID");
                    remittanceList.setDetailRightSide(host_tid);
                    listRemit.add(remittanceList);

                    //Insert Merchant Data from response content
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            //END Merchant
        }

        // As in the other builders, the new adapter replaces the old one and combileString then
        // reads this render's text.
        RemittanceAdapter adapter = new RemittanceAdapter(getActivity(), listRemit);
        listv.setAdapter(adapter);
        combileString();
    }

    /**
     * Joins the text fields into a plain-text receipt in a fixed order: header, sender, recipient,
     * breakdown, subtotal, charges, discount and total payable. Header, sender and recipient
     * bodies, the breakdown and charges groups and the discount group are added only when they
     * have content. The sender and recipient titles, the subtotal and the total payable are always
     * appended, so a field that no builder set contributes the text null.
     */
    private String combileString(){

        String textcombine = "";
        if(!BaseHelper.isEmpty(txtHeaderInfo)){
            textcombine = textcombine + txtHeaderInfo + "\n";
        }

        textcombine = textcombine + "\n" + txtSenderTitle + "\n";

        if(!BaseHelper.isEmpty(txtSender)){
            textcombine = textcombine + txtSender + "\n";
        }

        textcombine = textcombine + "\n" + txtRecipientTitle + "\n";
        if(!BaseHelper.isEmpty(txtRecipient)){
            textcombine = textcombine + txtRecipient + "\n";
        }

        // The breakdown title is written only when at least one breakdown line exists, and those
        // lines include any left from earlier renders.
        if(!breakdownItemList.isEmpty()) {
            textcombine = textcombine + "\n" + txtBreakdownTitle + "\n";
            for(String data : breakdownItemList)
                textcombine = textcombine + data + "\n";
        }

        textcombine = textcombine + txtSubTotal + "\n";

        // Total charges are appended only together with at least one charge line, so when every
        // fee row was hidden this text has no charges part at all.
        if(!chargesItemList.isEmpty()){
            textcombine = textcombine + "\n" + txtChargesTitle + "\n";
            for(String data : chargesItemList)
                textcombine = textcombine + data + "\n";
            textcombine = textcombine + txtTotalCharges + "\n";
        }

        // The discount part depends only on txtDiscount, which only the international, order and
        // local builders set, inside their discount blocks.
        if(!BaseHelper.isEmpty(txtDiscount)){
            textcombine = textcombine + "\n" + txtDicountTile + "\n";
            textcombine = textcombine + txtDiscount + "\n";
            textcombine = textcombine + txtTotalDiscount  + "\n";
        }

        textcombine = textcombine + "\n" + txtTotalPayable;

        return textcombine;
    }

    /**
     * Holds the nine recipient values of the international receipt and formats them in toString.
     * It is an inner, not static, class so that toString can call the fragment's getString for
     * labels, which ties each instance to this fragment.
     */
    private class RecipientInfoSection {
        String name;
        String fullName;
        String country;
        String mobile;
        String accountId;
        String relationShip;
        String collectionMode;
        String bankAccount;
        String accountHolder;

        /**
         * Stores the arguments as given, in the same order; setReceiptInternational passes the
         * full name first and the alias second.
         */
        public RecipientInfoSection(String name, String fullName, String country, String mobile, String accountId, String relationShip, String collectionMode, String bankAccount, String accountHolder) {
            this.name = name;
            this.fullName = fullName;
            this.country = country;
            this.mobile = mobile;
            this.accountId = accountId;
            this.relationShip = relationShip;
            this.collectionMode = collectionMode;
            this.bankAccount = bankAccount;
            this.accountHolder = accountHolder;
        }

        @Override
        public String toString() {
            // Name, alias, country and phone are always printed, even when null. The account line
            // is the label, a space and the ID, or the label and " -" when the ID is empty.
            // Relationship is always printed. Collection mode, bank account and holder appear only
            // when non-empty, and the holder is last with no trailing newline.
            String info = "";
            info += name + "\n";
            info += fullName + "\n";
            info += country + "\n";
            info += mobile + "\n";

            if (!Helper.isEmpty(accountId)) {
                String accId = getString(pasca.common.lib.R.string.slide_account_id_lbl);
                info += accId + " " + accountId + "\n";
            } else {
                String accId = getString(pasca.common.lib.R.string.slide_account_id_lbl);
                info += accId + " -" + "\n";
            }

            String relTS = getString(pasca.common.lib.R.string.relationship_to_sender);
            info += relTS + " " + relationShip + "\n";

            if (!Helper.isEmpty(collectionMode)) {
                String colTS = getString(pasca.common.lib.R.string.col_mode);
                info += colTS + " " + collectionMode + "\n";
            }

            if (!Helper.isEmpty(bankAccount)) {
                String bankTS = getString(pasca.common.lib.R.string.bankaccount);
                info += bankTS + ": " + bankAccount + "\n";
            }

            if (!Helper.isEmpty(accountHolder)) {
                info += accountHolder;
            }

            return info;
        }
    }


    /**
     * Maps a remittance status to a row of four progress icons and a label. The status is
     * lowercased first, so matching is case-insensitive, and a null status throws. Most cases
     * label the row with Helper.capitalize of the status, while pending_payment, initial and
     * pending_collection use string resources. The highlighted pink icon's slot varies: first for
     * pending_payment and initial, second for processing, third for pending_collection and
     * delivering, fourth for collected.
     */
    private RemittanceList setStatus(String status) {

        String mappingStatus = status.toLowerCase();
        RemittanceList remittanceList = new RemittanceList();

        switch (mappingStatus) {
            // The four slots are filled in a different order depending on the case, so the same
            // drawable can land in a different slot from one status to another.
            case "pending_payment":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.store_pink);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);

                String pp = getString(pasca.common.lib.R.string.slide_status_pending_pay);
                remittanceList.setDetailLeftSide(pp);
                remittanceList.setDetailRightSide("");
                break;
            case "initial":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.pending_pink);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.slide_status_processing));
                remittanceList.setDetailRightSide("");
                break;
            case "pending_collection":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.delivering_pink);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                String dc = getString(pasca.common.lib.R.string.slide_status_available_for_collection);
                remittanceList.setDetailLeftSide(dc);
                remittanceList.setDetailRightSide("");
                break;
            case "processing":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.pending_pink);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
                break;
            // cancelled, rejected and any unknown status all use the all-grey icons and differ
            // only in their label.
            case "cancelled":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
                break;
            case "rejected":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
                break;
            case "collected":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_pink);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
                break;
            case "delivering":
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.delivering_pink);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
                break;
            // An unknown status still renders, labelled with the capitalized lowercased status and
            // with no pink icon.
            default:
                remittanceList.setType(RemittanceAdapter.TYPE_IMAGE);
                remittanceList.setImageButton(pasca.common.lib.R.drawable.pending_grey);
                remittanceList.setImageButton2(pasca.common.lib.R.drawable.delivering_grey);
                remittanceList.setImageButton3(pasca.common.lib.R.drawable.store_grey);
                remittanceList.setImageButton4(pasca.common.lib.R.drawable.approved_grey);
                remittanceList.setDetailLeftSide(Helper.capitalize(mappingStatus));
                remittanceList.setDetailRightSide("");
        }
        return remittanceList;
    }


    /**
     * Builds and starts the detail request. The endpoint follows type, Helper.addHeaderParam
     * supplies the headers, and the transaction id goes in as a GET parameter. Only one request id
     * is handled; any other id does nothing.
     */
    private void callApi(int id) {
        switch (id) {
            case API_GET_TRANSACTION_HISTORY_DETAIL:
                GetTransactionHistoryDetailTask getTransactionHistoryDetailTask = new GetTransactionHistoryDetailTask();
                // TYPE_DELIVERY selects the delivery endpoint; TYPE_NORMAL and every other value
                // use the normal one.
                if(this.type==TYPE_NORMAL) {
                    getTransactionHistoryDetailTask.setUrl(getApi().getTransactionHistoryDetail(), home());
                } else if(this.type==TYPE_DELIVERY){
                    getTransactionHistoryDetailTask.setUrl(getApi().getDeliveryTransactionHistoryDetail(), home()) ;
                } else {
                    getTransactionHistoryDetailTask.setUrl(getApi().getTransactionHistoryDetail(), home());
                }
                // The header interceptor, method and activity must be set before execute, which
                // runs last in this case.
                getTransactionHistoryDetailTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                getTransactionHistoryDetailTask.setMethod("get");
                getTransactionHistoryDetailTask.setAct(getActivity());

               try {
                 // Caching is requested in every case except an already-parsed international
                 // remittance whose status is not collected. On the first call the parsed reply is
                 // still null, so the request is cached, and an exception during the check also
                 // leads to caching. The key joins a fixed prefix with transaction_id and is
                 // passed with 31536000 as the last argument.
                 if (transactionHistoryDetail != null && transactionHistoryDetail.getResult().getRemittance().getIsInternational()) {
                    if (transactionHistoryDetail.getResult().getRemittance().getStatus().compareToIgnoreCase("collected") == 0) {
                        getTransactionHistoryDetailTask.setCache(getActivity(), true, "getTransactionHistoryDetail" + transaction_id, 31536000);
                    }
                } else {
                    getTransactionHistoryDetailTask.setCache(getActivity(), true, "getTransactionHistoryDetail" + transaction_id, 31536000);
                }

            } catch (Exception e){
                getTransactionHistoryDetailTask.setCache(getActivity(), true, "getTransactionHistoryDetail"+transaction_id, 31536000);
                e.printStackTrace();
            }
            getTransactionHistoryDetailTask.setGetParams("transactionID", transaction_id);
            getTransactionHistoryDetailTask.setNeedToUpdate(true);
            getTransactionHistoryDetailTask.execute();
            break;

        }
    }
    /**
     * Request task whose onPostExecute picks the receipt layout. It tries the
     * TransactionHistoryDetail model first. On a non-9092 status, or on any exception, including
     * one thrown while building rows, it parses the same text again as RemittanceLocalDetail. Only
     * when that also fails does the loader show an error.
     */
    private class GetTransactionHistoryDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            // Shows the loader before the request; this override does not call super.
            ld.showLoadingV2();
        }

        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
            // The update variant also shows the loader, after the parent class's own
            // onPreExecuteUpdate work.
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Stored before any parsing so that setReceiptLocal can read the raw content again. A
            // null response is stored as well, and then nothing is rendered or shown beyond hiding
            // the loader.
            mresponse = response ;
            ld.hide();
            if (response != null) {
                String txterror = "";
                String errorMessage = "";
                try {
                    errorMessage = Helper.getErrorMessage(getActivity(), response);
                    // The error text is computed up front from the whole response. A null result
                    // or the literal text null is replaced with the unable-to-find message, and a
                    // server message from a non-9092 reply later overrides it.
                    if (errorMessage == null || errorMessage.equalsIgnoreCase("null")) {
                        errorMessage = getActivity().getString(pasca.common.lib.R.string.slide_err_unable_to_find);
                    }
                    Gson gson = new GsonBuilder().create();
                    try {
                        // response.oricontent is the text handed to Gson. A parse failure, or a
                        // null model when the content is null, throws into the fallback.
                        transactionHistoryDetail = gson.fromJson(response.oricontent, TransactionHistoryDetail.class);
                        // 9092 is the only status code treated as success; any other code clears
                        // the field and throws to the local fallback.
                        if (transactionHistoryDetail.getStatusCode() == 9092) {
                            if (type == TYPE_DELIVERY) {
                                setReceiptDelivery(transactionHistoryDetail) ;
                            } else {
                                // Non-delivery replies branch on the remittance's international
                                // flag. A missing remittance or flag throws here and lands in the
                                // local fallback, which also covers replies with no remittance
                                // object.
                                if (transactionHistoryDetail.getResult().getRemittance().getIsInternational()) {
                                    // An international transaction whose status is pending, in any
                                    // case, gets the order layout; any other status gets the
                                    // receipt layout.
                                    if(transactionHistoryDetail.getResult().getTransaction().getStatus().equalsIgnoreCase("pending") ){
                                        setReceiptPendingPayment(transactionHistoryDetail);
                                    } else {
                                        setReceiptInternational(transactionHistoryDetail);
                                    }

                                } else {
                                    // A non-international reply is parsed again as the local model
                                    // and rendered when its own status is 9092. Otherwise its
                                    // message replaces the error and the throw reaches the
                                    // fallback below, which parses the text a third time.
                                    remittanceLocalDetail = gson.fromJson(response.oricontent, RemittanceLocalDetail.class);
                                    if (remittanceLocalDetail.getStatusCode() == 9092) {
                                        setReceiptLocal(remittanceLocalDetail) ;
                                    } else {
                                        txterror = remittanceLocalDetail.getMessage().toString();
                                        remittanceLocalDetail = null ;
                                        if (!BaseHelper.isEmpty(txterror)) {
                                            errorMessage = txterror;
                                        }
                                        throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                                    }
                                }
                            }
                        } else {
                            txterror = transactionHistoryDetail.getMessage().toString();
                            transactionHistoryDetail = null ;
                            if (!BaseHelper.isEmpty(txterror)) {
                                errorMessage = txterror;
                            }
                            throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                        }
                    } catch (Exception e) {
                        // The fallback parses the text as the local model and renders it on 9092.
                        // A parse failure or a non-9092 status throws to the next catch.
                        try {
                            remittanceLocalDetail = gson.fromJson(response.oricontent, RemittanceLocalDetail.class);
                            if (remittanceLocalDetail.getStatusCode() == 9092) {
                                setReceiptLocal(remittanceLocalDetail) ;
                            } else {
                                txterror = remittanceLocalDetail.getMessage().toString();
                                remittanceLocalDetail = null ;
                                if (!BaseHelper.isEmpty(txterror)) {
                                    errorMessage = txterror;
                                }
                                throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                            }
                        } catch (Exception ex){
                            // A non-null field here means either a local model with status 9092
                            // whose rendering threw, or a value left from an earlier parse when
                            // this one failed; rendering is then tried once more. When the field
                            // is null, the collected error message is shown, or an empty one.
                            try {
                                if (remittanceLocalDetail != null) {
                                    if (remittanceLocalDetail.getStatusCode() == 9092) {
                                        setReceiptLocal(remittanceLocalDetail) ;
                                    } else {
                                        txterror = remittanceLocalDetail.getMessage().toString();
                                        remittanceLocalDetail = null ;
                                        if (!BaseHelper.isEmpty(txterror)) {
                                            errorMessage = txterror;
                                        }
                                        throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                                    }
                                } else {
                                    if (!BaseHelper.isEmpty(errorMessage)) {
                                        ld.showError("", errorMessage);
                                    } else {
                                        ld.showError("", "");
                                    }
                                }
                            } catch (Exception xe){
                                try {
                                    // Last resort: the error text comes from
                                    // Helper.checkIfNoNetwork. Any failure here is swallowed and
                                    // the loader stays in its hidden state.
                                    ld.showError("", Helper.getErrorMessage(getActivity(),Helper.checkIfNoNetwork(getActivity())));
                                } catch(Exception e1){  }
                            }
                        }
                    }
                } catch (Exception e){
                    try {
                        ld.showError("", Helper.getErrorMessage(getActivity(),Helper.checkIfNoNetwork(getActivity())));
                    } catch(Exception e1){  }
                }
            }
        }
    }

    /**
     * Builds the order view for an international transaction still pending. It closely follows
     * setReceiptInternational, but it sets the order title, shows an order ID instead of remit and
     * transaction IDs, marks the header as pending payment, builds the recipient text inline
     * instead of through RecipientInfoSection, adds the delivery address, and has no PIN row.
     */
    private void setReceiptPendingPayment (TransactionHistoryDetail transactionHistoryDetail) {
        // Replaces the title chosen in onViewCreated from statusPayment, because this layout is
        // selected from the reply itself.
        tvTitle.setText(getString(pasca.common.lib.R.string.order));
        listRemit = new ArrayList<>();

        Remittance remittance = transactionHistoryDetail.getResult().getRemittance();
        ArrayList<Payment> payment = transactionHistoryDetail.getResult().getPayment() ;
        Transaction transaction = transactionHistoryDetail.getResult().getTransaction();
        for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurrency : countryCurrencyData.getResult()) {
            if(countryCurrency.getCode().compareToIgnoreCase(remittance.getFromCountryCurrencyCode())==0){
                fromthisCountryCurrency = countryCurrency ;
            } else if(countryCurrency.getCode().compareToIgnoreCase(remittance.getToCountryCurrencyCode())==0) {
                tothisCountryCurrency = countryCurrency ;
            }
        }

        if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashin")==0) {
            thisCountryCurrency = fromthisCountryCurrency ;
        } else if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashout")==0){
            thisCountryCurrency = tothisCountryCurrency;
        }
        String thisServiceModeFeeString = null ;
        double thisServiceFeeAmount=0, thisPaymentFeeAmount=0, thisAmountDiscount=0, totalAmount, thisAmount = 0 ;
        String thisPaymentModeFeeString = null ;
        String thisDeliveryTime;
        String subtotalAsString = null ;
        String formattedDiscount = null;
        String thisDescription = null;
        String thisTransactionCode = null;

        for (Item mitems : transactionHistoryDetail.getResult().getTransaction().getItems()) {
            if(mitems.getItemType().compareToIgnoreCase("corporate_service")==0){
                subtotalAsString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmount = Double.parseDouble(mitems.getNetAmount());
                if(!BaseHelper.isEmpty(mitems.getDescription())){
                    thisDescription = mitems.getDescription();
                }
            } else if(mitems.getItemType().compareToIgnoreCase("payment_fee")==0){
                thisPaymentModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisPaymentFeeAmount = Double.parseDouble(mitems.getNetAmount());
            } else if(mitems.getItemType().compareToIgnoreCase("corporate_service_fee")==0){
                thisServiceModeFeeString = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisServiceFeeAmount = Double.parseDouble(mitems.getNetAmount());
            }else if(mitems.getItemType().compareToIgnoreCase("discount")==0){
                thisTransactionCode = mitems.getDescription();
                formattedDiscount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), Double.parseDouble(mitems.getNetAmount()));
                thisAmountDiscount = Double.parseDouble(mitems.getNetAmount());
            }
        }

        double thisFee = thisServiceFeeAmount + thisPaymentFeeAmount;
        String formattedThisFee = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), thisFee);

        totalAmount = thisAmount + thisServiceFeeAmount + thisPaymentFeeAmount + thisAmountDiscount;

        RemittanceList remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_HEADER);
        remittanceList.setAmount(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        fromAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);
        toAmount = Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount);

        // The remit ID slot carries the order ID label, a colon and the transaction ID; no
        // transaction ID is set on the header row.
        String remitId = getString(pasca.common.lib.R.string.Order_id) + ": " + transaction.getTransactionID();

        remittanceList.setRemitId(remitId);
        String formattedDate = BaseHelper.formatDateTime(BaseHelper.parseDateTime(transaction.getCreatedAt(), "yyyy-MM-dd HH:mm:ss"), "dd MMM yyyy, h:mm a");
        remittanceList.setTrxdate(Helper.convertToDeviceLocalDateTime(formattedDate,"dd MMM yyyy, h:mm a"));
        // Marks the header row as pending payment; the other builders never set this flag.
        remittanceList.setPendingPayment(true);

        // The header text has no line break between the order ID and the trimmed date, and no
        // transaction ID.
        txtHeaderInfo = remittanceList.getAmount() + "\n" + remittanceList.getRemitId() + remittanceList.getTrxdate().trim() ;
        listRemit.add(remittanceList);

//STATUS SECTION
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
        remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.status));
        listRemit.add(remittanceList);

        String getStatus = remittance.getStatus();

        remittanceList = new RemittanceList();
        // setStatus is given the remittance status, not the pending transaction status that
        // selected this layout, so the icons follow the remittance.
        remittanceList = setStatus(getStatus); //SET STATUS


        listRemit.add(remittanceList);

        //SENDER
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SENDER_SECTION);
        remittanceList.setSection(getResources().getString(R.string.paid_by));
        txtSenderTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_SENDER);
        String senderName = remittance.getSender().getName();
        // Sender lines are built exactly as in setReceiptInternational, including the cashin-only
        // extra lines and the masked ID number.
        String senderCountry = Helper.getCountryName(getActivity(), remittance.getSender().getHostAddress().getCountry());
        String senderDCode = "+" + remittance.getSender().getMobileNo().getDialingCode();
        String senderPhone = senderDCode + " " + remittance.getSender().getMobileNo().getMobileNumber();
        String senderAcID = getString(pasca.common.lib.R.string.slide_account_id) + remittance.getSender().getAccountID();
        String senderIdType = getString(pasca.common.lib.R.string.identification_type) + ": " + remittance.getSender().getIdType();
        String identNumber = getString(pasca.common.lib.R.string.identification_number) + ": " + Helper.maskID(remittance.getSender().getHostIdentityCard());
        String senderNationality = remittance.getSender().getNationality();
        String senderAddress = remittance.getSender().getHostAddress().getAddress();
        String purpose = getString(pasca.common.lib.R.string.purpose) + ": " + remittance.getRecipient().getRemittancePurpose();
        if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashin")==0) {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone + "\n"+senderAcID+"\n"+senderIdType+"\n"+identNumber+"\n"+senderNationality+"\n"+senderAddress+"\n"+purpose);
        } else if(transaction.getTransactionTypeCode().compareToIgnoreCase("cashout")==0) {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone);
        } else {
            remittanceList.setDetailLeftSide(senderName + "\n" + senderCountry + "\n" + senderPhone);
        }

        txtSender = remittanceList.getDetailLeftSide();
        listRemit.add(remittanceList);
        //END SENDER

        CollectionInfo collInfo = null;
        if(remittance.getRecipient().getCollectionInfo() != null) {
            collInfo = remittance.getRecipient().getCollectionInfo();
        }

        //RECEIVER
        //SEPERATOR
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
        remittanceList.setSection(getString(R.string.pay_to));
        txtRecipientTitle = remittanceList.getSection();
        listRemit.add(remittanceList);
        //END SEPERATOR

        String recipientName = remittance.getRecipient().getFullName();
        String recipientAlias = remittance.getRecipient().getRecipientAlias();
        String recipientCountry = Helper.getCountryName(getActivity(), remittance.getRecipient().getResidentialCountry());
        String recipientDCode = "+" + remittance.getRecipient().getRecipientDialingCode();
        String recipientPhone = recipientDCode + " " + remittance.getRecipient().getRecipientMobileNumber();
        String recipientAcID = "";
        if (remittance.getRecipient().getAccountID() != null) {
            // Unlike in setReceiptInternational, the account text already includes its label here,
            // with a dash when the ID is null.
            recipientAcID = getString(pasca.common.lib.R.string.slide_account_id_lbl) + " " + remittance.getRecipient().getAccountID();
        } else {
            String accID = getString(pasca.common.lib.R.string.slide_account_id_lbl);
            recipientAcID = accID + " - ";
        }
        // Here the relationship and collection mode texts carry their labels already, whereas in
        // setReceiptInternational RecipientInfoSection adds them.
        String rPurp = getString(pasca.common.lib.R.string.relationship_to_sender) + " " + remittance.getRecipient().getRelationshipToSender();
        // collInfo is dereferenced without a check, so a recipient with no collection info makes
        // this method throw into the task's local fallback.
        String recipientBtnColMode = getString(pasca.common.lib.R.string.col_mode) + " " + Helper.getPaymentMode(getActivity(), collInfo.getPaymentCode());
        if(payment != null)
        {
            getString(pasca.common.lib.R.string.payment_mode);
            payment.get(0).getPaymentModeName();
        }

        String bankName = null;
        String bankAcNo = null;
        String bankAcHolder = null;
        String option = null;
        try {
            if(collInfo.getOption() != null)
            {
                option = (String) collInfo.getOption();
                JSONObject responseOption = new JSONObject(option);
                bankAcNo = responseOption.getString("account_no");
                bankName = responseOption.getString("bank_name");
                responseOption.getString("bank_code");
                bankAcHolder = responseOption.getString("account_holder_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        // The label fallback matters here because bankName is printed directly before the masked
        // account number in the full recipient block.
        if(bankName == null){ bankName = getString(pasca.common.lib.R.string.bankaccount) + ": "; }
        if(bankAcHolder == null){ bankAcHolder = ""; }

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT);

        // recipientAcID always holds at least the label and a separator, so this test turns on
        // option alone. A non-empty option gives the full block with bank name, masked number and
        // holder; otherwise the next test sends the non-empty recipientAcID to the shorter block
        // that ends at the relationship line.
        if(!recipientAcID.isEmpty() && !Helper.isEmpty(option)) {
            remittanceList.setDetailLeftSide(recipientName + "\n" + recipientAlias + "\n" + recipientCountry + "\n" + recipientPhone + "\n" +recipientAcID+"\n"+ rPurp +"\n"+recipientBtnColMode+"\n"+bankName+" "+Helper.maskID(bankAcNo)+"\n"+bankAcHolder);
        } else {
            if(!BaseHelper.isEmpty(recipientAcID)){
                remittanceList.setDetailLeftSide(recipientName + "\n" + recipientAlias + "\n" + recipientCountry + "\n" + recipientPhone + "\n" +recipientAcID+"\n"+ rPurp);
            } else {
                if(collInfo.getOption() != null) {
                    if(!BaseHelper.isEmpty(recipientAcID)) {
                        remittanceList.setDetailLeftSide(recipientName + "\n" + recipientAlias + "\n" + recipientCountry + "\n" + recipientPhone + "\n" + rPurp + "\n" + recipientBtnColMode + "\n" + bankName + " " + Helper.maskID(bankAcNo) + "\n" + bankAcHolder);
                    } else {
                        remittanceList.setDetailLeftSide(recipientName + "\n" + recipientAlias + "\n" + recipientCountry + "\n" + recipientPhone + "\n" + recipientAcID + "\n" + rPurp + "\n" + recipientBtnColMode + "\n" + bankName + " " + Helper.maskID(bankAcNo) + "\n" + bankAcHolder);
                    }
                } else {
                    remittanceList.setDetailLeftSide(recipientName + "\n" + recipientAlias + "\n" + recipientCountry + "\n" + recipientPhone + "\n" + rPurp);
                }
            }
        }

        txtRecipient = remittanceList.getDetailLeftSide();
        listRemit.add(remittanceList);
        //END RECEIVER

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_BREAKDOWN_SECTION);
        remittanceList.setSection(getString(pasca.common.lib.R.string.breakdown));
        txtBreakdownTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        try {
            if (!BaseHelper.isEmpty(thisDescription)) {
                JSONArray jsonarray = new JSONArray(thisDescription);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(jsonobject.getString("title"));
                    remittanceList.setDetailRightSide(jsonobject.getString("value"));
                    txtBreakdown = remittanceList.getDetailLeftSide() + "  " + remittanceList.getDetailRightSide();
                    breakdownItemList.add(txtBreakdown);
                    listRemit.add(remittanceList);
                }
            }

        } catch (JSONException e ) {
            e.printStackTrace();
        }

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
        remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.subtotal));
        if(!BaseHelper.isEmpty(subtotalAsString)){
            remittanceList.setDetailRightSide(subtotalAsString);
        }
        txtSubTotal = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);

        try{
            //DELIVERY METHOD
            if(remittance.getHomeCollection() != null) {

                //SEPERATOR
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_RECIPIENT_SECTION);
                remittanceList.setSection(getString(pasca.common.lib.R.string.delivery));
                listRemit.add(remittanceList);

                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_mode));
                // The delivery rows match those in setReceiptInternational, apart from the
                // delivery time label and the added address row.
                remittanceList.setDetailRightSide(transactionHistoryDetail.getResult().getRemittance().getHomeCollection().getDeliveryModeName());
                listRemit.add(remittanceList);

                //REF NO
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_id));
                remittanceList.setDetailRightSide(remittance.getHomeCollection().getDeliveryID());
                listRemit.add(remittanceList);
                //END REF

                try {
                    thisDeliveryTime = Helper.convertToDeviceLocalDateTime(remittance.getHomeCollection().getUpdatedAt().toString(), "yyyy-MM-dd HH:mm:ss");

                    String delivery_status = remittance.getHomeCollection().getStatus();
                    if(delivery_status.equalsIgnoreCase("completed")){
                        remittanceList = new RemittanceList();
                        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                        // This label is a literal English string, not the delivery_time resource
                        // that the other layouts use.
                        remittanceList.setDetailLeftSide("Delivery Time");
                        remittanceList.setDetailRightSide(thisDeliveryTime);
                        listRemit.add(remittanceList);
                    }
                } catch (Exception e){ e.printStackTrace(); }

                try {
                    // The home collection's address is resolved to names as in setReceiptDelivery;
                    // unknown codes print as null, and any exception drops only the address row.
                    CollectionAddress collAddr = remittance.getHomeCollection().getCollectionAddress();
                    String countryName = null;
                    String countryCode = null;
                    for (com.obnomex.givb.loan.model.countrylist.Result getCountryList : countryData.getResult()) {
                        if (getCountryList.getCode().equalsIgnoreCase(collAddr.getCountryCode())) {
                            countryName = getCountryList.getName();
                            countryCode = getCountryList.getCode();
                            break;
                        }
                    }

                    String provinceName = null;
                    String provinceCode = null;
                    // A null countryCode, when the country is not found, matches no province
                    // group. The break only ends the inner loop, so later provinces with the same
                    // country are still scanned.
                    for (com.obnomex.givb.loan.model.province.Result provinceList : provinceData.getResult()) {
                        if (provinceList.getCountryCode().equalsIgnoreCase(countryCode)) {
                            for (ProvinceList getProvinceList : provinceList.getProvinceList()) {
                                if (getProvinceList.getCode().compareToIgnoreCase(collAddr.getProvince()) == 0) {
                                    provinceName = getProvinceList.getName();
                                    provinceCode = getProvinceList.getCode();
                                    break;
                                }
                            }
                        }
                    }

                    String cityName = null;
                    for (com.obnomex.givb.loan.model.city.Result cityList : cityData.getResult()) {
                        if (cityList.getProvinceCode().compareToIgnoreCase(collAddr.getProvince()) == 0) {
                            for (CityList getCityList : cityList.getCityList()) {
                                if (getCityList.getCode().compareToIgnoreCase(collAddr.getCity()) == 0) {
                                    cityName = getCityList.getName();
                                    break;
                                }
                            }
                        }
                    }

                    // Example: street S, province P, city C, country K and no postal code give the
                    // text S, P, C, K with a trailing space.
                    String thisCollectionAddress = collAddr.getAddress() + ", " + provinceName + ", " + cityName + ", " + countryName + " ";
                    if (!Helper.isEmpty(collAddr.getPostalCode())) {
                        thisCollectionAddress = thisCollectionAddress + collAddr.getPostalCode();
                    }

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                    remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.delivery_address));
                    remittanceList.setDetailRightSide(thisCollectionAddress);
                    listRemit.add(remittanceList);
                }catch (Exception e) { e.printStackTrace(); }

            }
        }catch(Exception e){
            e.printStackTrace();
        }

        //CHARGES
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_CHARGES_SECTION);
        remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.charges));
        txtChargesTitle = remittanceList.getSection();
        listRemit.add(remittanceList);

        try {
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode));
            remittanceList.setDetailRightSide(payment.get(0).getPaymentModeName());
            listRemit.add(remittanceList);
        } catch (Exception e){   }

        if(!BaseHelper.isEmpty(thisPaymentModeFeeString) && thisPaymentFeeAmount > 0){
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.payment_mode_fee));
            remittanceList.setDetailRightSide(thisPaymentModeFeeString);
            txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            chargesItemList.add(txtCharges);
            listRemit.add(remittanceList);
        }

        try
        {
            if(!BaseHelper.isEmpty(thisServiceModeFeeString) && thisServiceFeeAmount > 0){
                remittanceList = new RemittanceList();
                remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
                remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.service_mode_fee));
                remittanceList.setDetailRightSide(thisServiceModeFeeString);
                txtCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
                chargesItemList.add(txtCharges);
                listRemit.add(remittanceList);
            }
        } catch (Exception e){ }

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
        remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.total_charges));
        remittanceList.setDetailRightSide(formattedThisFee);
        txtTotalCharges = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);
        //END CHARGES


        //DISCOUNT
        if(!BaseHelper.isEmpty(formattedDiscount)){
            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DISCOUNT_SECTION);
            remittanceList.setSection(getResources().getString(pasca.common.lib.R.string.discount));
            listRemit.add(remittanceList);
            txtDicountTile = remittanceList.getSection();

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL);
            remittanceList.setDetailLeftSide(this.getString(pasca.common.lib.R.string.discount_name));
            remittanceList.setDetailRightSide(thisTransactionCode);
            txtDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD);
            remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.total_discount));
            remittanceList.setDetailRightSide(formattedDiscount);
            txtTotalDiscount = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
            listRemit.add(remittanceList);
        }
        //END DISCOUNT


        //TOTAL PAYABLE
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_TOTAL_PAYABLE_SECTION);
        remittanceList.setSection("");
        remittanceList.setNeedChangeBackground(true);
        remittanceList.setColor(android.R.color.white);
        listRemit.add(remittanceList);

        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_DETAIL_BOLD_CENTER);
        remittanceList.setDetailLeftSide(getString(pasca.common.lib.R.string.totalpayable));
        // The total payable is formatted from the same currency record and value as the header
        // amount.
        remittanceList.setDetailRightSide(Helper.getFormattedCurrencyString(thisCountryCurrency.getLanguageCode(), thisCountryCurrency.getCountryCode(), thisCountryCurrency.getCurrencyCode(), totalAmount));
        txtTotalPayable = remittanceList.getDetailLeftSide() + " " + remittanceList.getDetailRightSide();
        listRemit.add(remittanceList);

        //DECLARATION
        remittanceList = new RemittanceList();
        remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
        // Unlike in setReceiptInternational, the company's footer is passed to Html.fromHtml
        // without an emptiness check.
        if (remittance.getRemittanceCompany() != null) {
            remittanceList.setTextdetail(Html.fromHtml(remittance.getRemittanceCompany().getReceiptFooter()));
        } else {
            remittanceList.setTextdetail(Html.fromHtml(getString(pasca.common.lib.R.string.receiptdeclaration)));
        }
        listRemit.add(remittanceList);
        //END DECLARATION


        //DESCRIPTION
        try {
            String strRespDescription = "", stingDescription2 = "";
            strRespDescription = transactionHistoryDetail.getResult().getPayment().get(0).getDescription1();
            if (!BaseHelper.isEmpty(strRespDescription)) {
                JSONArray jsonarray = new JSONArray(strRespDescription);
                String strTemp = "";
                // only the last entry of the array is kept
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    strTemp = jsonobject.getString("title").toString() + " " + jsonobject.getString("value").toString();
                }
                strRespDescription = strTemp;
            }

            stingDescription2 = transactionHistoryDetail.getResult().getPayment().get(0).getDescription2();
            if (!BaseHelper.isEmpty(stingDescription2)) {
                JSONArray jsonarray = new JSONArray(stingDescription2);
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    stingDescription2 = jsonobject.getString("value").toString();
                }
            }

            remittanceList = new RemittanceList();
            remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
            remittanceList.setSection("");
            remittanceList.setNeedChangeBackground(true);
            remittanceList.setColor(android.R.color.white);
            listRemit.add(remittanceList);

            // Same combined or split description logic as in the delivery layout, without the
            // THEME check that setReceiptInternational applies in its fallback.
            try {
                if(!BaseHelper.isEmpty(transactionHistoryDetail.getResult().getPayment().get(0).getPaymentCode())) {
                    switch (type) {
                        case TYPE_NORMAL:
                        case 5:
                            throw new Exception(getString(pasca.common.lib.R.string.show_error));
                        default:
                            if (transactionHistoryDetail.getResult().getPayment().get(0).getPaymentCode().contains("BT")) {
                                throw new Exception(getString(pasca.common.lib.R.string.show_error));
                            } else {
                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                                remittanceList.setColor(android.R.color.darker_gray);

                                String txtDescription = strRespDescription;
                                String txtDescription2 = stingDescription2;

                                if(!BaseHelper.isEmpty(txtDescription2) && !txtDescription2.equalsIgnoreCase("[]")) {
                                    SpannableString texts = new SpannableString(txtDescription + "\nID : " + txtDescription2);
                                    remittanceList.setTextdetail(texts);
                                } else {
                                    SpannableString texts = new SpannableString(txtDescription);
                                    remittanceList.setTextdetail(texts);
                                }

                                listRemit.add(remittanceList);

                                remittanceList = new RemittanceList();
                                remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                                remittanceList.setSection("");
                                remittanceList.setNeedChangeBackground(true);
                                remittanceList.setColor(android.R.color.white);
                                listRemit.add(remittanceList);
                            }
                            break;
                    }
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e){
                try {
                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                    remittanceList.setColor(android.R.color.darker_gray);

                    String txtDescription = strRespDescription;
                    String txtDescription2 = stingDescription2;

                    SpannableString texts = new SpannableString(txtDescription);
                    remittanceList.setTextdetail(texts);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_TEXT_CENTER);
                    remittanceList.setColor(android.R.color.darker_gray);

                    SpannableString textDescription = new SpannableString(txtDescription2);
                    remittanceList.setTextdetail(textDescription);
                    listRemit.add(remittanceList);

                    remittanceList = new RemittanceList();
                    remittanceList.setType(RemittanceAdapter.TYPE_SECTION);
                    remittanceList.setSection("");
                    remittanceList.setNeedChangeBackground(true);
                    remittanceList.setColor(android.R.color.white);
                    listRemit.add(remittanceList);

                } catch (Exception e2){ e2.printStackTrace(); }

            }
        } catch (Exception e){ }
        //END DESCRIPTION

        RemittanceAdapter adapter = new RemittanceAdapter(getActivity(), listRemit);
        // The new adapter replaces the previous one. combileString then reads this render's text,
        // which has no transaction ID and keeps earlier values for fields that this layout sets
        // only conditionally.
        listv.setAdapter(adapter);

        combileString();
    }
}
