package com.obnomex.givb.model.remittancepurchase;

/**
 * The payment of a purchase. No caller reads it, so it declares no fields.
 */
public class Payment {
}
