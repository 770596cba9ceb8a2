// Stand-in for the country-flags picker (com.amberfog.countryflagsdemo, demo code, not published), NOT the real code:
// a country by ISO code with its dialing code (from libphonenumber) and its name and flag.
package com.amberfog.countryflagsdemo;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class Country {
    private final String countryISO;
    private final int countryCode;

    public Country(String countryISO) {
        this.countryISO = countryISO;
        countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryISO.toUpperCase(Locale.US));
    }

    /** The ISO code as given (the app passes lower case), e.g. "kh". */
    public String getCountryISO() {
        return countryISO;
    }

    /** The dialing code, e.g. 855. */
    public int getCountryCode() {
        return countryCode;
    }

    /** The dialing code as text with its "+", e.g. "+855". */
    public String getCountryCodeStr() {
        return "+" + countryCode;
    }

    public String getName() {
        return new Locale("", countryISO.toUpperCase(Locale.US)).getDisplayCountry();
    }

    /** The flag emoji: the ISO letters as regional indicator symbols. */
    public String getFlag() {
        StringBuilder flag = new StringBuilder();
        for (char c : countryISO.toUpperCase(Locale.US).toCharArray()) flag.appendCodePoint(0x1F1E6 + c - 'A');
        return flag.toString();
    }

    @Override
    public String toString() {
        return getFlag() + " " + getName() + " (" + getCountryCodeStr() + ")";
    }
}
