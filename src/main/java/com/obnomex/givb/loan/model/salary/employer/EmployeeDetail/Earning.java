/*
 * Describes one earning line, which Gson binds to the same nine keys as Deductible. Each field is
 * declared Object, so the Java type follows the JSON value: strings become String, numbers Double,
 * booleans Boolean, objects maps and arrays lists. A missing key or a null leaves the field null.
 * Read values through instanceof checks rather than fixed casts.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Earning {

    @SerializedName("duration")
    @Expose
    private Object duration;
    @SerializedName("description")
    @Expose
    private Object description;
    /**
     * An amount such as 2500 is stored as Double 2500.0, so code that sums earnings should convert
     * through Number rather than cast to Integer.
     */
    @SerializedName("amount")
    @Expose
    private Object amount;
    @SerializedName("is_rate")
    @Expose
    private Object isRate;
    @SerializedName("rate_payout")
    @Expose
    private Object ratePayout;
    @SerializedName("wage_type")
    @Expose
    private Object wageType;
    @SerializedName("direction")
    @Expose
    private Object direction;
    @SerializedName("is_auto")
    @Expose
    private Object isAuto;
    /**
     * When this object is serialized, Gson writes each Object field by its runtime type, so values
     * go out in their parsed form. For example, an amount read as 2500 is written as 2500.0.
     */
    @SerializedName("component_type")
    @Expose
    private Object componentType;

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getIsRate() {
        return isRate;
    }

    public void setIsRate(Object isRate) {
        this.isRate = isRate;
    }

    public Object getRatePayout() {
        return ratePayout;
    }

    public void setRatePayout(Object ratePayout) {
        this.ratePayout = ratePayout;
    }

    public Object getWageType() {
        return wageType;
    }

    public void setWageType(Object wageType) {
        this.wageType = wageType;
    }

    public Object getDirection() {
        return direction;
    }

    public void setDirection(Object direction) {
        this.direction = direction;
    }

    public Object getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(Object isAuto) {
        this.isAuto = isAuto;
    }

    public Object getComponentType() {
        return componentType;
    }

    public void setComponentType(Object componentType) {
        this.componentType = componentType;
    }

}
