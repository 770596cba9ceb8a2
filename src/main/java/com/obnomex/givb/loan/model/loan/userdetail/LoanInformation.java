/*
 * Wraps the loan_media list of a loan detail response; the explicit null initializer matches the
 * default, so a missing key leaves the getter returning null rather than an empty list.
 */
package com.obnomex.givb.loan.model.loan.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanInformation {

    @SerializedName("loan_media")
    @Expose
    private List<LoanMedium> loanMedia = null;

    public List<LoanMedium> getLoanMedia() {
        return loanMedia;
    }

    public void setLoanMedia(List<LoanMedium> loanMedia) {
        this.loanMedia = loanMedia;
    }

}
