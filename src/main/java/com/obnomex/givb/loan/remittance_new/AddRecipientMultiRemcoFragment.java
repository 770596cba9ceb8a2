/*
 * Collects a remittance recipient's alias, name, mobile number, residential address, nationality,
 * relationship, purpose, payment mode, bank collection info and photo, then posts them to an add
 * or edit endpoint. Callers configure it through the setters before it is shown. onResume loads
 * the country list, fills fields from the passed recipient, and runs initData, which reads cached
 * lists on a worker thread and builds the pickers. Address and bank screens open as child screens,
 * and justBackFromOtherScreen marks the return so typed values survive. submit validates the form,
 * and PostAddRecipient navigates back on success.
 */
package com.obnomex.givb.loan.remittance_new;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.TextView;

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
import com.obnomex.givb.loan.help.MaxLengthValidator;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.SaveLogin;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.loan.model.SimpleJSON;
import com.obnomex.givb.loan.model.addrecipientv2.AddRecipientV2;
import com.obnomex.givb.loan.model.city.City;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.newuserlogin.ProfileImageUrl;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.province.Province;
import com.obnomex.givb.loan.model.recipientdetails.Attribute;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.AdditionalInfo;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.InfoList;
import com.obnomex.givb.loan.model.remittance.AdditionalInfo.None;
import com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.PaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.RemittanceConfigV2;
import com.obnomex.givb.loan.model.remittanceattributes.Attributes;
import com.obnomex.givb.loan.model.remittanceattributes.Value;
import com.obnomex.givb.loan.remittance_new.multiple_remittance_partners.SelectRecipientMultiRemcoFragment;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.GenericDDAdapter;
import com.obnomex.givb.loan.view.SimpleAdapter;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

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
 * Serves both the country and the nationality callback of the flag picker. Both callbacks update
 * the dialing code and the country code in the same way, except after the address step, when the
 * stored copies are reused instead.
 */
