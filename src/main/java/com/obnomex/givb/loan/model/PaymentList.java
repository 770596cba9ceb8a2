package com.obnomex.givb.loan.model;
/** One row of a receipt or payment summary list: a section header, a left/right detail pair or a transaction line. */

public class PaymentList {
    private int type;
    private int color;
    private String detailLeftSide;
    private String detailRightSide;
    private String section;
    private String amount;
    private String trxid;
    private String date;
    private String detail;
    private String title;
    private String receipt;
    private boolean needChangeBackground;
    private boolean needChangeTextColor;
    private boolean needChangeColorTextLeft;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDetailLeftSide() {
        return detailLeftSide;
    }

    public void setDetailLeftSide(String detailLeftSide) {
        this.detailLeftSide = detailLeftSide;
    }

    public String getDetailRightSide() {
        return detailRightSide;
    }

    public void setDetailRightSide(String detailRightSide) {
        this.detailRightSide = detailRightSide;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrxid() {
        return trxid;
    }

    public void setTrxid(String trxid) {
        this.trxid = trxid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public boolean isNeedChangeBackground() {
        return needChangeBackground;
    }

    public void setNeedChangeBackground(boolean needChangeBackground) {
        this.needChangeBackground = needChangeBackground;
    }

    public boolean isNeedChangeTextColor() {
        return needChangeTextColor;
    }

    public void setNeedChangeTextColor(boolean needChangeTextColor) {
        this.needChangeTextColor = needChangeTextColor;
    }

    public boolean isNeedChangeColorTextLeft() {
        return needChangeColorTextLeft;
    }

    public void setNeedChangeColorTextLeft(boolean needChangeColorTextLeft) {
        this.needChangeColorTextLeft = needChangeColorTextLeft;
    }
}
