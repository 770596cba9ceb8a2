/*
 * Holds the loan organizer's profile as read from JSON: alias, story, mission, reason for
 * collaboration, a nested Logo and a location. Each field is bound to its snake_case key by
 * SerializedName, and every field stays null when its key is absent. Nothing here checks or trims
 * the values.
 */
package com.obnomex.givb.loan.model.loan.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoanOrganizer {

    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("loan_organizer_story")
    @Expose
    private String loanOrganizerStory;
    @SerializedName("loan_organizer_mission")
    @Expose
    private String loanOrganizerMission;
    @SerializedName("reason_for_collaboration")
    @Expose
    private String reasonForCollaboration;
    /**
     * Nested object, null when the logo key is missing, so reading its url needs a null check
     * first.
     */
    @SerializedName("logo")
    @Expose
    private Logo logo;

    /**
     * Country and city are free text strings with no validation; a caller joining them for display
     * must allow for either being null.
     */
    @SerializedName("country")
    @Expose
    private String country;


    @SerializedName("city")
    @Expose
    private String city;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLoanOrganizerStory() {
        return loanOrganizerStory;
    }

    public void setLoanOrganizerStory(String loanOrganizerStory) {
        this.loanOrganizerStory = loanOrganizerStory;
    }

    public String getLoanOrganizerMission() {
        return loanOrganizerMission;
    }

    public void setLoanOrganizerMission(String loanOrganizerMission) {
        this.loanOrganizerMission = loanOrganizerMission;
    }

    public String getReasonForCollaboration() {
        return reasonForCollaboration;
    }

    public void setReasonForCollaboration(String reasonForCollaboration) {
        this.reasonForCollaboration = reasonForCollaboration;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


}
