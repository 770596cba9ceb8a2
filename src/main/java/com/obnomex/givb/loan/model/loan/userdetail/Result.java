/*
 * Top level of a loan detail result, gathering loan information, the organizer, one borrower and a
 * list of loan borrowers, each under its own JSON key. Any of the four stays null when its key is
 * absent, so callers should check each before going deeper.
 */
package com.obnomex.givb.loan.model.loan.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("loan_information")
    @Expose
    private LoanInformation loanInformation;
    @SerializedName("loan_organizer")
    @Expose
    private LoanOrganizer loanOrganizer;
    @SerializedName("borrower")
    @Expose
    private Borrower borrower;
    /**
     * Kept alongside the single borrower field; the list stays null, not empty, when
     * loan_borrowers is missing.
     */
    @SerializedName("loan_borrowers")
    @Expose
    private List<LoanBorrower> loanBorrowers = null;

    public List<LoanBorrower> getLoanBorrowers() {
        return loanBorrowers;
    }

    public void setLoanBorrowers(List<LoanBorrower> loanBorrowers) {
        this.loanBorrowers = loanBorrowers;
    }

    public LoanInformation getLoanInformation() {
        return loanInformation;
    }

    public void setLoanInformation(LoanInformation loanInformation) {
        this.loanInformation = loanInformation;
    }

    public LoanOrganizer getLoanOrganizer() {
        return loanOrganizer;
    }

    public void setLoanOrganizer(LoanOrganizer loanOrganizer) {
        this.loanOrganizer = loanOrganizer;
    }

    public Borrower getBorrower() {
        return borrower;
    }

    public void setBorrower(Borrower borrower) {
        this.borrower = borrower;
    }

}
