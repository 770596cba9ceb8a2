/*
 * Wrapper holding one ProfileImageUrl, read from the profile_image_url key, which is the field
 * name itself since no annotation renames it.
 */
package com.obnomex.givb.loan.model.loan.myapplication;

import com.obnomex.givb.loan.model.profile.ProfileImageUrl;

public class CorporateInfo {

    private ProfileImageUrl profile_image_url;

    public ProfileImageUrl getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(ProfileImageUrl profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
