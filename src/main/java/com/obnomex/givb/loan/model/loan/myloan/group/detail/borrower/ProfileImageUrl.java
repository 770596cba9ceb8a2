package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

import com.obnomex.givb.loan.model.userlogin.Url;

public class ProfileImageUrl {
    private Url url;

    public Url getUrl() {
        return url;
    }

    public void setUrl(Url url) {
        this.url = url;
    }
}
