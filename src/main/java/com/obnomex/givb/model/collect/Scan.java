package com.obnomex.givb.model.collect;

/**
 * State of the collect QR code. Status code 17035 means the code has been scanned.
 */
public class Scan {

    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private QrBean qr;
        /**
         * Position to pass back in the next poll.
         */
        private String last;

        public QrBean getQr() {
            return qr;
        }

        public String getLast() {
            return last;
        }
    }

    public static class QrBean {

        private String created_at;

        public String getCreated_at() {
            return created_at;
        }
    }
}
