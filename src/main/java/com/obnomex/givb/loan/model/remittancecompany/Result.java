/*
 * Gson-mapped record for one remittance company: identifiers, name, licence and receipt text,
 * logo, phone and two required-check flags. @SerializedName maps the JSON snake_case keys to
 * camelCase fields. Every mapped value is a String or the Logo type and is stored as received, so
 * callers parse or compare them. Two more fields, isVerified and userStatus, carry neither
 * annotation. A Gson built to exclude fields without @Expose skips them, while a default Gson
 * would read and write them under their field names.
 */
package com.obnomex.givb.loan.model.remittancecompany;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable{

	private static final long serialVersionUID = 6861102134198823103L;
	
	@SerializedName("id")
	@Expose
	private String id;
	
	@SerializedName("name")
	@Expose
	private String name;
	
	@SerializedName("company_code")
	@Expose
	private String companyCode;
	
	@SerializedName("receipt_footer")
	@Expose
	private String receiptFooter;
	
	@SerializedName("uen")
	@Expose
	private String uen;
	
	@SerializedName("mas_license_no")
	@Expose
	private String masLicenseNo;
	
	/**
	 * Both required-check flags are kept as strings, not booleans, so callers must interpret the
	 * text; a missing key leaves them null.
	 */
	@SerializedName("required_face_to_face_verification")
	@Expose
	private String requiredFaceToFaceVerification;
	
	@SerializedName("required_acuity_check")
	@Expose
	private String requiredAcuityCheck;
	
	@SerializedName("service_provider_id")
	@Expose
	private String serviceProviderId;
	
	@SerializedName("accountID")
	@Expose
	private String accountID;
	
	@SerializedName("logo")
	@Expose
	private Logo logo;
	
	/**
	 * The key "phone_no" lands in a field named phone, so the accessors are getPhone and setPhone.
	 */
	@SerializedName("phone_no")
	@Expose
	private String phone;
	
	private boolean isVerified = false;
	
	/**
	 * Written fully qualified because this class is itself named Result; it holds the Result type
	 * from the userprofilelist package.
	 */
	private com.obnomex.givb.loan.model.userprofilelist.Result userStatus;

	/**
	 * 
	 * @return
	 * The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 * The id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	public String getServiceProviderId() {
		return serviceProviderId;
	}

	public void setServiceProviderId(String serviceProviderId) {
		this.serviceProviderId = serviceProviderId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getReceiptFooter() {
		return receiptFooter;
	}

	public void setReceiptFooter(String receiptFooter) {
		this.receiptFooter = receiptFooter;
	}

	public String getUen() {
		return uen;
	}

	public void setUen(String uen) {
		this.uen = uen;
	}

	public String getMasLicenseNo() {
		return masLicenseNo;
	}

	public void setMasLicenseNo(String masLicenseNo) {
		this.masLicenseNo = masLicenseNo;
	}

	public String getRequiredFaceToFaceVerification() {
		return requiredFaceToFaceVerification;
	}

	public void setRequiredFaceToFaceVerification(
			String requiredFaceToFaceVerification) {
		this.requiredFaceToFaceVerification = requiredFaceToFaceVerification;
	}

	public String getRequiredAcuityCheck() {
		return requiredAcuityCheck;
	}

	public void setRequiredAcuityCheck(String requiredAcuityCheck) {
		this.requiredAcuityCheck = requiredAcuityCheck;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public boolean isVerified() {
		return isVerified;
	}

	/**
	 * Bean naming gives isVerified and setVerified a property called verified, while the field
	 * keeps the is prefix.
	 */
	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	public com.obnomex.givb.loan.model.userprofilelist.Result getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(
			com.obnomex.givb.loan.model.userprofilelist.Result userStatus) {
		this.userStatus = userStatus;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
