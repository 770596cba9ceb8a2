package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_detail;

import java.util.List;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.Borrower;

public class GroupLoanRepayDetail {
    @com.google.gson.annotations.SerializedName("status_code")
    private int statusCode;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Borrower borrower;
        @com.google.gson.annotations.SerializedName("loan_statements")
        private List<LoanStatement> loanStatements;
        @com.google.gson.annotations.SerializedName("total_paid")
        private String totalPaid;
        @com.google.gson.annotations.SerializedName("total_repayment_amount")
        private String totalRepaymentAmount;

        public Borrower getBorrower() {
            return borrower;
        }

        public List<LoanStatement> getLoanStatements() {
            return loanStatements;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public String getTotalRepaymentAmount() {
            return totalRepaymentAmount;
        }
    }
}
