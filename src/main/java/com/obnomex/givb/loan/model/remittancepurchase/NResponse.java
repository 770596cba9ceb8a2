/*
 * Gson-mapped holder for a "qr_code" string; with no setter, only deserialization fills it.
 */
package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NResponse {
	
	@SerializedName("qr_code")
	@Expose
	private String qr_code;

	public String getQr_code() {
		return qr_code;
	}
	
}
