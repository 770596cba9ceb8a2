/*
 * Shows a read-only summary of KYC details gathered on earlier screens, then re-sends those same
 * details as a POST user-verification request when the user submits. Callers configure everything
 * through setters before the view is created. `type` picks the layout and the branches: 4 is the
 * investor layout, and 1 and 3 are special success routes. `verifyRetroTask` supplies the
 * parameter map that is both displayed and submitted. `which` decides whether navigation goes
 * through the home tab or the Me tab. On a success status, the response is routed to a follow-up
 * screen, alert or dialog that depends on `which` and `type`.
 */
package com.obnomex.givb.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.topup.WebFragment;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.invest.InvestPaymentFragment;
import com.obnomex.givb.loan.model.ConsolidateAddress;
import com.obnomex.givb.loan.model.investor.create_investor.CreateInvestor;
import com.obnomex.givb.loan.model.kycverification.KYCVerification;
import com.obnomex.givb.loan.model.otp.OTP;
import com.obnomex.givb.loan.model.profile.ProfileItem;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

/**
 * Extends SuperRootFragment, which supplies `home()`, `getApi()` and the `exitTransaction` method
 * that this class overrides.
 */
public class NewConfirmKYCVerificationFragment extends SuperRootFragment {
    /**
     * Root view inflated in `onCreateView`. `initUI` looks up every child from it, so `initUI`
     * must not run before `onCreateView`.
     */
    private View v;

    /**
     * Loading indicator shown by the request tasks in `onPreExecute` and hidden when their
     * responses arrive.
     */
    private LoadingCompound ld;

    private Toolbar toolbar;
    private LinearLayout LLRoot, LLIDFront, LLIDBack, LLIDFace,LLNatureBusiness,LLOccupation,LLValidUntilWorkOrPassport,LLCompany,
            LLExpiry1,LLExpiry2;

    private EditText etNationality, etOccupation, etValidUntil, etDOB, etIDAddress, etValidUntilWorkOrPassport, etFullName,
            etIdentityNumber, etCompany, etSalary, etWorkPermit, etResidingAddress,etCurrency,etGender,
            etIdType,etNatureBusiness, etIssueDate,etSourceOfIncome,
            etBankAccountName,etBankName,etBankAccountNo,etBankCountry;

    private AppCompatButton btnSubmit;
    private MaterialRippleLayout MRPhotoSelfie,MRPhotoFront,MRPhotoBack;

    private ImageView btnViewIDFront,btnViewIDBack,btnViewFace;
    private AppCompatButton btnViewIDFrontKYC,btnViewIDBackKYC,btnViewFaceKYC;

    /**
     * Only this task's parameter map is used. `onViewCreated` reads keys such as "dob", "gender"
     * and "host_identity_number" from it for display, and `callAPI` hands the same map to a new
     * request. It must be set before the view is created.
     */
    private HTTPRetroFitTask verifyRetroTask;


    private ProfileItem profileItem;

    /**
     * Value 4 selects the investor layout and its views. Values 1 and 3 select dedicated routes
     * after a successful submission. Any other value takes the default route.
     */
    private int type;

    /**
     * Display strings and photo paths passed in from earlier steps. `sourceofincomeNoTranslation`
     * must be non-null, because `onViewCreated` calls `compareToIgnoreCase` on it.
     */
    private String currencySymbol,occupation,company,faceFile,idFrontFile,idBackFile,nationality,naturebusiness,sourceofincome,
    sourceofincomeNoTranslation,idtype,bankCountry;

    private OTP otpData;

    private HomeTabFragment parenthomeFrag;
    private KYCVerificationFragment.PostCreateInvestorTask postCreateInvestorTask;
    private MeTabFragment parentFrag;
    private MultiRemitLandingFragment multiRemitLandingFragment;
    private KYCVerificationFragment kycVerificationFragment;
    private int salaryType;
    private TextInputLayout tiValidUntilWorkOrPassport;

