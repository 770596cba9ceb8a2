/*
 * Holds one selectable option: a display name, an image resource id, up to three optional mode
 * objects, and flags for selection and teller use. Nothing ties the fields together, so a caller
 * may set any combination and must null-check the mode it needs before use.
 */
package com.obnomex.givb.topup.model;

import com.obnomex.givb.billpayment.model.CashOutPaymentMode;
import com.obnomex.givb.loan.model.topupchannel.PaymentMode;

public class Collection {

    public static final String OBJ_NAME = "Collection";

    private String name;
    /**
     * imgResourceId is 0 until it is set.
     */
    private int imgResourceId;
    private CashOutPaymentMode cashOutMode;
    private PaymentMode paymentMode;

    /**
     * Both flags start false, so a freshly built option is unselected and not marked for teller
     * use until a setter changes it.
     */
    private boolean isSelected = false;
    private boolean isForTeller = false;
    private PaymentMode paymentModeTopUp;

    public boolean isForTeller() {
        return isForTeller;
    }

    public void setForTeller(boolean forTeller) {
        isForTeller = forTeller;
    }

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
    public CashOutPaymentMode getCashOutMode() {
        return cashOutMode;
    }
    public void setCashOutMode(CashOutPaymentMode cashOutMode) {
        this.cashOutMode = cashOutMode;
    }
    public PaymentMode getPaymentMode() {
        return paymentMode;
    }
    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }
    public boolean isSelected() {
        return isSelected;
    }
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
    public PaymentMode getPaymentModeTopUp() {
        return paymentModeTopUp;
    }
    public void setPaymentModeTopUp(PaymentMode paymentModeTopUp) {
        this.paymentModeTopUp = paymentModeTopUp;
    }

}
