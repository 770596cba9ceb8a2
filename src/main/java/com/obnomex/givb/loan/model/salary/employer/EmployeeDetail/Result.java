/*
 * Holds the full record of one employee as returned in JSON, with Gson binding each field to a
 * snake_case key. Most fields are declared Object, so their Java type depends on the JSON value at
 * parse time. WorkingHoursInfo, BankInfo, UserProfile, ProfileImageUrl_ and PayComponent are typed
 * objects that Gson fills from nested JSON, and frequency_of_payout is the only Boolean. Getters
 * return fields and setters replace them. Nothing here checks that related values agree, such as
 * start and end dates or the probation dates.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Under Gson's default Object handling an id of 42 becomes Double 42.0. Compare numeric ids
     * through Number.longValue() rather than casting to Integer or Long.
     */
    @SerializedName("id")
    @Expose
    private Object id;
    @SerializedName("occupation")
    @Expose
    private Object occupation;
    @SerializedName("company_id")
    @Expose
    private Object companyId;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("employee_user_profile_id")
    @Expose
    private Object employeeUserProfileId;
    @SerializedName("employee_alias")
    @Expose
    private Object employeeAlias;
    /**
     * These Object fields differ from the String pair in MobileNo: a numeric JSON value becomes a
     * Double rather than text. For example, 12345678 becomes Double 12345678.0, whose toString is
     * "1.2345678E7".
     */
    @SerializedName("employee_dialing_code")
    @Expose
    private Object employeeDialingCode;
    @SerializedName("employee_mobile_number")
    @Expose
    private Object employeeMobileNumber;
    @SerializedName("job_type")
    @Expose
    private Object jobType;
    @SerializedName("job_position")
    @Expose
    private Object jobPosition;
    @SerializedName("citizenship")
    @Expose
    private Object citizenship;
    @SerializedName("place_of_work")
    @Expose
    private Object placeOfWork;
    /**
     * Gson builds this WorkingHoursInfo from a nested JSON object. An absent or null key leaves it
     * null, so check it before reading through it.
     */
    @SerializedName("working_hours_info")
    @Expose
    private WorkingHoursInfo workingHoursInfo;
    @SerializedName("start_date")
    @Expose
    private Object startDate;
    @SerializedName("end_date")
    @Expose
    private Object endDate;
    /**
     * This is the only Boolean field. An absent or null key leaves it null, so unboxing it
     * straight into a boolean throws NullPointerException.
     */
    @SerializedName("frequency_of_payout")
    @Expose
    private Boolean frequencyOfPayout;
    @SerializedName("bank_info")
    @Expose
    private BankInfo bankInfo;
    /**
     * cpf_required, shg_required and sdl_required are Object, so a JSON true arrives as
     * Boolean.TRUE but the string "true" stays a String. Test the runtime type before treating any
     * of them as a flag.
     */
    @SerializedName("cpf_required")
    @Expose
    private Object cpfRequired;
    @SerializedName("shg_required")
    @Expose
    private Object shgRequired;
    @SerializedName("sdl_required")
    @Expose
    private Object sdlRequired;
    /**
     * This basic_pay is Object, unlike the primitive double in the BasePaySlip Result. It may be a
     * Double, a String or null depending on the payload.
     */
    @SerializedName("basic_pay")
    @Expose
    private Object basicPay;
    @SerializedName("basic_pay_period")
    @Expose
    private Object basicPayPeriod;
    /**
     * Leave counts are Object, so a count of 14 arrives as Double 14.0. Convert through
     * Number.intValue() when an int is needed.
     */
    @SerializedName("paid_leave")
    @Expose
    private Object paidLeave;
    @SerializedName("paid_sick_leave")
    @Expose
    private Object paidSickLeave;
    @SerializedName("paid_hospitalization_leave")
    @Expose
    private Object paidHospitalizationLeave;
    @SerializedName("probation_length")
    @Expose
    private Object probationLength;
    /**
     * Probation dates, like start_date and end_date, keep their parsed JSON form without date
     * parsing, so a string date stays a String.
     */
    @SerializedName("probation_start_date")
    @Expose
    private Object probationStartDate;
    @SerializedName("probation_end_date")
    @Expose
    private Object probationEndDate;
    @SerializedName("probation_notice_period")
    @Expose
    private Object probationNoticePeriod;
    @SerializedName("leave_period")
    @Expose
    private Object leavePeriod;
    @SerializedName("country_currency_code")
    @Expose
    private Object countryCurrencyCode;
    @SerializedName("salary_due")
    @Expose
    private Object salaryDue;
    @SerializedName("last_paid_at")
    @Expose
    private Object lastPaidAt;
    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;
    /**
     * Maps to ProfileImageUrl_, so Gson expects a nested object with name and url keys here rather
     * than a plain URL string.
     */
    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl_ profileImageUrl;
    @SerializedName("read")
    @Expose
    private Object read;
    /**
     * This is the same PayComponent type that the BasePaySlip Result uses, so both share one
     * mapping and a change to PayComponent affects both.
     */
    @SerializedName("pay_component")
    @Expose
    private PayComponent payComponent;

    /**
     * Returns whatever type Gson produced for id, or null, so callers must check the type.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getEmployeeUserProfileId() {
        return employeeUserProfileId;
    }

    public void setEmployeeUserProfileId(Object employeeUserProfileId) {
        this.employeeUserProfileId = employeeUserProfileId;
    }

    public Object getEmployeeAlias() {
        return employeeAlias;
    }

    public void setEmployeeAlias(Object employeeAlias) {
        this.employeeAlias = employeeAlias;
    }

    public Object getEmployeeDialingCode() {
        return employeeDialingCode;
    }

    public void setEmployeeDialingCode(Object employeeDialingCode) {
        this.employeeDialingCode = employeeDialingCode;
    }

    public Object getEmployeeMobileNumber() {
        return employeeMobileNumber;
    }

    public void setEmployeeMobileNumber(Object employeeMobileNumber) {
        this.employeeMobileNumber = employeeMobileNumber;
    }

    public Object getJobType() {
        return jobType;
    }

    public void setJobType(Object jobType) {
        this.jobType = jobType;
    }

    public Object getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(Object citizenship) {
        this.citizenship = citizenship;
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

    /**
     * Returns null, not false, when frequency_of_payout was absent.
     */
    public Boolean getFrequencyOfPayout() {
        return frequencyOfPayout;
    }

    public void setFrequencyOfPayout(Boolean frequencyOfPayout) {
        this.frequencyOfPayout = frequencyOfPayout;
    }

    /**
     * Callers summing pay must handle a Double, a String or null here, and Number.doubleValue
     * works only for the first.
     */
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

    /**
     * Returns the raw value of read: a JSON boolean gives a Boolean, but a number such as 1 gives
     * Double 1.0.
     */
    public Object getRead() {
        return read;
    }

    public void setRead(Object read) {
        this.read = read;
    }

    public Object getOccupation() {
        return occupation;
    }

    public void setOccupation(Object occupation) {
        this.occupation = occupation;
    }

    public Object getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(Object jobPosition) {
        this.jobPosition = jobPosition;
    }

    public Object getPlaceOfWork() {
        return placeOfWork;
    }

    public void setPlaceOfWork(Object placeOfWork) {
        this.placeOfWork = placeOfWork;
    }

    public WorkingHoursInfo getWorkingHoursInfo() {
        return workingHoursInfo;
    }

    public void setWorkingHoursInfo(WorkingHoursInfo workingHoursInfo) {
        this.workingHoursInfo = workingHoursInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public Object getCpfRequired() {
        return cpfRequired;
    }

    public void setCpfRequired(Object cpfRequired) {
        this.cpfRequired = cpfRequired;
    }

    public Object getShgRequired() {
        return shgRequired;
    }

    public void setShgRequired(Object shgRequired) {
        this.shgRequired = shgRequired;
    }

    public Object getSdlRequired() {
        return sdlRequired;
    }

    public void setSdlRequired(Object sdlRequired) {
        this.sdlRequired = sdlRequired;
    }

    public Object getBasicPayPeriod() {
        return basicPayPeriod;
    }

    public void setBasicPayPeriod(Object basicPayPeriod) {
        this.basicPayPeriod = basicPayPeriod;
    }

    public Object getPaidLeave() {
        return paidLeave;
    }

    public void setPaidLeave(Object paidLeave) {
        this.paidLeave = paidLeave;
    }

    public Object getPaidSickLeave() {
        return paidSickLeave;
    }

    public void setPaidSickLeave(Object paidSickLeave) {
        this.paidSickLeave = paidSickLeave;
    }

    public Object getPaidHospitalizationLeave() {
        return paidHospitalizationLeave;
    }

    public void setPaidHospitalizationLeave(Object paidHospitalizationLeave) {
        this.paidHospitalizationLeave = paidHospitalizationLeave;
    }

    public Object getProbationLength() {
        return probationLength;
    }

    public void setProbationLength(Object probationLength) {
        this.probationLength = probationLength;
    }

    public Object getProbationStartDate() {
        return probationStartDate;
    }

    public void setProbationStartDate(Object probationStartDate) {
        this.probationStartDate = probationStartDate;
    }

    public Object getProbationEndDate() {
        return probationEndDate;
    }

    public void setProbationEndDate(Object probationEndDate) {
        this.probationEndDate = probationEndDate;
    }

    public Object getProbationNoticePeriod() {
        return probationNoticePeriod;
    }

    public void setProbationNoticePeriod(Object probationNoticePeriod) {
        this.probationNoticePeriod = probationNoticePeriod;
    }

    public Object getLeavePeriod() {
        return leavePeriod;
    }

    public void setLeavePeriod(Object leavePeriod) {
        this.leavePeriod = leavePeriod;
    }

    /**
     * May return null when user_profile is absent, so chained calls through it need a check.
     */
    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public ProfileImageUrl_ getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(ProfileImageUrl_ profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public PayComponent getPayComponent() {
        return payComponent;
    }

    public void setPayComponent(PayComponent payComponent) {
        this.payComponent = payComponent;
    }

}