    /**
     * `HOME` and `ME` are the two values compared against `which`. Any value other than `HOME`
     * takes the Me-tab path.
     */
    public static int HOME =0;
    public static int ME=1;
    /**
     * Chooses the parent that receives pushed screens: `parenthomeFrag` when `HOME`, `parentFrag`
     * otherwise. The matching parent must therefore be set.
     */
    private int which;

    private com.obnomex.givb.loan.model.investor.listing.Result investorObject;
    private InvestMainFragment investMainFragment;

    /**
     * Read only in `succesCreateAccount` for type 1, where it sends the user to the main tab
     * screen instead of back to the remittance flow.
     */
    private boolean isFromSignup = false;
    /**
     * `residenceAddress` is dereferenced directly in `onViewCreated`, so it must be set first.
     * Both addresses are re-applied to their fields in `onResume`.
     */
    private ConsolidateAddress residenceAddress;
    private ConsolidateAddress homeAddress;


    public void setVerifyRetroTask(HTTPRetroFitTask verifyRetroTask) {
        this.verifyRetroTask = verifyRetroTask;
    }

    /**
     * Must be called before `onCreateView`, because the choice of layout and the view lookups both
     * branch on this value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setFaceFile(String faceFile) {
        this.faceFile = faceFile;
    }

    public void setIdFrontFile(String idFrontFile) {
        this.idFrontFile = idFrontFile;
    }

    public void setIdBackFile(String idBackFile) {
        this.idBackFile = idBackFile;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNaturebusiness(String naturebusiness) {
        this.naturebusiness = naturebusiness;
    }

    public void setSourceofincome(String sourceofincome) {
        this.sourceofincome = sourceofincome;
    }

    public void setSourceofincomeNoTranslation(String sourceofincomeNoTranslation) {
        this.sourceofincomeNoTranslation = sourceofincomeNoTranslation;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public void setProfileItem(ProfileItem profileItem) {
        this.profileItem = profileItem;
    }

    public void setOtpData(OTP otpData) {
        this.otpData = otpData;
    }

    public void setParentHomeFrag(HomeTabFragment parenthomeFrag) {
        this.parenthomeFrag = parenthomeFrag;
    }

    public void setPostCreateInvestorTask(KYCVerificationFragment.PostCreateInvestorTask postCreateInvestorTask) {
        this.postCreateInvestorTask = postCreateInvestorTask;
    }

    public void setParentFrag(MeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    public void setMultiRemitLandingFragment(MultiRemitLandingFragment multiRemitLandingFragment) {
        this.multiRemitLandingFragment = multiRemitLandingFragment;
    }

    public void setKycVerificationFragment(KYCVerificationFragment kycVerificationFragment) {
        this.kycVerificationFragment = kycVerificationFragment;
    }

    public void setSalaryType(int salaryType) {
        this.salaryType = salaryType;
    }

    /**
     * Set this before any navigation happens. Every pushed screen, and the exit confirmation,
     * depends on it.
     */
    public void setWhich(int which) {
        this.which = which;
    }

    public void setInvestorObject(com.obnomex.givb.loan.model.investor.listing.Result investorObject) {
        this.investorObject = investorObject;
    }

    public void setInvestMainFragment(InvestMainFragment investMainFragment) {
        this.investMainFragment = investMainFragment;
    }

