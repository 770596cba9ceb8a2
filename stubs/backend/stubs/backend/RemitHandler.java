// Stand-in backend for tests and local runs, NOT the real server.
// Remittance abroad (the loan module's remittance screens), on top of PayHandler's local transfers:
// the remittance partners and the user's membership with each, the services abroad (country and
// currency pairs with their rate, limits and fees), the recipients abroad of each account with
// their bank accounts, the transaction OTP (texted codes go to State.sentOtps), and remittances
// abroad: request computes the fee and the payout amount from the amount and checks limits and
// balance, complete moves the balance; the status list and cancel read and change them.
// Routes PayHandler also serves (service list, fees, request, complete, receipt) answer for a
// remittance abroad here and hand everything else to PayHandler.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemitHandler extends PayHandler {

    static final int RECIPIENT_ADDED_V2 = 4301, RECIPIENT_EDITED_V2 = 4296;
    static final int STATUS_LIST = 4130, COMPANIES = 4313, MEMBERSHIPS = 4154, BANK_ATTRIBUTES = 2107,
            ACCOUNT_ADDED = 4311, ACCOUNT_EDITED = 4322, CANCELLED = 4153, PATHS = 4002, NO_SERVICE = 4003, OTP_SENT = 3048, OTP_OK = 3019, OTP_WRONG = 3020;

    /** A service abroad: from the wallet's currency to the payout country's. */
    static class Service {
        final String id, to, companyId;
        final BigDecimal rate, min, max, flatFee, feePercent;

        Service(String id, String to, String companyId, String rate, String min, String max, String flatFee, String feePercent) {
            this.id = id;
            this.to = to;
            this.companyId = companyId;
            this.rate = new BigDecimal(rate);
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.flatFee = new BigDecimal(flatFee);
            this.feePercent = new BigDecimal(feePercent);
        }

        /** The fee on an amount: flat fee plus a percentage of the amount. */
        BigDecimal fee(BigDecimal amount) {
            return flatFee.add(amount.multiply(feePercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        }
    }

    static final List<Service> SERVICES_ABROAD = List.of(
            new Service("RS-TH", "TH-THB", "RC1", "0.0087", "5", "995", "2", "1"),
            new Service("RS-VN", "VN-VND", "RC1", "5.9", "5", "900", "2", "1"),
            new Service("RS-PH", "PH-PHP", "RC2", "0.0138", "5", "600", "3", "2"));
    static final List<Map<String, Object>> COMPANY_LIST = List.of(
            company("RC1", "GIVB Remit", "SP1"), company("RC2", "Mekong Transfer", "SP2"));

    /** account id -> recipients abroad (JSON shape of the recipient list; collection_info holds the bank accounts, each option as JSON text) */
    private final Map<String, List<Map<String, Object>>> abroad = new LinkedHashMap<>();
    /** remittance id -> remittance abroad (JSON shape of the status list) plus the parties */
    final Map<String, Map<String, Object>> sent = new LinkedHashMap<>();
    final Map<String, State.Account[]> parties = new LinkedHashMap<>();
    /** recipient id -> recipient abroad removed from its account's list, which the receipts of its remittances still name */
    final Map<String, Map<String, Object>> removedAbroad = new LinkedHashMap<>();
    int next = 1;

    public RemitHandler(State state) {
        super(state);
        get("/remittance_service/user/service/list", this::services);
        get("/remittance_service/user/remittance/config/paymentmode/fee/get", this::fees);
        get("/remittance_service/user/company/list", req -> Reply.ok(COMPANIES, "Companies", COMPANY_LIST));
        get("/remittance_service/user/profile/list", this::memberships);
        post("/remittance_service/user/recipient/list", req -> Reply.ok(RECIPIENTS, "Recipients", recipientsAbroad(req.account())));
        post("/remittance_service/user/recipient/add", this::addRecipientAbroad);
        post("/remittance_service/user/recipient/add/v2", req -> recipientV2(req, RECIPIENT_ADDED_V2));
        post("/remittance_service/user/recipient/edit/v2", req -> recipientV2(req, RECIPIENT_EDITED_V2));
        get("/remittance_service/user/recipient/get/v2", this::recipientDetail);
        post("/remittance_service/user/recipient/collectioninfo/add", req -> bankAccount(req, false));
        post("/remittance_service/user/recipient/collectioninfo/edit", req -> bankAccount(req, true));
        get("/payment_service/user/payment/mode/attribute/get", this::bankAttributes);
        get("/account_service/user/otp/send", this::sendOtp);
        post("/account_service/user/otp/send", this::sendOtp);
        get("/account_service/user/transaction/otp/login", this::otpLogin);
        post("/account_service/user/transaction/otp/login", this::otpLogin);
        get("/remittance_service/user/remittance/list", this::statusList);
        post("/remittance_service/user/remittance/cancel", this::cancel);
        get("/remittance_service/user/remittance/path/list", this::paths);
        post("/remittance_service/user/service/list/v2", this::partnerServices);
        get("/payment_service/user/collection/option/list", this::collectionOptions);
    }

    /** The country pairs money can be sent along (the landing's from/to currencies). */
    Reply paths(Req req) {
        req.account();
        List<Object> list = new ArrayList<>();
        for (Service s : SERVICES_ABROAD) {
            list.add(Json.obj("id", s.id, "from_country_code", "KH", "from_country_currency_code", KHR,
                    "to_country_code", s.to.substring(0, 2), "to_country_currency_code", s.to));
        }
        return Reply.ok(PATHS, "Paths", Json.obj("result", list));
    }

    /**
     * Fields from/to_country_currency_code (service_provider_id narrows them): each partner's
     * service for the pair with its rate, limits and fees; 4003 when no partner serves it. Without
     * a pair abroad, PayHandler's local service.
     */
    @SuppressWarnings("unchecked")
    Reply partnerServices(Req req) {
        String to = req.param("to_country_currency_code");
        if (to == null || to.equals(KHR)) return Reply.ok(SERVICES, "Services", List.of(service()));
        List<Object> list = new ArrayList<>();
        for (Service s : SERVICES_ABROAD) {
            if (!s.to.equals(to) || (req.param("service_provider_id") != null && !req.param("service_provider_id").isEmpty()
                    && !req.param("service_provider_id").contains(provider(s)))) continue;
            Map<String, Object> config = new LinkedHashMap<>((Map<String, Object>) fees(s).body.get("result"));
            config.putAll(Json.obj("from_country_currency_code", KHR, "to_country_currency_code", s.to, "min_limit", s.min.toPlainString(),
                    "max_limit", s.max.toPlainString(), "display_rate", s.rate.doubleValue(), "service_provider_id", provider(s)));
            list.add(config);
        }
        return list.isEmpty() ? Reply.ok(NO_SERVICE, "No partner serves this country", List.of()) : Reply.ok(SERVICES, "Services", list);
    }

    static String provider(Service s) {
        return (String) COMPANY_LIST.stream().filter(c -> c.get("id").equals(s.companyId)).findFirst().get().get("service_provider_id");
    }

    /** The payout modes (bank transfer with its banks per country, cash pick-up) and delivery times. */
    Reply collectionOptions(Req req) {
        req.account();
        List<Object> banks = new ArrayList<>();
        for (Service s : SERVICES_ABROAD) {
            String country = s.to.substring(0, 2);
            banks.add(Json.obj("code", country + "001", "value", "National Bank " + country, "country_code", country,
                    "image_url", Json.obj("name", "", "url", Json.obj("s", "", "m", ""))));
        }
        return Reply.ok(BANK_ATTRIBUTES, "Collection options", Json.obj(
                "payment_mode_group", List.of(Json.obj("code", "BT", "name", "Bank transfer", "attribute", Json.obj("bank_code", Json.obj("value", banks))),
                        Json.obj("code", "CP", "name", "Cash pick-up")),
                "delivery_time", List.of(Json.obj("code", 1, "display_name", "Within 1 hour"), Json.obj("code", 24, "display_name", "Within 1 day"))));
    }

    /** Query transactionID: the receipt of a remittance abroad (PayHandler answers the local ones). */
    @Override
    @SuppressWarnings("unchecked")
    Reply receipt(Req req) {
        State.Account a = req.account();
        String id = req.param("transactionID");
        Map<String, Object> r = sent.values().stream().filter(x -> x.get("transactionID").equals(id)).findFirst().orElse(null);
        if (r == null) {
            // A local remittance: the loan module's receipt also reads whether it went abroad, its currencies and status.
            Reply local = super.receipt(req);
            Map<String, Object> result = (Map<String, Object>) local.body.get("result");
            Map<String, Object> remittance = new LinkedHashMap<>((Map<String, Object>) result.get("remittance"));
            remittance.putAll(Json.obj("is_international", false, "from_country_currency_code", KHR, "to_country_currency_code", KHR));
            result.put("remittance", remittance);
            Map<String, Object> transaction = new LinkedHashMap<>((Map<String, Object>) result.get("transaction"));
            transaction.put("status", remittance.get("status"));
            result.put("transaction", transaction);
            return local;
        }
        if (parties.get(r.get("id"))[0] != a) throw Reply.fail(404, NOT_FOUND, "No such transaction");
        Map<String, Object> company = COMPANY_LIST.stream().filter(c -> c.get("id").equals(r.get("remittance_company_id"))).findFirst().get();
        List<Object> items = List.of(Json.obj("item_type", "corporate_service", "net_amount", r.get("from_amount"), "description", "Remittance"),
                Json.obj("item_type", "corporate_service_fee", "net_amount", r.get("fees_charged"), "description", "Fee"));
        Map<String, Object> remittance = new LinkedHashMap<>(r);
        remittance.put("is_international", true);
        remittance.put("sender", Json.obj("name", a.name, "accountID", a.accountID,
                "mobile_no", Json.obj("dialing_code", a.dialingCode, "mobile_number", a.phone), "host_address", Json.obj("country", "KH", "address", "")));
        // The receipt reads the currencies, the recipient's country and its payout (collectionInfo: the
        // bank account the remittance was sent to, option as JSON text) under these names.
        remittance.put("from_country_currency_code", r.get("in_country_currency_code"));
        remittance.put("to_country_currency_code", r.get("out_country_currency_code"));
        String recipientId = (String) r.get("recipient_id");
        Map<String, Object> recipient = new LinkedHashMap<>(removedAbroad.containsKey(recipientId) ? removedAbroad.get(recipientId) : recipientAbroad(a, recipientId));
        recipient.put("residential_country", recipient.get("residing_country_code"));
        JsonObject sentTo = new JsonParser().parse((String) r.getOrDefault("collection_info", "{}")).getAsJsonObject();
        JsonObject o = sentTo.has("option") ? sentTo.getAsJsonObject("option") : new JsonObject();
        recipient.put("collectionInfo", Json.obj("payment_code", sentTo.has("payment_code") ? str(sentTo, "payment_code") : recipient.get("payment_code"),
                "option", Json.GSON.toJson(Json.obj("account_no", str(o, "bank_account") != null ? str(o, "bank_account") : str(o, "account_no"),
                        "bank_name", str(o, "bank_name"), "bank_code", str(o, "bank_code"), "account_holder_name", str(o, "account_holder_name")))));
        remittance.put("recipient", recipient);
        remittance.put("remittance_company", Json.obj("name", company.get("name"), "receipt_footer", company.get("receipt_footer")));
        // The pay-in is pending until the remittance is paid (the receipt then shows the order).
        return Reply.ok(RECEIPT, "Transaction detail", Json.obj("transaction", Json.obj("transactionID", id, "transaction_type_code", "cashin",
                "status", "pending_payment".equals(r.get("status")) ? "pending" : "completed",
                "created_at", r.get("created_at"), "country_currency_code", KHR, "description", "To " + r.get("recipient_user_name"), "items", items),
                "payment", List.of(Json.obj("payment_mode_name", "E-Wallet", "payment_code", "EWA")), "remittance", remittance));
    }

    static Map<String, Object> company(String id, String name, String provider) {
        return Json.obj("id", id, "name", name, "company_code", id, "service_provider_id", provider,
                "receipt_footer", name + " is licensed to send money abroad.", "logo", Json.obj("url", Json.obj("s", "", "m", "")));
    }

    static Service service(String id) {
        return SERVICES_ABROAD.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    /** The local service (PayHandler's) and the services abroad. */
    Reply services(Req req) {
        List<Object> list = new ArrayList<>();
        list.add(Json.obj("id", CONFIG_ID, "from_country_currency_code", KHR, "to_country_currency_code", KHR,
                "min_limit", "1", "max_limit", "10000000", "display_rate", "1"));
        for (Service s : SERVICES_ABROAD) {
            list.add(Json.obj("id", s.id, "from_country_currency_code", KHR, "to_country_currency_code", s.to,
                    "min_limit", s.min.toPlainString(), "max_limit", s.max.toPlainString(), "display_rate", s.rate.toPlainString()));
        }
        return Reply.ok(SERVICES, "Services", list);
    }

    /** Query id (config id): pay-in by e-wallet, payout by bank transfer or cash pick-up, with the service's fee. */
    Reply fees(Req req) {
        Service s = service(req.param("id"));
        return s == null ? Reply.ok(FEES, "Payment modes", service()) : fees(s);
    }

    static Reply fees(Service s) {
        Map<String, Object> in = Json.obj("payment_code", "EWA", "is_default", "1", "direction", "in",
                "total_service_fee", "0", "total_service_fee_percentage", "0", "total_payment_mode_fee", "0", "total_payment_mode_fee_percentage", "0");
        List<Object> out = new ArrayList<>();
        for (String code : List.of("BT1", "CP1")) {
            out.add(Json.obj("payment_code", code, "is_default", code.equals("BT1") ? "1" : "0", "direction", "out",
                    "corporate_service_id", s.id + "-" + code, "fee", List.of(Json.obj("fee", s.flatFee.toPlainString())),
                    "total_service_fee", s.flatFee.toPlainString(), "total_service_fee_percentage", s.feePercent.toPlainString(),
                    "total_payment_mode_fee", "0", "total_payment_mode_fee_percentage", "0"));
        }
        return Reply.ok(FEES, "Payment modes", Json.obj("id", s.id, "cash_in_payment_mode", List.of(in), "cash_out_payment_mode", out));
    }

    /** The user's membership with each partner: verified once the user has a profile, unverified before. */
    Reply memberships(Req req) {
        State.Account a = req.account();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : COMPANY_LIST) {
            list.add(Json.obj("user_status", a.hasProfile ? "verified" : "unverified", "customer_id", c.get("company_code") + "-" + a.accountID,
                    "remittance_company", Json.obj("name", c.get("name"), "service_provider_id", c.get("service_provider_id"), "logo", c.get("logo"))));
        }
        return Reply.ok(MEMBERSHIPS, "Memberships", list);
    }

    List<Map<String, Object>> recipientsAbroad(State.Account a) {
        return abroad.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    Map<String, Object> recipientAbroad(State.Account a, String id) {
        return recipientsAbroad(a).stream().filter(r -> r.get("id").equals(id)).findFirst()
                .orElseThrow(() -> Reply.fail(404, NOT_FOUND, "No such recipient"));
    }

    /** Fields as AddRecipientFragment sends them; id edits an existing recipient. bank_info (JSON) is its first bank account. */
    Reply addRecipientAbroad(Req req) {
        State.Account a = req.account();
        String country = req.required("residing_country_code", FAILED);
        String id = req.param("id") != null ? req.param("id") : req.param("recipient_id");
        Map<String, Object> r = id != null ? recipientAbroad(a, id) : new LinkedHashMap<>();
        if (r.isEmpty()) {
            r.put("id", "RA" + next++);
            r.put("collection_info", new ArrayList<>());
            recipientsAbroad(a).add(0, r);
        }
        r.put("full_name", req.required("full_name", FAILED));
        r.put("recipient_alias", req.param("alias") != null ? req.param("alias") : req.param("full_name"));
        r.put("recipient_dialing_code", req.param("dialing_code"));
        r.put("recipient_mobile_number", req.param("mobile_number"));
        r.put("recipient_type", req.param("recipient_type"));
        r.put("photo_image_url", photo(req));
        for (String k : List.of("residing_address", "residing_city_code", "residing_province_code", "residing_postal_code", "payment_code")) {
            r.put(k, req.param(k));
        }
        r.put("residing_country_code", country);
        putIdAndValue(r, "nationality", req.param("nationality"));
        putIdAndValue(r, "remittance_purpose", req.param("remittance_purpose"));
        putIdAndValue(r, "relationship_to_sender", req.param("relationship_to_sender"));
        if (req.param("bank_info") != null) {
            JsonObject b = new JsonParser().parse(req.param("bank_info")).getAsJsonObject();
            Map<String, Object> bank = Json.obj("bank_name", str(b, "bank_name"), "bank_code", str(b, "bank_code"),
                    "account_no", str(b, "account_no"), "account_holder_name", str(b, "account_holder_name"));
            r.put("bank_info", bank);
            addCollection(r, country, Json.obj("bank_name", bank.get("bank_name"), "bank_code", bank.get("bank_code"),
                    "bank_account", bank.get("account_no"), "account_holder_name", bank.get("account_holder_name")));
        }
        return Reply.ok(RECIPIENT_ADDED, "Recipient saved", List.of(r));
    }

    /** The partner screens' add/edit: the same record, answered with the one recipient. */
    Reply recipientV2(Req req, int status) {
        return Reply.ok(status, "Recipient saved", ((List<?>) addRecipientAbroad(req).body.get("result")).get(0));
    }

    /** "id,label" as the form sends a picked attribute value. */
    static void putIdAndValue(Map<String, Object> r, String key, String v) {
        if (v == null) return;
        int comma = v.indexOf(',');
        r.put(key + "_id", comma < 0 ? v : v.substring(0, comma));
        r.put(key, comma < 0 ? v : v.substring(comma + 1));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    @SuppressWarnings("unchecked")
    void addCollection(Map<String, Object> r, String country, Map<String, Object> option) {
        List<Object> infos = (List<Object>) r.get("collection_info");
        infos.add(Json.obj("id", "CI" + next++, "payment_code", "BT1", "country_code", country, "option", Json.GSON.toJson(option)));
    }

    /** Query recipient_id (payment_code): the recipient with its bank accounts, and its details as the v2 screens read them (attributes). */
    Reply recipientDetail(Req req) {
        Map<String, Object> r = new LinkedHashMap<>(recipientAbroad(req.account(), req.required("recipient_id", FAILED)));
        List<Object> attributes = new ArrayList<>();
        for (String[] a : new String[][] {{"remittance_purpose", "remittance_purpose"}, {"nationality", "nationality"},
                {"relationship_to_sender", "relationship_to_sender"}, {"residential_address", "residing_address"}, {"residential_country", "residing_country_code"},
                {"residential_province", "residing_province_code"}, {"residential_city", "residing_city_code"}, {"residential_post_code", "residing_postal_code"}}) {
            attributes.add(Json.obj("code", a[0], "value", r.get(a[1]), "attribute_value_id", r.get(a[1] + "_id")));
        }
        r.put("attributes", attributes);
        return Reply.ok(RECIPIENT_ADDED, "Recipient", r);
    }

    /** Fields recipient_id or collection_info_id, country_code, collection_info (JSON: the bank account). */
    @SuppressWarnings("unchecked")
    Reply bankAccount(Req req, boolean edit) {
        State.Account a = req.account();
        JsonObject info = new JsonParser().parse(req.required("collection_info", FAILED)).getAsJsonObject();
        JsonObject o = info.has("option") ? info.getAsJsonObject("option") : info;
        String account = str(o, "account_no") != null ? str(o, "account_no") : str(o, "bank_account");
        String[] bank = bank(str(o, "bank_code"));
        if (account == null || !account.matches("\\d{" + (bank == null ? "6,20" : bank[2]) + "}")) {
            throw Reply.fail(400, FAILED, bank == null ? "Invalid bank account number" : "An account number of " + bank[1] + " has " + bank[2] + " digits");
        }
        Map<String, Object> option = Json.obj("bank_name", str(o, "bank_name"), "bank_code", str(o, "bank_code"),
                "bank_account", account, "account_holder_name", str(o, "account_holder_name"));
        if (!edit) {
            addCollection(recipientAbroad(a, req.required("recipient_id", FAILED)), req.param("country_code"), option);
            return Reply.ok(ACCOUNT_ADDED, "Bank account added", null);
        }
        String id = req.required("collection_info_id", FAILED);
        for (Map<String, Object> r : recipientsAbroad(a)) {
            for (Object ci : (List<Object>) r.get("collection_info")) {
                if (id.equals(((Map<String, Object>) ci).get("id"))) {
                    ((Map<String, Object>) ci).put("option", Json.GSON.toJson(option));
                    return Reply.ok(ACCOUNT_EDITED, "Bank account saved", null);
                }
            }
        }
        throw Reply.fail(404, NOT_FOUND, "No such bank account");
    }

    /** The banks of each payout country (code suffix, name, account number length). */
    static final String[][] BANKS = {{"001", "National Bank", "10"}, {"002", "City Bank", "12"}};

    /** A bank by its code (country code + suffix): {code, name with the country, length}, or null. */
    static String[] bank(String code) {
        for (String[] b : BANKS) {
            if (code != null && code.length() == 5 && code.endsWith(b[0])) return new String[] {code, b[1] + " " + code.substring(0, 2), b[2]};
        }
        return null;
    }

    /** Query payment_code, country_code: the banks of the payout country, each with its account number length. */
    Reply bankAttributes(Req req) {
        String country = req.required("country_code", FAILED);
        List<Object> banks = new ArrayList<>();
        for (String[] b : BANKS) {
            String option = Json.GSON.toJson(Json.obj("validation", Json.obj("bank_account", List.of(Json.obj("length", b[2])))));
            banks.add(Json.obj("code", country + b[0], "value", b[1] + " " + country, "option", option));
        }
        return Reply.ok(BANK_ATTRIBUTES, "Bank attributes", List.of(Json.obj("attribute", "bank_code", "value", banks)));
    }

    /** Texts a new transaction OTP to the user's phone (State.sentOtps); the app may ask again after resend_period minutes. */
    Reply sendOtp(Req req) {
        State.Account a = req.account();
        String otp = String.valueOf(100000 + new java.security.SecureRandom().nextInt(900000));
        state.sentOtps.put(a.key(), otp);
        return Reply.ok(OTP_SENT, "OTP sent", Json.obj("otp_type", "SMS", "destination", a.phone, "resend_period", "2"));
    }

    /** Fields otp_type, otp_code: the texted code gives a transaction token. */
    Reply otpLogin(Req req) {
        State.Account a = req.account();
        String otp = state.sentOtps.get(a.key());
        if (otp == null || !otp.equals(req.param("otp_code"))) throw Reply.fail(400, OTP_WRONG, "The OTP is incorrect");
        state.sentOtps.remove(a.key());
        return Reply.ok(OTP_OK, "OTP verified", Json.obj("access", Json.obj("token", state.newToken(a))));
    }

    /**
     * A remittance abroad (remittance_config_id names a service abroad): send_amount, recipient_id,
     * collection_info. The fee and the payout amount come from the service; the amount must be within
     * the service's limits and the amount plus fee within the wallet's balance.
     */
    @Override
    Reply request(Req req) {
        Service s = service(req.param("remittance_config_id"));
        if (s == null) return super.request(req);
        State.Account a = req.account();
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.required("send_amount", FAILED).replace(",", ""));
        } catch (NumberFormatException e) {
            throw Reply.fail(400, FAILED, "Invalid amount");
        }
        if (amount.compareTo(s.min) < 0 || amount.compareTo(s.max) > 0) {
            throw Reply.fail(400, FAILED, "The amount must be between " + s.min.toPlainString() + " and " + s.max.toPlainString());
        }
        BigDecimal fee = s.fee(amount), total = amount.add(fee);
        if (total.compareTo(a.balances.getOrDefault(KHR, BigDecimal.ZERO)) > 0) throw Reply.fail(400, FAILED, "Insufficient balance");
        Map<String, Object> recipient = recipientAbroad(a, req.required("recipient_id", FAILED));
        State.Account payee = state.account(recipient.get("recipient_dialing_code") + "" + recipient.get("recipient_mobile_number"));
        String id = "RM" + next++;
        Map<String, Object> r = Json.obj("id", id, "remittanceID", id, "created_at", HistoryMeHandler.AT.format(LocalDateTime.now()),
                "transactionID", "T" + id, "status", "pending_payment", "remittance_status", "pending_payment", "pending_status", "for_payment",
                "from_amount", amount.toPlainString(), "to_amount", amount.multiply(s.rate).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "fees_charged", fee.toPlainString(), "display_rate", s.rate.toPlainString(),
                "in_country_currency_code", KHR, "out_country_currency_code", s.to, "from_currency_code", "KHR",
                "to_currency_code", s.to.substring(3), "from_country_code", "KH", "to_country_code", s.to.substring(0, 2),
                "sender_user_name", a.name, "recipient_user_name", recipient.get("full_name"), "recipient_id", recipient.get("id"),
                "remittance_configuration_id", s.id, "collection_info", req.param("collection_info"), "payment_mode", "EWA",
                "remittance_company_id", s.companyId, "is_nff", "0", "is_home_collection", false,
                "in_transaction_expired_at", HistoryMeHandler.AT.format(LocalDateTime.now().plusDays(1)));
        sent.put(id, r);
        parties.put(id, new State.Account[] {a, payee});
        return Reply.ok(REQUESTED, "Remittance requested", purchaseAbroad(r));
    }

    static Map<String, Object> purchaseAbroad(Map<String, Object> r) {
        return Json.obj("remittance", Json.obj("id", r.get("id"), "from_amount", r.get("from_amount"), "to_amount", r.get("to_amount"),
                "status", r.get("status"), "pending_status", r.get("pending_status")),
                "transaction", Json.obj("transactionID", r.get("transactionID"), "status", r.get("status")));
    }

    /** Moves amount plus fee out of the sender's wallet once; the paid remittance is then processing. */
    @Override
    Reply complete(Req req) {
        Map<String, Object> r = sent.get(req.param("remittance_id"));
        if (r == null) return super.complete(req);
        State.Account a = req.account();
        if (parties.get(r.get("id"))[0] != a) throw Reply.fail(404, NOT_FOUND, "No such remittance");
        if (!"pending_payment".equals(r.get("status"))) throw Reply.fail(400, FAILED, "Remittance already " + r.get("status"));
        BigDecimal total = new BigDecimal((String) r.get("from_amount")).add(new BigDecimal((String) r.get("fees_charged")));
        if (total.compareTo(a.balances.getOrDefault(KHR, BigDecimal.ZERO)) > 0) throw Reply.fail(400, FAILED, "Insufficient balance");
        a.balances.merge(KHR, total.negate(), BigDecimal::add);
        r.put("status", "processing");
        r.put("remittance_status", "processing");
        r.put("pending_status", null);
        r.put("paid_at", HistoryMeHandler.AT.format(LocalDateTime.now()));
        HistoryMeHandler.addTransaction(a, "RMT", "remittance", KHR, total.negate(), "To " + r.get("recipient_user_name"), LocalDateTime.now())
                .put("transactionID", r.get("transactionID"));
        return Reply.ok(COMPLETED, "Remittance completed", purchaseAbroad(r));
    }

    /** Query limit, page: the remittances the user sent or receives abroad, newest first; total counts them all. */
    Reply statusList(Req req) {
        State.Account a = req.account();
        int limit = Integer.parseInt(req.param("limit") == null ? "10" : req.param("limit"));
        int page = Integer.parseInt(req.param("page") == null ? "1" : req.param("page"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> r : sent.values()) {
            State.Account[] p = parties.get(r.get("id"));
            if (p[0] == a || p[1] == a) {
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("user_as_recipient", p[0] != a);
                mine.add(0, row);
            }
        }
        List<Map<String, Object>> pageRows = mine.subList(Math.min(mine.size(), (page - 1) * limit), Math.min(mine.size(), page * limit));
        Reply reply = Reply.ok(STATUS_LIST, "Remittances", pageRows);
        reply.body.put("total", mine.size());
        return reply;
    }

    /** Field remittance_id: a pending remittance the user sent is cancelled; nothing was taken from the wallet yet. */
    Reply cancel(Req req) {
        State.Account a = req.account();
        Map<String, Object> r = sent.get(req.required("remittance_id", FAILED));
        if (r == null || parties.get(r.get("id"))[0] != a) throw Reply.fail(404, NOT_FOUND, "No such remittance");
        if (!"pending_payment".equals(r.get("status"))) throw Reply.fail(400, FAILED, "Only a pending remittance can be cancelled");
        r.put("status", "cancelled");
        r.put("remittance_status", "cancelled");
        return Reply.ok(CANCELLED, "Remittance cancelled", null);
    }
}
