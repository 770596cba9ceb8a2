package com.obnomex.givb.model.transactionlogin;

/**
 * Reply to the transaction login (password check before a payment). The token authorises the
 * following purchase calls.
 */
public class TransactionLogin {

    private int status_code;
    private String message;
    private ResultBean result;

    public int getStatusCode() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AccessBean access;

        public AccessBean getAccess() {
            return access;
        }
    }

    public static class AccessBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
