package com.obnomex.givb.model.remittance.Receipt;

/**
 * Home collection details of a remittance. No caller reads it, so it declares no fields.
 */
public class HomeCollection {
}
