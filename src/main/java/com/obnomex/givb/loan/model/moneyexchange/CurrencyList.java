package com.obnomex.givb.loan.model.moneyexchange;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CurrencyList implements Serializable {

    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<CurrencyListBean> result;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CurrencyListBean> getResult() {
        return result;
    }

    public void setResult(List<CurrencyListBean> result) {
        this.result = result;
    }
    public static class CurrencyListBean implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
