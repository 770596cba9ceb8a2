// Stand-in for the MobileVisionBarcodeScanner (xyz.belvi.mobilevision:barcodescanner:2.0.3), NOT the real library:
// the scanner is a camera device, so this plain fragment has a field for the scanned text and a
// Scan button; the button, or onTap (which the screens call on a timer), hands the text to the
// retriever as a QR code, until onStop (refresh() or the next resume scans again).
package com.google.android.gms.samples.vision.barcodereader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment {
    private BarcodeRetriever retriever;
    private boolean supportMultipleScan;
    // Camera display options; there is no camera preview here to apply them to.
    private boolean showDrawRect, touchAsCallback, autoFocus, showText;
    private boolean stopped;
    private EditText scannedText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        scannedText = new EditText(getContext());
        scannedText.setHint("Scanned text");
        root.addView(scannedText);
        Button scan = new Button(getContext());
        scan.setText("Scan");
        scan.setOnClickListener(v -> deliver());
        root.addView(scan);
        return root;
    }

    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    public void setShowDrawRect(boolean show) {
        showDrawRect = show;
    }

    /** With several codes in view the retriever gets onRetrievedMultiple, else onRetrieved. */
    public void setSupportMultipleScan(boolean support) {
        supportMultipleScan = support;
    }

    public void setTouchAsCallback(boolean touch) {
        touchAsCallback = touch;
    }

    public void shouldAutoFocus(boolean focus) {
        autoFocus = focus;
    }

    public void setShouldShowText(boolean show) {
        showText = show;
    }

    /** Scans again after onStop. */
    public void refresh() {
        stopped = false;
    }

    /** A tap on the preview: hands over the code in view, if any. */
    public boolean onTap(float rawX, float rawY) {
        return deliver();
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private boolean deliver() {
        if (stopped || retriever == null || scannedText == null) return false;
        String text = scannedText.getText().toString();
        if (text.isEmpty()) return false;
        scannedText.setText("");
        Barcode barcode = new Barcode();
        barcode.format = Barcode.QR_CODE;
        barcode.rawValue = text;
        barcode.displayValue = text;
        if (supportMultipleScan) {
            List<BarcodeGraphic> graphics = new ArrayList<>();
            graphics.add(new BarcodeGraphic(barcode));
            retriever.onRetrievedMultiple(barcode, graphics);
        } else {
            retriever.onRetrieved(barcode);
        }
        return true;
    }
}
