package com.obnomex.givb.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;

import org.json.JSONObject;

import java.io.File;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit.mime.TypedFile;

/**
 * KYC form: name, date of birth, ID number with its issue and expiry dates, the address of
 * residence (picked on AddressFragment, which hands it back through setResidenceAddress) and three
 * photos (ID front, ID back, selfie) taken through EasyImage. Each photo is uploaded as soon as it
 * is picked; the details and the uploaded photos' names go in a task's params that
 * NewConfirmKYCVerificationFragment shows and then posts.
 */
public class KYCVerificationFragment extends SuperRootFragment {

    public static final int PHOTO_ID_FRONT = 0, PHOTO_ID_BACK = 1, PHOTO_SELFIE = 2;
    private static final String[] PHOTO_TYPES = {"id_front", "id_back", "selfie"};

    /** Cleared by NewConfirmKYCVerificationFragment once the details were sent. */
    public boolean isExit = true;

    private View v;
    private EditText etFullName, etDOB, etGender, etIDNumber, etIDIssue, etIDExpiry, etResidentialAddress;
    private ImageView[] ivPhotos = new ImageView[3];
    private final String[] photoFiles = new String[3];
    private final String[] photoNames = new String[3];
    private int pickingPhoto;
    private ProfileItem profileItem;

    private HomeTabFragment parentHomeFrag;
    private NewUserLogin userLogin;
    private ConsolidateAddress homeAddress;
    private ConsolidateAddress residenceAddress;
    private String textInfoRemit;
    private int type;
    private int which;
    private InvestMainFragment investMainFragment;
    private com.obnomex.givb.loan.model.investor.listing.Result investorObject;
    private MultiRemitLandingFragment multiRemitLandingFragment;

    public void setParentHomeFrag(HomeTabFragment parentHomeFrag) {
        this.parentHomeFrag = parentHomeFrag;
    }

    public void setUserLogin(NewUserLogin userLogin) {
        this.userLogin = userLogin;
    }

    public void setHomeAddress(ConsolidateAddress homeAddress) {
        this.homeAddress = homeAddress;
    }

    /** Called back by AddressFragment; null when the user left it without a change. */
    public void setResidenceAddress(ConsolidateAddress residenceAddress) {
        if (residenceAddress != null)
            this.residenceAddress = residenceAddress;
    }

