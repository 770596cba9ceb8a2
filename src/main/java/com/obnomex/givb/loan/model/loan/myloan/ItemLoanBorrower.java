package com.obnomex.givb.loan.model.loan.myloan;

public class ItemLoanBorrower {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String country_currency_code;
        private String loan_alias;
        private String loan_amount;
        private BorrowerDetail.BorrowerBean borrower;
        private SectionBean borrower_personal_information;
        private SectionBean borrower_household_finance;
        private SectionBean borrower_business_profile;

        public String getId() {
            return id;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public String getLoan_alias() {
            return loan_alias;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public BorrowerDetail.BorrowerBean getBorrower() {
            return borrower;
        }

        public SectionBean getBorrower_personal_information() {
            return borrower_personal_information;
        }

        public SectionBean getBorrower_household_finance() {
            return borrower_household_finance;
        }

        public SectionBean getBorrower_business_profile() {
            return borrower_business_profile;
        }

        public static class SectionBean {
            private boolean fully_filled;

            public boolean isFully_filled() {
                return fully_filled;
            }
        }
    }
}
