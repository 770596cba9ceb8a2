/*
 * Plain mutable holder for one bill-payment entry: a display name, an image URL, a hint id, an
 * image resource id, a list position and the BillTypeModel.ResultBean it came from. It has no
 * logic; each setter only stores its value.
 */
package com.obnomex.givb.billpayment.model;

import com.obnomex.givb.billpayment.model.formal.BillTypeModel;

public class BillPayment {
    /**
     * Constant string label for this type; the class itself never reads it.
     */
    public static final String OBJ_NAME = "BillPayment";
    private String name,imageurl,hintID;
    private BillTypeModel.ResultBean billData;
    private int position;

    /**
     * Like position, this int reads 0 until a setter assigns it.
     */
    private int imgResourceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public String getHintID() {
        return hintID;
    }

    public void setHintID(String hintID) {
        this.hintID = hintID;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public BillTypeModel.ResultBean getBillData() {
        return billData;
    }

    public void setBillData(BillTypeModel.ResultBean billData) {
        this.billData = billData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
