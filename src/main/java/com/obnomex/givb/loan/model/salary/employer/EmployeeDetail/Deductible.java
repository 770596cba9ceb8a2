/*
 * Describes one deduction line, which Gson maps from the same nine snake_case keys that Earning
 * uses. Every field is typed Object, so Gson's default handling picks the Java type at parse time.
 * JSON strings become String, numbers become Double, booleans become Boolean, nested objects
 * become maps and arrays become lists. Check each value with instanceof before casting it.
 */
package com.obnomex.givb.loan.model.salary.employer.EmployeeDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Deductible {

    @SerializedName("duration")
    @Expose
    private Object duration;
    @SerializedName("description")
    @Expose
    private Object description;
    /**
     * An amount of 150 in the JSON comes back from getAmount as Double 150.0, not Integer, so
     * casting it to Integer throws ClassCastException.
     */
    @SerializedName("amount")
    @Expose
    private Object amount;
    /**
     * is_rate keeps whatever JSON form it had: true gives Boolean.TRUE, "true" stays a String and
     * 1 gives Double 1.0. Test the runtime type before treating it as a flag.
     */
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
