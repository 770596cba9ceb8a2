// Stand-in for the country-flags picker (com.amberfog.countryflagsdemo, demo code, not published), NOT the real code:
// told when another country is picked in the country spinner.
package com.amberfog.countryflagsdemo;

public interface OnCountryChangedListener {
    void onCountryChanged(Country country);
}
