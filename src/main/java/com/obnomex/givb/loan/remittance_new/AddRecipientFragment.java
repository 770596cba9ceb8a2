/*
 * Drives a form screen that creates or edits a money-transfer recipient and posts it to the
 * server. onViewCreated builds the views and wires their listeners. Each onResume then starts the
 * country-list request, fills the form from any passed-in recipient, and loads cached lists and
 * attributes on a background thread. From the user's home currency and the recipient's residence
 * country, initData finds a matching remittance service id, and that id drives the payment-mode
 * request. The mode picked there decides whether bank details are fetched and validated. submit
 * checks the visible fields and sends them as form parameters. Separate tasks fetch purposes and
 * banks and upload a recipient photo, and all of them share state through this fragment's fields.
 */
package com.obnomex.givb.loan.remittance_new;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.AddressFragment;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.GetPhoneCountryListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.SaveLogin;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.bankattribute.BankAttribute;
import com.obnomex.givb.loan.model.bankattribute.ValidationRoot;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.newuserlogin.ProfileImageUrl;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientlist.AddRecipient;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.AdditionalInfo;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.InfoList;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.None;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.PaymentMode;
import com.obnomex.givb.loan.model.remittance_service.RemittanceService;
import com.obnomex.givb.loan.model.remittanceattributes.Attributes;
import com.obnomex.givb.loan.model.remittanceattributes.Value;
import com.obnomex.givb.loan.view.BankAdapter;
import com.obnomex.givb.loan.view.GenericDDAdapter;
import com.obnomex.givb.loan.view.SimpleAdapter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

import xyz.hanks.library.SmallBang;

/**
 * Acts as its own country and nationality change listener; it is passed as both listeners to
 * initCountryFlagAndNationalityFieldDefaultCountryTo, so picker changes come back to
 * onCountryChanged and onNationalityChanged.
 */
public class AddRecipientFragment extends SuperRootFragment implements OnCountryChangedListener, OnNationalityChangedListener {

    /**
     * Mode value compared with which. When which equals it, typing a full name no longer rewrites
     * the alias, and leaving a non-empty form asks to discard changes instead of cancelling the
     * add.
     */
    public static int EDIT = 1;
    /**
     * Request code handled by the switch in callApi; it has no other use in this class.
     */
    private static final int API_UPLOAD_RECIPIENT_PHOTO = 9889;
    /**
     * Both lists come from the payment-mode response, but only the cash-out list becomes dropdown
     * entries; the cash-in list is stored and not read again here.
     */
    private ArrayList<CashOutPaymentMode> cashOutPaymentModeList;
    private ArrayList<CashInPaymentMode> cashInPaymentModeList;
    private RelativeLayout RLRoot;
    private LinearLayout llBankContainer, llMobileContainer, LLDummyFocusView, LLPhoneCode;
    private LoadingCompound ld;
    private ClearableAutoCompleteTextViewAsDropDown actPaymentMode, actNationality, actRelationship, actPurpose, actBank;
    private ClearableEditText etMobileNo, etBankNo, etHolderName;
    private EditText etFullName, etAlias, etResidentialAddress;
    private Spinner spinner2;
    private ProfileImageUrl profileImageUrl;
    /**
     * NameOrPhone seeds the alias or mobile field in onViewCreated. remiConfigId holds the matched
     * remittance service id that getPaymentMode sends. newPaymentMode and newPaymentModeId keep
     * the name and code of the mode the user tapped, so the choice can be restored after the modes
     * are fetched again.
     */
    private String NameOrPhone, remiConfigId, fromCurrencyCode, toCurrencyCode, newPaymentMode, newPaymentModeId;
    /**
     * Compared with EDIT to switch between add and edit behaviour; it is set from outside through
     * setWhich.
     */
    private int which;
    private Attributes attributesData;
    private com.obnomex.givb.loan.model.remittanceattributes.Result nationalityAttr, idtypeAttr, relationshipAttr;
    /**
     * Each id is sent to the server together with its visible text as an "id,name" pair.
     * recipientImageName is the server-side name returned by the photo upload.
     */
    private String idTypeId, nationalityId, relationshipId, purposeId, incomeSourceId, recipientPhoto, recipientPhotoUrl, recipientImageName;
    private City cityData;
    private View v;
    private Province provinceData;
    private CountryList countrylistobj;
    private GenericDDAdapter nationalityAdapter;
    private TextInputLayout tiIdentificationType, tiPurpose, tiResidentialAddress, tiNationality, tiRelationship, tiFullName, tiPaymentMode, tiBankNo;
    private AppCompatButton btnAdd;
    private ImageView ivRecipientPhoto;
    private HomeTabFragment parentFrag;
    private RemitFragment remitFrag;
    private NewUserLogin userLogin;
    private com.obnomex.givb.loan.model.countrylist.Result selectedCountryData;
    private PaymentModeList paymentModeList;
    private RemittanceService remittanceService;
    private ArrayList<Recipient> mRecipients = new ArrayList<Recipient>();
    private Recipient recipient;
    private ConsolidateAddress residenceAddress;
    private Toolbar toolbar;
    private CountryCurrency currencyData, countryCurrencyData;
    /**
     * mDialingCode and mCountryCode keep the picker's last values. They are restored into
     * DialingCode and CountryCode when the screen comes back from the address page, and
     * mDialingCode is posted as dialing_code.
     */
    private String mDialingCode, mCountryCode, selectcountry, bankCode;
    /**
     * When true, setData empties the purpose field after filling it, so the user has to choose a
     * purpose again.
     */
    private boolean blankPurposeOfRemittance = false;
    private PaymentMode mPaymentMode;
    private InfoList incomeInfoList, purposeInfoList;
    private SmallBang mSmallBang;
    private SimpleJSON simpleJSON;
    /**
     * Alias suggested from the typed full name or from a non-numeric NameOrPhone; setData prefers
     * it over the stored alias for kyc and non_member recipients.
     */
    private String nickName;
    /**
     * The toolbar back button goes through exitTransaction, so it gets the same discard check as
     * the device back path.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitTransaction();
        }
    };
    /**
     * Cleared right before each home().onBackPressed() issued by this class, on a cancel or after
     * a successful save.
     */
    public boolean isExit = true;
    /**
     * True while returning from the address screen. Both change listeners then restore the saved
     * codes instead of taking the picker's, and processGetCountryListTask skips the dialing-code
     * lookup and resets the flag to false once it finishes.
     */
    private boolean fromAddress = false;
    /**
     * Payment code of the chosen mode. Codes containing "BT" turn on bank fields and bank_info,
     * "CP1" sends placeholder bank_info, and any other code shows the ID-type field.
     */
    private String selectedPaymentMode;

    /**
     * These setters only store values and touch no views, so the caller can use them before the
     * view exists. setData, initData and submit read the values when the screen resumes or the
     * form is submitted.
     */
    public void setBlankPurposeOfRemittance(boolean blankPurposeOfRemittance) {
        this.blankPurposeOfRemittance = blankPurposeOfRemittance;
    }

    /**
     * A non-null address takes priority in setData over the recipient's stored address and reveals
     * the hidden dropdown fields. Its country code also picks the destination currency in initData
     * and the country for the bank lookup.
     */
    public void setResidenceAddress(ConsolidateAddress residenceAddress) {
        this.residenceAddress = residenceAddress;

    }

