package com.obnomex.givb.model.collect;

import java.util.List;

/**
 * Remittances received on the collect QR code. Status code 9052 means one has arrived.
 */
public class CollectionRemittance {

    private int status_code;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String transactionID;
        private String country_currency_code;
        /**
         * Signed amount as text; callers parse it and show its absolute value.
         */
        private String transaction_amount;

        public String getTransactionID() {
            return transactionID;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public String getTransaction_amount() {
            return transaction_amount;
        }
    }
}
