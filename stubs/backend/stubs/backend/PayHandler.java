// Stand-in backend for tests and local runs, NOT the real server.
// Pay by QR, transfer, collect and receipts: the signed QR code of each account (signed with the
// private half of the app's res/raw/public_dev key pair and drawn by zxing), the scans of each
// code, the local recipients of each account, the recipients' uploaded photos, remittances
// (request checks the payer's balance, complete moves it to the payee), the collect poll, and the
// receipt of each transaction.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class PayHandler extends Handler {

    static final int NOT_FOUND = 404, FAILED = 400, PAYMENT_MODES = 2010, SCANNED = 17035, NOT_SCANNED = 17036,
            SERVICES = 4201, REQUESTED = 4152, COMPLETED = 4305, RECEIPT = 9092, RECEIVED = 9052, NOT_RECEIVED = 9053,
            RECIPIENT_ADDED = 4296, RECIPIENTS = 4302, RECIPIENT_REMOVED = 4298, FEES = 9200, RECIPIENT_PHOTO = 4852;
    static final String KHR = "KH-KHR", CONFIG_ID = "LOCAL-KHR";

    /** A requested remittance; complete moves the money once. */
    static class Remittance {
        String id, transactionID, remark, payCode, currency;
        State.Account payer, payee;
        Map<String, Object> recipient;
        BigDecimal amount;
        boolean completed;
    }

    /** account id -> times its QR code was scanned, not yet seen by its collect poll */
    private final Map<String, List<String>> scans = new LinkedHashMap<>();
    /** account id -> its local recipients (JSON shape of the recipient list) */
    private final Map<String, List<Map<String, Object>>> recipients = new LinkedHashMap<>();
    private final Map<String, Remittance> remittances = new LinkedHashMap<>();
    /** transactionID -> receipt result */
    private final Map<String, Map<String, Object>> receipts = new LinkedHashMap<>();
    /** uploaded recipient photo's name -> its address */
    final Map<String, String> recipientPhotos = new LinkedHashMap<>();
    /** account id -> amounts received and not yet shown by its collect poll: {transactionID, created_at, amount} */
    private final Map<String, List<Map<String, Object>>> incoming = new LinkedHashMap<>();
    private int nextId = 1;

    public PayHandler(State state) {
        super(state);
        post("/qr_service/generate", this::generate);
        post("/qr_service/scan", this::scan);
        get("/qr_service/scan", this::scanPoll);
        get("/account_service/user", this::user);
        post("/remittance_service/user/remittance/request", this::request);
        post("/remittance_service/user/remittance/complete", this::complete);
        get("/remittance_service/user/transaction/history/listbydate", this::received);
        get("/remittance_service/user/transaction/history/detail/refid", this::receipt);
        post("/remittance_service/user/recipient/local/add", this::addRecipient);
        post("/remittance_service/user/recipient/local/list", req -> Reply.ok(RECIPIENTS, "Recipients", recipientsOf(req.account())));
        post("/remittance_service/user/recipient/deactivate", this::removeRecipient);
        post("/remittance_service/user/recipient/photo/upload", this::uploadRecipientPhoto);
    }

    /** The text of an account's QR code: GIVB.accountID.name.base64(JSON).base64(SHA1withRSA of the first four parts). */
    public static String qrText(State state, State.Account a, double amount) throws Exception {
        String json = Json.GSON.toJson(Json.obj("AMOUNT", amount, "COUNTRY_CURRENCY_CODE", KHR, "COLLECTION_MODE", "EWA"));
        String signed = "GIVB." + a.accountID + "." + a.name.replace('.', ' ') + "."
                + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        Signature sig = Signature.getInstance("SHA1withRSA");
        sig.initSign(state.passwordKey);
        sig.update(signed.getBytes(StandardCharsets.UTF_8));
        return signed + "." + Base64.getEncoder().encodeToString(sig.sign());
    }

    /** Fields action, message ({collection_mode}). Result qr: the code drawn as a PNG data URI. */
    Reply generate(Req req) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(qrText(state, req.account(), 0), BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.ok(200, "QR code", Json.obj("qr", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** Field user_id: the account ID read from a scanned code; its owner's collect poll sees the scan. */
    Reply scan(Req req) {
        req.account();
        State.Account owner = byAccountID(req.required("user_id", FAILED));
        scans.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(HistoryMeHandler.AT.format(LocalDateTime.now()));
        return Reply.ok(200, "Scanned", Json.obj("accountID", owner.accountID));
    }

    /** Query last. The collector's poll: 17035 with the scan time once its code was scanned. */
    Reply scanPoll(Req req) {
        List<String> s = scans.remove(req.account().id);
        if (s == null) return Reply.ok(NOT_SCANNED, "Not scanned yet", Json.obj("last", req.param("last")));
        String at = s.get(0);
        return Reply.ok(SCANNED, "Scanned", Json.obj("qr", Json.obj("created_at", at), "last", at));
    }

    /** Query accountID: the payee behind a scanned code, with the avatar the account stored ({o: its address}). */
    Reply user(Req req) {
        req.account();
        State.Account a = byAccountID(req.required("accountID", FAILED));
        Map<?, ?> avatar = (Map<?, ?>) a.profile.getOrDefault("profile_image_url", Map.of("url", Map.of()));
        return Reply.ok(200, "User", Json.obj("name", a.name, "accountID", a.accountID,
                "profile_image_url", Json.obj("o", ((Map<?, ?>) avatar.get("url")).get("s"))));
    }

    /**
     * Fields payment_info, collection_info (JSON), recipient_accountID (QR) or recipient_id or
     * send_amount, remarks; x-authorization holds the transaction token. Refuses an amount above
     * the payer's balance in payment_info's country_currency_code.
     */
    Reply request(Req req) {
        State.Account payer = req.account();
        JsonObject pay = new JsonParser().parse(req.required("payment_info", FAILED)).getAsJsonObject();
        BigDecimal amount;
        try {
            amount = new BigDecimal(pay.get("amount").getAsString().replace(",", ""));
        } catch (Exception e) {
            throw Reply.fail(400, FAILED, "Invalid amount");
        }
        if (amount.signum() <= 0) throw Reply.fail(400, FAILED, "Invalid amount");
        if (!pay.has("country_currency_code")) throw Reply.fail(400, FAILED, "country_currency_code is required");
        String currency = pay.get("country_currency_code").getAsString();
        if (amount.compareTo(payer.balances.getOrDefault(currency, BigDecimal.ZERO)) > 0) {
            throw Reply.fail(400, FAILED, "Insufficient balance");
        }
        Remittance r = new Remittance();
        r.payer = payer;
        r.currency = currency;
        r.amount = amount;
        r.remark = req.param("remarks");
        r.payCode = pay.get("payment_code").getAsString();
        if (req.param("recipient_accountID") != null) {
            r.payee = byAccountID(req.param("recipient_accountID"));
        } else {
            String id = req.required("recipient_id", FAILED);
            r.recipient = recipientsOf(payer).stream().filter(m -> id.equals(m.get("id"))).findFirst()
                    .orElseThrow(() -> Reply.fail(404, NOT_FOUND, "No such recipient"));
            r.payee = state.account((String) r.recipient.get("recipient_dialing_code") + r.recipient.get("recipient_mobile_number"));
        }
        if (r.payee == null) throw Reply.fail(404, NOT_FOUND, "The recipient has no wallet");
        if (r.payee == payer) throw Reply.fail(400, FAILED, "You cannot pay yourself");
        r.id = "R" + nextId;
        r.transactionID = "T" + nextId++;
        remittances.put(r.id, r);
        return Reply.ok(REQUESTED, "Remittance requested", purchase(r));
    }

    /** Field remittance_id: moves the amount from payer to payee and records both transactions. */
    Reply complete(Req req) {
        State.Account payer = req.account();
        Remittance r = remittances.get(req.required("remittance_id", FAILED));
        if (r == null || r.payer != payer) throw Reply.fail(404, NOT_FOUND, "No such remittance");
        if (r.completed) throw Reply.fail(400, FAILED, "Remittance already completed");
        if (r.amount.compareTo(payer.balances.getOrDefault(r.currency, BigDecimal.ZERO)) > 0) {
            throw Reply.fail(400, FAILED, "Insufficient balance");
        }
        r.completed = true;
        payer.balances.merge(r.currency, r.amount.negate(), BigDecimal::add);
        r.payee.balances.merge(r.currency, r.amount, BigDecimal::add);
        LocalDateTime now = LocalDateTime.now();
        String at = HistoryMeHandler.AT.format(now);
        HistoryMeHandler.addTransaction(payer, "RMT", "transfer", r.currency, r.amount.negate(), "To " + r.payee.name, now).put("transactionID", r.transactionID);
        HistoryMeHandler.addTransaction(r.payee, "RMT", "transfer", r.currency, r.amount, "From " + payer.name, now).put("transactionID", r.transactionID);
        Map<String, Object> remittance = Json.obj("id", r.id, "remittanceID", r.id, "created_at", at, "status", "completed",
                "from_amount", r.amount.toPlainString(), "to_amount", r.amount.toPlainString(),
                "recipient", Json.obj("recipient_alias", r.recipient != null ? r.recipient.get("recipient_alias") : r.payee.name,
                        "recipient_dialing_code", r.payee.dialingCode, "recipient_mobile_number", r.payee.phone,
                        "full_name", r.payee.name, "accountID", r.payee.accountID),
                "sender", Json.obj("name", payer.name, "mobile_no", Json.obj("dialing_code", payer.dialingCode, "mobile_number", payer.phone)));
        // The receipt's breakdown: the service's description is a JSON array of {title, value} rows.
        List<Object> breakdown = new ArrayList<>(List.of(Json.obj("title", "Payee", "value", r.payee.name),
                Json.obj("title", "Amount", "value", r.currency.split("-")[1] + " " + r.amount.toPlainString())));
        if (r.remark != null && !r.remark.isEmpty()) breakdown.add(Json.obj("title", "Remark", "value", r.remark));
        List<Object> items = List.of(Json.obj("item_type", "corporate_service", "net_amount", r.amount.toPlainString(),
                "description", Json.GSON.toJson(breakdown)));
        receipts.put(r.transactionID, Json.obj("remittance", remittance, "payment", List.of(Json.obj("payment_mode_name", "E-Wallet")),
                "transaction", Json.obj("transactionID", r.transactionID, "transaction_type_code", "local_cashin",
                        "description", "To " + r.payee.name, "remark", r.remark, "created_at", at, "items", items)));
        incoming.computeIfAbsent(r.payee.id, k -> new ArrayList<>()).add(Json.obj("transactionID", r.transactionID,
                "created_at", at, "country_currency_code", r.currency, "transaction_amount", r.amount.toPlainString()));
        return Reply.ok(COMPLETED, "Remittance completed", purchase(r));
    }

    /** Query datetime_from: the first amount received since then, which this poll marks as collected. */
    Reply received(Req req) {
        String from = req.param("datetime_from") == null ? "" : req.param("datetime_from");
        List<Map<String, Object>> in = incoming.getOrDefault(req.account().id, new ArrayList<>());
        for (Map<String, Object> t : in) {
            if (((String) t.get("created_at")).compareTo(from) >= 0) {
                in.remove(t);
                return Reply.ok(RECEIVED, "Received", List.of(t));
            }
        }
        return Reply.ok(NOT_RECEIVED, "Nothing received yet", List.of());
    }

    /** Query transactionID: the receipt, for payer (local_cashin: pay to) and payee (local_cashout: paid by). */
    @SuppressWarnings("unchecked")
    Reply receipt(Req req) {
        State.Account a = req.account();
        String id = req.required("transactionID", FAILED);
        Remittance r = remittances.values().stream().filter(x -> x.transactionID.equals(id)).findFirst().orElse(null);
        if (r == null || (r.payer != a && r.payee != a) || !receipts.containsKey(id)) throw Reply.fail(404, NOT_FOUND, "No such transaction");
        Map<String, Object> result = new LinkedHashMap<>(receipts.get(id));
        Map<String, Object> transaction = new LinkedHashMap<>((Map<String, Object>) result.get("transaction"));
        transaction.put("transaction_type_code", r.payer == a ? "local_cashin" : "local_cashout");
        result.put("transaction", transaction);
        return Reply.ok(RECEIPT, "Transaction detail", result);
    }

    /** Fields id?, recipient_type, mobile_number, dialing_code, photo_image_url?, alias. */
    Reply addRecipient(Req req) {
        State.Account a = req.account();
        String dialing = State.digits(req.required("dialing_code", FAILED)), mobile = State.digits(req.required("mobile_number", FAILED));
        State.Account member = state.account(dialing + mobile);
        Map<String, Object> r = Json.obj("id", req.param("id") != null ? req.param("id") : "RC" + nextId++,
                "recipient_alias", req.param("alias"), "recipient_dialing_code", dialing, "recipient_mobile_number", mobile,
                "recipient_type", member != null ? "kyc" : req.param("recipient_type"),
                "recipient_accountID", member != null ? member.accountID : null, "photo_image_url", photo(req));
        List<Map<String, Object>> list = recipientsOf(a);
        list.removeIf(m -> m.get("id").equals(r.get("id")));
        list.add(0, r);
        return Reply.ok(RECIPIENT_ADDED, "Recipient added", List.of(r));
    }

    /** Multipart, the photo in part "files" (all add-recipient screens): result is the name the recipient add sends as photo_image_url. */
    Reply uploadRecipientPhoto(Req req) {
        State.Account a = req.account();
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, FAILED, "No photo was uploaded");
        String name = "recipient-" + a.id + "-" + (recipientPhotos.size() + 1) + ".jpg";
        recipientPhotos.put(name, State.fileUrl(req, name));
        state.files.put(name, f.bytes);
        return Reply.ok(RECIPIENT_PHOTO, "Photo uploaded", name);
    }

    /** Field photo_image_url (an uploaded photo's name): the photo as the recipient lists give it, {name, url {s, m, o}}; null without one. */
    Map<String, Object> photo(Req req) {
        String name = req.param("photo_image_url"), url = name == null ? null : recipientPhotos.get(name);
        return name == null ? null : url == null ? Json.obj("name", name, "url", null) : State.photoRef(name, url);
    }

    /** Field recipient_id. */
    Reply removeRecipient(Req req) {
        String id = req.required("recipient_id", FAILED);
        if (!recipientsOf(req.account()).removeIf(m -> id.equals(m.get("id")))) throw Reply.fail(404, NOT_FOUND, "No such recipient");
        return Reply.ok(RECIPIENT_REMOVED, "Recipient removed", null);
    }

    List<Map<String, Object>> recipientsOf(State.Account a) {
        return recipients.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    State.Account byAccountID(String accountID) {
        for (State.Account a : state.accounts.values()) if (a.accountID.equals(accountID)) return a;
        throw Reply.fail(404, NOT_FOUND, "No user with account ID " + accountID);
    }

    /** The one local KHR service: wallet in, wallet out, no fees. */
    static Map<String, Object> service() {
        Map<String, Object> mode = Json.obj("payment_code", "EWA", "is_default", "1", "direction", "in", "total_service_fee", "0",
                "total_service_fee_percentage", "0", "total_payment_mode_fee", "0", "total_payment_mode_fee_percentage", "0");
        return Json.obj("id", CONFIG_ID, "cash_in_payment_mode", List.of(mode), "cash_out_payment_mode", List.of(mode));
    }

    static Map<String, Object> purchase(Remittance r) {
        return Json.obj("remittance", Json.obj("id", r.id), "transaction", Json.obj("transactionID", r.transactionID),
                "payment", Json.obj("payment_code", r.payCode, "amount", r.amount.toPlainString()),
                "collection", Json.obj("payment_code", "EWA", "amount", r.amount.toPlainString()));
    }
}
