/*
 * Wraps the profile_image_url object of an upload response, which Gson parses into a
 * ProfileImageUrl; the field stays null when that key is missing.
 */
package com.obnomex.givb.loan.model.uploadimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Result {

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
