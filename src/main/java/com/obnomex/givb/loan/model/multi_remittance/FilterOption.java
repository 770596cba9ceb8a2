package com.obnomex.givb.loan.model.multi_remittance;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One choice of the remittance partner filter. */
public class FilterOption implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("type")
    private int type;
    @SerializedName("type_filter")
    private int typeFilter;
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("drawable")
    private int drawable;
    @SerializedName("color")
    private int color;
    @SerializedName("url")
    private String url;
    @SerializedName("payment_mode_group")
    private com.obnomex.givb.loan.model.collection_option.PaymentModeGroup paymentModeGroup;
    @SerializedName("delivery_time")
    private com.obnomex.givb.loan.model.collection_option.DeliveryTime deliveryTime;
    @SerializedName("remitprovider")
    private com.obnomex.givb.loan.model.remittancecompany.Result remitprovider;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public com.obnomex.givb.loan.model.collection_option.PaymentModeGroup getPaymentModeGroup() {
        return paymentModeGroup;
    }

    public void setPaymentModeGroup(com.obnomex.givb.loan.model.collection_option.PaymentModeGroup paymentModeGroup) {
        this.paymentModeGroup = paymentModeGroup;
    }

    public com.obnomex.givb.loan.model.collection_option.DeliveryTime getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(com.obnomex.givb.loan.model.collection_option.DeliveryTime deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public com.obnomex.givb.loan.model.remittancecompany.Result getRemitprovider() {
        return remitprovider;
    }

    public void setRemitprovider(com.obnomex.givb.loan.model.remittancecompany.Result remitprovider) {
        this.remitprovider = remitprovider;
    }
}
