/*
 * Hosts one phone-number input with country pickers and keeps a ViewModel in step with what the
 * user types and picks. The host sets hint, required flag, editable flag and ViewModel before the
 * view exists. onViewCreated then loads the country list from Preference on an IO thread. Back on
 * the main thread it fills the input, restores the chosen country from the stored dialing number
 * and sets up the pickers. Typing updates phoneNo, plus countryCode once a country is picked,
 * while picker callbacks update all three ViewModel fields.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.amberfog.countryflagsdemo.Country;
import com.amberfog.countryflagsdemo.OnCountryChangedListener;
import com.amberfog.countryflagsdemo.OnNationalityChangedListener;
import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.countrylist.Result;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pasca.common.lib.helper.ClearableEditText;

/**
 * Implements both picker listeners, and a choice from either is handled in the same way.
 */
public class DynamicPhoneFieldFragment extends SuperRootFragment implements OnCountryChangedListener, OnNationalityChangedListener {

    private View rootView;
    private Disposable disposable;
    private ClearableEditText etMobileNo;
    /**
     * Read at call time by validateThisField, but only once, when loading completes, for the red
     * asterisk on the hint.
     */
    private boolean isRequiredForValidation = false;
    private String hint;
    /**
     * Shared with the host through getObject/setObject, and created on the first keystroke if none
     * was supplied. The fragment writes into this instance and does not replace it once it exists.
     */
    private ViewModel object;
    /**
     * Written on the IO thread by the load in onViewCreated and read only in onComplete, after
     * that load has finished.
     */
    private CountryList countryList;
    /**
     * The last picked country: its ISO code and its dialing number as text. Until a picker reports
     * a choice the code stays empty, and typing then leaves countryCode alone.
     */
    private String selectedCountryCode, selectedDialingNo;
    /**
     * Read only when loading completes and in the delayed spinner step. Setting it later neither
     * enables nor disables the views.
     */
    private boolean isEditable;
    /**
     * Stored and returned only; nothing in this class reads it.
     */
    private String code;

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private final int DYNAMICPHONEFIELDFRAGMENT_LAYOUT = R.layout.loan_dynamicphonefieldfragment_layout;

    public boolean isRequiredForValidation() {
        return isRequiredForValidation;
    }

