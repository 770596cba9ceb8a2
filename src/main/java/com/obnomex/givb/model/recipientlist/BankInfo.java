package com.obnomex.givb.model.recipientlist;

import java.io.Serializable;

/**
 * Bank details of a recipient. No caller reads them, so it declares no fields; it stays
 * Serializable because Recipient is.
 */
public class BankInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
