package com.obnomex.givb.billpayment.model;

import java.io.Serializable;

/**
 * Held by PaymentSetUp only as a type; no caller reads its members.
 */
public class TopUpChannelBill implements Serializable {
}
