package com.obnomex.givb.loan.model.bankattribute;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ValidationRoot implements Serializable {

    @SerializedName("validation")
    private Validation validation;

    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }
    public static class Validation implements Serializable {

        @SerializedName("bank_account")
        private List<BankAccount> bankAccount;

        public List<BankAccount> getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(List<BankAccount> bankAccount) {
            this.bankAccount = bankAccount;
        }
    }
}
