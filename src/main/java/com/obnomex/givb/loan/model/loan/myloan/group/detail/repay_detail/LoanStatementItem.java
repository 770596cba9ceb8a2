package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail;

public class LoanStatementItem {
    private String description;
    private String amount;

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
