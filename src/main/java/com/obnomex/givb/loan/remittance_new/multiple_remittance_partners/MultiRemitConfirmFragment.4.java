package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.google.gson.GsonBuilder;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.HomeTabFragment;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.givb_interface.RemitPopupActionListener;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.collection_option.CollectionOptions;
import com.obnomex.givb.loan.model.countrycurrency.CountryCurrency;
import com.obnomex.givb.loan.model.modelTwo;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.model.recipientdetails.RecipientDetails;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.remittance_new.NetsErrorPopupFragment;
import com.obnomex.givb.loan.remittance_new.RemitStatusViewPagerFragment;
import com.obnomex.givb.loan.remittance_new.RemittanceStatusPopupFragment;
import java.util.ArrayList;
import java.util.List;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.BaseUIHelper;

/*
 * This file shows one section of the MultiRemitConfirmFragment class. This section covers
 * displaying recipient details, setting up the payment mode spinner and remittance
 * status dialogs, and handling OTP and NETS error flows.
 *
 * Members from other sections used here:
 *   public void setParentFrag(HomeTabFragment parentFrag)
 *   private void popUpDialogPayAtStoreDialog()
 *   private void popupHomePickUpNew()
 *   public void callApi(int i)
 *   private void remitByNetspay()
 */
public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {

    private LoadingCompound ld;


    private String remiConfigId;
    private Recipient mSelectedRecipient;
    private RecipientDetails recipientDetails;
    private CountryCurrency countryCurrencyData;
    private com.obnomex.givb.loan.model.remittance_config_v2.Result selectedRemittanceConfig;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    private PaymentModeList paymentModeList;
    private CollectionOptions collectionOptions;
    private CashInPaymentMode selectedPaymentMode;
    private CashOutPaymentMode selectedCashOutPaymentMode;
    private CollectionInfo selectedCollectionInfo;
    private NewUserLogin userLogin;
    private boolean useDenom;

    private ArrayAdapter<String> mPaymentModeAdapter;
    private ImageView imgAvatar;
    private ImageView ivselected;
    private ImageView imgFlag;
    private ImageView ivColMode;
    private TextView tvAlias;
    private TextView tvColMode;
    private TextView tvEstDelivery;
    private TextView tvExchangeRate;
    private TextView tvselectedName;
    private TextView tvToName;
    private TextView tvBankDetails;
    private Spinner spPaymentMode;
    private RemittancePurchase remittancePurchase;
    private String remittanceID;
    /**
     * When true, the payment spinner restores selectedPaymentMode instead of the "EWA" default.
     */
    private boolean justBackFromOtherScreen = false;
    private EditText edtOTP;
    private AppCompatButton btnSendOTP;
    private HomeTabFragment parentFrag;
    /**
     * Guards the cancel prompts of the NETS error popup so they are not repeated after the user
     * has decided.
     */
    private boolean isDialogShown = false;

    /**
     * Fills the recipient header. initialRemitProcess runs even when no recipient is selected.
     */
    private void showRecipientDetailPage() {
        if (mSelectedRecipient != null) {
            if (selectedCollectionInfo != null) {
                try {
                    // The collection option is a JSON string. A parse failure is only logged and
                    // leaves the previous text.
                    Options opts = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                    tvBankDetails.setText(opts.getBankName()+" "+opts.getBankAccount());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                try {
                    tvBankDetails.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
                }catch (Exception e){
                    // Any failure, such as no cash-out mode, shows "-".
                    tvBankDetails.setText("-");
                }
            }
            if (!Helper.isEmpty(mSelectedRecipient.getAlias())) {
                tvAlias.setText(mSelectedRecipient.getAlias());
            }
            // The avatar is set only while no recipientDetails is loaded.
            if (recipientDetails == null) {
                String logo = "";
                String logoName = "";
                if (mSelectedRecipient.getProfileImageUrl() != null) {
                    logo = mSelectedRecipient.getProfileImageUrl().getUrl().getM();
                    logoName = mSelectedRecipient.getProfileImageUrl().getName();
                }
                if (!Helper.isEmpty(logo)) {
                    // An image URL without a name falls back to the alias-based avatar.
                    if (!Helper.isEmpty(logoName))
                        BaseUIHelper.loadImageRounded(getActivity(), logo, imgAvatar, pasca.common.lib.R.drawable.slide_image_avatar);
                    else
                        Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
                } else {
                    Helper.showChatRoundedNoUrl(getActivity(), mSelectedRecipient.getAlias(), mSelectedRecipient.getAlias(), imgAvatar);
                }
            }
            String flagUrl = "";
            if (!Helper.isEmpty(mSelectedRecipient.getFlag_image_url())) {
                flagUrl = mSelectedRecipient.getFlag_image_url();
            }
            if (!Helper.isEmpty(flagUrl)) {
                imgFlag.setVisibility(View.VISIBLE);
                BaseUIHelper.loadImage(getActivity(), flagUrl, imgFlag);
            } else {
                // The flag is hidden rather than left showing an old image.
                imgFlag.setVisibility(View.GONE);
            }
        }
        initialRemitProcess();
    }

    /**
     * Requires selectedRemittanceConfig to be set. An empty config id stops with an alert, and
     * none of the labels below are filled.
     */
    private void initialRemitProcess() {
        remiConfigId = selectedRemittanceConfig.getId();

        if (Helper.isEmpty(remiConfigId)) {
            Helper.showAlert(getActivity(), getString(pasca.common.lib.R.string.oops), getString(pasca.common.lib.R.string.no_remittance_service_promption));
        } else {
            processCashInCashOutPaymentModeTask();
            try {
                // A missing logo is only logged, and the icon keeps its previous image.
                BaseUIHelper.loadImage(getActivity(),selectedCashOutPaymentMode.getCompanyInfo().getLogo().getUrl().getS(),ivselected);
            }catch (Exception e){
                e.printStackTrace();
            }
            tvEstDelivery.setText(Helper.getDeliveryTimeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList, collectionOptions));
            // Shows "1.00 <from> : <rate> <to>" with the display rate at 4 decimal places.
            tvExchangeRate.setText("1.00 " + selectedCashOutPaymentMode.getFromCountryCurency().getCurrencyCode().toUpperCase() + " : " + Helper.amountFormatNoDenom(selectedCashOutPaymentMode.getToCountryCurrency(), selectedCashOutPaymentMode.getParentInfo().getDisplayRate(), 4) + " " + selectedCashOutPaymentMode.getToCountryCurrency().getCurrencyCode().toUpperCase());
            tvselectedName.setText(selectedCashOutPaymentMode.getCompanyInfo().getName());
            tvToName.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
            tvColMode.setText(Helper.getPaymentModeNamebyCode(selectedCashOutPaymentMode.getPaymentCode(), paymentModeList));
            ivColMode.setImageResource(getPaymentModeImage(selectedCashOutPaymentMode.getPaymentCode()));
        }
    }

    /**
     * Calls callApi(212) first, then fills the spinner from the cash-in modes of the selected
     * config.
     */
    public void processCashInCashOutPaymentModeTask() {
        callApi(212);
        try {
            ArrayList<modelTwo> countryAlias = new ArrayList<>();
            mPaymentModeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
            mPaymentModeAdapter.clear();
            for (CashInPaymentMode data : selectedRemittanceConfig.getCashInPaymentMode()) {
                modelTwo q = new modelTwo();
                try {
                    String name = Helper.getPaymentModeNamebyCode(data.getPaymentCode(), paymentModeList);

                    // The fee is floored to 2 decimals in the sending currency; an exact zero fee
                    // shows the "free" string instead.
                    String fee = Helper.amountFormatFloor(fromCountryCurrencyData, data.getTotalPaymentModeFee(), 2, true) + " " + fromCountryCurrencyData.getCurrencyCode().toUpperCase();
                    if (data.getTotalPaymentModeFee() == 0) {
                        fee = getString(pasca.common.lib.R.string.free);
                    }
                    q.setLeft(name);
                    q.setRight(fee);
                    mPaymentModeAdapter.add(name);
                    countryAlias.add(q);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            PaymentAdapter adapter = new PaymentAdapter(getActivity(), countryAlias);
            mPaymentModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spPaymentMode.setAdapter(adapter);
            // On a first visit the first mode with code "EWA" (any case) is preselected, otherwise
            // index 0.
            if (!justBackFromOtherScreen) {
                try {
                    List<CashInPaymentMode> cashInPaymentModeList = selectedRemittanceConfig.getCashInPaymentMode();
                    boolean isSetDefault = true;
                    int currIndex = 0;
                    for (CashInPaymentMode data : cashInPaymentModeList) {
                        if (data.getPaymentCode().equalsIgnoreCase("EWA")) {
                            spPaymentMode.setSelection(currIndex, true);
                            isSetDefault = false;
                            break;
                        }
                        currIndex += 1;
                    }
                    if (isSetDefault) {
                        spPaymentMode.setSelection(0, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // After returning from another screen, the mode chosen before is reselected by
                // code, falling back to index 0.
                justBackFromOtherScreen = true;
                try {
                    List<CashInPaymentMode> cashInPaymentModeList = selectedRemittanceConfig.getCashInPaymentMode();
                    boolean isSetDefault = true;
                    int currIndex = 0;
                    for (CashInPaymentMode data : cashInPaymentModeList) {
                        if (data.getPaymentCode().equalsIgnoreCase(selectedPaymentMode.getPaymentCode())) {
                            spPaymentMode.setSelection(currIndex, true);
                            isSetDefault = false;
                            break;
                        }
                        currIndex += 1;
                    }
                    if (isSetDefault) {
                        spPaymentMode.setSelection(0, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the return flag so the next payment-mode setup restores the chosen mode instead of
     * defaulting to "EWA".
     */
    public void gotoStatusScreen() {
        RemitStatusViewPagerFragment remitStatusViewPagerFragment = new RemitStatusViewPagerFragment();
        remitStatusViewPagerFragment.setParentFrag(parentFrag);
        remitStatusViewPagerFragment.setUserLogin(userLogin);
        remitStatusViewPagerFragment.setType(103);
        remitStatusViewPagerFragment.setFromChatFragment(false);
        parentFrag.switchNextFarg(remitStatusViewPagerFragment);
        justBackFromOtherScreen = true;
    }

    /**
     * Returns the part after the first hyphen, e.g. "AB-CDE" gives "CDE". With more hyphens only
     * the second part is returned. Null, empty or hyphen-free input gives "".
     */
    private String getShortCurrencyCode(String fromFullCurrencyCode) {
        String result = "";
        if (!Helper.isEmpty(fromFullCurrencyCode) && fromFullCurrencyCode.contains("-")) {
            result = fromFullCurrencyCode.split("[-]")[1];
        }
        return result;
    }

    /**
     * Maps a short currency code to the full code of the first entry matching it, ignoring case;
     * returns "" when none matches.
     */
    private String getFullCurrencyCode(String shortCode) {
        String result = "";
        for (com.obnomex.givb.loan.model.countrycurrency.Result data : countryCurrencyData.getResult()) {
            if (data.getCurrencyCode().compareToIgnoreCase(shortCode) == 0) {
                result = data.getCode();
                break;
            }
        }
        return result;
    }

    /**
     * Reads a code from an SMS body, fills it into edtOTP and submits it at once through the send
     * button. The body is split on single spaces, so a double space shifts the word positions.
     * Fewer than seven words, or an empty seventh word, throws; the error is only logged and the
     * field stays as it was.
     */
    private void updateOTP(String body) {
        try {
            String[] splitSpace = body.split(" ");
            if(splitSpace[0].equalsIgnoreCase(getString(pasca.common.lib.R.string.slide_sms_sender))){
                // Takes the seventh word without its last character, e.g. "4821." gives "4821".
                String builderOTP = splitSpace[6].substring(0,splitSpace[6].length()-1);
                edtOTP.setText(builderOTP);
                btnSendOTP.performClick();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Substring checks run first and in this order, so a code containing both "BT" and "CA" gets
     * the bank icon. "SGP" and "SAM" are matched exactly, and only when no substring hit. Unknown
     * codes keep the generic icon. paymentCode must not be null.
     */
    private int getPaymentModeImage(String paymentCode) {
        int img = pasca.common.lib.R.drawable.multiremco_all_icon;
        if (paymentCode.contains("BT")) {
            img = pasca.common.lib.R.drawable.multiremco_bank_icon_outline;
        } else if (paymentCode.contains("CA")) {
            img =  pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("CP")) {
            img =  pasca.common.lib.R.drawable.multiremco_cash_icon;
        } else if (paymentCode.contains("EWA")) {
            img =  pasca.common.lib.R.drawable.multiremco_mobilepayment_icon;
        } else if (paymentCode.contains("NP1")) {
            img =  pasca.common.lib.R.drawable.netspay_icon;
        } else {
            switch (paymentCode) {
                case "SGP":
                    img =  pasca.common.lib.R.drawable.slide_paymentmode_singpost;
                    break;
                case "SAM":
                    img =  pasca.common.lib.R.drawable.slide_paymentmode_bank;
                    break;
            }
        }
        return img;
    }

    /**
     * Turns each comma into a line break followed by a space, so "a,b,c" becomes "a\n b\n c".
     * Empty input returns "". Null input makes indexOf throw, and the catch ends the loop with "".
     */
    public String parseFreeTextComma(String strMessage) {
        String newString = "";
        boolean isActive = true;

        // Each pass consumes one comma or the whole rest of the string, so the loop always ends.
        while (isActive) {

            try {
                int i = strMessage.indexOf(",");
                // A leading comma is dropped and becomes a space, so ",," gives two spaces and a
                // trailing comma leaves "\n " at the end.
                if (i == 0) {
                    strMessage = strMessage.substring(1);
                    newString += " ";
                } else if (i == -1) {
                    newString += strMessage;
                    isActive = false;
                } else {
                    newString += strMessage.substring(0, strMessage.indexOf(","));
                    newString += "\n";
                    // the comma is kept here and turned into a space on the next pass
                    strMessage = strMessage.substring(strMessage.indexOf(","), strMessage.length());
                }

            } catch (Exception e) {
                isActive = false;
            }


        }
        return newString;
    }

    /**
     * Shows the NETS error popup; the primary button retries the NETS payment.
     */
    private void netsError(String title, String message) {
        final NetsErrorPopupFragment netsPopup = new NetsErrorPopupFragment();
        netsPopup.setParentFrag(parentFrag);
        netsPopup.setSuperRootFragment(this);
        netsPopup.setError_text(title + "\n" + message);
        netsPopup.setCancelable(true);
        netsPopup.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                // The cancel prompts run only while isDialogShown is false. Answering No to the
                // first question clears it, so the next dismiss asks again.
                if (!isDialogShown){
                    BaseHelper.confirm(getActivity(), "", "Are you sure you want to cancel your payment ?", new BaseHelper.ConfirmListener() {
                        @Override
                        public void onYes() {
                            BaseHelper.confirm(getActivity(), "", "Would you like to pay by another payment mode ?", new BaseHelper.ConfirmListener() {
                                @Override
                                public void onYes() {
                                    // Set before dismiss so that a further onDismiss from this
                                    // popup skips the prompts.
                                    isDialogShown = true;
                                    netsPopup.dismiss();
                                }
                            }, new BaseHelper.CancelListener() {
                                @Override
                                public void onNo() {
                                    // Keeping this payment mode shows loading and runs
                                    // callApi(217); the flag stays set, so later dismisses do not
                                    // prompt.
                                    isDialogShown = true;
                                    ld.showLoadingV2();
                                    callApi(217);
                                }
                            });
                        }
                    }, new BaseHelper.CancelListener() {
                        @Override
                        public void onNo() {
                            isDialogShown = false;
                        }
                    });


                }
            }

            @Override
            public void onPrimaryClick() {
                remitByNetspay();
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        netsPopup.show(this.getChildFragmentManager(), "dialog");
    }

    /**
     * Shows the status popup for a purchase status. Unknown statuses show nothing. A null status
     * throws NullPointerException from the string switch.
     */
    private void checkPendingStatus(String status) {
        RemittanceStatusPopupFragment newFragm = new RemittanceStatusPopupFragment();
        newFragm.setParentFrag(parentFrag);
        newFragm.setSuperRootFragment(this);
        switch (status) {
            case "for_verification":
                newFragm.setStatus("for_verification");
                newFragm.setActionListener(new RemitPopupActionListener() {
                    @Override
                    public void onDismiss() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onPrimaryClick() {
                        popUpDialogPayAtStoreDialog();
                    }

                    @Override
                    public void onSecondaryClick() {
                        Helper.intentCall(getActivity(), selectedCashOutPaymentMode.getCompanyInfo().getPhone());
                    }
                });
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            case "for_payment":
                // With home collection enabled, the secondary button opens home pickup. Otherwise
                // the "_no_home_pickup" status is used and the secondary button does nothing.
                if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()){
                    newFragm.setStatus("for_payment");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {
                            popupHomePickUpNew();
                        }
                    });
                }else {
                    newFragm.setStatus("for_payment_no_home_pickup");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                }
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;

            case "for_f2f":
                if (selectedCashOutPaymentMode.getParentInfo().isHomeCollectionEnabled()){
                    newFragm.setStatus("for_f2f");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {
                            popupHomePickUpNew();
                        }
                    });
                }else {
                    newFragm.setStatus("for_f2f_no_home_pickup");
                    newFragm.setActionListener(new RemitPopupActionListener() {
                        @Override
                        public void onDismiss() {
                            gotoStatusScreen();
                        }

                        @Override
                        public void onPrimaryClick() {
                            popUpDialogPayAtStoreDialog();
                        }

                        @Override
                        public void onSecondaryClick() {

                        }
                    });
                }
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            case "for_system":
                newFragm.setStatus("for_system");
                newFragm.setActionListener(new RemitPopupActionListener() {
                    @Override
                    public void onDismiss() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onPrimaryClick() {
                        gotoStatusScreen();
                    }

                    @Override
                    public void onSecondaryClick() {

                    }
                });
                newFragm.show(this.getChildFragmentManager(), "dialog");
                break;
            // No popup here. remittanceID is taken from the purchase result before either path
            // starts: NETS for code "NP1" (any case), callApi(211) otherwise.
            case "for_self_payment":
                if (selectedPaymentMode.getPaymentCode().equalsIgnoreCase("NP1")) {
                    remittanceID = remittancePurchase.getResult().getRemittance().getId();
                    remitByNetspay();
                } else {
                    remittanceID = remittancePurchase.getResult().getRemittance().getId();
                    callApi(211);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The amount is floored to 2 decimals using useDenom. Closing the alert goes to the status
     * screen.
     */
    private void popUpRemittanceSuccessDialog() {
        String title = getString(pasca.common.lib.R.string.Success);
        String message = getString(pasca.common.lib.R.string.your_money_transfer_of) + " " + Helper.amountFormatFloor(toCountryCurrencyData, remittancePurchase.getResult().getRemittance().getToAmount(), 2, useDenom) + " "
                + toCountryCurrencyData.getCurrencyCode().toUpperCase() + " " + getString(pasca.common.lib.R.string.to_small) + " " + mSelectedRecipient.getAlias() + " " + getString(pasca.common.lib.R.string.is_now_pending_payment);
        Helper.showAlert(getActivity(), title, message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        gotoStatusScreen();
                    }
                });
    }

    /**
     * Closing the popup and the primary button both lead to the status screen.
     */
    private void popUpRemittanceSuccessDialogNew() {
        RemittanceStatusPopupFragment newFragm = new RemittanceStatusPopupFragment();
        newFragm.setParentFrag(parentFrag);
        newFragm.setSuperRootFragment(this);
        newFragm.setStatus("for_self_payment");
        newFragm.setActionListener(new RemitPopupActionListener() {
            @Override
            public void onDismiss() {
                gotoStatusScreen();

            }

            @Override
            public void onPrimaryClick() {
                gotoStatusScreen();
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        newFragm.show(this.getChildFragmentManager(), "dialog");
    }


}
