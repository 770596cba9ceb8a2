package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.groupbuy.AddressBookFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.remittance_new.BankAccountListFragment;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;

/**
 * Confirmation step of a multi-partner remittance: holds the chosen delivery, cash-in and cash-out
 * modes and opens the dialogs that lead to address, store or pickup selection.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {

    private BankAccountListFragment bankAccountListFragment;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private HomeTabFragment parentFrag;
    private RemittancePurchase remittancePurchase;
    private double totalPayableWithHomePickup;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    private PaymentModeList paymentModeList;
    private CashInPaymentMode selectedPaymentMode;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private boolean fromChatToSendOverseas;

    private String shippingDetails;
    private String tokenTransactionLogin;
    private boolean justBackFromOtherScreen;
    private boolean dontWantUsingPromo;


    /**
     * Shows the home-collection dialog. Both the address field and the Set Location button open
     * the same address book, so keep the two handlers in step.
     */
    private void popUpSetLocationAddressForHomeCollectionInfoDialog() {
        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.homecollection_set_address_dialog, null, false);

        Button buttonClose = layout.findViewById(R.id.btn);
        Button btnSetLocation = layout.findViewById(R.id.btnSetLocation);
        EditText etResidentialAddress = layout.findViewById(R.id.etResidentialAddress);
        TextView tvFee = layout.findViewById(R.id.tvFee);
        TextView tvSchedDate = layout.findViewById(R.id.tvScheduleDate);

        // shippingDetails holds HTML, so it is rendered through Html.fromHtml; an empty value
        // leaves the field blank.
        if (!Helper.isEmpty(shippingDetails)) {
            String strPayeeAddress = shippingDetails;
            etResidentialAddress.setText(Html.fromHtml(strPayeeAddress));
        }

        etResidentialAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(2);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                parentFrag.switchNextFarg(addressBookFragment);
                // Set before dismissing, so this screen knows it was left for the address book.
                justBackFromOtherScreen = true;
                popUP.dismiss();
            }
        });

        // A null delivery mode or unparsable time falls back to the bare label, e.g. "Schedule
        // date" followed by two blank lines.
        try {
            tvSchedDate.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n"
                    + parseFreeTextComma(selectedDeliveryMode.getAvgDeliveryTime()));
        } catch (Exception e) {
            tvSchedDate.setText(getString(pasca.common.lib.R.string.schedule_date) + "\n\n");
        }

        buttonClose.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        buttonClose.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        buttonClose.setBackgroundResource(pasca.common.lib.R.color.DimGray);

        btnSetLocation.setText(getString(pasca.common.lib.R.string.set_location));
        btnSetLocation.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        btnSetLocation.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        popUP.setContentView(layout);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 10, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // WRAP_CONTENT on both axes sizes the dialog to its layout rather than the screen.
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
            }
        });

        btnSetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(2);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                parentFrag.switchNextFarg(addressBookFragment);
                justBackFromOtherScreen = true;
                popUP.dismiss();
            }
        });

        popUP.show();
    }


    /**
     * Shows the pay-at-store dialog, a WebView listing stores for the selected cash-out company.
     */
    private void popUpDialogPayAtStoreDialog() {
        final Dialog popUP = new Dialog(getActivity(), pasca.common.lib.R.style.RemcoDialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.payatstore_dialog, null, false);

        final LoadingCompound ld = layout.findViewById(R.id.ld);
        ld.showLoading();

        Button buttonClose = (Button) layout.findViewById(R.id.btn);
        final WebView wvStore = (WebView) layout.findViewById(R.id.wvStore);
        wvStore.setFocusable(true);
        wvStore.setFocusableInTouchMode(true);

        wvStore.getSettings().setJavaScriptEnabled(true);
        wvStore.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every opening fetch the store list again rather than reuse a stored
        // copy.
        wvStore.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvStore.getSettings().setDomStorageEnabled(true);
        wvStore.getSettings().setDatabaseEnabled(true);

        WebSettings webSettings = wvStore.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        wvStore.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wvStore.setScrollbarFadingEnabled(false);

        // With the wide viewport off and overview mode on, the page is laid out at the dialog's
        // width instead of a desktop width.
        wvStore.getSettings().setUseWideViewPort(false);
        wvStore.getSettings().setLoadWithOverviewMode(true);

        // Fully transparent, so the dialog's own background shows behind the page.
        wvStore.setBackgroundColor(0x00000000);

        try {
            // A null payment mode or company info throws here and is swallowed, leaving the
            // WebView with no page, so onPageFinished never hides the loader.
            String strWebAddr = "https://store.example/" + selectedCashOutPaymentMode.getCompanyInfo().getCompanyCode();
            wvStore.loadUrl(strWebAddr);
        } catch (Exception e) {}
        wvStore.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loader shown before loading starts is hidden only once a page finishes.
                ld.hide();
                // Hands the page's body height to resizeTheProduct on the object registered as
                // "MyApp" below; the two names must stay identical.
                String url_question = "javascript:MyApp.resizeTheProduct(document.body.getBoundingClientRect().height)";
                wvStore.loadUrl(url_question);
                super.onPageFinished(view, url);
            }
        });

        try {
            // A failure here is only logged, so the dialog still opens without the script bridge.
            wvStore.addJavascriptInterface(this, "MyApp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        buttonClose.setText(getString(pasca.common.lib.R.string.request_detail_close_request_close));
        buttonClose.setTextColor(getResources().getColor(pasca.common.lib.R.color.White));
        buttonClose.setBackgroundResource(pasca.common.lib.R.color.PinkHot);

        popUP.setContentView(layout);
        Window window = popUP.getWindow();
        window.getDecorView().setPadding(10, 0, 10, 10);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(pasca.common.lib.R.style.dialogWindowAnim);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUP.dismiss();
            }
        });

        popUP.show();
    }


    private void popupHomePickUpNew() {
        RemittanceStatusPopupFragment dialog = new RemittanceStatusPopupFragment();
        dialog.setParentFrag(parentFrag);
        dialog.setSuperRootFragment(this);
        dialog.setSelectedDeliveryMode(selectedDeliveryMode);
        dialog.setStatus("remit_home_pick_up");

        dialog.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onPrimaryClick() {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                addressBookFragment.setParentFrag(parentFrag);
                addressBookFragment.setType(2);
                addressBookFragment.setMultiRemitConfirmFragment(MultiRemitConfirmFragment.this);
                addressBookFragment.setSelectedDeliveryMode(selectedDeliveryMode);
                addressBookFragment.setSelectedCashOutPaymentMode(selectedCashOutPaymentMode);
                addressBookFragment.setPaymentModeList(paymentModeList);
                addressBookFragment.setSelectedPaymentMode(selectedPaymentMode);
                addressBookFragment.setFromCountryCurrencyData(fromCountryCurrencyData);
                addressBookFragment.setSelectPickupAddress(true);
                addressBookFragment.setRemittancePurchase(remittancePurchase);
                addressBookFragment.setTokenTransactionLogin(tokenTransactionLogin);
                addressBookFragment.setTotalPayableWithHomePickup(totalPayableWithHomePickup);

                parentFrag.switchNextFarg(addressBookFragment);
                justBackFromOtherScreen = true;
            }

            @Override
            public void onSecondaryClick() {}
        });

        dialog.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void exitTransaction() {
        // The chat flow broadcasts to the chat list and resets the tabs; every other flow just
        // goes back one screen.
        if (fromChatToSendOverseas) {
            Intent intent = new Intent("GO_TO_CHAT_LIST_TRIGGERED");
            parentFrag.getActivity().sendBroadcast(intent);
            parentFrag.backToInitialTabScreen();
            // The hide is posted 1000 ms later rather than run at once, so it comes after the tab
            // reset above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    home().hideTabView();
                }
            }, 1000L);
        } else {
            // bankAccountListFragment may be null; the exception is only logged so the back
            // navigation below still runs.
            try {
                bankAccountListFragment.setFromWhere(BankAccountListFragment.FROM_OTHER);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The promo opt-out is cleared before leaving so it does not carry into the next
            // transaction.
            dontWantUsingPromo=false;
            home().onBackPressed();
        }
    }

}
