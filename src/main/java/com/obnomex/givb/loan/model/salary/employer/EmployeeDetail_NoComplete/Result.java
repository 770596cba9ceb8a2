/*
 * Holds one employee record that Gson decodes from a JSON object, with each field bound to the
 * snake_case key in its @SerializedName annotation. Gson writes the fields directly by reflection,
 * so the setters play no part in parsing, and any key missing from the JSON leaves its field null.
 * Most fields are typed Object and keep whatever JSON shape arrives in Gson's generic form:
 * String, Double, Boolean, list or map. frequencyOfPayout and payComponent must be booleans.
 * working_hours_info, user_profile and profile_image_url are decoded into nested model classes.
 * The getters and setters only let later code read or replace what was parsed.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail_NoComplete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.salary.employer.EmployeeDetail.ProfileImageUrl_;
import com.obnomex.givb.loan.model.salary.employer.EmployeeDetail.UserProfile;
import com.obnomex.givb.loan.model.salary.employer.EmployeeDetail.WorkingHoursInfo;

public class Result {

    /**
     * This field is typed Object, so a JSON true arrives as Boolean, a number as Double and a
     * quoted value as String. Callers must check the runtime type before casting.
     */
    @SerializedName("read")
    @Expose
    private Object read;
    @SerializedName("employee_user_profile_id")
    @Expose
    private Object employeeUserProfileId;
    @SerializedName("employee_alias")
    @Expose
    private Object employeeAlias;
    @SerializedName("employee_dialing_code")
    @Expose
    private Object employeeDialingCode;
    @SerializedName("employee_mobile_number")
    @Expose
    private Object employeeMobileNumber;
    @SerializedName("job_type")
    @Expose
    private Object jobType;
    @SerializedName("citizenship")
    @Expose
    private Object citizenship;
    @SerializedName("start_date")
    @Expose
    private Object startDate;
    @SerializedName("end_date")
    @Expose
    private Object endDate;
    /**
     * Unlike the Object fields, this one is bound to Boolean, so a JSON number or object under
     * frequency_of_payout makes Gson reject the whole record rather than just this field.
     */
    @SerializedName("frequency_of_payout")
    @Expose
    private Boolean frequencyOfPayout;
    /**
     * Gson reads any JSON number into an Object field as Double, so a basic_pay of 2500 comes back
     * from getBasicPay as 2500.0. A quoted "2500" stays a String.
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
    @SerializedName("occupation")
    @Expose
    private Object occupation;
    @SerializedName("job_position")
    @Expose
    private Object jobPosition;
    @SerializedName("place_of_work")
    @Expose
    private Object placeOfWork;
    /**
     * Gson builds a WorkingHoursInfo from the working_hours_info JSON object. If that value has
     * the wrong shape, the whole record fails to parse.
     */
    @SerializedName("working_hours_info")
    @Expose
    private WorkingHoursInfo workingHoursInfo;
    /**
     * This field is held as Object, so a bank_info JSON object is kept as Gson's generic map of
     * keys to values, not a typed model, and a JSON array is kept as a list.
     */
    @SerializedName("bank_info")
    @Expose
    private Object bankInfo;
    /**
     * The cpf, shg and sdl flags are Object, not Boolean, so they accept true/false, numbers or
     * strings without failing the parse. Code that tests them must handle each of those runtime
     * types.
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
    @SerializedName("basic_pay_period")
    @Expose
    private Object basicPayPeriod;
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
    /**
     * The id is also Object. A numeric id such as 17 arrives as 17.0, so using it as an int or a
     * lookup key needs an explicit conversion.
     */
    @SerializedName("id")
    @Expose
    private Object id;
    @SerializedName("company_id")
    @Expose
    private Object companyId;
    @SerializedName("status")
    @Expose
    private Object status;
    /**
     * This field is decoded with the UserProfile class from the EmployeeDetail package, so its
     * shape comes from that class.
     */
    @SerializedName("user_profile")
    @Expose
    private UserProfile userProfile;
    @SerializedName("profile_image_url")
    @Expose
    private ProfileImageUrl_ profileImageUrl;
    /**
     * This is the second strict Boolean. Like frequencyOfPayout, it stays null when the key is
     * absent.
     */
    @SerializedName("pay_component")
    @Expose
    private Boolean payComponent;

    /**
     * Returns the stored reference as it is. It is null when id was absent or JSON null.
     */
    public Object getId() {
        return id;
    }

    /**
     * Setters store the given value without checks, so null or any type is accepted. They run only
     * when code calls them, not during parsing.
     */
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
     * Returns a boxed Boolean. Writing if (result.getFrequencyOfPayout()) throws
     * NullPointerException when frequency_of_payout was missing, so test for null first.
     */
    public Boolean getFrequencyOfPayout() {
        return frequencyOfPayout;
    }

    public void setFrequencyOfPayout(Boolean frequencyOfPayout) {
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

    /**
     * Returns null when working_hours_info was absent or JSON null, so check before reading its
     * members.
     */
    public WorkingHoursInfo getWorkingHoursInfo() {
        return workingHoursInfo;
    }

    public void setWorkingHoursInfo(WorkingHoursInfo workingHoursInfo) {
        this.workingHoursInfo = workingHoursInfo;
    }

    /**
     * To read a bank field, the caller must cast this to the map type Gson produced. That cast
     * only works when the JSON value was an object.
     */
    public Object getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(Object bankInfo) {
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

    /**
     * Has the same unboxing risk as getFrequencyOfPayout: it is null when pay_component was
     * absent.
     */
    public Boolean getPayComponent() {
        return payComponent;
    }

    public void setPayComponent(Boolean payComponent) {
        this.payComponent = payComponent;
    }

}
