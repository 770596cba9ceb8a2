package com.obnomex.givb.loan.model.loan.view_borrower;

public class BorrowerSectionQuestion {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
