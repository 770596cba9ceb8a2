package com.obnomex.givb.loan.model.medialisting;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MediaUrl implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private Url url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }
    public static class Url implements Serializable {

        @SerializedName("s")
        private String s;
        @SerializedName("m")
        private String m;

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getM() {
            return m;
        }

        public void setM(String m) {
            this.m = m;
        }
    }
}
