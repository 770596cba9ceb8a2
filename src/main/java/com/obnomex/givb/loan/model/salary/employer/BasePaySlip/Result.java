/*
 * Holds one pay-period summary for an employee as Gson reads it from JSON or writes it back.
 * @SerializedName binds each field to a snake_case key. Amounts come as a mix of a primitive
 * double, Integer and Double fields. The component breakdown uses the PayComponent type that the
 * employee-detail model also uses, and collection entries arrive as a list of CollectionInfo
 * objects. Each getter returns its field and each setter replaces it, with no checks or derived
 * values.
 */
package com.obnomex.givb.loan.model.salary.employer.BasePaySlip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.salary.employer.EmployeeDetail.PayComponent;

import java.util.List;

public class Result {

    /**
     * Dates stay as the raw JSON text and are never parsed or checked here, so callers must parse
     * them themselves.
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
     * This is a primitive double, so a missing or null basic_pay leaves 0.0 and cannot be told
     * apart from a real zero. The boxed amounts below stay null instead.
     */
    @SerializedName("basic_pay")
    @Expose
    private double basicPay;
    /**
     * The Integer-typed values (this one, other, credit_pay, gross_pay and the worked totals)
     * accept whole numbers such as 1200 or 1200.0. A fractional value such as 1200.5 makes Gson's
     * parse fail.
     */
    @SerializedName("earning")
    @Expose
    private Integer earning;
    @SerializedName("deductible")
    @Expose
    private Double deductible;
    @SerializedName("other")
    @Expose
    private Integer other;
    @SerializedName("net_pay")
    @Expose
    private Double netPay;
    @SerializedName("credit_pay")
    @Expose
    private Integer creditPay;
    @SerializedName("pay_component")
    @Expose
    private PayComponent payComponent;
    @SerializedName("basic_pay_period")
    @Expose
    private String basicPayPeriod;
    /**
     * actual_basic is a String while basic_pay is numeric, and the two are stored as delivered
     * without being compared.
     */
    @SerializedName("actual_basic")
    @Expose
    private String actualBasic;
    @SerializedName("total_worked_days")
    @Expose
    private Integer totalWorkedDays;
    @SerializedName("total_worked_hours")
    @Expose
    private Integer totalWorkedHours;
    @SerializedName("collection_pay")
    @Expose
    private Double collectionPay;
    @SerializedName("gross_pay")
    @Expose
    private Integer grossPay;
    /**
     * The null initializer adds nothing to the default. When the key is absent the list stays null
     * rather than empty, so check for null before iterating.
     */
    @SerializedName("collection_info")
    @Expose
    private List<CollectionInfo> collectionInfo = null;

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

    /**
     * Returns 0.0 both for a real zero and for a payload without basic_pay.
     */
    public double getBasicPay() {
        return basicPay;
    }

    public void setBasicPay(double basicPay) {
        this.basicPay = basicPay;
    }

    public Integer getEarning() {
        return earning;
    }

    public void setEarning(Integer earning) {
        this.earning = earning;
    }

    public Double getDeductible() {
        return deductible;
    }

    public void setDeductible(Double deductible) {
        this.deductible = deductible;
    }

    public Integer getOther() {
        return other;
    }

    public void setOther(Integer other) {
        this.other = other;
    }

    /**
     * May return null when net_pay was absent or null, so unboxing it to a double without a check
     * throws NullPointerException.
     */
    public Double getNetPay() {
        return netPay;
    }

    public void setNetPay(Double netPay) {
        this.netPay = netPay;
    }

    public Integer getCreditPay() {
        return creditPay;
    }

    public void setCreditPay(Integer creditPay) {
        this.creditPay = creditPay;
    }

    public PayComponent getPayComponent() {
        return payComponent;
    }

    public void setPayComponent(PayComponent payComponent) {
        this.payComponent = payComponent;
    }

    public String getBasicPayPeriod() {
        return basicPayPeriod;
    }

    public void setBasicPayPeriod(String basicPayPeriod) {
        this.basicPayPeriod = basicPayPeriod;
    }

    public String getActualBasic() {
        return actualBasic;
    }

    public void setActualBasic(String actualBasic) {
        this.actualBasic = actualBasic;
    }

    public Integer getTotalWorkedDays() {
        return totalWorkedDays;
    }

    public void setTotalWorkedDays(Integer totalWorkedDays) {
        this.totalWorkedDays = totalWorkedDays;
    }

    public Integer getTotalWorkedHours() {
        return totalWorkedHours;
    }

    public void setTotalWorkedHours(Integer totalWorkedHours) {
        this.totalWorkedHours = totalWorkedHours;
    }

    public Double getCollectionPay() {
        return collectionPay;
    }

    public void setCollectionPay(Double collectionPay) {
        this.collectionPay = collectionPay;
    }

    public Integer getGrossPay() {
        return grossPay;
    }

    public void setGrossPay(Integer grossPay) {
        this.grossPay = grossPay;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<CollectionInfo> getCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(List<CollectionInfo> collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

}
