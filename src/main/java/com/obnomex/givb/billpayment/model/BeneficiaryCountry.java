package com.obnomex.givb.billpayment.model;

import com.obnomex.givb.billpayment.model.formal.BeneficiaryCountryModel;

/**
 * The beneficiary country answer under the name the bill screens use.
 */
public class BeneficiaryCountry extends BeneficiaryCountryModel {
}
