/*
 * Builds and manages the borrower's "personal information me" form as a stack of child field
 * fragments inside the LLRoot container. When the view is created, a background step loads cached
 * country, province and city lists, the user login and the attribute list from Preference. The
 * form is then built in one of two ways. In the my-profile path, only the six static fields are
 * built from personalInformationData. In the other path, the borrower-info view API is called and
 * its response adds server-generated dynamic fields after the static ones, then starts a
 * loan-data-mapping request whose reply pre-fills and locks matching fields. All per-form state
 * lives in a ThisClassObject, and the setters must run before onViewCreated, because the fields
 * read isEditable and personalInformationData when they are generated.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.attributes.Attributes;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.city.CityList;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.header.BorrowerPersonalInformationAttribute;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.newuserlogin.PhotoImageUrl;
import com.obnomex.givb.loan.model.userlogin.Url;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.province.ProvinceList;
import com.obnomex.givb.loan.model.uploadimage.UploadImage;
import com.obnomex.givb.loan.myprofile.PersonalInformationFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicAddressFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicDateFieldFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicDropDownFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicImagePickerFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicNumericFieldFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicOptionFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicTextFieldFragment;
import com.obnomex.givb.loan.observer.LoanDataMappingObserver;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapterNoFilter;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.simonvt.datepicker.DatePickerDialog;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import retrofit.mime.TypedFile;

/**
 * Implements LoanDataMappingObserver.ThisInterface so the observer built in onViewCreated can
 * deliver mapping results to onGetResponseSuccess, which passes them on to fillData field by
 * field.
 */
public class LoanMeFragment extends SuperRootFragment implements LoanDataMappingObserver.ThisInterface {

    private View rootView;
    /**
     * Runs only the preference-loading task started in onViewCreated. It is shut down in
     * onDestroy, and an ExecutorService refuses tasks submitted after shutdown.
     */
    private ExecutorService exService1 = Executors.newSingleThreadExecutor();
    private LoadingCompound ld;
    private LinearLayout LLRoot;
    /**
     * The three request ids that callAPI dispatches on. They only need to differ from one another.
     * UploadUserPhotoTask also checks the upload id before resizing its file.
     */
    private final int API_UPLOAD_USER_PHOTO = 103;
    private final int API_POST_PERSONALINFORMATION = 104;
    private final int API_POST_VIEW_BORROWER_INFORMATION = 105;
    private Helper.GenericAsyncTask genericAsyncTask;
    private ClearableEditText etDOB;
    private ImageView imgUploadPhoto;
    private UploadUserPhotoTask uploadUserPhotoTask;
    private String picprofile;
    private AutoCompletePopupWindow acPopupNationality;
    private ClearableAutoCompleteTextViewAsDropDown actNationality;
    private GenericDDAdapterNoFilter nationalityAdapter;
    private ArrayList<String> nationalityList;
    private DatePickerDialog datePickerDialogDob;
    /**
     * Shared form state. An owner can hand in a previous instance through setThisClassObject,
     * which makes onViewCreated take its rebuild path and keep the entered values instead of
     * starting fresh.
     */
    private ThisClassObject thisClassObject;
    private GetBorrowerInfoDetailTask getBorrowerInfoDetailTask;
    private boolean fromMyprofile;
    private String id;
    /**
     * Sent as personal_information_type by the detail request. setFromMyprofile sets it to
     * "borrower" or "loan".
     */
    private String type;
    private HomeTabFragment parentFrag;
    private PersonalInformationFragment personalInformationFragment;
    private GetBorrowerInfoViewTask getBorrowerInfoViewTask;
    private LinearLayout LLDummyFocusView;
    /**
     * Read by generateStaticFields and passed to Helper.generateDynamicFields, so a change only
     * affects fields generated after it.
     */
    private boolean isEditable;
    /**
     * Only copied into thisClassObject when onViewCreated has to create a new ThisClassObject.
     * After that, the copy in thisClassObject is the one the fields read.
     */
    private Header personalInformationData;
    /**
     * Prefix for child fragment tags. Fields are tagged "ME0", "ME1" and so on, in list order.
     */
    private final String TAG = "ME";
    private LoanDataMappingObserver loanDataMappingObserver;

    private String borrowerID;

    private final Calendar calendar = Calendar.getInstance();

    private CountryList countryData;
    private Province provinceData;
    private City cityData;

    private NewUserLogin userLogin;
    private String userPhotoFileString;
    private Attributes attributesData;

    /**
     * Takes effect on the next field generation only. Fragments that already exist keep the flag
     * they were built with.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setBorrowerID(String borrowerID) {
        this.borrowerID = borrowerID;
    }

    private String dateDOB;
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Order of setter calls matters. With true, type becomes "borrower" and isEditable is forced
     * to true, so a later setEditable(false) still wins. With false, type becomes "loan" and
     * isEditable is left unchanged.
     */
    public void setFromMyprofile(boolean fromMyprofile) {
        this.fromMyprofile = fromMyprofile;

        if (fromMyprofile) {
            this.type = "borrower";
            this.isEditable = true;
        } else {
            this.type = "loan";
        }
    }

