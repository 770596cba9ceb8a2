/*
 * Has no members, so Gson reads any JSON object into it and keeps none of its keys.
 */
package com.obnomex.givb.loan.model.transactionhistory;

@SuppressWarnings("ALL")
public class Passcode {
}
