package com.obnomex.givb.loan.model.loan.myloan;

import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl;

public class BorrowerDetail {

    public static class BorrowerBean {
        private String id;
        private String full_name;
        private String borrower_user_profile_id;
        private float rating;
        private ProfileImageUrl profile_image_url;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getBorrower_user_profile_id() {
            return borrower_user_profile_id;
        }

        public void setBorrower_user_profile_id(String borrower_user_profile_id) {
            this.borrower_user_profile_id = borrower_user_profile_id;
        }

        public float getRating() {
            return rating;
        }

        public void setRating(float rating) {
            this.rating = rating;
        }

        public ProfileImageUrl getProfile_image_url() {
            return profile_image_url;
        }

        public void setProfile_image_url(ProfileImageUrl profile_image_url) {
            this.profile_image_url = profile_image_url;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String name;
            private ProfileImageUrl profile_image_url;

            public String getName() {
                return name;
            }

            public ProfileImageUrl getProfile_image_url() {
                return profile_image_url;
            }
        }
    }
}
