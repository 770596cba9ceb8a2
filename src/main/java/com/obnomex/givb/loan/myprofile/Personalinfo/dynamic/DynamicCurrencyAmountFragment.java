/*
 * Shows a currency label and an amount input, filling the currency from saved app data and keeping
 * the typed amount in a ViewModel that the caller can hand in and read back. After the view is
 * created, setValue starts a background read of the loan profile, currency list, country list and
 * user login from Preference. On the main thread it then picks one currency entry and sets up the
 * amount field's listeners. Both inputs stay disabled until that read finishes. While editing, the
 * field shows a raw number; when it loses focus it shows the amount formatted for the chosen
 * currency.
 */
package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnomex.cambodia.R;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.countrylist.CountryList;
import com.obnomex.givb.loan.model.loan.LoanProfile;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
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

public class DynamicCurrencyAmountFragment extends SuperRootFragment {

    /**
     * Holds the amount as a plain numeric string and the chosen currency entry's code; an instance
     * passed in through setObject is updated in place, so the caller reads the results from it.
     */
    public static class ViewModel {
        private String amount = null;
        private String selectedCountryCurrency;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getSelectedCountryCurrency() {
            return selectedCountryCurrency;
        }

        public void setSelectedCountryCurrency(String selectedCountryCurrency) {
            this.selectedCountryCurrency = selectedCountryCurrency;
        }
    }

    private ViewModel object;
    private String hint;
    private String code;
    private boolean isEditable;
    /**
     * Raw parsed amount that backs both displays: formatted text when the field is unfocused and
     * the plain number while editing.
     */
    private double nonFormatAmount = 0;
    private boolean isRequiredForValidation = false;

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

    private NewUserLogin newUserLogin;
    private LoanProfile profile;
    private CountryCurrency currencyData;
    private HomeTabFragment parentFrag;
    private CountryList countryList;
    /**
     * Currency entry picked in onComplete and passed to Helper for formatting; stays null when no
     * entry matched.
     */
    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    public void setParentFrag(HomeTabFragment parentFrag) {
        this.parentFrag = parentFrag;
    }

    private View v;
    private TextView tvHint;
    private EditText atCurrency;
    private ClearableEditText et;
    private Disposable disposable;

