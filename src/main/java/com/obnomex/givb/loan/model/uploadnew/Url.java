package com.obnomex.givb.loan.model.uploadnew;

/** An image's addresses by size: s(mall), m(edium), o(riginal). */
public class Url {
    private String s, m, o;

    public String getS() {
        return s;
    }

    public String getM() {
        return m;
    }

    public String getO() {
        return o;
    }
}
