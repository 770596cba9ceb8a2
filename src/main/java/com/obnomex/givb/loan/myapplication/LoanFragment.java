/*
 * Shows a paged, filterable list of loan offers for an amount the user types, priced from the
 * user's home country currency. When the view is first created, four requests run in a chain:
 * repayment types, then loan periods, then loan sectors, then borrowable currencies. Each task
 * starts the next one after handling its own response and builds a picker or popup from it.
 * Entering an amount, confirming a picker, changing the filter range, pulling to refresh, or
 * resuming with rows shown resets paging and posts the exchange-rate listing request. listLoan
 * appends that request's results to the parallel loanList and resultBeanList. A shared counter
 * keeps the loading indicator up while any request is still running.
 */
package com.obnomex.givb.loan.myapplication;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.adapter.LoanAdapter;
import com.obnomex.givb.loan.adapter.LoanCountryAdapter;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.LoanCountryCurrenyList;
import com.obnomex.givb.loan.model.loan.LoanService;
import com.obnomex.givb.loan.model.loan.attributes.Attributes;
import com.obnomex.givb.loan.model.loan.myloan.ExchangeRateListing;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.view.AutoCompletePopUpWindowChecked;
import com.obnomex.givb.loan.view.AutoCompletePopUpWindowLoanFilter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.recruit_lifestyle.android.widget.WaveSwipeRefreshLayout;

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class LoanFragment extends SuperRootFragment {
    /**
     * Request codes that callAPI dispatches on; they are only compared inside this class.
     */
    private final int API_GET_ATTRIBUTE_LOAN_PERIOD = 100;
    private final int API_GET_ATTRIBUTE_LOAN_SECTOR = 101;
    private final int API_GET_CURRENCY_LOAN = 102;
    private final int API_GET_EXCHANGETRATE_LIST = 103;
    private final int API_GET_FILTER = 104;
    /**
     * Host tab fragment; detail screens are pushed through it, and it is handed on to each
     * LoanDetailFragment.
     */
    private HomeTabFragment parentFrag;
    private WaveSwipeRefreshLayout waveSwipeRefreshLayout;
    private ListView lv;
    private LoanAdapter Adapter;
    private LoanService currentLoan;
    private Spinner spBorrowCurrency;

    private Spinner spCountryLong;
    private TextView tvResult;
    private ClearableAutoCompleteTextViewAsDropDown actLoanPeriod;
    private ClearableAutoCompleteTextViewAsDropDown actSector;
    private ArrayList<LoanService> loanperiodList, sectorList;
    private AutoCompletePopUpWindowChecked acPopupPeriod, acPopupSector;
    private Attributes attributesLoanProid, attributesLoan;
    /**
     * Rows shown in the result list. It is kept in step, index for index, with resultBeanList, so
     * a clicked position selects both the display row and its raw listing bean.
     */
    private ArrayList<LoanService> loanList = new ArrayList<>();
    private List<ExchangeRateListing.ResultBean> resultBeanList = new ArrayList<>();
    private LoadingCompound ld;
    private LinearLayout llAllData, llFilter;
    private NewUserLogin newUserLogin;
    private com.obnomex.givb.loan.model.ewalletbalance.Result activeEWallet;
    private EditText edtBorrowAmount;
    private LinearLayout LLDummyFocusView;
    private int CountrySelection = 0;
    private CountryList countryList;
    private CountryCurrency countryCurrency;
    private TextView tvCurrency;
    private ImageView ivCountryFlag;
    private String fromCountryCurrencyCode;

    private ExchangeRateListing exchangeRateListing;
    /**
     * Number of requests between onPreExecute and onPostExecute; the loading indicator is hidden
     * only when it falls to zero or below.
     */
    private Integer showAccount = new Integer(0);
    /**
     * Chosen period and sector; while null, or while holding the entry with id ALL, the listing
     * request sends no such filter.
     */
    private LoanService attrPeriod;
    private LoanService attrSector;
    /**
     * Interest-rate bounds set through setFromToValue; -1 means unset, and the range is only sent
     * when both bounds are set.
     */
    private float from = -1;
    private float to = -1;
    private AutoCompletePopUpWindowLoanFilter filterPopup;
    /**
     * fromAmount holds the raw typed amount, for example 1500, while the field shows the formatted
     * form once focus leaves it; repaymentType holds a repayment type id or ALL.
     */
    private String fromAmount = "", repaymentType;
    private ArrayList<LoanService> filterList;
    /**
     * Set when a row opens the detail screen, so the next onResume keeps the list instead of
     * reloading it.
     */
    private boolean isSwitchScreen = false;
    /**
     * Next page to request, advanced by listLoan and reset to 1 by resetList; isFinished stops
     * load-more once every row of the total has arrived.
     */
    private int page = 1;
    private boolean isFinished = false;
    private View v;
    private final int LOANFRAGMENT_LAYOUT = R.layout.loan_fragment;
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * Shared by the period and sector popups. Confirming a choice reloads from page 1, but only
     * when an amount is entered; otherwise the amount field is flagged and nothing is requested.
     */
    private AutoCompletePopUpWindowChecked.onDoneClickLIstener onDoneClickLIstener = new AutoCompletePopUpWindowChecked.onDoneClickLIstener() {
        @Override
        public void doneClick() {
            if (Helper.isEmpty(edtBorrowAmount)) {
                edtBorrowAmount.setError("");
                return;
            }
            resetList();
            callAPI(API_GET_EXCHANGETRATE_LIST);
        }
    };
    private AutoCompletePopUpWindowChecked acFilter;


    public LoanFragment() {
        // Required empty public constructor
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Binds views, wires pull-to-refresh and picks the borrowing currency from the signed-in
     * user's country; it reads every view from v, so it must run after onCreateView.
     */
    private void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        waveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.waveSwipeRefreshLayout);
        waveSwipeRefreshLayout.setWaveARGBColor(255, 255, 255, 255);

        waveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh clears both parallel lists and the paging state itself, then
                // stops the wave spinner at once, since progress is shown through ld by
                // showLoding.
                loanList.clear();
                resultBeanList.clear();
                waveSwipeRefreshLayout.setRefreshing(false);

                page = 1;
                isFinished = false;
                callAPI(API_GET_EXCHANGETRATE_LIST);
                Helper.hideSoftKeyboard(getActivity());
            }
        });

        ld = (LoadingCompound) v.findViewById(R.id.ld);
        llAllData = (LinearLayout) v.findViewById(R.id.llAllData);
        llFilter = (LinearLayout) v.findViewById(R.id.llFilter);
        LinearLayout mRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), mRoot, LLDummyFocusView);
        edtBorrowAmount = (EditText) v.findViewById(R.id.edtBorrowAmount);
        tvResult = (TextView) v.findViewById(R.id.tvResult);
        spBorrowCurrency = (Spinner) v.findViewById(R.id.spBorrowCurrency);
        spCountryLong = (Spinner) v.findViewById(R.id.spCountryLong);
        actSector = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actSector);
        actLoanPeriod = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actLoanPeriod);
        lv = (ListView) v.findViewById(R.id.lv);
        ivCountryFlag = (ImageView) v.findViewById(R.id.ivCountryFlag);
        tvCurrency = (TextView) v.findViewById(R.id.tvCurrency);


        spBorrowCurrency.getBackground().setColorFilter(getResources().getColor(pasca.common.lib.R.color.slide_primary_color), PorterDuff.Mode.SRC_ATOP);
        actLoanPeriod.setColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));
        actSector.setColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.slide_primary_color));

        // Cached lookup tables from preferences; countryCurrency is also read by listLoan to
        // format each offer's repayment amount.
        countryList = Preference.getInstance(getActivity()).getCountryList();
        countryCurrency = Preference.getInstance(getActivity()).getCurrencyList();

        /*
         * change Loan Country Flag and Currency
         * */
        newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
        if (newUserLogin != null) {
            com.obnomex.givb.loan.model.countrylist.Result userCountry = null;
            try {
                // Any null along this chain lands in the catch and the KH fallback below. If the
                // code is simply absent from the list, userCountry stays null and no currency is
                // set.
                String results = newUserLogin.getResult().getUser().getHostAddress().getCountry().toString();
                for (com.obnomex.givb.loan.model.countrylist.Result list : countryList.getResult()) {
                    if (list.getCode().equalsIgnoreCase(results)) {
                        userCountry = list;
                        break;
                    }
                }
            } catch (Exception E) {
                // fall back to Cambodia when the user's country can't be read
                for (com.obnomex.givb.loan.model.countrylist.Result list : countryList.getResult()) {
                    if (list.getCode().equalsIgnoreCase("KH")) {
                        userCountry = list;
                        break;
                    }
                }
            }

            // The currency entry whose country code matches the user's country supplies the label,
            // the code sent as from_country_currency_code, and the format used for the typed
            // amount. A failure before the match leaves fromCountryCurrencyCode empty, so callAPI
            // falls back to SG-SGD.
            if (userCountry != null) {
                try {

                    for (com.obnomex.givb.loan.model.countrycurrency.Result countryList : countryCurrency.getResult()) {
                        if (countryList.getCountryCode().equalsIgnoreCase(userCountry.getCode())) {
                            tvCurrency.setText(countryList.getCurrencyCode());
                            fromCountryCurrencyCode = countryList.getCode();
                            thisCountryCurrency = countryList;
                            break;
                        }
                    }

                    BaseUIHelper.loadImage(getActivity(), userCountry.getFlagImageUrl().getUrl().getS(), ivCountryFlag);

                } catch (Exception E2) {

                }
            }
        }
        tvResult.setText("0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root in v, which initUI reads all of its views from.
        return v = inflater.inflate(LOANFRAGMENT_LAYOUT, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI has to run before setListener, because the listeners are attached to views that
        // initUI looks up.
        initUI();
        setListener();
        // Result rows use LoanAdapter mode 2, while the period and sector pickers build theirs
        // with mode 1.
        Adapter = new LoanAdapter(getActivity(), loanList, 2);
        lv.setAdapter(Adapter);


        // Load-more from the adapter fetches the next page until listLoan marks the list finished;
        // page was already advanced when the previous response was handled.
        Adapter.setListLoadMore(new LoanAdapter.ListLoadMoreListener() {
            @Override
            public void loadMore() {
                if (!isFinished) {
                    callAPI(API_GET_EXCHANGETRATE_LIST);
                }

            }
        });

        // An empty list means the startup chain is needed, starting at the repayment-type filter,
        // with both pickers shown as All; an amount kept from before also triggers a fresh
        // listing. A non-empty list means the view was recreated with this fragment's fields kept,
        // so the stored total and cached attributes rebuild the screen without the chain.
        if (loanList.size() == 0) {
            callAPI(API_GET_FILTER);
            ShowData();
            if (!TextUtils.isEmpty(fromAmount)) {
                resetList();
                callAPI(API_GET_EXCHANGETRATE_LIST);
            }
        } else {
            // If no listing has been parsed yet, exchangeRateListing is null and the catch leaves
            // the count at the 0 set by initUI.
            try {
                tvResult.setText(exchangeRateListing.getTotal() + "");
            } catch (Exception e) {

            }
            initProid();
            initPurpose();

        }
    }

    private void setListener() {
        // On the keyboard's Done action, the raw text kept in the tag becomes fromAmount, the
        // field is reformatted, and page 1 is requested. Double.valueOf expects the tag to hold a
        // plain number such as 1500. The setText fires afterTextChanged, which writes the
        // formatted text into the tag, and clearFocus then runs the focus listener, which writes
        // fromAmount back.
        edtBorrowAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (Helper.isEmpty(edtBorrowAmount)) {
                        edtBorrowAmount.setError(getString(R.string.validator_empty));
                        return true;
                    }

                    fromAmount = edtBorrowAmount.getTag().toString();
                    edtBorrowAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.valueOf(fromAmount)));

                    // Only page is reset here; listLoan clears the lists when the page 1 response
                    // arrives.
                    page = 1;
                    callAPI(API_GET_EXCHANGETRATE_LIST);
                    edtBorrowAmount.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Switches between the raw amount while editing and the formatted amount otherwise; after
        // either change of focus, the tag holds the raw fromAmount.
        edtBorrowAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    if (!TextUtils.isEmpty(fromAmount)) {
                        edtBorrowAmount.setText(fromAmount);
                    }
                    edtBorrowAmount.setTag(fromAmount);

                } else {
                    if (fromAmount != null && !TextUtils.isEmpty(fromAmount)) {
                        edtBorrowAmount.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Double.valueOf(fromAmount)));
                    }
                    edtBorrowAmount.setTag(fromAmount);
                }
            }
        });
        // Mirrors every edit into the tag, so the tag holds what the user typed until focus or
        // Done rewrites it.
        edtBorrowAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                edtBorrowAmount.setTag(s.toString());
            }
        });
        // The filter button does nothing until GetFilterTask has built filterPopup; bounds that
        // were set earlier are pushed into the popup before it opens.
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (filterPopup == null) return;
                if (from != -1) {
                    filterPopup.setFromValue(from);
                }

                if (to != -1) {
                    filterPopup.setToValue(to);
                }
                filterPopup.show();
            }
        });

        // Touching the short currency spinner opens the long-form spinner instead and consumes the
        // touch. Both use the same sorted list, so the position chosen in the long one is mirrored
        // onto the short one.
        spBorrowCurrency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    spCountryLong.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
        spCountryLong.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spBorrowCurrency.setSelection(position);
                    CountrySelection = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opening a row passes both the display row and the raw bean at the same position, which
        // depends on listLoan filling the two lists in the same order.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentLoan = loanList.get(position);
                LoanDetailFragment frag = new LoanDetailFragment();
                frag.setParentFrag(parentFrag);
                frag.setAnimation(9, 4);
                frag.setAmount(fromAmount);
                frag.setResultBean(resultBeanList.get(position));
                frag.setCurrentLoan(currentLoan);
                frag.setThisCountryCurrency(currentLoan.getThisCountryCurrency());
                parentFrag.switchNextFarg(frag);
                isSwitchScreen = true;
            }
        });
    }

    /**
     * Stores the interest bounds and repayment type id, then discards the list and requests page
     * 1; passing -1 for either bound leaves the range out of the request.
     */
    public void setFromToValue(float from, float to, String payment) {
        this.from = from;
        this.to = to;
        repaymentType = payment;
        resetList();
        callAPI(API_GET_EXCHANGETRATE_LIST);
    }

    /**
     * a method used to pass which API to call
     *
     * @param apiCode one of the API_GET_* constants; any other value does nothing
     */
    private void callAPI(int apiCode) {
        // The three attribute requests differ only in the attribute name sent as a GET parameter:
        // loan_period here, loan_sector below, and loan_repayment_type under API_GET_FILTER.
        if (apiCode == API_GET_ATTRIBUTE_LOAN_PERIOD) {
            GetAttributesLoanPeriod task = new GetAttributesLoanPeriod();
            task.setAct(getActivity());
            task.setUrl(getApi().getLoanAttributes(), home());
            task.setMethod("get");
            // Every request carries the app language code from preferences as a header built by
            // Helper.addHeaderParamLanguage.
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.setGetParams("attribute", "loan_period");

            task.execute();

        } else if (apiCode == API_GET_ATTRIBUTE_LOAN_SECTOR) {

            GetAttributesLoanSector task = new GetAttributesLoanSector();
            task.setAct(getActivity());
            task.setUrl(getApi().getLoanAttributes(), home());
            task.setMethod("get");
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            task.setGetParams("attribute", "loan_sector");

            task.execute();

        } else if (apiCode == API_GET_CURRENCY_LOAN) {

            getCurrencyList task = new getCurrencyList();
            task.setUrl(getApi().getCurrencyListLoan(), home());
            task.setAct(getActivity());
            task.setMethod("get");
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();

        } else if (apiCode == API_GET_EXCHANGETRATE_LIST) {
            // Builds the listing query from the current state, and every filter is optional. For
            // example, sector ALL, period id 7, from 2.5 and to -1 sends loan_term_id only, with
            // no sector and no interest range.
            Helper.hideSoftKeyboard(getActivity());
            GetExchangeRateListTask task = new GetExchangeRateListTask();
            task.setUrl(getApi().getExchangeRateListing(), home());
            task.setAct(getActivity());
            task.setMethod("post");

            // Without a currency resolved in initUI, the request uses SG-SGD.
            task.setPostParams("from_country_currency_code", TextUtils.isEmpty(fromCountryCurrencyCode) ? "SG-SGD" : fromCountryCurrencyCode);
            task.setPostParams("amount", fromAmount);
            task.setPostParams("page", page);

            if (attrSector != null) {
                String sectorId = attrSector.getId();
                if (!"ALL".equalsIgnoreCase(sectorId)) {
                    task.setPostParams("loan_sector_id", attrSector.getId());
                }
            }

            if (attrPeriod != null) {
                String period = attrPeriod.getId();
                if (!"ALL".equalsIgnoreCase(period)) {
                    task.setPostParams("loan_term_id", attrPeriod.getId());
                }
            }
            if (!TextUtils.isEmpty(repaymentType)) {
                if (!repaymentType.equalsIgnoreCase("ALL")) {
                    task.setPostParams("loan_repayment_type_id", repaymentType);
                }
            }
            if (from != -1 && to != -1) {
                task.setPostParams("interest_rate_from", from);
                task.setPostParams("interest_rate_to", to);
            }

            // When the build-wide flag is on, every listing request adds loan_type Syariah.
            if (Application.IS_SYARIAH) {
                task.setPostParams("loan_type", "Syariah");
            }

            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));

            task.execute();
        } else if (apiCode == API_GET_FILTER) {
            GetFilterTask task = new GetFilterTask();
            task.setAct(getActivity());
            task.setUrl(getApi().getLoanAttributes(), null);
            task.setMethod("get");
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.setGetParams("attribute", "loan_repayment_type");
            task.execute();
        }
    }

    /**
     * When rows are already shown, resuming reloads page 1, except directly after returning from a
     * detail screen opened from this list. With an empty list nothing happens here, because
     * onViewCreated starts the loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loanList.size() > 0) {
            if (isSwitchScreen) {
                isSwitchScreen = false;
            } else {
                isSwitchScreen = false;
                resetList();
                callAPI(API_GET_EXCHANGETRATE_LIST);
            }
        }
    }

    private void ShowData() {
        llAllData.setVisibility(View.VISIBLE);
        actLoanPeriod.setText(getString(pasca.common.lib.R.string.all));
        actSector.setText(getString(pasca.common.lib.R.string.all));
    }

    /**
     * Each request's onPreExecute calls this. For example, two overlapping requests raise the
     * count to 2; the first completion drops it to 1 and the indicator stays, and the second drops
     * it to 0 and hides it.
     */
    private void showLoding() {
        synchronized (showAccount) {
            showAccount = showAccount + 1;
        }
        ld.showLoadingV2();

    }

    private void hideLoding() {

        synchronized (showAccount) {
            showAccount = showAccount - 1;
            Helper.logMessage(getActivity(), showAccount + "-");
            if (showAccount.intValue() <= 0)
                ld.hide();
        }
    }

    /**
     * Loads the borrowable currencies and fills both currency spinners; it is the last request of
     * the startup chain.
     */
    private class getCurrencyList extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            showLoding();
        }

        @Override
        protected void onPostExecute(Response _result) {
            hideLoding();

            // When Helper.isValidOauth rejects the response, nothing else is done with it.
            if (!Helper.isValidOauth(_result, getActivity(), LoanFragment.this))
                return;


            Gson gson = new GsonBuilder().create();
            LoanCountryCurrenyList myGetAttrList = gson.fromJson(_result.oricontent, LoanCountryCurrenyList.class);
            if (myGetAttrList.getStatus_code() == StatusCode.GET_COUNTRY_LIST_SUCCESS.intValue()) {
                List<LoanCountryCurrenyList.ResultBean> resultBeans = myGetAttrList.getResult();

                // Sorts case-insensitively by currency code, so KHR comes before SGD and SGD
                // before usd; an entry whose code can't be read compares as equal.
                Collections.sort(resultBeans, new Comparator<LoanCountryCurrenyList.ResultBean>() {
                    @Override
                    public int compare(LoanCountryCurrenyList.ResultBean p1, LoanCountryCurrenyList.ResultBean p2) {
                        try {
                            return p1.getCurrency_code().toLowerCase().compareTo(p2.getCurrency_code().toLowerCase());
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });

                /*
                 * preselect the currency of the active e-wallet
                 * */
                try {
                    for (LoanCountryCurrenyList.ResultBean res : resultBeans) {
                        if (Helper.getActiveEWallet(getActivity()).getCountryCurrencyCode().equalsIgnoreCase(res.getCode())) {
                            CountrySelection = resultBeans.indexOf(res);
                        }
                    }
                } catch (Exception e) {

                }
                // Both spinners share one list, so the same index means the same currency in each.
                LoanCountryAdapter countryAdapter = new LoanCountryAdapter(getActivity(), resultBeans);
                countryAdapter.setShortVersion(true);
                spBorrowCurrency.setAdapter(countryAdapter);

                LoanCountryAdapter countryLongAdapter = new LoanCountryAdapter(getActivity(), resultBeans);
                countryLongAdapter.setShortVersion(false);
                spCountryLong.setAdapter(countryLongAdapter);

                spBorrowCurrency.setSelection(CountrySelection);
                spCountryLong.setSelection(CountrySelection);

            }

        }
    }

    /**
     * Builds the loan period picker: an All entry with id ALL, checked, followed by one unchecked
     * entry per attribute value. attributesLoanProid must already be parsed.
     */
    private void initProid() {
        loanperiodList = new ArrayList<>();

        LoanService loangPer = new LoanService();
        loangPer.setName(getString(pasca.common.lib.R.string.all));
        loangPer.setChecked(true);
        loangPer.setId("ALL");
        loanperiodList.add(loangPer);


        if (attributesLoanProid.getResult().size() > 0) {
            for (com.obnomex.givb.loan.model.loan.attributes.Result myRes : attributesLoanProid.getResult()) {
                LoanService loanProid = new LoanService();
                loanProid.setName(myRes.getAttributeValue());
                loanProid.setChecked(false);
                loanProid.setId(myRes.getAttributeValueId());
                loanperiodList.add(loanProid);
            }
        }


        final LoanAdapter AdapterPeriod = new LoanAdapter(getActivity(), loanperiodList, 1);
        acPopupPeriod = new AutoCompletePopUpWindowChecked(
                getActivity(),
                getString(pasca.common.lib.R.string.loan_period),
                getString(pasca.common.lib.R.string.done),
                actLoanPeriod.getText().toString(),
                1106,
                actLoanPeriod, AdapterPeriod,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // uncheck all items before checking the selected one

                        for (LoanService item : loanperiodList) {
                            item.setChecked(false);
                        }

                        attrPeriod = loanperiodList.get(i);
                        attrPeriod.setChecked(true);
                        actLoanPeriod.setText(attrPeriod.getName());
                        AdapterPeriod.notifyDataSetChanged();

                    }
                },
                onDoneClickLIstener);

        // Consumes every touch, so the field never edits text itself and only opens the popup.
        actLoanPeriod.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Helper.hideSoftKeyboard(getActivity());

                try {
                    acPopupPeriod.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });


    }

    /**
     * Works like initProid, for loan sectors read from attributesLoan, with the choice kept in
     * attrSector.
     */
    private void initPurpose() {
        sectorList = new ArrayList<>();

        LoanService loangPer = new LoanService();
        loangPer.setName(getString(pasca.common.lib.R.string.all));
        loangPer.setChecked(true);
        loangPer.setId("ALL");
        sectorList.add(loangPer);

        if (attributesLoan.getResult().size() > 0) {


            for (com.obnomex.givb.loan.model.loan.attributes.Result myRes : attributesLoan.getResult()) {
                LoanService loanProid = new LoanService();
                loanProid.setName(myRes.getAttributeValue());
                loanProid.setChecked(false);
                loanProid.setId(myRes.getAttributeValueId());
                sectorList.add(loanProid);
            }
        }

        final LoanAdapter AdapterSector = new LoanAdapter(getActivity(), sectorList, 1);
        acPopupSector = new AutoCompletePopUpWindowChecked(
                getActivity(),
                getString(pasca.common.lib.R.string.purpose_of_borrowing),
                getString(pasca.common.lib.R.string.done),
                actSector.getText().toString(),
                1106,
                actSector, AdapterSector,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // uncheck all items before checking the selected one

                        for (LoanService item : sectorList) {
                            item.setChecked(false);
                        }
                        attrSector = sectorList.get(i);
                        attrSector.setChecked(true);
                        actSector.setText(attrSector.getName());
                        AdapterSector.notifyDataSetChanged();

                    }
                }, onDoneClickLIstener);
        actSector.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Helper.hideSoftKeyboard(getActivity());
                try {
                    acPopupSector.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;


            }
        });

    }

    /*
     * GET LOAN SECTOR
     * */
    private class GetAttributesLoanSector extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            showLoding();
        }

        @Override
        protected void onPostExecute(final Response _result) {
            hideLoding();

            try {
                if (!Helper.isValidOauth(_result, getActivity(), LoanFragment.this))
                    return;


                Gson gson = new GsonBuilder().create();
                attributesLoan = gson.fromJson(_result.oricontent, Attributes.class);
                if (attributesLoan.getStatusCode() == StatusCode.GET_ATTRIBUTES_SUCCESS) {
                    initPurpose();

                }

            } catch (Exception E) {
                E.printStackTrace();
            }
            callAPI(API_GET_CURRENCY_LOAN);

        }
    }

    /*
     * GET LOAN PERIOD
     * */
    private class GetAttributesLoanPeriod extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            showLoding();
        }

        @Override
        protected void onPostExecute(final Response _result) {
            hideLoding();

            try {
                if (!Helper.isValidOauth(_result, getActivity(), LoanFragment.this))
                    return;


                Gson gson = new GsonBuilder().create();
                attributesLoanProid = gson.fromJson(_result.oricontent, Attributes.class);
                if (attributesLoanProid.getStatusCode() == StatusCode.GET_ATTRIBUTES_SUCCESS) {
                    initProid();

                }

            } catch (Exception E) {
                E.printStackTrace();
            }
            callAPI(API_GET_ATTRIBUTE_LOAN_SECTOR);

        }
    }

    /**
     * Posts the listing query and stops the pull-to-refresh spinner first. A success status hands
     * off to listLoan, while any other status empties both lists and shows a total of 0.
     */
    private class GetExchangeRateListTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            showLoding();
        }

        @Override
        protected void onPostExecute(final Response _result) {

            hideLoding();
            waveSwipeRefreshLayout.setRefreshing(false);

            if (!Helper.isValidOauth(_result, getActivity(), LoanFragment.this))
                return;

            try {
                Gson gson = new GsonBuilder().create();
                exchangeRateListing = gson.fromJson(_result.oricontent, ExchangeRateListing.class);
                if (exchangeRateListing.getStatus_code() == StatusCode.POST_EXCHANGERATE_LISTING_SUCCESS) {
                    listLoan();
                } else {
                    loanList.clear();
                    resultBeanList.clear();
                    Adapter.notifyDataSetChanged();
                    tvResult.setText("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Turns the parsed listing into rows. A page 1 response first clears the lists, so its results
     * never mix with those of an earlier query.
     */
    private void listLoan() {
        if (exchangeRateListing == null) return;
        if (page == 1) resetList();
        if (exchangeRateListing.getTotal() == 0) {
            Adapter.notifyDataSetChanged();
            tvResult.setText("0");
            return;
        }
        // Inside this loop, resultBeanList names the current bean and shadows the field of the
        // same name; the field is used again after the loop.
        for (ExchangeRateListing.ResultBean resultBeanList : exchangeRateListing.getResult()) {
            ExchangeRateListing.ResultBean.InfoBean info = resultBeanList.getInfo();
            LoanService ls = new LoanService();
            ls.setName(info.getAlias());
            // Monthly rate with two decimals, so 1.5 becomes 1.50% and 0.8 becomes 0.80%.
            DecimalFormat df = new DecimalFormat("#0.00");
            ls.setPercen(df.format(info.getInterest_rate_monthly()) + "%");
            ls.setSymbol(resultBeanList.getTo_symbol());
            String currencyCode = resultBeanList.getTo_country_currency_code();
            // The country part of the target code, KH from KH-KHR for example, picks the currency
            // entry used to format the total repayment; with no match, the row gets no amount and
            // no currency.
            for (com.obnomex.givb.loan.model.countrycurrency.Result res : countryCurrency.getResult()) {
                if (res.getCountryCode().equalsIgnoreCase(currencyCode.split("-")[0])) {
                    ls.setThisCountryCurrency(res);
                    ls.setAmount(Helper.formattedAmountWithoutCurrencyCode(res, Double.valueOf(resultBeanList.getTo_total_repayment())));
                    break;
                }
            }
            ls.setDetail(
                    getString(pasca.common.lib.R.string.sector) + " : " + info.getLoan_sector().getValue() + "\n" +
                            getString(pasca.common.lib.R.string.loan_preriod) + " : " + info.getLoan_term().getValue() + "\n" +
                            getString(pasca.common.lib.R.string.repayment_type) + " : " + info.getLoan_repayment_type().getValue()
            );
            // An offer without a profile image leaves the row without an image URL, and the
            // exception is ignored.
            try {
                ls.setImgUrl(resultBeanList.getCorporate_info().getProfile_image_url().getUrl().getS());
            } catch (Exception e) {

            }

            // Rows are added through the adapter's own item list, and loanList.size() is compared
            // with the total afterwards.
            Adapter.getmItem().add(ls);
        }
        resultBeanList.addAll(exchangeRateListing.getResult());
        Adapter.notifyDataSetChanged();
        tvResult.setText(exchangeRateListing.getTotal() + "");
        // With a total of 25 and 10 rows per page, sizes 10 and 20 advance page to 2 and then 3.
        // At 25, isFinished is set and further load-more calls stop.
        if (loanList.size() < exchangeRateListing.getTotal()) {
            page++;
        } else {
            isFinished = true;
        }
    }

    /**
     * Clears both parallel lists and the paging state without notifying the adapter; the view
     * refreshes when the next listing response notifies it.
     */
    public void resetList() {
        loanList.clear();
        resultBeanList.clear();
        waveSwipeRefreshLayout.setRefreshing(false);
        page = 1;
        isFinished = false;
    }

    /**
     * First request of the startup chain. It builds the repayment-type list, with an unchecked All
     * entry first, and the filter popup opened by the filter button. It starts the period request
     * whatever the outcome, and does so before releasing its own loading count.
     */
    class GetFilterTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            showLoding();
        }

        @Override
        protected void onPostExecute(Response _result) {

            try {

                Gson gson = new GsonBuilder().create();
                Attributes result = gson.fromJson(_result.oricontent, Attributes.class);
                if (result.getStatusCode() == StatusCode.GET_ATTRIBUTES_SUCCESS) {
                    filterList = new ArrayList<>();

                    LoanService loanProid = new LoanService();
                    loanProid.setName(getString(pasca.common.lib.R.string.all));
                    loanProid.setChecked(false);
                    loanProid.setId("ALL");
                    filterList.add(loanProid);

                    if (result.getResult().size() > 0) {
                        for (com.obnomex.givb.loan.model.loan.attributes.Result myRes : result.getResult()) {
                            LoanService loanProid1 = new LoanService();
                            loanProid1.setName(myRes.getAttributeValue());
                            loanProid1.setChecked(false);
                            loanProid1.setId(myRes.getAttributeValueId());
                            filterList.add(loanProid1);
                        }
                    }
                    filterPopup = new AutoCompletePopUpWindowLoanFilter(getActivity(),
                            getString(pasca.common.lib.R.string.filter),
                            getString(pasca.common.lib.R.string.done),
                            actLoanPeriod.getText().toString(), llFilter, filterList);
                    filterPopup.setLoanFragment(LoanFragment.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            callAPI(API_GET_ATTRIBUTE_LOAN_PERIOD);
            hideLoding();
        }
    }

}
