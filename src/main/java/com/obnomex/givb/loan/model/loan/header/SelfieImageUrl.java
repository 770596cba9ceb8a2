package com.obnomex.givb.loan.model.loan.header;

import com.obnomex.givb.loan.model.userlogin.Url;

public class SelfieImageUrl {
    private String name;
    private Url url;

    public String getName() {
        return name;
    }

    public Url getUrl() {
        return url;
    }
}
