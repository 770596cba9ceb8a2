package com.obnomex.givb.loan.model.uploadnew;

/** An uploaded image: its stored name and its sizes' addresses. */
public class Result {
    private String name;
    private Url url;

    public String getName() {
        return name;
    }

    public Url getUrl() {
        return url;
    }
}
