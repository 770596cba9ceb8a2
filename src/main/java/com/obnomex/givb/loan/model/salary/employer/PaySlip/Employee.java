/*
 * Describes an employee record attached to a payslip, filled by Gson from JSON, with each field
 * bound to the snake_case key in its @SerializedName. Fields hold raw JSON values: identifiers,
 * dates and money stay as strings and are never parsed here, and several fields are typed Object,
 * so their shape follows whatever the JSON supplies. Getters return the stored value and setters
 * overwrite it with no validation, so a missing key simply leaves the field null.
 */
package com.obnomex.givb.loan.model.salary.employer.PaySlip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Employee {

    /**
     * The id and the company and profile links are plain strings compared as text; a numeric JSON
     * id such as 42 arrives as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Timestamp kept as the raw text from JSON; nothing in this class parses it, so callers
     * needing a date must convert it themselves.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * updatedBy, deletedAt, deletedBy and createdByName are typed Object: Gson stores a String for
     * a JSON string, a Double for a JSON number, a map for an object, or null, so callers must
     * check with instanceof before casting.
     */
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("deleted_by")
    @Expose
    private Object deletedBy;
    @SerializedName("created_by_name")
    @Expose
    private Object createdByName;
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
    /**
     * Dialing code and mobile number are stored separately as strings, so any leading zeros in the
     * JSON survive; joining them is left to callers.
     */
    @SerializedName("employee_dialing_code")
    @Expose
    private String employeeDialingCode;
    @SerializedName("employee_mobile_number")
    @Expose
    private String employeeMobileNumber;
    @SerializedName("job_type")
    @Expose
    private String jobType;
    @SerializedName("citizenship")
    @Expose
    private String citizenship;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    /**
     * Unlike startDate, the end date is typed Object, so a JSON null or a value of another shape
     * both decode, and getEndDate may return null.
     */
    @SerializedName("end_date")
    @Expose
    private Object endDate;
    @SerializedName("frequency_of_payout")
    @Expose
    private String frequencyOfPayout;
    /**
     * Basic pay is a string: a JSON number 1500 is stored as "1500", so sums over it need an
     * explicit parse first.
     */
    @SerializedName("basic_pay")
    @Expose
    private String basicPay;
    /**
     * Boxed Boolean rather than boolean, so an absent or null key leaves it null instead of false;
     * unboxing it without a null check throws NullPointerException.
     */
    @SerializedName("basic_pay_period")
    @Expose
    private Boolean basicPayPeriod;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    @SerializedName("salary_due")
    @Expose
    private String salaryDue;
    /**
     * A String, not a Boolean, so the JSON text is kept as given; a JSON true would be stored as
     * "true".
     */
    @SerializedName("read")
    @Expose
    private String read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Object getDeletedBy() {
        return deletedBy;
    }

    public void setDeletedBy(Object deletedBy) {
        this.deletedBy = deletedBy;
    }

    public Object getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(Object createdByName) {
        this.createdByName = createdByName;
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

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public String getFrequencyOfPayout() {
        return frequencyOfPayout;
    }

    public void setFrequencyOfPayout(String frequencyOfPayout) {
        this.frequencyOfPayout = frequencyOfPayout;
    }

    public String getBasicPay() {
        return basicPay;
    }

    public void setBasicPay(String basicPay) {
        this.basicPay = basicPay;
    }

    public Boolean getBasicPayPeriod() {
        return basicPayPeriod;
    }

    public void setBasicPayPeriod(Boolean basicPayPeriod) {
        this.basicPayPeriod = basicPayPeriod;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getSalaryDue() {
        return salaryDue;
    }

    public void setSalaryDue(String salaryDue) {
        this.salaryDue = salaryDue;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

}
