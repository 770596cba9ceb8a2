package com.obnomex.givb.model.register;

/**
 * Reply to the registration. The guest id and OTP type are passed on to the OTP screen.
 */
public class RegisterModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GuestBean guest;
        private OtpTypeBean otp_type;

        public GuestBean getGuest() {
            return guest;
        }

        public OtpTypeBean getOtp_type() {
            return otp_type;
        }
    }

    public static class GuestBean {

        private String id;

        public String getId() {
            return id;
        }
    }

    public static class OtpTypeBean {

        private String otp_type;

        public String getOtp_type() {
            return otp_type;
        }
    }
}
