/*
 * Shows a form for a remittance recipient's alias, mobile number and dialing code, with an
 * optional photo upload, and on submit fills a Recipient object and returns to the previous
 * screen. onViewCreated binds the views, pre-fills them from any recipient passed in, and requests
 * the country list; processGetCountryListTask then builds the country picker with a chosen
 * default. The picker callbacks keep DialingCode and CountryCode current, and submit validates the
 * form against them. Picking a photo starts an upload whose returned image name and local path are
 * later copied into the recipient. setRecipient, setType and setRemitFrag must be called before
 * the view is created, because setData, the country default and submit read those fields.
 */
package com.obnomex.givb.loan.remittance_local;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.GetPhoneCountryListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MaxLengthValidator;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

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

public class AddRecipientLocalFragment extends SuperRootFragment implements OnCountryChangedListener, OnNationalityChangedListener {
    /**
     * Only TYPE_ADDNEWSENDLOCAL is tested, in submit; any other type still fills the recipient but
     * does not pass it to remitFrag.
     */
    public static int EDIT = 1;
    public static int TYPE_ADDNEWSENDLOCAL = 2;
    /**
     * Request code for callApi, and the only case its switch handles.
     */
    private static final int API_UPLOAD_RECIPIENT_PHOTO = 9889;

    /**
     * Defaults to add-new mode, so remitFrag must be set unless setType chooses another mode.
     */
    private int type = TYPE_ADDNEWSENDLOCAL;

    /**
     * Pre-fills the form and picks the default country; submit creates one if null and then edits
     * this object in place.
     */
    private Recipient recipient;
    private View v;
    private RemitLocalFragment remitFrag;
    private Spinner spinner2;
    private ClearableEditText etAlias, etMobileNo;
    private AppCompatButton btnAdd;
    private LinearLayout LLPhoneCode;
    private LoadingCompound ld;
    private ImageView ivRecipientPhoto;
    private SmallBang mSmallBang;
    /**
     * recipientPhotoUrl is the picked file's local path; recipientPhoto and recipientImageName are
     * set only when an upload returns the success status.
     */
    private String recipientPhotoUrl, recipientPhoto, recipientImageName;
    private SimpleJSON simpleJSON;
    private CountryList countrylistobj;

