// Stand-in for Android-Validator (com.throrinstudio.android.common.libs.validator, throrin19),
// written for this project: no artifact of it is published anywhere the build can reach.
package com.throrinstudio.android.common.libs.validator.validator;

import android.content.Context;
import android.text.TextUtils;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/**
 * Fails on an empty or blank text. Its message is the app's string "validator_empty" when the app
 * has one.
 */
public class NotEmptyValidator extends AbstractValidator {

    private static final String DEFAULT_MESSAGE = "This field must not be empty";

    public NotEmptyValidator(Context context) {
        super(context, emptyMessage(context));
    }

    private static String emptyMessage(Context context) {
        int id = context.getResources().getIdentifier("validator_empty", "string", context.getPackageName());
        return id != 0 ? context.getString(id) : DEFAULT_MESSAGE;
    }

    @Override
    public boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && value.trim().length() > 0;
    }
}
