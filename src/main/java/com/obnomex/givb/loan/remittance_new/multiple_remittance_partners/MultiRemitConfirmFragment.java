package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.model.Setting;
import com.obnomex.givb.loan.model.addresslisting.AddressListing;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientdetails.Attribute;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance.OTP.RemitOTP;
import com.obnomex.givb.loan.model.remittance.OTPLogin.OtpLogin;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.promo.MyPromotionAdapter;
import com.obnomex.givb.loan.remittance_new.BankAccountListFragment;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import java.util.ArrayList;
import java.util.List;
import pasca.common.lib.helper.ClearableEditText;

/**
 * Implements OnGestureListener, so this fragment receives gesture callbacks from any
 * GestureDetector built with it as the listener.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {
    // Request ids used to tell API callbacks apart
    private static final int API_CANCEL_TRANSACTION = 217;
    private static final int API_GET_ADDRESS_LISTING = 103;
    private static final int API_GET_DELIVERY_REQUEST = 106;
    private static final int API_GET_OTP = 99;
    private static final int API_GET_PROMOTION = 212;
    private static final int API_GET_PROMOTION_BY_CODE = 213;
    private static final int API_GET_RECIPIENT_DETAIL = 104;
    private static final int API_GET_RECIPIENT_DETAIL_CHECK_VERIFIED = 110;
    private static final int API_GET_RECIPIENT_DETAIL_CONFIRM = 105;
    private static final int API_GET_RESEND_OTP = 100;
    private static final int API_POST_OTP_LOGIN = 98;
    private static final int API_PURCHASE_COMPLETE = 211;
    private static final int API_REQUEST_PURCHASE = 210;
    /**
     * REQUEST_CODE_NETSPAY uses the same integer range as the API ids above. Keep every value
     * unique so no two requests compare equal.
     */
    private static final int REQUEST_CODE_NETSPAY = 220;

    /**
     * These are raw text values. VERIFIED_STRING and UNVERIFIED_STRING below are string resource
     * ids, not text, and cannot stand in for them.
     */
    private final String VERIFIED = "verified";
    private final String UNVERIFIED = "unverified";
    private final String SMS = "sms";

    /**
     * The layout and string fields below hold int resource ids, not the layouts or strings
     * themselves.
     */
    private final int MULTIREMITCONFIRMFRAGMENT_LAYOUT = R.layout.multiremitconfirmfragment_layout;
    private final int PROMO_DIALOG_LAYOUT = R.layout.promo_dialog;
    private final int REMIT_OTP_POPUP_LAYOUT = R.layout.remit_otp_popup;
    private final int HOMECOLLECTION_SET_ADDRESS_DIALOG_LAYOUT = R.layout.homecollection_set_address_dialog;
    private final int PAYATSTORE_DIALOG_LAYOUT = R.layout.payatstore_dialog;
    private final int RECIPIENT_DETAIL_MULTIREMCO_DIALOG_LAYOUT = R.layout.recipient_detail_multiremco_dialog;

    private final int PROMOTION_DIALOG_ITEM_LAYOUT = R.layout.promotion_dialog_item;
    private final int SIMPLE_SPINNER_DROPDOWN_ITEM_LAYOUT = android.R.layout.simple_spinner_dropdown_item;
    private final int SIMPLESPINNER_ITEM_LAYOUT = android.R.layout.simple_spinner_item;

    private final int DECLARATION1_MULTIREMCO_STRING = pasca.common.lib.R.string.declaration1_multiremco;
    private final int DECLARATION2_MULTIREMCO_STRING = pasca.common.lib.R.string.declaration2_multiremco;
    private final int DECLARATION3_MULTIREMCO_STRING = pasca.common.lib.R.string.declaration3_multiremco;
    private final int DECLARATION4_MULTIREMCO_STRING = pasca.common.lib.R.string.declaration4_multiremco;
    private final int BAL_STRING = pasca.common.lib.R.string.bal;
    private final int SLIDE_INSUFFICIENT_BALANCE_STRING = pasca.common.lib.R.string.slide_insufficient_balance;
    private final int ENTER_PROMO_CODE_STRING = pasca.common.lib.R.string.enter_promo_code;
    private final int OOPS_STRING = pasca.common.lib.R.string.oops;
    private final int NO_REMITTANCE_SERVICE_PROMPTION_STRING = pasca.common.lib.R.string.no_remittance_service_promption;
    private final int SLIDE_SMS_SENDER_STRING = pasca.common.lib.R.string.slide_sms_sender;
    private final int SHOW_ERROR_STRING = pasca.common.lib.R.string.show_error;
    private final int TO_STRING = pasca.common.lib.R.string.to;
    private final int RECIPIENT_STRING = pasca.common.lib.R.string.Recipient;
    private final int SLIDE_YOU_SEND_STRING = pasca.common.lib.R.string.slide_you_send;
    private final int SLIDE_RECIPIENT_RECEIVES_STRING = pasca.common.lib.R.string.slide_recipient_receives;
    private final int REMITTANCE_COLLECTIONMODE_STRING = pasca.common.lib.R.string.remittance_collectionmode;
    private final int PURPOSEOF_STRING = pasca.common.lib.R.string.purposeof;
    private final int SLIDE_MESSAGE_CONFIRM_REMITTANCE_STRING = pasca.common.lib.R.string.slide_message_confirm_remittance;
    private final int OK_STRING = pasca.common.lib.R.string.OK;
    private final int CANCEL_STRING = pasca.common.lib.R.string.cancel;
    private final int SLIDE_ONE_TIME_PWD_STRING = pasca.common.lib.R.string.slide_one_time_pwd;
    private final int MIN_LENGTH_STRING = pasca.common.lib.R.string.min_length;
    private final int PLEASESELECTPAYMENTMODE_STRING = pasca.common.lib.R.string.pleaseselectpaymentmode;
    private final int VERIFIED_STRING = pasca.common.lib.R.string.verified;
    private final int UNVERIFIED_STRING = pasca.common.lib.R.string.unverified;
    private final int NICK_NAME_STRING = pasca.common.lib.R.string.nick_name;
    private final int MOBILE_NO_STRING = pasca.common.lib.R.string.mobile_no;
    private final int RESIDENTIAL_ADDRESS_STRING = pasca.common.lib.R.string.residential_addresss;
    private final int RELATIONSHIP_TOSENDER_STRING = pasca.common.lib.R.string.relationship_tosender;
    private final int NATIONALITY_STRING = pasca.common.lib.R.string.nationality;
    private final int FREE_STRING = pasca.common.lib.R.string.free;
    private final int OOPS_WARNING_MSG_TO_UNVERIFIED_RECIPIENT_MULTIREMCO_STRING = pasca.common.lib.R.string.oops_warning_msg_to_unverified_recipient_multiremco;
    private final int OOPS_YOU_HAVE_NOT_SELECT_COMPLETE_ORDER_STRING = pasca.common.lib.R.string.oops_you_have_not_select_complete_order;

    private View v;
    private Toolbar toolbar;
    private TextView tvHeader;
    private RelativeLayout RLRoot;
    private HomeTabFragment parentFrag;
    private SlidingPaneLayout splSlide;
    private LinearLayout llSlideContainer, llDiscount;
    private View vDiscount;
    private TextView tvSlide;
    private LinearLayout llReciContainer;
    private TextView tvToName;
    private LinearLayout llExpandSection, llReciDetail;
    private ImageView ivselected;
    private TextView tvselectedName, tvRecStatus, tvAlias;
    private TextView tvTotal, tvFEE, tvDiscount, tvExchangeRate, tvReceivesAmount, tvPromo, tvSendAmount;
    private TextView tvDeclaration1, tvDeclaration2;
    private LinearLayout llPaybyContainer, llPromoCode;
    private Spinner spPaymentMode;
    private ArrayAdapter<String> mPaymentModeAdapter;
    private ImageView payment_mode_image;
    private RemitOTP mRemitOTP;
    private OtpLogin mOtpLogin;
    private LinearLayout LLTopUp;
    private TextView tvBalance;
    private TextView tvMessage;
    private LoadingCompound ld;
    private ImageView ivColMode;
    private TextView tvColMode;
    private TextView tvAmount;
    private LinearLayout LLPayModeDropdown;
    private ImageView imgAvatar;
    private ImageView imgFlag;
    private NewUserLogin userLogin;
    private MaterialDialog otpDialog, confirmDialog;
    private boolean isNoMorePromotions = false;
    private int promoFirstVisibleItem;
    private int promoVisibleItemCount;
    /**
     * Promotion paging starts at page 1, not 0.
     */
    private int promotionPage = 1;
    private List<com.obnomex.givb.loan.model.promotion.Result> promotions = new ArrayList<>();

    private boolean selectedHomePickup = false;
    private String shippingDetails;
    private AddressListing addressListing;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
    private RecipientDetails recipientDetails;

    private LinearLayout llHomePickupCharges;
    private TextView tvHomePickup;
    private TextView tvBankDetails;

    private boolean dontWantUsingPromo = false;

    private String remiConfigId;
    private RemittanceConfigV2 remittanceConfig;
    private com.obnomex.givb.loan.model.remittance_config_v2.Result selectedRemittanceConfig;
    private CashInPaymentMode selectedPaymentMode;
    private PaymentModeList paymentModeList;

    private boolean useDenom = true;
    private double totalPayable;
    private double totalPayableWithHomePickup;
    private com.obnomex.givb.loan.model.paymentmode.Result selectedDetailPayment;
    private RemittancePurchase remittancePurchase;
    private String OTP_CODE;
    private ImageView imgPromo;

    private Dialog recipientDetailDialog;
    private LoadingCompound ldDialog;

    private TextView tvEstDelivery;
    private TextView tvServiceFee;

    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;

    private EditText edtOTP;

    private ScrollView scrollView;

    private boolean selectedPayStore = false;
    private CountryList countryData;
    private CollectionOptions collectionOptions;

    private AppCompatButton btnAdd;

    private boolean justBackFromOtherScreen = false;

    private BankAccountListFragment bankAccountListFragment;

    private AppCompatButton btnSendOTP;

    /**
     * This starts as an empty string rather than null, unlike tokenTransactionLogin, so string
     * calls on it work before it is assigned.
     */
    private String remittanceID = "";
    private String tokenTransactionLogin;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;

    private boolean fromChatToSendOverseas = false;

    private ListView lvPromotion;
    private MyPromotionAdapter promotionAdapter;

    private Province provinceData;
    private City cityData;
    private CountryCurrency countryCurrencyData;
    private TextView tvAddressHomePickup;
    private ClearableEditText etPromoCode;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    private ArrayList<Setting> listlanguage;
    private Attribute residentialAddressAttr;
    private Attribute relationshipAttr;
    private Attribute remmitancePurposeAttr;
    private Attribute residentialProvinceAttr;
    private Attribute residentialCtyAttr;
    private Attribute residentialPostCodeAttr;
    private Attribute residentialCountryAttr;
    private Attribute nationalityAttr;
    private CollectionInfo selectedCollectionInfo;

    private View vHomePickup;

    /**
     * String.format fills the two %s placeholders in order. For example, passing "a" and "b" gives
     * ".../tnc/a/b/tnc.html". Supplying fewer than two arguments makes format throw.
     */
    private String urlTnc = "https://remit.example/tnc/%s/%s/tnc.html";

    int count = 0;

    private CashOutPaymentMode selectedCashOutPaymentMode;

    /**
     * Both fields default to "from". setDirectionCalc replaces only directionCalc, so
     * directionCalcParam keeps its own value.
     */
    private String directionCalc = "from";
    private String directionCalcParam = "from";

    /**
     * Both amounts stay 0.0 until their setters are called.
     */
    double fromAmountWithDisplayRate = 0.0;
    double toAmountWithDisplayRate = 0.0;

    private boolean isDialogShown = false;

    private GestureDetector mGestureDetector;

    private String netspayQRCode;

    /**
     * SMSReceiver is a non-static inner class, so each receiver holds a reference to this fragment
     * and keeps it reachable for as long as the receiver itself is held.
     */
    private SMSReceiver mSMSReceiver = new SMSReceiver();

    /**
     * Built in a field initializer. Every click runs exitTransaction on this fragment instance.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitTransaction();
        }
    };


    /**
     * These setters store the passed reference as given, without copying. Later changes to the
     * object show up here, and a null argument is stored as null.
     */
    public void setNetspayQRCode(String netspayQRCode) {
        this.netspayQRCode = netspayQRCode;
    }

    public void setFromChatToSendOverseas(boolean fromChatToSendOverseas) {
        this.fromChatToSendOverseas = fromChatToSendOverseas;
    }

    /**
     * Only directionCalc changes here. directionCalcParam is left as it was.
     */
    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }


    public void setFromAmountWithDisplayRate(double fromAmountWithDisplayRate) {
        this.fromAmountWithDisplayRate = fromAmountWithDisplayRate;
    }

    public void setToAmountWithDisplayRate(double toAmountWithDisplayRate) {
        this.toAmountWithDisplayRate = toAmountWithDisplayRate;
    }

    public void setShippingDetails(String shippingDetails) {
        this.shippingDetails = shippingDetails;
    }

    public void setSelectedAddress(com.obnomex.givb.loan.model.addresslisting.Result selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setAddressListing(AddressListing addressListing) {
        this.addressListing = addressListing;
    }

    public void setSelectedCollectionInfo(CollectionInfo selectedCollectionInfo) {
        this.selectedCollectionInfo = selectedCollectionInfo;
    }

    /**
     * Stays null until setmSelectedRecipient is called.
     */
    private Recipient mSelectedRecipient;

    public void setmSelectedRecipient(Recipient mSelectedRecipient) {
        this.mSelectedRecipient = mSelectedRecipient;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }


    public void setBankAccountListFragment(BankAccountListFragment bankAccountListFragment) {
        this.bankAccountListFragment = bankAccountListFragment;
    }

    public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
        this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
    }

    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setToCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData) {
        this.toCountryCurrencyData = toCountryCurrencyData;
    }

    public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
        this.fromCountryCurrencyData = fromCountryCurrencyData;
    }

    public void setCollectionOptions(CollectionOptions collectionOptions) {
        this.collectionOptions = collectionOptions;
    }

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    /**
     * Returns null until setSelectedDeliveryMode has been called with a value.
     */
    public com.obnomex.givb.loan.model.deliverymode.Result getSelectedDeliveryMode() {
        return selectedDeliveryMode;
    }

    // Reads incoming SMS bodies and hands them to the OTP field
    private class SMSReceiver extends BroadcastReceiver {
        /**
         * Resolves to "SMSReceiver", because getClass here refers to the inner class, not the
         * fragment.
         */
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Broadcasts that carry no extras are ignored.
            if (bundle != null) {
                // The "pdus" extra holds one byte array per message part, which is why each
                // element is cast to byte[] below.
                Object[] objs = (Object[]) bundle.get("pdus");
                // Each PDU is parsed on its own, so a message split into several parts reaches
                // updateOTP as several calls, each carrying only that part's text.
                for (int i = 0; i < objs.length; i++) {
                    byte[] bs = (byte[]) objs[i];

                    SmsMessage smsMessage = SmsMessage.createFromPdu(bs);
                    String msg = smsMessage.getMessageBody().toString();
                    updateOTP(msg);
                }
            }
        }

    }


}
