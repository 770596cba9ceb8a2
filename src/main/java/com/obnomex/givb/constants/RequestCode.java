/*
 * Holds int request codes for permissions and image picking; all six values differ, so none can be
 * mistaken for another.
 */
package com.obnomex.givb.constants;

public class RequestCode {
    public final static int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 101;
    public static final int CAMERA = 0;

    public final static int READ_CONTACTS = 1;
    public final static int WRITE_CONTACS = 2;
    public final static int REQUEST_GET_IMAGE_CODE = 9882;
    public final static int RECEIVE_SMS = 3;
}
