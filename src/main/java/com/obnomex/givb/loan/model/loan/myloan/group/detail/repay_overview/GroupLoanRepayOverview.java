package com.obnomex.givb.loan.model.loan.myloan.group.detail.repay_overview;

import java.util.List;

public class GroupLoanRepayOverview {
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
        private Loan loan;
        private List<Statement> statements;

        public Loan getLoan() {
            return loan;
        }

        public List<Statement> getStatements() {
            return statements;
        }
    }
}
