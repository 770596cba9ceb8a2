// Stand-in for Android-Validator (com.throrinstudio.android.common.libs.validator, throrin19),
// written for this project: no artifact of it is published anywhere the build can reach.
package com.throrinstudio.android.common.libs.validator;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a form. validate checks every field, so each failing one shows its error.
 */
public class Form {

    private final List<Validate> validates = new ArrayList<>();

    public void addValidates(Validate validate) {
        validates.add(validate);
    }

    /**
     * True when every field passes.
     */
    public boolean validate() {
        boolean valid = true;
        for (Validate validate : validates) {
            if (!validate.isValid()) {
                valid = false;
            }
        }
        return valid;
    }
}
