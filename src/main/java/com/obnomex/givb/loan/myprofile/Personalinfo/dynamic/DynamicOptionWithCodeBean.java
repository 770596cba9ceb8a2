package com.obnomex.givb.loan.myprofile.Personalinfo.dynamic;

/** A drop-down option sent with its code: {"code", "value"}. */
public class DynamicOptionWithCodeBean {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
