package com.obnomex.givb.model.transactionhistorydetail;

import com.google.gson.annotations.SerializedName;

/** The delivery of a transaction's goods; a delivery receipt is dated by its completion time. */
public class Delivery {

    @SerializedName("completed_at")
    private String completedAt;

    public String getCompletedAt() {
        return completedAt;
    }
}
