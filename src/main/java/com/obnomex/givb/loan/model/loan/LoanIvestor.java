package com.obnomex.givb.loan.model.loan;

import java.util.List;
import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl_;

public class LoanIvestor {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int total_country;
        private List<LoanInvestorBean> loan_investor;

        public int getTotal_country() {
            return total_country;
        }

        public List<LoanInvestorBean> getLoan_investor() {
            return loan_investor;
        }

        public static class LoanInvestorBean {
            private UserBean user;
            private CountryBean country;

            public UserBean getUser() {
                return user;
            }

            public CountryBean getCountry() {
                return country;
            }

            public static class UserBean {
                private String name;
                private ProfileImageUrl_ profile_image_url;

                public String getName() {
                    return name;
                }

                public ProfileImageUrl_ getProfile_image_url() {
                    return profile_image_url;
                }
            }

            public static class CountryBean {
                private String flag_image_url;

                public String getFlag_image_url() {
                    return flag_image_url;
                }
            }
        }
    }
}
