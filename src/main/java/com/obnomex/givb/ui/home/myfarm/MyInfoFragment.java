/*
 * Shows the profile returned by the profile request, along with its household members, and routes
 * taps to the screens that show or change them. After the view is inflated and bound, three
 * observers are built on view models scoped to this fragment, with this fragment as their
 * callback, but only the profile request is started. When the profile arrives, its fields fill the
 * text views, the avatar and the four card-image rows, and only then is the household list
 * requested; that result refills the list shared with the adapter. The click handler reads the
 * account id and card URLs stored from the profile, so taps made before that response find them
 * null.
 */
package com.obnomex.givb.ui.home.myfarm;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.view.ExpandedRecyclerView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.callback.ItemClickListener;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.model.farm.HouseholdListModel;
import com.obnomex.givb.model.profile.AvatarModel;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.observer.farm.HouseholdListObserver;
import com.obnomex.givb.observer.profile.AvatarObserver;
import com.obnomex.givb.observer.profile.ProfileObserver;
import com.obnomex.givb.ui.CardImageFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import androidx.fragment.app.Fragment;
import com.obnomex.givb.ui.home.myfarm.adapter.HouseholdMemberAdapter;
import com.obnomex.givb.ui.me.MyQRCodeFragment;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.viewmodel.farm.HouseholdListViewModel;
import com.obnomex.givb.viewmodel.profile.AvatarViewModel;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for all three observers. Because showLoading, hideLoading,
 * onShowErrorMessage and onShowFailResponse are each written once, one body serves whichever
 * observer calls it, while onShowSuccessResponse is overloaded by model type.
 */
