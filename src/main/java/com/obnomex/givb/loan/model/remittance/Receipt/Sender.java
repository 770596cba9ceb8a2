package com.obnomex.givb.loan.model.remittance.Receipt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sender of a remittance as the receipt shows it.
 */
public class Sender {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("accountID")
    @Expose
    private String accountID;
    @SerializedName("id_type")
    @Expose
    private String idType;
    @SerializedName("host_identity_card")
    @Expose
    private String hostIdentityCard;
    @SerializedName("nationality")
    @Expose
    private String nationality;
    @SerializedName("mobile_no")
    @Expose
    private MobileNo mobileNo;
    @SerializedName("host_address")
    @Expose
    private HostAddress hostAddress;

    public String getName() {
        return name;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getIdType() {
        return idType;
    }

    public String getHostIdentityCard() {
        return hostIdentityCard;
    }

    public String getNationality() {
        return nationality;
    }

    public MobileNo getMobileNo() {
        return mobileNo;
    }

    public HostAddress getHostAddress() {
        return hostAddress;
    }

    public static class HostAddress {

        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("country")
        @Expose
        private String country;

        public String getAddress() {
            return address;
        }

        public String getCountry() {
            return country;
        }
    }
}
