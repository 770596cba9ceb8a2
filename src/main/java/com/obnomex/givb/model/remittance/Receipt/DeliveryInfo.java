package com.obnomex.givb.model.remittance.Receipt;

/**
 * Delivery details of a receipt. No caller reads it, so it declares no fields.
 */
public class DeliveryInfo {
}
