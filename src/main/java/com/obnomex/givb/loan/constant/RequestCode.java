/*
 * Distinct int request codes, so a handler can tell by value which request it is answering.
 */
package com.obnomex.givb.loan.constant;

public class  RequestCode {

    public static final int CAMERA = 0;
    public static final int READ_CONTACTS= 1;
    public static final int WRITE_CONTACS= 2;

    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 101;

}