    public void setRemitFrag(RemitLocalFragment remitFrag) {
        this.remitFrag = remitFrag;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.addrecipientlocalfragment_layout, container, false);
        return v;
    }

    /**
     * Called from onViewCreated before setData and the listeners, which all use the fields bound
     * here.
     */
    public void initUI() {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // The toolbar back button goes through clickListenerToPreviousScreen, and so through
        // exitTransaction.
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        RelativeLayout RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), RLRoot);

        LLPhoneCode = (LinearLayout) v.findViewById(R.id.LLPhoneCode);
        spinner2 = (Spinner) v.findViewById(R.id.spinner2);
        btnAdd = (AppCompatButton) v.findViewById(R.id.btnAdd);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        etAlias = (ClearableEditText) v.findViewById(R.id.etAlias);
        etMobileNo = (ClearableEditText) v.findViewById(R.id.etMobileNo);
        etMobileNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    // strip leading zeros from the mobile number
                    if (!Helper.isEmpty(etMobileNo)) {
                        // parseLong drops the zeros, e.g. "0081234567" becomes "81234567". "000"
                        // becomes "0" and is still rejected by submit. Non-digits or a value past
                        // the long range throw, and the text is left as typed.
                        if (etMobileNo.getText().toString().startsWith("0")) {
                            long val = Long.parseLong(etMobileNo.getText().toString());
                            etMobileNo.setText(String.valueOf(val));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivRecipientPhoto = (ImageView) v.findViewById(R.id.ivProfile);

        // The SmallBang is attached to the activity window and plays its animation on the photo
        // view when it is tapped.
        mSmallBang = SmallBang.attach2Window(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Add Recipient");

        // setData must follow initUI because it writes into etAlias and etMobileNo.
        setData();

        getCountryList();

        LLPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the phone-code row are ignored until mSpinner2 has been set.
                if (mSpinner2 != null)
                    mSpinner2.performClick();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        ivRecipientPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmallBang.bang(v);

                // The callback is registered before openGallery so that the picked file reaches
                // it, and the upload starts as soon as a file is picked.
                home()
                        .setEasyImageListener(new DefaultCallback() {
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
     * Only non-empty values are copied, so a new recipient or a blank alias leaves the field as
     * the layout defines it.
     */
    private void setData() {
        if (recipient != null) {
            if (!Helper.isEmpty(recipient.getAlias())) {
                etAlias.setText(recipient.getAlias());
            }
            if (!Helper.isEmpty(recipient.getMobile_number())) {
                etMobileNo.setText(recipient.getMobile_number());
            }
        }
    }

    private void getCountryList() {
        GetCountryListTask mGetCountryListTask = new GetCountryListTask();
        mGetCountryListTask.setUrl(getApi().getCountryList(), home());
        mGetCountryListTask.setAct(getActivity());
        mGetCountryListTask.setMethod("get");
        // cache for 7 days
        mGetCountryListTask.setCache(getActivity(), true, "getCountryList", 604800);
        // Only the first page of up to 100 countries is requested, so a country beyond that limit
        // cannot be matched or shown.
        mGetCountryListTask.setGetParams("page", 1);
        mGetCountryListTask.setGetParams("limit", 100);
        mGetCountryListTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        mGetCountryListTask.execute();
    }

    /**
     * Does nothing unless the status code is 1002. Otherwise it saves the list in the background
     * if needToSave is set, then chooses the picker's default on the UI thread.
     */
    public void processGetCountryListTask(final CountryList countrylistobj, final boolean needToSave) {
        if (countrylistobj.getStatusCode() == 1002) {
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        if (needToSave) {
                            Preference.getInstance(getActivity()).saveCountryList(countrylistobj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        // Precedence: the country whose dialing code matches the recipient's,
                        // ignoring case, such as "855" picking the result that has "855";
                        // otherwise the recipient's residing country code; with no recipient, the
                        // phone's country, re-applied when the IP-based lookup calls back with a
                        // code.
                        if (recipient != null) {
                            if (!BaseHelper.isEmpty(recipient.getDialing_code())) {
                                String code = null;
                                for (Result result : countrylistobj.getResult()) {
                                    if (result.getDialingCode().compareToIgnoreCase(recipient.getDialing_code()) == 0) {
                                        code = result.getCode();
                                        break;
                                    }
                                }

                                if (!BaseHelper.isEmpty(code)) {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2, code);
                                } else {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2, recipient.getResiding_country_code());
                                }
                            } else {
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2, recipient.getResiding_country_code());
                            }
                        } else {
                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2, Helper.getPhoneCountry(getActivity(), new GetPhoneCountryListener() {
                                @Override
                                public void onBackGettingCountryByIP(String countryCode) {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2, countryCode);
                                }
                            }));
                        }
                    } catch (Exception e) {
                        // Any failure while choosing a default still builds the picker, only
                        // without a preset country.
                        initCountryFlagAndNationalityField(countrylistobj, v, AddRecipientLocalFragment.this, AddRecipientLocalFragment.this, 2);
                    }
                }
            });
        }
    }

    /**
     * Checks run in this order: leading zero, then the Singapore prefix, then the form validators.
     * The first failure stops submit.
     */
    private void submit() {
        if (!Helper.isEmpty(etMobileNo)) {
            // The focus handler only strips zeros on a focus change and keeps "0" from "000", so a
            // number can still start with 0 here.
            if (etMobileNo.getText().toString().startsWith("0")) {
                Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.mobileno_cannot_have_leading_zero));
                return;
            }
        }

        final Validate etMobileNoValidationAlias = new Validate(etAlias);
        etMobileNoValidationAlias.addValidator(new NotEmptyValidator(getActivity()));

        final Validate etMobileNoValidation = new Validate(etMobileNo);
        etMobileNoValidation.addValidator(new NotEmptyValidator(getActivity()));

        // For dialing code "65" both the minimum and maximum are 8, so exactly 8 digits pass; both
        // validators use the min-length message.
        if (DialingCode.equalsIgnoreCase("65")) {
            etMobileNoValidation.addValidator(new MinLengthValidator(
                    getActivity(),
                    getString(pasca.common.lib.R.string.min_length_mobile_number_msg),
                    8));
            etMobileNoValidation.addValidator(new MaxLengthValidator(
                    getActivity(),
                    getString(pasca.common.lib.R.string.min_length_mobile_number_msg),
                    8));
        }

        Form loginForm = new Form();
        loginForm.addValidates(etMobileNoValidation);
        loginForm.addValidates(etMobileNoValidationAlias);

        // Runs before loginForm.validate, so "61234567" shows only this error and no others.
        // Numbers starting with 8 or 9 go on to the validators.
        if (DialingCode.equalsIgnoreCase("65") && !etMobileNo.getText().toString().startsWith("8") && !etMobileNo.getText().toString().startsWith("9")) {
            etMobileNo.setError("Invalid mobile no.");
            return;
        }

        if (!loginForm.validate()) return;

        // The field text is read in onPreExecute on the UI thread; doInBackground only sets values
        // on recipient and remitFrag.
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            String nickname, mobile_no;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                ld.showLoadingV2();
                nickname = etAlias.getText().toString();
                mobile_no = etMobileNo.getText().toString();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                if (recipient == null) {
                    recipient = new Recipient();
                }

                try {
                    // A leading plus is removed, so "+65" is stored as "65".
                    if (DialingCode.contains("+"))
                        recipient.setDialing_code(DialingCode.substring(1));
                    else
                        recipient.setDialing_code(DialingCode);
                } catch (Exception e) {
                    e.printStackTrace();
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

                try {
                    // Both the avatar and the photo URI depend on recipientImageName, so without a
                    // successful upload the recipient keeps its earlier avatar values.
                    if (recipientImageName != null)
                        recipient.setAvatar(recipientImageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (recipientImageName != null)
                        recipient.setPhotoUri(recipientPhoto);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In add-new mode remitFrag receives the recipient and a flag saying it came from
                // this screen; in other modes the edits reach other code only through the object
                // given to setRecipient.
                if (type == TYPE_ADDNEWSENDLOCAL) {
                    remitFrag.setSelectedRecipient(recipient);
                    remitFrag.setFromAddRecipient(true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                ld.hide();
                // Clears isExit before going back, as exitTransaction does.
                isExit = false;
                home().onBackPressed();
            }
        });
    }

    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            exitTransaction();
        }
    };

    /**
     * Starts true and is set to false on each exit path in this class.
     */
    public boolean isExit = true;

    @Override
    public void onCountryChanged(Country country) {
        try {
            DialingCode = country.getCountryCodeStr();
            CountryCode = country.getCountryISO();

            if (DialingCode.equalsIgnoreCase("65")) {
                etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else {
                etMobileNo.setFilters(new InputFilter[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNationalityChanged(Country currentCountry) {
        try {
            DialingCode = currentCountry.getCountryCodeStr();
            CountryCode = currentCountry.getCountryISO();

            if (DialingCode.equalsIgnoreCase("65")) {
                etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            } else {
                etMobileNo.setFilters(new InputFilter[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitTransaction() {
        isExit = false;
        home().onBackPressed();
    }

    private void callApi(int action) {
        switch (action) {
            case API_UPLOAD_RECIPIENT_PHOTO:
                // The upload is a multipart POST built from the path saved in recipientPhotoUrl by
                // the image-picked callback.
                UploadReceiptPhotoTask mUploadReceiptPhotoTask = new UploadReceiptPhotoTask();
                mUploadReceiptPhotoTask.setUrl(getApi().postUploadRecipient(), home());
                mUploadReceiptPhotoTask.setAct(getActivity());
                mUploadReceiptPhotoTask.setMethod("post");
                mUploadReceiptPhotoTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                mUploadReceiptPhotoTask.setIsMultipart(true);
                File file = new File(recipientPhotoUrl);
                TypedFile typedFile = new TypedFile("multipart/form-data", file);
                mUploadReceiptPhotoTask.setTypeFile(typedFile);
                mUploadReceiptPhotoTask.execute();
                break;
        }
    }

    private class UploadReceiptPhotoTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void doInBackground() {
            try {
                // The picked file is made smaller before super.doInBackground sends it; if
                // resizing throws, including OutOfMemoryError, the error is logged and the request
                // is not sent.
                BaseUIHelper.saveSmallerImage(recipientPhotoUrl, 720, 720, 1000000, 100);
                super.doInBackground();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();
            // The server message is read before the status is checked, and the same text is shown
            // for both success and failure.
            String success = Helper.getErrorMessage(getActivity(), response);

            try {
                if (!Helper.isValidOauth(response, getActivity(), AddRecipientLocalFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                } else {
                    Gson gson = new GsonBuilder().create();
                    simpleJSON = gson.fromJson(response.oricontent, SimpleJSON.class);
                    // On status 4852 the result is the uploaded image's name, and the local path
                    // is kept to show the round preview and later fill setPhotoUri.
                    if (simpleJSON.getStatusCode() == 4852) {
                        //update UI
                        recipientImageName = simpleJSON.getResult();
                        recipientPhoto = recipientPhotoUrl;
                        if (!BaseHelper.isEmpty(recipientImageName)) {
                            BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                        }
                        BaseHelper.showAlert(getActivity(), success);
                    } else {
                        BaseHelper.showAlert(getActivity(), success);
                    }
                }
            } catch (Exception e) {
                // If the response is not valid or cannot be parsed, the server message is shown
                // when there is one, and a generic error otherwise.
                if (!BaseHelper.isEmpty(success)) {
                    BaseHelper.showAlert(getActivity(), success);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }

    }

    /**
     * Fetches the country list without a loading indicator and passes the parsed list on with
     * needToSave false; a parse failure is logged and the picker is not built.
     */
    private class GetCountryListTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                Gson gson = new GsonBuilder().create();
                countrylistobj = gson.fromJson(response.oricontent, CountryList.class);
                processGetCountryListTask(countrylistobj, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
