package com.obnomex.givb.loan.model.bankname;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BankNameListResult implements Serializable {

    @SerializedName("status_code")
    private int status_code;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<BankBean> result;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BankBean> getResult() {
        return result;
    }

    public void setResult(List<BankBean> result) {
        this.result = result;
    }
    public static class BankBean implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;
        @SerializedName("country_code")
        private String countryCode;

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

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }
}
