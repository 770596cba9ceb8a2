// Stand-in for the country-flags picker (com.amberfog.countryflagsdemo, demo code, not published), NOT the real code:
// told when another country is picked in the nationality spinner.
package com.amberfog.countryflagsdemo;

public interface OnNationalityChangedListener {
    void onNationalityChanged(Country country);
}
