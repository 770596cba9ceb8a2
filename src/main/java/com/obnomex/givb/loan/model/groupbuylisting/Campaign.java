package com.obnomex.givb.loan.model.groupbuylisting;

import com.google.gson.annotations.SerializedName;

/** A group-buy campaign; quantities and prices come as text. Also the campaign of a GroupBuyDetail. */
public class Campaign {
    @SerializedName("id")
    private String id;
    @SerializedName("campaign_code")
    private String campaignCode;
    @SerializedName("original_qty")
    private String originalQty;
    @SerializedName("qty_sold")
    private String qtySold;
    @SerializedName("qty_left")
    private String qtyLeft;
    @SerializedName("discounted_price")
    private String discountedPrice;
    @SerializedName("valid_from")
    private String validFrom;
    @SerializedName("valid_to")
    private String validTo;
    @SerializedName("share_url")
    private String shareUrl;

    public String getId() {
        return id;
    }

    public String getCampaignCode() {
        return campaignCode;
    }

    public String getOriginalQty() {
        return originalQty;
    }

    public String getQtySold() {
        return qtySold;
    }

    public String getQtyLeft() {
        return qtyLeft;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
