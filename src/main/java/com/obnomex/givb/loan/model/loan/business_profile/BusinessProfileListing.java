package com.obnomex.givb.loan.model.loan.business_profile;

import com.obnomex.givb.loan.model.uploadnew.Result;

/** The borrower's business profile (listing and save answers): business name and selfie. */
public class BusinessProfileListing {
    private int status_code;
    private String message;
    private Profile result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Profile getResult() {
        return result;
    }

    public static class Profile {
        private String business_name;
        private Result selfie_image_url;

        public String getBusiness_name() {
            return business_name;
        }

        public Result getSelfie_image_url() {
            return selfie_image_url;
        }
    }
}
