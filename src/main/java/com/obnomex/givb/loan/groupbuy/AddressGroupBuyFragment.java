/*
 * Lets the user pick a country, province and city from cascading popups and type a street line and
 * postal code for a recipient's delivery address, then posts it as a new address or as an update.
 * Callers inject the recipient, the country, province and city lists, an optional address to
 * prefill, the edit flag and the screen to report to, all before the view is created. When the
 * view appears, a background task sorts the three lists by name and loads the stored login. Back
 * on the main thread it either preselects a country for a blank address or replays a given address
 * through checkCountrySelection, checkProvinceSelection and checkCitySelection, each of which
 * rebuilds the next level's popup and auto-picks a lone entry. Saving validates the fields and
 * runs one of two HTTP tasks; a first address that is added successfully is handed to the payment
 * or confirmation screen and stored as the selected address before the back stack is popped.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.AddressAdapter;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.KYCVerificationFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.Address;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.addaddress.AddAddress;
import com.obnomex.givb.loan.model.addressupdate.AddressUpdate;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.remittance_local.AddRecipientLocalFragment;
import com.obnomex.givb.loan.remittance_new.AddRecipientFragment;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.MultiRemitConfirmFragment;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.CustomPopupWindowWithQuickScroll;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * The setters fill its state before the view exists. After that, the cascade methods share
 * countryAddr, provinceAddr, cityAddr, the three cpwq popups and the selected*Code fields, and
 * callAPI later reads those selected*Code fields.
 */
public class AddressGroupBuyFragment extends SuperRootFragment {
    private LinearLayout LLRoot, LLDummyFocusView, LLRecipientDetails,LLSave;
    private Toolbar toolbar;
    private LoadingCompound ld;
    private ClearableAutoCompleteTextViewAsDropDown etIDCountry, etIDProvince, etIDCity;
    private ClearableEditText etIDAddress, etIDPostalcode;
    /**
     * Request selectors passed to callAPI: 101 posts a new address and 102 posts an update of an
     * existing one.
     */
    public final int API_ADD_ADDRESS = 101;
    public final int API_UPDATE_ADDRESS = 102;
    /**
     * Province code sent on save. It is set by a popup pick, by the auto-pick of a lone province,
     * or while restoring a prefilled address.
     */
    private String selectedProvinceCode;
    /**
     * Snapshot built by setSelectedAddress or setcAddress. It is null when the source could not be
     * read.
     */
    private ConsolidateAddress originalAddress;
    private TextView tvRecipientNameAndAddressDetails, tvTitle;
    private ProfileItem profileitems;
    private Recipient recipient;
    /**
     * isFirstAddAddress sends a successful add through the "select as default" branch of
     * PostAddAddressTask, and isFirstAddAddressOriginal then chooses one pop instead of two.
     * isEdit switches the title and makes save post an update.
     */
    private boolean isFirstAddAddress = false, isFirstAddAddressOriginal = false, isEdit = false;
    private HomeTabFragment parentFrag;
    private AddressBookFragment addressBookFragment;
    private CountryList countryData;
    private Province provinceData;
    private City cityData;
    /**
     * countryAddr, provinceAddr and cityAddr wrap the lists the popups show. Each popup's click
     * handler indexes the current field by position, so a field and its popup adapter must wrap
     * the same list for a position to mean the same entry.
     */
    private Address countryAddr = new Address();
    private Address provinceAddr = new Address();
    private String addressSaved;
    private String postalcodeSaved;
    private Address cityAddr = new Address();
    public boolean isFromAddAddress = false;
    private AddRecipientFragment addRecipientFragment;
    private AddRecipientLocalFragment addRecipientLocalFragment;
    private AppCompatButton btnCancel, btnDone;
    /**
     * Address being edited or built. onPostExecute creates a blank one when none was given, and
     * the cascade methods write the chosen codes into it.
     */
    private ConsolidateAddress cAddress;
    private NewUserLogin userLogin;
    /**
     * Country code sent on save, set by a popup pick or by checkCountrySelection.
     */
    private String selectedCountryCode;
    /**
     * City code sent on save, set by a pick, an auto-pick or a restore.
     */
    private String selectedCityCode;
    /**
     * Country code to preselect for a new address. When it is empty, the login's host address
     * country is used instead.
     */
    private String selectedCountryIfHave;
    /**
     * Display names of the current country, province and city selections.
     */
    private String mCountry, mProvince, mCity;
    private KYCVerificationFragment userVerificationFragment;
    /**
     * Popups for the three pickers. The province and city popups are null until a country or
     * province with a matching group has been chosen, which is why every show() call on them sits
     * in a try.
     */
    CustomPopupWindowWithQuickScroll cpwqCountry;
    CustomPopupWindowWithQuickScroll cpwqProvince;
    CustomPopupWindowWithQuickScroll cpwqCity;
    private GroupBuyPaymentFragment groupBuyPaymentFragment;
    private MultiRemitConfirmFragment multiRemitConfirmFragment;
    private View rootView;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    /**
     * Screen that receives a first added address: 1 for groupBuyPaymentFragment, 2 for
     * multiRemitConfirmFragment. Any other value updates neither.
     */
    private int type = 1;
    private AddRecipientGroupBuyFragment addRecipientGroupBuyFragment;


