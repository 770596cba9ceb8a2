/*
 * Shows one loan's descriptive details (sector, sub-sector, area, short description, borrower
 * story) and a pager of its photos, and lets the user edit and save them unless the screen is
 * read-only. The caller must set the loan detail, read-only flag and currency flag before the view
 * is created. After the view is built, a detail request fills the fields and then starts a media
 * listing, which builds the photo pager and sets the flag that allows saving. A picked photo is
 * uploaded and, on success, the listing runs again. The save button validates the fields, posts
 * them and leaves the screen when the server accepts. Each request task is kept in a field so
 * onDestroy can stop it.
 */
package com.obnomex.givb.loan.myloan;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.ImageFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.StatusCode;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.MediaUploadSave.MediaUploadSave;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.loan.myapplication.loaninformationdetail.LoanInformationDetailModel;
import com.obnomex.givb.loan.model.loan.myloan.LoanDetail;
import com.obnomex.givb.loan.model.medialisting.LoanMedium;
import com.obnomex.givb.loan.model.medialisting.MediaListing;
import com.obnomex.givb.loan.model.medialisting.MediaUrl;
import com.ogaclejapan.smarttablayout.NonSwipeableViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.CustomClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

/**
 * Every request shows the shared loading view in onPreExecute and hides it in onPostExecute, so
 * only one loading view is used for all requests.
 */
public class LoansInformationFragment extends SuperRootFragment {

    private final int LAYOUT_LOAN_INFORMATION_FRAGMENT = R.layout.loan_fragment_loan_informationfragment_layout;
    /**
     * Request ids that callAPI uses to choose which task to build; any other value makes callAPI
     * do nothing.
     */
    private final int API_LOAN_INFORMATION_DETAIL = 100;
    private final int API_LOAN_INFORMATION_MEDIA_LISTING = 101;
    private final int API_LOAN_INFO_SAVE = 102;

    /**
     * The three tasks that callAPI starts are kept here so onDestroy can stop any of them that was
     * created.
     */
    private getLoanInformationDetail getLoanInformationDetail;
    private PostMediaListingTask postMediaListingTask;
    private PostLoanInfoSaveTask postLoanInfoSaveTask;

    private LoadingCompound ld;
    /**
     * Root view stored by onCreateView; initUI looks up every child in it, so initUI must not run
     * before onCreateView.
     */
    private View v;

    private RelativeLayout RLAddImage, RLImagePager;
    private TextView tvSave, tvName, tvAddImage;
    /**
     * When true, the save button is hidden, the fields and the add-image tile are disabled, and
     * tapping a photo does not reopen the chooser.
     */
    private boolean isReadOnly;
    private CustomClearableEditText etArea, etProduce, etBorrowerStory, etShortDesc;
    private EditText etSector;

    /**
     * Must be set before onViewCreated, because initUI, callAPI and savePhoto read it without
     * checking it for null.
     */
    private LoanDetail loanDetail;
    /**
     * Set to true only when a media listing returns status 16065 and builds the pager; any other
     * result sets it to false. In edit mode, saving is blocked until it is true.
     */
    private boolean isUploadImag;
    /**
     * Image source passed to BaseUIHelper.loadImage for the flag icon; when it is empty or null,
     * no image is loaded.
     */
    private String currencyFlag;
    private ImageView ivCurrency;
    private HomeTabFragment parentFrag;
    public void setReadOnly(boolean isReadOnly){this.isReadOnly = isReadOnly;}
    public void setCurrencyFlag(String currencyFlag){this.currencyFlag = currencyFlag;}
    public void setLoanDetail(LoanDetail loanDetail){this.loanDetail = loanDetail;}
    public void setParentFrag(HomeTabFragment fragment){this.parentFrag = fragment;}


