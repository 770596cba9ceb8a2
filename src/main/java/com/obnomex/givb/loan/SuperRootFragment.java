/*
 * Gives fragments shared behaviour: it reaches the host SuperMainActivity for loading indicators,
 * navigation, permissions and logout, and it handles OAuth and force-update callbacks. A
 * transaction password flow runs from showTransactionLogin or one of its variants, through a
 * password dialog, to callAPIRoot. There PostTransactionLoginTask reports to the stored
 * TransactionLoginListener and saves a token and a time stamp, which later calls check against a
 * 15-minute window. An OTP countdown reads its expiry and duration from Preference, starts a
 * CountDownTimer after a background read, and rewrites a popup's text each second through the
 * shared fields tvTimer, min and sec. The fragment is registered with EventBus between onStart and
 * onStop and routes tagged Response events to Helper checks.
 */
package com.obnomex.givb.loan;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amberfog.countryflagsdemo.BaseFlagFragment;
import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.apps.givb_lib.utils.LogUtils;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.MMTextUtils;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.helper.view.ShowHidePasswordEditText;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.givb_interface.OAuthValidListener;
import com.obnomex.givb.loan.givb_interface.OTPExpiryListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.jobs.GetEWalletBalanceJob;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.obnomex.givb.loan.model.forceupdate.ForceUpdate;
import com.obnomex.givb.model.transactionlogin.TransactionLogin;
import com.obnomex.givb.ui.ForceUpdateFragment;
import com.labo.kaji.fragmentanimations.MoveAnimation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

import pl.aprilapps.easyphotopicker.EasyImage;

public class SuperRootFragment extends BaseFlagFragment implements OAuthValidListener {
    public static final int API_POST_TRANSACTION_LOGIN_TOP = 101;
    public static final int API_GET_EWALLET_BALANCE_TOP = 102;
    public static final int API_POST_TRANSACTION_LOGIN_FINGERPRINT = 103;
    /**
     * Not read anywhere in this class.
     */
    public boolean isWarningExitTransactionNeedToBeShown = false;
    public View savedView;

