/*
 * Holds eight public String fields, one per named group, with no behaviour; each stays null until
 * assigned.
 */
package com.obnomex.givb.loan.model;

public class CombinedAPIResultForHome {

	public String allattributes;
	public String remittanceattributes;
	public String paymentmode;
	public String service;
	public String accesscontrol;
	public String countrycurrency;
	public String country;
	public String province;

}
