package com.obnomex.givb.loan.model.uploadimage;

/** An uploaded image: its stored name and its sizes' addresses. */
public class ProfileImageUrl {
    private String name;
    private Url url;

    public String getName() {
        return name;
    }

    public Url getUrl() {
        return url;
    }
}
