package com.obnomex.givb.model.transactionhistorydetail;

/** Where a transaction's goods are shipped; the receipt reads nothing from it yet. */
public class ShippingAddress {
}
