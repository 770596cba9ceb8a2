/*
 * Groups a biller, one of its products and a CheckBill result into one mutable object with plain
 * getters and setters. The biller and product types are nested beans of BillTypeModel.ResultBean.
 */
package com.obnomex.givb.billpayment.model;

import com.obnomex.givb.billpayment.model.formal.BillTypeModel;

public class BillerData {
    /**
     * Constant label for the type; nothing inside the class reads it.
     */
    public static final String OBJ_NAME = "BillerData";
    private BillTypeModel.ResultBean.BillerBean biller;
    private BillTypeModel.ResultBean.BillerBean.ProductBean product;
    private CheckBill checkbill;

    public BillTypeModel.ResultBean.BillerBean.ProductBean getProduct() {
        return product;
    }

    public void setProduct(BillTypeModel.ResultBean.BillerBean.ProductBean product) {
        this.product = product;
    }

    public CheckBill getCheckbill() {
        return checkbill;
    }

    public void setCheckbill(CheckBill checkbill) {
        this.checkbill = checkbill;
    }

    public BillTypeModel.ResultBean.BillerBean getBiller() {
        return biller;
    }

    public void setBiller(BillTypeModel.ResultBean.BillerBean biller) {
        this.biller = biller;
    }
}
