package com.obnomex.givb.loan.model.loan.myapplication;

public class LoanCategory {
    private String id;
    private String alias;
    private String loan_organizer_id;
    private String loan_frozen_deposit_value;
    private String secured_fee;
    private String admin_fee;
    private String late_payment_fee;
    private String is_deposit_fee_percent;
    private String is_secured_fee_percent;
    private String is_admin_fee_percent;
    private String is_late_payment_fee_percent;
    private String interest_rate_monthly;
    private ValueBean loan_repayment_type;
    private ValueBean loan_sector;
    private ValueBean loan_term;
    private ValueBean loan_frequency;

    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getLoan_organizer_id() {
        return loan_organizer_id;
    }

    public String getLoan_frozen_deposit_value() {
        return loan_frozen_deposit_value;
    }

    public String getSecured_fee() {
        return secured_fee;
    }

    public String getAdmin_fee() {
        return admin_fee;
    }

    public String getLate_payment_fee() {
        return late_payment_fee;
    }

    public String getIs_deposit_fee_percent() {
        return is_deposit_fee_percent;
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

    public String getInterest_rate_monthly() {
        return interest_rate_monthly;
    }

    public ValueBean getLoan_repayment_type() {
        return loan_repayment_type;
    }

    public ValueBean getLoan_sector() {
        return loan_sector;
    }

    public ValueBean getLoan_term() {
        return loan_term;
    }

    public ValueBean getLoan_frequency() {
        return loan_frequency;
    }

    public static class ValueBean {
        private String id;
        private String value;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
