/*
 * Holds one employee record that Gson parses from JSON, with each field bound to a snake_case key
 * through @SerializedName. Gson writes the fields directly by reflection, so the getters and
 * setters are only used by other code, and adding logic to a setter does not change what parsing
 * stores. A key missing from the JSON leaves its field null, including the Boolean, so callers
 * must check for null before using any value.
 */
package com.obnomex.givb.loan.model.salary.employer.ListEmployee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.agent.ProfileImageUrl;

/**
 * Other model classes in sibling packages share the simple name Result, so an import must name
 * this package to get the employee shape.
 */
public class Result {

    /**
     * Identifiers stay as String; Gson's string adapter still accepts a JSON number in these keys
     * and keeps it as text, so 42 becomes "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("employee_user_profile_id")
    @Expose
    private String employeeUserProfileId;
    @SerializedName("employee_alias")
    @Expose
    private String employeeAlias;
    @SerializedName("employee_dialing_code")
    @Expose
    private String employeeDialingCode;
    @SerializedName("employee_mobile_number")
    @Expose
    private String employeeMobileNumber;
    /**
     * Fields typed Object take whatever JSON type arrives: a string stays String, a number becomes
     * Double (2500 becomes 2500.0), an object becomes a map and null stays null, so readers must
     * test the type before casting.
     */
    @SerializedName("job_type")
    @Expose
    private Object jobType;
    @SerializedName("start_date")
    @Expose
    private Object startDate;
    @SerializedName("end_date")
    @Expose
    private Object endDate;
    @SerializedName("frequency_of_payout")
    @Expose
    private Object frequencyOfPayout;
    /**
     * basic_pay, the currency code and salary_due follow the same rule, so an amount sent as the
     * string "2500" and one sent as the number 2500 reach callers as different Java types.
     */
    @SerializedName("basic_pay")
    @Expose
    private Object basicPay;
    @SerializedName("country_currency_code")
    @Expose
    private Object countryCurrencyCode;
    @SerializedName("salary_due")
    @Expose
    private Object salaryDue;
    @SerializedName("last_paid_at")
    @Expose
    private Object lastPaidAt;
    /**
     * A missing or null completed_profile leaves this null, and unboxing it into a boolean then
     * throws NullPointerException.
     */
    @SerializedName("completed_profile")
    @Expose
    private Boolean completedProfile;
    /**
     * Parsed as the nested ProfileImageUrl type from the agent model package, so a change to that
     * class also changes how this key is read here.
     */
    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl profileImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmployeeUserProfileId() {
        return employeeUserProfileId;
    }

    public void setEmployeeUserProfileId(String employeeUserProfileId) {
        this.employeeUserProfileId = employeeUserProfileId;
    }

    public String getEmployeeAlias() {
        return employeeAlias;
    }

    public void setEmployeeAlias(String employeeAlias) {
        this.employeeAlias = employeeAlias;
    }

    public String getEmployeeDialingCode() {
        return employeeDialingCode;
    }

    public void setEmployeeDialingCode(String employeeDialingCode) {
        this.employeeDialingCode = employeeDialingCode;
    }

    public String getEmployeeMobileNumber() {
        return employeeMobileNumber;
    }

    public void setEmployeeMobileNumber(String employeeMobileNumber) {
        this.employeeMobileNumber = employeeMobileNumber;
    }

    public Object getJobType() {
        return jobType;
    }

    public void setJobType(Object jobType) {
        this.jobType = jobType;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getFrequencyOfPayout() {
        return frequencyOfPayout;
    }

    public void setFrequencyOfPayout(Object frequencyOfPayout) {
        this.frequencyOfPayout = frequencyOfPayout;
    }

    public Object getBasicPay() {
        return basicPay;
    }

    public void setBasicPay(Object basicPay) {
        this.basicPay = basicPay;
    }

    public Object getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(Object countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public Object getSalaryDue() {
        return salaryDue;
    }

    public void setSalaryDue(Object salaryDue) {
        this.salaryDue = salaryDue;
    }

    public Object getLastPaidAt() {
        return lastPaidAt;
    }

    public void setLastPaidAt(Object lastPaidAt) {
        this.lastPaidAt = lastPaidAt;
    }

    public Boolean getCompletedProfile() {
        return completedProfile;
    }

    public void setCompletedProfile(Boolean completedProfile) {
        this.completedProfile = completedProfile;
    }

    public ProfileImageUrl getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(ProfileImageUrl profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

}