    /**
     * parentFrag performs the move to the address screen when the address field is tapped, so it
     * must be set before the user taps there.
     */
    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }


    /**
     * remitFrag receives the saved recipient after a successful post; a successful post needs it
     * to be set.
     */
    public void setRemitFrag(RemitFragment remitFrag) {
        this.remitFrag = remitFrag;
    }

    /**
     * A null recipient means a new recipient. A non-null one is prefilled by setData, and its type
     * ("non_kyc", "kyc", "non_member" or other) chooses the fields shown, validated and posted.
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setRemittanceService(RemittanceService remittanceService) {
        this.remittanceService = remittanceService;
    }

    public void setFromAddress(boolean fromAddress) {
        this.fromAddress = fromAddress;
    }

    /**
     * The text the user typed before opening this screen. onViewCreated puts it in the mobile
     * field when it parses as a number, otherwise in the alias field.
     */
    public void setNameOrPhone(String nameOrPhone) {
        NameOrPhone = nameOrPhone;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setWhich(int which) {
        this.which = which;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and keeps it in v; views are looked up later by initUI, called
        // from onViewCreated.
        v = inflater.inflate(R.layout.addrecipientfragment_layout, container, false);
        return v;
    }

    /**
     * Looks up every view from the inflated layout. It must run before setData, initData or any
     * task callback, because all of them use these fields without null checks.
     */
    public void initUI() {

        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        RLRoot = (RelativeLayout) v.findViewById(R.id.RLRoot);
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), RLRoot);

        llMobileContainer = (LinearLayout) v.findViewById(R.id.llMobileContainer);
        LLPhoneCode = (LinearLayout) v.findViewById(R.id.LLPhoneCode);

        LLDummyFocusView = (LinearLayout) v.findViewById(R.id.LLDummyFocusView);
        spinner2 = (Spinner) v.findViewById(R.id.spinner2);
        btnAdd = (AppCompatButton) v.findViewById(R.id.btnAdd);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        etAlias = (EditText) v.findViewById(R.id.etAlias);
        etFullName = (EditText) v.findViewById(R.id.etFullName);
        etResidentialAddress = (EditText) v.findViewById(R.id.etResidentialAddress);
        actNationality = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actNationality);
        actRelationship = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actRelationship);
        actBank = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actBank);
        llBankContainer = (LinearLayout) v.findViewById(R.id.llBankContainer);
        etBankNo = (ClearableEditText) v.findViewById(R.id.etBankNo);
        etHolderName = (ClearableEditText) v.findViewById(R.id.etHolderName);
        tiBankNo = (TextInputLayout) v.findViewById(R.id.tiBankNo);
        actPurpose = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actPurpose);

        actPaymentMode = (ClearableAutoCompleteTextViewAsDropDown) v.findViewById(R.id.actPaymentMode);
        // Stays disabled until the payment-mode response yields at least one mode.
        actPaymentMode.setEnabled(false);
        etMobileNo = (ClearableEditText) v.findViewById(R.id.etMobileNo);

        tiFullName = (TextInputLayout) v.findViewById(R.id.tiFullName);
        tiResidentialAddress = (TextInputLayout) v.findViewById(R.id.tiResidentialAddress);
        tiIdentificationType = (TextInputLayout) v.findViewById(R.id.tiIdentificationType);
        tiNationality = (TextInputLayout) v.findViewById(R.id.tiNationality);
        tiPaymentMode = (TextInputLayout) v.findViewById(R.id.tiPaymentMode);
        tiRelationship = (TextInputLayout) v.findViewById(R.id.tiRelationship);
        tiPurpose = (TextInputLayout) v.findViewById(R.id.tiPurpose);

        // Hides payment mode, nationality, relationship and purpose until a residence address is
        // known; setData calls this again with true once an address exists.
        checkAddressFilled(false);
        ivRecipientPhoto = (ImageView) v.findViewById(R.id.ivProfile);
        // Attaches the tap animation played when the photo is tapped.
        mSmallBang = SmallBang.attach2Window(getActivity());

    }

    /**
     * true shows, and false hides with GONE, the same eight views: the payment-mode, nationality,
     * relationship and purpose inputs and their layouts. The no-service paths also call it with
     * false, so these fields disappear whenever no remittance service matches.
     */
    public void checkAddressFilled(boolean flag) {
        if (flag) {
            tiPaymentMode.setVisibility(View.VISIBLE);
            actPaymentMode.setVisibility(View.VISIBLE);
            tiNationality.setVisibility(View.VISIBLE);
            actNationality.setVisibility(View.VISIBLE);
            actRelationship.setVisibility(View.VISIBLE);
            tiRelationship.setVisibility(View.VISIBLE);
            actPurpose.setVisibility(View.VISIBLE);
            tiPurpose.setVisibility(View.VISIBLE);
        } else {
            tiPaymentMode.setVisibility(View.GONE);
            actPaymentMode.setVisibility(View.GONE);
            tiNationality.setVisibility(View.GONE);
            actNationality.setVisibility(View.GONE);
            actRelationship.setVisibility(View.GONE);
            tiRelationship.setVisibility(View.GONE);
            actPurpose.setVisibility(View.GONE);
            tiPurpose.setVisibility(View.GONE);
        }

    }

    /**
     * Runs initUI first so every view field exists before listeners are attached and before the
     * later onResume work fills them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Long.parseLong decides where the text goes. For example "0812345" parses to 812345, so
        // the mobile field gets "812345" without the leading zero. "Anna" throws
        // NumberFormatException and becomes the nickname and alias, and "+6581" also parses, to
        // 6581.
        if (!Helper.isEmpty(NameOrPhone)) {
            try {
                //Use Long.parseLong because we are not sure if the NameOrPhone is a phone or name
                String newPhoneNumber = String.valueOf(Long.parseLong(NameOrPhone));
                etMobileNo.setText(newPhoneNumber);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                nickName = NameOrPhone;
                etAlias.setText(nickName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Add Recipient");
        // In add mode each keystroke in the full name rewrites the alias with the first word. "Tan
        // Wei Ming" gives "Tan", "Tan" gives "Tan", and " Tan" gives an empty alias because split
        // puts "" first. Exceptions are dropped so typing is never interrupted.
        etFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    if (which != EDIT) {
                        if (etFullName.getText().toString().contains(" ")) {
                            nickName = etFullName.getText().toString().split(" ")[0];
                            etAlias.setText(nickName);
                        } else {
                            nickName = etFullName.getText().toString();
                            etAlias.setText(nickName);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping the phone-code area opens the country-code spinner by simulating a click on it,
        // but only when mSpinner2 has been set.
        LLPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSpinner2 != null) {
                    mSpinner2.performClick();
                }
            }
        });


        // Before opening the address screen, the current alias is stored in NameOrPhone, so
        // onViewCreated can put it back when the view is built again. The current country,
        // province and city data and the existing address go to the address screen, which gets
        // this fragment as its callback target.
        etResidentialAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!BaseHelper.isEmpty(etAlias)) {
                    NameOrPhone = etAlias.getText().toString();
                } else {
                    NameOrPhone = "";
                }
                // Keeps the current picker country so it can be restored after returning, when
                // fromAddress makes the change listeners reuse mCountryCode.
                mCountryCode = CountryCode;
                AddressFragment frag = new AddressFragment();
                frag.setCountryData(countrylistobj);
                frag.setProvinceData(provinceData);
                frag.setCityData(cityData);
                frag.setcAddress(residenceAddress);
                frag.setType(AddressFragment.TYPE_RESIDENCE_ADDRESS_REMIT);
                frag.setUserLogin(userLogin);
                frag.setAddRecipientFragment(AddRecipientFragment.this);
                parentFrag.switchNextFarg(frag);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field holding "-" (the placeholder that CP1 recipients are saved with) is
                // emptied and focused, and the tap ends without submitting. The next tap then hits
                // the not-empty validators on that field. Only the first "-" field found, in the
                // order bank, account number, holder, is handled per tap.
                if (llBankContainer.getVisibility() == View.VISIBLE) {
                    if (actBank.getText().toString().equalsIgnoreCase("-")) {
                        actBank.setText("");
                        actBank.requestFocus();
                        return;
                    }
                    if (etBankNo.getText().toString().equalsIgnoreCase("-")) {
                        etBankNo.setText("");
                        etBankNo.requestFocus();
                        return;
                    }
                    if (etHolderName.getText().toString().equalsIgnoreCase("-")) {
                        etHolderName.setText("");
                        etHolderName.requestFocus();
                        return;
                    }
                }

                // The analytics event is sent after submit returns, whether validation passed or
                // not.
                submit();
                Helper.sendActionPerformAnalyticsTracker(getActivity(), "Remittance-Oversea", "Add New Recipient", "");
            }
        });
        ivRecipientPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmallBang.bang(v);
                // The pick callback is set before openGallery so the result comes back here. The
                // picked file's path goes into both recipientPhotoUrl, used for the upload, and
                // recipientPhoto, used for display, and the upload starts at once.
                home().setEasyImageListener(new DefaultCallback() {
                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        recipientPhotoUrl = imageFile.getAbsolutePath();
                        recipientPhoto = recipientPhotoUrl;
                        callApi(API_UPLOAD_RECIPIENT_PHOTO);
                    }
                });
                openGallery();
            }
        });
    }

    /**
     * Reads cached data off the main thread, then builds the dropdowns and works out which
     * remittance service applies on the main thread. Each onPostExecute section has its own try,
     * so a failure in one section does not stop the later sections.
     */
    private void initData() {

        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // All these come from the Preference store. If any read throws, the catch
                    // leaves the remaining fields unassigned and the later loops that use them
                    // fail inside their own try blocks.
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    countrylistobj = Preference.getInstance(getActivity()).getCountryList();
                    provinceData = Preference.getInstance(getActivity()).getProvinceList();
                    cityData = Preference.getInstance(getActivity()).getCityList();
                    attributesData = Preference.getInstance(getActivity()).getRemittanceAttributesList();
                    countryCurrencyData = Preference.getInstance(getActivity()).getCurrencyList();
                    paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                    // Picks the id-type, relationship and nationality attribute groups by their
                    // codes from the cached remittance attributes.
                    idtypeAttr = Helper.getDataFromAttributeOf(attributesData, "id_type");
                    relationshipAttr = Helper.getDataFromAttributeOf(attributesData, "relationship_to_sender");
                    nationalityAttr = Helper.getDataFromAttributeOf(attributesData, "nationality");
                } catch (Exception e) {
                }

                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    // Each nationality entry keeps the attribute's value as its name and the
                    // attribute's id as its id, in the order of the "none" list.
                    final ArrayList<SimpleData> nationalityList = new ArrayList<>();
                    for (Value data1 : nationalityAttr.getList().getNone()) {
                        SimpleData data = new SimpleData();
                        data.setName(data1.getValue());
                        data.setId(data1.getId());
                        nationalityList.add(data);
                    }

                    SimpleAdapter adapter = new SimpleAdapter(getActivity(), nationalityList);
                    adapter.leftAligned(true);
                    actNationality.setAdapter(adapter);
                    // Each touch moves focus to a dummy view and hides the soft keyboard before
                    // showing the list. Returning true consumes the event, so the field is used
                    // only as a picker; checkOriginalOntouch still gets the event.
                    actNationality.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            actNationality.showDropDown();
                            actNationality.checkOriginalOntouch(v, event);
                            return true;
                        }
                    });

                    actNationality.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                actNationality.showDropDown();
                            }
                        }
                    });

                    // Selecting a nationality updates its id, which submit sends, and rebuilds the
                    // ID-type list; any failure in that rebuild is ignored.
                    actNationality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            actNationality.setText(nationalityList.get(position).getName());
                            nationalityId = nationalityList.get(position).getId();
                            try {
                                refreshIDType();
                            } catch (Exception e) {
                            }
                        }
                    });
                    // Puts back the display name for a nationalityId that setData set earlier,
                    // matching ids without regard to case; when nothing matches, the text from
                    // setData stays.
                    if (!Helper.isEmpty(nationalityId)) {
                        for (SimpleData o : nationalityList) {
                            SimpleData data = o;
                            if (data.getId().compareToIgnoreCase(nationalityId) == 0) {
                                actNationality.setText(data.getName());
                                break;
                            }
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }

                try {
                    // An existing recipient's payment code is shown by name right away, before the
                    // payment modes are fetched.
                    if (recipient != null && !Helper.isEmpty(recipient.getPayment_code())) {
                        actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(), paymentModeList));
                        selectedPaymentMode = recipient.getPayment_code();
                    }


                    // The source currency is the first currency entry whose country code matches
                    // the user's host country, compared without regard to case.
                    for (com.obnomex.givb.loan.model.countrycurrency.Result data : countryCurrencyData.getResult()) {
                        if (data.getCountryCode().compareToIgnoreCase(userLogin.getResult().getUser().getHostAddress().getCountry().toString()) == 0) {
                            fromCurrencyCode = data.getCode();
                            break;
                        }
                    }

                    // The loading view is hidden here, before the service check, because
                    // getPaymentMode or getAdditional starts its own loading state.
                    ld.hide();
                    //need to check and match with TO Currency Code to ensure if service is available
                    if (residenceAddress != null) {
                        String countryCode = residenceAddress.getCountryCode();
                        // Reset to "" first, so a missing country code or a failed currency match
                        // both lead to the no-service branch below.
                        remiConfigId = "";
                        if (!Helper.isEmpty(countryCode)) {
                            for (com.obnomex.givb.loan.model.countrycurrency.Result data : countryCurrencyData.getResult()) {
                                if (data.getCountryCode().compareToIgnoreCase(countryCode) == 0) {
                                    toCurrencyCode = data.getCode();
                                    break;
                                }
                            }

                            //here service check
                            for (int i = 0; i < remittanceService.getResult().size(); i++) {
                                if (remittanceService.getResult().get(i).getFromCountryCurrencyCode().equals(fromCurrencyCode) && remittanceService.getResult().get(i).getToCountryCurrencyCode().equals(toCurrencyCode)) {
                                    remiConfigId = remittanceService.getResult().get(i).getId();
                                    break;
                                }
                            }

                        }


                        // With a service id the flow goes to the payment-mode request. Without
                        // one, purposes are still loaded, but the add button, bank section and
                        // dependent fields are hidden and an alert is shown.
                        if (!Helper.isEmpty(remiConfigId)) {
                            getPaymentMode();
                        } else {
                            getAdditional();
                            btnAdd.setVisibility(View.GONE);
                            checkAddressFilled(false);
                            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            llBankContainer.setVisibility(View.GONE);

                        }

                    }
                } catch (Exception e) {

                }
                try {

                    // Relationship entries are built and kept in the same way as nationality: name
                    // from the value, id from the attribute id.
                    final ArrayList<SimpleData> relationshipList = new ArrayList<>();
                    for (Value data1 : relationshipAttr.getList().getNone()) {
                        SimpleData data = new SimpleData();
                        data.setName(data1.getValue());
                        data.setId(data1.getId());
                        relationshipList.add(data);
                    }

                    SimpleAdapter adapter = new SimpleAdapter(getActivity(), relationshipList);
                    adapter.leftAligned(true);
                    actRelationship.setAdapter(adapter);
                    actRelationship.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            actRelationship.showDropDown();
                            actRelationship.checkOriginalOntouch(v, event);
                            return true;
                        }
                    });

                    actRelationship.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                actRelationship.showDropDown();
                            }
                        }
                    });

                    actRelationship.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            actRelationship.setText(relationshipList.get(position).getName());
                            relationshipId = relationshipList.get(position).getId();
                        }
                    });
                    // Puts back the relationship name for an id that setData set from the
                    // recipient.
                    if (!Helper.isEmpty(relationshipId)) {
                        for (SimpleData data : relationshipList) {
                            if (data.getId().compareToIgnoreCase(relationshipId) == 0) {
                                actRelationship.setText(data.getName());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Called outside the try blocks; refreshIDType catches its own exceptions.
                refreshIDType();
            }
        });
    }

    /**
     * The order matters. The country list request is started first, setData fills the form from
     * the recipient or address synchronously, and initData's background load runs last, so its
     * results can use ids that setData just set. All three run again on every resume, including
     * the return from the address screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCountryList();
        setData();
        initData();
    }

    /**
     * Fills views from the recipient, or only from the address for a new recipient, and sets
     * nationalityId, relationshipId, purposeId and idTypeId for the dropdown code to match against
     * later.
     */
    private void setData() {
        // The ID-type field starts hidden; the payment-mode handling shows it for modes that are
        // neither bank ("BT") nor "CP1".
        tiIdentificationType.setVisibility(View.GONE);
        if (recipient != null) {
            String recipientType = recipient.getType();
            if (recipientType.equals("non_kyc")) {
                llMobileContainer.setVisibility(View.GONE);
                tiNationality.setVisibility(View.GONE);

                // For non_kyc recipients the stored alias wins over nickName; the kyc and
                // non_member branches do the opposite.
                if (!Helper.isEmpty(recipient.getAlias())) {
                    etAlias.setText(recipient.getAlias());
                } else {
                    if (!Helper.isEmpty(nickName)) {
                        etAlias.setText(nickName);
                    }
                }
                if (!Helper.isEmpty(recipient.getFull_name())) {
                    etFullName.setText(recipient.getFull_name());
                }

                // An address chosen on the address screen takes priority over the recipient's
                // stored residing address. Either one makes the dependent fields visible.
                if (residenceAddress != null) {
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                } else if (!Helper.isEmpty(recipient.getResiding_address())) {
                    etResidentialAddress.setText(recipient.getResiding_address());
                    residenceAddress = new ConsolidateAddress();
                    residenceAddress.setCityCode(recipient.getResiding_city_code());
                    residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                    residenceAddress.setCountryCode(recipient.getResiding_country_code());
                    residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                    residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                    checkAddressFilled(true);
                }

                if (!Helper.isEmpty(recipient.getIdentification_type_id())) {
                    idTypeId = recipient.getIdentification_type_id();
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender())) {
                    actRelationship.setText(recipient.getRelationship_tosender());
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender_id())) {
                    relationshipId = recipient.getRelationship_tosender_id();
                }
                if (!Helper.isEmpty(recipient.getNationality())) {
                    actNationality.setText(recipient.getNationality());
                }
                if (!Helper.isEmpty(recipient.getNationality_id())) {
                    nationalityId = recipient.getNationality_id();
                }
            } else if (recipientType.equals("kyc")) {
                // For kyc recipients name, mobile, address, nationality and ID type are hidden,
                // because submit neither validates nor posts them for this type.
                tiFullName.setVisibility(View.GONE);
                llMobileContainer.setVisibility(View.GONE);
                tiResidentialAddress.setVisibility(View.GONE);
                tiNationality.setVisibility(View.GONE);
                tiIdentificationType.setVisibility(View.GONE);
                // The kyc address is built from the recipient's residing fields only when none was
                // passed in, so an address picked on the address screen is kept.
                if (residenceAddress == null) {
                    residenceAddress = new ConsolidateAddress();
                    residenceAddress.setCityCode(recipient.getResiding_city_code());
                    residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                    residenceAddress.setCountryCode(recipient.getResiding_country_code());
                    residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                    residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                    checkAddressFilled(true);
                }

                if (!Helper.isEmpty(recipient.getAlias())) {
                    if (!Helper.isEmpty(nickName)) {
                        etAlias.setText(nickName);
                    } else {
                        etAlias.setText(recipient.getAlias());
                    }
                } else {
                    if (!Helper.isEmpty(nickName)) {
                        etAlias.setText(nickName);
                    }
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender())) {
                    actRelationship.setText(recipient.getRelationship_tosender());
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender_id())) {
                    relationshipId = recipient.getRelationship_tosender_id();
                }
                if (!Helper.isEmpty(recipient.getNationality())) {
                    actNationality.setText(recipient.getNationality());
                }
                if (!Helper.isEmpty(recipient.getNationality_id())) {
                    nationalityId = recipient.getNationality_id();
                }
            } else if (recipientType.equals("non_member")) {
                if (!Helper.isEmpty(recipient.getAlias())) {
                    if (!Helper.isEmpty(nickName)) {
                        etAlias.setText(nickName);
                    } else {
                        etAlias.setText(recipient.getAlias());
                    }
                } else {
                    if (!Helper.isEmpty(nickName)) {
                        etAlias.setText(nickName);
                    }
                }
                if (!Helper.isEmpty(recipient.getFull_name())) {
                    etFullName.setText(recipient.getFull_name());
                }
                if (residenceAddress != null) {
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                } else if (!Helper.isEmpty(recipient.getResiding_address())) {
                    etResidentialAddress.setText(recipient.getResiding_address());
                    residenceAddress = new ConsolidateAddress();
                    residenceAddress.setCityCode(recipient.getResiding_city_code());
                    residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                    residenceAddress.setCountryCode(recipient.getResiding_country_code());
                    residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                    residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                    checkAddressFilled(true);
                }
                if (!Helper.isEmpty(recipient.getNationality())) {
                    actNationality.setText(recipient.getNationality());
                }
                if (!Helper.isEmpty(recipient.getNationality_id())) {
                    nationalityId = recipient.getNationality_id();
                }
                if (!Helper.isEmpty(recipient.getIdentification_type_id())) {
                    idTypeId = recipient.getIdentification_type_id();
                }
                if (!Helper.isEmpty(recipient.getMobile_number())) {
                    etMobileNo.setText(recipient.getMobile_number());
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender())) {
                    actRelationship.setText(recipient.getRelationship_tosender());
                }
                if (!Helper.isEmpty(recipient.getRelationship_tosender_id())) {
                    relationshipId = recipient.getRelationship_tosender_id();
                }

            } else {
                if (residenceAddress != null) {
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                }


            }
            // A purpose equal to the localised "others" string, compared without regard to case,
            // is shown empty so the user must choose a purpose before submit passes validation.
            if (!Helper.isEmpty(recipient.getRemittance_purpose())) {
                if (recipient.getRemittance_purpose().equalsIgnoreCase(getString(pasca.common.lib.R.string.others))) {
                    actPurpose.setText("");
                } else {
                    actPurpose.setText(recipient.getRemittance_purpose());
                }

            } else {
                actPurpose.setText("");
            }

            if (!Helper.isEmpty(recipient.getRemittance_purpose_id())) {
                purposeId = recipient.getRemittance_purpose_id();
            }
            // Applied after the purpose text is set, so it always wins and empties the field.
            if (blankPurposeOfRemittance) {
                actPurpose.setText("");
            }

            if (!Helper.isEmpty(recipient.getIncome_source_id())) {
                incomeSourceId = recipient.getIncome_source_id();
            }

            // Copies the saved bank details into the fields. On the first pass actBank usually has
            // no adapter yet; getAdapter() then returns null and the outer catch skips the match.
            // GetBankAccountTask does the same match again once banks are loaded.
            if (recipient.getBankInfo() != null) {
                etHolderName.setText(recipient.getBankInfo().getAccount_holder_name());
                etBankNo.setText(recipient.getBankInfo().getAccount_no());
                actBank.setText(recipient.getBankInfo().getBank_name());
                bankCode = recipient.getBankInfo().getBank_code();
                try {
                    for (int i = 0; i < actBank.getAdapter().getCount(); i++) {
                        try {
                            BankAdapter adapter = (BankAdapter) actBank.getAdapter();
                            if (adapter.getItem(i).getCode().equalsIgnoreCase(bankCode)) {
                                bankClickTrigger(adapter, i);
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }


            }
            // Shows the recipient's remote photo when a URL is present, otherwise the default
            // avatar.
            try {
                String s = "";
                if (recipient.getProfileImageUrl() != null) {
                    s = recipient.getProfileImageUrl().getUrl().getS();
                }
                if (!Helper.isEmpty(s)) {
                    BaseUIHelper.loadImageRounded(getActivity(), s, ivRecipientPhoto, pasca.common.lib.R.drawable.slide_image_avatar);
                } else {
                    BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar, ivRecipientPhoto);
                }
            } catch (Exception e) {

            }

        } else {
            if (residenceAddress != null) {
                etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                checkAddressFilled(true);
            }
        }
        // After the address screen, a photo picked earlier in this session is shown from the local
        // file, replacing the remote image set above.
        if (fromAddress && !Helper.isEmpty(recipientPhoto)) {
            //set image
            BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
        }

    }

    /**
     * Banks are requested for the chosen payment code and the residence country, so
     * residenceAddress must be set before a "BT" mode is chosen.
     */
    private void getBankList(String code) {
        GetBankAccountTask task = new GetBankAccountTask();
        task.setUrl(getApi().getBankAttributes(), home());
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setGetParams("payment_code", code);
        task.setGetParams("country_code", residenceAddress.getCountryCode());
        task.execute();
    }

    /**
     * Reads the first bank-account length rule of the chosen bank. A single length such as "10"
     * gives the hint "acc no (10 characters)", a counter of 10 and one required length. A list
     * such as "10, 12" fails parseInt, is split on commas into ["10","12"], and sets the counter
     * to the last value, 12.
     */
    public void bankClickTrigger(BankAdapter adapter, int position) {
        bankCode = adapter.getItem(position).getCode();
        try {
            //kept as String because it may hold several comma-separated lengths
            String number = String.valueOf(adapter.getItem(position).getValidation().getValidation().getBankAccount().get(0).getLength());
            tiBankNo.setHint(getString(pasca.common.lib.R.string.accno) + " (" + number + " " + getString(pasca.common.lib.R.string.characters) + ")");
            tiBankNo.setCounterEnabled(true);
            try {
                //1 length only
                int length = Integer.parseInt(number);
                tiBankNo.setCounterMaxLength(length);
                ArrayList<String> errorReg = new ArrayList<>();
                errorReg.add(number);
                etBankNo.setMandatoryLengthChar(errorReg);
            } catch (Exception e) {
                //more than 1
                try {
                    List<String> numbers = Arrays.asList(number.split("\\s*,\\s*"));
                    ArrayList<String> errorReg = new ArrayList<>();
                    for (String numberLooping : numbers) {
                        errorReg.add(numberLooping);
                    }
                    // Only the last length sets the counter limit, so the limit is right when the
                    // lengths are listed in ascending order; every length is passed to the field
                    // as allowed.
                    tiBankNo.setCounterMaxLength(Integer.parseInt(numbers.get(numbers.size() - 1).trim()));
                    etBankNo.setMandatoryLengthChar(errorReg);
                } catch (Exception eeee) {
                }

            }
            // Setting the text to its own value fires the field's text listeners again with the
            // new length rules in place.
            etBankNo.setText(etBankNo.getText().toString());

        } catch (Exception ignored) {
            // Reached when the bank has no usable rule. Length checking is switched off and the
            // hint and counter are reset.
            etBankNo.disableMandatoryLengthChar();
            tiBankNo.setHint(getString(pasca.common.lib.R.string.accno));
            tiBankNo.setCounterEnabled(false);
            tiBankNo.setCounterMaxLength(0);
        }
    }

    /**
     * Fetches the additional-information lists (income source and purpose); the response fills the
     * purpose dropdown.
     */
    private void getAdditional() {
        GetAllAdditionalInformationTask task = new GetAllAdditionalInformationTask();
        task.setUrl(getApi().getAllAdditionalInformation(), null);
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.execute();
    }

    /**
     * Requests the cash-in and cash-out modes for the matched service id in remiConfigId.
     */
    private void getPaymentMode() {
        GetCashInCashOutPaymentModeTask task = new GetCashInCashOutPaymentModeTask();
        task.setUrl(getApi().getCashInCashOutByRemittanceID(), null);
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.setGetParams("id", remiConfigId);
        task.execute();
    }

    /**
     * The cache key with 604800 (60*60*24*7, the number of seconds in a week) lets the country
     * list come from cache; one page of up to 100 countries is requested.
     */
    private void getCountryList() {
        GetCountryListTask task = new GetCountryListTask();
        task.setUrl(getApi().getCountryList(), home());
        task.setAct(getActivity());
        task.setMethod("get");
        int week = 60 * 60 * 24 * 7;
        task.setCache(getActivity(), true, "getCountryList", week);
        task.setGetParams("page", 1);
        task.setGetParams("limit", 100);
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.execute();
    }

    /**
     * Does nothing unless the status code is 1002. Otherwise it reads the saved login in the
     * background and then sets the default country for the flag and nationality pickers.
     * needToSave is false from this class's own task, so the list is not stored again.
     */
    public void processGetCountryListTask(final CountryList countrylistobj, final boolean needToSave) {
        if (countrylistobj.getStatusCode() == 1002) {
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                SaveLogin saveLogin;

                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        saveLogin = Preference.getInstance(getActivity()).getSaveLogin();
                        if (needToSave) {
                            Preference.getInstance(getActivity()).saveCountryList(countrylistobj);
                        }
                    } catch (Exception e) {
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    try {
                        // The default country comes from a match between the recipient's dialing
                        // code and a country, then from a country code kept from the picker, the
                        // recipient's residing country, the saved login, or the phone or IP
                        // lookup, in that order.
                        if (recipient != null) {
                            //check if dialing code exist in database country list
                            boolean exist = false;
                            // Skipped when returning from the address screen, so the mCountryCode
                            // already saved is used instead of a new lookup.
                            if (!fromAddress) {
                                for (com.obnomex.givb.loan.model.countrylist.Result data : countrylistobj.getResult()) {
                                    try {
                                        if (data.getDialingCode().compareToIgnoreCase(recipient.getDialing_code()) == 0) {
                                            exist = true;
                                            mCountryCode = data.getCode();
                                            break;
                                        }
                                    } catch (Exception e) {
                                    }

                                }
                            }
                            if (!BaseHelper.isEmpty(mCountryCode)) {
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2, mCountryCode);
                            } else {
                                // When nothing matched, mCountryCode falls back to the login's
                                // country, while the picker still defaults to the recipient's
                                // residing country.
                                if (!exist) {
                                    mCountryCode = saveLogin.getCountrycode();
                                }
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2, recipient.getResiding_country_code());
                            }

                        } else if (!BaseHelper.isEmpty(mDialingCode)) {
                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2, mCountryCode);


                        } else {
                            // A new recipient with no dialing code uses the login's country for
                            // mCountryCode, and the picker default comes from the phone country.
                            // The callback sets it again if the country is found later by IP
                            // lookup.
                            mCountryCode = saveLogin.getCountrycode();
                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2, Helper.getPhoneCountry(getActivity(), new GetPhoneCountryListener() {
                                @Override
                                public void onBackGettingCountryByIP(String code) {
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2, code);

                                }
                            }));

                        }
                    } catch (Exception e) {
                        // If anything above throws, the pickers are set up without a chosen
                        // default country.
                        initCountryFlagAndNationalityField(countrylistobj, v, AddRecipientFragment.this, AddRecipientFragment.this, 2);

                    }
                    // Reset here so later picker changes are taken as real user choices again.
                    fromAddress = false;
                }
            });
        }

    }

    /**
     * Builds a not-empty validator for every field, then adds only those that apply to the
     * recipient type and payment mode. Nothing is sent unless the whole form passes.
     */
    private void submit() {
        Validate mobileNo, nationality, alias, fullName, residentialAddress, relationship, paymentMode, bank, bank_no, holderName, purpose;

        alias = new Validate(etAlias);
        alias.addValidator(new NotEmptyValidator(getActivity()));


        fullName = new Validate(etFullName);
        fullName.addValidator(new NotEmptyValidator(getActivity()));

        residentialAddress = new Validate(etResidentialAddress);
        residentialAddress.addValidator(new NotEmptyValidator(getActivity()));

        mobileNo = new Validate(etMobileNo);
        mobileNo.addValidator(new NotEmptyValidator(getActivity()));


        nationality = new Validate(actNationality);
        nationality.addValidator(new NotEmptyValidator(getActivity()));

        relationship = new Validate(actRelationship);
        relationship.addValidator(new NotEmptyValidator(getActivity()));

        paymentMode = new Validate(actPaymentMode);
        paymentMode.addValidator(new NotEmptyValidator(getActivity()));

        bank = new Validate(actBank);
        bank.addValidator(new NotEmptyValidator(getActivity()));

        bank_no = new Validate(etBankNo);
        bank_no.addValidator(new NotEmptyValidator(getActivity()));

        holderName = new Validate(etHolderName);
        holderName.addValidator(new NotEmptyValidator(getActivity()));

        purpose = new Validate(actPurpose);
        purpose.addValidator(new NotEmptyValidator(getActivity()));

        Form form = new Form();

        // non_kyc checks name, address and relationship. kyc checks relationship only. Any other
        // type, and a new recipient, also checks mobile and nationality.
        if (recipient != null) {
            String recipientType = recipient.getType();
            if (recipientType.equals("non_kyc")) {
                form.addValidates(fullName);
                form.addValidates(residentialAddress);
                form.addValidates(relationship);
            } else if (recipientType.equals("kyc")) {
                //all already filled from Kyc
                form.addValidates(relationship);
            } else {
                form.addValidates(fullName);
                form.addValidates(residentialAddress);
                form.addValidates(mobileNo);
                form.addValidates(relationship);
                form.addValidates(nationality);
            }
        } else {
            form.addValidates(fullName);
            form.addValidates(residentialAddress);
            form.addValidates(mobileNo);
            form.addValidates(relationship);
            form.addValidates(nationality);
        }
        // Alias, payment mode and purpose are checked for every recipient type.
        form.addValidates(alias);
        form.addValidates(paymentMode);
        form.addValidates(purpose);
        try {
            // Bank fields are added only for a "BT" code. The account number must also match one
            // of the lengths set by bankClickTrigger, or the method marks the field and returns
            // before running the form check. Exceptions here are printed and the form check still
            // runs.
            if (selectedPaymentMode != null && selectedPaymentMode.contains("BT")) {
                form.addValidates(bank);
                form.addValidates(bank_no);
                form.addValidates(holderName);

                //mandatoryLengthChar for minimum field validation
                if (!Helper.isEmpty(etBankNo) && !Helper.isEmpty(etBankNo.getMandatoryLengthChar()) && !etBankNo.isTicked()) {
                    etBankNo.requestFocus();
                    etBankNo.setError(etBankNo.getMandatoryLengthChar() + " " + getString(pasca.common.lib.R.string.characters_required));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The form check runs the added validators; when any fails, no request is made.
        if (form.validate()) {
            PostAddRecipient task = new PostAddRecipient();
            task.setUrl(getApi().postAddRecipient(), home());
            task.setAct(getActivity());
            task.setMethod("post");

            // Sending the recipient's id makes the post an update of that recipient; without an id
            // it is an add.
            if (recipient != null && !Helper.isEmpty(recipient.getId())) {
                task.setPostParams("id", recipient.getId());
            }

            if (recipient != null) {
                String recipientType = recipient.getType();
                if (recipientType.equals("non_kyc")) {
                    //name
                    task.setPostParams("full_name", etFullName.getText().toString().trim());
                    task.setPostParams("residing_address", residenceAddress.getConsolidateAddress());
                    task.setPostParams("residing_country_code", residenceAddress.getCountryCode());
                    task.setPostParams("residing_city_code", residenceAddress.getCityCode());
                    task.setPostParams("residing_province_code", residenceAddress.getProvinceCode());
                    task.setPostParams("residing_postal_code", residenceAddress.getPostalCode());
                    task.setPostParams("recipient_type", "non_kyc");
                    task.setPostParams("user_profile_id", recipient.getRecipient_user_profile_id());
                    // Pairs are built by string joining. nationalityId "12" with text "Thai" gives
                    // "12,Thai", and a null id gives "null,Thai". The same holds for
                    // remittance_purpose and relationship_to_sender below.
                    task.setPostParams("nationality", nationalityId + "," + actNationality.getText().toString().trim());
                } else if (recipientType.equals("kyc")) {
                    // kyc posts only its type, profile id and nationality; name, address and
                    // mobile are not sent for this type.
                    task.setPostParams("recipient_type", "kyc");
                    task.setPostParams("user_profile_id", recipient.getRecipient_user_profile_id());
                    task.setPostParams("nationality", nationalityId + "," + actNationality.getText().toString().trim());
                } else {
                    task.setPostParams("full_name", etFullName.getText().toString().trim());
                    task.setPostParams("residing_address", residenceAddress.getConsolidateAddress());
                    task.setPostParams("residing_country_code", residenceAddress.getCountryCode());
                    task.setPostParams("residing_city_code", residenceAddress.getCityCode());
                    task.setPostParams("residing_province_code", residenceAddress.getProvinceCode());
                    task.setPostParams("residing_postal_code", residenceAddress.getPostalCode());
                    task.setPostParams("mobile_number", etMobileNo.getText().toString().trim());
                    task.setPostParams("dialing_code", mDialingCode);
                    task.setPostParams("nationality", nationalityId + "," + actNationality.getText().toString().trim());
                    // Any type other than non_kyc or kyc is posted as "non_member", the same type
                    // a new recipient gets.
                    task.setPostParams("recipient_type", "non_member");
                }
            } else {
                task.setPostParams("full_name", etFullName.getText().toString().trim());
                task.setPostParams("residing_address", residenceAddress.getConsolidateAddress());
                task.setPostParams("residing_country_code", residenceAddress.getCountryCode());
                task.setPostParams("residing_city_code", residenceAddress.getCityCode());
                task.setPostParams("residing_province_code", residenceAddress.getProvinceCode());
                task.setPostParams("residing_postal_code", residenceAddress.getPostalCode());
                task.setPostParams("mobile_number", etMobileNo.getText().toString().trim());
                task.setPostParams("dialing_code", mDialingCode);
                task.setPostParams("nationality", nationalityId + "," + actNationality.getText().toString().trim());
                task.setPostParams("recipient_type", "non_member");
            }

            //payment code
            task.setPostParams("payment_code", selectedPaymentMode);

            //bank_info
            if (selectedPaymentMode.contains("BT")) {
                // For a "BT" code the bank name, code, account number and holder go into one JSON
                // string in bank_info. bankCode is the code last set by bankClickTrigger or
                // setData.
                JSONObject obj = new JSONObject();

                try {
                    obj.put("bank_name", actBank.getText().toString().trim());
                    obj.put("bank_code", bankCode);
                    obj.put("account_no", etBankNo.getText().toString().trim());
                    obj.put("account_holder_name", etHolderName.getText().toString().trim());
                    task.setPostParams("bank_info", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (selectedPaymentMode.equals("CP1")) {
                // For "CP1" every bank field is sent as "-". That is the placeholder the add
                // button clears when it shows up in the bank fields.
                JSONObject obj = new JSONObject();

                try {
                    obj.put("bank_name", "-");
                    obj.put("bank_code", "-");
                    obj.put("account_no", "-");
                    obj.put("account_holder_name", "-");
                    task.setPostParams("bank_info", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A photo uploaded in this session wins; otherwise an existing recipient keeps its
            // stored image name.
            if (!Helper.isEmpty(recipientImageName)) {
                task.setPostParams("photo_image_url", recipientImageName);
            } else {
                if (recipient != null && recipient.getProfileImageUrl() != null && !Helper.isEmpty(recipient.getProfileImageUrl().getName())) {
                    task.setPostParams("photo_image_url", recipient.getProfileImageUrl().getName());
                }
            }

            task.setPostParams("remittance_purpose", purposeId + "," + actPurpose.getText().toString().trim());
            task.setPostParams("alias", etAlias.getText().toString().trim());
            task.setPostParams("relationship_to_sender", relationshipId + "," + actRelationship.getText().toString().trim());
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        }


    }

    /**
     * Chooses ID-type entries for selectcountry. "SG" and any other code use the SG list and "ID"
     * uses the ID list. A null selectcountry throws inside the inner try, whose catch also falls
     * back to the SG list.
     */
    public void refreshIDType() {

        try {
            final ArrayList<SimpleData> idList = new ArrayList<>();
            try {
                if (selectcountry.compareToIgnoreCase("SG") == 0) {
                    for (Value data1 : idtypeAttr.getList().getSG()) {
                        SimpleData data = new SimpleData();
                        data.setName(data1.getValue());
                        data.setId(data1.getId());
                        idList.add(data);
                    }
                } else if (selectcountry.compareToIgnoreCase("ID") == 0) {
                    for (Value data1 : idtypeAttr.getList().getID()) {
                        SimpleData data = new SimpleData();
                        data.setName(data1.getValue());
                        data.setId(data1.getId());
                        idList.add(data);
                    }
                } else {
                    for (Value data1 : idtypeAttr.getList().getSG()) {
                        SimpleData data = new SimpleData();
                        data.setName(data1.getValue());
                        data.setId(data1.getId());
                        idList.add(data);
                    }
                }
            } catch (Exception e1) {
                for (Value data1 : idtypeAttr.getList().getSG()) {
                    SimpleData data = new SimpleData();
                    data.setName(data1.getValue());
                    data.setId(data1.getId());
                    idList.add(data);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * The picker's code string loses its first character, so "+65" is stored as "65" in
     * DialingCode and mDialingCode, and the ISO code goes to CountryCode and mCountryCode. While
     * fromAddress is set, the saved values are put back instead.
     */
    @Override
    public void onCountryChanged(Country country_data) {
        try {
            if (!fromAddress) {
                DialingCode = country_data.getCountryCodeStr();
                DialingCode = DialingCode.substring(1);
                mDialingCode = DialingCode;
                CountryCode = country_data.getCountryISO();
                mCountryCode = CountryCode;
            } else {
                DialingCode = mDialingCode;
                CountryCode = mCountryCode;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same handling as onCountryChanged, so a nationality change also updates the dialing and
     * country codes.
     */
    @Override
    public void onNationalityChanged(Country country_data) {
        try {
            if (!fromAddress) {
                DialingCode = country_data.getCountryCodeStr();
                DialingCode = DialingCode.substring(1);
                mDialingCode = DialingCode;
                CountryCode = country_data.getCountryISO();
                mCountryCode = CountryCode;
            } else {
                DialingCode = mDialingCode;
                CountryCode = mCountryCode;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Parses the country list, keeps it in countrylistobj for the address screen and for flag
     * lookup after saving, and passes it on without saving it again; parse errors are dropped.
     */
    private class GetCountryListTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response res) {
            try {
                Gson gson = new GsonBuilder().create();
                countrylistobj = gson.fromJson(res.oricontent, CountryList.class);
                processGetCountryListTask(countrylistobj, false);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles the payment modes for the matched service. Only status "9200" fills the dropdown and
     * shows the add button; any other status hides the form's dependent fields and shows the
     * no-service alert.
     */
    public class GetCashInCashOutPaymentModeTask extends HTTPRetroFitTask {
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        protected void onPostExecute(Response res) {
            // When the auth check fails, the method returns before hiding the loading view or
            // touching the form.
            if (!Helper.isValidOauth(res, getActivity(), AddRecipientFragment.this)) {
                return;
            }
            ld.hide();

            try {
                Gson gson = new GsonBuilder().create();
                mPaymentMode = gson.fromJson(res.oricontent, PaymentMode.class);
                if (mPaymentMode.getStatusCode().equalsIgnoreCase("9200")) {

                    // Purposes are fetched only after a successful mode response on this path;
                    // initData fetches them directly when no service matches.
                    getAdditional();

                    cashInPaymentModeList = mPaymentMode.getResult().getCashInPaymentMode();
                    cashOutPaymentModeList = mPaymentMode.getResult().getCashOutPaymentMode();

                    final ArrayList<SimpleData> paymentmodeList = new ArrayList<>();
                    // Dropdown entries come only from cash-out modes, named through the cached
                    // payment-mode list and keyed by payment code.
                    for (CashOutPaymentMode paymentMode1 : cashOutPaymentModeList) {
                        SimpleData data = new SimpleData();
                        data.setName(Helper.getPaymentModeNamebyCode(paymentMode1.getPaymentCode(), paymentModeList));
                        data.setId(paymentMode1.getPaymentCode());
                        paymentmodeList.add(data);
                    }
                    if (paymentmodeList.size() > 0) {
                        actPaymentMode.setEnabled(true);
                    }
                    SimpleAdapter adapter = new SimpleAdapter(getActivity(), paymentmodeList);
                    actPaymentMode.setAdapter(adapter);
                    actPaymentMode.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            actPaymentMode.showDropDown();
                            actPaymentMode.checkOriginalOntouch(v, event);
                            return true;
                        }
                    });

                    actPaymentMode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                actPaymentMode.showDropDown();
                            }
                        }
                    });

                    // A tap stores the name and code so the choice survives a refetch, then shows
                    // the bank section and fetches banks for "BT", hides both optional sections
                    // for "CP1", and otherwise shows ID type unless the recipient is kyc.
                    actPaymentMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                newPaymentMode = paymentmodeList.get(position).getName();
                                newPaymentModeId = paymentmodeList.get(position).getId();
                                actPaymentMode.setText(paymentmodeList.get(position).getName());
                                selectedPaymentMode = paymentmodeList.get(position).getId();
                                if (selectedPaymentMode.contains("BT")) {
                                    getBankList(selectedPaymentMode);
                                    llBankContainer.setVisibility(View.VISIBLE);
                                    tiIdentificationType.setVisibility(View.GONE);

                                } else if (selectedPaymentMode.equals("CP1")) {
                                    llBankContainer.setVisibility(View.GONE);
                                    tiIdentificationType.setVisibility(View.GONE);
                                } else {
                                    llBankContainer.setVisibility(View.GONE);
                                    if (recipient == null || !recipient.getType().equals("kyc")) {
                                        tiIdentificationType.setVisibility(View.VISIBLE);
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Block below: the recipient's saved code is applied first, and a mode picked
                    // in this session (newPaymentMode/Id) then overrides it. A choice made before
                    // visiting the address screen therefore survives the refetch. A new recipient
                    // with no mode picked defaults to the first mode.
                    try {
                        if (recipient != null && !Helper.isEmpty(recipient.getPayment_code())) {
                            actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(), paymentModeList));
                            selectedPaymentMode = recipient.getPayment_code();
                        }
                    } catch (Exception e) {

                    }
                    if (paymentmodeList.size() > 0) {
                        btnAdd.setVisibility(View.VISIBLE);
                        if (recipient != null && !BaseHelper.isEmpty(recipient.getPayment_code())) {
                            actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(), paymentModeList));
                            selectedPaymentMode = recipient.getPayment_code();
                            if (!BaseHelper.isEmpty(newPaymentMode) && !BaseHelper.isEmpty(newPaymentModeId)) {
                                actPaymentMode.setText(newPaymentMode);
                                selectedPaymentMode = newPaymentModeId;
                            }
                        } else if (!BaseHelper.isEmpty(newPaymentMode) && !BaseHelper.isEmpty(newPaymentModeId)) {
                            actPaymentMode.setText(newPaymentMode);
                            selectedPaymentMode = newPaymentModeId;
                        } else {
                            actPaymentMode.setText(paymentmodeList.get(0).getName());
                            selectedPaymentMode = paymentmodeList.get(0).getId();
                        }
                        // Applies the same section visibility as a tap on the mode that was
                        // settled on above, and fetches banks for a "BT" default too.
                        if (selectedPaymentMode.contains("BT")) {
                            getBankList(selectedPaymentMode);
                            llBankContainer.setVisibility(View.VISIBLE);
                            tiIdentificationType.setVisibility(View.GONE);

                        } else if (selectedPaymentMode.equals("CP1")) {
                            llBankContainer.setVisibility(View.GONE);
                            tiIdentificationType.setVisibility(View.GONE);
                        } else {
                            llBankContainer.setVisibility(View.GONE);
                            if (recipient == null || !recipient.getType().equals("kyc")) {
                                tiIdentificationType.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } else {
                    // Same outcome as the no-service branch in initData: the add button, dependent
                    // fields and bank section are hidden and an alert is shown.
                    btnAdd.setVisibility(View.GONE);
                    checkAddressFilled(false);
                    Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    llBankContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }

    /**
     * Loads income-source and purpose lists. Only status 3056 goes on; any other status, or a
     * parse failure, leaves the purpose dropdown unchanged.
     */
    public class GetAllAdditionalInformationTask extends HTTPRetroFitTask {
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        protected void onPostExecute(Response res) {
            if (!Helper.isValidOauth(res, getActivity(), AddRecipientFragment.this)) {
                return;
            }
            ld.hide();
            try {
                Gson gson = new GsonBuilder().create();
                AdditionalInfo additionalInfo = gson.fromJson(res.oricontent, AdditionalInfo.class);

                if (additionalInfo.getStatusCode() != 3056) {
                    return;
                }

                // Entries are routed by attribute code without regard to case; for duplicate codes
                // the last one wins.
                for (com.obnomex.givb.loan.model.remittance.AdditionalInfo.Result result : additionalInfo.getResult()) {
                    if (result.getAttribute().getCode().equalsIgnoreCase("income_source")) {
                        incomeInfoList = result.getList();
                    } else if (result.getAttribute().getCode().equalsIgnoreCase("remittance_purpose")) {
                        purposeInfoList = result.getList();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                final ArrayList<SimpleData> incomeList = new ArrayList<>();
                final ArrayList<SimpleData> purposeList = new ArrayList<>();
                for (None data1 : incomeInfoList.getNone()) {
                    SimpleData data = new SimpleData();
                    data.setName(data1.getValue());
                    data.setId(data1.getId());
                    incomeList.add(data);
                }

                for (None data1 : purposeInfoList.getNone()) {
                    SimpleData data = new SimpleData();
                    data.setName(data1.getValue());
                    data.setId(data1.getId());
                    purposeList.add(data);
                }

                SimpleAdapter adapter = new SimpleAdapter(getActivity(), incomeList);
                adapter.leftAligned(true);


                SimpleAdapter adapter1 = new SimpleAdapter(getActivity(), purposeList);
                adapter1.leftAligned(true);
                actPurpose.setAdapter(adapter1);
                actPurpose.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());
                        actPurpose.showDropDown();
                        actPurpose.checkOriginalOntouch(v, event);
                        return true;
                    }
                });

                actPurpose.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            actPurpose.showDropDown();
                        }
                    }
                });

                actPurpose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        actPurpose.setText(purposeList.get(position).getName());
                        purposeId = purposeList.get(position).getId();
                    }
                });
                // Puts back the purpose name for a purposeId set from the recipient or picked
                // earlier, matching ids without regard to case.
                if (!Helper.isEmpty(purposeId)) {
                    for (SimpleData data : purposeList) {
                        if (data.getId().compareToIgnoreCase(purposeId) == 0) {
                            actPurpose.setText(data.getName());
                            break;
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the banks for the chosen "BT" mode, sets each bank's validation rule, sorts the banks,
     * and attaches them to the bank dropdown.
     */
    private class GetBankAccountTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response res) {
            ld.hide();
            // Taken before parsing so it can be shown if anything below fails; a non-2107 status
            // replaces it with the server's message.
            String msg = Helper.getErrorMessage(getActivity(), res);
            try {
                if (!Helper.isValidOauth(res, getActivity(), AddRecipientFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                BankAttribute bankAttribute = gson.fromJson(res.oricontent, BankAttribute.class);
                if (bankAttribute.getStatusCode() != 2107) {
                    msg = bankAttribute.getMessage().toString();
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                // Uses the first result whose attribute is "bank_code". If there is none, the loop
                // below throws and the catch shows the error alert.
                com.obnomex.givb.loan.model.bankattribute.Result bankResult = null;
                for (com.obnomex.givb.loan.model.bankattribute.Result item : bankAttribute.getResult()) {
                    if (item.getAttribute().equalsIgnoreCase("bank_code")) {
                        bankResult = item;
                        break;
                    }
                }

                //parse the validation rules stored in each bank's option
                int index = 0;
                for (com.obnomex.givb.loan.model.bankattribute.Value value : bankResult.getValue()) {
                    try {
                        String option = value.getOption().toString();
                        ValidationRoot validationRoot = new GsonBuilder().create().fromJson(option, ValidationRoot.class);
                        bankResult.getValue().get(index).setValidation(validationRoot);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    index++;
                }

                // Banks are listed by name, ignoring case, so "bank b" sorts between "Bank A" and
                // "Bank C".
                Collections.sort(bankResult.getValue(), new Comparator<com.obnomex.givb.loan.model.bankattribute.Value>() {
                    @Override
                    public int compare(com.obnomex.givb.loan.model.bankattribute.Value lhs, com.obnomex.givb.loan.model.bankattribute.Value rhs) {
                        return lhs.getValue().compareToIgnoreCase(rhs.getValue());
                    }
                });

                final BankAdapter bankAdapter = new BankAdapter(getActivity(), (ArrayList<com.obnomex.givb.loan.model.bankattribute.Value>) bankResult.getValue());
                actBank.setAdapter(bankAdapter);
                // Unlike the other dropdowns, a touch here only opens the list; focus and keyboard
                // are left as they are.
                actBank.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        actBank.showDropDown();
                        return true;
                    }
                });

                actBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        bankClickTrigger(bankAdapter, position);
                    }
                });
            } catch (Exception e) {
                if (!BaseHelper.isEmpty(msg)) {
                    BaseHelper.showAlert(getActivity(), msg);
                    return;
                }
                BaseHelper.showUnknownResponseError(getActivity());
                return;
            }

            // Runs only after a successful load. It puts the saved bank details back and applies
            // the matching bank's rules. For a new recipient the null recipient throws into the
            // catch and the fields stay as typed.
            try {
                if (recipient.getBankInfo() != null) {
                    etHolderName.setText(recipient.getBankInfo().getAccount_holder_name());
                    etBankNo.setText(recipient.getBankInfo().getAccount_no());
                    actBank.setText(recipient.getBankInfo().getBank_name());
                    bankCode = recipient.getBankInfo().getBank_code();
                    for (int i = 0; i < actBank.getAdapter().getCount(); i++) {
                        try {
                            BankAdapter adapter = (BankAdapter) actBank.getAdapter();
                            if (adapter.getItem(i).getCode().equalsIgnoreCase(bankCode)) {
                                bankClickTrigger(adapter, i);
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Leaves at once when all eleven text fields are empty. Otherwise a confirm dialog is shown,
     * with the discard-changes text in edit mode and the cancel-add text in add mode, and the
     * screen goes back only on yes.
     */
    @Override
    public void exitTransaction() {
        if (etAlias.getText().length() == 0 && etBankNo.getText().length() == 0 && etFullName.getText().length() == 0 && etHolderName.getText().length() == 0 && etMobileNo.getText().length() == 0 && etResidentialAddress.getText().length() == 0 && actBank.getText().length() == 0 && actNationality.getText().length() == 0 && actPaymentMode.getText().length() == 0 && actPurpose.getText().length() == 0 && actRelationship.getText().length() == 0) {
            isExit = false;
            home().onBackPressed();
        } else {
            if (which == EDIT) {
                BaseHelper.confirm(getActivity(), getResources().getString(pasca.common.lib.R.string.discardchange), new BaseHelper.ConfirmListener() {
                    @Override
                    public void onYes() {
                        isExit = false;
                        home().onBackPressed();
                    }
                });
            } else {
                BaseHelper.confirm(getActivity(), getResources().getString(pasca.common.lib.R.string.canceladdnewrecipient), new BaseHelper.ConfirmListener() {
                    @Override
                    public void onYes() {
                        isExit = false;
                        home().onBackPressed();
                    }
                });
            }
        }

    }

    /**
     * Posts the recipient. On an add or update success it hands the first returned recipient to
     * remitFrag with a flag image URL and goes back. Other statuses show the server's message, and
     * parse failures show the error message taken before parsing.
     */
    private class PostAddRecipient extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response res) {
            ld.hide();
            String msg = Helper.getErrorMessage(getActivity(), res);
            try {
                Gson gson = new GsonBuilder().create();
                AddRecipient addRecipient = gson.fromJson(res.oricontent, AddRecipient.class);

                if (res == null) {
                    if (!BaseHelper.isEmpty(addRecipient.getMessage().toString())) {
                        msg = addRecipient.getMessage().toString();
                    }
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                } else if (addRecipient.getStatusCode() == StatusCode.STATUS_ADD_RECIPIENT_SUCCESS || addRecipient.getStatusCode() == StatusCode.STATUS_UPDATE_RECIPIENT_SUCCESS) {
                    if (which == EDIT) {
                        Recipient tempRecipient = addRecipient.getRecipients().get(0);
                        remitFrag.setSelectedRecipient(tempRecipient);
                        remitFrag.setFromAddRecipient(true);
                        isExit = false;
                        if (tempRecipient.getResiding_country_code() != null) {
                            for (com.obnomex.givb.loan.model.countrylist.Result item : countrylistobj.getResult()) {
                                if (item.getCode().equalsIgnoreCase(tempRecipient.getResiding_country_code())) {
                                    if (item.getFlagImageUrl().getUrl().getS().contains("x-amz-security-token=")) {
                                        tempRecipient.setFlag_image_url(item.getFlagImageUrl().getUrl().getS().split("\\?")[0]);
                                    } else {
                                        tempRecipient.setFlag_image_url(item.getFlagImageUrl().getUrl().getS());
                                    }
                                }
                            }
                        }
                        home().onBackPressed();
                    } else {
                        Recipient tempRecipient = addRecipient.getRecipients().get(0);
                        remitFrag.setSelectedRecipient(tempRecipient);
                        remitFrag.setFromAddRecipient(true);
                        isExit = false;
                        if (tempRecipient.getResiding_country_code() != null) {
                            for (com.obnomex.givb.loan.model.countrylist.Result item : countrylistobj.getResult()) {
                                if (item.getCode().equalsIgnoreCase(tempRecipient.getResiding_country_code())) {
                                    if (item.getFlagImageUrl().getUrl().getS().contains("x-amz-security-token=")) {
                                        tempRecipient.setFlag_image_url(item.getFlagImageUrl().getUrl().getS().split("\\?")[0]);
                                    } else {
                                        tempRecipient.setFlag_image_url(item.getFlagImageUrl().getUrl().getS());
                                    }
                                }
                            }
                        }
                        home().onBackPressed();
                    }
                } else {
                    // Any other status shows the server's message and the user stays on the form.
                    BaseHelper.showAlert(getActivity(), addRecipient.getMessage().toString());
                }

            } catch (Exception e) {
                BaseHelper.showAlert(getActivity(), msg);
            }
        }
    }

    /**
     * Starts the request for the given request code; only the photo upload code is handled.
     */
    private void callApi(final int HIT_API) {
        switch (HIT_API) {
            case API_UPLOAD_RECIPIENT_PHOTO:
                UploadReceiptPhotoTask task = new UploadReceiptPhotoTask();
                task.setUrl(getApi().postUploadRecipient(), home());
                task.setAct(getActivity());
                task.setMethod("post");
                task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                task.setIsMultipart(true);
                // The picked image file is sent as multipart form data from the path chosen in the
                // picker.
                task.setTypeFile(new TypedFile("multipart/form-data", new File(recipientPhotoUrl)));
                task.execute();
                break;
        }
    }

    /**
     * Resizes the picked image and uploads it. On status 4852 the returned name is stored in
     * recipientImageName, which submit sends as photo_image_url.
     */
    private class UploadReceiptPhotoTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void doInBackground() {
            try {
                // The resize comes first, so the upload starts only after it returns. An
                // OutOfMemoryError or exception from either call is caught and printed.
                BaseUIHelper.saveSmallerImage(recipientPhotoUrl, 720, 720, 1000000, 100);
                super.doInBackground();
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(Response res) {
            ld.hide();
            String msg = Helper.getErrorMessage(getActivity(), res);

            try {
                if (!Helper.isValidOauth(res, getActivity(), AddRecipientFragment.this)) {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }

                Gson gson = new GsonBuilder().create();
                simpleJSON = gson.fromJson(res.oricontent, SimpleJSON.class);

                // Only status 4852 stores the returned image name and shows the local file in the
                // avatar. Every outcome then shows the message taken from the response.
                if (simpleJSON.getStatusCode().intValue() == 4852) {
                    recipientImageName = simpleJSON.getResult();
                    //load image here
                    if (!BaseHelper.isEmpty(recipientImageName)) {
                        BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                    }
                    BaseHelper.showAlert(getActivity(), msg);
                } else {
                    BaseHelper.showAlert(getActivity(), msg);
                }
            } catch (Exception e) {
                if (!BaseHelper.isEmpty(msg)) {
                    BaseHelper.showAlert(getActivity(), msg);
                } else {
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }
    }
}
