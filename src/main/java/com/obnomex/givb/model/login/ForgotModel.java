package com.obnomex.givb.model.login;

/**
 * Reply to the forgot-password request. Only the server message is shown.
 */
public class ForgotModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
