/*
 * Gson-mapped country record: languages, code, country number, name, dialing code, flag image
 * URLs, and the formats for mobile number, ID card and postal code. It also holds an effective-at
 * string and an account type verification value. It implements Serializable so a whole record can
 * go through Java serialization. The fixed serialVersionUID keeps stored forms readable while the
 * fields stay compatible.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.obnomex.givb.loan.model.countrylist.FlagImageUrl;
import com.obnomex.givb.loan.model.countrylist.Language;
import java.io.Serializable;
import java.util.ArrayList;

public class CountryListResult implements Serializable {

    /**
     * Changing this id makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1391367779951812282L;
    /**
     * Java serialization of this list needs each Language to be Serializable too, or writeObject
     * throws NotSerializableException; the same holds for flagImageUrl.
     */
    @SerializedName("language")
    @Expose
    private ArrayList<Language> languages = new ArrayList<Language>();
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
     * Object-typed, so Gson fills it with a String, Double, map or list depending on the JSON.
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


    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountryNo() {
        return countryNo;
    }

    public void setCountryNo(String countryNo) {
        this.countryNo = countryNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public void setDialingCode(String dialingCode) {
        this.dialingCode = dialingCode;
    }

    public FlagImageUrl getFlagImageUrl() {
        return flagImageUrl;
    }

    public void setFlagImageUrl(FlagImageUrl flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }

    public String getMobileNoFormat() {
        return mobileNoFormat;
    }

    public void setMobileNoFormat(String mobileNoFormat) {
        this.mobileNoFormat = mobileNoFormat;
    }

    public String getIdCardFormat() {
        return idCardFormat;
    }

    public void setIdCardFormat(String idCardFormat) {
        this.idCardFormat = idCardFormat;
    }

    public Object getPostalCodeFormat() {
        return postalCodeFormat;
    }

    public void setPostalCodeFormat(Object postalCodeFormat) {
        this.postalCodeFormat = postalCodeFormat;
    }

    public String getEffectiveAt() {
        return effectiveAt;
    }

    public void setEffectiveAt(String effectiveAt) {
        this.effectiveAt = effectiveAt;
    }

    public String getAccountTypeVerification() {
        return accountTypeVerification;
    }

    public void setAccountTypeVerification(String accountTypeVerification) {
        this.accountTypeVerification = accountTypeVerification;
    }

    /**
     * Returns the very same list as getLanguages; both read the languages field.
     */
    public ArrayList<Language> getlanguage() {
        return this.languages;
    }

    /**
     * Replaces the list by reference, so later changes the caller makes show through both getters.
     */
    public void setLanguages(ArrayList<Language> languages) {
        this.languages = languages;
    }


}
