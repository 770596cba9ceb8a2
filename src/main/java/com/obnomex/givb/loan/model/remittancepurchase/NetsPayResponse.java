/*
 * Gson-mapped holder for the "netspay_response" string, kept as raw text; it has no setter, so
 * deserialization fills it.
 */
package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetsPayResponse {
	@SerializedName("netspay_response")
	@Expose
	private String netspay_response;

	public String getNetspay_response() {
		return netspay_response;
	}
}