    private final int DYNAMICCURRENCYAMOUNTFRAGMENT_LAYOUT = R.layout.loan_dynamiccurrencyamountfragment_layout;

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
     * Needs v from onCreateView, so it can only run after the view is inflated.
     */
    public void initUI() {
        tvHint = v.findViewById(R.id.tvHint);
        atCurrency = v.findViewById(R.id.atCurrency);
        et = v.findViewById(R.id.et);
        et.setEnabled(isEditable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        v = inflater.inflate(DYNAMICCURRENCYAMOUNTFRAGMENT_LAYOUT, group, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        setValue();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending load from reaching onComplete and touching views that no
        // longer exist.
        if (disposable != null)
            disposable.dispose();
        super.onDestroyView();
    }

    public void setValue() {
        initUI();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs on an io thread; these fields are read in onComplete, which observeOn moves
                // back to the main thread.
                profile = Preference.getInstance(getActivity()).getLoanProfile();
                currencyData = Preference.getInstance(getActivity()).getCurrencyList();
                countryList = Preference.getInstance(getActivity()).getCountryList();
                newUserLogin = Preference.getInstance(getActivity()).getUserLogin();
                // No item is ever emitted, so onNext never runs; all setup happens on completion.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Inputs stay locked during loading, and because onError is empty they
                        // stay disabled if any Preference read throws.
                        atCurrency.setEnabled(false);
                        et.setEnabled(false);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // With no saved login, no currency is matched, so object can still be null
                        // further down.
                        if (newUserLogin != null) {
                            String countryCode = null;
                            boolean useDefaultCurrency = false;
                            try {
                                // Any null along this chain throws and switches to the default
                                // currency.
                                countryCode = newUserLogin.getResult().getUser().getHostAddress().getCountry().toString();
                                if (object == null)
                                    object = new ViewModel();
                                else
                                    countryCode = object.getSelectedCountryCurrency().split("-")[0];
                            } catch (Exception ex) {
                                // no country available, use the default one
                                useDefaultCurrency = true;
                            }

                            if (!useDefaultCurrency) {
                                try {
                                    // Takes the first entry whose country code matches ignoring
                                    // case; entries with null fields throw and are skipped by the
                                    // inner catch.
                                    for (com.obnomex.givb.loan.model.countrycurrency.Result eachCurrency : currencyData.getResult()) {
                                        try {
                                            if (eachCurrency.getCountryCode().equalsIgnoreCase(countryCode)) {
                                                object.setSelectedCountryCurrency(eachCurrency.getCode());
                                                atCurrency.setText(eachCurrency.getCurrencyCode().toUpperCase());
                                                thisCountryCurrency = eachCurrency;
                                                break;
                                            }
                                        } catch (Exception ex) {

                                        }
                                    }
                                    // A null list or no match becomes an exception caught just
                                    // below, which turns on the fallback.
                                    if (thisCountryCurrency == null)
                                        throw new Exception(getString(pasca.common.lib.R.string.conn_timeout));
                                } catch (Exception m) {
                                    useDefaultCurrency = true;
                                }
                            }

                            // Fallback takes the entry for country code "SG"; if the currency list
                            // itself is missing, only the label text is set, and
                            // thisCountryCurrency stays null.
                            if (useDefaultCurrency) {
                                try {
                                    if (object == null)
                                        object = new ViewModel();

                                    try {
                                        for (com.obnomex.givb.loan.model.countrycurrency.Result eachCurrency : currencyData.getResult()) {
                                            try {
                                                if (eachCurrency.getCountryCode().equalsIgnoreCase("SG")) {
                                                    object.setSelectedCountryCurrency(eachCurrency.getCode());
                                                    atCurrency.setText(eachCurrency.getCurrencyCode().toUpperCase());
                                                    thisCountryCurrency = eachCurrency;
                                                    break;
                                                }
                                            } catch (Exception ex) {

                                            }
                                        }
                                    } catch (Exception ex) {
                                        atCurrency.setText("SGD");
                                    }
                                } catch (Exception e) {
                                    atCurrency.setText("SGD");
                                }
                            }
                        }
                        // The currency label is always read-only; only the amount follows
                        // isEditable.
                        atCurrency.setEnabled(false);
                        et.setEnabled(isEditable);

                        if (isEditable) {
                            // Every change stores the amount again, e.g. typing "12.5" sets
                            // nonFormatAmount to 12.5 and saves it through Helper as a string
                            // without exponent notation.
                            et.setOnTextListener(new ClearableEditText.OnTextListener() {
                                @Override
                                public void ontextChange(String s) {
                                    if (object == null)
                                        object = new ViewModel();
                                    try {
                                        // Empty text resets nonFormatAmount to zero. Unparseable
                                        // text keeps the last parsed value, so the stored amount
                                        // stays at the last valid number.
                                        if (Helper.isEmpty(s))
                                            nonFormatAmount = 0;
                                        else
                                            nonFormatAmount = Double.parseDouble(s);
                                    } catch (Exception ex) {

                                    }
                                    object.setAmount(Helper.doubleToStringWithoutExp(nonFormatAmount));
                                }
                            });
                            // Losing focus shows the formatted amount; gaining focus shows a plain
                            // number that is easy to edit, and an empty field for zero.
                            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (!hasFocus) {
                                        if (object != null) {
                                            et.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, nonFormatAmount));
                                        }
                                    } else {
                                        if (nonFormatAmount == 0)
                                            et.setText("");
                                        else {
                                            // When Helper reports no decimal digits, the long cast
                                            // drops the ".0", so 1500.0 shows as "1500" while 12.5
                                            // stays "12.5".
                                            if (Helper.getDecimalLength(nonFormatAmount) > 0) {
                                                et.setText(String.valueOf(nonFormatAmount));
                                            } else
                                                et.setText(String.valueOf((long) (nonFormatAmount)));
                                        }
                                    }
                                }
                            });
                        }
                        if (!Helper.isEmpty(hint)) {
                            if (isRequiredForValidation) {
                                // A required field's label gets a red asterisk through HTML; an
                                // optional field shows the hint text only.
                                String text = hint + "<font color='#FF0000'>*</font>";
                                tvHint.setText(Html.fromHtml(text));
                            } else
                                tvHint.setHint(hint);
                        }

                        // Restores a saved amount. A null or unparseable value leaves
                        // nonFormatAmount unchanged, and a zero amount leaves the field text
                        // untouched.
                        if (object != null) {
                            try {
                                nonFormatAmount = Double.parseDouble(object.getAmount());
                            } catch (Exception ex) {

                            }
                            if (nonFormatAmount != 0)
                                et.setText(Helper.formattedAmountWithoutCurrencyCode(thisCountryCurrency, nonFormatAmount));
                        } else
                            et.setText("");

                        if (!isEditable) {
                            et.hideClearButton();
                        }
                    }
                });

    }

    /**
     * A required field passes only when both the amount and the currency label are non-empty; a
     * field that is not required always passes.
     */
    public boolean validateThisField() {
        if (isRequiredForValidation) {
            Validate t = new Validate(et);
            t.addValidator(new NotEmptyValidator(getActivity()));

            Validate c = new Validate(atCurrency);
            c.addValidator(new NotEmptyValidator(getActivity()));

            Form f = new Form();
            f.addValidates(t);
            f.addValidates(c);

            if (f.validate())
                return true;
        } else
            return true;
        return false;
    }

    public void requireFocus() {
        et.requestFocus();
    }
}
