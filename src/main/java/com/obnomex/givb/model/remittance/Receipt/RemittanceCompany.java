package com.obnomex.givb.model.remittance.Receipt;

/**
 * The remittance company that handled a remittance. No caller reads it, so it declares no fields.
 */
public class RemittanceCompany {
}
