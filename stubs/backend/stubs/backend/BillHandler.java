// Stand-in backend for tests and local runs, NOT the real server.
// Bill payment: bill types and providers per beneficiary country, the bill check (amount due per
// account number for postpaid bills, the plan's price for prepaid ones, fees per payment mode),
// the payment that moves the wallet balance and records the transaction, and its receipt.
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BillHandler extends Handler {

    // Status codes the bill screens check (PayBillFragment, BillDetailFragment, BillPaymentFragment).
    static final int CONFIG_SUCCESS = 6030, CHECK_SUCCESS = 6035, CHECK_FAILED = 6036,
            CONFIRM_SUCCESS = 6060, CONFIRM_FAILED = 6061;

    /** A plan a biller sells; a postpaid plan's amount comes from the customer's bill. */
    static class Product {
        final String id, name, type, currency, country, biller;
        final BigDecimal price;

        Product(String id, String name, String type, String currency, BigDecimal price, String country, String biller) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.currency = currency;
            this.price = price;
            this.country = country;
            this.biller = biller;
        }
    }

    /** A checked bill waiting for payment. */
    static class BillRequest {
        String id, accountId, customerId;
        Product product;
        BigDecimal amount;
        boolean paid;
    }

    /** beneficiary country -> bill type -> biller -> products. */
    final Map<String, Map<String, Map<String, List<Product>>>> catalogue = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    /** postpaid product id -> customer (account) number -> amount due. */
    public final Map<String, Map<String, BigDecimal>> dues = new LinkedHashMap<>();
    final Map<String, BillRequest> requests = new LinkedHashMap<>();
    /** payment code -> {service flat, service %, payment mode flat, payment mode %}. */
    final Map<String, double[]> fees = new LinkedHashMap<>();
    private int nextRequest = 1;

    public BillHandler(State state) {
        super(state);
        add(new Product("KH-CC-5", "Top up 5", "prepaid", "KH-USD", new BigDecimal("5"), "KH", "Cellcard"), "Mobile");
        add(new Product("KH-CC-10", "Top up 10", "prepaid", "KH-USD", new BigDecimal("10"), "KH", "Cellcard"), "Mobile");
        add(new Product("KH-SM-5", "Top up 5", "prepaid", "KH-USD", new BigDecimal("5"), "KH", "Smart"), "Mobile");
        add(new Product("KH-EDC", "Monthly bill", "postpaid", "KH-USD", null, "KH", "EDC"), "Electricity");
        add(new Product("KH-PPWSA", "Monthly bill", "postpaid", "KH-USD", null, "KH", "PPWSA"), "Water");
        add(new Product("ID-PLN", "Tagihan bulanan", "postpaid", "ID-IDR", null, "ID", "PLN"), "Electricity");
        dues.get("KH-EDC").put("10012345", new BigDecimal("23.40"));
        dues.get("KH-EDC").put("10067890", new BigDecimal("8.75"));
        dues.get("KH-PPWSA").put("55501", new BigDecimal("6.20"));
        dues.get("ID-PLN").put("532100001", new BigDecimal("150000"));
        fees.put("EWA", new double[]{0.5, 0, 0, 0});
        fees.put("CC1", new double[]{0.5, 0, 0, 2});
        fees.put("CA1", new double[]{0.5, 0, 1, 0});

        get("/bill_service/billertype/beneficiary/country/list", this::beneficiaryCountries);
        get("/bill_service/billertype/config", this::config);
        post("/bill_service/user/bill/check", this::check);
        post("/bill_service/user/bill/confirm", this::confirm);
        get("/bill_service/user/transaction/history/detail/refid", this::receipt);
    }

    private void add(Product p, String billType) {
        catalogue.computeIfAbsent(p.country, k -> new LinkedHashMap<>()).computeIfAbsent(billType, k -> new LinkedHashMap<>())
                .computeIfAbsent(p.biller, k -> new ArrayList<>()).add(p);
        products.put(p.id, p);
        if (p.price == null) dues.computeIfAbsent(p.id, k -> new LinkedHashMap<>());
    }

    /** Query country_code. Result: the countries whose bills can be paid from there, [{code, name}]. */
    Reply beneficiaryCountries(Req req) {
        req.account();
        String from = req.required("country_code", 400);
        if (!catalogue.containsKey(from.toUpperCase())) throw Reply.fail(400, 400, "Bill payment is not offered in " + from);
        List<Object> list = new ArrayList<>();
        for (State.Country c : state.countries) {
            if (catalogue.containsKey(c.code)) list.add(Json.obj("code", c.code, "name", c.name));
        }
        return Reply.ok(200, "OK", list);
    }

    /**
     * Query country_code, beneficiary_country_code. Result (BillTypeModel): the bill types of the
     * beneficiary country, [{name, logo_image_name, biller: [{name, logo_image_name, product: [{id,
     * name, description, transaction_type_code, country_currency_code}]}]}].
     */
    Reply config(Req req) {
        req.account();
        req.required("country_code", 400);
        String to = req.required("beneficiary_country_code", 400).toUpperCase();
        Map<String, Map<String, List<Product>>> types = catalogue.get(to);
        if (types == null) throw Reply.fail(400, 400, "No billers in " + to);
        List<Object> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Product>>> t : types.entrySet()) {
            List<Object> billers = new ArrayList<>();
            for (Map.Entry<String, List<Product>> b : t.getValue().entrySet()) {
                List<Object> plans = new ArrayList<>();
                for (Product p : b.getValue()) {
                    plans.add(Json.obj("id", p.id, "name", p.name, "transaction_type_code", p.type,
                            "country_currency_code", p.currency, "description",
                            "<p>" + p.name + (p.price == null ? "" : " (" + p.price.toPlainString() + ")") + "</p>"));
                }
                billers.add(Json.obj("name", b.getKey(), "logo_image_name", logo(req, b.getKey()), "product", plans));
            }
            result.add(Json.obj("name", t.getKey(), "logo_image_name", logo(req, t.getKey()), "biller", billers));
        }
        return Reply.ok(CONFIG_SUCCESS, "OK", result);
    }

    private static Map<String, Object> logo(Req req, String name) {
        return State.imageRef(name, req.base() + "/picture/" + name.toLowerCase() + ".png");
    }

    /**
     * Fields customer_id, product_id. A postpaid bill needs an amount due for that account
     * number; a prepaid plan needs a phone number. Result (CheckBillResult): bill_request_id,
     * amount, is_inquirable, inquiry_response, product_fee.payment_mode (fees per mode).
     */
    Reply check(Req req) {
        State.Account a = req.account();
        String customer = req.required("customer_id", CHECK_FAILED).replaceAll("\\s", "");
        Product p = products.get(req.required("product_id", CHECK_FAILED));
        if (p == null) throw Reply.fail(400, CHECK_FAILED, "Unknown product");
        BigDecimal amount;
        if (p.price == null) {
            amount = dues.get(p.id).get(customer);
            if (amount == null) throw Reply.fail(400, CHECK_FAILED, "No bill found for account number " + customer + " at " + p.biller);
            if (amount.signum() == 0) throw Reply.fail(400, CHECK_FAILED, "The bill of account number " + customer + " is already paid");
        } else {
            if (!customer.matches("\\d{8,15}")) throw Reply.fail(400, CHECK_FAILED, customer + " is not a valid mobile number");
            amount = p.price;
        }
        BillRequest r = new BillRequest();
        r.id = "BR" + (nextRequest++);
        r.accountId = a.id;
        r.customerId = customer;
        r.product = p;
        r.amount = amount;
        requests.put(r.id, r);

        List<Object> modes = new ArrayList<>();
        for (Map.Entry<String, double[]> f : fees.entrySet()) {
            double[] v = f.getValue();
            modes.add(Json.obj("payment_code", f.getKey(), "is_default", f.getKey().equals("EWA"),
                    "total_service_fee", v[0], "total_service_fee_percentage", v[1],
                    "total_payment_mode_fee", v[2], "total_payment_mode_fee_percentage", v[3]));
        }
        boolean inquirable = p.price == null;
        // Every checked bill has its charge (the payment summary's amount row); only a postpaid bill's inquiry describes it.
        Map<String, Object> result = Json.obj("bill_request_id", r.id, "amount", amount.toPlainString(),
                "display_amount", amount.toPlainString(), "selling_price", "0", "is_inquirable", inquirable,
                "product_fee", Json.obj("payment_mode", modes), "inquiry_response", Json.obj("customer_id", customer,
                        "customer_name", a.name, "charge_of_bill", amount.toPlainString(), "screen_format", !inquirable ? null
                                : "Biller: " + p.biller + "|Account no: " + customer + "|Amount due: " + amount.toPlainString() + "|"));
        return Reply.ok(CHECK_SUCCESS, "Bill found", result);
    }

    /** The total the app shows (Helper.getAndCalcFeeChannelWithBillAmount): fees on the amount, then the mode's %. */
    BigDecimal total(BigDecimal amount, String paymentCode) {
        double[] f = fees.get(paymentCode);
        double bill = amount.doubleValue();
        double fee = f[0] + f[1] / 100 * bill;
        fee = fee + f[2] + (bill + fee) * (f[3] / 100);
        return BigDecimal.valueOf(bill + fee).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Fields bill_request_id, payment_info ({payment_code, amount}), with the transaction login
     * token. E-wallet payments take the total from the wallet of the product's currency; the bill
     * is then paid and the transaction recorded. Result: confirm_response.transactionID.
     */
    Reply confirm(Req req) {
        State.Account a = req.account();
        BillRequest r = requests.get(req.required("bill_request_id", CONFIRM_FAILED));
        if (r == null || !r.accountId.equals(a.id)) throw Reply.fail(400, CONFIRM_FAILED, "Unknown bill request");
        if (r.paid) throw Reply.fail(400, CONFIRM_FAILED, "This bill is already paid");
        JsonObject info = new JsonParser().parse(req.required("payment_info", CONFIRM_FAILED)).getAsJsonObject();
        String code = info.has("payment_code") ? info.get("payment_code").getAsString() : "";
        if (!fees.containsKey(code)) throw Reply.fail(400, CONFIRM_FAILED, "Payment mode " + code + " is not available");
        BigDecimal total = total(r.amount, code);
        if (!info.has("amount") || total.compareTo(info.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw Reply.fail(400, CONFIRM_FAILED, "The amount to pay is " + total.toPlainString());
        }
        if (code.equals("EWA")) {
            BigDecimal balance = a.balances.getOrDefault(r.product.currency, BigDecimal.ZERO);
            if (balance.compareTo(total) < 0) throw Reply.fail(400, CONFIRM_FAILED, "Insufficient balance");
            a.balances.put(r.product.currency, balance.subtract(total));
        }
        r.paid = true;
        if (r.product.price == null) dues.get(r.product.id).put(r.customerId, BigDecimal.ZERO);
        Map<String, Object> t = HistoryMeHandler.addTransaction(a, "BIL", "Bill payment", r.product.currency, total.negate(),
                r.product.biller + " " + r.product.name + " " + r.customerId, LocalDateTime.now());
        t.put("payment_code", code);
        t.put("bill_amount", r.amount.toPlainString());
        t.put("fee", total.subtract(r.amount).toPlainString());
        return Reply.ok(CONFIRM_SUCCESS, "Bill paid", Json.obj("confirm_response", Json.obj("transactionID", t.get("transactionID"))));
    }

    /**
     * Query transactionID. Status 9092 (TransactionReceiptFragment); result: the recorded bill
     * payment as transaction, its items (the bill as corporate_service, the fees as
     * corporate_service_fee, both as debits) and its payment mode.
     */
    Reply receipt(Req req) {
        State.Account a = req.account();
        String id = req.required("transactionID", 400);
        for (Map<String, Object> t : a.transactions) {
            if (!id.equals(t.get("transactionID")) || !"BIL".equals(t.get("module_code"))) continue;
            String bill = (String) t.get("bill_amount"), fee = (String) t.get("fee");
            return Reply.ok(9092, "OK", Json.obj("transaction", t,
                    "transaction_items", List.of(
                            Json.obj("item_type", "corporate_service", "net_amount", "-" + bill, "description", t.get("description")),
                            Json.obj("item_type", "corporate_service_fee", "net_amount", "-" + fee, "description", "Fees")),
                    "payment", List.of(Json.obj("payment_code", t.get("payment_code"), "payment_mode_name", t.get("payment_code")))));
        }
        throw Reply.fail(404, 404, "No bill payment " + id);
    }
}
