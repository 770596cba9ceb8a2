package com.obnomex.givb.helper;

import android.util.Base64;

/**
 * Base64 decoding of text such as a QR code's signature.
 */
public class Base64Coder {

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
