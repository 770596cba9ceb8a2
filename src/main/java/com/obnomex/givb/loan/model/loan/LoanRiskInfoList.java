package com.obnomex.givb.loan.model.loan;

import java.util.List;

public class LoanRiskInfoList {
    private int status_code;
    private String message;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