    public void setRequiredForValidation(boolean requiredForValidation) {
        isRequiredForValidation = requiredForValidation;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public ViewModel getObject() {
        return object;
    }

    public void setObject(ViewModel object) {
        this.object = object;
    }

    /**
     * Needs rootView, so it must run after onCreateView.
     */
    public void initUI() {
        etMobileNo = rootView.findViewById(R.id.etMobileNo);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(DYNAMICPHONEFIELDFRAGMENT_LAYOUT, container, false);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending load keeps onComplete from touching views that are being torn
        // down.
        if (disposable != null)
            disposable.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();


        // Emits no items: it only loads the country list off the main thread and completes, so all
        // UI setup waits in onComplete for that load.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                countryList = Preference.getInstance(getActivity()).getCountryList();
                e.onComplete();
            }
        })
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(
                        AndroidSchedulers.mainThread()
                )
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept for onDestroyView. The input stays disabled until the list is
                        // loaded, so nothing can be typed before the pickers are set up.
                        disposable = d;
                        etMobileNo.setEnabled(false);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    // If the load fails, onComplete never runs: the input stays disabled, with no
                    // hint, watcher or pickers.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        etMobileNo.setEnabled(isEditable);
                        // An empty hint leaves the layout's own hint. A required field gets a red
                        // asterisk appended, rendered through Html.fromHtml.
                        if (!Helper.isEmpty(hint)) {
                            if (isRequiredForValidation) {
                                String mHint = hint + "<font color='#FF0000'>*</font>";
                                etMobileNo.setHint(Html.fromHtml(mHint));
                            } else {
                                etMobileNo.setHint(hint);
                            }
                        }

                        // Attached before the initial setText below, so restoring the stored
                        // number also passes through this watcher.
                        etMobileNo.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                String phone = s.toString();
                                // Creates the ViewModel on demand, so input is recorded even when
                                // no object was supplied. countryCode is overwritten only after a
                                // picker has set selectedCountryCode.
                                if (object == null) {
                                    object = new ViewModel();
                                }
                                object.setPhoneNo(phone);
                                if (!Helper.isEmpty(selectedCountryCode)) {
                                    object.setCountryCode(selectedCountryCode);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        if (object != null) {
                            etMobileNo.setText(object.getPhoneNo());
                        } else {
                            etMobileNo.setText("");
                        }

                        // Maps the stored dialing number back to an ISO code. For example,
                        // dialingNo "44" matching an entry whose dialing code is "44" copies that
                        // entry's code into countryCode, and the pickers open on it. An exception
                        // on one entry is ignored and the scan goes on; with no match, countryCode
                        // keeps its earlier value.
                        if (!Helper.isEmpty(object.getDialingNo())) {
                            for (Result result : countryList.getResult()) {
                                try {
                                    if (result.getDialingCode().equalsIgnoreCase(object.getDialingNo())) {
                                        object.setCountryCode(result.getCode());
                                        break;
                                    }
                                } catch (Exception ignored) {

                                }
                            }

                            initCountryFlagAndNationalityFieldDefaultCountryTo(countryList, rootView, DynamicPhoneFieldFragment.this, DynamicPhoneFieldFragment.this, 2, object.getCountryCode());
                        } else {
                            // No stored dialing number, so the pickers start on their default
                            // country.
                            initCountryFlagAndNationalityField(countryList, rootView, DynamicPhoneFieldFragment.this, DynamicPhoneFieldFragment.this, 2);
                        }

                        // Applied after picker setup: a read-only input is disabled again and
                        // loses its clear button.
                        if (!isEditable) {
                            etMobileNo.setEnabled(false);
                            etMobileNo.hideClearButton();
                        }
                        // After 1.5 seconds a read-only field also disables both spinners and
                        // makes their backgrounds transparent. Each spinner has its own try, so a
                        // failure on the first still lets the second be handled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isEditable) {
                                    try {
                                        mSpinner.setEnabled(false);
                                        mSpinner.setBackgroundColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent));
                                    } catch (Exception ignored) {

                                    }
                                    try {
                                        mSpinner2.setEnabled(false);
                                        mSpinner2.setBackgroundColor(ContextCompat.getColor(getActivity(), pasca.common.lib.R.color.transparent));
                                    } catch (Exception ignored) {

                                    }
                                }

                            }
                        }, 1500);
                    }
                });


    }


    /**
     * Returns true without checking when the field is not required. Otherwise it runs
     * NotEmptyValidator on the input through a one-field Form and returns that result.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate instantstart_validate = new Validate(etMobileNo);
            instantstart_validate.addValidator(new NotEmptyValidator(getActivity()));
            Form form = new Form();
            form.addValidates(instantstart_validate);
            if (!form.validate()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    /**
     * Needs initUI to have run; before onViewCreated the input is still null.
     */
    public void requireFocus() {
        etMobileNo.requestFocus();
    }


    /**
     * Records the picked country and copies it into the ViewModel. The ISO code goes to
     * countryCode and the numeric code, as text, to dialingNo. The current input goes to phoneNo
     * when Helper sees it as non-empty. Expects object to exist already.
     */
    @Override
    public void onCountryChanged(Country country) {
        selectedCountryCode = country.getCountryISO();
        selectedDialingNo = String.valueOf(country.getCountryCode());

        if (!Helper.isEmpty(etMobileNo)) {
            object.setPhoneNo(etMobileNo.getText().toString());
        }

        if (!Helper.isEmpty(selectedCountryCode)) {
            object.setCountryCode(selectedCountryCode);
        }

        if (!Helper.isEmpty(selectedDialingNo)) {
            object.setDialingNo(selectedDialingNo);
        }
    }

    /**
     * Handles a nationality choice exactly as onCountryChanged handles a country choice.
     */
    @Override
    public void onNationalityChanged(Country country) {
        selectedCountryCode = country.getCountryISO();
        selectedDialingNo = String.valueOf(country.getCountryCode());

        if (!Helper.isEmpty(etMobileNo)) {
            object.setPhoneNo(etMobileNo.getText().toString());
        }

        if (!Helper.isEmpty(selectedCountryCode)) {
            object.setCountryCode(selectedCountryCode);
        }

        if (!Helper.isEmpty(selectedDialingNo)) {
            object.setDialingNo(selectedDialingNo);
        }
    }


    /**
     * Carries the field's value between host and fragment. dialingNo is what restores the picked
     * country the next time the view is created.
     */
    public static class ViewModel {
        private String phoneNo;
        private String countryCode;
        private String dialingNo;

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getDialingNo() {
            return dialingNo;
        }

        public void setDialingNo(String dialingNo) {
            this.dialingNo = dialingNo;
        }
    }
}
