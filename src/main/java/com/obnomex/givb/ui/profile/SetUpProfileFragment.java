/*
 * Shows a profile form, pre-fills it from the server and submits it as one request. On view
 * creation it asks for the current profile and the country dialing codes. A successful country
 * response starts a chain of dictionary requests, one after another: last_education,
 * housing_ownership, marital_status, then gender. Typed text is cached per view tag in
 * UserInfoManager and restored on the next visit. Document images are uploaded one at a time; each
 * result keeps a file name, which is sent on submit, and a URL, which is used for preview. A
 * successful submit marks the user as having a profile and replaces the fragment stack with
 * MainFragment.
 */
package com.obnomex.givb.ui.profile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.objects.SimpleBean;
import com.apps.givb_lib.objects.SimpleObjectAdapter;
import com.apps.givb_lib.utils.DateUtils;
import com.apps.givb_lib.view.AutoCompleteTextViewAsDropDown;
import com.google.android.material.textfield.TextInputEditText;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.PermissionListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.model.profile.AccountDictListModel;
import com.obnomex.givb.model.profile.AvatarModel;
import com.obnomex.givb.model.profile.IdCardUploadFile;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.model.profile.SetUpProfileModel;
import com.obnomex.givb.observer.country.CountryListObserver;
import com.obnomex.givb.observer.profile.AccountDictListObserver;
import com.obnomex.givb.observer.profile.AvatarObserver;
import com.obnomex.givb.observer.profile.IdCardUploadFileObserver;
import com.obnomex.givb.observer.profile.ProfileObserver;
import com.obnomex.givb.observer.profile.SetUpProfileObserver;
import com.obnomex.givb.ui.CardImageFragment;
import com.obnomex.givb.ui.LocationMapsActivity;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;
import com.obnomex.givb.viewmodel.country.CountryListViewModel;
import com.obnomex.givb.viewmodel.profile.AccountDictListViewModel;
import com.obnomex.givb.viewmodel.profile.AvatarViewModel;
import com.obnomex.givb.viewmodel.profile.IdCardUploadFileViewModel;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;
import com.obnomex.givb.viewmodel.profile.SetUpProfileViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Each implemented interface is the callback side of one observer built in onViewCreated, and
 * every observer gets this fragment as its listener; the several onShowSuccessResponse overloads
 * are told apart only by their model type. FragmentBackListener lets the host activity pass back
 * presses here.
 */
