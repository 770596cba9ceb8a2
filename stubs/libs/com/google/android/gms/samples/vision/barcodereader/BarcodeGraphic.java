// Stand-in for the MobileVisionBarcodeScanner (xyz.belvi.mobilevision:barcodescanner:2.0.3), NOT the real library:
// one code found in a scan (in the real library, also its frame on the camera overlay).
package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeGraphic {
    private final Barcode barcode;

    public BarcodeGraphic(Barcode barcode) {
        this.barcode = barcode;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}
