package com.obnomex.givb.loan.model.groupbuyreceipt;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A group-buy transaction detail (9092) for the receipt. */
public class GroupBuyReceipt {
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
        @SerializedName("transaction")
        private Transaction transaction;
        @SerializedName("transaction_items")
        private List<TransactionItem> transactionItems;
        @SerializedName("delivery_info")
        private DeliveryInfo deliveryInfo;
        @SerializedName("payment")
        private List<Payment> payment;

        public Transaction getTransaction() {
            return transaction;
        }

        public List<TransactionItem> getTransactionItems() {
            return transactionItems;
        }

        public DeliveryInfo getDeliveryInfo() {
            return deliveryInfo;
        }

        public List<Payment> getPayment() {
            return payment;
        }
    }

    public static class DeliveryInfo {
        @SerializedName("item")
        private List<Item_> item;
        @SerializedName("shipping_address")
        private ShippingAddress shippingAddress;
        @SerializedName("delivery")
        private Delivery delivery;

        public List<Item_> getItem() {
            return item;
        }

        public ShippingAddress getShippingAddress() {
            return shippingAddress;
        }

        public Delivery getDelivery() {
            return delivery;
        }
    }

    public static class Delivery {
        @SerializedName("remarks")
        private Object remarks;

        public Object getRemarks() {
            return remarks;
        }
    }
}
