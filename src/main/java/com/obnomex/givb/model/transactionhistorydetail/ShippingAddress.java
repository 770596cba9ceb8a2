package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.SerializedName;

/** Where a transaction's goods are shipped. */
public class ShippingAddress {

    @SerializedName("address")
    private String address;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("postal_code")
    private String postalCode;

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
