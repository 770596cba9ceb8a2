package com.obnomex.givb.loan.remittance_new.multiple_remittance_partners;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnomex.cambodia.R;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.SuperRootFragment;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.model.paymentmode.PaymentModeList;
import com.obnomex.givb.loan.model.promotion.PromotionList;
import com.obnomex.givb.loan.model.recipientdetails.CollectionInfo;
import com.obnomex.givb.loan.model.recipientdetails.Options;
import com.obnomex.givb.loan.model.recipientlist.Recipient;
import com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode;
import com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode;
import com.obnomex.givb.loan.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.loan.promo.MyPromotionAdapter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasca.common.lib.helper.BaseHelper;
import pasca.common.lib.helper.ClearableEditText;
import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;

public class MultiRemitConfirmFragment extends SuperRootFragment implements GestureDetector.OnGestureListener {

    private String netspayQRCode;
    private String OTP_CODE;
    private String remittanceID;

    private Recipient mSelectedRecipient;
    private RemittancePurchase remittancePurchase;
    private com.obnomex.givb.loan.model.countrycurrency.Result fromCountryCurrencyData;
    private com.obnomex.givb.loan.model.countrycurrency.Result toCountryCurrencyData;
    private PaymentModeList paymentModeList;

    private CashInPaymentMode selectedPaymentMode;
    private CollectionInfo selectedCollectionInfo;
    private CashOutPaymentMode selectedCashOutPaymentMode;

    private String directionCalcParam;

    private int promotionPage;
    private double totalPayable;
    private double totalPayableWithHomePickup;

    private LoadingCompound ld;
    private LoadingCompound ldDialog;

    private ImageView imgPromo;
    private TextView tvPromo;
    private ClearableEditText etPromoCode;

    private MyPromotionAdapter promotionAdapter;
    private List<com.obnomex.givb.loan.model.promotion.Result> promotions;
    private com.obnomex.givb.loan.model.promotion.Result selectedPromotion;
    private TextView tvHeader;
    private ListView lvPromotion;

    private boolean dontWantUsingPromo;
    private boolean isNoMorePromotions;
    private TextView tvMessage;
    private com.obnomex.givb.loan.model.addresslisting.Result selectedAddress;
    private String tokenTransactionLogin;
    private com.obnomex.givb.loan.model.deliverymode.Result selectedDeliveryMode;
    private String remiConfigId;
    private boolean useDenom;
    double toAmountWithDisplayRate, fromAmountWithDisplayRate;

    private class GetPromotions extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
            if (ldDialog != null)
                ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            if (ldDialog != null)
                ldDialog.hide();

            ld.hide();
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().create();
                    if (promotionPage == 1)
                        promotions.clear();
                    PromotionList promotionList = gson.fromJson(response.oricontent, PromotionList.class);
                    if (promotionList.getStatusCode() == 3684) {
                        if (promotionPage == 1)
                            promotions = promotionList.getResults();
                        else
                            promotions.addAll(promotionList.getResults());

                        if (promotionList.getResults().size() < 10)
                            isNoMorePromotions = true;
                        else
                            isNoMorePromotions = false;
                    }

                    if (promotions == null || promotions.size() == 0) {
                        tvPromo.setText(getString(pasca.common.lib.R.string.enter_promo_code));
                        if (tvHeader != null)
                            tvHeader.setVisibility(View.GONE);
                    } else {
                        double val = Helper.getServiceFeeV2(fromAmountWithDisplayRate, selectedCashOutPaymentMode);
                        if (val > 0) {
                            if (tvHeader != null)
                                tvHeader.setVisibility(View.VISIBLE);
                            imgPromo.setImageResource(pasca.common.lib.R.drawable.slide_icn_cancel);
                            selectedPromotion = promotions.get(0);
                            updateSummary();
                        }
                    }

