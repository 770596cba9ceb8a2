package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.OTPExpiryListener;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.TransactionLoginListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.MinLengthValidator;
import com.obnomex.givb.loan.model.recipientdetails.Attribute;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.promo.MyPromotionAdapter;
import com.obnomex.givb.loan.topup.InfoAdapter;
import com.sqisland.android.sliding_pane_layout.SlidingPaneLayout;
import com.throrinstudio.android.common.libs.validator.Form;
import com.throrinstudio.android.common.libs.validator.Validate;
import com.throrinstudio.android.common.libs.validator.validator.NotEmptyValidator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;
import pasca.common.lib.helper.ClearableEditText;

/**
 * Confirmation step of a multi-partner remittance. Offers a promotion picker, shows a summary
 * dialog, runs a transaction login and collects a one-time password before the transfer calls are
 * issued.
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements
        GestureDetector.OnGestureListener {
    private CashInPaymentMode selectedPaymentMode;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private Recipient mSelectedRecipient;


    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData, toCountryCurrencyData;

    // Selected detail payment
    private com.obnomex.givb.loan.model.paymentmode.Result selectedDetailPayment;
    private CollectionInfo selectedCollectionInfo;

    // promotion purposes
    private boolean isNoMorePromotions;

    private ClearableEditText etPromoCode;
    private ListView lvPromotion;
    private ImageView imgPromo;
    private AppCompatButton btnAdd;
    private LoadingCompound ldDialog;

    private MyPromotionAdapter promotionAdapter;
    private List<com.obnomex.givb.loan.model.promotion.Result> promotions;

    /**
     * Page index for the promotion list. The scroll listener in showPromoDialog increments it
     * before each call to 212.
     */
    private int promotionPage;

    private MaterialDialog confirmDialog;

    // callback otp
    private String OTP_CODE;
    private MaterialDialog otpDialog;
    private EditText edtOTP;
    private AppCompatButton btnSendOTP;

    private String tokenTransactionLogin;

    /**
     * Cached from onScroll, because onScrollStateChanged gets no positions and needs them to
     * detect the end of the list.
     */
    private int promoFirstVisibleItem, promoVisibleItemCount;

    private RecipientDetails recipientDetails;
    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;

    private Attribute remmitancePurposeAttr;

    int count;

    private SlidingPaneLayout splSlide;

    private TextView tvHeader, tvMessage;

    /**
     * These display-rate amounts are what the confirmation summary shows for "you send" and
     * "recipient receives".
     */
    double fromAmountWithDisplayRate, toAmountWithDisplayRate;
    /*********************************************
     * DIALOG PROMO
     */

    private void showPromoDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.promo_dialog, null);
        etPromoCode = (ClearableEditText) v.findViewById(R.id.etPromoCode);
        // Typed promo codes are upper-cased as they are entered.
        etPromoCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        etPromoCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etPromoCode.setTypeface(Typeface.createFromAsset(getActivity()
                .getAssets(), "BebasNeue.otf"));

        btnAdd = (AppCompatButton) v.findViewById(R.id.btnAdd);
        btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);
        tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        tvHeader = (TextView) v.findViewById(R.id.tvHeader);
        lvPromotion = (ListView) v.findViewById(R.id.lvCoupon);
        TextView tvClose = (TextView) v.findViewById(R.id.tvClose);
        ldDialog = (LoadingCompound) v.findViewById(R.id.ldDialog);

        // The adapter is built only when promotions are already loaded. An empty or null list
        // leaves the ListView without one.
        if (promotions != null && promotions.size() > 0) {
            promotionAdapter = new MyPromotionAdapter(getActivity(),
                    promotions, R.layout.promotion_dialog_item);
            lvPromotion.setAdapter(promotionAdapter);
        }
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The first tap only reveals the code field and keeps the button disabled.
                // afterTextChanged re-enables it once text is typed. A later tap submits the code.
                if (!etPromoCode.isShown()) {
                    etPromoCode.setVisibility(View.VISIBLE);
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);

                } else {
                    if (!Helper.isEmpty(etPromoCode.getText().toString())) {
                        Helper.hideSoftKeyboardEditText(getActivity(),
                                etPromoCode);
                        callApi(213);

                    }
                }
            }
        });

        etPromoCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Trimmed, so a code of only spaces keeps the button disabled.
                if (arg0.toString().trim().length() > 0) {
                    btnAdd.setEnabled(true);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.drawable.slider_bg);
                } else {
                    btnAdd.setEnabled(false);
                    btnAdd.setBackgroundResource(pasca.common.lib.R.color.pink_transparent20);

                }
            }
        });
        etPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only the DONE action is consumed. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Helper.hideSoftKeyboardEditText(getActivity(),
                            etPromoCode);
                    if (!Helper.isEmpty(etPromoCode.getText().toString()))
                        callApi(213);
                    handled = true;
                }

                return handled;

            }
        });

        final Dialog dialog = new Dialog(getActivity(),
                pasca.common.lib.R.style.DonateDialog);
        dialog.setContentView(v);
        // Tapping outside dismisses the picker without choosing a promotion.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Hidden after show() so the keyboard does not open with the dialog while the code field
        // is still hidden.
        Helper.hideSoftKeyboardEditText(getActivity(), etPromoCode);

        lvPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Choosing a promotion swaps the promo icon to the cancel icon. It also resets
                // count to 0 before the summary is recomputed.
                imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                selectedPromotion = promotionAdapter.getItem(position);
                count = 0;
                updateSummary();
                dialog.dismiss();
            }
        });
        lvPromotion.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once scrolling stops at the end of the list
                switch (scrollState) {
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        // Paging rule: load the next page only when scrolling has stopped, the
                        // last visible row has reached the adapter's end, and the server has not
                        // reported the end. Example: 20 rows, first visible 15, 5 visible gives 20
                        // <= 20, so page is incremented and 212 is called.
                        if ((promotionAdapter.getCount() <= (promoVisibleItemCount + promoFirstVisibleItem))
                                && !isNoMorePromotions) {
                            promotionPage += 1;
                            callApi(212);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                promoFirstVisibleItem = firstVisibleItem;
                promoVisibleItemCount = visibleItemCount;
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /*********************************************
     * DIALOG CONFIRMATION
     */

    private void confirmRemitPopupDialog() {
        InfoAdapter infoAdapter = null;
        try {
            // set block info
            ArrayList<String> blocks = new ArrayList<String>();
            ArrayList<String> titles = new ArrayList<String>();

            String toCountryCurrency = Helper.getCountryName(getActivity(), toCountryCurrencyData.getCountryCode());
            String recipientName = "";

            // Prefers the alias from the fetched recipient details. Any exception there, including
            // missing details, falls back to the selected recipient's alias.
            try {
                recipientName = recipientDetails.getResult().getRecipientAlias();
            } catch (Exception ex) {
                recipientName = mSelectedRecipient.getAlias();
            }

            // display recipient name + recipient number
            recipientName = recipientName + "\n" + (!BaseHelper.isEmpty(mSelectedRecipient.getDialing_code()) && !BaseHelper.isEmpty(mSelectedRecipient.getMobile_number()) ? "+" + mSelectedRecipient.getDialing_code() + " " + mSelectedRecipient.getMobile_number() : "-");

            // Both amounts use the display-rate values with 2 decimals. The summary shows the
            // uppercased currency code, a space, then the amount, e.g. "usd" and "100.00" become
            // "USD 100.00".
            String localCurrencyAmount = Helper.amountFormatFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, true);
            String foreignCurrencyAmount = Helper.amountFormatFloor(toCountryCurrencyData, toAmountWithDisplayRate, 2, true);

            String fromCountryCode = fromCountryCurrencyData.getCurrencyCode().toUpperCase();
            String toCountryCode = toCountryCurrencyData.getCurrencyCode().toUpperCase();

            String fromCountryWithAmount = fromCountryCode + " " + localCurrencyAmount;
            String toCountryWithAmount = toCountryCode + " " + foreignCurrencyAmount;

            // Get collection mode code
            String collectionPaymentMode = selectedCashOutPaymentMode.getPaymentCode();
            String collectionMode = "";

            // The collection info option is a JSON string parsed into Options. If parsing or any
            // field access fails, only the payment mode name is shown. If that also fails, "-" is
            // shown.
            try {
                // Add the bank details from the collection info for bank transfer modes
                Gson gson = new GsonBuilder().create();
                Options option = gson.fromJson(selectedCollectionInfo.getOption(), Options.class);
                // Substring match, case-sensitive: any code containing "BT" gets the bank name,
                // account and holder lines. "TT1" is matched whole and case-insensitively, with
                // the same lines.
                if (collectionPaymentMode.contains("BT")) {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode) + "\n" + option.getBankName() + " " + option.getBankAccount() + "\n" + option.getAccountHolderName();
                } else if (collectionPaymentMode.equalsIgnoreCase("TT1")) {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode) + "\n" + option.getBankName() + " " + option.getBankAccount() + "\n" + option.getAccountHolderName();
                } else {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode);
                }
            } catch (Exception ex) {
                try {
                    collectionMode = Helper.getPaymentMode(getActivity(), collectionPaymentMode);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    collectionMode = "-";
                }
            }

            String remittancePurpose = "-";
            // An empty purpose value is shown as "-".
            if (!Helper.isEmpty(remmitancePurposeAttr.getValue())) {
                remittancePurpose = remmitancePurposeAttr.getValue();
            }

            // blocks and titles are paired by index in InfoAdapter, so the order here must match
            // the title order below. Each list gets six entries.
            blocks.add(toCountryCurrency);
            blocks.add(recipientName);
            blocks.add(fromCountryWithAmount);
            blocks.add(toCountryWithAmount);

            if (collectionMode != null)
                blocks.add(collectionMode);

            blocks.add(remittancePurpose);

            titles.add(getString(pasca.common.lib.R.string.to));
            titles.add(getString(pasca.common.lib.R.string.Recipient));
            titles.add(getString(pasca.common.lib.R.string.slide_you_send));
            titles.add(getString(pasca.common.lib.R.string.slide_recipient_receives));
            titles.add(getString(pasca.common.lib.R.string.remittance_collectionmode));
            titles.add(getString(pasca.common.lib.R.string.purposeof));

            infoAdapter = new InfoAdapter(blocks, getActivity());
            infoAdapter.setType(1);
            infoAdapter.setTitlelist(titles);
        } catch (Exception e) {
            e.printStackTrace();
        }

        confirmDialog = new MaterialDialog.Builder(getActivity())
                .title(
                        getActivity()
                                .getString(
                                        pasca.common.lib.R.string.slide_message_confirm_remittance))
                .titleColor(
                        getActivity().getResources().getColor(
                                pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .adapter(infoAdapter, null)

                .positiveText(getString(pasca.common.lib.R.string.OK))
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The sliding pane is closed on OK, on Cancel and again on any dismissal,
                        // so every exit path leaves it closed.
                        splSlide.closePane();
                        dialog.dismiss();

                        // check if it is self service
                        boolean isSelfService = false
                                ;

                        if (!selectedCashOutPaymentMode.getParentInfo().isRequireFaceToFaceTrans()) {
                            isSelfService = selectedDetailPayment.isSelfService()
                            ;
                        }
                        // The transfer is only started after a successful transaction login. The
                        // returned token is kept in tokenTransactionLogin.
                        showTransaction(new TransactionLoginListener() {
                            @Override
                            public void onStartProcess() {

                            }

                            @Override
                            public void onSuccess(String token) {

                                splSlide.closePane();
                                tokenTransactionLogin = token;
                                // RECEIVE_SMS must be granted before the transfer call is made. If
                                // the user denies it, nothing further happens and the flow stops
                                // here.
                                home().checkPermissions(Arrays.asList(Manifest.permission.RECEIVE_SMS), new PermissionListener() {
                                    @Override
                                    public void onCheckPermission(String permission, boolean isGranted) {
                                        if (isGranted) {
                                            // Cash-in codes "EWA" and "NP1" take call 99. Every
                                            // other cash-in code takes call 210.
                                            if (selectedPaymentMode.getPaymentCode().equals("EWA") || selectedPaymentMode.getPaymentCode().equals("NP1")) {
                                                callApi(99);
                                            } else {
                                                callApi(210);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onUserNotGrantedThePermission() {

                                    }

                                    @Override
                                    public void onPermissionALreadyGranted() {
                                        // The already-granted path reuses the granted branch. The
                                        // permission argument is null here and is not read.
                                        onCheckPermission(null, true);
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                splSlide.closePane();
                            }

                            @Override
                            public void onTransactionTokenStillValid(String previousToken) {

                            }
                        });
                    }
                })
                .negativeText(getString(pasca.common.lib.R.string.cancel))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        splSlide.closePane();
                        dialog.dismiss();
                    }
                })
                .build();

        // Covers dismissals that bypass the buttons, such as back or tapping outside.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                splSlide.closePane();
            }
        });

        confirmDialog.getListView().setAdapter(infoAdapter);
        confirmDialog.show();
    }

    /*********************************************
     * DIALOG OTP
     */
    private void showOTPPopupDialog() {

        otpDialog = new MaterialDialog.Builder(getActivity())
                .title(
                        getString(pasca.common.lib.R.string.slide_one_time_pwd))
                .titleColor(
                        getResources().getColor(pasca.common.lib.R.color.slide_primary_color))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.remit_otp_popup, true).build();

        View dialogView = otpDialog.getView();

        btnSendOTP = (AppCompatButton) dialogView.findViewById(R.id.btnSubmit);
        TextView tvResendOTP = (TextView) dialogView.findViewById(R.id.tvResend);

        edtOTP = (EditText) dialogView.findViewById(R.id.etOTP);

        edtOTP.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters matches the minimum length enforced on submit. The keyboard is
                // hidden as soon as a full code is entered.
                if (s.length() == 6) {
                    BaseUIHelper.hideKeyboard(getActivity());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvResendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A resend goes out (call 100) only when the countdown reports expiry. While the
                // previous code is still valid, tapping resend does nothing.
                showCountDownTimer(new OTPExpiryListener() {
                    @Override
                    public void onStillValid() {

                    }

                    @Override
                    public void onExpiry() {
                        // call API
                        callApi(100);
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        });

        btnSendOTP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Validate validate = new Validate(edtOTP);
                validate.addValidator(new NotEmptyValidator(getActivity()));
                // The OTP must be non-empty and at least 6 characters. Otherwise validation fails
                // and the dialog stays open.
                validate.addValidator(new MinLengthValidator(getActivity(), getString(pasca.common.lib.R.string.min_length), 6));
                Form form = new Form();
                form.addValidates(validate);

                if (form.validate()) {
                    // The dialog is closed and the entered code is stored in OTP_CODE before call
                    // 98 is issued.
                    otpDialog.dismiss();
                    // call api
                    OTP_CODE = edtOTP.getText().toString();
                    callApi(98);
                }

            }
        });
        otpDialog.show();
    }

}
