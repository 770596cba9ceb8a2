/*
 * Represents one payslip as decoded by Gson from JSON, combining its own amounts, dates and status
 * with a nested Employee, a Company, a list of CollectionInfo records and a PayComponent taken
 * from the EmployeeDetail package. Gson fills each field from the key in @SerializedName, and keys
 * absent from the JSON leave fields null. Accessors only read or replace a field, so nothing here
 * keeps the amounts consistent with one another or checks status values.
 */
package com.obnomex.givb.loan.model.salary.employer.PaySlip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.salary.employer.EmployeeDetail.PayComponent;

import java.util.List;

public class Result {

    /**
     * id and payslipID come from separate keys; this class treats them as unrelated strings and
     * never derives one from the other.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Typed Object, so the value takes the JSON shape, for example null or a map, and callers must
     * check it before casting.
     */
    @SerializedName("in_transaction_id")
    @Expose
    private Object inTransactionId;
    @SerializedName("payslipID")
    @Expose
    private String payslipID;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("company_id")
    @Expose
    private String companyId;
    @SerializedName("country_currency_code")
    @Expose
    private String countryCurrencyCode;
    /**
     * basicPay, earning, deductible, other, netPay and creditPay are all strings, so a JSON number
     * such as 1200 becomes "1200", and no setter recalculates netPay when another amount changes.
     */
    @SerializedName("basic_pay")
    @Expose
    private String basicPay;
    @SerializedName("earning")
    @Expose
    private String earning;
    @SerializedName("deductible")
    @Expose
    private String deductible;
    @SerializedName("other")
    @Expose
    private String other;
    @SerializedName("net_pay")
    @Expose
    private String netPay;
    @SerializedName("credit_pay")
    @Expose
    private String creditPay;
    /**
     * memo, note and paymentRequestId are typed Object, so free text, numbers or nested objects
     * all decode without error.
     */
    @SerializedName("memo")
    @Expose
    private Object memo;
    @SerializedName("note")
    @Expose
    private Object note;
    @SerializedName("payment_request_id")
    @Expose
    private Object paymentRequestId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * expiredAt and reminderAt are text timestamps, while paidAt and acknowledgedAt are Object and
     * so may be null or another shape; none of them is parsed here.
     */
    @SerializedName("expired_at")
    @Expose
    private String expiredAt;
    @SerializedName("reminder_at")
    @Expose
    private String reminderAt;
    @SerializedName("paid_at")
    @Expose
    private Object paidAt;
    @SerializedName("acknowledged_at")
    @Expose
    private Object acknowledgedAt;
    /**
     * Nested employee object, decoded into this package's Employee; it stays null when the key is
     * absent.
     */
    @SerializedName("employee")
    @Expose
    private Employee employee;
    @SerializedName("company")
    @Expose
    private Company company;
    /**
     * The explicit null initializer matches the default: Gson leaves the field null when
     * collection_info is missing, so callers must check for null before iterating, while an empty
     * JSON array gives an empty list.
     */
    @SerializedName("collection_info")
    @Expose
    private List<CollectionInfo> collectionInfo = null;
    /**
     * PayComponent comes from the EmployeeDetail package, so a change to that class also changes
     * how this key is decoded here.
     */
    @SerializedName("pay_component")
    @Expose
    private PayComponent payComponent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getInTransactionId() {
        return inTransactionId;
    }

    public void setInTransactionId(Object inTransactionId) {
        this.inTransactionId = inTransactionId;
    }

    public String getPayslipID() {
        return payslipID;
    }

    public void setPayslipID(String payslipID) {
        this.payslipID = payslipID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public String getBasicPay() {
        return basicPay;
    }

    public void setBasicPay(String basicPay) {
        this.basicPay = basicPay;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getDeductible() {
        return deductible;
    }

    public void setDeductible(String deductible) {
        this.deductible = deductible;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getNetPay() {
        return netPay;
    }

    public void setNetPay(String netPay) {
        this.netPay = netPay;
    }

    public String getCreditPay() {
        return creditPay;
    }

    public void setCreditPay(String creditPay) {
        this.creditPay = creditPay;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public Object getPaymentRequestId() {
        return paymentRequestId;
    }

    public void setPaymentRequestId(Object paymentRequestId) {
        this.paymentRequestId = paymentRequestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getReminderAt() {
        return reminderAt;
    }

    public void setReminderAt(String reminderAt) {
        this.reminderAt = reminderAt;
    }

    public Object getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(Object paidAt) {
        this.paidAt = paidAt;
    }

    public Object getAcknowledgedAt() {
        return acknowledgedAt;
    }

    public void setAcknowledgedAt(Object acknowledgedAt) {
        this.acknowledgedAt = acknowledgedAt;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public PayComponent getPayComponent() {
        return payComponent;
    }

    public void setPayComponent(PayComponent payComponent) {
        this.payComponent = payComponent;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through the returned list
     * are seen by this object.
     */
    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show up here;
     * null is accepted.
     */
    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
