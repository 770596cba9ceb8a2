package com.obnomex.givb.billpayment.model;

/**
 * One row of a bill payment list (BillPaymentAdapter): type 0 is a section title, 2 a left/right
 * detail, 8 the total payable; the other fields belong to the adapter's other row types.
 */
public class PaymentList {

    private int type;
    private String section, detail, detailLeftSide, detailRightSide, title, date, receipt, amount, trxid;
    private int color;
    private boolean needChangeBackground, needChangeColorTextLeft, needChangeTextColor;
    private Runnable action;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDetail() {
        return detail;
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

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrxid() {
        return trxid;
    }

    public int getColor() {
        return color;
    }

    public boolean isNeedChangeBackground() {
        return needChangeBackground;
    }

    public boolean isNeedChangeColorTextLeft() {
        return needChangeColorTextLeft;
    }

    public boolean isNeedChangeTextColor() {
        return needChangeTextColor;
    }

    /** What a tap on the row does; no row sets one yet. */
    public Runnable getAction() {
        return action;
    }
}
