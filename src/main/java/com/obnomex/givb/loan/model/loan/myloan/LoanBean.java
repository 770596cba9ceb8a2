package com.obnomex.givb.loan.model.loan.myloan;

public class LoanBean {
    private String id;
    private String country_currency_code;
    private String status;
    private String loan_alias;
    private String loan_sector;
    private String repayment_amount;
    private String paid_amount;
    private String loan_amount;
    private String fundraised_amount;
    private String actual_loan_amount;
    private String deposit_offset;
    private String loan_repayment_type;
    private String group_repayment_amount;
    private String group_loan_amount;
    private String tnc_accepted;
    private String disbursement_mode;

    public String getId() {
        return id;
    }

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public String getStatus() {
        return status;
    }

    public String getLoan_alias() {
        return loan_alias;
    }

    public String getLoan_sector() {
        return loan_sector;
    }

    public String getRepayment_amount() {
        return repayment_amount;
    }

    public void setRepayment_amount(String repayment_amount) {
        this.repayment_amount = repayment_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public String getFundraised_amount() {
        return fundraised_amount;
    }

    public String getActual_loan_amount() {
        return actual_loan_amount;
    }

    public String getDeposit_offset() {
        return deposit_offset;
    }

    public String getLoan_repayment_type() {
        return loan_repayment_type;
    }

    public String getGroup_repayment_amount() {
        return group_repayment_amount;
    }

    public String getGroup_loan_amount() {
        return group_loan_amount;
    }

    public String getTnc_accepted() {
        return tnc_accepted;
    }

    public String getDisbursement_mode() {
        return disbursement_mode;
    }
}