    /**
     * Logs out through the host only when the value is true and the host is a SuperMainActivity.
     * Otherwise it does nothing.
     */
    public Observer<Boolean> obsOAuthExpired = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean) {
                if (getActivity() instanceof SuperMainActivity) {
                    ((SuperMainActivity) getActivity()).logout();
                }
            }
        }
    };
    public Observer<Boolean> obsOutdatedVersion = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean) {

            }
        }
    };
    /**
     * Auto-unboxing a null value throws inside the try, and the catch logs it.
     */
    public Observer<Boolean> obsNoInternet = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            try {
                if (!aBoolean && getActivity() == null)
                    return;
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }


        }
    };
    public View getSavedView() {
        return savedView;
    }

    public void setSavedView(View savedView) {
        this.savedView = savedView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key and value, so the saved bundle always holds at least one entry before
        // the superclass writes its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns null if getActivity() is not a SuperMainActivity, because the ClassCastException is
     * caught. Callers below such as showLoading and onOAuthInvalid call on the result without a
     * null check.
     */
    public SuperMainActivity home() {
        try {
            return ((SuperMainActivity) getActivity());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The local variable act still holds a strong reference, so get() returns the same activity
     * that home() would return, or null when the cast fails.
     */
    public SuperMainActivity weakHome() {
        try {
            SuperMainActivity act = (SuperMainActivity)getActivity();
            return new WeakReference<>(act).get();
        } catch (Exception e) {
            return null;
        }
    }

    public Api getApi() {
        return Api.getInstance(getActivity());
    }

    public Api getApi(Activity act) {
        return Api.getInstance(act);
    }

    protected View.OnClickListener clickListenerToPreviousScreen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            home().onBackPressed();
        }
    };

    public void showLoading() {
        home().showLoading();
    }

    public void dismissLoading() {
        home().dismissLoading();
    }

    /**
     * Reads the current choice from the flag spinner that one of the initCountryFlag methods set
     * up.
     */
    public  Country getSelectedCountry() {
        return getCountryFromSpinner();
    }

    /**
     * Builds the flag list from the lower-cased code of each Result, so "KH" is passed as "kh". If
     * anything in the try throws, including initUI or a null list, initCodes is called again with
     * null in place of the list.
     */
    public void initCountryFlagField(CountryList countryList, android.view.View view) {

        try {
            initUI(view);

            ArrayList<String> countries = new ArrayList<>();
            for (Result s : countryList.getResult()) {
                countries.add(s.getCode().toLowerCase());
            }

            initCodes(getActivity(), countries, Application.THEME);

        } catch (Exception e) {
            initCodes(getActivity(), null, Application.THEME);
        }
    }



    /**
     * Same as initCountryFlagField, but it wires country and nationality listeners and the key
     * through initUI. It passes null as the default country to initCodes2.
     */
    public void initCountryFlagAndNationalityField(CountryList countryList, android.view.View view, OnCountryChangedListener countryListener, OnNationalityChangedListener nationalityListener, int countryNationalityKey) {

        try {
            initUI(view, countryListener, nationalityListener, countryNationalityKey);

            ArrayList<String> countries = new ArrayList<>();
            for (Result s : countryList.getResult()) {
                countries.add(s.getCode().toLowerCase());
            }

            initCodes2(getActivity(), countries, null, Application.THEME);

        } catch (Exception e) {
            initCodes2(getActivity(), null, null, Application.THEME);
        }
    }

    /**
     * Differs from the method above only in passing defaultCountry to initCodes2, including on the
     * fallback path after an exception.
     */
    public void initCountryFlagAndNationalityFieldDefaultCountryTo(CountryList countryList, android.view.View view, OnCountryChangedListener countryListener, OnNationalityChangedListener nationalityListener, int countryNationalityKey, String defaultCountry) {

        try {
            initUI(view, countryListener, nationalityListener, countryNationalityKey);

            ArrayList<String> countries = new ArrayList<>();
            for (Result s : countryList.getResult()) {
                countries.add(s.getCode().toLowerCase());
            }

            initCodes2(getActivity(), countries, defaultCountry, Application.THEME);

        } catch (Exception e) {
            initCodes2(getActivity(), null, defaultCountry, Application.THEME);
        }
    }

    /**
     * True only while the fragment is marked visible to the user, is visible, and is attached. Any
     * one of these being false gives false.
     */
    protected boolean isThere() {
        return getUserVisibleHint() && isVisible() && isAdded();
    }

    public void setTitle(int title) {
        getActivity().setTitle(title);
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void refresh() {

    }

    public void setAnimation(int animationStyle, int animationDirection) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the tab state is checked again and any open
        // keyboard is hidden after returning from another screen.
        Helper.checkStateMainTabView(home());
        BaseUIHelper.hideKeyboard(getActivity());
    }

    @Override
    protected void send(){

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessage receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Failures from unregister, such as the fragment not being registered, are swallowed so
        // onStop always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {

        }
    }

    @Override
    public void onOAuthInvalid() {
        home().finish();
        UserInfoManager.getInstance(home()).saveIsLogin(false);
        SPHeaderUtils.put(home(), "x-authorization", "");
        RxBus.getDefault().post("logout");
    }

    @Override
    public void onNoAccess() {

    }

    @Override
    public void onForceUpdateTriggered(ForceUpdate forceUpdate) {
        // Clears the session and the stored match-contact date before replacing the whole back
        // stack with ForceUpdateFragment, which carries the update details.
        UserInfoManager.getInstance(getActivity()).logout();
        SPHeaderUtils.put(home(), "x-authorization", "");
        UserInfoManager.getInstance(getActivity()).saveMatchContactDate(null);
        ForceUpdateFragment f = new ForceUpdateFragment();
        f.setForceUpdate(forceUpdate);
        home().setFragmentClearStack(f);
    }

    public void openCamera() {

        // The camera opens either from the check callback when permission is granted or from the
        // already-granted callback. A refusal shows a short toast instead.
        home().checkPermissions(Arrays.asList(Manifest.permission.CAMERA), new PermissionListener() {
            @Override
            public void onCheckPermission(String permissionName, boolean hasPermission) {
                if (hasPermission)
                    EasyImage.openCamera(getActivity(), 0);
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openCamera(getActivity(), 0);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_camera), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void openGallery() {

        // Mirrors openCamera, with the storage read permission and the gallery picker.
        home().checkPermissions(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), new PermissionListener() {
            @Override
            public void onCheckPermission(String permissionName, boolean hasPermission) {
                if (hasPermission)
                    EasyImage.openGallery(getActivity(), 0);
            }

            @Override
            public void onPermissionALreadyGranted() {
                EasyImage.openGallery(getActivity(), 0);
            }

            @Override
            public void onUserNotGrantedThePermission() {
                Toast.makeText(home(), home().getString(R.string.no_permission_to_read_files), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /// OTP PART
    private CountDownTimer mCountDownTimer;

    /**
     * Absolute time in milliseconds when the OTP expires. A value of 0 means no expiry is stored.
     */
    private long OTPExpiryTimeStamp;
    private long OTPduration;

    private OTPExpiryListener mOTPExpirtyListener;

    /**
     * There are three cases. With no stored expiry and no timer, it builds one and shows the
     * popup. When the current time is past the stored expiry, it calls onExpiry and clears
     * isTimerOn. Otherwise it builds a timer and shows the popup whether or not a timer already
     * exists. A stored 0 with a timer already built falls into the else branch, and since the
     * current time always exceeds 0, onExpiry runs. Any exception, including from a null listener,
     * is swallowed.
     */
    public void showCountDownTimer(OTPExpiryListener otpListener) {

        mOTPExpirtyListener = otpListener;

        try {
            OTPExpiryTimeStamp = Preference.getInstance(getActivity()).getOTPExpiryTimeStamp();
            OTPduration = Preference.getInstance(getActivity()).getOtpDuration();

            if (OTPExpiryTimeStamp == 0 && mCountDownTimer == null) {

                buildTimer();
                showTimerPopup();
                // Set only after buildTimer returns. buildTimer captured the earlier value, so
                // this call still creates a timer while later calls see true and skip it.
                isTimerOn = true;

            } else {

                if (Calendar.getInstance().getTimeInMillis() > OTPExpiryTimeStamp) {
                    mOTPExpirtyListener.onExpiry();
                    isTimerOn = false;
                    mCountDownTimer = emptyTimer;
                } else {
                    if (mCountDownTimer == null) {
                        buildTimer();
                        showTimerPopup();
                    } else {
                        buildTimer();
                        showTimerPopup();
                    }

                    isTimerOn = true;
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Minutes and seconds shown in the popup. They start at -1 and are overwritten by each tick,
     * so a popup opened before the first tick shows the last stored values.
     */
    private long min = -1;
    private long sec = -1;

    public void showTimerPopup() {
        // Renders the remaining time as zero-padded minutes and seconds in the HTML message. A new
        // dialog is built on each call, and tvTimer is pointed at its text view so that later
        // ticks update this dialog.
        message = String.format("Your SMS OTP has been sent.<br>Resend of OTP will be available after <br><b><font color=#E6076F>%02d : %02d</font></b>", min, sec);

        timerDialog = new MaterialDialog.Builder(getActivity())
                .title("")
                .customView(R.layout.loan_custom_cell_text, true)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();


        // tvTimer and customView are replaced on every call, so only the most recently built
        // dialog receives countdown updates.
        customView = timerDialog.getCustomView();

        tvTimer = (TextView) customView.findViewById(R.id.tvSection);
        tvTimer.setText(Html.fromHtml(message));
        timerDialog.show();
    }

    private String message;

    /**
     * True while a countdown is counted as running. buildTimer reads it to avoid starting a second
     * timer. onFinish clears it only when the dialog is still showing, and showCountDownTimer
     * clears it on expiry.
     */
    private boolean isTimerOn = false;

    private MaterialDialog timerDialog;
    private View customView;
    private TextView tvTimer;
    /** The remittance screens' last OTP sent and OTP login replies (they start buildTimer from them). */
    protected com.obnomex.givb.loan.model.remittance.OTP.RemitOTP mRemitOTP;
    protected com.obnomex.givb.loan.model.remittance.OTPLogin.OtpLogin mOtpLogin;

    /**
     * Asks the input method service to show the soft keyboard for the given view with the
     * SHOW_IMPLICIT flag.
     */
    public void showKeyboard(View view) {
        ((android.view.inputmethod.InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reads the OTP duration from Preference on a background task, then creates and starts the
     * timer in onPostExecute on the main thread. Nothing is started if a timer was already on when
     * buildTimer was called, or if the stored duration is 0.
     */
    public void buildTimer() {

        final boolean timerWasOn = isTimerOn;
        Helper.executeParalelPlease(new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                // Stored in a field so that onPostExecute can read it. This reads the same
                // preference as OTPduration in showCountDownTimer.
                smslimitTimer = Preference.getInstance(getActivity()).getOtpDuration();

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {

                super.onPostExecute(result);

                if (!timerWasOn) {

                    if (smslimitTimer != 0) {

                        // Ticks every 1000 ms for smslimitTimer milliseconds.
                        mCountDownTimer = new CountDownTimer(smslimitTimer, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                                min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                                // Seconds left over after whole minutes. For example, 125000 ms
                                // gives min 2 and sec 125 - 120 = 5, shown as 02 : 05.
                                sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                                if (tvTimer != null) {
                                    tvTimer.setText(Html.fromHtml(String.format("Your SMS OTP has been sent.<br>Resend of OTP will be available after <br><b><font color=#E6076F>%02d : %02d</font></b>", min, sec)));
                                }
                            }

                            @Override
                            public void onFinish() {

                                // isTimerOn is cleared only inside this check. If the dialog was
                                // already closed when time runs out, the flag stays true.
                                if (timerDialog != null && timerDialog.isShowing()) {

                                    timerDialog.dismiss();

                                    isTimerOn = false;

                                }

                            }
                        };

                        mCountDownTimer.start();

                    }

                }

            }
        });

    }

    private long smslimitTimer;

    private CountDownTimer emptyTimer;

    /**
     * Stops the ticks, but leaves mCountDownTimer and isTimerOn unchanged.
     */
    public void cancelCountDownTimer() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    @Override
    public Animation onCreateAnimation(int transId, boolean enter, int nextInAnimId) {
        // Helper decides whether this transition plays with no animation. A null return means the
        // default behaviour.
        if (Helper.bypassThisFragmentWithNoAnimation(this, enter)) {
            return null;
        }

        // Set animations' direction
        if (animationDirection == PUSHPULL) {
            // The default direction is PUSHPULL, so a fragment that never changes it slides from
            // LEFT for DURATION ms.
            return MoveAnimation.create(LEFT, enter, DURATION);
        } else {
            // RIGHT and PUSHPULL share the value 4. After this branch stores RIGHT, the next call
            // matches PUSHPULL and takes the LEFT branch.
            animationDirection = RIGHT;

            return MoveAnimation.create(RIGHT, enter, DURATION);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Limits annotated ints to these direction constants at compile time. The annotation is
     * dropped from the class files because retention is SOURCE.
     */
    @IntDef({DOWN, LEFT, UP, RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationDirection {

    }

    /**
     * The same compile-time check for style constants. Several of these values overlap with
     * direction values; for example, MOVE and UP are both 1.
     */
    @IntDef({NONE, CUBE, FLIP, PUSHPULL, SIDES, CUBEMOVE, MOVECUBE, PUSHMOVE, MOVEPULL, FLIPMOVE, MOVEFLIP, FLIPCUBE, CUBEFLIP, MOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimationStyle {

    }

    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int MOVE = 1;
    public static final int UP = 1;
    public static final int RIGHT = 4;
    public static final int NONE = 0;
    public static final int CUBE = 2;
    public static final int FLIP = 3;
    public static final int PUSHPULL = 4;
    public static final int SIDES = 5;
    public static final int CUBEMOVE = 6;
    public static final int MOVECUBE = 7;
    public static final int PUSHMOVE = 8;
    public static final int MOVEPULL = 9;
    public static final int FLIPMOVE = 10;
    public static final int MOVEFLIP = 11;
    public static final int FLIPCUBE = 12;
    public static final int CUBEFLIP = 13;


    public static  final  int NODIR = 0;
    /**
     * Not read in the shown methods. setAnimation ignores its arguments.
     */
    public int sAnimationStyle = MOVE;
    public int animationDirection = PUSHPULL;

    private boolean enableAnimation = true;


    /**
     * Animation length in milliseconds, passed to MoveAnimation.create.
     */
    private static final long DURATION = 250;

    /**
     * Every prompt path except showTransactionNum goes through here, and it always opens the
     * password dialog.
     */
    private void showTheTransactionLoginMeh() {

        showNormalLogin();
    }

    /**
     * The password field of the dialog currently open. The OK callback reads its text when the
     * button is pressed.
     */
    ShowHidePasswordEditText she;

    /**
     * Requires transactionLoginListener to be set first. Every caller in this class sets it just
     * before calling. The one-element array lets the anonymous callbacks change the flag, which
     * records whether OK sent a request.
     */
    private void showNormalLogin() {
        isTransactionTokenSuccess = false;
        final boolean[] loginRequested = {false};
        MaterialDialog forgotPass = new MaterialDialog.Builder(home()).customView(R.layout.loan_md_dialog_input, false)
                .positiveText(pasca.common.lib.R.string.OK).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        loginRequested[0] = true;
                        // onStartProcess runs before the request is built, and the password is
                        // taken from the field at this moment.
                        transactionLoginListener.onStartProcess();
                        passwordTransactionLogin = she.getText().toString();
                        callAPIRoot(API_POST_TRANSACTION_LOGIN_TOP);
                    }
                }).build();

        View customView = forgotPass.getCustomView();

        she = (ShowHidePasswordEditText) customView.findViewById(R.id.etPassword);

        forgotPass.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // isTransactionTokenSuccess is cleared when the dialog opens and set by the login
                // response. A dismiss with no request sent and no success recorded reports failure
                // to the listener.
                if (!loginRequested[0] && !isTransactionTokenSuccess) {
                    transactionLoginListener.onFail();
                }
            }
        });

        // Fills in the dialog prompt text and applies MMTextUtils formatting. The dialog can't be
        // closed by a touch outside it, so only OK or a back press dismisses it.
        final TextView view = (TextView) customView.findViewById(pasca.common.lib.R.id.content);
        view.setText(getString(pasca.common.lib.R.string.enter_your_password));
        MMTextUtils.getInstance(getActivity()).prepareSingleView(view);
        forgotPass.setCanceledOnTouchOutside(false);
        forgotPass.show();
    }

    /**
     * Set by each public entry method and used by the dialog and by PostTransactionLoginTask to
     * report the outcome. A newer call replaces the listener of any request still in flight.
     */
    private TransactionLoginListener transactionLoginListener;
    /**
     * Filled from the dialog when OK is pressed. callAPIRoot sends it with either request type.
     */
    private String passwordTransactionLogin;
    private boolean isTransactionTokenSuccess = false;

    /**
     * Reuses a stored token if the time stamp saved on the last successful login is within 15
     * minutes. For example, a stamp of 10:00:00 is accepted until 10:15:00, and the dialog opens
     * again after that. When the token is still valid, the listener gets
     * onTransactionTokenStillValid and then onSuccess with the same token. A stamp that fails to
     * parse is printed and no callback runs.
     */
    public void showTransactionLogin(TransactionLoginListener transactionLoginListener) {
        this.transactionLoginListener = transactionLoginListener;
        try {
            if (BaseHelper.isEmpty(Preference.getInstance(getActivity()).getInitialTransactionTokenStamp())) {
                showTheTransactionLoginMeh();
            } else {
                // The pattern must match the one PostTransactionLoginTask uses when it writes the
                // stamp.
                Date tokenDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Preference.getInstance(getActivity()).getInitialTransactionTokenStamp());
                Calendar tokenExpiry = Calendar.getInstance();
                tokenExpiry.setTime(tokenDate);
                // The transaction token stays valid for 15 minutes
                tokenExpiry.add(Calendar.MINUTE, 15);

                if (Calendar.getInstance().getTimeInMillis() > tokenExpiry.getTimeInMillis()) {
                    showTheTransactionLoginMeh();
                } else {
                    this.transactionLoginListener.onTransactionTokenStillValid(Preference.getInstance(getActivity()).getTransactionToken());
                    this.transactionLoginListener.onSuccess(Preference.getInstance(getActivity()).getTransactionToken());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value 101 sends the password after RSAEncrypt. The value 103 sends
     * passwordTransactionLogin as it stands to the same endpoint. The value 102 queues
     * GetEWalletBalanceJob on the host's job manager. Any other value does nothing.
     */
    public void callAPIRoot(int requestType) {
        if (requestType == API_POST_TRANSACTION_LOGIN_TOP) {
            PostTransactionLoginTask postTransactionLoginTask = new PostTransactionLoginTask();
            postTransactionLoginTask.setUrl(getApi().postTransactionLogin(), home());
            postTransactionLoginTask.setAct(getActivity());
            postTransactionLoginTask.setMethod("post");
            postTransactionLoginTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            try {
                // If encryption throws, the exception is printed and the request is still executed
                // without a password parameter.
                postTransactionLoginTask.setPostParams("password", UserInfoManager.getInstance(getActivity()).RSAEncrypt(getActivity(), passwordTransactionLogin));
            } catch (Exception e) {
                e.printStackTrace();
            }
            postTransactionLoginTask.execute();
        } else if (requestType == API_POST_TRANSACTION_LOGIN_FINGERPRINT) {
            PostTransactionLoginTask postTransactionLoginTask = new PostTransactionLoginTask();
            postTransactionLoginTask.setUrl(getApi().postTransactionLogin(), home());
            postTransactionLoginTask.setAct(getActivity());
            postTransactionLoginTask.setMethod("post");
            postTransactionLoginTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
            try {
                postTransactionLoginTask.setPostParams("password", passwordTransactionLogin);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postTransactionLoginTask.execute();
        } else if (requestType == API_GET_EWALLET_BALANCE_TOP) {
            GetEWalletBalanceJob job = new GetEWalletBalanceJob();
            home().getJobManager().addJobInBackground(job);
        }
    }

    /**
     * Skips the token time check and always prompts for the password.
     */
    public void forceShowTransaction(TransactionLoginListener transactionLoginListener) {
        this.transactionLoginListener = transactionLoginListener;
        showTheTransactionLoginMeh();
    }

    /**
     * Both branches prompt, so the stored stamp doesn't change what happens here.
     */
    public void showTransaction(TransactionLoginListener transactionLoginListener) {
        this.transactionLoginListener = transactionLoginListener;
        try {
            if (BaseHelper.isEmpty(Preference.getInstance(getActivity()).getInitialTransactionTokenStamp())) {
                showTheTransactionLoginMeh();
            } else {
                showTheTransactionLoginMeh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showTransaction, but it opens the password dialog directly. The stamp check again has
     * no effect on the result.
     */
    public void showTransactionNum(TransactionLoginListener transactionLoginListener) {
        this.transactionLoginListener = transactionLoginListener;
        try {
            if (BaseHelper.isEmpty(Preference.getInstance(getActivity()).getInitialTransactionTokenStamp())) {
                showNormalLogin();
            } else {
                showNormalLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An Object parameter subscribes to every event type posted on the default bus. POSTING runs
     * the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(Object object) {
        callBackAPI(object);
    }

    /**
     * Only Response events are handled. The tag get_user_profile goes to CheckProfileStatus and
     * get_ewallet_task goes to CheckEwalletBalance, and any other tag is ignored.
     */
    public void callBackAPI(Object object) {
        if (object instanceof Response) {
            Response response = ((Response) object);
            if (response.getTag().equalsIgnoreCase("get_user_profile")) {
                Helper.CheckProfileStatus((SuperMainActivity) getActivity(), response);
            } else if (response.getTag().equalsIgnoreCase("get_ewallet_task")) {
                Helper.CheckEwalletBalance((SuperMainActivity) getActivity(), response);
            }
        }
    }

    public void checkStateMainTabView() {

    }

    public void exitTransaction() {
    }

    /**
     * Shows the host's loading indicator for the duration of the request and turns the reply into
     * exactly one listener outcome, unless the OAuth check stops it first.
     */
    private class PostTransactionLoginTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            home().showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            // Loading is dismissed before the OAuth check, so it closes even on the early return.
            // On that path the listener gets neither onSuccess nor onFail.
            home().dismissLoading();

            // validate oauth
            if (!Helper.isValidOauth(response, getActivity(), SuperRootFragment.this)) {
                return;
            }

            // The fallback error text. It is replaced below by the server message when that
            // message is non-empty.
            String message = Helper.getErrorMessage(getActivity(), response);

            try {
                GsonBuilder gsonBuilder = new GsonBuilder();

                Gson gson = gsonBuilder.create();
                TransactionLogin transactionLogin = gson.fromJson(response.oricontent, TransactionLogin.class);

                // Only status code 3019 takes the success branch. Any other code throws on purpose
                // to reach the catch, which reports the failure. The text of the thrown exception
                // is not shown to the user.
                if (transactionLogin.getStatusCode() != 3019) {

                    if (!BaseHelper.isEmpty(transactionLogin.getMessage().toString())) {
                        message = transactionLogin.getMessage().toString();
                    }

                    throw new Exception(getResources().getString(pasca.common.lib.R.string.show_error));
                } else {

                    // The flag is set before onSuccess. The token is passed to the listener first
                    // and then saved, together with the current time as the stamp that
                    // showTransactionLogin checks.
                    isTransactionTokenSuccess = true;
                    transactionLoginListener.onSuccess(transactionLogin.getResult().getAccess().getToken());

                    Preference.getInstance(getActivity()).setTransactionToken(transactionLogin.getResult().getAccess().getToken());

                    Date c = Calendar.getInstance().getTime();
                    // Written in the same pattern that showTransactionLogin parses, for example
                    // "2000-01-01 09:30:00".
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formattedDate = df.format(c);

                    Preference.getInstance(getActivity()).setInitialTransactionTokenStamp(formattedDate);

                }
            } catch (Exception e) {
                // Also reached when parsing yields null fields. The listener gets onFail, and an
                // alert appears only when the message is non-empty.
                try {
                    isTransactionTokenSuccess = false;
                    transactionLoginListener.onFail();

                    if (!BaseHelper.isEmpty(message)) {
                        BaseHelper.showAlert(getActivity(), message);
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
