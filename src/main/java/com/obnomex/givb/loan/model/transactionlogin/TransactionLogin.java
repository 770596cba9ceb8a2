package com.obnomex.givb.loan.model.transactionlogin;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of account_service/user/transaction/login for the loan screens: status 3019 on success,
 * and the short-lived transaction token in result.access.token.
 */
public class TransactionLogin {

    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Access access;

        public Access getAccess() {
            return access;
        }
    }

    public static class Access {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
