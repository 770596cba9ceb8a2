package com.obnomex.givb.loan.model.loan.myloan;

/** One row of the organiser's profile: a name and its value as text, or a rating bar. */
public class AboutOrganiser {
    private String name;
    private String value;
    private boolean showRatingBar;
    private float ratbarNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /** Text or a number (shown as its decimal text). */
    public void setValue(Object value) {
        this.value = String.valueOf(value);
    }

    public boolean isShowRatingBar() {
        return showRatingBar;
    }

    public void setShowRatingBar(boolean showRatingBar) {
        this.showRatingBar = showRatingBar;
    }

    public float getRatbarNum() {
        return ratbarNum;
    }

    public void setRatbarNum(float ratbarNum) {
        this.ratbarNum = ratbarNum;
    }
}
