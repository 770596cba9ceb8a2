package com.obnomex.givb.loan.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Flag of a country. Serializable because Result is.
 */
public class FlagImageUrl implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    @Expose
    private Url url;

    public Url getUrl() {
        return url;
    }

    public static class Url implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Signed URL of the flag image; callers may cut its query part.
         */
        @SerializedName("s")
        @Expose
        private String s;

        public String getS() {
            return s;
        }
    }
}
