/*
 * Collects a recipient's alias, mobile number, dialing code and an optional photo, writes them
 * into the Recipient passed in, and then moves on to an address screen. Callers configure it
 * through the setters before it is shown; submit uses parentFrag to open the next screen without
 * checking it for null. onViewCreated builds the views, fills them from the recipient, loads the
 * country list to set the default phone code, and reads stored user and location data in the
 * background. The country callbacks keep the chosen dialing and country codes, and a finished
 * photo upload keeps the server's image name. submit copies all of these into the same Recipient
 * object, which is then handed to the address screen.
 */
package com.obnomex.givb.loan.groupbuy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.GetPhoneCountryListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.MultiRemitConfirmFragment;

import java.io.File;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

import xyz.hanks.library.SmallBang;

public class AddRecipientGroupBuyFragment extends SuperRootFragment implements OnCountryChangedListener, OnNationalityChangedListener{

    private ImageView ivRecipientPhoto;

    private static final int API_UPLOAD_RECIPIENT_PHOTO = 9889;
    private String recipientPhotoUrl;
    private SimpleJSON simpleJSON;
    private String recipientImageName;
    private SmallBang mSmallBang;

    private String recipientPhoto;
    private View v;
    private RelativeLayout RLRoot;
    private ClearableEditText etAlias;
    private ClearableEditText etMobileNo;
    private AppCompatButton btnAdd;
    private LoadingCompound ld;
    private HomeTabFragment parentFrag;

    private Spinner spinner2;
    private LinearLayout LLPhoneCode;

    private CountryList countrylistobj;

    private NewUserLogin userLogin;

    /**
     * Chooses the next screen's flow in submit: 1 passes groupBuyPaymentFragment on, 2 passes
     * multiRemitConfirmFragment on, and any other value leaves that screen at type 101.
     */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    private boolean isFirstAddAddress = false;

    public void setFirstAddAddress(boolean firstAddAddress) {
        isFirstAddAddress = firstAddAddress;
    }

    private boolean isFirstAddAddressOriginal = false;

    public void setFirstAddAddressOriginal(boolean firstAddAddressOriginal) {
        isFirstAddAddressOriginal = firstAddAddressOriginal;
    }

    private ProfileItem profileitems;

    public void setProfileitems(ProfileItem profileitems) {
        this.profileitems = profileitems;
    }

    private GroupBuyPaymentFragment groupBuyPaymentFragment;

    public void setGroupBuyPaymentFragment(GroupBuyPaymentFragment groupBuyPaymentFragment) {
        this.groupBuyPaymentFragment = groupBuyPaymentFragment;
    }

    private MultiRemitConfirmFragment multiRemitConfirmFragment;

    public void setMultiRemitConfirmFragment(MultiRemitConfirmFragment multiRemitConfirmFragment) {
        this.multiRemitConfirmFragment = multiRemitConfirmFragment;
    }

    private AddressBookFragment addressBookFragment;

    public void setAddressBookFragment(AddressBookFragment addressBookFragment) {
        this.addressBookFragment = addressBookFragment;
    }

    private boolean isEdit = false;

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private AddressGroupBuyFragment addressGroupBuyFragment;

    public void setAddressGroupBuyFragment(AddressGroupBuyFragment addressGroupBuyFragment) {
        this.addressGroupBuyFragment = addressGroupBuyFragment;
    }

    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;

    public void setSelectedDeliveryMode(com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode) {
        this.selectedDeliveryMode = selectedDeliveryMode;
    }

    private Recipient recipient;

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private CountryList countryData;
    private Province provinceData;
    private City cityData;

    public void setCountryData(CountryList countryData) {
        this.countryData = countryData;
    }

    public void setProvinceData(Province provinceData) {
        this.provinceData = provinceData;
    }

    public void setCityData(City cityData) {
        this.cityData = cityData;
    }

    private ConsolidateAddress homeAddress;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;

