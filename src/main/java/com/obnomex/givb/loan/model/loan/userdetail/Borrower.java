/*
 * Holds one borrower's profile as read from JSON, each field bound to a snake_case key through
 * SerializedName. Expose is on every field, which matters only when Gson is built to skip fields
 * lacking it; then removing Expose from a field would drop it from parsing.
 */
package com.obnomex.givb.loan.model.loan.userdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Borrower {

    /**
     * Primitive int, so an absent or null age key leaves it at 0 rather than null.
     */
    @SerializedName("age")
    @Expose
    private int age;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("about_my_business")
    @Expose
    private String aboutMyBusiness;
    /**
     * Nested object; stays null when the selfie_image key is missing, so check it before reading
     * its url.
     */
    @SerializedName("selfie_image")
    @Expose
    private SelfieImage selfieImage;
    @SerializedName("type_of_business")
    @Expose
    private String typeOfBusiness;
    /**
     * Income and years in business are strings, so callers must parse them before any arithmetic.
     */
    @SerializedName("weekly_income")
    @Expose
    private String weeklyIncome;

    @SerializedName("year_in_business")
    @Expose
    private String yearInBusiness;

    public SelfieImage getSelfieImage() {
        return selfieImage;
    }

    public void setSelfieImage(SelfieImage selfieImage) {
        this.selfieImage = selfieImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }


    public String getTypeOfBusiness() {
        return typeOfBusiness;
    }

    public void setTypeOfBusiness(String typeOfBusiness) {
        this.typeOfBusiness = typeOfBusiness;
    }

    public String getAboutMyBusiness() {
        return aboutMyBusiness;
    }

    public void setAboutMyBusiness(String aboutMyBusiness) {
        this.aboutMyBusiness = aboutMyBusiness;
    }

    public String getYearInBusiness() {
        return yearInBusiness;
    }

    public void setYearInBusiness(String yearInBusiness) {
        this.yearInBusiness = yearInBusiness;
    }


    public String getWeeklyIncome() {
        return weeklyIncome;
    }

    public void setWeeklyIncome(String weeklyIncome) {
        this.weeklyIncome = weeklyIncome;
    }

}
