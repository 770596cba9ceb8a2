/*
 * Models one list row with many display fields: texts, four int image values, a Spanned detail, an
 * int type code, two colour resource ids and a background flag. Every member is a plain getter or
 * setter, except toString, which returns an empty string. The colours start as the library's
 * BlackGray and Gray resources, and the flag starts false, so a row that never sets them still has
 * defined values.
 */
package com.obnomex.givb.loan.model;

import android.text.Spanned;

import pasca.common.lib.R;

public class GroupBuyList {

    public static final String OBJ_NAME = "GroupBuyList";
    private String section;
    private String amount;
    private String trxid;
    private String trxdate;
    private String tvButton;
    private String tvQuantity;
    private String tvItem;
    private String tvDesc;
    private String tvPrice;
    private String detailLeftSide;
    private String detailRightSide;
    private String remitId;
    /**
     * These int image values are all zero until their setters are called.
     */
    private int ImageButton;
    private int ImageButton2;
    private int ImageButton3;
    private int ImageButton4;
    /**
     * Spanned can carry styled text, which the plain String fields cannot. It is kept by
     * reference.
     */
    private Spanned textdetail;
    /**
     * The type code starts at 0 unless it is set.
     */
    private int type;
    /**
     * Both colour fields hold resource ids from pasca.common.lib.R, not colour values. A caller
     * must resolve them through resources before drawing.
     */
    private int color = R.color.BlackGray;
    private int colors = R.color.Gray;
    private boolean needChangeBackground = false;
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

    /**
     * The parameter differs from the capitalised field only in case, so this plain assignment
     * reaches the field without needing this.
     */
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
     * Any code that shows the object through toString, such as string concatenation, gets empty
     * text instead of the default class-and-hash form.
     */
    @Override
    public String toString() {
        return "";
    }

    public String getTvQuantity() {
        return tvQuantity;
    }

    public void setTvQuantity(String tvQuantity) {
        this.tvQuantity = tvQuantity;
    }

    public String getTvItem() {
        return tvItem;
    }

    public void setTvItem(String tvItem) {
        this.tvItem = tvItem;
    }

    public String getTvDesc() {
        return tvDesc;
    }

    public void setTvDesc(String tvDesc) {
        this.tvDesc = tvDesc;
    }

    public String getTvPrice() {
        return tvPrice;
    }

    public void setTvPrice(String tvPrice) {
        this.tvPrice = tvPrice;
    }
}
