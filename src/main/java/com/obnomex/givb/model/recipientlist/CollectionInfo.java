/*
 * Holds one collection entry that Gson fills by reflection from the JSON keys id, payment_code,
 * country_code and option; Recipient keeps a list of these. Matching goes by the @SerializedName
 * strings, case-sensitive, so a key that is missing or spelled differently leaves its field null.
 */
package com.obnomex.givb.model.recipientlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionInfo implements Serializable {
    /**
     * Keep this value when fields change; a different value makes earlier serialized objects fail
     * to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 4112502126142784987L;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("payment_code")
    private String paymentCode;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("option")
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
