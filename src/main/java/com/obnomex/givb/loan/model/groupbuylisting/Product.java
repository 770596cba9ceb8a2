package com.obnomex.givb.loan.model.groupbuylisting;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.medialisting.MediaUrl;

/** The product sold in a campaign. Also the product of a GroupBuyDetail. */
public class Product {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("short_description")
    private String shortDescription;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("image_url")
    private MediaUrl imageUrl;
    @SerializedName("description_detail_url")
    private Page descriptionDetailUrl;
    @SerializedName("terms_and_condition_url")
    private Page termsAndConditionUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public MediaUrl getImageUrl() {
        return imageUrl;
    }

    public Page getDescriptionDetailUrl() {
        return descriptionDetailUrl;
    }

    public Page getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    /** A web page of the product (details, terms). */
    public static class Page {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
