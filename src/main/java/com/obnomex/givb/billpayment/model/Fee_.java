package com.obnomex.givb.billpayment.model;

/**
 * A fee entry of a bill payment mode. No caller reads it, so it declares no fields.
 */
public class Fee_ {
}
