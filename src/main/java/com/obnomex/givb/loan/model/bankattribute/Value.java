package com.obnomex.givb.loan.model.bankattribute;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Value implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("value")
    private String value;
    @SerializedName("option")
    private Object option;
    @SerializedName("validation")
    private ValidationRoot validation;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object getOption() {
        return option;
    }

    public void setOption(Object option) {
        this.option = option;
    }

    public ValidationRoot getValidation() {
        return validation;
    }

    public void setValidation(ValidationRoot validation) {
        this.validation = validation;
    }
}
