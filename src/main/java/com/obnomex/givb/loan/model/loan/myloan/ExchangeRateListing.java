package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;
import com.obnomex.givb.loan.model.loan.CorporateInfoBean;
import com.obnomex.givb.loan.model.loan.myapplication.LoanCategory;

public class ExchangeRateListing {
    private int status_code;
    private int total;
    private List<ResultBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public int getTotal() {
        return total;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String to_symbol;
        private String to_country_currency_code;
        private String to_total_repayment;
        private InfoBean info;
        private CorporateInfoBean corporate_info;

        public String getTo_symbol() {
            return to_symbol;
        }

        public String getTo_country_currency_code() {
            return to_country_currency_code;
        }

        public String getTo_total_repayment() {
            return to_total_repayment;
        }

        public InfoBean getInfo() {
            return info;
        }

        public CorporateInfoBean getCorporate_info() {
            return corporate_info;
        }

        public static class InfoBean {
            private String id;
            private String alias;
            private double interest_rate_monthly;
            private LoanCategory.ValueBean loan_sector;
            private LoanCategory.ValueBean loan_term;
            private LoanCategory.ValueBean loan_repayment_type;

            public String getId() {
                return id;
            }

            public String getAlias() {
                return alias;
            }

            public double getInterest_rate_monthly() {
                return interest_rate_monthly;
            }

            public LoanCategory.ValueBean getLoan_sector() {
                return loan_sector;
            }

            public LoanCategory.ValueBean getLoan_term() {
                return loan_term;
            }

            public LoanCategory.ValueBean getLoan_repayment_type() {
                return loan_repayment_type;
            }
        }
    }
}
