package com.obnomex.givb.loan.model.loan.payment;

import java.util.List;

public class WithDrawalChannel {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ServerFeeList.ResultBean.PaymentModeBean> payment_mode;

        public List<ServerFeeList.ResultBean.PaymentModeBean> getPayment_mode() {
            return payment_mode;
        }
    }
}
