package com.obnomex.givb.loan.model.loan.userdetail;

public class LoanBorrower {
    private String name;
    private String age;
    private Borrower borrower;
    @com.google.gson.annotations.SerializedName("selfie_image")
    private SelfieImage selfieImage;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public Borrower getBorrower() {
        return borrower;
    }

    public SelfieImage getSelfieImage() {
        return selfieImage;
    }
}
