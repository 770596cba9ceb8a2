/*
 * Declares an empty type with no fields or methods.
 */
package com.obnomex.givb.billpayment.model.formal;

public class ConfirmBillModel {

}
