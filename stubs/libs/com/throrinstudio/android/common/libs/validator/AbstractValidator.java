// Stand-in for Android-Validator (com.throrinstudio.android.common.libs.validator, throrin19),
// written for this project: no artifact of it is published anywhere the build can reach.
package com.throrinstudio.android.common.libs.validator;

import android.content.Context;

/**
 * One rule for the text of a field. getMessage is the error shown on the field when the rule
 * fails.
 */
public abstract class AbstractValidator {

    protected Context mContext;
    protected String mErrorMessage;

    public AbstractValidator(Context context, String errorMessage) {
        this.mContext = context;
        this.mErrorMessage = errorMessage;
    }

    public abstract boolean isValid(String value) throws ValidatorException;

    public String getMessage() {
        return mErrorMessage;
    }
}
