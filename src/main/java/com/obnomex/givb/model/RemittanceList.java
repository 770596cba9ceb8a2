/*
 * Mutable row model for a remittance list. Each instance carries display text (section, left and
 * right detail, amount, transaction id and date, button label, styled detail text), an int type,
 * four image resource ints, two color resource ints and two flags. It has no logic beyond getters,
 * setters and a debug string. Callers create it with the no-arg constructor and fill it through
 * setters.
 */
package com.obnomex.givb.model;

import android.text.Spanned;

import pasca.common.lib.R;

public class RemittanceList {

    /**
     * Fixed name string for callers to use; its value matches the simple class name.
     */
    public static final String OBJ_NAME           = "RemittanceList";
    /**
     * The four image resource ints are 0 until set; their names are capitalized, so the setters
     * assign them without this.
     */
    private int                ImageButton;
    private int                ImageButton2;
    private int                ImageButton3;
    private int                ImageButton4;
    /**
     * Color defaults come from the pasca common library's R class: color starts as BlackGray and
     * colors as Gray until a setter replaces them.
     */
    private int                color              = R.color.BlackGray;
    private int                colors             = R.color.Gray;
    /**
     * Both flags start false, so a new row is neither pending payment nor marked for a background
     * change.
     */
    private boolean            isPendingPayment   = false;
    private boolean            needChangeBackground = false;

    public void setPendingPayment(boolean pendingPayment) {
        isPendingPayment = pendingPayment;
    }

    public boolean isPendingPayment() {
        return isPendingPayment;
    }

    public String getSection() {
        return section;
    }

    public void setSection(final String section) {
        this.section = section;
    }

    public String getDetailLeftSide() {
        return detailLeftSide;
    }

    public void setDetailLeftSide(final String detailLeftSide) {
        this.detailLeftSide = detailLeftSide;
    }

    public String getDetailRightSide() {
        return detailRightSide;
    }

    public void setDetailRightSide(final String detailRightSide) {
        this.detailRightSide = detailRightSide;
    }

    /**
     * type is an int tag that defaults to 0; this class gives its values no meaning.
     */
    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     * Text fields stay null until set; textdetail holds a Spanned so styled text is kept as is.
     */
    private String  detailLeftSide;
    private String  detailRightSide;
    private String  section;
    private String  amount;
    private String  trxid;
    private String  trxdate;
    private String  tvButton;
    private String  remitId;
    private Spanned textdetail;
    private int     type;

    /**
     * Leaves every field at its declared default, so rows are built up through setters.
     */
    public RemittanceList() {
    }

    public int getImageButton() {
        return ImageButton;
    }

    public void setImageButton(final int imageButton) {
        ImageButton = imageButton;
    }

    public int getImageButton2() {
        return ImageButton2;
    }

    public void setImageButton2(final int imageButton2) {
        ImageButton2 = imageButton2;
    }

    public int getImageButton3() {
        return ImageButton3;
    }

    public void setImageButton3(final int imageButton3) {
        ImageButton3 = imageButton3;
    }

    public int getImageButton4() {
        return ImageButton4;
    }

    public void setImageButton4(final int imageButton4) {
        ImageButton4 = imageButton4;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public String getTrxid() {
        return trxid;
    }

    public void setTrxid(final String trxid) {
        this.trxid = trxid;
    }

    public String getTrxdate() {
        return trxdate;
    }

    public void setTrxdate(final String trxdate) {
        this.trxdate = trxdate;
    }

    public String getTvButton() {
        return tvButton;
    }

    public void setTvButton(final String tvButton) {
        this.tvButton = tvButton;
    }

    public int getColor() {
        return color;
    }

    public void setColor(final int color) {
        this.color = color;
    }

    public int getColors() {
        return colors;
    }

    public void setColors(final int colors) {
        this.colors = colors;
    }

    public Spanned getTextdetail() {
        return textdetail;
    }

    public void setTextdetail(Spanned textdetail) {
        this.textdetail = textdetail;
    }

    public String getRemitId() {
        return remitId;
    }

    public void setRemitId(String remitId) {
        this.remitId = remitId;
    }

    public boolean isNeedChangeBackground() {
        return needChangeBackground;
    }

    public void setNeedChangeBackground(boolean needChangeBackground) {
        this.needChangeBackground = needChangeBackground;
    }

    @Override
    public String toString() {
        // Builds a debug string with each field followed by a newline character; null text fields
        // print as "null" through string concatenation, and the image and color fields print as
        // raw resource ints.
        return "RemittanceList{" + "section='" + section + '\n' + ", detailLeftSide='" + detailLeftSide + '\n' +
                ", detailRightSide='" + detailRightSide + '\n' + ", amount='" + amount + '\n' + ", trxid='" + trxid +
                '\n' + ", trxdate='" + trxdate + '\n' + ", tvButton='" + tvButton + '\n' + ", remitId='" + remitId +
                '\n' + ", textdetail=" + textdetail + '\n' + ", type=" + type + '\n' + ", ImageButton=" + ImageButton +
                '\n' + ", ImageButton2=" + ImageButton2 + '\n' + ", ImageButton3=" + ImageButton3 + '\n' +
                ", ImageButton4=" + ImageButton4 + '\n' + ", color=" + color + '\n' + ", colors=" + colors + '\n' +
                '}';
    }
}
