// Stand-in for the country-flags picker (com.amberfog.countryflagsdemo, demo code, not published), NOT the real code:
// a fragment base that fills the layout's country spinner (id spinner) and, for two fields, the
// nationality spinner (id spinner2) with countries (flag, name, dialing code), selects the
// default one and reports every pick to the listeners.
package com.amberfog.countryflagsdemo;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BaseFlagFragment extends Fragment {
    protected Spinner mSpinner;
    protected Spinner mSpinner2;
    // The picked dialing code and ISO code, kept here for the subclasses' listeners to set and read.
    protected String DialingCode;
    protected String CountryCode;
    private OnCountryChangedListener countryListener;
    private OnNationalityChangedListener nationalityListener;

    /** The country spinner only, without listeners. */
    public void initUI(View rootView) {
        initUI(rootView, null, null, 1);
    }

    /** key 1: the country spinner; 2: the country and the nationality spinner. */
    public void initUI(View rootView, OnCountryChangedListener countryListener, OnNationalityChangedListener nationalityListener, int key) {
        this.countryListener = countryListener;
        this.nationalityListener = nationalityListener;
        mSpinner = rootView.findViewById(com.obnomex.cambodia.R.id.spinner);
        mSpinner2 = key >= 2 ? rootView.findViewById(com.obnomex.cambodia.R.id.spinner2) : null;
    }

    /**
     * Fills the spinners with the countries of isoCodes (null: every region with a dialing code)
     * and selects the phone's country if listed. The brand theme does not change these rows.
     */
    public void initCodes(Context context, ArrayList<String> isoCodes, int theme) {
        initCodes2(context, isoCodes, null, theme);
    }

    /** As initCodes, selecting defaultCountry (an ISO code, any case) when it is listed. */
    public void initCodes2(Context context, ArrayList<String> isoCodes, String defaultCountry, int theme) {
        List<String> codes = new ArrayList<>();
        if (isoCodes != null) {
            codes.addAll(isoCodes);
        } else {
            for (String region : PhoneNumberUtil.getInstance().getSupportedRegions()) codes.add(region.toLowerCase(Locale.US));
            Collections.sort(codes);
        }
        List<Country> countries = new ArrayList<>();
        for (String code : codes) countries.add(new Country(code));
        String wanted = defaultCountry != null ? defaultCountry : Locale.getDefault().getCountry();
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryISO().equalsIgnoreCase(wanted)) selected = i;
        }
        fill(context, mSpinner, countries, selected, false);
        fill(context, mSpinner2, countries, selected, true);
    }

    private void fill(Context context, Spinner spinner, List<Country> countries, int selected, final boolean nationality) {
        if (spinner == null) return;
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Country country = (Country) parent.getItemAtPosition(position);
                if (nationality) {
                    if (nationalityListener != null) nationalityListener.onNationalityChanged(country);
                } else if (countryListener != null) {
                    countryListener.onCountryChanged(country);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (!countries.isEmpty()) spinner.setSelection(selected);
    }

    /** The form's send action; subclasses that have one override it. */
    protected void send() {
    }

    public Country getCountryFromSpinner() {
        return mSpinner == null ? null : (Country) mSpinner.getSelectedItem();
    }
}
