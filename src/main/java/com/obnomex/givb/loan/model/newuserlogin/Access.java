package com.obnomex.givb.loan.model.newuserlogin;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Access implements Serializable {

    public Access(String token) {
        this.token = token;
    }

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
