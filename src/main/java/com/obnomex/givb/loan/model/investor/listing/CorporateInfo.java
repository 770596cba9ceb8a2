/*
 * Wraps a single ProfileImageUrl decoded by Gson from the profile_image_url key; when that key is
 * missing, getProfileImageUrl returns null.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CorporateInfo {

    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl profileImageUrl;

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

}