    public void setAddressBookFragment(AddressBookFragment addressBookFragment) {
        this.addressBookFragment = addressBookFragment;
    }

    public void setFirstAddAddress(boolean firstAddAddress) {
        isFirstAddAddress = firstAddAddress;
    }

    public void setFirstAddAddressOriginal(boolean firstAddAddressOriginal) {
        isFirstAddAddressOriginal = firstAddAddressOriginal;
    }

    public void setGroupBuyPaymentFragment(GroupBuyPaymentFragment groupBuyPaymentFragment) {
        this.groupBuyPaymentFragment = groupBuyPaymentFragment;
    }

    public void setMultiRemitConfirmFragment(MultiRemitConfirmFragment multiRemitConfirmFragment) {
        this.multiRemitConfirmFragment = multiRemitConfirmFragment;
    }

    public void setAddRecipientGroupBuyFragment(AddRecipientGroupBuyFragment addRecipientGroupBuyFragment) {
        this.addRecipientGroupBuyFragment = addRecipientGroupBuyFragment;
    }

    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    /**
     * Maps a listing entry into originalAddress, putting the listing's city and province into the
     * code fields, and then makes cAddress the same object, so later writes to cAddress change
     * originalAddress too. A null entry throws at the first getter, which leaves both fields null,
     * and onPostExecute then treats the screen as a new address.
     */
    public void setSelectedAddress(com.obnomex.givb.loan.model.addresslisting.Result selectedAddress) {
        this.selectedAddress = selectedAddress;

        originalAddress = new ConsolidateAddress();


        try {


            originalAddress.setAddress(this.selectedAddress.getAddress());
            originalAddress.setCityCode(this.selectedAddress.getCity());
            // A missing summary object only skips the summary; the other fields are still copied
            // after it.
            try {
                originalAddress.setConsolidateAddress(this.selectedAddress.getConsolidateAddress().getConsolidateAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }


            originalAddress.setCountryCode(this.selectedAddress.getCountryCode());
            originalAddress.setPostalCode(this.selectedAddress.getPostalCode());
            originalAddress.setProvinceCode(this.selectedAddress.getProvince());

        } catch (Exception e) {


            originalAddress = null;


        }


        // Shares the reference rather than copying it, unlike setcAddress.
        cAddress = originalAddress;

    }


    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's object as cAddress and copies its fields into a separate originalAddress.
     * With a null argument the first getter throws, so originalAddress becomes null and cAddress
     * stays null.
     */
    public void setcAddress(ConsolidateAddress cAddress) {
        this.cAddress = cAddress;

        originalAddress = new ConsolidateAddress();


        try {


            originalAddress.setAddress(this.cAddress.getAddress());
            originalAddress.setCityCode(this.cAddress.getCityCode());
            originalAddress.setConsolidateAddress(this.cAddress.getConsolidateAddress());
            originalAddress.setCountryCode(this.cAddress.getCountryCode());
            originalAddress.setPostalCode(this.cAddress.getPostalCode());
            originalAddress.setProvinceCode(this.cAddress.getProvinceCode());


        } catch (Exception e) {


            originalAddress = null;


        }

    }

    public void setUserVerificationFragment(KYCVerificationFragment userVerificationFragment) {
        this.userVerificationFragment = userVerificationFragment;
    }

    public void setAddRecipientFragment(AddRecipientFragment addRecipientFragment) {
        this.addRecipientFragment = addRecipientFragment;
    }

    /**
     * Overload chosen by parameter type; the local-remittance screen is stored in its own field.
     */
    public void setAddRecipientFragment(AddRecipientLocalFragment addRecipientFragment) {
        this.addRecipientLocalFragment = addRecipientFragment;
    }

    public void setCountryData(CountryList countryData) {
        this.countryData = countryData;
    }

    public void setProvinceData(Province provinceData) {
        this.provinceData = provinceData;
    }

    public void setCityData(City cityData) {
        this.cityData = cityData;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }


    /**
     * Looks up every view through rootView, so it must run after onCreateView. recipient must be
     * set beforehand, because it is read below without a guard.
     */
    public void initUI() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Wires the toolbar's back action to clickListenerToPreviousScreen.
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        LLRoot = (LinearLayout) rootView.findViewById(R.id.LLRoot);
        LLDummyFocusView = (LinearLayout) rootView.findViewById(R.id.LLDummyFocusView);
        LLRecipientDetails = (LinearLayout) rootView.findViewById(R.id.LLRecipientDetails);
        LLSave = (LinearLayout) rootView.findViewById(R.id.LLSave);
        // A touch on the background closes the soft keyboard and moves focus to the dummy view.
        // The pickers also use that view to pull focus away from their own text fields.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), LLRoot, LLDummyFocusView);
        ld = (LoadingCompound) rootView.findViewById(R.id.ld);
        btnCancel = (AppCompatButton) rootView.findViewById(R.id.btnCancel);
        btnDone = (AppCompatButton) rootView.findViewById(R.id.btnDone);
        etIDCountry = (ClearableAutoCompleteTextViewAsDropDown) rootView.findViewById(R.id.etIDCountry);
        etIDCity = (ClearableAutoCompleteTextViewAsDropDown) rootView.findViewById(R.id.etIDCity);
        etIDProvince = (ClearableAutoCompleteTextViewAsDropDown) rootView.findViewById(R.id.etIDProvince);
        etIDAddress = (ClearableEditText) rootView.findViewById(R.id.etIDAddress);
        etIDPostalcode = (ClearableEditText) rootView.findViewById(R.id.etIDPostalcode);


        tvRecipientNameAndAddressDetails = (TextView) rootView.findViewById(R.id.tvRecipientNameAndAddressDetails);
        // Shows, for example, "Alias\n+1 5550100": the alias, then on the next line "+", the
        // dialing code, a space and the mobile number.
        tvRecipientNameAndAddressDetails.setText(recipient.getAlias() + "\n+" + recipient.getDialing_code() + " " + recipient.getMobile_number());


        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        // The same layout serves both modes; only the title differs here.
        if (isEdit) {
            tvTitle.setText(getString(pasca.common.lib.R.string.edit_address));
        } else {
            tvTitle.setText(getString(pasca.common.lib.R.string.add_new_address));
        }

    }

