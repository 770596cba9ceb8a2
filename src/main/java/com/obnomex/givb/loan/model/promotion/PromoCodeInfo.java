package com.obnomex.givb.loan.model.promotion;

import com.google.gson.annotations.SerializedName;

/**
 * The promo code a reward was granted by.
 */
public class PromoCodeInfo {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
