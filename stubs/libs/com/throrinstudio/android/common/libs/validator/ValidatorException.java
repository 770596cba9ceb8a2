// Stand-in for Android-Validator (com.throrinstudio.android.common.libs.validator, throrin19),
// written for this project: no artifact of it is published anywhere the build can reach.
package com.throrinstudio.android.common.libs.validator;

/**
 * Thrown by a validator that cannot judge a value; its message is shown as the field's error.
 */
public class ValidatorException extends Exception {

    public ValidatorException() {
        super();
    }

    public ValidatorException(String message) {
        super(message);
    }
}
