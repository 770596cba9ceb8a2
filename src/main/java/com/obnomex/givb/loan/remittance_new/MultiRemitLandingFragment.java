/*
 * Runs a remittance search screen: the user types an amount to send or receive, picks source and
 * destination currencies and optional filters, and gets a sortable list of service options that
 * leads on to recipient selection. On view creation, saved choices load in the background. If no
 * search result is held, requests chain from the user profile list to collection options and the
 * company list, then to the service path list that fills the currency spinners. directionCalc
 * marks which amount box holds user input; the other amount is derived from the highlighted
 * option's display rate. Listeners, background tasks and network callbacks share the amount,
 * selection and filter fields, which savePreferences stores.
 */
package com.obnomex.givb.loan.remittance_new;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.KYCVerificationFragment;
import com.obnomex.givb.loan.SuperMainActivity;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.ExpandedRecyclerView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.SelectRecipientMultiRemcoFragment;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.FilterMultiRemit;
import com.obnomex.givb.loan.model.MultiRemcoPreferences;
import com.obnomex.givb.loan.model.collection_option.Attribute;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.collection_option.DeliveryTime;
import com.obnomex.givb.loan.model.collection_option.PaymentModeGroup;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.deliverymode.DeliveryModeList;
import com.obnomex.givb.loan.model.ewalletbalance.EwalletBalance;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.multi_remittance.FilterOption;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittance_service_v2.RemittanceServiceV2;
import com.obnomex.givb.loan.model.remittance_service_v2.Result_;
import com.obnomex.givb.loan.model.remittancecompany.RemittanceCompany;
import com.obnomex.givb.loan.model.userprofilelist.UserProfileList;
import com.obnomex.givb.loan.remittance_new.adapter.CountryCurrencyAdapter;
import com.obnomex.givb.loan.remittance_new.adapter.RemitPartnerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import me.grantland.widget.AutofitHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class MultiRemitLandingFragment extends SuperRootFragment {
    /**
     * Request selectors for callAPIThis, each mapping to one task class there; the values only
     * need to differ from one another.
     */
    private final int API_GET_REMIT_SERVICE_PATH_LIST = 101;
    private final int API_GET_REMIT_SERVICE_V2 = 102;
    private final int API_GET_REMIT_COMPANY_LIST = 103;
    private final int API_GET_COLLECTION_OPTIONS = 104;
    private final int API_GET_USER_PROFILE_LIST = 105;
    private final int API_GET_DELIVERY_MODE_FEE = 106;
    private final int API_GET_PROFILE = 107;

    /**
     * View tags read back through getTag by focusChangeListener, clickListener and touchListener
     * to tell which view fired. Each listener casts the tag to int, so any view given one of these
     * listeners must carry an Integer tag.
     */
    private final int TAG_FROM = 10011;
    private final int TAG_TO = 10022;
    private final int TAG_STATUS = 220011;
    private final int TAG_BANK = 330011;
    private final int TAG_LOCATION = 440022;
    private final int TAG_FILTER = 998800;
    private final int TAG_COLLECTION_MODE = 20001;
    private final int TAG_DELIVERY_TIME = 20002;
    /**
     * sortingType values. Each maps to a sortBy key, the same in processRemitList and
     * PopUpSortingDialog: 0 uses TYPE_RECOMMENDED, 1 TYPE_FEE and 2 TYPE_DELIVERY_TIME.
     */
    private final int RECOMMENDED_TYPE = 0;
    private final int SORTING_VALUE_TYPE = 1;
    private final int SORTING_DELIVERY_TIME_TYPE = 2;
    /**
     * Resource ids used by the methods below; setText and getString accept them as ids, so none of
     * these fields holds text itself.
     */
    private final int FRAGMENT_MULTI_REMIT_LANDING_LAYOUT = R.layout.loan_fragment_multi_remit_landing;
    private final int MULTIREMCO_SORTING_DIALOG_LAYOUT = R.layout.loan_multiremco_sorting_dialog;
    private final int HOMECOLLECTION_INFO_DIALOG_LAYOUT = R.layout.loan_homecollection_info_dialog;
    private final int VERIFICATION_MEMBERSHIP_REMITTANCE_LAYOUT = R.layout.loan_verification_membership_remittance;
    private final int PAYATSTORE_DIALOG_LAYOUT = R.layout.loan_payatstore_dialog;
    private final int SIMPLE_LIST_ITEM_1_LAYOUT = android.R.layout.simple_list_item_1;
    private final int LOADING_THE_BEST_RATES_STRING = pasca.common.lib.R.string.loading_the_best_rates;
    private final int PLEASE_ENTER_AMOUNT_THE_STRING = pasca.common.lib.R.string.please_enter_the_amount;
    private final int SHOW_ERROR_STRING = pasca.common.lib.R.string.show_error;
    private final int NO_REMITTANCE_SERVICES_FOUND_STRING = pasca.common.lib.R.string.no_remittance_services_found;
    private final int SORT_BY_STRING = pasca.common.lib.R.string.sort_by;
    private final int DELIVERY_TIME_STRING = pasca.common.lib.R.string.delivery_time;
    private final int BEST_VALUE_STRING = pasca.common.lib.R.string.best_value;
    private final int SEARCH_REMITTANCE_SERVICES_FOUND_STRING = pasca.common.lib.R.string.search_remittance_services_found;
    private final int SELECT_BANK_OPTIONAL_STRING = pasca.common.lib.R.string.select_bank_optional;
    private final int SORT_BY_NO_SPACE_STRING = pasca.common.lib.R.string.sort_by_no_space;
    private final int LOWEST_HIGHEST_VALUE_STRING = pasca.common.lib.R.string.lowest_highest_value;
    private final int RECOMENDDED_SORT_STRING = pasca.common.lib.R.string.recommended;
    private final int SHORTEST_TO_LONGEST_DELIVERY_TIME_STRING = pasca.common.lib.R.string.shortest_to_longest_delivery_time;
    private final int SCHEDULE_DATE_NEW_LINE_STRING = pasca.common.lib.R.string.schedule_date_new_line;
    private final int CLOSE_STRING = pasca.common.lib.R.string.close;
    private final int CANCEL_STRING = pasca.common.lib.R.string.cancel;
    private final int VIEW_STORES_STRING = pasca.common.lib.R.string.view_stores;
    private final int PROCEED_TO_ORDER_STRING = pasca.common.lib.R.string.proceed_to_order;
    private final int KINDLY_PROCESS_SIR_STORE = pasca.common.lib.R.string.kindly_proceed_to_SIR_stores_to_send_money_overseas;

    /**
     * Set true when onViewCreated finds a search result already held. refreshFromToDisplay then
     * starts a fresh search instead of reading the typed amount. Both it and processRemitPathList
     * reset the flag to false after acting on it.
     */
    public boolean isAlreadyHaveData = false;
    /**
     * When true, the delayed focus or auto-open of the destination picker in processRemitPathList
     * is skipped. Changing the destination with both boxes empty then schedules no delayed focus
     * either.
     */
    public boolean isAlreadyShowKeyboard = false;
    /**
     * Set true whenever this fragment opens another screen. The delayed default-selection
     * runnables in processRemitPathList do nothing while it is true. processRemitList uses it,
     * together with a previously built list, to re-highlight the option chosen before leaving.
     */
    public boolean justBackFromOtherFragment = false;
    /**
     * When true, processRemitPathList runs a new search instead of rebuilding the list from the
     * held result, and processRemitList clears it once listing finishes or fails.
     */
    public boolean applyFilterTriggered = false;

    /**
     * Derived in onViewCreated from saved filter options of type 4 named "Pay at Store" and "Pay
     * by Home Pickup"; if both end false, both are reset to true. processRemitList reads them to
     * decide whether home-collection options can trigger the info popup.
     */
    public boolean showPayAtStore = true;
    public boolean showPayByHomePickup = true;

    /**
     * Chooses the exit route taken in exitTransaction.
     */
    public boolean isFromChatFragment = false;

    /**
     * Every screen switch and exit here goes through parentFrag, so setParentFrag must be called
     * before any navigation or exit.
     */
    private HomeTabFragment parentFrag;
    /**
     * Read for the verification status. onViewCreated skips the profile refresh when it is null,
     * and GetProfile replaces it with the stored login.
     */
    private NewUserLogin userLogin;
    private MultiRemcoPreferences multiRemcoPreferences;
    private RemittanceServiceV2 remittanceService;
    private UserProfileList userProfileList;
    /**
     * Filled by GetCollectionOptionTask. populateFilters reads its payment mode groups and
     * delivery times, so it must not run before this is set.
     */
    private CollectionOptions collectionOptions;
    /**
     * Company list from GetRemittanceCompanyTask, with verified flags merged in from
     * userProfileList. processRemitList drops options whose service provider is not in it.
     */
    private RemittanceCompany remittanceCompany;
    /**
     * Latest search result. Null means no search has completed in this instance; onViewCreated
     * uses that to choose between starting the request chain and reusing held data.
     */
    private RemittanceConfigV2 remittanceConfig;
    private CountryList countryList;
    private CountryCurrency countryCurrencyData;
    private EwalletBalance ewalletBalance;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEwallet;
    private PaymentModeList paymentModeList;
    /**
     * Indexes into fromCountryCurrencyList and toCountryCurrencyList, kept equal to the spinner
     * positions and saved by savePreferences. refreshToCurrency falls back to 0 when the
     * destination index no longer fits.
     */
    private int fromCurrencySelection = 0;
    private int toCurrencySelection = 0;
    /**
     * remcoSelection is the expanded row whose display rate converts the amounts. selectedRemco is
     * the row acted on by a click or home-collection tap and used for navigation. Both index the
     * adapter's current list.
     */
    private int remcoSelection = 0;
    private int selectedRemco = 0;
    /**
     * Dropdown positions for collection mode and delivery time, where 0 is the leading "All"
     * entry; populateFilters restores them and the item listeners update them.
     */
    private int selectedColModeInt = 0;
    private int selectedDelTimeInt = 0;
    /**
     * Copied into GetDeliveryModeFeeTask by callAPIThis, so it must be set before each
     * delivery-mode request; it picks what happens once the fee arrives.
     */
    private int typeDeliveryRequest = GetDeliveryModeFeeTask.TYPE_DIALOG;
    private int sortingType = RECOMMENDED_TYPE;

    private String selectedFromCurrency;
    private String selectedToCurrency;
    private String selectedColMode;
    private String selectedDelTime;

    /**
     * Amounts behind the two boxes, with 0 meaning unset. Only the one matching directionCalc
     * comes from user input. refreshFromToDisplay derives the other with displayrate, and a
     * displayrate of 0 leaves it unchanged.
     */
    double fromAmountWithDisplayRate = 0;
    double toAmountWithDisplayRate = 0;
    double displayrate = 0;

    private String itemID = null;
    private String from_country_currency_code, to_country_currency_code;
    /**
     * Either "from" or "to", compared ignoring case everywhere; a null read from storage is
     * replaced by "from" in onViewCreated.
     */
    private String directionCalc = "from";

    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrency;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrency;
    private RemitPartnerAdapter adapter;
    /**
     * Raw amount text as parsed by refreshFromToDisplay and isMinMaxLimitReach. processRemitList
     * passes the side matching directionCalc to the adapter through Double.parseDouble, so that
     * side must be set by then.
     */
    private String fromAmount, toAmount;
    private CountryCurrencyAdapter fromCurrencyAdapter;
    private CountryCurrencyAdapter fromCurrencyAdapterLong;
    private CountryCurrencyAdapter toCurrencyAdapter;
    private CountryCurrencyAdapter toCurrencyAdapterLong;
    /**
     * Read by the delayed first-row auto-click in processRemitList; while it is false, that
     * runnable clicks the first row.
     */
    private boolean isClicked = false;
    private TextView tvResult;
    private TextView tvResult2;
    private EditText edtFromAmount;
    private EditText edtToAmount;
    private Spinner spFromCurrency;
    private Spinner spToCurrency;
    private Spinner spFromCurrencyLong;
    private Spinner spToCurrencyLong;
    private ClearableAutoCompleteTextViewAsDropDown actColMode;
    private ClearableAutoCompleteTextViewAsDropDown actDelTime;
    private ClearableEditText etBank;
    private TextView tvMenuStatus;
    private LinearLayout LLFromAmount, LLToAmount;
    private ExpandedRecyclerView recyclerView;
    private LinearLayout llCollectionMode, llBank, llSearch, llFilter, LLOption, LLRoot;
    private LinearLayout llListContainer;
    private LinearLayout llResult;
    private ArrayList<String> listCollectionMode;
    private ArrayList<String> listDeliveryTime;
    private ArrayList<PaymentModeGroup> listPaymentModeGroup;
    private ArrayList<DeliveryTime> listDeliveryTimePMG;
    private FilterMultiRemit filterMultiRemit;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    /**
     * Null until processRemitList first runs. A non-null value marks a returning visit in
     * processRemitList, and the spinner listeners reset the result area only while it is still
     * null.
     */
    private ArrayList<CashOutPaymentMode> remCoWithCollectionModeList;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private ScrollView sv;
    /**
     * Parent config of the row at remcoSelection, set by refreshFromToDisplay; isMinMaxLimitReach
     * reads its minimum and maximum limits.
     */
    private com.obnomex.givb.loan.model.remittance_config_v2.Result thisParentCashOutPaymentMode;
    private Toolbar toolbar;
    private TextView tvSorted, tvSorting;
    private TextView tvToHeaderAmount, tvFromHeaderAmount;
    private AppCompatButton btnSearch;

    /**
     * Distinct source currency codes, used only to rebuild fromCurrencyList without duplicates.
     */
    private Set<String> uniqueFromCurrency;
    /**
     * Code lists and their matching currency entries. Index k of fromCountryCurrencyList is
     * position k in both source spinners, and the same holds for the destination list and its
     * spinners.
     */
    private ArrayList<String> fromCurrencyList = new ArrayList();
    private ArrayList<String> toCurrencyList = new ArrayList();
    private ArrayList<com.obnomex.givb.loan.model.countrycurrency.Result> fromCountryCurrencyList = new ArrayList();
    private ArrayList<com.obnomex.givb.loan.model.countrycurrency.Result> toCountryCurrencyList = new ArrayList();
    private LoadingCompound ld;

    private ProfileItem profileitems;

    public MultiRemitLandingFragment() {
    }

    /**
     * Root view kept by onCreateView; initUI finds every view through it.
     */
    private View v;

    /**
     * Back-arrow action handed to Helper.checkBackButtonAsArrow in initUI.
     */
    public View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() //exit should we go back from list
    {
        public void onClick(View v) {
            exitTransaction();
        }
    };

    /**
     * Set by the opening screen before this fragment is shown; the value is read on view creation,
     * on every navigation and on exit.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    /**
     * Returns the live filter object itself, so changes made through it are what the next search
     * sends.
     */
    public FilterMultiRemit getFilterMultiRemit() {
        return filterMultiRemit;
    }

    /**
     * A service list given here is used by processRemitPathList when onViewCreated reuses held
     * data; GetRemittancePathListTask replaces it with a fresh one.
     */
    public void setRemittanceService(RemittanceServiceV2 remittanceService) {
        this.remittanceService = remittanceService;
    }

    public void setFromChatFragment(boolean fromChatFragment) {
        isFromChatFragment = fromChatFragment;
    }

    /**
     * Binds views from v and sets their starting state. It must run after onCreateView has set v
     * and before onViewCreated attaches any listener.
     */
    private void initUI() {
        waveSwipeRefreshLayout = v.findViewById(R.id.waveSwipeRefreshLayout);
        // All four channels at 255 give a fully opaque white wave.
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);
        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh keeps the box the user typed in and empties the derived one, so
                // the search below starts from the typed amount and no old derived value stays on
                // screen.
                if (directionCalc.equalsIgnoreCase("from")) {
                    edtToAmount.setText("");
                    toAmountWithDisplayRate = 0;
                } else {
                    edtFromAmount.setText("");
                    fromAmountWithDisplayRate = 0;
                }
                searchMultiRemco();
                Helper.hideSoftKeyboard(getActivity());
            }
        });
        ld = v.findViewById(R.id.ld);
        toolbar = v.findViewById(R.id.toolbar);
        tvMenuStatus = v.findViewById(R.id.tvStatus);
        tvResult = v.findViewById(R.id.tvResult);
        // AutofitHelper shrinks the text size to fit the view, so long formatted amounts stay
        // within the field.
        AutofitHelper.create(tvResult);
        tvResult2 = v.findViewById(R.id.tvResult2);
        tvSorted = v.findViewById(R.id.tvSorted);
        tvSorted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpSortingDialog();
            }
        });
        tvSorting = v.findViewById(R.id.tvSorting);
        tvSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpSortingDialog();
            }
        });
        edtFromAmount = v.findViewById(R.id.edtFromAmount);
        AutofitHelper.create(edtFromAmount);
        edtFromAmount.setCursorVisible(true);
        edtToAmount = v.findViewById(R.id.edtToAmount);
        AutofitHelper.create(edtToAmount);
        spFromCurrency = v.findViewById(R.id.spFromCurrency);
        spFromCurrencyLong = v.findViewById(R.id.spFromCurrencyLong);
        // Tints the spinner background with the primary colour; SRC_ATOP keeps the drawable's own
        // shape.
        spFromCurrency.getBackground().setColorFilter(getResources().getColor(pasca.common.lib.R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
        spToCurrency = v.findViewById(R.id.spToCurrency);
        spToCurrencyLong = v.findViewById(R.id.spToCurrencyLong);
        spToCurrency.getBackground().setColorFilter(getResources().getColor(pasca.common.lib.R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
        actColMode = v.findViewById(R.id.actColMode);
        actColMode.setEnoughToFilter(true);
        actColMode.setColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));
        actColMode.refreshDrawableState();
        actDelTime = v.findViewById(R.id.actDelTime);
        actDelTime.setEnoughToFilter(true);
        actDelTime.setColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));
        actDelTime.refreshDrawableState();
        etBank = v.findViewById(R.id.etBank);
        recyclerView = v.findViewById(R.id.recyclerView);
        llListContainer = v.findViewById(R.id.llListContainer);
        // Starting layout: the list and result sections are hidden and the filter section is
        // shown; resultNotFoundTwo and processRemitList switch these later.
        llListContainer.setVisibility(View.GONE);
        llResult = v.findViewById(R.id.llSection2);
        llResult.setVisibility(View.GONE);
        llCollectionMode = v.findViewById(R.id.llSection1);
        llCollectionMode.setVisibility(View.VISIBLE);
        llBank = v.findViewById(R.id.llBank);
        llSearch = v.findViewById(R.id.llSearch);
        llFilter = v.findViewById(R.id.llFilter);
        LLOption = v.findViewById(R.id.LLOption);
        llBank = v.findViewById(R.id.llBank);
        LLFromAmount = v.findViewById(R.id.LLFromAmount);
        LLToAmount = v.findViewById(R.id.LLToAmount);
        tvFromHeaderAmount = v.findViewById(R.id.tvFromHeaderAmount);
        tvToHeaderAmount = v.findViewById(R.id.tvToHeaderAmount);
        btnSearch = v.findViewById(R.id.btnSearch);
        sv = v.findViewById(pasca.common.lib.R.id.sv);
        LLRoot = v.findViewById(R.id.LLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot);
        // Connects the toolbar's back arrow to clickListenerToPreviousScreen, which runs
        // exitTransaction.
        Helper.checkBackButtonAsArrow(getActivity(), toolbar, clickListenerToPreviousScreen, this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }//is called before onDestroyView

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the inflated root in v so initUI can look up views after this returns.
        return v = inflater.inflate(FRAGMENT_MULTI_REMIT_LANDING_LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Tags are set before the focus and click listeners, which cast getTag to int and would
        // throw on a missing tag.
        edtFromAmount.setTag(TAG_FROM);
        edtFromAmount.setOnFocusChangeListener(focusChangeListener);
        edtToAmount.setTag(TAG_TO);
        edtToAmount.setOnFocusChangeListener(focusChangeListener);
        etBank.setTag(TAG_BANK);
        etBank.setOnFocusChangeListener(focusChangeListener);
        tvMenuStatus.setTag(TAG_STATUS);
        tvMenuStatus.setOnClickListener(clickListener);
        llFilter.setTag(TAG_FILTER);
        llFilter.setOnClickListener(clickListener);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        edtToAmount.setOnEditorActionListener(editorActionListener);
        edtFromAmount.setOnEditorActionListener(editorActionListener);
        edtFromAmount.setOnKeyListener(searchKeyListener);
        edtToAmount.setOnKeyListener(searchKeyListener);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMultiRemco();
            }
        });
        // An account still marked unverified has its status refreshed through GetProfile; the
        // option click reads that status before deciding whether to open the verification screen.
        if (userLogin != null) {
            if (userLogin.getResult().getUser().getUserStatus().equalsIgnoreCase("unverified")) {
                callAPIThis(API_GET_PROFILE);
            }
        }

        // Loads saved choices and stored lists in the background, with the loading view shown
        // until onPostExecute.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // A failure here skips everything up to the outer catch, so the fields keep
                    // their defaults: both pay flags true, indexes 0, direction "from" and both
                    // amounts 0.
                    multiRemcoPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
                    try {
                        filterMultiRemit = multiRemcoPreferences.getFilterMultiRemit();
                        for (FilterOption filterOption : filterMultiRemit.getFilterOptionList()) {
                            try {
                                // Only filter options of type 4 affect the two pay flags; an
                                // option that throws is skipped.
                                if (filterOption.getTypeFilter() == 4) {
                                    if (filterOption.getName().equalsIgnoreCase("Pay at Store")) {
                                        if (filterOption.isChecked()) {
                                            showPayAtStore = true;
                                        } else {
                                            showPayAtStore = false;
                                        }
                                    }
                                    if (filterOption.getName().equalsIgnoreCase("Pay by Home Pickup")) {
                                        if (filterOption.isChecked()) {
                                            showPayByHomePickup = true;
                                        } else {
                                            showPayByHomePickup = false;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!showPayByHomePickup && !showPayAtStore) {
                            // both unchecked: show all options
                            showPayAtStore = true;
                            showPayByHomePickup = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    selectedDelTimeInt = multiRemcoPreferences.getSelectedDelTimeInt();
                    selectedColModeInt = multiRemcoPreferences.getSelectedColModeInt();
                    toCurrencySelection = multiRemcoPreferences.getToCurrencySelection();
                    fromCurrencySelection = multiRemcoPreferences.getFromCurrencySelection();
                    directionCalc = multiRemcoPreferences.getDirectionCalc();
                    // Storage may hold no direction yet; "from" is the default so the
                    // equalsIgnoreCase calls below never run on null.
                    if (directionCalc == null) {
                        directionCalc = "from";
                    }
                    // Only the amount matching the saved direction is restored. The other starts
                    // at 0, so it is derived again rather than shown stale.
                    if (directionCalc.equalsIgnoreCase("from")) {
                        fromAmountWithDisplayRate = multiRemcoPreferences.getFromAmountWithDisplayRate();
                        toAmountWithDisplayRate = 0;
                    } else {
                        toAmountWithDisplayRate = multiRemcoPreferences.getToAmountWithDisplayRate();
                        fromAmountWithDisplayRate = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These reads sit outside the try, so they run even when the saved preferences
                // fail to load.
                countryList = Preference.getInstance(getActivity()).getCountryList();
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                ewalletBalance = Preference.getInstance(getActivity()).getEwalletBalance();
                activeEwallet = Helper.getActiveEWallet(getActivity());
                paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();
                try {
                    // Only a positive amount is written back into its box; an unset amount leaves
                    // the box empty.
                    if (fromAmountWithDisplayRate > 0) {
                        edtFromAmount.setText(String.valueOf(fromAmountWithDisplayRate));
                    } else if (toAmountWithDisplayRate > 0) {
                        edtToAmount.setText(String.valueOf(toAmountWithDisplayRate));
                    }
                    // With no held search result, the chain starts at the user profile list.
                    // Otherwise the filters and currency spinners are rebuilt from held data, and
                    // isAlreadyHaveData makes the next display refresh start a new search.
                    if (remittanceConfig == null) {
                        callAPIThis(API_GET_USER_PROFILE_LIST);
                    } else {
                        try {
                            populateFilters();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            isAlreadyHaveData = true;
                            isAlreadyShowKeyboard = true;
                            processRemitPathList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void exitTransaction() {
        if (isFromChatFragment) {
            Intent intent = new Intent("GO_TO_CHAT_LIST_TRIGGERED");
            parentFrag.getActivity().sendBroadcast(intent);
            parentFrag.backToInitialTabScreen();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    home().hideTabView();
                }
            }, 1000);
        } else {
            edtFromAmount = null;
            edtToAmount = null;
            parentFrag.backToInitialTabScreen();
        }
    }

    public void searchMultiRemco() {
        // Needs at least one amount; with both empty, the refresh indicator stops and an alert
        // asks for one.
        Helper.hideSoftKeyboard(getActivity());
        if (Helper.isEmpty(edtFromAmount) && Helper.isEmpty(edtToAmount)) {
            waveSwipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), getString(PLEASE_ENTER_AMOUNT_THE_STRING));
        } else {
            try {
                tvResult.setText(LOADING_THE_BEST_RATES_STRING);
                tvResult.setVisibility(View.VISIBLE);
                tvResult2.setVisibility(View.GONE);
                tvSorted.setText("");
                tvSorting.setVisibility(View.GONE);
                // Codes come from the current spinner indexes. An empty list or an out-of-range
                // index throws here; the catch stops the refresh indicator and no request is sent.
                // The codes are also copied into filterMultiRemit because callAPIThis reads the
                // request values from there.
                from_country_currency_code = fromCountryCurrencyList.get(fromCurrencySelection).getCode();
                to_country_currency_code = toCountryCurrencyList.get(toCurrencySelection).getCode();
                filterMultiRemit.setFrom_country_currency_code(from_country_currency_code);
                filterMultiRemit.setTo_country_currency_code(to_country_currency_code);
                callAPIThis(API_GET_REMIT_SERVICE_V2);
            } catch (Exception e) {
                waveSwipeRefreshLayout.setRefreshing(false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Only IME_ACTION_DONE starts a search; returning false for other actions lets the keyboard
     * handle them as usual.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    searchMultiRemco();
                    return true;
            }
            return false;
        }
    };

    View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter searches, so one press does not start two searches.
            if (event.getAction() == android.view.KeyEvent.ACTION_DOWN && keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                searchMultiRemco();
                return true;
            }
            return false;
        }
    };

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each branch acts on focus gain, except the bank placeholder, which is also restored
            // on focus loss.
            final int id = (int) v.getTag();
            switch (id) {
                case TAG_BANK:
                    if (hasFocus) {
                        if (!Helper.isEmpty(etBank.getText().toString())) {// clear only the placeholder text
                            if (etBank.getText().toString().equalsIgnoreCase(getString(SELECT_BANK_OPTIONAL_STRING))) {
                                etBank.setText("");
                            }
                        }
                    } else {
                        // On focus loss, an empty bank box gets the placeholder text back, so the
                        // box is never left blank.
                        if (Helper.isEmpty(etBank.getText().toString())) {
                            etBank.setText(getString(SELECT_BANK_OPTIONAL_STRING));
                        }
                    }
                    break;
                case TAG_TO:
                    if (hasFocus) {
                        try {
                            // Moving focus here from the source box drops the source amount, so
                            // only one side holds a value afterwards.
                            if (!directionCalc.equalsIgnoreCase("to")) {
                                edtFromAmount.setText("");
                                fromAmountWithDisplayRate = 0;
                            }
                            // A whole number is shown without decimals, so 250.0 becomes "250". A
                            // value such as 12.345 goes through Helper.amountFormatFloor, and on
                            // any failure the raw double text is used.
                            if (toAmountWithDisplayRate % 1 == 0) {
                                edtToAmount.setText(String.valueOf((int) toAmountWithDisplayRate));
                            } else {
                                try {
                                    edtToAmount.setText(Helper.amountFormatFloor(toCountryCurrency, toAmountWithDisplayRate, 2, true));
                                } catch (Exception e) {
                                    edtToAmount.setText(String.valueOf(toAmountWithDisplayRate));
                                }
                            }
                            // Moves the cursor to the end of whatever text was just written.
                            edtToAmount.setSelection(edtToAmount.getText().length());
                            if (toAmountWithDisplayRate == 0) {
                                edtToAmount.setText("");
                            }
                            // Whatever was written above, both boxes end empty and the list
                            // adapter is removed, so a new amount is typed here and no list
                            // computed for the other direction stays on screen. The box then gets
                            // the highlight colours and a white cursor.
                            directionCalc = "to";
                            showKeyboard(v);
                            edtToAmount.setCursorVisible(true);
                            edtFromAmount.setText("");
                            edtToAmount.setText("");
                            recyclerView.setAdapter(null);
                            LLFromAmount.setBackgroundColor(getActivity().getResources().getColor(pasca.common.lib.R.color.transparent));
                            tvFromHeaderAmount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                            edtFromAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                            LLToAmount.setBackgroundColor(getActivity().getResources().getColor(pasca.common.lib.R.color.slide_primary_color));
                            tvToHeaderAmount.setTextColor(ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                            edtToAmount.setTextColor(ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                            setCursorColor(edtToAmount, ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TAG_FROM:
                    if (hasFocus) {
                        try {
                            // Mirror of the destination branch. Moving focus here from the
                            // destination box drops the destination amount; both boxes end empty,
                            // the list is cleared and the source box takes the highlight.
                            if (!directionCalc.equalsIgnoreCase("from")) {
                                edtToAmount.setText("");
                                toAmountWithDisplayRate = 0;
                            }
                            if (fromAmountWithDisplayRate % 1 == 0) {
                                edtFromAmount.setText(String.valueOf((int) fromAmountWithDisplayRate));
                            } else {
                                try {
                                    edtFromAmount.setText(Helper.amountFormatFloor(fromCountryCurrency, fromAmountWithDisplayRate, 2, true));
                                } catch (NumberFormatException e) {
                                    edtFromAmount.setText(String.valueOf(fromAmountWithDisplayRate));
                                }
                            }
                            edtFromAmount.setSelection(edtFromAmount.getText().length());
                            if (fromAmountWithDisplayRate == 0) {
                                edtFromAmount.setText("");
                            }
                            directionCalc = "from";
                            showKeyboard(v);
                            edtFromAmount.setCursorVisible(true);
                            edtFromAmount.setText("");
                            edtToAmount.setText("");
                            recyclerView.setAdapter(null);
                            LLFromAmount.setBackgroundColor(getActivity().getResources().getColor(pasca.common.lib.R.color.slide_primary_color));
                            tvFromHeaderAmount.setTextColor(ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                            edtFromAmount.setTextColor(ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                            setCursorColor(edtFromAmount, ContextCompat.getColor(getActivity(), com.apps.givb_lib.R.color.white));
                            LLToAmount.setBackgroundColor(getActivity().getResources().getColor(pasca.common.lib.R.color.transparent));
                            tvToHeaderAmount.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.Gray));
                            edtToAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes by tag: the filter row opens FilterFragment and the status menu opens the
            // status screen; other tags are ignored.
            final int id = (int) v.getTag();
            switch (id) {
                case TAG_FILTER:
                    goToFilter();
                    break;
                case TAG_STATUS:
                    gotoStatusScreen(false);
                    break;
            }
        }
    };

    /**
     * isToPayback picks between the two status screen types. The status screen gets this fragment
     * so it can call back into it, and justBackFromOtherFragment keeps the delayed default
     * selections from running once they fire.
     */
    private void gotoStatusScreen(boolean isToPayback) {
        RemitStatusViewPagerFragment fragment = new RemitStatusViewPagerFragment();
        fragment.setParentFrag(parentFrag);
        fragment.setUserLogin(userLogin);
        if (isToPayback) {
            fragment.setType(RemitStatusViewPagerFragment.TYPE_MULTIREMIT);
        } else {
            fragment.setType(RemitStatusViewPagerFragment.TYPE_MULTIREMIT_TWO);
        }
        fragment.setMultiRemitLandingFragment(this);
        parentFrag.switchNextFarg(fragment);
        justBackFromOtherFragment = true;
    }

    private void goToFilter() {
        // Reads the stored preferences in the background so the filter screen opens with the saved
        // state. It then passes on the option lists, company list, last search result and
        // destination currency currently held.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            MultiRemcoPreferences multiRemcoPreferences = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                multiRemcoPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();
                FilterFragment filterFragment = new FilterFragment();
                filterFragment.setParentFrag(parentFrag);
                filterFragment.setUserLogin(userLogin);
                filterFragment.setCollectionOptions(collectionOptions);
                filterFragment.setRemittanceCompany(remittanceCompany);
                filterFragment.setRemittanceConfig(remittanceConfig);
                filterFragment.setToCountryCurrency(toCountryCurrency);
                filterFragment.setMultiRemitLandingFragment(MultiRemitLandingFragment.this);
                filterFragment.setMultiRemcoPreferences(multiRemcoPreferences);
                parentFrag.switchNextFarg(filterFragment);
                justBackFromOtherFragment = true;
            }
        });
    }

    /**
     * Removes only the first filter option of type 55 and stops; a null list or an entry that
     * throws is passed over.
     */
    public void clearAndRemovedCashPickup() {
        if (filterMultiRemit.getFilterOptionList() != null) {
            for (int i = 0; i < filterMultiRemit.getFilterOptionList().size(); i++) {
                try {
                    if (filterMultiRemit.getFilterOptionList().get(i).getType() == 55) {
                        filterMultiRemit.getFilterOptionList().remove(i);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes every option of type 66. Removing at i shifts the next entry into i, which the inner
     * loop then steps past, so the inner scan is repeated once per original entry. For types [66,
     * 66, 4], the first scan leaves [66, 4] and the second leaves [4].
     */
    public void clearAndRemovedBankAccount() {
        if (filterMultiRemit.getFilterOptionList() != null) {
            int size = filterMultiRemit.getFilterOptionList().size();
            for (int j = 0; j < size; j++) {
                for (int i = 0; i < filterMultiRemit.getFilterOptionList().size(); i++) {
                    try {
                        if (filterMultiRemit.getFilterOptionList().get(i).getType() == 66) {
                            filterMultiRemit.getFilterOptionList().remove(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // puts each comma-separated part on its own line
    public String parseFreeTextComma(String text) {
        // Traced: "a,b" first gives "a\n" with text ",b". The leading comma then becomes a space,
        // leaving text "b", and the last part is appended, giving "a\n b". Text without commas
        // comes back unchanged, and null text returns "" because indexOf throws at once.
        String result = "";
        boolean parsing = true;
        while (parsing) {
            try {
                boolean startsWithComma = text.indexOf(",") == 0;
                if (!startsWithComma) {
                    boolean noComma = text.indexOf(",") == -1;
                    if (!noComma) {
                        result = result + text.substring(0, text.indexOf(","));
                        result = result + "\n";
                        // The remainder keeps its leading comma, so the next pass takes the other
                        // branch and turns that comma into a space.
                        String rest = text.substring(text.indexOf(","), text.length());
                        text = rest;
                    } else {
                        result += text;
                        // Throwing is how the loop ends once the final part has been appended; the
                        // catch only stops parsing, and the message is never shown.
                        throw new Exception(getString(this.SHOW_ERROR_STRING));
                    }
                } else {
                    String rest = text.substring(1);
                    text = rest;
                    result += " ";
                }
            } catch (Exception e) {
                parsing = false;
            }
        }
        return result;
    }

    /**
     * Fills the collection mode and delivery time dropdowns, each led by "All", so dropdown
     * position p maps to index p - 1 of the option lists. It then restores the chosen items by
     * matching the saved JSON array strings in filterMultiRemit. collectionOptions and
     * filterMultiRemit must be set first; GetCollectionOptionTask and onViewCreated call it.
     */
    private void populateFilters() {
        listCollectionMode = new ArrayList<>();
        listDeliveryTime = new ArrayList<>();
        listPaymentModeGroup = new ArrayList<>();
        listDeliveryTimePMG = new ArrayList<>();
        listCollectionMode.add("All");
        listDeliveryTime.add("All");

        // Names and groups are added together, so listCollectionMode position p + 1 and
        // listPaymentModeGroup index p describe the same group.
        for (PaymentModeGroup paymentModeGroup : collectionOptions.getResult().getPaymentModeGroup()) {
            try {
                listCollectionMode.add(paymentModeGroup.getName());
                listPaymentModeGroup.add(paymentModeGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Not wrapped in a try, so one bad delivery time entry throws out of populateFilters.
        // onViewCreated catches that, while GetCollectionOptionTask treats it as a failed response
        // and shows the error.
        for (DeliveryTime deliveryTime : collectionOptions.getResult().getDeliveryTime()) {
            listDeliveryTime.add(deliveryTime.getDisplayName());
            listDeliveryTimePMG.add(deliveryTime);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), SIMPLE_LIST_ITEM_1_LAYOUT, listCollectionMode);
        actColMode.setAdapter(adapter);
        actColMode.setTag(TAG_COLLECTION_MODE);
        actColMode.setOnTouchListener(touchListener);
        actColMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Cash Pickup hides the bank field and, unless bank entries already exist, adds
                // them. Bank Transfer shows the bank field, and any other mode hides it.
                selectedColMode = listCollectionMode.get(position);
                selectedColModeInt = position;

                if (selectedColMode.equalsIgnoreCase("Cash Pickup")) {
                    llBank.setVisibility(View.GONE);
                    boolean isAlreadyHaveBank = false;

                    try {
                        for (int i = 0; i < filterMultiRemit.getFilterOptionList().size(); i++) {
                            try {
                                if (filterMultiRemit.getFilterOptionList().get(i).getType() == 66) {
                                    isAlreadyHaveBank = true;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Takes the filter option at position - 1 and inserts after it one
                        // unchecked type-66 entry for each bank code whose country matches the
                        // destination country. posi moves on after each insert, so the banks keep
                        // their order; for position 2 the entries go to indexes 2, 3 and so on.
                        if (!isAlreadyHaveBank) {
                            int posi = position - 1; //see its - 1 because skipped the "All" var
                            Attribute attribute = filterMultiRemit.getFilterOptionList().get(posi).getPaymentModeGroup().getAttribute();

                            for (int j = 0; j < attribute.getBankCode().getValue().size(); j++) {
                                try {
                                    if (attribute.getBankCode().getValue().get(j).getCountryCode().equalsIgnoreCase(toCountryCurrency.getCountryCode())) {
                                        FilterOption filterOption = new FilterOption();
                                        filterOption.setType(66);
                                        filterOption.setName(attribute.getBankCode().getValue().get(j).getValue());
                                        filterOption.setChecked(false);
                                        filterOption.setUrl(attribute.getBankCode().getValue().get(j).getImageUrl().getUrl().getM());
                                        filterMultiRemit.getFilterOptionList().add(posi + 1, filterOption);
                                        posi = posi + 1;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    clearAndRemovedCashPickup();
                } else if (selectedColMode.equalsIgnoreCase("Bank Transfer")) {
                    llBank.setVisibility(View.VISIBLE);
                } else {
                    llBank.setVisibility(View.GONE);
                }

                // "All" clears the payment group filter, saves, and returns before the type-55
                // bookkeeping below.
                if (position == 0) {
                    filterMultiRemit.setPayment_group_code(null);
                    selectedColModeInt = 0;
                    savePreferences();
                    return;
                }
                try {
                    // The filter holds a one-element JSON array of the group code. A code CP
                    // becomes the string ["CP"], which populateFilters later matches against the
                    // same wrapping, ignoring case.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(collectionOptions.getResult().getPaymentModeGroup().get(position - 1).getCode());
                    filterMultiRemit.setPayment_group_code(jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Barring exceptions, every choice other than "All" ends with one type-55 entry,
                // inserted at position + 1 when none exists, and with no type-66 entries.
                boolean isAlreadyHaveCashPickup = false;
                try {
                    for (int j = 0; j < filterMultiRemit.getFilterOptionList().size(); j++) {
                        try {
                            if (filterMultiRemit.getFilterOptionList().get(j).getType() == 55) {
                                isAlreadyHaveCashPickup = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!isAlreadyHaveCashPickup) {
                        FilterOption filterOption = new FilterOption();
                        filterOption.setType(55);
                        filterMultiRemit.getFilterOptionList().add(position + 1, filterOption);
                    }
                    clearAndRemovedBankAccount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                savePreferences();
            }
        });
        // Shows the saved choice first; the matching loop further down may replace it with the
        // item that fits the saved filter code.
        actColMode.setText(listCollectionMode.get(selectedColModeInt));

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), SIMPLE_LIST_ITEM_1_LAYOUT, listDeliveryTime);
        actDelTime.setAdapter(adapter2);
        actDelTime.setTag(TAG_DELIVERY_TIME);
        actDelTime.setOnTouchListener(touchListener);
        actDelTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedDelTime = listDeliveryTime.get(position);
                // Dropdown position 3 gives index 2, the third real delivery time, whose code is
                // wrapped in a JSON array below.
                selectedDelTimeInt = position - 1; //see its -1 because skipped "All" var
                // "All" clears the delivery time filter and saves without building a code.
                if (position == 0) {
                    filterMultiRemit.setDelivery_time(null);
                    selectedDelTimeInt = 0;
                    savePreferences();
                    return;
                }

                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(collectionOptions.getResult().getDeliveryTime().get(selectedDelTimeInt).getCode());
                    filterMultiRemit.setDelivery_time(jsonArray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                savePreferences();
            }

        });
        // Uses the saved index directly; an index past the end of the list throws out of
        // populateFilters.
        actDelTime.setText(listDeliveryTime.get(selectedDelTimeInt));

        // Finds the group whose code, wrapped as a one-element JSON array, equals the saved
        // payment_group_code. With groups A and B and a saved ["B"], the match is at i = 1 and
        // selectedColModeInt becomes 2. A null saved code throws on each pass and is swallowed, so
        // nothing matches.
        int i = 0;
        for (PaymentModeGroup paymentModeGroup : collectionOptions.getResult().getPaymentModeGroup()) {
            try {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(listPaymentModeGroup.get(i).getCode());
                if (filterMultiRemit.getPayment_group_code().equalsIgnoreCase(jsonArray.toString())) {
                    selectedColModeInt = i + 1; //see its +1 because skipped the "All" var
                    actColMode.setText(listPaymentModeGroup.get(i).getName());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i += 1;
        }

        i = 0;
        // Same matching for delivery time, which turns the saved code back into a dropdown
        // position.
        for (DeliveryTime deliveryTime : collectionOptions.getResult().getDeliveryTime()) {
            try {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(listDeliveryTimePMG.get(i).getCode());
                if (filterMultiRemit.getDelivery_time().equalsIgnoreCase(jsonArray.toString())) {
                    selectedDelTimeInt = i + 1; // see its + 1 because skipped the "All" var
                    actDelTime.setText(listDeliveryTimePMG.get(i).getDisplayName());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            i += 1;
        }

        // With no saved match, the dropdowns show "All".
        if (selectedDelTimeInt == 0) {
            actDelTime.setText("All");
        }
        if (selectedColModeInt == 0) {
            actColMode.setText("All");
        }
    }

    /**
     * Runs in the background, so the fields are read when the task runs, not when this is called;
     * a change made before then is the one that gets saved. It reads the stored object, overwrites
     * every tracked field and writes it back. Storage failures are printed and ignored.
     */
    public void savePreferences() {
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    MultiRemcoPreferences multiPreferences = Preference.getInstance(getActivity()).getMultiPreferences();
                    multiPreferences.setFilterMultiRemit(filterMultiRemit);
                    multiPreferences.setSelectedDelTimeInt(selectedDelTimeInt);
                    multiPreferences.setSelectedColModeInt(selectedColModeInt);
                    multiPreferences.setFromCurrencySelection(fromCurrencySelection);
                    multiPreferences.setToCurrencySelection(toCurrencySelection);
                    multiPreferences.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
                    multiPreferences.setToAmountWithDisplayRate(toAmountWithDisplayRate);
                    multiPreferences.setDirectionCalc(directionCalc);
                    Preference.getInstance(getActivity()).SetMultiPreferences(multiPreferences);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    public void checkThroughSelectionRemco() {
        // An option whose parent has home collection enabled first fetches its delivery mode with
        // TYPE_PAY; GetDeliveryModeFeeTask then calls goToSelectRecipient with
        // selectedDeliveryMode filled. Other options go straight on.
        Boolean isHourlyCollection = adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getParentInfo().isHomeCollectionEnabled();
        if (isHourlyCollection) {
            typeDeliveryRequest = GetDeliveryModeFeeTask.TYPE_PAY;
            itemID = adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getParentInfo().getId();
            callAPIThis(API_GET_DELIVERY_MODE_FEE);
        } else {
            goToSelectRecipient();
        }
    }

    /**
     * Hands the row at selectedRemco and everything held about the search to the recipient screen.
     * selectedDeliveryMode is whatever the last successful delivery-mode request stored, or null
     * if none has succeeded.
     */
    public void goToSelectRecipient() {
        CashOutPaymentMode selected = adapter.getCashOutPaymentModeArrayList().get(selectedRemco);
        SelectRecipientMultiRemcoFragment fragment = new SelectRecipientMultiRemcoFragment();
        fragment.setParentFrag(parentFrag);
        fragment.setUserLogin(userLogin);
        fragment.setMultiRemitLandingFragment(this);
        fragment.setDirectionCalc(directionCalc);
        fragment.setSelectedCashOutPaymentMode(selected);
        fragment.setSelectedServiceProviderID(selected.getParentInfo().getServiceProviderId());
        fragment.setFromCountryCurrencyData(fromCountryCurrency);
        fragment.setToCountryCurrencyData(toCountryCurrency);
        fragment.setUserProfileList(userProfileList);
        fragment.setCollectionOptions(collectionOptions);
        fragment.setRemittanceCompany(remittanceCompany);
        fragment.setRemittanceConfig(remittanceConfig);
        fragment.setFromAmountWithDisplayRate(fromAmountWithDisplayRate);
        fragment.setToAmountWithDisplayRate(toAmountWithDisplayRate);
        fragment.setSelectedDeliveryMode(selectedDeliveryMode);
        parentFrag.switchNextFarg(fragment);
    }

    public void resultNotFound() {
        // Keeps the result section visible with the no-services text and hides the sort controls.
        tvResult.setText(NO_REMITTANCE_SERVICES_FOUND_STRING);
        tvResult.setVisibility(View.VISIBLE);
        tvResult2.setText("");
        tvSorted.setText("");
        tvResult2.setVisibility(View.GONE);
        tvSorting.setVisibility(View.GONE);
    }

    public void refreshSortingText() {
        tvResult.setVisibility(View.VISIBLE);
        // The label follows sortingType; any value other than 0 and 1 shows the delivery time
        // label.
        if (sortingType == SORTING_VALUE_TYPE) {
            tvResult2.setText(SORT_BY_STRING);
            tvSorted.setText(BEST_VALUE_STRING);
        } else if (sortingType == RECOMMENDED_TYPE) {
            tvResult2.setText(SORT_BY_STRING);
            tvSorted.setText(RECOMENDDED_SORT_STRING);
        } else {
            tvResult2.setText(SORT_BY_STRING);
            tvSorted.setText(DELIVERY_TIME_STRING);
        }
    }

    /**
     * Converts the typed amount into the other one using the display rate of the row at
     * remcoSelection, then rewrites both boxes and saves.
     */
    public void refreshFromToDisplay(boolean forAll) {
        // Cleared first, so a failed row lookup leaves no stale parent for isMinMaxLimitReach;
        // displayrate keeps its old value in that case.
        thisParentCashOutPaymentMode = null;
        try {
            displayrate = adapter.getCashOutPaymentModeArrayList().get(remcoSelection).getParentInfo().getDisplayRate();
            thisParentCashOutPaymentMode = adapter.getCashOutPaymentModeArrayList().get(remcoSelection).getParentInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (directionCalc.equalsIgnoreCase("from")) {
            try {
                if (!isAlreadyHaveData) {
                    // Text containing a comma is not parsed, since Double.parseDouble rejects
                    // commas; the stored number is used instead.
                    if (edtFromAmount.getText().toString().contains(",")) {
                        fromAmount = String.valueOf(fromAmountWithDisplayRate);
                    } else {
                        fromAmount = edtFromAmount.getText().toString();
                    }
                } else {
                    // When held data was just restored, a new search is started, and fromAmount
                    // keeps its previous value for the lines below.
                    isAlreadyHaveData = false;
                    callAPIThis(API_GET_REMIT_SERVICE_V2);
                }
                fromAmountWithDisplayRate = Helper.amountFloor(fromCountryCurrency, Double.parseDouble(fromAmount), 2, true);
                // A zero or negative amount clears both boxes and shows the no-results view, and
                // nothing else is computed.
                if (fromAmountWithDisplayRate <= 0) {
                    resultNotFoundTwo();
                    return;
                }
                // With rate 0, for example when no row exists yet, the destination amount is left
                // as it was. With text 100 and rate 3.25, the destination is computed from 325
                // before Helper.amountFloor is applied with the destination currency.
                if (displayrate != 0) {
                    toAmountWithDisplayRate = Helper.amountFloor(toCountryCurrency, Double.parseDouble(fromAmount) * displayrate, 2, true); //display rate here , it has to be display rate
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LLRoot.requestFocus();//make sure data will still get updated
                // Zero is shown as an empty box rather than "0".
                if (fromAmountWithDisplayRate == 0) {
                    edtFromAmount.setText("");
                    fromAmountWithDisplayRate = 0;
                } else {
                    edtFromAmount.setText(Helper.amountFormatFloor(fromCountryCurrency, fromAmountWithDisplayRate, 2, true));
                }
                if (toAmountWithDisplayRate == 0) {
                    edtToAmount.setText("");
                    toAmountWithDisplayRate = 0;
                } else {
                    edtToAmount.setText(Helper.amountFormatFloor(toCountryCurrency, toAmountWithDisplayRate, 2, true));
                }
                savePreferences();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (directionCalc.equalsIgnoreCase("to")) {
            try {
                if (!isAlreadyHaveData) {
                    if (edtToAmount.getText().toString().contains(",")) {
                        toAmount = String.valueOf(toAmountWithDisplayRate);
                    } else {
                        toAmount = edtToAmount.getText().toString();
                    }
                } else {
                    isAlreadyHaveData = false;
                    callAPIThis(API_GET_REMIT_SERVICE_V2);
                }
                // Mirror for the "to" direction: the destination amount is the typed one and the
                // source amount is derived by division.
                toAmountWithDisplayRate = Helper.amountFloor(toCountryCurrency, Double.parseDouble(toAmount), 2, true);
                if (toAmountWithDisplayRate <= 0) {
                    resultNotFoundTwo();
                    return;
                }
                // The rate check also keeps the division from producing Infinity. With text 325
                // and rate 3.25, the source is computed from 100.
                if (displayrate != 0) {
                    fromAmountWithDisplayRate = Helper.amountFloor(fromCountryCurrency, Double.parseDouble(toAmount) / displayrate, 2, true); //display rate here , it has to be display rate
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LLRoot.requestFocus();//make sure data will still get updated
                if (fromAmountWithDisplayRate == 0) {
                    edtFromAmount.setText("");
                    fromAmountWithDisplayRate = 0;
                } else {
                    edtFromAmount.setText(Helper.amountFormatFloor(fromCountryCurrency, fromAmountWithDisplayRate, 2, true));
                }
                if (toAmountWithDisplayRate == 0) {
                    edtToAmount.setText("");
                    toAmountWithDisplayRate = 0;
                } else {
                    edtToAmount.setText(Helper.amountFormatFloor(toCountryCurrency, toAmountWithDisplayRate, 2, true));
                }
                savePreferences();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true and shows an alert when the source amount lies outside the parent config's
     * limits, which are strings parsed as doubles. With limits 10 and 5000, an amount of 5 or 6000
     * blocks the click, and the alert names the range in the source currency. Any exception, such
     * as a missing parent or an unparsable limit, returns false so the click goes on.
     */
    private boolean isMinMaxLimitReach() {
        // An empty box keeps the previous fromAmount string.
        if (!Helper.isEmpty(edtFromAmount)) {
            if (edtFromAmount.getText().toString().contains(",")) {
                fromAmount = String.valueOf(fromAmountWithDisplayRate);
            } else {
                fromAmount = edtFromAmount.getText().toString();
            }
        }
        try {
            if (Double.parseDouble(fromAmount) < Double.parseDouble(thisParentCashOutPaymentMode.getMinLimit())) {
                Helper.showAlert(getActivity(), String.format(getString(pasca.common.lib.R.string.oops_please_send_from) + " %s %s to %s %s", thisParentCashOutPaymentMode.getMinLimit(), fromCountryCurrency.getCurrencyCode().toUpperCase(), thisParentCashOutPaymentMode.getMaxLimit(), fromCountryCurrency.getCurrencyCode().toUpperCase()));
                return true;
            } else if (Double.parseDouble(fromAmount) > Double.parseDouble(thisParentCashOutPaymentMode.getMaxLimit())) {
                Helper.showAlert(getActivity(), String.format(getString(pasca.common.lib.R.string.oops_please_send_from) + " %s %s to %s %s", thisParentCashOutPaymentMode.getMinLimit(), fromCountryCurrency.getCurrencyCode().toUpperCase(), thisParentCashOutPaymentMode.getMaxLimit(), fromCountryCurrency.getCurrencyCode().toUpperCase()));
                return true;
            }
            // Within range, both boxes are rewritten from the stored numbers in formatted form.
            edtFromAmount.setText(Helper.amountFormatFloor(fromCountryCurrency, fromAmountWithDisplayRate, 2, true));
            edtToAmount.setText(Helper.amountFormatFloor(toCountryCurrency, toAmountWithDisplayRate, 2, true));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tints the text cursor of view by reflection. It reads the cursor drawable resource id from
     * TextView's private field and tints that drawable with SRC_IN. It then stores the drawable
     * twice in the private cursor array of the view's Editor. Where those private fields do not
     * exist, the exception is ignored and the cursor keeps its colour.
     */
    public static void setCursorColor(EditText view, @ColorInt int color) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(view);

            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(view);

            Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};

            field = editor.getClass().getDeclaredField("mCursorDrawable");
            field.setAccessible(true);
            field.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }

    /**
     * In the background, stores remittanceService, builds the sorted source currency list, picks
     * the default source and rebuilds the destination list. On the UI thread it fills the source
     * spinners, schedules first-time focus and attaches listeners. When a search result is held,
     * it either searches again or rebuilds the list.
     */
    public void processRemitPathList() {
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    Preference.getInstance(getActivity()).setRemittanceServiceV2(remittanceService);

                    Result_ resultTemp;
                    // Several service entries can share a source code, so the codes are collected
                    // here and made distinct below.
                    for (int i = 0; i < remittanceService.getResult().getResult().size(); i++) {
                        resultTemp = remittanceService.getResult().getResult().get(i);
                        String valueTemp = resultTemp.getFromCountryCurrencyCode().toString();
                        fromCurrencyList.add(valueTemp);
                    }

                    // The HashSet drops duplicate codes but loses their order; the country-name
                    // sort below restores a fixed order.
                    uniqueFromCurrency = new HashSet<String>(fromCurrencyList);
                    uniqueFromCurrency = new HashSet<String>(fromCurrencyList);
                    fromCurrencyList = new ArrayList<>();
                    for (String s : uniqueFromCurrency) {
                        fromCurrencyList.add(s);
                    }

                    com.obnomex.givb.loan.model.countrycurrency.Result itemResult = null;
                    com.obnomex.givb.loan.model.countrylist.Result itemCountry = null;
                    fromCountryCurrencyList = new ArrayList<>();
                    // Each source code is joined to its currency entry by code, and that entry to
                    // its country by country code. The country's flag and name are copied onto the
                    // entry, which is added only once even when matched again.
                    for (String fromCurName : fromCurrencyList) {
                        try {
                            for (int i = 0; i < countryCurrencyData.getResult().size(); i++) {
                                try {
                                    if (fromCurName.equalsIgnoreCase(countryCurrencyData.getResult().get(i).getCode())) {
                                        itemResult = countryCurrencyData.getResult().get(i);
                                        for (int j = 0; j < countryList.getResult().size(); j++) {
                                            try {
                                                itemCountry = countryList.getResult().get(j);
                                                if (itemResult.getCountryCode().equalsIgnoreCase(itemCountry.getCode())) {
                                                    if (itemCountry.getFlagImageUrl() != null) {
                                                        itemResult.setFlagImageUrl(itemCountry.getFlagImageUrl());
                                                    }
                                                    if (!fromCountryCurrencyList.contains(itemResult)) {
                                                        itemResult.setCountryName(itemCountry.getName());
                                                        fromCountryCurrencyList.add(itemResult);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sorts ignoring case by country name; an entry without a name compares equal
                    // to every other.
                    Collections.sort(fromCountryCurrencyList, new Comparator<com.obnomex.givb.loan.model.countrycurrency.Result>() {
                        @Override
                        public int compare(com.obnomex.givb.loan.model.countrycurrency.Result o1, com.obnomex.givb.loan.model.countrycurrency.Result o2) {
                            try {
                                return o1.getCountryName().toLowerCase().compareTo(o2.getCountryName().toLowerCase());
                            } catch (Exception e) {
                                return 0;
                            }
                        }
                    });

                    // The active e-wallet's currency becomes the default source, overriding the
                    // restored index; with no match, the restored index stays. If the e-wallet
                    // lookup throws, the catch also skips refreshToCurrency.
                    for (com.obnomex.givb.loan.model.countrycurrency.Result from : fromCountryCurrencyList) {
                        if (Helper.getActiveEWallet(getActivity()).getCountryCurrencyCode().equalsIgnoreCase(from.getCode())) {
                            fromCurrencySelection = fromCountryCurrencyList.indexOf(from);
                        }
                    }
                    // Currency code of the chosen source; processRemitList matches service entries
                    // against it.
                    selectedFromCurrency = fromCountryCurrencyList.get(fromCurrencySelection).getCurrencyCode();
                    refreshToCurrency();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // The short spinner shows the compact entry and the long one the full entry.
                    // Both share fromCountryCurrencyList, so a position means the same currency in
                    // each.
                    fromCurrencyAdapter = new CountryCurrencyAdapter(getActivity(), fromCountryCurrencyList);
                    fromCurrencyAdapterLong = new CountryCurrencyAdapter(getActivity(), fromCountryCurrencyList);
                    fromCurrencyAdapterLong.setShortVersion(false);
                    spFromCurrency.setAdapter(fromCurrencyAdapter);
                    spFromCurrencyLong.setAdapter(fromCurrencyAdapterLong);
                    ld.hide();

                    if (!isAlreadyHaveData) {
                        // In theme 3, one second later and unless justBackFromOtherFragment has
                        // been set by then, both spinners move to the entries whose codes equal
                        // the two fixed strings below, and the source box gets focus.
                        if (Application.THEME == 3) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!justBackFromOtherFragment) {
                                            for (int i = 0; i < spFromCurrency.getAdapter().getCount(); i++) {
                                                if (((CountryCurrencyAdapter) spFromCurrency.getAdapter()).getItem(i).getCode().equalsIgnoreCase("SG-SGD")) {
                                                    fromCurrencySelection = i;
                                                }
                                            }
                                            for (int i = 0; i < spToCurrency.getAdapter().getCount(); i++) {
                                                if (((CountryCurrencyAdapter) spToCurrency.getAdapter()).getItem(i).getCode().equalsIgnoreCase("KH-KHR")) {
                                                    toCurrencySelection = i;
                                                }
                                            }
                                            spFromCurrency.setSelection(fromCurrencySelection);
                                            spFromCurrencyLong.setSelection(fromCurrencySelection);
                                            spToCurrency.setVisibility(View.VISIBLE);
                                            spToCurrency.setSelection(toCurrencySelection);
                                            spToCurrencyLong.setSelection(toCurrencySelection);
                                            if (directionCalc.equalsIgnoreCase("from")) {
                                                edtFromAmount.requestFocus();
                                                edtFromAmount.setCursorVisible(true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                            // Marks the keyboard step done so the generic delayed step below is
                            // skipped in this theme.
                            isAlreadyShowKeyboard = true;
                        }

                        // One second later, unless the user is back from another screen: a saved
                        // source amount focuses the source box in the "from" direction; otherwise,
                        // outside theme 3, the destination picker opens.
                        if (!isAlreadyShowKeyboard) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!justBackFromOtherFragment) {
                                            if (multiRemcoPreferences.getFromAmountWithDisplayRate() != 0) {
                                                if (directionCalc.equalsIgnoreCase("from")) {
                                                    edtFromAmount.requestFocus();
                                                }
                                            } else {
                                                if (Application.THEME != 3) {
                                                    spToCurrencyLong.performClick();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000);
                        }
                    } else {
                        // Held data was restored, so the first-time behaviour is skipped and the
                        // flag is cleared.
                        isAlreadyHaveData = false;
                    }
                    spFromCurrency.setSelection(fromCurrencySelection);
                    spFromCurrencyLong.setSelection(fromCurrencySelection);

                    // A press on the short spinner opens the long one instead; returning true
                    // keeps the short spinner's own dropdown from opening.
                    spFromCurrency.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                spFromCurrencyLong.performClick();
                                return true;
                            }
                            return false;
                        }
                    });
                    spFromCurrencyLong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // A new source keeps both spinners in step, rebuilds the
                                // destination list for it, clears the derived amount and
                                // recomputes the display. Before any list has been built, the
                                // result area is also reset.
                                spFromCurrency.setSelection(i);
                                fromCurrencySelection = i;
                                refreshToCurrency();
                                if (remCoWithCollectionModeList == null) {
                                    llCollectionMode.setVisibility(View.VISIBLE);
                                    llResult.setVisibility(View.GONE);
                                    recyclerView.setAdapter(null);
                                }
                                savePreferences();
                                if (directionCalc.equalsIgnoreCase("from")) {
                                    edtToAmount.setText("");
                                    toAmountWithDisplayRate = 0;
                                } else {
                                    edtFromAmount.setText("");
                                    fromAmountWithDisplayRate = 0;
                                }
                                refreshFromToDisplay(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Helper.hideSoftKeyboard(getActivity());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only with a held search result: a pending filter change starts a new search;
                // otherwise the list is rebuilt from the held result.
                if (remittanceConfig != null) {
                    if (applyFilterTriggered) {
                        searchMultiRemco();
                        Helper.hideSoftKeyboard(getActivity());
                    } else {
                        try {
                            processRemitList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Helper.hideSoftKeyboard(getActivity());
                    }
                }
            }
        });
    }

    /**
     * Rebuilds toCountryCurrencyList from the service entries whose source code equals
     * fromCountryCurrency's code. The entries are joined with currency and country data as the
     * source list is, and sorted by country name. fromCountryCurrency must be set first.
     */
    private void refreshToCurrency2() {
        try {
            com.obnomex.givb.loan.model.countrycurrency.Result itemResult = null;
            com.obnomex.givb.loan.model.countrylist.Result itemCountry = null;
            toCurrencyList = new ArrayList<>();
            for (int i = 0; i < remittanceService.getResult().getResult().size(); i++) {
                if (fromCountryCurrency.getCode().equalsIgnoreCase(remittanceService.getResult().getResult().get(i).getFromCountryCurrencyCode())) {
                    toCurrencyList.add(remittanceService.getResult().getResult().get(i).getToCountryCurrencyCode());
                }
            }

            toCountryCurrencyList = new ArrayList<>();
            for (String toCurName : toCurrencyList) {
                try {
                    for (int i = 0; i < countryCurrencyData.getResult().size(); i++) {
                        try {
                            if (toCurName.equalsIgnoreCase(countryCurrencyData.getResult().get(i).getCode())) {
                                itemResult = countryCurrencyData.getResult().get(i);
                                for (int j = 0; j < countryList.getResult().size(); j++) {
                                    try {
                                        itemCountry = countryList.getResult().get(j);
                                        if (itemResult.getCountryCode().equalsIgnoreCase(itemCountry.getCode())) {
                                            if (itemCountry.getFlagImageUrl() != null) {
                                                itemResult.setFlagImageUrl(itemCountry.getFlagImageUrl());
                                            }
                                            // The same currency entry object is listed once, even
                                            // when several service entries reach it.
                                            if (!toCountryCurrencyList.contains(itemResult)) {
                                                itemResult.setCountryName(itemCountry.getName());
                                                if (Application.THEME == 3) {
                                                    if (!itemResult.getCountryCode().equalsIgnoreCase("BD")) { // BD is left out on this theme
                                                        toCountryCurrencyList.add(itemResult);
                                                    }
                                                } else {
                                                    toCountryCurrencyList.add(itemResult);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Collections.sort(toCountryCurrencyList, new Comparator<com.obnomex.givb.loan.model.countrycurrency.Result>() {
                @Override
                public int compare(com.obnomex.givb.loan.model.countrycurrency.Result o1, com.obnomex.givb.loan.model.countrycurrency.Result o2) {
                    try {
                        return o1.getCountryName().toLowerCase().compareTo(o2.getCountryName().toLowerCase());
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from doInBackground, so all adapter and spinner work is posted to the UI thread.
     * A toCurrencySelection outside the new list falls back to the first entry.
     */
    private void refreshToCurrency() {
        try {
            // fromCountryCurrency is set before refreshToCurrency2 because that method filters by
            // it.
            fromCountryCurrency = fromCountryCurrencyList.get(fromCurrencySelection);
            refreshToCurrency2();
            // With a saved index of 5 and only 3 destinations, the first destination is selected.
            if (toCurrencySelection >= toCountryCurrencyList.size()) {
                toCurrencySelection = 0;
            }
            toCountryCurrency = toCountryCurrencyList.get(toCurrencySelection);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // New adapters are built each time because refreshToCurrency2 replaced the
                    // list object the old adapters held.
                    toCurrencyAdapter = new CountryCurrencyAdapter(getActivity(), toCountryCurrencyList);
                    toCurrencyAdapterLong = new CountryCurrencyAdapter(getActivity(), toCountryCurrencyList);
                    toCurrencyAdapterLong.setShortVersion(false);
                    spToCurrency.setAdapter(toCurrencyAdapter);
                    spToCurrencyLong.setAdapter(toCurrencyAdapterLong);
                    spToCurrency.setSelection(toCurrencySelection);
                    spToCurrencyLong.setSelection(toCurrencySelection);
                    // Currency code of the chosen destination.
                    selectedToCurrency = toCountryCurrencyList.get(toCurrencySelection).getCurrencyCode();
                    // In theme 3 the press is consumed without opening the long picker, so the
                    // destination cannot be changed by touch there; in other themes it opens the
                    // long spinner.
                    spToCurrency.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (Application.THEME != 3) {
                                    spToCurrencyLong.performClick();
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                    spToCurrencyLong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // Keeps the short spinner in step, then takes the destination at
                                // the chosen index from the rebuilt list.
                                spToCurrency.setSelection(i);
                                refreshToCurrency2();
                                toCountryCurrency = toCountryCurrencyList.get(i);
                                toCurrencySelection = i;
                                if (remCoWithCollectionModeList == null) {
                                    llCollectionMode.setVisibility(View.VISIBLE);
                                    llResult.setVisibility(View.GONE);
                                    recyclerView.setAdapter(null);
                                }
                                savePreferences();

                                if (directionCalc.equalsIgnoreCase("from")) {
                                    edtToAmount.setText("");
                                    toAmountWithDisplayRate = 0;
                                } else {
                                    edtFromAmount.setText("");
                                    fromAmountWithDisplayRate = 0;
                                }
                                // With an amount in either box, a new search runs at once. With
                                // both empty, and unless the keyboard step is done, the source box
                                // gets focus after one second.
                                if (!Helper.isEmpty(edtFromAmount)) {
                                    searchMultiRemco();
                                } else if (!Helper.isEmpty(edtToAmount)) {
                                    searchMultiRemco();
                                } else if (!isAlreadyShowKeyboard) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (directionCalc.equalsIgnoreCase("from")) {
                                                    edtFromAmount.requestFocus();
                                                    edtFromAmount.setCursorVisible(true);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs even after a failure above, so the boxes are recomputed for the
                            // new selection. It then hides the keyboard and focuses the source box
                            // when both boxes are empty.
                            refreshFromToDisplay(true);
                            Helper.hideSoftKeyboard(getActivity());
                            if (Helper.isEmpty(edtFromAmount) && Helper.isEmpty(edtToAmount)) {
                                edtFromAmount.requestFocus();
                                edtFromAmount.setCursorVisible(true);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the result section with the no-services text, and clears both amounts, both boxes
     * and the list container. refreshFromToDisplay calls it for a non-positive amount, and
     * PostRemittanceListV2Task calls it for status 4003.
     */
    public void resultNotFoundTwo() {
        Helper.hideSoftKeyboard(getActivity());
        llListContainer.setVisibility(View.GONE);
        llCollectionMode.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        edtToAmount.setText("");
        fromAmountWithDisplayRate = 0;
        edtFromAmount.setText("");
        toAmountWithDisplayRate = 0;
        resultNotFound();
        sv.setBackgroundColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.White));
    }

    /**
     * Builds the option list from remittanceConfig in two background steps and attaches a new
     * adapter with its click handlers. Options are flattened from the configs, then those whose
     * provider is not in the company list, duplicates and theme-excluded options are dropped. The
     * count, sort and amounts are then applied, and in theme 3 the first row is clicked after a
     * second. Needs remittanceConfig, remittanceCompany and both currency entries.
     */
    public void processRemitList() {
        sv.setBackgroundColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.gray_transparent));
        llListContainer.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.VISIBLE);
        Helper.hideSoftKeyboard(getActivity());
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Stores the id of the first service entry whose source country code equals
                    // selectedFromCurrency; with no match, nothing is stored.
                    for (Result_ resultTemp : remittanceService.getResult().getResult()) {
                        if (resultTemp.getFromCountryCode().equalsIgnoreCase(selectedFromCurrency)) {
                            if (resultTemp.getFromCountryCode().equalsIgnoreCase(selectedFromCurrency)) {
                                Preference.getInstance(getActivity()).setRemitConfigID(resultTemp.getId());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The inner task starts from the outer onPostExecute, so the config id above is
                // stored before the list is built.
                new AsyncTask<Void, Void, Void>() {
                    private boolean theListHaveHomeCollectionItem = false;
                    private boolean isAlreadyHaveDataBackFromOtherScreen = false;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // A list left from an earlier run marks this as a rebuild on return; it is
                        // used below to re-highlight the earlier choice.
                        if (remCoWithCollectionModeList != null) {
                            isAlreadyHaveDataBackFromOtherScreen = true;
                        }
                        ld.showLoadingV2();
                        remCoWithCollectionModeList = new ArrayList<>();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            for (com.obnomex.givb.loan.model.remittance_config_v2.Result item : remittanceConfig.getResult()) {
                                for (CashOutPaymentMode remCoMode : item.getCashOutPaymentMode()) {
                                    // Each option gets its parent config and both currency entries
                                    // attached, which the later steps read through getParentInfo.
                                    remCoMode.setParentInfo(item);

                                    remCoMode.setFromCountryCurency(fromCountryCurrency);
                                    remCoMode.setToCountryCurrency(toCountryCurrency);
                                    // Every branch adds the option. Only the home-pickup-only case
                                    // can set theListHaveHomeCollectionItem, which decides whether
                                    // the one-time home collection popup is requested below.
                                    if (showPayByHomePickup && !showPayAtStore) {
                                        if (remCoMode.getParentInfo().isHomeCollectionEnabled()) { //home pickup only
                                            remCoWithCollectionModeList.add(remCoMode);
                                            theListHaveHomeCollectionItem = true;
                                        } else {
                                            remCoWithCollectionModeList.add(remCoMode);
                                        }
                                    } else { // both flags are never false at the same time
                                        remCoWithCollectionModeList.add(remCoMode);
                                    }
                                }
                            }

                            // drop modes whose service provider is not in the company list
                            boolean isHaveRemitCompany;
                            // Same repeated-scan removal as clearAndRemovedBankAccount. An option
                            // whose service provider id matches no company is removed, and
                            // repeating the scan once per original entry catches options shifted
                            // into an index already passed.
                            int sizeCompanyCheck = remCoWithCollectionModeList.size();
                            for (int i = 0; i < sizeCompanyCheck; i++) {
                                for (int j = 0; j < remCoWithCollectionModeList.size(); j++) {
                                    isHaveRemitCompany = false;
                                    for (com.obnomex.givb.loan.model.remittancecompany.Result item : remittanceCompany.getResult()) {
                                        if (remCoWithCollectionModeList.get(j).getParentInfo().getServiceProviderId().equalsIgnoreCase(item.getServiceProviderId())) {
                                            isHaveRemitCompany = true;
                                        }
                                    }
                                    if (!isHaveRemitCompany) {
                                        remCoWithCollectionModeList.remove(j);
                                    }
                                }
                            }

                            // Keeps the first option for each combination of corporate service id,
                            // payment code and direction, compared ignoring case, so two options
                            // sharing all three collapse into one. A comparison that throws counts
                            // as no match, so such an option is kept. The outer loop repeats the
                            // same scan, which adds nothing after the first pass.
                            ArrayList<CashOutPaymentMode> listTemp = new ArrayList<>();
                            int sizeUnique = remCoWithCollectionModeList.size();
                            for (int i = 0; i < sizeUnique; i++) {
                                for (int j = 0; j < remCoWithCollectionModeList.size(); j++) {
                                    boolean isNotExistInTheListTemp = true;
                                    for (int a = 0; a < listTemp.size(); a++) {
                                        try {
                                            if (
                                                    (remCoWithCollectionModeList.get(j).getCorporateServiceId().equalsIgnoreCase(listTemp.get(a).getCorporateServiceId()))
                                                            &&
                                                            (remCoWithCollectionModeList.get(j).getPaymentCode().equalsIgnoreCase(listTemp.get(a).getPaymentCode()))
                                                            &&
                                                            (remCoWithCollectionModeList.get(j).getDirection().equalsIgnoreCase(listTemp.get(a).getDirection()))
                                            ) {
                                                isNotExistInTheListTemp = false;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (isNotExistInTheListTemp) {
                                        listTemp.add(remCoWithCollectionModeList.get(j));
                                    }
                                }
                            }//and show unique item
                            remCoWithCollectionModeList = listTemp;

                            if (Application.THEME == 3) { // this theme lists only BNI, the others hide it
                                int size = remCoWithCollectionModeList.size();
                                // The company id comes from the last company whose name contains
                                // the fixed marker. With none, it stays null;
                                // equalsIgnoreCase(null) returns false, so theme 3 removes every
                                // option and the other themes remove none.
                                String bniCompanyId = null;
                                for (com.obnomex.givb.loan.model.remittancecompany.Result item : remittanceCompany.getResult()) {
                                    if (item.getName().contains("BNI")) {
                                        bniCompanyId = item.getServiceProviderId();
                                    }
                                }
                                for (int i = 0; i < size; i++) {
                                    for (int j = 0; j < remCoWithCollectionModeList.size(); j++) {
                                        if (!remCoWithCollectionModeList.get(j).getParentInfo().getServiceProviderId().equalsIgnoreCase(bniCompanyId)) {
                                            remCoWithCollectionModeList.remove(j);
                                        }
                                    }
                                }
                            } else {
                                int size = remCoWithCollectionModeList.size();
                                String bniCompanyId = null;
                                for (com.obnomex.givb.loan.model.remittancecompany.Result item : remittanceCompany.getResult()) {
                                    if (item.getName().contains("BNI")) {
                                        bniCompanyId = item.getServiceProviderId();
                                    }
                                }
                                for (int i = 0; i < size; i++) {
                                    for (int j = 0; j < remCoWithCollectionModeList.size(); j++) {
                                        if (remCoWithCollectionModeList.get(j).getParentInfo().getServiceProviderId().equalsIgnoreCase(bniCompanyId)) {
                                            remCoWithCollectionModeList.remove(j);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        ld.hide();

                        // After the flag was set above, the stored popup flag is read. If the
                        // popup has not been shown, the delivery mode of the first row is fetched
                        // with TYPE_LISTING, which shows the popup and stores the flag. The
                        // adapter read there is the one created below, because this task's
                        // onPostExecute runs on the UI thread only after the current method
                        // returns.
                        if (theListHaveHomeCollectionItem) {
                            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                                private boolean isAlreadyShownPopUpHomeCollectionInfo = false;

                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                }

                                @Override
                                protected Void doInBackground(Void... voids) {
                                    isAlreadyShownPopUpHomeCollectionInfo = Preference.getInstance(getActivity()).getPopupHomeCollectionInfoFlag();
                                    return null;

                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    if (!isAlreadyShownPopUpHomeCollectionInfo) {
                                        try {
                                            itemID = adapter.getCashOutPaymentModeArrayList().get(0).getParentInfo().getId();
                                            typeDeliveryRequest = GetDeliveryModeFeeTask.TYPE_LISTING;
                                            callAPIThis(API_GET_DELIVERY_MODE_FEE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }

                        try {
                            // An empty list goes through the catch to the no-services text; the
                            // adapter is still created below with the empty list.
                            if (remCoWithCollectionModeList.size() == 0) {
                                throw new Exception(getString(SHOW_ERROR_STRING));
                            }
                            // For 3 options, the text is "3" followed by the found-services
                            // string.
                            tvResult.setText(remCoWithCollectionModeList.size() + getString(SEARCH_REMITTANCE_SERVICES_FOUND_STRING));
                            tvResult2.setVisibility(View.VISIBLE);
                            tvSorting.setVisibility(View.VISIBLE);
                            refreshSortingText();
                        } catch (Exception e) {
                            resultNotFound();
                        }
                        try {
                            adapter = new RemitPartnerAdapter(getActivity(), remittanceConfig, remittanceCompany, remCoWithCollectionModeList, paymentModeList, collectionOptions);

                            // Expanding a row makes it the rate source: the first expanded row's
                            // index goes into remcoSelection, and the amounts are recomputed with
                            // its display rate.
                            adapter.setExpandclicklistener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Helper.hideSoftKeyboard(getActivity());
                                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            ld.showLoadingV2();
                                        }

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            int i = 0;
                                            // Only reads the adapter list; with no expanded row,
                                            // the previous remcoSelection stays.
                                            for (CashOutPaymentMode remCoCashOutMode : adapter.getCashOutPaymentModeArrayList()) {
                                                if (remCoCashOutMode.isExpand()) {
                                                    remcoSelection = i;
                                                    break;
                                                }
                                                i += 1;
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            ld.hide();
                                            refreshFromToDisplay(false);
                                        }
                                    });
                                }
                            });

                            // The home-collection button finds the expanded row, stores it in
                            // selectedRemco and fetches its delivery mode with TYPE_DIALOG, which
                            // shows the fee popup.
                            adapter.setHomecolllectionclicklistener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Helper.hideSoftKeyboard(getActivity());
                                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            ld.showLoadingV2();
                                        }

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            int i = 0;
                                            for (CashOutPaymentMode remCoCashOutMode : adapter.getCashOutPaymentModeArrayList()) {
                                                if (remCoCashOutMode.isExpand()) {
                                                    selectedRemco = i;
                                                    break;
                                                }
                                                i += 1;
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            ld.hide();
                                            itemID = adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getParentInfo().getId();
                                            typeDeliveryRequest = GetDeliveryModeFeeTask.TYPE_DIALOG;
                                            callAPIThis(API_GET_DELIVERY_MODE_FEE);
                                        }
                                    });
                                }
                            });

                            adapter.setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Helper.hideSoftKeyboard(getActivity());
                                    // The limit check runs on the UI thread first and stops here,
                                    // with an alert, when the amount is out of range.
                                    if (isMinMaxLimitReach()) {
                                        return;
                                    }

                                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                                        @Override
                                        protected void onPreExecute() {
                                            super.onPreExecute();
                                            ld.showLoadingV2();
                                        }

                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            int i = 0;
                                            for (CashOutPaymentMode remCoCashOutMode : adapter.getCashOutPaymentModeArrayList()) {
                                                if (remCoCashOutMode.isExpand()) {
                                                    selectedRemco = i;
                                                    break;
                                                }
                                                i += 1;
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void aVoid) {
                                            super.onPostExecute(aVoid);
                                            ld.hide();
                                            // A company whose name contains the fixed marker gets
                                            // the verification popup instead; its order button
                                            // later continues with checkThroughSelectionRemco.
                                            if (adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getCompanyInfo().getName().contains("SIR")) {
                                                PopUpVerificationRequired(adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getCompanyInfo());
                                                return;
                                            }

                                            // An unverified user is sent to the verification
                                            // screen with text naming the company; other users
                                            // continue to checkThroughSelectionRemco.
                                            if (userLogin.getResult().getUser().getUserStatus().equalsIgnoreCase("unverified")) {
                                                KYCVerificationFragment kycVerificationFragment = new KYCVerificationFragment();
                                                kycVerificationFragment.setParentHomeFrag(parentFrag);
                                                kycVerificationFragment.setUserLogin(userLogin);
                                                try {
                                                    kycVerificationFragment.setTextInfoRemit(getString(pasca.common.lib.R.string.complete_the_following_form_to_signup_for) + " " + adapter.getCashOutPaymentModeArrayList().get(selectedRemco).getCompanyInfo().getName() + " " + getString(pasca.common.lib.R.string.services_));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                kycVerificationFragment.setWhich(109);
                                                kycVerificationFragment.setType(1);
                                                kycVerificationFragment.setMultiRemitLandingFragment(MultiRemitLandingFragment.this);
                                                parentFrag.switchNextFarg(kycVerificationFragment);
                                                justBackFromOtherFragment = true;
                                                return;
                                            }
                                            checkThroughSelectionRemco();
                                        }
                                    });

                                }
                            });

                            // Sets fromAmount or toAmount before they are parsed for the adapter
                            // below.
                            refreshFromToDisplay(true);
                            adapter.setDirectionCalc(directionCalc);

                            // The adapter receives only the typed amount, with the other side
                            // passed as 0.
                            if (directionCalc.equalsIgnoreCase("from")) {
                                adapter.setFromAmount(Double.parseDouble(fromAmount));
                                adapter.setToAmount(0);
                            } else {
                                adapter.setFromAmount(0);
                                adapter.setToAmount(Double.parseDouble(toAmount));
                            }

                            // Same sort keys as PopUpSortingDialog.
                            if (sortingType == RECOMMENDED_TYPE) {
                                adapter.sortBy(RemitPartnerAdapter.TYPE_RECOMMENDED);
                            } else if (sortingType == SORTING_VALUE_TYPE) {
                                adapter.sortBy(RemitPartnerAdapter.TYPE_FEE);
                            } else if (sortingType == SORTING_DELIVERY_TIME_TYPE) {
                                adapter.sortBy(RemitPartnerAdapter.TYPE_DELIVERY_TIME);
                            }

                            recyclerView.setAdapter(adapter);
                            if (Application.THEME == 3) { // no action from user, will automatically click first item in the list.
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (edtFromAmount != null && Helper.isEmpty(edtFromAmount)) { // focus only when the from amount is empty
                                                edtFromAmount.requestFocus();
                                                edtFromAmount.setCursorVisible(true);
                                            }
                                            if (!isClicked) {
                                                // findViewHolderForAdapterPosition returns null
                                                // until the first row is laid out; in that case no
                                                // row is clicked.
                                                if (recyclerView.findViewHolderForAdapterPosition(0) != null) {
                                                    recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llRoot).performClick(); // select the first item by default
                                                }
                                                Helper.hideSoftKeyboard(getActivity());
                                                if (edtFromAmount != null) {
                                                    edtFromAmount.setCursorVisible(false); // just remove the blinking cursor, if they not click yet.
                                                }
                                            }
                                        }
                                    }, 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }//highlight first item

                            // The rate comes from the row at remcoSelection in the new list. An
                            // index past its end throws, and the catch only clears
                            // applyFilterTriggered.
                            displayrate = adapter.getCashOutPaymentModeArrayList().get(remcoSelection).getParentInfo().getDisplayRate();

                            refreshFromToDisplay(true);

                            llCollectionMode.setVisibility(View.GONE);
                            // After a filter change, the flag is cleared. Otherwise, when a list
                            // existed before and the user is back from another screen, every row
                            // is collapsed and the row at selectedRemco is expanded again.
                            if (applyFilterTriggered) {
                                applyFilterTriggered = false;
                            } else if (isAlreadyHaveDataBackFromOtherScreen && justBackFromOtherFragment) {
                                for (int i = 0; i < adapter.getCashOutPaymentModeArrayList().size(); i++) {
                                    adapter.getCashOutPaymentModeArrayList().get(i).setExpand(false);
                                }//remove highlight

                                adapter.getCashOutPaymentModeArrayList().get(selectedRemco).setExpand(true);
                                adapter.notifyDataSetChanged();//highlight item that user already choose before.
                            }
                        } catch (Exception e) {
                            if (applyFilterTriggered) {
                                applyFilterTriggered = false;
                            }
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Fetches delivery mode data for itemID. type, copied from typeDeliveryRequest, picks the
     * follow-up: TYPE_DIALOG shows the info popup, TYPE_PAY continues to recipient selection, and
     * TYPE_LISTING shows the info popup and stores the popup flag. Only the first result is used.
     */
    private class GetDeliveryModeFeeTask extends HTTPRetroFitTask {
        /**
         * Values copied from typeDeliveryRequest. A value outside the three handled in
         * onPostExecute still stores the delivery mode but triggers nothing further.
         */
        public static final int TYPE_DIALOG = 101;
        public static final int TYPE_PAY = 102;
        public static final int TYPE_LISTING = 103;
        public static final int TYPE_KYC = 104;
        private int type = TYPE_DIALOG;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                ld.hide();
                // With an invalid session, the auth-expired action runs and the response is
                // dropped; onForceUpdateTriggered and onNoAccess do nothing here.
                if (!Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {
                    }
                })) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                DeliveryModeList deliveryModeList = gson.fromJson(response.oricontent, DeliveryModeList.class);
                // 10100 is the only status accepted. The first result becomes
                // selectedDeliveryMode, read by goToSelectRecipient and the fee popup. An empty
                // result throws on get(0) and is handled like any other failure.
                if (deliveryModeList.getStatusCode() == 10100) {
                    selectedDeliveryMode = deliveryModeList.getResult().get(0);
                    if (type == TYPE_DIALOG) {
                        PopUpDialogHomeCollectionInfo();
                    } else if (type == TYPE_PAY) {
                        goToSelectRecipient();
                    } else if (type == TYPE_LISTING) {
                        PopUpDialogHomeCollectionInfo();
                        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                Preference.getInstance(getActivity()).setPopupHomeCollectionInfoFlag(true);
                                return null;
                            }
                        });
                    }
                } else {
                    throw new Exception(getActivity().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                // Requests started by the listing itself fail without an alert; requests started
                // by a click show the server's error message.
                if (type != TYPE_LISTING) {
                    try {
                        Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                    } catch (Exception f) {
                        f.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the user's verification status. After a valid response, the stored login is read
     * in the background, its status is overwritten with the profile's status, and userLogin then
     * points at that stored login. A parse failure is ignored, and userLogin keeps its old value.
     */
    public class GetProfile extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            // The fragment itself serves as the validity listener here, where the other tasks pass
            // an inline one.
            if (!Helper.isValidOauth(response, getActivity(), MultiRemitLandingFragment.this)) {
                return;
            }
            try {
                Gson gson = new GsonBuilder().create();
                profileitems = gson.fromJson(response.oricontent, ProfileItem.class);
                Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                    boolean isFail = true;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            userLogin = Preference.getInstance(getActivity()).getUserLogin();
                            userLogin.getResult().getUser().setUserStatus(profileitems.getResult().getUserStatus());
                            isFail = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * On status 2107 the dropdowns are filled at once, and the saved company list is then read
     * in the background; it is used only when no company list is held yet. Any other outcome
     * shows the error both in the loading view
     * and as an alert.
     */
    private class GetCollectionOptionTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                // Same session check as the other tasks: an invalid session runs the auth-expired
                // action and skips the response.
                if (!Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {
                    }
                })) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                collectionOptions = gson.fromJson(response.oricontent, CollectionOptions.class);
                if (collectionOptions.getStatusCode() == 2107) {
                    populateFilters();
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                        RemittanceCompany saved = null;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The company list's answer may already be held while its save is
                            // still under way: the saved list must not replace it.
                            saved = Preference.getInstance(getActivity()).getRemittanceCompanyList();
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (saved != null && remittanceCompany == null) remittanceCompany = saved;
                        }
                    });


                } else {
                    throw new Exception(getActivity().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                try {
                    ld.showError("", Helper.getErrorMessage(getActivity(), response));
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 4154 is the only success. Either way, the chain goes on with collection options and
     * the company list. On failure userProfileList is null, so GetRemittanceCompanyTask marks
     * every company unverified.
     */
    private class GetUserProfileListTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                ld.hide();
                if (!Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {
                    }
                })) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                userProfileList = gson.fromJson(response.oricontent, UserProfileList.class);
                if (userProfileList.getStatusCode() == 4154) {
                    callAPIThis(API_GET_COLLECTION_OPTIONS);
                    callAPIThis(API_GET_REMIT_COMPANY_LIST);
                } else {
                    throw new Exception(getActivity().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                userProfileList = null;
                callAPIThis(API_GET_REMIT_COMPANY_LIST);
                callAPIThis(API_GET_COLLECTION_OPTIONS);
            }
        }
    }

    /**
     * On status 4313, each company is marked verified or unverified by the status of a user
     * profile with the same service provider id. With no matching profile the flag stays as
     * parsed, and a profile list that throws marks the company unverified. Other outcomes show the
     * error and end the chain.
     */
    private class GetRemittanceCompanyTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                if (!Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onOAuthInvalid() {
                        Helper.actionAuthExpired((SuperMainActivity) getActivity());
                    }

                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {
                    }
                })) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                remittanceCompany = gson.fromJson(response.oricontent, RemittanceCompany.class);
                if (remittanceCompany.getStatusCode() == 4313) {
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            for (int i = 0; i < remittanceCompany.getResult().size(); i++) {
                                try {
                                    for (com.obnomex.givb.loan.model.userprofilelist.Result upLResultTemp : userProfileList.getResult()) {
                                        if (remittanceCompany.getResult().get(i).getServiceProviderId().equalsIgnoreCase(upLResultTemp.getRemittanceCompany().getServiceProviderId())) {
                                            if (upLResultTemp.getUserStatus().equalsIgnoreCase("verified")) {
                                                remittanceCompany.getResult().get(i).setVerified(true);
                                            } else {
                                                remittanceCompany.getResult().get(i).setVerified(false);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    remittanceCompany.getResult().get(i).setVerified(false);
                                }
                            }

                            // Saved before the path list is requested below, so the stored company
                            // list is complete by the time processRemitPathList runs.
                            Preference.getInstance(getActivity()).saveRemittanceCompanyList(remittanceCompany);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            ld.hide();
                            // Continues the chain only after the verified flags are set and the
                            // list is saved.
                            callAPIThis(API_GET_REMIT_SERVICE_PATH_LIST);
                        }
                    });
                } else {
                    throw new Exception(getActivity().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                try {
                    ld.hide();
                    ld.showError("", Helper.getErrorMessage(getActivity(), response));
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 4002 fills the currency spinners through processRemitPathList. An invalid session or
     * any other outcome drops remittanceService, shows the error, returns to the home screen and
     * alerts.
     */
    private class GetRemittancePathListTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                if (!Helper.isValidOauth(response, getActivity(), MultiRemitLandingFragment.this)) {
                    try {
                        remittanceService = null;
                        ld.showError("", Helper.getErrorMessage(getActivity(), response));
                        home().backToHomeScreen();
                        Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Gson gson = new GsonBuilder().create();
                remittanceService = gson.fromJson(response.oricontent, RemittanceServiceV2.class);
                if (remittanceService.getStatusCode() == 4002) {
                    processRemitPathList();
                } else {
                    throw new Exception(getResources().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                try {
                    remittanceService = null;
                    ld.showError("", Helper.getErrorMessage(getActivity(), response));
                    home().backToHomeScreen();
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 4003 shows the no-results view and 4201 builds the list. Any other status alerts with
     * the server's error message, while remittanceConfig keeps the parsed response.
     */
    private class PostRemittanceListV2Task extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            // Stops the pull-to-refresh indicator before the session check, so it stops whatever
            // the outcome.
            waveSwipeRefreshLayout.setRefreshing(false);
            if (!Helper.isValidOauth(response, getActivity(), MultiRemitLandingFragment.this)) {
                return;
            }
            try {
                Gson gson = new GsonBuilder().create();
                remittanceConfig = gson.fromJson(response.oricontent, RemittanceConfigV2.class);
                if (remittanceConfig.getStatusCode() == 4003) { //data not found
                    resultNotFoundTwo();
                } else if (remittanceConfig.getStatusCode() == 4201) {//data found
                    processRemitList();
                } else {
                    throw new Exception(getResources().getString(SHOW_ERROR_STRING));
                }
            } catch (Exception e) {
                ld.hide();
                try {
                    Helper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
                } catch (Exception f) {
                    f.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds and starts the request task for apiType; each request carries the headers from
     * Helper.addHeaderParam. An unknown value does nothing.
     */
    public void callAPIThis(int apiType) {
        if (apiType == API_GET_REMIT_SERVICE_PATH_LIST) {
            GetRemittancePathListTask task = new GetRemittancePathListTask();
            task.setUrl(Api.getInstance(getActivity()).getRemittancePathList(), home());
            task.setMethod("get");
            task.setAct(getActivity());
            // Given a fixed cache key, as are the collection options and delivery mode requests;
            // the company, profile and search requests set none.
            task.setCache(getActivity(), true, "getServiceV2List", 86400);
            task.setNeedToUpdate(false);
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        } else if (apiType == API_GET_REMIT_COMPANY_LIST) {
            GetRemittanceCompanyTask task = new GetRemittanceCompanyTask();
            task.setUrl(Api.getInstance(home()).getUserCompanyList(), home());
            task.setMethod("get");
            task.setAct(home());
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        } else if (apiType == API_GET_REMIT_SERVICE_V2) {
            // The search is sent only after searchMultiRemco has set both codes; otherwise nothing
            // happens here.
            if (from_country_currency_code != null && to_country_currency_code != null) {
                try {
                    PostRemittanceListV2Task task = new PostRemittanceListV2Task();
                    task.setUrl(Api.getInstance(getActivity()).postRemittanceServiceListV2(), home());
                    task.setMethod("post");
                    task.setAct(getActivity());
                    // Both currency codes are always sent; the filters below are optional.
                    task.setPostParams("from_country_currency_code", filterMultiRemit.getFrom_country_currency_code());
                    task.setPostParams("to_country_currency_code", filterMultiRemit.getTo_country_currency_code());

                    // Optional filters are sent only when non-empty and not the empty JSON array
                    // "[]".
                    if (!Helper.isEmpty(filterMultiRemit.getService_provider_id()) && !filterMultiRemit.getService_provider_id().equalsIgnoreCase("[]")) {
                        task.setPostParams("service_provider_id", filterMultiRemit.getService_provider_id());
                    }
                    if (!Helper.isEmpty(filterMultiRemit.getPayment_group_code()) && !filterMultiRemit.getPayment_group_code().equalsIgnoreCase("[]")) {
                        task.setPostParams("payment_group_code", filterMultiRemit.getPayment_group_code());
                    }
                    if (!Helper.isEmpty(filterMultiRemit.getDelivery_time()) && !filterMultiRemit.getDelivery_time().equalsIgnoreCase("[]")) {
                        task.setPostParams("delivery_time", filterMultiRemit.getDelivery_time());
                    }
                    // Attribute filters are pruned before sending: objects whose "value" array is
                    // empty are dropped. For [{"value":[]},{"value":["x"]}] only the second object
                    // is kept and sent, and if every object is dropped the parameter is left out.
                    // Text that is not a JSON array throws, and the parameter is left out
                    // unchanged.
                    if (!Helper.isEmpty(filterMultiRemit.getPayment_attribute())) {
                        try {
                            if (!filterMultiRemit.getPayment_attribute().equalsIgnoreCase("[]")) {//do not send payment_attribute params if the condition is empty
                                JSONArray jsonArrayMain = new JSONArray();
                                JSONArray jsonArray = new JSONArray(filterMultiRemit.getPayment_attribute());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        if (!jsonObject.getJSONArray("value").toString().equalsIgnoreCase("[]")) {
                                            jsonArrayMain.put(jsonObject);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }//filter it first
                                // The pruned string replaces the stored one, so later searches
                                // start from the pruned attributes.
                                filterMultiRemit.setPayment_attribute(jsonArrayMain.toString());
                                if (!filterMultiRemit.getPayment_attribute().equalsIgnoreCase("[]")) {
                                    task.setPostParams("payment_attribute", filterMultiRemit.getPayment_attribute());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                    task.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (apiType == API_GET_COLLECTION_OPTIONS) {
            GetCollectionOptionTask task = new GetCollectionOptionTask();
            task.setUrl(Api.getInstance(getActivity()).getUserCollectionOptionList(), home());
            task.setMethod("get");
            task.setAct(getActivity());
            task.setCache(getActivity(), true, "getCollectionOptions", 86400);
            task.setNeedToUpdate(false);
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        } else if (apiType == API_GET_USER_PROFILE_LIST) {
            GetUserProfileListTask task = new GetUserProfileListTask();
            task.setUrl(Api.getInstance(getActivity()).getUserProfileList(), home());
            task.setMethod("get");
            task.setAct(getActivity());
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        } else if (apiType == API_GET_DELIVERY_MODE_FEE) {
            GetDeliveryModeFeeTask task = new GetDeliveryModeFeeTask();
            task.setUrl(Api.getInstance(getActivity()).getDeliveryMode(), home());
            task.setAct(getActivity());
            task.setType(typeDeliveryRequest);
            task.setMethod("get");
            // The cache key includes itemID, so each option's delivery mode is cached separately.
            task.setGetParams("module_code", "RMT");
            task.setGetParams("item_id", itemID);
            task.setCache(getActivity(), true, "getDeliveryRequestRMT" + itemID, 86400);
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        } else if (apiType == API_GET_PROFILE) {
            GetProfile task = new GetProfile();
            task.setUrl(getApi().getProfile(), home());
            task.setMethod("get");
            task.setAct(getActivity());
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        }
    }

    /**
     * A touch on either dropdown calls forceFilterEmpty and opens the full list. Returning true
     * consumes the touch, so the field's own touch handling does not run.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int id = (int) v.getTag();
            switch (id) {
                case TAG_COLLECTION_MODE:
                    actColMode.forceFilterEmpty();
                    actColMode.showDropDown();
                    return true;

                case TAG_DELIVERY_TIME:
                    actDelTime.forceFilterEmpty();
                    actDelTime.showDropDown();
                    return true;
            }
            return false;
        }
    };

    /**
     * Shows three radio buttons checked to match sortingType. A tap stores the new type, updates
     * the sort label and re-sorts the current adapter, using the same keys as processRemitList so
     * the order survives a rebuild. Each tap also dismisses the dialog.
     */
    private void PopUpSortingDialog() { //NOTE : ONLY SORTING ACTION
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View outerView = inflater.inflate(MULTIREMCO_SORTING_DIALOG_LAYOUT, null, false);

        RadioButton btn = (RadioButton) outerView.findViewById(R.id.btn);
        final RadioButton btn3 = (RadioButton) outerView.findViewById(R.id.btn3);
        final RadioButton btn2 = (RadioButton) outerView.findViewById(R.id.btn2);
        TextView tvContent = (TextView) outerView.findViewById(R.id.tvContent);
        btn.setText(RECOMENDDED_SORT_STRING);
        tvContent.setText(SORT_BY_NO_SPACE_STRING);
        btn3.setText(LOWEST_HIGHEST_VALUE_STRING);
        btn2.setText(SHORTEST_TO_LONGEST_DELIVERY_TIME_STRING);

        if (sortingType == SORTING_VALUE_TYPE) {
            btn3.setChecked(true);
            btn2.setChecked(false);
            btn.setChecked(false);
        } else if (sortingType == RECOMMENDED_TYPE) {
            btn3.setChecked(false);
            btn2.setChecked(false);
            btn.setChecked(true);
        } else {
            btn3.setChecked(false);
            btn2.setChecked(true);
            btn.setChecked(false);
        }

        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        popUP.setContentView(outerView);
        Window window = popUP.getWindow();
        // Same window setup as the other popups: small padding, centred, sized to content, with
        // the shared animation.
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        popUP.setTitle("");

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUP.dismiss();
                sortingType = SORTING_VALUE_TYPE;
                refreshSortingText();
                adapter.sortBy(RemitPartnerAdapter.TYPE_FEE);

                btn2.setChecked(false);
                btn3.setChecked(true);
                btn.setChecked(false);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUP.dismiss();
                sortingType = SORTING_DELIVERY_TIME_TYPE;
                refreshSortingText();
                adapter.sortBy(RemitPartnerAdapter.TYPE_DELIVERY_TIME);

                btn2.setChecked(true);
                btn3.setChecked(false);
                btn.setChecked(false);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUP.dismiss();
                sortingType = RECOMMENDED_TYPE;
                refreshSortingText();
                adapter.sortBy(RemitPartnerAdapter.TYPE_RECOMMENDED);

                btn2.setChecked(false);
                btn3.setChecked(false);
                btn.setChecked(true);
            }
        });
        popUP.show();
    }

    private void PopUpDialogHomeCollectionInfo() { //NOTE : ONLY DIALOG VIEW MODE
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View outerView = inflater.inflate(HOMECOLLECTION_INFO_DIALOG_LAYOUT, null, false);

        Button btn = (Button) outerView.findViewById(R.id.btn);
        TextView tvFee = (TextView) outerView.findViewById(R.id.tvFee);
        TextView tvScheduleDate = (TextView) outerView.findViewById(R.id.tvScheduleDate);

        try {
            // The average delivery time is split onto lines by parseFreeTextComma; a missing value
            // shows "-".
            String scheduleDate = parseFreeTextComma(selectedDeliveryMode.getAvgDeliveryTime());
            tvScheduleDate.setText(getString(SCHEDULE_DATE_NEW_LINE_STRING) + scheduleDate);
        } catch (Exception e) {
            tvScheduleDate.setText(getString(SCHEDULE_DATE_NEW_LINE_STRING) + "-");
        }

        try {
            // The fee per item is parsed and formatted in the source currency; a missing or
            // unparsable fee shows "-".
            double fee = Double.parseDouble(selectedDeliveryMode.getFeePerItem());
            String feeString = Helper.getFormattedCurrencyString(fromCountryCurrency.getLanguageCode(), fromCountryCurrency.getCountryCode(), fromCountryCurrency.getCurrencyCode(), fee);
            tvFee.setText(feeString);
        } catch (Exception e) {
            tvFee.setText("-");
        }

        btn.setText(CLOSE_STRING);
        btn.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        btn.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        popUP.setContentView(outerView);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUP.dismiss();
            }
        });
        popUP.show();
    }

    /**
     * Shows the company's logo, name and licence details with three actions. Cancel closes the
     * popup, view stores opens the store page for the company code, and order continues with
     * checkThroughSelectionRemco for the row at selectedRemco.
     */
    private void PopUpVerificationRequired(com.obnomex.givb.loan.model.remittancecompany.Result companyInfo) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View outerView = inflater.inflate(VERIFICATION_MEMBERSHIP_REMITTANCE_LAYOUT, null, false);

        Button btnCancel = (Button) outerView.findViewById(R.id.btn2);
        Button btnViewStores = (Button) outerView.findViewById(R.id.btn);
        Button btnOrder = (Button) outerView.findViewById(R.id.btn3);

        TextView tvContent = (TextView) outerView.findViewById(R.id.tvContent);
        ImageView ivCompany = (ImageView) outerView.findViewById(R.id.ivCompany);
        TextView tvName = (TextView) outerView.findViewById(R.id.tv1);
        TextView tvUen = (TextView) outerView.findViewById(R.id.tv2);
        TextView tvLicence = (TextView) outerView.findViewById(R.id.tv3);

        try {
            // A failed logo load is printed and the image view stays empty.
            BaseUIHelper.loadImage(getActivity(), companyInfo.getLogo().getUrl().getS(), ivCompany);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tvName.setText(companyInfo.getName());
            tvUen.setText("UEN : " + companyInfo.getUen());
            tvLicence.setText("MAS Remittance Licence RA " + companyInfo.getMasLicenseNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvContent.setText(getString(KINDLY_PROCESS_SIR_STORE));

        btnCancel.setText(CANCEL_STRING);
        btnCancel.setTextColor(ContextCompat.getColor(getActivity(), R.color.Black));
        btnCancel.setBackgroundResource(pasca.common.lib.R.color.LightGray);

        btnViewStores.setText(VIEW_STORES_STRING);
        btnViewStores.setTextColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.White));
        btnViewStores.setBackgroundResource(pasca.common.lib.R.color.slide_primary_color);

        btnOrder.setText(PROCEED_TO_ORDER_STRING);
        btnOrder.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        btnOrder.setBackgroundResource(pasca.common.lib.R.color.PinkHot);


        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        popUP.setContentView(outerView);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        popUP.setTitle("");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
            }
        });

        btnViewStores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
                // With no company info there is no code to look up, so only the popup closes.
                if (companyInfo != null) {
                    PopUpDialogPayAtStore(companyInfo.getCompanyCode());
                }
            }
        });

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
                checkThroughSelectionRemco();
            }
        });
        popUP.show();
    }

    /**
     * Shows a web page for companyProviderCode in a dialog, with JavaScript and DOM storage on and
     * caching off.
     */
    private void PopUpDialogPayAtStore(String companyProviderCode) {
        Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(PAYATSTORE_DIALOG_LAYOUT, null, false);
        final LoadingCompound lddialog = view.findViewById(R.id.ld);
        lddialog.showLoading();

        Button btn = (Button) view.findViewById(R.id.btn);

        final WebView wvStore = (WebView) view.findViewById(R.id.wvStore);

        wvStore.setFocusable(true);
        wvStore.setFocusableInTouchMode(true);
        // JavaScript is needed for the height script run after each page load.
        wvStore.getSettings().setJavaScriptEnabled(true);
        wvStore.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvStore.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        wvStore.getSettings().setDomStorageEnabled(true);
        wvStore.getSettings().setDatabaseEnabled(true);
        WebSettings webSettings = wvStore.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        wvStore.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wvStore.setScrollbarFadingEnabled(false);
        wvStore.getSettings().setUseWideViewPort(false);
        wvStore.getSettings().setLoadWithOverviewMode(true);
        wvStore.setBackgroundColor(Color.TRANSPARENT);
        try {
            wvStore.loadUrl("https://store-locator.example/" + companyProviderCode);
        } catch (Exception e1) {
        }

        // When a page finishes, the loading view hides and a script passes the page body's height
        // to the object registered as MyApp.
        wvStore.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                lddialog.hide();
                wvStore.loadUrl("javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        try {
            // Registers this fragment under the name MyApp, which the page script calls after
            // loading.
            wvStore.addJavascriptInterface(this, "MyApp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        btn.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        btn.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        btn.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        popUP.setContentView(view);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUP.dismiss();
            }
        });
        popUP.show();
    }
}
