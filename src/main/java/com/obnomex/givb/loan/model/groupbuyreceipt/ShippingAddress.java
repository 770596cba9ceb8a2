package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;

public class ShippingAddress {
    @SerializedName("name")
    private String name;
    @SerializedName("dialing_code")
    private String dialingCode;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("address")
    private String address;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("postal_code")
    private String postalCode;

    public String getName() {
        return name;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
