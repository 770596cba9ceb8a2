/*
 * Gson-mapped extra details of a remittance purchase: destination bank code and account, a
 * timestamp and a transaction reference, all held as raw strings with no parsing.
 */
package com.obnomex.givb.loan.model.remittancepurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditionalInfo {
	@SerializedName("dest_bankcode")
	@Expose
	private String destBankcode;
	@SerializedName("dest_bankacc")
	@Expose
	private String destBankacc;
	@SerializedName("timestamp")
	@Expose
	private String timestamp;
	@SerializedName("trx_refferenceid")
	@Expose
	private String trxRefferenceid;
	public String getDestBankcode() {
		return destBankcode;
	}
	public void setDestBankcode(String destBankcode) {
		this.destBankcode = destBankcode;
	}
	public String getDestBankacc() {
		return destBankacc;
	}
	public void setDestBankacc(String destBankacc) {
		this.destBankacc = destBankacc;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public String getTrxRefferenceid() {
		return trxRefferenceid;
	}
	public void setTrxRefferenceid(String trxRefferenceid) {
		this.trxRefferenceid = trxRefferenceid;
	}
	
}
