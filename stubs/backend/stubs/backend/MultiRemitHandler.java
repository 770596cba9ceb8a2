// Stand-in backend for tests and local runs, NOT the real server.
// Remittance through several partners (the loan module's multi-partner screens), on top of
// RemitHandler's remittance abroad, whose recipients, OTP and partners it shares: each partner's
// offer for a corridor (rate, limits, flat and percentage fee, payout modes with their delivery
// time), narrowed by the landing's filter; the payout modes in the payment mode list; the
// recipients per account with the recipient limit, and their removal; and remittances with an
// offer: request checks the limits, the recipient's country and the balance and keeps the
// remittance with those abroad, so that RemitHandler's complete moves the balance and its status
// list and receipt show it.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiRemitHandler extends RemitHandler {

    static final int RECIPIENT_SETTING = 4165, MAX_RECIPIENTS = 10;

    /** A partner's offer for one corridor; payout maps each payout mode to its delivery time code. */
    static class Offer {
        final String id, companyId, to;
        final BigDecimal rate, min, max, flatFee;
        final int feePercent;
        final List<String> payout;

        Offer(String id, String companyId, String to, String rate, String min, String max, String flatFee, int feePercent, String... payout) {
            this.id = id;
            this.companyId = companyId;
            this.to = to;
            this.rate = new BigDecimal(rate);
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.flatFee = new BigDecimal(flatFee);
            this.feePercent = feePercent;
            this.payout = List.of(payout);
        }

        BigDecimal fee(BigDecimal amount) {
            return flatFee.add(amount.multiply(BigDecimal.valueOf(feePercent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        }
    }

    static final List<Offer> OFFERS = List.of(
            new Offer("MR-RC2-PH", "RC2", "PH-PHP", "0.0138", "10000", "4000000", "7000", 0, "CP1"),
            new Offer("MR-RC1-PH", "RC1", "PH-PHP", "0.0140", "10000", "4000000", "5000", 1, "BT1", "CP1"),
            new Offer("MR-RC1-TH", "RC1", "TH-THB", "0.0087", "10000", "4000000", "4000", 1, "BT1", "CP1"),
            new Offer("MR-RC2-VN", "RC2", "VN-VND", "5.9", "10000", "4000000", "4000", 1, "BT1"));
    /** Payout modes: code, name, payment mode group, delivery time code. */
    static final String[][] PAYOUT_MODES = {{"BT1", "Bank transfer", "BT", "next_day"}, {"CP1", "Cash pick-up", "CP", "instant"}};
    static final String[][] DELIVERY_TIMES = {{"instant", "Instant"}, {"one_hour", "Within 1 hour"}, {"same_day", "Same day"},
            {"next_day", "Next day"}, {"more_than_one_day", "More than 1 day"}};

    public MultiRemitHandler(State state) {
        super(state);
        get("/payment_service/payment_mode/list", this::paymentModes);
        get("/remittance_service/user/recipient/list/v2", req -> Reply.ok(RECIPIENTS, "Recipients", recipientsAbroad(req.account())));
        get("/remittance_service/user/setting/recipient/get", req -> Reply.ok(RECIPIENT_SETTING, "Recipient setting",
                Json.obj("max_recipient", String.valueOf(MAX_RECIPIENTS), "max_collection_info", "5")));
    }

    /** The wallet's payment mode with the partners' payout modes, each with its delivery time. */
    Reply paymentModes(Req req) {
        List<Object> list = new ArrayList<>(List.of(Json.obj("code", "EWA", "name", "E-Wallet")));
        for (String[] m : PAYOUT_MODES) list.add(Json.obj("code", m[0], "name", m[1], "delivery_code", m[3]));
        return Reply.ok(PAYMENT_MODES, "Payment modes", list);
    }

    /** Payout groups (bank transfer with the banks per country, cash pick-up) and the delivery times. */
    @Override
    Reply collectionOptions(Req req) {
        Map<String, Object> options = new LinkedHashMap<>(super.collectionOptions(req).body);
        List<Object> times = new ArrayList<>();
        for (String[] t : DELIVERY_TIMES) times.add(Json.obj("code", t[0], "display_name", t[1]));
        @SuppressWarnings("unchecked")
        Map<String, Object> result = new LinkedHashMap<>((Map<String, Object>) options.get("result"));
        result.put("delivery_time", times);
        return Reply.ok(BANK_ATTRIBUTES, "Collection options", result);
    }

    /**
     * Fields from/to_country_currency_code: each partner's offer for the corridor. The filter's
     * service_provider_id, payment_group_code and delivery_time (JSON arrays) narrow the partners
     * and their payout modes; 4003 when none is left.
     */
    @Override
    Reply partnerServices(Req req) {
        String to = req.param("to_country_currency_code");
        if (to == null || to.equals(KHR)) return super.partnerServices(req);
        List<String> providers = list(req.param("service_provider_id")), groups = list(req.param("payment_group_code")),
                times = list(req.param("delivery_time"));
        List<Object> result = new ArrayList<>();
        for (Offer o : OFFERS) {
            String provider = (String) company(o).get("service_provider_id");
            if (!o.to.equals(to) || (!providers.isEmpty() && !providers.contains(provider))) continue;
            List<Object> modes = new ArrayList<>();
            for (String code : o.payout) {
                String[] m = payoutMode(code);
                if ((!groups.isEmpty() && !groups.contains(m[2])) || (!times.isEmpty() && !times.contains(m[3]))) continue;
                modes.add(Json.obj("corporate_service_id", o.id + "-" + code, "direction", "out", "payment_code", code, "is_default", modes.isEmpty(),
                        "fee", List.of(Json.obj("fee", o.flatFee.toPlainString())), "total_service_fee", o.flatFee, "total_service_fee_percentage", o.feePercent,
                        "total_payment_mode_fee", 0, "total_payment_mode_fee_percentage", 0));
            }
            if (modes.isEmpty()) continue;
            Map<String, Object> in = Json.obj("payment_code", "EWA", "direction", "in", "is_default", true, "total_service_fee", 0,
                    "total_service_fee_percentage", 0, "total_payment_mode_fee", 0, "total_payment_mode_fee_percentage", 0);
            result.add(Json.obj("id", o.id, "from_country_currency_code", KHR, "to_country_currency_code", o.to, "min_limit", o.min.toPlainString(),
                    "max_limit", o.max.toPlainString(), "display_rate", o.rate, "service_provider_id", provider,
                    "cash_in_payment_mode", List.of(in), "cash_out_payment_mode", modes));
        }
        return result.isEmpty() ? Reply.ok(NO_SERVICE, "No partner serves this corridor", List.of()) : Reply.ok(SERVICES, "Services", result);
    }

    static List<String> list(String jsonArray) {
        List<String> out = new ArrayList<>();
        if (jsonArray == null || jsonArray.isEmpty()) return out;
        JsonArray a = new JsonParser().parse(jsonArray).getAsJsonArray();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static String[] payoutMode(String code) {
        for (String[] m : PAYOUT_MODES) if (m[0].equals(code)) return m;
        throw Reply.fail(400, FAILED, "Unknown payout mode " + code);
    }

    static Map<String, Object> company(Offer o) {
        return COMPANY_LIST.stream().filter(c -> c.get("id").equals(o.companyId)).findFirst().get();
    }

    static Offer offer(String id) {
        return OFFERS.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * The partner screens send a picked attribute as its id alone: the recipient keeps the value
     * that id names in the remittance dictionaries (LoanCoreHandler.remitAttributes).
     */
    @Override
    @SuppressWarnings("unchecked")
    Reply recipientV2(Req req, int status) {
        Reply reply = super.recipientV2(req, status);
        Map<String, Object> r = (Map<String, Object>) reply.body.get("result");
        for (String key : List.of("nationality", "remittance_purpose", "relationship_to_sender")) {
            List<String> values = LoanCoreHandler.of(state).remitAttributes.getOrDefault(key, List.of());
            Object id = r.get(key + "_id");
            if (id != null && id.equals(r.get(key)) && ((String) id).matches("\\d+") && Integer.parseInt((String) id) <= values.size()) {
                r.put(key, values.get(Integer.parseInt((String) id) - 1));
            }
        }
        return reply;
    }

    /**
     * Field recipient_id: the partner screens' recipient list removes recipients abroad (the
     * receipts of their remittances still name them); the local ones are PayHandler's.
     */
    @Override
    Reply removeRecipient(Req req) {
        String id = req.required("recipient_id", FAILED);
        Map<String, Object> r = recipientsAbroad(req.account()).stream().filter(x -> id.equals(x.get("id"))).findFirst().orElse(null);
        if (r == null) return super.removeRecipient(req);
        recipientsAbroad(req.account()).remove(r);
        removedAbroad.put(id, r);
        return Reply.ok(RECIPIENT_REMOVED, "Recipient removed", null);
    }

    /**
     * A remittance with a partner's offer (remittance_config_id): send_amount within the offer's
     * limits, collection_info.payment_code one of its payout modes, a recipient living in the
     * payout country, and the amount plus fee within the wallet's balance. Others go to RemitHandler.
     */
    @Override
    Reply request(Req req) {
        Offer o = offer(req.param("remittance_config_id"));
        if (o == null) return super.request(req);
        State.Account a = req.account();
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.required("send_amount", FAILED).replace(",", ""));
        } catch (NumberFormatException e) {
            throw Reply.fail(400, FAILED, "Invalid amount");
        }
        if (amount.compareTo(o.min) < 0 || amount.compareTo(o.max) > 0) {
            throw Reply.fail(400, FAILED, "The amount must be between " + o.min.toPlainString() + " and " + o.max.toPlainString());
        }
        String payout = new JsonParser().parse(req.required("collection_info", FAILED)).getAsJsonObject().get("payment_code").getAsString();
        if (!o.payout.contains(payout)) throw Reply.fail(400, FAILED, "This partner does not pay out by " + payout);
        Map<String, Object> recipient = recipientAbroad(a, req.required("recipient_id", FAILED));
        if (!o.to.startsWith(recipient.get("residing_country_code") + "-")) throw Reply.fail(400, FAILED, "The recipient does not live in the payout country");
        BigDecimal fee = o.fee(amount), total = amount.add(fee);
        if (total.compareTo(a.balances.getOrDefault(KHR, BigDecimal.ZERO)) > 0) throw Reply.fail(400, FAILED, "Insufficient balance");
        String id = "RM" + next++;
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> r = Json.obj("id", id, "remittanceID", id, "created_at", HistoryMeHandler.AT.format(now),
                "transactionID", "T" + id, "status", "pending_payment", "remittance_status", "pending_payment", "pending_status", "for_self_payment",
                "from_amount", amount.toPlainString(), "to_amount", amount.multiply(o.rate).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "fees_charged", fee.toPlainString(), "display_rate", o.rate.toPlainString(),
                "in_country_currency_code", KHR, "out_country_currency_code", o.to, "from_currency_code", "KHR",
                "to_currency_code", o.to.substring(3), "from_country_code", "KH", "to_country_code", o.to.substring(0, 2),
                "sender_user_name", a.name, "recipient_user_name", recipient.get("full_name"), "recipient_id", recipient.get("id"),
                "remittance_configuration_id", o.id, "collection_info", req.param("collection_info"), "payment_mode", "EWA", "payment_code", payout,
                "remittance_company_id", o.companyId, "is_nff", "0", "is_home_collection", false,
                "in_transaction_expired_at", HistoryMeHandler.AT.format(now.plusDays(1)));
        // Kept with the remittances abroad: RemitHandler's complete, status list, cancel and receipt serve it.
        sent.put(id, r);
        parties.put(id, new State.Account[] {a, state.account(recipient.get("recipient_dialing_code") + "" + recipient.get("recipient_mobile_number"))});
        return Reply.ok(REQUESTED, "Remittance requested", purchaseAbroad(r));
    }
}
