package com.obnomex.givb.loan.model.collection_option;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.newuserlogin.PhotoImageUrl;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The bank_code attribute of a collection option: the banks a remittance can be paid out to, each
 * with the country it is in and its logo.
 */
public class BankCode implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("value")
    @Expose
    private ArrayList<Value> value = new ArrayList<>();

    public ArrayList<Value> getValue() {
        return value;
    }

    public static class Value implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("value")
        @Expose
        private String value;
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("image_url")
        @Expose
        private PhotoImageUrl imageUrl;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public PhotoImageUrl getImageUrl() {
            return imageUrl;
        }
    }
}
