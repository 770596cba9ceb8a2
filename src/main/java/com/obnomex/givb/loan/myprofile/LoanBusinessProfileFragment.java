/*
 * Shows and saves a business profile screen made of child field fragments: a business name field,
 * fields built from a server page description, and a selfie photo. After the view is created, the
 * saved login is read on an io thread, and the business profile listing request then runs on the
 * main thread. The listing fills the photo and, when not opened from the user's own profile, leads
 * to the borrower view request that builds every field; otherwise only the static fields are
 * built. Save needs a photo and passing validation, then posts the static values and possibly the
 * dynamic ones. Picking a photo checks permissions, shrinks the image off the main thread and
 * uploads it as multipart.
 */
package com.obnomex.givb.loan.myprofile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.LoanMappingModel;
import com.obnomex.givb.loan.model.SimpleResult;
import com.obnomex.givb.loan.model.loan.attributes.Attributes;
import com.obnomex.givb.loan.model.loan.business_profile.BusinessProfileListing;
import com.obnomex.givb.loan.model.loan.header.Header;
import com.obnomex.givb.loan.model.loan.view_borrower.ViewBorrowerInformation;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.uploadnew.UploadNew;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicCurrencyAmountFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicHeaderFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicImagePickerFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicNumericFieldFragment;
import com.obnomex.givb.loan.myprofile.Personalinfo.dynamic.DynamicTextFieldFragment;
import com.obnomex.givb.loan.observer.LoanDataMappingObserver;
import com.obnomex.givb.loan.viewmodel.LoanDataMappingViewModel;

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

import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

public class LoanBusinessProfileFragment extends SuperRootFragment implements LoanDataMappingObserver.ThisInterface {

    private final String TAG = "BusinessProfile";
    /**
     * These request flags only pick a branch inside callApi; they are never sent to the server, so
     * any distinct values work.
     */
    private int API_POST_VIEW_BORROWER_INFORMATION = 100;
    private int API_POST_SAVE_PERSONAL_INFO_DYNAMIC = 101;
    private int API_SAVE_STATIC = 102;
    private int API_BUSINESS_PRO_LISTING = 103;
    private int API_SELFIE_UPLOAD = 104;
    private int FRAGMENT_LAYOUT = R.layout.loan_fragment_business_profile;

    /**
     * Passed to Helper.generateDynamicFields when the dynamic fields are built.
     */
    private HomeTabFragment parentFrag;
    /**
     * Holds the field fragment lists. It can be injected with setThisClassObject so a recreated
     * view rebuilds from the existing lists instead of starting empty.
     */
    private ThisClassObject thisClassObject;
    private LoadingCompound ld;
    private View v;

    private String id;
    private String type;
    private boolean fromMyprofile;

    private ScrollView scroll;
    private LinearLayout LLRoot;
    /**
     * Set only by a successful selfie upload. The Save button checks its result name to decide
     * whether a photo exists.
     */
    private UploadNew uploadNew;
    private RelativeLayout RLAddImage;
    private ImageView photo;
    private LoanDataMappingObserver loanDataMappingObserver;
    private boolean isEditable;
    /**
     * Image name sent as selfie_image_url on save. It comes from the listing's selfie, and a later
     * successful upload replaces it.
     */
    private String photoName;
    /**
     * Absolute path of the last picked image. checkUploadPhoto shrinks this file in place, then it
     * is uploaded and shown.
     */
    private String userPhotoFileString;
    /**
     * Last listing response. generateStaticFields reads it to prefill the business name, and the
     * Save check reads its selfie name.
     */
    private BusinessProfileListing bpl;

    public LoanBusinessProfileFragment() {

    }

