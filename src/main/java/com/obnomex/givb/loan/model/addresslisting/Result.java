package com.obnomex.givb.loan.model.addresslisting;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.ConsolidateAddress;

/**
 * One delivery address of the address book: the recipient (name, mobile number) and the address
 * (country code, province and city codes, street line, postal code). consolidateAddress is filled
 * in by the screens, not sent by the server.
 */
public class Result {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("dialing_code")
    private String dialingCode;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("recipient_user_profile_id")
    private String recipientUserProfileId;
    private transient ConsolidateAddress consolidateAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getRecipientUserProfileId() {
        return recipientUserProfileId;
    }

    public void setUserProfileId(String userProfileId) {
        this.recipientUserProfileId = userProfileId;
    }

    public ConsolidateAddress getConsolidateAddress() {
        return consolidateAddress;
    }

    public void setConsolidateAddress(ConsolidateAddress consolidateAddress) {
        this.consolidateAddress = consolidateAddress;
    }
}
