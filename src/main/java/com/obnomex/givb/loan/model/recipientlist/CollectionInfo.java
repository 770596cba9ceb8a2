/*
 * Holds one collection entry of a Recipient, bound by Gson to its JSON keys and kept as plain
 * strings.
 */
package com.obnomex.givb.loan.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable is required because Recipient, itself Serializable, holds a List of these; a
 * non-serializable element would make writing a Recipient fail with NotSerializableException.
 */
public class CollectionInfo implements Serializable {

    /**
     * A fixed UID keeps previously written instances readable after field changes.
     */
    private static final long serialVersionUID = 4112502126142784987L;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("payment_code")
    @Expose
    private String paymentCode;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("option")
    @Expose
    private String option;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

}
