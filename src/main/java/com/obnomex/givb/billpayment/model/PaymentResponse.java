/*
 * Holds a payment submission reply read by Gson: the URL to submit to, the parameters both as a
 * ready query string and as a parsed Param object, and an id. The class does not link the two
 * parameter forms, so each holds only what the sender put under its own key, and an absent key
 * leaves its field null.
 */
package com.obnomex.givb.billpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("ocbc_submit_url")
    @Expose
    private String ocbcSubmitUrl;
    @SerializedName("param_query_string")
    @Expose
    private String paramQueryString;
    @SerializedName("param")
    @Expose
    private Param param;
    @SerializedName("id")
    @Expose
    private String id;

    public String getOcbcSubmitUrl() {
        return ocbcSubmitUrl;
    }

    public void setOcbcSubmitUrl(String ocbcSubmitUrl) {
        this.ocbcSubmitUrl = ocbcSubmitUrl;
    }

    public Param getParam() {
        return param;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParamQueryString() {
        return paramQueryString;
    }

    public void setParamQueryString(String paramQueryString) {
        this.paramQueryString = paramQueryString;
    }
}
