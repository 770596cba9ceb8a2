package com.obnomex.givb.loan.model.newuserlogin;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class User implements Serializable {

    public User(String id, String accountID, String name, String address) {
        this.id = id;
        this.accountID = accountID;
        this.name = name;
        this.address = address;
        // address is the JSON text UserInfoManager.saveUserAddress keeps: the host address's fields.
        this.hostAddress = new com.google.gson.Gson().fromJson(address, com.obnomex.givb.loan.model.profile.HostAddress.class);
    }

    @SerializedName("id")
    private String id;
    @SerializedName("account_id")
    private String accountID;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("host_address")
    private com.obnomex.givb.loan.model.profile.HostAddress hostAddress;
    /**
     * "unverified" until the user's KYC is verified; a login built from UserInfoManager does not know
     * it, so the remittance landing fetches the profile's status.
     */
    @SerializedName("user_status")
    private String userStatus = "unverified";

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public com.obnomex.givb.loan.model.profile.HostAddress getHostAddress() {
        return hostAddress;
    }

    @com.google.gson.annotations.SerializedName("profile_image_url")
    private PhotoImageUrl profileImageUrl;

    public PhotoImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(PhotoImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
