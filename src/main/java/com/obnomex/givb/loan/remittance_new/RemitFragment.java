package com.obnomex.givb.loan.remittance_new;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.topup.WebFragment;
import com.obnomex.givb.loan.chat.greendao.DBContact;
import com.obnomex.givb.loan.chat.greendao.DBFriend;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.OTPExpiryListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Converter;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.me.EditAccountAdapter;
import com.obnomex.givb.loan.model.MyProfileItem;
import com.obnomex.givb.loan.model.Setting;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Language;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.promotion.PromotionList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.recipientlist.RecipientList;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.PaymentMode;
import com.obnomex.givb.loan.model.remittance.OTP.RemitOTP;
import com.obnomex.givb.loan.model.remittance.OTPLogin.OtpLogin;
import com.obnomex.givb.loan.model.remittance_service.RemittanceService;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.promo.MyPromotionAdapter;
import com.obnomex.givb.loan.remittance.RecipientAdapter;
import com.obnomex.givb.loan.remittance_new.adapter.RecipientFilterAdapter;
import com.obnomex.givb.loan.topup.InfoAdapter;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Implements the gesture listener only for the recipient detail dialog; onFling opens the edit
 * screen and onDown returns true, and the other callbacks do nothing.
 */
public class RemitFragment extends SuperRootFragment implements GestureDetector.OnGestureListener{

    /**
     * Root view from onCreateView; initUI and setListener look up every widget through it, so it
     * must be set before either runs.
     */
    private View v;
    private ScrollView scrollView;

    private LoadingCompound ld, ldDialog;
    /**
     * Sent as the otp_type value when the OTP code is posted for login.
     */
    final private String SMS = "sms";
    /**
     * Registered for incoming SMS in onResume and unregistered in onPause, so the OTP is
     * auto-filled only while this screen is in the foreground.
     */
    private SMSReceiver mSMSReceiver = new SMSReceiver();
    private HomeTabFragment parentFrag;
    private TextView tvMenuStatus;

    /**
     * Backing list for the recipient grid; after a refresh its first entry is an "add new"
     * placeholder flagged with setNewRecipient(true), followed by the server's saved recipients.
     */
    private ArrayList<Recipient> mRecipients = new ArrayList<>();
    /**
     * Backing list for the search suggestions: server recipients first, then friends appended by
     * GetFriendTask, then phone contacts appended by LoadContacts, then one blank trailing entry.
     */
    private ArrayList<Recipient> mRecipientsForSelect = new ArrayList<>();
    /**
     * When true, onViewCreated refetches recipients without first showing the cached grid; it is
     * reset to false right after that fetch starts.
     */
    private boolean refreshRecipient = false;

    private RelativeLayout RLRoot, llReciList;
    private LinearLayout llReciDetail, llReciContainer, LLimgAvatar, llInformation;
    private TextView tvAlias;
    private TextView tvBankDetails, tvRecent, tvRemove;
    private ImageView imgAvatar, imgFlag;
    private GridView gvReci;
    private AutoCompleteTextView actFilter;
    private RecipientAdapter recipientAdapter;
    private RecipientFilterAdapter recipientFilterAdapter;
    private CoordinatorLayout coordinatorLayout;
    private Toolbar toolbar;

    private ClearableEditText etFromAmount, etToAmount;
    private EditText etFromCurrencyCode, etToCurrencyCode;
    private View vLine1;

    private TextView tvExchangeRate, tvBalance, tvAmount, tvServiceFee, tvTotal, tvTerm, tvPromo, tvDiscount;
    private Spinner spPaymentMode;
    private LinearLayout llAmountContainer, llPaybyContainer, llSummaryContainer, llTermContainer, llSlideContainer, llPromoContainer, llPromoCode, llDiscount;
    private View vDiscount;
    private CheckBox cbCheck;
    /**
     * The two watchers keep the send and receive amounts in step; each removes the other while it
     * writes, so the two fields do not keep rewriting each other.
     */
    private TextWatcher fromTextWatcher, toTextWatcher;

    private ArrayAdapter<String> mPaymentModeAdapter;
    /**
     * Cash-in mode chosen in the spinner; updateSummary shows nothing while this is null, and
     * purchase refuses to send without it.
     */
    private CashInPaymentMode selectedPaymentMode;

    private SlidingPaneLayout splSlide;
    /**
     * Header token for the purchase calls; set first by the transaction login and then replaced by
     * the token from a successful OTP login.
     */
    private String tokenTransactionLogin;

    private PaymentModeList paymentModeList;
    private EwalletBalance ewalletBalance;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    /**
     * Service list handed in through setRemittanceService; initFromCurrencyCode uses it only when
     * remittanceService has not been loaded yet.
     */
    private RemittanceService remitService;
    /**
     * Units of the receiving currency per one unit of the sending currency, taken from the matched
     * service in getRemitConfigId; for example at 4100, a send amount of 5 gives 20500 to receive.
     */
    private double displayrate;
    /**
     * Service list fetched by GetServiceListTask; GetRecipientList ignores its results while this
     * is still null.
     */
    private RemittanceService remittanceService;
    private RemittancePurchase remittancePurchase;
    private Recipient mSelectedRecipient;
    /**
     * Amount plus cash-in and cash-out fees minus the capped discount, as worked out in
     * updateSummary; the slider checks it against the e-wallet balance and purchase sends it as
     * the payer amount.
     */
    private double totalPayable;
    private Recipient recipient;
    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
    private PaymentMode mPaymentMode;
    /**
     * Id of the service whose currency pair matches the user and the recipient; empty means no
     * service, and showRemitProcess then stops with an alert.
     */
    private String remiConfigId;
    private ArrayList<Setting> listlanguage;
    CountryList countryData;
    private NewUserLogin userLogin;
    private CountryCurrency countryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData, toCountryCurrencyData;
    /**
     * Briefly hold a full code of the form "country-currency" (for example "AB-XYZ"), then only
     * the currency part ("XYZ") once getShortCurrencyCode has run.
     */
    private String fromCurrencyCode, toCurrencyCode;
    private CountryList mCountryList;
    private ArrayList<CashInPaymentMode> cashInPaymentModeList;
    private ArrayList<CashOutPaymentMode> cashOutPaymentModeList;
    /**
     * Request ids handled by callApi; the OTP get and resend cases hit the same endpoint and
     * differ only in how the reply is handled.
     */
    private final static int API_POST_OTP_LOGIN = 98;
    private final static int API_GET_OTP = 99;
    private final static int API_GET_RESEND_OTP = 100;
    private int which;
    private MaterialDialog confirmDialog, otpDialog;
    private TextView tvMessage, tvHeader;
    private ListView lvPromotion;
    private AppCompatButton btnAdd;
    private ClearableEditText etPromoCode;
    public static final int ADD = 1;
    private EditText edtOTP;
    private AppCompatButton btnSendOTP;
    private String OTP_CODE;
    private MyPromotionAdapter promotionAdapter;
    private List<com.obnomex.givb.loan.model.promotion.Result> promotions = new ArrayList<>();
    private ImageView imgPromo;
    private GestureDetector mGestureDetector;
    private Dialog recipientDetailDialog;
    /**
     * Set when the user removes the auto-selected promotion, so later payment-mode loads do not
     * fetch promotions and reselect one; leaving the detail page through the toolbar resets it.
     */
    private boolean dontWantUsingPromo = false;
    /**
     * Set by typing in either amount field and cleared by the keyboard's done action; while it is
     * true the fragment's back-key handler consumes back without navigating.
     */
    private boolean keyboardIsShown = false;

    // Filled with country code and language code
    private String urlTnc = "https://terms.example/tnc/%s/%s/tnc.html";

    private Language selectedLanguage;
    private com.obnomex.givb.loan.model.countrylist.Result selectedCountry;
    private TextView tvSlide;
    /**
     * directionCalc records which field was edited last ("from" or "to"); opening the slider
     * copies it into directionCalcParam, which purchase sends as calc_dir.
     */
    private String directionCalc = "from", directionCalcParam = "from";
    /**
     * Passed to every amount formatting call except the total and the payer amount, which use the
     * no-denomination formatter.
     */
    private boolean useDenom = true;
    /**
     * When true, onResume also opens the recipient detail dialog; the dialog's close button resets
     * it.
     */
    private boolean fromAddRecipient = false;

    /**
     * The setters below are called by whoever creates this fragment, before it is shown; onResume
     * and onViewCreated then read the values they store.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public void setFromAddRecipient(boolean fromAddRecipient) {
        this.fromAddRecipient = fromAddRecipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setRemittanceService(RemittanceService remitService) {
        this.remitService = remitService;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setSelectedRecipient(Recipient mSelectedRecipient) {
        this.mSelectedRecipient = mSelectedRecipient;
    }

    public void setRefreshRecipient(boolean refreshRecipient) {
        this.refreshRecipient = refreshRecipient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated layout in v so that later lookups in initUI and setListener can find
        // the widgets.
        return v = inflater.inflate(R.layout.remitfragment_layout_new, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning with a recipient already chosen, for example after the add or edit screen,
        // reopens the amount page for that recipient instead of the list.
        if (mSelectedRecipient != null) {
            showRecipientDetailPage();

            if (fromAddRecipient) {
                showDetailDialog();
            }
        }

        try {
            // Listens for the system's SMS-received broadcast so updateOTP can fill in the code; a
            // failure to register is only logged, and OTP entry then stays manual.
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            getActivity().registerReceiver(mSMSReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mSMSReceiver != null) {
                // Undoes the registration from onResume; an exception, such as for a receiver that
                // is not registered, is caught and logged.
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

        // Reads the cached lists off the main thread; onPostExecute runs on the main thread only
        // after onViewCreated has returned, so initUI has already created the adapters that it
        // fills.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                ewalletBalance = Preference.getInstance(getActivity()).getEwalletBalance();
                activeEWallet = Helper.getActiveEWallet(getActivity());
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                mRecipients = UserInfoManager.getInstance(getActivity()).getRecipients();
                mRecipientsForSelect = UserInfoManager.getInstance(getActivity()).getRecipientsForSelect();
                mCountryList = Preference.getInstance(getActivity()).getCountryList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Both branches fetch fresh recipients; only the non-refresh branch shows the
                // cached grid and suggestions first, hiding the grid and the "recent" label when
                // the cache is empty.
                if (mRecipients!=null && mRecipientsForSelect!=null) {
                    if (refreshRecipient) {
                        getRecipient();
                        refreshRecipient = false;
                    }
                    else {
                        getRecipient();

                        if (mRecipients.size() > 0) {
                            gvReci.setVisibility(View.VISIBLE);
                            tvRecent.setVisibility(View.VISIBLE);
                            vLine1.setVisibility(View.GONE);
                        } else {
                            gvReci.setVisibility(View.GONE);
                            tvRecent.setVisibility(View.GONE);
                            vLine1.setVisibility(View.GONE);
                        }

                        recipientAdapter.setRecipients(mRecipients);
                        recipientAdapter.notifyDataSetChanged();
                        recipientFilterAdapter.setRecipients(mRecipientsForSelect);
                    }
                }
                else {
                    // Without a cache the lists start empty; when offline, ld.showError is called
                    // with the no-connection text instead of a fetch.
                    mRecipients = new ArrayList<>();
                    mRecipientsForSelect = new ArrayList<>();

                    if (Helper.isNetworkAvailable(getActivity())) {
                        getRecipient();
                    } else {
                        ld.showError("", getString(pasca.common.lib.R.string.no_connection));
                    }
                }
            }
        });

        // Order matters: initUI must find the views before setListener attaches handlers to them,
        // and getServiceList's reply later triggers a recipient fetch that needs the adapters.
        initUI();
        setListener();
        getServiceList();

        tvMenuStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStatusScreen();
                Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Check Remittance Status", "");
            }
        });
    }

    /**
     * Opens the status pager, passing along the parent tab fragment and the login data it needs.
     */
    private void gotoStatusScreen() {
        RemitStatusViewPagerFragment f = new RemitStatusViewPagerFragment();
        f.setParentFrag(parentFrag);
        f.setUserLogin(userLogin);
        parentFrag.switchNextFarg(f);
    }

