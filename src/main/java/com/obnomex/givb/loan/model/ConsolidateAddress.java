package com.obnomex.givb.loan.model;

import java.io.Serializable;

/**
 * An address as the address screens collect it: the street line, the country/province/city codes,
 * the postal code and the whole address as one display line.
 */
public class ConsolidateAddress implements Serializable {

    private String address;
    private String countryCode;
    private String provinceCode;
    private String cityCode;
    private String postalCode;
    private String consolidateAddress;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getConsolidateAddress() {
        return consolidateAddress;
    }

    public void setConsolidateAddress(String consolidateAddress) {
        this.consolidateAddress = consolidateAddress;
    }
}
