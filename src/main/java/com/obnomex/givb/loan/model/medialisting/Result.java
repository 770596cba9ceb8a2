/*
 * Wraps the "loan_media" array of a media listing response as LoanMedium objects; the list stays
 * null when that key is absent.
 */
package com.obnomex.givb.loan.model.medialisting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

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
