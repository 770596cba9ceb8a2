package com.obnomex.givb.model.remittance.Receipt;

/**
 * How the recipient of a receipt collects the money. The receipt reply uses the same keys as the
 * recipient list (id, payment_code, country_code, option), so this reuses that class; it exists
 * only because Recipient and ReceiptFragment name the type in this package.
 */
public class CollectionInfo extends com.obnomex.givb.model.recipientlist.CollectionInfo {

    private static final long serialVersionUID = 1L;
}
