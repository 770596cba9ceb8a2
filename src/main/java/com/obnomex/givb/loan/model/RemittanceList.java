/*
 * Plain mutable holder for one row of a remittance list: text fields, a Spanned detail, an int
 * type, four image-button ints, two color resource ids and two flags. Setters store values with no
 * checks and getters return them unchanged, so null and zero are kept as given. toString prints
 * most fields one per line for logging.
 */
package com.obnomex.givb.loan.model;

import android.text.Spanned;

import pasca.common.lib.R;

public class RemittanceList {

    public static final String OBJ_NAME = "RemittanceList";

    private String section;
    private String detailLeftSide;
    private String detailRightSide;
    private String amount;
    private String trxid;
    private String trxdate;
    private String tvButton;
    private String remitId;
    /**
     * Spanned rather than String, so any styling spans in the detail text are kept.
     */
    private Spanned textdetail;
    /**
     * Defaults to 0 when never set; this class gives no meaning to its values.
     */
    private int type;
    /**
     * Four separate int slots rather than an array; each stays 0 until its own setter is called.
     */
    private int ImageButton;
    private int ImageButton2;
    private int ImageButton3;
    private int ImageButton4;
    /**
     * Defaults to the BlackGray color resource id from the shared library's R class. This int is
     * therefore a resource id, not an ARGB color value, and values passed to setColor should be
     * the same kind.
     */
    private int color = R.color.BlackGray;
    /**
     * Second color, defaulting to the Gray resource id. It is independent of color, and the two
     * can be set separately.
     */
    private int colors = R.color.Gray;

    /**
     * This setter sits above its field, but the field still starts false because the initializer
     * runs at construction, before any call.
     */
    public void setPendingPayment(boolean pendingPayment) {
        isPendingPayment = pendingPayment;
    }

    private boolean isPendingPayment = false;
    /**
     * Starts false, and only setNeedChangeBackground changes it.
     */
    private boolean needChangeBackground = false;

    public boolean isPendingPayment() {
        return isPendingPayment;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageButton() {
        return ImageButton;
    }

    public void setImageButton(int imageButton) {
        ImageButton = imageButton;
    }

    public int getImageButton2() {
        return ImageButton2;
    }

    public void setImageButton2(int imageButton2) {
        ImageButton2 = imageButton2;
    }

    public int getImageButton3() {
        return ImageButton3;
    }

    public void setImageButton3(int imageButton3) {
        ImageButton3 = imageButton3;
    }

    public int getImageButton4() {
        return ImageButton4;
    }

    public void setImageButton4(int imageButton4) {
        ImageButton4 = imageButton4;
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

    public String getTrxdate() {
        return trxdate;
    }

    public void setTrxdate(String trxdate) {
        this.trxdate = trxdate;
    }

    public String getTvButton() {
        return tvButton;
    }

    public void setTvButton(String tvButton) {
        this.tvButton = tvButton;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColors() {
        return colors;
    }

    public void setColors(int colors) {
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

    /**
     * Each field ends with a newline rather than a space, so logged output spans one line per
     * field. isPendingPayment and needChangeBackground are not printed.
     */
    @Override
    public String toString() {
        return "RemittanceList{" +
                "section='" + section + '\n' +
                ", detailLeftSide='" + detailLeftSide + '\n' +
                ", detailRightSide='" + detailRightSide + '\n' +
                ", amount='" + amount + '\n' +
                ", trxid='" + trxid + '\n' +
                ", trxdate='" + trxdate + '\n' +
                ", tvButton='" + tvButton + '\n' +
                ", remitId='" + remitId + '\n' +
                ", textdetail=" + textdetail + '\n' +
                ", type=" + type + '\n' +
                ", ImageButton=" + ImageButton + '\n' +
                ", ImageButton2=" + ImageButton2 + '\n' +
                ", ImageButton3=" + ImageButton3 + '\n' +
                ", ImageButton4=" + ImageButton4 + '\n' +
                ", color=" + color + '\n' +
                ", colors=" + colors + '\n' +
                '}';
    }
}
