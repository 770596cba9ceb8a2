package com.obnomex.givb.loan.model.remittance_service_v2;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("result")
    private List<Result_> result;

    public List<Result_> getResult() {
        return result;
    }

    public void setResult(List<Result_> result) {
        this.result = result;
    }
}
