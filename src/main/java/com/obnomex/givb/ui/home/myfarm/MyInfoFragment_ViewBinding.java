/*
 * Binds a MyInfoFragment to the views of a layout already inflated under source. Each view is
 * looked up by its resource ID and stored in a field of the fragment. Seven clickable views get
 * listeners that all forward to the fragment's single onViewClicked(View). The binding keeps the
 * fragment and those seven views in its own fields so that unbind can null every fragment field
 * and detach every listener. The constructor needs the inflated layout, and unbind may run only
 * once.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release every
 * binding through one unbind call.
 */
public class MyInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and treats that as the marker
     * that bindings were already released.
     */
    private MyInfoFragment target;

    /**
     * These seven fields each hold a view that was given a click listener, kept only so unbind can
     * remove it later. tvEditMyInfo and tvAddHouseholdMember are also stored on the fragment. The
     * QR and four card views are referenced here alone.
     */
    private View tvEditMyInfoView;
    private View tvAddHouseholdMemberView;
    private View ivShowQRView;
    private View llIdentityCardFrontView;
    private View llIdentityCardBackView;
    private View llFamilyCardFrontView;
    private View llFamilyCardBackView;

    /**
     * source must be the root of the inflated layout. If any ID below is missing, or its view has
     * the wrong class, the lookup throws at once with the quoted description naming the field. A
     * layout change therefore fails at bind time rather than showing up later as a null field.
     */
    public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call. For example, if
        // the layout's tvFarmerId were an ImageView, binding would fail here instead of handing
        // the fragment a mismatched view.
        target.tvFarmerId = Utils.findRequiredViewAsType(source, R.id.tvFarmerId, "field 'tvFarmerId'", TextView.class);
        target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tvGroupId, "field 'tvGroupId'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        // The edit view needs both a fragment field and a listener. It is fetched once as a plain
        // View, then cast, and the same reference is kept for unbind. Its description names both
        // uses, so a failure explains why the view is required.
        View view = Utils.findRequiredView(source, R.id.tvEditMyInfo, "field 'tvEditMyInfo' and method 'onViewClicked'");
        target.tvEditMyInfo = Utils.castView(view, R.id.tvEditMyInfo, "field 'tvEditMyInfo'", TextView.class);
        tvEditMyInfoView = view;
        // DebouncingOnClickListener hands a tap to doClick only when it does not follow hard on
        // another click, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding calls this same handler with itself as the
                // argument, so onViewClicked has to tell the cases apart by the view's ID.
                target.onViewClicked(p0);
            }
        });
        // From here to the household section, most attributes bind a set of three: a TextView
        // whose name ends in Text, a value TextView, and an ll-prefixed LinearLayout, each under
        // its own matching ID.
        target.tvFarmerInformation = Utils.findRequiredViewAsType(source, R.id.tvFarmerInformation, "field 'tvFarmerInformation'", TextView.class);
        target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tvNameText, "field 'tvNameText'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        target.tvIdentityNoText = Utils.findRequiredViewAsType(source, R.id.tvIdentityNoText, "field 'tvIdentityNoText'", TextView.class);
        target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tvIdentityNo, "field 'tvIdentityNo'", TextView.class);
        target.llIdentityNo = Utils.findRequiredViewAsType(source, R.id.llIdentityNo, "field 'llIdentityNo'", LinearLayout.class);
        target.tvGenderText = Utils.findRequiredViewAsType(source, R.id.tvGenderText, "field 'tvGenderText'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
        target.tvMobileoText = Utils.findRequiredViewAsType(source, R.id.tvMobileoText, "field 'tvMobileoText'", TextView.class);
        target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
        target.llMobileNo = Utils.findRequiredViewAsType(source, R.id.llMobileNo, "field 'llMobileNo'", LinearLayout.class);
        target.tvDobText = Utils.findRequiredViewAsType(source, R.id.tvDobText, "field 'tvDobText'", TextView.class);
        target.tvDob = Utils.findRequiredViewAsType(source, R.id.tvDob, "field 'tvDob'", TextView.class);
        target.llDob = Utils.findRequiredViewAsType(source, R.id.llDob, "field 'llDob'", LinearLayout.class);
        target.tvPobText = Utils.findRequiredViewAsType(source, R.id.tvPobText, "field 'tvPobText'", TextView.class);
        target.tvPob = Utils.findRequiredViewAsType(source, R.id.tvPob, "field 'tvPob'", TextView.class);
        target.llPob = Utils.findRequiredViewAsType(source, R.id.llPob, "field 'llPob'", LinearLayout.class);
        target.tvResidentialAddressText = Utils.findRequiredViewAsType(source, R.id.tvResidentialAddressText, "field 'tvResidentialAddressText'", TextView.class);
        target.tvResidentialAddress = Utils.findRequiredViewAsType(source, R.id.tvResidentialAddress, "field 'tvResidentialAddress'", TextView.class);
        target.llResidentialAddress = Utils.findRequiredViewAsType(source, R.id.llResidentialAddress, "field 'llResidentialAddress'", LinearLayout.class);
        target.tvVillageText = Utils.findRequiredViewAsType(source, R.id.tvVillageText, "field 'tvVillageText'", TextView.class);
        target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tvVillage, "field 'tvVillage'", TextView.class);
        target.llVillage = Utils.findRequiredViewAsType(source, R.id.llVillage, "field 'llVillage'", LinearLayout.class);
        target.tvDistrictText = Utils.findRequiredViewAsType(source, R.id.tvDistrictText, "field 'tvDistrictText'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
        target.llDistrict = Utils.findRequiredViewAsType(source, R.id.llDistrict, "field 'llDistrict'", LinearLayout.class);
        target.tvSubDistrictText = Utils.findRequiredViewAsType(source, R.id.tvSubDistrictText, "field 'tvSubDistrictText'", TextView.class);
        target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
        target.llSubDistrict = Utils.findRequiredViewAsType(source, R.id.llSubDistrict, "field 'llSubDistrict'", LinearLayout.class);
        target.tvProvinceText = Utils.findRequiredViewAsType(source, R.id.tvProvinceText, "field 'tvProvinceText'", TextView.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        target.llProvince = Utils.findRequiredViewAsType(source, R.id.llProvince, "field 'llProvince'", LinearLayout.class);
        target.tvLastEducationText = Utils.findRequiredViewAsType(source, R.id.tvLastEducationText, "field 'tvLastEducationText'", TextView.class);
        target.tvLastEducation = Utils.findRequiredViewAsType(source, R.id.tvLastEducation, "field 'tvLastEducation'", TextView.class);
        target.llLastEducation = Utils.findRequiredViewAsType(source, R.id.llLastEducation, "field 'llLastEducation'", LinearLayout.class);
        target.tvHousingOwnershipText = Utils.findRequiredViewAsType(source, R.id.tvHousingOwnershipText, "field 'tvHousingOwnershipText'", TextView.class);
        target.tvHousingOwnership = Utils.findRequiredViewAsType(source, R.id.tvHousingOwnership, "field 'tvHousingOwnership'", TextView.class);
        // The field name and its resource ID are spelled differently here (llhousingOwnership vs
        // llhousing_ownership), so renaming one does not rename the other. The error description
        // always uses the field name.
        target.llhousingOwnership = Utils.findRequiredViewAsType(source, R.id.llhousing_ownership, "field 'llhousingOwnership'", LinearLayout.class);
        target.tvYearsResidingAddressText = Utils.findRequiredViewAsType(source, R.id.tvYearsResidingAddressText, "field 'tvYearsResidingAddressText'", TextView.class);
        target.tvYearsResidingAddress = Utils.findRequiredViewAsType(source, R.id.tvYearsResidingAddress, "field 'tvYearsResidingAddress'", TextView.class);
        target.llYearsResidingAddress = Utils.findRequiredViewAsType(source, R.id.llYearsResidingAddress, "field 'llYearsResidingAddress'", LinearLayout.class);
        // Same mismatch as above: the resource ID tvMarital_statusText fills the field
        // tvMaritalStatusText.
        target.tvMaritalStatusText = Utils.findRequiredViewAsType(source, R.id.tvMarital_statusText, "field 'tvMaritalStatusText'", TextView.class);
        target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tvMaritalStatus, "field 'tvMaritalStatus'", TextView.class);
        target.llMaritalStatus = Utils.findRequiredViewAsType(source, R.id.llMaritalStatus, "field 'llMaritalStatus'", LinearLayout.class);
        target.tvNoOfChildrenText = Utils.findRequiredViewAsType(source, R.id.tvNoOfChildrenText, "field 'tvNoOfChildrenText'", TextView.class);
        target.tvNoOfChildren = Utils.findRequiredViewAsType(source, R.id.tvNoOfChildren, "field 'tvNoOfChildren'", TextView.class);
        target.llNoOfChildren = Utils.findRequiredViewAsType(source, R.id.llNoOfChildren, "field 'llNoOfChildren'", LinearLayout.class);
        target.tvHouseholdInformation = Utils.findRequiredViewAsType(source, R.id.tvHouseholdInformation, "field 'tvHouseholdInformation'", TextView.class);
        // Same fetch, cast and listen sequence as the edit view, reusing the local view variable.
        // Its reference is saved into tvAddHouseholdMemberView before view is reassigned.
        view = Utils.findRequiredView(source, R.id.tvAddHouseholdMember, "field 'tvAddHouseholdMember' and method 'onViewClicked'");
        target.tvAddHouseholdMember = Utils.castView(view, R.id.tvAddHouseholdMember, "field 'tvAddHouseholdMember'", TextView.class);
        tvAddHouseholdMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The class check means the layout must declare an ExpandedRecyclerView or a subclass of
        // it; a plain RecyclerView would fail the bind.
        target.rvHouseholdMember = Utils.findRequiredViewAsType(source, R.id.rvHouseholdMember, "field 'rvHouseholdMember'", ExpandedRecyclerView.class);
        target.tvIdentityFrontFileName = Utils.findRequiredViewAsType(source, R.id.tvIdentityFrontFileName, "field 'tvIdentityFrontFileName'", TextView.class);
        target.tvIdentityBackFileName = Utils.findRequiredViewAsType(source, R.id.tvIdentityBackFileName, "field 'tvIdentityBackFileName'", TextView.class);
        target.tvFamilyFrontFileName = Utils.findRequiredViewAsType(source, R.id.tvFamilyFrontFileName, "field 'tvFamilyFrontFileName'", TextView.class);
        target.tvFamilyBackFileName = Utils.findRequiredViewAsType(source, R.id.tvFamilyBackFileName, "field 'tvFamilyBackFileName'", TextView.class);
        target.tvIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.tvIdentityCardFront, "field 'tvIdentityCardFront'", TextView.class);
        target.ivIdentityFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_front, "field 'ivIdentityFront'", ImageView.class);
        target.ivIdentityBack = Utils.findRequiredViewAsType(source, R.id.iv_identity_back, "field 'ivIdentityBack'", ImageView.class);
        target.ivFamilyFront = Utils.findRequiredViewAsType(source, R.id.iv_family_front, "field 'ivFamilyFront'", ImageView.class);
        target.ivFamilyBack = Utils.findRequiredViewAsType(source, R.id.iv_family_back, "field 'ivFamilyBack'", ImageView.class);
        // This view and the four card views below have no field on the fragment; their
        // descriptions name only the method. Their only reference is the binding field kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivShowQR, "method 'onViewClicked'");
        ivShowQRView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The identity and family card views, front and back, each feed the same handler. Each
        // reference goes into its own field before view is reused for the next lookup; otherwise
        // unbind could only detach the last one.
        view = Utils.findRequiredView(source, R.id.llIdentityCardFront, "method 'onViewClicked'");
        llIdentityCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llIdentityCardBack, "method 'onViewClicked'");
        llIdentityCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFamilyCardFront, "method 'onViewClicked'");
        llFamilyCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llFamilyCardBack, "method 'onViewClicked'");
        llFamilyCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first. A second unbind then finds null and
        // throws instead of touching views that may already be gone.
        MyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every fragment field drops the fragment's references to views of the torn-down
        // layout. Fragment code that reads these fields after unbind gets null.
        target.tvFarmerId = null;
        target.tvGroupId = null;
        target.ivAvatar = null;
        target.tvEditMyInfo = null;
        target.tvFarmerInformation = null;
        target.tvNameText = null;
        target.tvName = null;
        target.llName = null;
        target.tvIdentityNoText = null;
        target.tvIdentityNo = null;
        target.llIdentityNo = null;
        target.tvGenderText = null;
        target.tvGender = null;
        target.llGender = null;
        target.tvMobileoText = null;
        target.tvMobileNo = null;
        target.llMobileNo = null;
        target.tvDobText = null;
        target.tvDob = null;
        target.llDob = null;
        target.tvPobText = null;
        target.tvPob = null;
        target.llPob = null;
        target.tvResidentialAddressText = null;
        target.tvResidentialAddress = null;
        target.llResidentialAddress = null;
        target.tvVillageText = null;
        target.tvVillage = null;
        target.llVillage = null;
        target.tvDistrictText = null;
        target.tvDistrict = null;
        target.llDistrict = null;
        target.tvSubDistrictText = null;
        target.tvSubDistrict = null;
        target.llSubDistrict = null;
        target.tvProvinceText = null;
        target.tvProvince = null;
        target.llProvince = null;
        target.tvLastEducationText = null;
        target.tvLastEducation = null;
        target.llLastEducation = null;
        target.tvHousingOwnershipText = null;
        target.tvHousingOwnership = null;
        target.llhousingOwnership = null;
        target.tvYearsResidingAddressText = null;
        target.tvYearsResidingAddress = null;
        target.llYearsResidingAddress = null;
        target.tvMaritalStatusText = null;
        target.tvMaritalStatus = null;
        target.llMaritalStatus = null;
        target.tvNoOfChildrenText = null;
        target.tvNoOfChildren = null;
        target.llNoOfChildren = null;
        target.tvHouseholdInformation = null;
        target.tvAddHouseholdMember = null;
        target.rvHouseholdMember = null;
        target.tvIdentityFrontFileName = null;
        target.tvIdentityBackFileName = null;
        target.tvFamilyFrontFileName = null;
        target.tvFamilyBackFileName = null;
        target.tvIdentityCardFront = null;
        target.ivIdentityFront = null;
        target.ivIdentityBack = null;
        target.ivFamilyFront = null;
        target.ivFamilyBack = null;

        // Each listener is an anonymous class that captures the fragment, so clearing it removes
        // the view-to-fragment reference. Only the seven views that were given listeners need this
        // step.
        tvEditMyInfoView.setOnClickListener(null);
        tvEditMyInfoView = null;
        tvAddHouseholdMemberView.setOnClickListener(null);
        tvAddHouseholdMemberView = null;
        ivShowQRView.setOnClickListener(null);
        ivShowQRView = null;
        llIdentityCardFrontView.setOnClickListener(null);
        llIdentityCardFrontView = null;
        llIdentityCardBackView.setOnClickListener(null);
        llIdentityCardBackView = null;
        llFamilyCardFrontView.setOnClickListener(null);
        llFamilyCardFrontView = null;
        llFamilyCardBackView.setOnClickListener(null);
        llFamilyCardBackView = null;
    }
}
