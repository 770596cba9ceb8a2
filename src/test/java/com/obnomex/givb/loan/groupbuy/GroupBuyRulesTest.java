package com.obnomex.givb.loan.groupbuy;

import static com.obnomex.givb.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.obnomex.givb.AppTestSupport;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.model.campaigncheckout.CampaignCheckout;
import com.obnomex.givb.loan.model.campaignrequest.CampaignRequest;
import com.obnomex.givb.loan.model.groupbuyreceipt.GroupBuyReceipt;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Map;

import pasca.common.lib.helper.HTTPRetroFitTask;
import pasca.common.lib.objects.Response;
import stubs.backend.Backend;
import stubs.backend.State;

/** The group-buy rules the screens rest on: QR look-up, price, balance and refusals. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyRulesTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppTestSupport.backend();
    }

    @Before
    public void freshApp() throws Exception {
        dropSingletons();
    }

    /** Sends one request the way the group-buy tasks do, with the account's token. */
    static Response call(State.Account a, String url, String method, Map<String, Object> params) {
        Context ctx = RuntimeEnvironment.getApplication();
        String token = backend.state().newToken(a);
        Response[] out = new Response[1];
        HTTPRetroFitTask task = new HTTPRetroFitTask() {
            @Override
            protected void onPostExecute(Response response) {
                out[0] = response;
            }
        };
        task.setUrl(url, null);
        task.setAct(ctx);
        task.setMethod(method);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (method.equals("get")) task.setGetParams(e.getKey(), e.getValue());
            else task.setPostParams(e.getKey(), e.getValue());
        }
        task.setRequestInterceptor(request -> request.addHeader("x-authorization", token));
        task.enableSynchronous();
        task.execute();
        return out[0];
    }

    static Api api() {
        return Api.getInstance(RuntimeEnvironment.getApplication());
    }

    static Response request(State.Account a, String campaign, int qty, String mode, String address) {
        return call(a, api().postCampaignRequest(), "post", Map.of("campaign_id", campaign, "qty", qty,
                "payment_info", "{\"payment_code\":\"EWA\",\"country_currency_code\":\"KH-KHR\",\"amount\":0}",
                "delivery_info", "{\"delivery_mode_code\":\"" + mode + "\",\"country_currency_code\":\"KH-KHR\""
                        + (address == null ? "" : ",\"recipient_shipping_address_id\":\"" + address + "\"") + "}"));
    }

    @Test
    public void anUnknownCodeFindsNoCampaign() {
        State.Account a = backend.state().addAccount("855", "61000001", "pw", true);
        assertEquals(404, call(a, api().getCampaignDetail(), "get", Map.of("campaign_code", "NOPE")).getStatusCode());
    }

    @Test
    public void checkoutChargesGoodsGstAndDeliveryOnceAndTheReceiptShowsIt() {
        State.Account a = backend.state().addAccount("855", "61000002", "pw", true);
        a.balances.put("KH-KHR", new BigDecimal("250000"));
        CampaignRequest req = new Gson().fromJson(request(a, "1", 2, "DD", "7").oricontent, CampaignRequest.class);
        assertEquals(8021, req.getStatusCode());
        assertEquals(0, new BigDecimal("250000").compareTo(a.balances.get("KH-KHR")));

        String id = req.getResult().getTransaction().getId();
        CampaignCheckout done = new Gson().fromJson(call(a, api().postCampaignCheckout(), "post",
                Map.of("transaction_id", id)).oricontent, CampaignCheckout.class);
        assertEquals(8014, done.getStatusCode());
        // 2 x 90000 + 10% GST + 2 x 2000 delivery
        assertEquals(0, new BigDecimal("48000").compareTo(a.balances.get("KH-KHR")));
        assertTrue(call(a, api().postCampaignCheckout(), "post", Map.of("transaction_id", id)).getStatusCode() >= 400);

        GroupBuyReceipt receipt = new Gson().fromJson(call(a, api().getGroupBuyTrxDetail(), "get",
                Map.of("transactionID", done.getResult().getTransaction().getTransactionID())).oricontent, GroupBuyReceipt.class);
        assertEquals(9092, receipt.getStatusCode());
        assertEquals(202000, receipt.getResult().getTransaction().getTotalAmount(), 0.001);
        assertEquals("2", receipt.getResult().getTransactionItems().get(0).getQuantity());
    }

    @Test
    public void aRequestIsRefusedWithoutFundsAboveTheQuantityLeftOrWithoutAnAddressForDelivery() {
        State.Account a = backend.state().addAccount("855", "61000003", "pw", true);
        a.balances.put("KH-KHR", new BigDecimal("50000"));
        Response poor = request(a, "1", 1, "SC", null);
        assertEquals(400, poor.getStatusCode());
        assertTrue(poor.oricontent.contains("Insufficient funds"));
        a.balances.put("KH-KHR", new BigDecimal("10000000"));
        assertTrue(request(a, "2", 51, "SC", null).oricontent.contains(" left"));
        assertTrue(request(a, "2", 1, "DD", null).oricontent.contains("shipping address"));
        assertEquals(8021, new Gson().fromJson(request(a, "2", 1, "SC", null).oricontent, CampaignRequest.class).getStatusCode());
        assertNull(new Gson().fromJson(call(a, api().getGroupBuyTrxDetail(), "get",
                Map.of("transactionID", "none")).oricontent, GroupBuyReceipt.class).getResult());
    }
}
