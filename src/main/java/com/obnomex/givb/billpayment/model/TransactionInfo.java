package com.obnomex.givb.billpayment.model;

import java.io.Serializable;

/**
 * Held by WithdrawalRequestResult only as a type; no caller reads its members.
 */
public class TransactionInfo implements Serializable {
}
