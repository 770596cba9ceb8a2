package com.obnomex.givb.loan.model.remittancecompany;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A company logo: signed URLs of its small and medium sizes. */
public class Logo implements Serializable {

    @SerializedName("url")
    private Url url;

    public Url getUrl() {
        return url;
    }

    public static class Url implements Serializable {
        @SerializedName("s")
        private String s;
        @SerializedName("m")
        private String m;

        public String getS() {
            return s;
        }

        public String getM() {
            return m;
        }
    }
}
