/*
 * Shows and edits the finance part of a borrower's personal information: source of income,
 * occupation or nature of business, company, salary amount and salary currency. onViewCreated
 * binds the widgets, then a task on a single-thread executor reads the loan profile, currencies,
 * login and attributes from Preference; when it finishes, initData fills the dropdowns and
 * prefills them from the Header passed in. Unless opened from my profile, it then posts a borrower
 * view request, builds dynamic field fragments from the reply and asks the data-mapping observer
 * for stored values, which fillData writes back. Callers use validateThis,
 * getParamsForStaticFields and getParamsForDynamicFields to check and collect input. The setters
 * must run before the view is created, because onViewCreated reads isEditable, fromMyprofile and
 * personalInformationData.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.loan.model.attributes.Attributes;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.loan.attributes.CommonAttributeAll;
import com.obnomex.givb.loan.model.loan.attributes.CommonResult;
import com.obnomex.givb.loan.model.loan.header.BorrowerPersonalInformationAttribute;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.myprofile.PersonalInformationFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicDropDownFragment;
import com.obnomex.givb.loan.observer.LoanDataMappingObserver;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;
import com.obnomex.givb.loan.view.SimpleAdapter;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.CustomClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.helper.LoadingCompound;
import pasca.common.lib.objects.Response;

/**
 * Implements the observer's callback interface, so mapping replies requested through
 * loanDataMappingObserver arrive in onGetResponseSuccess and onGetResponseFailed.
 */
public class LoanPersonalFinanceFragment extends SuperRootFragment implements LoanDataMappingObserver.ThisInterface {

    //data class
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * Set by the occupation and nature of business popups when an item is picked, alongside the
     * text written into the matching field.
     */
    public String userOccupation, userNatureBusiness;
    private Header personalInformationData;
    /**
     * Both popups are created inside initData's try blocks, and their touch and focus listeners
     * are attached after them in the same blocks, so a listener never runs while its popup is
     * null.
     */
    private AutoCompletePopupWindow acpw, actPopupOccupation, actPopupNatureBusiness;
    private GenericDDAdapterNoFilter adapter;
    /**
     * Full currency code posted as salary_currency_code. It starts empty and is then set from the
     * user's home country, from a saved salary_currency_code value, or from a currency picked in
     * the dropdown.
     */
    private String chooseCountryCurrency = "", sourceOfIncomeNoTranslation;
    /**
     * Null until an income source is picked; getParamsForStaticFields then catches the failure and
     * leaves income_source out.
     */
    private SimpleData chooseSourceOfIncome;
    /**
     * Raw salary number that gets posted, kept apart from the formatted text shown in etSalary.
     * Zero is shown as an empty field while editing.
     */
    private double nonFormatSalaryAmount = 0;
    private HomeTabFragment parentFrag;
    /**
     * Posted as loan_borrower_id with the borrower view request.
     */
    private String id;
    private CurrencyAdapter cyrrencyCashOutAdapter;
    private CountryCurrency currencyData;
    private CommonAttributeAll commonAttributeAll;
    private CountryCurrency countryCurrencyData;
    private CommonResult currentResult;
    /**
     * Built from the income_source common attribute during the background load; stays null when
     * that attribute is absent.
     */
    private ArrayList<SimpleData> sourceIncome;
    private LoanProfile profile;
    /**
     * Defaults to false, so every input is disabled unless setEditable(true) is called before the
     * view is created.
     */
    private boolean isEditable;



    //utilities
    private ThisClassObject thisClassObject;
    /**
     * Runs the preference loading task one job at a time; shut down in onDestroy.
     */
    private ExecutorService exService1 = Executors.newSingleThreadExecutor();
    private Helper.GenericAsyncTask genericAsyncTask;
    private LoadingCompound ld;
    private final String TAG = "Finance";
    private View v;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_personal_info_finance;
    /**
     * Request code that callApi matches to pick the borrower view request.
     */
    private int API_POST_VIEW_BORROWER_INFORMATION = 100;
    private boolean fromMyprofile;
    private String type;


    //UI
    private LinearLayout LLRoot,LLDummyFocusView,LLNatureBusiness,LLOccupation;
    private TextView tvSource,tvNatureOfBuss,tvOccupation,tvCurrency,tvAverage;
    private ClearableAutoCompleteTextViewAsDropDown atCurrency,actOccupation,actNatureBusiness,actSourceOfIncome;
    private ClearableEditText etCompany;
    private CustomClearableEditText etSalary;

    private PersonalInformationFragment personalInformationFragment;

