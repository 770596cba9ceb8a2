/*
 * Holds one group of display rows: three text cells, selection and current-row flags, a date flag
 * and the child ReturnsItem rows. All of these are set and read through accessors, with no JSON
 * mapping or validation.
 */
package com.obnomex.givb.loan.model.investor;

import java.util.List;

public class ReturnsGroup {

    private String tvLeft;
    private String tvMiddle;
    private String tvRight;
    /**
     * Both flags start false, and setCurrent and setChoose write them independently, so nothing
     * here stops a group from being current and chosen at once.
     */
    private boolean isCurrent;
    private boolean isChoose;
    private boolean dateIsAfterOrEqualNow = false;
    private List<ReturnsItem> items;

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

    public boolean isChoose() {
        return isChoose;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<ReturnsItem> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getItems.
     */
    public void setItems(List<ReturnsItem> items) {
        this.items = items;
    }

    public boolean isDateIsAfterOrEqualNow() {
        return dateIsAfterOrEqualNow;
    }

    public void setDateIsAfterOrEqualNow(boolean dateIsAfterOrEqualNow) {
        this.dateIsAfterOrEqualNow = dateIsAfterOrEqualNow;
    }
}
