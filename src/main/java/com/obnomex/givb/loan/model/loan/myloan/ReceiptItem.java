package com.obnomex.givb.loan.model.loan.myloan;

/** One line of a receipt list: a title row or a left/right text pair. */
public class ReceiptItem {
    private String title;
    private String liftText;
    private String rightText;
    private boolean isTitle;
    private boolean bold;
    private int liftColor;
    private int rightColor;
    private int colorTextCenter;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLiftText() {
        return liftText;
    }

    public void setLiftText(String liftText) {
        this.liftText = liftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setIsTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getLiftColor() {
        return liftColor;
    }

    public void setLiftColor(int liftColor) {
        this.liftColor = liftColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public int getColorTextCenter() {
        return colorTextCenter;
    }

    public void setColorTextCenter(int colorTextCenter) {
        this.colorTextCenter = colorTextCenter;
    }
}
