/*
 * Describes one country record read from JSON: codes, name, dialing code, format strings, a nested
 * flag image object and a list of Language entries. Gson fills the annotated fields by their
 * snake_case keys. The class also implements Serializable, so a record can be passed through Java
 * serialization. Every method is a plain getter or setter, with no checks or conversions.
 */
package com.obnomex.givb.loan.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Result implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes instances serialized earlier
	 * fail to deserialize with an InvalidClassException.
	 */
	private final static long serialVersionUID = -1391367779951812282L;
    private String updated_at;
    private String deleted_at;
	@SerializedName("code")
	@Expose
	private String code;
	@SerializedName("country_no")
	@Expose
	private String countryNo;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("dialing_code")
	@Expose
	private String dialingCode;
	@SerializedName("flag_image_url")
	@Expose
	private FlagImageUrl flagImageUrl;
	@SerializedName("mobile_no_format")
	@Expose
	private String mobileNoFormat;
	@SerializedName("id_card_format")
	@Expose
	private String idCardFormat;
	/**
	 * Typed as Object, so Gson's default handling decides the Java type at read time: a JSON
	 * string stays a String, a number such as 5 becomes the Double 5.0, an object becomes a map
	 * and null stays null. Callers must test the type before casting.
	 */
	@SerializedName("postal_code_format")
	@Expose
	private Object postalCodeFormat;
	@SerializedName("effective_at")
	@Expose
	private String effectiveAt;
	@SerializedName("account_type_verification")
	@Expose
	private String accountTypeVerification;
	/**
	 * Starts as an empty list, so when the language key is absent Gson leaves it in place and the
	 * getters return an empty list rather than null.
	 */
	@SerializedName("language")
	@Expose
	private ArrayList<Language> languages = new ArrayList<>();

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public ArrayList<Language> getLanguages() {
		return languages;
	}

    /**
	 * @return The code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code The code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return The countryNo
	 */
	public String getCountryNo() {
		return countryNo;
	}

	/**
	 * @param countryNo The country_no
	 */
	public void setCountryNo(String countryNo) {
		this.countryNo = countryNo;
	}

	/**
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return The dialingCode
	 */
	public String getDialingCode() {
		return dialingCode;
	}

	/**
	 * @param dialingCode The dialing_code
	 */
	public void setDialingCode(String dialingCode) {
		this.dialingCode = dialingCode;
	}

	/**
	 * @return The flagImageUrl
	 */
	public FlagImageUrl getFlagImageUrl() {
		return flagImageUrl;
	}

	/**
	 * @param flagImageUrl
	 *            The flag_image_url
	 */
	public void setFlagImageUrl(FlagImageUrl flagImageUrl) {
		this.flagImageUrl = flagImageUrl;
	}

	/**
	 * @return The mobileNoFormat
	 */
	public String getMobileNoFormat() {
		return mobileNoFormat;
	}

	/**
	 * @param mobileNoFormat
	 *            The mobile_no_format
	 */
	public void setMobileNoFormat(String mobileNoFormat) {
		this.mobileNoFormat = mobileNoFormat;
	}

	/**
	 * @return The idCardFormat
	 */
	public String getIdCardFormat() {
		return idCardFormat;
	}

	/**
	 * @param idCardFormat
	 *            The id_card_format
	 */
	public void setIdCardFormat(String idCardFormat) {
		this.idCardFormat = idCardFormat;
	}

	/**
	 * @return The postalCodeFormat
	 */
	public Object getPostalCodeFormat() {
		return postalCodeFormat;
	}

	/**
	 * @param postalCodeFormat
	 *            The postal_code_format
	 */
	public void setPostalCodeFormat(Object postalCodeFormat) {
		this.postalCodeFormat = postalCodeFormat;
	}

	/**
	 * @return The effectiveAt
	 */
	public String getEffectiveAt() {
		return effectiveAt;
	}

	/**
	 * @param effectiveAt
	 *            The effective_at
	 */
	public void setEffectiveAt(String effectiveAt) {
		this.effectiveAt = effectiveAt;
	}

	/**
	 * @return The accountTypeVerification
	 */
	public String getAccountTypeVerification() {
		return accountTypeVerification;
	}

	/**
	 * @param accountTypeVerification
	 *            The account_type_verification
	 */
	public void setAccountTypeVerification(String accountTypeVerification) {
		this.accountTypeVerification = accountTypeVerification;
	}

    public ArrayList<Language> getlanguage() {
        return languages;
    }

    /**
     * Replaces the list object, so a list obtained earlier from a getter no longer reflects this
     * record.
     */
    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }
}
