/*
 * Holds the three text cells of one row inside a ReturnsGroup, with plain getters and setters;
 * each value stays null until set, and nothing is formatted or checked.
 */
package com.obnomex.givb.loan.model.investor;

public class ReturnsItem {

    private String tvLeft;
    private String tvMiddle;
    private String tvRight;

    public String getTvLeft() {
        return tvLeft;
    }

    public void setTvLeft(String tvLeft) {
        this.tvLeft = tvLeft;
    }

    public String getTvMiddle() {
        return tvMiddle;
    }

    public void setTvMiddle(String tvMiddle) {
        this.tvMiddle = tvMiddle;
    }

    public String getTvRight() {
        return tvRight;
    }

    public void setTvRight(String tvRight) {
        this.tvRight = tvRight;
    }

}
