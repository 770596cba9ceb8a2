/*
 * Holds one entry of an investor's loan listing as Gson reads it from JSON. Each annotated field
 * takes the value of the key named in its @SerializedName. Nested keys such as loan, statement,
 * country and currency decode into their own model classes, and loan_borrowers becomes a list.
 * Dates, percentages and some return figures stay as unparsed strings, while amounts are doubles.
 * Two more fields have no JSON mapping and are meant to be set and read through their accessors.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {


    @SerializedName("loan")
    @Expose
    private Loan loan;
    @SerializedName("loan_organizer")
    @Expose
    private LoanOrganizer loanOrganizer;
    @SerializedName("loan_information")
    @Expose
    private LoanInformation loanInformation;

    /**
     * These are kept as raw text, and this class does no parsing of them. A key that is absent or
     * null in the JSON leaves the field null.
     */
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("return_investor")
    @Expose
    private String returnInvestor;
    @SerializedName("return_per_month")
    @Expose
    private String returnPerMonth;

    @SerializedName("country")
    @Expose
    private Country country;

    @SerializedName("currency")
    @Expose
    private Currency currency;

    /**
     * Date values stay as the strings the server sends. Comparing, sorting or formatting them
     * needs parsing by the caller.
     */
    @SerializedName("fundraise_start_date")
    @Expose
    private String fundraiseStartDate;

    @SerializedName("fundraise_end_date")
    @Expose
    private String fundraiseEndDate;

    /**
     * This is a primitive int, so a missing or null days_left leaves it at 0, and 0 cannot tell an
     * absent value from zero days. A fractional number such as 2.5 makes Gson's int parsing fail.
     */
    @SerializedName("days_left")
    @Expose
    private int daysLeft;

    @SerializedName("minimum_fundraise_percent")
    @Expose
    private String minimumFundraisePercent;

    @SerializedName("next_return_date")
    @Expose
    private String nextReturnDate;

    @SerializedName("loan_term_start_date")
    @Expose
    private String loantermStartDate;

    @SerializedName("loan_term_end_date")
    @Expose
    private String loanTermEndDate;

    /**
     * Amounts are doubles, so a missing key reads as 0.0. Sums carry binary floating-point
     * rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("invested_amount")
    @Expose
    private double investedAmount;

    @SerializedName("expected_profit")
    @Expose
    private double expectedProfit;

    @SerializedName("expected_return")
    @Expose
    private double expectedReturn;

    @SerializedName("actual_return")
    @Expose
    private double actualReturn;

    @SerializedName("actual_profit")
    @Expose
    private double actualProfit;

    @SerializedName("statement")
    @Expose
    private Statement statement;

    /**
     * The explicit null matches the field default. With no loan_borrowers key, the getter returns
     * null rather than an empty list, so code that iterates it must check first.
     */
    @SerializedName("loan_borrowers")
    @Expose
    private List<LoanBorrower> loanBorrowers = null;

    //Local

    private boolean showPopupOneTime = false;

    private com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency;

    public com.obnomex.givb.loan.model.countrycurrency.Result getThisCountryCurrency() {
        return thisCountryCurrency;
    }

    public void setThisCountryCurrency(com.obnomex.givb.loan.model.countrycurrency.Result thisCountryCurrency) {
        this.thisCountryCurrency = thisCountryCurrency;
    }

    public Loan getLoan() {
        return loan;
    }

    public void setLoan(Loan loan) {
        this.loan = loan;
    }

    public LoanOrganizer getLoanOrganizer() {
        return loanOrganizer;
    }

    public void setLoanOrganizer(LoanOrganizer loanOrganizer) {
        this.loanOrganizer = loanOrganizer;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReturnInvestor() {
        return returnInvestor;
    }

    public void setReturnInvestor(String returnInvestor) {
        this.returnInvestor = returnInvestor;
    }

    public String getReturnPerMonth() {
        return returnPerMonth;
    }

    public void setReturnPerMonth(String returnPerMonth) {
        this.returnPerMonth = returnPerMonth;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getFundraiseStartDate() {
        return fundraiseStartDate;
    }

    public void setFundraiseStartDate(String fundraiseStartDate) {
        this.fundraiseStartDate = fundraiseStartDate;
    }

    public String getFundraiseEndDate() {
        return fundraiseEndDate;
    }

    public void setFundraiseEndDate(String fundraiseEndDate) {
        this.fundraiseEndDate = fundraiseEndDate;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public String getMinimumFundraisePercent() {
        return minimumFundraisePercent;
    }

    public void setMinimumFundraisePercent(String minimumFundraisePercent) {
        this.minimumFundraisePercent = minimumFundraisePercent;
    }

    public String getNextReturnDate() {
        return nextReturnDate;
    }

    public void setNextReturnDate(String nextReturnDate) {
        this.nextReturnDate = nextReturnDate;
    }

    /**
     * The accessor names follow the field spelling loantermStartDate, while the JSON key stays
     * loan_term_start_date.
     */
    public String getLoantermStartDate() {
        return loantermStartDate;
    }

    public void setLoantermStartDate(String loantermStartDate) {
        this.loantermStartDate = loantermStartDate;
    }

    public String getLoanTermEndDate() {
        return loanTermEndDate;
    }

    public void setLoanTermEndDate(String loanTermEndDate) {
        this.loanTermEndDate = loanTermEndDate;
    }

    public double getInvestedAmount() {
        return investedAmount;
    }

    public void setInvestedAmount(double investedAmount) {
        this.investedAmount = investedAmount;
    }

    public double getExpectedProfit() {
        return expectedProfit;
    }

    public void setExpectedProfit(double expectedProfit) {
        this.expectedProfit = expectedProfit;
    }

    public double getExpectedReturn() {
        return expectedReturn;
    }

    public void setExpectedReturn(double expectedReturn) {
        this.expectedReturn = expectedReturn;
    }

    public double getActualReturn() {
        return actualReturn;
    }

    public void setActualReturn(double actualReturn) {
        this.actualReturn = actualReturn;
    }

    public double getActualProfit() {
        return actualProfit;
    }

    public void setActualProfit(double actualProfit) {
        this.actualProfit = actualProfit;
    }

    public Statement getStatement() {
        return statement;
    }

    public void setStatement(Statement statement) {
        this.statement = statement;
    }

    public boolean isShowPopupOneTime() {
        return showPopupOneTime;
    }

    public void setShowPopupOneTime(boolean showPopupOneTime) {
        this.showPopupOneTime = showPopupOneTime;
    }

    public LoanInformation getLoanInformation() {
        return loanInformation;
    }

    public void setLoanInformation(LoanInformation loanInformation) {
        this.loanInformation = loanInformation;
    }

    public List<LoanBorrower> getLoanBorrowers() {
        return loanBorrowers;
    }

    public void setLoanBorrowers(List<LoanBorrower> loanBorrowers) {
        this.loanBorrowers = loanBorrowers;
    }

}
