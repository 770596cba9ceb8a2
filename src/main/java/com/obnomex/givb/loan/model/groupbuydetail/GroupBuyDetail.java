package com.obnomex.givb.loan.model.groupbuydetail;

import com.google.gson.annotations.SerializedName;
import com.obnomex.givb.loan.model.friend.MobileNo;
import com.obnomex.givb.loan.model.groupbuylisting.Campaign;
import com.obnomex.givb.loan.model.groupbuylisting.Product;
import com.obnomex.givb.loan.model.medialisting.MediaUrl;
import java.util.List;

/** A campaign with its product, merchant and fees (8026), or 8034 when the deal has ended. */
public class GroupBuyDetail {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("campaign")
        private Campaign campaign;
        @SerializedName("product")
        private Product product;
        @SerializedName("merchant")
        private Merchant merchant;
        @SerializedName("fee_detail")
        private FeeDetail feeDetail;

        public Campaign getCampaign() {
            return campaign;
        }

        public Product getProduct() {
            return product;
        }

        public Merchant getMerchant() {
            return merchant;
        }

        public FeeDetail getFeeDetail() {
            return feeDetail;
        }
    }

    public static class Merchant {
        @SerializedName("name")
        private String name;
        @SerializedName("email")
        private String email;
        @SerializedName("mobile_no")
        private MobileNo mobileNo;
        @SerializedName("profile_image_url")
        private MediaUrl profileImageUrl;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public MobileNo getMobileNo() {
            return mobileNo;
        }

        public MediaUrl getProfileImageUrl() {
            return profileImageUrl;
        }
    }

    public static class FeeDetail {
        @SerializedName("fee")
        private List<Fee> fee;
        @SerializedName("payment_mode")
        private List<PaymentMode> paymentMode;

        public List<Fee> getFee() {
            return fee;
        }

        public List<PaymentMode> getPaymentMode() {
            return paymentMode;
        }
    }
}
