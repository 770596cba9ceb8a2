/*
 * Shows the stored details of one household member as read-only text, with a toolbar for going
 * back or editing. The caller supplies the member with setHouseMember and the tab to return to
 * with setParentFrag, both before the view is created. onViewCreated first sets up the toolbar and
 * registers itself as MainActivity's back listener, then copies the member's fields into the text
 * views. The edit action opens AddHouseholdMemberFragment with the same member and parent. Back,
 * through the toolbar or the activity, ends up showing parentFrag.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.utils.DateUtils;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.model.farm.HouseholdListModel;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.listener.FragmentBackListener;

/**
 * Implementing FragmentBackListener lets MainActivity call onbackForward once initUI has
 * registered this fragment.
 */
public class HouseholdMemberFragment extends GivbFragment implements FragmentBackListener {
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.tvHeaderName)
    TextView tvHeaderName;
    @BindView(R.id.tvNameText)
    TextView tvNameText;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvRelationshipText)
    TextView tvRelationshipText;
    @BindView(R.id.tvRelationship)
    TextView tvRelationship;
    @BindView(R.id.llRelationship)
    LinearLayout llRelationship;
    @BindView(R.id.tvGenderText)
    TextView tvGenderText;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.tvDobText)
    TextView tvDobText;
    @BindView(R.id.tvDob)
    TextView tvDob;
    @BindView(R.id.llDob)
    LinearLayout llDob;
    @BindView(R.id.tvIdentityNoText)
    TextView tvIdentityNoText;
    @BindView(R.id.tvIdentityNo)
    TextView tvIdentityNo;
    @BindView(R.id.llIdentityNo)
    LinearLayout llIdentityNo;
    @BindView(R.id.tvEmployedText)
    TextView tvEmployedText;
    @BindView(R.id.tvEmployed)
    TextView tvEmployed;
    @BindView(R.id.llEmployed)
    LinearLayout llEmployed;
    @BindView(R.id.tvStudyingText)
    TextView tvStudyingText;
    @BindView(R.id.tvStudying)
    TextView tvStudying;
    @BindView(R.id.llStudying)
    LinearLayout llStudying;
    @BindView(R.id.tvMobileNoText)
    TextView tvMobileNoText;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.llMobileNo)
    LinearLayout llMobileNo;
    @BindView(R.id.tvMonthlyIncomeText)
    TextView tvMonthlyIncomeText;
    @BindView(R.id.tvMonthlyIncome)
    TextView tvMonthlyIncome;
    @BindView(R.id.llMonthlyIncome)
    LinearLayout llMonthlyIncome;
    Unbinder unbinder;

    private View rootView;
    /**
     * Must be set before onViewCreated; when it is null, every detail view keeps its layout text.
     */
    private HouseholdListModel.ResultBean houseMember;
    /**
     * The tab fragment shown on back and handed to the edit screen.
     */
    private MyFarmTabFragment parentFrag;

    public HouseholdMemberFragment() {
        // Required empty public constructor
    }

    public void setHouseMember(HouseholdListModel.ResultBean resultBean) {
        houseMember = resultBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_household_member, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps write to bound views, so they need the binding done in onCreateView.
        initUI();
        initUIData();

    }

    private void initUIData() {
        if (houseMember != null) {
            String id = houseMember.getId();
            String userProfileId = houseMember.getUser_profile_id();
            String name = houseMember.getName();
            String relationship = houseMember.getRelationship();
            String gender = houseMember.getGender();
            String dob = houseMember.getDate_of_birth();
            String identityNo = houseMember.getIdentity_no();
            String employed = houseMember.getEmployed();
            String studying = houseMember.getStudying();
            String dialCode = houseMember.getDialing_code();
            // The plus sign is added here and the number after a space below; dial code 44 and
            // number 7000 show as "+44 7000".
            dialCode = "+" + dialCode;
            String mobileNumber = houseMember.getMobile_number();
            String monthlyIncome = houseMember.getMonthly_income();

            tvHeaderName.setText(name);
            tvName.setText(name);
            tvRelationship.setText(relationship);
            tvGender.setText(gender);

            // The first conversion reads DD__MM__YYYY and writes YYYY_MM_DD, and its result is
            // kept only when it is not empty; otherwise the raw value goes on to the second
            // conversion.
            if (!Helper.isEmpty(dob)) {
                String dob_format = Helper.formatDate(dob, DateUtils.DD__MM__YYYY, DateUtils.YYYY_MM_DD);
                if (!Helper.isEmpty(dob_format)) {
                    dob = dob_format;
                }
            } else {
                // A missing date becomes an empty string before the final conversion.
                dob = "";
            }

            // Converts back from YYYY_MM_DD to DD__MM__YYYY for display, so a stored value in the
            // DD__MM__YYYY pattern shows in that same pattern.
            dob = Helper.formatDate(dob, DateUtils.YYYY_MM_DD, DateUtils.DD__MM__YYYY);
            tvDob.setText(dob);
            tvIdentityNo.setText(identityNo);
            tvEmployed.setText(employed);
            tvStudying.setText(studying);
            tvMobileNo.setText(dialCode + " " + mobileNumber);
            tvMonthlyIncome.setText(monthlyIncome);
        }

    }

    private void initUI() {
        tbTitle.setText(getString(R.string.household_member));
        // The right-hand toolbar text, hidden by default, becomes the edit action handled in
        // onViewClicked.
        tbTvRight.setText(getString(pasca.common.lib.R.string.edit));
        tbTvRight.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setBackListener(this);
    }

    @OnClick({R.id.tbIcLeft, R.id.tbTvRight})
    public void onViewClicked(View view) {
        // One handler serves both toolbar views, told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.tbTvRight:
                // The edit screen gets the same member and the same parent, so it can go back to
                // the tab.
                AddHouseholdMemberFragment fragment = new AddHouseholdMemberFragment();
                fragment.setParentFrag(parentFrag);
                fragment.setHouseMember(houseMember);
                ((MainActivity) getActivity()).setFragment(fragment);
                break;
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are null after this.
        unbinder.unbind();
    }

    public MyFarmTabFragment getParentFrag() {
        return parentFrag;
    }

    public void setParentFrag(MyFarmTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    /**
     * Turns off the activity's back interception and shows parentFrag, instead of the default back
     * handling.
     */
    @Override
    public void onbackForward() {
        ((MainActivity)getActivity()).setInterception(false);
        ((MainActivity)getActivity()).setFragment(parentFrag);
    }
}
