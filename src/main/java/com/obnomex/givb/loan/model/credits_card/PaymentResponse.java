/*
 * Groups a submit URL, a nested Param object, an id and a param_query_string value read from JSON;
 * Gson fills each by its @SerializedName key and the class only stores them.
 */
package com.obnomex.givb.loan.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {


    /**
     * Stored as plain text with no URL check.
     */
    @SerializedName("ocbc_submit_url")
    @Expose
    private String ocbcSubmitUrl;
    /**
     * Nested object mapped to the Param class in the same package; it stays null when the key is
     * missing.
     */
    @SerializedName("param")
    @Expose
    private Param param;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Held separately from param, and nothing here keeps the two in step: setting one leaves the
     * other unchanged.
     */
    @SerializedName("param_query_string")
    @Expose
    private String paramQueryString;

    /**
     * 
     * @return
     *     The ocbcSubmitUrl
     */
    public String getOcbcSubmitUrl() {
        return ocbcSubmitUrl;
    }

    /**
     * 
     * @param ocbcSubmitUrl
     *     The ocbc_submit_url
     */
    public void setOcbcSubmitUrl(String ocbcSubmitUrl) {
        this.ocbcSubmitUrl = ocbcSubmitUrl;
    }

    /**
     * 
     * @return
     *     The param
     */
    public Param getParam() {
        return param;
    }

    /**
     * 
     * @param param
     *     The param
     */
    public void setParam(Param param) {
        this.param = param;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The paramQueryString
     */
    public String getParamQueryString() {
        return paramQueryString;
    }

    /**
     * 
     * @param paramQueryString
     *     The param_query_string
     */
    public void setParamQueryString(String paramQueryString) {
        this.paramQueryString = paramQueryString;
    }

}
