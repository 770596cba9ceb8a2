/*
 * Declares an empty type with no fields, used as the country observer's result payload.
 */
package com.obnomex.givb.billpayment.model.formal;

public class BeneficiaryCountryModel {

}