    /**
     * Binds views from `v`. Fields that belong only to the other layout stay null, so later code
     * touches them only inside the same type-4 checks.
     */
    public void initUI(){
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // Wires the toolbar's back button to the previous screen.
        Helper.checkBackButton(getActivity(),toolbar,clickListenerToPreviousScreen,this,false);
        LLRoot = (LinearLayout) v.findViewById(R.id.LLRoot);

        // Hides the soft keyboard when the user touches the background of the root layout.
        Helper.setupUIAutoCloseOnSoftKeyBoardBackgroundTouch(getActivity(),LLRoot);

        ld = (LoadingCompound) v.findViewById(R.id.ld);
        btnSubmit = (AppCompatButton) v.findViewById(R.id.btnSubmit);

        etNationality = (EditText) v.findViewById(R.id.etNationality);
        etOccupation  = (EditText) v.findViewById(R.id.etOccupation);

        etValidUntil  = (EditText) v.findViewById(R.id.etValidUntil);
        etDOB  = (EditText) v.findViewById(R.id.etDOB);
        etIDAddress  = (EditText) v.findViewById(R.id.etIDAddress);
        etValidUntilWorkOrPassport  = (EditText) v.findViewById(R.id.etValidUntilWorkOrPassport);


        LLIDFront   = (LinearLayout)    v.findViewById(R.id.LLIDFront);
        LLIDBack    = (LinearLayout)    v.findViewById(R.id.LLIDBack);
        LLIDFace    = (LinearLayout)    v.findViewById(R.id.LLIDFace);

        etFullName           = (EditText) v.findViewById(R.id.etFullName);
        etIdentityNumber     = (EditText) v.findViewById(R.id.etIdentityNumber);
        etCompany            = (EditText) v.findViewById(R.id.etCompany);
        etSalary             = (EditText) v.findViewById(R.id.etSalary);
        etWorkPermit         = (EditText) v.findViewById(R.id.etWorkPermit);
        etResidingAddress    = (EditText) v.findViewById(R.id.etResidingAddress);
        etCurrency           = (EditText) v.findViewById(R.id.etCurrency);
        etGender             = (EditText) v.findViewById(R.id.etGender);

        MRPhotoSelfie        = (MaterialRippleLayout) v.findViewById(R.id.MRPhotoSelfie);
        MRPhotoFront         = (MaterialRippleLayout) v.findViewById(R.id.MRPhotoFront);
        MRPhotoBack         = (MaterialRippleLayout) v.findViewById(R.id.MRPhotoBack);

        // These lookups follow the layout chosen in `onCreateView` for the same `type`. The button
        // viewers exist in the standard layout, and the image viewers, bank fields and expiry rows
        // exist in the investor layout.
        if(type != 4) {
            btnViewIDFrontKYC           = (AppCompatButton) v.findViewById(R.id.btnViewIDFrontKYC);
            btnViewIDBackKYC            = (AppCompatButton) v.findViewById(R.id.btnViewIDBackKYC);
            btnViewFaceKYC              = (AppCompatButton) v.findViewById(R.id.btnViewFaceKYC);

        }else{

            btnViewIDFront           = (ImageView) v.findViewById(R.id.btnViewIDFront);
            btnViewIDBack            = (ImageView) v.findViewById(R.id.btnViewIDBack);
            btnViewFace              = (ImageView) v.findViewById(R.id.btnViewFace);
            etBankAccountName        = (EditText) v.findViewById(R.id.etBankAccountName);
            etBankName               = (EditText) v.findViewById(R.id.etBankName);
            etBankAccountNo          = (EditText) v.findViewById(R.id.etBankAccountNo);
            etBankCountry            = (EditText) v.findViewById(R.id.etBankCountry);

            LLCompany                = (LinearLayout) v.findViewById(R.id.LLCompany);
            LLExpiry1               = (LinearLayout) v.findViewById(R.id.LLExpiry1);
            LLExpiry2               = (LinearLayout) v.findViewById(R.id.LLExpiry2);

        }
        etIdType             = (EditText) v.findViewById(R.id.etIdType);

        etIssueDate          = (EditText) v.findViewById(R.id.etIssueDate);

        etSourceOfIncome     = (EditText) v.findViewById(R.id.etSourceOfIncome);
        etNatureBusiness     = (EditText) v.findViewById(R.id.etNatureBusiness);

        LLNatureBusiness    = (LinearLayout)    v.findViewById(R.id.LLNatureBusiness);
        LLOccupation        = (LinearLayout)    v.findViewById(R.id.LLOccupation);
        LLValidUntilWorkOrPassport        = (LinearLayout)    v.findViewById(R.id.LLValidUntilWorkOrPassport);

        tiValidUntilWorkOrPassport =(TextInputLayout) v.findViewById(R.id.tiValidUntilWorkOrPassport);


    }

