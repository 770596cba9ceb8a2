package com.obnomex.givb.loan.model.loan.payment;

public class Repayment {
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
        private RequestInfo request_info;
        private CashOutPayment.ResultBean.TransactionInfo transaction_info;

        public RequestInfo getRequest_info() {
            return request_info;
        }

        public CashOutPayment.ResultBean.TransactionInfo getTransaction_info() {
            return transaction_info;
        }

        public static class RequestInfo {
            private String loan_id;

            public String getLoan_id() {
                return loan_id;
            }
        }
    }
}
