/*
 * Describes one payslip record, with its pay breakdown, lifecycle timestamps and status, as
 * deserialized by Gson. It reuses the Employee, Company and CollectionInfo types from the PaySlip
 * model package for its nested objects. Values pass straight through the getters and setters with
 * no parsing, validation or defaults, so each field holds the JSON value as-is, or null when its
 * key is absent. The pay_component key is held as a plain Object, so whatever arrives there is
 * kept without a dedicated type.
 */
package com.obnomex.givb.loan.model.salary.employer.Payslip_NoPayComponent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.salary.employer.PaySlip.CollectionInfo;
import com.obnomex.givb.loan.model.salary.employer.PaySlip.Company;
import com.obnomex.givb.loan.model.salary.employer.PaySlip.Employee;

import java.util.List;

public class Result {

    /**
     * id and payslipID are separate keys and both are kept. The second key is camelCase in the
     * JSON, unlike the rest, so its annotation string must keep that exact spelling or the field
     * stays null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Several keys are typed Object: this one, memo, note, payment_request_id, paid_at and
     * acknowledged_at. Gson keeps null, a String, a Double for numbers, or a map or list for
     * objects and arrays. A caller reading any of them must test the runtime type, and a numeric
     * identifier comes back as a Double, for example 12.0 rather than 12.
     */
    @SerializedName("in_transaction_id")
    @Expose
    private Object inTransactionId;
    @SerializedName("payslipID")
    @Expose
    private String payslipID;
    /**
     * Dates and timestamps stay as unparsed strings with no format assumed here, so ordering or
     * comparing them is left to callers.
     */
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
     * The amounts basic_pay, earning, deductible, other, net_pay and credit_pay are all raw
     * strings. Arithmetic on them needs a parse, and a null or non-numeric value fails at that
     * point rather than when the JSON is read.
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
     * Employee and Company are built from the PaySlip package's classes, so a change to their
     * field keys changes what this record receives.
     */
    @SerializedName("employee")
    @Expose
    private Employee employee;
    @SerializedName("company")
    @Expose
    private Company company;
    @SerializedName("pay_component")
    @Expose
    private Object payComponent;
    /**
     * The explicit null initializer equals the default, so a missing or null collection_info key
     * yields null rather than an empty list. Iterate only after a null check.
     */
    @SerializedName("collection_info")
    @Expose
    private List<CollectionInfo> collectionInfo = null;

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

    public Object getPayComponent() {
        return payComponent;
    }

    public void setPayComponent(Object payComponent) {
        this.payComponent = payComponent;
    }

    /**
     * The getter and setter hand over the list reference itself with no copy, so edits made
     * through either side change this record.
     */
    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
