package com.obnomex.givb.loan.model.loan.myloan;

public class ItemLoanStatus {
    private String status;
    private String status_code;
    private String status_name;
    private String created_at;
    private String description;
    private String expired_date;
    private String is_current;
    private String days_left;

    public String getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public String getIs_current() {
        return is_current;
    }

    public String getDays_left() {
        return days_left;
    }
}
