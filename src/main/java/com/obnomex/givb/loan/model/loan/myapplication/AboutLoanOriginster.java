package com.obnomex.givb.loan.model.loan.myapplication;

import java.util.List;
import com.obnomex.givb.loan.model.loan.CorporateInfoBean;

public class AboutLoanOriginster {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String alias;
        private String country_currency_code;
        private String loan_organizer_mission;
        private String loan_organizer_story;
        private String profitability;
        private String reason_for_collaboration;
        private CorporateInfoBean corporate_info;
        private List<LoanOrganizerAttributesBean> loan_organizer_attributes;
        private PerformanceMetricsBean performance_metrics;
        private StatusBean status;

        public String getAlias() {
            return alias;
        }

        public String getCountry_currency_code() {
            return country_currency_code;
        }

        public String getLoan_organizer_mission() {
            return loan_organizer_mission;
        }

        public String getLoan_organizer_story() {
            return loan_organizer_story;
        }

        public String getProfitability() {
            return profitability;
        }

        public String getReason_for_collaboration() {
            return reason_for_collaboration;
        }

        public CorporateInfoBean getCorporate_info() {
            return corporate_info;
        }

        public List<LoanOrganizerAttributesBean> getLoan_organizer_attributes() {
            return loan_organizer_attributes;
        }

        public PerformanceMetricsBean getPerformance_metrics() {
            return performance_metrics;
        }

        public StatusBean getStatus() {
            return status;
        }

        public static class LoanOrganizerAttributesBean {
            private String attribute_code;
            private String value;

            public String getAttribute_code() {
                return attribute_code;
            }

            public String getValue() {
                return value;
            }
        }

        public static class PerformanceMetricsBean {
            private String time_on_slide;
            private String slide_borrower;
            private String avg_cost;
            private String default_rate;
            private double total_loan;
            private float rating;

            public String getTime_on_slide() {
                return time_on_slide;
            }

            public String getSlide_borrower() {
                return slide_borrower;
            }

            public String getAvg_cost() {
                return avg_cost;
            }

            public String getDefault_rate() {
                return default_rate;
            }

            public double getTotal_loan() {
                return total_loan;
            }

            public float getRating() {
                return rating;
            }
        }

        public static class StatusBean {
            private String display_name;

            public String getDisplay_name() {
                return display_name;
            }
        }
    }
}
