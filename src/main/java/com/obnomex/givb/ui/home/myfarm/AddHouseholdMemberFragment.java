/*
 * Shows a form for adding a household member or editing an existing one, and sends the entered
 * values to the server through observer objects that report back through the interface callbacks
 * below. Calling setHouseMember before the view is created selects edit mode; with no member it is
 * add mode. In add mode every text field and radio group writes its current value into a per-tag
 * text cache in UserInfoManager, restores it when the form is reopened, and clears it after a
 * successful add. Lookup data loads in a fixed chain: cached countries first, then the country
 * API, whose success starts the relationship dictionary request that fills the relationship
 * dropdown.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputLayout;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.farm.HouseholdAddModel;
import com.obnomex.givb.model.farm.HouseholdEditModel;
import com.obnomex.givb.model.farm.HouseholdListModel;
import com.obnomex.givb.model.profile.AccountDictListModel;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.farm.HouseholdAddObserver;
import com.obnomex.givb.observer.farm.HouseholdEditObserver;
import com.obnomex.givb.observer.profile.AccountDictListObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.farm.HouseholdAddViewModel;
import com.obnomex.givb.viewmodel.farm.HouseholdEditViewModel;
import com.obnomex.givb.viewmodel.profile.AccountDictListViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives success and failure callbacks from four observers, and back-navigation events from
 * MainActivity once initUI registers it as the back listener.
 */
