/*
 * Shows a full-screen dialog whose WebView opens a payment page by POSTing the given parameters to
 * the given URL. newInstance stores the title, url and params in the fragment arguments.
 * onCreateDialog reads them back, inflates the layout and binds the toolbar views, then calls
 * initUI to set up and load the WebView before it builds the dialog window. Each link the page
 * follows is reported to an optional CustomOverrideUrlInterface, and the left toolbar icon hands
 * control to the host activity's back handling.
 */
package com.obnomex.givb.billpayment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obnomex.cambodia.R;
import com.obnomex.givb.billpayment.billInterface.CustomOverrideUrlInterface;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.ui.MainActivity;

import org.apache.http.util.EncodingUtils;

public class WebPaymentDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String PARAMS = "params";

    @BindView(R.id.tbTitle)
    TextView tbTitle;
    @BindView(R.id.tbIcLeft)
    ImageView tbIcLeft;

    /**
     * Holds the binding made in onCreateDialog so that onDestroyView can clear it.
     */
    Unbinder unbinder;

    private View dialogView;
    private Dialog webPaymentDialog;
    private String title, url, paramsString;
    /**
     * Optional: when it is null, followed links load with no notice. The WebView client reads it
     * each time a link is followed, so it can be set after the dialog is shown.
     */
    private CustomOverrideUrlInterface customOverrideUrlInterface;

    public void setCustomOverrideUrlInterface(CustomOverrideUrlInterface customOverrideUrlInterface) {
        this.customOverrideUrlInterface = customOverrideUrlInterface;
    }

    View.OnClickListener clickListenerToDismiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (webPaymentDialog != null && webPaymentDialog.isShowing()) {
                webPaymentDialog.dismiss();
            }
        }
    };

    /**
     * Needs dialogView inflated and the views bound first, because it looks up the WebView in
     * dialogView and writes to tbTitle.
     */
    private void initUI() {
        WebView wv = (WebView) dialogView.findViewById(R.id.wv);
        // When Helper.isEmpty reports the title as empty, the toolbar keeps the text from its
        // layout.
        if (!Helper.isEmpty(title)) tbTitle.setText(title);

        // enable wv for interaction
        wv.setFocusable(true);
        wv.setFocusableInTouchMode(true);

        // settings
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        wv.setWebChromeClient(chromeClient);
        wv.setWebViewClient(webViewClient);

        // load url
        if (!Helper.isEmpty(url) && !Helper.isEmpty(paramsString)) {
            // paramsString becomes the body of a POST request to url. If either one is empty,
            // nothing loads and the dialog is dismissed only if it is already showing.
            wv.postUrl(url, EncodingUtils.getBytes(paramsString, "BASE64"));
        } else {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        }

    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // History is cleared on every progress update, so the WebView's back-forward list
            // never holds an earlier page to go back to.
            view.clearHistory();
        }
    };
    
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (customOverrideUrlInterface != null) customOverrideUrlInterface.overrideUrl(url);
            // The default result lets the WebView load the URL itself, so the interface only
            // observes the link and cannot stop it.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default implementation cancels the load, so pages with certificate errors are never shown
            super.onReceivedSslError(view, handler, error);
            // The alert runs inside a try block, so any exception it throws is only logged and
            // does not escape the WebView callback.
            try {
                Helper.showAlert(getActivity(), "Unable to access non-safe page");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * The values go into the arguments Bundle rather than fields, so they are still there when the
     * fragment is recreated.
     */
    public static WebPaymentDialogFragment newInstance(String title, String url, String params) {
        Bundle b = new Bundle();
        b.putString(TITLE, title);
        b.putString(URL, url);
        b.putString(PARAMS, params);

        WebPaymentDialogFragment f = new WebPaymentDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects arguments set through newInstance. Without them getArguments returns null and
        // these reads throw.
        title = getArguments().getString(TITLE);
        url = getArguments().getString(URL);
        paramsString = getArguments().getString(PARAMS);

        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.bill_fragment_web, null);
        // The dialog comes before onCreateView (which has no view of its own), so its views are bound here.
        unbinder = ButterKnife.bind(this, dialogView);

        initUI();

        webPaymentDialog = new Dialog(getActivity(), pasca.common.lib.R.style.DonateDialog);

        webPaymentDialog.setContentView(dialogView);

        // full-screen window without padding, anchored to the top
        Window window = webPaymentDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = WindowManager.LayoutParams.FILL_PARENT;
        wlp.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(wlp);

        return webPaymentDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }

    /**
     * The cast assumes the host is a MainActivity, and any other host throws ClassCastException.
     * What back does is left to that activity.
     */
    @OnClick(R.id.tbIcLeft)
    public void onViewClicked() {
        ((MainActivity)getActivity()).onBackPressed();
    }
}
