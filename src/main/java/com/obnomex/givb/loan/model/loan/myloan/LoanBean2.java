package com.obnomex.givb.loan.model.loan.myloan;

public class LoanBean2 {
    private String total_paid;
    private String amount_to_pay;
    private String total_repayment_amount;

    public String getTotal_paid() {
        return total_paid;
    }

    public String getAmount_to_pay() {
        return amount_to_pay;
    }

    public String getTotal_repayment_amount() {
        return total_repayment_amount;
    }
}
