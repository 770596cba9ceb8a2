package com.obnomex.givb.loan.model.investor.return_amount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One repayment cycle of the returns: its due date, the amount paid to the investor and its items.
 */
public class LoanStatement {

    @SerializedName("due_repayment")
    @Expose
    private String dueRepayment;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("total_amount_to_pay")
    @Expose
    private double totalAmountToPay;
    @SerializedName("loan_statement_items")
    @Expose
    private List<LoanStatementItem> loanStatementItems;

    public String getDueRepayment() {
        return dueRepayment;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public double getTotalAmountToPay() {
        return totalAmountToPay;
    }

    public List<LoanStatementItem> getLoanStatementItems() {
        return loanStatementItems;
    }
}