    public void setPersonalInformationFragment(PersonalInformationFragment personalInformationFragment) {
        this.personalInformationFragment = personalInformationFragment;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setPersonalInformationData(Header personalInformationData) {
        this.personalInformationData = personalInformationData;
    }

    /**
     * Lets the hosting code keep this state and pass it to a new instance of the fragment through
     * setThisClassObject.
     */
    public ThisClassObject getThisClassObject() {
        return thisClassObject;
    }

    public void setThisClassObject(ThisClassObject thisClassObject) {
        this.thisClassObject = thisClassObject;
    }

    private int FRAGMENT_LAYOUT = R.layout.loan_myloanpersonalinformationfragment_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every request task this instance may have started. Each field holds only the most
        // recent task of its kind, because callAPI replaces it on every call.
        if (genericAsyncTask != null) genericAsyncTask.cancel(true);
        if (uploadUserPhotoTask != null) uploadUserPhotoTask.stopBackgroundProcess();
        if (getBorrowerInfoDetailTask != null) getBorrowerInfoDetailTask.stopBackgroundProcess();
        if (getBorrowerInfoViewTask != null) getBorrowerInfoViewTask.stopBackgroundProcess();
        exService1.shutdown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first: the task callbacks below use ld and LLRoot, which initUI looks up from
        // rootView.
        initUI();

        // A ThisClassObject supplied earlier is kept as it is. Only a freshly created one takes
        // personalInformationData from the setter.
        if (thisClassObject == null) {
            thisClassObject = new ThisClassObject();
            thisClassObject.personalInformationData = personalInformationData;
        }

        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                // Location lists go into fragment fields, not thisClassObject.
                // generateStaticFields later uses them to turn stored address codes into display
                // names.
                countryData = Preference.getInstance(getActivity()).getCountryList();
                provinceData = Preference.getInstance(getActivity()).getProvinceList();
                cityData = Preference.getInstance(getActivity()).getCityList();

                //Get User Login Data
                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();

                thisClassObject.attributesData = Preference.getInstance(getActivity()).getAttributesList();
                // Picks the "nationality" attribute out of the cached attribute list and orders
                // its values with Helper's priority sort. The result becomes the item list of the
                // nationality drop-down.
                thisClassObject.nationalityAttr = Helper.getDataFromAttributeOf(thisClassObject.attributesData, "nationality");
                thisClassObject.nationalityList = Helper.sortNationalityToAccordingPriority(thisClassObject.nationalityAttr);
            }

            @Override
            public void onPostExecute() {
                try {
                    if (fromMyprofile) {
                        // Gives the container a fixed resource id, because fragment transactions
                        // add children by container id and a view created at runtime would
                        // otherwise have none.
                        LLRoot.setId(R.id.dynamicIdMe);
                        // A null list means this is the first build. A non-null list comes from a
                        // reused ThisClassObject and triggers a rebuild.
                        if (thisClassObject.fragmentArrayList == null) {
                            thisClassObject.fragmentArrayList = new ArrayList<Fragment>();
                            thisClassObject.notStaticFragmentArrayList = new ArrayList<Fragment>();

                            generateStaticFields();

                            // Each field is committed in its own transaction, in list order, with
                            // tag TAG plus its position. For example, the selfie picker becomes
                            // "ME0" and the full name field "ME1".
                            int index = 0;
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                home().getSupportFragmentManager().beginTransaction()
                                        .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                                index++;
                            }
                        } else {
                            // Snapshots each existing field's values before the old fragments are
                            // removed, so that they can be handed back after regeneration.
                            thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);

                            //Remove previously added fields from the container
                            if (thisClassObject.fragmentArrayList.size() > 0) {
                                FragmentTransaction trans = home().getSupportFragmentManager().beginTransaction();
                                for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                    trans.remove(fragment);
                                }
                                // The list must be empty before generateStaticFields runs, because
                                // that method appends to it rather than replacing it.
                                thisClassObject.fragmentArrayList.clear();
                                trans.commit();
                            }

                            generateStaticFields();

                            // Hands the saved value objects back to the newly generated fragments,
                            // and the returned list replaces fragmentArrayList.
                            thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);

