/*
 * Assembles a remittance purchase request from payment, collection, recipient and configuration
 * inputs and posts it with a token through ApiServer. The parsed RemittancePurchase, or null on a
 * failed response, is published via getRemittancePurchase(). Payment and collection details are
 * encoded as JSON strings inside the flat string params map. Optional inputs add entries only when
 * non-null or non-empty, and a later put under the same key replaces an earlier one. isLoading is
 * raised when the request starts and cleared after success or a failed response.
 */
package com.obnomex.givb.viewmodel.remittance;

import android.app.Application;

import com.google.gson.Gson;
import com.obnomex.givb.common.ApiServer;
import com.obnomex.givb.helper.Helper;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.http.RequestCallback;
import com.obnomex.givb.helper.net.model.Response;
import com.obnomex.givb.model.pay.QRCodeMess;
import com.obnomex.givb.model.pay.QRCodePaymentMode;
import com.obnomex.givb.model.recipientlist.Recipient;
import com.obnomex.givb.model.remittancepurchase.RemittancePurchase;
import com.obnomex.givb.viewmodel.BaseViewModel;

import java.util.HashMap;

import org.json.JSONObject;

public class RemittancePurchaseViewModel extends BaseViewModel {

    private SingleLiveEvent<RemittancePurchase> remittancePurchase = new SingleLiveEvent<>();

    public RemittancePurchaseViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public SingleLiveEvent<RemittancePurchase> getRemittancePurchase() {
        return remittancePurchase;
    }

    public void loadData(String token,
                         String paymentCode,
                         String sendAmount,
                         QRCodeMess qrCodeMess,
                         String remarks,
                         QRCodePaymentMode qrCodePaymentMode,
                         Recipient recipient,
                         String remittanceConfigId,
                         String location) {
        HashMap<String, String> params = new HashMap<>();
        try {
            //paymentinfo
            JSONObject jsonPay = new JSONObject();
            // payment_info carries the payment code, the fixed KH-KHR currency code and the send
            // amount as one JSON string value.
            jsonPay.put("payment_code", paymentCode);
            jsonPay.put("country_currency_code", "KH-KHR");
            jsonPay.put("amount", sendAmount);
            params.put("payment_info", jsonPay.toString());
            //collection
            JSONObject jsonCollect = new JSONObject();
            // When a scanned QR message is present, its collection mode becomes the collection
            // payment_code; otherwise the payment code is reused. For example, paymentCode A with
            // no qrCodeMess gives collection_info a payment_code of A.
            if (qrCodeMess != null)
                jsonCollect.put("payment_code", qrCodeMess.getCOLLECTION_MODE());
            else
                jsonCollect.put("payment_code", paymentCode);
            jsonCollect.put("country_currency_code", "KH-KHR");
            jsonCollect.put("amount", sendAmount);
            params.put("collection_info", jsonCollect.toString());

            if (!Helper.isEmpty(remarks)) {
                params.put("remarks", remarks);
            }

            if (qrCodeMess != null) {
                params.put("recipient_accountID", qrCodeMess.getAccountId());
            }

            if (qrCodePaymentMode != null) {
                // Uses the id of the first result only.
                // An empty result list throws here, and the catch below handles it.
                params.put("remittance_config_id", qrCodePaymentMode.getResult().get(0).getId());
            }
            // With a recipient, recipient_id is sent and send_amount is left out; without one,
            // send_amount is sent instead.
            if (recipient != null) {
                params.put("recipient_id", recipient.getId());
            } else {
                params.put("send_amount", sendAmount);
            }

            // This put runs after the QR-derived one, so a non-empty remittanceConfigId overrides
            // it. With a first QR result id of 7 and a remittanceConfigId of 9, the request
            // carries 9.
            if (!Helper.isEmpty(remittanceConfigId))
                params.put("remittance_config_id", remittanceConfigId);

            if (!Helper.isEmpty(location)) {
                params.put("location", location);
            }
        } catch (Exception e) {
            // A failure anywhere in the block skips the remaining steps, and the request below is
            // still sent with the entries added so far.
            e.printStackTrace();
        }
        ApiServer.getInstance(application).postRemittancePurchase(params, token, new RequestCallback<Response<RemittancePurchase>>() {
            @Override
            public void onSuccess(Response response) {
                Gson gson = new Gson();
                RemittancePurchase data = gson.fromJson(gson.toJson(response), RemittancePurchase.class);

                remittancePurchase.postValue(data);
                isLoading.postValue(false);
            }

            @Override
            public void onFailed(Response response) {
                remittancePurchase.postValue(null);
                isLoading.postValue(false);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onStart() {
                super.onStart();
                isLoading.postValue(true);
            }
        });
    }
}
