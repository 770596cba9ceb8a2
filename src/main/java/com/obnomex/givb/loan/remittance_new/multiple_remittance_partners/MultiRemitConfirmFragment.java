/*
 * Drives the last step of an overseas transfer to one cash-out partner, from reviewing amounts to
 * paying. The creating screen passes recipient, amounts, currencies, config and cash-out mode
 * through the setters before the view exists. onViewCreated reads cached lists in the background,
 * fills the header and payment-mode spinner, and loads promotions and recipient status.
 * updateSummary recomputes fees, discount and totals when the mode or promotion changes. Sliding
 * the pane open runs a chain through callApi: recipient details, confirmation, transaction login,
 * optional SMS OTP, purchase, then a popup leading to a store page, home pickup, an external QR
 * payment app or completion.
 */
package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.app.Activity;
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
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.remittance_new.AddRecipientMultiRemcoFragment;
import me.grantland.widget.AutofitHelper;
import android.net.Uri;
import android.widget.AdapterView;
import com.obnomex.givb.loan.model.countrylist.Language;
import java.math.BigDecimal;
import pasca.common.lib.helper.BaseHelper;
import android.content.DialogInterface;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.model.modelTwo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.remittance_new.NetsErrorPopupFragment;
import com.obnomex.givb.loan.remittance_new.RemitStatusViewPagerFragment;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;
import pasca.common.lib.helper.BaseUIHelper;
import android.Manifest;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.google.gson.Gson;
import com.obnomex.givb.loan.givb_interface.OTPExpiryListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.topup.InfoAdapter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import java.util.Arrays;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import com.obnomex.givb.loan.groupbuy.AddressBookFragment;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.model.promotion.PromotionList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import androidx.core.content.ContextCompat;
import com.obnomex.givb.loan.me.EditAccountAdapter;
import com.obnomex.givb.loan.model.MyProfileItem;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.recipientdetails.Statu;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.deliveryrequest.DeliveryRequest;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import java.util.Calendar;

