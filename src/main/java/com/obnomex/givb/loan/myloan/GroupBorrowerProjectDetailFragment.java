/*
 * Shows the borrower detail of a group loan: the group's name, meeting day and time, meeting point
 * address, member avatars, total loan amount and the list of borrowers. Once the view exists, a
 * background task reads the currency, country, province, city and login data from Preference. When
 * that task finishes, it starts the group detail request; the loan attribute request runs
 * alongside it only when no attributes were handed in. The detail response either hands over to
 * the borrower details screen or fills the form, looking up country, province and city names in
 * the stored lists to build the meeting point text. loanDetail and parentFrag have to be set
 * before the view is created, and read-only mode is read once, by initUI.
 */
package com.obnomex.givb.loan.myloan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.ExpandedListView;
import com.obnomex.givb.loan.help.GroupCircleImageView;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.attributes.CommonAttributeAll;
import com.obnomex.givb.loan.model.loan.attributes.CommonResult;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.GroupLoanBorrowerDetail;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.LoanBorrower;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.myloan.adapter.GroupBorrowerListingAdapter;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.SimpleAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class GroupBorrowerProjectDetailFragment extends SuperRootFragment {

    // views
    private View rootView;

    /**
     * Invisible focus targets: after the detail is shown they take focus away from the input
     * fields, and the root layout is also passed to the keyboard helper in initUI.
     */
    private EditText etDummyFocus;
    private LinearLayout LLDummyFocusView;
    private RelativeLayout llRoot;

    /**
     * Loading overlay shared by the background preference task, the detail request and the retry
     * path, so each of them shows or hides the same view.
     */
    private LoadingCompound ld;
    private GroupCircleImageView gci;
    private TextView tvMember, tvTotalLoanAmountTxt, tvTotalLoanAmountValue, tvRightTitle;
    private EditText etName, etTime;
    private EditText etMeetingPoint;
    private ClearableAutoCompleteTextViewAsDropDown actDay;
    private MaterialRippleLayout mrMeetingPoint;
    private ExpandedListView elv;
    private ScrollView sv;

    //members
    private HomeTabFragment parentFrag;
    /**
     * Stays null until a detail response has been parsed; the meeting point click passes whatever
     * value it holds at that moment to the rules screen.
     */
    private GroupLoanBorrowerDetail groupLoanDetail;
    private GetLoanGroupDetailTask getLoanGroupDetailTask;
    private GetLoanAttribute getLoanAttribute;
    private Helper.GenericAsyncTask genericAsyncTask;


    /**
     * Volatile because it is written by the setter or by GetLoanAttribute and read from the
     * background task's doInBackground on another thread.
     */
    private volatile CommonAttributeAll commonAttributesModel;
    /**
     * Entry from the stored currency list whose code matches the loan organizer's currency code;
     * stays null when nothing matches.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;
    /**
     * These four are filled in doInBackground from Preference and read later by the detail
     * response handler when it resolves names.
     */
    private City city;
    private Province province;
    private CountryList countryList;
    private NewUserLogin userLogin;
    /**
     * The attribute entry whose code is "day", written either by the background task or by
     * GetLoanAttribute, whichever sees the attributes first.
     */
    private volatile CommonResult.ListBean dayAttributeList;
    /**
     * Seven fixed weekday entries, Monday at index 0 through Sunday at index 6, built in initUI.
     */
    private ArrayList<SimpleData> dayOfWeekList;
    /**
     * Meeting point codes and text; rebuilt from each response unless justBackFromOtherScreen is
     * set, in which case the held value is kept.
     */
    private ConsolidateAddress meetingPointAddress;

    /**
     * Kept so that a later load, such as a retry, can remove the old spacer before adding a new
     * one, and footers do not pile up.
     */
    private View footerView;

    /**
     * Request selectors that callAPI switches on; any other value makes callAPI do nothing.
     */
    private final int API_GET_LOAN_GROUP_DETAIL = 101;
    private final int API_ATTRIBUTE_JUST_TO_SAVE = 106;

    private LoanDetail loanDetail;

    private int selectedDayIndex = 0;

    private LoanBorrower selectedLoanBorrowerToAssignOrRemoved;
    private String selectedAssignedRoleCode;

    /**
     * When true, the next detail load keeps the existing meetingPointAddress instead of rebuilding
     * it from the response, and the flag is then cleared, so it affects only one load.
     */
    private boolean justBackFromOtherScreen = false;
    private AutoCompletePopupWindow actPopupDayOfWeek;
    private boolean isReadOnly = false;

    /**
     * Must be called before the view is created, because initUI reads the flag only once, when it
     * disables the inputs.
     */
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    /**
     * When a model is supplied here before onViewCreated, the attribute request is skipped, and
     * the background task takes the day list from this model.
     */
    public void setCommonAttributesModel(CommonAttributeAll commonAttributesModel) {
        this.commonAttributesModel = commonAttributesModel;
    }


    /**
     * Required input: the loan id, organizer id, organizer currency code and the borrower list
     * used for matching the current user all come from it.
     */
    public void setLoanDetail(LoanDetail loanDetail) {
        this.loanDetail = loanDetail;
    }


    /**
     * Navigation host: every screen change here goes through its switchNextFarg.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Binds the views, fills the weekday dropdown and, in read-only mode, locks the inputs; it
     * must run after rootView has been inflated.
     */
    public void initUI() {
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, GroupBorrowerProjectDetailFragment.this, false);
        LLDummyFocusView = rootView.findViewById(R.id.LLDummyFocusView);
        llRoot = rootView.findViewById(R.id.llRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), llRoot, LLDummyFocusView);

        ld = rootView.findViewById(R.id.ld);
        gci = rootView.findViewById(R.id.gci);
        tvMember = rootView.findViewById(R.id.tvMember);
        tvTotalLoanAmountTxt = rootView.findViewById(R.id.tvTotalLoanAmountTxt);
        tvTotalLoanAmountValue = rootView.findViewById(R.id.tvTotalLoanAmountValue);
        tvRightTitle = rootView.findViewById(R.id.tvRightTitle);
        etName = rootView.findViewById(R.id.etName);
        etTime = rootView.findViewById(R.id.etTime);
        etMeetingPoint = rootView.findViewById(R.id.etMeetingPoint);
        etDummyFocus = rootView.findViewById(R.id.etDummyFocus);
        actDay = rootView.findViewById(R.id.actDay);
        actDay.setImgSpinner(R.drawable.md_transparent);
        mrMeetingPoint = rootView.findViewById(R.id.mrMeetingPoint);
        elv = rootView.findViewById(R.id.elv);
        sv = rootView.findViewById(pasca.common.lib.R.id.sv);

        // The weekday names are added in a fixed order, so a dropdown position maps directly to a
        // day: position 4 is Friday.
        dayOfWeekList = new ArrayList<>();
        SimpleData mon = new SimpleData();
        mon.setName("Monday");
        dayOfWeekList.add(mon);

        SimpleData tues = new SimpleData();
        tues.setName("Tuesday");
        dayOfWeekList.add(tues);

        SimpleData wed = new SimpleData();
        wed.setName("Wednesday");
        dayOfWeekList.add(wed);

        SimpleData thurs = new SimpleData();
        thurs.setName("Thursday");
        dayOfWeekList.add(thurs);

        SimpleData fri = new SimpleData();
        fri.setName("Friday");
        dayOfWeekList.add(fri);

        SimpleData sat = new SimpleData();
        sat.setName("Saturday");
        dayOfWeekList.add(sat);

        SimpleData sun = new SimpleData();
        sun.setName("Sunday");
        dayOfWeekList.add(sun);

        // Filtering is switched off on the adapter, so the dropdown keeps offering all seven days
        // whatever text the field holds.
        SimpleAdapter dayOfWeekAdapter = new SimpleAdapter(getActivity(), dayOfWeekList);
        dayOfWeekAdapter.setFilterable(false);
        actDay.setAdapter(dayOfWeekAdapter);


        // Read-only mode disables the four editable inputs and hides the right-hand title view;
        // the meeting point row stays clickable.
        if (isReadOnly) {
            etName.setEnabled(false);
            etMeetingPoint.setEnabled(false);
            etTime.setEnabled(false);
            actDay.setEnabled(false);


            tvRightTitle.setVisibility(View.GONE);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view, and
        // initUI later looks up children through rootView.
        rootView = inflater.inflate(R.layout.loan_loangroupprojectdetailfragment_layout, container, false);
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Asks each task that was started to stop, so that none of them goes on after the fragment
        // is gone; a task that never started is still null and is skipped.
        super.onDestroy();
        if (genericAsyncTask != null) {
            genericAsyncTask.cancel(true);
        }
        if (getLoanGroupDetailTask != null) getLoanGroupDetailTask.stopBackgroundProcess();
        if (getLoanAttribute != null) getLoanAttribute.stopBackgroundProcess();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs first because the listener and the tasks below use the views it binds.
        initUI();


        // Attributes are fetched only when none were supplied; the response is parsed in
        // GetLoanAttribute and does not hold back the detail request.
        if (commonAttributesModel == null) callAPI(API_ATTRIBUTE_JUST_TO_SAVE);


        // Opens the group loan rules screen with the current group detail; this is null if tapped
        // before the detail response has arrived.
        mrMeetingPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupLoanRulesFragment saf = new GroupLoanRulesFragment();
                saf.setGroupLoanDetail(groupLoanDetail);
                saf.setParentMyLoanFrag(parentFrag);
                parentFrag.switchNextFarg(saf);


            }
        });

        // Preference reads happen off the UI thread here; onPostExecute then chains into the
        // detail request, so the stored lists are in place before the response handler uses them.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                if (ld != null) ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                try {


                    // Scans the stored currencies for the one whose code matches the organizer's
                    // currency code, ignoring case; the first match wins and the loop stops.
                    for (com.obnomex.givb.loan.model.countrycurrency.Result countryCurr : Preference.getInstance(getActivity()).getCurrencyList().getResult()) {
                        try {
                            // An entry that throws, for example one with a null code, is logged
                            // and skipped, and the scan goes on with the next entry.
                            if (countryCurr.getCode().equalsIgnoreCase(loanDetail.getResult().getLoan_organizer().getCountry_currency_code())) {
                                thisCountryCurrency = countryCurr;
                                break;
                            }

                        } catch (Exception e) {
                            Helper.logException(getActivity(), e);
                        }
                    }

                    // These lists are looked up by code later, in GetLoanGroupDetailTask; if one
                    // of them is null, the address block there throws and is logged, and the
                    // meeting point text is not set.
                    countryList = Preference.getInstance(getActivity()).getCountryList();
                    province = Preference.getInstance(getActivity()).getProvinceList();
                    city = Preference.getInstance(getActivity()).getCityList();

                    // commonAttributesModel comes from the setter or from GetLoanAttribute, which
                    // runs at the same time and is not awaited. If it has not arrived yet, the
                    // loop is skipped and GetLoanAttribute picks out the day list itself.
                    CommonAttributeAll attributes = commonAttributesModel;
                    if (attributes != null && attributes.getResult() != null) {
                        for (CommonResult commonResult : attributes.getResult()) {
                            if (commonResult.getAttribute().getCode().equalsIgnoreCase("day")) {
                                dayAttributeList = commonResult.getList();

                                break;
                            }
                        }
                    }


                    userLogin = Preference.getInstance(getActivity()).getUserLogin();


                } catch (Exception e) {
                    // Any failure here is only logged; onPostExecute still runs and starts the
                    // detail request with whatever fields were filled.
                    Helper.logException(getActivity(), e);
                }
            }

            @Override
            public void onPostExecute() {
                // The overlay is hidden and then shown again at once by
                // GetLoanGroupDetailTask.onPreExecute for the detail request.
                ld.hide();
                callAPI(API_GET_LOAN_GROUP_DETAIL);

            }
        });
        Helper.executeParalelPlease(genericAsyncTask);
    }


    /**
     * Builds and runs one request chosen by id; both requests send the app language through the
     * request interceptor.
     */
    public void callAPI(int id) {
        if (id == API_GET_LOAN_GROUP_DETAIL) {


            getLoanGroupDetailTask = new GetLoanGroupDetailTask();
            getLoanGroupDetailTask.setAct(getActivity());
            getLoanGroupDetailTask.setUrl(getApi().getGroupBorrowerDetail(), home());
            getLoanGroupDetailTask.setMethod("get");
            getLoanGroupDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            // Unlike the attribute branch, this branch has no surrounding try, so loanDetail and
            // its loan must be set before this point.
            getLoanGroupDetailTask.setGetParams("loan_id", loanDetail.getResult().getLoan().getId());
            try {
                // Sends the device's default time zone ID, such as "UTC"; if reading it throws, an
                // empty value is sent instead.
                getLoanGroupDetailTask.setGetParams("timezone", TimeZone.getDefault().getID());

            } catch (Exception e) {
                getLoanGroupDetailTask.setGetParams("timezone", "");
            }
            getLoanGroupDetailTask.execute();
        } else if (id == API_ATTRIBUTE_JUST_TO_SAVE) {
            try {


                getLoanAttribute = new GetLoanAttribute();
                getLoanAttribute.setAct(getActivity());
                getLoanAttribute.setUrl(getApi().getLoanAttriuteAll(), home());
                getLoanAttribute.setMethod("get");
                // The attribute response is cached under the key "getAttributeAll", with 604800
                // (86400 * 7) as the last cache argument.
                getLoanAttribute.setCache(home(), true, "getAttributeAll", (86400 * 7));
                getLoanAttribute.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));


                // Attributes are requested for the loan organizer; a failure while building the
                // request, such as a missing organizer, is logged and no request is made.
                getLoanAttribute.setGetParams("loan_organizer_id", loanDetail.getResult().getLoan_organizer().getId());


                getLoanAttribute.execute();
            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }

        }

    }

    /**
     * Handles the attribute response: parses it and picks out the "day" attribute list.
     */
    private class GetLoanAttribute extends HTTPRetroFitTask {

        /**
         * Shows no loading state, since this request runs alongside the background task, which
         * already drives the overlay.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                // When the response fails the OAuth check, Helper.isValidOauth handles it and
                // parsing stops here.
                if (!Helper.isValidOauth(response, getActivity(), GroupBorrowerProjectDetailFragment.this))
                    return;


                Gson gson = new GsonBuilder().create();
                // Any parse failure, or a result list that is null, lands in the catch below,
                // leaving the earlier model and dayAttributeList in place.
                commonAttributesModel = gson.fromJson(response.oricontent, CommonAttributeAll.class);

                for (CommonResult commonResult : commonAttributesModel.getResult()) {
                    if (commonResult.getAttribute().getCode().equalsIgnoreCase("day")) {
                        dayAttributeList = commonResult.getList();

                        break;
                    }
                }


            } catch (Exception e) {
                Helper.logException(getActivity(), e);
            }
        }
    }


    /**
     * Handles the group detail response and chooses between forwarding to the borrower details
     * screen, filling the form, or showing an error with retry.
     */
    private class GetLoanGroupDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {


            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String lastMsg = "";
            try {

                // The error message is read before the null check, so the catch block can still
                // show it when the response is null or the status is not accepted.
                lastMsg = Helper.getErrorMessage(getActivity(), response);
                if (response == null) {
                    throw new Exception(lastMsg);
                }

                if (!Helper.isValidOauth(response, getActivity(), GroupBorrowerProjectDetailFragment.this))
                    return;


                Gson gson = new GsonBuilder().create();
                // The status code inside the parsed body picks the branch: 16665 forwards, 16664
                // fills the screen, and anything else is thrown with lastMsg.
                groupLoanDetail = gson.fromJson(response.oricontent, GroupLoanBorrowerDetail.class);


                // 16665: this loan has no borrower yet
                if (groupLoanDetail.getStatusCode() == 16665) {


                    // Opens the borrower details screen in edit mode for the same loan.
                    BorrowerDetailsFragment bdf = new BorrowerDetailsFragment();
                    bdf.setParentFrag(parentFrag);
                    bdf.setLoanDetail(loanDetail);
                    bdf.setEditable(true);
                    parentFrag.switchNextFarg(bdf);


                    parentFrag.popBackStack();
                    parentFrag.switchNextFarg(bdf);


                } else if (groupLoanDetail.getStatusCode() == 16664) {
                    try {
                        etName.setText(groupLoanDetail.getResult().getAlias());
                    } catch (Exception noValue) {
                        etName.setHint("fill in this field");
                    }
                    try {
                        actDay.setText(groupLoanDetail.getResult().getDay().getValue());
                    } catch (Exception noValue) {
                        actDay.setHint("fill in this field");
                    }
                    try {
                        etTime.setText(groupLoanDetail.getResult().getTime());
                    } catch (Exception noValue) {
                        etTime.setHint("fill in this field");
                    }
                    try {

                        // "-" marks a missing part; the check before composing treats all five
                        // parts equal to "-" as no address.
                        String streetAddress = "-";
                        String postalCode = "-";

                        if (!justBackFromOtherScreen) {
                            // Each code is copied in its own try, so a missing city, for example,
                            // leaves only that code unset while country, province and postal code
                            // are still filled.
                            meetingPointAddress = new ConsolidateAddress();
                            try {
                                meetingPointAddress.setCityCode(groupLoanDetail.getResult().getMeetingPoint().getCity().toString());
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            try {
                                meetingPointAddress.setAddress(groupLoanDetail.getResult().getMeetingPoint().getAddress().toString());
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                            try {
                                meetingPointAddress.setCountryCode(groupLoanDetail.getResult().getMeetingPoint().getCountry().toString());
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                            try {
                                meetingPointAddress.setProvinceCode(groupLoanDetail.getResult().getMeetingPoint().getProvince().toString());
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                            try {
                                meetingPointAddress.setPostalCode(groupLoanDetail.getResult().getMeetingPoint().getPostalCode().toString());
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                            // Street and postal code used for display fall back to "-" both when
                            // they are empty and when reading them throws.
                            try {
                                streetAddress = groupLoanDetail.getResult().getMeetingPoint().getAddress().toString();
                                if (Helper.isEmpty(streetAddress)) streetAddress = "-";
                            } catch (Exception streeNotFound) {
                                streetAddress = "-";
                            }

                            try {
                                postalCode = groupLoanDetail.getResult().getMeetingPoint().getPostalCode().toString();
                                if (Helper.isEmpty(postalCode)) postalCode = "-";
                            } catch (Exception streeNotFound) {
                                postalCode = "-";
                            }
                        } else {
                            // keep the address picked on the other screen
                            justBackFromOtherScreen = false;
                            try {
                                // Reuses the held address; if it is null, both parts become "-",
                                // and the name lookups below throw per entry and are logged,
                                // leaving their names at "-".
                                streetAddress = meetingPointAddress != null ? meetingPointAddress.getAddress() : "-";
                            } catch (Exception streeNotFound) {
                                streetAddress = "-";
                            }
                            try {
                                postalCode = meetingPointAddress != null ? meetingPointAddress.getPostalCode() : "-";
                            } catch (Exception streeNotFound) {
                                postalCode = "-";
                            }
                        }

                        // Names are resolved against the stored lists by code, ignoring case:
                        // country by country code, province by country then province code, city by
                        // province then city code.
                        String consolidatedAddress = "";


                        // The first country whose code equals the meeting point's country code
                        // gives the name; otherwise it stays "-".
                        String country = "-";
                        Iterator<com.obnomex.givb.loan.model.countrylist.Result> countryIterator = countryList.getResult().iterator();
                        while (countryIterator.hasNext()) {
                            com.obnomex.givb.loan.model.countrylist.Result el = countryIterator.next();


                            try {
                                String countryCode = el.getCode();

                                if (countryCode.compareToIgnoreCase(meetingPointAddress.getCountryCode()) == 0) {
                                    country = el.getName();
                                    break;
                                }


                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }


                        // Two-level lookup: an outer entry is chosen by country code, then its
                        // province list is searched by province code.
                        String provinceName = "-";
                        List<com.obnomex.givb.loan.model.province.Result> listOfProvince = province.getResult();
                        Iterator<com.obnomex.givb.loan.model.province.Result> provinceIterator = listOfProvince.iterator();
                        while (provinceIterator.hasNext()) {
                            com.obnomex.givb.loan.model.province.Result el = provinceIterator.next();
                            try {
                                if (el.getCountryCode().compareToIgnoreCase(meetingPointAddress.getCountryCode()) == 0) {
                                    List<ProvinceList> prov = el.getProvinceList();
                                    Iterator<ProvinceList> iterator2 = prov.iterator();

                                    while (iterator2.hasNext()) {
                                        ProvinceList thisProv = iterator2.next();
                                        String provinceCodeResult = thisProv.getCode();
                                        if (provinceCodeResult.compareToIgnoreCase(meetingPointAddress.getProvinceCode()) == 0) {
                                            provinceName = thisProv.getName();
                                            break;
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);

                            }
                        }


                        // Two-level lookup like the province one: an outer entry is chosen by
                        // province code, then its city list is searched by city code.
                        String cityName = "-";
                        List<com.obnomex.givb.loan.model.city.Result> listOfCity = city.getResult();
                        Iterator<com.obnomex.givb.loan.model.city.Result> cityIterator = listOfCity.iterator();
                        while (cityIterator.hasNext()) {
                            com.obnomex.givb.loan.model.city.Result el = cityIterator.next();
                            try {
                                if (el.getProvinceCode().compareToIgnoreCase(meetingPointAddress.getProvinceCode()) == 0) {
                                    List<CityList> cty = el.getCityList();
                                    Iterator<CityList> iterator2 = cty.iterator();

                                    while (iterator2.hasNext()) {
                                        CityList thisCity = iterator2.next();
                                        String cityCodeResult = thisCity.getCode();
                                        if (cityCodeResult.compareToIgnoreCase(meetingPointAddress.getCityCode()) == 0) {
                                            cityName = thisCity.getName();
                                            break;
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);

                            }
                        }


                        // When every part is "-", the field is cleared, so a fully empty address
                        // is not shown as a row of dashes.
                        if (streetAddress.equalsIgnoreCase("-") && provinceName.equalsIgnoreCase("-") && cityName.equalsIgnoreCase("-") && country.equalsIgnoreCase("-") && postalCode.equalsIgnoreCase("-")) {
                            etMeetingPoint.setText("");

                        } else {
                            // For example, street "12 Road", province "P", city "C", country "K"
                            // and postal code "-" give "12 Road, P, C, K -"; the text is stored on
                            // the address before it is shown.
                            consolidatedAddress = streetAddress + ", " + provinceName + ", " + cityName + ", " + country + " " + postalCode;

                            meetingPointAddress.setConsolidateAddress(consolidatedAddress);

                            try {
                                etMeetingPoint.setText(meetingPointAddress.getConsolidateAddress());
                            } catch (Exception noValue) {
                                etMeetingPoint.setHint("fill in this field");
                            }
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }


                    // profile images by role: 0 = borrower 1, 1 = borrower 2, 2 = borrower 3
                    String borrower1Url = null;
                    // Each pass takes the first borrower with the given role; if no borrower has
                    // that role, its URL stays null, and a borrower that throws is logged and
                    // skipped.
                    try {
                        Iterator<LoanBorrower> iterator = groupLoanDetail.getResult().getLoanBorrowers().iterator();
                        while (iterator.hasNext()) {
                            LoanBorrower el = iterator.next();
                            try {
                                if (Helper.getRole(el) == 0) {
                                    borrower1Url = el.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }
                        String borrower2Url = null;

                        Iterator<LoanBorrower> iterator2 = groupLoanDetail.getResult().getLoanBorrowers().iterator();
                        while (iterator2.hasNext()) {
                            LoanBorrower el = iterator2.next();
                            try {
                                if (Helper.getRole(el) == 1) {
                                    borrower2Url = el.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }
                        String borrower3Url = null;

                        Iterator<LoanBorrower> iterator3 = groupLoanDetail.getResult().getLoanBorrowers().iterator();
                        while (iterator3.hasNext()) {
                            LoanBorrower el = iterator3.next();
                            try {
                                if (Helper.getRole(el) == 2) {
                                    borrower3Url = el.getBorrower().getProfileImageUrl().getUrl().getS();
                                    break;
                                }
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }
                        // Images follow the borrower count: with 1 only role 0; with 2 the order
                        // is role 1 then role 0; with 3 or more it is role 1, role 2, role 0; with
                        // none the placeholder is shown.
                        if (groupLoanDetail.getResult().getLoanBorrowers().size() == 1) {
                            gci.setImageResources(getActivity(), borrower1Url);
                        } else if (groupLoanDetail.getResult().getLoanBorrowers().size() == 2) {
                            gci.setImageResources(getActivity(), borrower2Url, borrower1Url);
                        } else if (groupLoanDetail.getResult().getLoanBorrowers().size() >= 3) {
                            gci.setImageResources(getActivity(), borrower2Url, borrower3Url, borrower1Url);
                        } else {
                            gci.setImageResources(getActivity(), pasca.common.lib.R.drawable.slide_icn_user_placeholder);
                        }
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }

                    // With three borrowers, for example, this shows "3 members".
                    tvMember.setText(groupLoanDetail.getResult().getLoanBorrowers().size() + " members");


                    // thisCountryCurrency must have been found by the background task; if it is
                    // null, these lines throw, and the catch at the end shows the error state.
                    tvTotalLoanAmountTxt.setText(String.format("Total Loan Amount (%s)", thisCountryCurrency.getCurrencyCode().toUpperCase()));
                    tvTotalLoanAmountValue.setText(Helper.formattedAmountWithCurrencyCode(thisCountryCurrency, groupLoanDetail.getResult().getTotalLoanAmount()));


                    // The cast requires the borrower list to be an ArrayList at runtime; any other
                    // List type throws here and goes to the error path.
                    GroupBorrowerListingAdapter gbl = new GroupBorrowerListingAdapter(getActivity(), (ArrayList<LoanBorrower>) groupLoanDetail.getResult().getLoanBorrowers());
                    gbl.setCountryCurrency(thisCountryCurrency);

                    // Marks the first borrower in loanDetail whose profile id matches the
                    // logged-in user as the current borrower in the adapter.
                    for (LoanDetail.LoanDetailResultBean.LoanBorrower loanBorrower : loanDetail.getResult().getLoan_borrower()) {
                        if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(loanBorrower.getBorrower().getBorrower_user_profile_id())) {
                            gbl.setCurrentBorrower(loanBorrower);
                            break;
                        }
                    }

                    elv.setAdapter(gbl);


                    // Only a tap on the current user's own row opens the borrower details,
                    // read-only; taps on other rows do nothing.
                    elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {


                            try {


                                // Finds the index of the logged-in user in loanDetail's borrower
                                // list; for example, a user third in that list gives index 2, so
                                // only row 2 opens.
                                int posCurrentRegisteredBorrower = 0;
                                boolean found = false;
                                Iterator<LoanDetail.LoanDetailResultBean.LoanBorrower> iterator = loanDetail.getResult().getLoan_borrower().iterator();
                                while (iterator.hasNext()) {
                                    LoanDetail.LoanDetailResultBean.LoanBorrower el = iterator.next();
                                    if (UserInfoManager.getInstance(home()).getUserProfileId().equalsIgnoreCase(el.getBorrower().getBorrower_user_profile_id())) {
                                        found = true;
                                        break;
                                    }
                                    posCurrentRegisteredBorrower++;
                                }
                                // When the user is not in the list, the index falls back to 0, so
                                // row 0 is the row that opens the details.
                                if (!found) posCurrentRegisteredBorrower = 0;
                                // only the current user's own entry opens the borrower details
                                if (posCurrentRegisteredBorrower == pos) {


                                    BorrowerDetailsFragment bdf = new BorrowerDetailsFragment();
                                    bdf.setParentFrag(parentFrag);
                                    bdf.setLoanDetail(loanDetail);
                                    bdf.setEditable(false);
                                    bdf.setSelectedPosBorrower(posCurrentRegisteredBorrower);
                                    parentFrag.switchNextFarg(bdf);


                                }

                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }

                        }
                    });


                    // The old spacer footer is removed before a new 200dip spacer is added, so
                    // repeated loads keep exactly one footer.
                    try {
                        elv.removeFooterView(footerView);
                        footerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.space200dip, null, false);
                        elv.addFooterView(footerView);
                    } catch (Exception e) {
                        Helper.logException(getActivity(), e);
                    }


                    // Scrolls the page to the top 300 ms after this point and hides the overlay
                    // 300 ms after that, about 600 ms in total; both checks guard against views
                    // that were never bound.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sv != null) sv.fullScroll(ScrollView.FOCUS_UP);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ld != null) ld.hide();
                                }
                            }, 300L);
                        }
                    }, 300L);

                    // to clear focus

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 1250 ms after the load: clears focus from the four inputs,
                            // clicks the root and moves focus onto the dummy views, so no input
                            // keeps focus.
                            try {
                                etName.clearFocus();
                                etTime.clearFocus();
                                etMeetingPoint.clearFocus();
                                actDay.clearFocus();

                                llRoot.performClick();
                                LLDummyFocusView.requestFocus();
                                etDummyFocus.requestFocus();
                            } catch (Exception e) {
                                Helper.logException(getActivity(), e);
                            }
                        }
                    }, 1250L);


                } else {
                    // Statuses other than 16665 and 16664 are treated as errors and carry the
                    // server message to the catch block.
                    throw new Exception(lastMsg);
                }


            } catch (Exception e) {
                // Stops when the fragment is no longer attached to an activity, because the error
                // handling below needs getActivity().
                if (getActivity() == null) return;
                Helper.logMessage(getActivity(), Helper.getStackTrace(e));
                if (ld != null) {
                    ld.showLoadingV2();
                    ld.hide();
                    ld.showLoadingV2();
                    // A retry button is set up only when an error message exists; pressing it
                    // repeats the group detail request through callAPI.
                    if (!Helper.isEmpty(lastMsg))  {
                        ld.setRetryEnabled(true);
                        ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                            @Override
                            public void onStartLoading() {
                                callAPI(API_GET_LOAN_GROUP_DETAIL);
                            }
                        });
                        ld.showError("", lastMsg);
                    }

                }
            }
        }
    }


}