    private LoanDataMappingObserver loanDataMappingObserver;


    public void setPersonalInformationFragment(PersonalInformationFragment pif) {
        this.personalInformationFragment = pif;
    }


    public void setPersonalInformationData(Header model){
        this.personalInformationData = model;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public ThisClassObject getThisClassObject() {
        return thisClassObject;
    }

    public void setThisClassObject(ThisClassObject object) {
        this.thisClassObject = object;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * True makes onPostExecute skip the borrower view request and makes validateThis ignore the
     * dynamic fields.
     */
    public void setFromMyprofile(boolean fromMyprofile){
        this.fromMyprofile = fromMyprofile;
        if(fromMyprofile){
            type = "borrower";
        }else{
            type = "loan";
        }
    }

    /**
     * Empty public constructor, which the fragment framework needs to re-instantiate the fragment.
     */
    public LoanPersonalFinanceFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in v because initUI and the currency touch listener look up views
        // through it.
        v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (genericAsyncTask != null)
            genericAsyncTask.cancel(true);
        exService1.shutdown();
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the task starts, because onPreExecute uses ld and onPostExecute fills
        // the widgets found here.
        initUI();

        if(thisClassObject == null){
            thisClassObject = new ThisClassObject();
            thisClassObject.personalInformationData = personalInformationData;
        }

        // Preference reads are done in doInBackground, while the loading view and all widget work
        // stay in onPreExecute and onPostExecute. The task is run through exService1.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {

            @Override
            public void onPreExecute() {
                ld.showLoading();
            }

            @Override
            public void doInBackground() {
                profile = Preference.getInstance(getActivity()).getLoanProfile();
                currencyData = Preference.getInstance(getActivity()).getCurrencyList();
                countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
                thisClassObject.attributesData = Preference.getInstance(getActivity()).getAttributesList();
                // Either lookup may give null; initData's occupation or nature of business block
                // then throws, the exception is swallowed, and that field gets no adapter or
                // popup.
                thisClassObject.occupationAttr = Helper.getDataFromAttributeOf(thisClassObject.attributesData, "occupation");
                thisClassObject.natureBusinessAttr = Helper.getDataFromAttributeOf(thisClassObject.attributesData, "nature_business");

                commonAttributeAll = Preference.getInstance(getActivity()).getLoanCommonAttributeALl();
                if(commonAttributeAll != null) {
                    // Takes the first income_source entry only, because of the break. Each of its
                    // entries becomes a SimpleData with the value as name and the code as id; the
                    // ids are later matched against "Salary" and "Nature of Business".
                    for (CommonResult serverData : commonAttributeAll.getResult()) {
                        if ("income_source".equalsIgnoreCase(serverData.getAttribute().getCode())) {
                            sourceIncome = new ArrayList<>();
                            for (CommonResult.ListBean.NoneBean noneListSource : serverData.getList().getNone()) {
                                SimpleData nature = new SimpleData();
                                nature.setName(noneListSource.getValue());
                                nature.setId(noneListSource.getCode());
                                sourceIncome.add(nature);
                            }
                            currentResult = serverData;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onPostExecute() {
                ld.hide();
                // initData runs before the request so the static fields and their adapters exist
                // when the reply and its mapping data arrive.
                initData();
                try {
                    if (!fromMyprofile)
                        callApi(API_POST_VIEW_BORROWER_INFORMATION);
                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }
        });
        Helper.executeOnExecutorWrapper(genericAsyncTask, exService1);
        // Disables the inputs right away in read-only mode, without waiting for the load task;
        // initData later clears the dropdown state as well.
        if(!isEditable){
            actSourceOfIncome.setEnabled(false);
            etCompany.setEnabled(false);
            atCurrency.setEnabled(false);
            etSalary.setEnabled(false);
            actOccupation.setEnabled(false);
            actNatureBusiness.setEnabled(false);
        }
        // Ties the data-mapping requests to this fragment's lifecycle and view model and passes
        // the inherited error observers. It is created here so GetBorrowerInfoViewTask can use it
        // once its reply arrives.
        loanDataMappingObserver = new LoanDataMappingObserver(
                ViewModelProviders.of(this).get(LoanDataMappingViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
    }

    /**
     * Attaches adapters and listeners to the static fields, picks a default currency from the
     * user's home country, prefills from personalInformationData and finally locks the dropdowns
     * when not editable.
     */
    private void initData(){

        cyrrencyCashOutAdapter = new CurrencyAdapter(getActivity(), countryCurrencyData);
        atCurrency.setAdapter(cyrrencyCashOutAdapter);

        actSourceOfIncome.setEnoughToFilter(false);
        actSourceOfIncome.setAdapter(new SimpleAdapter(getActivity(), sourceIncome));
        // On finger lift, focus moves to the dummy view, the keyboard is hidden and the full list
        // opens. Returning true consumes the touch, so the original handling is passed on only
        // through checkOriginalOntouch.
        actSourceOfIncome.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    actSourceOfIncome.showDropDown();
                    actSourceOfIncome.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });
        // Focus that arrives some other way also opens the list. Focus moves straight to the dummy
        // view, so typing into the field is not possible.
        actSourceOfIncome.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());

                    actSourceOfIncome.showDropDown();
                }

            }
        });
        actSourceOfIncome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter position as an index into sourceIncome, so the SimpleAdapter
                // must keep the same order as that list.
                clickSourceOfincome(position);
            }
        });


        // Any exception in this block is swallowed. The currency listeners sit in their own block,
        // so a missing occupation attribute does not leave them unattached.
        try {
            // Copies the occupation names and sorts them ignoring case, so "clerk", "Accountant",
            // "banker" become "Accountant", "banker", "clerk".
            ArrayList<String> mStringArrayList = new ArrayList<>();
            for(String currentString : thisClassObject.occupationAttr.getList().getNone()){
                mStringArrayList.add(currentString);
            }
            Collections.sort(mStringArrayList, new Comparator<String>() {
                @Override
                public int compare(String param1, String param2) {
                    return param1.compareToIgnoreCase(param2);
                }
            });
            GenericDDAdapterNoFilter occupationAdapter = new GenericDDAdapterNoFilter(getActivity(), mStringArrayList);
            occupationAdapter.setFilterable(true);
            actOccupation.setAdapter(occupationAdapter);
            actPopupOccupation = new AutoCompletePopupWindow(getActivity(),
                    getString(pasca.common.lib.R.string.occupation), actOccupation.getText().toString(), 11002, actOccupation,
                    occupationAdapter,
                    occupationAdapter,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // The chosen text is written into the field and kept in
                            // userOccupation.
                            userOccupation = occupationAdapter.getItem(position).toString();
                            actOccupation.setText(userOccupation);
                        }
                    });
            actOccupation.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        // The popup is given the current text before it opens, so it starts from
                        // what the field holds.
                        actPopupOccupation.setValue(actOccupation.getText().toString());
                        actPopupOccupation.show();

                        actOccupation.checkOriginalOntouch(v, event);
                    }
                    return true;
                }
            });
            actOccupation.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On losing focus, the text snaps to the list entry that matches it ignoring
                    // case, or is cleared. With "Teacher" in the list, "TEACHER" becomes "Teacher"
                    // and "foo" becomes "", so only list values or an empty string get posted.
                    if (!hasFocus) {
                        boolean contains = false;
                        String containWhat = "";
                        for (String currentString : mStringArrayList) {
                            if (currentString.equalsIgnoreCase(actOccupation.getText().toString())) {
                                contains = true;
                                containWhat = currentString;
                                break;
                            }
                        }

                        if (contains) {
                            actOccupation.setText(containWhat);
                        } else {
                            actOccupation.setText("");
                        }
                    } else {
                        actPopupOccupation.setValue(actOccupation.getText().toString());
                        actPopupOccupation.show();
                    }
                }
            });
        } catch (Exception e) {
        }

        try {
            // Runs on every touch action, not only finger lift, and passes the fragment root v
            // rather than the touched view to checkOriginalOntouch.
            atCurrency.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Helper.hideSoftKeyboard(getActivity());
                    atCurrency.showDropDown();
                    atCurrency.checkOriginalOntouch(LoanPersonalFinanceFragment.this.v, event);
                    return true;
                }
            });
            atCurrency.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Helper.hideSoftKeyboard(getActivity());
                        atCurrency.showDropDown();
                    }

                }
            });
            atCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The field shows only the currency code, while chooseCountryCurrency keeps
                    // the item's full code, which is what gets posted.
                    atCurrency.setText(cyrrencyCashOutAdapter.getItem(position).getCurrencyCode());
                    chooseCountryCurrency = cyrrencyCashOutAdapter.getItem(position).getCode();
                }
            });
        } catch (Exception e) {
        }

        try {
            // Unlike occupation, the nature of business list keeps the order it came in.
            ArrayList<String> nBusinessList = new ArrayList<>();
            for(String currentString : thisClassObject.natureBusinessAttr.getList().getNone()){
                nBusinessList.add(currentString);
            }
            GenericDDAdapterNoFilter natureBusinessAdapter = new GenericDDAdapterNoFilter(getActivity(), nBusinessList);
            natureBusinessAdapter.setFilterable(true);
            actPopupNatureBusiness = new AutoCompletePopupWindow(getActivity(),
                    getString(pasca.common.lib.R.string.nature_business), actNatureBusiness.getText().toString(), 11002,
                    actNatureBusiness,
                    natureBusinessAdapter,
                    natureBusinessAdapter,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            userNatureBusiness = natureBusinessAdapter.getItem(position);
                            actNatureBusiness.setText(userNatureBusiness);
                        }
                    });
            // Focus moves to the dummy view before the popup opens, so the value can only come
            // from the popup. There is no snapping on focus loss, as there is for occupation.
            actNatureBusiness.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                        actPopupNatureBusiness.show();

                        actNatureBusiness.checkOriginalOntouch(v, event);
                    }
                    return true;
                }
            });

            actNatureBusiness.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {

                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                        actPopupNatureBusiness.show();
                    }

                }
            });
        } catch (Exception e) {
        }

        // Sets the default currency from the entries whose country code equals the user's host
        // address country, ignoring case; if several match, the last one wins.
        // thisCountryCurrency, which formats the salary, stays null when none match.
        for (com.obnomex.givb.loan.model.countrycurrency.Result result : currencyData.getResult()) {
            if (result.getCountryCode().compareToIgnoreCase(thisClassObject.newUserLogin.getResult().getUser().getHostAddress().getCountry().toString()) == 0) {
                atCurrency.setText(result.getCurrencyInfo().getCode());
                chooseCountryCurrency = result.getCode();
                thisCountryCurrency = result;
            }
        }
        // Prefills the static fields from the saved attributes. Each attribute has its own try, so
        // one bad value does not stop the rest from loading.
        try {
            if (personalInformationData != null) {
                List<BorrowerPersonalInformationAttribute> attributes = personalInformationData.getResult().getBorrowerPersonalInformationAttributes();
                if (attributes != null && attributes.size() > 0) {
                    for (BorrowerPersonalInformationAttribute current : attributes) {
                        try {
                        if ("income_source".equalsIgnoreCase(current.getAttributeCode())) {
                            for (int i = 0 ; i < sourceIncome.size() ; i++) {
                                // A saved income_source is matched against the entry ids;
                                // clickSourceOfincome then sets the text and shows the matching
                                // section.
                                if (current.getValue().equalsIgnoreCase(sourceIncome.get(i).getId())) {
                                    clickSourceOfincome(i);
                                }
                            }
                        } else if ("salary".equalsIgnoreCase(current.getAttributeCode())) {
                            // The saved text is parsed and passed back through a plain,
                            // non-exponent string before it is shown formatted. For example,
                            // "1.5E7" is stored as 15000000.0.
                            nonFormatSalaryAmount = Double.valueOf(Helper.doubleToStringWithoutExp(Double.valueOf(current.getValue())));
                            etSalary.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(nonFormatSalaryAmount)));
                            if (!isEditable)
                                etSalary.hideClearButton();
                        } else if ("salary_currency_code".equalsIgnoreCase(current.getAttributeCode())) {
                            try {
                                // The value is split on "-" and its second part is shown, while
                                // the full value is posted: "AB-XYZ" shows "XYZ" and posts
                                // "AB-XYZ". A value without "-" throws on index 1 and falls back
                                // to the home-country currency.
                                atCurrency.setText(current.getValue().split("-")[1]);
                                // Store the original complete salary currency code.
                                chooseCountryCurrency = current.getValue();

                                if (!isEditable) {
                                    atCurrency.clearState();
                                }
                            } catch (Exception o) {
                                for(com.obnomex.givb.loan.model.countrycurrency.Result result : currencyData.getResult()){
                                    if (result.getCountryCode().compareToIgnoreCase(thisClassObject.newUserLogin.getResult().getUser().getHostAddress().getCountry().toString()) == 0) {
                                        atCurrency.setText(result.getCurrencyInfo().getCode());
                                        chooseCountryCurrency = result.getCode();
                                        if (!isEditable) {
                                            atCurrency.clearState();
                                        }
                                    }
                                }
                            }
                        } else if ("company_name".equalsIgnoreCase(current.getAttributeCode())) {
                            // Saved company names are shown with every word capitalized.
                            etCompany.setText(Helper.capitalizeEveryWord(current.getValue()));
                            if (!isEditable)
                                etCompany.hideClearButton();
                        } else if ("occupation".equalsIgnoreCase(current.getAttributeCode())) {
                            actOccupation.setText(current.getValue());
                        } else if ("nature_business".equalsIgnoreCase(current.getAttributeCode())) {
                            actNatureBusiness.setText(current.getValue());
                        } else if ("salary_currency_code".equalsIgnoreCase(current.getAttributeCode())) {
                            atCurrency.setText(current.getValue());
                        }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // The same capitalization is applied when the user leaves the company field; a failure
        // there leaves the text as typed.
        etCompany.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        etCompany.setText(Helper
                                .capitalizeEveryWord(etCompany.getText().toString()));
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Runs after prefilling, so read-only dropdowns keep their saved text.
        if(!isEditable){
            actSourceOfIncome.clearState();
            actNatureBusiness.clearState();
            actOccupation.clearState();
        }
    }

    /**
     * Picks the entry at the given index. Its id is compared with "Nature of Business" and
     * "Salary" to show one section and hide the other; any other id leaves visibility as it was.
     * validateThis and getParamsForStaticFields choose between occupation and nature of business
     * by comparing the shown text with the salary string, not by this id.
     */
    private void clickSourceOfincome(int position) {
        chooseSourceOfIncome = sourceIncome.get(position);
        if ("Nature of Business".equalsIgnoreCase(chooseSourceOfIncome.getId())) {
            sourceOfIncomeNoTranslation = getString(pasca.common.lib.R.string.nature_of_business);

            LLNatureBusiness.setVisibility(View.VISIBLE);
            LLOccupation.setVisibility(View.GONE);
        } else if ("Salary".equalsIgnoreCase(chooseSourceOfIncome.getId())) {
            sourceOfIncomeNoTranslation = getString(pasca.common.lib.R.string.occupation);

            LLNatureBusiness.setVisibility(View.GONE);
            LLOccupation.setVisibility(View.VISIBLE);
        }

        try {
            actSourceOfIncome.setText(chooseSourceOfIncome.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI(){


        ld = (LoadingCompound) v.findViewById(R.id.ld);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
        LLOccupation = (LinearLayout) v.findViewById(R.id.LLOccupation);
        LLNatureBusiness = (LinearLayout) v.findViewById(R.id.LLNatureBusiness);
        // Giving the dummy view focus first keeps any input field from taking focus and opening
        // the keyboard when the page shows.
        LLDummyFocusView.requestFocus();

        actSourceOfIncome = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actSourceOfIncome);
        actOccupation = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actOccupation);
        actNatureBusiness = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actNatureBusiness);
        etCompany = (ClearableEditText) v.findViewById(R.id.etCompany);
        atCurrency = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.atCurrency);
        etSalary = (CustomClearableEditText) v.findViewById(R.id.etSalary);

        tvSource = (TextView) v.findViewById(R.id.tvSource);
        tvNatureOfBuss = (TextView) v.findViewById(R.id.tvNatureOfBuss);
        tvOccupation = (TextView) v.findViewById(R.id.tvOccupation);
        tvCurrency = (TextView) v.findViewById(R.id.tvCurrency);
        tvAverage = (TextView) v.findViewById(R.id.tvAverage);
        // Appends a red asterisk through HTML to each of the five labels to mark the field as
        // required.
        String sourceText = tvSource.getText().toString() + "<font color='#FF0000'>*</font>";
        tvSource.setText(Html.fromHtml(sourceText));
        String natureText = tvNatureOfBuss.getText().toString() + "<font color='#FF0000'>*</font>";
        tvNatureOfBuss.setText(Html.fromHtml(natureText));
        String occupationText = tvOccupation.getText().toString() + "<font color='#FF0000'>*</font>";
        tvOccupation.setText(Html.fromHtml(occupationText));
        String currencyText = tvCurrency.getText().toString() + "<font color='#FF0000'>*</font>";
        tvCurrency.setText(Html.fromHtml(currencyText));
        String averageText = tvAverage.getText().toString() + "<font color='#FF0000'>*</font>";
        tvAverage.setText(Html.fromHtml(averageText));

        atCurrency.setEnabled(true);

        etSalary.setOnTextListener(new ClearableEditText.OnTextListener() {
            @Override
            public void ontextChange(String s) {
                try {
                    // Each text change is reparsed into the raw amount. Text that does not parse,
                    // such as "" or "1,000", leaves the previous amount unchanged.
                    nonFormatSalaryAmount = Double.valueOf(Helper.doubleToStringWithoutExp(Double.parseDouble(s)));
                } catch (Exception ignored) {

                }
            }
        });

        // Gaining focus shows the raw number for editing: 0 gives an empty field, a whole amount
        // like 1500.0 gives "1500", and one with decimals such as 1500.25 keeps them. Losing focus
        // shows it formatted for thisCountryCurrency. Any error falls back to String.valueOf, e.g.
        // "1500.0".
        etSalary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (nonFormatSalaryAmount == 0) {
                            etSalary.setText("");
                        } else {
                            if (Helper.getDecimalLength(nonFormatSalaryAmount) > 0) {
                                etSalary.setText(Helper.doubleToStringWithoutExp(nonFormatSalaryAmount));
                            } else {
                                etSalary.setText(String.valueOf((long) nonFormatSalaryAmount));
                            }
                        }
                    } else {
                        etSalary.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, nonFormatSalaryAmount));
                    }
                } catch (Exception e){
                    etSalary.setText(String.valueOf(nonFormatSalaryAmount));
                }
            }
        });

    }


    /**
     * Handles the borrower view reply: updates the fully filled flag on the parent page, builds or
     * rebuilds the dynamic field fragments in LLRoot, then requests the mapping data.
     */
    private class GetBorrowerInfoViewTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            String errMsg = null;
            try {
                // The error message is read before any parsing, so the catch below can show it
                // with a retry.
                errMsg = Helper.getErrorMessage(getActivity(), response);
                if(!Helper.isValidOauth(response, getActivity(), LoanPersonalFinanceFragment.this))
                    return;
                try {
                    // Hands result.fully_filled to the PersonalInformationFragment, which must
                    // have been set beforehand. A JSON error is only logged, so the dynamic fields
                    // are still built.
                    JSONObject json = new JSONObject(response.oricontent);
                    JSONObject jsonResult = json.getJSONObject("result");
                    personalInformationFragment.dynamicFinFullyFilled = jsonResult.getBoolean("fully_filled");
                    personalInformationFragment.refreshState();
                } catch (JSONException e) {

                    Helper.logException(getActivity(), e);

                }

                // LLRoot gets a fixed id so the dynamic fragments can be added to it by container
                // id.
                LLRoot.setId(R.id.dynamicIdFinance);
                // First reply: both lists receive the same generated fragments, and each is added
                // in its own commit with the tag TAG plus its index, e.g. "Finance0", "Finance1".
                if(thisClassObject.fragmentArrayList == null){
                    thisClassObject.fragmentArrayList = new ArrayList<>();
                    thisClassObject.notStaticFragmentArrayList = new ArrayList<>();
                    ArrayList<Fragment> mFragList = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanPersonalFinanceFragment.this, ld, isEditable);
                    for(Fragment mDynamicFragment : mFragList){
                        thisClassObject.fragmentArrayList.add(mDynamicFragment);
                    }
                    for(Fragment mDynamicFragment : mFragList){
                        thisClassObject.notStaticFragmentArrayList.add(mDynamicFragment);
                    }

                    int count = 0;
                    for (Fragment mFrag : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager()
                                .beginTransaction()
                                .add(LLRoot.getId(), mFrag, TAG + count).commit();
                        count++;
                    }
                }else{
                    // Later replies: the current fragments' values are saved into objectArrayList
                    // before they are removed, then handed to the regenerated fragments before
                    // these are added.
                    thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);
                    if(thisClassObject.fragmentArrayList.size() > 0){
                        FragmentTransaction mFragTran = home().getSupportFragmentManager().beginTransaction();
                        for(Fragment currentFrag : thisClassObject.fragmentArrayList){
                            mFragTran.remove(currentFrag);
                        }
                        thisClassObject.fragmentArrayList.clear();
                        mFragTran.commit();
                    }
                    ArrayList<Fragment> mFragList = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanPersonalFinanceFragment.this, ld, isEditable);
                    for(Fragment mDynamicFragment : mFragList){
                        thisClassObject.fragmentArrayList.add(mDynamicFragment);
                    }

                    // notStaticFragmentArrayList is refilled with this response's fields.
                    // getParamsForDynamicFields posts from this list.
                    if(thisClassObject.notStaticFragmentArrayList.size() > 0){
                        // The fragments from the previous build are also removed through this
                        // list, and it is then refilled with the new ones.
                        FragmentTransaction mFragTran = home().getSupportFragmentManager().beginTransaction();
                        for(Fragment currentFrag : thisClassObject.notStaticFragmentArrayList){
                            mFragTran.remove(currentFrag);
                        }
                        thisClassObject.notStaticFragmentArrayList.clear();
                        mFragTran.commit();
                    }
                    for(Fragment mDynamicFragment : mFragList){
                        thisClassObject.notStaticFragmentArrayList.add(mDynamicFragment);
                    }

                    thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);
                    int count = 0;
                    for (Fragment mFrag : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager()
                                .beginTransaction()
                                .add(LLRoot.getId(), mFrag, TAG + count).commit();
                        count++;
                    }
                }
                // With the fragments in place, the loader is hidden and the stored finance values
                // are requested for the user's profile id; the reply comes back through
                // onGetResponseSuccess.
                ld.hide();
                //get data
                loanDataMappingObserver.callAPILoanDataMapping(UserInfoManager.getInstance(home()).getUserProfileId(), "personal_information_finance");
            } catch (Exception e) {
                // If the fragment no longer has an activity, only the loader is hidden.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }
                Helper.pascaLog(getActivity(), "E.PostViewBorrowerInformationTask", Helper.getStackTrace(e));

                // With an error message, the loader shows it together with a retry that posts the
                // same request again; without one, the loader is just hidden.
                if (!Helper.isEmpty(errMsg)) {
                    ld.showLoading();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_POST_VIEW_BORROWER_INFORMATION);
                        }
                    });
                    ld.showError("", errMsg);
                } else ld.hide();
            }
        }
    }

    /**
     * Only the borrower view request code is handled. It posts the page code and borrower id, with
     * a language header taken from the app language preference.
     */
    private void callApi(int requestType) {
        if (requestType == API_POST_VIEW_BORROWER_INFORMATION) {
            GetBorrowerInfoViewTask task = new GetBorrowerInfoViewTask();
            task.setAct(getActivity());
            task.setUrl(getApi().postBorrowerInfoView(), home());
            task.setMethod("post");
            task.setPostParams("page_code", "personal_information_finance");
            task.setPostParams("loan_borrower_id", id);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        }
    }


    /**
     * Requires source of income, currency and salary, plus occupation or nature of business
     * depending on the source text. The dynamic fields are validated only when not opened from my
     * profile. Any exception is logged and gives false.
     */
    public boolean validateThis() {
        boolean validate = false;
        try {
            Validate actSourceIncomeV = new Validate(actSourceOfIncome);
            actSourceIncomeV
                    .addValidator(new NotEmptyValidator(getActivity()));
            Validate actCurrencyV = new Validate(atCurrency);
            actCurrencyV
                    .addValidator(new NotEmptyValidator(getActivity()));
            Validate actAmountV = new Validate(etSalary);
            actAmountV
                    .addValidator(new NotEmptyValidator(getActivity()));
            Validate actOccupationV = new Validate(actOccupation);
            actOccupationV
                    .addValidator(new NotEmptyValidator(getActivity()));
            Validate actNatureBusinessV = new Validate(actNatureBusiness);
            actNatureBusinessV
                    .addValidator(new NotEmptyValidator(getActivity()));


            Form form = new Form();
            form.addValidates(actSourceIncomeV);
            form.addValidates(actCurrencyV);
            form.addValidates(actAmountV);
            // If the source text equals the localized salary string, occupation is required; any
            // other source text requires nature of business.
            if (actSourceOfIncome.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.salary))) {
                form.addValidates(actOccupationV);
            } else {
                form.addValidates(actNatureBusinessV);
            }


            if (form.validate()) {
                if(fromMyprofile){
                    validate = true;
                }else{
                    validate = Helper.validateFields(thisClassObject.fragmentArrayList, ld);
                }


            }

        } catch (Exception e) {
            Helper.pascaLog(getActivity(), "E.MePersonalInformationFragment.validateThis", Helper.getStackTrace(e));
        }
        return validate;
    }


    /**
     * Collects the dynamic parameters from notStaticFragmentArrayList, which each borrower view
     * reply refills.
     */
    public HTTPRetroFitTask getParamsForDynamicFields(HTTPRetroFitTask task){
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.notStaticFragmentArrayList);
    }

    /**
     * Adds the static values to the task: income_source from the chosen entry's id, then
     * occupation or nature of business by the same text test validateThis uses, the company text,
     * the raw salary as a non-exponent string, and the full currency code.
     */
    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask task){
        try {
            task.setPostParams("income_source", chooseSourceOfIncome.getId());
        }catch (Exception e){
        }

        if (actSourceOfIncome.getText().toString().equalsIgnoreCase(getString(pasca.common.lib.R.string.salary))) {
            task.setPostParams("occupation", actOccupation.getText().toString());
        } else {
            task.setPostParams("nature_business", actNatureBusiness.getText().toString());
        }

        task.setPostParams("company_name", etCompany.getText().toString());
        task.setPostParams("salary", Helper.doubleToStringWithoutExp(nonFormatSalaryAmount));
        task.setPostParams("salary_currency_code", chooseCountryCurrency);
        return task;
    }

    /**
     * Acts only on status code 11007 for personal_information_finance, passing each current
     * dynamic fragment to fillData.
     */
    @Override
    public void onGetResponseSuccess(String code, LoanMappingModel responseBody) {
        if (responseBody.getStatus_code() == 11007 && code.equals("personal_information_finance")) {
            responseBody.getResult().getPersonal_information_finance();
            for (Fragment f : thisClassObject.fragmentArrayList) {
                fillData(code, f, responseBody);
            }
        }
    }

    @Override
    public void onGetResponseFailed() {

    }

    /**
     * Only editable dynamic dropdowns are handled. type_of_income is set on the fragment and then
     * locks it. income_source and salary instead fill the static source dropdown and salary field.
     * Afterwards every editable dropdown gets its model set and refreshed, whatever its code.
     */
    private void fillData(String code, Fragment f, LoanMappingModel responseBody) {
        if (responseBody.getStatus_code() == 11007) {
            if (code.equals("personal_information_finance")) {
                LoanMappingModel.ResultBean.PersonalInformationFinanceBean data =
                        responseBody.getResult().getPersonal_information_finance();

                if (f instanceof DynamicDropDownFragment) {
                    DynamicDropDownFragment frag = (DynamicDropDownFragment) f;
                    if (frag.isEditable()) {
                        // Reuses the fragment's existing model, or starts a new one when it has
                        // none.
                        DynamicDropDownFragment.ViewModel model = frag.getObject() == null ?
                                new DynamicDropDownFragment.ViewModel() :
                                frag.getObject();
                        String strData = "";
                        switch (frag.getCode()) {
                            case "type_of_income":
                                strData = data.getType_of_income().getValue();
                                if (!Helper.isEmpty(strData)) {
                                    model.setSelectedItem(strData);
                                    // Once a stored type of income is applied, the dropdown is
                                    // made non-editable so that value cannot be changed.
                                    frag.setEditable(false);
                                }
                                break;
                            case "income_source":
                                strData = data.getIncome_source().getValue();
                                if (!Helper.isEmpty(strData)) {
                                    for (int i = 0 ; i < sourceIncome.size() ; i++) {
                                        if (strData.equalsIgnoreCase(sourceIncome.get(i).getId())) {
                                            clickSourceOfincome(i);
                                        }
                                    }
                                }
                                break;
                            case "salary":
                                strData = data.getSalary().getValue();
                                if (!Helper.isEmpty(strData)) {
                                    // Parsed and shown the same way as the saved salary in
                                    // initData, so 1.5E7 is stored as 15000000.0 and shown
                                    // formatted for thisCountryCurrency.
                                    nonFormatSalaryAmount = Double.valueOf(Helper.doubleToStringWithoutExp(Double.valueOf(strData)));
                                    etSalary.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, Helper.doubleToStringWithoutExp(nonFormatSalaryAmount)));
                                    if (!isEditable)
                                        etSalary.hideClearButton();
                                }
                                break;
                        }

                        frag.setObject(model);
                        frag.setValue();

                    }
                }
            } else {
                Toast.makeText(home(), responseBody.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * Shared holder for loaded attributes and login data, plus the dynamic fragment lists:
     * fragmentArrayList holds the fragments currently added, notStaticFragmentArrayList those
     * whose values are posted, and objectArrayList the values saved between rebuilds. The outer
     * class reads its private fields directly, as Java allows for nested classes.
     */
    public class ThisClassObject {
        private ArrayList<String> nationalityList;
        private com.obnomex.givb.loan.model.attributes.Result nationalityAttr, occupationAttr, natureBusinessAttr;
        private NewUserLogin newUserLogin;
        private Attributes attributesData;
        private ArrayList<Fragment> fragmentArrayList, staticFragmentArrayList, notStaticFragmentArrayList;
        private Header personalInformationData;
        private ArrayList<Object> objectArrayList;
        private ViewBorrowerInformation viewBorrowerInformationData;
    }
}
