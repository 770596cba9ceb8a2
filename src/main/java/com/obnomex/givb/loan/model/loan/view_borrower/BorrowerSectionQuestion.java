package com.obnomex.givb.loan.model.loan.view_borrower;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One question of a section: its label, whether it must be answered, its choices and its field. */
public class BorrowerSectionQuestion {
    @SerializedName("id")
    private String id;
    @SerializedName("question")
    private String question;
    /** "1" when the question must be answered. */
    @SerializedName("is_required")
    private String isRequired;
    @SerializedName("options")
    private List<String> options;
    @SerializedName("borrower_question")
    private BorrowerQuestion borrowerQuestion;
    private String answer;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public List<String> getOptions() {
        return options;
    }

    public BorrowerQuestion getBorrowerQuestion() {
        return borrowerQuestion;
    }

    public String getAnswer() {
        return answer;
    }
}
