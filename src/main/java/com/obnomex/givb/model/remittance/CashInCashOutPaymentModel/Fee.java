package com.obnomex.givb.model.remittance.CashInCashOutPaymentModel;

/**
 * A fee entry of a payment mode. No caller reads it, so it declares no fields.
 */
public class Fee {
}
