package com.obnomex.givb.model.pay;

/**
 * Reply to the lookup of a scanned QR code. Callers only check whether it arrived, so it declares
 * no fields.
 */
public class QRCodeScan {
}