    /**
     * Goes from the detail page back to the list, or leaves the screen when the list is already
     * showing, and resets the promotion opt-out either way.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dontWantUsingPromo = false;
            if (llReciList.getVisibility() == View.GONE) {
                llReciList.setVisibility(View.VISIBLE);
                llReciDetail.setVisibility(View.GONE);
            } else {
                home().onBackPressed();
            }
        }
    };

    /**
     * Looks up the widgets through v, sets up the toolbar and the fragment's back-key handling,
     * and builds the grid and suggestion adapters over the shared recipient lists.
     */
    public void initUI() {

        RemitFragment thisFrag = this;

        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.coordinatorLayout);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back from the detail page clears the selection and the promotion opt-out so the
                // next recipient starts fresh; from the list it leaves the screen.
                if (llReciDetail.isShown()) {
                    dontWantUsingPromo = false;
                    mSelectedRecipient = null;
                    showRecipientListPage();
                }
                else {
                    home().onBackPressed();
                }
            }
        });

        // The root view needs focus to receive key events, otherwise the back-key listener below
        // never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is always consumed here; while keyboardIsShown is true it does nothing, and
                // otherwise it behaves like the toolbar arrow but leaves dontWantUsingPromo
                // unchanged.
                if (keyCode==KeyEvent.KEYCODE_BACK) {

                    if (!keyboardIsShown) {
                        if (llReciDetail.isShown()) {
                            mSelectedRecipient = null;
                            showRecipientListPage();
                        }
                        else {
                            home().onBackPressed();
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        tvMenuStatus = (TextView) v.findViewById(R.id.tvEdit);
        scrollView = (ScrollView) v.findViewById(pasca.common.lib.R.id.scrollView);
        actFilter = (AutoCompleteTextView) v.findViewById(R.id.actFilter);
        llReciList = (RelativeLayout) v.findViewById(R.id.llReciList);
        llReciDetail = (LinearLayout) v.findViewById(R.id.llReciDetail);
        llInformation = (LinearLayout) v.findViewById(R.id.llInformation);
        LLimgAvatar = (LinearLayout) v.findViewById(R.id.LLimgAvatar);
        gvReci = (GridView) v.findViewById(R.id.gvReci);
        imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
        imgFlag = (ImageView) v.findViewById(R.id.imgCountry);
        tvAlias = (TextView) v.findViewById(R.id.tvAlias);
        tvBankDetails = (TextView) v.findViewById(R.id.tvBankDetails);
        tvRecent = (TextView) v.findViewById(R.id.tvRecent);
        tvRemove = (TextView) v.findViewById(R.id.tvRemove);
        // Adds the underline flag to the existing paint flags instead of replacing them, so bold
        // or other flags already set are kept.
        tvRemove.getPaint().setFlags(tvRemove.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        vLine1 = v.findViewById(R.id.vLine1);
        llReciContainer = (LinearLayout) v.findViewById(R.id.llReciContainer);
        RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);

        // Suggestions appear from the first typed character.
        actFilter.setThreshold(1);

        // Each grid cell's tag holds its position as a string; the placeholder entry opens
        // AddRecipientFragment with a single-space name, and any other entry becomes the
        // selection. A missing tag or bad index is swallowed, so the tap then does nothing.
        recipientAdapter = new RecipientAdapter(getActivity(), mRecipients, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int i = Integer.parseInt(v.getTag().toString());
                    Helper.hideSoftKeyboardEditText(getActivity(), actFilter);
                    BaseUIHelper.hideKeyboard(getActivity());
                    if (mRecipients.get(i).isNewRecipient()) {
                        mSelectedRecipient = null;
                        AddRecipientFragment f = new AddRecipientFragment();
                        f.setRecipient(recipient);
                        f.setParentFrag(parentFrag);
                        // The add screen gets a reference to this fragment so it can hand a
                        // recipient back through the public setters before this screen resumes.
                        f.setRemitFrag(thisFrag);
                        f.setRemittanceService(remittanceService);
                        f.setNameOrPhone(" ");
                        parentFrag.switchNextFarg(f);
                    }
                    else {
                        mSelectedRecipient = mRecipients.get(i);
                        showRecipientDetailPage();
                        Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Select Existing Recipient", "");
                    }
                }
                catch (Exception e) {}
            }
        });
        gvReci.setAdapter(recipientAdapter);
        recipientFilterAdapter = new RecipientFilterAdapter(getActivity(), mRecipientsForSelect);
        actFilter.setAdapter(recipientFilterAdapter);

        llAmountContainer = (LinearLayout) v.findViewById(R.id.llAmountContainer);
        etFromCurrencyCode = (EditText) v.findViewById(R.id.etFromCurrencyCode);
        etToCurrencyCode = (EditText) v.findViewById(R.id.etToCurrencyCode);
        etFromAmount = (ClearableEditText) v.findViewById(R.id.etFromAmount);
        etToAmount = (ClearableEditText) v.findViewById(R.id.etToAmount);
        etFromAmount.setClearFocus(true);
        etToAmount.setClearFocus(true);

        tvExchangeRate = (TextView) v.findViewById(R.id.tvExchangeRate);
        llPaybyContainer = (LinearLayout) v.findViewById(R.id.llPaybyContainer);
        spPaymentMode = (Spinner) v.findViewById(R.id.spPaymentMode);
        tvBalance = (TextView) v.findViewById(R.id.tvBalance);
        tvAmount = (TextView) v.findViewById(R.id.tvAmount);
        tvServiceFee = (TextView) v.findViewById(R.id.tvServiceFee);
        tvTotal = (TextView) v.findViewById(R.id.tvTotal);
        llSummaryContainer = (LinearLayout) v.findViewById(R.id.llSummaryContainer);
        llTermContainer = (LinearLayout) v.findViewById(R.id.llTermContainer);
        llSlideContainer = (LinearLayout) v.findViewById(R.id.llSlideContainer);
        cbCheck = (CheckBox) v.findViewById(R.id.cbCheck);
        splSlide = (SlidingPaneLayout) v.findViewById(R.id.splSlide);
        tvTerm = (TextView) v.findViewById(R.id.tvTerm);
        llPromoContainer = (LinearLayout) v.findViewById(R.id.llPromoContainer);
        llPromoCode = (LinearLayout) v.findViewById(R.id.llPromoCode);
        llDiscount = (LinearLayout) v.findViewById(R.id.llDiscount);
        vDiscount = v.findViewById(R.id.vDiscount);
        tvPromo = (TextView) v.findViewById(R.id.tvPromo);
        tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
        imgPromo = (ImageView) v.findViewById(R.id.imgPromo);

        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llAmountContainer, scrollView);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciDetail, scrollView);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llPaybyContainer, scrollView);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llReciContainer, RLRoot);

        // A tap on the detail area asks for focus on it; when that succeeds the amount fields lose
        // focus and their blur handlers format and clamp the values.
        llReciDetail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                view.requestFocus();
            }
        });
    }

    /**
     * Converts density-independent pixels with the display metrics; for example 10 dp on a screen
     * with density 2.0 gives 20 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    /**
     * Attaches the search, amount, payment-mode, terms, slider and promotion handlers; it relies
     * on initUI having set every widget field.
     */
    private void setListener() {

        actFilter.enoughToFilter();
        // Suggestions with an id are saved recipients and are selected directly; friends, contacts
        // and the blank trailing entry have none and open the add screen with their alias
        // prefilled. The search text is cleared either way.
        actFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Recipient recipient = recipientFilterAdapter.getItem(position);
                if (!Helper.isEmpty(recipient.getId())) {
                    mSelectedRecipient = recipient;
                    showRecipientDetailPage();
                }
                else {
                    Helper.hideSoftKeyboardEditText(getActivity(), actFilter);
                    AddRecipientFragment f = new AddRecipientFragment();
                    f.setRecipient(recipient);
                    f.setParentFrag(parentFrag);
                    f.setRemitFrag(RemitFragment.this);
                    f.setRemittanceService(remittanceService);
                    f.setNameOrPhone(recipient.getAlias());
                    parentFrag.switchNextFarg(f);
                }
                actFilter.setText("");
            }
        });

        // Removing the recipient only clears the selection and returns to the list; nothing is
        // deleted.
        tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedRecipient = null;
                showRecipientListPage();
            }
        });

        LLimgAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mSelectedRecipient!=null) {
                    showDetailDialog();
                }
                return true;
            }
        });

        // Recomputes from the send amount: the receive watcher is detached first because
        // updateToAmount writes to the receive field, which would otherwise trigger a conversion
        // back. For example, 10 at a rate of 4100 writes 41000.00 to the receive field. An
        // exception skips the rest of the handler silently.
        fromTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyboardIsShown = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                keyboardIsShown = true;
                try {
                    etToAmount.removeTextChangedListener(toTextWatcher);
                    updateSummary();
                    updateToAmount();
                    if (Helper.isEmpty(s.toString())) {
                        tvAmount.setText("");
                    }
                    else {
                        tvAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(s.toString()), 2, useDenom) + " " + fromCurrencyCode);
                    }
                    etToAmount.addTextChangedListener(toTextWatcher);
                    etToAmount.hideClearButton();
                }
                catch (Exception e) {}
            }
        };

        // Mirror of the send-side watcher: updatefromAmount runs before updateSummary so the
        // summary uses the newly derived send amount.
        toTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyboardIsShown = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    keyboardIsShown = true;
                    etFromAmount.removeTextChangedListener(fromTextWatcher);
                    updatefromAmount();
                    updateSummary();
                    etFromAmount.addTextChangedListener(fromTextWatcher);
                    etFromAmount.hideClearButton();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        etFromAmount.addTextChangedListener(fromTextWatcher);
        etToAmount.addTextChangedListener(toTextWatcher);

        // On blur the send amount is reformatted and then clamped to the range 5 to 999 with a
        // warning, so typing 3 becomes 5.00 and 1200 becomes 999.00. Each setText also triggers
        // fromTextWatcher, so the receive amount and summary follow. On focus the value is
        // reformatted and the clear button is shown.
        etFromAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                try {
                    if (!b) {
                        if (!Helper.isEmpty(etFromAmount.getText().toString()))
                            etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(etFromAmount.getText().toString().replace(",", "")), 2, useDenom));
                        etFromAmount.hideClearButton();
                        if (!Helper.isEmpty(etFromAmount.getText().toString())) {
                            CashOutPaymentMode selectedCashOutMode = null;
                            for (CashOutPaymentMode cashOutMode: cashOutPaymentModeList) {
                                if (mSelectedRecipient.getPayment_code().equals(cashOutMode.getPaymentCode()))
                                    selectedCashOutMode = cashOutMode;
                            }
                            double serviceFee = Helper.getServiceFee(activeEWallet.getBalance(), selectedCashOutMode);
                            try {
                                if (Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) < 5) {
                                    etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(String.valueOf(5)), 2, useDenom));
                                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_remit_warning));
                                }
                                else if (Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) > 999) {
                                    etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(String.valueOf(999)), 2, useDenom));
                                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_remit_warning));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        if (!Helper.isEmpty(etFromAmount.getText().toString()))
                            etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(etFromAmount.getText().toString().replace(",", "")), 2, useDenom));
                        etFromAmount.showClearButton();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Back while editing the send amount only clears its focus and is consumed, which runs the
        // blur formatting and clamping above.
        etFromAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            etFromAmount.clearFocus();
                            return true;
                    }
                }
                return false;
            }
        });

        // The receive amount is checked against the same limits converted with displayrate; at a
        // rate of 4100, entering 8200 (2 in the sending currency) is raised to 5 × 4100 =
        // 20500.00. The toTextWatcher then recomputes the send amount from the new value.
        etToAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                try {
                    if (!b) {
                        if (!Helper.isEmpty(etToAmount.getText().toString()))
                            etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(etToAmount.getText().toString().replace(",", "")), 2, useDenom));
                        etToAmount.hideClearButton();
                        if (!Helper.isEmpty(etToAmount.getText().toString())) {
                            CashOutPaymentMode selectedCashOutMode = null;
                            for (CashOutPaymentMode cashOutMode: cashOutPaymentModeList) {
                                if (mSelectedRecipient.getPayment_code().equals(cashOutMode.getPaymentCode()))
                                    selectedCashOutMode = cashOutMode;
                            }
                            double serviceFee = Helper.getServiceFee(activeEWallet.getBalance(), selectedCashOutMode);
                            try {
                                if ((Double.parseDouble(etToAmount.getText().toString().replace(",", "")) / displayrate) < 5) {
                                    etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(String.valueOf(5)) * displayrate, 2, useDenom));
                                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_remit_warning));
                                }
                                else if ((Double.parseDouble(etToAmount.getText().toString().replace(",", "")) / displayrate) > 999) {
                                    etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(String.valueOf(999)) * displayrate, 2, useDenom));
                                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_remit_warning));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        if (!Helper.isEmpty(etToAmount.getText().toString()))
                            etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(etToAmount.getText().toString().replace(",", "")), 2, useDenom));
                        etToAmount.showClearButton();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Spinner positions match the order of cashInPaymentModeList because the adapter labels
        // are built from that list; the balance line shows only for the "EWA" mode when an active
        // e-wallet is known.
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPaymentMode = cashInPaymentModeList.get(position);
                try {
                    updateSummary();
                } catch (Exception e) {
                }

                if (selectedPaymentMode.getPaymentCode().equals("EWA")) {
                    if (activeEWallet != null) {
                        tvBalance.setVisibility(View.VISIBLE);
                        tvBalance.setText(getString(pasca.common.lib.R.string.bal) + Helper.amountFormat(fromCountryCurrencyData, activeEWallet.getBalance(), 2, useDenom) + " " + fromCurrencyCode);
                    }
                }
                else {
                    tvBalance.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Ticking the terms box reveals the slider; the scroll is posted so it runs after the
        // container has been laid out and the page height includes it.
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbCheck.isChecked()) {
                    llSlideContainer.setVisibility(View.VISIBLE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                else {
                    llSlideContainer.setVisibility(View.GONE);
                }
            }
        });

        // Opening the slider checks the balance first, then the 5 to 999 range, and closes the
        // pane on either failure or on any parse error. The balance check compares totalPayable
        // with the active e-wallet balance whatever the payment mode; with a balance of 50 and a
        // total of 52 it stops.
        Helper.setUpSlider(getActivity(), v, splSlide, tvSlide, new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
            }

            @Override
            public void onPanelOpened(View view) {
                try {
                    double enteredAmount = Double.parseDouble(etFromAmount.getText().toString().trim());
                    if (totalPayable > activeEWallet.getBalance()) {
                        Helper.showAlert(getActivity(), getActivity().getString(pasca.common.lib.R.string.slide_insufficient_balance));
                        splSlide.closePane();
                    }
                    else if (enteredAmount<5 || enteredAmount>999) {
                        Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_remit_warning));
                        splSlide.closePane();
                    }
                    else {
                        // The calculation direction is frozen at the moment of sending, so later
                        // edits to directionCalc do not change what purchase sends.
                        directionCalcParam = directionCalc;
                        confirmRemitPopup();
                        Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Send Money", "");
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    splSlide.closePane();
                }
            }

            @Override
            public void onPanelClosed(View view) {
            }
        });

        // Builds the language list for the user's home country off the main thread, then in
        // onPostExecute picks the entry matching the app language and wires the terms link.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                listlanguage = new ArrayList<Setting>();

                countryData = Preference.getInstance(getActivity()).getCountryList();

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try {
                    // Only the first country whose code equals the user's host-address country is
                    // used; its languages become Setting entries.
                    for (com.obnomex.givb.loan.model.countrylist.Result country: countryData.getResult())
                        if (userLogin.getResult().getUser().getHostAddress().getCountry().toString().compareToIgnoreCase(country.getCode())==0) {
                            for(Language language: country.getLanguages()){
                                Setting setting = new Setting();
                                setting.setLang(language);
                                setting.setCountry(country);
                                listlanguage.add(setting);
                            }
                            break;
                        }

                    String getPreference = Preference.getInstance(getActivity()).getAppLanguageCode();
                    // When several languages match the app language code, the last match wins.
                    if (listlanguage.size()>0)
                    for (Setting setting: listlanguage)
                        if (setting.getLangcode().compareToIgnoreCase(getPreference)==0) {
                            selectedLanguage = setting.getLang();
                            selectedCountry = setting.getCountry();
                        }

                    // The terms link works only after a country was matched; its code and the
                    // selected language's code fill the two placeholders of urlTnc in that order.
                    tvTerm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (selectedCountry != null) {
                                WebFragment webTNCFragment = new WebFragment();
                                webTNCFragment.setTitle(getString(pasca.common.lib.R.string.tnc));
                                webTNCFragment.setType(WebFragment.LOAD_URL);
                                webTNCFragment.setUrl(String.format(urlTnc, selectedCountry.getCode(), selectedLanguage.getCode()));

                                parentFrag.switchNextFarg(webTNCFragment);
                            }
                        }
                    });
                }
                catch (Exception e) {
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

        // The icon doubles as a remove button only while a promotion is selected; removing it sets
        // the opt-out flag so a reload of payment modes does not reselect one.
        imgPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPromotion!=null) {
                    selectedPromotion = null;
                    dontWantUsingPromo = true;
                    updateSummary();
                    imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_rightarrow);
                }
            }
        });
    }

    /**
     * Needs a selected payment mode and a non-empty send amount; the cash-out fee comes from the
     * recipient's payment code and the cash-in fee from the amount, the chosen mode and that
     * cash-out fee. For an amount of 100, fees of 3 and 1 and a promotion of 5, the discount is
     * capped at 4 and the total is 100. Any exception leaves the previous summary on screen.
     */
    private void updateSummary() {
        try {
            if (selectedPaymentMode != null) {
                if (!Helper.isEmpty(etFromAmount.getText().toString())) {
                    double enteredAmount = Double.parseDouble(etFromAmount.getText().toString());
                    CashOutPaymentMode selectedCashOutMode = null;
                    // Scans every cash-out mode and keeps the last one whose code equals the
                    // recipient's payment code; with no match the fee helper gets null.
                    for (CashOutPaymentMode cashOutMode : cashOutPaymentModeList) {
                        if (mSelectedRecipient.getPayment_code().equals(cashOutMode.getPaymentCode()))
                            selectedCashOutMode = cashOutMode;
                    }
                    double cashOutServiceFee = Helper.getServiceFee(enteredAmount, selectedCashOutMode);
                    double cashInServiceFee = Helper.getPaymentFee(enteredAmount, selectedPaymentMode, cashOutServiceFee);

                    double discount = 0;

                    if (selectedPromotion != null) {
                        discount = Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount());
                        // The discount never exceeds the total fees
                        if (discount >= (cashInServiceFee + cashOutServiceFee))
                            discount = (cashInServiceFee + cashOutServiceFee);

                        // The label shows the promotion's full amount while the discount line
                        // shows the capped amount, so the two can differ.
                        tvPromo.setText(selectedPromotion.getPromoCodeInfo().getCode() + " (" + selectedPromotion.getCurrencyInfo().getSymbol() + Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(selectedPromotion.getPromoRewardInfo().getAmount()), 2, useDenom) + " OFF)");
                        totalPayable = enteredAmount + (cashInServiceFee + cashOutServiceFee) - discount;
                        tvDiscount.setText("-" + Helper.amountFormat(fromCountryCurrencyData, discount, 2, useDenom) + " " + fromCurrencyCode);
                        llDiscount.setVisibility(View.VISIBLE);
                        vDiscount.setVisibility(View.VISIBLE);
                        // A promotion that yields no discount, for example when both fees are
                        // zero, hides the discount row.
                        if (discount==0) {
                            llDiscount.setVisibility(View.GONE);
                            vDiscount.setVisibility(View.GONE);
                        }
                    } else {
                        tvDiscount.setText("-");
                        totalPayable = enteredAmount + (cashInServiceFee + cashOutServiceFee);
                        llDiscount.setVisibility(View.GONE);
                        vDiscount.setVisibility(View.GONE);
                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        vDiscount.setVisibility(View.GONE);
                    }

                    tvServiceFee.setText(Helper.amountFormat(fromCountryCurrencyData, (cashInServiceFee + cashOutServiceFee), 2, useDenom) + " " + fromCurrencyCode);
                    tvTotal.setText(Helper.amountFormatNoDenom(fromCountryCurrencyData, totalPayable, 2) + " " + fromCurrencyCode);
                } else {
                    tvServiceFee.setText("");
                    tvTotal.setText("");
                }
            }
        }
        catch (Exception e) {}
    }

    /**
     * Sets defaults for a newly chosen recipient with both watchers detached, so filling the
     * fields does not trigger conversions; fields the user already filled keep their values.
     */
    private void initAmount() {

        etFromAmount.removeTextChangedListener(fromTextWatcher);
        etToAmount.removeTextChangedListener(toTextWatcher);

        if (BaseHelper.isEmpty(etFromAmount.getText().toString())) {
            etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(String.valueOf(5)), 2, useDenom));
            tvAmount.setText(Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(String.valueOf(5)), 2, useDenom) + " " + fromCurrencyCode);
        }

        if (BaseHelper.isEmpty(etToAmount.getText().toString())) {
            // The default receive amount is the minimum send amount converted, for example 5 ×
            // 4100 = 20500.00.
            etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(String.valueOf(5 * displayrate)), 2, useDenom));
        }

        // The rate line shows four decimals of the rate against one unit of the sending currency.
        tvExchangeRate.setText(getString(pasca.common.lib.R.string.exchange_rate) + "1.00 " + fromCurrencyCode + " : " + Helper.amountFormatNoDenom(toCountryCurrencyData, displayrate, 4) + " " + toCurrencyCode);

        etFromAmount.addTextChangedListener(fromTextWatcher);
        etToAmount.addTextChangedListener(toTextWatcher);

        etFromAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The done key runs the watcher by hand so the conversion is applied, closes the keyboard,
        // moves focus to the scroll view and clears keyboardIsShown so back navigates again.
        etFromAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fromTextWatcher.afterTextChanged(etFromAmount.getText());
                    Helper.hideSoftKeyboardEditText(getActivity(), etFromAmount);
                    scrollView.performClick();
                    scrollView.requestFocus();
                    keyboardIsShown = false;
                }
                return false;
            }
        });

        etToAmount.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etToAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    toTextWatcher.afterTextChanged(etToAmount.getText());
                    Helper.hideSoftKeyboardEditText(getActivity(), etToAmount);
                    scrollView.performClick();
                    scrollView.requestFocus();
                    keyboardIsShown = false;
                }
                return false;
            }
        });

        etFromAmount.setEnabled(true);
        etToAmount.setEnabled(true);
        etFromAmount.showClearButton();
        etToAmount.hideClearButton();
        // Focus starts on the send field with the cursor at the end so typing appends.
        etFromAmount.requestFocus();
        etFromAmount.setSelection(etFromAmount.getText().length());
    }

    /**
     * Marks the send field as the source and writes send × rate with grouping commas removed
     * before parsing; an empty send field empties the receive field.
     */
    private void updateToAmount() {
        directionCalc = "from";
        if ((String.valueOf(displayrate) !=null) && !Helper.isEmpty(etFromAmount.getText().toString())) {
            etToAmount.setText(Helper.amountFormat(toCountryCurrencyData, Double.parseDouble(etFromAmount.getText().toString().replace(",", "")) * displayrate, 2, useDenom));
        }
        else {
            etToAmount.setText("");
        }
    }

    /**
     * Marks the receive field as the source and divides by the rate, also updating the summary's
     * amount line; 20500 at 4100 gives 5.00.
     */
    private void updatefromAmount() {
        directionCalc = "to";
        if ((String.valueOf(displayrate) !=null) && !Helper.isEmpty(etToAmount.getText().toString())) {
            Double fromAmountDouble = Double.parseDouble(etToAmount.getText().toString().replace(",", "")) / displayrate;
            etFromAmount.setText(Helper.amountFormat(fromCountryCurrencyData, fromAmountDouble, 2, useDenom));
            tvAmount.setText(Helper.amountFormat(fromCountryCurrencyData, fromAmountDouble, 2, useDenom) + " " + fromCurrencyCode);
        }
        else {
            etFromAmount.setText("");
            tvAmount.setText("");
        }
    }

    /**
     * Switches to the amount page and fills the recipient header: when both bank name and account
     * number are "-" and the payment code does not contain "BT", the payment mode name is shown
     * instead of bank details.
     */
    private void showRecipientDetailPage() {
        llReciList.setVisibility(View.GONE);
        llReciDetail.setVisibility(View.VISIBLE);

        if (mSelectedRecipient!=null) {
            if (mSelectedRecipient.getBankInfo()!=null && !Helper.isEmpty(mSelectedRecipient.getBankInfo().getAccount_no()) && !Helper.isEmpty(mSelectedRecipient.getBankInfo().getBank_name())) {

                if (mSelectedRecipient.getBankInfo().getAccount_no().equalsIgnoreCase("-") && mSelectedRecipient.getBankInfo().getBank_name().equalsIgnoreCase("-")) {
                    if (!mSelectedRecipient.getPayment_code().contains("BT")) {
                        String statusText = Helper.getPaymentMode(getActivity(), mSelectedRecipient.getPayment_code());
                        tvBankDetails.setText(statusText);
                    }
                    else {
                        tvBankDetails.setText(mSelectedRecipient.getBankInfo().getBank_name() + " " + mSelectedRecipient.getBankInfo().getAccount_no());
                    }
                }
                else {
                    tvBankDetails.setText(mSelectedRecipient.getBankInfo().getBank_name() + " " + mSelectedRecipient.getBankInfo().getAccount_no());
                }
            }
            if (!Helper.isEmpty(mSelectedRecipient.getAlias())) tvAlias.setText(mSelectedRecipient.getAlias());

            String avatar = "";
            String name = "";
            if (mSelectedRecipient.getProfileImageUrl()!=null) {
                avatar = mSelectedRecipient.getProfileImageUrl().getUrl().getM();
                name = mSelectedRecipient.getProfileImageUrl().getName();
            }

            // The medium image is loaded only when both its URL and its name are present;
            // otherwise a generated round avatar is drawn from the alias.
            if (!Helper.isEmpty(avatar)) {
                if (!Helper.isEmpty(name))
                    BaseUIHelper.loadImageRounded(getActivity(), avatar, imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                else
                    Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
            }
            else {
                Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
            }

            String flagImageUrl = "";
            if (!Helper.isEmpty(mSelectedRecipient.getFlag_image_url()))
                flagImageUrl = mSelectedRecipient.getFlag_image_url();

            if (!Helper.isEmpty(flagImageUrl)) {
                imgFlag.setVisibility(View.VISIBLE);
                BaseUIHelper.loadImage(getActivity(), flagImageUrl, imgFlag);
            }
            else {
                imgFlag.setVisibility(View.GONE);
            }
        }

        // Shows the amount, payment and summary sections; the slider area is made visible
        // afterwards, so it appears even before the terms box is ticked.
        showRemitProcess();

        llSlideContainer.setVisibility(View.VISIBLE);
        vLine1.setVisibility(View.VISIBLE);
    }

    /**
     * The currency codes must be resolved before getRemitConfigId, which compares the short codes
     * with each service's currency parts.
     */
    private void showRemitProcess() {
        llAmountContainer.setVisibility(View.VISIBLE);
        llPromoContainer.setVisibility(View.VISIBLE);
        llPaybyContainer.setVisibility(View.VISIBLE);
        llSummaryContainer.setVisibility(View.VISIBLE);
        llTermContainer.setVisibility(View.VISIBLE);
        llInformation.setVisibility(View.GONE);

        initFromCurrencyCode();
        initToCurrencyCode();

        getRemitConfigId();

        if (Helper.isEmpty(remiConfigId)) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption));
        }
        else {
            // A transfer needs a purpose that is set and is not the "others" choice; otherwise the
            // user is sent to edit the recipient instead of loading amounts and payment modes.
            if (!Helper.isEmpty(mSelectedRecipient.getRemittance_purpose()) && mSelectedRecipient.getRemittance_purpose().compareToIgnoreCase(getString(pasca.common.lib.R.string.others))!=0) {
                initAmount();
                getPaymentMode();
            }
            else {
                BaseHelper.showAlert(getActivity(), "", getString(pasca.common.lib.R.string.slide_message_select_purpose_of_remit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        AddRecipientFragment f = new AddRecipientFragment();
                        f.setRecipient(mSelectedRecipient);
                        if (mSelectedRecipient.getProfileImageUrl()!=null)
                            f.setProfileImageUrl(mSelectedRecipient.getProfileImageUrl());
                        f.setParentFrag(parentFrag);
                        f.setRemitFrag(RemitFragment.this);
                        f.setRemittanceService(remittanceService);
                        f.setWhich(AddRecipientFragment.EDIT);
                        parentFrag.switchNextFarg(f);
                    }
                });
            }
        }
    }

    /**
     * Uses the first service whose sending code starts with the user's country, finds the matching
     * currency record, then keeps only the currency part, so "AB-XYZ" is shown as "XYZ".
     */
    private void initFromCurrencyCode() {
        if (remittanceService==null) remittanceService = remitService;

        String mUserCountryCode = userLogin.getResult().getUser().getHostAddress().getCountry();

        for (com.obnomex.givb.loan.model.remittance_service.Result service: remittanceService.getResult()) {
            if (service.getFromCountryCurrencyCode().split("[-]")[0].equals(mUserCountryCode)) {
                fromCurrencyCode = service.getFromCountryCurrencyCode();
                break;
            }
        }

        try {
            for (com.obnomex.givb.loan.model.countrycurrency.Result country : countryCurrencyData.getResult())
                if (country.getCode().compareToIgnoreCase(fromCurrencyCode) == 0) {
                    fromCountryCurrencyData = country;
                    break;
                }
        }
        catch (Exception e) {}

        fromCurrencyCode = getShortCurrencyCode(fromCurrencyCode);
        etFromCurrencyCode.setText(fromCurrencyCode);
    }

    /**
     * Same lookup as the sending side, keyed by the recipient's residing country and the service's
     * receiving code.
     */
    private void initToCurrencyCode() {
        String recipientCountryCode = mSelectedRecipient.getResiding_country_code();

        for (com.obnomex.givb.loan.model.remittance_service.Result service: remittanceService.getResult()) {
            if (service.getToCountryCurrencyCode().split("[-]")[0].equals(recipientCountryCode)) {
                toCurrencyCode = service.getToCountryCurrencyCode();
                break;
            }
        }

        try {
            for (com.obnomex.givb.loan.model.countrycurrency.Result country: countryCurrencyData.getResult())
                if (country.getCode().compareToIgnoreCase(toCurrencyCode) == 0) {
                    toCountryCurrencyData = country;
                    break;
                }
        }
        catch (Exception e) {}

        toCurrencyCode = getShortCurrencyCode(toCurrencyCode);
        etToCurrencyCode.setText(toCurrencyCode);
    }

    /**
     * The first service whose sending and receiving currency parts both match supplies the config
     * id and rate; if reading the rate throws, the id is cleared so showRemitProcess reports no
     * service.
     */
    private void getRemitConfigId() {
        for (com.obnomex.givb.loan.model.remittance_service.Result service: remittanceService.getResult()) {
            if (fromCurrencyCode.equals(service.getFromCountryCurrencyCode().split("-")[1])) {
                if (toCurrencyCode.equals(service.getToCountryCurrencyCode().split("-")[1])) {
                    remiConfigId = service.getId();
                    try {
                        displayrate = service.getDisplayRate();
                    }
                    catch (Exception e) {
                        remiConfigId = null;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Hides every transfer section and unticks the terms box, so the slider stays hidden until the
     * box is ticked again.
     */
    private void showRecipientListPage() {
        llReciList.setVisibility(View.VISIBLE);
        llReciDetail.setVisibility(View.GONE);
        llAmountContainer.setVisibility(View.GONE);
        llPromoContainer.setVisibility(View.GONE);
        llPaybyContainer.setVisibility(View.GONE);
        llSummaryContainer.setVisibility(View.GONE);
        llTermContainer.setVisibility(View.GONE);
        llSlideContainer.setVisibility(View.GONE);
        cbCheck.setChecked(false);
        llInformation.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog each time and overwrites the shared view fields, so GetPromotions and
     * GetPromotionByCode update whichever dialog was opened last.
     */
    private void showPromoDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.promo_dialog, null);

        etPromoCode = (ClearableEditText) dialogView.findViewById(R.id.etPromoCode);
        etPromoCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        etPromoCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPromoCode.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "BebasNeue.otf"));
        btnAdd = (AppCompatButton) dialogView.findViewById(R.id.btnAdd);
        btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
        tvMessage = (TextView) dialogView.findViewById(R.id.tvMessage);
        tvHeader = (TextView) dialogView.findViewById(R.id.tvHeader);
        lvPromotion = (ListView) dialogView.findViewById(R.id.lvCoupon);
        final TextView tvClose = (TextView) dialogView.findViewById(R.id.tvClose);
        ldDialog = (LoadingCompound) dialogView.findViewById(R.id.ldDialog);

        if (promotions!=null && promotions.size()>0) {
            promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
            lvPromotion.setAdapter(promotionAdapter);
        }

        // The first tap only reveals the code field and disables the button until text is typed;
        // later taps submit a non-empty code.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etPromoCode.isShown()) {
                    etPromoCode.setVisibility(View.VISIBLE);
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
                }
                else {
                    if (!Helper.isEmpty(etPromoCode.getText().toString())) {
                        Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);
                        getPromotionByCode();
                    }
                }
            }
        });

        etPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the code has non-blank text.
                if (s.toString().trim().length() > 0) {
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
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);
                    if (!Helper.isEmpty(etPromoCode.getText().toString())) {
                        getPromotionByCode();
                    }

                    return true;
                }
                return false;
            }
        });

        final Dialog dialog = new Dialog(getActivity(), pasca.common.lib.R.style.DonateDialog);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The keyboard is hidden right after showing, since the code field only appears after the
        // first button tap.
        Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);

        // Choosing a listed promotion selects it and recalculates the summary; the icon switches
        // to the remove state.
        lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                selectedPromotion = promotionAdapter.getItem(position);
                updateSummary();
                dialog.dismiss();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the selected recipient's details in a full-width dialog pinned to the top; each
     * missing value shows as "-", and this dialog uses the small image URL where the detail page
     * uses the medium one.
     */
    private void showDetailDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.recipient_detail_dialog, null);
        ImageView imgAvatar = (ImageView) dialogView.findViewById(R.id.imgAvatar);
        Button btn = (Button) dialogView.findViewById(R.id.btn);
        ListView lv = (ListView) dialogView.findViewById(R.id.lv);

        ArrayList<MyProfileItem> listitem = new ArrayList<MyProfileItem>();

        if (mSelectedRecipient!=null) {
            String avatar = "";
            String name = "";
            if (mSelectedRecipient.getProfileImageUrl()!=null) {
                avatar = mSelectedRecipient.getProfileImageUrl().getUrl().getS();
                name = mSelectedRecipient.getProfileImageUrl().getName();
            }

            if (!Helper.isEmpty(avatar)) {
                if (!Helper.isEmpty(name))
                    BaseUIHelper.loadImageRounded(getActivity(), avatar, imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                else
                    Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
            }
            else {
                Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
            }

            MyProfileItem f1 = new MyProfileItem();
            f1.setType(EditAccountAdapter.TYPE_INFO);
            f1.setProfile(getResources().getString(pasca.common.lib.R.string.nick_name));
            try {
                if (!Helper.isEmpty(mSelectedRecipient.getAlias())) {
                    f1.setDetailprofile(mSelectedRecipient.getAlias());
                } else {
                    f1.setDetailprofile("-");
                }
            } catch (Exception e) {
                f1.setDetailprofile("-");
            }

            listitem.add(f1);

            MyProfileItem f2 = new MyProfileItem();
            f2.setType(EditAccountAdapter.TYPE_INFO);
            f2.setProfile(getResources().getString(pasca.common.lib.R.string.full_name));
            try {
                if (!Helper.isEmpty(mSelectedRecipient.getFull_name())) {
                    f2.setDetailprofile(mSelectedRecipient.getFull_name());
                } else {
                    f2.setDetailprofile("-");
                }
            } catch (Exception e) {
                f2.setDetailprofile("-");
            }
            listitem.add(f2);

            MyProfileItem f3 = new MyProfileItem();
            f3.setType(EditAccountAdapter.TYPE_INFO);
            f3.setProfile(getResources().getString(pasca.common.lib.R.string.mobile_no));
            try {
                if (!BaseHelper.isEmpty(mSelectedRecipient.getMobile_number())) {
                    f3.setDetailprofile("+" + mSelectedRecipient.getDialing_code() + " " + mSelectedRecipient.getMobile_number());
                } else {
                    f3.setDetailprofile("-");
                }
            } catch (Exception e) {
                f3.setDetailprofile("-");
            }
            listitem.add(f3);

            MyProfileItem f4 = new MyProfileItem();
            f4.setType(EditAccountAdapter.TYPE_INFO);
            f4.setProfile(getResources().getString(pasca.common.lib.R.string.residential_addresss));
            try {
                // A null address throws inside the try and is shown as "-" as well.
                if (!mSelectedRecipient.getResiding_address().equalsIgnoreCase("")) {
                    f4.setDetailprofile(mSelectedRecipient.getResiding_address());
                } else {
                    f4.setDetailprofile("-");
                }
            } catch (Exception e) {
                f4.setDetailprofile("-");
            }
            listitem.add(f4);

            MyProfileItem f5 = new MyProfileItem();
            f5.setType(EditAccountAdapter.TYPE_INFO);
            f5.setProfile(getResources().getString(pasca.common.lib.R.string.relationship_tosender));

            try {
                if (!Helper.isEmpty(mSelectedRecipient.getRelationship_tosender())) {
                    f5.setDetailprofile(mSelectedRecipient.getRelationship_tosender());
                } else {
                    f5.setDetailprofile("-");
                }
            } catch (Exception e) {
                f5.setDetailprofile("-");
            }
            listitem.add(f5);

            MyProfileItem f6 = new MyProfileItem();
            f6.setType(EditAccountAdapter.TYPE_INFO);


            try {
                f6.setProfile(getResources().getString(pasca.common.lib.R.string.nationality));
                if (!Helper.isEmpty(mSelectedRecipient.getNationality())) {
                    f6.setDetailprofile(mSelectedRecipient.getNationality());
                } else {
                    f6.setDetailprofile("-");
                }
            } catch (Exception e) {
                f6.setDetailprofile("-");
            }
            listitem.add(f6);

            MyProfileItem f7 = new MyProfileItem();
            f7.setType(EditAccountAdapter.TYPE_INFO);
            f7.setProfile(getResources().getString(pasca.common.lib.R.string.remittance_collectionmode));
            if (!Helper.isEmpty(mSelectedRecipient.getPayment_code())) {
                f7.setDetailprofile(Helper.getPaymentModeNamebyCode(mSelectedRecipient.getPayment_code(), paymentModeList));
                listitem.add(f7);

                // Bank rows are added only for payment codes containing "BT" that have bank info,
                // and only for values that are present.
                if (mSelectedRecipient.getPayment_code().contains("BT") && mSelectedRecipient.getBankInfo()!=null) {
                    if (!Helper.isEmpty(mSelectedRecipient.getBankInfo().getBank_name())) {
                        MyProfileItem f9 = new MyProfileItem();
                        f9.setType(EditAccountAdapter.TYPE_INFO);
                        f9.setProfile(getString(pasca.common.lib.R.string.bank_name));
                        f9.setDetailprofile(mSelectedRecipient.getBankInfo().getBank_name());
                        listitem.add(f9);
                    }
                    if (!Helper.isEmpty(mSelectedRecipient.getBankInfo().getAccount_no())) {
                        MyProfileItem f10 = new MyProfileItem();
                        f10.setType(EditAccountAdapter.TYPE_INFO);
                        f10.setProfile(getString(pasca.common.lib.R.string.bank_account_no));
                        f10.setDetailprofile(mSelectedRecipient.getBankInfo().getAccount_no());
                        listitem.add(f10);
                    }
                    if (!Helper.isEmpty(mSelectedRecipient.getBankInfo().getAccount_holder_name())) {
                        MyProfileItem f11 = new MyProfileItem();
                        f11.setType(EditAccountAdapter.TYPE_INFO);
                        f11.setProfile(getString(pasca.common.lib.R.string.accountholdername));
                        f11.setDetailprofile(mSelectedRecipient.getBankInfo().getAccount_holder_name());
                        listitem.add(f11);
                    }
                }
            } else {
                f7.setDetailprofile("-");
                listitem.add(f7);
            }

            MyProfileItem f8 = new MyProfileItem();
            f8.setType(EditAccountAdapter.TYPE_INFO);
            f8.setProfile(getResources().getString(pasca.common.lib.R.string.purposeof));
            if (!Helper.isEmpty(mSelectedRecipient.getRemittance_purpose())) {
                f8.setDetailprofile(mSelectedRecipient.getRemittance_purpose());
            } else {
                f8.setDetailprofile("-");
            }
            listitem.add(f8);

        }

        lv.setAdapter(new EditAccountAdapter(getActivity(), listitem));
        recipientDetailDialog = new Dialog(getActivity(), pasca.common.lib.R.style.DonateDialog);
        recipientDetailDialog.setContentView(dialogView);
        Window window = recipientDetailDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        recipientDetailDialog.show();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromAddRecipient = false;
                recipientDetailDialog.dismiss();
            }
        });

        // Touches on the dialog's content go through the detector to this fragment's onFling and
        // onDown.
        mGestureDetector = new GestureDetector(getActivity(), this);
        dialogView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    // Swiping up on the detail dialog opens the recipient for editing
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // The first event is the touch-down and the second the release, so a positive difference
        // is an upward move; going from y=600 to y=450 gives 150, above 120, and opens the edit
        // screen.
        if ( motionEvent.getY() - motionEvent1.getY() > 120 && Math.abs( v ) > 0 ) {
            recipientDetailDialog.dismiss();
            AddRecipientFragment f = new AddRecipientFragment();
            f.setRecipient(mSelectedRecipient);
            if (mSelectedRecipient.getProfileImageUrl()!=null)
                f.setProfileImageUrl(mSelectedRecipient.getProfileImageUrl());
            f.setParentFrag(parentFrag);
            f.setRemitFrag(this);
            f.setRemittanceService(remittanceService);
            f.setWhich(AddRecipientFragment.EDIT);
            parentFrag.switchNextFarg(f);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {}

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {}

    /**
     * Returning true for the down event lets the touch listener claim the gesture, without which
     * the move and release events needed for onFling would not arrive.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Loads the cash-in and cash-out modes for the current config id; the cache key includes that
     * id, so each config is cached separately.
     */
    private void getPaymentMode() {
        GetCashInCashOutPaymentModeTask task = new GetCashInCashOutPaymentModeTask();
        task.setUrl(getApi().getCashInCashOutByRemittanceID(), null);
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setGetParams("id", remiConfigId);
        task.setCache(getActivity(), true, "CashInCashOutByRemittanceID"+remiConfigId, 30*60);
        task.setNeedToUpdate(true);
        task.execute();
    }

    public class GetCashInCashOutPaymentModeTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Stops when Helper.isValidOauth rejects the response, leaving the screen as it is.
            if (!Helper.isValidOauth(response, getActivity(), RemitFragment.this)) return;

            ld.hide();

            // Promotions are requested before parsing, so they load even when the payment-mode
            // reply fails.
            getPromotions();

            try {
                final Gson gson = new GsonBuilder().create();
                mPaymentMode = gson.fromJson(response.oricontent, PaymentMode.class);
                // Only status "9200" fills the lists; the spinner labels are built in
                // cashInPaymentModeList order, and selecting position 0 lets the selection
                // listener set selectedPaymentMode.
                if (mPaymentMode.getStatusCode().equalsIgnoreCase("9200")) {
                    cashInPaymentModeList = mPaymentMode.getResult().getCashInPaymentMode();
                    cashOutPaymentModeList = mPaymentMode.getResult().getCashOutPaymentMode();
                    mPaymentModeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);
                    mPaymentModeAdapter.clear();
                    for (CashInPaymentMode pm : cashInPaymentModeList) {
                        String paymentModeLabel = Helper.getPaymentModeNamebyCode(pm.getPaymentCode(), paymentModeList);
                        mPaymentModeAdapter.add(paymentModeLabel);
                    }
                    mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentMode.setAdapter(mPaymentModeAdapter);
                    spPaymentMode.setSelection(0, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the service list with the shared auth headers; its handler stores the services and
     * starts the recipient refresh.
     */
    private void getServiceList() {
        GetServiceListTask task = new GetServiceListTask();
        task.setUrl(Api.getInstance(getActivity()).getServiceList(), home());
        task.setMethod("get");
        task.setAct(getActivity());
        task.setCache(getActivity(), true, "getServiceList", 30*60);
        task.setNeedToUpdate(true);
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.execute();
    }

    private class GetServiceListTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            if (!Helper.isValidOauth(response, getActivity(), RemitFragment.this)) return;

            try {
                // Fetches recipients when no services were loaded yet; the request returns later,
                // after remittanceService has been assigned below, so GetRecipientList does not
                // drop its reply.
                if (remittanceService == null) {
                    getRecipient();
                }
                final Gson gson = new GsonBuilder().create();
                remittanceService = gson.fromJson(response.oricontent, RemittanceService.class);
                // Status 4201 stores the first service's id and the whole list in preferences off
                // the main thread; any other status is thrown into the catch.
                if (remittanceService.getStatusCode() == 4201) {
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            Preference.getInstance(getActivity()).setRemitConfigID(remittanceService.getResult().get(0).getId());
                            Preference.getInstance(getActivity()).setRemittanceService(remittanceService);
                            return null;
                        }
                    });
                } else {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // On failure both service fields are cleared, an error is shown, and the user is
                // sent back to the home screen.
                remitService = null;
                remittanceService = null;
                ld.showError("", Helper.getErrorMessage(getActivity(), response));
                home().backToHomeScreen();
                Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
            }
        }
    }

    /**
     * Posts for the saved recipients; the cache lifetime is 60*60*24*365, which is 31,536,000.
     */
    private void getRecipient() {
        GetRecipientList task = new GetRecipientList();
        task.setUrl(getApi().postGetRecipientList(), home());
        task.setMethod("post");
        task.setAct(getActivity());
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setCache(getActivity(), true, "postGetRecipientList", 60*60*24*365);
        task.setNeedToUpdate(true);
        task.execute();
    }

    private class GetRecipientList extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * The loader for a follow-up update is shown only once services exist, matching
         * onPostExecute, which ignores replies until then.
         */
        @Override
        protected void onPreExecuteUpdate() {
            super.onPreExecuteUpdate();
            if (remittanceService== null) return;

            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(final Response response) {
            if (remittanceService== null) return;
            ld.hide();

            new AsyncTask<Void, Void, Void>() {

                boolean isFailed = false;
                ArrayList<Recipient> loadedRecipients;
                ArrayList<Recipient> loadedForSelect;

                @Override
                protected Void doInBackground(Void... voids) {

                    try {
                        if (response != null) {

                            // For an update reply a snackbar is shown; it is posted to the UI
                            // thread because this part runs in the background.
                            if (HTTPRetroFitTask.isUpdateResponse(GetRecipientList.this, response)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            if (response != null) {
                                                Helper.showSnackBar(coordinatorLayout, getString(pasca.common.lib.R.string.updating), null, ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color), Color.BLACK, Color.WHITE, null, -1);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }

                            try {
                                loadedRecipients = new ArrayList<>();
                                loadedForSelect = new ArrayList<>();
                                // The placeholder always comes first, so the grid shows at least
                                // an "add new" cell whenever a reply is parsed, even one with an
                                // error status.
                                Recipient addR = new Recipient();
                                addR.setNewRecipient(true);
                                addR.setAlias(getString(pasca.common.lib.R.string.add_new));
                                addR.setResiding_country_code(null);
                                addR.setFlag_image_url(null);
                                loadedRecipients.add(addR);

                                final Gson gson = new GsonBuilder().create();
                                RecipientList mRecipientList = gson.fromJson(response.oricontent, RecipientList.class);
                                if (mRecipientList.getStatusCode() == StatusCode.STATUS_GET_RECIPIENT_SUCCESS) {
                                    ArrayList<Recipient> recipientArrayList = mRecipientList.getRecipients();
                                    loadedForSelect = mRecipientList.getRecipients();
                                    for (int i = 0; i < recipientArrayList.size(); i++) {
                                        String flagImageUrl = "";
                                        // Each recipient's flag URL comes from the cached country
                                        // list by residing country code; recipients without a code
                                        // keep their own value.
                                        if (recipientArrayList.get(i).getResiding_country_code() != null) {
                                            for (com.obnomex.givb.loan.model.countrylist.Result country : mCountryList.getResult())
                                                if (country.getCode().equalsIgnoreCase(recipientArrayList.get(i).getResiding_country_code())) {
                                                    // Strip the signed query part from the flag url
                                                    if (country.getFlagImageUrl().getUrl().getS().contains("x-amz-security-token=")) {
                                                        // Only the part before "?" is kept; for path?query
                                                        // the stored URL is path.
                                                        String[] s1 = country.getFlagImageUrl().getUrl().getS().split("\\?");
                                                        flagImageUrl = s1[0];
                                                        recipientArrayList.get(i).setFlag_image_url(flagImageUrl);
                                                    } else {
                                                        flagImageUrl = country.getFlagImageUrl().getUrl().getS();
                                                        recipientArrayList.get(i).setFlag_image_url(flagImageUrl);
                                                    }
                                                }
                                        }
                                        loadedRecipients.add(recipientArrayList.get(i));
                                    }

                                    UserInfoManager.getInstance(getActivity()).saveRecipients(loadedRecipients);
                                }
                            } catch (Exception e1) {
                                isFailed = true;
                            }
                        }
                    } catch (Exception e) {
                        isFailed = true;
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // The grid list is changed in place with clear and addAll, while the
                    // suggestion list is replaced with the server list; a null reply leaves both
                    // unchanged.
                    if (loadedRecipients != null) {
                        mRecipients.clear();
                        mRecipients.addAll(loadedRecipients);
                        mRecipientsForSelect = loadedForSelect;
                    }

                    try {
                        if (mRecipients.size() > 0) {
                            gvReci.setVisibility(View.VISIBLE);
                            tvRecent.setVisibility(View.VISIBLE);
                            vLine1.setVisibility(View.GONE);
                        } else {
                            gvReci.setVisibility(View.GONE);
                            tvRecent.setVisibility(View.GONE);
                            vLine1.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        isFailed = true;
                    }

                    if (isFailed) {
                        try {
                            if (response != null) {
                                Helper.showSnackBar(coordinatorLayout,
                                        Helper.getErrorMessage(getActivity(), response), null,
                                        ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color),
                                        Color.BLACK, Color.WHITE, null, -1);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    recipientAdapter.setRecipients(mRecipients);
                    recipientAdapter.notifyDataSetChanged();
                    // Friends are fetched only after recipients, so they are appended to the list
                    // just assigned.
                    getFriends();
                }
            }.execute();
        }
    }

    private void getFriends() {
        GetFriendTask task = new GetFriendTask();
        task.setUrl(getApi().getFriendList(), home());
        task.setAct(getActivity());
        task.setMethod("post");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setCache(getActivity(), true, "getFriendList", 60*60*24*365);
        task.setNeedToUpdate(true);
        task.execute();
    }

    /**
     * Appends each friend to the suggestions as a recipient without an id, so choosing one opens
     * the add screen; the residing country comes from the "country" key of the address JSON.
     */
    private class GetFriendTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {

            if (response!=null) {
                try {
                    JSONObject j = new JSONObject(response.oricontent);
                    if (j.getInt("status_code") == StatusCode.STATUS_FRIEND_LIST) {
                        JSONArray resultArray = j.getJSONArray("result");
                        for (int i = 0; i < resultArray.length(); i++) {
                            final DBFriend f = Converter.toDBFriend(resultArray.getJSONObject(i), UserInfoManager.getInstance(getActivity()).getAccountId());
                            Recipient r = new Recipient();
                            r.setUserID(f.getFriend_userId());
                            r.setAlias(f.getName());
                            r.setAvatar(f.getAvatar());
                            r.setDialing_code(f.getDialing_code());
                            r.setMobile_number(f.getMobile_number());
                            r.setResiding_country_code(new JSONObject(f.getAddress()).getString("country"));
                            r.setNationality(f.getCountry());
                            r.setFull_name(f.getFull_name());

                            // A friend with an empty verification time is marked "non_kyc",
                            // otherwise "kyc".
                            if (Helper.isEmpty(f.getVerified_at()))
                                r.setType("non_kyc");
                            else
                                r.setType("kyc");

                            mRecipientsForSelect.add(r);
                        }
                    }
                }
                catch (Exception e){
                }
            }

            // Contacts are loaded whether the friend list worked or not.
            getContacts();
        }
    }

    /**
     * Loads phone contacts only when the contacts permission is granted, now or earlier; a refusal
     * leaves the suggestions without contacts.
     */
    public void getContacts() {
        home().checkPermissions(Arrays.asList(Manifest.permission.READ_CONTACTS), new PermissionListener() {
            @Override
            public void onCheckPermission(String grantPermission, boolean isGranted) {
                if (isGranted) {
                    new LoadContacts().execute();
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                new LoadContacts().execute();
            }

            @Override
            public void onUserNotGrantedThePermission() {
            }
        });
    }

    /**
     * Appends phone contacts to the suggestions, using the cached list under
     * "RemitFragment_getcontact" when it has entries, otherwise every contact from the local
     * database as a "non_member" entry.
     */
    private class LoadContacts extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ArrayList<Recipient> mRecipientsForLoad = null;
                try {
                    mRecipientsForLoad = Helper.getCacheRecipientList(getActivity(), "RemitFragment_getcontact");
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (mRecipientsForLoad != null && !mRecipientsForLoad.isEmpty()) {
                    mRecipientsForSelect.addAll(mRecipientsForLoad);
                }
                else {
                    List<DBContact> contactList = home().getDBManager().getAllContactAllOfIt();
                    for (int i = 0; i < contactList.size(); i++) {
                        Recipient r = new Recipient();
                        r.setAlias(contactList.get(i).getName());
                        r.setFull_name(contactList.get(i).getName());
                        r.setMobile_number(contactList.get(i).getMobile_number());
                        r.setTypeUser("Phone Contact");
                        r.setType("non_member");
                        mRecipientsForSelect.add(r);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {
                if (mRecipientsForSelect.size() > 0) {
                    // Adds a blank trailing entry unless the last one already has the type named
                    // by the recipient_new string; an empty list always gets one.
                    if (!mRecipientsForSelect.get(mRecipientsForSelect.size() - 1).getType().equals(getResources().getString(pasca.common.lib.R.string.recipient_new))) {
                        Recipient r = new Recipient();
                        mRecipientsForSelect.add(r);
                    }
                }
                else {
                    Recipient r = new Recipient();
                    mRecipientsForSelect.add(r);
                }


                // Saves the combined suggestions so the next visit can show them from cache; an
                // exception skips the save, but ld.hide still runs.
                UserInfoManager.getInstance(getActivity()).saveRecipientsForSelect(mRecipientsForSelect);
                recipientFilterAdapter.setRecipients(mRecipientsForSelect);
            }
            catch (Exception e) {
                e.printStackTrace();
                ld.hide();
            }

            ld.hide();
        }
    }

    /**
     * Requests promotions for the remittance transaction type unless the user removed the
     * auto-selected one.
     */
    private void getPromotions() {
        if (dontWantUsingPromo) return;

        GetPromotions task = new GetPromotions();
        task.setUrl(getApi().getPromotions(), home());
        task.setMethod("post");
        task.setAct(getActivity());
        task.setPostParams("transaction_type", "remittance");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setCache(getActivity(), true, "getPromotions", 60*60*24*365);
        task.setNeedToUpdate(true);
        task.execute();
    }

    /**
     * Replaces the promotion list and auto-selects its first entry; a non-success status leaves
     * the cleared list, so the placeholder text is shown instead.
     */
    private class GetPromotions extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
            if (ldDialog!=null) ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ldDialog!=null) ldDialog.hide();
            ld.hide();

            if (response!=null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    promotions.clear();
                    PromotionList pl = gson.fromJson(response.oricontent, PromotionList.class);
                    if (pl.getStatusCode().intValue()==StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY)
                        promotions = pl.getResults();

                    if (promotions!=null && promotions.size()!=0) {
                        if (tvHeader!=null)
                            tvHeader.setVisibility(View.VISIBLE);
                        imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                        selectedPromotion = promotions.get(0);
                        updateSummary();
                    }
                    else {
                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        if (tvHeader!=null)
                            tvHeader.setVisibility(View.GONE);
                    }

                    // Refreshes the list in the promotion dialog when one has been built.
                    if (lvPromotion!=null) {
                        promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
                        lvPromotion.setAdapter(promotionAdapter);
                    }
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Sends the trimmed promo code; the request is not cached, unlike the promotion list.
     */
    private void getPromotionByCode() {
        GetPromotionByCode task = new GetPromotionByCode();
        task.setUrl(getApi().getPromotionByCode(), home());
        task.setMethod("post");
        task.setAct(getActivity());
        task.setPostParams("promo_code", etPromoCode.getText().toString().trim());
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.execute();
    }

    private class GetPromotionByCode extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            ldDialog.hide();

            if (response!=null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    PromotionList pl = gson.fromJson(response.oricontent, PromotionList.class);
                    // A valid code hides the error and refetches the promotion list, which then
                    // auto-selects its first entry; an invalid one shows the server's message in
                    // the dialog.
                    if (pl.getStatusCode().intValue()==StatusCode.STATUS_GET_PROMOTION_SUCCESSFULLY) {
                        tvMessage.setVisibility(View.GONE);
                        getPromotions();
                    }
                    else {
                        tvMessage.setText((String) pl.getMessage());
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * Second purchase step for non-cash modes; success status shows the confirmation, anything
     * else shows the server message.
     */
    private class PostPurchaseCompleteTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            splSlide.closePane();
            if (response!=null) {
                try {
                    final Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);
                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_COMPLETE_SUCCESS) {
                        showSuccess();
                    }
                    else {
                        Helper.showAlert(getActivity(), remittancePurchase.getMessage());
                        splSlide.closePane();
                    }
                }
                catch (Exception e) {}
            }
        }
    }

    /**
     * First purchase step; modes whose code contains "CA" finish here, others call
     * purchaseComplete with the new remittance id. An unreadable reply shows a generic error.
     */
    private class PostPurchaseTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            splSlide.closePane();
            if (response!=null) {
                try {
                    final Gson gson = new GsonBuilder().create();
                    remittancePurchase = gson.fromJson(response.oricontent, RemittancePurchase.class);
                    if (remittancePurchase.getStatusCode() == StatusCode.STATUS_PURCHASE_REMITTANCE_SUCCESS) {
                        if (selectedPaymentMode.getPaymentCode().contains("CA")) {
                            showSuccess();
                        }
                        else {
                            purchaseComplete(remittancePurchase.getResult().getRemittance().getId());
                        }
                    }
                    else {
                        Helper.showAlert(getActivity(), remittancePurchase.getMessage());
                    }
                }
                catch (Exception e) {
                    Helper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    /**
     * Sends nothing unless both amounts pass the not-empty check and a payment mode is selected.
     */
    private void purchase() {
        Validate vFromAmount = new Validate(etFromAmount);
        vFromAmount.addValidator(new NotEmptyValidator(getActivity()));
        Validate vToAmount = new Validate(etToAmount);
        vToAmount.addValidator(new NotEmptyValidator(getActivity()));
        Form form = new Form();
        form.addValidates(vFromAmount);
        form.addValidates(vToAmount);
        if (form.validate()) {
            PostPurchaseTask task = new PostPurchaseTask();
            task.setUrl(getApi().RemittancePurchase(), home());
            task.setAct(getActivity());
            task.setMethod("post");
            try {
                JSONObject senderOption = new JSONObject();
                if (selectedPaymentMode==null) {
                    BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.pleaseselectpaymentmode));
                    return;
                }
                else senderOption.put("payment_code", selectedPaymentMode.getPaymentCode());
                // The payer block carries the full "country-currency" code; cash modes send 0 as
                // the amount, others the total with fees and discount.
                senderOption.put("country_currency_code", fromCountryCurrencyData.getCode());
                if (selectedPaymentMode.getPaymentCode().contains("CA"))
                    senderOption.put("amount", 0);
                else
                    senderOption.put("amount", Helper.amountFormatNoDenom(fromCountryCurrencyData, totalPayable, 2));

                if (selectedPromotion!=null) {
                    senderOption.put("user_promo_reward_id", selectedPromotion.getId());
                }

                task.setPostParams("payment_info", senderOption.toString());
                task.setPostParams("send_amount", Helper.amountFormat(fromCountryCurrencyData, Double.parseDouble(etFromAmount.getText().toString().replace(",", "")), 2, useDenom));

                // Tells the server which field the user fixed, as frozen when the slider was
                // opened.
                task.setPostParams("calc_dir", directionCalcParam);

                JSONObject recipientOption = new JSONObject();
                recipientOption.put("payment_code", mSelectedRecipient.getPayment_code());
                recipientOption.put("country_currency_code", toCountryCurrencyData.getCode());
                // The receive amount is sent as typed, minus grouping commas.
                recipientOption.put("amount", etToAmount.getText().toString().replace(",", ""));

                JSONObject optionfield = new JSONObject();
                // Bank fields are always sent, whatever the recipient's payment code.
                optionfield.put("bank_code", mSelectedRecipient.getBankInfo().getBank_code());
                optionfield.put("bank_account", mSelectedRecipient.getBankInfo().getAccount_no());
                optionfield.put("bank_name", mSelectedRecipient.getBankInfo().getBank_name());
                optionfield.put("account_holder_name", mSelectedRecipient.getBankInfo().getAccount_holder_name());

                recipientOption.put("option",optionfield);

                task.setPostParams("collection_info", recipientOption.toString());
                task.setPostParams("remark", "");
                task.setPostParams("recipient_id", mSelectedRecipient.getId());
                task.setPostParams("remittance_config_id", remiConfigId);

                // Purpose and income source go as a list of attribute entries; only the purpose
                // carries a value id.
                JSONArray soeValues = new JSONArray();
                JSONObject purpose = new JSONObject();
                purpose.put("attribute_code", "remittance_purpose");
                purpose.put("value_id", mSelectedRecipient.getRemittance_purpose_id());
                purpose.put("value", mSelectedRecipient.getRemittance_purpose());

                JSONObject source = new JSONObject();
                source.put("attribute_code", "income_source");
                source.put("value", mSelectedRecipient.getIncome_source());

                soeValues.put(purpose);
                soeValues.put(source);

                task.setPostParams("additional_info", soeValues.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Uses the transaction token instead of the normal headers, so this must run after OTP
            // login has set tokenTransactionLogin.
            task.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
            task.execute();
        }
    }

    /**
     * Completes the remittance created by PostPurchaseTask, reusing the same transaction token.
     */
    private void purchaseComplete(String remittance_id) {
        PostPurchaseCompleteTask task = new PostPurchaseCompleteTask();
        task.setUrl(getApi().RemittancePurchaseComplete(), home());
        task.setAct(getActivity());
        task.setMethod("post");
        task.setPostParams("remittance_id", remittance_id);
        task.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
        task.execute();
    }

    /**
     * Names the recipient by alias, or by full name when there is none, and takes the received
     * amount from the server's reply; confirming opens the status screen.
     */
    private void showSuccess() {
        String recipientName = "";
        if (!Helper.isEmpty(mSelectedRecipient.getAlias())) recipientName = mSelectedRecipient.getAlias();
        else recipientName = mSelectedRecipient.getFull_name();

        String formatTemplate = getString(pasca.common.lib.R.string.your_money_transfer_of)
                + " " + Helper.amountFormat(toCountryCurrencyData, remittancePurchase.getResult().getRemittance().getToAmount(), 2, useDenom)
                + " " + toCurrencyCode
                + " to " + recipientName
                + " is now processing.";

        Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.slide_common_success), formatTemplate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                gotoStatusScreen();
            }
        });
    }

    /**
     * Returns the part after the first dash, so "AB-XYZ" gives "XYZ"; empty input or input without
     * a dash gives "".
     */
    private String getShortCurrencyCode(String currencyCode) {
        String shortCode = "";
        if (!Helper.isEmpty(currencyCode) && currencyCode.contains("-")) {
            String[] codes = currencyCode.split("[-]");
            shortCode = codes[1];
        }
        return shortCode;
    }

    /**
     * Reverse lookup from a currency code to the full code of the first matching currency record,
     * ignoring case; "" when nothing matches.
     */
    private String getFullCurrencyCode(String currencyCode) {
        String fullCode = "";
        for (com.obnomex.givb.loan.model.countrycurrency.Result d : countryCurrencyData.getResult())
            if (d.getCurrencyCode().compareToIgnoreCase(currencyCode) == 0) {
                fullCode = d.getCode();
                break;
            }
        return fullCode;
    }

    /**
     * Builds six rows whose order matches the six titles below; if building them throws, the
     * dialog still opens with a null adapter.
     */
    private void confirmRemitPopup() {
        InfoAdapter infoAdapter = null;
        try {
            String residingCountry = Helper.getCountryName(getActivity(), mSelectedRecipient.getResiding_country_code());
            String recipientFullName = mSelectedRecipient.getFull_name();
            String recipientDetails = recipientFullName + "\n" + (!BaseHelper.isEmpty(mSelectedRecipient.getDialing_code()) && !BaseHelper.isEmpty(mSelectedRecipient.getMobile_number())
                    ? "+" + mSelectedRecipient.getDialing_code() + " " + mSelectedRecipient.getMobile_number()
                    : "-");
            mSelectedRecipient.getResiding_address();
            String amountSent = etFromAmount.getText().toString().replace(",","");
            String recipientReceives = etToAmount.getText().toString().replace(",","");

            amountSent = fromCurrencyCode + " " + amountSent;
            recipientReceives = toCurrencyCode + " " + recipientReceives;

            String paymentInfo = mSelectedRecipient.getPayment_code();
            // Payment codes containing "CA" or "CP" show only the mode name; others add bank name,
            // account number and holder name on their own lines.
            if (paymentInfo.contains("CA") || paymentInfo.contains("CP")) {
                paymentInfo = Helper.getPaymentMode(getActivity(), paymentInfo);
            }
            else {
                paymentInfo = Helper.getPaymentMode(getActivity(), paymentInfo) + "\n";
                paymentInfo += mSelectedRecipient.getBankInfo().getBank_name() + " " + mSelectedRecipient.getBankInfo().getAccount_no() + "\n";
                paymentInfo += mSelectedRecipient.getBankInfo().getAccount_holder_name();
            }
            String purposeOfRemittance = mSelectedRecipient.getRemittance_purpose();

            ArrayList<String> items = new ArrayList<>();
            items.add(residingCountry);
            items.add(recipientDetails);
            items.add(amountSent);
            items.add(recipientReceives);
            items.add(paymentInfo);
            items.add(purposeOfRemittance);

            ArrayList<String> titleList = new ArrayList<>();
            titleList.add(getString(pasca.common.lib.R.string.to));
            titleList.add(getString(pasca.common.lib.R.string.Recipient));
            titleList.add(getString(pasca.common.lib.R.string.slide_you_send));
            titleList.add(getString(pasca.common.lib.R.string.slide_recipient_receives));
            titleList.add(getString(pasca.common.lib.R.string.remittance_collectionmode));
            titleList.add(getString(pasca.common.lib.R.string.purposeof));

            infoAdapter = new InfoAdapter(items, getActivity());
            infoAdapter.setType(InfoAdapter.TEXT_TYPE);
            infoAdapter.setTitlelist(titleList);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        confirmDialog =
                new MaterialDialog.Builder(getActivity())
                        .title(getActivity().getString(pasca.common.lib.R.string.slide_message_confirm_remittance))
                        .titleColor(getActivity().getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                        .titleGravity(GravityEnum.CENTER)
                        .adapter(infoAdapter, null)
                        .positiveText(getString(pasca.common.lib.R.string.OK))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            // Confirming closes the slider and starts the transaction login; a
                            // token from it is stored and the SMS OTP is requested.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                splSlide.closePane();
                                dialog.dismiss();
                                showTransaction(new TransactionLoginListener() {
                                    @Override
                                    public void onSuccess(String token) {
                                        splSlide.closePane();
                                        tokenTransactionLogin = token;
                                        callApi(API_GET_OTP);
                                    }

                                    @Override
                                    public void onFail() {
                                        splSlide.closePane();
                                    }

                                    @Override
                                    public void onStartProcess() {

                                    }

                                    @Override
                                    public void onTransactionTokenStillValid(String token) {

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

        // Every dismissal, however it happens, resets the slider so a new send needs a new slide.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                splSlide.closePane();
            }
        });

        confirmDialog.getListView().setAdapter(infoAdapter);
        confirmDialog.show();
    }

    /**
     * Builds a new OTP dialog and reassigns edtOTP and btnSendOTP, so updateOTP fills and submits
     * the dialog that is showing.
     */
    private void showOTPPopup(){

        otpDialog = new MaterialDialog.Builder(getActivity())
                .title(getString(pasca.common.lib.R.string.slide_one_time_pwd))
                .titleColor(getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.remit_otp_popup, true).build();

        View popup = otpDialog.getView();
        btnSendOTP = (AppCompatButton)popup.findViewById(R.id.btnSubmit);
        TextView tvResend = (TextView) popup.findViewById(R.id.tvResend);
        edtOTP = (EditText) popup.findViewById(R.id.etOTP);

        edtOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard once six characters are typed.
                if (s.length() == 6) {
                    BaseUIHelper.hideKeyboard(getActivity());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resend request is sent only from the timer's expiry callback; while the
                // previous code is still valid nothing is sent.
                showCountDownTimer(new OTPExpiryListener() {
                    @Override
                    public void onExpiry() {
                        callApi(API_GET_RESEND_OTP);
                    }

                    @Override
                    public void onStillValid() {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits only a non-empty code of at least six characters; the dialog is
                // dismissed before the login call.
                Validate vOTP = new Validate(edtOTP);
                vOTP.addValidator(new NotEmptyValidator(getActivity()));
                vOTP.addValidator(new MinLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length), 6));
                Form form = new Form();
                form.addValidates(vOTP);
                if (form.validate()) {
                    otpDialog.dismiss();
                    OTP_CODE = edtOTP.getText().toString();
                    callApi(API_POST_OTP_LOGIN);
                }
            }
        });

        otpDialog.show();
    }

    /**
     * Starts the request for one of the three ids; other values are ignored.
     */
    private void callApi(int which){
        switch (which) {
            case API_POST_OTP_LOGIN:
                PostOTPLoginTask postOTPLoginTask = new PostOTPLoginTask();
                postOTPLoginTask.setAct(getActivity());
                postOTPLoginTask.setUrl(getApi().postOTPLogin(), home());
                postOTPLoginTask.setPostParams("otp_type", SMS);
                postOTPLoginTask.setPostParams("otp_code", OTP_CODE);
                postOTPLoginTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                postOTPLoginTask.execute();
                break;
            case API_GET_OTP:
                GetOTPTask getOTPTask = new GetOTPTask();
                getOTPTask.setAct(getActivity());
                getOTPTask.setUrl(getApi().getOTP(), home());
                getOTPTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                getOTPTask.execute();
                break;
            case API_GET_RESEND_OTP:
                ResendOTPTask resendOtpTask = new ResendOTPTask();
                resendOtpTask.setAct(getActivity());
                resendOtpTask.setUrl(getApi().getOTP(), home());
                resendOtpTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                resendOtpTask.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Logs in with the OTP; status 3019 replaces the transaction token and starts purchase, and
     * other statuses reopen the OTP popup after the alert. The error text is computed up front so
     * every failure path can show it.
     */
    public class PostOTPLoginTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            String error = Helper.getErrorMessage(getActivity(), response);
            try {
                if (!Helper.isValidOauth(response, getActivity(), RemitFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
                Gson gson = new GsonBuilder().create();
                mOtpLogin = gson.fromJson(response.oricontent, OtpLogin.class);
                if (mOtpLogin.getStatusCode() == 3019) {
                    tokenTransactionLogin = mOtpLogin.getResult().getAccess().getToken();
                    purchase();
                }
                else {
                    BaseHelper.showAlert(getActivity(), "", error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (!otpDialog.isShowing())
                                showOTPPopup();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseHelper.showAlert(getActivity(), "", error);
            }
        }
    }

    /**
     * Status 3048 restarts the countdown: the resend period in minutes becomes the stored
     * duration, so 2 gives 120000, and the stored expiry becomes now plus 2 minutes. The server's
     * message, when present, is then shown through the catch block.
     */
    public class ResendOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            String error = Helper.getErrorMessage(getActivity(), response);
            try {

                if (!Helper.isValidOauth(response, getActivity(), RemitFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);
                if (mRemitOTP.getStatusCode() == 3048) {
                    cancelCountDownTimer();
                    long otpMilis = Integer.parseInt(mRemitOTP.getResult().getResendPeriod()) * 60 * 1000; //convert minutes to milis
                    Preference.getInstance(getActivity()).setOtpDuration(otpMilis);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MINUTE, Integer.parseInt(mRemitOTP.getResult().getResendPeriod()));
                    long millis = calendar.getTimeInMillis();
                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(millis);
                    buildTimer();

                    if (!BaseHelper.isEmpty(mRemitOTP.getMessage().toString())) {
                        error = mRemitOTP.getMessage().toString();
                    }
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
                else
                    BaseHelper.showAlert(getActivity(), "", error);
            }
            catch (Exception e) {
                e.printStackTrace();
                BaseHelper.showAlert(getActivity(), "", error);
            }
        }
    }

    /**
     * Status 3048 starts the countdown as in ResendOTPTask and opens the OTP popup; status 3003
     * shows the error and then opens the popup unless it is already open.
     */
    public class GetOTPTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            ld.hide();
            String error = Helper.getErrorMessage(getActivity(), response);
            try {

                if (!Helper.isValidOauth(response, getActivity(), RemitFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                mRemitOTP = gson.fromJson(response.oricontent, RemitOTP.class);
                if (mRemitOTP.getStatusCode() == 3048) {
                    cancelCountDownTimer();
                    long otpMilis = Integer.parseInt(mRemitOTP.getResult().getResendPeriod()) * 60 * 1000; //convert minutes to milis
                    Preference.getInstance(getActivity()).setOtpDuration(otpMilis);
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MINUTE, Integer.parseInt(mRemitOTP.getResult().getResendPeriod()));
                    long millis = calendar.getTimeInMillis();
                    Preference.getInstance(getActivity()).setOTPExpiryTimeStamp(millis);
                    buildTimer();
                    showOTPPopup();
                }
                else if (mRemitOTP.getStatusCode() == 3003) {
                    BaseHelper.showAlert(getActivity(), "", error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (otpDialog == null || !otpDialog.isShowing())
                                showOTPPopup();
                        }
                    });
                }
                else
                    BaseHelper.showAlert(getActivity(), "", error);
            }
            catch (Exception e) {
                e.printStackTrace();
                BaseHelper.showAlert(getActivity(), "", error);
            }
        }
    }

    /**
     * Reads the PDUs from the broadcast extras and passes each message body to updateOTP; a
     * message split into parts is handled part by part.
     */
    private class SMSReceiver extends BroadcastReceiver {
        private final String TAG = getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {

                final Object[] pdusArr = (Object[]) bundle.get("pdus"); // pdu = protocol data unit
                for (int i = 0; i < pdusArr.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusArr[i]);
                    String message = currentMessage.getMessageBody().toString();
                    updateOTP(message);
                }
            }
        }
    }

    // Fills in and submits the OTP when the SMS comes from the expected sender
    private void updateOTP(String message) {
        // Splits the body on spaces and, when the first word matches the sender text, takes the
        // seventh word without its last character, so "123456." becomes "123456". Clicking submit
        // runs the same validation as a manual entry; a short message or a popup not yet built
        // ends in the caught exception.
        try {
            String[] params = message.split(" ");
            if (params[0].equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_sms_sender))) {
                String code = params[6].substring(0, params[6].length() - 1);
                edtOTP.setText(code);
                btnSendOTP.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
