/*
 * Pairs two strings, one for a left column and one for a right column, with a product entry from
 * the bill type model. The class has no Gson annotations, and OBJ_NAME supplies a fixed string
 * name for the type.
 */
package com.obnomex.givb.billpayment.model;

import com.obnomex.givb.billpayment.model.formal.BillTypeModel;

public class PackagePlan {

    public static final String OBJ_NAME = "PackagePlan";
    private String columnFieldRight;
    private String columnFieldLeft;
    /**
     * The setter stores the given product reference itself, so later changes made through that
     * reference are visible here too.
     */
    private BillTypeModel.ResultBean.BillerBean.ProductBean product;

    public String getColumnFieldRight() {
        return columnFieldRight;
    }

    public void setColumnFieldRight(String columnFieldRight) {
        this.columnFieldRight = columnFieldRight;
    }

    public String getColumnFieldLeft() {
        return columnFieldLeft;
    }

    public void setColumnFieldLeft(String columnFieldLeft) {
        this.columnFieldLeft = columnFieldLeft;
    }

    public BillTypeModel.ResultBean.BillerBean.ProductBean getProduct() {
        return product;
    }

    public void setProduct(BillTypeModel.ResultBean.BillerBean.ProductBean product) {
        this.product = product;
    }
}
