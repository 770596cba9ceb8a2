package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

import java.util.List;

public class GroupLoanBorrowerDetail {
    @com.google.gson.annotations.SerializedName("status_code")
    private int statusCode;
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String alias;
        private String time;
        @com.google.gson.annotations.SerializedName("total_loan_amount")
        private String totalLoanAmount;
        @com.google.gson.annotations.SerializedName("loan_borrowers")
        private List<LoanBorrower> loanBorrowers;
        @com.google.gson.annotations.SerializedName("meeting_point")
        private MeetingPoint meetingPoint;
        private Value day;
        private Value rule;

        public String getAlias() {
            return alias;
        }

        public String getTime() {
            return time;
        }

        public String getTotalLoanAmount() {
            return totalLoanAmount;
        }

        public List<LoanBorrower> getLoanBorrowers() {
            return loanBorrowers;
        }

        public MeetingPoint getMeetingPoint() {
            return meetingPoint;
        }

        public Value getDay() {
            return day;
        }

        public Value getRule() {
            return rule;
        }

        public static class Value {
            private String value;
            private String url;

            public String getValue() {
                return value;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class MeetingPoint {
            private String address;
            @com.google.gson.annotations.SerializedName("postal_code")
            private String postalCode;
            private String province;
            private String country;
            private String city;

            public String getAddress() {
                return address;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getProvince() {
                return province;
            }

            public String getCountry() {
                return country;
            }

            public String getCity() {
                return city;
            }
        }
    }
}