    public void setSelectedCountryIfHave(String selectedCountryIfHave) {
        this.selectedCountryIfHave = selectedCountryIfHave;
    }

    /**
     * Builds the country popup and binds each picker field so that a touch, or gained focus, opens
     * its popup instead of the keyboard. The adapter reads countryAddr when this method runs, so
     * onPostExecute calls it only after filling that list.
     */
    public void checkFields() {
        AddressAdapter addressAdapter = new AddressAdapter(getActivity(), countryAddr, 0);
        cpwqCountry = new CustomPopupWindowWithQuickScroll(
                getActivity(),
                getString(pasca.common.lib.R.string.select_country),
                etIDCountry,
                addressAdapter,
                addressAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The position is valid for both countryAddr and countryData, because
                // onPostExecute makes both wrap the same sorted list. The name goes into the field
                // and the code into selectedCountryCode before the province level is rebuilt.
                etIDCountry.setText(countryAddr.getCountry().get(position).getName());
                selectedCountryCode = countryAddr.getCountry().get(position).getCode();

                checkCountrySelection(position);
            }
        }
        );


        etIDCountry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Focus goes to the dummy view first, so the text field never keeps focus and the
                // keyboard stays closed while the popup is open.
                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());


                try {
                    cpwqCountry.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true consumes the touch, so the text field itself never handles it.
                return true;
            }
        });

        etIDCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Covers focus that arrives other than by touch, such as moving from the previous
                // field, and opens the same popup.
                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());


                    try {
                        cpwqCountry.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        etIDProvince.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());


                try {
                    // cpwqProvince is null until a country with a province group is chosen. The
                    // resulting exception is caught and logged, so the tap does nothing.
                    cpwqProvince.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });

        etIDProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());


                    try {
                        cpwqProvince.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });


        etIDCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());


                try {
                    // Likewise, cpwqCity stays null until a province with a city group has been
                    // chosen.
                    cpwqCity.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });


        etIDCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());


                    try {
                        cpwqCity.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        });

        etIDPostalcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done key on the postal code keyboard triggers a click on btnDone. Returning
                // false also lets the editor run its own default action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnDone.performClick();
                }

                return false;
            }
        });


    }

    /**
     * Resets the province level, finds the province group whose country code matches the picked
     * country, and builds that group's popup. If the group holds exactly one province, it picks
     * that province and cascades to the city level. position indexes countryData's list, which
     * must be the same list that countryAddr wraps.
     */
    public void checkCountrySelection(int position) {
        // Clearing the adapter, the list and the popup first means that a country with no matching
        // group leaves an empty province picker with no popup, rather than the previous country's
        // provinces.
        etIDProvince.setAdapter(null);
        provinceAddr.setProvince(new ArrayList<ProvinceList>());
        cpwqProvince = null;
        mCountry = countryData.getResult().get(position).getName();
        selectedCountryCode = countryData.getResult().get(position).getCode();


        try {
            cAddress.setCountryCode(countryData.getResult().get(position).getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }


        for (com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()) {

            // Country codes are compared ignoring case, and the loop stops at the first matching
            // group.
            if (result.getCountryCode().compareToIgnoreCase(countryAddr.getCountry().get(position).getCode()) == 0) {

                provinceAddr.setProvince(result.getProvinceList());


                AddressAdapter addressAdapter = new AddressAdapter(getActivity(), provinceAddr, 1);
                cpwqProvince = new CustomPopupWindowWithQuickScroll(
                        getActivity(),
                        getString(pasca.common.lib.R.string.select_province),
                        etIDProvince,
                        addressAdapter,
                        addressAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        // This position shadows the method's own and indexes the province list.
                        // The city level is rebuilt before cAddress receives the province code.
                        etIDProvince.setText(provinceAddr.getProvince().get(position).getName());

                        selectedProvinceCode = provinceAddr.getProvince().get(position).getCode();

                        checkProvinceSelection(position);


                        try {
                            cAddress.setProvinceCode(provinceAddr.getProvince().get(position).getCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
                );

                etIDProvince.setEnabled(true);
                etIDProvince.setText("");
                cAddress.setCountryCode(countryAddr.getCountry().get(position).getCode());

                break;
            }
        }

        try {
            // For example, a country with one province gets it filled in and its cities loaded at
            // once. With none, or with two or more, the province text is cleared and the city
            // picker is emptied and disabled until a province is chosen.
            if (provinceAddr.getProvince().size() == 1) {


                etIDProvince.setEnabled(true);
                etIDProvince.setText(provinceAddr.getProvince().get(0).getName());
                selectedProvinceCode = provinceAddr.getProvince().get(0).getCode();
                cAddress.setProvinceCode(provinceAddr.getProvince().get(0).getCode());
                checkProvinceSelection(0);
            } else {
                etIDProvince.setText("");
                etIDProvince.setEnabled(true);
                etIDCity.setText("");
                etIDCity.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Mirrors checkCountrySelection one level down: it resets the city level, then loads the city
     * group of the chosen province. position indexes provinceAddr's list, which
     * checkCountrySelection has just set.
     */
    public void checkProvinceSelection(int position) {
        etIDCity.setAdapter(null);
        cityAddr.setCity(new ArrayList<CityList>());
        cpwqCity = null;
        mProvince = provinceAddr.getProvince().get(position).getName();


        for (com.obnomex.givb.loan.model.city.Result result : cityData.getResult()) {

            // Cities are grouped by province code, matched ignoring case; the first matching group
            // is used.
            if (result.getProvinceCode().compareToIgnoreCase(provinceAddr.getProvince().get(position).getCode()) == 0) {
                cityAddr.setCity(result.getCityList());


                AddressAdapter addressAdapter = new AddressAdapter(getActivity(), cityAddr, 2);
                cpwqCity = new CustomPopupWindowWithQuickScroll(
                        getActivity(),
                        getString(pasca.common.lib.R.string.select_city),
                        etIDCity,
                        addressAdapter,
                        addressAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                        etIDCity.setText(cityAddr.getCity().get(position).getName());

                        selectedCityCode = cityAddr.getCity().get(position).getCode();

                        // Enables the street field and records the city before cAddress receives
                        // the code again below.
                        checkCitySelection(position);


                        try {
                            cAddress.setCityCode(cityAddr.getCity().get(position).getCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
                );

                etIDCity.setEnabled(true);
                etIDCity.setText("");
                cAddress.setProvinceCode(provinceAddr.getProvince().get(position).getCode());

                break;

            }
        }


        try {
            // With exactly one city, that city is filled in and recorded at once. Otherwise the
            // city text is cleared and the picker stays enabled, whereas the province case
            // disables the city picker.
            if (cityAddr.getCity().size() == 1) {

                etIDCity.setEnabled(true);
                etIDCity.setText(cityAddr.getCity().get(0).getName());
                selectedCityCode = cityAddr.getCity().get(0).getCode();
                cAddress.setCityCode(cityAddr.getCity().get(0).getCode());
                checkCitySelection(0);
            } else {
                etIDCity.setText("");
                etIDCity.setEnabled(true);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Enables the street address field and records the city's name and code. position indexes
     * cityAddr's list, which checkProvinceSelection set.
     */
    public void checkCitySelection(int position) {
        etIDAddress.setEnabled(true);
        mCity = cityAddr.getCity().get(position).getName();
        cAddress.setCityCode(cityAddr.getCity().get(position).getCode());
    }


    /**
     * Back action for the toolbar; it delegates to the host activity's back handling.
     */
    protected View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            home().onBackPressed();


        }
    };

    @Override
    public View onCreateView(LayoutInflater LayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept so that initUI can look up every view through it.
        rootView = LayoutInflater.inflate(R.layout.addressgroupbuyfragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before the background task starts, so ld already exists for onPreExecute.
        initUI();
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Address");


        // Sorting and loading the login run off the main thread; every view update waits for
        // onPostExecute.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            // Shadows the fragment's own userLogin. The preselection below reads this one, loaded
            // from Preference, not the value passed to setUserLogin.
            NewUserLogin userLogin;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoading();

            }

            @Override
            protected Void doInBackground(Void... voids) {


                // Builds a new list holding the same country entries and points countryData at it,
                // so the sort below reorders this list rather than the list object the caller
                // passed in.
                CountryList countriesAfter = new CountryList();

                ArrayList<com.obnomex.givb.loan.model.countrylist.Result> countries = new ArrayList<>();


                for (com.obnomex.givb.loan.model.countrylist.Result country : countryData.getResult()) {


                    try {


                        countries.add(country);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                countriesAfter.setResult(countries);

                countryData = countriesAfter;


                // Countries, then each country's provinces and each province's cities, are sorted
                // by name ignoring case, so popup positions follow alphabetical order; for example
                // "alpha" lands before "Beta".
                Collections.sort(countryData.getResult(), new Comparator<com.obnomex.givb.loan.model.countrylist.Result>() {
                    @Override
                    public int compare(com.obnomex.givb.loan.model.countrylist.Result lhs, com.obnomex.givb.loan.model.countrylist.Result rhs) {
                        return lhs.getName().compareToIgnoreCase(rhs.getName());
                    }
                });

                // Sorts the province lists inside provinceData in place. If sorting one group
                // fails, that group stays unsorted and the loop goes on.
                for (int i = 0; i < provinceData.getResult().size(); i++) {
                    try {


                        Collections.sort(provinceData.getResult().get(i).getProvinceList(), new Comparator<ProvinceList>() {
                            @Override
                            public int compare(ProvinceList lhs, ProvinceList rhs) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                        });


                    } catch (Exception e) {

                    }
                }


                // The same in-place sort for each province's city list, again skipping any group
                // that fails.
                for (int i = 0; i < cityData.getResult().size(); i++) {

                    try {

                        Collections.sort(cityData.getResult().get(i).getCityList(), new Comparator<CityList>() {
                            @Override
                            public int compare(CityList lhs, CityList rhs) {
                                return lhs.getName().compareToIgnoreCase(rhs.getName());
                            }
                        });

                    } catch (Exception e) {

                    }

                }


                userLogin = Preference.getInstance(getActivity()).getUserLogin();


                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Hides the loading view before any picker is filled.
                ld.hide(true);

                // The country popup's source is now the sorted list, so a picker position also
                // indexes countryData's list.
                countryAddr.setCountry(countryData.getResult());

                // No address was given: start a blank one and try to preselect a country.
                if (cAddress == null) {

                    cAddress = new ConsolidateAddress();

                    try {
                        if (null != userLogin) {

                            for (com.obnomex.givb.loan.model.countrylist.Result result : countryAddr.getCountry()) {
                                // An explicit country code takes precedence over the login's host
                                // address country. Either one is compared with each country code
                                // ignoring case, and the first match ends the loop.
                                if (!Helper.isEmpty(selectedCountryIfHave)) {
                                    if (selectedCountryIfHave.equalsIgnoreCase(result.getCode())) {
                                        etIDCountry.setText(result.getName());
                                        cAddress.setCountryCode(result.getCode());
                                        // indexOf returns the entry's position in the sorted list,
                                        // which is what checkCountrySelection expects.
                                        checkCountrySelection(countryAddr.getCountry().indexOf(result));

                                        mCountry = result.getName();

                                        etIDProvince.setEnabled(true);


                                        break;
                                    }
                                } else {
                                    if (userLogin.getResult().getUser().getHostAddress().getCountry().equalsIgnoreCase(result.getCode())) {
                                        etIDCountry.setText(result.getName());
                                        cAddress.setCountryCode(result.getCode());
                                        checkCountrySelection(countryAddr.getCountry().indexOf(result));

                                        mCountry = result.getName();

                                        etIDProvince.setEnabled(true);


                                        break;
                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                        // Any failure here, for instance missing login details, leaves the country
                        // unselected, and checkFields still runs below.
                        e.printStackTrace();
                    }

                    // Runs only after the country list has been filled, because the country
                    // popup's adapter reads countryAddr.
                    checkFields();
                } else {
                    try {
                        // Restore branch: it replays the stored country, province and city through
                        // the cascade methods, so that the popups and the selected codes match the
                        // prefilled text.
                        countryAddr = new Address();
                        countryAddr.setCountry(countryData.getResult());


                        checkFields();
                        //select country


                        for (com.obnomex.givb.loan.model.countrylist.Result result : countryData.getResult()) {
                            try {
                                // The stored country may be a code or a display name, because
                                // PostAddAddressTask stores field texts in the code fields.
                                // checkCountrySelection then writes the real code back into
                                // cAddress, which the province loop below relies on.
                                if (result.getCode().compareToIgnoreCase(cAddress.getCountryCode()) == 0) {
                                    etIDCountry.setText(result.getName());

                                    checkCountrySelection(countryAddr.getCountry().indexOf(result));
                                    mCountry = result.getName();


                                    break;
                                } else if (result.getName().compareToIgnoreCase(cAddress.getCountryCode()) == 0) {
                                    etIDCountry.setText(result.getName());

                                    checkCountrySelection(countryAddr.getCountry().indexOf(result));
                                    mCountry = result.getName();


                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        //select province

                        for (com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()) {

                            // Only the group for the stored country is scanned. This has to come
                            // after the country step, which replaced any stored name with the
                            // code.
                            if (result.getCountryCode().compareToIgnoreCase(cAddress.getCountryCode()) == 0) {

                                for (ProvinceList province : result.getProvinceList()) {
                                    try {
                                        // the stored value may be either the province code or its name
                                        if (province.getCode().compareToIgnoreCase(cAddress.getProvinceCode()) == 0) {
                                            etIDProvince.setText(province.getName());
                                            mProvince = province.getName();
                                            selectedProvinceCode = province.getCode();
                                            // On a code match, checkProvinceSelection loads that
                                            // province's cities, which the city step below needs.
                                            checkProvinceSelection(provinceAddr.getProvince().indexOf(province));

                                            break;
                                        } else if (province.getName().compareToIgnoreCase(cAddress.getProvinceCode()) == 0) {
                                            etIDProvince.setText(province.getName());
                                            mProvince = province.getName();
                                            cAddress.setProvinceCode(province.getCode());
                                            // provinceAddr still wraps this country's list from
                                            // checkCountrySelection, so indexOf gives the popup
                                            // position. A match by code makes the same call.
                                            checkProvinceSelection(provinceAddr.getProvince().indexOf(province));

                                            selectedProvinceCode = province.getCode();

                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // Rewraps the same province list in a fresh holder. The popup's
                                // click handler reads the field at click time, so it still sees
                                // the same list and positions.
                                provinceAddr = new Address();
                                provinceAddr.setProvince(result.getProvinceList());

                                etIDProvince.setAdapter(new AddressAdapter(getActivity(), provinceAddr, 1));
                                etIDProvince.setEnabled(true);
                            }
                        }


                        //select city
                        for (com.obnomex.givb.loan.model.city.Result result : cityData.getResult()) {

                            // By now checkProvinceSelection has turned the stored province into a
                            // code, and has cleared the city text when the province has several
                            // cities. This step must therefore run after the province step.
                            if (result.getProvinceCode().compareToIgnoreCase(cAddress.getProvinceCode()) == 0) {

                                for (CityList city : result.getCityList()) {
                                    try {
                                        // the stored value may be either the city code or its name
                                        if (city.getCode().compareToIgnoreCase(cAddress.getCityCode()) == 0) {
                                            // A code match only fills in the name and the code;
                                            // cAddress already holds the code.
                                            etIDCity.setText(city.getName());
                                            mCity = city.getName();

                                            selectedCityCode = city.getCode();


                                            break;
                                        } else if (city.getName().compareToIgnoreCase(cAddress.getCityCode()) == 0) {
                                            etIDCity.setText(city.getName());
                                            mCity = city.getName();
                                            cAddress.setCityCode(city.getCode());
                                            // A name match replaces the name with the code and
                                            // calls checkCitySelection with the position in
                                            // cityAddr, which checkProvinceSelection set to this
                                            // province's list.
                                            checkCitySelection(cityAddr.getCity().indexOf(city));

                                            selectedCityCode = city.getCode();

                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                // As for provinces, the same list is rewrapped and given to the
                                // field's own adapter.
                                cityAddr = new Address();
                                cityAddr.setCity(result.getCityList());

                                etIDCity.setAdapter(new AddressAdapter(getActivity(), cityAddr, 2));
                                etIDCity.setEnabled(true);
                            }
                        }

                        // The postal code is written only when present, so an empty stored value
                        // leaves the field untouched.
                        if (!Helper.isEmpty(cAddress.getPostalCode())) {
                            etIDPostalcode.setText(cAddress.getPostalCode());
                        }


                        try {
                            // Uses the stored street line, or else the text before the first comma
                            // of the summary, so "Unit 5, North, Riverside, Kingdom 12000" gives
                            // "Unit 5". A null summary throws here and falls back to the plain
                            // address field.
                            String finalAddress = !Helper.isEmpty(cAddress.getAddress()) ? cAddress.getAddress() : cAddress.getConsolidateAddress().split(",")[0];
                            if (!Helper.isEmpty(finalAddress)) {
                                etIDAddress.setText(finalAddress);
                            }

                        } catch (Exception e) {
                            try {

                                if (!Helper.isEmpty(cAddress.getAddress())) {
                                    etIDAddress.setText(cAddress.getAddress());
                                }
                            } catch (Exception ez) {
                                try {
                                    ez.printStackTrace();
                                } catch (Exception eOk) {

                                }
                            }
                        }


                    } catch (Exception e) {
                    }
                }
            }
        });

        // Returns false, so the address keyboard's action keeps its default behaviour.
        etIDAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                return false;
            }
        });


        // Save: address, city, province and postal code must each be non-empty; these four are the
        // only fields checked. When editing it posts an update, otherwise a new address.
        LLSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validate val1 = new Validate(etIDAddress);
                val1.addValidator(new NotEmptyValidator(getActivity()));

                Validate val2 = new Validate(etIDCity);
                val2.addValidator(new NotEmptyValidator(getActivity()));

                Validate val3 = new Validate(etIDProvince);
                val3.addValidator(new NotEmptyValidator(getActivity()));

                Form validate = new Form();
                Validate val4 = new Validate(etIDPostalcode);
                val4.addValidator(new NotEmptyValidator(getActivity()));
                validate.addValidates(val4);
                validate.addValidates(val1);
                validate.addValidates(val2);
                validate.addValidates(val3);

                // Nothing is posted unless all four checks pass.
                if (validate.validate()) {
                    Helper.hideSoftKeyboard(getActivity());
                    if (isEdit) {
                        callAPI(API_UPDATE_ADDRESS);
                    } else {
                        callAPI(API_ADD_ADDRESS);
                    }
                }
            }

        });

        // Cancel leaves the screen without saving anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home().onBackPressed();
            }
        });

    }


    /**
     * Builds and runs the POST for the given selector. The parameter named type shadows the field
     * of the same name, which only PostAddAddressTask reads. Country, province and city are sent
     * as the selected*Code values from the cascade, while address and postal code are taken from
     * the text fields.
     */
    public void callAPI(int type) {

        if (type == API_ADD_ADDRESS) {
            PostAddAddressTask postSaveTask = new PostAddAddressTask();
            postSaveTask.setUrl(getApi().postAddAddressRecipient(), home());
            postSaveTask.setAct(getActivity());
            postSaveTask.setMethod("post");

            try {
                // If reading the recipient's user id throws, the parameter is left out and the
                // request still goes ahead.
                postSaveTask.setPostParams("recipient_user_profile_id", recipient.getUserID());
            } catch (Exception e) {
                e.printStackTrace();

            }

            postSaveTask.setPostParams("name", recipient.getAlias());
            postSaveTask.setPostParams("dialing_code", recipient.getDialing_code());
            postSaveTask.setPostParams("mobile_number", recipient.getMobile_number());
            // A code stays null if its level was never picked, auto-picked or restored.
            postSaveTask.setPostParams("country_code", selectedCountryCode);
            postSaveTask.setPostParams("province", selectedProvinceCode);
            postSaveTask.setPostParams("city", selectedCityCode);
            postSaveTask.setPostParams("address", etIDAddress.getText().toString());
            postSaveTask.setPostParams("postal_code", etIDPostalcode.getText().toString());

            postSaveTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            postSaveTask.execute();

        } else if (type == API_UPDATE_ADDRESS) {

            PostUpdateAddressTask postSaveTask = new PostUpdateAddressTask();
            postSaveTask.setUrl(getApi().postUpdateRecipientAddress(), home());
            postSaveTask.setAct(getActivity());
            postSaveTask.setMethod("post");
            try {
                postSaveTask.setPostParams("recipient_user_profile_id", recipient.getUserID());
            } catch (Exception e) {
                e.printStackTrace();

            }
            // From the save button this branch is reached only when isEdit is true, so the listing
            // entry's id is sent.
            if (isEdit) {
                postSaveTask.setPostParams("recipient_address_id", selectedAddress.getId());
            } else {
                postSaveTask.setPostParams("recipient_address_id", recipient.getId());
            }
            postSaveTask.setPostParams("name", recipient.getAlias());
            postSaveTask.setPostParams("dialing_code", recipient.getDialing_code());
            postSaveTask.setPostParams("mobile_number", recipient.getMobile_number());
            postSaveTask.setPostParams("country_code", selectedCountryCode);
            postSaveTask.setPostParams("province", selectedProvinceCode);
            postSaveTask.setPostParams("city", selectedCityCode);
            postSaveTask.setPostParams("address", etIDAddress.getText().toString());
            postSaveTask.setPostParams("postal_code", etIDPostalcode.getText().toString());

            // Adds Helper's header parameters to the request before it runs.
            postSaveTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            postSaveTask.execute();
        }

    }

    /**
     * Posts an address update. A response with status code 10144 returns to the previous screen.
     */
    public class PostUpdateAddressTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoading();

        }

        @Override
        protected void onPostExecute(Response res) {
            ld.hide(true);

            // Helper.isValidOauth decides whether the response is handled at all; when it returns
            // false, nothing more happens here.
            if (Helper.isValidOauth(res, getActivity(), AddressGroupBuyFragment.this)) {

                try {
                    Gson gson = new GsonBuilder().create();

                    AddressUpdate json = gson.fromJson(res.oricontent,
                            AddressUpdate.class);

                    // Any other status code, a parse failure or a null body ends in the catch,
                    // which shows the message Helper derives from the raw response.
                    if (json.getStatusCode() == 10144) {
                        home().onBackPressed();
                    } else {
                        throw new Exception(getString(pasca.common.lib.R.string.show_error));
                    }

                } catch (Exception e) {
                    String err = Helper.getErrorMessage(getActivity(),
                            res);
                    Helper.showAlert(getActivity(), err);
                }
            }
        }
    }

    /**
     * Posts a new address. Only status code 10140 goes on; anything else shows the error derived
     * from the response.
     */
    public class PostAddAddressTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoading();

        }

        @Override
        protected void onPostExecute(Response res) {
            ld.hide(true);

            if (Helper.isValidOauth(res, getActivity(), AddressGroupBuyFragment.this)) {

                try {
                    Gson gson = new GsonBuilder().create();

                    AddAddress json = gson.fromJson(res.oricontent,
                            AddAddress.class);

                    if (json.getStatusCode() != 10140) {
                        throw new Exception(getString(pasca.common.lib.R.string.show_error));
                    }

                    // For a first address, builds a listing entry from the response and the form,
                    // passes it to the screen chosen by type, and stores its id as the selected
                    // address before leaving.
                    if (isFirstAddAddress) {

                        //select as default

                        com.obnomex.givb.loan.model.addresslisting.Result selectedAddressBook = new com.obnomex.givb.loan.model.addresslisting.Result();
                        // The street line comes from the form; every other field of the entry
                        // comes from the server's response.
                        selectedAddressBook.setAddress(etIDAddress.getText().toString());
                        selectedAddressBook.setCountryCode(json.getResult().getCountryCode());
                        selectedAddressBook.setProvince(json.getResult().getProvince());
                        selectedAddressBook.setCity(json.getResult().getCity());
                        selectedAddressBook.setPostalCode(json.getResult().getPostalCode());
                        selectedAddressBook.setId(json.getResult().getId());
                        selectedAddressBook.setDialingCode(json.getResult().getDialingCode());
                        selectedAddressBook.setMobileNumber(json.getResult().getMobileNumber());
                        selectedAddressBook.setName(json.getResult().getName());
                        // The summary reads address, province, city, country, then a space and the
                        // postal code, e.g. "Unit 5, North, Riverside, Kingdom 12000". Editing
                        // restores the street line from the address field when it is set.
                        String consolidateAddress = etIDAddress.getText().toString() + ", " + etIDProvince.getText().toString() + ", " + etIDCity.getText().toString() + ", " + etIDCountry.getText().toString() + " " + etIDPostalcode.getText().toString();

                        ConsolidateAddress address = new ConsolidateAddress();
                        address.setConsolidateAddress(consolidateAddress);
                        address.setAddress(etIDAddress.getText().toString());
                        // These code setters receive the displayed names, not codes. That is why
                        // the restore path in onPostExecute also matches by name.
                        address.setCityCode(etIDCity.getText().toString());
                        address.setCountryCode(etIDCountry.getText().toString());
                        address.setProvinceCode(etIDProvince.getText().toString());
                        address.setPostalCode(etIDPostalcode.getText().toString());

                        selectedAddressBook.setConsolidateAddress(address);


                        try {
                            // A missing profile id in the response only skips this one field.
                            selectedAddressBook.setUserProfileId(json.getResult().getRecipientUserProfileId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (type == 1) {
                            groupBuyPaymentFragment.setSelectedAddress(selectedAddressBook);
                            // The shipping text is the name, a newline, "+" with the dialing code,
                            // a space and the mobile number, a newline, then the summary; for
                            // example "Alias\n+1 5550100\nUnit 5, North, Riverside, Kingdom
                            // 12000".
                            groupBuyPaymentFragment.setShippingDetails(selectedAddressBook.getName() + "\n" + "+" + selectedAddressBook.getDialingCode() + " " + selectedAddressBook.getMobileNumber() + "\n" + selectedAddressBook.getConsolidateAddress().getConsolidateAddress());

                        } else if (type == 2) {
                            multiRemitConfirmFragment.setSelectedAddress(selectedAddressBook);
                            multiRemitConfirmFragment.setShippingDetails(selectedAddressBook.getName() + "\n" + "+" + selectedAddressBook.getDialingCode() + " " + selectedAddressBook.getMobileNumber() + "\n" + selectedAddressBook.getConsolidateAddress().getConsolidateAddress());

                        }

                        // Written to Preference before the back stack pops.
                        Preference.getInstance(getActivity()).setSelectedAddressBook(json.getResult().getId());


                        // One pop when isFirstAddAddressOriginal is true, two otherwise.
                        if (isFirstAddAddressOriginal) {
                            home().onBackPressed();
                        } else {
                            home().onBackPressed();
                            home().onBackPressed();
                        }
                    } else {
                        // Not a first address: the back stack is popped three times.
                        home().onBackPressed();
                        home().onBackPressed();
                        home().onBackPressed();

                    }

                } catch (Exception e) {
                    // The error lookup is itself guarded, so a failure while building the message
                    // is only logged.
                    try {
                        String err = Helper.getErrorMessage(getActivity(), res);
                        Helper.showAlert(getActivity(), err);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }


}
