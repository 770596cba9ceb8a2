package com.obnomex.givb.model.pay;

/**
 * A user looked up by account id: name, account id and avatar. PayFragment overwrites the account
 * id with the one read from the scanned QR code.
 */
public class GetUser {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String accountID;
        private ProfileImageUrlBean profile_image_url;

        public String getName() {
            return name;
        }

        public String getAccountID() {
            return accountID;
        }

        public void setAccountID(String accountID) {
            this.accountID = accountID;
        }

        public ProfileImageUrlBean getProfile_image_url() {
            return profile_image_url;
        }
    }

    public static class ProfileImageUrlBean {

        private String o;

        public String getO() {
            return o;
        }
    }
}