    /**
     * Binds every view from v, inflates the tab layout into its container and applies read-only
     * styling. onViewCreated calls it before any request starts, because the task callbacks write
     * to these fields.
     */
    public void initUI(){
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(Helper.getArrowBackButtonCompat(getActivity()));
        toolbar.setNavigationOnClickListener(clickListenerToPreviousScreen);

        RLAddImage = (RelativeLayout) v.findViewById(R.id.RLAddImage);
        ld = (LoadingCompound) v.findViewById(R.id.ld);
        tvSave = (TextView) v.findViewById(R.id.tvSave);
        tvName = (TextView) v.findViewById(R.id.tvName);
        tvAddImage = (TextView) v.findViewById(R.id.tvAddImage);
        etSector = (EditText) v.findViewById(R.id.etSector);
        etProduce = (CustomClearableEditText) v.findViewById(R.id.etProduce);
        etArea = (CustomClearableEditText) v.findViewById(R.id.etArea);
        etShortDesc = (CustomClearableEditText) v.findViewById(R.id.etShortDescription);
        etBorrowerStory = (CustomClearableEditText) v.findViewById(R.id.etBorrowerStory);
        ivCurrency = (ImageView) v.findViewById(R.id.ivCountryFlag);

        ViewGroup tab = (ViewGroup) v.findViewById(R.id.tab);
        SmartTabLayout tabview = (SmartTabLayout)LayoutInflater.from(getActivity()).inflate(R.layout.demo_distribute_evenly, tab, false);
        tab.addView(tabview);
        smarttab = (SmartTabLayout) v.findViewById(R.id.smarttab);
        LLIndicator = (LinearLayout) v.findViewById(R.id.LLIndicator);
        RLImagePager = (RelativeLayout) v.findViewById(R.id.RLImagePager);
        viewpager = (NonSwipeableViewPager) v.findViewById(R.id.viewpager);
        // Swiping is turned on so the user can move between photos by dragging.
        viewpager.setEnableSwipe(true);

        // A failure to load the flag image is ignored, and the icon keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(currencyFlag)){
            try{
                BaseUIHelper.loadImage(getActivity(), currencyFlag, ivCurrency);
            }catch (Exception ex){
                // do nothing
            }
        }
        // The alias is only shown when the loan detail has a result; otherwise the layout text
        // stays.
        if (loanDetail.getResult()!=null){
            tvName.setText(loanDetail.getResult().getLoan().getLoan_alias());
        }

        // Read-only mode: the save button is hidden, and each field is disabled and drawn in
        // transparent grey. The fields' clear buttons are hidden later, once the detail request
        // has filled the text.
        if (isReadOnly){
            tvSave.setVisibility(View.GONE);

            etSector.setEnabled(false);
            etSector.setTextColor(ContextCompat.getColor(getActivity(),
                    pasca.common.lib.R.color.transparent_grey));

            etProduce.setEnabled(false);
            etProduce.setTextColor(ContextCompat.getColor(getActivity(),
                    pasca.common.lib.R.color.transparent_grey));

            etArea.setEnabled(false);
            etArea.setTextColor(ContextCompat.getColor(getActivity(),
                    pasca.common.lib.R.color.transparent_grey));

            etShortDesc.setEnabled(false);
            etShortDesc.setTextColor(ContextCompat.getColor(getActivity(),
                    pasca.common.lib.R.color.transparent_grey));

            etBorrowerStory.setEnabled(false);
            etBorrowerStory.setTextColor(ContextCompat.getColor(getActivity(),
                    pasca.common.lib.R.color.transparent_grey));

            RLAddImage.setEnabled(false);
            tvAddImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root in v so initUI can find its views.
        return v = inflater.inflate(LAYOUT_LOAN_INFORMATION_FRAGMENT, container, false);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must come first: the detail request's callback sets text on the fields it binds.
        initUI();
        callAPI(API_LOAN_INFORMATION_DETAIL);

        // Each choice in the source chooser first registers a callback on the host through home(),
        // then opens the camera or gallery. The picked file comes back through that callback, so
        // the callback must be in place before the picker opens. The file's absolute path then
        // goes to savePhoto.
        RLAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.obnomex.givb.helper.Helper.selectImageSource(getActivity(), new com.obnomex.givb.helper.Helper.BottomSheetMediaSelectionListener() {
                    @Override
                    public void onCameraSelection() {
                        home().setEasyImageListener(new DefaultCallback() {
                            @Override
                            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                                // Any exception from getting the path or starting the upload is
                                // printed and dropped, so the user sees no alert.
                                try {
                                    String uriPath = file.getAbsolutePath();
                                    savePhoto(uriPath);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });

                        openCamera();
                    }

                    @Override
                    public void onMediaStorageSelection() {
                        home().setEasyImageListener(new DefaultCallback() {
                            @Override
                            public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
                                try {
                                    String uriPath = file.getAbsolutePath();
                                    savePhoto(uriPath);
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        });
                        openGallery();
                    }
                });
            }
        });

