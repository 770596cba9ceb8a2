package com.obnomex.givb.loan.model.loan.myloan.group.detail;

import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl;

public class Borrower {
    @com.google.gson.annotations.SerializedName("borrower_user_profile_id")
    private String borrowerUserProfileId;
    private Double rating;
    @com.google.gson.annotations.SerializedName("profile_image_url")
    private ProfileImageUrl profileImageUrl;
    private User user;

    public String getBorrowerUserProfileId() {
        return borrowerUserProfileId;
    }

    public Double getRating() {
        return rating;
    }

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private String name;
        private String full_name;

        public String getName() {
            return name;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getFullName() {
            return full_name;
        }
    }
}
