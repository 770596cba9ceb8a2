/*
 * Runs a camera QR scanner for payments, checks each scanned code's RSA signature, and turns an
 * accepted code into a ConfirmPaymentFragment. A scanned text that splits on dots into five parts
 * is verified against a bundled public key. Its second part then drives two calls in sequence: a
 * user lookup through GetUserObserver, whose success starts the QR scan call through
 * QRCodeScanObserver, whose success opens the confirmation screen. The parts are kept in mess and
 * the fetched user in user between those callbacks, while isProcessing stops further scans from
 * starting a new lookup.
 */
package com.obnomex.givb.ui.home.pay;

import android.os.Bundle;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.Base64Coder;
import pasca.common.lib.helper.EasyTimer;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.model.pay.GetUser;
import com.obnomex.givb.model.pay.QRCodeMess;
import com.obnomex.givb.model.pay.QRCodeScan;
import com.obnomex.givb.observer.pay.GetUserObserver;
import com.obnomex.givb.observer.pay.QRCodeScanObserver;
import com.obnomex.givb.ui.MainActivity;
import com.obnomex.givb.ui.base.GivbFragment;
import com.obnomex.givb.ui.home.transfer.TransferTabFragment;
import com.obnomex.givb.viewmodel.pay.GetUserViewModel;
import com.obnomex.givb.viewmodel.pay.QRCodeScanViewModel;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class PayFragment extends GivbFragment implements BarcodeRetriever, GetUserObserver.ThisInterface, QRCodeScanObserver.ThisInterface{

    Unbinder unbinder;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;
    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbTvRight)
    TextView tbTvRight;
    @BindView(R.id.tbIcRight)
    ImageView tbIcRight;
    @BindView(R.id.LLQRcode)
    LinearLayout LLQRcode;
    @BindView(R.id.LLMobileNo)
    LinearLayout LLMobileNo;
    @BindView(R.id.LLButtom)
    LinearLayout LLButtom;
    @BindView(R.id.ld)
    LoadingCompound ld;

    /**
     * Started in onResume and stopped in onPause and onDestroy; each tick taps the scanner preview
     * at (1, 1) through BarcodeCapture.onTap.
     */
    EasyTimer ClickTimerTask = new EasyTimer();
    private View v;
    private BarcodeCapture barcodeCapture;
    /**
     * Dot-separated parts of the last accepted QR code: index 1 is the account id, 2 the name, 3 a
     * Base64 JSON payload and 4 the signature. Later API callbacks read it again, so it must stay
     * unchanged while a request is pending.
     */
    private String[] mess;
    String campaignCode;
    private GetUserObserver getUserObserver;
    private QRCodeScanObserver qrCodeScanObserver;
    private GetUser user;

    /**
     * True from showLoading or a successful user lookup until a failure callback; while it is
     * true, scans are still verified but start no API call. Nothing in this class clears it after
     * onPayScanSuccess, so there only initUI resets it, when the view is created again.
     */
    boolean isProcessing = false;

    public PayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_pay, container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        initScanner();

        // Both observers receive the same obsOAuthExpired, obsNoInternet and obsOutdatedVersion
        // objects and report back to this fragment through the ThisInterface callbacks below.
        getUserObserver = new GetUserObserver(
                ViewModelProviders.of(this).get(GetUserViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );

        qrCodeScanObserver = new QRCodeScanObserver(
                ViewModelProviders.of(this).get(QRCodeScanViewModel.class),
                getLifecycle(),
                obsOAuthExpired,
                obsNoInternet,
                obsOutdatedVersion,
                this
        );
    }

    private void initUI() {
        tbTitle.setText(getString(pasca.common.lib.R.string.pay));

        isProcessing = false;
    }

    private void initScanner() {
        try {
            // The scanner is a child fragment found under R.id.barcode. If it is absent or of
            // another type, the exception is caught and barcodeCapture is left unset, and later
            // scanner calls fail inside their own try blocks.
            barcodeCapture = (BarcodeCapture) getChildFragmentManager().findFragmentById(R.id.barcode);
            barcodeCapture.setRetrieval(this);

            barcodeCapture.setShowDrawRect(true);
            barcodeCapture.setSupportMultipleScan(true);
            barcodeCapture.setTouchAsCallback(false);
            barcodeCapture.shouldAutoFocus(true);
            barcodeCapture.setShouldShowText(false);
            barcodeCapture.refresh(); // refresh state and flags
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back icon delegates to the activity's back handling; the mobile-number row swaps in a
     * TransferTabFragment. Both casts assume the host activity is a MainActivity.
     */
    @OnClick({R.id.tbIcLeft, R.id.LLMobileNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbIcLeft:
                (((MainActivity) getActivity())).onBackPressed();
                break;
            case R.id.LLMobileNo:
                TransferTabFragment transferTabFragment = new TransferTabFragment();
                ((MainActivity) getActivity()).setFragment(transferTabFragment);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The listener is set again on every resume; exceptions from onTap, such as when
            // barcodeCapture is null, are printed and the timer keeps running.
            ClickTimerTask.setOnTaskRunListener(new EasyTimer.OnTaskRunListener() {
                @Override
                public void onTaskRun(long currentTimeMillis, String currentTimeString) {
                    try {
                        barcodeCapture.onTap(1f, 1f);
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            });
            ClickTimerTask.start();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stopping here as well as in onDestroy keeps the tap loop from running while the
            // fragment is paused.
            ClickTimerTask.stop();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ClickTimerTask.stop();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Calls barcodeCapture.onStop before any check, so the scanner stops even when the code is
     * then rejected. A code is accepted only if its signature verifies and it has exactly five
     * dot-separated parts; a verified code seen while isProcessing is true is dropped. For
     * example, a text with three parts makes verifySHA1 read all[4], throw, and return false.
     */
    @Override
    public void onRetrieved(Barcode barcode) {
        campaignCode = barcode.displayValue;

        barcodeCapture.onStop();

        String[] parts = campaignCode.split("\\.");
        if (verifySHA1(campaignCode)) {
            if (parts.length == 5) {
                if (!isProcessing) {
                    mess = parts;
                    // Only the account-id part is sent; the whole parts array stays in mess for
                    // onShowSuccessResponse and onPayScanSuccess.
                    getUserObserver.callAPIQRGetUser(mess[1]);
                }
            }
        }
    }

    /**
     * Runs the same checks as onRetrieved, but does not stop the scanner.
     */
    @Override
    public void onRetrievedMultiple(Barcode barcode, List<BarcodeGraphic> list) {
        campaignCode = barcode.displayValue;
        String[] parts = campaignCode.split("\\.");
        if (verifySHA1(campaignCode)) {
            if (parts.length == 5) {
                if (!isProcessing) {
                    mess = parts;
                    getUserObserver.callAPIQRGetUser(mess[1]);
                }
            }
        }
    }

    @Override
    public void onRetrievedFailed(String reason) {

    }

    /**
     * Loads an X.509-encoded RSA public key from the raw resource public_dev and checks a
     * SHA1withRSA signature over the code. For a code a.b.c.d.e the loop joins parts 0 to length-3
     * each with a trailing dot and appends part length-2 bare, giving the signed text a.b.c.d.
     * Part 4, the last of five, is Base64-decoded as the signature. Any failure, including a bad
     * key, a short code or a malformed signature, is printed and yields false.
     */
    private boolean verifySHA1(String qrcode) {
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.public_dev);
            byte[] keyBytes = new byte[inputStream.available()];
            inputStream.read(keyBytes);
            inputStream.close();
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey pubKey = kf.generatePublic(spec);

            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(pubKey);

            String[] all = qrcode.split("\\.");
            String verify = "";
            for (int i = 0; i < all.length; i++) {
                if (i <= all.length - 3) {
                    verify += all[i] + ".";
                } else if (i == all.length - 2) {
                    verify += all[i];
                }
            }
            // getBytes with no argument encodes using the platform default charset.
            sig.update(verify.getBytes());

            return sig.verify(Base64Coder.decode(all[4]));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        try {
            onRetrieved(sparseArray.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; the binding throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        ld.showLoadingV2();
        // Marks a request as in flight so new scans are ignored; hideLoading does not clear this
        // flag.
        isProcessing = true;
    }

    @Override
    public void hideLoading() {
        ld.hide();
    }

    @Override
    public void onShowErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayScanSuccess(QRCodeScan response) {
        // Requires that onShowSuccessResponse has already stored user and that mess still holds
        // the parts used for the lookup. The account id on the user's result is overwritten with
        // the scanned one. Part 3 is Base64-decoded into JSON for a QRCodeMess, whose account id
        // and name are then replaced by the scanned parts.
        if (response!=null){
            ConfirmPaymentFragment fragment = new ConfirmPaymentFragment();

            user.getResult().setAccountID(mess[1]);

            Gson gson = new GsonBuilder().create();
            QRCodeMess json = gson.fromJson(new String(Base64.decode(mess[3], Base64.DEFAULT)), QRCodeMess.class);
            json.setAccountId(mess[1]);
            json.setName(mess[2]);
            fragment.setQrCodeMess(json);
            fragment.setUser(user);

            home().setFragment(fragment);
        }
    }

    @Override
    public void onPayScanFail() {
        // Clearing the flag lets the next scanned code start a new lookup.
        isProcessing = false;
    }

    @Override
    public void onShowSuccessResponse(GetUser response) {
        if (response!=null){
            // Set again so the flag stays true for the QR scan request that follows with the same
            // account id.
            isProcessing = true;
            user = response;
            qrCodeScanObserver.callAPIQRCodeScan(mess[1]);
        }
    }

    @Override
    public void onShowFailResponse() {
        // Clearing the flag lets the next scanned code start a new lookup.
        isProcessing = false;
    }
}