public class SetUpProfileFragment extends GivbFragment implements SetUpProfileObserver.ThisInterface,
        CountryListObserver.ThisInterface,
        AccountDictListObserver.ThisInterface,
        ProfileObserver.ThisInterface,
        AvatarObserver.ThisInterface,
        IdCardUploadFileObserver.ThisInterface,
        FragmentBackListener {
    /**
     * Kept from onCreateView so onDestroyView can release the bound views; no bound field may be
     * touched after that.
     */
    Unbinder binder;
    @BindView(R.id.ld)
    LoadingCompound ld;
    /**
     * Birth date in year-month-day form, as sent to the server. It is set by the date picker or by
     * a loaded profile, stays null until one of them runs, and is passed unchanged on submit.
     */
    private String dob;
    @BindView(R.id.setUpNameEt)
    TextInputEditText nameET;
    @BindView(R.id.setUpNoET)
    TextInputEditText noET;
    @BindView(R.id.setUpGenderGroup)
    RadioGroup genderGroupRG;
    @BindView(R.id.country_code)
    AutoCompleteTextViewAsDropDown countryDrop;
    @BindView(R.id.mobile)
    TextInputEditText mobileET;
    @BindView(R.id.setUpDobET)
    TextInputEditText birthDayET;
    @BindView(R.id.setUpPobET)
    TextInputEditText birthPlaceET;
    @BindView(R.id.setUpAddressET)
    TextInputEditText addressET;
    @BindView(R.id.setUpVillageET)
    TextInputEditText edVillage;
    @BindView(R.id.setUpDistrictET)
    TextInputEditText edDistrict;
    @BindView(R.id.setUpSubDistrictET)
    TextInputEditText edSubDistrict;
    @BindView(R.id.setUpProvinceET)
    TextInputEditText edProvince;
    @BindView(R.id.setUpEduAct)
    AutoCompleteTextViewAsDropDown actEdu;
    @BindView(R.id.setUpHouseAct)
    AutoCompleteTextViewAsDropDown actHouse;
    @BindView(R.id.setUpHouseYearET)
    TextInputEditText houseYearsET;
    @BindView(R.id.setUpMaritalAct)
    AutoCompleteTextViewAsDropDown maritalDrop;
    @BindView(R.id.setUpNoChildET)
    TextInputEditText noOfChildET;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.submit)
    Button btnSubmit;

    /**
     * Country records from the last successful country-list response; cleared and refilled on each
     * response.
     */
    List<CountryListModel.ResultBean> countryList;
    /**
     * Backing list of simpleAdapter, shared with the country dropdown. It is filled first from
     * Helper's cached list and then replaced by API data, so it must stay the same list instance
     * the adapter was created with.
     */
    List<SimpleBean> beans;
    /**
     * Adapter for the country-code dropdown. It is created once per fragment instance in onCreate
     * and reused whenever the view is rebuilt.
     */
    SimpleObjectAdapter simpleAdapter;
    SetUpProfileObserver setUpProfileObserver;
    CountryListObserver countryListObserver;
    AccountDictListObserver accountDictListObserver;
    ProfileObserver profileObserver;
    SimpleObjectAdapter eduAdapter;
    SimpleObjectAdapter maritalAdapter;
    AvatarObserver avatarObserver;
    IdCardUploadFileObserver idCardUploadFileObserver;
    private MyProfileModel.ResultBean myProfileResult;

    /**
     * Request code for the map screen, checked again in onActivityResult.
     */
    private static final int LOCATION_REQUEST_CODE=1;
    /**
     * Result code that the map screen must return before its address extras are read.
     */
    private static final int LOCATION_RESULT_CODE=3;

    @BindView(R.id.setUpIdentityFrontET)
    TextInputEditText setUpIdentityFrontET;
    @BindView(R.id.setUpIdentityBackET)
    TextInputEditText setUpIdentityBackET;
    @BindView(R.id.setUpFamilyFrontET)
    TextInputEditText setUpFamilyFrontET;
    @BindView(R.id.setUpFamilyBackET)
    TextInputEditText setUpFamilyBackET;
    @BindView(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    @BindView(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @BindView(R.id.iv_family_front)
    ImageView ivFamilyFront;
    @BindView(R.id.iv_family_back)
    ImageView ivFamilyBack;
    @BindView(R.id.tvFarmerId)
    TextView tvFarmerId;
    @BindView(R.id.tvGroupId)
    TextView tvGroupId;

    /**
     * The ...Str fields hold the server file names returned by document uploads and are sent on
     * submit. The matching m...Url fields hold preview URLs. Only onShowResponseSuccess sets the
     * name fields; loading a profile fills only the URL fields.
     */
    private String setUpIdentityFrontETStr;
    private String mIdentityFrontUrl;
    private String setUpIdentityBackETStr;
    private String mIdentityBackUrl;
    private String setUpFamilyFrontETStr;
    private String mFamilyFrontUrl;
    private String setUpFamilyBackETStr;
    private String mFamilyBackUrl;
    /**
     * Account id from the loaded profile, shown as the farmer id; kept as text, so a literal
     * "null" is possible and is checked for.
     */
    private String accountID;

    @BindView(R.id.rbFemale)
    AppCompatRadioButton rbFemale;
    @BindView(R.id.rbMale)
    AppCompatRadioButton rbMale;

    /**
     * The lists and the adapter are built here, before any view exists, so the Rx callback and the
     * country response in onViewCreated always have a target to fill.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans=new ArrayList<>();
        countryList=new ArrayList<>();
        // simpleAdapter wraps beans directly, so later clear/addAll on beans plus
        // notifyDataSetChanged is how the dropdown content changes.
        simpleAdapter=new SimpleObjectAdapter<>(getActivity(),beans);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v=inflater.inflate(R.layout.set_up_profile_fragment, container,false);
        // Must run before onViewCreated touches any @BindView field; the Unbinder is stored for
        // onDestroyView.
        binder= ButterKnife.bind(this,v);
        return v;
    }

    /**
     * Order matters here: every observer must exist before a response can reach it. The profile
     * request goes out first. The country list comes next, and its success later starts the
     * dictionary chain, so dropdown options arrive after the form may already hold profile values.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observer gets the fragment lifecycle plus the base class's shared handlers for
        // expired login, no connection and outdated version.
        profileObserver = new ProfileObserver(ViewModelProviders.of(this).get(ProfileViewModel.class),
                getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        setUpProfileObserver = new SetUpProfileObserver(ViewModelProviders.of(this).get(SetUpProfileViewModel.class),
                getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        accountDictListObserver=new AccountDictListObserver(ViewModelProviders.of(this).get(AccountDictListViewModel.class),
                getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        avatarObserver=new AvatarObserver(ViewModelProviders.of(this).get(AvatarViewModel.class),
                getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        // Requests the saved profile; onShowSuccessResponse(MyProfileModel) fills the form with
        // it, overwriting restored cache text.
        profileObserver.callAPIProfile();
        idCardUploadFileObserver = new IdCardUploadFileObserver(ViewModelProviders.of(this).get(IdCardUploadFileViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        tbTitle.setText(home().getResources().getString(R.string.set_up));
        // The edit_my_info argument chooses the mode. Edit mode saves through the toolbar's right
        // text and shows the avatar row; set-up mode uses the bottom submit button and hides the
        // avatar.
        if(getArguments()!=null&&getArguments().getBoolean("edit_my_info")){
            tbTitle.setText(getString(R.string.edit_my_info));
            tbTvRight.setVisibility(View.VISIBLE);
            tbTvRight.setText(getString(pasca.common.lib.R.string.save));
            btnSubmit.setVisibility(View.GONE);
            llAvatar.setVisibility(View.VISIBLE);
        }else {
            tbTitle.setText(getString(R.string.set_up));
            tbTvRight.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            llAvatar.setVisibility(View.GONE);
        }
        countryListObserver = new CountryListObserver(ViewModelProviders.of(this).get(CountryListViewModel.class),
                getLifecycle(),obsOAuthExpired,obsNoInternet,obsOutdatedVersion,this);
        // Reads Helper's cached country list on an io thread and reports back on the main thread.
        // Exactly one of onNext or onComplete fires, so the country API is always called exactly
        // once, either after showing cached data or straight away.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                if(Helper.getCountryList()!=null){
                    emitter.onNext("finishInit");
                }else {
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String g) {
                        // "finishInit" is the only value emitted; it means cached data is
                        // available.
                        if(g.equals("finishInit")){
                            beans.clear();
                            // Shows the cached countries at once so the dropdown is usable before
                            // the network reply arrives.
                            beans.addAll(Helper.getCountryList());
                            simpleAdapter.notifyDataSetChanged();
                            countryListObserver.callAPICountryList();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only when no cached list exists, since the onNext path never
                        // completes the emitter.
                        countryListObserver.callAPICountryList();
                    }
                });
        simpleAdapter.setDropDownViewResource(R.layout.spinner_style_drop);
        simpleAdapter.setForSpinner(true);
        // Default code shown before any data loads; a loaded profile replaces it with "+" plus its
        // own dialing code.
        countryDrop.setText("+855");
        countryDrop.setAdapter(simpleAdapter);
        // Both the open and the close events force black text and redraw, so the list looks the
        // same in either state.
        countryDrop.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener(){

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
        // Returns true for every touch, so the field never opens the keyboard. On ACTION_UP it
        // hides the keyboard, shows the full list with an empty filter, and then hands the event
        // to checkOriginalOntouch.
        countryDrop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(home());
                    countryDrop.showDropDown();
                    countryDrop.forceFilterEmpty();
                    countryDrop.checkOriginalOntouch(v,event);
                }
                return true;
            }
        });
        countryDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the name of the bean at the clicked position; for API-loaded entries this
                // is the "+"-prefixed dialing code, for example "+855", and it is written back as
                // the field text.
                String timeZoneId=beans.get(position).getName();
                countryDrop.setText(timeZoneId);
            }
        });
        ((MainActivity)getActivity()).setBackListener(this);
        // Runs after the dropdown setup so that cache restoring sees fully configured views.
        initView();
    }

    /**
     * Wires the cache for the text fields and for the gender group. mobileET and countryDrop are
     * not in the list, so they are neither restored nor saved.
     */
    private void initView() {
        // Replaces any filters already on the field, capping the name at 60 characters; longer
        // pasted text is cut to 60.
        nameET.setFilters(new InputFilter[] {new InputFilter.LengthFilter(60)});
        List<TextView> editTexts = new ArrayList<>();
        editTexts.add(nameET);
        editTexts.add(noET);
        editTexts.add(setUpIdentityFrontET);
        editTexts.add(setUpIdentityBackET);
        editTexts.add(birthDayET);
        editTexts.add(birthPlaceET);
        editTexts.add(addressET);
        editTexts.add(edVillage);
        editTexts.add(edDistrict);
        editTexts.add(edSubDistrict);
        editTexts.add(edProvince);
        editTexts.add(actEdu);
        editTexts.add(actHouse);
        editTexts.add(houseYearsET);
        editTexts.add(maritalDrop);
        editTexts.add(noOfChildET);
        editTexts.add(setUpFamilyFrontET);
        editTexts.add(setUpFamilyBackET);
        // Each listed view must carry a non-null tag, because its tag text is the cache key for
        // readyCatch and for the text watcher.
        for (TextView editText : editTexts) {
            readyCatch(editText);
        }

        genderGroupRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Saves the checked button's label, not its id, under the group's tag; the restore
                // loop below matches on that label text.
                RadioButton radioButton = group.findViewById(checkedId);
                UserInfoManager.getInstance(getContext()).saveCatchingText(group.getTag().toString(), radioButton.getText().toString());
            }
        });
        // Checks whichever child's label equals the cached label. The change listener is already
        // attached, so this check re-saves the same value.
        for(int i=0;i<genderGroupRG.getChildCount();i++){
            if (((RadioButton)genderGroupRG.getChildAt(i)).getText().toString()
                    .equals(UserInfoManager.getInstance(getContext()).getCatchingText(genderGroupRG.getTag().toString()))){
                genderGroupRG.check(genderGroupRG.getChildAt(i).getId());
            }
        }
    }

    // Restores cached input (keyed by view tag), except for the document upload fields
    private void readyCatch(TextView tv){
        // The four document fields are skipped on restore because their text is only the
        // "uploaded" label, not data; they are still watched below.
        if (!Helper.isEmpty(UserInfoManager.getInstance(getContext()).getCatchingText(tv.getTag().toString())) &&
                !tv.getTag().toString().equals("setUpIdentityFrontET") &&
                !tv.getTag().toString().equals("setUpIdentityBackET") &&
                !tv.getTag().toString().equals("setUpFamilyFrontET") &&
                !tv.getTag().toString().equals("setUpFamilyBackET")) {
            tv.setText(UserInfoManager.getInstance(getContext()).getCatchingText(tv.getTag().toString()));
        }
        // The watcher is attached after the restore, so restoring a value does not write it
        // straight back to the cache.
        saveTextViewText(tv);
    }

    /**
     * Every change stores the field's full text under its tag. That includes programmatic setText
     * calls, so profile loading and upload labels overwrite cached values too.
     */
    private void saveTextViewText(TextView tv){
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                UserInfoManager.getInstance(getContext()).saveCatchingText(tv.getTag().toString(),tv.getText().toString());
            }
        });
    }

    /**
     * One handler serves every clickable control; it branches on the view id.
     */
    @OnClick({R.id.setUpDobET,R.id.map,R.id.submit, R.id.tbIcLeft, R.id.tbTvRight, R.id.ivAvatar, R.id.iv_family_back,
            R.id.iv_family_front,R.id.iv_identity_back,R.id.iv_identity_front, R.id.setUpIdentityFrontET, R.id.setUpIdentityBackET,
            R.id.setUpFamilyFrontET, R.id.setUpFamilyBackET})
    public void onViewClicked(View view) {
        // Builds the birth date picker. Both branches format the result the same way and cap the
        // latest date the same way.
        if(view.getId()==R.id.setUpDobET) {
            Calendar miCalendar=Calendar.getInstance();
            // From Android N the dialog can be built without a listener or an initial date; it
            // opens on today's date and gets its listener afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(home());
                datePickerDialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dayStr="";
                        String monthStr="";
                        String yearStr="";
                        yearStr=""+year;
                        // DatePicker months are zero-based, so month+1 is shown and months 0 to 8
                        // get a leading zero. For example, year 1990, month 2 and day 5 give dob
                        // "1990-03-05" and the field text "05/03/1990".
                        monthStr=month<9?"0"+(month+1):""+(month+1);
                        dayStr=  dayOfMonth<10?"0"+dayOfMonth:""+ dayOfMonth;
                        dob= yearStr+"-"+monthStr+"-"+dayStr;
                        // The field shows day/month/year while dob keeps year-month-day; only dob
                        // is sent on submit.
                        birthDayET.setText( String.format("%s/%s/%s",dayStr,monthStr,yearStr));
                    }
                });
                // Latest selectable birth date is 15 years ago
                Calendar calendar = Calendar.getInstance();
                // set() changes only the year, month and day, so the limit keeps the current time
                // of day; setMaxDate then takes it in epoch milliseconds.
                calendar.set(calendar.get(Calendar.YEAR)-15, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
                datePickerDialog.show();
            }else {
                // Older versions need the listener and an initial year, month and day in the
                // constructor; the picker opens at those fixed values.
                DatePickerDialog datePickerDialog=new DatePickerDialog(home(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dayStr="";
                        String monthStr="";
                        String yearStr="";
                        yearStr=""+year;
                        monthStr=month<9?"0"+(month+1):""+(month+1);
                        dayStr=  dayOfMonth<10?"0"+dayOfMonth:""+ dayOfMonth;
                        dob= yearStr+"-"+monthStr+"-"+dayStr;
                        birthDayET.setText( String.format("%s/%s/%s",dayStr,monthStr,yearStr));
                    }
                },2019,6,28);

                Calendar calendar = Calendar.getInstance();
                // Same 15-year cap as the newer branch.
                calendar.set(calendar.get(Calendar.YEAR)-15, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
                datePickerDialog.show();
            }
        }else if (view.getId() == R.id.map) {
            // Started on the host activity, so the result goes to the activity's onActivityResult.
            // This fragment's onActivityResult sees it only if the activity passes it on.
            Intent intent=new Intent(getActivity(), LocationMapsActivity.class);
            getActivity().startActivityForResult(intent,LOCATION_REQUEST_CODE);
        }else if(view.getId()==R.id.submit) {
            // With no gender checked, or any other id, the switch leaves an empty string and the
            // request carries an empty gender.
            int gender = genderGroupRG.getCheckedRadioButtonId();
            String offical = "";
            switch (gender) {
                case R.id.rbFemale:
                    // Sends the button's visible label, which the gender dictionary may have
                    // replaced with server text.
                    offical = rbFemale.getText().toString();
                    break;
                case R.id.rbMale:
                    offical = rbMale.getText().toString();
                    break;
                default:
                    break;
            }
            String name = nameET.getText().toString();
            String identity_no = noET.getText().toString();
            String gender_temp = offical;
            // Removes the "+" so only the digits are sent, for example "+855" becomes "855".
            String dialing_code = countryDrop.getText().toString().replace("+", "");
            String mobile_no = mobileET.getText().toString();
            // The field value is used, not the visible date text; it is null if neither the picker
            // nor a loaded profile set it.
            String dob = this.dob;
            String birth_place = birthPlaceET.getText().toString();
            String residential_address = addressET.getText().toString();
            String village = edVillage.getText().toString();
            String district = edDistrict.getText().toString();
            String sub_district = edSubDistrict.getText().toString();
            String province = edProvince.getText().toString();
            String last_education = actEdu.getText().toString();
            String housing_ownership = actHouse.getText().toString();
            String years_stay_residing = houseYearsET.getText().toString();
            String marital_status = maritalDrop.getText().toString();
            String number_of_children = noOfChildET.getText().toString();

            // The four document names are null unless an upload succeeded while this fragment
            // instance was alive.
            setUpProfileObserver.callAPISetUpProfile(name, identity_no, gender_temp, dialing_code, mobile_no,
                    dob, birth_place, residential_address, village, district, sub_district, province,
                    last_education, housing_ownership, years_stay_residing, marital_status,
                    number_of_children, setUpIdentityFrontETStr,setUpIdentityBackETStr,setUpFamilyFrontETStr,setUpFamilyBackETStr);
        } else if(view.getId() == R.id.tbIcLeft) {
            ((MainActivity) getActivity()).popBackstack();
        } else if(view.getId() == R.id.tbTvRight) {
            // Reached from the toolbar save text, which is visible only in edit mode. It builds
            // and sends the same payload as the submit button.
            int gender = genderGroupRG.getCheckedRadioButtonId();
            String offical = "";
            switch (gender) {
                case R.id.rbFemale:
                    offical = rbFemale.getText().toString();
                    break;
                case R.id.rbMale:
                    offical = rbMale.getText().toString();
                    break;
                default:
                    break;
            }
            String name = nameET.getText().toString();
            String identity_no = noET.getText().toString();
            String gender_temp = offical;
            String dialing_code = countryDrop.getText().toString().replace("+", "");
            String mobile_no = mobileET.getText().toString();
            String dob = this.dob;
            String birth_place = birthPlaceET.getText().toString();
            String residential_address = addressET.getText().toString();
            String village = edVillage.getText().toString();
            String district = edDistrict.getText().toString();
            String sub_district = edSubDistrict.getText().toString();
            String province = edProvince.getText().toString();
            String last_education = actEdu.getText().toString();
            String housing_ownership = actHouse.getText().toString();
            String years_stay_residing = houseYearsET.getText().toString();
            String marital_status = maritalDrop.getText().toString();
            String number_of_children = noOfChildET.getText().toString();

            setUpProfileObserver.callAPISetUpProfile(name, identity_no, gender_temp, dialing_code, mobile_no,
                    dob, birth_place, residential_address, village, district, sub_district, province,
                    last_education, housing_ownership, years_stay_residing, marital_status,
                    number_of_children, setUpIdentityFrontETStr,setUpIdentityBackETStr,setUpFamilyFrontETStr,setUpFamilyBackETStr);
        } else if(view.getId() == R.id.ivAvatar) {
            // Lets the user choose camera or gallery. Each choice first registers a callback on
            // the host for the picked image, then opens the source, so the callback is already in
            // place when the pick result returns.
            Helper.selectImageSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
                @Override
                public void onCameraSelection() {
                    home().setEasyImageListener(new DefaultCallback() {
                        @Override
                        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                            try {
                                String filePath = imageFile.getAbsolutePath();
                                // Uploads the avatar from its absolute file path;
                                // onShowSuccessResponse(AvatarModel) handles the reply.
                                avatarObserver.callAPIAvatarPath(filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    openCamera();
                }

                @Override
                public void onMediaStorageSelection() {
                    home().setEasyImageListener(new DefaultCallback() {
                        @Override
                        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                            try {
                                String filePath = imageFile.getAbsolutePath();
                                avatarObserver.callAPIAvatarPath(filePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    openGallery();
                }
            });
        } else if (view.getId() == R.id.setUpIdentityFrontET ||
                view.getId() == R.id.setUpIdentityBackET ||
                view.getId() == R.id.setUpFamilyFrontET ||
                view.getId() == R.id.setUpFamilyBackET) {
            // Every document field uses one picker flow. The clicked view is captured by the
            // callbacks, and its id selects the file-type key sent with the upload.
            Helper.selectDocSource(getActivity(), new Helper.BottomSheetMediaSelectionListener() {
                @Override
                public void onCameraSelection() {
                    home().setEasyImageListener(new DefaultCallback() {
                        @Override
                        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                            try {
                                String filePath = imageFile.getAbsolutePath();
                                // These keys must match the cases in onShowResponseSuccess, which
                                // reads them back to decide which field the result belongs to.
                                switch (view.getId()) {
                                    case R.id.setUpIdentityFrontET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("id_card_front", filePath);
                                        break;
                                    case R.id.setUpIdentityBackET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("id_card_back", filePath);
                                        break;
                                    case R.id.setUpFamilyFrontET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("family_card_front", filePath);
                                        break;
                                    case R.id.setUpFamilyBackET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("family_card_back", filePath);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    openCamera();
                }

                @Override
                public void onMediaStorageSelection() {
                    home().setEasyImageListener(new DefaultCallback() {
                        @Override
                        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                            try {
                                String filePath = imageFile.getAbsolutePath();
                                switch (view.getId()) {
                                    case R.id.setUpIdentityFrontET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("id_card_front", filePath);
                                        break;
                                    case R.id.setUpIdentityBackET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("id_card_back", filePath);
                                        break;
                                    case R.id.setUpFamilyFrontET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("family_card_front", filePath);
                                        break;
                                    case R.id.setUpFamilyBackET:
                                        idCardUploadFileObserver.callAPIUploadIdCardFile("family_card_back", filePath);
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    openGallery();
                }
            });
        } else if (view.getId() == R.id.iv_identity_front) {
            // A preview opens only after an upload or a profile load has given a URL; the URL is
            // passed under the "image_file_name" argument.
            if (!Helper.isEmpty(mIdentityFrontUrl)) {
                CardImageFragment cardImageFragment = new CardImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image_file_name", mIdentityFrontUrl);
                cardImageFragment.setArguments(bundle);
                cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");
            }
        } else if (view.getId() == R.id.iv_identity_back) {
            if (!Helper.isEmpty(mIdentityBackUrl)) {
                CardImageFragment cardImageFragment = new CardImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image_file_name", mIdentityBackUrl);
                cardImageFragment.setArguments(bundle);
                cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");
            }
        } else if (view.getId() == R.id.iv_family_front) {
            if (!Helper.isEmpty(mFamilyFrontUrl)) {
                CardImageFragment cardImageFragment = new CardImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image_file_name", mFamilyFrontUrl);
                cardImageFragment.setArguments(bundle);
                cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");
            }
        } else if (view.getId() == R.id.iv_family_back) {
            if (!Helper.isEmpty(mFamilyBackUrl)) {
                CardImageFragment cardImageFragment = new CardImageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("image_file_name", mFamilyBackUrl);
                cardImageFragment.setArguments(bundle);
                cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");
            }
        }
    }
    /**
     * Requests read access to storage before EasyImage opens the gallery, passing type 0.
     */
    @Override
    public void openGallery() {
        // Through onCheckPermission, the gallery opens only when isAlreadyGranted is true;
        // otherwise the denial message shows, as in openCamera.
        checkPermissions(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE
        ), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean isAlreadyGranted) {
                if (isAlreadyGranted) {
                    EasyImage.openGallery(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }
            @Override
            public void onPermissionALreadyGranted() {
                // Same action as a granted onCheckPermission.
                EasyImage.openGallery(getActivity(), 0);
            }
            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_read_files), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Same permission flow as openGallery, but for the camera, with its own denial message.
     */
    @Override
    public void openCamera() {
        checkPermissions(Arrays.asList(
                Manifest.permission.CAMERA
        ), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean isAlreadyGranted) {
                if (isAlreadyGranted) {
                    EasyImage.openCamera(getActivity(), 0);
                } else {
                    onUserNotGrantedThePermission();
                }
            }
            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openCamera(getActivity(), 0);
            }
            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The binding is released after super; the observers are tied to the fragment lifecycle, not
     * the view's, so callbacks can still arrive later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void showLoading() {
        // Loading callback from the observers; it drives the single loading overlay bound in this
        // view.
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    /**
     * Stores the upload result for the document named by fileType. The name is kept for submit and
     * the URL for preview, and the field is labelled as uploaded with its thumbnail shown. An
     * unknown key changes nothing, and an exception from a missing result or URL is only logged.
     */
    @Override
    public void onShowResponseSuccess(String fileType, IdCardUploadFile idCardUploadFile) {
        if (idCardUploadFile != null && fileType != null) {
            try {
                switch (fileType) {
                    case "id_card_front":
                        setUpIdentityFrontETStr = idCardUploadFile.getResult().getName();
                        // This setText also fires the field's watcher, so the "uploaded" label
                        // goes into the cache; readyCatch skips it on restore.
                        setUpIdentityFrontET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mIdentityFrontUrl = idCardUploadFile.getResult().getUrl().getS();
                        ivIdentityFront.setVisibility(View.VISIBLE);
                        break;
                    case "id_card_back":
                        setUpIdentityBackETStr = idCardUploadFile.getResult().getName();
                        setUpIdentityBackET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mIdentityBackUrl = idCardUploadFile.getResult().getUrl().getS();
                        ivIdentityBack.setVisibility(View.VISIBLE);
                        break;
                    case "family_card_front":
                        setUpFamilyFrontETStr = idCardUploadFile.getResult().getName();
                        setUpFamilyFrontET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mFamilyFrontUrl = idCardUploadFile.getResult().getUrl().getS();
                        ivFamilyFront.setVisibility(View.VISIBLE);
                        break;
                    case "family_card_back":
                        setUpFamilyBackETStr = idCardUploadFile.getResult().getName();
                        setUpFamilyBackET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mFamilyBackUrl = idCardUploadFile.getResult().getUrl().getS();
                        ivFamilyBack.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShowResponseFail() {

    }

    /**
     * Saves the new avatar URL for the current user, then draws it as a circle, with a grey
     * placeholder while it loads or if it fails.
     */
    @Override
    public void onShowSuccessResponse(AvatarModel avatarModel) {
        if(avatarModel!=null){
            try {
                UserInfoManager.getInstance(getActivity()).saveUserAvatar(avatarModel.getResult().getO());
                Helper.loadCircleImage(getActivity(), avatarModel.getResult().getO(), ivAvatar, pasca.common.lib.R.drawable.ic_user_photo_gray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onShowFailResponse() {

    }

    /**
     * Fills the whole form from the loaded profile. Each setText fires the cache watchers, so
     * server values replace cached text. An exception at any step stops the remaining steps, which
     * are only logged.
     */
    @Override
    public void onShowSuccessResponse(MyProfileModel myProfileModel) {
        if(myProfileModel!=null){
            try {
                String name = myProfileModel.getResult().getName();
                String identity_no = myProfileModel.getResult().getIdentity_no();
                String gender_temp = myProfileModel.getResult().getGender();
                String dialing_code = myProfileModel.getResult().getMobile_no().getDialing_code();
                String mobile_no = myProfileModel.getResult().getMobile_no().getMobile_number();
                String dob = myProfileModel.getResult().getDob();
                String birth_place = myProfileModel.getResult().getBirth_place();
                String residential_address = myProfileModel.getResult().getResidential_address();
                String village = myProfileModel.getResult().getVillage();
                String district = myProfileModel.getResult().getDistrict();
                String sub_district = myProfileModel.getResult().getSub_district();
                String province = myProfileModel.getResult().getProvince();
                String last_education = myProfileModel.getResult().getLast_education();
                String housing_ownership = myProfileModel.getResult().getHousing_ownership();
                String years_stay_residing = myProfileModel.getResult().getYears_stay_residing();
                String marital_status = myProfileModel.getResult().getMarital_status();
                String number_of_children = myProfileModel.getResult().getNumber_of_children();
                accountID = myProfileModel.getResult().getAccountID();
                // Built by concatenation, so a null group id becomes the text "null" and is then
                // shown as "-".
                String groupId = "" + myProfileModel.getResult().getGroupID();
                // Has its own try so that a missing avatar URL does not stop the rest of the form
                // from filling.
                try {
                    Helper.loadCircleImage(getActivity(), myProfileModel.getResult().getProfile_image_url().getUrl().getS(), ivAvatar, pasca.common.lib.R.drawable.ic_user_photo_gray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The literal "null" is treated as missing and shown as "-".
                if (!Helper.isEmpty(accountID) && !accountID.equals("null")) {
                    tvFarmerId.setText(String.format(getString(R.string.farmer_id_), accountID));
                } else {
                    tvFarmerId.setText(String.format(getString(R.string.farmer_id_), "-"));
                }
                if (!Helper.isEmpty(groupId) && !groupId.equals("null")) {
                    tvGroupId.setText(String.format(getString(R.string.group_id_), groupId));
                } else {
                    tvGroupId.setText(String.format(getString(R.string.group_id_), "-"));
                }
                nameET.setText(name);
                noET.setText(identity_no);
                // Matched case-insensitively against English words; checking a button also fires
                // the group listener, which caches that button's current label.
                if ("Male".equalsIgnoreCase(gender_temp)) {
                    rbMale.setChecked(true);
                } else if ("Female".equalsIgnoreCase(gender_temp)) {
                    rbFemale.setChecked(true);
                }
                // The server sends digits only, so "+" is added back, for example "855" becomes
                // "+855".
                countryDrop.setText(String.format("+%s", dialing_code));
                mobileET.setText(mobile_no);
                if (!Helper.isEmpty(dob)) {
                    // Convert the server date to yyyy-MM-dd; keep it as is if it cannot be converted
                    this.dob = Helper.formatDate(dob, DateUtils.DD__MM__YYYY, DateUtils.YYYY_MM_DD);
                    if (Helper.isEmpty(this.dob)) {
                        this.dob = dob;
                    }
                }
                // Shows dob in day/month/year form. If the earlier conversion failed, dob holds
                // the raw server value and this conversion is applied to it as-is.
                birthDayET.setText(Helper.formatDate(this.dob, DateUtils.YYYY_MM_DD, DateUtils.DD__MM__YYYY));
                birthPlaceET.setText(birth_place);
                addressET.setText(residential_address);
                edVillage.setText(village);
                edDistrict.setText(district);
                edSubDistrict.setText(sub_district);
                edProvince.setText(province);
                actEdu.setText(last_education);
                actHouse.setText(housing_ownership);
                houseYearsET.setText(years_stay_residing);
                maritalDrop.setText(marital_status);
                noOfChildET.setText(number_of_children);
                // A document counts as present only when its object exists and both its URL and
                // its name are non-empty. A URL equal to "false" is then rejected, which leaves
                // the label and thumbnail unchanged.
                if (myProfileModel.getResult().getId_front_image_url() != null && !Helper.isEmpty(myProfileModel.getResult().getId_front_image_url().getUrl().getS()) &&
                        !Helper.isEmpty(myProfileModel.getResult().getId_front_image_url().getName())) {
                    // The assignment inside the condition sets the preview URL only after the
                    // "false" check passes; the line inside the block sets it again to the same
                    // value.
                    if (!"false".equals(myProfileModel.getResult().getId_front_image_url().getUrl().getS()) &&
                            !Helper.isEmpty(mIdentityFrontUrl = myProfileModel.getResult().getId_front_image_url().getUrl().getS())) {
                        setUpIdentityFrontET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mIdentityFrontUrl = myProfileModel.getResult().getId_front_image_url().getUrl().getS();
                        ivIdentityFront.setVisibility(View.VISIBLE);
                    }
                }

                if (myProfileModel.getResult().getId_back_image_url() != null && !Helper.isEmpty(myProfileModel.getResult().getId_back_image_url().getUrl().getS()) &&
                        !Helper.isEmpty(myProfileModel.getResult().getId_back_image_url().getName())) {
                    if (!"false".equals(myProfileModel.getResult().getId_back_image_url().getUrl().getS()) &&
                            !Helper.isEmpty(mIdentityBackUrl = myProfileModel.getResult().getId_back_image_url().getUrl().getS())) {
                        setUpIdentityBackET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mIdentityBackUrl = myProfileModel.getResult().getId_back_image_url().getUrl().getS();
                        ivIdentityBack.setVisibility(View.VISIBLE);
                    }
                }

                if (myProfileModel.getResult().getFamily_card_front() != null && !Helper.isEmpty(myProfileModel.getResult().getFamily_card_front().getUrl().getS()) &&
                        !Helper.isEmpty(myProfileModel.getResult().getFamily_card_front().getName())) {
                    if (!"false".equals(myProfileModel.getResult().getFamily_card_front().getUrl().getS()) &&
                            !Helper.isEmpty(mFamilyFrontUrl = myProfileModel.getResult().getFamily_card_front().getUrl().getS())) {
                        setUpFamilyFrontET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mFamilyFrontUrl = myProfileModel.getResult().getFamily_card_front().getUrl().getS();
                        ivFamilyFront.setVisibility(View.VISIBLE);
                    }
                }

                if (myProfileModel.getResult().getFamily_card_back() != null && !Helper.isEmpty(myProfileModel.getResult().getFamily_card_back().getUrl().getS()) &&
                        !Helper.isEmpty(myProfileModel.getResult().getFamily_card_back().getName())) {
                    if (!"false".equals(myProfileModel.getResult().getFamily_card_back().getUrl().getS()) &&
                            !Helper.isEmpty(mFamilyBackUrl = myProfileModel.getResult().getFamily_card_back().getUrl().getS())) {
                        setUpFamilyBackET.setText(getString(pasca.common.lib.R.string.uploaded));
                        mFamilyBackUrl = myProfileModel.getResult().getFamily_card_back().getUrl().getS();
                        ivFamilyBack.setVisibility(View.VISIBLE);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onGetResponseFailed() {

    }

    /**
     * Handles one dictionary response at a time and requests the next code, so the order is
     * last_education, housing_ownership, marital_status, gender. A failed step ends the chain,
     * because only success reaches this method.
     */
    @Override
    public void onShowSuccessResponse(AccountDictListModel accountDictListModel) {
        if(accountDictListModel!=null){
            switch (accountDictListModel.getResult().getDictionary().getCode()){
                case "last_education":
                    dropText(accountDictListModel,actEdu);
                    accountDictListObserver.callAPIAccountDictList("housing_ownership");
                    break;
                case "housing_ownership":
                    dropText(accountDictListModel,actHouse);
                   accountDictListObserver.callAPIAccountDictList("marital_status");
                    break;
                case "marital_status":
                    dropText(accountDictListModel,maritalDrop);
                    accountDictListObserver.callAPIAccountDictList("gender");
                    break;
                case "gender":
                    // For each radio child, every entry is compared. An entry whose code is "male"
                    // in any case labels rbMale, and any other code labels rbFemale; if several
                    // non-male entries exist, the last one wins.
                    for(int i=0;i<genderGroupRG.getChildCount();i++){
                        for(AccountDictListModel.ResultBean.ListBean l:accountDictListModel.getResult().getList()){
                            if(l.getCode().equalsIgnoreCase("male")){
                                if (((RadioButton)genderGroupRG.getChildAt(i)).getId()==R.id.rbMale){
                                    ((RadioButton)genderGroupRG.getChildAt(i)).setText(l.getValue());
                                }
                            }else {
                                if (((RadioButton)genderGroupRG.getChildAt(i)).getId()==R.id.rbFemale){
                                    ((RadioButton)genderGroupRG.getChildAt(i)).setText(l.getValue());
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a fresh adapter from the dictionary entries and gives the dropdown the same look and
     * touch behaviour as the country dropdown. houseBeans is captured by the click listener, so it
     * must stay the list this adapter shows.
     */
    private void dropText(AccountDictListModel accountDictListModel,AutoCompleteTextViewAsDropDown dropTextView) {
        List<SimpleBean> houseBeans=new ArrayList<>();
        for(AccountDictListModel.ResultBean.ListBean b:accountDictListModel.getResult().getList()){
            // Each entry becomes a bean built from its code and its value.
            houseBeans.add(new SimpleBean(b.getCode(),b.getValue()));
        }
        SimpleObjectAdapter houseAdatper=new SimpleObjectAdapter<>(getActivity(),houseBeans);
        houseAdatper.setDropDownViewResource(R.layout.spinner_style_drop);
        houseAdatper.setForSpinner(true);
        dropTextView.setAdapter(houseAdatper);
        dropTextView.setSpinnerEventsListener(new AutoCompleteTextViewAsDropDown.OnSpinnerEventsListener(){

            @Override
            public void onSpinnerOpened(AutoCompleteTextViewAsDropDown spinner) {
                houseAdatper.setTextColor(Color.BLACK);
                houseAdatper.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(AutoCompleteTextViewAsDropDown spinner) {
                houseAdatper.setTextColor(Color.BLACK);
                houseAdatper.notifyDataSetChanged();
            }
        });
        dropTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    Helper.hideKeyboard(getActivity());
                    dropTextView.showDropDown();
                    dropTextView.forceFilterEmpty();
                    dropTextView.checkOriginalOntouch(v,event);
                }
                // Consumes every touch; only ACTION_UP opens the list, as for the country
                // dropdown.
                return true;
            }
        });
        dropTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen bean's name into the field; submit reads the field's text, not
                // a code.
                dropTextView.setText(houseBeans.get(position).getName());
            }
        });
    }

    /**
     * Replaces the country data with the API result and rebuilds beans as "+" plus each dialing
     * code, for example "855" becomes "+855". Only after that does it start the dictionary chain,
     * so no dictionary is loaded until the country list succeeds.
     */
    @Override
    public void onGetResponseSuccess(CountryListModel countryListModel) {
        countryList.clear();
        countryList.addAll(countryListModel.getResult());
        beans.clear();
        for(CountryListModel.ResultBean b:countryList){ beans.add(new SimpleBean(b.getCountry_code(),"+"+b.getDialing_code()));
        }
        simpleAdapter.notifyDataSetChanged();
        accountDictListObserver.callAPIAccountDictList("last_education");
    }

    /**
     * Any non-null reply, in set-up or edit mode, marks the profile as done and swaps the whole
     * fragment stack for MainFragment.
     */
    @Override
    public void onShowSuccessResponse(SetUpProfileModel setUpProfileModel) {
        if(setUpProfileModel!=null){
            UserInfoManager.getInstance(getContext()).saveHasProfile(true);
            ((MainActivity) getActivity()).clearFragment();
            ((MainActivity) getActivity()).setFragment(new MainFragment());
        }
    }

    /**
     * Fills the five address fields from the map screen's extras. This needs both the expected
     * request code and the expected result code; a null intent is ignored. Each setText also
     * updates the cache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==LOCATION_REQUEST_CODE&&resultCode==LOCATION_RESULT_CODE) {
            if(data==null){
                return;
            }
            addressET.setText(data.getStringExtra("residential_address"));
            edVillage.setText(data.getStringExtra("village"));
            edDistrict.setText(data.getStringExtra("district"));
            edSubDistrict.setText(data.getStringExtra("sub_district"));
            edProvince.setText(data.getStringExtra("province"));
        }
    }

    /**
     * Called through the back listener registered in onViewCreated. It clears the activity's
     * interception flag before popping so the pop is not caught again, and it does nothing once
     * the fragment is detached.
     */
    @Override
    public void onbackForward() {
        if(getActivity()!=null) {
            ((MainActivity) getActivity()).setInterception(false);
            ((MainActivity) getActivity()).popBackstack();
        }
    }
}
