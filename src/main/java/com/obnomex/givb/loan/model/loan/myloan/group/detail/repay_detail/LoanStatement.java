package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail;

import java.util.List;

public class LoanStatement {
    @com.google.gson.annotations.SerializedName("is_current")
    private String isCurrent;
    @com.google.gson.annotations.SerializedName("due_date")
    private String dueDate;
    @com.google.gson.annotations.SerializedName("statement_repayment_cycle")
    private String statementRepaymentCycle;
    @com.google.gson.annotations.SerializedName("total_amount")
    private String totalAmount;
    @com.google.gson.annotations.SerializedName("total_paid")
    private String totalPaid;
    @com.google.gson.annotations.SerializedName("total_amount_to_pay")
    private double totalAmountToPay;
    private boolean choose;
    @com.google.gson.annotations.SerializedName("way_past_current")
    private boolean wayPastCurrent;
    @com.google.gson.annotations.SerializedName("img_arrow")
    private int imgArrow;
    @com.google.gson.annotations.SerializedName("loan_statement_items")
    private List<LoanStatementItem> loanStatementItems;

    public String getIsCurrent() {
        return isCurrent;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getStatementRepaymentCycle() {
        return statementRepaymentCycle;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public double getTotalAmountToPay() {
        return totalAmountToPay;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isWayPastCurrent() {
        return wayPastCurrent;
    }

    public void setWayPastCurrent(boolean wayPastCurrent) {
        this.wayPastCurrent = wayPastCurrent;
    }

    public int getImgArrow() {
        return imgArrow;
    }

    public void setImgArrow(int imgArrow) {
        this.imgArrow = imgArrow;
    }

    public List<LoanStatementItem> getLoanStatementItems() {
        return loanStatementItems;
    }
}
