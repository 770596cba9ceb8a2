package com.obnomex.givb.loan.model.loan.header;

public class Address {
    private String address;
    private String city;
    private String country;
    @com.google.gson.annotations.SerializedName("postal_code")
    private String postalCode;
    private String province;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        return province;
    }
}