    /**
     * Routes a click into `exitTransaction`, so leaving always asks for confirmation first.
     */
    View.OnClickListener clickListenerToHomeScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            exitTransaction();
        }
    };

    /**
     * Only the yes answer is handled, so declining the confirmation leaves the user on this
     * screen.
     */
    @Override
    public void exitTransaction() {
        BaseHelper.confirm(getActivity(), pasca.common.lib.R.string.exit_transaction, new BaseHelper.ConfirmListener() {
            @Override
            public void onYes() {
                // `HOME` returns to the home screen. Any other `which` value resets the Me tab to
                // its initial screen through `parentFrag`.
                if(which == HOME){
                    home().backToHomeScreen();
                }else{
                    parentFrag.backToInitialTabScreen();
                }
            }
        });
    }

    /**
     * Type 4 inflates the investor layout. Every other value inflates the standard layout.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(type == 4){
            v = inflater.inflate(R.layout.loan_confirmkycverificationfragment_investor_layout, container, false);

        }else{
            v = inflater.inflate(R.layout.loan_confirmkycverificationfragment_layout, container, false);
        }
        return v;
    }

    /**
     * Fills every field from the setters and the request parameters, then disables each one so the
     * screen is display-only. `initUI` must run first, or each `setText` would hit a null view.
     */
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

        Helper.sendScreenViewAnalyticsTracker(getActivity(),"Screen: Confirm KYC Verification");

        etNationality.setText(nationality);
        etNationality.setEnabled(false);

        etOccupation.setText(occupation);
        etOccupation.setEnabled(false);

        // Dates arrive as yyyy-MM-dd and are shown as dd MMM yyyy. For example, "1990-05-17" is
        // shown as "17 May 1990".
        etDOB.setText(Helper.formatDateTime((String)verifyRetroTask.getParams().get("dob"),"yyyy-MM-dd","dd MMM yyyy"));
        etDOB.setEnabled(false);

        // The passport or work-permit expiry row appears only when "host_identity_expiry" is
        // non-empty. In the investor layout, the surrounding expiry row and its text layout are
        // hidden too.
        if(!BaseHelper.isEmpty((String)verifyRetroTask.getParams().get("host_identity_expiry"))){
            LLValidUntilWorkOrPassport.setVisibility(View.VISIBLE);
            etValidUntilWorkOrPassport.setText(Helper.formatDateTime((String)verifyRetroTask.getParams().get("host_identity_expiry"),"yyyy-MM-dd","dd MMM yyyy"));

        }else{
            LLValidUntilWorkOrPassport.setVisibility(View.GONE);
            if(type == 4){
                LLExpiry1.setVisibility(View.GONE);
                tiValidUntilWorkOrPassport.setVisibility(View.GONE);

            }
        }
        // The field is disabled in both branches, even when its row is hidden.
        etValidUntilWorkOrPassport.setEnabled(false);

        // Uses the same yyyy-MM-dd to dd MMM yyyy conversion as the date of birth.
        etIssueDate.setText(Helper.formatDateTime((String)verifyRetroTask.getParams().get("host_identity_issue"),"yyyy-MM-dd","dd MMM yyyy"));
        etIssueDate.setEnabled(false);

        etFullName.setText((CharSequence)verifyRetroTask.getParams().get("full_name")); //name
        etFullName.setEnabled(false);

        // An empty company hides the field. In the investor layout, the whole company row is also
        // hidden so no empty label remains.
        if(!BaseHelper.isEmpty(company)) {
            etCompany.setText(company);
        }else{
            etCompany.setVisibility(View.GONE);
            if(type == 4){
                LLCompany.setVisibility(View.GONE);
            }
        }
        etCompany.setEnabled(false);

        etSalary.setText((CharSequence)verifyRetroTask.getParams().get("salary")); //monthly income
        etSalary.setEnabled(false);

        // The identity number is cast to String and upper-cased, for example "ab1234" becomes
        // "AB1234". The parameter must therefore be present and non-null.
        etWorkPermit.setText(((String)verifyRetroTask.getParams().get("host_identity_number")).toUpperCase());//id number
        etWorkPermit.setEnabled(false);

        // Requires `residenceAddress` to be set already. `onResume` writes the same value again
        // later.
        etResidingAddress.setText(residenceAddress.getConsolidateAddress());
        etResidingAddress.setEnabled(false);

        etCurrency.setText(currencySymbol);
        etCurrency.setEnabled(false);

        // Only "M" in either case maps to the male label. Every other value, including "F" or an
        // empty string, shows the female label. A missing "gender" parameter would throw here.
        etGender.setText(getString( ((String)verifyRetroTask.getParams().get("gender")).compareToIgnoreCase("M") == 0 ? pasca.common.lib.R.string.male: pasca.common.lib.R.string.female));
        etGender.setEnabled(false);

        etIdType.setText(idtype);
        etIdType.setEnabled(false);

        etSourceOfIncome.setText(sourceofincome);
        etSourceOfIncome.setEnabled(false);

        // The untranslated source of income is compared so the check works in any UI language.
        // "Salary" in any case shows the occupation row. Everything else shows the
        // nature-of-business row instead.
        if(sourceofincomeNoTranslation.compareToIgnoreCase("Salary")== 0){
            LLNatureBusiness.setVisibility(View.GONE);
            LLOccupation.setVisibility(View.VISIBLE);

            etOccupation.setText(occupation);
            etOccupation.setEnabled(false);

        }else{
            LLNatureBusiness.setVisibility(View.VISIBLE);
            LLOccupation.setVisibility(View.GONE);

            etNatureBusiness.setText(naturebusiness);
            etNatureBusiness.setEnabled(false);

        }

        // Submitting sends the request through `callAPI`, which decides whether a request is sent
        // at all.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAPI();
            }
        });


        // The investor layout uses ImageView viewers. The standard layout in the else branch uses
        // button viewers. Both follow the same lookup-and-push logic.
        if(type == 4){

            // For users whose status is anything but "unverified", the three photo containers are
            // hidden. The comparison ignores case, and `profileItem` with its result must be set.
            if (!profileItem.getResult().getUserStatus().equalsIgnoreCase("unverified")){

                MRPhotoSelfie.setVisibility(View.GONE);
                MRPhotoFront.setVisibility(View.GONE);
                MRPhotoBack.setVisibility(View.GONE);

            }

            // Gives all three investor viewers the same eye icon.
            btnViewFace.setImageDrawable(getActivity().getResources().getDrawable(pasca.common.lib.R.drawable.ic_eyes_white));
            btnViewIDFront.setImageDrawable(getActivity().getResources().getDrawable(pasca.common.lib.R.drawable.ic_eyes_white));
            btnViewIDBack.setImageDrawable(getActivity().getResources().getDrawable(pasca.common.lib.R.drawable.ic_eyes_white));

            // A file chosen on an earlier step takes priority. Otherwise the viewer is given
            // TYPE_URL and the profile's stored image URL, which requires profileItem to carry that
            // image.
            btnViewIDFront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception in this listener, such as a profile without that image URL, is
                    // caught and ignored, so the tap then opens nothing.
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(idFrontFile)){
                            photoviewerFrag.setFileUri(idFrontFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getIdFrontImageUrl().getUrl().getS().toString());
                        }

                        // The viewer is pushed on the home tab when `which` is `HOME`, and on the
                        // Me tab otherwise.
                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });

            // Same lookup as the front viewer, but it uses `idBackFile` and falls back to the
            // profile's back-of-ID image URL.
            btnViewIDBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(idBackFile)){
                            photoviewerFrag.setFileUri(idBackFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getIdBackImageUrl().getUrl().getS().toString());
                        }

                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });

            // Same pattern for the selfie: `faceFile` first, then the profile's photo URL.
            btnViewFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(faceFile)){
                            photoviewerFrag.setFileUri(faceFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getPhotoImageUrl().getUrl().getS().toString());
                        }

                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });
        }else{
            // The standard-layout buttons repeat the three viewer listeners above with identical
            // file and URL choices.
            btnViewIDFrontKYC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(idFrontFile)){
                            photoviewerFrag.setFileUri(idFrontFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getIdFrontImageUrl().getUrl().getS().toString());
                        }

                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });

            // Back-of-ID viewer for the standard layout. It uses `idBackFile` or the profile's
            // back-image URL.
            btnViewIDBackKYC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(idBackFile)){
                            photoviewerFrag.setFileUri(idBackFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getIdBackImageUrl().getUrl().getS().toString());
                        }

                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });

            // Selfie viewer for the standard layout. It uses `faceFile` or the profile's photo
            // URL.
            btnViewFaceKYC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PhotoViewerFragment photoviewerFrag = new PhotoViewerFragment();

                        if(!BaseHelper.isEmpty(faceFile)){
                            photoviewerFrag.setFileUri(faceFile);
                        }else{
                            photoviewerFrag.setType(PhotoViewerFragment.TYPE_URL);
                            photoviewerFrag.setFileUri(profileItem.getResult().getPhotoImageUrl().getUrl().getS().toString());
                        }

                        if(which == HOME){
                            parenthomeFrag.switchNextFarg(photoviewerFrag);
                        }else{
                            parentFrag.switchNextFarg(photoviewerFrag);
                        }
                    }catch (Exception e){}
                }
            });

        }
    }

    /**
     * Re-applies both addresses each time the screen resumes. Values passed through the setters
     * while another screen was on top therefore show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The ID-address field is filled only here, not in `onViewCreated`.
        checkHomeAddressField();
        checkResidenceAddressField();
    }

    public void setHomeAddress(ConsolidateAddress homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * Does nothing until the views are bound and an address has been set, so calling it early is
     * harmless.
     */
    public void checkHomeAddressField(){
        if( etIDAddress!=null && homeAddress != null) {
            etIDAddress.setText(homeAddress.getConsolidateAddress());
        }

    }

    public void setResidenceAddress(ConsolidateAddress residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    /**
     * Same guard as the home address: both the field and the address must be non-null.
     */
    public void checkResidenceAddressField(){
        if(etResidingAddress!=null && residenceAddress != null) {
            etResidingAddress.setText(residenceAddress.getConsolidateAddress());
        }

    }



    /**
     * In the investor flow, an already-verified user sends no request and goes straight to the
     * investing prompt. An unverified user, and every non-investor type, gets a new POST task
     * carrying the same parameter map, headers from `Helper.addHeaderParam`, and the verification
     * URL from `getApi()`.
     */
    public void callAPI(){
        if(type == 4){
            if (profileItem.getResult().getUserStatus().equalsIgnoreCase("unverified")){
                UserVerificationTask verifyRetroTask1 = new UserVerificationTask();
                verifyRetroTask1.setUrl(getApi().postUserVerification(), home());
                verifyRetroTask1.setAct(getActivity());
                verifyRetroTask1.setMethod("post");
                verifyRetroTask1.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                verifyRetroTask1.setParams(verifyRetroTask.getParams());
                verifyRetroTask1.execute();

                // This analytics event fires as soon as the request starts, before any response,
                // so it is recorded whatever the outcome.
                Helper.sendActionPerformAnalyticsTracker(getActivity(),"Users","Completed KYC Verification","");
            }else{
                showInvestingNowDialog();
            }
        }else{
            UserVerificationTask verifyRetroTask1 = new UserVerificationTask();
            verifyRetroTask1.setUrl(getApi().postUserVerification(), home());
            verifyRetroTask1.setAct(getActivity());
            verifyRetroTask1.setMethod("post");
            verifyRetroTask1.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            verifyRetroTask1.setParams(verifyRetroTask.getParams());
            verifyRetroTask1.execute();
        }
    }

    /**
     * Shows the loader while the request runs. It turns the response into one of several success
     * routes, or into an alert built from the best available error message.
     */
    private class UserVerificationTask extends HTTPRetroFitTask {

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide(true);

            // Computed before parsing so the catch block has a message even when parsing fails.
            String errorMessage = Helper.getErrorMessage(getActivity(), response);

            try {
                // A failed OAuth check throws straight into the catch block, which shows
                // `errorMessage` if it is non-empty.
                if (Helper.isValidOauth(response, getActivity(), NewConfirmKYCVerificationFragment.this)) {
                    KYCVerification data = (new GsonBuilder().create()).fromJson(response.oricontent, KYCVerification.class);

                    // Status codes 3025 and 3080 are both treated as success. Any other code goes
                    // to the default branch.
                    switch (data.getStatusCode()) {
                        case 3025:
                        case 3080:
                            // The home tab delegates to `succesCreateAccount`. On the Me tab, type
                            // 1 returns to the remittance flow and other types show a contact-us
                            // prompt.
                            if(which == HOME) {
                                succesCreateAccount(data);
                            }else{
                                // Two back presses leave this screen and the previous one, with
                                // the language set up around the first.
                                // `kycVerificationFragment.isExit` is cleared before the second
                                // press. Afterwards the landing fragment opens recipient
                                // selection, so both `kycVerificationFragment` and
                                // `multiRemitLandingFragment` must be set.
                                if(type == 1){
                                    BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.success_kyc_multiremco));
                                    home().setupLanguage();
                                    home().onBackPressed();
                                    home().setupLanguage();

                                    kycVerificationFragment.isExit = false;
                                    home().onBackPressed();
                                    multiRemitLandingFragment.goToSelectRecipient();

                                }else{

                                    // The success alert appears only when the server returned a
                                    // non-empty message. Pressing OK pushes a contact-us web page
                                    // onto the Me tab. With an empty message, nothing is shown.
                                    if(!BaseHelper.isEmpty(data.getMessage())){
                                        BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.Success),getString(pasca.common.lib.R.string.your_information_has_been_submitted_successfully),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int whichButton) {

                                                        WebFragment wf = new WebFragment();
                                                        wf.setBackToInitialTab(true);
                                                        wf.setTitle(getString(pasca.common.lib.R.string.contactus));
                                                        wf.setType(WebFragment.LOAD_URL);
                                                        wf.setUrl(String.format("https://support.example/contact","ID","EN-GB"));
                                                        wf.setFromTopup(true);
                                                        wf.setMeTabFrag(parentFrag);
                                                        parentFrag.switchNextFarg(wf);

                                                    }
                                                });

                                    }

                                }

                            }

                            break;
                        // A non-empty server message replaces the generic error text. Throwing
                        // then hands display over to the catch block, and the exception's own text
                        // is never shown.
                        default:
                            if(!BaseHelper.isEmpty(data.getMessage())){
                                errorMessage = data.getMessage();
                            }

                            throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                    }
                } else {
                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                }
            } catch (Exception e) {
                // The alert appears only if some message is available. The response is logged to
                // Crashlytics in every failure case.
                if(!BaseHelper.isEmpty(errorMessage)){
                    BaseHelper.showAlert(getActivity(),errorMessage);
                }

                Helper.logExceptionCrashlytics("NewConfirmKYCVerificationFragment.UserVerificationTask", this, response);
            }
        }

    }



    public void setisFromSignup(boolean isFromSignup) {
        this.isFromSignup = isFromSignup;
    }

    /**
     * Success handling for the home tab, branching on `type`. A dialog is assembled from the
     * server message, and its OK button would dismiss the dialog and return home.
     */
    public void succesCreateAccount(final KYCVerification createVerification){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dView = inflater.inflate(R.layout.loan_alertdialog, null, false);

        Button btn    = (Button) dView.findViewById(R.id.btn);
        Button btnOk    = (Button) dView.findViewById(R.id.btn2);

        TextView tvTitle = (TextView) dView.findViewById(R.id.tvTitle);
        ListView lv = (ListView) dView.findViewById(R.id.lv);

        btn.setVisibility(View.GONE);
        btnOk.setText(getString(pasca.common.lib.R.string.OK));
        // The title puts the server message first, followed by the localized agent prompt on a new
        // line.
        tvTitle.setText(createVerification.getMessage() + "\n" + getString(pasca.common.lib.R.string.pleasefindagent));
        tvTitle.setTextColor(getResources().getColor(R.color.Black));

        // built but never shown
        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.DonateDialog);
        popUP.setContentView(dView);

        Window window     = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width         = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height        = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
                home().backToHomeScreen();
            }
        });

        // Type 1 coming from signup jumps to the main tab screen with argument 100. Any exception
        // from that jump is only printed. Otherwise it follows the same route as the Me-tab
        // remittance path: two back presses, clear `isExit`, open recipient selection.
        if(type == 1){
            if(isFromSignup){
                try {
                    Helper.goToMainTabScreen(home(), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.success_kyc_multiremco));
                home().setupLanguage();
                home().onBackPressed();
                home().setupLanguage();

                kycVerificationFragment.isExit = false;
                home().onBackPressed();
                multiRemitLandingFragment.goToSelectRecipient();

            }
        }else if(type == 3){
            BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.success_kyc_salary));
            home().setupLanguage();
            home().onBackPressed();
            home().setupLanguage();
            kycVerificationFragment.isExit = false;
            home().onBackPressed();

        }else{
            String message  =  getString(pasca.common.lib.R.string.your_information_has_been_submitted_successfully);

            // Type 4 goes to the investing prompt. Every other type shows a success alert whose OK
            // button opens the contact-us page on the home tab, which requires `parenthomeFrag`.
            if(type == 4){
                showInvestingNowDialog();
            }else{
                BaseHelper.showAlert(getActivity(),getString(pasca.common.lib.R.string.Success),message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                WebFragment wf = new WebFragment();
                                wf.setBackToInitialTab(true);
                                wf.setTitle(getString(pasca.common.lib.R.string.contactus));
                                wf.setType(WebFragment.LOAD_URL);
                                wf.setUrl(String.format("https://support.example/contact","ID","EN-GB"));
                                wf.setFromTopup(true);
                                wf.setParentFrag(parenthomeFrag);
                                home().setupLanguage();

                                parenthomeFrag.switchNextFarg(wf);

                            }
                        });
            }

        }
    }


    /**
     * Uses fixed English title and text. It always navigates through `parenthomeFrag`, so that
     * field must be set for type 4 even when `which` is `ME`.
     */
    public void showInvestingNowDialog() {
        String message  = "Start investing now!";

        BaseHelper.showAlert(getActivity(),"Registration Successful",message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        // Pops exactly three entries, however the flow was reached, then pushes
                        // the payment screen on what remains. It carries the investor object and
                        // the invest main fragment.
                        parenthomeFrag.popBackStack();
                        parenthomeFrag.popBackStack();
                        parenthomeFrag.popBackStack();

                        InvestPaymentFragment wf = new InvestPaymentFragment();
                        wf.setInvestorObject(investorObject);
                        wf.setParentFrag(parenthomeFrag);
                        wf.setInvestMainFragment(investMainFragment);
                        parenthomeFrag.switchNextFarg(wf);

                    }
                });
    }


    /**
     * On status 16376 this task re-runs `callAPI` with the current state. Any other status, or any
     * exception, shows the error message if there is one, and a generic unknown-response error
     * otherwise.
     */
    private class PostCreateInvestorTask extends HTTPRetroFitTask {
        protected void onPreExecute() {
            ld.showLoadingV2();
        }

        protected void onPostExecute(Response response) {
            // Starts as null, so if anything throws before `getErrorMessage` returns, the generic
            // error is shown.
            String errorMessage = null;

            try {
                // The loader is hidden before parsing, so it disappears even when the response
                // turns out to be invalid.
                ld.hide();

                errorMessage = Helper.getErrorMessage(getActivity(), response);

                CreateInvestor data = (new GsonBuilder().create()).fromJson(response.oricontent,
                        CreateInvestor.class);

                switch (data.getStatusCode())
                {
                    case 16376:
                        callAPI();

                        break;
                    default:
                        throw new Exception("error");
                }
            }
            catch (Exception e) {

                if(!BaseHelper.isEmpty(errorMessage)){
                    BaseHelper.showAlert(getActivity(), errorMessage);
                }else{
                    BaseHelper.showUnknownResponseError(getActivity());
                }

            }
        }
    }

}
