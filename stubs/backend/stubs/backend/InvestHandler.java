// Stand-in backend for tests and local runs, NOT the real server.
// Invest: loans open for investment, each with its organizer's minimum amount and step, the most
// one can still put in (loan amount minus what is raised), the corporate fee per country, the
// investments each account makes (the paying wallet's balance in State.Account.balances moves),
// the returns an amount earns from the loan's term and investor interest, and each loan's state:
// fundraising until fully funded, then servicing while its cycles are repaid, then closed.
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class InvestHandler extends Handler {

    // Status codes the invest screens check.
    static final int LISTING = 16000, DETAIL = 16002, MINMAX = 16365, RETURNS = 16163, CHECKED = 16374,
            REQUESTED = 16047, REFUSED = 16048, COMPLETED = 16107, FEES = 9100, RECEIPT_OK = 9092;
    static final String FUNDRAISING = "fundraising", SERVICING = "servicing", CLOSED = "closed";
    static final String RECEIPT = "/loan_service/user/transaction/history/detail/refid";
    static final String FEE_LIST = "/loan_service/user/corporate/service/fee/list";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<State, InvestHandler> BY_STATE = new WeakHashMap<>();

    static class Organizer {
        final String id, alias, countryCurrency;
        final BigDecimal minimum, step;

        Organizer(String id, String alias, String countryCurrency, long minimum, long step) {
            this.id = id;
            this.alias = alias;
            this.countryCurrency = countryCurrency;
            this.minimum = BigDecimal.valueOf(minimum);
            this.step = BigDecimal.valueOf(step);
        }
    }

    public static class Loan {
        public final String id, alias, borrower, area, story;
        final Organizer organizer;
        public final BigDecimal amount;
        public BigDecimal funded;
        final int term;             // repayment cycles (months)
        final double rate;          // investor interest, percent per cycle
        public String status = FUNDRAISING;
        public int cyclesPaid;
        /** The borrower's profile as the organizer recorded it: age, type_of_business, year_in_business, weekly_income. */
        final Map<String, Object> profile = new LinkedHashMap<>();
        LocalDateTime start = LocalDateTime.now().plusDays(30);   // first cycle starts when fundraising ends

        Loan(String id, String alias, Organizer organizer, long amount, long funded, int term, double rate,
             String borrower, String area, String story) {
            this.id = id;
            this.alias = alias;
            this.organizer = organizer;
            this.amount = BigDecimal.valueOf(amount);
            this.funded = BigDecimal.valueOf(funded);
            this.term = term;
            this.rate = rate;
            this.borrower = borrower;
            this.area = area;
            this.story = story;
        }

        BigDecimal remaining() {
            return amount.subtract(funded);
        }

        /** Records the borrower's profile (tests call this for the loans they add); returns the loan. */
        public Loan borrowerProfile(int age, String business, int yearsInBusiness, String weeklyIncome) {
            profile.putAll(Json.obj("age", String.valueOf(age), "type_of_business", business,
                    "year_in_business", String.valueOf(yearsInBusiness), "weekly_income", weeklyIncome));
            return this;
        }
    }

    /** A requested payment waiting for payment/complete. */
    static class Payment {
        String id;
        State.Account account;
        Loan loan;
        String currency, paymentCode, created;
        BigDecimal amount, fee, toAmount, displayRate;
        boolean done;
    }

    /** Corporate service fee on an investment, by country, in that country's currency. */
    static final Map<String, BigDecimal> FEE = Map.of("KH", BigDecimal.valueOf(2), "ID", BigDecimal.valueOf(5000));

    final Map<String, Organizer> organizers = new LinkedHashMap<>();
    public final Map<String, Loan> loans = new LinkedHashMap<>();
    /** account id -> loan id -> amount invested (loan currency) */
    public final Map<String, Map<String, BigDecimal>> investments = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();   // by transactionID
    private int nextPayment = 1;

    public InvestHandler(State state) {
        super(state);
        BY_STATE.put(state, this);
        Organizer o = new Organizer("1", "Mekong Farmers Cooperative", "KH-USD", 100, 50);
        organizers.put(o.id, o);
        Organizer riel = new Organizer("2", "Tonle Sap Savings Group", "KH-KHR", 400000, 200000);
        organizers.put(riel.id, riel);
        add(new Loan("101", "Rice seed for Sokha", o, 2000, 500, 6, 1.5, "Sokha", "Takeo",
                "Sokha grows rice on two hectares and needs seed for the wet season.").borrowerProfile(42, "Rice farming", 12, "95"));
        add(new Loan("102", "Pig farm for Dara", o, 1000, 800, 4, 1.2, "Dara", "Kampot",
                "Dara raises pigs and wants a second pen.").borrowerProfile(35, "Pig raising", 5, "150"));
        add(new Loan("103", "Vegetable garden for Srey", o, 3000, 0, 12, 1.0, "Srey", "Kandal",
                "Srey sells vegetables at the market and needs a drip irrigation set.").borrowerProfile(29, "Vegetable selling", 3, "80"));
        get("/loan_service/user/investor/loan/list", this::listing);
        post("/loan_service/user/investor/loan/list", this::listing);
        get("/loan_service/user/investor/investment/list", this::myInvestments);
        post("/loan_service/user/investor/investment/list", this::myInvestments);
        get("/loan_service/user/investor/loan/detail", this::detail);
        get("/loan_service/user/fundraise_investment/loan_organizer", this::minMax);
        get("/loan_service/user/investment/return/calculate", this::calculate);
        post("/loan_service/user/investment/return/calculate", this::calculate);
        get("/loan_service/user/investment/return_schedules", this::schedules);
        post("/loan_service/user/investment/return_schedules", this::schedules);
        get(FEE_LIST, this::fees);
        post("/loan_service/user/investor/get/user_profile_id", this::checkInvestor);
        post("/loan_service/user/investment/payment/request", this::requestPayment);
        post("/loan_service/user/investment/payment/complete", this::completePayment);
        get(RECEIPT, this::receipt);
    }

    /** The handler serving this state (for tests). */
    public static synchronized InvestHandler of(State state) {
        return BY_STATE.get(state);
    }

    private void add(Loan l) {
        loans.put(l.id, l);
    }

    /** Opens a new loan of the first organizer for investment (for tests); returns it. */
    public synchronized Loan addLoan(String alias, long amount, long funded, int term, double rate) {
        return addLoan(alias, amount, funded, term, rate, "KH-USD");
    }

    /** Opens a new loan, in countryCurrency, of the organizer lending in it (for tests); returns it. */
    public synchronized Loan addLoan(String alias, long amount, long funded, int term, double rate, String countryCurrency) {
        Organizer o = organizers.values().stream().filter(x -> x.countryCurrency.equals(countryCurrency)).findFirst().get();
        Loan l = new Loan(String.valueOf(101 + loans.size()), alias, o,
                amount, funded, term, rate, "Borrower " + (loans.size() + 1), "Takeo", alias);
        add(l);
        return l;
    }

    /** The borrower repays one cycle of a servicing loan; after the last one the loan is closed. */
    public synchronized void repayCycle(String loanId) {
        Loan l = loans.get(loanId);
        if (!SERVICING.equals(l.status)) throw new IllegalStateException("loan " + loanId + " is " + l.status);
        if (++l.cyclesPaid >= l.term) l.status = CLOSED;
    }

    // ---- requests ----------------------------------------------------------------------------

    /** Fields Limit, page, loan_alias (search), loan_type. Loans still raising funds. */
    Reply listing(Req req) {
        req.account();
        List<Loan> found = new ArrayList<>();
        for (Loan l : loans.values()) {
            if (FUNDRAISING.equals(l.status) && matches(l, req.param("loan_alias"))) found.add(l);
        }
        return page(req, found, null);
    }

    /** Fields status (fundraising | servicing | closed), Limit, page, loan_alias. The account's investments. */
    Reply myInvestments(Req req) {
        State.Account a = req.account();
        String status = req.required("status", 400);
        List<Loan> found = new ArrayList<>();
        for (String id : investmentsOf(a).keySet()) {
            Loan l = loans.get(id);
            if (l.status.equalsIgnoreCase(status) && matches(l, req.param("loan_alias"))) found.add(l);
        }
        return page(req, found, a);
    }

    /** Query loan_id: the loan, its organizer and its borrower's profile. */
    Reply detail(Req req) {
        req.account();
        Loan l = loan(req);
        Map<String, Object> borrower = Json.obj("name", l.borrower, "about_my_business", l.story,
                "selfie_image", State.imageRef(l.borrower + ".jpg", req.base() + "/picture/borrower-" + l.id + ".jpg"));
        borrower.putAll(l.profile);
        // Each loan borrower carries the borrower's name, age and selfie itself, as the carousel reads them.
        Map<String, Object> borrowerEntry = new LinkedHashMap<>(borrower);
        borrowerEntry.putAll(Json.obj("id", l.id + "-1", "role", "0", "borrower", borrower));
        Map<String, Object> result = Json.obj(
                "loan_information", Json.obj("area", l.area, "borrower_story", l.story, "short_description", l.alias,
                        "loan_media", List.of()),
                "loan_organizer", Json.obj("alias", l.organizer.alias, "country", "Cambodia", "city", l.area,
                        "loan_organizer_story", "A cooperative lending to its members.",
                        "loan_organizer_mission", "Fair credit for small farms.",
                        "reason_for_collaboration", "It knows its borrowers.",
                        "logo", State.imageRef("org.png", req.base() + "/picture/org.png")),
                "borrower", borrower,
                "loan_borrowers", List.of(borrowerEntry));
        return Reply.ok(DETAIL, "Loan detail", result);
    }

    /** Query loan_organizer_id: the minimum amount, the step between amounts and the currency. */
    Reply minMax(Req req) {
        req.account();
        Organizer o = organizers.get(req.required("loan_organizer_id", 400));
        if (o == null) throw Reply.fail(400, 400, "No such loan organizer");
        return Reply.ok(MINMAX, "Investment amounts", Json.obj("minimum_amount", plain(o.minimum),
                "incremental_amount", plain(o.step), "country_currency", currency(o.countryCurrency)));
    }

    /** Fields loan_id, amount: the returns that amount earns over the loan's term. */
    Reply calculate(Req req) {
        req.account();
        Loan l = loan(req);
        BigDecimal amount = amount(req.required("amount", 400));
        return Reply.ok(RETURNS, "Returns", returns(l, amount, -1));
    }

    /** Field loan_id: the schedule of the account's investment in the loan, with the cycles repaid. */
    Reply schedules(Req req) {
        State.Account a = req.account();
        Loan l = loan(req);
        BigDecimal invested = investmentsOf(a).get(l.id);
        if (invested == null) throw Reply.fail(400, 400, "You have not invested in this loan");
        return Reply.ok(RETURNS, "Returns schedule", returns(l, invested, l.cyclesPaid));
    }

    /**
     * Query country_code: the corporate fee on investments and its payment modes (one that takes
     * money in, one that pays out), added to the fee list the loan part answers on the same path
     * (repayment, withdrawal).
     */
    Reply fees(Req req) throws Exception {
        req.account();
        BigDecimal fee = FEE.get(req.required("country_code", 400).toUpperCase());
        if (fee == null) throw Reply.fail(400, 400, "Investing is not offered in this country");
        Map<String, Object> result = new LinkedHashMap<>();
        MyLoansHandler loans = MyLoansHandler.of(state);
        Route others = loans == null ? null : loans.routes.get("GET " + FEE_LIST);
        if (others != null) {
            @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) others.handle(req).body.get("result");
            if (r != null) result.putAll(r);
        }
        Map<String, Object> mode = Json.obj("corporate_service_id", "1", "direction", "IN", "payment_code", "EWA", "is_default", true);
        // The payout to a bank account when the investment returns; it takes no money in.
        Map<String, Object> payout = Json.obj("corporate_service_id", "2", "direction", "OUT", "payment_code", "BT1", "is_default", false);
        result.put("Investment", Json.obj("fee", plain(fee), "total_service_fee_percentage", 0,
                "total_service_fee", plain(fee), "payment_mode", List.of(payout, mode)));
        return Reply.ok(FEES, "Corporate fees", result);
    }

    /** Fields country_currency_code, investment: whether the user must pass KYC first (no profile yet). */
    Reply checkInvestor(Req req) {
        State.Account a = req.account();
        return Reply.ok(CHECKED, "Investor", Json.obj("require_kyc", !a.hasProfile));
    }

    /**
     * Fields loan_id, amount (wallet currency), country_currency_code (wallet), payment_code,
     * display_rate, to_amount (loan currency). The amount in the loan currency must lie within the
     * organizer's minimum and what the loan still needs, on a step, and the wallet must hold it plus the fee.
     */
    Reply requestPayment(Req req) {
        State.Account a = req.account();
        Loan l = loan(req);
        if (!FUNDRAISING.equals(l.status)) throw Reply.fail(400, REFUSED, "This loan is no longer raising funds");
        Payment p = new Payment();
        p.account = a;
        p.loan = l;
        p.currency = req.required("country_currency_code", 400);
        p.paymentCode = req.required("payment_code", 400);
        p.amount = amount(req.required("amount", 400));
        String to = req.param("to_amount");
        p.toAmount = to == null || to.isEmpty() ? p.amount : amount(to);
        p.displayRate = req.param("display_rate") == null ? BigDecimal.ONE : amount(req.param("display_rate"));
        if (!p.currency.equalsIgnoreCase(l.organizer.countryCurrency) && to == null) {
            throw Reply.fail(400, REFUSED, "to_amount is required");
        }
        checkAmount(l, p.toAmount);
        p.fee = FEE.getOrDefault(p.currency.split("-")[0].toUpperCase(), BigDecimal.ZERO);
        checkBalance(p);
        p.id = "INV" + String.format("%06d", nextPayment++);
        payments.put(p.id, p);
        return Reply.ok(REQUESTED, "Payment requested", Json.obj(
                "request_info", Json.obj("loan_id", l.id, "amount", plain(p.amount), "fee", plain(p.fee)),
                "transaction_info", Json.obj("transactionID", p.id)));
    }

    /** Field transactionID: pays a requested investment; the loan is fully funded → servicing. */
    Reply completePayment(Req req) {
        State.Account a = req.account();
        Payment p = payments.get(req.required("transactionID", 400));
        if (p == null || p.account != a || p.done) throw Reply.fail(400, REFUSED, "No such payment request");
        if (!FUNDRAISING.equals(p.loan.status)) throw Reply.fail(400, REFUSED, "This loan is no longer raising funds");
        checkAmount(p.loan, p.toAmount);
        checkBalance(p);
        p.done = true;
        p.created = LocalDateTime.now().format(DATE);
        if ("EWA".equalsIgnoreCase(p.paymentCode)) {
            a.balances.put(p.currency, a.balances.get(p.currency).subtract(p.amount.add(p.fee)));
        }
        investmentsOf(a).merge(p.loan.id, p.toAmount, BigDecimal::add);
        p.loan.funded = p.loan.funded.add(p.toAmount);
        if (p.loan.remaining().signum() == 0) {
            p.loan.status = SERVICING;
            p.loan.start = LocalDateTime.now();
        }
        return Reply.ok(COMPLETED, "Investment successful", Json.obj("transactionID", p.id));
    }

    /**
     * Query transactionID: the receipt of a completed investment; other transactions are the loan
     * part's (MyLoansHandler answers on the same path).
     */
    Reply receipt(Req req) throws Exception {
        Payment p = payments.get(req.required("transactionID", 400));
        if (p == null || !p.done) {
            MyLoansHandler loans = MyLoansHandler.of(state);
            Route others = loans == null ? null : loans.routes.get("GET " + RECEIPT);
            if (others == null) throw Reply.fail(404, 404, "Transaction not found");
            return others.handle(req);
        }
        if (req.account() != p.account) throw Reply.fail(404, 404, "Transaction not found");
        Map<String, Object> info = Json.obj("country_currency_code", p.currency, "amount", plain(p.amount),
                "to_amount", plain(p.toAmount), "display_rate", plain(p.displayRate), "payment_code", p.paymentCode);
        Map<String, Object> loan = Json.obj("id", p.loan.id, "loan_alias", p.loan.alias,
                "country_currency_code", p.loan.organizer.countryCurrency, "loan_amount", plain(p.loan.amount));
        BigDecimal total = p.amount.add(p.fee);
        return Reply.ok(RECEIPT_OK, "OK", Json.obj(
                "loan", Json.obj("receipt_no", p.id, "loan", loan, "request", Json.obj("display_rate", plain(p.displayRate),
                        "payment_info", Json.GSON.toJson(info), "to_amount", plain(p.toAmount))),
                "payment", List.of(Json.obj("payment_code", p.paymentCode, "payment_mode_name", "E-wallet",
                        "description1", "E-wallet", "country_currency_code", p.currency, "amount", plain(total.negate()))),
                "transaction", Json.obj("total_amount", plain(total.negate()), "transaction_type_desc", "Investment",
                        "transaction_type_code", "investor_investment_in", "country_currency_code", p.currency,
                        "created_at", p.created, "transactionID", p.id, "items", List.of()),
                "transaction_items", List.of(
                        Json.obj("item_type", "investment", "net_amount", plain(p.toAmount), "description", "Investment"),
                        Json.obj("item_type", "corporate_service_fee", "net_amount", plain(p.fee), "description", "Admin fee"))));
    }

    // ---- rules -------------------------------------------------------------------------------

    /** Between the organizer's minimum and what the loan still needs, on a step above the minimum (or all that is left). */
    static void checkAmount(Loan l, BigDecimal amount) {
        BigDecimal min = l.organizer.minimum, max = l.remaining();
        boolean onStep = amount.subtract(min).remainder(l.organizer.step).signum() == 0 || amount.compareTo(max) == 0;
        if (amount.compareTo(min.min(max)) < 0 || amount.compareTo(max) > 0 || !onStep) {
            throw Reply.fail(400, REFUSED, "The amount must be between " + plain(min.min(max)) + " and "
                    + plain(max) + " in steps of " + plain(l.organizer.step));
        }
    }

    private static void checkBalance(Payment p) {
        if (!"EWA".equalsIgnoreCase(p.paymentCode)) return;
        BigDecimal balance = p.account.balances.get(p.currency);
        if (balance == null || balance.compareTo(p.amount.add(p.fee)) < 0) {
            throw Reply.fail(400, REFUSED, "Insufficient balance");
        }
    }

    /**
     * Each cycle repays amount / term of principal plus amount × rate% of interest. paid = cycles
     * already repaid (marks the current one), or -1 for a projection.
     */
    Map<String, Object> returns(Loan l, BigDecimal amount, int paid) {
        BigDecimal principal = amount.divide(BigDecimal.valueOf(l.term), 2, RoundingMode.HALF_UP);
        BigDecimal interest = amount.multiply(BigDecimal.valueOf(l.rate)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal cycle = principal.add(interest);
        List<Object> statements = new ArrayList<>();
        for (int k = 1; k <= l.term; k++) {
            statements.add(Json.obj("due_repayment", l.start.plusMonths(k).format(DATE),
                    "country_currency_code", l.organizer.countryCurrency,
                    "total_amount_to_pay", cycle, "total_amount", cycle,
                    "total_paid", paid >= k ? cycle : BigDecimal.ZERO,
                    "is_current", paid >= 0 && k == paid + 1 ? 1 : 0,
                    "loan_statement_items", List.of(Json.obj("description", "Principal", "amount", principal),
                            Json.obj("description", "Interest", "amount", interest))));
        }
        BigDecimal totalInterest = interest.multiply(BigDecimal.valueOf(l.term));
        return Json.obj("Principal Repayment", amount, "Interest Repayment", totalInterest, "investor_interest", l.rate,
                "total_interest_repayment", totalInterest, "total_interest", plain(totalInterest),
                "total_statement", l.term, "total_repayment_cycle", l.term,
                "total_profit", totalInterest, "total_return", amount.add(totalInterest), "loan_statements", statements);
    }

    private Reply page(Req req, List<Loan> found, State.Account a) {
        int limit = Math.max(1, intParam(req, "Limit", 10)), page = Math.max(1, intParam(req, "page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            items.add(item(req, found.get(i), a == null ? null : investmentsOf(a).get(found.get(i).id)));
        }
        Reply r = Reply.ok(LISTING, "Loans", items);
        r.body.put("total", found.size());
        return r;
    }

    /** One loan as the listing and my-investments screens read it; invested set for the account's own investment. */
    private Map<String, Object> item(Req req, Loan l, BigDecimal invested) {
        Map<String, Object> loan = Json.obj("id", l.id, "loanID", "L" + l.id, "loan_alias", l.alias,
                "country_currency_code", l.organizer.countryCurrency, "loan_amount", plain(l.amount),
                "actual_loan_amount", plain(l.amount), "fundraised_amount", plain(l.funded), "status", l.status,
                "loan_term", String.valueOf(l.term), "is_fundraise_success_mode", 0, "is_principal_guarantee", "0");
        Map<String, Object> organizer = Json.obj("id", l.organizer.id, "alias", l.organizer.alias,
                "country_currency_code", l.organizer.countryCurrency, "status", "active", "timezone", "Asia/Phnom_Penh",
                "corporate_info", Json.obj("profile_image_url", Json.obj("url", Json.obj("s", req.base() + "/picture/org.png"))));
        Map<String, Object> m = Json.obj("loan", loan, "loan_organizer", organizer,
                "loan_information", Json.obj("area", l.area, "borrower_story", l.story, "short_description", l.alias),
                "area", l.area, "return_investor", String.valueOf(l.rate * l.term), "return_per_month", String.valueOf(l.rate),
                "fundraise_start_date", l.start.minusDays(60).format(DATE), "fundraise_end_date", l.start.format(DATE),
                "days_left", Math.max(0, (int) java.time.Duration.between(LocalDateTime.now(), l.start).toDays()),
                "minimum_fundraise_percent", "60", "loan_term_start_date", l.start.format(DATE),
                "loan_term_end_date", l.start.plusMonths(l.term).format(DATE),
                "next_return_date", l.start.plusMonths(Math.min(l.term, l.cyclesPaid + 1)).format(DATE),
                "loan_borrowers", List.of(Json.obj("id", l.id + "-1", "role", "0", "borrower_id", l.id,
                        "profile_image_url", Json.obj("o", req.base() + "/picture/borrower-" + l.id + ".jpg"))));
        if (invested != null) {
            Map<String, Object> r = returns(l, invested, l.cyclesPaid);
            BigDecimal profit = (BigDecimal) r.get("total_interest_repayment");
            BigDecimal cycle = (BigDecimal) ((Map<?, ?>) ((List<?>) r.get("loan_statements")).get(0)).get("total_amount");
            BigDecimal paid = cycle.multiply(BigDecimal.valueOf(l.cyclesPaid));
            m.put("invested_amount", invested);
            m.put("expected_profit", profit);
            m.put("expected_return", invested.add(profit));
            m.put("actual_return", paid);
            m.put("actual_profit", profit.divide(BigDecimal.valueOf(l.term), 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(l.cyclesPaid)));
            m.put("statement", Json.obj("total_amount", cycle.multiply(BigDecimal.valueOf(l.term)), "total_paid", paid,
                    "due_repayment", m.get("next_return_date"), "next_payment_total_amount", cycle,
                    "next_payment_date", m.get("next_return_date")));
        }
        return m;
    }

    private Map<String, BigDecimal> investmentsOf(State.Account a) {
        return investments.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    private Loan loan(Req req) {
        Loan l = loans.get(req.required("loan_id", 400));
        if (l == null) throw Reply.fail(400, 400, "No such loan");
        return l;
    }

    private static boolean matches(Loan l, String alias) {
        return alias == null || alias.trim().isEmpty() || l.alias.toLowerCase().contains(alias.trim().toLowerCase());
    }

    private static Map<String, Object> currency(String code) {
        String[] p = code.split("-");
        return Json.obj("code", code, "country_code", p[0], "currency_code", p[1]);
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            throw Reply.fail(400, REFUSED, "Invalid amount: " + s);
        }
    }

    private static int intParam(Req req, String name, int def) {
        try {
            return Integer.parseInt(req.param(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }
}
