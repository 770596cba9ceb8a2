package com.obnomex.givb.model.farm;

import java.util.List;

/**
 * The user's household members.
 */
public class HouseholdListModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String user_profile_id;
        private String name;
        private String relationship;
        private String gender;
        private String date_of_birth;
        private String identity_no;
        /**
         * "Yes" or "No".
         */
        private String employed;
        /**
         * "Yes" or "No".
         */
        private String studying;
        private String dialing_code;
        private String mobile_number;
        private String monthly_income;

        public String getId() {
            return id;
        }

        public String getUser_profile_id() {
            return user_profile_id;
        }

        public String getName() {
            return name;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getGender() {
            return gender;
        }

        public String getDate_of_birth() {
            return date_of_birth;
        }

        public String getIdentity_no() {
            return identity_no;
        }

        public String getEmployed() {
            return employed;
        }

        public String getStudying() {
            return studying;
        }

        public String getDialing_code() {
            return dialing_code;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getMonthly_income() {
            return monthly_income;
        }
    }
}