    /**
     * Read by initUI and by the field builders, so it must be set before the view is created.
     */
    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Sent as reference_id and loan_borrower_id in every request, so it must be set before the
     * view is created.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Chooses the business_profile_type sent to the server, and whether the listing builds only
     * static fields and a successful save goes back.
     */
    public void setFromMyprofile(boolean fromMyprofile) {
        this.fromMyprofile = fromMyprofile;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public ThisClassObject getThisClassObject() {
        return thisClassObject;
    }

    public void setThisClassObject(ThisClassObject thisClassObject) {
        this.thisClassObject = thisClassObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that initUI can find its views through it.
        this.v = inflater.inflate(FRAGMENT_LAYOUT, container, false);
        return this.v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // A new holder starts with a null fragmentArrayList, which sends the response handlers
        // down their first-build path.
        if (thisClassObject == null) {
            thisClassObject = new ThisClassObject();
        }

        // Reads the stored login on an io thread. The follow-up request runs only after the result
        // is delivered on the main thread. That delivery is posted to the main looper, so it comes
        // after this method returns and after type and loanDataMappingObserver below are assigned.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                thisClassObject.newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
                emitter.onNext("onNext");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

                try {
                    // Starts the chain: listing, then either the borrower view request or the
                    // static-only build.
                    callApi(API_BUSINESS_PRO_LISTING);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        // type is sent as business_profile_type in both the listing and the static save requests.
        if (fromMyprofile) {
            type = "borrower";
        } else {
            type = "loan";
        }

        // The observer reports mapping results back through onGetResponseSuccess.
        loanDataMappingObserver = new LoanDataMappingObserver(
                ViewModelProviders.of(this).get(LoanDataMappingViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
    }

    private void initUI() {

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(this.getActivity(), toolbar, clickListenerToPreviousScreen, this, false);

        TextView tvSave = (TextView) v.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo counts as present when either this session's upload returned a non-empty
                // name, or the loaded listing already has a selfie with a non-empty name. With
                // neither, an alert is shown and nothing is sent.
                if ((uploadNew != null && uploadNew.getResult() != null && !TextUtils.isEmpty(uploadNew.getResult().getName())) ||
                        (bpl != null && bpl.getResult() != null && bpl.getResult().getSelfie_image_url() != null &&
                                !TextUtils.isEmpty(bpl.getResult().getSelfie_image_url().getName()))) {

                    // Validation runs over every field, both static and dynamic, before the static
                    // save request is made.
                    if (validateThis()) {
                        callApi(API_SAVE_STATIC);
                    }
                } else {
                    Helper.showAlert(getActivity(), getResources().getString(pasca.common.lib.R.string.photos_required));
                }
            }
        });

        scroll = v.findViewById(R.id.scroll);
        ld = v.findViewById(R.id.ld);
        LLRoot = v.findViewById(R.id.LLRoot);
        photo = v.findViewById(pasca.common.lib.R.id.photo);
        RLAddImage = v.findViewById(R.id.RLAddImage);
        RLAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckedCamera();
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckedCamera();
            }
        });

        // uploadNew is non-null here only when the view is created again on an instance that has
        // already uploaded. In that case the add tile is hidden and the local file is shown again.
        if (uploadNew != null) {
            RLAddImage.setVisibility(View.GONE);
            BaseUIHelper.loadImageFile(getActivity(), userPhotoFileString, photo);
        }

        // Read-only mode: photo picking is disabled and Save is hidden. The fields themselves get
        // the same flag when they are built.
        if (!isEditable) {
            RLAddImage.setEnabled(false);
            photo.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for camera and storage access through the host activity. Either a granted result or an
     * already-granted state opens the picker, which offers gallery and camera, with type 0. A
     * refusal only shows a toast.
     */
    private void openCheckedCamera() {
        home().checkPermissions(Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionListener() {
            @Override
            public void onCheckPermission(String permission, boolean isGranted) {
                if (isGranted) {
                    EasyImage.openChooserWithGallery(LoanBusinessProfileFragment.this, getString(pasca.common.lib.R.string.browse_gallery_take_picture), 0);
                }
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openChooserWithGallery(LoanBusinessProfileFragment.this, getString(pasca.common.lib.R.string.browse_gallery_take_picture), 0);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // EasyImage matches the result to its own request. Picker errors are ignored, so a failed
        // pick leaves the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, home(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                try {
                    // The path must be stored before callApi, because the upload branch reads the
                    // file from this field.
                    userPhotoFileString = imageFile.getAbsolutePath();
                    callApi(API_SELFIE_UPLOAD);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Overwrites the picked file with a smaller copy, using the fixed sizing arguments shown. The
     * format follows the path: "/x/IMG_1.jpg" or "/x/a.jpeg" gives JPEG, while "/x/shot.png" and
     * "/x/IMG.JPG" give PNG, since contains is case-sensitive. Any exception, including a null
     * path, is swallowed, and the unshrunk file is uploaded.
     */
    public void checkUploadPhoto() {
        try {
            if (userPhotoFileString.contains(".jpg") || userPhotoFileString.contains(".jpeg")) {
                BaseUIHelper.saveSmallerImage(userPhotoFileString, 720, 720, 1000000, 100,
                        Bitmap.CompressFormat.JPEG);
            } else {
                BaseUIHelper.saveSmallerImage(userPhotoFileString, 720, 720, 1000000, 100,
                        Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds and starts one HTTP task for the given flag, and each task's onPostExecute handles
     * its response. All branches add the app language header from the stored preference. An
     * unknown flag does nothing.
     */
    private void callApi(int apiFlag) {
        if (apiFlag == API_POST_VIEW_BORROWER_INFORMATION) {
            GetBorrowerInfoViewTask task = new GetBorrowerInfoViewTask();
            task.setAct(getActivity());
            task.setUrl(getApi().postBorrowerInfoView(), home());
            task.setMethod("post");
            task.setPostParams("page_code", "business_profile");
            task.setPostParams("loan_borrower_id", id);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (apiFlag == API_POST_SAVE_PERSONAL_INFO_DYNAMIC) {
            PostSavePersonalInfoDynamicTask task = new PostSavePersonalInfoDynamicTask();
            task.setAct(getActivity());
            task.setUrl(Api.getInstance(getActivity()).postBorrowerPersonlDynamic(), home());
            task.setPostParams("loan_borrower_id", id);
            task.setPostParams("page_code", "business_profile");
            // Appends one parameter set per non-static field. The business name is not among them,
            // because the static save already sent it.
            task = (PostSavePersonalInfoDynamicTask) getParamsForDynamicFields(task);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (apiFlag == API_SAVE_STATIC) {
            PostSaveStaticTask task = new PostSaveStaticTask();
            task.setAct(getActivity());
            task.setUrl(Api.getInstance(getActivity()).getLoanBusinessProSave(), home());

            task.setPostParams("business_profile_type", type);
            task.setPostParams("reference_id", id);
            task.setPostParams("is_user_profile", 1);
            // Depends on the order set by generateStaticFields: the header is at index 0 and the
            // business name text field is at index 1. Reordering that list breaks this cast.
            task.setPostParams("business_name", ((DynamicTextFieldFragment) thisClassObject.staticFragmentArrayList.get(1)).getObject().getText());
            task.setPostParams("selfie_image_url", photoName);

            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        } else if (apiFlag == API_SELFIE_UPLOAD) {
            // Shrinking happens on an io thread and the upload starts on the main thread in
            // onComplete. The loading view is shown as soon as the chain subscribes. An error in
            // the chain is ignored, and the upload is then never sent.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    checkUploadPhoto();
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            ld.showLoadingV2();
                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            PostSelfieUplodTask task = new PostSelfieUplodTask();
                            task.setAct(getActivity());
                            task.setUrl(Api.getInstance(getActivity()).getLoanBusinessSelfieUpload(), null);
                            task.setMethod("post");
                            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                                    Preference.getInstance(getActivity()).getAppLanguageCode()));
                            task.setIsMultipart(true);
                            // The shrunk file is sent as the multipart body. PostSelfieUplodTask
                            // handles the reply.
                            task.setTypeFile(new TypedFile("multipart/form-data", new File(userPhotoFileString)));
                            task.execute();
                        }
                    });
        } else if (apiFlag == API_BUSINESS_PRO_LISTING) {
            PostBusinessProListingTask task = new PostBusinessProListingTask();
            task.setAct(getActivity());
            task.setUrl(Api.getInstance(getActivity()).getLoanBusinessProListing(), home());
            task.setPostParams("business_profile_type", type);
            task.setPostParams("reference_id", id);
            task.setRequestInterceptor(Helper.addHeaderParamLanguage(getActivity(),
                    Preference.getInstance(getActivity()).getAppLanguageCode()));
            task.execute();
        }
    }

    /**
     * Creates a new static list with a header at index 0 and the business name field at index 1,
     * and appends both to fragmentArrayList. That list must already exist, and callers create or
     * clear it first so the static fields come before the dynamic ones. The name is prefilled only
     * when a listing result is loaded, and it is marked required so that validateThis checks it.
     */
    public void generateStaticFields() {

        thisClassObject.staticFragmentArrayList = new ArrayList<>();

        DynamicHeaderFragment dynamicHeaderFragment = new DynamicHeaderFragment();
        dynamicHeaderFragment.setText(getString(pasca.common.lib.R.string.business_details));
        thisClassObject.staticFragmentArrayList.add(dynamicHeaderFragment);
        thisClassObject.fragmentArrayList.add(dynamicHeaderFragment);

        DynamicTextFieldFragment dynamicTextFieldBusinessName = new DynamicTextFieldFragment();
        dynamicTextFieldBusinessName.setHint(getString(pasca.common.lib.R.string.what_is_the_name_of_your_business));
        dynamicTextFieldBusinessName.setCode("business_name");
        if (bpl != null && bpl.getResult() != null) {
            DynamicTextFieldFragment.ViewModel dtfViewModel = new DynamicTextFieldFragment.ViewModel();
            dtfViewModel.setText(bpl.getResult().getBusiness_name());
            dynamicTextFieldBusinessName.setObject(dtfViewModel);
        }
        dynamicTextFieldBusinessName.setRequiredForValidation(true);
        dynamicTextFieldBusinessName.setEditable(isEditable);

        thisClassObject.staticFragmentArrayList.add(dynamicTextFieldBusinessName);
        thisClassObject.fragmentArrayList.add(dynamicTextFieldBusinessName);
    }

    /**
     * Any exception from the field check is logged and reported as invalid, so Save then sends
     * nothing.
     */
    public boolean validateThis() {
        try {
            boolean isofar = Helper.validateFields(thisClassObject.fragmentArrayList, ld);
            return isofar;
        } catch (Exception e) {
            Helper.pascaLog(getActivity(), "E.MePersonalInformationFragment.validateThis", Helper.getStackTrace(e));
            return false;
        }
    }

    /**
     * Only the server-built fields are included, because the static ones go through the static
     * save request.
     */
    public HTTPRetroFitTask getParamsForDynamicFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.notStaticFragmentArrayList);
    }

    public HTTPRetroFitTask getParamsForStaticFields(HTTPRetroFitTask task) {
        return Helper.populateAPIParamsForDynamicFields(getActivity(), task, thisClassObject.staticFragmentArrayList);
    }

    /**
     * Scans fields in display order and returns the image name of the first image picker whose
     * code matches static_business_profile_photo, ignoring case. Returns null when none matches.
     */
    public String getBusinessProfileImageValueParam() throws Exception {
        for (int i = 0; i < thisClassObject.fragmentArrayList.size(); i++) {
            Fragment tempFrag = thisClassObject.fragmentArrayList.get(i);
            if (tempFrag instanceof DynamicImagePickerFragment) {
                if (((DynamicImagePickerFragment) tempFrag).getCode().equalsIgnoreCase("static_business_profile_photo")) {
                    return ((DynamicImagePickerFragment) tempFrag).getObject().getImageName();
                }
            }
        }
        return null;
    }

    /**
     * Scans fields in display order and returns the text of the first text field whose code
     * matches static_business_name, ignoring case. Returns null when none matches.
     */
    public String getBusinessValueParam() throws Exception {
        for (int i = 0; i < thisClassObject.fragmentArrayList.size(); i++) {
            Fragment tempFrag = thisClassObject.fragmentArrayList.get(i);
            if (tempFrag instanceof DynamicTextFieldFragment) {
                if (((DynamicTextFieldFragment) tempFrag).getCode().equalsIgnoreCase("static_business_name")) {
                    return ((DynamicTextFieldFragment) tempFrag).getObject().getText();
                }
            }
        }
        return null;
    }

    public void addFragment() {

    }

    @Override
    public void onGetResponseSuccess(String page, LoanMappingModel loanMappingModel) {
        // Only status 11007 fills fields. Any other status shows the server message and leaves
        // every field as it is.
        if (loanMappingModel.getStatus_code() != 11007) {
            Toast.makeText(home(), loanMappingModel.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        for (Fragment frag : thisClassObject.fragmentArrayList) {
            fillData(page, frag, loanMappingModel);
        }
    }

    /**
     * Only the business_profile_business_details page is handled, and only editable currency and
     * numeric fields are touched. A field without a view model gets a new one. A matching code
     * with a non-empty server value is filled and locked, so a later mapping skips it. For
     * example, number_of_employees with value "12" becomes text "12" and read-only. Other codes
     * keep their model and are just redrawn by setValue.
     */
    private void fillData(String page, Fragment frag, LoanMappingModel loanMappingModel) {
        if (loanMappingModel.getStatus_code() == 11007) { //success case
            if (page.equals("business_profile_business_details")) {
                LoanMappingModel.ResultBean.BusinessProfileBusinessDetailsBean bodBean =
                        loanMappingModel.getResult().getBusiness_profile_business_details();

                if (frag instanceof DynamicCurrencyAmountFragment) {
                    DynamicCurrencyAmountFragment dncf = (DynamicCurrencyAmountFragment) frag;
                    if (dncf.isEditable()) {
                        DynamicCurrencyAmountFragment.ViewModel viewModel;
                        if (dncf.getObject() == null) {
                            viewModel = new DynamicCurrencyAmountFragment.ViewModel();
                        } else {
                            viewModel = dncf.getObject();
                        }
                        switch (dncf.getCode()) {
                            case "outstanding_debt":
                                if (!Helper.isEmpty(bodBean.getOutstanding_debt().getValue())) {
                                    viewModel.setAmount(bodBean.getOutstanding_debt().getValue());
                                    dncf.setEditable(false);
                                }
                                break;
                        }
                        dncf.setObject(viewModel);
                        dncf.setValue();
                    }
                } else if (frag instanceof DynamicNumericFieldFragment) {
                    DynamicNumericFieldFragment dnff = (DynamicNumericFieldFragment) frag;
                    if (dnff.isEditable()) {
                        DynamicNumericFieldFragment.ViewModel viewModel;
                        if (dnff.getObject() == null) {
                            viewModel = new DynamicNumericFieldFragment.ViewModel();
                        } else {
                            viewModel = dnff.getObject();
                        }
                        switch (dnff.getCode()) {
                            case "number_of_employees":
                                if (!Helper.isEmpty(bodBean.getNumber_of_employees().getValue())) {
                                    viewModel.setText(bodBean.getNumber_of_employees().getValue());
                                    dnff.setEditable(false);
                                }
                                break;
                        }
                        dnff.setObject(viewModel);
                        dnff.setValue();
                    }
                }
            }
        } else {
            Toast.makeText(home(), loanMappingModel.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetResponseFailed() {

    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    /**
     * fragmentArrayList holds every field in display order, static fields first.
     * staticFragmentArrayList and notStaticFragmentArrayList split the same fragments by origin.
     * objectArrayList holds field values taken before a rebuild.
     */
    public class ThisClassObject {
        private ArrayList<Fragment> fragmentArrayList;
        public ArrayList<Fragment> staticFragmentArrayList;
        private NewUserLogin newUserLogin;
        private ArrayList<Object> objectArrayList;
        private ArrayList<Fragment> notStaticFragmentArrayList;
        private ViewBorrowerInformation viewBorrowerInformationData;
        private ArrayList<String> nationalityList;
        private Attributes attributesData;
        private com.obnomex.givb.loan.model.loan.attributes.Result nationalityAttr;
        private Header personalInformationData;
    }

    /**
     * Loads the server page description for business_profile and turns it into field fragments
     * inside LLRoot.
     */
    private class GetBorrowerInfoViewTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            String clientMessage = null;

            try {
                // Read before any parsing so that the catch block can still show the server's
                // error text.
                clientMessage = Helper.getErrorMessage(getActivity(), response);

                if (!Helper.isValidOauth(response, getActivity(), LoanBusinessProfileFragment.this)) return;

                // Gives the container a fixed id, because fragment transactions attach children to
                // it by id.
                LLRoot.setId(R.id.dynamicIdBusinessProfile);

                // First build: static fields, then the dynamic fields parsed from the raw
                // response. The same dynamic fragments go into both the full and the non-static
                // lists.
                if (thisClassObject.fragmentArrayList == null) {
                    thisClassObject.fragmentArrayList = new ArrayList<>();
                    thisClassObject.notStaticFragmentArrayList = new ArrayList<>();

                    generateStaticFields();

                    ArrayList<Fragment> fragmentArrayList = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanBusinessProfileFragment.this
                            , ld, isEditable);

                    for (Fragment frag : fragmentArrayList) {
                        thisClassObject.fragmentArrayList.add(frag);
                    }

                    for (Fragment frag : fragmentArrayList) {
                        thisClassObject.notStaticFragmentArrayList.add(frag);
                    }

                    // Each field is attached in its own commit, tagged by position. With two
                    // static fields, the tags are "BusinessProfile0" for the header,
                    // "BusinessProfile1" for the name and "BusinessProfile2" for the first dynamic
                    // field.
                    int count = 0;
                    for (Fragment frag : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager().beginTransaction().
                                add(LLRoot.getId(),
                                        frag,
                                        TAG + count).commit();
                        count++;
                    }

                    Helper.scrollUpWrapper(scroll, ld);
                } else {
                    // Rebuild path: current field values are taken first, since the fragments are
                    // removed and recreated below. They are applied to the new list through
                    // retrieveObjectParamsForDynamicField, whose result replaces fragmentArrayList
                    // before the fields are attached again.
                    thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);
                    if (thisClassObject.fragmentArrayList.size() > 0) {
                        FragmentTransaction fragmentTransaction = home()
                                .getSupportFragmentManager().beginTransaction();
                        for (Fragment fragment : thisClassObject.fragmentArrayList) {
                            fragmentTransaction.remove(fragment);
                        }
                        thisClassObject.fragmentArrayList.clear();
                        fragmentTransaction.commit();
                    }

                    if (thisClassObject.notStaticFragmentArrayList.size() > 0) {
                        FragmentTransaction fragmentTransaction = home()
                                .getSupportFragmentManager().beginTransaction();
                        for (Fragment fragment : thisClassObject.notStaticFragmentArrayList) {
                            fragmentTransaction.remove(fragment);
                        }
                        thisClassObject.notStaticFragmentArrayList.clear();
                        fragmentTransaction.commit();
                    }

                    generateStaticFields();

                    ArrayList<Fragment> fragmentArrayList = Helper.generateDynamicFields(getActivity(), response.oricontent, parentFrag, LoanBusinessProfileFragment.this
                            , ld, isEditable);

                    for (Fragment frag : fragmentArrayList) {
                        thisClassObject.fragmentArrayList.add(frag);
                    }

                    for (Fragment frag : fragmentArrayList) {
                        thisClassObject.notStaticFragmentArrayList.add(frag);
                    }

                    thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(
                            thisClassObject.fragmentArrayList, thisClassObject.objectArrayList
                    );

                    int count = 0;
                    for (Fragment frag : thisClassObject.fragmentArrayList) {
                        home().getSupportFragmentManager().beginTransaction().
                                add(LLRoot.getId(),
                                        frag,
                                        TAG + count).commit();
                        count++;
                    }
                    ld.hide();
                }
                // Field values are filled only after the fields exist. The mapping result comes
                // back to onGetResponseSuccess for this page code.
                ld.hide();
                /*start mapping data*/
                loanDataMappingObserver.callAPILoanDataMapping(
                        UserInfoManager.getInstance(home()).getUserProfileId(),
                        "business_profile_business_details");
            } catch (Exception e) {

                // When the fragment is no longer attached, there is no activity to log or show an
                // error with.
                if (getActivity() == null) {
                    ld.hide();
                    return;
                }

                Helper.pascaLog(getActivity(), "E.PostViewBorrowerInformationTask", Helper.getStackTrace(e));
                // With a server message, the error is shown through the loading view, and the
                // registered listener makes the borrower view request again when loading restarts.
                // Without one, the loading view is simply hidden.
                if (!Helper.isEmpty(clientMessage)) {
                    ld.showLoadingV2();
                    ld.setOnStartLoadingListener(new LoadingCompound.LoadingListener() {
                        @Override
                        public void onStartLoading() {
                            callApi(API_POST_VIEW_BORROWER_INFORMATION);
                        }
                    });
                    ld.showError("", clientMessage);
                } else {
                    ld.hide();
                }
            }
        }
    }

    /**
     * Posts the dynamic field values. Only status 16303 closes the screen; any other status shows
     * the server message. A parse failure shows the earlier error text instead. The loading view
     * is hidden in every case.
     */
    private class PostSavePersonalInfoDynamicTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {

            String clientMessage = "";

            try {
                clientMessage = Helper.getErrorMessage(getActivity(), response);

                Gson gson = new Gson();
                SimpleResult sr = gson.fromJson(response.oricontent, SimpleResult.class);

                if (sr.getStatusCode() == 16303) {

                    home().onBackPressed();
                } else {
                    Helper.showAlert(getActivity(), sr.getMessage());
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), clientMessage);
                Helper.pascaLog(getActivity(), "E.PostSavePersonalInfoDynamicTask", Helper.getStackTrace(e));
            }
            ld.hide();
        }
    }

    /**
     * Handles the selfie upload reply. Only status 16798 counts: the result is kept for the Save
     * check, its name replaces photoName, and the local file is shown in place of the add tile.
     * Any other status or a parse failure shows the error text.
     */
    private class PostSelfieUplodTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            String clientMessage = "";
            try {
                clientMessage = Helper.getErrorMessage(getActivity(), response);
                Gson gson = new Gson();
                UploadNew result = gson.fromJson(response.oricontent, UploadNew.class);
                Helper.logMessage(getActivity(), response.oricontent);

                if (result.getStatusCode() == 16798) {
                    uploadNew = result;
                    RLAddImage.setVisibility(View.GONE);
                    photo.setVisibility(View.VISIBLE);
                    photoName = uploadNew.getResult().getName();
                    BaseUIHelper.loadImageFile(getActivity(), userPhotoFileString, photo);
                } else {
                    Helper.showAlert(getActivity(), clientMessage);
                }

            } catch (Exception e) {
                Helper.showAlert(getActivity(), clientMessage);
            }
            ld.hide();
        }
    }

    /**
     * Handles the static save. The reply is parsed into a local variable, so the bpl field used
     * for prefilling keeps the listing. Status 16204 either closes the screen or, when not opened
     * from the user's own profile, goes on to save the dynamic fields. That request shows its own
     * loading and hides it when done. The loading view here is hidden only on other statuses or a
     * parse failure.
     */
    private class PostSaveStaticTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                BusinessProfileListing bpl = new Gson().fromJson(response.oricontent, BusinessProfileListing.class);

                if (bpl.getStatus_code() == 16204) {

                    if (fromMyprofile) {
                        home().onBackPressed();
                    } else {
                        callApi(API_POST_SAVE_PERSONAL_INFO_DYNAMIC);
                    }
                } else {
                    ld.hide();
                }
                Helper.logMessage(getActivity(), response.oricontent);
            } catch (Exception e) {
                ld.hide();
            }
        }
    }

    /**
     * Handles the listing. A successful OAuth check stores the parsed result in bpl before any
     * fields are built, because generateStaticFields reads it.
     */
    private class PostBusinessProListingTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            try {
                if (!Helper.isValidOauth(response, getActivity(), LoanBusinessProfileFragment.this)) return;

                Gson gson = new Gson();
                bpl = gson.fromJson(response.oricontent, BusinessProfileListing.class);

                if (bpl.getResult() != null) {
                    // A missing selfie or URL part throws here and is swallowed, so the rest of
                    // the handler still runs and the add tile stays visible.
                    try {
                        if (bpl.getResult().getSelfie_image_url() != null
                                && !TextUtils.isEmpty(bpl.getResult().getSelfie_image_url().getUrl().getS())) {
                            photoName = bpl.getResult().getSelfie_image_url().getName();
                            BaseUIHelper.loadImage(getActivity(),
                                    bpl.getResult().getSelfie_image_url().getUrl().getS(), photo);
                            RLAddImage.setVisibility(View.GONE);
                            photo.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }

                // When not opened from the user's own profile, the borrower view request builds
                // both the static and the dynamic fields. On the user's own profile, only the
                // static fields are built here.
                if (!fromMyprofile) {
                    callApi(API_POST_VIEW_BORROWER_INFORMATION);
                } else {
                    LLRoot.setId(R.id.dynamicIdBusinessProfile);

                    if (thisClassObject.fragmentArrayList == null) {
                        thisClassObject.fragmentArrayList = new ArrayList<>();
                        thisClassObject.notStaticFragmentArrayList = new ArrayList<>();

                        generateStaticFields();

                        int count = 0;
                        for (Fragment frag : thisClassObject.fragmentArrayList) {
                            home().getSupportFragmentManager().beginTransaction().
                                    add(LLRoot.getId(),
                                            frag,
                                            TAG + count).commit();
                            count++;
                        }
                    } else {
                        // Rebuild path for the static-only screen: values are taken, the old
                        // fragments are removed and the static fields are recreated. The taken
                        // values are then applied to the new list before it is attached again.
                        thisClassObject.objectArrayList = Helper.setObjectParamsForDynamicField(thisClassObject.fragmentArrayList);
                        if (thisClassObject.fragmentArrayList.size() > 0) {
                            FragmentTransaction fragmentTransaction = home()
                                    .getSupportFragmentManager().beginTransaction();
                            for (Fragment fragment : thisClassObject.fragmentArrayList) {
                                fragmentTransaction.remove(fragment);
                            }
                            thisClassObject.fragmentArrayList.clear();
                            fragmentTransaction.commit();
                        }

                        thisClassObject.staticFragmentArrayList.clear();

                        generateStaticFields();

                        thisClassObject.fragmentArrayList = Helper.retrieveObjectParamsForDynamicField(
                                thisClassObject.fragmentArrayList, thisClassObject.objectArrayList
                        );

                        int count = 0;
                        for (Fragment frag : thisClassObject.fragmentArrayList) {
                            home().getSupportFragmentManager().beginTransaction().
                                    add(LLRoot.getId(),
                                            frag,
                                            TAG + count).commit();
                            count++;
                        }
                    }
                }
                ld.hide();
            } catch (Exception e) {
                ld.hide();
            }
        }
    }
}
