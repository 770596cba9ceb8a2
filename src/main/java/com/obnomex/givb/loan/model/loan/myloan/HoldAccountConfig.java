package com.obnomex.givb.loan.model.loan.myloan;

public class HoldAccountConfig {
    private String module_code;

    public String getModule_code() {
        return module_code;
    }
}
