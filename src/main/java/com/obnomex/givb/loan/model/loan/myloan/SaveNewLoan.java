package com.obnomex.givb.loan.model.loan.myloan;

public class SaveNewLoan {
    private int status_code;
    private String message;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String loan_amount;
        private String repayment_amount;
        private String group_loan_amount;
        private String group_repayment_amount;

        public String getId() {
            return id;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public String getRepayment_amount() {
            return repayment_amount;
        }

        public String getGroup_loan_amount() {
            return group_loan_amount;
        }

        public String getGroup_repayment_amount() {
            return group_repayment_amount;
        }
    }
}
