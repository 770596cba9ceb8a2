package com.obnomex.givb.loan.model.profile;

import com.obnomex.givb.loan.model.userlogin.Url;

public class ProfileImageUrl {
    private Url url;

    public Url getUrl() {
        return url;
    }
}
