/*
 * Holds three flags, one for each personal_information_* key of the JSON. The getters and setters
 * only read and write them, and nothing combines them into an overall result.
 */
package com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SectionFilled {

    /**
     * A primitive boolean: a missing or null key leaves it false, so an absent section reads the
     * same as one reported as not filled.
     */
    @SerializedName("personal_information_me")
    @Expose
    private boolean personalInformationMe;
    /**
     * Same default as personalInformationMe: it is false unless the JSON sends true.
     */
    @SerializedName("personal_information_family")
    @Expose
    private boolean personalInformationFamily;
    /**
     * Same default to false when the key is missing or null.
     */
    @SerializedName("personal_information_finance")
    @Expose
    private boolean personalInformationFinance;

    public boolean isPersonalInformationMe() {
        return personalInformationMe;
    }

    public void setPersonalInformationMe(boolean personalInformationMe) {
        this.personalInformationMe = personalInformationMe;
    }

    public boolean isPersonalInformationFamily() {
        return personalInformationFamily;
    }

    public void setPersonalInformationFamily(boolean personalInformationFamily) {
        this.personalInformationFamily = personalInformationFamily;
    }

    public boolean isPersonalInformationFinance() {
        return personalInformationFinance;
    }

    public void setPersonalInformationFinance(boolean personalInformationFinance) {
        this.personalInformationFinance = personalInformationFinance;
    }

}