                            int index = 0;
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                home().getSupportFragmentManager().beginTransaction()
                                        .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                                index++;
                            }
                        }
                    } else {
                        // For a loan view, the form is built only once the borrower-info view
                        // response arrives. That response also supplies the dynamic fields.
                        ld.hide();

                        callAPI(API_POST_VIEW_BORROWER_INFORMATION);
                    }
                }
                catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }
        });
        // Runs the listener's doInBackground on the single-thread executor, with the pre and post
        // steps around it.
        Helper.executeOnExecutorWrapper(genericAsyncTask, exService1);

        // Binds the mapping observer to this fragment's view model and lifecycle, and passes in
        // the shared OAuth-expired, no-internet and outdated-version handlers. Its request is sent
        // later from GetBorrowerInfoViewTask.
        loanDataMappingObserver = new LoanDataMappingObserver(
                ViewModelProviders.of(this).get(LoanDataMappingViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
    }

    private void initUI() {
        ld = rootView.findViewById(R.id.ld);
        LLRoot = rootView.findViewById(R.id.LLRoot);
    }

    /**
     * Builds a fresh task for the given request id and stores it in its field so onDestroy can
     * stop it. An id that matches none of the three constants does nothing. Every request carries
     * the app language header built by Helper.addHeaderParamLanguage.
     */
    public void callAPI(int type) {
        if (type == API_UPLOAD_USER_PHOTO) {
            uploadUserPhotoTask = new UploadUserPhotoTask();
            uploadUserPhotoTask.setUrl(getApi().postUploadUserPhoto(), home());
            uploadUserPhotoTask.setAct(getActivity());
            uploadUserPhotoTask.setMethod("post");
            uploadUserPhotoTask.setType(API_UPLOAD_USER_PHOTO);
            uploadUserPhotoTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            uploadUserPhotoTask.setIsMultipart(true);
            // Sends userPhotoFileString as a multipart file, so that path and userLogin must be
            // set before this id is requested.
            uploadUserPhotoTask.setTypeFile(new TypedFile("multipart/form-data", new File(userPhotoFileString)));
            uploadUserPhotoTask.setPostParams("user_profile_id", userLogin.getResult().getUser().getAccountID());
            uploadUserPhotoTask.execute();
        } else if (type == API_POST_PERSONALINFORMATION) {
            getBorrowerInfoDetailTask = new GetBorrowerInfoDetailTask();
            getBorrowerInfoDetailTask.setAct(getActivity());
            getBorrowerInfoDetailTask.setUrl(getApi().postBorrowerInfoDetail(), home());
            getBorrowerInfoDetailTask.setMethod("post");
            // The detail request identifies the record by id and names its kind with type, for
            // example "borrower" when the form was opened from my profile.
            getBorrowerInfoDetailTask.setPostParams("reference_id", id);
            getBorrowerInfoDetailTask.setPostParams("personal_information_type", this.type);
            getBorrowerInfoDetailTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getBorrowerInfoDetailTask.execute();
        } else if (type == API_POST_VIEW_BORROWER_INFORMATION) {
            getBorrowerInfoViewTask = new GetBorrowerInfoViewTask();
            getBorrowerInfoViewTask.setAct(getActivity());
            getBorrowerInfoViewTask.setUrl(getApi().postBorrowerInfoView(), home());
            getBorrowerInfoViewTask.setMethod("post");
            // The view request asks for the "personal_information_me" page layout for the borrower
            // whose id was given through setId.
            getBorrowerInfoViewTask.setPostParams("page_code", "personal_information_me");
            getBorrowerInfoViewTask.setPostParams("loan_borrower_id", id);
            getBorrowerInfoViewTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            getBorrowerInfoViewTask.execute();
        }
    }

    /**
     * Appends six fields to fragmentArrayList, which must already exist, and records the same six
     * in a new staticFragmentArrayList. In display order they are selfie image, full name,
     * nationality, date of birth, gender and residing address. Most prefills sit in their own try
     * block, so a missing value just leaves that field empty. The nationality loop has no such
     * guard and throws when personalInformationData has no result or attribute list. Every caller
     * catches that exception.
     */
    public void generateStaticFields () {
        thisClassObject.staticFragmentArrayList = new ArrayList<Fragment>();

        DynamicImagePickerFragment selfieImage = new DynamicImagePickerFragment();
        selfieImage.setType(DynamicImagePickerFragment.TYPE_SELFIE);
        // Forwards the picker's show and hide requests to ld. Updates from the picker are not
        // handled here.
        selfieImage.setDynamicImagePickerListener(new DynamicImagePickerFragment.DynamicImagePickerListener() {
            @Override
            public void showLoading() {
                ld.showLoadingV2();
            }

            @Override
            public void hideLoading() {
                ld.hide();
            }

            @Override
            public void update(Object object) {

            }
        });
        selfieImage.setRequiredForValidation(true);
        // The code string identifies each field to the shared Helper routines that validate, save
        // and restore field values and build request parameters.
        selfieImage.setCode("selfie_image_url");
        selfieImage.setEditable(isEditable);
        try {
            DynamicImagePickerFragment.ViewModel object1 = new DynamicImagePickerFragment.ViewModel();


            object1.setImageUrl(thisClassObject.personalInformationData.getResult().getSelfieImageUrl().getUrl().getO());

            // Uses the original ("o") URL for display and derives the file name from it. For
            // example, ".../photos/abc123.jpg" gives "abc123.jpg".
            object1.setImageName(URLUtil.guessFileName(thisClassObject.personalInformationData.getResult().getSelfieImageUrl().getUrl().getO(), null, null));
            selfieImage.setObject(object1);
        } catch (Exception e) {

        }
        thisClassObject.fragmentArrayList.add(selfieImage);
        thisClassObject.staticFragmentArrayList.add(selfieImage);

        DynamicTextFieldFragment fullName = new DynamicTextFieldFragment();
        fullName.setHint(getString(pasca.common.lib.R.string.full_name));
        fullName.setCode("full_name");
        fullName.setRequiredForValidation(true);
        fullName.setEditable(isEditable);
        try {
            DynamicTextFieldFragment.ViewModel object1 = new DynamicTextFieldFragment.ViewModel();
            object1.setText(thisClassObject.personalInformationData.getResult().getFullName());
            fullName.setObject(object1);
        } catch (Exception e) {

        }
        thisClassObject.fragmentArrayList.add(fullName);
        thisClassObject.staticFragmentArrayList.add(fullName);

        // Takes the value of the first attribute whose code equals "nationality", ignoring case.
        // If there is none, the value stays empty and the drop-down starts with no saved
        // selection.
        String value = "";
        for (BorrowerPersonalInformationAttribute borrowerPersonalInformationAttribute : thisClassObject.personalInformationData.getResult().getBorrowerPersonalInformationAttributes()) {
            if ("nationality".equalsIgnoreCase(borrowerPersonalInformationAttribute.getAttributeCode())) {
                value = borrowerPersonalInformationAttribute.getValue();
                break;
            }
        }

        DynamicDropDownFragment nationality = new DynamicDropDownFragment();
        nationality.setItems(thisClassObject.nationalityList);
        nationality.setHint(getString(pasca.common.lib.R.string.select_nationality));
        nationality.setHeaderName(getString(pasca.common.lib.R.string.select_nationality));
        nationality.setCode("nationality");
        nationality.setRequiredForValidation(true);
        nationality.setEditable(isEditable);
        DynamicDropDownFragment.ViewModel object1 = new DynamicDropDownFragment.ViewModel();
        object1.setSelectedItem(value);
        nationality.setObject(object1);
        thisClassObject.fragmentArrayList.add(nationality);
        thisClassObject.staticFragmentArrayList.add(nationality);

        DynamicDateFieldFragment dob = new DynamicDateFieldFragment();
        dob.setHint(getString(pasca.common.lib.R.string.date_of_birth));
        dob.setCode("dob");
        dob.setRequiredForValidation(true);
        dob.setEditable(isEditable);
        try {
            DynamicDateFieldFragment.ViewModel object2 = new DynamicDateFieldFragment.ViewModel();
            // Converts the server timestamp to display form. For example, "1990-05-12 00:00:00"
            // becomes "12 May 1990".
            String date = Helper.parseDateTime(thisClassObject.personalInformationData.getResult().getDob().toString(), "yyyy-MM-dd HH:mm:ss").toString("dd MMM yyyy");
            object2.setText(date);
            dob.setObject(object2);
        } catch (Exception e) {

        }
        thisClassObject.fragmentArrayList.add(dob);
        thisClassObject.staticFragmentArrayList.add(dob);

        DynamicOptionFragment gender = new DynamicOptionFragment();
        gender.setOptionName(getString(pasca.common.lib.R.string.gender));
        // The options are ordered male then female. The saved value is compared to "M" ignoring
        // case, and anything else, including null, selects the female option.
        ArrayList<String> optionList = new ArrayList<>();
        optionList.add(getString(pasca.common.lib.R.string.malee));
        optionList.add(getString(pasca.common.lib.R.string.femalee));
        gender.setCode("gender");
        gender.setOptionList(optionList);
        gender.setRequiredForValidation(true);
        gender.setEditable(isEditable);
        try {
            DynamicOptionFragment.ViewModel object3 = new DynamicOptionFragment.ViewModel();
            // For example, "m" selects the malee string and "F" selects the femalee string.
            object3.setSelectedOption("M".equalsIgnoreCase(thisClassObject.personalInformationData.getResult().getGender()) ? getString(pasca.common.lib.R.string.malee) : getString(pasca.common.lib.R.string.femalee));
            gender.setObject(object3);
        } catch (Exception e) {

        }
        thisClassObject.fragmentArrayList.add(gender);
        thisClassObject.staticFragmentArrayList.add(gender);

        DynamicAddressFragment residingAddress = new DynamicAddressFragment();
        residingAddress.setHint(getString(pasca.common.lib.R.string.residing_address));
        residingAddress.setParentFrag(parentFrag);
        // Fixed code "static_address" keeps this field apart from any address fields that arrive
        // with the dynamic layout.
        residingAddress.setCode("static_address");
        residingAddress.setRequiredForValidation(true);
        residingAddress.setDynamicAddressFragmentListener2(new DynamicAddressFragment.DynamicAddressFragmentListener2() {
            @Override
            public void showLoading() {
                ld.showLoadingV2();
            }

            @Override
            public void hideLoading() {
                ld.hide();
            }

            @Override
            public void update(Object object) {

            }
        });
        residingAddress.setEditable(isEditable);
        try {
            // The address block runs only when the stored record has an address. Otherwise the
            // address field is added with no initial value.
            if (thisClassObject.personalInformationData != null && thisClassObject.personalInformationData.getResult().getAddress() != null) {
                DynamicAddressFragment.ViewModel object2 = new DynamicAddressFragment.ViewModel();
                ConsolidateAddress consolidateAddress = new ConsolidateAddress();
                // Each display part defaults to "-" and stays that way when its code is not found.
                String country = "-";
                String province = "-";
                String city = "-";
                String address = "-";
                String postCode = "-";
                String consolidate = "";
                // Becomes 1 as soon as any one of country, province or city is resolved. A street
                // address or postal code alone does not set it.
                int count = 0;

                // Stops scanning countries after the first code match.
                boolean breaker = false;
                for (com.obnomex.givb.loan.model.countrylist.Result result : countryData.getResult()) {
                    if (breaker) {
                        break;
                    }

                    try {
                        // Codes are compared ignoring case. The per-item try lets an entry with a
                        // null code or a missing address part be skipped instead of ending the
                        // whole scan.
                        if (result.getCode().compareToIgnoreCase(thisClassObject.personalInformationData.getResult().getAddress().getCountry().toString()) == 0) {
                            breaker = true;
                            country = result.getName();
                            consolidateAddress.setCountryCode(result.getCode());
                            if (count == 0) {
                                count = 1;
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                // Searches only province groups whose country code matches the address country.
                // The break leaves the inner list only, so later groups with the same country code
                // are still scanned.
                for (com.obnomex.givb.loan.model.province.Result result : provinceData.getResult()) {
                    try {
                        if (result.getCountryCode().compareToIgnoreCase(thisClassObject.personalInformationData.getResult().getAddress().getCountry().toString()) == 0) {
                            for (ProvinceList provinceList : result.getProvinceList()) {
                                if (provinceList.getCode().compareToIgnoreCase(thisClassObject.personalInformationData.getResult().getAddress().getProvince()) == 0) {
                                    province = provinceList.getName();
                                    consolidateAddress.setProvinceCode(provinceList.getCode());
                                    if (count == 0) {
                                        count = 1;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                // Cities are grouped by province code, so the address province code alone selects
                // the group. The country code plays no part here.
                for (com.obnomex.givb.loan.model.city.Result result: cityData.getResult()) {
                    try {
                        if (result.getProvinceCode().compareToIgnoreCase(thisClassObject.personalInformationData.getResult().getAddress().getProvince()) == 0) {

                            for (CityList cityList : result.getCityList()) {
                                if (cityList.getCode().compareToIgnoreCase(thisClassObject.personalInformationData.getResult().getAddress().getCity()) == 0) {
                                    city = cityList.getName();
                                    consolidateAddress.setCityCode(cityList.getCode());
                                    if (count == 0) {
                                        count = 1;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                try {
                    // Street address and postal code are copied only when non-empty, as checked by
                    // Helper.isEmpty. Otherwise their "-" defaults stay in the display string.
                    if (!Helper.isEmpty(thisClassObject.personalInformationData.getResult().getAddress().getAddress())) {
                        address = thisClassObject.personalInformationData.getResult().getAddress().getAddress();
                        consolidateAddress.setAddress(address);
                    }
                } catch (Exception e) {

                }

                try {
                    if (!Helper.isEmpty(thisClassObject.personalInformationData.getResult().getAddress().getPostalCode())) {
                        postCode = thisClassObject.personalInformationData.getResult().getAddress().getPostalCode();
                        consolidateAddress.setPostalCode(postCode);
                    }
                } catch (Exception e) {

                }

                // Order is street, province, city, country, then postal code. For example, "12
                // Main St", "P", "C", "K" and no postal code give "12 Main St, P, C, K -".
                consolidate = address + ", " + province + ", " + city + ", " + country + " " + postCode;

                // The display string is kept only if at least one location code resolved. An
                // address with an unknown country, province and city gets null even when a street
                // is present.
                if (count == 1) {
                    consolidateAddress.setConsolidateAddress(consolidate);
                } else {
                    consolidateAddress.setConsolidateAddress(null);
                }

                object2.setConsolidateAddress(consolidateAddress);
                residingAddress.setObject(object2);
            }
        } catch (Exception e) {
            Helper.logException(getActivity(), e);
        }
        thisClassObject.fragmentArrayList.add(residingAddress);
        thisClassObject.staticFragmentArrayList.add(residingAddress);
    }

    /**
     * Checks every field in fragmentArrayList, static and dynamic alike, through
     * Helper.validateFields. Both a failed check and an exception during the check return false,
     * and the exception is logged under this method's tag.
     */
    public boolean validateThis() {
        try {
            if (!Helper.validateFields(thisClassObject.fragmentArrayList, ld)) {
                return false;
            }
        } catch (Exception e) {
            Helper.pascaLog(getActivity(), "E.MePersonalInformationFragment.validateThis", Helper.getStackTrace(e));
            return false;
        }

        return true;
    }

    /**
     * Adds only the server-generated fields to the request. In the my-profile paths this list is
     * created empty, and only GetBorrowerInfoViewTask fills it.
     */
    public HTTPRetroFitTask getParamsForDynamicFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.notStaticFragmentArrayList);
    }

    /**
     * Adds only the six fixed fields to the request, through the same Helper routine that handles
     * the dynamic ones.
     */
    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.staticFragmentArrayList);
    }

    /**
     * Handles the response to callAPI(API_POST_PERSONALINFORMATION). It replaces
     * personalInformationData and then builds the form, or for loan views starts the borrower-info
     * view request.
     */
    private class GetBorrowerInfoDetailTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            String msg = null;

            try {
                // Worked out before parsing, so that the catch block can still show the server's
                // error text when parsing or the status check fails.
                msg = Helper.getErrorMessage(getActivity(), result);

                //valid jika oauth valid
                if (!Helper.isValidOauth(result, getActivity(), LoanMeFragment.this)) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                // Overwrites the shared record, so the generateStaticFields calls below prefill
                // from this response instead of the setter's data.
                thisClassObject.personalInformationData = gson.fromJson(result.oricontent, Header.class);

                // Only status code 16274 continues. Any other code throws msg and is handled by
                // the catch block.
                if (thisClassObject.personalInformationData.getStatusCode() == 16274) {

                    if (!fromMyprofile) {
                        callAPI(API_POST_VIEW_BORROWER_INFORMATION);
                    } else {
                        LLRoot.setId(R.id.dynamicIdMe);
                        if (thisClassObject.fragmentArrayList == null) {
                            thisClassObject.fragmentArrayList = new ArrayList<Fragment>();
                            thisClassObject.notStaticFragmentArrayList = new ArrayList<Fragment>();

                            generateStaticFields();

                            int index = 0;
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                home().getSupportFragmentManager().beginTransaction()
                                        .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                                index++;
                            }
                        } else {
                            thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);

                            //Remove previously added fields from the container
                            if (thisClassObject.fragmentArrayList.size() > 0) {
                                FragmentTransaction trans = home().getSupportFragmentManager().beginTransaction();
                                for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                    trans.remove(fragment);
                                }
                                thisClassObject.fragmentArrayList.clear();
                                trans.commit();
                            }

                            generateStaticFields();

                            thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);

                            int index = 0;
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                home().getSupportFragmentManager().beginTransaction()
                                        .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                                index++;
                            }
                        }

                        // ld is hidden only on the my-profile path. The loan path leaves it to the
                        // view request started above.
                        ld.hide();
                    }

                } else {
                    throw new Exception(msg);
                }
            } catch (Exception e) {
                // Three outcomes. If the activity is gone, ld is hidden. If there is an error
                // text, a listener that re-sends this detail request is registered with ld, then
                // the text is shown through ld.showError. Otherwise ld is just hidden.
                if (getActivity() == null) {
                    ld.hide();
                } else if (!(Helper.isEmpty(msg))) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callAPI(API_POST_PERSONALINFORMATION);
                        }
                    });
                    ld.showError("", msg);
                } else {
                    ld.hide();
                }
            }
        }
    }

    /**
     * Upload request that carries its own request id. Only the photo-upload id triggers image
     * preparation and saving the login afterwards.
     */
    private class UploadUserPhotoTask extends HTTPRetroFitTask
    {
        private int type;
        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void doInBackground() {

            try {
                if (type == API_UPLOAD_USER_PHOTO) {
                    // Shrinks the picture stored at userPhotoFileString before
                    // super.doInBackground() runs. Any exception here is only printed, and the
                    // call to super still happens.
                    BaseUIHelper.saveSmallerImage(userPhotoFileString, 720, 720, 1 * 1000 * 1000, 100);

                    BaseUIHelper.loadImageFileCheck(getActivity(), picprofile, imgUploadPhoto);
                    BaseUIHelper.loadImageRoundedFile(getActivity(), picprofile, imgUploadPhoto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.doInBackground();
        }

        @Override
        protected void onPostExecute(final Response result) {

            // Taken before the try so that the alert in the catch block has a message even when
            // the body cannot be parsed.
            String msg = Helper.getErrorMessage(getActivity(), result);
            try {

                Gson gson = new GsonBuilder().create();
                final UploadImage uploadimageobj = gson.fromJson(result.oricontent, UploadImage.class);

                // Success is judged only by the status code equal to
                // StatusCode.STATUS_POST_UPLOAD_USER_PHOTO.
                if (uploadimageobj.getStatusCode() == StatusCode.STATUS_POST_UPLOAD_USER_PHOTO) {

                    if (type == API_UPLOAD_USER_PHOTO) {
                        // Saves the returned photo to the stored login off the main thread. If the
                        // user had no photo, a new PhotoImageUrl is made from the response's name
                        // and original ("o") URL. Otherwise only the "o" URL is replaced. The "m"
                        // URL is saved as the avatar and the whole login is written back to
                        // Preference. ld.hide(true) waits until this work is done.
                        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                            }

                            @Override
                            protected Void doInBackground(Void... voids) {

                                if (uploadimageobj.getResult().getProfileImageUrl() != null) {
                                    if (userLogin.getResult().getUser().getProfileImageUrl() == null) {
                                        PhotoImageUrl profileImageUrl = new PhotoImageUrl();
                                        profileImageUrl.setName(uploadimageobj.getResult().getProfileImageUrl().getName());
                                        Url url = new Url();
                                        url.setO(uploadimageobj.getResult().getProfileImageUrl().getUrl().getO());
                                        profileImageUrl.setUrl(url);
                                        userLogin.getResult().getUser().setProfileImageUrl(profileImageUrl);
                                    } else {
                                        userLogin.getResult().getUser().getProfileImageUrl().getUrl().setO(uploadimageobj.getResult().getProfileImageUrl().getUrl().getO());
                                    }

                                    UserInfoManager.getInstance(getActivity()).saveUserAvatar(uploadimageobj.getResult().getProfileImageUrl().getUrl().getM());
                                    Preference.getInstance(getActivity()).saveUserLogin(userLogin);
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void s) {
                                super.onPostExecute(s);

                                ld.hide(true);
                            }
                        });

                    }
                } else {
                    // The alert in the catch block shows msg, now the server's message, not the
                    // text of the exception thrown here.
                    msg = uploadimageobj.getMessage();
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

            } catch (Exception e) {
                // Hiding and alerting get their own try so that a failure while showing them, for
                // example with no activity, does not escape onPostExecute.
                try {
                    ld.hide(true);

                    BaseHelper.showAlert(getActivity(), msg);
                } catch (Exception x) {

                }
            }
        }
    }

    /**
     * Everything needed to rebuild the form. fragmentArrayList holds all fields in display order,
     * static first. staticFragmentArrayList and notStaticFragmentArrayList split that list into
     * the six fixed fields and the server-generated ones. objectArrayList holds value snapshots
     * taken during a rebuild.
     */
    public class ThisClassObject {
        private ArrayList<Fragment> fragmentArrayList;
        private ArrayList<Object> objectArrayList;
        private Header personalInformationData;
        private ViewBorrowerInformation viewBorrowerInformationData;
        private NewUserLogin newUserLogin;
        private Attributes attributesData;
        private com.obnomex.givb.loan.model.attributes.Result nationalityAttr;
        private ArrayList<String> nationalityList;

        private ArrayList<Fragment> staticFragmentArrayList;
        private ArrayList<Fragment> notStaticFragmentArrayList;
    }

    /**
     * Handles the response to callAPI(API_POST_VIEW_BORROWER_INFORMATION). It reports whether the
     * page is fully filled, builds static plus dynamic fields from the response body, then asks
     * the mapping observer for prefill data.
     */
    private class GetBorrowerInfoViewTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            String errMsg = null;

            try {
                errMsg = Helper.getErrorMessage(getActivity(), result);

                //valid jika oauth valid
                if (!Helper.isValidOauth(result, getActivity(), LoanMeFragment.this)) {
                    return;
                }

                try {
                    // Passes result.fully_filled to personalInformationFragment and has it
                    // refresh. A JSON error here is only logged and the form is still built, but
                    // personalInformationFragment must have been set.
                    JSONObject temp2 = new JSONObject(result.oricontent);
                    temp2 = temp2.getJSONObject("result");

                    personalInformationFragment.dynamicMeFullyFilled = temp2.getBoolean("fully_filled");
                    personalInformationFragment.refreshState();
                } catch (JSONException e) {
                    Helper.logException(getActivity(), e);
                }

                LLRoot.setId(R.id.dynamicIdMe);
                if (thisClassObject.fragmentArrayList == null) {
                    thisClassObject.fragmentArrayList = new ArrayList<Fragment>();
                    thisClassObject.notStaticFragmentArrayList = new ArrayList<Fragment>();

                    generateStaticFields();

                    // Dynamic fields are generated from the same response body and placed after
                    // the six static fields, so they also come after them in the container.
                    ArrayList<Fragment> dynamicFields = Helper.generateDynamicFields(getActivity(), result.oricontent, parentFrag, LoanMeFragment.this, ld, isEditable);

                    for (Fragment fragment : dynamicFields) {
                        thisClassObject.fragmentArrayList.add(fragment);
                    }

                    for (Fragment fragment : dynamicFields) {
                        thisClassObject.notStaticFragmentArrayList.add(fragment);
                    }

                    // Tags continue across static and dynamic fields. With six static fields, the
                    // first dynamic field becomes "ME6".
                    int index = 0;
                    for (Fragment fragment : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager().beginTransaction()
                                .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                        index++;
                    }
                } else {
                    // Rebuild path. Values are snapshotted, old fragments removed, and both field
                    // groups regenerated before the snapshot is restored.
                    thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);

                    //Remove previously added fields from the container
                    if (thisClassObject.fragmentArrayList.size() > 0) {
                        FragmentTransaction trans = home().getSupportFragmentManager().beginTransaction();
                        for (Fragment fragment: thisClassObject.fragmentArrayList) {
                            trans.remove(fragment);
                        }
                        thisClassObject.fragmentArrayList.clear();
                        trans.commit();
                    }

                    generateStaticFields();

                    ArrayList<Fragment> dynamicFields = Helper.generateDynamicFields(getActivity(), result.oricontent, parentFrag, LoanMeFragment.this, ld, isEditable);

                    for (Fragment fragment : dynamicFields) {
                        thisClassObject.fragmentArrayList.add(fragment);
                    }

                    // The dynamic-field list is reset to this response's fields.
                    thisClassObject.notStaticFragmentArrayList.clear();

                    for (Fragment fragment : dynamicFields) {
                        thisClassObject.notStaticFragmentArrayList.add(fragment);
                    }

                    // Restores after the dynamic fields are added, so that saved values can reach
                    // both static and dynamic fields.
                    thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(thisClassObject.fragmentArrayList, thisClassObject.objectArrayList);

                    int index = 0;
                    for (Fragment fragment: thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager().beginTransaction()
                                .add(LLRoot.getId(), fragment, TAG + "" + index).commit();
                        index++;
                    }
                }

                ld.hide();

                // The mapping request runs only after the form exists, because its reply is
                // written into the fragments in fragmentArrayList. The reply arrives through
                // onGetResponseSuccess.
                loanDataMappingObserver.callAPILoanDataMapping(UserInfoManager.getInstance(home()).getUserProfileId(), "personal_information_me");

            } catch (Exception e) {
                // If the activity is gone, nothing is done. Otherwise the stack trace is logged,
                // and a retry of the view request is offered through ld only when an error text
                // exists.
                if (getActivity() == null) return;
                Helper.pascaLog(getActivity(), "E.PostViewBorrowerInformationTask", Helper.getStackTrace(e));

                if (!(Helper.isEmpty(errMsg))) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callAPI(API_POST_VIEW_BORROWER_INFORMATION);
                        }
                    });
                    ld.showError("", errMsg);
                }
            }
        }
    }

    /**
     * Passes every field to fillData with the section name. When the status code is not 11007, the
     * loop stops after the first field, so fillData shows its message toast only once. Needs
     * fragmentArrayList to have been built.
     */
    @Override
    public void onGetResponseSuccess(String result, LoanMappingModel loanMappingModel) {
        for (Fragment fragment : thisClassObject.fragmentArrayList) {
            fillData(result, fragment, loanMappingModel);
            if (loanMappingModel.getStatus_code() != 11007) break;
        }
    }

    @Override
    public void onGetResponseFailed() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * Fills fields from the mapping reply only when its status code is 11007 and the section is
     * "personal_information_me". Any other status code shows the reply message as a toast. Fields
     * that are already not editable are left alone. A value is written only when the mapping has
     * non-empty data for that field's code, and the field is then locked. This means a value is
     * filled in at most once.
     */
    private void fillData(String section, Fragment fragment, LoanMappingModel loanMappingModel) {
        if (loanMappingModel.getStatus_code() == 11007) {
            if (section.equals("personal_information_me")) {
                LoanMappingModel.ResultBean.PersonalInformationMeBean personalInformationMe = loanMappingModel.getResult().getPersonal_information_me();
                if (fragment instanceof DynamicTextFieldFragment) {
                    DynamicTextFieldFragment f = (DynamicTextFieldFragment) fragment;

                    // Returning ends handling of this fragment only. The loop in
                    // onGetResponseSuccess moves on to the next field.
                    if (!f.isEditable()) {
                        return;
                    }

                    // Reuses the field's current view model when it has one, so anything already
                    // entered stays unless the mapping overwrites it.
                    DynamicTextFieldFragment.ViewModel viewModel;
                    if (f.getObject() == null) {
                        viewModel = new DynamicTextFieldFragment.ViewModel();
                    } else {
                        viewModel = f.getObject();
                    }

                    // Codes not listed here keep their model unchanged, but setObject and setValue
                    // below still re-apply it.
                    switch (f.getCode()) {
                        case "full_name": {
                            String data = personalInformationMe.getFull_name();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setText(data);
                                f.setEditable(false);
                            }
                        }
                        break;
                        case "length_of_stay_at_residing_address": {
                            String data = personalInformationMe.getLength_of_stay_at_residing_address();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setText(data);
                                f.setEditable(false);
                            }
                        }
                        break;
                    }
                    f.setObject(viewModel);
                    f.setValue();
                } else if (fragment instanceof DynamicNumericFieldFragment) {
                    DynamicNumericFieldFragment f = (DynamicNumericFieldFragment) fragment;

                    if (!f.isEditable()) {
                        return;
                    }

                    DynamicNumericFieldFragment.ViewModel viewModel;
                    if (f.getObject() == null) {
                        viewModel = new DynamicNumericFieldFragment.ViewModel();
                    } else {
                        viewModel = f.getObject();
                    }

                    switch (f.getCode()) {
                        case "number_of_children": {
                            String data = personalInformationMe.getNumber_of_children();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setText(data);
                                f.setEditable(false);
                            }
                        }
                        break;
                    }
                    f.setObject(viewModel);
                    f.setValue();
                } else if (fragment instanceof DynamicDropDownFragment) {
                    DynamicDropDownFragment f = (DynamicDropDownFragment) fragment;

                    if (!f.isEditable()) {
                        return;
                    }

                    DynamicDropDownFragment.ViewModel viewModel;
                    if (f.getObject() == null) {
                        viewModel = new DynamicDropDownFragment.ViewModel();
                    } else {
                        viewModel = f.getObject();
                    }

                    // Unlike the other field types, a drop-down is re-applied only when its code
                    // matched and its data was non-empty.
                    switch (f.getCode()) {
                        case "marital_status": {
                            String data = personalInformationMe.getMarital_status();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setSelectedItem(data);
                                f.setEditable(false);
                                f.setObject(viewModel);
                                f.setValue();
                            }
                        }
                        break;
                        case "highest_education": {
                            String data = personalInformationMe.getHighest_education();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setSelectedItem(data);
                                f.setEditable(false);
                                f.setObject(viewModel);
                                f.setValue();
                            }
                        }
                        break;
                        case "status_of_residing_address": {
                            // These two mapping entries are objects rather than plain strings. A
                            // null entry is treated like empty data, and the drop-down uses the
                            // entry's value.
                            String data = personalInformationMe.getStatus_of_residing_address() == null ? null : personalInformationMe.getStatus_of_residing_address().getValue();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setSelectedItem(data);
                                f.setEditable(false);
                                f.setObject(viewModel);
                                f.setValue();
                            }
                        }
                        break;
                        case "vehicle_ownership": {
                            String data = personalInformationMe.getVehicle_ownership() == null ? null : personalInformationMe.getVehicle_ownership().getValue();
                            if (!Helper.isEmpty(data)) {
                                viewModel.setSelectedItem(data);
                                f.setEditable(false);
                                f.setObject(viewModel);
                                f.setValue();
                            }
                        }
                        break;
                    }
                } else if (fragment instanceof DynamicDateFieldFragment) {
                    DynamicDateFieldFragment f = (DynamicDateFieldFragment) fragment;

                    if (!f.isEditable()) {
                        return;
                    }

                    DynamicDateFieldFragment.ViewModel viewModel;
                    if (f.getObject() == null) {
                        viewModel = new DynamicDateFieldFragment.ViewModel();
                    } else {
                        viewModel = f.getObject();
                    }

                    switch (f.getCode()) {
                        case "dob": {
                            String data = personalInformationMe.getDob();
                            if (!Helper.isEmpty(data)) {
                                // Expects day/month/year separated by "/". For example,
                                // "05/03/1990" gives year 1990, month 3 and day 5, shown as "05
                                // Mar 1990". The current date only serves as the starting point
                                // and is fully replaced, since only the date part is formatted.
                                String chosenDate = DateTime.now()
                                        .withYear(Integer.valueOf(data.split("/")[2]))
                                        .withMonthOfYear(Integer.valueOf(data.split("/")[1]))
                                        .withDayOfMonth(Integer.valueOf(data.split("/")[0]))
                                        .toString("dd MMM yyyy");
                                viewModel.setText(chosenDate);
                                f.setEditable(false);
                            }
                        }
                        break;
                    }
                    f.setObject(viewModel);
                    f.setValue();
                } else if (fragment instanceof DynamicOptionFragment) {
                    DynamicOptionFragment f = (DynamicOptionFragment) fragment;

                    if (!f.isEditable()) {
                        return;
                    }

                    // The mapping has no option values, so an editable option field just gets its
                    // existing or a new empty model re-applied.
                    DynamicOptionFragment.ViewModel viewModel;
                    if (f.getObject() == null) {
                        viewModel = new DynamicOptionFragment.ViewModel();
                    } else {
                        viewModel = f.getObject();
                    }

                    f.setObject(viewModel);
                    f.setValue();
                }
            }
        } else {
            // Shown once per mapping reply, because onGetResponseSuccess stops after the first
            // field when the status code is not 11007.
            Toast.makeText(home(), loanMappingModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
