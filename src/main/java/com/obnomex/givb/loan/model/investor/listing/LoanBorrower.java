package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.userlogin.Url;

/**
 * A borrower of a listed loan: the loan borrower with the addresses of the borrower's photo.
 */
public class LoanBorrower extends com.obnomex.givb.loan.model.loan.myloan.group.detail.LoanBorrower {

    @SerializedName("profile_image_url")
    @Expose
    private Url profileImageUrl;

    public Url getProfileImageUrl() {
        return profileImageUrl;
    }
}
