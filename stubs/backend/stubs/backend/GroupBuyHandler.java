// Stand-in backend for tests and local runs, NOT the real server.
// Group buy: the campaigns (products with prices, most popular first), a campaign by id or by its
// QR code, the delivery modes, campaign requests and checkout per account (the wallet balance
// moves, the campaign's sold quantity rises) and the receipt of a checkout. A card payment (CC1)
// goes through a stand-in for the bank's payment page (card_gateway/pay), whose return address
// carries the bank's answer that the checkout then checks.
package stubs.backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupBuyHandler extends Handler {

    // Status codes the group-buy screens check.
    static final int LIST_OK = 8025, DETAIL_OK = 8026, DEAL_ENDED = 8034, REQUEST_OK = 8021, CHECKOUT_OK = 8014,
            RECEIPT_OK = 9092, DELIVERY_MODES_OK = 10100;
    static final BigDecimal GST_PERCENT = new BigDecimal("10");

    static class Campaign {
        final String id, code, country, name, shortDescription, validFrom, validTo;
        final BigDecimal originalPrice, discountedPrice;
        final int originalQty;
        int sold;

        Campaign(String id, String code, String country, String name, String shortDescription, String originalPrice,
                 String discountedPrice, int originalQty, int sold, String validFrom, String validTo) {
            this.id = id; this.code = code; this.country = country; this.name = name; this.shortDescription = shortDescription;
            this.originalPrice = new BigDecimal(originalPrice); this.discountedPrice = new BigDecimal(discountedPrice);
            this.originalQty = originalQty; this.sold = sold; this.validFrom = validFrom; this.validTo = validTo;
        }

        boolean ended() {
            return sold >= originalQty || validTo.compareTo(LocalDateTime.now().format(HistoryMeHandler.AT)) < 0;
        }
    }

    /** A campaign request waiting for its checkout. */
    static class Order {
        String id, ccy, payCode, deliveryCode, deliveryName, remark, message;
        Map<String, Object> address;   // the shipping address picked, as the account stored it
        Campaign campaign;
        int qty;
        BigDecimal goods, delivery, gst, total;
    }

    static final Map<String, String[]> DELIVERY_MODES = new LinkedHashMap<>();
    static {
        // code -> name, fee per item, average delivery time
        DELIVERY_MODES.put("SC", new String[]{"Self collect", "0", "Collect at the merchant"});
        DELIVERY_MODES.put("DD", new String[]{"Door delivery", "2000", "3 days"});
    }

    private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
    /** Account id -> its campaign requests by transaction id. */
    private final Map<String, Map<String, Order>> orders = new LinkedHashMap<>();
    /** Account id -> receipts (GroupBuyReceipt results) by transaction id. */
    private final Map<String, Map<String, Object>> receipts = new LinkedHashMap<>();
    /** Transaction id -> whether the bank's page approved the card payment for it. */
    private final Map<String, Boolean> cardPaid = new LinkedHashMap<>();

    public GroupBuyHandler(State state) {
        super(state);
        add(new Campaign("1", "RICE50", "KH", "Jasmine rice 50 kg", "Fragrant rice from Battambang", "120000", "90000", 100, 40,
                "2026-01-01 00:00:00", "2099-12-31 23:59:59"));
        add(new Campaign("2", "SEED10", "KH", "Vegetable seeds pack", "Ten kinds of seeds", "20000", "15000", 50, 45,
                "2026-01-01 00:00:00", "2099-12-31 23:59:59"));
        add(new Campaign("3", "HOE01", "KH", "Garden hoe", "Steel hoe", "30000", "25000", 10, 2,
                "2020-01-01 00:00:00", "2020-02-01 00:00:00"));
        get("/merchant_service/user/campaign/search", this::search);
        get("/merchant_service/user/campaign/detail", this::detail);
        get("/delivery_service/user/delivery/mode/available/list", this::deliveryModes);
        post("/merchant_service/user/campaign/request", this::request);
        post("/merchant_service/user/campaign/checkout", this::checkout);
        post("/card_gateway/pay", this::cardPage);
        get("/merchant_service/user/transaction/history/detail/refid", this::receipt);
    }

    private void add(Campaign c) {
        campaigns.put(c.id, c);
    }

    Map<String, Object> campaignJson(Campaign c) {
        return Json.obj("id", c.id, "campaign_code", c.code, "original_qty", String.valueOf(c.originalQty),
                "qty_sold", String.valueOf(c.sold), "qty_left", String.valueOf(c.originalQty - c.sold),
                "discounted_price", c.discountedPrice.toPlainString(), "valid_from", c.validFrom, "valid_to", c.validTo,
                "share_url", "https://deals.example/deal/" + c.code);
    }

    Map<String, Object> productJson(Req req, Campaign c) {
        String page = req.base() + "/picture/product-" + c.id;
        return Json.obj("id", "P" + c.id, "name", c.name, "short_description", c.shortDescription,
                "original_price", c.originalPrice.toPlainString(), "image_url", Json.obj("name", c.name, "url", Json.obj("s", page, "m", page)),
                "description_detail_url", Json.obj("url", "about:blank"), "terms_and_condition_url", Json.obj("url", "about:blank"));
    }

    /** Query country_code, page, limit: the country's running campaigns, most popular (most sold) first. */
    synchronized Reply search(Req req) {
        req.account();
        String country = req.required("country_code", 400);
        int page = Integer.parseInt(req.query.getOrDefault("page", "1")), limit = Integer.parseInt(req.query.getOrDefault("limit", "10"));
        List<Campaign> list = new ArrayList<>();
        for (Campaign c : campaigns.values()) if (c.country.equalsIgnoreCase(country) && !c.ended()) list.add(c);
        list.sort((x, y) -> y.sold - x.sold);
        List<Object> result = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(list.size(), page * limit); i++) {
            result.add(Json.obj("campaign", campaignJson(list.get(i)), "product", productJson(req, list.get(i))));
        }
        return Reply.ok(LIST_OK, "OK", result);
    }

    /** Query campaign_id, or campaign_code (the scanned QR): the campaign, its product, merchant and fees. */
    synchronized Reply detail(Req req) {
        req.account();
        Campaign c = null;
        for (Campaign x : campaigns.values()) {
            if (x.id.equals(req.query.get("campaign_id")) || x.code.equalsIgnoreCase(String.valueOf(req.query.get("campaign_code")))) c = x;
        }
        if (c == null) throw Reply.fail(404, 8027, "Campaign not found");
        Map<String, Object> result = Json.obj("campaign", campaignJson(c), "product", productJson(req, c),
                "merchant", Json.obj("name", "Farm Shop", "email", "shop@example.com",
                        "mobile_no", Json.obj("dialing_code", "855", "mobile_number", "12345678"),
                        "profile_image_url", Json.obj("name", "shop", "url", Json.obj("s", req.base() + "/picture/shop"))),
                "fee_detail", Json.obj("fee", List.of(Json.obj("name", "GST", "transaction_fee", GST_PERCENT.toPlainString(), "is_percentage", true)),
                        "payment_mode", List.of(Json.obj("payment_code", "EWA", "name", "E-wallet", "total_payment_mode_fee", 0),
                                Json.obj("payment_code", "CC1", "name", "Credit card", "total_payment_mode_fee", 0))));
        return c.ended() ? Reply.ok(DEAL_ENDED, "This deal has ended", result) : Reply.ok(DETAIL_OK, "OK", result);
    }

    /** Query module_code, item_id (a campaign's product): the delivery modes the shop offers for it (items keep no modes of their own). */
    synchronized Reply deliveryModes(Req req) {
        req.account();
        String item = req.required("item_id", 400);
        if (campaigns.values().stream().noneMatch(c -> ("P" + c.id).equals(item))) throw Reply.fail(404, 404, "Item not found");
        List<Object> result = new ArrayList<>();
        int i = 1;
        for (Map.Entry<String, String[]> e : DELIVERY_MODES.entrySet()) {
            result.add(Json.obj("id", String.valueOf(i++), "code", e.getKey(), "name", e.getValue()[0],
                    "fee_per_item", e.getValue()[1], "avg_delivery_time", e.getValue()[2]));
        }
        return Reply.ok(DELIVERY_MODES_OK, "OK", result);
    }

    /**
     * Fields campaign_id, qty, payment_info {payment_code, country_currency_code, amount},
     * delivery_info {delivery_mode_code, recipient_shipping_address_id (one of the account's stored addresses), message_to_recipient}, remark.
     * The price is computed here: goods + GST on the goods + delivery per item; the wallet must cover it.
     */
    synchronized Reply request(Req req) {
        State.Account a = req.account();
        Campaign c = campaigns.get(req.required("campaign_id", 400));
        if (c == null || c.ended()) throw Reply.fail(400, 8034, "This deal has ended");
        int qty = Integer.parseInt(req.required("qty", 400));
        if (qty < 1 || qty > c.originalQty - c.sold) throw Reply.fail(400, 8022, "Only " + (c.originalQty - c.sold) + " left");
        JsonObject pay = Json.GSON.fromJson(req.required("payment_info", 400), JsonObject.class);
        JsonObject delivery = Json.GSON.fromJson(req.required("delivery_info", 400), JsonObject.class);
        Order o = new Order();
        o.payCode = pay.get("payment_code").getAsString().toUpperCase();
        if (!o.payCode.equals("EWA") && !o.payCode.equals("CC1")) throw Reply.fail(400, 8023, "Payment mode not available");
        o.deliveryCode = delivery.get("delivery_mode_code").getAsString();
        String[] mode = DELIVERY_MODES.get(o.deliveryCode);
        if (mode == null) throw Reply.fail(400, 8024, "Delivery mode not available");
        String addressId = delivery.has("recipient_shipping_address_id") ? delivery.get("recipient_shipping_address_id").getAsString() : null;
        for (Map<String, Object> m : LoanCoreHandler.of(state).addresses.getOrDefault(a.id, List.of())) {
            if (m.get("id").equals(addressId)) o.address = new LinkedHashMap<>(m);
        }
        if (!o.deliveryCode.contains("SC") && o.address == null) throw Reply.fail(400, 8024, "Please add the shipping address");
        o.message = delivery.has("message_to_recipient") ? delivery.get("message_to_recipient").getAsString() : null;
        o.ccy = pay.get("country_currency_code").getAsString();
        o.campaign = c;
        o.qty = qty;
        o.deliveryName = mode[0];
        o.remark = req.param("remark");
        o.goods = c.discountedPrice.multiply(BigDecimal.valueOf(qty));
        o.gst = o.goods.multiply(GST_PERCENT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        o.delivery = new BigDecimal(mode[1]).multiply(BigDecimal.valueOf(qty));
        o.total = o.goods.add(o.gst).add(o.delivery);
        if (o.payCode.equals("EWA") && a.balances.getOrDefault(o.ccy, BigDecimal.ZERO).compareTo(o.total) < 0) {
            throw Reply.fail(400, 8025, "Insufficient funds, please top up");
        }
        Map<String, Order> mine = orders.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
        o.id = "GB" + a.id + "-" + (mine.size() + 1);
        mine.put(o.id, o);
        return Reply.ok(REQUEST_OK, "OK", Json.obj("transaction", Json.obj("id", o.id), "payment_response", !o.payCode.equals("CC1") ? null
                : Json.obj("ocbc_submit_url", "http://" + req.header("Host") + "/card_gateway/pay",
                        "param_query_string", "merchant_tranid=" + o.id + "&amount=" + o.total.toPlainString())));
    }

    /**
     * The bank's payment page (stand-in): the page's fields merchant_tranid, amount and the
     * card_number typed on it. A number passing the Luhn check pays; result.return_url is where the
     * page then sends the browser, its token the bank's answer (Base64 JSON, URL-encoded twice).
     */
    synchronized Reply cardPage(Req req) throws Exception {
        String id = req.required("merchant_tranid", 400), card = req.required("card_number", 400).replace(" ", "");
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        boolean paid = card.matches("\\d{12,19}") && sum % 10 == 0;
        cardPaid.put(id, paid);
        String answer = Json.GSON.toJson(Json.obj("MERCHANT_TRANID", id, "TXN_STATUS", paid ? "C" : "F",
                "RESPONSE_CODE", paid ? "00" : "05", "RESPONSE_DESC", paid ? "Approved" : "Declined", "AMOUNT", req.param("amount")));
        String token = java.util.Base64.getEncoder().withoutPadding().encodeToString(answer.getBytes("UTF-8"));
        return Reply.ok(200, "OK", Json.obj("return_url", "http://" + req.header("Host") + "/mobileconverted?token="
                + java.net.URLEncoder.encode(java.net.URLEncoder.encode(token, "UTF-8"), "UTF-8")));
    }

    /** Field transaction_id of the account's campaign request: the wallet pays, the campaign sells. */
    synchronized Reply checkout(Req req) {
        State.Account a = req.account();
        Order o = orders.getOrDefault(a.id, Map.of()).get(req.required("transaction_id", 400));
        if (o == null) throw Reply.fail(404, 8015, "Unknown transaction");
        if (o.campaign.sold + o.qty > o.campaign.originalQty) throw Reply.fail(400, 8022, "Sold out");
        if (o.payCode.equals("CC1")) {
            JsonObject bank = Json.GSON.fromJson(req.required("response", 8016), JsonObject.class);
            if (!cardPaid.getOrDefault(o.id, false) || !o.id.equals(bank.get("MERCHANT_TRANID").getAsString())) {
                throw Reply.fail(400, 8016, "The card payment was not approved");
            }
        } else if (a.balances.getOrDefault(o.ccy, BigDecimal.ZERO).compareTo(o.total) < 0) {
            throw Reply.fail(400, 8025, "Insufficient funds, please top up");
        }
        orders.get(a.id).remove(o.id);
        if (o.payCode.equals("EWA")) a.balances.merge(o.ccy, o.total.negate(), BigDecimal::add);
        o.campaign.sold += o.qty;
        Map<String, Object> t = HistoryMeHandler.addTransaction(a, "MRC", "Group buy", o.ccy, o.total.negate(),
                o.campaign.name, LocalDateTime.now());
        String trx = (String) t.get("transactionID");
        receipts.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).put(trx, Json.obj(
                "transaction", Json.obj("transaction_id", trx, "created_at", t.get("created_at"), "country_currency_code", o.ccy,
                        "total_amount", o.total, "remark", o.remark, "items", List.of(
                                Json.obj("item_type", "delivery", "description", o.deliveryName, "net_amount", o.delivery.toPlainString()),
                                Json.obj("item_type", "gst", "description", "GST", "net_amount", o.gst.toPlainString()))),
                "transaction_items", List.of(Json.obj("id", "I" + trx, "item_type", "campaign", "name", o.campaign.name,
                        "description", o.campaign.shortDescription, "quantity", String.valueOf(o.qty),
                        "unit_price", o.campaign.discountedPrice.toPlainString(), "net_amount", o.goods.toPlainString())),
                "delivery_info", Json.obj("item", List.of(Json.obj("id", "D" + trx, "ref_item_id", "I" + trx, "total_qty", String.valueOf(o.qty),
                        "delivery_mode_code", o.deliveryCode, "delivery_mode_name", o.deliveryName)),
                        "shipping_address", o.address, "delivery", Json.obj("remarks", o.message)),
                "payment", List.of(Json.obj("payment_mode_name", o.payCode.equals("CC1") ? "Credit card" : "E-wallet"))));
        return Reply.ok(CHECKOUT_OK, "Payment successful", Json.obj("transaction", Json.obj("transaction_id", trx)));
    }

    /** Query transactionID of one of the account's group-buy checkouts. */
    synchronized Reply receipt(Req req) {
        State.Account a = req.account();
        Object r = receipts.getOrDefault(a.id, Map.of()).get(req.required("transactionID", 400));
        if (r == null) throw Reply.fail(404, 9093, "Transaction not found");
        return Reply.ok(RECEIPT_OK, "OK", r);
    }
}
