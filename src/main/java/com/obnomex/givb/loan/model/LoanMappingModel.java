package com.obnomex.givb.loan.model;

/**
 * Values the server already holds for one page of the loan profile, used to prefill and lock its
 * fields. Status code 11007 means success. Each value that the dynamic fields fill comes as an
 * object with a value.
 */
public class LoanMappingModel {

    private int status_code;
    private String message;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private PersonalInformationMeBean personal_information_me;
        private PersonalInformationIdBean personal_information_id;
        private PersonalInformationFinanceBean personal_information_finance;
        private HouseholdFinanceHouseholdIncomeBean household_finance_household_income;
        private HouseholdFinanceHouseholdDebtsBean household_finance_household_debts;
        private BusinessProfileBusinessDetailsBean business_profile_business_details;

        public PersonalInformationMeBean getPersonal_information_me() {
            return personal_information_me;
        }

        public PersonalInformationIdBean getPersonal_information_id() {
            return personal_information_id;
        }

        public PersonalInformationFinanceBean getPersonal_information_finance() {
            return personal_information_finance;
        }

        public HouseholdFinanceHouseholdIncomeBean getHousehold_finance_household_income() {
            return household_finance_household_income;
        }

        public HouseholdFinanceHouseholdDebtsBean getHousehold_finance_household_debts() {
            return household_finance_household_debts;
        }

        public BusinessProfileBusinessDetailsBean getBusiness_profile_business_details() {
            return business_profile_business_details;
        }

        public static class PersonalInformationMeBean {

            private String full_name;
            /**
             * dd/MM/yyyy.
             */
            private String dob;
            private String length_of_stay_at_residing_address;
            private String number_of_children;
            private String marital_status;
            private String highest_education;
            private ValueBean status_of_residing_address;
            private ValueBean vehicle_ownership;

            public String getFull_name() {
                return full_name;
            }

            public String getDob() {
                return dob;
            }

            public String getLength_of_stay_at_residing_address() {
                return length_of_stay_at_residing_address;
            }

            public String getNumber_of_children() {
                return number_of_children;
            }

            public String getMarital_status() {
                return marital_status;
            }

            public String getHighest_education() {
                return highest_education;
            }

            public ValueBean getStatus_of_residing_address() {
                return status_of_residing_address;
            }

            public ValueBean getVehicle_ownership() {
                return vehicle_ownership;
            }
        }

        public static class PersonalInformationIdBean {

            private String identity_no;
            private ImageBean id_front_image_url;
            private ImageBean id_back_image_url;

            public String getIdentity_no() {
                return identity_no;
            }

            public ImageBean getId_front_image_url() {
                return id_front_image_url;
            }

            public ImageBean getId_back_image_url() {
                return id_back_image_url;
            }
        }

        public static class PersonalInformationFinanceBean {

            private ValueBean type_of_income;
            private ValueBean income_source;
            private ValueBean salary;

            public ValueBean getType_of_income() {
                return type_of_income;
            }

            public ValueBean getIncome_source() {
                return income_source;
            }

            public ValueBean getSalary() {
                return salary;
            }
        }

        public static class HouseholdFinanceHouseholdIncomeBean {

            private ValueBean earning_3month;
            private ValueBean earning_12month;
            private ValueBean dependent;
            private ValueBean family_health;

            public ValueBean getEarning_3month() {
                return earning_3month;
            }

            public ValueBean getEarning_12month() {
                return earning_12month;
            }

            public ValueBean getDependent() {
                return dependent;
            }

            public ValueBean getFamily_health() {
                return family_health;
            }
        }

        public static class HouseholdFinanceHouseholdDebtsBean {

            private ValueBean monthly_mortgage;
            private ValueBean outstanding_credit;
            private ValueBean monthly_credit_card;
            private ValueBean debt_90days_late;

            public ValueBean getMonthly_mortgage() {
                return monthly_mortgage;
            }

            public ValueBean getOutstanding_credit() {
                return outstanding_credit;
            }

            public ValueBean getMonthly_credit_card() {
                return monthly_credit_card;
            }

            public ValueBean getDebt_90days_late() {
                return debt_90days_late;
            }
        }

        public static class BusinessProfileBusinessDetailsBean {

            private ValueBean outstanding_debt;
            private ValueBean number_of_employees;

            public ValueBean getOutstanding_debt() {
                return outstanding_debt;
            }

            public ValueBean getNumber_of_employees() {
                return number_of_employees;
            }
        }
    }

    /**
     * One mapped value; empty or null when the server holds none.
     */
    public static class ValueBean {

        private String value;

        public String getValue() {
            return value;
        }
    }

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
         * URL of the medium-size image.
         */
        private String m;

        public String getM() {
            return m;
        }
    }
}
