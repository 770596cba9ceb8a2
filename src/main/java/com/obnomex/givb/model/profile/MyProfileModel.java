package com.obnomex.givb.model.profile;

/**
 * The signed-in user's profile.
 */
public class MyProfileModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String accountID;
        /**
         * Callers concatenate it with "", so a missing group id reads as the text "null".
         */
        private String groupID;
        private String name;
        private String identity_no;
        private String gender;
        private MobileNoBean mobile_no;
        private String dob;
        private String birth_place;
        private String residential_address;
        private String village;
        private String district;
        private String sub_district;
        private String province;
        private String last_education;
        private String housing_ownership;
        private String years_stay_residing;
        private String marital_status;
        private String number_of_children;
        private ImageBean profile_image_url;
        private ImageBean id_front_image_url;
        private ImageBean id_back_image_url;
        private ImageBean family_card_front;
        private ImageBean family_card_back;

        public String getAccountID() {
            return accountID;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getName() {
            return name;
        }

        public String getIdentity_no() {
            return identity_no;
        }

        public String getGender() {
            return gender;
        }

        public MobileNoBean getMobile_no() {
            return mobile_no;
        }

        public String getDob() {
            return dob;
        }

        public String getBirth_place() {
            return birth_place;
        }

        public String getResidential_address() {
            return residential_address;
        }

        public String getVillage() {
            return village;
        }

        public String getDistrict() {
            return district;
        }

        public String getSub_district() {
            return sub_district;
        }

        public String getProvince() {
            return province;
        }

        public String getLast_education() {
            return last_education;
        }

        public String getHousing_ownership() {
            return housing_ownership;
        }

        public String getYears_stay_residing() {
            return years_stay_residing;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public String getNumber_of_children() {
            return number_of_children;
        }

        public ImageBean getProfile_image_url() {
            return profile_image_url;
        }

        public ImageBean getId_front_image_url() {
            return id_front_image_url;
        }

        public ImageBean getId_back_image_url() {
            return id_back_image_url;
        }

        public ImageBean getFamily_card_front() {
            return family_card_front;
        }

        public ImageBean getFamily_card_back() {
            return family_card_back;
        }
    }

    public static class MobileNoBean {

        /**
         * Without the leading "+".
         */
        private String dialing_code;
        private String mobile_number;

        public String getDialing_code() {
            return dialing_code;
        }

        public String getMobile_number() {
            return mobile_number;
        }
    }

    /**
     * An uploaded file: the stored name and its URL. Shared by the avatar and the ID and family
     * card images.
     */
    public static class ImageBean {

        private String name;
        private UrlBean url;

        public String getName() {
            return name;
        }

        public UrlBean getUrl() {
            return url;
        }
    }

    public static class UrlBean {

        /**
         * URL of the stored image; the text "false" when there is none.
         */
        private String s;

        public String getS() {
            return s;
        }
    }
}
