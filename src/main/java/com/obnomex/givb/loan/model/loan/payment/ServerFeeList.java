/*
 * Holds a fee response as plain mutable beans: a status code and message at the top, and a result
 * holding three fee groups named ReceiveWithdrawal, Repayment and Withdrawal. Each group stores
 * its fee amounts as strings plus a list of payment modes, and all three lists use the one
 * PaymentModeBean type. No method does anything beyond storing or returning a field, so callers
 * must check for nulls and parse the amount strings themselves.
 */
package com.obnomex.givb.loan.model.loan.payment;

import java.util.List;

public class ServerFeeList {

    /**
     * Primitive int, so it reads 0 until set, and 0 cannot be told apart from a status that was
     * never filled in.
     */
    private int status_code;
    /**
     * Null until set; every fee group is reached through it, so check it before calling its
     * getters.
     */
    private ResultBean result;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each of the three groups may be null on its own when not set. The fields start with capitals
     * while the getters use bean names, so code that binds by field name sees ReceiveWithdrawal,
     * not receiveWithdrawal.
     */
    public static class ResultBean {

        private ReceiveWithdrawalBean ReceiveWithdrawal;
        private RepaymentBean Repayment;
        private WithdrawalBean Withdrawal;

        public ReceiveWithdrawalBean getReceiveWithdrawal() {
            return ReceiveWithdrawal;
        }

        public void setReceiveWithdrawal(ReceiveWithdrawalBean ReceiveWithdrawal) {
            this.ReceiveWithdrawal = ReceiveWithdrawal;
        }

        public RepaymentBean getRepayment() {
            return Repayment;
        }

        public void setRepayment(RepaymentBean Repayment) {
            this.Repayment = Repayment;
        }

        public WithdrawalBean getWithdrawal() {
            return Withdrawal;
        }

        public void setWithdrawal(WithdrawalBean Withdrawal) {
            this.Withdrawal = Withdrawal;
        }

        /**
         * One payment mode entry, used by the lists of all three fee groups, so a change here
         * affects each of them. Every field except is_default is a string, including the ids, so
         * nothing here checks their format.
         */
        public static class PaymentModeBean {

            private String corporate_service_id;
            private String direction;
            /**
             * Primitive boolean read through isIs_default; it stays false unless set, so a missing
             * value looks the same as an explicit false.
             */
            private boolean is_default;
            private String payment_code;
            private String role_id;

            public String getCorporate_service_id() {
                return corporate_service_id;
            }

            public void setCorporate_service_id(String corporate_service_id) {
                this.corporate_service_id = corporate_service_id;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getPayment_code() {
                return payment_code;
            }

            public void setPayment_code(String payment_code) {
                this.payment_code = payment_code;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public String getRole_id() {
                return role_id;
            }

            public void setRole_id(String role_id) {
                this.role_id = role_id;
            }
        }

        /**
         * Has the same four fields as RepaymentBean and WithdrawalBean but is a separate type, so
         * a field added here does not appear in the other two.
         */
        public static class ReceiveWithdrawalBean {

            /**
             * Amounts are strings; any sum or comparison needs the caller to parse them and to
             * handle null or non-numeric text.
             */
            private String fee;
            private String total_service_fee;
            private String total_service_fee_percentage;
            /**
             * Null until set; the setter keeps the given list reference itself, so later changes
             * to that list show through the getter.
             */
            private List<PaymentModeBean> payment_mode;

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getTotal_service_fee() {
                return total_service_fee;
            }

            public void setTotal_service_fee(String total_service_fee) {
                this.total_service_fee = total_service_fee;
            }

            public String getTotal_service_fee_percentage() {
                return total_service_fee_percentage;
            }

            public void setTotal_service_fee_percentage(String total_service_fee_percentage) {
                this.total_service_fee_percentage = total_service_fee_percentage;
            }

            public List<PaymentModeBean> getPayment_mode() {
                return payment_mode;
            }

            public void setPayment_mode(List<PaymentModeBean> payment_mode) {
                this.payment_mode = payment_mode;
            }
        }

        /**
         * Same shape as ReceiveWithdrawalBean but kept as its own type, so the groups cannot be
         * passed in place of one another.
         */
        public static class RepaymentBean {

            private String fee;
            private String total_service_fee;
            private String total_service_fee_percentage;
            private List<PaymentModeBean> payment_mode;

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getTotal_service_fee() {
                return total_service_fee;
            }

            public void setTotal_service_fee(String total_service_fee) {
                this.total_service_fee = total_service_fee;
            }

            public String getTotal_service_fee_percentage() {
                return total_service_fee_percentage;
            }

            public void setTotal_service_fee_percentage(String total_service_fee_percentage) {
                this.total_service_fee_percentage = total_service_fee_percentage;
            }

            public List<PaymentModeBean> getPayment_mode() {
                return payment_mode;
            }

            public void setPayment_mode(List<PaymentModeBean> payment_mode) {
                this.payment_mode = payment_mode;
            }
        }

        /**
         * Third copy of the same fee shape; changes to one group class must be repeated by hand in
         * the others if they should match.
         */
        public static class WithdrawalBean {

            private String fee;
            private String total_service_fee;
            private String total_service_fee_percentage;
            private List<PaymentModeBean> payment_mode;

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getTotal_service_fee() {
                return total_service_fee;
            }

            public void setTotal_service_fee(String total_service_fee) {
                this.total_service_fee = total_service_fee;
            }

            public String getTotal_service_fee_percentage() {
                return total_service_fee_percentage;
            }

            public void setTotal_service_fee_percentage(String total_service_fee_percentage) {
                this.total_service_fee_percentage = total_service_fee_percentage;
            }

            public List<PaymentModeBean> getPayment_mode() {
                return payment_mode;
            }

            public void setPayment_mode(List<PaymentModeBean> payment_mode) {
                this.payment_mode = payment_mode;
            }
        }
    }
}
