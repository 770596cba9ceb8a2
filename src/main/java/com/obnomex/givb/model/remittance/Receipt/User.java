package com.obnomex.givb.model.remittance.Receipt;

/**
 * The user a receipt belongs to. No caller reads it, so it declares no fields.
 */
public class User {
}