    public void setSelectedAddress(com.obnomex.givb.loan.model.addresslisting.Result selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in v because initUI and the country-flag setup look up their
        // views from it.
        return this.v = inflater.inflate(R.layout.addrecipientgroupbuyfragment_layout, container, false);
    }

    public void initUI() {
        this.toolbar = (Toolbar) this.v.findViewById(R.id.toolbar);
        // The toolbar's back action calls exitTransaction through clickListenerToPreviousScreen.
        Helper.checkBackButton(getActivity(), this.toolbar, this.clickListenerToPreviousScreen, this, false);

        this.RLRoot = (RelativeLayout) this.v.findViewById(R.id.RLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), this.RLRoot);
        this.LLPhoneCode = (LinearLayout) this.v.findViewById(R.id.LLPhoneCode);
        this.spinner2 = (Spinner) this.v.findViewById(R.id.spinner2);
        this.btnAdd = (AppCompatButton) this.v.findViewById(R.id.btnAdd);
        this.ld = (LoadingCompound) this.v.findViewById(R.id.ld);
        this.etAlias = (ClearableEditText) this.v.findViewById(R.id.etAlias);
        this.etMobileNo = (ClearableEditText) this.v.findViewById(R.id.etMobileNo);
        this.etMobileNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // strip leading zeros from the mobile number
                try {
                    // Leading zeros are dropped by reading the text as a long, so "0123" becomes
                    // "123" and "0" stays "0". Text past the long range or with non-digits throws,
                    // and the text is left unchanged.
                    if (!Helper.isEmpty(etMobileNo) && etMobileNo.getText().toString().startsWith("0")) {
                        long phoneNo = Long.parseLong(etMobileNo.getText().toString());
                        etMobileNo.setText(String.valueOf(phoneNo));
                    }

                } catch (Exception e) {

                }
            }
        });

        this.ivRecipientPhoto = (ImageView) this.v.findViewById(R.id.ivProfile);

        // The burst effect is attached to the activity's window so that tapping the photo can
        // animate over the whole screen.
        this.mSmallBang = SmallBang.attach2Window(AddRecipientGroupBuyFragment.this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Add Recipient Group Buy");

        setData();
        getCountryList();

        // Reads the user, country, province and city data from Preference off the main thread,
        // with the loader shown meanwhile. Each field it reads replaces the value given through
        // its setter. If one read throws, the fields read before it keep their new values and the
        // rest keep the old ones.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            boolean isFail = true;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ld.showLoading();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    countryData = Preference.getInstance(getActivity()).getCountryList();
                    provinceData = Preference.getInstance(getActivity()).getProvinceList();
                    cityData = Preference.getInstance(getActivity()).getCityList();
                    isFail = false;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                ld.hide(true);

            }
        });

        // The whole phone-code row acts as the picker: a tap there is passed on to mSpinner2 when
        // it exists.
        LLPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner2 != null)
                    mSpinner2.performClick();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (isEdit) {
                        submit();
                    } else {
                        submit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        ivRecipientPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSmallBang.bang(v);

                // The picker callback is registered before the gallery opens so that the chosen
                // file comes back to this screen. The file's path is stored and then uploaded
                // straight away.
                home().setEasyImageListener(new DefaultCallback() {

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {

                        recipientPhotoUrl = imageFile.getAbsolutePath();

                        callApi(API_UPLOAD_RECIPIENT_PHOTO);
                    }
                });

                openGallery();
            }
        });

    }

    /**
     * Pre-fills the form from the recipient being edited. Empty alias or mobile values are
     * skipped, so the fields keep their layout defaults.
     */
    private void setData() {

        if (this.recipient != null) {
            if (!Helper.isEmpty(this.recipient.getAlias())) {
                this.etAlias.setText(this.recipient.getAlias());
            }

            if (!Helper.isEmpty(this.recipient.getMobile_number())) {
                this.etMobileNo.setText(this.recipient.getMobile_number());
            }
        }
    }

    /**
     * Requests the first page of up to 100 countries with the shared header interceptor. The
     * response is cached under the key "getCountryList" for 86400 * 7 = 604800, a week's worth of
     * seconds.
     */
    private void getCountryList() {

        GetCountryListTask request = new GetCountryListTask();
        request.setUrl(getApi().getCountryList(), home());
        request.setAct(getActivity());
        request.setMethod("get");
        request.setCache(getActivity(), true, "getCountryList", 86400 * 7);

        request.setGetParams("page", 1);
        request.setGetParams("limit", 100);

        request.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

        request.execute();
    }

    private class GetCountryListTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response result) {
            try {
                Gson gson = new GsonBuilder().create();
                // The parsed list is kept in countrylistobj and handed on with needToSave false,
                // so this path never writes it to Preference. A body that can't be parsed lands in
                // the catch and shows the generic response error.
                countrylistobj = gson.fromJson(result.oricontent, CountryList.class);

                processGetCountryListTask(countrylistobj, false);
            } catch (Exception e) {
                BaseHelper.showUnknownResponseError(getActivity());
            }
        }
    }

    /**
     * Sets up the country flag and nationality picker from a fetched country list, and saves the
     * list first when needToSave is true. Only status code 1002 is handled; any other code leaves
     * the picker unset. The save runs in the background and the picker setup runs afterwards on
     * the main thread.
     */
    public void processGetCountryListTask(final CountryList countrylistobj, final boolean needToSave) {

        if (countrylistobj.getStatusCode() == 1002) {
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    try {

                        if (needToSave)
                            Preference.getInstance(getActivity()).saveCountryList(countrylistobj);

                    } catch (Exception e) {
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // default the phone code to the recipient's dialing code, else its residing country, else the device's country
                    try {
                        if (recipient != null) {
                            if (!BaseHelper.isEmpty(recipient.getDialing_code())) {

                                String countryCode = null;
                                // Finds the first country whose dialing code matches the
                                // recipient's, ignoring case. For example, a recipient code "65"
                                // picks the code of the entry whose dialing code is "65". If no
                                // entry matches, the recipient's residing country code is used
                                // instead.
                                for (com.obnomex.givb.loan.model.countrylist.Result resc : countrylistobj.getResult()) {

                                    if (resc.getDialingCode().compareToIgnoreCase(recipient.getDialing_code()) == 0) {
                                        countryCode = resc.getCode();
                                        break;
                                    }
                                }

                                if (!BaseHelper.isEmpty(countryCode)) {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2, countryCode);

                                } else {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2, recipient.getResiding_country_code());
                                }

                            } else {
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2, recipient.getResiding_country_code());
                            }

                        } else {
                            // With no recipient, the picker defaults to the code that
                            // Helper.getPhoneCountry returns at once. Its listener can later run
                            // the same setup again with the country code it delivers.
                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2, Helper.getPhoneCountry(getActivity(), new GetPhoneCountryListener() {
                                @Override
                                public void onBackGettingCountryByIP(String countryCode) {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2, countryCode);
                                }
                            }));
                        }
                    } catch (Exception e) {
                        // Any exception in the branches above, such as a country entry with a null
                        // dialing code, falls back to setting up the picker without a default
                        // country.
                        initCountryFlagAndNationalityField(countrylistobj, v, AddRecipientGroupBuyFragment.this, AddRecipientGroupBuyFragment.this, 2);
                    }
                }
            });
        }
    }

    private void submit() {

        // The focus listener strips zeros only when focus changes, so a number typed and submitted
        // without leaving the field can still start with 0. This check stops it before anything is
        // written.
        if (!Helper.isEmpty(etMobileNo) && etMobileNo.getText().toString().startsWith("0")) {
            Helper.showAlert(getActivity(), "Mobile No. cannot have leading zero");
            return;
        }

        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            String nickname;
            String mobile_no;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoading();

                // The field values are read here on the main thread. doInBackground then only
                // touches the recipient object.
                nickname = etAlias.getText().toString();
                mobile_no = etMobileNo.getText().toString();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    // DialingCode comes from the country callbacks. When it contains a plus, the
                    // first character is dropped, so "+65" is stored as "65". If no country was
                    // chosen yet, the exception is swallowed and the recipient keeps its old
                    // dialing code.
                    if (DialingCode.contains("+"))
                        recipient.setDialing_code(DialingCode.substring(1));
                    else
                        recipient.setDialing_code(DialingCode);
                } catch (Exception e) {

                }

                try {
                    recipient.setMobile_number(mobile_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    recipient.setAlias(nickname);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // recipientImageName is set only after a successful upload; without one the
                // recipient's avatar and photo are kept.
                try {
                    if (recipientImageName != null)
                        recipient.setAvatar(recipientImageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The photo URI becomes the local path of the picked file, taken from
                    // recipientPhoto, which is set together with the image name.
                    if (recipientImageName != null)
                        recipient.setPhotoUri(recipientPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                ld.hide();

                isExit = false;

                try {
                    // When the address screen was opened from adding an address, the updated
                    // recipient is given back to it. Two back presses then leave this screen and
                    // the one below it, and no new address screen is built. If
                    // addressGroupBuyFragment is null, the exception is caught and the code below
                    // builds a new screen instead.
                    if (addressGroupBuyFragment.isFromAddAddress) {
                        addressGroupBuyFragment.setRecipient(recipient);
                        home().onBackPressed();
                        home().onBackPressed();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AddressGroupBuyFragment fragment = new AddressGroupBuyFragment();
                fragment.setCountryData(countryData);
                fragment.setProvinceData(provinceData);
                fragment.setCityData(cityData);
                fragment.setType(101);
                fragment.setUserLogin(userLogin);
                // CountryCode is the ISO code from the last country callback, so the address
                // screen can preselect that country.
                fragment.setSelectedCountryIfHave(CountryCode);

                fragment.setEdit(isEdit);

                fragment.setRecipient(recipient);

                fragment.setSelectedDeliveryMode(selectedDeliveryMode);

                fragment.setFirstAddAddress(isFirstAddAddress);
                fragment.setFirstAddAddressOriginal(isFirstAddAddressOriginal);

                fragment.setAddRecipientGroupBuyFragment(AddRecipientGroupBuyFragment.this);

                fragment.setAddressBookFragment(addressBookFragment);

                try {
                    fragment.setSelectedAddress(selectedAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // For a first address, one extra screen is popped. The selected address is
                    // then replaced with a copy of the profile's host address, overriding the one
                    // set above. If profileitems or its host address is missing, the copy throws
                    // after the pop has already happened, and the earlier selection stays.
                    if (isFirstAddAddress) {
                        home().onBackPressed();
                        com.obnomex.givb.loan.model.addresslisting.Result add = new com.obnomex.givb.loan.model.addresslisting.Result();
                        add.setAddress(profileitems.getResult().getHostAddress().getAddress());
                        add.setCountryCode(profileitems.getResult().getHostAddress().getCountry());
                        add.setProvince(profileitems.getResult().getHostAddress().getProvince());
                        add.setCity(profileitems.getResult().getHostAddress().getCity());
                        add.setPostalCode(profileitems.getResult().getHostAddress().getPostalCode());

                        fragment.setSelectedAddress(add);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: with type 2, the address screen gets type 2 and the multi-remit confirm
                // screen. With type 3, neither branch runs and it keeps the 101 set earlier.
                if (type == 1) {
                    fragment.setType(1);
                    fragment.setGroupBuyPaymentFragment(groupBuyPaymentFragment);
                } else if (type == 2) {
                    fragment.setType(2);
                    fragment.setMultiRemitConfirmFragment(multiRemitConfirmFragment);
                }


                fragment.setParentFrag(parentFrag);

                if (profileitems != null) {
                    fragment.setProfileitems(profileitems);
                }

                // Pushes the configured address screen through the parent tab fragment.
                parentFrag.switchNextFarg(fragment);
            }
        });

    }

    /**
     * Both listeners store the same pair of values, so whichever picker fired last decides the
     * dialing code and country code that submit uses. If the Country is null, the exception is
     * swallowed and the previous values stay.
     */
    @Override
    public void onCountryChanged(Country selectedCountry) {

        try {
            DialingCode = selectedCountry.getCountryCodeStr();
            CountryCode = selectedCountry.getCountryISO();
        } catch (Exception e) {

        }
    }

    @Override
    public void onNationalityChanged(Country nationality) {
        try {
            DialingCode = nationality.getCountryCodeStr();
            CountryCode = nationality.getCountryISO();
        } catch (Exception e) {

        }
    }

    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitTransaction();
        }
    };

    public static int EDIT = 1;

    public boolean isExit = true;

    /**
     * Marks the screen as being left on purpose before popping it. submit sets the same flag
     * before it navigates.
     */
    @Override
    public void exitTransaction() {
        isExit = false;

        home().onBackPressed();
    }


    /**
     * Only the upload request code is handled; any other code does nothing.
     */
    private void callApi(final int requestCode) {

        if (requestCode == API_UPLOAD_RECIPIENT_PHOTO) {
            UploadReceiptPhotoTask request = new UploadReceiptPhotoTask();
            request.setUrl(getApi().postUploadRecipient(), home());
            request.setAct(getActivity());
            request.setMethod("post");

            request.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            request.setIsMultipart(true);
            // The picked file is sent as a multipart/form-data body. It is the same file that
            // doInBackground shrinks before sending.
            request.setTypeFile(new TypedFile("multipart/form-data", new File(recipientPhotoUrl)));
            request.execute();
        }
    }

    private class UploadReceiptPhotoTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoading();
        }

        @Override
        protected void doInBackground() {
            try {

                try {

                    // The picked image is shrunk in place before super.doInBackground sends it. If
                    // shrinking runs out of memory or throws, super.doInBackground is never
                    // reached and the request is not sent.
                    BaseUIHelper.saveSmallerImage(recipientPhotoUrl, 720, 720, 1000000, 100);
                    super.doInBackground();

                } catch (OutOfMemoryError err) {
                    err.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        protected void onPostExecute(Response result) {

            ld.hide();

            // The error message is worked out once from the raw response so that the success
            // alert, the other-status alert and the catch block can all use it.
            String errorMessage = Helper.getErrorMessage(getActivity(), result);

            try {

                if (Helper.isValidOauth(result, getActivity(), AddRecipientGroupBuyFragment.this)) {
                    Gson gson = new GsonBuilder().create();
                    simpleJSON = gson.fromJson(result.oricontent, SimpleJSON.class);

                    // Only status code 4852 records the upload. It stores the server's image name
                    // for submit and the local path as the photo, and shows the rounded thumbnail
                    // only when the name is not empty. The alert with the response's message is
                    // shown whatever the status code.
                    if (simpleJSON.getStatusCode() == 4852) {

                        recipientImageName = simpleJSON.getResult();
                        recipientPhoto = recipientPhotoUrl;

                        if (!BaseHelper.isEmpty(recipientImageName)) {
                            BaseUIHelper.loadImageRoundedFile(AddRecipientGroupBuyFragment.this.getActivity(), recipientPhoto, ivRecipientPhoto);
                        }

                        BaseHelper.showAlert(getActivity(), errorMessage);

                    } else {


                        BaseHelper.showAlert(getActivity(), errorMessage);
                    }


                } else {


                    // A failed Helper.isValidOauth check throws here to reach the catch, which
                    // shows the response's error message or, if that is empty, the generic error.
                    // The thrown message itself is never shown.
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {

                if (!BaseHelper.isEmpty(errorMessage)) {
                    BaseHelper.showAlert(getActivity(), errorMessage);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }


    }
}