public class AddRecipientMultiRemcoFragment extends SuperRootFragment implements
        OnCountryChangedListener, OnNationalityChangedListener{

    /**
     * Layout inflated in onCreateView. The resulting root view is kept in v and is searched by
     * initUI and by the country flag setup.
     */
    private static final int LAYOUT_ADD_RECIPIENTMULTIREMCO_FRAGMENT = R.layout.addrecipientmultiremcofragment_layout;

    /**
     * The type field is compared with TYPE_EDIT_MULTI_REMIT_CONFIRM after a successful post. That
     * value pops one screen. Every other value, including this default, pops two screens and flags
     * SelectRecipientMultiRemcoFragment.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_EDIT_MULTI_REMIT_CONFIRM = 2;
    /**
     * Default value of GetRecipientTask.type. That field is set but never read in the shown code.
     */
    public static final int TYPE_ADDRECIPIENT_NORMAL = 3;
    public static final int TYPE_ADD_RECIPIENT_PROCEED = 4;
    /**
     * Compared with which in exitTransaction to choose the discard-changes prompt over the
     * cancel-add prompt. The field is public and not final, so any code can reassign it.
     */
    public static int EDIT = 1;

    private Toolbar toolbar;
    private RelativeLayout RLRoot;
    private LinearLayout llMobileContainer;
    private AppCompatButton btnAdd;
    private LoadingCompound ld;
    private EditText etAlias,etFullName;
    private ClearableEditText etMobileNo;
    private EditText etResidentialAddress;
    private ClearableAutoCompleteTextViewAsDropDown  actNationality, actPurpose, actRelationship,actPaymentMode;
    private GenericDDAdapter nationalityAdapter;
    private TextInputLayout tiFullName,tiNationality,tiResidentialAddress,tiRelationship,tiPurpose,tiPaymentMode,tiIdentificationType,tiBankNo;
    private LinearLayout LLDummyFocusView,LLBankAccountContainer,LLPhoneCode;

    /**
     * selectedPaymentMode holds the payment code, not the display name. It is posted as
     * payment_code and passed to the bank screens.
     */
    private String selectedPaymentMode, bankCode;
    /**
     * Holds the recipient being edited, or null for a new one. A non-null recipient with an id
     * switches submit to the edit endpoint, adds recipient_id, and starts a details fetch from
     * initData.
     */
    private Recipient recipient;
    /**
     * Holds values the user had typed, handed in through setEditedRecipient. While it is non-null,
     * setData and GetRecipientTask do not write the recipient's relationship, purpose or
     * nationality over them. setData copies them back when fromAddress is set.
     */
    private Recipient editedRecipient;
    /**
     * Cleared just before exitTransaction pops the screen.
     */
    public boolean isExit = true;
    private CountryList countrylistobj;
    private NewUserLogin userLogin;
    private View v;
    /**
     * Ids of the picked options. Submit posts these ids, not the visible text: relationshipId as
     * relationship_to_sender, purposeId as remittance_purpose, nationalityId as nationality. They
     * are also used to restore the visible names once the option lists load.
     */
    private String relationshipId, purposeId, incomeSourceId, nationalityId;
    private String idTypeId;
    private String selectcountry;
    /**
     * The popups are built only after their option lists arrive. The touch and focus listeners
     * that call show are attached in the same blocks, after each popup is created.
     */
    private AutoCompletePopupWindow acPopupPurpose, acPopupRelationship, acPopupNationality, acPopupPaymentmode;
    private String nickName;
    private ArrayList<Recipient> mRecipients = new ArrayList<Recipient>();
    private RemittanceConfigV2 remittanceConfig;
    private Province provinceData;
    private City cityData;
    private Attributes attributesData;
    private CountryCurrency countryCurrencyData;
    private CountryCurrency currencyData;
    /**
     * Bank collection entry picked for this recipient. Its option JSON is parsed into Options to
     * display the bank text and to post collection_info.
     */
    private CollectionInfo selectedCollectionInfo;
    /**
     * Server copy of the recipient, filled by GetRecipientTask. When present, its photo URL is
     * preferred over the recipient's profile URL, and checkRecipientDetails reads its collection
     * info.
     */
    private RecipientDetails recipientDetails;
    private ImageView ivRecipientPhoto;
    private TextView tvBankDetails;
    private PaymentModeList paymentModeList;
    private PaymentMode mPaymentMode;
    private SimpleJSON simpleJSON;
    /**
     * Burst animation played on the photo view when it is tapped.
     */
    private SmallBang mSmallBang;
    private RemitFragment remitFrag;
    private com.obnomex.givb.loan.model.countrylist.Result selectedCountryData;

    /**
     * Set to true when the address or bank screen is opened. On return, onResume skips setData so
     * typed text stays, and getRecipient does not refetch. The country list also keeps
     * mCountryCode. The flag is cleared two seconds after that resume.
     */
    private boolean justBackFromOtherScreen = false;
    /**
     * When true, setData blanks the purpose field after every other purpose assignment, so the
     * user has to pick again.
     */
    private boolean blankPurposeOfRemittance = false;
    /**
     * True when this screen is shown after the address step. The country callbacks then reuse
     * mDialingCode and mCountryCode instead of the picker's values, and setData restores
     * editedRecipient. processGetCountryListTask clears it after setting the default country,
     * except on its early return.
     */
    private boolean fromAddress = false;
    /**
     * 999 differs from EDIT (1), so by default exitTransaction shows the cancel-add prompt.
     */
    private int which = 999;
    private com.obnomex.givb.loan.model.remittanceattributes.Result idtypeAttr;
    private com.obnomex.givb.loan.model.remittanceattributes.Result relationshipAttr;
    private com.obnomex.givb.loan.model.remittanceattributes.Result nationalityAttr;
    /**
     * Filled by GetAllAdditionalInformationTask from the entries whose attribute codes are
     * income_source and remittance_purpose.
     */
    private InfoList incomeInfoList;
    private InfoList purposeInfoList;
    /**
     * Nationality options, sorted by name, with the names listed in initData moved to the front.
     */
    ArrayList<SimpleData> nationalityList;

    /**
     * newPaymentMode and newPaymentModeId keep the user's last pick, so a rebuilt payment list
     * prefers it over the recipient's stored code. mDialingCode and mCountryCode are copies that
     * survive the address step. mDialingCode is the value posted as dialing_code.
     */
    private String newPaymentMode, newPaymentModeId, mDialingCode, mCountryCode;
    /**
     * Source of every residing_* and country_code value in submit, and of the address text. It is
     * set by the caller, rebuilt from the recipient's residing fields in setData, or rebuilt from
     * the server attributes in GetRecipientTask.
     */
    private ConsolidateAddress residenceAddress;
    /**
     * Id of the selected cash-out mode's parent. When it is empty, no payment modes are offered,
     * the add button is hidden, and an alert is shown.
     */
    private String remiConfigId;
    /**
     * Currency codes found by matching country codes in the cached currency list. fromCurrencyCode
     * uses the user's host address country, and toCurrencyCode uses the residence address country.
     */
    private String toCurrencyCode, fromCurrencyCode;
    com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    /**
     * recipientPhotoUrl is the picked file path that gets uploaded. recipientPhoto is the same
     * path used for display, and it wins over any remote photo.
     */
    private String recipientPhotoUrl;
    private String recipientPhoto;
    /**
     * Name returned by a successful photo upload. submit posts it as photo_image_url ahead of the
     * recipient's existing image name.
     */
    private String recipientImageName;
    private ProfileImageUrl profileImageUrl;
    private SelectRecipientMultiRemcoFragment selectRecipientMultiRemcoFragment;
    private String relationshipName;
    /**
     * Navigation host. The address and bank click handlers call switchNextFarg on it without a
     * null check, so it must be set before those taps.
     */
    private HomeTabFragment parentFrag;

    /**
     * Routes the toolbar back button through exitTransaction, so the user is asked before typed
     * data is discarded.
     */
    View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            exitTransaction();
        }
    };
    /**
     * Provides the parent info id, the list of cash-out modes, the payment code, and the service
     * provider id. submit reads getCompanyInfo on it outside any try block, so it must be set
     * before the add button is pressed.
     */
    private CashOutPaymentMode selectedCashOutPaymentMode;

    /**
     * Request selector for callApi. It is the only value callApi handles.
     */
    private static final int API_UPLOAD_RECIPIENT_PHOTO = 9889;
    private String directionCalc;

    /**
     * The setters only store references. onResume, setData and initData read these fields, so
     * values set before the fragment resumes shape the first fill.
     */
    public void setRemittanceConfig(RemittanceConfigV2 remittanceConfig) {
        this.remittanceConfig = remittanceConfig;
    }

    public void setSelectRecipientMultiRemcoFragment(SelectRecipientMultiRemcoFragment selectRecipientMultiRemcoFragment) {
        this.selectRecipientMultiRemcoFragment = selectRecipientMultiRemcoFragment;
    }

    public void setBlankPurposeOfRemittance(boolean blankPurposeOfRemittance) {
        this.blankPurposeOfRemittance = blankPurposeOfRemittance;
    }

    public void setResidenceAddress(ConsolidateAddress residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setRemitFrag(RemitFragment remitFrag) {
        this.remitFrag = remitFrag;
    }

    /**
     * A null recipient means a new recipient. With a non-null recipient, setData fills fields
     * according to its type.
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setFromAddress(boolean fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setSelectedCashOutPaymentMode(CashOutPaymentMode selectedCashOutPaymentMode) {
        this.selectedCashOutPaymentMode = selectedCashOutPaymentMode;
    }

    public void setToCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData) {
        this.toCountryCurrencyData = toCountryCurrencyData;
    }

    public void setFromCountryCurrencyData(com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData) {
        this.fromCountryCurrencyData = fromCountryCurrencyData;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setSelectedCollectionInfo(CollectionInfo selectedCollectionInfo) {
        this.selectedCollectionInfo = selectedCollectionInfo;
    }

    /**
     * Only EDIT (1) changes behaviour, and only the text of the exit confirmation.
     */
    public void setWhich(int which) {
        this.which = which;
    }

    public int type = TYPE_NORMAL;

    /**
     * Read by PostAddRecipient after a successful post to decide how many screens to pop.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setDirectionCalc(String directionCalc) {
        this.directionCalc = directionCalc;
    }

    public void setEditedRecipient(Recipient editedRecipient) {
        this.editedRecipient = editedRecipient;
    }

    /**
     * Looks up views in v, so onCreateView must have run first. The payment field starts disabled
     * until GetCashInCashOutPaymentModeTask finds at least one mode. The closing
     * checkAddressFilled(false) hides the dependent fields until an address is known.
     */
    public void initUI() {

        toolbar = v.findViewById(R.id.toolbar);
        // The back arrow on the toolbar is wired to clickListenerToPreviousScreen.
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        RLRoot = v.findViewById(R.id.RLRoot);
        // Touches on the root background close the soft keyboard.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(), RLRoot);
        llMobileContainer = v.findViewById(R.id.llMobileContainer);
        LLPhoneCode = v.findViewById(R.id.LLPhoneCode);
        LLDummyFocusView= v.findViewById(R.id.LLDummyFocusView);
        spinner2 = v.findViewById(R.id.spinner2);
        btnAdd = v.findViewById(R.id.btnAdd);
        ld= v.findViewById(R.id.ld);

        etAlias= v.findViewById(R.id.etAlias);
        etAlias.addTextChangedListener(aliasTextWatcher);

        etFullName= v.findViewById(R.id.etFullName);
        etResidentialAddress= v.findViewById(R.id.etResidentialAddress);
        actNationality = v.findViewById(R.id.actNationality);
        actRelationship = v.findViewById(R.id.actRelationship);
        actPurpose = v.findViewById(R.id.actPurpose);
        actPaymentMode = v.findViewById(R.id.actPaymentMode);
        actPaymentMode.setEnabled(false);
        etMobileNo= v.findViewById(R.id.etMobileNo);
        etMobileNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try{
                    // hasFocus is not checked, so the zero stripping runs both when the field
                    // gains focus and when it loses it.
                    if(!Helper.isEmpty(etMobileNo) && etMobileNo.getText().toString().startsWith("0")){
                        // Strips leading zeros by round-tripping through long, e.g. "0812345"
                        // becomes "812345". Text that is not all digits, or whose value is past
                        // the long range, throws. The exception is swallowed and the text stays, so
                        // submit then rejects the leading zero.
                        long integerValue = Long.parseLong(etMobileNo.getText().toString());
                        etMobileNo.setText(String.valueOf(integerValue));
                    }
                }catch (Exception e){
                }
            }
        });


        tiFullName= v.findViewById(R.id.tiFullName);
        tiResidentialAddress= v.findViewById(R.id.tiResidentialAddress);
        tiIdentificationType = v.findViewById(R.id.tiIdentificationType);
        tiNationality = v.findViewById(R.id.tiNationality);
        tiPaymentMode= v.findViewById(R.id.tiPaymentMode);
        tiRelationship= v.findViewById(R.id.tiRelationship);
        tiPurpose= v.findViewById(R.id.tiPurpose);


        LLBankAccountContainer = v.findViewById(R.id.LLBankAccountContainer);
        tvBankDetails = v.findViewById(R.id.tvBankDetails);
        ivRecipientPhoto = v.findViewById(R.id.ivProfile);

        // Attaches the animation overlay to the activity window, for the photo tap.
        mSmallBang = SmallBang.attach2Window(getActivity());

        checkAddressFilled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in v because initUI and the country flag setup look up views
        // through it instead of through getView.
        v = inflater.inflate(LAYOUT_ADD_RECIPIENTMULTIREMCO_FRAGMENT, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before the listeners below, because they are attached to views it looks
        // up.
        initUI();

        // With no recipient, the tap opens AddBankAccountFragment in edit mode with null
        // recipient, country and collection info. Otherwise it opens BankAccountListFragment,
        // passing this fragment back as a reference and using the residence address's country
        // code.
        LLBankAccountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(recipient == null){
                    final AddBankAccountFragment frag = new AddBankAccountFragment();
                    frag.setRecipient(null);
                    frag.setBankCode(bankCode);
                    frag.setSelectedPaymentMode(selectedPaymentMode);
                    frag.setCountryCode(null);
                    frag.setEdit(true);
                    frag.setSelectedCollectionInfo(null);
                    frag.setParentFrag(parentFrag);
                    parentFrag.switchNextFarg(frag);
                    // Marks the coming return, so onResume keeps the typed fields instead of
                    // running setData again.
                    justBackFromOtherScreen = true;
                }else{
                    final BankAccountListFragment frag = new BankAccountListFragment();
                    frag.setSelectedRecipient(recipient);
                    frag.setParentFrag(parentFrag);
                    frag.setUserLogin(userLogin);
                    frag.setBankCode(bankCode);
                    frag.setSelectedPaymentMode(selectedPaymentMode);
                    frag.setCountryCode(residenceAddress.getCountryCode());
                    frag.setAddRecipientMultiRemcoFragment(AddRecipientMultiRemcoFragment.this);
                    parentFrag.switchNextFarg(frag);
                    justBackFromOtherScreen = true;
                }
            }
        });

        Helper.sendScreenViewAnalyticsTracker(getActivity(), "Screen: Add Recipient");

        etFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(which == EDIT){
                    }else{
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The phone code area forwards the tap to mSpinner2 when it is non-null.
        LLPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSpinner2!= null)
                    mSpinner2.performClick();
            }
        });

        // Before leaving, it copies CountryCode into mCountryCode and hands AddressFragment a
        // snapshot of the typed fields along with the cached lists. The current residenceAddress
        // is passed so the address screen starts from it.
        etResidentialAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountryCode = CountryCode;
                final AddressFragment frag = new AddressFragment();
                frag.setEditRecipient(getEditedRecipientInfo());
                frag.setCountryData(countrylistobj);
                frag.setSelectedCountryCode(mCountryCode);
                frag.setProvinceData(provinceData);
                frag.setCityData(cityData);
                frag.setUserLogin(userLogin);
                frag.setcAddress(residenceAddress);
                frag.setType(AddressFragment.TYPE_RESIDENCE_ADDRESS_MULTIPLE_REMIT);
                frag.setFromCountryCurrencyData(fromCountryCurrencyData);
                frag.setToCountryCurrencyData(toCountryCurrencyData);
                frag.setAddRecipientMultiRemcoFragment(AddRecipientMultiRemcoFragment.this);
                parentFrag.switchNextFarg(frag);
                justBackFromOtherScreen = true;
            }
        });

        // The analytics event is sent after submit returns, whether or not validation passed.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
                Helper.sendActionPerformAnalyticsTracker(getActivity(),"Remittance-Oversea","Add New Recipient","");
            }
        });

        // The gallery callback is registered on home() before openGallery, so the picked file
        // comes back here. It stores the path for display and upload, then starts the upload
        // straight away.
        ivRecipientPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSmallBang.bang(view);
                home().setEasyImageListener(new DefaultCallback() {
                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        recipientPhotoUrl =  imageFile.getAbsolutePath();
                        recipientPhoto = recipientPhotoUrl;
                        callApi(API_UPLOAD_RECIPIENT_PHOTO);
                    }
                });
                openGallery();
            }
        });

        // With no recipientDetails yet, this falls into its catch and shows the add-bank-account
        // prompt. Any recipientPhoto already chosen is drawn first.
        checkRecipientDetails();
    }

    /**
     * There are two paths. After returning from another screen, setData is skipped so typed text
     * is kept. On a first or normal resume, setData refills everything from recipient.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (justBackFromOtherScreen) {
            // The country list and cached lists reload on every resume. The address text is
            // refreshed from residenceAddress, which setResidenceAddress can replace while another
            // screen is open.
            getCountryList();
            initData();
            if(residenceAddress != null){
                etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                checkAddressFilled(true);
            }
            // Photo precedence is: the local picked file, then the server details URL, then the
            // recipient's profile URL, then the default avatar. With neither details nor a
            // recipient, the null access is caught and the image is left as it was.
            try{
                String imgurl = "";
                if(recipientDetails != null){
                    imgurl = recipientDetails.getResult().getPhotoImageUrl().getUrl().getS();
                }else{
                    if(recipient.getProfileImageUrl() != null)
                        imgurl = recipient.getProfileImageUrl().getUrl().getS();
                }
                if(!Helper.isEmpty(recipientPhoto)){
                    BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                }else{
                    if(!Helper.isEmpty(imgurl)){
                        BaseUIHelper.loadImageRounded(getActivity(), imgurl, ivRecipientPhoto, pasca.common.lib.R.drawable.slide_image_avatar);
                    }else{
                        BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar, ivRecipientPhoto);
                    }
                }
            }catch(Exception e){

            }
            // Clears the flag two seconds later. During that window getRecipient returns early and
            // the country list uses mCountryCode. Later resumes take the full path.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    justBackFromOtherScreen = false;
                }
            }, 2000);
        } else {
            // getCountryList and initData run asynchronously, while setData fills fields
            // synchronously in between. This means initData's callbacks see the ids that setData
            // stored, such as relationshipId and purposeId.
            getCountryList();
            setData();
            initData();
        }
    }

    /**
     * true shows the nationality, relationship and purpose fields and the payment wrapper. false
     * hides them all. In both branches actPaymentMode and the bank container are set to GONE.
     */
    public void checkAddressFilled(boolean addressfilled){
        if(addressfilled){
            tiPaymentMode.setVisibility(View.VISIBLE);
            actPaymentMode.setVisibility(View.GONE);
            tiNationality.setVisibility(View.VISIBLE);
            actNationality.setVisibility(View.VISIBLE);
            actRelationship.setVisibility(View.VISIBLE);
            tiRelationship.setVisibility(View.VISIBLE);
            actPurpose.setVisibility(View.VISIBLE);
            tiPurpose.setVisibility(View.VISIBLE);
            LLBankAccountContainer.setVisibility(View.GONE);
        }else{
            tiPaymentMode.setVisibility(View.GONE);
            actPaymentMode.setVisibility(View.GONE);
            tiNationality.setVisibility(View.GONE);
            actNationality.setVisibility(View.GONE);
            actRelationship.setVisibility(View.GONE);
            tiRelationship.setVisibility(View.GONE);
            actPurpose.setVisibility(View.GONE);
            tiPurpose.setVisibility(View.GONE);
            LLBankAccountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the alias as it is typed. setNameAlias and GetRecipientTask then prefer this value
     * over the stored alias, so a reload does not undo the user's edit.
     */
    TextWatcher aliasTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            alias = s.toString();
        }
    };

    /**
     * Reads cached data off the main thread, then on the main thread does the following: shows
     * bank text, fetches recipient details, builds the nationality picker, sets currencies,
     * requests payment modes, builds the relationship picker, and finally calls refreshIDType.
     * Each block has its own try, so one failure does not stop the next.
     */
    private void initData(){

        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ld.showLoadingV2();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // All reads share one try, so a failure stops the later reads. Those fields keep
                // their earlier values, which may be null.
                try{
                    userLogin = Preference.getInstance(getActivity()).getUserLogin();
                    countrylistobj = Preference.getInstance(getActivity()).getCountryList();
                    provinceData =  Preference.getInstance(getActivity()).getProvinceList();
                    cityData =  Preference.getInstance(getActivity()).getCityList();
                    attributesData =  Preference.getInstance(getActivity()).getRemittanceAttributesList();
                    countryCurrencyData =  Preference.getInstance(getActivity()).getCurrencyList();
                    paymentModeList = Preference.getInstance(getActivity()).getPaymentModeList();
                    // Looks up the option lists by attribute code in the cached remittance
                    // attributes.
                    idtypeAttr = Helper.getDataFromAttributeOf(attributesData, "id_type");
                    relationshipAttr = Helper.getDataFromAttributeOf(attributesData, "relationship_to_sender");
                    nationalityAttr = Helper.getDataFromAttributeOf(attributesData, "nationality");
                }catch(Exception e){

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                try{
                    // The bank name, holder name and account number are joined on three lines.
                    // checkRecipientDetails keeps this text only when recipientDetails already has
                    // collection info. Otherwise it replaces the text with the add-bank prompt.
                    if(selectedCollectionInfo != null){
                        Options options = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                        bankdetails = options.getBankName() +"\n"+ options.getAccountHolderName() +"\n"+ options.getAccountNo();
                        tvBankDetails.setText(bankdetails);
                        checkRecipientDetails();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Only existing recipients with an id are fetched. getRecipient returns early
                // while justBackFromOtherScreen is set.
                if(recipient != null && !Helper.isEmpty(recipient.getId())){
                    getRecipient(recipient.getId());
                }

                try{

                    // Built from the attribute's None list and sorted case-insensitively by name,
                    // so the remaining entries stay alphabetical after the front ones are moved.
                    nationalityList = new ArrayList<SimpleData>();
                    for(Value data : nationalityAttr.getList().getNone()){
                        SimpleData tmp = new SimpleData();
                        tmp.setName(data.getValue());
                        tmp.setId(data.getId());
                        nationalityList.add(tmp);
                    }

                    ArrayList<SimpleData> tempList = new ArrayList<>();
                    Collections.sort(nationalityList, new Comparator<SimpleData>(){
                            public int compare(SimpleData s1, SimpleData s2) {
                                return s1.getName().compareToIgnoreCase(s2.getName());
                            }
                    });

                    // move the most common nationalities to the top, in this order
                    int idx = 0;
                    // Each pass removes the match by its index and breaks at once, so the list is
                    // not walked again after it has been changed. For example, sorted
                    // [Bangladeshi, Filipino, Indian, Indonesian, Singaporean] yields the front
                    // list [Singaporean, Indonesian, Filipino, Bangladeshi, Indian]. Names that
                    // are absent are skipped.
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Singaporean")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Indonesian")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        // Uses a case-sensitive contains instead of equalsIgnoreCase, so the first
                        // name containing this word is taken.
                        if(val.getName().contains("Filipino")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Bangladeshi")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Indian")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Malaysian")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().equalsIgnoreCase("Vietnamese")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    idx = 0;
                    for(SimpleData val:nationalityList){
                        if(val.getName().contains("Burmese")){
                            tempList.add(val);
                            nationalityList.remove(idx);
                            break;
                        }
                        idx++;
                    }

                    // The alphabetical remainder is appended after the moved names, and the
                    // combined list replaces the field.
                    tempList.addAll(nationalityList);
                    nationalityList = tempList;

                    final SimpleAdapter nationalityAdapter = new SimpleAdapter(getActivity(), nationalityList);
                    nationalityAdapter.leftAligned(true);
                    nationalityAdapter.setFilterable(true);

                    // Picking an item writes both the visible name and nationalityId, then calls
                    // refreshIDType, whose errors are ignored.
                    acPopupNationality = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.select_nationality), actNationality.getText().toString(), 11001, actNationality, nationalityAdapter, nationalityAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            actNationality.setText(nationalityAdapter.getItem(position).getName());
                            nationalityId = nationalityAdapter.getItem(position).getId();
                            try{
                                refreshIDType();
                            }catch(Exception e){

                            }
                        }
                    });


                    // Returning true consumes the touch, so the field never opens the keyboard. On
                    // release, focus moves to the dummy view, the keyboard hides, and the popup
                    // opens with the current text. The event is still passed to
                    // checkOriginalOntouch.
                    actNationality.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                acPopupNationality.setValue(actNationality.getText().toString());
                                acPopupNationality.show();
                                actNationality.checkOriginalOntouch(v, event);
                            }
                            return true;
                        }
                    });

                    // Covers focus that arrives without a touch. Focus is moved away at once, so
                    // each later focus opens the popup again.
                    actNationality.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                acPopupNationality.setValue(actNationality.getText().toString());
                                acPopupNationality.show();
                            }
                        }
                    });

                    // Restores the visible name from nationalityId once the list exists. Ids are
                    // compared case-insensitively.
                    if(!Helper.isEmpty(nationalityId)){
                        for(SimpleData val:nationalityList){
                            if(val.getId().compareToIgnoreCase(nationalityId)==0){
                                actNationality.setText(val.getName());
                                break;
                            }
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

                try{
                    // Shows the recipient's stored payment mode by name, looked up by its code,
                    // and keeps the code as the selection.
                    if(recipient != null && !Helper.isEmpty(recipient.getPayment_code())){
                        actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(),paymentModeList));
                        selectedPaymentMode = recipient.getPayment_code();
                    }

                    // get currency from
                    for(com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()){
                        if(result.getCountryCode().compareToIgnoreCase(userLogin.getResult().getUser().getHostAddress().getCountry().toString()) ==0){
                            fromCurrencyCode = result.getCode();
                            break;
                        }
                    }

                    // Hides the loader shown in onPreExecute. It is placed after the currency
                    // lookup in the same try.
                    ld.hide();

                    // With a known address, the parent id of the selected cash-out mode decides
                    // the path. A non-empty id loads payment modes, which also loads purposes. An
                    // empty id still loads purposes but hides the add button and the dependent
                    // fields, then shows an alert.
                    if(residenceAddress != null){
                        String countryCode = residenceAddress.getCountryCode();
                        remiConfigId = selectedCashOutPaymentMode.getParentInfo().getId();

                        if(!Helper.isEmpty(countryCode)){
                            for(com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()){
                                if(result.getCountryCode().compareToIgnoreCase(countryCode) ==0){
                                    toCurrencyCode = result.getCode();
                                    break;
                                }
                            }
                        }

                        if(!Helper.isEmpty(remiConfigId)){
                            getPaymentMode();
                        }else{
                            getAdditional();
                            btnAdd.setVisibility(View.GONE);
                            checkAddressFilled(false);
                            Helper.showAlert(getActivity(),getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                        }
                    }


                }catch(Exception e){

                }

                try{
                    // Relationship options keep the server's order and are not sorted like
                    // nationalities.
                    ArrayList<SimpleData> relationsList = new ArrayList<SimpleData>();
                    for (Value data : relationshipAttr.getList().getNone()) {
                        SimpleData tmp = new SimpleData();
                        tmp.setName(data.getValue());
                        tmp.setId(data.getId());
                        relationsList.add(tmp);
                    }

                    final SimpleAdapter relationsAdapter = new SimpleAdapter(getActivity(), relationsList);
                    relationsAdapter.leftAligned(true);
                    relationsAdapter.setFilterable(true);
                    acPopupRelationship = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.relationship_to_sender), actRelationship.getText().toString(), 11001, actRelationship, relationsAdapter, relationsAdapter, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps the name as well as the id, for the text field and for later
                            // restoring.
                            relationshipName = relationsAdapter.getItem(position).getName();
                            relationshipId = relationsAdapter.getItem(position).getId();
                            actRelationship.setText(relationshipName);
                        }
                    });

                    actRelationship.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                acPopupRelationship.setValue(actRelationship.getText().toString());
                                acPopupRelationship.show();
                                actRelationship.checkOriginalOntouch(v, event);
                            }
                            return true;
                        }
                    });

                    actRelationship.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                LLDummyFocusView.requestFocus();
                                Helper.hideSoftKeyboard(getActivity());
                                acPopupRelationship.setValue(actRelationship.getText().toString());
                                acPopupRelationship.show();
                            }
                        }
                    });

                    // Restores the visible relationship name from relationshipId, which setData or
                    // the details fetch stored.
                    if(!Helper.isEmpty(relationshipId)){
                        for(SimpleData val:relationsList){
                            if(val.getId().compareToIgnoreCase(relationshipId)==0){
                                actRelationship.setText(val.getName());
                                break;
                            }
                        }
                    }

                }catch(Exception e){

                }

                // Runs outside the try blocks above, after both pickers are built.
                refreshIDType();
            }
        });
    }

    /**
     * Fills fields by recipient type: non_kyc, kyc, non_member, or any other. It then applies
     * purpose, income source and photo, and finally editedRecipient when fromAddress is set. The
     * ID type field is hidden first and only GetCashInCashOutPaymentModeTask shows it again.
     */
    private void setData(){
        tiIdentificationType.setVisibility(View.GONE);
        if(recipient != null){
            String recipientType = recipient.getType();

            // getType is compared with equals, so the recipient's type must be non-null here.
            if(recipientType.equals("non_kyc")){
                llMobileContainer.setVisibility(View.VISIBLE);
                tiNationality.setVisibility(View.VISIBLE);
                setNameAlias();
                // A passed-in address wins. Otherwise a ConsolidateAddress is built from the
                // recipient's residing fields, and a failing postal code read only skips that one
                // field.
                if(residenceAddress != null){
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                }else{
                    if (!Helper.isEmpty(recipient.getResiding_address())){
                        etResidentialAddress.setText(recipient.getResiding_address());

                        //residenceAddress
                        residenceAddress = new ConsolidateAddress();
                        residenceAddress.setCityCode(recipient.getResiding_city_code());
                        residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                        residenceAddress.setCountryCode(recipient.getResiding_country_code());
                        residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                        try {
                            residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        checkAddressFilled(true);
                    }else{
                        if(residenceAddress != null){
                            etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                            checkAddressFilled(true);
                        }
                    }
                }

                if(!Helper.isEmpty(recipient.getIdentification_type_id())){
                    idTypeId = recipient.getIdentification_type_id();
                }

                // The stored relationship text is shown only when no edited values are pending.
                if(!Helper.isEmpty(recipient.getRelationship_tosender()) && editedRecipient == null)
                    actRelationship.setText(recipient.getRelationship_tosender());
                if(!Helper.isEmpty(recipient.getRelationship_tosender_id()))
                    relationshipId = recipient.getRelationship_tosender_id();
            }else if(recipientType.equals("kyc")){
                tiFullName.setVisibility(View.VISIBLE);
                llMobileContainer.setVisibility(View.VISIBLE);
                tiResidentialAddress.setVisibility(View.VISIBLE);
                tiNationality.setVisibility(View.VISIBLE);
                tiIdentificationType.setVisibility(View.GONE);

                // If no address was passed in, one is built from the recipient's residing fields
                // without filling the text box. If one was passed in and the recipient has a
                // residing address, the recipient's address replaces it.
                if(residenceAddress == null){
                    residenceAddress = new ConsolidateAddress();
                    residenceAddress.setCityCode(recipient.getResiding_city_code());
                    residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                    residenceAddress.setCountryCode(recipient.getResiding_country_code());
                    residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                    try {
                        residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    checkAddressFilled(true);
                }else{
                    if (!Helper.isEmpty(recipient.getResiding_address())){
                        etResidentialAddress.setText(recipient.getResiding_address());

                        //residenceAddress
                        residenceAddress = new ConsolidateAddress();
                        residenceAddress.setCityCode(recipient.getResiding_city_code());
                        residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                        residenceAddress.setCountryCode(recipient.getResiding_country_code());
                        residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                        try {
                            residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        checkAddressFilled(true);
                    }else{
                        if(residenceAddress != null){
                            etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                            checkAddressFilled(true);
                        }
                    }
                }


                setNameAlias();
                if(!Helper.isEmpty(recipient.getRelationship_tosender()) && editedRecipient == null)
                    actRelationship.setText(recipient.getRelationship_tosender());
                if(!Helper.isEmpty(recipient.getRelationship_tosender_id()) && editedRecipient == null)
                    relationshipId = recipient.getRelationship_tosender_id();
            }else if(recipientType.equals("non_member")){
                setNameAlias();
                if(residenceAddress != null){
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                }else{
                    if (!Helper.isEmpty(recipient.getResiding_address())){
                        etResidentialAddress.setText(recipient.getResiding_address());

                        //residenceAddress
                        residenceAddress = new ConsolidateAddress();
                        residenceAddress.setCityCode(recipient.getResiding_city_code());
                        residenceAddress.setConsolidateAddress(recipient.getResiding_address());
                        residenceAddress.setCountryCode(recipient.getResiding_country_code());
                        residenceAddress.setProvinceCode(recipient.getResiding_province_code());
                        try {
                            residenceAddress.setPostalCode(recipient.getResiding_postal_code());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        checkAddressFilled(true);
                    }else{
                        if(residenceAddress != null){
                            etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                            checkAddressFilled(true);
                        }
                    }
                }

                if(!Helper.isEmpty(recipient.getIdentification_type_id())){
                    idTypeId = recipient.getIdentification_type_id();
                }

                //mobile_number
                if(!Helper.isEmpty(recipient.getMobile_number())){
                    String phone_no = recipient.getMobile_number();

                    try{
                        // Strips spaces, hyphens, parentheses, asterisks and hashes. For example,
                        // "(012) 345-678" becomes "012345678". The phone field's focus listener
                        // can later drop the leading zero.
                        phone_no = phone_no.replace(" ", "");
                        phone_no = phone_no.replace("-", "");
                        phone_no = phone_no.replace("(", "");
                        phone_no = phone_no.replace(")", "");
                        phone_no = phone_no.replace("*", "");
                        phone_no = phone_no.replace("#", "");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    etMobileNo.setText(phone_no);
                }
                if(!Helper.isEmpty(recipient.getRelationship_tosender()) && editedRecipient == null)
                    actRelationship.setText(recipient.getRelationship_tosender());
                if(!Helper.isEmpty(recipient.getRelationship_tosender_id()) && editedRecipient == null)
                    relationshipId = recipient.getRelationship_tosender_id();
            }else{
                if(residenceAddress != null){
                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                    checkAddressFilled(true);
                }
            }

            // The stored purpose is shown unless it equals the localized "others" string, in which
            // case the field is blanked so a specific option must be picked. An empty stored
            // purpose also blanks it. Pending edited values leave the field untouched.
            if(!Helper.isEmpty(recipient.getRemittance_purpose())){
                if(editedRecipient == null){
                    if(recipient.getRemittance_purpose().equalsIgnoreCase(getString(pasca.common.lib.R.string.others))){
                        actPurpose.setText("");
                    }else{
                        actPurpose.setText(recipient.getRemittance_purpose());
                    }
                }
            }else{
                actPurpose.setText("");
            }

            if(!Helper.isEmpty(recipient.getRemittance_purpose_id()) && editedRecipient == null)
                purposeId = recipient.getRemittance_purpose_id();

            if(blankPurposeOfRemittance){
                actPurpose.setText("");
            }

            // Kept from the recipient. The purpose picker does not change it.
            if(!Helper.isEmpty(recipient.getIncome_source_id())){
                incomeSourceId = recipient.getIncome_source_id();
            }

            // Same photo precedence as in onResume: local file, then details URL, then profile
            // URL, then the default avatar.
            try{
                String imgurl = "";
                if(recipientDetails != null){
                    imgurl = recipientDetails.getResult().getPhotoImageUrl().getUrl().getS();
                }else{
                    if(recipient.getProfileImageUrl() != null)
                        imgurl = recipient.getProfileImageUrl().getUrl().getS();
                }
                if(!Helper.isEmpty(recipientPhoto)){
                    BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                }else{
                    if(!Helper.isEmpty(imgurl)){
                        BaseUIHelper.loadImageRounded(getActivity(), imgurl, ivRecipientPhoto, pasca.common.lib.R.drawable.slide_image_avatar);
                    }else{
                        BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar, ivRecipientPhoto);
                    }
                }
            }catch(Exception e){

            }

        }else{
            // A new recipient only shows a passed-in address.
            if(residenceAddress != null){
                etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                checkAddressFilled(true);
            }
        }

        // Applied last in setData, so the typed values carried through the address step override
        // the recipient values written above. Each field is written only when its value is
        // non-empty.
        if(fromAddress){
            if(!Helper.isEmpty(recipientPhoto)){
                BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
            }
            if(editedRecipient != null){
                try{
                    if(!Helper.isEmpty(editedRecipient.getFull_name()))
                        etFullName.setText(editedRecipient.getFull_name());

                    if(!Helper.isEmpty(editedRecipient.getAlias()))
                        etAlias.setText(editedRecipient.getAlias());

                    if(!Helper.isEmpty(editedRecipient.getMobile_number()))
                        etMobileNo.setText(editedRecipient.getMobile_number());

                    if(!Helper.isEmpty(editedRecipient.getRelationship_tosender()))
                        actRelationship.setText(editedRecipient.getRelationship_tosender());

                    if(!Helper.isEmpty(editedRecipient.getRelationship_tosender_id()))
                        relationshipId = editedRecipient.getRelationship_tosender_id();

                    if(!Helper.isEmpty(editedRecipient.getNationality()))
                        actNationality.setText(editedRecipient.getNationality());

                    if(!Helper.isEmpty(editedRecipient.getNationality_id()))
                        nationalityId = editedRecipient.getNationality_id();

                    if(!Helper.isEmpty(editedRecipient.getRemittance_purpose()))
                        actPurpose.setText(editedRecipient.getRemittance_purpose());

                    if(!Helper.isEmpty(editedRecipient.getRemittance_purpose_id()))
                        purposeId = editedRecipient.getRemittance_purpose_id();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Snapshot of the typed fields and picked ids, including the current DialingCode, handed to
     * the address screen. It carries no address fields.
     */
    private Recipient getEditedRecipientInfo(){
        Recipient recipient = new Recipient();

        recipient.setFull_name(etFullName.getText().toString());
        recipient.setAlias(etAlias.getText().toString());
        recipient.setMobile_number(etMobileNo.getText().toString());
        recipient.setDialing_code(DialingCode);
        recipient.setRelationship_tosender(actRelationship.getText().toString());
        recipient.setRelationship_tosender_id(relationshipId);
        recipient.setNationality(actNationality.getText().toString());
        recipient.setNationality_id(nationalityId);
        recipient.setRemittance_purpose(actPurpose.getText().toString());
        recipient.setRemittance_purpose_id(purposeId);

        return recipient;
    }

    /**
     * The typed alias wins. The stored alias fills the field only when nothing has been typed. The
     * full name is written only when the recipient has one.
     */
    private void setNameAlias(){
        if(!Helper.isEmpty(recipient.getAlias())){
            if(!Helper.isEmpty(alias)){
                etAlias.setText(alias);
            }else{
                etAlias.setText(recipient.getAlias());
            }
        }else{
            if(!Helper.isEmpty(alias)){
                etAlias.setText(alias);
            }
        }
        if (!Helper.isEmpty(recipient.getFull_name())){
            etFullName.setText(recipient.getFull_name());
        }
    }

    /**
     * GET request for the income source and purpose lists. GetAllAdditionalInformationTask parses
     * the result and builds the purpose picker.
     */
    private void getAdditional() {
        GetAllAdditionalInformationTask task = new GetAllAdditionalInformationTask();
        task.setUrl(getApi().getAllAdditionalInformation(), null);
        task.setAct(getActivity());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

        task.execute();
    }

    private void getPaymentMode() {
        GetCashInCashOutPaymentModeTask();
    }

    /**
     * Purposes are requested first, asynchronously, and the list of payment modes below is built
     * at the same time. Each entry takes its id from a cash-out mode's payment code and its name
     * from the cached payment mode list.
     */
    public void GetCashInCashOutPaymentModeTask() {
        getAdditional();

        final ArrayList<SimpleData> paymentmodeList = new ArrayList<>();
        for(CashOutPaymentMode obj:selectedCashOutPaymentMode.getParentInfo().getCashOutPaymentMode()){
            SimpleData tmp = new SimpleData();
            tmp.setName(Helper.getPaymentModeNamebyCode(obj.getPaymentCode(), paymentModeList));
            tmp.setId(obj.getPaymentCode());
            paymentmodeList.add(tmp);
        }

        // The field stays disabled when the selected cash-out mode offers no payment modes.
        if(paymentmodeList.size() > 0){
            actPaymentMode.setEnabled(true);
        }

        actPaymentMode.setAdapter(new SimpleAdapter(getActivity(), paymentmodeList));
        // Unlike the other pickers, this field shows its own drop-down rather than a popup window.
        // The touch is consumed the same way, so no keyboard opens.
        actPaymentMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                LLDummyFocusView.requestFocus();
                Helper.hideSoftKeyboard(getActivity());
                actPaymentMode.showDropDown();
                actPaymentMode.checkOriginalOntouch(v, event);
                }
            return true;
            }
        });

        actPaymentMode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                    actPaymentMode.showDropDown();
                }
            }
        });

        // Records the pick both as the current selection and as newPaymentMode, so a later rebuild
        // keeps it over the stored code.
        actPaymentMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    newPaymentMode = paymentmodeList.get(position).getName();
                    newPaymentModeId = paymentmodeList.get(position).getId();
                    actPaymentMode.setText(paymentmodeList.get(position).getName());
                    selectedPaymentMode = paymentmodeList.get(position).getId();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        try{
            if(recipient != null && !Helper.isEmpty(recipient.getPayment_code())){
                actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(),paymentModeList));
                selectedPaymentMode = recipient.getPayment_code();
            }
        }catch(Exception e){
        }

        // The selection order is: the recipient's stored code, replaced by the user's earlier pick
        // when present, or else the first mode. For example, with modes [BT1, CP1] and no
        // recipient, selectedPaymentMode becomes BT1 and its name is shown.
        if(paymentmodeList.size() > 0){
            btnAdd.setVisibility(View.VISIBLE);

            // Without a recipient, or with no stored code, the first mode is taken.
            if (recipient != null && !BaseHelper.isEmpty(recipient.getPayment_code())){
                actPaymentMode.setText(Helper.getPaymentModeNamebyCode(recipient.getPayment_code(),paymentModeList));
                selectedPaymentMode = recipient.getPayment_code();

                if(!BaseHelper.isEmpty(newPaymentMode) && !BaseHelper.isEmpty(newPaymentModeId)){
                    actPaymentMode.setText(newPaymentMode);
                    selectedPaymentMode = newPaymentModeId;
                }
            }else{
                actPaymentMode.setText(paymentmodeList.get(0).getName());
                selectedPaymentMode = paymentmodeList.get(0).getId();
            }

            // Codes containing BT, and the code CP1, hide the ID type field. Any other code shows
            // it, except for kyc recipients.
            if(selectedPaymentMode.contains("BT")){
                tiIdentificationType.setVisibility(View.GONE);
            }else if(selectedPaymentMode.equals("CP1")){
                tiIdentificationType.setVisibility(View.GONE);
            }else{
                if(recipient == null || !recipient.getType().equals("kyc")){
                    tiIdentificationType.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * GET page 1 with limit 100, cached under the key getCountryList. GetCountryListTask parses
     * the response.
     */
    private void getCountryList() {
        GetCountryListTask host = new GetCountryListTask();
        host.setUrl(getApi().getCountryList(), home());
        host.setAct(getActivity());
        host.setMethod("get");
        host.setCache(getActivity(), true, "getCountryList", 604800);
        host.setGetParams("page", 1);
        host.setGetParams("limit", 100);
        host.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

        host.execute();
    }

    /**
     * Parses the response and hands it on with needToSave false. Any parse or processing error is
     * ignored silently.
     */
    private class GetCountryListTask extends HTTPRetroFitTask{

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            final Gson gson = new GsonBuilder().create();

            try{
                countrylistobj = gson.fromJson(response.oricontent, CountryList.class);
                processGetCountryListTask(countrylistobj, false);
            }catch(Exception e){
            }
        }
    }

    /**
     * Acts only on status code 1002. It loads the saved login on a worker thread, optionally saves
     * the list, and then picks the default country for the flag and nationality picker on the main
     * thread.
     */
    public void processGetCountryListTask(final CountryList countrylistobj, final boolean needToSave){

        if(countrylistobj.getStatusCode() == 1002){
            Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>(){

                SaveLogin saveLogin;

                @Override
                protected Void doInBackground(Void... params) {
                    try{
                        saveLogin = Preference.getInstance(getActivity()).getSaveLogin();
                        if(needToSave){
                            Preference.getInstance(getActivity()).saveCountryList(countrylistobj);
                        }
                    }catch(Exception e){
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try{
                        if(recipient != null){
                            // After returning from another screen, mCountryCode is reused. The
                            // early return skips the editedRecipient override and the clearing of
                            // fromAddress below.
                            if(justBackFromOtherScreen){
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, mCountryCode);
                                return;
                            }else{

                                boolean doneCountry = false;
                                // Outside the address flow, mCountryCode comes from the first
                                // country whose dialing code matches the recipient's, compared
                                // case-insensitively. A recipient with no dialing code makes the
                                // comparison throw, which is caught for each entry.
                                if(!fromAddress){
                                    for(com.obnomex.givb.loan.model.countrylist.Result tmp: countrylistobj.getResult()){
                                        try{
                                            if(tmp.getDialingCode().compareToIgnoreCase(recipient.getDialing_code()) == 0){
                                                mCountryCode = tmp.getCode();
                                                doneCountry = true;
                                                break;
                                            }
                                        }catch(Exception e){

                                        }
                                    }
                                }

                                // Precedence for an existing recipient is: the destination
                                // currency country, then mCountryCode, then the recipient's
                                // residing country. In the last case mCountryCode is set to the
                                // saved login's country when no dialing code matched.
                                if(toCountryCurrencyData != null){
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, toCountryCurrencyData.getCountryCode());
                                }else{
                                    if(!BaseHelper.isEmpty(mCountryCode)){
                                        initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, mCountryCode);
                                    }else{
                                        if(!doneCountry){
                                            mCountryCode = saveLogin.getCountrycode();
                                        }
                                        initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, recipient.getResiding_country_code());
                                    }
                                }
                            }
                        }else{
                            // A new recipient uses the destination currency country first, then
                            // mCountryCode once a dialing code is known. Otherwise it uses the
                            // device's phone country, and the picker is set again when the IP
                            // lookup returns an ISO code.
                            if(toCountryCurrencyData != null){
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, toCountryCurrencyData.getCountryCode());
                            }else{
                                if(!BaseHelper.isEmpty(mDialingCode)){
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, mCountryCode);
                                }else{
                                    mCountryCode = saveLogin.getCountrycode();
                                    initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, Helper.getPhoneCountry(getActivity(), new GetPhoneCountryListener(){
                                        @Override
                                        public void onBackGettingCountryByIP(String iso) {
                                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, iso);
                                        }
                                    }));
                                }
                            }
                        }

                        // Runs after the defaults above, so editedRecipient's residing country
                        // wins. mCountryCode is used when that country is null.
                        if(editedRecipient!= null){
                            if(editedRecipient.getResiding_country_code() != null){
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, editedRecipient.getResiding_country_code());
                            }else{
                                initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, mCountryCode);
                            }
                        }
                    }catch(Exception e){
                        // Any failure above falls back to the picker without a default country,
                        // followed by editedRecipient's country when present.
                        initCountryFlagAndNationalityField(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2);
                        if(editedRecipient!= null){
                            initCountryFlagAndNationalityFieldDefaultCountryTo(countrylistobj, v, AddRecipientMultiRemcoFragment.this, AddRecipientMultiRemcoFragment.this, 2, editedRecipient.getResiding_country_code());
                        }
                    }
                    // Cleared after the default country has been applied, so later country
                    // callbacks take the picker's values again.
                    fromAddress = false;
                }
            });
        }
    }

    /**
     * Latest typed alias, written by aliasTextWatcher.
     */
    private String alias;

    /**
     * Skipped while returning from another screen, so a refetch does not overwrite fields edited
     * before leaving.
     */
    private void getRecipient(String recipientCode){
        if(justBackFromOtherScreen){
            return;
        }

        GetRecipientTask task = new GetRecipientTask();
        task.setUrl(getApi().getUserRecipientV2(), home());
        task.setAct(getActivity());
        task.setMethod("get");
        task.setGetParams("recipient_id", recipientCode);
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));

        task.execute();
    }

    private class GetRecipientTask extends HTTPRetroFitTask{

        private int type = TYPE_ADDRECIPIENT_NORMAL;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            // The error text is computed before parsing, so the catch can show it whatever step
            // fails.
            String error = Helper.getErrorMessage(getActivity(), response);

            try{
                // An invalid session becomes an exception and ends in the error alert.
                if(!Helper.isValidOauth(response, getActivity(), AddRecipientMultiRemcoFragment.this)) throw new Exception(getString(pasca.common.lib.R.string.show_error));

                final Gson gson = new GsonBuilder().create();
                recipientDetails = gson.fromJson(response.oricontent, RecipientDetails.class);

                // Only status code 4296 fills the form. Any other code shows the error text.
                if(recipientDetails.getStatusCode() == 4296){
                    Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>(){
                        // These task fields share their names with the fragment's nationalityAttr
                        // and relationshipAttr. Inside this task they hold the recipient's own
                        // attribute values, not the option lists.
                        Attribute
                                remmitancePurposeAttr,
                                fullnameAttr,
                                residentialPostCodeAttr,
                                residentialCtyAttr,
                                nationalityAttr,
                                residentialCountryAttr,
                                residentialAddressAttr,
                                residentialProvinceAttr,
                                relationshipAttr;

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            ld.showLoadingV2();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {

                            // Each lookup picks the attribute with that code from the recipient
                            // details. The lookups run on a worker thread before the main-thread
                            // fill.
                            remmitancePurposeAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "remittance_purpose");

                            fullnameAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "full_name");

                            residentialPostCodeAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "residential_post_code");

                            residentialCtyAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "residential_city");

                            nationalityAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "nationality");
                            residentialCountryAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "residential_country");
                            residentialAddressAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "residential_address");
                            residentialProvinceAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "residential_province");
                            relationshipAttr= Helper.getDataFromAttributeOf((ArrayList<Attribute>) recipientDetails.getResult().getAttributes(), "relationship_to_sender");

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            ld.hide();
                            tiIdentificationType.setVisibility(View.GONE);

                            if(recipientDetails != null){
                                // Same alias precedence as setNameAlias: the typed alias, then the
                                // server alias.
                                if(!Helper.isEmpty(recipientDetails.getResult().getRecipientAlias())){
                                    if(!Helper.isEmpty(alias)){
                                        etAlias.setText(alias);
                                    }else{
                                        etAlias.setText(recipientDetails.getResult().getRecipientAlias());
                                    }
                                }else{
                                    if(!Helper.isEmpty(alias))
                                        etAlias.setText(alias);
                                }

                                if (fullnameAttr != null){
                                    etFullName.setText(fullnameAttr.getValue());
                                }
                                // A passed-in address wins. Otherwise, when the server has a
                                // residential address, a new ConsolidateAddress is built from the
                                // city, country, province and postcode attributes.
                                if(residenceAddress != null){
                                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                                    checkAddressFilled(true);
                                }else{
                                    if (residentialAddressAttr != null && !Helper.isEmpty(residentialAddressAttr.getValue())){
                                        etResidentialAddress.setText(residentialAddressAttr.getValue());

                                        //residenceAddress
                                        residenceAddress = new ConsolidateAddress();
                                        residenceAddress.setCityCode(residentialCtyAttr.getValue());
                                        residenceAddress.setConsolidateAddress(residentialAddressAttr.getValue());
                                        residenceAddress.setCountryCode(residentialCountryAttr.getValue());
                                        residenceAddress.setProvinceCode(residentialProvinceAttr.getValue());
                                        try {
                                            residenceAddress.setPostalCode(residentialPostCodeAttr.getValue());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        checkAddressFilled(true);
                                    }
                                }

                                // Repeats initData's payment step for the address now known. It
                                // refreshes toCurrencyCode and either loads payment modes or hides
                                // the add button with an alert.
                                if(residenceAddress != null){
                                    String countryCode = residenceAddress.getCountryCode();
                                    remiConfigId = selectedCashOutPaymentMode.getParentInfo().getId();

                                    if(!Helper.isEmpty(countryCode)){
                                        for(com.obnomex.givb.loan.model.countrycurrency.Result result : countryCurrencyData.getResult()){
                                            if(result.getCountryCode().compareToIgnoreCase(countryCode) ==0){
                                                toCurrencyCode = result.getCode();
                                                break;
                                            }
                                        }
                                    }

                                    if(!Helper.isEmpty(remiConfigId)){
                                        getPaymentMode();
                                    }else{
                                        getAdditional();
                                        btnAdd.setVisibility(View.GONE);
                                        checkAddressFilled(false);
                                        Helper.showAlert(getActivity(),getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        });
                                    }
                                }

                                // Server values are applied only when no edited values are
                                // pending. The ids come from each attribute's value id as text.
                                if(relationshipAttr != null && editedRecipient == null){
                                    if(!Helper.isEmpty(relationshipAttr.getValue()))
                                        actRelationship.setText(relationshipAttr.getValue());
                                    if(!Helper.isEmpty(relationshipAttr.getAttributeValueId().toString()))
                                        relationshipId = relationshipAttr.getAttributeValueId().toString();
                                }

                                if(remmitancePurposeAttr != null && editedRecipient == null){
                                    if(!Helper.isEmpty(remmitancePurposeAttr.getValue()))
                                        actPurpose.setText(remmitancePurposeAttr.getValue());
                                    if(!Helper.isEmpty(remmitancePurposeAttr.getAttributeValueId().toString()))
                                        purposeId = remmitancePurposeAttr.getAttributeValueId().toString();
                                }

                                if(nationalityAttr != null && editedRecipient == null){
                                    if(!Helper.isEmpty(nationalityAttr.getValue()))
                                        actNationality.setText(nationalityAttr.getValue());
                                    if(!Helper.isEmpty(nationalityAttr.getAttributeValueId().toString()))
                                        nationalityId = nationalityAttr.getAttributeValueId().toString();
                                }

                                // Same photo precedence again. recipientDetails is non-null here,
                                // so its URL is used unless a local photo exists.
                                try{
                                    String imgurl = "";
                                    if(recipientDetails!= null){
                                        imgurl = recipientDetails.getResult().getPhotoImageUrl().getUrl().getS();
                                    }else{
                                        if(recipient.getProfileImageUrl() != null)
                                            imgurl = recipient.getProfileImageUrl().getUrl().getS();
                                    }
                                    if(!Helper.isEmpty(recipientPhoto)){
                                        BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                                    }else{
                                        if(!Helper.isEmpty(imgurl)){
                                            BaseUIHelper.loadImageRounded(getActivity(), imgurl, ivRecipientPhoto, pasca.common.lib.R.drawable.slide_image_avatar);
                                        }else{
                                            BaseUIHelper.loadImageRoundedNoUrl(getActivity(), pasca.common.lib.R.drawable.slide_image_avatar, ivRecipientPhoto);
                                        }
                                    }
                                }catch(Exception e){

                                }

                            }else{
                                if(residenceAddress != null){
                                    etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
                                    checkAddressFilled(true);
                                }
                            }
                            if(fromAddress){
                                if(!Helper.isEmpty(recipientPhoto)){
                                    BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                                }
                            }
                        }
                    });
                }else{
                    BaseHelper.showAlert(getActivity(), error);
                }
            }catch(Exception e){
                if(!BaseHelper.isEmpty(error))
                    BaseHelper.showAlert(getActivity(), error);
                else{
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    /**
     * Rejects a leading zero, applies the not-empty and length checks, and then posts all fields.
     * Nothing is sent when any check fails.
     */
    private void submit() {
        // Checked before form validation. The phone focus listener usually removes the zero first,
        // but text it could not parse still reaches here.
        if(!Helper.isEmpty(etMobileNo) && etMobileNo.getText().toString().startsWith("0")){
            Helper.showAlert(getActivity(), "Mobile No. cannot have leading zero");
            return;
        }
        try {
            // For a new recipient, the payment field gets the cash-out mode's payment code so that
            // its not-empty check passes.
            if (recipient == null) {
                actPaymentMode.setText(selectedCashOutPaymentMode.getPaymentCode());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Validate valAlias = new Validate(etAlias);
        valAlias.addValidator(new NotEmptyValidator(getActivity()));

        Validate valFullName = new Validate(etFullName);
        valFullName.addValidator(new NotEmptyValidator(getActivity()));

        Validate valResidentialAddress = new Validate(etResidentialAddress);
        valResidentialAddress.addValidator(new NotEmptyValidator(getActivity()));

        Validate valMobileNo = new Validate(etMobileNo);
        valMobileNo.addValidator(new NotEmptyValidator(getActivity()));

        // With dialing code 65, the min and max validators are both 8, so exactly 8 characters are
        // needed. Both use the min-length message.
        if(DialingCode.equalsIgnoreCase("65")){
            valMobileNo.addValidator(new MinLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length_mobile_number_msg), 8));
            valMobileNo.addValidator(new MaxLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length_mobile_number_msg), 8));
        }

        Validate valNationality = new Validate(actNationality);
        valNationality.addValidator(new NotEmptyValidator(getActivity()));

        Validate valRelationship = new Validate(actRelationship);
        valRelationship.addValidator(new NotEmptyValidator(getActivity()));

        Validate valPaymentMode = new Validate(actPaymentMode);
        valPaymentMode.addValidator(new NotEmptyValidator(getActivity()));

        Validate valPurpose = new Validate(actPurpose);
        valPurpose.addValidator(new NotEmptyValidator(getActivity()));

        // Validators are added in this order. The form passes only when all of them pass.
        Form form = new Form();
        form.addValidates(valFullName);
        form.addValidates(valResidentialAddress);
        form.addValidates(valMobileNo);
        form.addValidates(valRelationship);
        form.addValidates(valNationality);
        form.addValidates(valAlias);
        form.addValidates(valPaymentMode);
        form.addValidates(valPurpose);

        if(form.validate()){

            // A second rule for dialing code 65: the number must start with 8 or 9. For example,
            // 81234567 passes and 61234567 gets the error and stops the post.
            if(DialingCode.equalsIgnoreCase("65")){
                if(!etMobileNo.getText().toString().startsWith("8") && !etMobileNo.getText().toString().startsWith("9")){
                    etMobileNo.setError("Invalid mobile no.");
                    return;
                }
            }

            PostAddRecipient task = new PostAddRecipient();
            // A recipient with an id uses the edit endpoint and sends recipient_id. Everything
            // else uses the add endpoint.
            if(recipient != null && !Helper.isEmpty(recipient.getId())){
                task.setUrl(getApi().postEditUserRecipientV2(), home());
            }else{
                task.setUrl(getApi().postAddUserRecipientV2(), home());
            }
            task.setAct(getActivity());
            task.setMethod("post");

            if(recipient != null && !Helper.isEmpty(recipient.getId())){
                task.setPostParams("recipient_id", recipient.getId());
            }

            // Both branches send the same fields. The residing fields and country_code come from
            // residenceAddress rather than from the address text, and recipient_type is always
            // non_member.
            if(recipient != null){
                task.setPostParams("full_name", etFullName.getText().toString().trim());
                task.setPostParams("residing_address", residenceAddress.getConsolidateAddress());
                task.setPostParams("residing_country_code", residenceAddress.getCountryCode());
                task.setPostParams("residing_city_code", residenceAddress.getCityCode());
                task.setPostParams("residing_province_code", residenceAddress.getProvinceCode());

                try {
                    task.setPostParams("residing_postal_code", residenceAddress.getPostalCode());
                }catch (Exception e){
                    e.printStackTrace();
                }
                task.setPostParams("country_code", residenceAddress.getCountryCode());
                task.setPostParams("mobile_number", etMobileNo.getText().toString().trim());
                task.setPostParams("dialing_code", mDialingCode);
                task.setPostParams("nationality", nationalityId);
                task.setPostParams("recipient_type", "non_member");

            }else{
                task.setPostParams("full_name", etFullName.getText().toString().trim());
                task.setPostParams("residing_address", residenceAddress.getConsolidateAddress());
                task.setPostParams("residing_country_code", residenceAddress.getCountryCode());
                task.setPostParams("residing_city_code", residenceAddress.getCityCode());
                task.setPostParams("residing_province_code", residenceAddress.getProvinceCode());

                try {
                    task.setPostParams("residing_postal_code", residenceAddress.getPostalCode());
                }catch (Exception e){
                    e.printStackTrace();
                }

                task.setPostParams("country_code", residenceAddress.getCountryCode());
                task.setPostParams("mobile_number", etMobileNo.getText().toString().trim());
                task.setPostParams("dialing_code", mDialingCode);
                task.setPostParams("nationality", nationalityId);
                task.setPostParams("recipient_type", "non_member");

            }

            // The code chosen in the payment picker or defaulted by
            // GetCashInCashOutPaymentModeTask, not the field's display text.
            task.setPostParams("payment_code", selectedPaymentMode);

            // collection_info is a JSON string with bank_name, bank_code, account_no,
            // account_holder_name and branch_number. Any parse or put failure leaves the parameter
            // out.
            try{
                if(selectedCollectionInfo != null){
                    Options options = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                    JSONObject tmpObj = new JSONObject();

                    try{
                        tmpObj.put("bank_name",options.getBankName());
                        tmpObj.put("bank_code",options.getBankCode());
                        tmpObj.put("account_no",options.getAccountNo());
                        tmpObj.put("account_holder_name",options.getAccountHolderName());
                        tmpObj.put("branch_number",options.getBranch_number());
                        task.setPostParams("collection_info", tmpObj.toString());

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            // A newly uploaded photo name wins. Otherwise the recipient's existing image name is
            // sent. With neither, the parameter is left out.
            if(!Helper.isEmpty(recipientImageName)){
                task.setPostParams("photo_image_url", recipientImageName);
            }else{
                if(recipient != null && recipient.getProfileImageUrl() != null && !Helper.isEmpty(recipient.getProfileImageUrl().getName())){
                    task.setPostParams("photo_image_url", recipient.getProfileImageUrl().getName());
                }
            }

            task.setPostParams("remittance_purpose", purposeId);
            task.setPostParams("alias", etAlias.getText().toString());
            task.setPostParams("relationship_to_sender", relationshipId);
            // Read with no null guard, so selectedCashOutPaymentMode and its company info must be
            // present.
            task.setPostParams("service_provider_id", selectedCashOutPaymentMode.getCompanyInfo().getServiceProviderId());

            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.execute();
        }
    }

    /**
     * Handles the add or edit response. On success it navigates back. On a rejected status it
     * shows the server's message.
     */
    private class PostAddRecipient extends HTTPRetroFitTask{
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            String error = Helper.getErrorMessage(getActivity(), response);

            try{
                final Gson gson = new GsonBuilder().create();

                AddRecipientV2 addRecipientV2 = gson.fromJson(response.oricontent, AddRecipientV2.class);

                if(response == null) {
                    if(!BaseHelper.isEmpty(addRecipientV2.getMessage().toString()))
                        error = addRecipientV2.getMessage().toString();
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }

                // The add and update success codes and 4298 count as success. In confirm mode one
                // screen is popped. Otherwise two are popped and the result is handed to
                // selectRecipientMultiRemcoFragment, which must be set, or the catch shows the
                // error alert.
                if(addRecipientV2.getStatusCode() == StatusCode.STATUS_ADD_RECIPIENT_SUCCESS || addRecipientV2.getStatusCode() == StatusCode.STATUS_UPDATE_RECIPIENT_SUCCESS || addRecipientV2.getStatusCode() == 4298){
                    if(AddRecipientMultiRemcoFragment.this.type == TYPE_EDIT_MULTI_REMIT_CONFIRM){
                        home().onBackPressed();
                    }else{
                        home().onBackPressed();
                        home().onBackPressed();

                        selectRecipientMultiRemcoFragment.justBackFromSuccesfullyAddRecipient = true;
                        selectRecipientMultiRemcoFragment.addRecipientV2 = addRecipientV2;
                    }
                }else{
                    // For other status codes the server's message is shown and the form stays
                    // open.
                    BaseHelper.showAlert(getActivity(), addRecipientV2.getMessage().toString());
                }
            }catch(Exception e){
                BaseHelper.showAlert(getActivity(), error);
            }
        }
    }

    /**
     * Chooses ID type values by selectcountry: SG reads the SG list, KH reads the ID list, and
     * other values read the SG list. A null selectcountry throws into the inner catch, which also
     * reads the SG list.
     */
    public void refreshIDType(){
        try{
            ArrayList<SimpleData> idTypeList = new ArrayList<SimpleData>();
            try{
                if(selectcountry.compareToIgnoreCase("SG") == 0){
                    for(Value data:idtypeAttr.getList().getSG()){
                        SimpleData tmp = new SimpleData();
                        tmp.setName(data.getValue());
                        tmp.setId(data.getId());
                        idTypeList.add(tmp);
                    }
                }else if(selectcountry.compareToIgnoreCase("KH") == 0){

                    for(Value data:idtypeAttr.getList().getID()){
                        SimpleData tmp = new SimpleData();
                        tmp.setName(data.getValue());
                        tmp.setId(data.getId());
                        idTypeList.add(tmp);
                    }

                }else{
                    for(Value data:idtypeAttr.getList().getSG()){
                        SimpleData tmp = new SimpleData();
                        tmp.setName(data.getValue());
                        tmp.setId(data.getId());
                        idTypeList.add(tmp);
                    }
                }
            }catch(Exception e){
                for(Value data:idtypeAttr.getList().getSG()){
                    SimpleData tmp = new SimpleData();
                    tmp.setName(data.getValue());
                    tmp.setId(data.getId());
                    idTypeList.add(tmp);
                }
            }
        }catch(Exception e){
        }
    }

    private Spinner spinner2;

    /**
     * Outside the address flow, the picker's values are taken, with the first character of the
     * code string dropped. Inside it, the stored copies are restored, so the choice made before
     * the address step is kept.
     */
    @Override
    public void onCountryChanged(Country country) {
        try{
            if(!fromAddress){
                DialingCode = country.getCountryCodeStr();
                DialingCode = DialingCode.substring(1); //remove prefix
                mDialingCode = DialingCode;
                CountryCode = country.getCountryISO();
                mCountryCode = CountryCode;
            }else {
                DialingCode = mDialingCode;
                CountryCode = mCountryCode;
            }

            // Dialing code 65 limits input to 8 characters. Other codes set an empty filter array,
            // which removes every filter on the field.
            if(DialingCode.equalsIgnoreCase("65")){
                etMobileNo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            }else{
                etMobileNo.setFilters(new InputFilter[]{});
            }
        }catch(Exception e){
        }
    }

    /**
     * Same handling as onCountryChanged, for the nationality side of the picker.
     */
    @Override
    public void onNationalityChanged(Country country) {
        try{
            if(!fromAddress){
                DialingCode = country.getCountryCodeStr();
                DialingCode = DialingCode.substring(1);//remove prefix
                mDialingCode = DialingCode;
                CountryCode = country.getCountryISO();
                mCountryCode = CountryCode;

            }else{
                DialingCode = mDialingCode;
                CountryCode = mCountryCode;
            }

            if(DialingCode.equalsIgnoreCase("65")){
                etMobileNo.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            }else{
                etMobileNo.setFilters(new InputFilter[]{});
            }
        }catch(Exception e){
        }
    }

    /**
     * With all eight fields empty, the screen closes without asking. Otherwise a confirmation is
     * shown, with the discard text in EDIT mode and the cancel-add text in any other mode, and
     * only the yes choice closes the screen.
     */
    @Override
    public void exitTransaction(){

        if(etAlias.getText().length() == 0 && etFullName.getText().length() == 0 && etMobileNo.getText().length() == 0
                && etResidentialAddress.getText().length() == 0 && actNationality.getText().length() == 0
                && actPaymentMode.getText().length() == 0 && actPurpose.getText().length() == 0
                && actRelationship.getText().length() == 0){
            isExit = false;
            home().onBackPressed();
        }else{
            if(which == EDIT){
                BaseHelper.confirm(getActivity(), getResources().getString(pasca.common.lib.R.string.discardchange), new BaseHelper.ConfirmListener() {
                    @Override
                    public void onYes() {
                        isExit = false;
                        home().onBackPressed();
                    }
                });
            }else{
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
     * Uploads the picked photo. The file is shrunk first on the worker thread, and a successful
     * response stores the returned name for submit.
     */
    private class UploadReceiptPhotoTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        /**
         * saveSmallerImage runs on the picked path before super.doInBackground sends the request.
         * Resize failures, including OutOfMemoryError, are caught, so the upload still proceeds.
         */
        @Override
        protected void doInBackground() {
            try {
                BaseUIHelper.saveSmallerImage(recipientPhotoUrl, 720, 720, 1000000,100);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.doInBackground();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            String error = Helper.getErrorMessage(getActivity(), response);

            try{
                if(!Helper.isValidOauth(response, getActivity(), AddRecipientMultiRemcoFragment.this)) throw new Exception(getString(pasca.common.lib.R.string.show_error));

                final Gson gson = new GsonBuilder().create();
                simpleJSON = gson.fromJson(response.oricontent, SimpleJSON.class);

                // Status code 4852 stores the returned name and redraws the local photo. Both
                // branches then show the text from Helper.getErrorMessage.
                if(simpleJSON.getStatusCode().intValue() == 4852){
                    recipientImageName = simpleJSON.getResult();
                    if(!BaseHelper.isEmpty(recipientImageName)){
                        BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
                    }
                    BaseHelper.showAlert(getActivity(), error);
                }else{
                    BaseHelper.showAlert(getActivity(), error);
                }
            }catch(Exception e){
                if(!BaseHelper.isEmpty(error))
                    BaseHelper.showAlert(getActivity(), error);
                else{
                    BaseHelper.showUnknownResponseError(getActivity());
                }
            }
        }
    }

    /**
     * Only API_UPLOAD_RECIPIENT_PHOTO is handled. It sends a multipart POST of the file at
     * recipientPhotoUrl.
     */
    private void callApi(int callType){

        if(callType == API_UPLOAD_RECIPIENT_PHOTO) {
            UploadReceiptPhotoTask task = new UploadReceiptPhotoTask();
            task.setUrl(getApi().postUploadRecipient(), home());
            task.setAct(getActivity());
            task.setMethod("post");
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.setIsMultipart(true);
            task.setTypeFile(new TypedFile("multipart/form-data", new File(recipientPhotoUrl)));

            task.execute();
        }
    }

    /**
     * The bank text is kept only when recipientDetails has at least one collection info entry and
     * bankdetails is non-empty. Otherwise bankdetails is cleared and the add-bank prompt is shown.
     * A null recipientDetails throws into the catch and gives the prompt.
     */
    public void checkRecipientDetails(){
        if(!Helper.isEmpty(recipientPhoto)){
            BaseUIHelper.loadImageRoundedFile(getActivity(), recipientPhoto, ivRecipientPhoto);
        }

        try{
            if(recipientDetails.getResult().getCollectionInfo().size() > 0){
                if(!Helper.isEmpty(bankdetails))
                    tvBankDetails.setText(bankdetails);
                else{
                    bankdetails = null;
                    tvBankDetails.setText(getString(pasca.common.lib.R.string.add_bank_account));
                }
            }else{
                bankdetails = null;
                tvBankDetails.setText(getString(pasca.common.lib.R.string.add_bank_account));
            }
        }catch(Exception e){
            bankdetails = null;
            tvBankDetails.setText(getString(pasca.common.lib.R.string.add_bank_account));
        }
    }

    /**
     * Three-line bank summary built in initData from selectedCollectionInfo. It is set to null
     * whenever the prompt is shown.
     */
    private String bankdetails;

    /**
     * Fetches the income source and purpose lists, then builds the purpose popup and restores the
     * purpose name from purposeId. It runs both from GetCashInCashOutPaymentModeTask and directly
     * when no remittance config exists.
     */
    public class GetAllAdditionalInformationTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();

        }

        @Override
        protected void onPostExecute(Response response) {

            // Returns before ld.hide when the session check fails.
            if(!Helper.isValidOauth(response, getActivity(), AddRecipientMultiRemcoFragment.this)) return;

            ld.hide();

            try {
                final Gson gson = new GsonBuilder().create();

                AdditionalInfo task = gson.fromJson(response.oricontent, AdditionalInfo.class);

                // Any status code other than 3056 ends here silently, after the loader is hidden.
                if(task.getStatusCode().intValue() != 3056) return;

                // Entries are matched by attribute code, case-insensitively. When a code repeats,
                // the last entry wins.
                for(com.obnomex.givb.loan.model.remittance.AdditionalInfo.Result tmpObj:task.getResult()){
                    if(tmpObj.getAttribute().getCode().equalsIgnoreCase("income_source")){
                        incomeInfoList = tmpObj.getList();
                    }else if(tmpObj.getAttribute().getCode().equalsIgnoreCase("remittance_purpose")){
                        purposeInfoList = tmpObj.getList();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try{
                ArrayList<SimpleData> additionalList_income_source = new ArrayList<SimpleData>();
                ArrayList<SimpleData> additionalList_purpose = new ArrayList<SimpleData>();

                // If either list is missing, its loop throws and the catch ends the method before
                // the purpose popup is built.
                for(None data:incomeInfoList.getNone()){
                    SimpleData tmp = new SimpleData();
                    tmp.setName(data.getValue());
                    tmp.setId(data.getId());
                    additionalList_income_source.add(tmp);
                }

                for(None data:purposeInfoList.getNone()){
                    SimpleData tmp = new SimpleData();
                    tmp.setName(data.getValue());
                    tmp.setId(data.getId());
                    additionalList_purpose.add(tmp);
                }

                SimpleAdapter incomeSourceAdapter = new SimpleAdapter(getActivity(), additionalList_income_source);
                incomeSourceAdapter.leftAligned(true);

                final SimpleAdapter purposeAdapter = new SimpleAdapter(getActivity(), additionalList_purpose);
                purposeAdapter.leftAligned(true);
                purposeAdapter.setFilterable(true);
                // Picking an item writes the visible name and purposeId. purposeId is posted as
                // remittance_purpose.
                acPopupPurpose = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.purpose), actPurpose.getText().toString(), 11001, actPurpose, purposeAdapter, purposeAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        actPurpose.setText(purposeAdapter.getItem(position).getName());
                        purposeId = purposeAdapter.getItem(position).getId();
                    }
                });

                // Same touch handling as the nationality field: focus moves to the dummy view, the
                // keyboard hides, and the popup opens with the current text.
                actPurpose.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            acPopupPurpose.setValue(actPurpose.getText().toString());
                            acPopupPurpose.show();
                            actPurpose.checkOriginalOntouch(v, event);
                        }
                        return true;
                    }
                });

                actPurpose.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus){
                            LLDummyFocusView.requestFocus();
                            Helper.hideSoftKeyboard(getActivity());
                            acPopupPurpose.setValue(actPurpose.getText().toString());
                            acPopupPurpose.show();
                        }
                    }
                });

                // Restores the visible purpose name from purposeId, which setData or the details
                // fetch stored before this response arrived.
                if(!Helper.isEmpty(purposeId)){
                    for(SimpleData val:additionalList_purpose){
                        if(val.getId().compareToIgnoreCase(purposeId)==0){
                            actPurpose.setText(val.getName());
                            break;
                        }
                    }
                }

            }catch(Exception e){

            }
        }
    }

}
