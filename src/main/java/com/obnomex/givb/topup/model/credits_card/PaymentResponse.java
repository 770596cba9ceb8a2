/*
 * Wraps a payment response whose snake_case JSON keys map through Gson to an id, a nested Param
 * object, a submit URL and a query string.
 */
package com.obnomex.givb.topup.model.credits_card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {



    @SerializedName("id")
    @Expose
    private String id;


    /**
     * Gson builds this from the nested JSON object under "param" using Param's own upper-case key
     * mapping, and leaves it null when the key is absent.
     */
    @SerializedName("param")
    @Expose
    private Param param;


    @SerializedName("ocbc_submit_url")
    @Expose
    private String ocbcSubmitUrl;

    @SerializedName("param_query_string")
    @Expose
    private String paramQueryString;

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
