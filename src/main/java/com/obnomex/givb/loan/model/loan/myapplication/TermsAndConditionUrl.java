package com.obnomex.givb.loan.model.loan.myapplication;

public class TermsAndConditionUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
