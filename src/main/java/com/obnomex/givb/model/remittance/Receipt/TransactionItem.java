package com.obnomex.givb.model.remittance.Receipt;

/**
 * An entry of the receipt's transaction_items list. No caller reads it, so it declares no fields.
 */
public class TransactionItem {
}
