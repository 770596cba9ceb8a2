package com.obnomex.givb.model.remittance_service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Remittance configurations (currency pairs with their rates and limits).
 */
public class RemittanceService {

    @SerializedName("result")
    @Expose
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