public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {
    // Request ids used to tell API callbacks apart
    private static final int API_CANCEL_TRANSACTION = 217;
    private static final int API_GET_ADDRESS_LISTING = 103;
    private static final int API_GET_DELIVERY_REQUEST = 106;
    /**
     * API_GET_OTP and API_GET_RESEND_OTP reach the same endpoint through different task classes.
     * The id, not the URL, decides the outcome: GetOTPTask opens the OTP dialog after a good
     * response, while ResendOTPTask only restarts the countdown and shows a message. Reusing an id
     * for another call changes which onPostExecute continues the flow.
     */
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
     * Request code handed to startActivityForResult when the external QR payment app is launched.
     * onActivityResult acts only when this code comes back, so results for any other request code
     * pass through untouched.
     */
    private static final int REQUEST_CODE_NETSPAY = 220;

    private final String VERIFIED = "verified";
    private final String UNVERIFIED = "unverified";
    private final String SMS = "sms";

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

    /**
     * Root view inflated in onCreateView. initUI and setListener look up every widget inside it
     * and use it for the slider setup, so neither may run before inflation. The promo dialog uses
     * a local variable with the same name for its own layout.
     */
    private View v;
    private Toolbar toolbar;
    private TextView tvHeader;
    private RelativeLayout RLRoot;
    /**
     * Host tab fragment used to push every following screen through switchNextFarg and to leave
     * the flow. It has to be set through setParentFrag before any navigation from this screen,
     * because none of those calls check it for null.
     */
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
    /**
     * Last parsed OTP response. GetOTPTask and ResendOTPTask both overwrite it and read its resend
     * period in minutes to restart the countdown. mOtpLogin below holds the parsed result of
     * submitting the typed code, whose token becomes the transaction login.
     */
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
    /**
     * Promotion paging state. promotionPage starts at 1 and grows by one each time the dialog list
     * comes to rest at its end; isNoMorePromotions turns true when a page returns fewer than 10
     * results, which stops further page loads; the two visible-item fields are copies of the
     * latest scroll callback values used in that end check.
     */
    private boolean isNoMorePromotions = false;
    private int promoFirstVisibleItem;
    private int promoVisibleItemCount;
    private int promotionPage = 1;
    private List<com.obnomex.givb.loan.model.promotion.Result> promotions = new ArrayList<>();

    private boolean selectedHomePickup = false;
    /**
     * HTML text for the home collection address, built by the address listing task as the name in
     * bold, then a plus sign with dialing code and number, then the consolidated address, joined
     * with line breaks. It can also be set by another screen through setShippingDetails.
     */
    private String shippingDetails;
    private AddressListing addressListing;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
    /**
     * Parsed response of the latest recipient detail request, shared by the three request types.
     * While it is still null, showRecipientDetailPage draws the avatar from the list entry; once
     * set, that drawing step is skipped so the photo drawn by the detail handler is kept.
     */
    private RecipientDetails recipientDetails;

    private LinearLayout llHomePickupCharges;
    private TextView tvHomePickup;
    private TextView tvBankDetails;

    /**
     * Set when the user removes the applied promotion with the promo icon. While true,
     * callApi(API_GET_PROMOTION) returns at once, so no page load can pick the first promotion
     * again. exitTransaction resets it to false when the user leaves through the non-chat route.
     */
    private boolean dontWantUsingPromo = false;

    /**
     * Id of the selected remittance config, copied in initialRemitProcess. An empty value stops
     * the spinner setup with an alert; otherwise it is posted as remittance_config_id in the
     * purchase request.
     */
    private String remiConfigId;
    private RemittanceConfigV2 remittanceConfig;
    /**
     * Parent config of the chosen cash-out mode, assigned in the background task of onViewCreated.
     * Its cash-in mode list feeds the spinner rows in order, and onItemSelected uses the spinner
     * position as an index into that same list.
     */
    private com.obnomex.givb.loan.model.remittance_config_v2.Result selectedRemittanceConfig;
    /**
     * Cash-in mode at the spinner's current position. It stays null until the first selection;
     * updateSummary does nothing while it is null, and the purchase request shows a
     * select-payment-mode alert instead of sending.
     */
    private CashInPaymentMode selectedPaymentMode;
    private PaymentModeList paymentModeList;

    /**
     * Denomination flag passed to the amount formatters. The shown code never reassigns it, so it
     * stays true.
     */
    private boolean useDenom = true;
    /**
     * Both totals are written only by updateSummary as send amount plus service fee plus payment
     * fee, minus the applied discount; the home-pickup variant also adds a term fixed at zero, so
     * the two hold the same value. totalPayable feeds the wallet balance check and the purchase
     * amount; totalPayableWithHomePickup feeds the total label, the delivery request and the
     * address book screen.
     */
    private double totalPayable;
    private double totalPayableWithHomePickup;
    /**
     * Entry of the cached payment-mode list whose code matches selectedPaymentMode, found by
     * checkPaymentMode. It is refreshed on each spinner selection and again after each recipient
     * detail response; the confirm dialog reads its self-service flag.
     */
    private com.obnomex.givb.loan.model.paymentmode.Result selectedDetailPayment;
    /**
     * Response of the purchase request, later replaced by the purchase-complete response. It
     * supplies the remittance id, the pending status, the QR data, the transaction id for the
     * delivery request and the received amount, and it is passed to the address book screen for
     * home pickup.
     */
    private RemittancePurchase remittancePurchase;
    /**
     * Code typed in the OTP dialog. The submit button stores it just before
     * callApi(API_POST_OTP_LOGIN) reads it into the otp_code parameter.
     */
    private String OTP_CODE;
    private ImageView imgPromo;

    /**
     * Detail sheet created by the TYPE_DETAIL branch of GetRecipientTask. onFling dismisses it
     * directly, which is safe because the gesture detector is attached only to this sheet's view.
     */
    private Dialog recipientDetailDialog;
    private LoadingCompound ldDialog;

    private TextView tvEstDelivery;
    private TextView tvServiceFee;

    /**
     * Promotion applied to the summary. GetPromotions sets it to the first result when the service
     * fee is above zero, a tap in the dialog list replaces it, the promo icon clears it, and
     * updateSummary clears it when its discount does not qualify. The purchase request sends its
     * id as user_promo_reward_id when it is set.
     */
    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;

    /**
     * OTP field and submit button of the most recently built OTP dialog. The SMS receiver writes
     * the parsed code into edtOTP and presses btnSendOTP, so both stay null until the first dialog
     * is built.
     */
    private EditText edtOTP;

    private ScrollView scrollView;

    private boolean selectedPayStore = false;
    private CountryList countryData;
    private CollectionOptions collectionOptions;

    private AppCompatButton btnAdd;

    /**
     * Set true each time this screen pushes another screen. When the spinner is filled again
     * afterwards, processCashInCashOutPaymentModeTask reselects the earlier cash-in mode instead
     * of the default one.
     */
    private boolean justBackFromOtherScreen = false;

    private BankAccountListFragment bankAccountListFragment;

    private AppCompatButton btnSendOTP;

    /**
     * Remittance id copied from the purchase response in checkPendingStatus, posted as
     * remittance_id by the purchase-complete and cancel requests. It stays empty until a purchase
     * reaches the self-payment status.
     */
    private String remittanceID = "";
    /**
     * Token from transaction login or OTP login. Every request that moves money, including
     * purchase, completion, cancellation and delivery, sends it through
     * addHeaderParamTransactionLogin; the other requests use the plain header.
     */
    private String tokenTransactionLogin;
    /**
     * Active e-wallet read in the background task of onViewCreated. A null value hides the balance
     * label for EWA and makes the slide check treat the balance as insufficient.
     */
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;

    /**
     * Chooses the arrow-style back button in initUI and the chat-list exit route in
     * exitTransaction.
     */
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
    /**
     * Rebuilt by setListener's background task with one Setting per language of the user's host
     * country, each paired with that country's record from the cached country list.
     */
    private ArrayList<Setting> listlanguage;
    /**
     * Recipient attributes picked by code from the recipient detail response on a background
     * thread. They keep their values between requests; remmitancePurposeAttr must be loaded before
     * confirmRemitPopupDialog reads it, which the detail request sequence ensures.
     */
    private Attribute residentialAddressAttr;
    private Attribute relationshipAttr;
    private Attribute remmitancePurposeAttr;
    private Attribute residentialProvinceAttr;
    private Attribute residentialCtyAttr;
    private Attribute residentialPostCodeAttr;
    private Attribute residentialCountryAttr;
    private Attribute nationalityAttr;
    /**
     * Collection details chosen on an earlier screen. Its option field is JSON with bank name,
     * account, holder, bank code and branch number, parsed into Options for the header, the
     * confirm dialog and the purchase request.
     */
    private CollectionInfo selectedCollectionInfo;

    private View vHomePickup;

    private String urlTnc = "https://remit.example/tnc/%s/%s/tnc.html";

    /**
     * Counts runs of the minimum-total branch in the fee-capped promo case. The alert there shows
     * only while it is zero, and picking a promotion from the dialog list resets it to zero.
     */
    int count = 0;

    private CashOutPaymentMode selectedCashOutPaymentMode;

    /**
     * directionCalc comes from the calculator screen; proceedConfirmRemitProcess copies it into
     * directionCalcParam, which the purchase request sends as calc_dir.
     */
    private String directionCalc = "from";
    private String directionCalcParam = "from";

    /**
     * Send and receive amounts already converted at the display rate by the caller. Both are shown
     * in the header and the confirm dialog, and both are posted floored to two decimals with the
     * purchase.
     */
    double fromAmountWithDisplayRate = 0.0;
    double toAmountWithDisplayRate = 0.0;

    /**
     * Guards the cancel prompts of the QR payment error popup. Once a choice in the second prompt
     * sets it, later dismisses skip the prompts; onResume resets it to false, so the prompts come
     * back after the screen is shown again.
     */
    private boolean isDialogShown = false;

    private GestureDetector mGestureDetector;

    /**
     * QR data handed to the external payment app. It is set by the caller through setNetspayQRCode
     * or overwritten by the txn_identifier field of the purchase response for code NP1.
     */
    private String netspayQRCode;

    /**
     * One receiver instance for the fragment's lifetime. onResume registers it, onPause and
     * onDestroy unregister it; unregistering a receiver that is not registered throws
     * IllegalArgumentException, so those calls sit in try blocks that only log.
     */
    private SMSReceiver mSMSReceiver = new SMSReceiver();

    /**
     * Back handler given to the toolbar helpers in initUI; both back button styles end in
     * exitTransaction.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            exitTransaction();
        }
    };


    /**
     * These setters are called by the creating screen before the fragment is shown. onViewCreated
     * and initUI read selectedCashOutPaymentMode, userLogin, the currency data and the amounts at
     * once, so those must be set first or the startup steps throw.
     */
    public void setNetspayQRCode(String netspayQRCode) {
        this.netspayQRCode = netspayQRCode;
    }

    public void setFromChatToSendOverseas(boolean fromChatToSendOverseas) {
        this.fromChatToSendOverseas = fromChatToSendOverseas;
    }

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
     * Recipient chosen on an earlier screen. Recipient detail responses copy alias, phone, dialing
     * code, purpose and relationship into it, and the confirm dialog and the purchase request read
     * those values back.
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

    public com.obnomex.givb.loan.model.deliverymode.Result getSelectedDeliveryMode() {
        return selectedDeliveryMode;
    }

    // Reads incoming SMS bodies and hands them to the OTP field
    private class SMSReceiver extends BroadcastReceiver {
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            // The pdus extra holds one raw PDU per message part. Each part is decoded on its own
            // and its body handed to updateOTP, so the OTP must sit within a single part to be
            // recognised.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object[] objs = (Object[]) bundle.get("pdus");
                for (int i = 0; i < objs.length; i++) {
                    byte[] bs = (byte[]) objs[i];

                    SmsMessage smsMessage = SmsMessage.createFromPdu(bs);
                    String msg = smsMessage.getMessageBody().toString();
                    updateOTP(msg);
                }
            }
        }

    }




  /**
   * Binds the widgets from the inflated root and sets up the fixed texts. It reads userLogin, so
   * setUserLogin must have been called, and it must run before setListener, which registers
   * listeners on these fields.
   */
  public void initUI() {

    ld = (LoadingCompound) v.findViewById(R.id.ld);
    toolbar = (Toolbar) v.findViewById(R.id.toolbar);
    // Entry from chat gets an arrow-style back button; the other route uses checkBackButton with
    // its flag set to false.
    if (fromChatToSendOverseas) {
      Helper
          .checkBackButtonAsArrow(getActivity(), toolbar, clickListenerToPreviousScreen, this);
    } else {
      Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this,
          false);
    }
    scrollView = (ScrollView) v.findViewById(pasca.common.lib.R.id.scrollView);
    tvRecStatus = (TextView) v.findViewById(R.id.tvRecStatus);
    llHomePickupCharges = (LinearLayout) v.findViewById(R.id.llHomePickupCharges);
    tvHomePickup = (TextView) v.findViewById(R.id.tvHomePickup);
    vHomePickup = v.findViewById(R.id.vHomePickup);
    LLPayModeDropdown = (LinearLayout) v.findViewById(R.id.LLPayModeDropdown);
    llReciContainer = (LinearLayout) v.findViewById(R.id.llReciContainer);
    llReciDetail = (LinearLayout) v.findViewById(R.id.llReciDetail);
    RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
    imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
    imgFlag = (ImageView) v.findViewById(R.id.imgCountry);
    tvAlias = (TextView) v.findViewById(R.id.tvAlias);
    tvBankDetails = (TextView) v.findViewById(R.id.tvBankDetails);
    tvSendAmount = (TextView) v.findViewById(R.id.tvSendAmount);
    tvReceivesAmount = (TextView) v.findViewById(R.id.tvReceivesAmount);
    tvExchangeRate = (TextView) v.findViewById(R.id.tvExchangeRate);
    llPaybyContainer = (LinearLayout) v.findViewById(R.id.llPaybyContainer);
    spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
    tvBalance = (TextView) v.findViewById(R.id.tvBalance);
    payment_mode_image = (ImageView) v.findViewById(R.id.payment_mode_image);
    tvAmount = (TextView) v.findViewById(R.id.tvAmount);
    tvServiceFee = (TextView) v.findViewById(R.id.tvServiceFee);
    tvTotal = (TextView) v.findViewById(R.id.tvTotal);
    splSlide = (SlidingPaneLayout) v.findViewById(R.id.splSlide);

    llPromoCode = (LinearLayout) v.findViewById(R.id.llPromoCode);
    llDiscount = (LinearLayout) v.findViewById(R.id.llDiscount);
    vDiscount = v.findViewById(R.id.vDiscount);
    tvPromo = (TextView) v.findViewById(R.id.tvPromo);
    tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
    imgPromo = (ImageView) v.findViewById(R.id.imgPromo);

    llSlideContainer = (LinearLayout) v.findViewById(R.id.llSlideContainer);
    LLTopUp = (LinearLayout) v.findViewById(R.id.LLTopUp);


    tvDeclaration1 = (TextView) v.findViewById(R.id.tvDeclaration1);
    tvDeclaration2 = (TextView) v.findViewById(R.id.tvDeclaration2);
    // The first two declaration strings are joined into one HTML text so that setTextViewHTML can
    // turn every link in it into an alert-showing span.
    String declaration12 =
        getString(pasca.common.lib.R.string.declaration1_multiremco)
            + getString(pasca.common.lib.R.string.declaration2_multiremco);
    setTextViewHTML(tvDeclaration1, declaration12);
    // The first declaration shows only when the user's status is not verified, ignoring case. A
    // null user, result or status throws here and stops initUI before the remaining views are
    // bound.
    if (!userLogin.getResult().getUser().getUserStatus().equalsIgnoreCase("verified")) {
      tvDeclaration1.setVisibility(View.VISIBLE);
    } else {
      tvDeclaration1.setVisibility(View.GONE);
    }
    tvDeclaration2.setText(pasca.common.lib.R.string.declaration3_multiremco);

    tvEstDelivery = (TextView) v.findViewById(R.id.tvEstDelivery);
    tvFEE = (TextView) v.findViewById(R.id.tvFEE);
    tvColMode = (TextView) v.findViewById(R.id.tvColMode);
    tvToName = (TextView) v.findViewById(R.id.tvToName);
    tvselectedName = (TextView) v.findViewById(R.id.tvselectedName);
    ivselected = (ImageView) v.findViewById(R.id.ivselected);
    ivColMode = (ImageView) v.findViewById(R.id.ivColMode);
    llExpandSection = (LinearLayout) v.findViewById(R.id.llExpandSection);

    // Theme 3 hides the expandable section; every other theme shows it.
    if (Application.THEME == 3) {
      llExpandSection.setVisibility(View.GONE);
    } else {
      llExpandSection.setVisibility(View.VISIBLE);
    }

    // AutofitHelper shrinks the text size of these two labels so long partner or mode names fit
    // their width.
    AutofitHelper.create(tvToName);
    AutofitHelper.create(tvselectedName);

    // Touching these containers closes the soft keyboard.
    Helper
        .setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llPaybyContainer,
            scrollView);
    Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciContainer, RLRoot);

    // The whole dropdown row forwards a tap to the spinner, which opens as if it had been tapped
    // directly. The null check covers a row tap before the spinner is bound.
    LLPayModeDropdown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (spPaymentMode != null) {
          spPaymentMode.performClick();
        }
      }
    });
  }



  // Replaces the link with a span that shows the declaration alert instead of opening a URL
  private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
    // The clickable span takes the URL span's start, end and flags, so the tappable range and its
    // behaviour on text edits stay the same. Removing the URL span afterwards means a tap shows
    // the declaration alert instead of opening a browser.
    int start = strBuilder.getSpanStart(span);
    int end = strBuilder.getSpanEnd(span);
    int flags = strBuilder.getSpanFlags(span);
    ClickableSpan clickable = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        Helper.showAlert(getActivity(),
            getString(pasca.common.lib.R.string.declaration4_multiremco));
      }
    };
    strBuilder.setSpan(clickable, start, end, flags);
    strBuilder.removeSpan(span);
  }

  private void setTextViewHTML(TextView text, String html) {
    // Html.fromHtml turns anchor tags into URLSpan objects; every one found over the whole text is
    // swapped by makeLinkClickable. LinkMovementMethod is set so the text view passes taps on to
    // the spans at all.
    CharSequence sequence = Html.fromHtml(html);
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
    URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
    for (URLSpan span : urls) {
      makeLinkClickable(strBuilder, span);
    }
    text.setText(strBuilder);
    text.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Only inflates and keeps the root; widget lookup waits for onViewCreated, once the view
    // exists.
    v = inflater.inflate(R.layout.multiremitconfirmfragment_layout, container, false);

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // The system SMS broadcast action. Delivery also needs the RECEIVE_SMS permission, which the
      // confirm dialog requests before the OTP step; any failure to register is only logged.
      IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
      getActivity().registerReceiver(mSMSReceiver, filter);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Resetting the flag lets the QR payment error popup prompt again after the user comes back to
    // this screen.
    isDialogShown = false;
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      if (mSMSReceiver != null) {
        getActivity().unregisterReceiver(mSMSReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    try {
      // onPause runs before onDestroy and has usually unregistered the receiver already; the
      // exception from a second unregister is caught and logged.
      if (mSMSReceiver != null) {
        getActivity().unregisterReceiver(mSMSReceiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initUI must finish first because the background task's result handler writes into the views
    // it binds.
    initUI();
    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        ld.showLoadingV2();
      }

      @Override
      protected Void doInBackground(Void... params) {
        // Cached lists come from preferences off the main thread. selectedCashOutPaymentMode must
        // already be set, because its parent config becomes selectedRemittanceConfig here and the
        // spinner is built from it.
        paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
        activeEWallet = Helper.getActiveEWallet(getActivity());
        countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
        selectedRemittanceConfig = selectedCashOutPaymentMode.getParentInfo();
        provinceData = Preference.getInstance(getActivity()).getProvinceList();
        cityData = Preference.getInstance(getActivity()).getCityList();
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        ld.hide();
        // All three branches make the payment mode dropdown visible, so the face-to-face and home
        // collection flags leave it shown.
        if (selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceTrans()) {
          LLPayModeDropdown.setVisibility(View.VISIBLE);
          if (!selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()) {
            LLPayModeDropdown.setVisibility(View.VISIBLE);
          }
        } else {
          LLPayModeDropdown.setVisibility(View.VISIBLE);
        }
        // The address listing call is made only when the chosen cash-out partner has home
        // collection enabled.
        if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()) {
          callApi(API_GET_ADDRESS_LISTING);
        }
        // An exception anywhere in this block skips every later step, including the
        // API_GET_RECIPIENT_DETAIL_CHECK_VERIFIED call, and nothing is reported.
        try {
          setListener();
          // setListener runs first so that the selection made while showRecipientDetailPage fills
          // the spinner reaches onItemSelected, which runs updateSummary. The header amounts are
          // then formatted with two decimals and their currency codes.
          showRecipientDetailPage();
          tvSendAmount.setText(
              Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2,
                  useDenom)
                  + " " + fromCountryCurrencyData.getCurrencyCode());
          tvReceivesAmount.setText(
              Helper.amountFormatFloor(toCountryCurrencyData, toAmountWithDisplayRate, 2,
                  useDenom)
                  + " " + toCountryCurrencyData.getCurrencyCode());

          callApi(API_GET_RECIPIENT_DETAIL_CHECK_VERIFIED);
        } catch (Exception e) {

        }
      }
    });
  }

  // An upward swipe on the recipient detail dialog opens the recipient for editing
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Fires when the finger moved up by more than 120 pixels and had any horizontal speed; a
    // purely vertical fling with zero horizontal velocity is ignored. Example: start y 500, end y
    // 350 gives a rise of 150, which passes.
    if (e1.getY() - e2.getY() > 120 && Math.abs(velocityX) > 0) {
      recipientDetailDialog.dismiss();
      // The editor opens in edit mode with this screen's recipient, config, cash-out mode and
      // target currency. Setting justBackFromOtherScreen lets the spinner keep the current cash-in
      // mode when this screen returns.
      AddRecipientMultiRemcoFragment addRecipientMultiRemittanceFrag =
          new AddRecipientMultiRemcoFragment();
      addRecipientMultiRemittanceFrag.setEditedRecipient(null);
      addRecipientMultiRemittanceFrag.setRecipient(mSelectedRecipient);
      addRecipientMultiRemittanceFrag.setParentFrag(parentFrag);
      addRecipientMultiRemittanceFrag.setType(AddRecipientMultiRemcoFragment.TYPE_EDIT_MULTI_REMIT_CONFIRM);
      addRecipientMultiRemittanceFrag.setRemittanceConfig(remittanceConfig);
      addRecipientMultiRemittanceFrag.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
      addRecipientMultiRemittanceFrag.setToCountryCurrencyData(toCountryCurrencyData);
      addRecipientMultiRemittanceFrag.setWhich(AddRecipientMultiRemcoFragment.EDIT);
      parentFrag.switchNextFarg(addRecipientMultiRemittanceFrag);
      justBackFromOtherScreen = true;
    }
    // Returning true consumes every fling on the sheet, whether or not it opened the editor.
    return true;
  }

  /**
   * Linear search of the cached payment-mode list for the first entry whose code equals the
   * selected cash-in code, ignoring case. With no match, the previous selectedDetailPayment is
   * kept. Both paymentModeList and selectedPaymentMode must be set, or the loop throws.
   */
  public void checkPaymentMode() {
    for (com.obnomex.givb.loan.model.paymentmode.Result result : paymentModeList.getResult()) {
      if (result.getCode().equalsIgnoreCase(selectedPaymentMode.getPaymentCode())) {
        selectedDetailPayment = result;
        break;
      }
    }
  }

    private void setListener() {

        // Spinner rows are built from the config's cash-in list in order, so a position indexes
        // that list directly, provided no row was dropped while building the adapter.
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    selectedPaymentMode = selectedRemittanceConfig.getCashInPaymentMode().get(position);

                    // updateSummary runs before checkPaymentMode and its failures are swallowed,
                    // so the icon and balance below still update even when the totals cannot be
                    // computed.
                    try {
                        updateSummary();
                    }catch (Exception e){}
                    checkPaymentMode();

                    // Code NP1, matched ignoring case, shows the QR payment icon; every other code
                    // shows the default logo.
                    if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                        payment_mode_image.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.netspay_icon));
                    } else {
                        payment_mode_image.setImageDrawable(getResources().getDrawable(pasca.common.lib.R.drawable.slidelogo));
                    }
                    // EWA, matched exactly, shows the wallet balance when a wallet exists and
                    // leaves the top-up and slider rows as they were; CA2 and every other code
                    // hide the balance and top-up row and show the slider.
                    if(selectedPaymentMode.getPaymentCode().equals("EWA")){
                        if (activeEWallet != null) {
                            tvBalance.setVisibility(View.VISIBLE);

                            // The balance label is the balance prefix, the floored balance and the
                            // text after the hyphen of the wallet's currency code; for example a
                            // code AB-XYZ gives XYZ.
                            tvBalance.setText(getString(pasca.common.lib.R.string.bal) + Helper.amountFormatFloor(fromCountryCurrencyData, activeEWallet.getBalance(),2,useDenom) + " " + getShortCurrencyCode(activeEWallet.getCountryCurrencyCode()));

                        } else {
                            tvBalance.setVisibility(View.GONE);
                        }
                    }else if(selectedPaymentMode.getPaymentCode().equals("CA2")){
                        tvBalance.setVisibility(View.GONE);
                        LLTopUp.setVisibility(View.GONE);
                        llSlideContainer.setVisibility(View.VISIBLE);
                    }else{
                        tvBalance.setVisibility(View.GONE);
                        LLTopUp.setVisibility(View.GONE);
                        llSlideContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Sliding the confirm pane fully open calls onPanelOpened, which is the only place in this
        // screen that calls proceedConfirmRemitProcess and so starts the purchase chain.
        Helper.setUpSlider(getActivity(), v, splSlide, tvSlide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {
                try {

                    // The wallet check below compares against totalPayable from the latest
                    // updateSummary run.
                    double totalValue = totalPayable;
                    // Code NP1 (any case) needs the external payment app installed; without it the
                    // user is asked to open the app's store page, and declining does nothing. The
                    // pane is not closed in that case.
                    if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                        if (Helper.isAppInstalled(getActivity(), "com.nets.netspay")) {
                            llSlideContainer.setVisibility(View.VISIBLE);
                            LLTopUp.setVisibility(View.GONE);
                            proceedConfirmRemitProcess();
                        } else {
                            Helper.confirm(getActivity(), R.string.confirm_netspay_not_found, R.string.btn_dowload_netspay, pasca.common.lib.R.string.cancel, new BaseHelper.ConfirmListener() {
                                @Override
                                public void onYes() {
                                    final String appPackageName = "com.nets.netspay";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }, new BaseHelper.CancelListener() {
                                @Override
                                public void onNo() {

                                }
                            });
                        }
                    } else if(selectedPaymentMode.getPaymentCode().equalsIgnoreCase("EWA")){
                        // A balance exactly equal to the total passes. Without an active e-wallet
                        // the insufficient balance alert and the top-up row are shown.
                        if (activeEWallet == null || totalValue > activeEWallet.getBalance()) {
                            Helper.showAlert(getActivity(), getActivity().getString(pasca.common.lib.R.string.slide_insufficient_balance));
                            splSlide.closePane();
                            llSlideContainer.setVisibility(View.GONE);
                            LLTopUp.setVisibility(View.VISIBLE);
                            LLTopUp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Helper.jumpToTopUp(home());
                                }
                            });
                        }else {
                            llSlideContainer.setVisibility(View.VISIBLE);
                            LLTopUp.setVisibility(View.GONE);
                            proceedConfirmRemitProcess();
                        }

                    }else {
                        // Every other cash-in code proceeds with no balance check. Exceptions in
                        // this handler, such as a null selectedPaymentMode, are dropped and the
                        // pane stays open.
                        proceedConfirmRemitProcess();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPanelClosed(View panel) {

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }
        });

        // Builds the language list for the user's host country from the cached country list on a
        // background thread, so setListener returns without waiting for it.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                listlanguage = new ArrayList<>();
                countryData = Preference.getInstance(getActivity()).getCountryList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Stops at the first country whose code matches the user's host address
                    // country, ignoring case, and adds one Setting per language of that country.
                    // Any failure is only logged.
                    for (com.obnomex.givb.loan.model.countrylist.Result data : countryData.getResult()) {
                        if (userLogin.getResult().getUser().getHostAddress().getCountry().toString().compareToIgnoreCase(data.getCode()) == 0) {
                            for (Language d : data.getLanguages()) {
                                Setting setting = new Setting();
                                setting.setLang(d);
                                setting.setCountry(data);
                                listlanguage.add(setting);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPromoDialog();
            }
        });

        // Tapping the recipient row fetches fresh details with the default type, which opens the
        // detail sheet.
        llReciDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApi(API_GET_RECIPIENT_DETAIL);
            }
        });

        // Tapping the promo icon while a promotion is applied removes it, sets dontWantUsingPromo
        // so later promotion loads do not reapply one, and recomputes the totals without a
        // discount. With no promotion applied the tap does nothing.
        imgPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedPromotion!=null){
                    selectedPromotion = null;
                    dontWantUsingPromo = true;
                    updateSummary();
                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                }
            }
        });

    }

    /**
     * Copies the calculation direction the purchase will send, then fetches recipient details with
     * TYPE_CONFIRM so the confirmation dialog opens with fresh attributes. The analytics event is
     * sent at once, before that response arrives.
     */
    public void proceedConfirmRemitProcess() {
        directionCalcParam = directionCalc;
        callApi(API_GET_RECIPIENT_DETAIL_CONFIRM);
        Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Send Money", "");
    }

    /**
     * Recomputes fees, discount and totals from the send amount, both payment modes and the
     * selected promotion, then refreshes the labels. Example without a promotion: amount 100,
     * service fee 3, payment fee 1 gives 104. A reward of 2 against fees of 4 gives 102; a reward
     * of 5 against fees of 4 is capped at 4 and gives 100. Exceptions are only logged, leaving
     * earlier labels in place.
     */
    private void updateSummary() {
        try {

            if (selectedPaymentMode != null) {

                tvAmount.setText(Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());

                if (!Helper.isEmpty(String.valueOf(fromAmountWithDisplayRate))) {
                    double fromValue = fromAmountWithDisplayRate;
                    double discount;
                    // Hides the home pickup charge row before each recalculation, so this screen
                    // shows no pickup charge.
                    makeDefaultHomePickup();

                    // The service fee comes from the cash-out mode; the payment fee comes from the
                    // cash-in mode and is also given the service fee.
                    double serviceFee = Helper.getServiceFeeV2(fromValue, selectedCashOutPaymentMode);
                    double paymentFee = Helper.getPaymentFeeV2(fromValue, selectedPaymentMode,serviceFee);
                    if (selectedPromotion != null) {
                        // The reward amount is parsed from text with Double.parseDouble; a
                        // non-numeric amount throws and ends in the outer catch with the labels
                        // unchanged.
                        double discountWithRewardMonetary = Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
                        discount = Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
                        // Discount actually taken off the total; zero means the promo is not applied
                        double appliedDiscount = serviceFee + paymentFee;

                        // Two cases: a reward at least equal to the total fee is capped at the fee
                        // (reward 5, fees 4 gives 4); a smaller reward is used as is (reward 2,
                        // fees 4 gives 2). Inside each case, one hard-coded promo code applies
                        // only for one cash-out company, two destination countries and a total of
                        // at least 350.
                        if(discountWithRewardMonetary >= (serviceFee + paymentFee)){
                            // The discount is capped at the total fee
                            if(selectedPromotion.getPromoCodeInfo().getCode().equals("SLIDECIMB")) {
                                if (selectedCashOutPaymentMode.getCompanyInfo().getName().equals("SlideSG") && (toCountryCurrencyData.getCountryName().equals("Indonesia") || toCountryCurrencyData.getCountryName().equals("Philippines"))) {
                                    if (totalPayable >= 350) {
                                        discount = appliedDiscount;
                                        tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                                    } else {
                                        // Below the minimum the promo is dropped: appliedDiscount
                                        // becomes zero, so the subtraction below is skipped and
                                        // selectedPromotion is cleared. The alert appears only
                                        // while count is zero.
                                        discount = appliedDiscount;
                                        appliedDiscount = 0;
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                        if (count == 0) {
                                            Helper.showAlert(getActivity(), "This promo only applies for Remittance with at least SGD 350.00 and using SlideSG.");
                                        }
                                        count = count + 1;
                                    }
                                } else {
                                    // Wrong company or destination country: the promo is dropped
                                    // without an alert.
                                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                    discount = appliedDiscount;
                                    appliedDiscount = 0;
                                    tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                }
                            } else{
                                // Any other code: the discount equals the total fee, and the label
                                // shows the reward as an up-to amount with the cancel icon.
                                discount = appliedDiscount;
                                tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom)  + " " + getString(pasca.common.lib.R.string.off) + ")");
                                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            }
                        }else{

                            // Same company, country and minimum check for the smaller-reward case,
                            // but here the alert shows on each run below the minimum, with no
                            // count guard.
                            if(selectedPromotion.getPromoCodeInfo().getCode().equals("SLIDECIMB")) {
                                if (selectedCashOutPaymentMode.getCompanyInfo().getName().equals("SlideSG") && (toCountryCurrencyData.getCountryName().equals("Indonesia") || toCountryCurrencyData.getCountryName().equals("Philippines"))) {
                                    if (totalPayable >= 350) {
                                        // The discount is the full reward, and the label shows
                                        // that amount without the up-to wording.
                                        appliedDiscount = discount;
                                        tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discount, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);

                                    } else {
                                        appliedDiscount = 0;
                                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                        Helper.showAlert(getActivity(), "This promo only applies for Remittance  with at least SGD 350.00 and using SlideSG.");

                                    }
                                } else {
                                    appliedDiscount = 0;
                                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                                    tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                                }
                            }else{
                                // Other codes take the full reward; the label still shows the
                                // reward with the up-to wording.
                                appliedDiscount = discount;
                                tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + getString(pasca.common.lib.R.string.up_to) + " " + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormatFloor(fromCountryCurrencyData, discountWithRewardMonetary, 2, useDenom) + " " + getString(pasca.common.lib.R.string.off) + ")");
                                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            }

                        }
                        // BigDecimal.valueOf keeps the shortest decimal form of each double, so
                        // sums such as 0.1 plus 0.2 come to exactly 0.3 before the result is
                        // turned back into a double.
                        BigDecimal feeBDValue, feeBDValueCC, fromBDValue,
                                feeBDValue2, feeBDValue2CC, fromBDValue2,
                                feeBDValueCC3,
                                promoBDValue, totalBDValue, totalBDValue2;

                        feeBDValue = BigDecimal.valueOf(serviceFee);
                        feeBDValueCC = BigDecimal.valueOf(paymentFee);
                        fromBDValue = BigDecimal.valueOf(fromValue);
                        feeBDValueCC3 = BigDecimal.valueOf(0.0);
                        promoBDValue = BigDecimal.valueOf(discount);
                        // Both totals start as amount plus service fee plus payment fee; the first
                        // also adds a zero term. With a qualifying promo the discount is
                        // subtracted, e.g. 100 + 3 + 1 - 2 = 102.
                        totalBDValue = feeBDValue.add(feeBDValueCC).add(fromBDValue).add(feeBDValueCC3);

                        // A zero appliedDiscount means the promo did not qualify, so it is cleared
                        // and the next run takes the no-promotion path.
                        if (appliedDiscount != 0) {
                            totalBDValue = totalBDValue.subtract(promoBDValue);
                        } else {
                            selectedPromotion = null;
                        }

                        totalPayableWithHomePickup = totalBDValue.doubleValue();

                        feeBDValue2 = BigDecimal.valueOf(serviceFee);
                        feeBDValue2CC = BigDecimal.valueOf(paymentFee);
                        fromBDValue2 = BigDecimal.valueOf(fromValue);
                        totalBDValue2 = feeBDValue2.add(feeBDValue2CC).add(fromBDValue2);
                        if (appliedDiscount != 0) {
                            totalBDValue2 = totalBDValue2.subtract(promoBDValue);
                        } else {
                            selectedPromotion = null;
                        }
                        totalPayable = totalBDValue2.doubleValue();
                        // The discount label is written even when its row is hidden below; it
                        // reads a minus sign, the floored discount and the upper-case currency
                        // code.
                        tvDiscount.setText("-" + Helper.amountFormatFloor(fromCountryCurrencyData, discount, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());

                        llDiscount.setVisibility(View.VISIBLE);
                        vDiscount.setVisibility(View.VISIBLE);

                        // The row shown just above is hidden again when no discount applied.
                        if (appliedDiscount == 0) {
                            llDiscount.setVisibility(View.GONE);
                            vDiscount.setVisibility(View.GONE);
                        }
                    } else {


                        // Without a promotion the icon reverts to the arrow and both totals carry
                        // no discount.
                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);

                        tvDiscount.setText("-");
                        BigDecimal feeBDValue, feeBDValueCC, fromBDValue, feeBDValue2, feeBDValue2CC, fromBDValue2,
                                feeBDValueCC3,
                                totalBDValue, totalBDValue2;

                        feeBDValue = BigDecimal.valueOf(serviceFee);
                        feeBDValueCC = BigDecimal.valueOf(paymentFee);
                        fromBDValue = BigDecimal.valueOf(fromValue);
                        feeBDValueCC3 = BigDecimal.valueOf(0.0);

                        totalBDValue = feeBDValue.add(feeBDValueCC).add(fromBDValue).add(feeBDValueCC3);

                        totalPayableWithHomePickup = totalBDValue.doubleValue();

                        feeBDValue2 = BigDecimal.valueOf(serviceFee);
                        feeBDValue2CC = BigDecimal.valueOf(paymentFee);
                        fromBDValue2 = BigDecimal.valueOf(fromValue);
                        totalBDValue2 = feeBDValue2.add(feeBDValue2CC).add(fromBDValue2);

                        totalPayable = totalBDValue2.doubleValue();

                        llDiscount.setVisibility(View.GONE);
                        vDiscount.setVisibility(View.GONE);


                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        vDiscount.setVisibility(View.GONE);
                    }


                    // Both fee labels show service fee plus payment fee; the total label shows
                    // totalPayableWithHomePickup.
                    tvServiceFee.setText(Helper.amountFormatFloor(fromCountryCurrencyData,serviceFee+paymentFee,2,useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                    tvFEE.setText(Helper.amountFormatFloor(fromCountryCurrencyData,serviceFee+paymentFee,2,useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                    tvTotal.setText(Helper.amountFormatFloor(fromCountryCurrencyData, totalPayableWithHomePickup, 2, useDenom) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase());
                } else {
                    tvServiceFee.setText("");
                    tvTotal.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the home pickup charge row and its divider. updateSummary calls it at the start of
     * each recalculation, so the pickup charge stays out of view on this screen.
     */
    public void makeDefaultHomePickup() {

        llHomePickupCharges.setVisibility(View.GONE);
        vHomePickup.setVisibility(View.GONE);

    }

    /**
     * Fills the recipient header. initialRemitProcess runs until the payment mode spinner is
     * filled, even when no recipient is selected, so later calls keep the user's mode and promotion.
     */
    private void showRecipientDetailPage() {
        // With no selected recipient the header is left as it is and only the spinner check below
        // runs.
        if (mSelectedRecipient != null) {
            // Bank details come from the collection option JSON when collection info is set,
            // otherwise from the cash-out mode's name in the cached list, and a dash if that
            // lookup fails.
            if (selectedCollectionInfo != null) {
                try {
                    Options opts = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                    tvBankDetails.setText(opts.getBankName()+" "+opts.getBankAccount());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                try {
                    tvBankDetails.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
                }catch (Exception e){
                    tvBankDetails.setText("-");
                }
            }
            // An empty alias leaves the label's previous text.
            if (!Helper.isEmpty(mSelectedRecipient.getAlias())) {
                tvAlias.setText(mSelectedRecipient.getAlias());
            }
            // A rounded photo is loaded only when both the medium URL and the image name are
            // non-empty; otherwise an avatar generated from the alias is drawn.
            if (recipientDetails == null) {
                String logo = "";
                String logoName = "";
                if (mSelectedRecipient.getProfileImageUrl() != null) {
                    logo = mSelectedRecipient.getProfileImageUrl().getUrl().getM();
                    logoName = mSelectedRecipient.getProfileImageUrl().getName();
                }
                if (!Helper.isEmpty(logo)) {
                    if (!Helper.isEmpty(logoName))
                        BaseUIHelper.loadImageRounded(getActivity(), logo, imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                    else
                        Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
                } else {
                    Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
                }
            }
            // The flag view is hidden when the recipient has no flag URL.
            String flagUrl = "";
            if (!Helper.isEmpty(mSelectedRecipient.getFlag_image_url())) {
                flagUrl = mSelectedRecipient.getFlag_image_url();
            }
            if (!Helper.isEmpty(flagUrl)) {
                imgFlag.setVisibility(View.VISIBLE);
                BaseUIHelper.loadImage(getActivity(), flagUrl, imgFlag);
            } else {
                imgFlag.setVisibility(View.GONE);
            }
        }
        // A spinner with an adapter is not rebuilt, so the detail handlers can call this method
        // repeatedly to refresh the header without resetting the user's payment mode.
        if (spPaymentMode.getAdapter() == null) {
            initialRemitProcess();
        }
    }

    /**
     * Fills the spinner and the partner section from the selected config and cash-out mode. An
     * empty config id shows an alert and leaves the spinner without an adapter, so the next call
     * to showRecipientDetailPage tries again.
     */
    private void initialRemitProcess() {
        remiConfigId = selectedRemittanceConfig.getId();

        if (Helper.isEmpty(remiConfigId)) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption));
        } else {
            processCashInCashOutPaymentModeTask();
            try {
                BaseUIHelper.loadImage(getActivity(),selectedCashOutPaymentMode.getCompanyInfo().getLogo().getUrl().getS(),ivselected);
            }catch (Exception e){
                e.printStackTrace();
            }
            tvEstDelivery.setText(Helper.getDeliveryTimeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList, collectionOptions));
            // The rate line reads 1.00, the upper-case source code, a colon, the display rate with
            // four decimals, then the target code, e.g. 1.00 AAA : 1.2345 BBB.
            tvExchangeRate.setText("1.00 " + selectedCashOutPaymentMode.getFromCountryCurency().getCurrencyCode().toUpperCase() + " : " + Helper.amountFormatNoDenom(selectedCashOutPaymentMode.getToCountryCurrency(), selectedCashOutPaymentMode.getParentInfo().getDisplayRate(), 4) + " " + selectedCashOutPaymentMode.getToCountryCurrency().getCurrencyCode().toUpperCase());
            tvselectedName.setText(selectedCashOutPaymentMode.getCompanyInfo().getName());
            tvToName.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
            tvColMode.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
            // The collection icon is chosen from the cash-out code by getPaymentModeImage.
            ivColMode.setImageResource(getPaymentModeImage(selectedCashOutPaymentMode.getPaymentCode()));
        }
    }

    /**
     * Calls callApi(API_GET_PROMOTION) first, then fills the spinner from the cash-in modes of the
     * selected config.
     */
    public void processCashInCashOutPaymentModeTask() {
        callApi(API_GET_PROMOTION);
        try {
            // Each row pairs the payment-mode name with its total fee, floored to two decimals, or
            // the free label when the fee is exactly zero. A row that throws is skipped in both
            // lists, which shifts later positions against the config list.
            ArrayList<modelTwo> countryAlias = new ArrayList<>();
            mPaymentModeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
            mPaymentModeAdapter.clear();
            for (CashInPaymentMode data : selectedRemittanceConfig.getCashInPaymentMode()) {
                modelTwo q = new modelTwo();
                try {
                    String name = Helper.getPaymentModeNamebyCode(data.getPaymentCode(), paymentModeList);

                    String fee = Helper.amountFormatFloor(fromCountryCurrencyData, data.getTotalPaymentModeFee(), 2, true) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase();
                    if (data.getTotalPaymentModeFee() == 0) {
                        fee = getString(pasca.common.lib.R.string.free);
                    }
                    q.setLeft(name);
                    q.setRight(fee);
                    mPaymentModeAdapter.add(name);
                    countryAlias.add(q);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The spinner shows PaymentAdapter over the name and fee pairs.
            PaymentAdapter adapter = new PaymentAdapter(getActivity(), countryAlias);
            mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPaymentMode.setAdapter(adapter);
            // First visit: the first cash-in mode with code EWA (any case) is selected, else
            // position 0. The selection then reaches the listener registered in setListener.
            if (!justBackFromOtherScreen) {
                try {
                    List<CashInPaymentMode> cashInPaymentModeList = selectedRemittanceConfig.getCashInPaymentMode();
                    boolean isSetDefault = true;
                    int currIndex = 0;
                    for (CashInPaymentMode data : cashInPaymentModeList) {
                        if (data.getPaymentCode().equalsIgnoreCase("EWA")) {
                            spPaymentMode.setSelection(currIndex, true);
                            isSetDefault = false;
                            break;
                        }
                        currIndex += 1;
                    }
                    if (isSetDefault) {
                        spPaymentMode.setSelection(0, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Returning from another screen: the mode whose code matches the earlier
                // selectedPaymentMode is reselected, else position 0. The flag remains set, and a
                // null earlier mode throws into the catch, leaving the spinner's own default.
                justBackFromOtherScreen = true;
                try {
                    List<CashInPaymentMode> cashInPaymentModeList = selectedRemittanceConfig.getCashInPaymentMode();
                    boolean isSetDefault = true;
                    int currIndex = 0;
                    for (CashInPaymentMode data : cashInPaymentModeList) {
                        if (data.getPaymentCode().equalsIgnoreCase(selectedPaymentMode.getPaymentCode())) {
                            spPaymentMode.setSelection(currIndex, true);
                            isSetDefault = false;
                            break;
                        }
                        currIndex += 1;
                    }
                    if (isSetDefault) {
                        spPaymentMode.setSelection(0, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the status pager of type TYPE_MULTIREMIT_TWO for this user. The status popups, the
     * success popup and the cancel task all end here, and the flag marks that this screen was
     * left.
     */
    public void gotoStatusScreen() {
        RemitStatusViewPagerFragment remitStatusViewPagerFragment = new RemitStatusViewPagerFragment();
        remitStatusViewPagerFragment.setParentFrag(parentFrag);
        remitStatusViewPagerFragment.setUserLogin(userLogin);
        remitStatusViewPagerFragment.setType(RemitStatusViewPagerFragment.TYPE_MULTIREMIT_TWO);
        remitStatusViewPagerFragment.setFromChatFragment(false);
        parentFrag.switchNextFarg(remitStatusViewPagerFragment);
        justBackFromOtherScreen = true;
    }

    private String getShortCurrencyCode(String fromFullCurrencyCode) {
        String result = "";
        if (!Helper.isEmpty(fromFullCurrencyCode) && fromFullCurrencyCode.contains("-")) {
            result = fromFullCurrencyCode.split("[-]")[1];
        }
        return result;
    }

    private String getFullCurrencyCode(String shortCode) {
        String result = "";
        for (com.obnomex.givb.loan.model.countrycurrency.Result data : countryCurrencyData.getResult()) {
            if (data.getCurrencyCode().compareToIgnoreCase(shortCode) == 0) {
                result = data.getCode();
                break;
            }
        }
        return result;
    }

    /**
     * Splits the SMS on single spaces; if the first word equals the configured sender string,
     * ignoring case, the seventh word minus its last character becomes the code, e.g. 123456.
     * gives 123456. The code is typed into the field and submitted through the dialog's button.
     * Failures, such as no dialog built yet, are only logged.
     */
    private void updateOTP(String body) {
        try {
            String[] splitSpace = body.split(" ");
            if(splitSpace[0].equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_sms_sender))){
                String builderOTP = splitSpace[6].substring(0,splitSpace[6].length()-1);
                edtOTP.setText(builderOTP);
                btnSendOTP.performClick();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks an icon by substring in order: BT, CA, CP, EWA, NP1, then the exact codes SGP or SAM,
     * else the generic icon. Order matters: a code containing both BT and CA gets the bank icon.
     */
    private int getPaymentModeImage(String paymentCode) {
        int img = pasca.common.lib.R.drawable.multiremco_all_icon;
        if (paymentCode.contains("BT")) {
            img = pasca.common.lib.R.drawable.multiremco_bank_icon_outline;
        } else if (paymentCode.contains("CA")) {
            img =  pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("CP")) {
            img =  pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("EWA")) {
            img =  pasca.common.lib.R.drawable.multiremco_mobilepayment_icon;
        } else if (paymentCode.contains("NP1")) {
            img =  pasca.common.lib.R.drawable.netspay_icon;
        } else {
            switch (paymentCode) {
                case "SGP":
                    img =  pasca.common.lib.R.drawable.slide_paymentmode_singpost;
                    break;
                case "SAM":
                    img =  pasca.common.lib.R.drawable.slide_paymentmode_bank;
                    break;
            }
        }
        return img;
    }

    /**
     * Turns a comma list into lines: the text before each comma ends a line, and the comma itself
     * becomes a leading space on the next. Example: a,b,c gives a, a line break, space b, a line
     * break, space c. A null input throws in the first pass and returns an empty string.
     */
    public String parseFreeTextComma(String strMessage) {
        String newString = "";
        boolean isActive = true;

        while (isActive) {

            try {
                int i = strMessage.indexOf(",");
                if (i == 0) {
                    strMessage = strMessage.substring(1);
                    newString += " ";
                } else if (i == -1) {
                    newString += strMessage;
                    isActive = false;
                } else {
                    newString += strMessage.substring(0, strMessage.indexOf(","));
                    newString += "\n";
                    // the comma is kept here and turned into a space on the next pass
                    strMessage = strMessage.substring(strMessage.indexOf(","), strMessage.length());
                }

            } catch (Exception e) {
                isActive = false;
            }


        }
        return newString;
    }

    /**
     * Shows the QR payment error popup with title and message on two lines. Its primary button
     * launches the payment app again. Dismissing it walks through two prompts: confirming the
     * cancel and then choosing another mode closes the popup; declining the second prompt cancels
     * the remittance on the server and moves to the status screen.
     */
    private void netsError(String title, String message) {
        final NetsErrorPopupFragment netsPopup = new NetsErrorPopupFragment();
        netsPopup.setParentFrag(parentFrag);
        netsPopup.setSuperRootFragment(this);
        netsPopup.setError_text(title + "\n" + message);
        netsPopup.setCancelable(true);
        netsPopup.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                if (!isDialogShown){
                    BaseHelper.confirm(getActivity(), "", "Are you sure you want to cancel your payment ?", new BaseHelper.ConfirmListener() {
                        @Override
                        public void onYes() {
                            BaseHelper.confirm(getActivity(), "", "Would you like to pay by another payment mode ?", new BaseHelper.ConfirmListener() {
                                @Override
                                public void onYes() {
                                    isDialogShown = true;
                                    netsPopup.dismiss();
                                }
                            }, new BaseHelper.CancelListener() {
                                @Override
                                public void onNo() {
                                    // Keeping this payment mode shows loading and runs
                                    // callApi(API_CANCEL_TRANSACTION); the flag stays set, so
                                    // later dismisses do not prompt.
                                    isDialogShown = true;
                                    ld.showLoadingV2();
                                    callApi(API_CANCEL_TRANSACTION);
                                }
                            });
                        }
                    }, new BaseHelper.CancelListener() {
                        @Override
                        public void onNo() {
                            // Declining the first prompt clears the flag, so the next dismiss
                            // prompts again.
                            isDialogShown = false;
                        }
                    });


                }
            }

            @Override
            public void onPrimaryClick() {
                remitByNetspay();
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        netsPopup.show(this.getChildFragmentManager(), "dialog");
    }

    /**
     * Routes on the pending status of the purchase response: four statuses show a status popup
     * whose dismiss leads to the status screen, for_self_payment goes straight to payment, and any
     * other value does nothing.
     */
    private void checkPendingStatus(String status) {
        RemittanceStatusPopupFragment newFragm = new RemittanceStatusPopupFragment();
        newFragm.setParentFrag(parentFrag);
        newFragm.setSuperRootFragment(this);
        switch (status) {
            // for_verification: the primary button opens the store page dialog, the secondary
            // button calls the partner's phone number.
            case "for_verification":
                newFragm.setStatus("for_verification");
                newFragm.setActionListener(new RemitPopupActionListener() {
                    @Override
                    public void onDismiss() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onPrimaryClick() {
                        popUpDialogPayAtStoreDialog();
                    }

                    @Override
                    public void onSecondaryClick() {
                        Helper.intentCall(getActivity(), selectedCashOutPaymentMode.getCompanyInfo().getPhone());
                    }
                });
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            // for_payment and for_f2f pick a popup variant by whether the partner has home
            // collection enabled. With it, the secondary button opens the home pickup flow;
            // without it, the no-home-pickup variant is shown and its secondary button does
            // nothing.
            case "for_payment":
                if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()){
                    newFragm.setStatus("for_payment");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {
                            popupHomePickUpNew();
                        }
                    });
                }else {
                    newFragm.setStatus("for_payment_no_home_pickup");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                }
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;

            case "for_f2f":
                if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()){
                    newFragm.setStatus("for_f2f");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {
                            popupHomePickUpNew();
                        }
                    });
                }else {
                    newFragm.setStatus("for_f2f_no_home_pickup");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                }
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            // for_system: dismiss and primary both go to the status screen.
            case "for_system":
                newFragm.setStatus("for_system");
                newFragm.setActionListener(new RemitPopupActionListener() {
                    @Override
                    public void onDismiss() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onPrimaryClick() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onSecondaryClick() {

                    }
                });
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            // No popup here. remittanceID is taken from the purchase result before either path
            // starts: NETS for code "NP1" (any case), callApi(API_PURCHASE_COMPLETE) otherwise.
            case "for_self_payment":
                if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                    remittanceID = remittancePurchase.getResult().getRemittance().getId();
                    remitByNetspay();
                } else {
                    remittanceID = remittancePurchase.getResult().getRemittance().getId();
                    callApi(API_PURCHASE_COMPLETE);
                }
                break;
            default:
                break;
        }
    }


    private void popUpRemittanceSuccessDialog() {
        String title = getString(pasca.common.lib.R.string.Success);
        String message = getString(pasca.common.lib.R.string.your_money_transfer_of) + " " + Helper.amountFormatFloor(toCountryCurrencyData, remittancePurchase.getResult().getRemittance().getToAmount(), 2, useDenom) + " "
                + toCountryCurrencyData.getCurrencyCode().toUpperCase() + " " + getString(pasca.common.lib.R.string.to_small) + " " + mSelectedRecipient.getAlias() + " " + getString(pasca.common.lib.R.string.is_now_pending_payment);
        Helper.showAlert(getActivity(), title, message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        gotoStatusScreen();
                    }
                });
    }

    /**
     * Shown after the purchase-complete success status; dismiss and primary both lead to the
     * status screen.
     */
    private void popUpRemittanceSuccessDialogNew() {
        RemittanceStatusPopupFragment newFragm = new RemittanceStatusPopupFragment();
        newFragm.setParentFrag(parentFrag);
        newFragm.setSuperRootFragment(this);
        newFragm.setStatus("for_self_payment");
        newFragm.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                gotoStatusScreen();

            }

            @Override
            public void onPrimaryClick() {
                gotoStatusScreen();
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        newFragm.show(this.getChildFragmentManager(), "dialog");
    }
    /*********************************************
     * DIALOG PROMO
     */

    private void showPromoDialog() {
        // Builds a new promo dialog on each call. Its list, loader, message and header are stored
        // in fields so GetPromotions and GetPromotionByCode can update whichever dialog was opened
        // last.
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.promo_dialog, null);
        etPromoCode = (ClearableEditText) v.findViewById(R.id.etPromoCode);
        // Typed codes are forced to upper case as the user types.
        etPromoCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        etPromoCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPromoCode.setTypeface(Typeface.createFromAsset(getActivity()
                .getAssets(), "BebasNeue.otf"));

        btnAdd = (AppCompatButton) v.findViewById(R.id.btnAdd);
        btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
        tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        tvHeader = (TextView) v.findViewById(R.id.tvHeader);
        lvPromotion = (ListView) v.findViewById(R.id.lvCoupon);
        TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
        ldDialog = (LoadingCompound) v.findViewById(R.id.ldDialog);

        // The list is filled only if promotions were loaded earlier; otherwise the next page load
        // fills it through the lvPromotion field.
        if (promotions != null && promotions.size() > 0) {
            promotionAdapter = new MyPromotionAdapter(getActivity(),
                    promotions, R.layout.promotion_dialog_item);
            lvPromotion.setAdapter(promotionAdapter);
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The first tap reveals the code field and disables the button until text is
                // typed; a later tap with non-empty text hides the keyboard and checks the code on
                // the server.
                if (!etPromoCode.isShown()) {
                    etPromoCode.setVisibility(View.VISIBLE);
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);

                } else {
                    if (!Helper.isEmpty(etPromoCode.getText().toString())) {
                        Helper.hideSoftKeyboardEditText(getActivity(),
                                etPromoCode);
                        callApi(API_GET_PROMOTION_BY_CODE);

                    }
                }
            }
        });

        etPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The trimmed text decides the enabled state and background, so spaces alone keep
                // the button disabled.
                if (arg0.toString().trim().length() > 0) {
                    btnAdd.setEnabled(true);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.drawable.slider_bg);
                } else {
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);

                }
            }
        });
        etPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // The keyboard Done action submits a non-empty code the same way as the button and
                // always reports the action as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Helper.hideSoftKeyboardEditText(getActivity(),
                            etPromoCode);
                    if (!Helper.isEmpty(etPromoCode.getText().toString()))
                        callApi(API_GET_PROMOTION_BY_CODE);
                    handled = true;
                }

                return handled;

            }
        });

        final Dialog dialog = new Dialog(getActivity(),
                pasca.common.lib.R.style.DonateDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);

        // Picking a promotion shows the cancel icon, resets the alert counter, recomputes the
        // summary and closes the dialog. It does not clear dontWantUsingPromo.
        lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                selectedPromotion = promotionAdapter.getItem(position);
                count = 0;
                updateSummary();
                dialog.dismiss();
            }
        });
        lvPromotion.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops at the end of the list
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        // Paging rule: load the next page only when scrolling has stopped, the
                        // last visible row has reached the adapter's end, and the server has not
                        // reported the end. Example: 20 rows, first visible 15, 5 visible gives 20
                        // <= 20, so page is incremented and API_GET_PROMOTION is called.
                        if ((promotionAdapter.getCount() <= (promoVisibleItemCount + promoFirstVisibleItem))
                                && !isNoMorePromotions) {
                            promotionPage += 1;
                            callApi(API_GET_PROMOTION);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Scroll positions are recorded for the end-of-list check in onScrollStateChanged.
                promoFirstVisibleItem = firstVisibleItem;
                promoVisibleItemCount = visibleItemCount;
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /*********************************************
     * DIALOG CONFIRMATION
     */

    private void confirmRemitPopupDialog() {
        // Builds six titled rows (destination country, recipient, send amount, receive amount,
        // collection mode, purpose) and shows them in a confirmation dialog. OK runs transaction
        // login and then the OTP or purchase step. If building the rows throws, the dialog still
        // opens with a null adapter.
        InfoAdapter infoAdapter = null;
        try {
            // set block info
            ArrayList<String> blocks = new ArrayList<String>();
            ArrayList<String> titles = new ArrayList<String>();

            // Country name is looked up from the destination country code.
            String toCountryCurrency = Helper.getCountryName(getActivity(), toCountryCurrencyData.getCountryCode());
            String recipientName = "";

            // The alias comes from the fresh recipient details, falling back to the stored
            // recipient's alias when that read throws.
            try {
                recipientName = recipientDetails.getResult().getRecipientAlias();
            } catch (Exception ex) {
                recipientName = mSelectedRecipient.getAlias();
            }

            // display recipient name + recipient number
            recipientName = recipientName + "\n" + (!BaseHelper.isEmpty(mSelectedRecipient.getDialing_code()) && !BaseHelper.isEmpty(mSelectedRecipient.getMobile_number()) ? "+" + mSelectedRecipient.getDialing_code() + " " + mSelectedRecipient.getMobile_number() : "-");

            // Both amounts are floored to two decimals with denomination on, then shown as
            // upper-case currency code followed by amount.
            String localCurrencyAmount = Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, true);
            String foreignCurrencyAmount = Helper.amountFormatFloor(toCountryCurrencyData, toAmountWithDisplayRate, 2, true);

            String fromCountryCode = fromCountryCurrencyData.getCurrencyCode().toUpperCase();
            String toCountryCode = toCountryCurrencyData.getCurrencyCode().toUpperCase();

            String fromCountryWithAmount = fromCountryCode + " " + localCurrencyAmount;
            String toCountryWithAmount = toCountryCode + " " + foreignCurrencyAmount;

            // Get collection mode code
            String collectionPaymentMode = selectedCashOutPaymentMode.getPaymentCode();
            String collectionMode = "";

            try {
                // Add the bank details from the collection info for bank transfer modes
                Gson gson = new GsonBuilder().create();
                Options option = gson.fromJson(selectedCollectionInfo.getOption(), Options.class);
                // Cash-out codes containing BT, and TT1 in any case, add bank name, account and
                // holder on separate lines; others show only the mode name. Without readable
                // option JSON the name alone is used, and a dash if that also fails.
                if (collectionPaymentMode.contains("BT")) {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode) + "\n" + option.getBankName() + " " + option.getBankAccount() + "\n" + option.getAccountHolderName();
                } else if (collectionPaymentMode.equalsIgnoreCase("TT1")) {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode) + "\n" + option.getBankName() + " " + option.getBankAccount() + "\n" + option.getAccountHolderName();
                } else {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode);
                }
            } catch (Exception ex) {
                try {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    collectionMode = "-";
                }
            }

            // Purpose falls back to a dash; remmitancePurposeAttr must already be loaded, or the
            // whole row block throws.
            String remittancePurpose = "-";
            if (!Helper.isEmpty(remmitancePurposeAttr.getValue())) {
                remittancePurpose = remmitancePurposeAttr.getValue();
            }

            blocks.add(toCountryCurrency);
            blocks.add(recipientName);
            blocks.add(fromCountryWithAmount);
            blocks.add(toCountryWithAmount);

            if (collectionMode != null)
                blocks.add(collectionMode);

            blocks.add(remittancePurpose);

            titles.add(getString(pasca.common.lib.R.string.to));
            titles.add(getString(pasca.common.lib.R.string.Recipient));
            titles.add(getString(pasca.common.lib.R.string.slide_you_send));
            titles.add(getString(pasca.common.lib.R.string.slide_recipient_receives));
            titles.add(getString(pasca.common.lib.R.string.remittance_collectionmode));
            titles.add(getString(pasca.common.lib.R.string.purposeof));

            infoAdapter = new InfoAdapter(blocks, getActivity());
            infoAdapter.setType(InfoAdapter.TEXT_TYPE);
            infoAdapter.setTitlelist(titles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title is centred in the primary colour; the same adapter is also set directly on the
        // dialog's list view after build.
        confirmDialog = new MaterialDialog.Builder(getActivity())
                .title(
                        getActivity()
                                .getString(
                                        pasca.common.lib.R.string.slide_message_confirm_remittance))
                .titleColor(
                        getActivity().getResources().getColor(
                                pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .adapter(infoAdapter, null)

                .positiveText(getString(pasca.common.lib.R.string.OK))
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The pane is closed before login starts, so a failed or abandoned login
                        // leaves the slider ready for another attempt.
                        splSlide.closePane();
                        dialog.dismiss();

                        // check if it is self service
                        boolean isSelfService = false
                                ;

                        if (!selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceTrans()) {
                            isSelfService = selectedDetailPayment.isSelfService()
                            ;
                        }
                        // showTransaction asks for transaction login; onSuccess stores the token
                        // and requests RECEIVE_SMS so the OTP can be read from incoming messages.
                        // If the permission is refused, nothing further happens.
                        showTransaction(new TransactionLoginListener() {
                            @Override
                            public void onStartProcess() {

                            }

                            @Override
                            public void onSuccess(String token) {

                                splSlide.closePane();
                                tokenTransactionLogin = token;
                                home().checkPermissions(Arrays.asList(Manifest.permission.RECEIVE_SMS), new PermissionListener() {
                                    @Override
                                    public void onCheckPermission(String permission, boolean isGranted) {
                                        if (isGranted) {
                                            // Cash-in codes "EWA" and "NP1" take call
                                            // API_GET_OTP. Every other cash-in code takes call
                                            // API_REQUEST_PURCHASE.
                                            if (selectedPaymentMode.getPaymentCode().equals("EWA") || selectedPaymentMode.getPaymentCode().equals("NP1")) {
                                                callApi(API_GET_OTP);
                                            } else {
                                                callApi(API_REQUEST_PURCHASE);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onUserNotGrantedThePermission() {

                                    }

                                    @Override
                                    public void onPermissionALreadyGranted() {
                                        // An already granted permission takes the same path as a
                                        // fresh grant.
                                        onCheckPermission(null, true);
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                splSlide.closePane();
                            }

                            @Override
                            public void onTransactionTokenStillValid(String previousToken) {

                            }
                        });
                    }
                })
                .negativeText(getString(pasca.common.lib.R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        splSlide.closePane();
                        dialog.dismiss();
                    }
                })
                .build();

        // Any dismiss, including back or a tap outside, closes the pane.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                splSlide.closePane();
            }
        });

        confirmDialog.getListView().setAdapter(infoAdapter);
        confirmDialog.show();
    }

    /*********************************************
     * DIALOG OTP
     */
    private void showOTPPopupDialog() {

        // Creates a fresh OTP dialog on each call and rebinds edtOTP and btnSendOTP, which the SMS
        // receiver uses. Callers check otpDialog.isShowing before reopening, to avoid stacking
        // dialogs.
        otpDialog = new MaterialDialog.Builder(getActivity())
                .title(
                        getString(pasca.common.lib.R.string.slide_one_time_pwd))
                .titleColor(
                        getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.remit_otp_popup, true).build();

        View dialogView = otpDialog.getView();

        btnSendOTP = (AppCompatButton) dialogView.findViewById(R.id.btnSubmit);
        TextView tvResendOTP = (TextView) dialogView.findViewById(R.id.tvResend);

        edtOTP = (EditText) dialogView.findViewById(R.id.etOTP);

        edtOTP.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching six characters, the length the submit validator requires, hides the
                // keyboard.
                if (s.length() == 6) {
                    BaseUIHelper.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvResendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A resend goes out (call API_GET_RESEND_OTP) only when the countdown reports
                // expiry. While the previous code is still valid, tapping resend does nothing.
                showCountDownTimer(new OTPExpiryListener() {
                    @Override
                    public void onStillValid() {

                    }

                    @Override
                    public void onExpiry() {
                        // call API
                        callApi(API_GET_RESEND_OTP);
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The code must be non-empty and at least six characters; the min-length message
                // comes from resources.
                Validate validate = new Validate(edtOTP);
                validate.addValidator(new NotEmptyValidator(getActivity()));
                validate.addValidator(new MinLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length), 6));
                Form form = new Form();
                form.addValidates(validate);

                if (form.validate()) {
                    // The dialog is closed and the entered code is stored in OTP_CODE before call
                    // API_POST_OTP_LOGIN is issued.
                    otpDialog.dismiss();
                    // call api
                    OTP_CODE = edtOTP.getText().toString();
                    callApi(API_POST_OTP_LOGIN);
                }

            }
        });
        otpDialog.show();
    }


    private void popUpSetLocationAddressForHomeCollectionInfoDialog() {
        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.homecollection_set_address_dialog, null, false);

        Button buttonClose = layout.findViewById(R.id.btn);
        Button btnSetLocation = layout.findViewById(R.id.btnSetLocation);
        EditText etResidentialAddress = layout.findViewById(R.id.etResidentialAddress);
        TextView tvFee = layout.findViewById(R.id.tvFee);
        TextView tvSchedDate = layout.findViewById(R.id.tvScheduleDate);

        if (!Helper.isEmpty(shippingDetails)) {
            String strPayeeAddress = shippingDetails;
            etResidentialAddress.setText(Html.fromHtml(strPayeeAddress));
        }

        etResidentialAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(AddressBookFragment.TYPE_HOME_COLLECTION);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                parentFrag.switchNextFarg(addressBookFragment);
                justBackFromOtherScreen = true;
                popUP.dismiss();
            }
        });

        try {
            tvSchedDate.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n"
                    + parseFreeTextComma(selectedDeliveryMode.getAvgDeliveryTime()));
        } catch (Exception e) {
            tvSchedDate.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n");
        }

        buttonClose.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        buttonClose.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        buttonClose.setBackgroundResource(pasca.common.lib.R.color.DimGray);

        btnSetLocation.setText(getString(pasca.common.lib.R.string.set_location));
        btnSetLocation.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        btnSetLocation.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        popUP.setContentView(layout);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
            }
        });

        btnSetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(AddressBookFragment.TYPE_HOME_COLLECTION);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                parentFrag.switchNextFarg(addressBookFragment);
                justBackFromOtherScreen = true;
                popUP.dismiss();
            }
        });

        popUP.show();
    }


    /**
     * Shows a dialog with a web view of the partner's store page, addressed by the partner's
     * company code; the loader hides when the page finishes loading.
     */
    private void popUpDialogPayAtStoreDialog() {
        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.payatstore_dialog, null, false);

        final LoadingCompound ld = layout.findViewById(R.id.ld);
        ld.showLoading();

        Button buttonClose = (Button) layout.findViewById(R.id.btn);
        final WebView wvStore = (WebView) layout.findViewById(R.id.wvStore);
        wvStore.setFocusable(true);
        wvStore.setFocusableInTouchMode(true);

        // JavaScript is enabled because after each page load a script passes the page body height
        // to resizeTheProduct on the MyApp bridge object.
        wvStore.getSettings().setJavaScriptEnabled(true);
        wvStore.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches the page from the network each time instead of from the cache.
        wvStore.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvStore.getSettings().setDomStorageEnabled(true);
        wvStore.getSettings().setDatabaseEnabled(true);

        WebSettings webSettings = wvStore.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wvStore.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvStore.setScrollbarFadingEnabled(false);

        wvStore.getSettings().setUseWideViewPort(false);
        wvStore.getSettings().setLoadWithOverviewMode(true);

        // A transparent background lets the dialog colour show through.
        wvStore.setBackgroundColor(0x00000000);

        try {
            String strWebAddr = "https://store.example/" + selectedCashOutPaymentMode.getCompanyInfo().getCompanyCode();
            wvStore.loadUrl(strWebAddr);
        } catch (Exception e) {}
        wvStore.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                ld.hide();
                // The script runs as a javascript: URL loaded into the same web view.
                String url_question = "javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)";
                wvStore.loadUrl(url_question);
                super.onPageFinished(view, url);
            }
        });

        try {
            // Exposes this fragment to page scripts under the name MyApp; failures are only
            // logged.
            wvStore.addJavascriptInterface(this, "MyApp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonClose.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        buttonClose.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        buttonClose.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        popUP.setContentView(layout);
        Window window = popUP.getWindow();
        // Padding of 10 on every side but the top; the window wraps its content and is centred.
        window.getDecorView().setPadding(10, 0, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
            }
        });

        popUP.show();
    }


    /**
     * Shows the home pickup status popup. Its primary button opens the address book in home
     * collection mode and hands over everything needed to finish the purchase there: purchase
     * response, transaction token, modes, payment list and totalPayableWithHomePickup.
     */
    private void popupHomePickUpNew() {
        RemittanceStatusPopupFragment dialog = new RemittanceStatusPopupFragment();
        dialog.setParentFrag(parentFrag);
        dialog.setSuperRootFragment(this);
        dialog.setSelectedDeliveryMode(selectedDeliveryMode);
        dialog.setStatus("remit_home_pick_up");

        dialog.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                // Dismissing inside onDismiss closes the popup fragment itself.
                dialog.dismiss();
            }

            @Override
            public void onPrimaryClick() {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(AddressBookFragment.TYPE_HOME_COLLECTION);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                addressBookFragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
                addressBookFragment.setPaymentModeList(paymentModeList);
                addressBookFragment.setSelectedPaymentMode(selectedPaymentMode);
                addressBookFragment.setFromCountryCurrencyData(fromCountryCurrencyData);
                addressBookFragment.setSelectPickupAddress(true);
                addressBookFragment.setRemittancePurchase(remittancePurchase);
                addressBookFragment.setTokenTransactionLogin(tokenTransactionLogin);
                addressBookFragment.setTotalPayableWithHomePickup(totalPayableWithHomePickup);

                parentFrag.switchNextFarg(addressBookFragment);
                justBackFromOtherScreen = true;
            }

            @Override
            public void onSecondaryClick() {}
        });

        dialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * From chat: broadcasts GO_TO_CHAT_LIST_TRIGGERED, returns the tab to its first screen and
     * hides the tab bar after one second. Otherwise: marks the bank account list as entered from
     * elsewhere, clears the promo opt-out and goes back one screen.
     */
    @Override
    public void exitTransaction() {
        if (fromChatToSendOverseas) {
            Intent intent = new Intent("GO_TO_CHAT_LIST_TRIGGERED");
            parentFrag.getActivity().sendBroadcast(intent);
            parentFrag.backToInitialTabScreen();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    home().hideTabView();
                }
            }, 1000L);
        } else {
            try {
                // The bank account screen may not have been set; the exception is only logged.
                bankAccountListFragment.setFromWhere(BankAccountListFragment.FROM_OTHER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            dontWantUsingPromo=false;
            home().onBackPressed();
        }
    }

    /**
     * Loads one page of remittance promotions. Page 1 replaces the list and later pages append; a
     * page shorter than 10 marks the end. When the list is non-empty and the service fee is above
     * zero, the first promotion is applied and the summary recomputed.
     */
    private class GetPromotions extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
            if (ldDialog != null)
                ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ldDialog != null)
                ldDialog.hide();

            ld.hide();
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    // Clearing first means a failed page-1 response leaves an empty list.
                    if (promotionPage == 1)
                        promotions.clear();
                    PromotionList promotionList = gson.fromJson(response.oricontent, PromotionList.class);
                    if (promotionList.getStatusCode() == StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY) {
                        if (promotionPage == 1)
                            promotions = promotionList.getResults();
                        else
                            promotions.addAll(promotionList.getResults());

                        // The request asks for 10 per page, so a page of 7 stops further paging
                        // while a page of 10 allows another.
                        if (promotionList.getResults().size() < 10)
                            isNoMorePromotions = true;
                        else
                            isNoMorePromotions = false;
                    }

                    if (promotions == null || promotions.size() == 0) {
                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        if (tvHeader != null)
                            tvHeader.setVisibility(View.GONE);
                    } else {
                        // This check runs after each page load and selects promotions.get(0) each
                        // time the service fee is positive.
                        double val = Helper.getServiceFeeV2(fromAmountWithDisplayRate, selectedCashOutPaymentMode);
                        if (val > 0) {
                            if (tvHeader != null)
                                tvHeader.setVisibility(View.VISIBLE);
                            imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            selectedPromotion = promotions.get(0);
                            updateSummary();
                        }
                    }

                    // The dialog list is refreshed only once a dialog has been opened; page 1 gets
                    // a new adapter because the list object was replaced.
                    if (lvPromotion != null) {
                        if (promotionPage == 1) {
                            promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
                            lvPromotion.setAdapter(promotionAdapter);
                        } else {
                            promotionAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Submits a typed code. A success status hides the message and reloads the promotion list;
     * otherwise the server's message is shown in the dialog. It uses ldDialog and tvMessage
     * directly, so it only runs while a promo dialog exists.
     */
    private class GetPromotionByCode extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            ldDialog.hide();
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().create();

                    PromotionList promotionList = gson.fromJson(response.oricontent, PromotionList.class);
                    if (promotionList.getStatusCode() == StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY) {
                        tvMessage.setVisibility(View.GONE);
                        // reload the promotion list
                        callApi(API_GET_PROMOTION);
                    } else {
                        tvMessage.setText((String) promotionList.getMessage());
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Fetches the selected recipient's details. The type decides the outcome:
     * TYPE_DETAIL_CHECK_VERIFIED refreshes avatar and contact fields, TYPE_CONFIRM opens the
     * confirmation dialog, and the default TYPE_DETAIL opens the detail sheet. All three first
     * update the verification label and copy purpose and relationship into the recipient.
     */
    private class GetRecipientTask extends HTTPRetroFitTask {
        public static final int TYPE_CONFIRM = 1;
        public static final int TYPE_DETAIL = 2;
        public static final int TYPE_DETAIL_CHECK_VERIFIED = 3;

        public int type = TYPE_DETAIL;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        protected void onPostExecute(Response response) {
            ld.hide();
            String errMessage = null;
            try {
                // The error text is read before parsing so the catch can show it; an invalid OAuth
                // response throws and shows that text.
                errMessage = Helper.getErrorMessage(getActivity(),
                        response);
                if (!Helper.isValidOauth(response, getActivity(),
                        MultiRemitConfirmFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
                Gson gson = new GsonBuilder().create();
                recipientDetails = gson.fromJson(response.oricontent,
                        RecipientDetails.class);
                // Only status code 4296 continues; any other code leaves the screen unchanged
                // without an alert.
                if (recipientDetails.getStatusCode() == 4296) {

                    // Attributes are extracted off the main thread; a failure there leaves the
                    // later attributes with their previous values.
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            ld.showLoadingV2();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                remmitancePurposeAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "remittance_purpose");
                                residentialPostCodeAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_post_code");
                                residentialCtyAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_city");
                                nationalityAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "nationality");
                                residentialCountryAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_country");
                                residentialAddressAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_address");
                                residentialProvinceAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "residential_province");
                                relationshipAttr = Helper
                                        .getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails
                                                .getResult().getAttributes(), "relationship_to_sender");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            return null;
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            ld.hide();
                            try {
                                if (recipientDetails == null) {
                                    try {
                                        Helper.showAlert(
                                                getActivity(),
                                                Helper.getErrorMessage(
                                                        getActivity(),
                                                        response));
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                } else {
                                    try {
                                        boolean contain_status = false;
                                        tvRecStatus.setVisibility(View.GONE);
                                        // Only the first status of the selected payment mode's provider counts
                                        for (Statu mStatus : recipientDetails.getResult().getStatus()) {
                                            // Matching is by service provider id, ignoring case;
                                            // no match or any exception shows unverified in black.
                                            if (mStatus.getRemittanceCompany().getServiceProviderId().equalsIgnoreCase(selectedCashOutPaymentMode.getCompanyInfo().getServiceProviderId())) {
                                                contain_status = true;
                                                if (mStatus.getRecipientStatus().equalsIgnoreCase("verified")) {
                                                    tvRecStatus.setText(pasca.common.lib.R.string.verified);
                                                    tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Green));
                                                } else {
                                                    tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                                    tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                                }
                                                break;
                                            }
                                        }
                                        if (!contain_status) {
                                            tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                            tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                        }
                                    } catch (Exception e) {
                                        tvRecStatus.setText(pasca.common.lib.R.string.unverified);
                                        tvRecStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                                    }
                                    // Refreshes selectedDetailPayment before the confirm dialog
                                    // may read it.
                                    checkPaymentMode();
                                    try {
                                        // Empty relationship or purpose values leave the
                                        // recipient's stored values as they were.
                                        if (Helper.isEmpty(relationshipAttr
                                                .getValue())) {
                                        } else {
                                            mSelectedRecipient
                                                    .setRelationship_tosender(relationshipAttr
                                                            .getValue());
                                            mSelectedRecipient
                                                    .setRelationship_tosender_id(relationshipAttr
                                                            .getAttributeValueId().toString());
                                        }
                                    } catch (Exception e3) {

                                    }

                                    try {
                                        if (Helper.isEmpty(remmitancePurposeAttr
                                                .getValue())) {
                                        } else {
                                            mSelectedRecipient
                                                    .setRemittance_purpose(remmitancePurposeAttr
                                                            .getValue());
                                            mSelectedRecipient
                                                    .setRemittance_purpose_id(remmitancePurposeAttr
                                                            .getAttributeValueId().toString());
                                        }
                                    } catch (Exception e3) {

                                    }
                                    // A rounded photo needs both the small URL and a non-empty
                                    // string form of the photo object; otherwise an avatar
                                    // generated from the alias is drawn.
                                    if (type == TYPE_DETAIL_CHECK_VERIFIED) {
                                        String photo_image = "";
                                        String url = "";
                                        if (recipientDetails.getResult()
                                                .getPhotoImageUrl() != null) {
                                            photo_image = recipientDetails
                                                    .getResult()
                                                    .getPhotoImageUrl().getUrl()
                                                    .getS();
                                            url = recipientDetails.getResult()
                                                    .getPhotoImageUrl()
                                                    .toString();
                                        }

                                        if (Helper.isEmpty(photo_image)) {
                                            Helper.showChatRoundedNoUrl(
                                                    getActivity(),
                                                    recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias(),
                                                    recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias(),
                                                    imgAvatar);
                                        } else {

                                            if (Helper.isEmpty(url)) {
                                                Helper.showChatRoundedNoUrl(
                                                        getActivity(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        imgAvatar);
                                            } else {
                                                BaseUIHelper.loadImageRounded(
                                                        getActivity(),
                                                        photo_image,
                                                        imgAvatar,
                                                        pasca.common.lib.R.drawable.slide_image_avatar);
                                            }
                                        }

                                        // Each non-empty field is copied into mSelectedRecipient
                                        // and the header redrawn, so up to three redraws happen in
                                        // a row.
                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientAlias())) {
                                            mSelectedRecipient
                                                    .setAlias(recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias());
                                            showRecipientDetailPage();
                                        }

                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientMobileNumber())) {
                                            mSelectedRecipient
                                                    .setMobile_number(recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber());
                                            showRecipientDetailPage();
                                        }

                                        if (!BaseHelper
                                                .isEmpty(recipientDetails
                                                        .getResult()
                                                        .getRecipientDialingCode())) {
                                            mSelectedRecipient
                                                    .setDialing_code(recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode());
                                            showRecipientDetailPage();
                                        }


                                    } else if (type == TYPE_CONFIRM) {
                                        // TYPE_CONFIRM goes straight to the confirmation dialog
                                        // with the attributes just loaded.
                                        confirmRemitPopupDialog();
                                    } else {
                                        // TYPE_DETAIL builds a sheet of six info rows from the
                                        // response and shows it at the top of the screen.
                                        LayoutInflater layoutInflater = LayoutInflater
                                                .from(getActivity());
                                        View dialogView = layoutInflater
                                                .inflate(
                                                        R.layout.recipient_detail_multiremco_dialog,
                                                        null);
                                        // This local avatar view belongs to the sheet and hides
                                        // the header's avatar field inside this block.
                                        ImageView imgAvatar = (ImageView) dialogView
                                                .findViewById(R.id.imgAvatar);
                                        Button btn = (Button) dialogView
                                                .findViewById(R.id.btn);
                                        Button btnEdit = (Button) dialogView
                                                .findViewById(R.id.btnEdit);

                                        ListView lv = (ListView) dialogView
                                                .findViewById(R.id.lv);
                                        ArrayList<MyProfileItem> items = new ArrayList<MyProfileItem>();
                                        if (recipientDetails != null) {
                                            String photo_image = "";
                                            String url = "";
                                            if (recipientDetails.getResult()
                                                    .getPhotoImageUrl() != null) {
                                                photo_image = recipientDetails
                                                        .getResult()
                                                        .getPhotoImageUrl()
                                                        .getUrl().getS();
                                                url = recipientDetails
                                                        .getResult()
                                                        .getPhotoImageUrl()
                                                        .toString();
                                            }

                                            if (Helper.isEmpty(photo_image)) {
                                                Helper.showChatRoundedNoUrl(
                                                        getActivity(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        recipientDetails
                                                                .getResult()
                                                                .getRecipientAlias(),
                                                        imgAvatar);
                                            } else {

                                                if (Helper.isEmpty(url)) {
                                                    Helper.showChatRoundedNoUrl(
                                                            getActivity(),
                                                            recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias(),
                                                            recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias(),
                                                            imgAvatar);
                                                } else {
                                                    BaseUIHelper.loadImageRounded(
                                                            getActivity(),
                                                            photo_image,
                                                            imgAvatar,
                                                            pasca.common.lib.R.drawable.slide_image_avatar);
                                                }
                                            }

                                            MyProfileItem item1 = new MyProfileItem();
                                            item1.setType(EditAccountAdapter.TYPE_INFO);
                                            item1.setProfile(getResources()
                                                    .getString(pasca.common.lib.R.string.nick_name));
                                            try {
                                                if (!"".equals(recipientDetails
                                                        .getResult()
                                                        .getRecipientAlias())) {
                                                    if (!BaseHelper
                                                            .isEmpty(recipientDetails
                                                                    .getResult()
                                                                    .getRecipientAlias())) {
                                                        mSelectedRecipient
                                                                .setAlias(recipientDetails
                                                                        .getResult()
                                                                        .getRecipientAlias());
                                                        showRecipientDetailPage();
                                                    }
                                                    item1.setDetailprofile(recipientDetails
                                                            .getResult()
                                                            .getRecipientAlias());
                                                } else {
                                                    item1.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item1.setDetailprofile("-");
                                            }
                                            items.add(item1);

                                            MyProfileItem item2 = new MyProfileItem();
                                            item2.setType(EditAccountAdapter.TYPE_INFO);
                                            item2.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.mobile_no));
                                            if (!BaseHelper
                                                    .isEmpty(recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber())) {
                                                mSelectedRecipient
                                                        .setMobile_number(recipientDetails
                                                                .getResult()
                                                                .getRecipientMobileNumber());
                                                showRecipientDetailPage();
                                            }

                                            if (!BaseHelper
                                                    .isEmpty(recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode())) {
                                                mSelectedRecipient
                                                        .setDialing_code(recipientDetails
                                                                .getResult()
                                                                .getRecipientDialingCode());
                                                showRecipientDetailPage();
                                            }


                                            try {
                                                if (!BaseHelper
                                                        .isEmpty(recipientDetails
                                                                .getResult()
                                                                .getRecipientMobileNumber())) {
                                                    // The phone row reads a plus sign, dialing code, a
                                                    // space and the number, or a dash when the number is
                                                    // empty.
                                                    item2.setDetailprofile("+"
                                                            + recipientDetails
                                                            .getResult()
                                                            .getRecipientDialingCode()
                                                            + " "
                                                            + recipientDetails
                                                            .getResult()
                                                            .getRecipientMobileNumber());
                                                } else {
                                                    item2.setDetailprofile("-");
                                                }
                                            } catch (Exception E) {
                                                item2.setDetailprofile("-");
                                            }
                                            items.add(item2);

                                            MyProfileItem item = new MyProfileItem();
                                            item.setType(EditAccountAdapter.TYPE_INFO);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.residential_addresss));
                                            // The row shows only the residential address value; it
                                            // shows a dash when that value is empty or when any
                                            // lookup above throws.
                                            try {
                                                String countryCode = null;
                                                for (com.obnomex.givb.loan.model.countrylist.Result mResult : countryData
                                                        .getResult()) {
                                                    if (mResult
                                                            .getCode()
                                                            .equalsIgnoreCase(
                                                                    residentialCountryAttr
                                                                            .getValue())) {
                                                        String countryName = mResult
                                                                .getName();
                                                        countryCode = mResult
                                                                .getCode();
                                                        break;
                                                    }
                                                }
                                                String provinceName = "";
                                                String provinceCode = "";
                                                for (com.obnomex.givb.loan.model.province.Result mResult : provinceData.getResult()) {
                                                    if (mResult
                                                            .getCountryCode()
                                                            .compareToIgnoreCase(
                                                                    countryCode) == 0) {
                                                        for (ProvinceList mProvinceList : mResult
                                                                .getProvinceList()) {
                                                            if (mProvinceList
                                                                    .getCode()
                                                                    .compareToIgnoreCase(
                                                                            residentialProvinceAttr
                                                                                    .getValue()) == 0) {
                                                                provinceName = mProvinceList
                                                                        .getName();
                                                                provinceCode = mProvinceList
                                                                        .getCode();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }

                                                String cityName = "";
                                                for (com.obnomex.givb.loan.model.city.Result mResult : cityData
                                                        .getResult()) {
                                                    if (mResult
                                                            .getProvinceCode()
                                                            .compareToIgnoreCase(
                                                                    residentialProvinceAttr
                                                                            .getValue()) == 0) {
                                                        for (CityList mCityList : mResult
                                                                .getCityList()) {
                                                            if (mCityList
                                                                    .getCode()
                                                                    .compareToIgnoreCase(
                                                                            residentialCtyAttr
                                                                                    .getValue()) == 0) {
                                                                cityName = mCityList
                                                                        .getName();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                String countryProvinceCityAddress = residentialAddressAttr
                                                        .getValue();
                                                if (!Helper
                                                        .isEmpty(countryProvinceCityAddress)) {
                                                    item.setDetailprofile(countryProvinceCityAddress);
                                                } else {
                                                    item.setDetailprofile("-");
                                                }

                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            item = new MyProfileItem();
                                            item.setType(EditAccountAdapter.TYPE_INFO);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.relationship_tosender));
                                            try {
                                                if (!Helper
                                                        .isEmpty(relationshipAttr
                                                                .getValue())) {
                                                    item.setDetailprofile(relationshipAttr
                                                            .getValue());
                                                } else {
                                                    item.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            item = new MyProfileItem();
                                            item.setType(EditAccountAdapter.TYPE_INFO);
                                            try {
                                                item.setProfile(getResources()
                                                        .getString(
                                                                pasca.common.lib.R.string.nationality));
                                                if (!Helper
                                                        .isEmpty(nationalityAttr
                                                                .getValue())) {
                                                    item.setDetailprofile(nationalityAttr
                                                            .getValue());
                                                } else {
                                                    item.setDetailprofile("-");
                                                }
                                            } catch (Exception e1) {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);

                                            item = new MyProfileItem();
                                            item.setType(EditAccountAdapter.TYPE_INFO);
                                            item.setProfile(getResources()
                                                    .getString(
                                                            pasca.common.lib.R.string.purposeof));
                                            if (!Helper
                                                    .isEmpty(remmitancePurposeAttr
                                                            .getValue())) {
                                                item.setDetailprofile(remmitancePurposeAttr
                                                        .getValue());
                                            } else {
                                                item.setDetailprofile("-");
                                            }
                                            items.add(item);
                                        }


                                        lv.setAdapter(new EditAccountAdapter(
                                                getActivity(), items));



                                        // The sheet spans the full width and sits at the top with
                                        // no padding.
                                        recipientDetailDialog = new Dialog(
                                                getActivity(),
                                                pasca.common.lib.R.style.DonateDialog);
                                        recipientDetailDialog
                                                .setContentView(dialogView);

                                        Window window = recipientDetailDialog
                                                .getWindow();
                                        WindowManager.LayoutParams wlp;
                                        window.getDecorView().setPadding(0, 0,
                                                0, 0);
                                        window.setGravity(Gravity.TOP);
                                        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
                                        wlp = window.getAttributes();
                                        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(wlp);

                                        recipientDetailDialog.show();

                                        // Edit is hidden for cash-out codes containing CP, EWA or
                                        // CA; for the others it opens the bank account choice.
                                        if (selectedCashOutPaymentMode.getPaymentCode().contains("CP")
                                                || selectedCashOutPaymentMode.getPaymentCode().contains("EWA")
                                                || selectedCashOutPaymentMode.getPaymentCode().contains("CA")) {
                                            btnEdit.setVisibility(View.GONE);
                                        } else {
                                            btnEdit.setVisibility(View.VISIBLE);
                                        }

                                        // Edit opens the bank account list with this screen's full
                                        // state, so it can come back here with a new collection
                                        // choice.
                                        btnEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                recipientDetailDialog.dismiss();
                                                BankAccountListFragment fragment = new BankAccountListFragment();
                                                fragment.setParentFrag(parentFrag);
                                                fragment.setSelectedRecipient(mSelectedRecipient);
                                                fragment.setUserLogin(userLogin);
                                                fragment.setSelectedPaymentMode(selectedCashOutPaymentMode.getPaymentCode());
                                                fragment.setCountryCode(toCountryCurrencyData.getCountryCode());
                                                fragment.setRemittanceConfig(remittanceConfig);
                                                fragment.setFromCountryCurrencyData(fromCountryCurrencyData);
                                                fragment.setToCountryCurrencyData(toCountryCurrencyData);
                                                fragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
                                                fragment.setCollectionOptions(collectionOptions);
                                                fragment.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
                                                fragment.setToAmountWithDisplayRate(toAmountWithDisplayRate);
                                                fragment.setFromWhere(BankAccountListFragment.FROM_CONFIRM_SCREEN);
                                                fragment.setSelectedDeliveryMode(selectedDeliveryMode);
                                                fragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                                                parentFrag.switchNextFarg(fragment);
                                                justBackFromOtherScreen = true;
                                            }
                                        });

                                        btn.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                recipientDetailDialog.dismiss();
                                            }
                                        });

                                        // The gesture detector routes touches on the sheet to this
                                        // fragment's onFling, where an upward swipe opens the
                                        // recipient editor.
                                        mGestureDetector = new GestureDetector(
                                                getActivity(),
                                                MultiRemitConfirmFragment.this);
                                        dialogView
                                                .setOnTouchListener(new View.OnTouchListener() {

                                                    @Override
                                                    public boolean onTouch(
                                                            View v,
                                                            MotionEvent event) {
                                                        return mGestureDetector
                                                                .onTouchEvent(event);
                                                    }
                                                });
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });

                }

            } catch (Exception e) {
                // Any exception in the outer block shows the error message read from the response.
                try {
                    Helper.showAlert(getActivity(), errMessage);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds and starts the request task for an id; each task's onPostExecute continues the flow.
     * Unknown ids do nothing.
     */
    public void callApi(int id) {
        switch (id) {
            case API_GET_PROMOTION_BY_CODE: {
                GetPromotionByCode makeReq = new GetPromotionByCode();
                makeReq.setUrl(getApi().getPromotionByCode(), home());
                makeReq.setMethod("post");
                makeReq.setAct(getActivity());
                // Reads the trimmed code from the promo dialog that is open.
                makeReq.setPostParams("promo_code", etPromoCode.getText().toString().trim());
                makeReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeReq.execute();
                break;
            }
            case API_GET_ADDRESS_LISTING: {
                GetAddressRecipientListing makePendingReq = new GetAddressRecipientListing();
                makePendingReq.setUrl(getApi().getAddressRecipientList(), home());
                makePendingReq.setAct(getActivity());
                makePendingReq.setMethod("get");
                // The address listing is requested for the user's profile id.
                makePendingReq.setGetParams("user_id", UserInfoManager.getInstance(home()).getUserProfileId());
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            // Needs selectedAddress, selectedDeliveryMode and a purchase response. It posts one
            // item for the config id with quantity 1, the delivery fee, the transaction id and a
            // message of payment mode name and formatted total.
            case API_GET_DELIVERY_REQUEST: {
                PostDeliveryRequestTask makeTask = new PostDeliveryRequestTask();
                makeTask.setUrl(Api.getInstance(getActivity()).getRequestDelivery(), home());
                makeTask.setAct(getActivity());
                makeTask.setMethod("post");
                makeTask.setPostParams("module_code", "RMT");
                makeTask.setPostParams("recipient_shipping_address_id", selectedAddress.getId());
                makeTask.setPostParams("delivery_mode_code", selectedDeliveryMode.getCode());
                JSONArray itemDetail = new JSONArray();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                    obj.put("ref_item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                    obj.put("item_qty", "1");
                    itemDetail.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                makeTask.setPostParams("item_detail", itemDetail.toString());
                makeTask.setPostParams("source_country_code", fromCountryCurrencyData.getCountryCode());
                makeTask.setPostParams("total_fee", selectedDeliveryMode.getFeePerItem());
                makeTask.setPostParams("transactionID", remittancePurchase.getResult().getTransaction().getTransactionID());
                makeTask.setPostParams("message_to_recipient",Helper.getPaymentModeNamebyCode(
                        selectedPaymentMode.getPaymentCode(),
                        paymentModeList
                )+" - " + Helper.getFormattedCurrencyString(
                        fromCountryCurrencyData.getLanguageCode(),
                        fromCountryCurrencyData.getCountryCode(),
                        fromCountryCurrencyData.getCurrencyCode(),
                        totalPayableWithHomePickup
                ));
                makeTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeTask.execute();

                break;
            }
            // The three recipient requests differ only in the task type they set.
            case API_GET_RECIPIENT_DETAIL: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case API_GET_RECIPIENT_DETAIL_CONFIRM: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setType(GetRecipientTask.TYPE_CONFIRM);
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case API_GET_RECIPIENT_DETAIL_CHECK_VERIFIED: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setType(GetRecipientTask.TYPE_DETAIL_CHECK_VERIFIED);
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case API_GET_OTP: {
                GetOTPTask makePendingReq = new GetOTPTask();
                makePendingReq.setAct(getActivity());
                makePendingReq.setUrl(getApi().getOTP(), home());
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            // Posts the typed code with otp_type sms.
            case API_POST_OTP_LOGIN: {
                PostOTPLoginTask makePendingReq = new PostOTPLoginTask();
                makePendingReq.setAct(getActivity());
                makePendingReq.setUrl(getApi().postOTPLogin(), home());
                makePendingReq.setPostParams("otp_type", "sms");
                makePendingReq.setPostParams("otp_code", OTP_CODE);
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            case API_GET_RESEND_OTP: {
                ResendOTPTask makeTask = new ResendOTPTask();
                makeTask.setAct(getActivity());
                makeTask.setUrl(getApi().getOTP(), home());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            // Assembles the purchase: payment_info with cash-in code, source currency, amount and
            // optional promo id; send_amount and calc_dir; collection_info with cash-out code,
            // target currency, received amount and bank options; recipient and config ids; and
            // additional_info with purpose and income source. A null selectedPaymentMode shows an
            // alert and sends nothing.
            case API_REQUEST_PURCHASE: {
                PostPurchaseTask makeReq = new PostPurchaseTask();
                makeReq.setUrl(getApi().RemittancePurchase(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                JSONObject paymentInfo = new JSONObject();
                try {
                    if (selectedPaymentMode == null) {
                        BaseHelper.showAlert(getActivity(), getString(pasca.common.lib.R.string.pleaseselectpaymentmode));
                        return;
                    }
                    paymentInfo.put("payment_code", selectedPaymentMode.getPaymentCode());
                    paymentInfo.put("country_currency_code", fromCountryCurrencyData.getCode());
                    // Cash-in codes containing CA post an amount of 0; the others post
                    // totalPayable floored to two decimals.
                    if (selectedPaymentMode.getPaymentCode().contains("CA"))
                        paymentInfo.put("amount", 0);
                    else
                        paymentInfo.put("amount", Helper.amountNoFormatJustDenomFloor(fromCountryCurrencyData, totalPayable, 2, true));

                    if (selectedPromotion != null) {
                        paymentInfo.put("user_promo_reward_id", selectedPromotion.getId());
                    }

                    makeReq.setPostParams("payment_info", paymentInfo.toString());
                    makeReq.setPostParams("send_amount", Helper.amountNoFormatJustDenomFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, useDenom).doubleValue());
                    makeReq.setPostParams("calc_dir", directionCalcParam);

                    JSONObject collectionInfo = new JSONObject();
                    collectionInfo.put("payment_code", selectedCashOutPaymentMode.getPaymentCode());
                    collectionInfo.put("country_currency_code", toCountryCurrencyData.getCode());
                    collectionInfo.put("amount", Helper.amountNoFormatJustDenomFloor(toCountryCurrencyData, toAmountWithDisplayRate, 2, true));

                    JSONObject option = new JSONObject();


                    // Bank options come from the collection info JSON; if it cannot be read, the
                    // option object stays empty apart from the name added below.
                    try {
                        Options opt = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                        option.put("bank_code", opt.getBankCode());
                        option.put("bank_account", opt.getBankAccount());
                        option.put("bank_name", opt.getBankName());
                        option.put("account_holder_name", opt.getAccountHolderName());
                        option.put("branch_number", opt.getBranch_number());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // CP2 (any case) adds the receiver's full name, or the alias when no full name
                    // is set.
                    if (selectedCashOutPaymentMode.getPaymentCode().equalsIgnoreCase("CP2")) {
                        if (!Helper.isEmpty(mSelectedRecipient.getFull_name())) {
                            option.put("receiver_full_name", mSelectedRecipient.getFull_name());
                        } else
                            option.put("receiver_full_name", mSelectedRecipient.getAlias());
                    }

                    collectionInfo.put("option", option);

                    makeReq.setPostParams("collection_info", collectionInfo.toString());
                    makeReq.setPostParams("remark", "");
                    makeReq.setPostParams("recipient_id", mSelectedRecipient.getId());
                    makeReq.setPostParams("remittance_config_id", remiConfigId);

                    JSONArray additional_info = new JSONArray();

                    JSONObject purpose = new JSONObject();
                    purpose.put("attribute_code", "remittance_purpose");
                    purpose.put("value_id", mSelectedRecipient.getRemittance_purpose_id());
                    purpose.put("value", mSelectedRecipient.getRemittance_purpose());

                    JSONObject income = new JSONObject();
                    income.put("attribute_code", "income_source");
                    income.put("value", mSelectedRecipient.getIncome_source());

                    additional_info.put(purpose);
                    additional_info.put(income);
                    makeReq.setPostParams("additional_info", additional_info.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));

                makeReq.execute();
                break;

            }
            // Completion and cancellation both identify the remittance by remittanceID and send
            // the transaction token.
            case API_PURCHASE_COMPLETE: {
                PostPurchaseCompleteTask makeReq = new PostPurchaseCompleteTask();
                makeReq.setUrl(getApi().RemittancePurchaseComplete(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                makeReq.setPostParams("remittance_id", remittanceID);
                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeReq.execute();
                break;
            }
            case API_CANCEL_TRANSACTION: {
                PostCancelRemittanceTask makeReq = new PostCancelRemittanceTask();
                makeReq.setUrl(getApi().postRemittanceCancel(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                makeReq.setPostParams("remittance_id", remittanceID);
                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeReq.execute();
                break;
            }
            case API_GET_PROMOTION: {
                if (dontWantUsingPromo)
                    return;
                GetPromotions makePendingReq = new GetPromotions();
                makePendingReq.setUrl(getApi().getPromotions(), home());
                makePendingReq.setMethod("post");
                makePendingReq.setAct(getActivity());
                makePendingReq.setPostParams("transaction_type", "remittance");
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                // page and limit drive paging; the limit of 10 matches the end-of-list check in
                // GetPromotions.
                makePendingReq.setPostParams("page", promotionPage);
                makePendingReq.setPostParams("limit", 10);
                makePendingReq.execute();

                break;
            }
        }
    }


    /**
     * Hides the loader shown by the cancel prompt and goes to the status screen whatever the
     * response.
     */
    public class PostCancelRemittanceTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            Helper.getErrorMessage(
                    getActivity(), response);
            gotoStatusScreen();
        }
    }

    /**
     * Starts the payment app's bill-pay action with the stored QR data, marked as coming from a
     * merchant app; the outcome arrives in onActivityResult under REQUEST_CODE_NETSPAY.
     */
    private void remitByNetspay() {
        Bundle bundle = new Bundle();
        bundle.putString("com.nets.netspay.intent.extra.QR_DATA", netspayQRCode);
        Intent qrPayLoadIntent = new Intent();
        qrPayLoadIntent.setAction("com.nets.netspay.action.BILL_PAY");
        qrPayLoadIntent.putExtra("com.nets.netspay.intent.extra.MERCHANT_APP", true);
        qrPayLoadIntent.putExtras(bundle);
        startActivityForResult(qrPayLoadIntent, REQUEST_CODE_NETSPAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A successful result with a true status extra completes the purchase on the server; a
        // false status maps its error code to a popup, and a non-OK result shows a cancelled
        // popup.
        if (requestCode == REQUEST_CODE_NETSPAY) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent.getBooleanExtra("com.nets.enets.view.extra.TXN_STATUS", false)) {
                        callApi(API_PURCHASE_COMPLETE);
                    } else {
                        String ERROR_CODE = intent.getStringExtra("com.nets.enets.view.extra.ERROR_CODE");

                        // Error codes 1001 to 1006 map to indexes 0 to 5; a null or unknown code
                        // maps to -1 and shows the timeout message. Example: 1003 gives index 2
                        // and the popup with ER1003.
                        int index = -1;
                        switch (ERROR_CODE != null ? ERROR_CODE : "") {
                            case "1001":
                                index = 0;
                                break;
                            case "1002":
                                index = 1;
                                break;
                            case "1003":
                                index = 2;
                                break;
                            case "1004":
                                index = 3;
                                break;
                            case "1005":
                                index = 4;
                                break;
                            case "1006":
                                index = 5;
                                break;
                        }
                        switch (index) {
                            case 0: {
                                netsError("Error invalid QR (example : wrong qr code format has been passing", "ER1001");
                                break;
                            }
                            case 1: {
                                netsError("Undefined error / Unknown error", "ER1002");

                                break;
                            }
                            case 2: {
                                netsError("Transaction not success.", "ER1003");
                                break;
                            }
                            case 3: {
                                netsError("Authentication error", "ER1004");
                                break;
                            }
                            case 4: {
                                netsError("Service is not available.", "ER1005");
                                break;
                            }
                            case 5: {
                                netsError("No card available.", "ER1006");
                                break;
                            }
                            default: {
                                netsError(getResources().getString(pasca.common.lib.R.string.conn_timeout), "");
                            }
                        }
                    }

                } else {
                    netsError("Transaction Cancelled", "");
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Returning true from onDown keeps the detector receiving the rest of the gesture, so it can
     * report the fling.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Address Listing
     */
    public class GetAddressRecipientListing extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Parses the user's saved addresses, builds a consolidated one-line address for each from
         * cached country, province and city names, then selects the entry whose id matches the
         * saved address book id and shows it. Invalid OAuth returns early; other failures set
         * addressListing to null.
         */
        @Override
        protected void onPostExecute(Response response) {
            // validate OAuth first
            if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false) return;


            try {
                Gson gson = new GsonBuilder().create();

                addressListing = gson.fromJson(response.oricontent, AddressListing.class);

                // Only status code 10146 is accepted.
                if (addressListing.getStatusCode() != 10146)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                if (addressListing.getResult().size() < 0)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                int cnt = 0;
                String address = "";
                Preference preference = Preference.getInstance(getActivity());

                String addressBookID = preference.getSelectedAddressBook();

                for (com.obnomex.givb.loan.model.addresslisting.Result result : addressListing.getResult()) {
                    try {
                        String country_name = null;
                        String country_code = null;
                        String province_name = null;
                        String city_name = null;

                        for (com.obnomex.givb.loan.model.countrylist.Result countryResult : countryData.getResult()) {
                            if (countryResult.getCode().equalsIgnoreCase(result.getCountryCode())) {
                                country_name = countryResult.getName();
                                country_code = countryResult.getCode();
                                break;

                            }
                        }


                        for (com.obnomex.givb.loan.model.province.Result provinceResult : provinceData.getResult()) {
                            if (provinceResult.getCountryCode().compareToIgnoreCase(country_code) == 0) {
                                for (ProvinceList provinceResult1 : provinceResult.getProvinceList()) {
                                    if (provinceResult1.getCode().compareToIgnoreCase(result.getProvince()) == 0) {
                                        province_name = provinceResult1.getName();
                                        provinceResult1.getCode();
                                        break;
                                    }
                                }
                            }
                        }


                        for (com.obnomex.givb.loan.model.city.Result cityResult : cityData.getResult()) {
                            if (cityResult.getProvinceCode().compareToIgnoreCase(result.getProvince()) == 0) {
                                for (CityList cityResult1 : cityResult.getCityList()) {
                                    if (cityResult1.getCode().compareToIgnoreCase(result.getCity()) == 0) {
                                        city_name = cityResult1.getName();
                                        break;
                                    }
                                }
                            }
                        }

                        // Format: address, province, city, country, then a space and the postal
                        // code, e.g. A, P, C, N 000.
                        address = result.getAddress() + ", " + province_name + ", " + city_name + ", " + country_name + " " + result.getPostalCode();



                        //set data with consolidate address
                        ConsolidateAddress consolidateAddress = new ConsolidateAddress();
                        consolidateAddress.setConsolidateAddress(address);
                        consolidateAddress.setAddress(result.getAddress());
                        consolidateAddress.setCityCode(result.getCity());
                        consolidateAddress.setCountryCode(result.getCountryCode());
                        consolidateAddress.setProvinceCode(result.getProvince());
                        consolidateAddress.setPostalCode(result.getPostalCode());

                        // cnt keeps step with the loop so each consolidated address attaches to
                        // the same entry; a row that throws still advances it.
                        addressListing.getResult().get(cnt).setConsolidateAddress(consolidateAddress);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    cnt++;
                }

                for (com.obnomex.givb.loan.model.addresslisting.Result r : addressListing.getResult()) {
                    if (r.getId().equalsIgnoreCase(addressBookID)) {
                        selectedAddress = r;
                        setShippingDetails("<b>" + selectedAddress.getName() + "</b>" + "<br>" + "+" + selectedAddress.getDialingCode() +
                                " " + selectedAddress.getMobileNumber() + "<br>" + selectedAddress.getConsolidateAddress().getConsolidateAddress());
                        tvAddressHomePickup.setText(getString(pasca.common.lib.R.string.home_pickup) + "\n"
                                + selectedAddress.getConsolidateAddress().getConsolidateAddress());
                        break;
                    }
                }


            } catch (Exception ex) {
                addressListing = null;
            }
        }
    }


    /**
     * Delivery Request
     */
    private class PostDeliveryRequestTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Sends the home delivery request. Invalid OAuth runs the expired-session action and
         * returns; a status other than 10110, or any failure, shows the server's error message.
         */
        @Override
        protected void onPostExecute(Response response) {
            try {
                ld.hide();

                // validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onNoAccess() {

                    }
                }) == false) return;

                Gson gson = new GsonBuilder().create();

                DeliveryRequest deliveryRequest = gson.fromJson(response.oricontent, DeliveryRequest.class);

                if (deliveryRequest.getStatusCode() != 10110)
                    throw new Exception(getActivity().getString(pasca.common.lib.R.string.show_error));
            } catch (Exception ex) {
                try {
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * OTP Task
     */
    public class GetOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Requests an SMS OTP. Status 3048 restarts the countdown from the resend period and opens
         * the OTP dialog; 3003 shows the message and then opens the dialog if it is not showing;
         * any other code shows the error.
         */
        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String errorMessage = null;

            try {

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                //validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

                if (mRemitOTP.getStatusCode() == 3048) {

                    // The old countdown is cancelled before the new duration and expiry are stored
                    // and buildTimer starts a new one.
                    cancelCountDownTimer();

                    int resendPeriod = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    // The resend period in minutes becomes milliseconds, e.g. 2 gives 120000; the
                    // same minutes added to now give the stored expiry time.
                    long resendMiliSeconds = 1000 * 60 * resendPeriod;
                    Preference.getInstance(getActivity()).setOtpDuration(resendMiliSeconds);

                    Calendar calendar = Calendar.getInstance();
                    int timeExpire = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    calendar.add(Calendar.MINUTE, timeExpire);
                    long currentTime = calendar.getTimeInMillis();

                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(currentTime);

                    /*CountDown*/
                    buildTimer();

                    showOTPPopupDialog();

                } else if (mRemitOTP.getStatusCode() == 3003) {

                    BaseHelper.showAlert(getActivity(), "", errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            try {
                                if (!otpDialog.isShowing()) {
                                    showOTPPopupDialog();
                                }
                            } catch (Exception ex) {
                                showOTPPopupDialog();
                                ex.printStackTrace();
                            }
                        }
                    });

                } else {
                    BaseHelper.showAlert(getActivity(), "", errorMessage);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    /**
     * RESEND OTP
     */
    public class ResendOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Handles a resend like GetOTPTask's 3048 branch but opens no dialog. The server's message
         * replaces the error text when it is non-empty, and a deliberate throw sends control to
         * the catch, which shows that text.
         */
        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            String errorMessage = null;
            try {

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                //validate OAuth first
                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);

                if (mRemitOTP.getStatusCode() == 3048) {

                    cancelCountDownTimer();

                    int resendPeriod = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    long resendMiliSeconds = 1000 * 60 * resendPeriod;
                    Preference.getInstance(getActivity()).setOtpDuration(resendMiliSeconds);

                    Calendar calendar = Calendar.getInstance();
                    int timeExpire = Integer.parseInt(mRemitOTP.getResult().getResendPeriod());
                    calendar.add(Calendar.MINUTE, timeExpire);
                    long currentTime = calendar.getTimeInMillis();

                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(currentTime);

                    /*CountDown*/
                    buildTimer();

                    if (!BaseHelper.isEmpty(mRemitOTP.getMessage().toString()))
                        errorMessage = mRemitOTP.getMessage().toString();

                    // the success message is shown by the alert in the catch block
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));

                } else {

                    BaseHelper.showAlert(getActivity(), "", errorMessage);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    /**
     * LOGIN RESPONSE
     */
    public class PostOTPLoginTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Checks the typed OTP. Status 3019 stores the returned token and continues to the
         * purchase; other codes show the error and reopen the OTP dialog if it is closed, so the
         * user can try again.
         */
        @Override
        protected void onPostExecute(Response response) {
            ld.hide();


            String errorMessage = null;
            try {

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                if (Helper.isValidOauth(response, getActivity(), MultiRemitConfirmFragment.this) == false)
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));


                Gson gson = new GsonBuilder().create();
                mOtpLogin = gson.fromJson(response.oricontent, OtpLogin.class);

                if (mOtpLogin.getStatusCode() == 3019) {
                    // The token must be stored before callApi(API_REQUEST_PURCHASE), which runs
                    // next with this login in place.
                    tokenTransactionLogin = mOtpLogin.getResult().getAccess().getToken();
                    callApi(API_REQUEST_PURCHASE);
                } else {
                    BaseHelper.showAlert(getActivity(), "", errorMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            if (!otpDialog.isShowing()) {
                                showOTPPopupDialog();
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                BaseHelper.showAlert(getActivity(), "", errorMessage);
            }
        }
    }

    /**
     * POST PURCHASE
     */
    private class PostPurchaseTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * Handles the purchase request. On the success status with a non-empty pending status it
         * stores the QR data for NP1 and routes through checkPendingStatus; other statuses show
         * the server's message; parse failures are logged with the response and a generic error is
         * shown.
         */
        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            splSlide.closePane();

            if (response != null) {

                try {

                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);

                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_SUCCESS) {

                        // A purchase success with an empty pending status ends here with no
                        // further action.
                        if(!Helper.isEmpty(remittancePurchase.getResult().getRemittance().getPendingStatus())) {
                            if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {

                                // The QR data is the txn_identifier field of the payment app
                                // response JSON.
                                JSONObject json = new JSONObject(remittancePurchase.getResult().getResponse().getNetspay_response().toString());

                                netspayQRCode = json.getString("txn_identifier");
                            }

                            checkPendingStatus(remittancePurchase.getResult().getRemittance().getPendingStatus());
                        }
                    } else {

                        Helper.showAlert(getActivity(), remittancePurchase.getMessage());

                    }

                } catch (Exception ex) {

                    Helper.logExceptionCrashlytics("MultiRemitConfirmFragment.PostPurchaseTask", this, response);


                    Helper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    /**
     * POST PURCHASE COMPLETE
     */
    private class PostPurchaseCompleteTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * On the completion success status the success popup opens; any other status shows the
         * message and closes the pane. Parse failures are only logged.
         */
        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            splSlide.closePane();

            if (response != null) {

                try {

                    Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);

                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_COMPLETE_SUCCESS) {

                        popUpRemittanceSuccessDialogNew();

                    } else {

                        Helper.showAlert(getActivity(), remittancePurchase.getMessage());

                        splSlide.closePane();

                    }

                } catch (Exception ex) {
                    Helper.logExceptionCrashlytics("MultiRemitConfirmFragment.PostPurchaseCompleteTask", this, response);
                }
            }
        }
    }
}
