/*
 * Lowercase codes for kinds of item; SERVICE_FEE's value begins with CORPORATE_SERVICE's, so a
 * startsWith check on corporate_service matches both.
 */
package com.obnomex.givb.loan.constant;

public class ItemType {
    public static final String DISCOUNT = "discount";
    public static final String DELIVERY = "delivery";
    public static final String CORPORATE_SERVICE  = "corporate_service";
    public static final String SERVICE_FEE  = "corporate_service_fee";
    public static final String PAYMENT_FEE  = "payment_fee";
    public static final String GST  = "gst";

}
