package com.obnomex.givb.loan.model.investor.request_payment;

/**
 * The request part of a payment-request answer; the app reads none of its fields.
 */
public class RequestInfo {
}
