/*
 * Holds the remittance company nested in a recipient status entry (Statu), filled by Gson with
 * each field bound to its JSON key by @SerializedName. All identifiers, including uen and
 * mas_license_no, are kept as raw strings with no format checks, and the nested logo stays null
 * when its key is absent.
 */
package com.obnomex.givb.loan.model.recipientdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemittanceCompany {

    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    @SerializedName("uen")
    @Expose
    private String uen;
    @SerializedName("mas_license_no")
    @Expose
    private String masLicenseNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private Logo logo;

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

}