        // In edit mode, saving needs at least one listed photo, so an alert is shown and nothing
        // is sent while isUploadImag is false. After that, all five fields must be non-empty
        // before the save request is sent.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isReadOnly){
                    if (!isUploadImag){
                        Helper.showAlert(getActivity(), pasca.common.lib.R.string.laon_information_photos_required);
                        return;
                    }
                }

                // The form checks every registered Validate and returns false if any field is
                // empty; the NotEmptyValidator handles the error display.
                Form newForm = new Form();
                Validate etSectorValidate  = new Validate(etSector);
                etSectorValidate.addValidator(new NotEmptyValidator(getActivity()));
                newForm.addValidates(etSectorValidate);

                Validate etAreaValidate  = new Validate(etArea);
                etAreaValidate.addValidator(new NotEmptyValidator(getActivity()));
                newForm.addValidates(etAreaValidate);

                Validate etBorrowerStoryValidate  = new Validate(etBorrowerStory);
                etBorrowerStoryValidate.addValidator(new NotEmptyValidator(getActivity()));
                newForm.addValidates(etBorrowerStoryValidate);

                Validate etShortDescValidate  = new Validate(etShortDesc);
                etShortDescValidate.addValidator(new NotEmptyValidator(getActivity()));
                newForm.addValidates(etShortDescValidate);

                Validate etSectorTypeValidate  = new Validate(etProduce);
                etSectorTypeValidate.addValidator(new NotEmptyValidator(getActivity()));
                newForm.addValidates(etSectorTypeValidate);

                if (newForm.validate()) {
                    callAPI(API_LOAN_INFO_SAVE);
                }
            }
        });
    }

    private boolean justBackfromOtherScreen = false;
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the listing is requested, so the listing reloads only once
        // per return to this screen.
        if (justBackfromOtherScreen){
            justBackfromOtherScreen = false;
            callAPI(API_LOAN_INFORMATION_MEDIA_LISTING);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getLoanInformationDetail !=null){
            getLoanInformationDetail.stopBackgroundProcess();
        }

        if (postMediaListingTask !=null){
            postMediaListingTask.stopBackgroundProcess();
        }

        if (postLoanInfoSaveTask !=null){
            postLoanInfoSaveTask.stopBackgroundProcess();
        }
    }

    /**
     * Filled by the detail task. The media listing reads its reference id, so a listing started
     * before a successful detail load throws inside callAPI, and the exception is only logged.
     */
    private LoanInformationDetailModel infodetail;

    /**
     * Builds, configures and runs the task for one request id. Every branch adds the language
     * header from the stored app language code. A failure while collecting parameters is logged,
     * and no request is sent.
     */
    private void callAPI(int apiid){
        if (apiid == API_LOAN_INFORMATION_DETAIL){
            getLoanInformationDetail = new getLoanInformationDetail();
            getLoanInformationDetail.setUrl(getApi().getUserLoanInformationDetail(),home());
            getLoanInformationDetail.setAct(getActivity());
            getLoanInformationDetail.setMethod("get");
            getLoanInformationDetail.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
            try {
                // With no reference id, nothing is requested and the fields keep their layout
                // text; a null anywhere in the getter chain lands in the catch below.
                if (loanDetail.getResult().getLoan_information().getReference_id() == null) return;
                getLoanInformationDetail.setGetParams("reference_id",loanDetail.getResult().getLoan_information().getReference_id());
                getLoanInformationDetail.setGetParams("loan_information_type","loan");
            }catch (Exception ex){
                Helper.logException(getActivity(), ex);
                return;
            }
            getLoanInformationDetail.execute();
        }else if (apiid == API_LOAN_INFORMATION_MEDIA_LISTING){
            postMediaListingTask = new PostMediaListingTask();
            // The listing is posted with media_type media_library, the same value savePhoto sends
            // with an upload, so new uploads show up in this list.
            postMediaListingTask.setUrl(Api.getInstance(getActivity()).postMediaListing(),null);
            postMediaListingTask.setAct(getActivity());
            postMediaListingTask.setMethod("post");
            postMediaListingTask.setPostParams("media_type", "media_library");
            try {
                // This reference id comes from the detail response, not from loanDetail, which is
                // why the listing must follow a successful detail load.
                postMediaListingTask.setPostParams("reference_id", infodetail.getResult().getReferenceId());
                postMediaListingTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
                postMediaListingTask.execute();
            }catch (Exception ex){
                Helper.logException(getActivity(), ex);
            }
        }else if (apiid == API_LOAN_INFO_SAVE){
            try {
                // The ids come from loanDetail and the text comes from the edit fields. Any null
                // in the loanDetail chain is logged, and nothing is saved.
                postLoanInfoSaveTask = new PostLoanInfoSaveTask();
                postLoanInfoSaveTask.setUrl(Api.getInstance(getActivity()).getLoanInfoSave(),null);
                postLoanInfoSaveTask.setAct(getActivity());
                postLoanInfoSaveTask.setMethod("post");
                postLoanInfoSaveTask.setPostParams("loan_id", loanDetail.getResult().getLoan().getId());
                postLoanInfoSaveTask.setPostParams("loan_information_id", loanDetail.getResult().getLoan_information().getId());
                postLoanInfoSaveTask.setPostParams("loan_category_id", loanDetail.getResult().getLoan_information().getLoan_category_id());
                postLoanInfoSaveTask.setPostParams("loan_information_type", loanDetail.getResult().getLoan_information().getLoan_information_type());
                postLoanInfoSaveTask.setPostParams("reference_id", loanDetail.getResult().getLoan_information().getReference_id());
                postLoanInfoSaveTask.setPostParams("loan_sub_sector", etProduce.getText().toString());
                postLoanInfoSaveTask.setPostParams("area", etArea.getText().toString());
                postLoanInfoSaveTask.setPostParams("borrower_story", etBorrowerStory.getText().toString());
                postLoanInfoSaveTask.setPostParams("short_description", etShortDesc.getText().toString());
                postLoanInfoSaveTask.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
                postLoanInfoSaveTask.execute();
            }catch (Exception ex){
                Helper.logException(getActivity(), ex);
            }
        }
    }

    /**
     * Handles the detail response. The error message is resolved before any other step so it can
     * be shown from the catch. If the OAuth check returns false, the callback stops without an
     * alert. The body is parsed with Gson; a matching status fills the fields and starts the
     * listing. Any other status, or any parse or null failure, shows an alert with the resolved
     * message, which may be null.
     */
    private class getLoanInformationDetail extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            ld.hide();
            String errorMessage = null;
            try {
                errorMessage = Helper.getErrorMessage(getActivity(),result);
                if (!Helper.isValidOauth(result, getActivity(), LoansInformationFragment.this)) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                infodetail = gson.fromJson(result.oricontent, LoanInformationDetailModel.class);
                if (infodetail.getStatusCode() == StatusCode.GET_LOAN_INFORMATION_DETAIL_SUCCESS) {
                    // Each field is overwritten only when the server value is not empty, so an
                    // empty value keeps the current text.
                    if(!BaseHelper.isEmpty(infodetail.getResult().getLoanSector())) etSector.setText(infodetail.getResult().getLoanSector());
                    if(!BaseHelper.isEmpty(infodetail.getResult().getLoanSubSector())) etProduce.setText(infodetail.getResult().getLoanSubSector());
                    if(!BaseHelper.isEmpty(infodetail.getResult().getArea())) etArea.setText(infodetail.getResult().getArea().toString());
                    if(!BaseHelper.isEmpty(infodetail.getResult().getShortDescription())) etShortDesc.setText(infodetail.getResult().getShortDescription());
                    if(!BaseHelper.isEmpty(infodetail.getResult().getBorrowerStory())) etBorrowerStory.setText(infodetail.getResult().getBorrowerStory());

                    // Started here because the listing needs the reference id from infodetail,
                    // which has just been set.
                    callAPI(API_LOAN_INFORMATION_MEDIA_LISTING);

                    // The clear buttons are hidden only after the text has been set, so a
                    // read-only field shows its text without a clear control.
                    if (isReadOnly){
                        etProduce.hideClearButton();
                        etArea.hideClearButton();
                        etShortDesc.hideClearButton();
                        etBorrowerStory.hideClearButton();
                    }
                } else {
                    throw new Exception(errorMessage);
                }

            } catch (Exception ex) {
                Helper.showAlert(getActivity(), errorMessage);
            }
        }
    }

    /**
     * Photo pager state: one dot per listed item, and currentIndex is the dot that setCurrentDot
     * last enabled.
     */
    private NonSwipeableViewPager viewpager;
    private FragmentPagerItemAdapter adapter;
    private LinearLayout LLIndicator;
    private SmartTabLayout smarttab;
    private int currentIndex;
    private ImageView[] dots;

    /**
     * Parses the media listing by hand with org.json and rebuilds the pager and dots. If the OAuth
     * check returns false, it only hides the loader. Any failure, including a null or missing
     * result, sends control to the outer catch, which shows the add-image tile again.
     */
    private class PostMediaListingTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            try {
                if (!Helper.isValidOauth(result, getActivity(), LoansInformationFragment.this)) {
                    ld.hide();
                    return;
                }

                org.json.JSONObject dataCreated = new org.json.JSONObject(result.oricontent);
                final MediaListing infodetail = new MediaListing();
                infodetail.setStatusCode(dataCreated.getInt("status_code"));
                // If any item lacks id, reference_id, media_name or media_url, the whole list is
                // dropped here. The result then stays unset, and the outer catch shows the
                // add-image tile.
                try {
                    JSONArray loanMediaArray = dataCreated.getJSONObject("result").getJSONArray("loan_media");
                    com.obnomex.givb.loan.model.medialisting.Result resultModel = new com.obnomex.givb.loan.model.medialisting.Result();
                    ArrayList<LoanMedium> loanMediumArrayList = new ArrayList<>();

                    for (int x=0; x<loanMediaArray.length(); x++){
                        JSONObject object = new JSONObject(loanMediaArray.get(x).toString());
                        LoanMedium loanMedium = new LoanMedium();
                        loanMedium.setId(object.getString("id"));
                        loanMedium.setReferenceId(object.getString("reference_id"));
                        loanMedium.setMediaName(object.getString("media_name"));

                        JSONObject mediaobject = object.getJSONObject("media_url");
                        MediaUrl mediaUrl = new MediaUrl();
                        mediaUrl.setName(mediaobject.getString("name"));

                        // The URL is read as the "o" key of a url object, or else as a plain url
                        // string, or left unset. For example, {"url":{"o":"a.jpg"}} gives a.jpg,
                        // and {"url":"b.jpg"} gives b.jpg.
                        try {
                            JSONObject mediaObjecturl = mediaobject.getJSONObject("url");
                            String imageurl = mediaObjecturl.getString("o");
                            loanMedium.setFileGenericUrl(imageurl);
                        }catch (Exception ex){
                            try {
                                String imageurl = mediaobject.getString("url");
                                loanMedium.setFileGenericUrl(imageurl);
                            }catch (Exception ex1){
                                // do nothing
                            }
                        }
                        loanMediumArrayList.add(loanMedium);
                    }

                    resultModel.setLoanMedia(loanMediumArrayList);
                    infodetail.setResult(resultModel);
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                // Only status 16065 builds the pager. An empty loan_media list with this status
                // still hides the add tile, shows an empty pager and sets isUploadImag to true.
                if (infodetail.getStatusCode() == 16065) {
                    isUploadImag = true;
                    currentIndex = 0;
                    // Old dots are removed because the listing runs again after each upload and
                    // would otherwise pile up dots.
                    LLIndicator.removeAllViews();
                    smarttab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            setCurrentDot(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    // One dot per item, 15 by 15 pixels with a 10-pixel right margin, all disabled
                    // at first; setCurrentDot enables one as pages change.
                    dots = new ImageView[infodetail.getResult().getLoanMedia().size()];
                    for (int i = 0; i < infodetail.getResult().getLoanMedia().size(); i++) {
                        ImageView img = new ImageView(getActivity());
                        img.setImageResource(pasca.common.lib.R.drawable.dot);
                        img.setEnabled(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);
                        params.setMargins(0, 0, 10, 0);

                        LLIndicator.addView(img, params);
                        dots[i] = img;
                    }

                    FragmentPagerItems pages = new FragmentPagerItems(getActivity());
                    for (LoanMedium singleData : infodetail.getResult().getLoanMedia()) {
                        // One untitled ImageFragment page per media item, in list order, so page i
                        // matches item i in the delayed loop.
                        pages.add(FragmentPagerItem.of("", ImageFragment.class));
                    }

                    adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
                    viewpager.setAdapter(adapter);
                    // The offscreen limit is set to the item count so every page is kept alive and
                    // adapter.getPage can return it later.
                    viewpager.setOffscreenPageLimit(infodetail.getResult().getLoanMedia().size());
                    smarttab.setViewPager(viewpager);
                    RLImagePager.setVisibility(View.VISIBLE);
                    RLAddImage.setVisibility(View.GONE);

                    // pages are created lazily, so images are attached after a delay
                    Handler handler = new Handler();
                    // After 2500 ms, page i gets item i's URL and a click handler that reopens the
                    // add-image chooser in edit mode. A page that is still missing throws, and
                    // only that page is skipped.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int i=0;
                            for (LoanMedium singleData : infodetail.getResult().getLoanMedia()){
                                try
                                {
                                    ((ImageFragment)adapter.getPage(i)).setImageFromUrl(singleData.getFileGenericUrl());
                                    ((ImageFragment)adapter.getPage(i)).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (RLAddImage!=null && !isReadOnly){
                                                RLAddImage.performClick();
                                            }
                                        }
                                    });
                                }catch (Exception ex)
                                {
                                    // do nothing
                                }
                                i++;
                            }
                        }
                    }, 2500);
                } else {
                    // Any other status clears the upload flag and goes to the catch below, which
                    // switches back to the add-image tile.
                    isUploadImag = false;
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception ex) {
                // On any failure the pager is hidden and the add tile shown, so the user can
                // upload again.
                isUploadImag = false;
                RLImagePager.setVisibility(View.GONE);
                RLAddImage.setVisibility(View.VISIBLE);
            }
            // Runs after both the success path and the catch path; the OAuth early return hides
            // the loader itself.
            ld.hide();
        }
    }

    /**
     * Handles the save response. If the OAuth check returns false, the callback stops silently.
     * The matching status leaves the screen through the host's back handling. Any other status or
     * parse failure shows the error message resolved before parsing.
     */
    private class PostLoanInfoSaveTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            ld.hide();
            String errorMessage = null;
            try {
                errorMessage = Helper.getErrorMessage(getActivity(),result);
                if (!Helper.isValidOauth(result, getActivity(), LoansInformationFragment.this)) {
                    return;
                }

                Gson gson = new GsonBuilder().create();
                LoanInformationDetailModel infodetail = gson.fromJson(result.oricontent, LoanInformationDetailModel.class);
                if (infodetail.getStatusCode() == StatusCode.GET_LOAN_INFORMATION_SAVE_SUCCESS) {
                    home().onBackPressed();
                } else {
                    throw new Exception(errorMessage);
                }

            } catch (Exception ex) {
                Helper.showAlert(getActivity(), errorMessage);
            }
        }
    }

    /**
     * Moves the enabled dot. For example, with currentIndex 0 and position 2, dot 2 is enabled,
     * dot 0 is disabled and currentIndex becomes 2. Negative, out-of-range or unchanged positions
     * do nothing, and a null dots array throws, which is swallowed.
     */
    private void setCurrentDot(int position) {
        if (position >= 0) {
            try {
                if (position <= dots.length - 1 && currentIndex != position) {
                    dots[position].setEnabled(true);
                    dots[currentIndex].setEnabled(false);

                    currentIndex = position;
                }
            }catch (Exception ex){
                // do nothing
            }
        }
    }

    private void savePhoto(String path){
        loanMedium = new LoanMedium();
        loanMedium.setLoading(true);
        loanMedium.setUriPath(path);

        PostUploadMediaAndSaveTask uploader= new PostUploadMediaAndSaveTask();
        uploader.setUrl(Api.getInstance(getActivity()).postMediaSave(),home());
        uploader.setAct(getActivity());
        uploader.setMethod("post");
        uploader.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
        uploader.setIsMultipart(true);
        uploader.setMedia(true);
        uploader.setSelectedLoanMedium(loanMedium);
        if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(".png")) {
            uploader.setTypeFile(new TypedFile("image/*", new File(path)));
        } else {
            uploader.setTypeFile(new TypedFile("multipart/form-data", new File(path)));
        }
        uploader.setPostParams("reference_id", loanDetail.getResult().getLoan_information().getReference_id());
        uploader.setPostParams("media_type", "media_library");
        String ext = "test";
        try{
            // media_name is the text after the last slash; for "/x/IMG_1.png" it is "IMG_1.png". A
            // path with no slash gives index 0 and so the whole path.
            ext = path.substring(path.lastIndexOf("/") + 1);
        }catch (Exception ex){
            // do nothing
        }
        uploader.setPostParams("media_name", ext);
        uploader.execute();
    }

    /**
     * The most recent picked photo; each call to savePhoto replaces it and hands it to its
     * uploader.
     */
    private LoanMedium loanMedium;
    private ArrayList<LoanMedium> loanMediumArrayList;

    /**
     * Handles one upload response. It passes its own listener, whose three callbacks do nothing,
     * to the OAuth check, and a false check only marks the upload failed. A status of 16069 runs
     * the listing again, so the new photo appears and isUploadImag is updated.
     */
    private class PostUploadMediaAndSaveTask extends HTTPRetroFitTask {
        private LoanMedium selectedLoanMedium;
        private boolean isFailed = false;
        public void setSelectedLoanMedium(LoanMedium loanMedium){this.selectedLoanMedium = loanMedium;}

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response result) {
            ld.hide();
            try {
                // The loader is hidden first, so it never stays up, even when the OAuth check
                // stops this callback early.
                if (!Helper.isValidOauth(result, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onOAuthInvalid() {

                    }

                    @Override
                    public void onNoAccess() {

                    }
                })) {
                    isFailed = true;
                    return;
                }

                Gson gson = new GsonBuilder().create();
                MediaUploadSave infodetail = gson.fromJson(result.oricontent, MediaUploadSave.class);
                // Any other status code, a parse failure or a null response body is caught below
                // and marked as failed, and an error alert is shown.
                if(infodetail.getStatusCode() == 16069){
                    isFailed = false;
                    callAPI(API_LOAN_INFORMATION_MEDIA_LISTING);
                } else {
                    throw new Exception(getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception ex) {
                isFailed = true;
                Helper.showAlert(getActivity(), pasca.common.lib.R.string.show_error);
            }
        }
    }
}
