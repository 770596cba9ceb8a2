/*
 * Holds the descriptive part of a listing decoded by Gson: an area, a borrower story, a short
 * description and a nested BorrowerSelfie, all exposed through plain accessors.
 */
package com.obnomex.givb.loan.model.investor.listing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanInformation {

    @SerializedName("area")
    @Expose
    private String area;
    /**
     * Story and description text are kept exactly as received; nothing trims, limits or escapes
     * them.
     */
    @SerializedName("borrower_story")
    @Expose
    private String borrowerStory;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    /**
     * Null when the borrower_selfie key is absent, so call getBorrowerSelfie().getUrl() only after
     * a null check.
     */
    @SerializedName("borrower_selfie")
    @Expose
    private BorrowerSelfie borrowerSelfie;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBorrowerStory() {
        return borrowerStory;
    }

    public void setBorrowerStory(String borrowerStory) {
        this.borrowerStory = borrowerStory;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public BorrowerSelfie getBorrowerSelfie() {
        return borrowerSelfie;
    }

    public void setBorrowerSelfie(BorrowerSelfie borrowerSelfie) {
        this.borrowerSelfie = borrowerSelfie;
    }

}
