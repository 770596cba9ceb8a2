package com.obnomex.givb.loan.model.newuserlogin;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Result implements Serializable {

    public Result(User user, Access access) {
        this.user = user;
        this.access = access;
    }

    @SerializedName("user")
    private User user;
    @SerializedName("access")
    private Access access;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Access getAccess() {
        return access;
    }

    public void setAccess(Access access) {
        this.access = access;
    }
}
