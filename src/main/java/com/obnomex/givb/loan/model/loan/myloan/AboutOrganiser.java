package com.obnomex.givb.loan.model.loan.myloan;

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

    public void setValue(String value) {
        this.value = value;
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
