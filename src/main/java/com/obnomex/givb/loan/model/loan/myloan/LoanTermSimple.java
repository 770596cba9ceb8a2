package com.obnomex.givb.loan.model.loan.myloan;

public class LoanTermSimple {
    private String min_raised_percentage;
    private String value;

    public String getMin_raised_percentage() {
        return min_raised_percentage;
    }

    public String getValue() {
        return value;
    }
}
