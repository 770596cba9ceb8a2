package com.obnomex.givb.topup.model.paymentattributes;

/** Element type of the payment attribute models; none of its fields are read. */
public class ListObj {
}
