package com.obnomex.givb.loan.help;

import android.content.Context;

import com.throrinstudio.android.common.libs.validator.AbstractValidator;

/** Fails when the text is shorter than the length. */
public class MinLengthValidator extends AbstractValidator {

    private final int length;

    public MinLengthValidator(Context context, String errorMessage, int length) {
        super(context, errorMessage);
        this.length = length;
    }

    @Override
    public boolean isValid(String value) {
        return value != null && value.length() >= length;
    }
}
