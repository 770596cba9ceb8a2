// Stand-in backend for tests and local runs, NOT the real server.
// Top-up: the channel (limits and payment modes), the bank attributes, the receipt photo upload,
// self top-up requests by bank/ATM transfer and their status list, cancel, the back office's
// approval (which raises State.Account.balances) and the top-up receipt.
package stubs.backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TopUpHandler extends Handler {

    // Status codes the top-up screens check.
    static final int CHANNEL_OK = 9150, ATTRIBUTES_OK = 2107, RECEIPT_UPLOADED = 2150, REQUEST_SENT = 5500,
            REQUEST_PENDING = 5517, REQUEST_CANCELLED = 5501, REQUEST_LIST_OK = 2060, DETAIL_OK = 9092;

    /** The wallet's top-up configuration per currency: limits and the payment modes it takes (the first is the default). */
    static class Channel {
        final BigDecimal min, max;
        final List<String> modes;

        Channel(String min, String max, String... modes) {
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.modes = List.of(modes);
        }
    }

    static final Map<String, Channel> CHANNELS = Map.of(
            "KH-KHR", new Channel("10000", "1000000", "B10", "BT2"),
            "KH-USD", new Channel("5", "250", "BT2"));
    /** Payment mode code -> its name on receipts. */
    static final Map<String, String> MODE_NAMES = Map.of("B10", "ATM", "BT2", "iBanking");
    /** Payment mode code -> the banks a user pays from (bank_code) and the wallet's accounts to pay to (slide_bank_code). */
    static final Map<String, List<Object>> BANKS = Map.of(
            "BT2", List.of(
                    Json.obj("attribute", Json.obj("code", "bank_code"), "list", Json.obj("ID", List.of(
                            Json.obj("code", "ABA", "value", "ABA Bank"), Json.obj("code", "ACL", "value", "ACLEDA Bank")))),
                    Json.obj("attribute", Json.obj("code", "slide_bank_code"), "list", Json.obj("ID", List.of(
                            Json.obj("code", "WABA", "value", "ABA 000123456"), Json.obj("code", "WACL", "value", "ACLEDA 000654321"))))),
            "B10", List.of(
                    Json.obj("attribute", Json.obj("code", "bank_code"), "list", Json.obj("ID", List.of(
                            Json.obj("code", "CAN", "value", "Canadia Bank")))),
                    Json.obj("attribute", Json.obj("code", "slide_bank_code"), "list", Json.obj("ID", List.of(
                            Json.obj("code", "WCAN", "value", "Canadia 000777888"))))));

    static class TopUp {
        String id, token, created, amount, currency, paymentCode, option, status = "pending", firstCheck, transactionId;
    }

    /** Account id -> its top-up requests, newest first. */
    private final Map<String, List<TopUp>> requests = new LinkedHashMap<>();
    /** Account id -> names of its uploaded receipt photos. */
    private final Map<String, List<String>> receipts = new LinkedHashMap<>();

    public TopUpHandler(State state) {
        super(state);
        get("/ewallet_service/user/topup/channel", this::channel);
        get("/payment_service/user/payment/mode/attribute/all/get", this::attributes);
        post("/payment_service/user/self/payment/receipt/reference/upload", this::uploadReceipt);
        post("/ewallet_service/user/self/ewallet/topup/request", this::request);
        get("/payment_service/user/self/payment/request/list", this::list);
        post("/ewallet_service/user/self/ewallet/topup/cancel", this::cancel);
        post("/ewallet_service/admin/topup/approve", this::approve);
        get("/ewallet_service/user/transaction/history/detail/refid", this::detail);
    }

    /** Query country_currency_code. Result {info: {min_value, max_value, ...}, payment_mode: [...]}. */
    Reply channel(Req req) {
        req.account();
        String ccy = req.required("country_currency_code", 400);
        Channel ch = channel(ccy);
        List<Object> modes = new ArrayList<>();
        for (String code : ch.modes) {
            modes.add(Json.obj("payment_code", code, "direction", "in", "is_default", code.equals(ch.modes.get(0)), "for_teller", false,
                    "total_service_fee", 0, "total_service_fee_percentage", 0, "total_payment_mode_fee", 0,
                    "total_payment_mode_fee_percentage", 0, "fee", new ArrayList<>()));
        }
        return Reply.ok(CHANNEL_OK, "OK", Json.obj("info", Json.obj("id", "1", "country_currency_code", ccy,
                "min_value", ch.min.toPlainString(), "max_value", ch.max.toPlainString()), "payment_mode", modes, "total_fee", 0));
    }

    /** Query payment_code. The banks of that payment mode (BANKS). */
    Reply attributes(Req req) {
        req.account();
        List<Object> banks = BANKS.get(req.required("payment_code", 400));
        if (banks == null) throw Reply.fail(404, 404, "Unknown payment mode");
        return Reply.ok(ATTRIBUTES_OK, "OK", banks);
    }

    private static Channel channel(String ccy) {
        Channel ch = CHANNELS.get(ccy);
        if (ch == null) throw Reply.fail(400, 400, "Top-up is not available in " + ccy);
        return ch;
    }

    /** A multipart photo; result is the name the top-up request refers to. */
    Reply uploadReceipt(Req req) {
        State.Account a = req.account();
        if (req.files.isEmpty()) throw Reply.fail(400, 400, "No receipt photo");
        String name = "receipt-" + UUID.randomUUID() + ".jpg";
        synchronized (receipts) {
            receipts.computeIfAbsent(a.id, k -> new ArrayList<>()).add(name);
        }
        return Reply.ok(RECEIPT_UPLOADED, "Receipt uploaded", name);
    }

    /** Fields country_currency_code, amount, payment_info {payment_code, option {...}}; the transaction-login token. */
    synchronized Reply request(Req req) {
        State.Account a = req.account();
        String ccy = req.required("country_currency_code", 400);
        Channel ch = channel(ccy);
        BigDecimal amount = new BigDecimal(req.required("amount", 400));
        if (amount.compareTo(ch.min) < 0 || amount.compareTo(ch.max) > 0) {
            throw Reply.fail(400, 400, "The amount must be between " + ch.min + " and " + ch.max);
        }
        com.google.gson.JsonObject info = Json.GSON.fromJson(req.required("payment_info", 400), com.google.gson.JsonObject.class);
        String paymentCode = info.has("payment_code") ? info.get("payment_code").getAsString() : null;
        if (!ch.modes.contains(paymentCode)) throw Reply.fail(400, 400, "Payment mode " + paymentCode + " does not take " + ccy);
        com.google.gson.JsonObject option = info.getAsJsonObject("option");
        String image = option == null || !option.has("receipt_reference_image_name") ? null : option.get("receipt_reference_image_name").getAsString();
        if (image == null || !receipts.getOrDefault(a.id, List.of()).contains(image)) {
            throw Reply.fail(400, 400, "Please upload the transfer receipt");
        }
        List<TopUp> mine = requests.computeIfAbsent(a.id, k -> new ArrayList<>());
        for (TopUp t : mine) {
            if (t.status.equals("pending")) return Reply.ok(REQUEST_PENDING, "You already have a pending top-up request", null);
        }
        TopUp t = new TopUp();
        t.id = String.valueOf(mine.size() + 1);
        t.transactionId = "TU" + a.id + t.id;   // the request ID the status list shows
        t.token = UUID.randomUUID().toString();
        t.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        t.amount = amount.toPlainString();
        t.currency = ccy;
        t.paymentCode = paymentCode;
        option.addProperty("ewallet_request_token", t.token);
        t.option = option.toString();
        mine.add(0, t);
        return Reply.ok(REQUEST_SENT, "Your top-up request was sent", Json.obj("request_token", t.token));
    }

    /** Query limit, page. Result: the account's requests (BankTransferStatusResult rows) and total. */
    synchronized Reply list(Req req) {
        State.Account a = req.account();
        List<TopUp> mine = requests.getOrDefault(a.id, List.of());
        int limit = Integer.parseInt(req.param("limit") == null ? "10" : req.param("limit"));
        int page = Integer.parseInt(req.param("page") == null ? "1" : req.param("page"));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            TopUp t = mine.get(i);
            com.google.gson.JsonObject o = Json.GSON.fromJson(t.option, com.google.gson.JsonObject.class);
            rows.add(Json.obj("id", t.id, "created_at", t.created, "status", t.status, "first_check_status", t.firstCheck,
                    "amount", t.amount, "country_currency_code", t.currency, "payment_code", t.paymentCode,
                    "payment_mode_type_code", o.get("payment_mode_request_type").getAsString(), "option", t.option,
                    "transactionID", t.transactionId, "bank_name", o.get("bank_name").getAsString(),
                    "to_bank_name", o.get("to_bank_name").getAsString(),
                    "transfer_reference_no", o.get("transfer_reference_number").getAsString(),
                    "date_of_transfer", o.get("date_of_transfer").getAsString()));
        }
        Reply r = Reply.ok(REQUEST_LIST_OK, "OK", rows);
        r.body.put("total", mine.size());
        return r;
    }

    /** Field request_token of a pending request; the transaction-login token. */
    synchronized Reply cancel(Req req) {
        TopUp t = find(req.account(), req.required("request_token", 400));
        if (!t.status.equals("pending")) throw Reply.fail(400, 400, "Only a pending request can be cancelled");
        t.status = "cancelled";
        return Reply.ok(REQUEST_CANCELLED, "Your top-up request was cancelled", null);
    }

    /**
     * The back office's approval of a transfer it has received (no app screen calls it): field
     * request_token of the account's pending request. The amount is added to the wallet balance.
     */
    synchronized Reply approve(Req req) {
        State.Account a = req.account();
        TopUp t = find(a, req.required("request_token", 400));
        if (!t.status.equals("pending")) throw Reply.fail(400, 400, "The request is " + t.status);
        t.status = "success";
        t.firstCheck = "approved";
        synchronized (state) {
            a.balances.merge(t.currency, new BigDecimal(t.amount), BigDecimal::add);
        }
        return Reply.ok(200, "Top-up approved", Json.obj("balance", a.balances));
    }

    /** Query transactionID of an approved top-up: the receipt's transaction items. */
    synchronized Reply detail(Req req) {
        State.Account a = req.account();
        String id = req.required("transactionID", 400);
        for (TopUp t : requests.getOrDefault(a.id, List.of())) {
            if (id.equals(t.transactionId) && t.status.equals("success")) {
                return Reply.ok(DETAIL_OK, "OK", Json.obj(
                        "transaction", Json.obj("transactionID", id, "transaction_type", "Top Up", "transaction_type_code", "topup",
                                "description", "Top-up by bank transfer", "created_at", t.created),
                        "transaction_items", List.of(Json.obj("item_type", "corporate_service", "net_amount", t.amount,
                                "description", "Top-up " + t.currency)),
                        "payment", List.of(Json.obj("payment_code", t.paymentCode, "payment_mode_name", MODE_NAMES.get(t.paymentCode), "amount", t.amount))));
            }
        }
        throw Reply.fail(404, 404, "No such transaction");
    }

    private TopUp find(State.Account a, String token) {
        for (TopUp t : requests.getOrDefault(a.id, List.of())) {
            if (t.token.equals(token)) return t;
        }
        throw Reply.fail(404, 404, "No such top-up request");
    }
}
