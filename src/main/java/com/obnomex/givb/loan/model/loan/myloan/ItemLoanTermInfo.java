package com.obnomex.givb.loan.model.loan.myloan;

public class ItemLoanTermInfo {
    private String disbursement_mode;
    private String admin_fee;
    private String loan_repayment_type;
    private String secured_fee;
    private String late_payment_fee;
    private String loan_frozen_deposit_value;
    private String loan_period;
    private String is_secured_fee_percent;
    private String is_admin_fee_percent;
    private String is_late_payment_fee_percent;
    private String fundraising_period;
    private String min_raised_percentage;
    private String is_deposit_fee_percent;

    public String getDisbursement_mode() {
        return disbursement_mode;
    }

    public String getAdmin_fee() {
        return admin_fee;
    }

    public String getLoan_repayment_type() {
        return loan_repayment_type;
    }

    public String getSecured_fee() {
        return secured_fee;
    }

    public String getLate_payment_fee() {
        return late_payment_fee;
    }

    public String getLoan_frozen_deposit_value() {
        return loan_frozen_deposit_value;
    }

    public String getLoan_period() {
        return loan_period;
    }

    public String getIs_secured_fee_percent() {
        return is_secured_fee_percent;
    }

    public String getIs_admin_fee_percent() {
        return is_admin_fee_percent;
    }

    public String getIs_late_payment_fee_percent() {
        return is_late_payment_fee_percent;
    }

    public String getFundraising_period() {
        return fundraising_period;
    }

    public String getMin_raised_percentage() {
        return min_raised_percentage;
    }

    public String getIs_deposit_fee_percent() {
        return is_deposit_fee_percent;
    }
}
