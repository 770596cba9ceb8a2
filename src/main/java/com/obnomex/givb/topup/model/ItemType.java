/*
 * Names item-type string codes in lowercase snake_case, which must match the incoming text exactly
 * when compared.
 */
package com.obnomex.givb.topup.model;

public class ItemType {

    public final static String CORPORATE_SERVICE = "corporate_service";
    public final static String PAYMENT_FEE = "payment_fee";
    /**
     * SERVICE_FEE holds "corporate_service_fee", not "service_fee".
     */
    public final static String SERVICE_FEE = "corporate_service_fee";
    public static final String GST = "gst";
    public static final String DELIVERY = "delivery";
    public static final String DISCOUNT = "discount";

}