    public void setTextInfoRemit(String textInfoRemit) {
        this.textInfoRemit = textInfoRemit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhich(int which) {
        this.which = which;
    }

    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    public void setInvestorObject(com.obnomex.givb.loan.model.investor.listing.Result investorObject) {
        this.investorObject = investorObject;
    }

    public void setMultiRemitLandingFragment(MultiRemitLandingFragment multiRemitLandingFragment) {
        this.multiRemitLandingFragment = multiRemitLandingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.loan_kycverificationfragment_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        Helper.checkBackButton(getActivity(), toolbar, clickListenerToPreviousScreen, this, false);
        etFullName = (EditText) v.findViewById(R.id.etFullName);
        etDOB = (EditText) v.findViewById(R.id.etDOB);
        etGender = (EditText) v.findViewById(R.id.etGender);
        etIDNumber = (EditText) v.findViewById(R.id.etIDNumber);
        etIDIssue = (EditText) v.findViewById(R.id.etIssueDate);
        etIDExpiry = (EditText) v.findViewById(R.id.etValidUntil);
        etResidentialAddress = (EditText) v.findViewById(R.id.etIDAddress);
        ivPhotos[PHOTO_ID_FRONT] = (ImageView) v.findViewById(R.id.btnViewIDFront);
        ivPhotos[PHOTO_ID_BACK] = (ImageView) v.findViewById(R.id.btnViewIDBack);
        ivPhotos[PHOTO_SELFIE] = (ImageView) v.findViewById(R.id.btnViewFace);
        ((TextView) v.findViewById(R.id.tvInfo)).setText(textInfoRemit);

        if (userLogin != null && userLogin.getResult() != null && userLogin.getResult().getUser() != null && BaseHelper.isEmpty(etFullName.getText().toString()))
            etFullName.setText(userLogin.getResult().getUser().getName());

        etResidentialAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddressFragment addressFragment = new AddressFragment();
                addressFragment.setType(AddressFragment.TYPE_RESIDENCE_ADDRESS);
                addressFragment.setcAddress(residenceAddress != null ? residenceAddress : new ConsolidateAddress());
                addressFragment.setUserVerificationFragment(KYCVerificationFragment.this);
                addressFragment.setUserLogin(userLogin);
                addressFragment.setCountryData(Preference.getInstance(getActivity()).getCountryList());
                addressFragment.setProvinceData(Preference.getInstance(getActivity()).getProvinceList());
                addressFragment.setCityData(Preference.getInstance(getActivity()).getCityList());
                addressFragment.setParentFrag(parentHomeFrag);
                parentHomeFrag.switchNextFarg(addressFragment);
            }
        });

        for (int i = 0; i < ivPhotos.length; i++) {
            final int photo = i;
            if (photoFiles[i] != null)
                Glide.with(this).load(new File(photoFiles[i])).into(ivPhotos[i]);
            ivPhotos[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickingPhoto = photo;
                    home().setEasyImageListener(photoListener);
                    openCamera();
                }
            });
        }

        // The address picker reads the country, province and city lists that HomeTabFragment keeps
        // in Preference; the confirmation screen needs the user's profile (its user_status).
        HTTPRetroFitTask profileTask = new HTTPRetroFitTask() {
            @Override
            protected void onPostExecute(Response response) {
                try {
                    profileItem = new Gson().fromJson(response.oricontent, ProfileItem.class);
                } catch (Exception e) {
                    Helper.logException(getActivity(), e);
                }
            }
        };
        load(profileTask, getApi().getProfile());

        v.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void load(HTTPRetroFitTask task, String url) {
        task.setUrl(url, home());
        task.setMethod("get");
        task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
        task.execute();
    }

    /** The address comes back from AddressFragment after the view's saved text was restored. */
    @Override
    public void onResume() {
        super.onResume();
        if (residenceAddress != null)
            etResidentialAddress.setText(residenceAddress.getConsolidateAddress());
    }

    private final DefaultCallback photoListener = new DefaultCallback() {
        @Override
        public void onImagePicked(File imageFile, EasyImage.ImageSource source, int imageType) {
            UploadPhotoTask task = new UploadPhotoTask(pickingPhoto, imageFile);
            task.setUrl(getApi().postUploadIdFacePhoto(), home());
            task.setAct(getActivity());
            task.setMethod("post");
            task.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            task.setPostParams("type", PHOTO_TYPES[pickingPhoto]);
            task.setTypeFile(new TypedFile("image/jpeg", imageFile));
            task.execute();
        }
    };

    /** Keeps the uploaded photo's name (result.name) for the details; a refused upload shows the server's message. */
    private class UploadPhotoTask extends HTTPRetroFitTask {
        private final int photo;
        private final File file;

        UploadPhotoTask(int photo, File file) {
            this.photo = photo;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            home().showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            home().dismissLoading();
            if (!Helper.isValidOauth(response, getActivity(), KYCVerificationFragment.this))
                return;
            try {
                photoNames[photo] = new JSONObject(response.oricontent).getJSONObject("result").getString("name");
                photoFiles[photo] = file.getAbsolutePath();
                Glide.with(KYCVerificationFragment.this).load(file).into(ivPhotos[photo]);
            } catch (Exception e) {
                BaseHelper.showAlert(getActivity(), Helper.getErrorMessage(getActivity(), response));
            }
        }
    }

    /**
     * The create-investor request of the investor flow (type 4); NewConfirmKYCVerificationFragment
     * keeps one to send after the details.
     */
    public class PostCreateInvestorTask extends HTTPRetroFitTask {
    }

    /** Every field and photo is required; the details then go to the confirmation screen. */
    private void next() {
        EditText[] required = {etFullName, etDOB, etGender, etIDNumber, etIDIssue, etIDExpiry, etResidentialAddress};
        for (EditText et : required) {
            if (BaseHelper.isEmpty(et.getText().toString())) {
                et.setError(getString(R.string.kyc_field_required));
                et.requestFocus();
                return;
            }
        }
        for (String name : photoNames) {
            if (name == null) {
                BaseHelper.showAlert(getActivity(), getString(R.string.kyc_photos_required));
                return;
            }
        }

        HTTPRetroFitTask verifyTask = new HTTPRetroFitTask() {
        };
        verifyTask.setPostParams("full_name", etFullName.getText().toString());
        verifyTask.setPostParams("dob", etDOB.getText().toString());
        verifyTask.setPostParams("gender", etGender.getText().toString().trim().toUpperCase());
        verifyTask.setPostParams("host_identity_number", etIDNumber.getText().toString());
        verifyTask.setPostParams("host_identity_issue", etIDIssue.getText().toString());
        verifyTask.setPostParams("host_identity_expiry", etIDExpiry.getText().toString());
        verifyTask.setPostParams("residential_address", residenceAddress.getAddress());
        verifyTask.setPostParams("country_code", residenceAddress.getCountryCode());
        verifyTask.setPostParams("province_code", residenceAddress.getProvinceCode());
        verifyTask.setPostParams("city_code", residenceAddress.getCityCode());
        verifyTask.setPostParams("postal_code", residenceAddress.getPostalCode());
        for (int i = 0; i < PHOTO_TYPES.length; i++)
            verifyTask.setPostParams(PHOTO_TYPES[i] + "_image", photoNames[i]);

        NewConfirmKYCVerificationFragment confirm = new NewConfirmKYCVerificationFragment();
        confirm.setVerifyRetroTask(verifyTask);
        confirm.setResidenceAddress(residenceAddress);
        confirm.setProfileItem(profileItem);
        confirm.setHomeAddress(homeAddress);
        confirm.setSourceofincomeNoTranslation("");
        confirm.setIdFrontFile(photoFiles[PHOTO_ID_FRONT]);
        confirm.setIdBackFile(photoFiles[PHOTO_ID_BACK]);
        confirm.setFaceFile(photoFiles[PHOTO_SELFIE]);
        confirm.setType(type);
        confirm.setWhich(which);
        confirm.setParentHomeFrag(parentHomeFrag);
        confirm.setKycVerificationFragment(this);
        confirm.setMultiRemitLandingFragment(multiRemitLandingFragment);
        confirm.setInvestorObject(investorObject);
        confirm.setInvestMainFragment(investMainFragment);
        parentHomeFrag.switchNextFarg(confirm);
    }
}
