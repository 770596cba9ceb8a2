package com.obnomex.givb.model.login;

/**
 * Reply to the password change. Status code 3719 means the password was changed.
 */
public class ModifyPasswordModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
