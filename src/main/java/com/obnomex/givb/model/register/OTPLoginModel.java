package com.obnomex.givb.model.register;

/**
 * Reply to the OTP login: the session token and the user whose profile id is stored.
 */
public class OTPLoginModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }
    }

    public static class UserBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
