package com.obnomex.givb.model.register;

/**
 * Reply to the OTP check of the forgot-password flow. The token authorises the following password
 * change.
 */
public class OTPPasswordModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
