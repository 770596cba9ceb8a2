/*
 * Shows and edits a borrower's identity document: the ID type, ID number, issue and expiry dates,
 * and photos of the front and back. The host sets personalInformationData, the editable flag and
 * the parent before the view is created, because initUI reads them to prefill fields and lock
 * controls. onViewCreated then loads the login and attributes on a single-thread executor, builds
 * the ID type list, attaches listeners, and asks the loan data mapping observer for saved values,
 * which onGetResponseSuccess applies. Tapping a photo panel opens the camera; checkPhoto shrinks
 * the image on a worker thread and callApi uploads it, with TYPE telling every step which side is
 * involved. The host calls validateThis and then getParamsForStaticFields to check and send the
 * form.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.SimpleData;
import com.obnomex.givb.loan.model.attributes.Attributes;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.loan.header.BorrowerPersonalInformationAttribute;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.header.Identity;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.uploadnew.UploadNew;
import com.obnomex.givb.loan.observer.LoanDataMappingObserver;
import com.obnomex.givb.loan.view.AutoCompletePopupWindow;
import com.obnomex.givb.loan.view.SimpleAdapter;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.datepicker.DatePickerDialog;

import org.joda.time.DateTime;

import pasca.common.lib.helper.AutoResizeTextView;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableAutoCompleteTextViewAsDropDown;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

public class LoanPersonalInfoIDFragment extends SuperRootFragment implements LoanDataMappingObserver.ThisInterface
{
    /**
     * Tags placed on the shared date picker after it is shown; onDateSet switches on the tag to
     * decide which field receives the chosen date.
     */
    public static final String DATEPICKER_ISSUEDATE_TAG = "datepicker_issuedate";
    public static final String DATEPICKER_VALIDTILL_TAG = "datepicker_validtill";
    private ClearableAutoCompleteTextViewAsDropDown atIdentificationType;
    private HomeTabFragment parentFrag;
    private Header                      personalInformationData;
    private ThisClassObject             thisClassObject;
    private Helper.GenericAsyncTask     genericAsyncTask;
    private String id;
    private boolean fromMyprofile;
    private boolean isEditable;
    private ClearableEditText           etIssueDate;
    private ClearableEditText           etValidUntil;
    private ClearableEditText           etIdentificationNo;
    private DatePickerDialog datePickerDialog;
    private AutoCompletePopupWindow actPopupIdType;
    private TextView tvIDNo;
    private TextView tvValidUntil;
    private TextView tvIDtype;
    private TextView tvIssueDate;
    private AutoResizeTextView atvLLIDFront;
    private AutoResizeTextView atvIDBack;
    /**
     * Runs the GenericAsyncTask that loads the login and attributes; onDestroy shuts it down.
     */
    private ExecutorService exService1 = Executors.newSingleThreadExecutor();
    private View v;
    private LinearLayout                LLIDBack;
    private LinearLayout LLIDFront;
    private LinearLayout LLDummyFocusView;
    private ImageView ivIDBackPhoto;
    private ImageView ivIDFront;
    private LoadingCompound ld;
    private LoanDataMappingObserver loanDataMappingObserver;
    private String type;
    private int API_IDFRONT_IPLOAD = 100;
    private int API_IDBACK_UPLOAD = 101;
    private ImageView ivIDFrontCamera;
    private ImageView ivIDBackCamera;

    /**
     * TYPE holds TYPE_IDFRONT (1) or TYPE_IDBACK (2) for the photo currently being taken or
     * uploaded. The camera callbacks, the checkPhoto worker thread, callApi and the upload task
     * all read this one field, so only one side can be in progress at a time.
     */
    private int TYPE_IDFRONT = 1;
    private int TYPE_IDBACK = 2;
    private int TYPE;
    /**
     * Absolute paths of the most recently captured front and back images; checkPhoto shrinks these
     * files and callApi uploads them.
     */
    private String userPhotoFileStringIdFront;
    private String userPhotoFileStringIdBack;
    /**
     * Server-side names of the front and back images. A non-empty value means that side already
     * has a photo: validateThis requires both, and getParamsForStaticFields posts them.
     */
    private String IDFrontName;
    private String IDBackName;
    /**
     * Holds the current date, which is the initial date of the picker before a field supplies its
     * own.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * initUI reads this during onViewCreated, so it only prefills the form if it is set before the
     * view is created.
     */
    public void setPersonalInformationData(Header personalInformationData){this.personalInformationData = personalInformationData;}
    /**
     * Read in onViewCreated and initUI; when false the fields, photo panels and camera icons are
     * disabled or hidden.
     */
    public void setEditable(boolean editable){isEditable = editable;}
    public ThisClassObject getThisClassObject(){return this.thisClassObject;}
    public void setThisClassObject(ThisClassObject object){this.thisClassObject = object;}
    public void setParentFrag(HomeTabFragment parent){ this.parentFrag = parent;}
    public void setId(String id){this.id = id;}
    /**
     * Also sets type to "borrower" when opened from the profile and to "loan" otherwise.
     */
    public void setFromMyprofile(boolean isFromMyProfile){this.fromMyprofile = isFromMyProfile;if (fromMyprofile) type = "borrower";else type = "loan";}

    //------------------
    // Lifecycle
    //------------------
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels a load that is still running before the executor shuts down, so that
        // onPostExecute does not touch views of a destroyed fragment.
        if(genericAsyncTask != null)
            genericAsyncTask.cancel(true);
        exService1.shutdown();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.loan_fragment_personal_info_id, container, false);
        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        // Keeps a ThisClassObject supplied through setThisClassObject and creates one only when
        // none was given.
        if(this.thisClassObject == null)
        {
            thisClassObject = new ThisClassObject();
        }

        // doInBackground reads the preferences off the main thread. onPostExecute then builds the
        // ID type list and attaches the date and photo listeners, so those controls respond only
        // after this load finishes.
        genericAsyncTask = new Helper.GenericAsyncTask(getActivity());
        genericAsyncTask.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
            @Override
            public void onPreExecute() {
                ld.showLoadingV2();
            }

            @Override
            public void doInBackground() {
                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();

                thisClassObject.attributesData = Preference.getInstance(getActivity()).getAttributesList();

                // Picks the attribute whose code is "id_type"; refreshIDType reads its per-country
                // lists.
                thisClassObject.idtypeAttr = Helper.getDataFromAttributeOf(thisClassObject.attributesData, "id_type");

            }

            @Override
            public void onPostExecute() {
                try
                {
                    ld.hide();
                    refreshIDType();
                    setListener();
                }
                catch (Exception e)
                {
                    Helper.logException(getActivity(), e);
                }
            }
        });
        Helper.executeOnExecutorWrapper(genericAsyncTask, exService1);

        // Read-only mode disables every input and photo panel, hides the clear buttons on the text
        // fields and hides both camera icons.
        if (!isEditable)
        {
            atIdentificationType.setEnabled(false);
            etIssueDate.setEnabled(false);
            etValidUntil.setEnabled(false);
            etIdentificationNo.setEnabled(false);
            LLIDFront.setEnabled(false);
            LLIDBack.setEnabled(false);
            LLDummyFocusView.setEnabled(false);
            etIssueDate.hideClearButton();
            etValidUntil.hideClearButton();
            etIdentificationNo.hideClearButton();
            ivIDFrontCamera.setVisibility(View.GONE);
            ivIDBackCamera.setVisibility(View.GONE);
        }

        // Moves focus to an empty layout so that no text field takes focus and opens the keyboard
        // when the screen appears.
        LLDummyFocusView.requestFocus();

        // The observer calls back onGetResponseSuccess, onGetResponseFailed or onShowErrorMessage.
        // The key "personal_information_id" passed here is the one onGetResponseSuccess checks.
        loanDataMappingObserver = new LoanDataMappingObserver(ViewModelProviders.of(this).get(LoanDataMappingViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet,obsOutdatedVersion ,this);
        loanDataMappingObserver.callAPILoanDataMapping(UserInfoManager.getInstance(home()).getUserProfileId(),"personal_information_id");

    }

    private void initUI()
    {
        ld = v.findViewById(R.id.ld);

        atIdentificationType = (ClearableAutoCompleteTextViewAsDropDown)v.findViewById(R.id.atIdentificationType);
        etIssueDate = (ClearableEditText)v.findViewById(R.id.atIssueDate);
        etValidUntil = (ClearableEditText)v.findViewById(R.id.atValidUntil);
        etIdentificationNo = (ClearableEditText)v.findViewById(R.id.etIdentificationNo);
        LLIDFront = v.findViewById(R.id.LLIDFront);
        LLIDBack = v.findViewById(R.id.LLIDBack);
        LLDummyFocusView = v.findViewById(R.id.LLDummyFocusView);
        LLDummyFocusView.requestFocus();
        ivIDBackPhoto = v.findViewById(R.id.ivIDBackPhoto);
        ivIDFront = v.findViewById(R.id.ivIDFront);
        ivIDFrontCamera=v.findViewById(R.id.ivIDFrontCamera);
        ivIDBackCamera = v.findViewById(R.id.ivIDBackCamera);
        tvIDtype = v.findViewById(R.id.tvIDtype);
        tvIDNo = v.findViewById(R.id.tvIDNo);
        tvIssueDate = v.findViewById(R.id.tvIssueDate);
        tvValidUntil = v.findViewById(R.id.tvValidUntil);
        atvLLIDFront = v.findViewById(R.id.atvLLIDFront);
        atvIDBack = v.findViewById(R.id.atvIDBack);


        // Appends a red asterisk, rendered through Html.fromHtml, to each label of a required
        // field: ID type, ID number, issue date and both photos. The valid-until label gets none,
        // matching validateThis, which does not require an expiry date.
        String tempId = tvIDtype.getText().toString()+"<font color='#FF0000'>*</font>";
        tvIDtype.setText(Html.fromHtml(tempId));


        String tempIdNo = tvIDNo.getText().toString()+"<font color='#FF0000'>*</font>";
        tvIDNo.setText(Html.fromHtml(tempIdNo));


        String tempIssueD = tvIssueDate.getText().toString()+"<font color='#FF0000'>*</font>";
        tvIssueDate.setText(Html.fromHtml(tempIssueD));

        String tempIdFront = atvLLIDFront.getText().toString()+"<font color='#FF0000'>*</font>";
        atvLLIDFront.setText(Html.fromHtml(tempIdFront));

        String tempIdB = atvIDBack.getText().toString()+"<font color='#FF0000'>*</font>";
        atvIDBack.setText(Html.fromHtml(tempIdB));
        // Prefill from data given by the host. The ID type comes from the first attribute whose
        // code matches "id_type", ignoring case.
        if (this.personalInformationData != null)
        {
            List<BorrowerPersonalInformationAttribute> borrowerPersonalInformationAttributes = personalInformationData.getResult().getBorrowerPersonalInformationAttributes();
            if (borrowerPersonalInformationAttributes != null && borrowerPersonalInformationAttributes.size() > 0)
            {
                for (BorrowerPersonalInformationAttribute currentRow : borrowerPersonalInformationAttributes)
                {
                    if ("id_type".equalsIgnoreCase(currentRow.getAttributeCode()))
                    {
                        atIdentificationType.setText(currentRow.getValue());
                        break;
                    }
                }
            }

            // Converts stored "yyyy-MM-dd HH:mm:ss" dates to the "dd MMM yyyy" display form that
            // the touch listeners and getParamsForStaticFields parse. If any step throws, the
            // remaining steps are skipped without a message; for example, a failed issue date
            // leaves the expiry field empty.
            try
            {
                Identity identity = this.personalInformationData.getResult().getIdentity();
                etIdentificationNo.setText(identity.getNumber());
                DateTime date = BaseHelper.parseDateTime(identity.getIssueDate(), "yyyy-MM-dd HH:mm:ss");
                etIssueDate.setText(BaseHelper.formatDateTime(date, "dd MMM yyyy"));
                DateTime date1 = BaseHelper.parseDateTime(identity.getExpiryDate(), "yyyy-MM-dd HH:mm:ss");
                etValidUntil.setText(BaseHelper.formatDateTime(date1, "dd MMM yyyy"));

            }
            catch (Exception e)
            {

            }
            try {

                // A non-empty medium-size URL means a back photo exists. The camera icon changes,
                // the photo is loaded, and IDBackName is taken from the file name in the
                // small-size URL so that validateThis counts this photo as present.
                if (!TextUtils.isEmpty(this.personalInformationData.getResult().getIdBackImageUrl().getUrl().getM())) {
                    ivIDBackCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));
                    ivIDBackPhoto.setVisibility(View.VISIBLE);
                    IDBackName = URLUtil.guessFileName(this.personalInformationData.getResult().getIdBackImageUrl().getUrl().getS(), null, null);
                    BaseUIHelper.loadImage(getActivity(), this.personalInformationData.getResult().getIdBackImageUrl().getUrl().getM(), ivIDBackPhoto);
                }
            }catch (Exception e){

            }

            try{
                // Same as the back photo: the medium URL is displayed, and IDFrontName is taken
                // from the file name in the small-size URL.
                if (!TextUtils.isEmpty(this.personalInformationData.getResult().getIdFrontImageUrl().getUrl().getM())) {
                    ivIDFrontCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));
                    ivIDFront.setVisibility(View.VISIBLE);
                    IDFrontName = URLUtil.guessFileName(this.personalInformationData.getResult().getIdFrontImageUrl().getUrl().getS(), null, null);
                    BaseUIHelper.loadImage(getActivity(), this.personalInformationData.getResult().getIdFrontImageUrl().getUrl().getM(), ivIDFront);
                }
            }catch (Exception e){

            }
        }
        // One dialog serves both date fields; the tag set on its picker when it is shown selects
        // the target field.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's month is zero-based, so 1 is added; month 2 from the picker becomes
                // month-of-year 3. The year and day replace those of the current moment.
                DateTime dateTime = DateTime.now().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
                switch ((String) view.getTag())
                {
                    case DATEPICKER_ISSUEDATE_TAG:
                        // The "year-month-day " text, with Helper.formatCorrectDate applied to
                        // month and day, is written first so that dateIssue captures it. The
                        // visible text is then replaced by the "dd MMM yyyy" form.
                        etIssueDate.setText(year+"-"+Helper.formatCorrectDate(String.valueOf(month+1))+"-"+Helper.formatCorrectDate(String.valueOf(day))+ " ");
                        thisClassObject.dateIssue = etIssueDate.getText().toString();
                        etIssueDate.setText(dateTime.toString("dd MMM yyyy"));
                        break;
                    case DATEPICKER_VALIDTILL_TAG:
                        // Same two-step write as the issue date, stored into dateValidUntil.
                        etValidUntil.setText(year+"-"+Helper.formatCorrectDate(String.valueOf(month+1))+"-"+Helper.formatCorrectDate(String.valueOf(day))+ " ");
                        thisClassObject.dateValidUntil = etValidUntil.getText().toString();
                        etValidUntil.setText(dateTime.toString("dd MMM yyyy"));
                        break;
                    default:
                        break;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog = dialog;

        // In read-only mode the ID type view is also put into its cleared state after any
        // prefilled text was set.
        if(!isEditable)
           atIdentificationType.clearState();
    }

    private void setListener()
    {
        etIssueDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A tap on the clear icon only empties the field and consumes the event; the
                // picker does not open.
                if (etIssueDate.isClearTriggered(v, event))
                {
                    etIssueDate.setText("");
                    return true;
                }

                // On finger up, the picker is preset to the date already in the field when it
                // parses as "dd MMM yyyy"; otherwise it keeps its previous date. The tag is set
                // right after show so that onDateSet, which runs only when the user confirms, sees
                // the issue-date tag.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    try
                    {
                        DateTime dateTime = Helper.parseDateTime(etIssueDate.getText().toString(), "dd MMM yyyy");
                        datePickerDialog.getDatePicker().updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
                    }
                    catch (Exception e){}
                    datePickerDialog.show();
                    datePickerDialog.getDatePicker().setTag(DATEPICKER_ISSUEDATE_TAG);
                }

                // Passes every touch on to the field's own handling and returns true, so the field
                // never starts normal text editing.
                etIssueDate.checkOriginalOnTouch(v, event);
                return true;
            }
        });
        etIssueDate.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Whenever the date field gains focus, focus goes back to the dummy layout and the
                // keyboard is hidden, so dates can only be entered through the picker.
                if(b) {
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                }
            }
        });
        etValidUntil.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (etValidUntil.isClearTriggered(v, event))
                {
                    etValidUntil.setText("");
                    return true;
                }

                // Same flow as the issue date, except that the tag marks the valid-until field.
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    try
                    {
                        DateTime dateTime = Helper.parseDateTime(etValidUntil.getText().toString(), "dd MMM yyyy");
                        datePickerDialog.getDatePicker().updateDate(dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
                    }
                    catch (Exception e){}
                    datePickerDialog.show();
                    datePickerDialog.getDatePicker().setTag(DATEPICKER_VALIDTILL_TAG);
                }

                etValidUntil.checkOriginalOnTouch(v, event);
                return true;
            }
        });
        etValidUntil.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    // Same focus redirection as the issue date field.
                    LLDummyFocusView.requestFocus();
                    Helper.hideSoftKeyboard(getActivity());
                }
            }
        });

        LLIDFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Registers on the host activity the callback that receives the camera result for
                // the front side, and stores the file path for that side.
                home().setEasyImageListener(new DefaultCallback()
                {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type)
                    {
                        super.onImagePickerError(e, source, type);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        super.onCanceled(source, type);
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type)
                    {
                        try
                        {
                               TYPE = TYPE_IDFRONT;
                               userPhotoFileStringIdFront = imageFile.getAbsolutePath();
                               checkPhoto();
                        }
                        catch (Exception ex){}
                    }
                });
                // TYPE is set before the camera opens so that onActivityResult, which picks the
                // path field by TYPE, knows which side the photo belongs to.
                TYPE = TYPE_IDFRONT;
                EasyImage.openCamera(LoanPersonalInfoIDFragment.this, 0);

            }
        });
        LLIDBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the front panel, but the result goes to userPhotoFileStringIdBack with
                // TYPE set to TYPE_IDBACK.
                home().setEasyImageListener(new DefaultCallback()
                {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type)
                    {
                        super.onImagePickerError(e, source, type);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        super.onCanceled(source, type);
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type)
                    {
                        try
                        {
                            TYPE = TYPE_IDBACK;
                            userPhotoFileStringIdBack = imageFile.getAbsolutePath();
                            checkPhoto();
                        }
                        catch (Exception ex){}
                    }
                });
                TYPE = TYPE_IDBACK;
                EasyImage.openCamera(LoanPersonalInfoIDFragment.this, 0);

            }
        });
    }

    /**
     * Builds the ID type choices from the list for the user's host country: "SG" uses getSG, "KH"
     * uses getID, "MM" uses getMM. Any other country, or an exception while reading the country
     * (for example a missing login), falls back to the SG list. The list is then sorted by name
     * ignoring case, and "Work Permit", "Employment Pass" and "NRIC" are moved to the front in
     * that order.
     */
    public void refreshIDType()
    {
        try
        {
            thisClassObject.idtypelist = new ArrayList<>();
            try
            {
                String isoCountry = thisClassObject.newUserLogin.getResult().getUser().getHostAddress().getCountry().toString();
                if(isoCountry.compareToIgnoreCase("SG") == 0)
                {
                    for(String currentItem : thisClassObject.idtypeAttr.getList().getSG())
                    {
                        SimpleData data = new SimpleData();
                        data.setName(currentItem);
                        thisClassObject.idtypelist.add(data);
                    }

                }
                else if(isoCountry.compareToIgnoreCase("KH") == 0)
                {
                    for(String currentItem : thisClassObject.idtypeAttr.getList().getID())
                    {
                        SimpleData data = new SimpleData();
                        data.setName(currentItem);
                        thisClassObject.idtypelist.add(data);
                    }

                }
                else if(isoCountry.compareToIgnoreCase("MM") == 0)
                {
                    for(String currentItem : thisClassObject.idtypeAttr.getList().getMM())
                    {
                        SimpleData data = new SimpleData();
                        data.setName(currentItem);
                        thisClassObject.idtypelist.add(data);
                    }

                }
                else
                {
                    for(String currentItem : thisClassObject.idtypeAttr.getList().getSG())
                    {
                        SimpleData data = new SimpleData();
                        data.setName(currentItem);
                        thisClassObject.idtypelist.add(data);
                    }
                }
            }
            catch (Exception e)
            {
                for(String currentItem : thisClassObject.idtypeAttr.getList().getSG())
                {
                    SimpleData data = new SimpleData();
                    data.setName(currentItem);
                    thisClassObject.idtypelist.add(data);
                }
            }
            // temp collects the promoted entries. Example: [Passport, NRIC, Work Permit] sorts to
            // [NRIC, Passport, Work Permit]; the three passes move Work Permit and then NRIC into
            // temp, and the rest is appended, giving [Work Permit, NRIC, Passport].
            ArrayList<SimpleData> temp = new ArrayList<>();

            Collections.sort(thisClassObject.idtypelist, new Comparator<SimpleData>() {
                @Override
                public int compare(SimpleData o1, SimpleData o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
            int i = 0;
            // Each pass removes the matching element by its counted index and breaks at once, so
            // the for-each iterator is not advanced after the list has changed. Only the first
            // match of each name is moved.
            for (SimpleData simpleData : thisClassObject.idtypelist){
                if(simpleData.getName().equalsIgnoreCase("Work Permit")){
                    temp.add(simpleData);
                    thisClassObject.idtypelist.remove(i);
                    break;
                }
                i++;
            }
            int j = 0;
            for (SimpleData simpleData : thisClassObject.idtypelist){
                if(simpleData.getName().equalsIgnoreCase("Employment Pass")){
                    temp.add(simpleData);
                    thisClassObject.idtypelist.remove(j);
                    break;
                }
                j++;
            }
            int k = 0;
            for (SimpleData simpleData : thisClassObject.idtypelist){
                if(simpleData.getName().equalsIgnoreCase("NRIC")){
                    temp.add(simpleData);
                    thisClassObject.idtypelist.remove(k);
                    break;
                }
                k++;
            }
            temp.addAll(thisClassObject.idtypelist);
            thisClassObject.idtypelist = temp;
            // The filterable adapter feeds both the view and the popup window. Choosing a popup
            // item writes its name into the view, and the current text is passed so the popup can
            // mark the selection.
            final SimpleAdapter idAdapter = new SimpleAdapter(getActivity(), thisClassObject.idtypelist);
            idAdapter.setFilterable(true);

            atIdentificationType.setAdapter(idAdapter);
            actPopupIdType = new AutoCompletePopupWindow(getActivity(), getString(pasca.common.lib.R.string.identity_type), atIdentificationType.getText().toString(), 11001, atIdentificationType, idAdapter, idAdapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        atIdentificationType.setText(idAdapter.getItem(position).getName());
                    } catch (Exception e) {
                    }
                }
            });
            // Every touch on the ID type view is consumed. On finger up the keyboard is hidden and
            // the popup opens with the current text, so the type is chosen from the list rather
            // than typed.
            atIdentificationType.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        LLDummyFocusView.requestFocus();
                        Helper.hideSoftKeyboard(getActivity());

                        actPopupIdType.setValue(atIdentificationType.getText().toString());
                        actPopupIdType.show();

                        atIdentificationType.checkOriginalOntouch(view, motionEvent);
                    }
                    return true;
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Passes the camera result to EasyImage, with the host activity as context. The returned
     * file's path is stored into the front or back field according to TYPE, then checkPhoto
     * shrinks and uploads it. Picker errors are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, home(), new DefaultCallback()
        {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type)
            {
                try
                {
                    if (TYPE == TYPE_IDFRONT){
                        userPhotoFileStringIdFront = imageFile.getAbsolutePath();
                    }else if (TYPE == TYPE_IDBACK){
                        userPhotoFileStringIdBack = imageFile.getAbsolutePath();
                    }
                    checkPhoto();
                }
                catch (Exception ex){}
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type)
            {

            }
        });
    }

    /**
     * Applies saved values only for the "personal_information_id" key when the status code equals
     * 11007. Each photo that has a medium URL is shown, its name comes from the mapping, and its
     * panel is disabled so it cannot be retaken. The ID number is then filled and locked.
     */
    @Override
    public void onGetResponseSuccess(String key, LoanMappingModel dataResponse) {
        if (key.equals("personal_information_id")) {
            if (dataResponse.getStatus_code() == 11007) {

                LoanMappingModel loanMappingModels = dataResponse;

                LoanMappingModel.ResultBean.PersonalInformationIdBean data = loanMappingModels.getResult().getPersonal_information_id();

                try {

                    if (!TextUtils.isEmpty(data.getId_back_image_url().getUrl().getM())) {
                        ivIDBackCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));
                        ivIDBackPhoto.setVisibility(View.VISIBLE);
                        IDBackName = data.getId_back_image_url().getName();
                        BaseUIHelper.loadImage(getActivity(), data.getId_back_image_url().getUrl().getM(), ivIDBackPhoto);
                        LLIDBack.setEnabled(false);
                    }
                }catch (Exception e){

                }

                try{
                    if (!TextUtils.isEmpty(data.getId_front_image_url().getUrl().getM())) {
                        ivIDFrontCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));
                        ivIDFront.setVisibility(View.VISIBLE);
                        IDFrontName = data.getId_front_image_url().getName();
                        BaseUIHelper.loadImage(getActivity(), data.getId_front_image_url().getUrl().getM(), ivIDFront);
                        LLIDFront.setEnabled(false);
                    }
                }catch (Exception e){

                }

                etIdentificationNo.setText(data.getIdentity_no());
                etIdentificationNo.setEnabled(false);
            }
        }
    }

    @Override
    public void onGetResponseFailed() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * Shared state for this screen: the login and attributes loaded in the background, the
     * attribute used for ID types, and the sorted ID type list. It can be passed in with
     * setThisClassObject before the view is created so that a host can supply it; otherwise
     * onViewCreated creates one. dateIssue and dateValidUntil hold the "year-month-day " text
     * written by onDateSet.
     */
    public class ThisClassObject
    {
        private NewUserLogin newUserLogin;
        private ArrayList<String> nationalityList;
        private Attributes attributesData;
        private com.obnomex.givb.loan.model.attributes.Result nationalityAttr;
        private com.obnomex.givb.loan.model.attributes.Result idtypeAttr;
        private Header           personalInformationData;
        private ArrayList<SimpleData> idtypelist;
        private ViewBorrowerInformation viewBorrowerInformationData;

        private ArrayList<Object> objectArrayList;
        private ArrayList<Fragment> fragmentArrayList;
        private ArrayList<Fragment> staticFragmentArrayList;
        private ArrayList<Fragment> notStaticFragmentArrayList;
        public String dateIssue;
        public String dateValidUntil;
    }
    /**
     * Checks that the ID type, issue date and ID number are not empty; the expiry date is
     * optional. After that, both photo names must be set. A missing front shows the front alert,
     * and also the back alert if the back is missing too. A missing back alone shows only the back
     * alert. The method returns true only when every check passes.
     */
    public boolean validateThis()
    {
        Validate valThisATID = new Validate(atIdentificationType);
        valThisATID.addValidator(new NotEmptyValidator(getActivity()));
        Validate valThisETIssueDate = new Validate(etIssueDate);
        valThisETIssueDate.addValidator(new NotEmptyValidator(getActivity()));
        Validate valThisETIdentificationNo = new Validate(etIdentificationNo);
        valThisETIdentificationNo.addValidator(new NotEmptyValidator(getActivity()));

        Form form = new Form();
        form.addValidates(valThisATID);
        form.addValidates(valThisETIssueDate);
        form.addValidates(valThisETIdentificationNo);

        if(form.validate())
        {
            if (TextUtils.isEmpty(IDFrontName)) {
                Helper.showAlert(getActivity(), pasca.common.lib.R.string.id_front_required);
                if (TextUtils.isEmpty(IDBackName))
                    Helper.showAlert(getActivity(), pasca.common.lib.R.string.id_back_required);
                return false;
            }
            else if (TextUtils.isEmpty(IDBackName)) {
                Helper.showAlert(getActivity(), pasca.common.lib.R.string.id_back_required);
                return false;
            }
            return true;
        }
        return false;
    }
    /**
     * Fills the upload parameters from the current views. It expects etIssueDate to hold "dd MMM
     * yyyy" text, as written by the picker and by the prefill, and reformats it to "yyyy-MM-dd".
     * The expiry date is converted and posted only when its field is not empty. The photo names
     * posted here are those set by prefill, mapping or upload.
     */
    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask task)
    {
        task.setPostParams("id_type", atIdentificationType.getText().toString());
        task.setPostParams("identity_number", etIdentificationNo.getText().toString());

        DateTime dateTime = Helper.parseDateTime(etIssueDate.getText().toString(), "dd MMM yyyy");
        task.setPostParams("identity_issue", dateTime.toString("yyyy-MM-dd"));

        if (!TextUtils.isEmpty(etValidUntil.getText().toString()))
        {
            dateTime = Helper.parseDateTime(etValidUntil.getText().toString(), "dd MMM yyyy");
            task.setPostParams("identity_expiry", dateTime.toString("yyyy-MM-dd"));
        }

        task.setPostParams("id_front_image_url", IDFrontName);

        task.setPostParams("id_back_image_url", IDBackName);

        return task;
    }

    /**
     * Shows the loader and shrinks the image for the current TYPE on a new thread. The empty
     * message then brings control back to the handler, which starts the upload. If starting the
     * thread throws, the loader is hidden and no upload happens.
     */
    private void checkPhoto()
    {
        ld.showLoadingV2();
        try
        {
            Thread thread = new Thread()
            {
                @Override
                public void run() {
                    super.run();
                    if (TYPE == TYPE_IDFRONT){
                        checkUploadPhoto(userPhotoFileStringIdFront);
                    }else if (TYPE == TYPE_IDBACK){
                        checkUploadPhoto(userPhotoFileStringIdBack);
                    }
                    handler.sendEmptyMessage(0);
                }
            };
            thread.start();
        }
        catch (Exception ex){ld.hide(); }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; callApi therefore runs on that thread after the worker posts its
     * message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            callApi();
        }
    };

    /**
     * Hides the shrinking loader before the task's onPreExecute shows its own. TYPE picks the
     * endpoint and the file (front or back), which are sent as a multipart post with the app
     * language header and a timeout of 120. If setting up or starting the task throws, nothing is
     * uploaded and no message is shown.
     */
    private void callApi()
    {
        ld.hide();
        try
        {
            PosiIDFrontPhotoTask posiPersonInfoTask = new PosiIDFrontPhotoTask();
            if (TYPE == TYPE_IDFRONT){
                posiPersonInfoTask.setUrl(getApi().postBorrowerPerInfoIDFront(), home());
                posiPersonInfoTask.setTypeFile(new TypedFile("multipart/form-data", new File(userPhotoFileStringIdFront)));
            }else if (TYPE == TYPE_IDBACK){
                posiPersonInfoTask.setUrl(getApi().postBorrowerPerInfoIDback(), home());
                posiPersonInfoTask.setTypeFile(new TypedFile("multipart/form-data", new File(userPhotoFileStringIdBack)));
            }

            posiPersonInfoTask.setAct(getActivity());
            posiPersonInfoTask.setMethod("post");

            posiPersonInfoTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));


            posiPersonInfoTask.setIsMultipart(true);
            posiPersonInfoTask.setTimeout(120);
            posiPersonInfoTask.execute();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * A path containing ".jpg" or ".jpeg" is passed to BaseUIHelper.saveSmallerImage with the JPEG
     * format; any other path uses PNG. If that call throws, the error is ignored and the upload
     * still goes ahead with the file as it is.
     */
    public void checkUploadPhoto(String photoPath){

        try {
            if (photoPath.contains(".jpg") || photoPath.contains(".jpeg")) {
                BaseUIHelper.saveSmallerImage(photoPath, 720, 720, 1000000, 60, Bitmap.CompressFormat.JPEG);
            } else {
                BaseUIHelper.saveSmallerImage(photoPath, 720, 720, 1000000, 60, Bitmap.CompressFormat.PNG);
            }
        }catch (Exception e){}

    }

    /**
     * Upload task used for both sides; TYPE, read when the response arrives, decides which side's
     * view and name are updated.
     */
    class PosiIDFrontPhotoTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();

        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            // The generic error text is computed first so that the catch block always has a
            // message. A response that is not status 16798 replaces it with the server's own
            // message.
            String basicStringError = Helper.getErrorMessage(getActivity(), response);
            try {
                Helper.logMessage(getActivity(), response.oricontent);

                // When isValidOauth returns false, the exception sends control to the catch block,
                // which shows basicStringError. The listener methods do nothing themselves.
                if(Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onOAuthInvalid() {

                    }

                    @Override
                    public void onNoAccess() {

                    }
                }) == false)
                {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
                else
                {
                    // The body is parsed into UploadNew. Status 16798 with a non-empty small URL
                    // stores the returned name and shows the local file. Status 16798 with an
                    // empty URL leaves the views and names unchanged, with no alert.
                    UploadNew un = new GsonBuilder().create().fromJson(response.oricontent, UploadNew.class);

                    if(un.getStatusCode() == 16798)
                    {

                        if(!BaseHelper.isEmpty(un.getResult().getUrl().getS()))
                        {
                            // Only TYPE_IDBACK updates the back side; any other TYPE value updates
                            // the front.
                            if (TYPE == TYPE_IDBACK){
                                ivIDBackCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));

                                ivIDBackPhoto.setVisibility(View.VISIBLE);
                                IDBackName = un.getResult().getName();
                                BaseUIHelper.loadImageFile(getActivity(),userPhotoFileStringIdBack, ivIDBackPhoto);

                            }
                            else {
                                ivIDFrontCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));

                                ivIDFront.setVisibility(View.VISIBLE);
                                IDFrontName = un.getResult().getName();
                                BaseUIHelper.loadImageFile(getActivity(),userPhotoFileStringIdFront, ivIDFront);
                            }


                        }
                    }
                    else
                    {
                        basicStringError = un.getMessage();
                        throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                    }
                }


            } catch (Exception ae) {
                ld.hide();
                try {
                    BaseHelper.showAlert(getActivity(), basicStringError);
                } catch (Exception e) {

                }
            }
        }
    }

}
