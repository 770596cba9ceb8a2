/*
 * Handles the one-time-code step of two flows, chosen by the "otp_action" argument: registration
 * ("otp_action_register") or password recovery (any other value). On entry a countdown of 300
 * one-second ticks runs, and btnNext, which requests a new code, stays disabled until it ends.
 * Pressing Done on the code field submits the code. Registration goes to the OTP-login observer
 * and, on success, saves the token and login state, then opens MainFragment or SetUpGuideFragment.
 * Recovery goes to the OTP-password observer, saves the returned token and opens
 * ModifyPasswordFragment. The number, code type, guest id and flow all come from the arguments
 * bundle, which must be set.
 */
package com.obnomex.givb.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.apps.givb_lib.view.PinEntryEditText;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.login.ForgotModel;
import com.obnomex.givb.model.register.OTPLoginModel;
import com.obnomex.givb.model.register.OTPModel;
import com.obnomex.givb.model.register.OTPPasswordModel;
import com.obnomex.givb.observer.login.ForgotObserver;
import com.obnomex.givb.observer.register.OTPLoginObserver;
import com.obnomex.givb.observer.register.OTPObserver;
import com.obnomex.givb.observer.register.OTPPasswordObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.MainFragment;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.profile.SetUpGuideFragment;
import com.obnomex.givb.viewmodel.login.ForgotViewModel;
import com.obnomex.givb.viewmodel.register.OTPLoginViewModel;
import com.obnomex.givb.viewmodel.register.OTPPasswordViewModel;
import com.obnomex.givb.viewmodel.register.OTPViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Four observer callback interfaces are implemented; onShowSuccessResponse is overloaded by model
 * type, so each observer reaches its own method.
 */
