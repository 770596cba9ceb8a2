package com.obnomex.givb.loan.help;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/** Fails when the text is longer than the length. */
public class MaxLengthValidator extends AbstractValidator {

    private final int length;

    public MaxLengthValidator(Context context, String errorMessage, int length) {
        super(context, errorMessage);
        this.length = length;
    }

    @Override
    public boolean isValid(String value) {
        return value == null || value.length() <= length;
    }
}
