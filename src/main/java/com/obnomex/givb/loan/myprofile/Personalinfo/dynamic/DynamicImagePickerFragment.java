/*
 * Lets a user photograph a document or selfie with the camera, uploads it, and keeps the result as
 * a form field that can be validated. The host must set type, hint, editability, listener and any
 * existing ViewModel before the view is created, because onCreateView picks the layout by type and
 * initUI reads those values. A tap on LLPhoto checks camera and storage permissions and opens the
 * camera. The picked file path arrives in onActivityResult and starts callAPI, which shrinks the
 * image on a background task and then posts it as multipart through UploadUserPhotoTask. A
 * successful response replaces object and is passed to the listener, and validateThisField later
 * reads object to decide whether a required photo is present.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.loan.model.uploadnew.UploadNew;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;

import java.io.File;
import java.util.Arrays;

import pasca.common.lib.helper.AutoResizeTextView;
import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.mime.TypedFile;

public class DynamicImagePickerFragment extends SuperRootFragment {
    /**
     * Request code passed to callAPI; the switch there handles only this value, so any other code
     * does nothing.
     */
    public final int API_PHOTO_UPLOAD = 101;
    /**
     * Name returned by the server for the last successful upload, or the name from the ViewModel
     * given before the view was created.
     */
    public String userPhotoFileName;
    /**
     * Defaults to TYPE_PHOTO. Only TYPE_PHOTO gets the photo layout, views and endpoint; every
     * other value, including TYPE_SELFIE, TYPE_IDFRONT and TYPE_IDBACK, uses the selfie layout and
     * selfie endpoint. Beyond that split, the value only changes the text in showWarning.
     */
    public int type = 2;

    private NewUserLogin userLogin;
    private View v;
    /**
     * userPhotoFileString holds the absolute path of the camera file. The file is compressed in
     * place, then uploaded, and the path becomes the imageUrl of the new ViewModel.
     */
    private String userPhotoFileString, tempUserPhotoFileName;
    /**
     * Current value of the field. It is given by setObject, replaced after a successful upload,
     * and set to null when the upload fails, which makes a required field fail validation.
     */
    private ViewModel object;

    private LinearLayout LLPhoto;
    private ImageView ivPhoto, ivSelfie, ivCamera;
    private AutoResizeTextView atv;
    private LoadingCompound ldRoot;
    /**
     * When true, the hint gets a red asterisk and validateThisField demands an image name.
     */
    private boolean isRequiredForValidation = false;
    private String hint;
    private HomeTabFragment parentFrag;
    /**
     * Defaults to false, which disables LLPhoto, the only view that starts the camera, so the host
     * must call setEditable(true) for the picker to respond.
     */
    private boolean isEditable;
    private String code;

    private DynamicImagePickerListener dynamicImagePickerListener;

    private final int DYNAMICPICKERFRAGMENT_LAYOUT = R.layout.loan_dynamicimagepickerfragment_layout;
    private final int DYNAMICPICKERSELFIEFRAGMENT_LAYOUT = R.layout.loan_dynamicimagepickerselfiefragment_layout;

    /**
     * Values for type; see the note on type for which of them change the layout and endpoint.
     */
    public static final int TYPE_SELFIE = 1;
    public static final int TYPE_PHOTO = 2;
    public static final int TYPE_IDFRONT = 3;
    public static final int TYPE_IDBACK = 4;
    public static final int TYPE_BUSINESS_PROFILE = 5;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean isRequiredForValidation) {
        this.isRequiredForValidation = isRequiredForValidation;
    }

    /**
     * Returns userPhotoFileName, the name the server gave or the model held; the local path in
     * userPhotoFileString is kept private.
     */
    public String getUserPhotoFileString() {
        return userPhotoFileName;
    }


    /**
     * Must be called before onCreateView, because the layout, the views looked up in initUI and
     * the upload endpoint are all chosen from type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ViewModel getObject() {
        return object;
    }

    /**
     * Set before the view is created to show an existing image. Its imageUrl must be non-null,
     * because onViewCreated calls contains on it.
     */
    public void setObject(ViewModel object) {
        this.object = object;
    }

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setDynamicImagePickerListener(DynamicImagePickerListener dynamicImagePickerListener) {
        this.dynamicImagePickerListener = dynamicImagePickerListener;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    /**
     * Requires v, so it can run only after onCreateView. The photo layout must hold ivPhoto,
     * ivCamera and atv, and the selfie layout ivSelfie; the views of the other layout stay null.
     */
    public void initUI() {
        LLPhoto = (LinearLayout) v.findViewById(R.id.LLPhoto);
        LLPhoto.setEnabled(isEditable);
        if (type == TYPE_PHOTO) {
            ivPhoto = (ImageView) v.findViewById(R.id.ivPhoto);
            ivCamera = (ImageView) v.findViewById(R.id.ivCamera);
            atv = (AutoResizeTextView) v.findViewById(R.id.atv);
            if (!Helper.isEmpty(hint)) {
                if (isRequiredForValidation) {
                    // Html.fromHtml turns the font tag into a red asterisk, so a hint of Address
                    // shows as Address followed by a red star.
                    String hintVal = hint + "<font color='#FF0000'>*</font>";
                    atv.setText(Html.fromHtml(hintVal));
                } else {
                    atv.setText(hint);
                }
            }
            ivPhoto.setEnabled(isEditable);
            ivCamera.setEnabled(isEditable);
            atv.setEnabled(isEditable);
            // Hiding the camera icon marks a read-only field; LLPhoto is already disabled above.
            if (!isEditable) {
                ivCamera.setVisibility(View.GONE);
            }
        } else {
            ivSelfie = (ImageView) v.findViewById(R.id.ivSelfie);
            ivSelfie.setEnabled(isEditable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same two layouts as the constants near the top; every type other than TYPE_PHOTO gets
        // the selfie layout.
        if (type == TYPE_PHOTO) {
            v = inflater.inflate(R.layout.loan_dynamicimagepickerfragment_layout, container, false);
        } else {
            v = inflater.inflate(R.layout.loan_dynamicimagepickerselfiefragment_layout, container, false);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        if (object != null) {
            if (type == TYPE_PHOTO) {
                ivCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));

                ivPhoto.setVisibility(View.VISIBLE);
                if (!object.getImageUrl().contains("https:")) {
                    BaseUIHelper.loadImageFile(getActivity(), object.getImageUrl(), ivPhoto);
                } else {
                    BaseUIHelper.loadImage(getActivity(), object.getImageUrl(), ivPhoto);
                }
            } else {
                if (!object.getImageUrl().contains("https:")) {
                    BaseUIHelper.loadImageRoundedFile(getActivity(), object.getImageUrl(), ivSelfie);
                } else {
                    BaseUIHelper.loadImageRounded(getActivity(), object.getImageUrl(), ivSelfie);
                }
            }
            // Keeps the existing name so getUserPhotoFileString returns it even when no new photo
            // is taken.
            userPhotoFileName = object.getImageName();
        }

        LLPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home().setEasyImageListener(new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        super.onImagePickerError(e, source, type);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {
                        super.onCanceled(source, type);
                    }

                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        try {
                            callAPI(API_PHOTO_UPLOAD);
                            Helper.logMessage(getActivity(), "setOnClickListener");
                        } catch (Exception e) {
                        }
                    }
                });

                // Camera and both storage permissions are requested together. The camera opens
                // once they are granted or were already granted, and the picked file comes back
                // through onActivityResult.
                home().checkPermissions(Arrays.asList(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionListener() {
                    @Override
                    public void onCheckPermission(String permission, boolean granted) {
                        if (granted) {
                            EasyImage.openCamera(DynamicImagePickerFragment.this, 0);
                        }
                    }

                    @Override
                    public void onPermissionALreadyGranted() {
                        EasyImage.openCamera(DynamicImagePickerFragment.this, 0);
                    }

                    @Override
                    public void onUserNotGrantedThePermission() {
                        Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the camera result here. The file's absolute path is stored before
        // callAPI, because both checkUploadPhoto and the upload read userPhotoFileString. Picker
        // errors are ignored, leaving object as it was.
        EasyImage.handleActivityResult(requestCode, resultCode, data, home(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                try {
                    userPhotoFileString = imageFile.getAbsolutePath();
                    callAPI(API_PHOTO_UPLOAD);
                    Helper.logMessage(getActivity(), "EasyImage.handleActivityResult");
                } catch (Exception e) {

                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }
        });
    }


    /**
     * Works in two stages. An AsyncTask first shrinks the file off the main thread, and only in
     * its onPostExecute is the upload task built and started, so the posted file is the shrunken
     * one. The listener's loading indicator is shown and hidden around each stage.
     */
    private void callAPI(int code) {
        switch (code) {
            case API_PHOTO_UPLOAD:
                Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        if (dynamicImagePickerListener != null) {
                            dynamicImagePickerListener.showLoading();
                        }
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        checkUploadPhoto();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (dynamicImagePickerListener != null) {
                            dynamicImagePickerListener.hideLoading();
                            Helper.logMessage(getActivity(), "checkUploadPhoto dynamicImagePickerListener.hideLoading()");
                        }
                        UploadUserPhotoTask hTask = new UploadUserPhotoTask();
                        // TYPE_PHOTO posts to the personal-info photo endpoint; every other type
                        // posts to the selfie endpoint.
                        if (type == TYPE_PHOTO) {
                            hTask.setUrl(getApi().postBorrowerPerInfoPhoto(), home());
                        } else {
                            hTask.setUrl(getApi().postUplaodBorrowerPersonalInfoSelfie(), home());
                        }
                        hTask.setType(type);
                        hTask.setAct(getActivity());
                        hTask.setMethod("post");
                        hTask.setRequestInterceptor(Helper.addHeaderParamLanguage
                                (getActivity(), Preference.getInstance(getActivity()).getAppLanguageCode()));
                        hTask.setIsMultipart(true);
                        hTask.setTimeout(120);
                        // Sent as a multipart body built from the same path that checkUploadPhoto
                        // rewrote.
                        hTask.setTypeFile(new TypedFile("multipart/form-data", new File(userPhotoFileString)));
                        hTask.execute();
                    }
                });

                break;
        }
    }

    /**
     * Chooses the format by searching the path: /x/a.jpeg or /x/a.jpg is saved as JPEG, and
     * /x/a.png or any other path is saved as PNG, using the fixed size and quality figures passed
     * to saveSmallerImage. Failures, including a null path, are swallowed, so the upload still
     * goes ahead with the file as it is.
     */
    public void checkUploadPhoto() {
        try {

            if (userPhotoFileString.contains(".jpg") || userPhotoFileString.contains(".jpeg")) {
                BaseUIHelper.saveSmallerImage(userPhotoFileString, 720, 720, 1000000, 60, Bitmap.CompressFormat.JPEG);
            } else {
                BaseUIHelper.saveSmallerImage(userPhotoFileString, 720, 720, 1000000, 60, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts the photo, then turns the response into the field's new ViewModel or into an alert;
     * every failure path ends in the same catch block.
     */
    private class UploadUserPhotoTask extends HTTPRetroFitTask {
        private boolean isFirstUpload = true;
        private int type;

        public void setFirstUpload(boolean isFirstUpload) {
            this.isFirstUpload = isFirstUpload;
        }

        public void setType(int type) {
            this.type = type;
        }

        public UploadUserPhotoTask() {

        }

        @Override
        protected void onPreExecute() {
            if (dynamicImagePickerListener != null) {
                Helper.logMessage(getActivity(), "UploadUserPhotoTask dynamicImagePickerListener.showLoading()");
                dynamicImagePickerListener.showLoading();
            }
        }

        @Override
        protected void onPostExecute(Response response) {
            if (dynamicImagePickerListener != null) {
                dynamicImagePickerListener.hideLoading();
                Helper.logMessage(getActivity(), "UploadUserPhotoTask dynamicImagePickerListener.hideLoading()");
            }
            // Computed first so the catch block has a message even when parsing fails. It is
            // replaced by the server's message when the status code does not match.
            String errorMsg = Helper.getErrorMessage(getActivity(), response);
            try {
                if (Helper.isValidOauth(response, getActivity(), new OAuthValidListener() {
                    @Override
                    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {

                    }

                    @Override
                    public void onNoAccess() {
                    }

                    @Override
                    public void onOAuthInvalid() {
                    }
                })) {
                    Gson gson = new GsonBuilder().create();
                    UploadNew un = gson.fromJson(response.oricontent, UploadNew.class);
                    // Only this status code counts as success. If it matches but the URL is empty,
                    // nothing changes and object keeps its earlier value.
                    if (un.getStatusCode() == 16798) {
                        if (!BaseHelper.isEmpty(un.getResult().getUrl().getO())) {
                            if (type == TYPE_PHOTO) {

                                ivCamera.setImageDrawable(Helper.getXBackButtonCompat(getActivity()));

                                ivPhoto.setVisibility(View.VISIBLE);
                                // Shows the local file just taken rather than the server copy, so
                                // no download is needed.
                                BaseUIHelper.loadImageFile(getActivity(), userPhotoFileString, ivPhoto);
                            } else {
                                BaseUIHelper.loadImageRoundedFile(getActivity(), userPhotoFileString, ivSelfie);
                            }
                            userPhotoFileName = un.getResult().getName();
                            // A fresh model whose imageUrl is the local path. That path lacks
                            // https:, so onViewCreated would load it as a file if the view is
                            // rebuilt.
                            object = new ViewModel();
                            object.setImageUrl(userPhotoFileString);
                            object.setImageName(userPhotoFileName);
                            if (dynamicImagePickerListener != null) {
                                dynamicImagePickerListener.update(object);
                            }
                        }
                    } else {
                        errorMsg = un.getMessage();
                        // Thrown only to reach the catch block, which shows errorMsg rather than
                        // this text.
                        throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                    }
                } else {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // Clearing object makes a required field fail validateThisField until a later
                // upload succeeds.
                object = null;
                try {
                    BaseHelper.showAlert(getActivity(), errorMsg);
                } catch (Exception e1) {

                }
            }
        }
    }

    /**
     * Returns true for a non-required field without looking at object. A required field passes
     * only when object exists and has a non-empty image name; otherwise a warning is shown and
     * false is returned.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            if (object != null) {
                if (!Helper.isEmpty(object.getImageName())) {
                    return true;
                } else {
                    showWarning();
                    return false;
                }
            } else {
                showWarning();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Picks the message by type. For TYPE_PHOTO with hint Address, it shows photo_of, Address and
     * is_required joined by spaces. A type outside the five constants shows nothing.
     */
    public void showWarning() {
        if (type == TYPE_PHOTO) {
            if (!Helper.isEmpty(hint)) {
                Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.photo_of) + " " + hint + " " + getString(pasca.common.lib.R.string.is_required));
            } else {
                Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.photo_is_required));
            }
        } else if (type == TYPE_SELFIE) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.photo_of_selfie_is_required));
        } else if (type == TYPE_IDFRONT) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.photo_of_id_front_is_required));
        } else if (type == TYPE_IDBACK) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.id_back_required));
        } else if (type == TYPE_BUSINESS_PROFILE) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.photo_is_required));
        }
    }

    /**
     * Needs the view to exist, since LLPhoto is looked up in initUI.
     */
    public void requireFocus() {
        LLPhoto.requestFocus();
    }

    /**
     * Implemented by the host. showLoading and hideLoading are called in pairs around compression
     * and around the upload, and update receives the new ViewModel after a successful upload.
     */
    public interface DynamicImagePickerListener {
        public void showLoading();

        public void hideLoading();

        public void update(Object object);
    }

    /**
     * Carries one image value: imageUrl is a remote https URL or a local file path, and imageName
     * is the server-side name that validation checks.
     */
    public static class ViewModel {
        private String imageUrl;
        private String imageName;

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

}
