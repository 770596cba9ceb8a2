package com.obnomex.givb.model.register;

/**
 * Reply to the send-OTP request. Callers only check whether it arrived, so it declares no fields.
 */
public class OTPModel {
}
