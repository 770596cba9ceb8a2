/*
 * Builds the "me" screen: a profile header with photo, name and account id, and a grid of sections
 * that open the wallet or settings screens. ButterKnife binds the annotated views in onCreateView
 * and unbinds them in onDestroyView. onViewCreated fills the grid, then starts the profile
 * request, and onShowSuccessResponse fills the header. The edit icon opens the profile editor, and
 * the QR icon shows MyQRCodeFragment for the stored profile id. A transaction-login observer sends
 * the password entered in showTransactionDialog, and its success callback opens the balance
 * screen.
 */
package com.obnomex.givb.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.MeTabFragment;
import com.obnomex.givb.model.me.MeSection;
import com.obnomex.givb.model.profile.MyProfileModel;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.observer.profile.ProfileObserver;
import com.obnomex.givb.observer.transactionlogin.TransactionLoginObserver;
import com.obnomex.givb.topup.MyBalanceFragment;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.BaseViewPagerFragment;
import com.obnomex.givb.ui.me.adapter.MeAdapter;
import com.obnomex.givb.ui.profile.SetUpProfileFragment;
import com.obnomex.givb.viewmodel.profile.ProfileViewModel;
import com.obnomex.givb.viewmodel.transcationlogin.TransactionLoginViewModel;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseViewPagerFragment implements ProfileObserver.ThisInterface, TransactionLoginObserver.ThisInterface {

    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.ivShowQrCode)
    ImageView ivShowQrCode;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdNumber)
    TextView tvIdNumber;
    @BindView(R.id.gv)
    GridView gv;
    private View v;
    Unbinder unbinder;
    private MeTabFragment parentFrag;

    public void setParentFrag(MeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private List<MeSection> meSectionList;

    /**
     * These are section tags stored in each MeSection's position, not grid indices; the click
     * handler maps a grid index to its tag.
     */
    private final int MY_WALLET = 0;
    private final int MY_REFERRAL_CODE = 1;
    private final int SETTING = 2;
    private final int FLASH_DEALS = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_me, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    ProfileObserver profileObserver;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI uses the bound gv, so it runs after the binding done in onCreateView.
        initUI();
        profileObserver = new ProfileObserver(ViewModelProviders.of(this).get(ProfileViewModel.class), getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        profileObserver.callAPIProfile();
        // Only created here. A request goes out only when the OK button in showTransactionDialog
        // is pressed.
        transactionLoginObserver  = new TransactionLoginObserver(ViewModelProviders.of(this).get(TransactionLoginViewModel.class), getLifecycle(), obsOAuthExpired,
                obsNoInternet, obsOutdatedVersion, this);
    }

    private void initUI() {
        meSectionList = new ArrayList<>();
        MeSection walletSection = new MeSection();
        walletSection.setName(getString(R.string.my_wallet));
        walletSection.setImgResourceId(pasca.common.lib.R.drawable.icn_me_wallet);
        walletSection.setPosition(MY_WALLET);
        meSectionList.add(walletSection);
        MeSection settingSection = new MeSection();
        settingSection.setName(getString(pasca.common.lib.R.string.setting));
        settingSection.setImgResourceId(pasca.common.lib.R.drawable.icn_me_setting);
        settingSection.setPosition(SETTING);
        meSectionList.add(settingSection);
        MeAdapter meAdapter = new MeAdapter(getActivity(), meSectionList);
        gv.setAdapter(meAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up the tag rather than using i directly. Grid index 1 is the settings
                // section, whose tag is SETTING (2), so it opens SettingFragment.
                int position = meSectionList.get(i).getPosition();
                if (position == MY_WALLET) {
                    home().setFragment(new MyBalanceFragment());
                } else if (position == SETTING) {
                    SettingFragment settingFragment = new SettingFragment();
                    ((MainActivity) getActivity()).setFragment(settingFragment);
                }
            }
        });
    }

    @OnClick({R.id.ivEdit, R.id.ivShowQrCode})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on both ivEdit and ivShowQrCode here, and the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.ivEdit:
                SetUpProfileFragment setUpProfileFragment  = new SetUpProfileFragment();
                Bundle bundle = new Bundle();
                // Opens the profile setup screen with the "edit_my_info" argument set to true.
                bundle.putBoolean("edit_my_info", true);
                setUpProfileFragment.setArguments(bundle);
                ((MainActivity)getActivity()).setFragment(setUpProfileFragment);
                break;
            case R.id.ivShowQrCode:
                MyQRCodeFragment fragment = new MyQRCodeFragment();
                String profileId = UserInfoManager.getInstance(getContext()).getUserProfileId();
                // The id must be set before show, because MyQRCodeFragment reads it while building
                // its dialog.
                fragment.setAccountId(profileId);
                if(TextUtils.isEmpty(profileId)){

                }
                fragment.show(getChildFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; calling unbind a second time throws.
        unbinder.unbind();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onShowErrorMessage(String errorMsg) {

    }

    @Override
    public void onShowFail() {

    }

    @Override
    public void onShowFailResponse() {

    }

    private TransactionLoginObserver transactionLoginObserver;
    @Override
    public void onShowSuccess(TransactionLogin transactionLogin) {
        // Runs after a successful transaction login started from the password dialog, and opens
        // the balance screen.
        home().setFragment(new MyBalanceFragment());
    }

    @Override
    public void onShowSuccessResponse(MyProfileModel myProfileModel) {
        // Photo loading errors are swallowed, so the name and id are still set when the image URL
        // chain fails.
        if (myProfileModel != null){
            String name = myProfileModel.getResult().getName();
            String accountId = myProfileModel.getResult().getAccountID();
            try {
                    Helper.loadCircleImage(getActivity(), myProfileModel.getResult().getProfile_image_url().getUrl().getS(), ivProfile, pasca.common.lib.R.drawable.ic_user_photo_gray);
            }catch (Exception ex){}
            tvName.setText(name);
            // Inserts the account id into the uppercase_id_ format string.
            tvIdNumber.setText(String.format(getString(R.string.uppercase_id_), accountId));
        }
    }

    /**
     * Builds a password dialog. OK sends the typed password through transactionLoginObserver, and
     * touching outside does not close it.
     */
    private void showTransactionDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_transaction_input_password_layout, null);
        ShowHidePasswordEditText etPassword = v.findViewById(R.id.etPassword);
        TextView tvDescription = v.findViewById(pasca.common.lib.R.id.content);
        tvDescription.setText(getString(pasca.common.lib.R.string.enter_your_password));
        MaterialDialog md = new MaterialDialog.Builder(home())
                .customView(v, false)
                .positiveText(pasca.common.lib.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        transactionLoginObserver.callAPITransactionLogin(etPassword.getText().toString());
                    }
                }).build();
        md.setCanceledOnTouchOutside(false);
        md.show();
    }
}
