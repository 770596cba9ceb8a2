/*
 * Maps a sender record from JSON into flat strings plus two nested objects, HostAddress and
 * MobileNo, which come from the kycverification model package, so a change to those types also
 * changes how this payload parses. Gson fills the fields by key, and the methods are plain
 * accessors with no checks, so any field may be null when its key is absent.
 */
package com.obnomex.givb.loan.model.transactionhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.kycverification.HostAddress;
import com.obnomex.givb.loan.model.kycverification.MobileNo;

public class Sender {

    @SerializedName("host_address")
    @Expose
    private HostAddress hostAddress;

    /**
     * Unlike the snake_case keys around it, this key is matched exactly as accountID, case
     * included, so a payload that sends account_id or accountId leaves the field null.
     */
    @SerializedName("accountID")
    @Expose
    private String accountID;

    @SerializedName("host_country_code")
    @Expose
    private String hostCountryCode;

    @SerializedName("nationality")
    @Expose
    private String nationality;

    @SerializedName("id_type")
    @Expose
    private String idType;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("host_identity_card")
    @Expose
    private String hostIdentityCard;

    /**
     * A nested object rather than a string, so a plain JSON string in this position makes Gson's
     * parse fail.
     */
    @SerializedName("mobile_no")
    @Expose
    private MobileNo mobileNo;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public HostAddress getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(HostAddress hostAddress) {
        this.hostAddress = hostAddress;
    }

    public String getHostCountryCode() {
        return hostCountryCode;
    }

    public void setHostCountryCode(String hostCountryCode) {
        this.hostCountryCode = hostCountryCode;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostIdentityCard() {
        return hostIdentityCard;
    }

    public void setHostIdentityCard(String hostIdentityCard) {
        this.hostIdentityCard = hostIdentityCard;
    }

    public MobileNo getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(MobileNo mobileNo) {
        this.mobileNo = mobileNo;
    }

}
