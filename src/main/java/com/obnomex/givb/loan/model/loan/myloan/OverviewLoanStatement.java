package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;

public class OverviewLoanStatement {
    private String country_currency_code;
    private String due_date;
    private String total_amount;
    private List<LoanStatementItemsBean> loan_statement_items;

    public String getCountry_currency_code() {
        return country_currency_code;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public List<LoanStatementItemsBean> getLoan_statement_items() {
        return loan_statement_items;
    }

    public static class LoanStatementItemsBean {
        private String description;
        private String amount;

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }
    }
}
