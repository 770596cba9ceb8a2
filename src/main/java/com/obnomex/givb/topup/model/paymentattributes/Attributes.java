/*
 * Carries a status code, a message and a list of Result entries, read by Gson from the keys
 * status_code, message and result, and supports Java serialization under a fixed serialVersionUID.
 */
package com.obnomex.givb.topup.model.paymentattributes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attributes implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8936741348640204582L;
    public static final String CODE_NATIONALITY = "nationality";
    public static final String CODE_ID_TYPE = "id_type";
    public static final String CODE_OCCUPATION = "occupation";
    public static final String CODE_INCOME_SOURCE = "income_source";
    public static final String CODE_SALARY = "salary";
    public static final String CODE_CURRENCY_SALARY = "salary_currency_code";
    public static final String CODE_NATURE_BUSINESS = "nature_business";

    public static final String CODE_ = "occupation";

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;
    /**
     * Java serialization of this object also serializes each Result in the list and fails with
     * NotSerializableException if any object it reaches is not serializable. The field stays null
     * when the JSON has no result key.
     */
    @SerializedName("result")
    @Expose
    private java.util.List<Result> result = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public java.util.List<Result> getResult() {
        return result;
    }

    public void setResult(java.util.List<Result> result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