public class MyInfoFragment extends GivbFragment implements HouseholdListObserver.ThisInterface,
        ProfileObserver.ThisInterface, AvatarObserver.ThisInterface {

    @BindView(R.id.tvAddHouseholdMember)
    TextView tvAddHouseholdMember;
    @BindView(R.id.rvHouseholdMember)
    ExpandedRecyclerView rvHouseholdMember;
    @BindView(R.id.tvFarmerId)
    TextView tvFarmerId;
    @BindView(R.id.tvGroupId)
    TextView tvGroupId;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvDob)
    TextView tvDob;
    @BindView(R.id.tvPob)
    TextView tvPob;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tvEditMyInfo)
    TextView tvEditMyInfo;
    @BindView(R.id.tvLastEducation)
    TextView tvLastEducation;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvResidentialAddress)
    TextView tvResidentialAddress;

    @BindView(R.id.llNoOfChildren)
    LinearLayout llNoOfChildren;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llIdentityNo)
    LinearLayout llIdentityNo;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.llMobileNo)
    LinearLayout llMobileNo;
    @BindView(R.id.llDob)
    LinearLayout llDob;
    @BindView(R.id.llPob)
    LinearLayout llPob;
    @BindView(R.id.llResidentialAddress)
    LinearLayout llResidentialAddress;
    @BindView(R.id.llVillage)
    LinearLayout llVillage;
    @BindView(R.id.llDistrict)
    LinearLayout llDistrict;
    @BindView(R.id.llSubDistrict)
    LinearLayout llSubDistrict;
    @BindView(R.id.llProvince)
    LinearLayout llProvince;
    @BindView(R.id.llLastEducation)
    LinearLayout llLastEducation;
    @BindView(R.id.llhousing_ownership)
    LinearLayout llhousingOwnership;
    @BindView(R.id.llYearsResidingAddress)
    LinearLayout llYearsResidingAddress;
    @BindView(R.id.llMaritalStatus)
    LinearLayout llMaritalStatus;
    /**
     * Created once in initUI and handed to the adapter. Later updates change its contents in
     * place, and the item click listener reads the tapped entry from it by position.
     */
    List<HouseholdListModel.ResultBean> memberList;

    HouseholdMemberAdapter householdMemberAdapter;
    /**
     * Passed on as the parent of the member screens opened from here. It stays null unless
     * setMyFarmTabFragment is called before those taps.
     */
    MyFarmTabFragment myFarmTabFragment;
    HouseholdListObserver householdListObserver;
    ProfileObserver profileObserver;
    AvatarObserver avatarObserver;


    @BindView(R.id.tvIdentityCardFront)
    TextView tvIdentityCardFront;
    @BindView(R.id.tvIdentityFrontFileName)
    TextView tvIdentityFrontFileName;
    @BindView(R.id.iv_identity_back)
    ImageView ivIdentityBack;
    @BindView(R.id.iv_identity_front)
    ImageView ivIdentityFront;
    @BindView(R.id.iv_family_front)
    ImageView ivFamilyFront;
    @BindView(R.id.iv_family_back)
    ImageView ivFamilyBack;
    @BindView(R.id.tvNameText)
    TextView tvNameText;
    @BindView(R.id.tvIdentityNoText)
    TextView tvIdentityNoText;
    @BindView(R.id.tvGenderText)
    TextView tvGenderText;
    @BindView(R.id.tvMobileoText)
    TextView tvMobileoText;
    @BindView(R.id.tvPobText)
    TextView tvPobText;
    @BindView(R.id.tvResidentialAddressText)
    TextView tvResidentialAddressText;
    @BindView(R.id.tvDobText)
    TextView tvDobText;
    @BindView(R.id.tvDistrictText)
    TextView tvDistrictText;
    @BindView(R.id.tvSubDistrictText)
    TextView tvSubDistrictText;
    @BindView(R.id.tvProvinceText)
    TextView tvProvinceText;
    @BindView(R.id.tvLastEducationText)
    TextView tvLastEducationText;
    @BindView(R.id.tvHousingOwnership)
    TextView tvHousingOwnership;
    @BindView(R.id.tvHousingOwnershipText)
    TextView tvHousingOwnershipText;
    @BindView(R.id.tvYearsResidingAddressText)
    TextView tvYearsResidingAddressText;
    @BindView(R.id.tvMarital_statusText)
    TextView tvMaritalStatusText;
    @BindView(R.id.tvNoOfChildrenText)
    TextView tvNoOfChildrenText;
    @BindView(R.id.tvFarmerInformation)
    TextView tvFarmerInformation;
    @BindView(R.id.tvHouseholdInformation)
    TextView tvHouseholdInformation;
    @BindView(R.id.tvVillageText)
    TextView tvVillageText;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvSubDistrict)
    TextView tvSubDistrict;
    @BindView(R.id.tvVillage)
    TextView tvVillage;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvIdentityNo)
    TextView tvIdentityNo;
    @BindView(R.id.tvYearsResidingAddress)
    TextView tvYearsResidingAddress;
    @BindView(R.id.tvMaritalStatus)
    TextView tvMaritalStatus;
    @BindView(R.id.tvNoOfChildren)
    TextView tvNoOfChildren;

    @BindView(R.id.tvFamilyFrontFileName)
    TextView tvFamilyFrontFileName;
    @BindView(R.id.tvFamilyBackFileName)
    TextView tvFamilyBackFileName;
    @BindView(R.id.tvIdentityBackFileName)
    TextView tvIdentityBackFileName;

    /**
     * Card image URLs are filled only by the profile response when a matching upload is found.
     * While one is null or empty, tapping its row does nothing.
     */
    private String identityFrontUrl;
    private String identityBackUrl;
    private String familyFrontUrl;
    private String familyBackUrl;
    private String identityFrontStr;
    private String identityBackStr;
    private String familyFrontStr;
    private String familyBackStr;
    /**
     * Copied from the farmer id in the profile response, and only when every field read before it
     * succeeded. It is the id handed to the QR dialog.
     */
    private String accountId;

    private View rootView;

    // HomeFragment hands itself in; kept as a Fragment, which is all this screen needs of it.
    private Fragment parentFrg;

    public Fragment getParentFrg() {
        return parentFrg;
    }

    public void setParentFrg(Fragment parentFrg) {
        this.parentFrg = parentFrg;
    }


    public MyFarmTabFragment getMyFarmTabFragment() {
        return myFarmTabFragment;
    }

    public void setMyFarmTabFragment(MyFarmTabFragment myFarmTabFragment) {
        this.myFarmTabFragment = myFarmTabFragment;
    }

    public MyInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the container adds the returned view itself.
        // Binding happens immediately so that every @BindView field is set before onViewCreated
        // and initUI use them.
        rootView = inflater.inflate(R.layout.fragment_my_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the observers are built, so the list and adapter exist before any household
        // response can reach onShowSuccessResponse.
        initUI();

        // ViewModelProviders.of(this) scopes each view model to this fragment. The lifecycle, the
        // shared observables and this fragment as callback are passed the same way to all three
        // observers.
        householdListObserver = new HouseholdListObserver(ViewModelProviders.of(this).get(HouseholdListViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        profileObserver = new ProfileObserver(ViewModelProviders.of(this).get(ProfileViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        avatarObserver = new AvatarObserver(ViewModelProviders.of(this).get(AvatarViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);


        // Only the profile is requested here. The household list request is made from the profile
        // success callback, so the two always arrive in that order.
        profileObserver.callAPIProfile();
    }

    private void initUI() {
        memberList = new ArrayList<>();
        householdMemberAdapter = new HouseholdMemberAdapter(getActivity(), memberList);
        rvHouseholdMember.setAdapter(householdMemberAdapter);
        // Each tap opens a fresh member screen for the tapped entry, with myFarmTabFragment as its
        // parent. The cast requires the host activity to be MainActivity.
        householdMemberAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HouseholdMemberFragment householdFrag = new HouseholdMemberFragment();

                householdFrag.setParentFrag(myFarmTabFragment);
                householdFrag.setHouseMember(memberList.get(position));
                ((MainActivity) getActivity()).setFragment(householdFrag);
            }
        });
    }

    /**
     * One handler serves seven views: ButterKnife routes each listed click here, and the view id
     * selects the action.
     */
    @OnClick({R.id.llFamilyCardFront,R.id.llFamilyCardBack, R.id.llIdentityCardFront, R.id.llIdentityCardBack
    , R.id.tvAddHouseholdMember, R.id.tvEditMyInfo, R.id.ivShowQR})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivShowQR:
                MyQRCodeFragment frg = new MyQRCodeFragment();
                // Before the profile response arrives, accountId is null, so the dialog is shown
                // without an id being set.
                if(!Helper.isEmpty(accountId)) {
                    frg.setAccountId(accountId);
                }
                // Showing through the child fragment manager ties the dialog to this fragment
                // rather than to the activity.
                frg.show(getChildFragmentManager(), "dialog");
                break;

            case R.id.llFamilyCardFront:
                // Each card row opens an image dialog only when the profile response stored a URL
                // for it. Each of the four dialogs has its own tag.
                if(!Helper.isEmpty(familyFrontUrl)){
                    CardImageFragment cardImageFragment = new CardImageFragment();
                    Bundle bundles = new Bundle();
                    // All four card rows pass their URL under the same key, image_file_name, so
                    // the dialog reads one argument whichever card was tapped.
                    bundles.putString("image_file_name", familyFrontUrl);
                    cardImageFragment.setArguments(bundles);
                    cardImageFragment.show(getChildFragmentManager(), "familyFrontDialog");
                }
                break;

            case R.id.llFamilyCardBack:
                if(!Helper.isEmpty(familyBackUrl)){
                    CardImageFragment cardImageFragment = new CardImageFragment();
                    Bundle bundles = new Bundle();
                    bundles.putString("image_file_name", familyBackUrl);
                    cardImageFragment.setArguments(bundles);
                    cardImageFragment.show(getChildFragmentManager(), "familyBackDialog");
                }
                break;

            case R.id.llIdentityCardFront:
                if(!Helper.isEmpty(identityFrontUrl)){
                    CardImageFragment cardImageFragment = new CardImageFragment();
                    Bundle bundles = new Bundle();
                    bundles.putString("image_file_name", identityFrontUrl);
                    cardImageFragment.setArguments(bundles);
                    cardImageFragment.show(getChildFragmentManager(), "identityFrontDialog");
                }
                break;

            case R.id.llIdentityCardBack:
                if(!Helper.isEmpty(identityBackUrl)){
                    CardImageFragment cardImageFragment = new CardImageFragment();
                    Bundle bundles = new Bundle();
                    bundles.putString("image_file_name", identityBackUrl);
                    cardImageFragment.setArguments(bundles);
                    cardImageFragment.show(getChildFragmentManager(), "identityBackDialog");
                }
                break;

            case R.id.tvAddHouseholdMember:
                // Opens the add-member screen with the same parent handed to the member detail
                // screens. The cast again requires a MainActivity host.
                AddHouseholdMemberFragment frag = new AddHouseholdMemberFragment();
                frag.setParentFrag(myFarmTabFragment);
                ((MainActivity) getActivity()).setFragment(frag);
                break;

            case R.id.tvEditMyInfo:
                SetUpProfileFragment setUpProfileFragment = new SetUpProfileFragment();
                Bundle bundles = new Bundle();
                bundles.putBoolean("edit_my_info", true);
                setUpProfileFragment.setArguments(bundles);
                ((MainActivity) getActivity()).setFragment(setUpProfileFragment);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. Bound views must not be touched after this
        // call.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShowSuccessResponse(MyProfileModel model) {

        // These start as null because they are read after the try block, where Java cannot assume
        // they were assigned. Any value whose read did not run keeps null.
        String farmerId = null;
        String groupId = null;
        String name = null;
        String identityNo = null;
        String gender = null;
        String dialingCode = null;
        String mobileNo = null;
        String dob = null;
        String pob = null;
        String address = null;
        String village = null;
        String district = null;
        String subDistrict = null;
        String province = null;
        String lastEducation = null;
        String house_ownership = null;
        String years_residing = null;
        String marital_status = null;
        String no_of_children = null;
        // These reads share one try block. If one throws, every later field stays null. For
        // example, a failing name read also leaves farmerId, groupId and accountId null.
        try{
            name = model.getResult().getName();
            identityNo = model.getResult().getIdentity_no();
            gender = model.getResult().getGender();
            // mobile_no is a nested object. When it is absent, both the dialing code and the
            // number stay null.
            if (model.getResult().getMobile_no() != null) {
                dialingCode = model.getResult().getMobile_no().getDialing_code();
                mobileNo = model.getResult().getMobile_no().getMobile_number();
            }
            dob = model.getResult().getDob();
            pob = model.getResult().getBirth_place();
            address = model.getResult().getResidential_address();
            village = model.getResult().getVillage();
            district = model.getResult().getDistrict();
            subDistrict = model.getResult().getSub_district();
            province = model.getResult().getProvince();
            lastEducation = model.getResult().getLast_education();
            house_ownership = model.getResult().getHousing_ownership();
            years_residing = model.getResult().getYears_stay_residing();
            marital_status = model.getResult().getMarital_status();
            no_of_children = model.getResult().getNumber_of_children();
            farmerId = model.getResult().getAccountID();
            // Appending an empty string turns a null group id into the text "null": null + ""
            // gives "null". That is why the display check below also compares against "null".
            groupId = model.getResult().getGroupID() + "";
                accountId = farmerId;
        }
        catch (Exception e){ e.printStackTrace();}

        try {
            // The avatar load is in its own try block, so a missing image object stops only the
            // avatar and not the text fields or card rows below.
            Helper.loadCircleImage(getActivity(), model.getResult().getProfile_image_url().getUrl().getS(), ivAvatar, pasca.common.lib.R.drawable.ic_user_photo_gray);

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // An empty id, or the text "null", is shown as a dash. For example, a farmer id of 42 goes
        // through the format as 42, while a null id goes through as -.
        if(Helper.isEmpty(farmerId) || farmerId.equals("null")){
            tvFarmerId.setText(String.format(getString(R.string.farmer_id_), "-"));

        }
        else {
            tvFarmerId.setText(String.format(getString(R.string.farmer_id_), farmerId));
        }

        // The group id can reach this check as "null" even when the server sent nothing, because
        // of the concatenation above. A group id of 7 arrives as "7" and is shown as 7.
        if(Helper.isEmpty(groupId) || groupId.equals("null")){
            tvGroupId.setText(String.format(getString(R.string.group_id_), "-"));
        }
        else {
            tvGroupId.setText(String.format(getString(R.string.group_id_), groupId));
        }

        // All text is set in one try block. If one call throws, the views after it keep whatever
        // text they had before.
        try {
            tvName.setText(name);
            tvIdentityNo.setText(identityNo);
            tvGender.setText(gender);
            // Missing parts are left out. Dialing code "1" and number "5550100" give "+1
            // 5550100".
            tvMobileNo.setText((Helper.isEmpty(dialingCode) ? "" : "+" + dialingCode + " ") + (Helper.isEmpty(mobileNo) ? "" : mobileNo));
            tvDob.setText(dob);
            tvPob.setText(pob);
            tvResidentialAddress.setText(address);
            tvVillage.setText(village);
            tvDistrict.setText(district);
            tvSubDistrict.setText(subDistrict);
            tvProvince.setText(province);
            tvLastEducation.setText(lastEducation);
            tvHousingOwnership.setText(house_ownership);
            tvYearsResidingAddress.setText(years_residing);
            tvMaritalStatus.setText(marital_status);
            tvNoOfChildren.setText(no_of_children);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            // An image counts as uploaded only when its wrapper is non-null, its URL and name are
            // non-empty, and the URL is not the text "false". Because && stops at the first
            // failing test, a null wrapper is never dereferenced. A wrapper whose getUrl() returns
            // null throws instead, which skips this block and every later card block in the try.
            if(model.getResult().getId_front_image_url() != null
                    && !Helper.isEmpty(model.getResult().getId_front_image_url().getUrl().getS())
                    && !Helper.isEmpty(model.getResult().getId_front_image_url().getName())
                    && !"false".equals(model.getResult().getId_front_image_url().getUrl().getS())){
                // Marks the row as uploaded, stores the URL for the tap handler, shows the icon
                // and underlines the label. OR-ing in the underline flag keeps the existing paint
                // flags and changes nothing if applied again on a later response.
                tvIdentityFrontFileName.setText(getString(pasca.common.lib.R.string.uploaded));
                identityFrontUrl = model.getResult().getId_front_image_url().getUrl().getS();
                if(!Helper.isEmpty(identityFrontUrl)){
                    ivIdentityFront.setVisibility(View.VISIBLE);
                    tvIdentityFrontFileName.setPaintFlags(tvIdentityFrontFileName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            // Same four tests and steps as the identity front, applied to the identity back image.
            if(model.getResult().getId_back_image_url() != null
                    && !Helper.isEmpty(model.getResult().getId_back_image_url().getUrl().getS())
                    && !Helper.isEmpty(model.getResult().getId_back_image_url().getName())
                    && !"false".equals(model.getResult().getId_back_image_url().getUrl().getS())){
                tvIdentityBackFileName.setText(getString(pasca.common.lib.R.string.uploaded));
                identityBackUrl = model.getResult().getId_back_image_url().getUrl().getS();
                if(!Helper.isEmpty(identityBackUrl)){
                    ivIdentityBack.setVisibility(View.VISIBLE);
                    tvIdentityBackFileName.setPaintFlags(tvIdentityBackFileName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            // Same four tests and steps, applied to the family card front.
            if(model.getResult().getFamily_card_front() != null
                    && !Helper.isEmpty(model.getResult().getFamily_card_front().getUrl().getS())
                    && !Helper.isEmpty(model.getResult().getFamily_card_front().getName())
                    && !"false".equals(model.getResult().getFamily_card_front().getUrl().getS())){

                tvFamilyFrontFileName.setText(getString(pasca.common.lib.R.string.uploaded));

                familyFrontUrl = model.getResult().getFamily_card_front().getUrl().getS();
                if(!Helper.isEmpty(familyFrontUrl)){
                    ivFamilyFront.setVisibility(View.VISIBLE);
                    tvFamilyFrontFileName.setPaintFlags(tvFamilyFrontFileName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }
            // Same four tests and steps, applied to the family card back.
            if(model.getResult().getFamily_card_back() != null
                    && !Helper.isEmpty(model.getResult().getFamily_card_back().getUrl().getS())
                    && !Helper.isEmpty(model.getResult().getFamily_card_back().getName())
                    && !"false".equals(model.getResult().getFamily_card_back().getUrl().getS())){
                tvFamilyBackFileName.setText(getString(pasca.common.lib.R.string.uploaded));
                familyBackUrl = model.getResult().getFamily_card_back().getUrl().getS();
                if(!Helper.isEmpty(familyBackUrl)){
                    ivFamilyBack.setVisibility(View.VISIBLE);
                    tvFamilyBackFileName.setPaintFlags(tvFamilyBackFileName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                }
            }
        }
        catch (Exception e){e.printStackTrace();}

        // Sits outside every try block, so the household list is requested after each profile
        // success, even when some fields or card rows failed to load.
        householdListObserver.callAPIHouseholdList();
    }

    @Override
    public void onShowSuccessResponse(HouseholdListModel model) {
        // Clearing before adding makes each response replace the shown members rather than append
        // to them. The list object stays the same one the adapter and click listener use, and
        // notifyDataSetChanged redraws every row because any position may have changed.
        memberList.clear();
        memberList.addAll(model.getResult());
        householdMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowFailResponse() {

    }

    @Override
    public void onShowSuccessResponse(AvatarModel model) {

    }
}