public class AddHouseholdMemberFragment extends GivbFragment implements
        HouseholdAddObserver.ThisInterface,
        CountryListObserver.ThisInterface,
        AccountDictListObserver.ThisInterface,
        HouseholdEditObserver.ThisInterface,
        FragmentBackListener {
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R.id.etMemberName)
    EditText etName;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.etMemberDob)
    EditText etDob;
    @BindView(R.id.rbEmployedY)
    RadioButton rbEmployedY;
    @BindView(R.id.rbEmployedN)
    RadioButton rbEmployedN;
    @BindView(R.id.etMemberIdentityNo)
    EditText etIdentityNo;
    @BindView(R.id.actMemberCountryCode)
    AutoCompleteTextViewAsDropDown countryDrop;
    @BindView(R.id.etMemberMobileNo)
    EditText etMobileNo;
    /**
     * Holds the layout around the date-of-birth field; the code shown here does not use it
     * directly.
     */
    @BindView(R.id.tiDob)
    TextInputLayout tiDob;
    @BindView(R.id.rgMemberGender)
    RadioGroup rgGender;
    @BindView(R.id.rgMemberEmployed)
    RadioGroup rgEmployed;
    @BindView(R.id.rgMemberStudying)
    RadioGroup rgStudying;
    @BindView(R.id.etMemberMonthlyIncome)
    EditText etMonthlyIncome;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.llStudying)
    LinearLayout llStudying;
    @BindView(R.id.llEmployed)
    LinearLayout llEmployed;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.rbStudyingY)
    RadioButton rbStudyingY;
    @BindView(R.id.rbStudyingN)
    RadioButton rbStudyingN;
    @BindView(R.id.actMemberRelationship)
    AutoCompleteTextViewAsDropDown actRelationship;

    @BindView(R.id.tiName)
    TextInputLayout tiName;
    @BindView(R.id.tiIdentityNo)
    TextInputLayout tiIdentityNo;
    @BindView(R.id.tiMobileNo)
    TextInputLayout tiMobileNo;
    @BindView(R.id.tiMonthlyIncome)
    TextInputLayout tiMonthlyIncome;

    private View rootView;
    HouseholdAddObserver householdAddObserver;
    HouseholdEditObserver householdEditObserver;
    CountryListObserver countryListObserver;
    /**
     * Raw server country entries from the last successful country request, cleared and refilled in
     * place on each response.
     */
    List<CountryListModel.ResultBean> countryList;
    /**
     * Adapter for the country-code dropdown, built in onCreate over beans, so it shows whatever
     * beans holds after notifyDataSetChanged.
     */
    SimpleObjectAdapter simpleAdapter;
    /**
     * Backing list of simpleAdapter; it is always cleared and refilled and never reassigned,
     * because the adapter keeps this same instance.
     */
    List<SimpleBean> beans;

    AccountDictListObserver accountDictListObserver;
    SimpleObjectAdapter relationshipAdapter;
    /**
     * Replaced by a new list on each relationship response; item-click positions index into it.
     */
    List<SimpleBean> relationshipBeans;

    /**
     * Fields whose text is cached under their tags; it is built only in add mode and stays null in
     * edit mode, which is why both success handlers check it for null.
     */
    List<TextView> needCatchViews;

    private MyFarmTabFragment parentFrag;

    public static final int RESULT_CODE = 3;

    /**
     * Date of birth in the YYYY_MM_DD form that is sent to the server; set by the date picker or
     * by edit-mode prefill and null until then.
     */
    private String dob;
    /**
     * Code (bean id) of the chosen relationship, as opposed to the display name shown in
     * actRelationship.
     */
    private String relationshipStr;

    /**
     * Non-null means edit mode: initUI prefills the form from it, and the toolbar save button
     * sends its id to the edit API.
     */
    private HouseholdListModel.ResultBean houseMember;

    /**
     * Must be called before the view is created, because initUI reads houseMember once in
     * onViewCreated.
     */
    public void setHouseMember(HouseholdListModel.ResultBean houseMember) {
        this.houseMember = houseMember;
    }

    public AddHouseholdMemberFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans = new ArrayList<>();
        countryList = new ArrayList<>();
        // The adapter is created here, before any view exists, so the country callbacks can
        // refresh it in place.
        simpleAdapter = new SimpleObjectAdapter<>(getActivity(), beans);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_household_member, container, false);
        // Binds the annotated fields to views in rootView; they are only usable until
        // unbinder.unbind() in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the observers are created, so the form is filled and the cache restored
        // before any API response can arrive.
        initUI();
        // Each observer is tied to this fragment's lifecycle and shares the base-class handlers
        // for expired login, no internet and outdated version; results come back to this fragment
        // through the matching ThisInterface callbacks.
        householdAddObserver = new HouseholdAddObserver(
                ViewModelProviders.of(this).get(HouseholdAddViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);
        householdEditObserver = new HouseholdEditObserver(
                ViewModelProviders.of(this).get(HouseholdEditViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);
        countryListObserver = new CountryListObserver(
                ViewModelProviders.of(this).get(CountryListViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);
        accountDictListObserver = new AccountDictListObserver(
                ViewModelProviders.of(this).get(AccountDictListViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this);

        // Checks for a cached country list on an io thread and delivers the result on the main
        // thread. If a cached list exists, onNext shows it at once and then requests fresh data;
        // if not, onComplete requests fresh data directly. The first path never calls onComplete,
        // so the API is requested once on either path.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (Helper.getCountryList() != null) {
                    emitter.onNext("finishInit");
                } else {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {
                if (value.equals("finishInit")) {
                    beans.clear();
                    // Shows the cached entries right away so the dropdown is usable while the
                    // fresh country request is still running.
                    beans.addAll(Helper.getCountryList());
                    simpleAdapter.notifyDataSetChanged();
                    countryListObserver.callAPICountryList();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                countryListObserver.callAPICountryList();
            }
        });

        // Uses the spinner-style row layout so the dropdown looks like a spinner rather than a
        // typed suggestion list.
        simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        simpleAdapter.setForSpinner(true);
        countryDrop.setAdapter(simpleAdapter);
        // Sets the row text colour back to black whenever the list opens or closes.
        countryDrop.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner) {
                simpleAdapter.setTextColor(Color.BLACK);
                simpleAdapter.notifyDataSetChanged();
            }
        });

        // Makes the field act as a spinner. On finger lift it takes focus, hides the keyboard,
        // opens the list and clears the filter so every entry shows regardless of the current
        // text. Returning true consumes every touch event, so the field cannot be typed into.
        countryDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    countryDrop.showDropDown();
                    countryDrop.forceFilterEmpty();
                    countryDrop.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });

        countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is the "+" dialing-code label built in onGetResponseSuccess, for
                // example "+855".
                String text = beans.get(position).getName();
                countryDrop.setText(text);
            }
        });

    }

    /**
     * Picks edit or add mode from houseMember, fills or restores the fields, and attaches the
     * radio-group listeners that write the cache.
     */
    private void initUI() {
        tbTitle.setText(getString(R.string._add_household_member));

        // Edit mode: the toolbar save text replaces the submit button and is handled by the
        // tbTvRight case in onViewClicked.
        if (houseMember != null) {
            tbTvRight.setText(getString(R.string.save_));
            tbTvRight.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);

            etName.setText(houseMember.getName());
            actRelationship.setText(houseMember.getRelationship());

            // Gender is matched case-insensitively against the app-language words that the form
            // saves. Any other value leaves both buttons unchecked.
            if (getString(pasca.common.lib.R.string.male).equalsIgnoreCase(houseMember.getGender())) {
                rbMale.setChecked(true);
            } else if (getString(pasca.common.lib.R.string.female).equalsIgnoreCase(houseMember.getGender())) {
                rbFemale.setChecked(true);
            }

            // The stored date is first read as DD__MM__YYYY and converted to YYYY_MM_DD; if that
            // conversion yields empty, the stored value is taken as already in YYYY_MM_DD form.
            String tempDob = houseMember.getDate_of_birth();
            if (!Helper.isEmpty(tempDob)) {
                dob = Helper.formatDate(tempDob, DateUtils.DD__MM__YYYY, DateUtils.YYYY_MM_DD);
                if (Helper.isEmpty(dob)) {
                    dob = tempDob;
                }
            }
            // Converts dob back to the DD__MM__YYYY display form, the same form that the date
            // picker writes into etDob.
            etDob.setText(Helper.formatDate(dob, DateUtils.YYYY_MM_DD, DateUtils.DD__MM__YYYY));

            etIdentityNo.setText(houseMember.getIdentity_no());

            // Any value other than the saved app-language "Yes" (case-insensitive), including
            // null, is shown as No.
            if (getString(R.string.yes).equalsIgnoreCase(houseMember.getEmployed())) {
                rbEmployedY.setChecked(true);
            } else {
                rbEmployedN.setChecked(true);
            }

            // Same rule as employed: anything other than the saved "Yes" string, including null,
            // checks No.
            if (getString(R.string.yes).equalsIgnoreCase(houseMember.getStudying())) {
                rbStudyingY.setChecked(true);
            }else{
                rbStudyingN.setChecked(true);
            }

            // The dialing code is shown with a leading "+", which both submit paths strip again
            // before sending.
            countryDrop.setText("+"+houseMember.getDialing_code());
            etMobileNo.setText(houseMember.getMobile_number());
            // An empty income or "0" leaves the field blank, so the hint shows instead of a zero.
            if(!Helper.isEmpty(houseMember.getMonthly_income())&&!houseMember.getMonthly_income().equals("0")) {
                etMonthlyIncome.setText(houseMember.getMonthly_income());
            }

        } else {
            // Add mode: each listed field gets its cached text back and then saves every later
            // edit.
            tbTvRight.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);

            needCatchViews = new ArrayList<>();
            needCatchViews.add(etName);
            needCatchViews.add(actRelationship);
            needCatchViews.add(etDob);
            needCatchViews.add(etIdentityNo);
            needCatchViews.add(countryDrop);
            needCatchViews.add(etMobileNo);
            needCatchViews.add(etMonthlyIncome);

            for (TextView textView : needCatchViews) {
                readyCatch(textView);
            }
        }

        ((MainActivity) getActivity()).setBackListener(this);
        // Uses a default dialing code only when neither edit prefill nor the restored cache has
        // put text in the field.
        if (Helper.isEmpty(countryDrop.getText().toString())) {
            countryDrop.setText("+855");
        }

        // Caches the checked button's label under the group's tag. The listener is attached after
        // the edit-mode prefill above, so the prefill does not write the cache, but user changes
        // in either mode do.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                UserInfoManager.getInstance(getContext()).saveCatchingText(group.getTag().toString(), radioButton.getText().toString());
            }
        });

        // Restores the cached choice by matching button labels, in add mode only (houseMember ==
        // null is part of the loop condition). check() fires the listener above, which writes the
        // same value back.
        for (int i = 0; houseMember == null && i < rgGender.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgGender.getChildAt(i);
            if (radioButton.getText().toString().equals(UserInfoManager.getInstance(getContext()).getCatchingText(rgGender.getTag().toString()))) {
                rgGender.check(rgGender.getChildAt(i).getId());
            }
        }

        rgEmployed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                UserInfoManager.getInstance(getContext()).saveCatchingText(group.getTag().toString(), radioButton.getText().toString());
            }
        });

        // Same label-based restore for the employed group, in add mode only.
        for (int i = 0; houseMember == null && i < rgEmployed.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgEmployed.getChildAt(i);
            if (radioButton.getText().toString().equals(UserInfoManager.getInstance(getContext()).getCatchingText(rgEmployed.getTag().toString()))) {
                rgEmployed.check(rgEmployed.getChildAt(i).getId());
            }
        }

        rgStudying.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                UserInfoManager.getInstance(getContext()).saveCatchingText(group.getTag().toString(), radioButton.getText().toString());
            }
        });

        // Same label-based restore for the studying group, in add mode only.
        for (int i = 0; houseMember == null && i < rgStudying.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rgStudying.getChildAt(i);
            if (radioButton.getText().toString().equals(UserInfoManager.getInstance(getContext()).getCatchingText(rgStudying.getTag().toString()))) {
                rgStudying.check(rgStudying.getChildAt(i).getId());
            }
        }

    }
    
    /**
     * Restores the cached text, keyed by the view's tag, before the watcher is attached, so the
     * restore does not write the cache again. The relationship field is skipped because its cache
     * entry holds a code, not a name; onShowSuccessResponse(AccountDictListModel) maps that code
     * back to a name once the dictionary arrives.
     */
    private void readyCatch(TextView editText) {
        if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(editText.getTag().toString()))
                &&!editText.getTag().toString().equalsIgnoreCase("actMemberRelationship")) {
            editText.setText(UserInfoManager.getInstance(getContext()).getCatchingText(editText.getTag().toString()));
        }
        saveTextViewText(editText);
    }

    /**
     * Writes the full text into the cache after every change, keyed by the view's tag.
     */
    private void saveTextViewText(TextView editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The relationship field's display text is never cached; its item-click listener
                // caches the code instead.
                if(!editText.getTag().toString().equalsIgnoreCase("actMemberRelationship")) {
                    UserInfoManager.getInstance(getContext()).saveCatchingText(editText.getTag().toString(), editText.getText().toString());
                }
            }
        });
    }

    /**
     * Handles the back icon, the date field, the add-mode submit button and the edit-mode toolbar
     * save text.
     */
    @OnClick({R.id.tbIcLeft, R.id.etMemberDob, R.id.btnSubmit,R.id.tbTvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
            // Edit submit: sends the member id with the current field values. Unchecked groups
            // send "" and the date is dob as set by prefill or the picker.
            case R.id.tbTvRight:
                String gender = "";
                // Sends the localised male or female string, the same strings initUI compares
                // against when prefilling an edit.
                switch (rgGender.getCheckedRadioButtonId()) {
                    case R.id.rbMale:
                        gender = getString(pasca.common.lib.R.string.male);
                        break;
                    case R.id.rbFemale:
                        gender = getString(pasca.common.lib.R.string.female);
                        break;
                    default:
                        gender = "";
                        break;
                }
                String employed = "";
                switch (rgEmployed.getCheckedRadioButtonId()) {
                    case R.id.rbEmployedY:
                        employed = getString(R.string.yes);
                        break;
                    case R.id.rbEmployedN:
                        employed = getString(pasca.common.lib.R.string.no);
                        break;
                    default:
                        employed = "";
                        break;
                }
                String studying = "";
                switch (rgStudying.getCheckedRadioButtonId()) {
                    case R.id.rbStudyingY:
                        studying = getString(R.string.yes);
                        break;
                    case R.id.rbStudyingN:
                        studying = getString(pasca.common.lib.R.string.no);
                        break;
                    default:
                        studying = "";
                        break;
                }
                String name = etName.getText().toString();
                String relationship = actRelationship.getText().toString();
                String date_of_birth = dob;
                String identityNo = etIdentityNo.getText().toString();
                // Strips the display "+", so "+855" is sent as "855".
                String countryCode = countryDrop.getText().toString().replace("+", "");
                String mobileNo = etMobileNo.getText().toString();
                String monthlyIncome = etMonthlyIncome.getText().toString();
                householdEditObserver.callAPIHouseholdEdit(houseMember.getId(), name,relationship,gender, date_of_birth, identityNo, employed, studying, mobileNo, monthlyIncome,countryCode);

                break;
            // Opens a date picker that starts at today and allows no date later than today. Both
            // branches behave the same; the context-only DatePickerDialog constructor used from
            // API 24 (N) starts at the current date on its own.
            case R.id.etMemberDob:
                Date date = new Date();
                Calendar calendar = Calendar.getInstance();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String yearToSave = "" + year;
                            // The picker's month is zero-based: month 0 gives "01" and month 9
                            // gives "10", so the "0" pad applies only up to month 8. Day 5 becomes
                            // "05". For example, 2001, month 2, day 7 stores "2001-03-07" and
                            // shows "07/03/2001".
                            String monthToSave = month < 9 ? "0" + (month + 1) : "" + (month + 1);
                            String dayToSave = day < 10 ? "0" + day : "" + day;
                            dob = yearToSave + "-" + monthToSave + "-" + dayToSave;
                            etDob.setText(dayToSave + "/" + monthToSave + "/" + yearToSave);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.getDatePicker().setMaxDate(date.getTime());
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext());
                    datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String yearToSave = "" + year;
                            String monthToSave = month < 9 ? "0" + (month + 1) : "" + (month + 1);
                            String dayToSave = day < 10 ? "0" + day : "" + day;
                            dob = yearToSave + "-" + monthToSave + "-" + dayToSave;
                            etDob.setText(dayToSave + "/" + monthToSave + "/" + yearToSave);
                        }
                    });
                    datePickerDialog.getDatePicker().setMaxDate(date.getTime());
                    datePickerDialog.show();
                }
                break;
            // Add submit: reads the same fields as the edit path but calls the add API, with no
            // member id.
            case R.id.btnSubmit:
                gender = "";
                switch (rgGender.getCheckedRadioButtonId()) {
                    case R.id.rbMale:
                        gender = getString(pasca.common.lib.R.string.male);
                        break;
                    case R.id.rbFemale:
                        gender = getString(pasca.common.lib.R.string.female);
                        break;
                    default:
                        gender = "";
                        break;
                }
                employed = "";
                switch (rgEmployed.getCheckedRadioButtonId()) {
                    case R.id.rbEmployedY:
                        employed = getString(R.string.yes);
                        break;
                    case R.id.rbEmployedN:
                        employed = getString(pasca.common.lib.R.string.no);
                        break;
                    default:
                        employed = "";
                        break;
                }
                studying = "";
                switch (rgStudying.getCheckedRadioButtonId()) {
                    case R.id.rbStudyingY:
                        studying = getString(R.string.yes);
                        break;
                    case R.id.rbStudyingN:
                        studying = getString(pasca.common.lib.R.string.no);
                        break;
                    default:
                        studying = "";
                        break;
                }
                name = etName.getText().toString();
                relationship = actRelationship.getText().toString();
                date_of_birth = dob;
                // After a reopen, etDob holds cached display text while dob is still null, so the
                // date is rebuilt from that text, for example "07/03/2001" to the YYYY_MM_DD form.
                // If both are empty the date stays null.
                if (Helper.isEmpty(date_of_birth)) {
                    String dobText = etDob.getText().toString();
                    if (!Helper.isEmpty(dobText)) {
                        date_of_birth = Helper.formatDate(dobText, DateUtils.DD__MM__YYYY, DateUtils.YYYY_MM_DD);
                    }
                } else {
                    date_of_birth = dob;
                }
                identityNo = etIdentityNo.getText().toString();
                countryCode = countryDrop.getText().toString().replace("+", "");
                mobileNo = etMobileNo.getText().toString();
                monthlyIncome = etMonthlyIncome.getText().toString();
                householdAddObserver.callAPIHouseholdAdd(name, relationship, gender, date_of_birth, identityNo, employed, studying, mobileNo, monthlyIncome,countryCode);
                break;
        }
    }

    /**
     * Releases the ButterKnife binding; views bound to this instance must not be touched after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Edit success: clears any non-empty cached field text, which only happens when needCatchViews
     * was built in add mode, then leaves the screen.
     */
    @Override
    public void onShowSuccessResponse(HouseholdEditModel householdEditModel) {
        if (householdEditModel != null) {
            if (needCatchViews != null) {
                for (TextView textView : needCatchViews) {
                    if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(textView.getTag().toString()))) {
                        UserInfoManager.getInstance(getContext()).saveCatchingText(textView.getTag().toString(), "");
                    }
                }
            }
            ((MainActivity)getActivity()).popBackstack();
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * Failure responses change nothing on screen here.
     */
    @Override
    public void onGetResponseFailed() {

    }

    /**
     * Turns the relationship dictionary into code/name beans; a null model gives an empty list and
     * an empty dropdown.
     */
    @Override
    public void onShowSuccessResponse(AccountDictListModel accountDictListModel) {
        relationshipBeans = new ArrayList<>();
        if (accountDictListModel != null) {
            for (AccountDictListModel.ResultBean.ListBean bean : accountDictListModel.getResult().getList()) {
                relationshipBeans.add(new SimpleBean(bean.getCode(), bean.getValue()));
            }
        }

        // Add mode only. A cached code is matched case-insensitively against bean ids to show its
        // name; with no cached code the first entry becomes the default. If the cached code
        // matches no entry, the field keeps its current text. Edit mode keeps the relationship
        // text that initUI prefilled.
        if (houseMember == null && relationshipBeans.size() > 0) {
            if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(actRelationship.getTag().toString()))) {
                String tempRelationship = UserInfoManager.getInstance(getContext()).getCatchingText(actRelationship.getTag().toString());
                for (SimpleBean bean : relationshipBeans) {
                    if (bean.getId().equalsIgnoreCase(tempRelationship)) {
                        actRelationship.setText(bean.getName());
                        relationshipStr = bean.getId();
                    }
                }
            } else {
                actRelationship.setText(relationshipBeans.get(0).getName());
                relationshipStr = relationshipBeans.get(0).getId();
            }
        }

        // A new adapter is built for each response, over the new relationshipBeans list.
        relationshipAdapter = new SimpleObjectAdapter(getActivity(), relationshipBeans);
        relationshipAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        relationshipAdapter.setForSpinner(true);
        actRelationship.setAdapter(relationshipAdapter);
        actRelationship.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner) {
                relationshipAdapter.setTextColor(Color.BLACK);
                relationshipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner) {
                relationshipAdapter.setTextColor(Color.BLACK);
                relationshipAdapter.notifyDataSetChanged();
            }
        });

        // Same spinner-style touch handling as the country field: opens the full, unfiltered list
        // and blocks typing.
        actRelationship.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    actRelationship.showDropDown();
                    actRelationship.forceFilterEmpty();
                    actRelationship.checkOriginalOntouch(v, event);
                }
                return true;
            }
        });

        // Shows the chosen name but caches the chosen code, which is the form the restore logic
        // above looks up.
        actRelationship.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actRelationship.setText(relationshipBeans.get(position).getName());
                relationshipStr = relationshipBeans.get(position).getId();
                UserInfoManager.getInstance(getContext()).saveCatchingText(actRelationship.getTag().toString(), relationshipStr);
            }
        });
    }

    /**
     * The loading and error callbacks required by the observer interfaces do nothing on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowErrorMessage(String msg) {

    }

    @Override
    public void onShowFailResponse() {

    }

    /**
     * Each server entry becomes a bean with the country code as id and "+" plus the dialing code
     * as name, for example "+855". Only after this success is the relationship dictionary
     * requested, so relationships never load if the country request fails.
     */
    @Override
    public void onGetResponseSuccess(CountryListModel model) {
        countryList.clear();
        countryList.addAll(model.getResult());
        beans.clear();
        for (CountryListModel.ResultBean resultItem : countryList) {
            SimpleBean simpleBean = new SimpleBean(resultItem.getCountry_code(), "+" + resultItem.getDialing_code());
            beans.add(simpleBean);
        }
        simpleAdapter.notifyDataSetChanged();
        accountDictListObserver.callAPIAccountDictList("relationship");
    }

    /**
     * Add success: clears the cached text of every field and radio group, so the next new-member
     * form starts empty, then goes back.
     */
    @Override
    public void onShowSuccessResponse(HouseholdAddModel householdAddModel) {
        if (householdAddModel != null) {
            if (needCatchViews != null) {
                for (TextView textView : needCatchViews) {
                    if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(textView.getTag().toString()))) {
                        UserInfoManager.getInstance(getContext()).saveCatchingText(textView.getTag().toString(), "");
                    }
                }
            }
            UserInfoManager.getInstance(getContext()).saveCatchingText(rgGender.getTag().toString(), "");
            UserInfoManager.getInstance(getContext()).saveCatchingText(rgEmployed.getTag().toString(), "");
            UserInfoManager.getInstance(getContext()).saveCatchingText(rgStudying.getTag().toString(), "");
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    public MyFarmTabFragment getParentFrag() {
        return parentFrag;
    }

    /**
     * Gives onbackForward the fragment to return to when going back.
     */
    public void setParentFrag(MyFarmTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Called through the back listener that initUI registers: turns off MainActivity's back
     * interception and shows parentFrag.
     */
    @Override
    public void onbackForward() {
        ((MainActivity) getActivity()).setInterception(false);
        ((MainActivity) getActivity()).setFragment(parentFrag);
    }
}
