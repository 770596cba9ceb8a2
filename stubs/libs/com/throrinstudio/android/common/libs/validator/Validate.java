// Stand-in for Android-Validator (com.throrinstudio.android.common.libs.validator, throrin19),
// written for this project: no artifact of it is published anywhere the build can reach.
package com.throrinstudio.android.common.libs.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of one field, checked in the order they were added.
 */
public class Validate {

    private final TextView source;
    private final List<AbstractValidator> validators = new ArrayList<>();

    public Validate(TextView source) {
        this.source = source;
    }

    public void addValidator(AbstractValidator validator) {
        validators.add(validator);
    }

    /**
     * Checks the field's text. The first failing rule puts its message as the field's error and
     * gives false; when every rule passes the error is cleared.
     */
    public boolean isValid() {
        String value = source.getText() == null ? "" : source.getText().toString();
        for (AbstractValidator validator : validators) {
            String error;
            try {
                if (validator.isValid(value)) {
                    continue;
                }
                error = validator.getMessage();
            } catch (ValidatorException e) {
                error = e.getMessage();
            }
            source.setError(error);
            return false;
        }
        source.setError(null);
        return true;
    }
}
