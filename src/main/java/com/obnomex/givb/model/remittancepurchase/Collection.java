package com.obnomex.givb.model.remittancepurchase;

/**
 * The collection of a purchase. No caller reads it, so it declares no fields.
 */
public class Collection {
}
