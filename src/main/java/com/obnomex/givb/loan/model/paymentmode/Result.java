package com.obnomex.givb.loan.model.paymentmode;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("is_self_service")
    private boolean selfService;
    @SerializedName("delivery_code")
    private String deliveryCode;
    @SerializedName("attribute")
    private List<Object> attribute;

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

    public boolean isSelfService() {
        return selfService;
    }

    public void setSelfService(boolean selfService) {
        this.selfService = selfService;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public List<Object> getAttribute() {
        return attribute;
    }

    public void setAttribute(List<Object> attribute) {
        this.attribute = attribute;
    }
}