public class OTPFragment extends GivbFragment implements OTPObserver.ThisInterface,
        OTPLoginObserver.ThisInterface, ForgotObserver.ThisInterface,
        OTPPasswordObserver.ThisInterface {

    @BindView(R.id.etOtp)
    PinEntryEditText etOtp;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.tvOtpHint)
    TextView tvOtpHint;

    @BindView(R.id.count_down)
    AppCompatTextView tvCountDown;

    @BindView(R.id.tbTitle)
    TextView tbTitle;

    @BindView(R.id.ld)
    LoadingCompound ld;

    Unbinder unbind;
    /**
     * Holds the running countdown; each receivedOtp call replaces it, and onDestroyView disposes
     * the one held last.
     */
    private Disposable mdDisposable;

    OTPObserver otpObserver;
    OTPLoginObserver otpLoginObserver;
    ForgotObserver forgotObserver;
    OTPPasswordObserver otpPasswordObserver;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_send_otp, container, false);
        rootView = view;
        unbind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before the observers exist; it only reads arguments and touches bound views.
        initUI();
        otpObserver = new OTPObserver(ViewModelProviders.of(this).get(OTPViewModel.class), getLifecycle(), obsOAuthExpired,
                obsNoInternet, obsOutdatedVersion, this);
        otpLoginObserver = new OTPLoginObserver(ViewModelProviders.of(this).get(OTPLoginViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        forgotObserver = new ForgotObserver(ViewModelProviders.of(this).get(ForgotViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);
        otpPasswordObserver = new OTPPasswordObserver(ViewModelProviders.of(this).get(OTPPasswordViewModel.class),
                getLifecycle(), obsOAuthExpired, obsNoInternet, obsOutdatedVersion, this);

        String mobileNo = getArguments().getString("mobile_number");
        String countryCode = getArguments().getString("country_code");
        getArguments().getString("guest_id");
        // For example, country code "44" and number "12345678" are inserted as "+44 12345678".
        tvOtpHint.setText(String.format(getContext()
                        .getString(R.string.tv_otp_hint),
                        "+" + countryCode + " " + mobileNo));
        // Both branches start the countdown, so entering either flow disables btnNext until the
        // countdown completes.
        String type = getArguments().getString("otp_action", "");
        if (type.equals("otp_action_register")) {
            receivedOtp();
        } else {
            receivedOtp();
        }
        etOtp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits; returning false leaves the event unconsumed, so
                // the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitMethod();
                }
                return false;
            }
        });
    }

    private void initUI() {
        // Unlike the other reads, otp_action is read here without a default, so a bundle without
        // that key throws.
        if (getArguments().getString("otp_action").equals("otp_action_register")) {
            tbTitle.setText(getString(R.string.sign_up));
        } else {
            tbTitle.setText(getString(pasca.common.lib.R.string.forgot_password));
        }
        etOtp.focus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the interval before unbind nulls tvCountDown and btnNext, which its
        // callbacks write to.
        if (null != this.mdDisposable) {
            this.mdDisposable.dispose();
        }
        unbind.unbind();
    }

    @OnClick({R.id.btnNext, R.id.tbIcLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                String phoneNo = getArguments().getString("mobile_number");
                String countryCode = getArguments().getString("country_code");
                String guestId = getArguments().getString("guest_id");
                // btnNext asks for a fresh code: registration resends by guest id, and recovery
                // repeats the forgot request with the number and country code.
                if (getArguments().getString("otp_action", "").equals("otp_action_register")) {
                    otpObserver.callAPISendOTP(guestId);
                } else {
                    forgotObserver.callApiForgot(phoneNo, countryCode);
                }
                break;
            case R.id.tbIcLeft:
                ((MainActivity) getActivity()).popBackstack();
                break;
        }

    }

    private void submitMethod() {
        String mobileNo = getArguments().getString("mobile_number");
        String otpCode = etOtp.getText().toString();
        String otpType = getArguments().getString("otp_type");
        String countryCode = getArguments().getString("country_code");
        String guestId = getArguments().getString("guest_id");
        // Uses the same flow switch as onViewClicked, but sends the typed code for checking
        // instead of requesting a new one.
        if (getArguments().getString("otp_action", "").equals("otp_action_register")) {
            otpLoginObserver.callAPIOTPLogin(guestId, otpType, otpCode);
        } else {
            // Only the recovery path falls back to "SMS" when otp_type is empty; registration
            // passes otp_type as read.
            if(Helper.isEmpty(otpType)){
                otpType = "SMS";
            }
            otpPasswordObserver.callAPIOTPPassword(mobileNo, otpType, otpCode, countryCode);
        }
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }


    @Override
    public void onGetResponseFailed() {
    }

    @Override
    public void onGetResponseSuccess(ForgotModel model) {
        // After a successful forgot request, the message is shown and the countdown restarts,
        // which disables btnNext again.
        Toast.makeText(getContext(), model.getMessage(), Toast.LENGTH_SHORT).show();
        receivedOtp();
    }

    @Override
    public void onShowSuccessResponse(OTPPasswordModel model) {
        // Only a non-null model proceeds, and getResult() must not be null. The token is saved
        // under "x-authorization" before ModifyPasswordFragment is shown.
        if (model != null) {
            ModifyPasswordFragment frag = new ModifyPasswordFragment();
            SPHeaderUtils.put(getContext(), "x-authorization", model.getResult().getToken());
            ((MainActivity) getActivity()).setFragment(frag);
        }
    }

    @Override
    public void onShowErrorMessage(String message) {

    }

    @Override
    public void onShowFailResponse() {

    }

    /**
     * Left empty: a successful registration resend does not restart the countdown, unlike the
     * forgot path.
     */
    @Override
    public void onShowSuccessResponse(OTPModel otpModel) {

    }

    @Override
    public void onShowSuccessResponse(OTPLoginModel otpLoginModel) {
        // The same token goes to SPHeaderUtils and to UserInfoManager, followed by the user id and
        // the logged-in flag, all before navigation.
        SPHeaderUtils.put(getContext(), "x-authorization", otpLoginModel.getResult().getToken());
        UserInfoManager.getInstance(getContext()).saveAccessToken(otpLoginModel.getResult().getToken());
        UserInfoManager.getInstance(getContext()).saveUserProfileId(otpLoginModel.getResult().getUser().getId());
        UserInfoManager.getInstance(getContext()).saveIsLogin(true);

        ((MainActivity) getActivity()).clearFragment();
        // hasProfile picks the next screen: a stored profile leads to MainFragment, and otherwise
        // SetUpGuideFragment opens.
        if (UserInfoManager.getInstance(getContext()).hasProfile()) {
            ((MainActivity) getActivity()).clearFragment();
            ((MainActivity) getActivity()).setFragment(new MainFragment());
        } else {
            ((MainActivity) getActivity()).setFragment(new SetUpGuideFragment());
        }
    }


    public void receivedOtp() {
        btnNext.setEnabled(false);
        // intervalRange(1, 300, 0, 1, SECONDS) emits 1 through 300, the first at once and then one
        // per second, so the last value arrives about 299 seconds in. observeOn moves each tick to
        // the main thread so it can update views.
        this.mdDisposable = Flowable.intervalRange(1, 300, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long l) throws Exception {
                        // For example, l = 1 gives 299 seconds, which is 4 minutes and 59 seconds,
                        // shown as "04 : 59"; l = 300 shows "00 : 00". The division is already
                        // integer, so floor changes nothing.
                        long remaining = 300 - l;
                        long min = (long) Math.floor(remaining / 60);
                        long sec = remaining % 60;
                        String minute = min >= 10 ? String.valueOf(min) : "0" + String.valueOf(min);
                        String second = sec >= 10 ? String.valueOf(sec) : "0" + String.valueOf(sec);
                        // Set on every tick because doOnComplete hides the view; focus is also
                        // reclaimed each second.
                        tvCountDown.setVisibility(View.VISIBLE);
                        tvCountDown.setText(minute + " : " + second);
                        etOtp.requestFocus();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Once the 300 ticks finish, a new code can be requested and the countdown
                        // is hidden.
                        btnNext.setEnabled(true);
                        tvCountDown.setVisibility(View.INVISIBLE);
                    }
                }).subscribe();
    }

}