                    if (lvPromotion != null) {
                        if (promotionPage == 1) {
                            promotionAdapter = new MyPromotionAdapter(getActivity(), promotions, R.layout.promotion_dialog_item);
                            lvPromotion.setAdapter(promotionAdapter);
                        } else {
                            promotionAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private class GetPromotionByCode extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
            ldDialog.showLoading();
        }

        @Override
        protected void onPostExecute(Response response) {
            ldDialog.hide();
            if (response != null) {
                try {
                    Gson gson = new GsonBuilder().create();

                    PromotionList promotionList = gson.fromJson(response.oricontent, PromotionList.class);
                    if (promotionList.getStatusCode() == 3684) {
                        tvMessage.setVisibility(View.GONE);
                        // reload the promotion list
                        callApi(212);
                    } else {
                        tvMessage.setText((String) promotionList.getMessage());
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private class GetRecipientTask extends HTTPRetroFitTask {
        public static final int TYPE_CONFIRM = 1;
        public static final int TYPE_DETAIL = 2;
        public static final int TYPE_DETAIL_CHECK_VERIFIED = 3;

        public int type = TYPE_DETAIL;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            ld.showLoadingV2();
        }
    }

    public void callApi(int id) {
        switch (id) {
            case 213: {
                GetPromotionByCode makeReq = new GetPromotionByCode();
                makeReq.setUrl(getApi().getPromotionByCode(), home());
                makeReq.setMethod("post");
                makeReq.setAct(getActivity());
                makeReq.setPostParams("promo_code", etPromoCode.getText().toString().trim());
                makeReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeReq.execute();
                break;
            }
            case 103: {
                GetAddressRecipientListing makePendingReq = new GetAddressRecipientListing();
                makePendingReq.setUrl(getApi().getAddressRecipientList(), home());
                makePendingReq.setAct(getActivity());
                makePendingReq.setMethod("get");
                makePendingReq.setGetParams("user_id", UserInfoManager.getInstance(home()).getUserProfileId());
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            case 106: {
                PostDeliveryRequestTask makeTask = new PostDeliveryRequestTask();
                makeTask.setUrl(Api.getInstance(getActivity()).getRequestDelivery(), home());
                makeTask.setAct(getActivity());
                makeTask.setMethod("post");
                makeTask.setPostParams("module_code", "RMT");
                makeTask.setPostParams("recipient_shipping_address_id", selectedAddress.getId());
                makeTask.setPostParams("delivery_mode_code", selectedDeliveryMode.getCode());
                JSONArray itemDetail = new JSONArray();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                    obj.put("ref_item_id", selectedCashOutPaymentMode.getParentInfo().getId());
                    obj.put("item_qty", "1");
                    itemDetail.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                makeTask.setPostParams("item_detail", itemDetail.toString());
                makeTask.setPostParams("source_country_code", fromCountryCurrencyData.getCountryCode());
                makeTask.setPostParams("total_fee", selectedDeliveryMode.getFeePerItem());
                makeTask.setPostParams("transactionID", remittancePurchase.getResult().getTransaction().getTransactionID());
                makeTask.setPostParams("message_to_recipient",Helper.getPaymentModeNamebyCode(
                        selectedPaymentMode.getPaymentCode(),
                        paymentModeList
                )+" - " + Helper.getFormattedCurrencyString(
                        fromCountryCurrencyData.getLanguageCode(),
                        fromCountryCurrencyData.getCountryCode(),
                        fromCountryCurrencyData.getCurrencyCode(),
                        totalPayableWithHomePickup
                ));
                makeTask.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeTask.execute();

                break;
            }
            case 104: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case 105: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setType(GetRecipientTask.TYPE_CONFIRM);
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case 110: {
                GetRecipientTask makeTask = new GetRecipientTask();
                makeTask.setUrl(getApi().getUserRecipientV2(), home());
                makeTask.setAct(getActivity());
                makeTask.setType(GetRecipientTask.TYPE_DETAIL_CHECK_VERIFIED);
                makeTask.setMethod("get");
                makeTask.setGetParams("recipient_id", mSelectedRecipient.getId());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case 99: {
                GetOTPTask makePendingReq = new GetOTPTask();
                makePendingReq.setAct(getActivity());
                makePendingReq.setUrl(getApi().getOTP(), home());
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            case 98: {
                PostOTPLoginTask makePendingReq = new PostOTPLoginTask();
                makePendingReq.setAct(getActivity());
                makePendingReq.setUrl(getApi().postOTPLogin(), home());
                makePendingReq.setPostParams("otp_type", "sms");
                makePendingReq.setPostParams("otp_code", OTP_CODE);
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.execute();
                break;
            }
            case 100: {
                ResendOTPTask makeTask = new ResendOTPTask();
                makeTask.setAct(getActivity());
                makeTask.setUrl(getApi().getOTP(), home());
                makeTask.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makeTask.execute();
                break;
            }
            case 210: {
                PostPurchaseTask makeReq = new PostPurchaseTask();
                makeReq.setUrl(getApi().RemittancePurchase(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                JSONObject paymentInfo = new JSONObject();
                try {
                    if (selectedPaymentMode == null) {
                        BaseHelper.showAlert(getActivity(), getString(pasca.common.lib.R.string.pleaseselectpaymentmode));
                        return;
                    }
                    paymentInfo.put("payment_code", selectedPaymentMode.getPaymentCode());
                    paymentInfo.put("country_currency_code", fromCountryCurrencyData.getCode());
                    if (selectedPaymentMode.getPaymentCode().contains("CA"))
                        paymentInfo.put("amount", 0);
                    else
                        paymentInfo.put("amount", Helper.amountNoFormatJustDenomFloor(fromCountryCurrencyData, totalPayable, 2, true));

                    if (selectedPromotion != null) {
                        paymentInfo.put("user_promo_reward_id", selectedPromotion.getId());
                    }

                    makeReq.setPostParams("payment_info", paymentInfo.toString());
                    makeReq.setPostParams("send_amount", Helper.amountNoFormatJustDenomFloor(fromCountryCurrencyData, fromAmountWithDisplayRate, 2, useDenom).doubleValue());
                    makeReq.setPostParams("calc_dir", directionCalcParam);

                    JSONObject collectionInfo = new JSONObject();
                    collectionInfo.put("payment_code", selectedCashOutPaymentMode.getPaymentCode());
                    collectionInfo.put("country_currency_code", toCountryCurrencyData.getCode());
                    collectionInfo.put("amount", Helper.amountNoFormatJustDenomFloor(toCountryCurrencyData, toAmountWithDisplayRate, 2, true));

                    JSONObject option = new JSONObject();


                    try {
                        Options opt = new GsonBuilder().create().fromJson(selectedCollectionInfo.getOption(), Options.class);
                        option.put("bank_code", opt.getBankCode());
                        option.put("bank_account", opt.getBankAccount());
                        option.put("bank_name", opt.getBankName());
                        option.put("account_holder_name", opt.getAccountHolderName());
                        option.put("branch_number", opt.getBranch_number());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (selectedCashOutPaymentMode.getPaymentCode().equalsIgnoreCase("CP2")) {
                        if (!Helper.isEmpty(mSelectedRecipient.getFull_name())) {
                            option.put("receiver_full_name", mSelectedRecipient.getFull_name());
                        } else
                            option.put("receiver_full_name", mSelectedRecipient.getAlias());
                    }

                    collectionInfo.put("option", option);

                    makeReq.setPostParams("collection_info", collectionInfo.toString());
                    makeReq.setPostParams("remark", "");
                    makeReq.setPostParams("recipient_id", mSelectedRecipient.getId());
                    makeReq.setPostParams("remittance_config_id", remiConfigId);

                    JSONArray additional_info = new JSONArray();

                    JSONObject purpose = new JSONObject();
                    purpose.put("attribute_code", "remittance_purpose");
                    purpose.put("value_id", mSelectedRecipient.getRemittance_purpose_id());
                    purpose.put("value", mSelectedRecipient.getRemittance_purpose());

                    JSONObject income = new JSONObject();
                    income.put("attribute_code", "income_source");
                    income.put("value", mSelectedRecipient.getIncome_source());

                    additional_info.put(purpose);
                    additional_info.put(income);
                    makeReq.setPostParams("additional_info", additional_info.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));

                makeReq.execute();
                break;

            }
            case 211: {
                PostPurchaseCompleteTask makeReq = new PostPurchaseCompleteTask();
                makeReq.setUrl(getApi().RemittancePurchaseComplete(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                makeReq.setPostParams("remittance_id", remittanceID);
                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeReq.execute();
                break;
            }
            case 217: {
                PostCancelRemittanceTask makeReq = new PostCancelRemittanceTask();
                makeReq.setUrl(getApi().postRemittanceCancel(), home());
                makeReq.setAct(getActivity());
                makeReq.setMethod("post");
                makeReq.setPostParams("remittance_id", remittanceID);
                makeReq.setRequestInterceptor(Helper.addHeaderParamTransactionLogin(getActivity(), tokenTransactionLogin));
                makeReq.execute();
                break;
            }
            case 212: {
                if (dontWantUsingPromo)
                    return;
                GetPromotions makePendingReq = new GetPromotions();
                makePendingReq.setUrl(getApi().getPromotions(), home());
                makePendingReq.setMethod("post");
                makePendingReq.setAct(getActivity());
                makePendingReq.setPostParams("transaction_type", "remittance");
                makePendingReq.setRequestInterceptor(Helper.addHeaderParam(getActivity()));
                makePendingReq.setPostParams("page", promotionPage);
                makePendingReq.setPostParams("limit", 10);
                makePendingReq.execute();

                break;
            }
        }
    }


    public class PostCancelRemittanceTask extends HTTPRetroFitTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Response response) {
            ld.hide();

            Helper.getErrorMessage(
                    getActivity(), response);
            gotoStatusScreen();
        }
    }

    private void remitByNetspay() {
        Bundle bundle = new Bundle();
        bundle.putString("com.nets.netspay.intent.extra.QR_DATA", netspayQRCode);
        Intent qrPayLoadIntent = new Intent();
        qrPayLoadIntent.setAction("com.nets.netspay.action.BILL_PAY");
        qrPayLoadIntent.putExtra("com.nets.netspay.intent.extra.MERCHANT_APP", true);
        qrPayLoadIntent.putExtras(bundle);
        startActivityForResult(qrPayLoadIntent, 220);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 220) {
            try {
                Bundle bundle = intent.getExtras();
                for (String key : bundle.keySet()) {
                    bundle.get(key);
                }
                if (resultCode == -1) {
                    if (intent.getBooleanExtra("com.nets.enets.view.extra.TXN_STATUS", false)) {
                        callApi(211);
                    } else {
                        String ERROR_CODE = intent.getStringExtra("com.nets.enets.view.extra.ERROR_CODE");

                        int index = -1;
                        switch (ERROR_CODE) {
                            case "1001":
                                index = 0;
                                break;
                            case "1002":
                                index = 1;
                                break;
                            case "1003":
                                index = 2;
                                break;
                            case "1004":
                                index = 3;
                                break;
                            case "1005":
                                index = 4;
                                break;
                            case "1006":
                                index = 5;
                                break;
                        }
                        switch (index) {
                            case 0: {
                                netsError("Error invalid QR (example : wrong qr code format has been passing", "ER1001");
                                break;
                            }
                            case 1: {
                                netsError("Undefined error / Unknown error", "ER1002");

                                break;
                            }
                            case 2: {
                                netsError("Transaction not success.", "ER1003");
                                break;
                            }
                            case 3: {
                                netsError("Authentication error", "ER1004");
                                break;
                            }
                            case 4: {
                                netsError("Service is not available.", "ER1005");
                                break;
                            }
                            case 5: {
                                netsError("No card available.", "ER1006");
                                break;
                            }
                            default: {
                                netsError(getResources().getString(pasca.common.lib.R.string.conn_timeout), "");
                            }
                        }
                    }

                } else {
                    netsError("Transaction Cancelled", "");
                }

            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }
}
