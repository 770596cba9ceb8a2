// Stand-in backend for tests and local runs, NOT the real server.
// Loans of the loan module: the loan products (categories) an account can apply for, its applications
// (draft, reviewing, rejected) and its loans. A loan's repayment schedule is computed from its amount,
// its product's monthly flat rate and tenure; repayments are applied to the schedule in order and taken
// from the wallet balance (State.Account.balances). A repayment above what is owed or above the balance
// is refused. Group loans keep their borrowers and answer the group screens from the same schedule.
// Photos uploaded for a loan's information are kept with the loan and listed from there.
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

public class MyLoansHandler extends Handler {

    static final int LIST_OK = 16000, DETAIL_OK = 16002, SAVED_NEW = 16004, SAVED = 16006, DELETED = 16012,
            COUNTRY_LIST_OK = 16216, ATTRIBUTES_OK = 16238, OVERVIEW_OK = 16154, RATE_OK = 16420, RISK_OK = 16322,
            HOLD_OK = 15008, STATEMENT_OK = 16165, CHANNEL_OK = 9150, FEE_OK = 9100, REPAY_OK = 16107,
            REPAY_REFUSED = 16108, RECEIPT_OK = 9092, HISTORY_OK = 15034, INVESTORS_OK = 16047, BORROWER_OK = 16016,
            INFO_OK = 16247, INFO_SAVED = 16253, MEDIA_LIST_OK = 16065, MEDIA_NONE = 16066, MEDIA_SAVED = 16069, TERMS_OK = 16002, ORGANIZER_OK = 16506, TERM_OK = 16026, GROUP_OK = 16664, SCHEDULE_OK = 16163;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String TIMEZONE = "Asia/Phnom_Penh", ORGANIZER_ID = "O1", TERMS_PAGE = "/loan_service/loan_organizer/terms";
    /** The account has no photo: an image reference with empty addresses. */
    static final Map<String, Object> NO_PHOTO = Json.obj("name", "", "url", Json.obj("s", "", "m", "", "o", ""));

    /** A loan product: its sector, monthly flat interest rate (percent), tenure in months and amount range. */
    static class Product {
        final String id, alias, sector, sectorId, currency;
        final BigDecimal rate, min, max;
        final int months;

        Product(String id, String alias, String sectorId, String sector, String rate, int months, String min, String max) {
            this.id = id;
            this.alias = alias;
            this.sectorId = sectorId;
            this.sector = sector;
            this.rate = new BigDecimal(rate);
            this.months = months;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.currency = "KH-USD";
        }
    }

    static final List<Product> PRODUCTS = List.of(
            new Product("1", "Farm input loan", "S1", "Agriculture", "1.5", 6, "100", "2000"),
            new Product("2", "Small shop loan", "S2", "Retail", "2", 12, "200", "5000"),
            new Product("3", "Village group loan", "S1", "Agriculture", "1.25", 4, "100", "3000"));

    /** One installment of a loan's schedule. */
    static class Installment {
        String id, due;
        BigDecimal principal, interest, paid = BigDecimal.ZERO;

        BigDecimal total() {
            return principal.add(interest);
        }

        public BigDecimal owed() {
            return total().subtract(paid);
        }
    }

    public static class Loan {
        public String id, owner, profileId, ownerName, status, created, borrowerId;
        public boolean termsAccepted;
        Product product;
        BigDecimal amount;
        final List<Installment> schedule = new ArrayList<>();
        final List<String> members = new ArrayList<>();   // group loans: other borrowers' names
        final List<Map<String, Object>> history = new ArrayList<>();
        public final List<Map<String, Object>> media = new ArrayList<>();   // photos uploaded for the loan's information

        public BigDecimal owed() {
            BigDecimal s = BigDecimal.ZERO;
            for (Installment i : schedule) s = s.add(i.owed());
            return s;
        }

        BigDecimal paid() {
            BigDecimal s = BigDecimal.ZERO;
            for (Installment i : schedule) s = s.add(i.paid);
            return s;
        }

        BigDecimal repayment() {
            return amount.add(amount.multiply(product.rate).multiply(BigDecimal.valueOf(product.months)).movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
        }

        /** The first installment still owed, else the last one. */
        Installment current() {
            for (Installment i : schedule) if (i.owed().signum() > 0) return i;
            return schedule.isEmpty() ? null : schedule.get(schedule.size() - 1);
        }
    }

    /** A repayment requested and not yet completed, then the receipt of the completed one. */
    static class Repay {
        String transactionID, loanId, statementId, walletCode, created;
        BigDecimal amount, walletAmount;   // in the loan's currency, in the wallet's
        boolean done;
    }

    private static final Map<State, MyLoansHandler> BY_STATE = new WeakHashMap<>();
    private final Map<String, Loan> loans = new LinkedHashMap<>();
    private final Map<String, Repay> repays = new LinkedHashMap<>();
    private int nextId = 1;

    public MyLoansHandler(State state) {
        super(state);
        synchronized (MyLoansHandler.class) {
            BY_STATE.put(state, this);
        }
        String l = "/loan_service/user/";
        post(l + "exchangerate/listing", this::products);
        get(l + "attribute/value/get", this::attributes);
        get(l + "country_currency/list", this::currencies);
        post(l + "loan/parameter/category/loanOverview", this::overview);
        get(l + "loan/parameter/category/loanOverview", this::overview);
        post(l + "loan/save", this::save);
        post(l + "loan/status/update", this::statusUpdate);
        post(l + "loan/delete", this::delete);
        post(l + "loan/myapplication/listing", req -> listing(req, true));
        post(l + "loan/myloan/listing", req -> listing(req, false));
        get(l + "loan/detail", req -> Reply.ok(DETAIL_OK, "OK", detail(req, loan(req, "loan_id"))));
        get(l + "info_common/list", this::risk);
        get(l + "loan/term/detail", this::termDetail);
        get(l + "loan_organizer/detail", this::organizerDetail);
        get(l + "loan/information/detail", this::information);
        post(l + "loan/information/save", this::information);
        post(l + "loan/media/listing", this::media);
        post(l + "loan/media/save", this::saveMedia);
        post(l + "loan/tnc/accept", this::acceptTerms);
        get(l + "loan/get/message", this::message);
        get(l + "loan/repayment/schedule/detail", this::borrowerSchedule);
        get(l + "loan/borrower/detail", this::borrowerDetail);
        post(l + "loan_investor/list", this::investors);
        get(l + "loan_statement/current", this::currentStatement);
        get(l + "corporate/service/fee/list", req -> Reply.ok(FEE_OK, "OK", Json.obj("Repayment", feeBlock(),
                "Withdrawal", feeBlock(), "ReceiveWithdrawal", feeBlock())));
        post(l + "exchangerate/get", this::rate);
        post(l + "loan/repay/request", this::repayRequest);
        post(l + "loan/repay/complete", this::repayComplete);
        post(l + "loan/repay/group/request", this::repayRequest);
        post(l + "loan/repay/group/complete", this::repayComplete);
        get(l + "transaction/history/detail/refid", this::receipt);
        get(l + "loan/group/detail", this::groupDetail);
        post(l + "loan/repayment/schedule/overview", this::groupOverview);
        get(l + "loan/repayment/schedule/overview", this::groupOverview);
        String h = "/holding_account_service/user/";
        post(h + "holdingaccounts/get", this::holdAccount);
        get(h + "withdrawal/channel", req -> Reply.ok(CHANNEL_OK, "OK", Json.obj("payment_mode", feeBlock().get("payment_mode"))));
        post(h + "history/list", this::history);
        get(h + "history/list", this::history);
        get(TERMS_PAGE, this::termsPage);
    }

    /** The handler serving this state (for tests). */
    public static synchronized MyLoansHandler of(State state) {
        return BY_STATE.get(state);
    }

    // ---- state changes the organizer makes (tests call these) ----

    /** The organizer approves and disburses an application: the loan starts, its schedule is computed, the amount reaches the wallet. */
    public synchronized Loan disburse(String loanId, String... groupMembers) {
        Loan loan = loans.get(loanId);
        loan.status = "current";
        LocalDateTime start = LocalDateTime.now();
        int n = 0;
        for (Installment i : schedule(loan)) {
            i.id = loan.id + "-" + (++n);
            loan.schedule.add(i);
        }
        loan.members.addAll(List.of(groupMembers));
        State.Account a = account(loan.owner);
        a.balances.merge(loan.product.currency, loan.amount, BigDecimal::add);
        loan.history.add(Json.obj("transaction", Json.obj("transactionID", "D" + loan.id, "transactionTypeCode", "disbursement",
                "transactionType", "Disbursement", "countryCurrencyCode", loan.product.currency, "createdAt", start.format(TIME),
                "description", "Loan disbursed", "totalAmount", money(loan.amount)), "payment", List.of(Json.obj("created_at", start.format(TIME)))));
        return loan;
    }

    /** The organizer moves a loan on: "unsuccessful" (its fundraising failed) or "defaulted". */
    public synchronized void setStatus(String loanId, String status) {
        loans.get(loanId).status = status;
    }

    /** The organizer rejects a submitted application. */
    public synchronized void reject(String loanId) {
        loans.get(loanId).status = "rejected_application";
    }

    /** The account's applications and loans, oldest first. */
    public synchronized List<Loan> loansOf(State.Account a) {
        List<Loan> out = new ArrayList<>();
        for (Loan loan : loans.values()) if (loan.owner.equals(a.key())) out.add(loan);
        return out;
    }

    public synchronized Loan loanById(String id) {
        return loans.get(id);
    }

    // ---- products and applications ----

    /** Fields amount, loan_sector_id, loan_term_id, interest_rate_from/to, page: products matching the filter, with the repayment for amount. */
    synchronized Reply products(Req req) {
        req.account();
        BigDecimal amount = number(req.param("amount"), BigDecimal.valueOf(1000));
        String sector = req.param("loan_sector_id"), term = req.param("loan_term_id");
        BigDecimal from = number(req.param("interest_rate_from"), null), to = number(req.param("interest_rate_to"), null);
        List<Object> list = new ArrayList<>();
        for (Product p : PRODUCTS) {
            if (sector != null && !sector.isEmpty() && !sector.equals(p.sectorId)) continue;
            if (term != null && !term.isEmpty() && !term.equals(String.valueOf(p.months))) continue;
            if (from != null && p.rate.compareTo(from) < 0 || to != null && p.rate.compareTo(to) > 0) continue;
            Loan probe = new Loan();
            probe.product = p;
            probe.amount = amount;
            list.add(Json.obj("info", Json.obj("id", p.id, "alias", p.alias, "interest_rate_monthly", p.rate,
                            "loan_sector", Json.obj("id", p.sectorId, "value", p.sector), "loan_term", Json.obj("id", String.valueOf(p.months), "value", p.months + " months"),
                            "loan_repayment_type", Json.obj("id", "monthly", "value", "Monthly")),
                    "to_symbol", "$", "to_country_currency_code", p.currency, "to_total_repayment", money(probe.repayment()),
                    "corporate_info", Json.obj("name", "Givb Microfinance", "email", "loans@givb.example")));
        }
        Reply r = Reply.ok(RATE_OK, "OK", list);
        r.body.put("total", list.size());
        return r;
    }

    /** Query attribute: loan_sector, loan_period or loan_repayment_type values. */
    Reply attributes(Req req) {
        String attr = req.required("attribute", 400);
        List<Object> list = new ArrayList<>();
        for (Product p : PRODUCTS) {
            Object v = "loan_sector".equals(attr) ? Json.obj("attribute_value_id", p.sectorId, "attribute_value", p.sector)
                    : "loan_period".equals(attr) ? Json.obj("attribute_value_id", String.valueOf(p.months), "attribute_value", p.months + " months")
                    : Json.obj("attribute_value_id", "monthly", "attribute_value", "Monthly");
            if (!list.contains(v)) list.add(v);
        }
        return Reply.ok(ATTRIBUTES_OK, "OK", list);
    }

    /** Fields loan_category_id, loan_amount: the product's terms and the schedule for that amount. */
    synchronized Reply overview(Req req) {
        Product p = product(req.required("loan_category_id", 400));
        Loan probe = new Loan();
        probe.product = p;
        probe.amount = number(req.param("loan_amount"), p.min);
        BigDecimal interest = probe.repayment().subtract(probe.amount);
        List<Object> schedule = new ArrayList<>();
        for (Installment i : schedule(probe)) {
            schedule.add(Json.obj("country_currency_code", p.currency, "due_date", i.due, "total_amount", money(i.total()),
                    "loan_statement_items", List.of(Json.obj("description", "Principal", "amount", money(i.principal)),
                            Json.obj("description", "Interest", "amount", money(i.interest)))));
        }
        return Reply.ok(OVERVIEW_OK, "OK", Json.obj("loan_category", category(p), "loan_organizer", organizer(req),
                "country_currency_code", p.currency, "holding_account_option", List.of(),
                "repayment_overview", Json.obj("Principal Repayment", probe.amount, "Interest Repayment", interest,
                        "amount_disbursed", probe.amount, "total_repayment_cycle", p.months, "total_repayment", probe.repayment()),
                "overview_loan_statement", schedule));
    }

    /** Fields loan_category, loan_amount (new application) or loan_id, loan_amount (a draft changed). */
    synchronized Reply save(Req req) {
        State.Account a = req.account();
        String id = req.param("loan_id");
        BigDecimal amount = number(req.required("loan_amount", 400), null);
        if (amount == null || amount.signum() <= 0) throw Reply.fail(400, 400, "Enter a valid loan amount");
        Loan loan;
        if (id == null || id.isEmpty()) {
            loan = create(a, req.param("user_profile_id") != null ? req.param("user_profile_id") : a.id, product(req.required("loan_category", 400)));
        } else {
            loan = own(a, id);
            if (!"draft".equals(loan.status)) throw Reply.fail(400, 400, "Only a draft can be changed");
        }
        loan.amount = amount.setScale(2, RoundingMode.HALF_UP);
        return Reply.ok(id == null || id.isEmpty() ? SAVED_NEW : SAVED, "Saved", Json.obj("id", loan.id, "loan_amount", money(loan.amount),
                "repayment_amount", money(loan.repayment()), "group_loan_amount", money(loan.amount), "group_repayment_amount", money(loan.repayment())));
    }

    /**
     * Fields loan_id, status "reviewing": a draft whose terms the borrower accepted is submitted; an
     * amount outside the product's range is rejected.
     */
    synchronized Reply statusUpdate(Req req) {
        Loan loan = own(req.account(), req.required("loan_id", 400));
        if (!"draft".equals(loan.status)) throw Reply.fail(400, 400, "This application was already submitted");
        if (!"reviewing".equalsIgnoreCase(req.required("status", 400))) throw Reply.fail(400, 400, "Unknown status");
        if (!loan.termsAccepted) throw Reply.fail(400, 400, "Please read and accept the terms and conditions before you submit");
        boolean inRange = submit(loan);
        return Reply.ok(SAVED, inRange ? "Submitted" : "Rejected", Json.obj("id", loan.id, "loan_amount", money(loan.amount),
                "repayment_amount", money(loan.repayment())));
    }

    private Loan create(State.Account a, String profileId, Product product) {
        Loan loan = new Loan();
        loan.id = String.valueOf(nextId++);
        loan.borrowerId = "B" + loan.id;
        loan.owner = a.key();
        loan.profileId = profileId;
        loan.ownerName = a.name;
        loan.product = product;
        loan.status = "draft";
        loan.created = LocalDateTime.now().format(TIME);
        loans.put(loan.id, loan);
        return loan;
    }

    /** A draft goes to review when its amount is within its product's range, else it is rejected. */
    private boolean submit(Loan loan) {
        boolean inRange = loan.amount.compareTo(loan.product.min) >= 0 && loan.amount.compareTo(loan.product.max) <= 0;
        loan.status = inRange ? "reviewing" : "rejected_application";
        loan.created = LocalDateTime.now().format(TIME);
        return inRange;
    }

    /** An application for a product made, its terms accepted and submitted for the account, as the app's screens do (tests call this). */
    public synchronized Loan apply(State.Account a, String productId, String amount) {
        Loan loan = create(a, a.id, product(productId));
        loan.amount = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        loan.termsAccepted = true;
        submit(loan);
        return loan;
    }

    /** Field loan_id: a draft or rejected application is removed. */
    synchronized Reply delete(Req req) {
        Loan loan = own(req.account(), req.required("loan_id", 400));
        if (!"draft".equals(loan.status) && !"rejected_application".equals(loan.status)) throw Reply.fail(400, 400, "This loan cannot be deleted");
        loans.remove(loan.id);
        return Reply.ok(DELETED, "Deleted", Json.obj("id", loan.id));
    }

    /** Fields user_profile_id, page: the account's applications (draft, reviewing, rejected) or its loans. */
    synchronized Reply listing(Req req, boolean applications) {
        State.Account a = req.account();
        List<Object> list = new ArrayList<>();
        for (Loan loan : loans.values()) {
            boolean isApplication = List.of("draft", "reviewing", "rejected_application").contains(loan.status);
            if (loan.owner.equals(a.key()) && isApplication == applications) list.add(entry(req, loan));
        }
        Reply r = Reply.ok(LIST_OK, "OK", list);
        r.body.put("total", list.size());
        return r;
    }

    /** The loan products' currencies and the account's wallet currencies ("KH-USD" -> country KH, currency USD), with symbol and smallest unit. */
    synchronized Reply currencies(Req req) {
        java.util.Set<String> codes = new java.util.LinkedHashSet<>();
        for (Product p : PRODUCTS) codes.add(p.currency);
        codes.addAll(req.account().balances.keySet());
        List<Object> list = new ArrayList<>();
        for (String code : codes) {
            String[] p = code.split("-");
            String name = p[0];
            for (State.Country c : state.countries) if (c.code.equals(p[0])) name = c.name;
            java.util.Currency cur = java.util.Currency.getInstance(p[1]);
            list.add(Json.obj("code", code, "country_code", p[0], "currency_code", p[1], "country_name", name,
                    "currency_info", Json.obj("code", p[1], "symbol", cur.getSymbol(java.util.Locale.US),
                            "denomination", BigDecimal.ONE.movePointLeft(cur.getDefaultFractionDigits()).toPlainString())));
        }
        return Reply.ok(COUNTRY_LIST_OK, "OK", list);
    }

    /** The late-payment dialog's text ("default_info": header and content lines): the account's running loans, what each owes and when. */
    synchronized Reply risk(Req req) {
        List<String> lines = new ArrayList<>();
        for (Loan loan : loansOf(req.account())) {
            Installment cur = loan.current();
            if (cur == null || !List.of("current", "late", "defaulted").contains(loan.status)) continue;
            lines.add(loan.product.alias + ": " + money(loan.owed()) + " " + loan.product.currency.split("-")[1] + " owed, next due " + cur.due);
        }
        String message = Json.GSON.toJson(Json.obj("header", "Risk of defaulting", "content", lines));
        return Reply.ok(RISK_OK, "OK", List.of(Json.obj("code", "default_info", "message", message)));
    }

    /** Query loan_organizer_id: the organizer and its performance over the loans it disbursed. */
    synchronized Reply organizerDetail(Req req) {
        req.account();
        if (!ORGANIZER_ID.equals(req.required("loan_organizer_id", 400))) throw Reply.fail(404, 404, "Loan organizer not found");
        Map<String, Object> o = organizer(req);
        o.put("status", Json.obj("display_name", "Active"));
        return Reply.ok(ORGANIZER_OK, "OK", o);
    }

    // ---- loans ----

    Reply termDetail(Req req) {
        Loan loan = loan(req, "loan_id");
        return Reply.ok(TERM_OK, "OK", Json.obj("loan_category", category(loan.product), "loan", loanBean(loan),
                "holding_account_option", List.of(), "overview_loan_statement", List.of()));
    }

    /** Query or form reference_id (the loan id): the loan's information page; saving answers it back as saved. */
    Reply information(Req req) {
        Loan loan = loan(req, "reference_id");
        return Reply.ok("POST".equals(req.method) ? INFO_SAVED : INFO_OK, "OK", Json.obj("id", "I" + loan.id, "reference_id", loan.id, "loan_category_id", loan.product.id,
                "loan_sector", loan.product.sector, "loan_sub_sector", loan.product.alias, "area", "Phnom Penh",
                "borrower_story", "", "short_description", loan.product.alias, "fully_filled", true, "loan_media", loan.media));
    }

    /** Form reference_id (the loan id), media_type: the loan's uploaded media of that type; none is answered as not found. */
    synchronized Reply media(Req req) {
        Loan loan = loan(req, "reference_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : loan.media) if (m.get("media_type").equals(req.param("media_type"))) list.add(m);
        return list.isEmpty() ? Reply.ok(MEDIA_NONE, "No media found", null) : Reply.ok(MEDIA_LIST_OK, "OK", Json.obj("loan_media", list));
    }

    /** Multipart: reference_id (the loan id), media_type, media_name and the file in part "files", kept with the loan. */
    synchronized Reply saveMedia(Req req) {
        Loan loan = loan(req, "reference_id");
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, 400, "No file was uploaded");
        String id = loan.id + "-M" + (loan.media.size() + 1), name = id + "_" + req.required("media_name", 400);
        String url = State.fileUrl(req, name);
        state.files.put(name, f.bytes);
        Map<String, Object> m = Json.obj("id", id, "reference_id", loan.id, "media_type", req.required("media_type", 400),
                "media_name", req.param("media_name"), "media_url", State.photoRef(name, url));
        loan.media.add(m);
        return Reply.ok(MEDIA_SAVED, "Uploaded", m);
    }

    synchronized Reply borrowerDetail(Req req) {
        String id = req.required("loan_borrower_id", 400);
        for (Loan loan : loans.values()) {
            if (loan.borrowerId.equals(id)) {
                return Reply.ok(BORROWER_OK, "OK", Json.obj("id", loan.borrowerId, "country_currency_code", loan.product.currency,
                        "loan_alias", loan.product.alias, "loan_amount", money(loan.amount), "borrower", borrower(loan),
                        "borrower_personal_information", Json.obj("fully_filled", true), "borrower_household_finance", Json.obj("fully_filled", true),
                        "borrower_business_profile", Json.obj("fully_filled", true)));
            }
        }
        throw Reply.fail(404, 404, "Borrower not found");
    }

    /** Query loan_id: the investors who funded the loan (the organizer funds every loan here). */
    Reply investors(Req req) {
        loan(req, "loan_id");
        return Reply.ok(INVESTORS_OK, "OK", Json.obj("total_country", 1, "loan_investor", List.of(
                Json.obj("user", Json.obj("name", "Givb Microfinance"), "country", Json.obj("flag_image_url", "")))));
    }

    /** Form reference_id (loan borrower id), holding_account_type: the borrower's holding account. */
    synchronized Reply holdAccount(Req req) {
        req.account();
        String ref = req.required("reference_id", 400);
        for (Loan loan : loans.values()) {
            if (loan.borrowerId.equals(ref)) {
                return Reply.ok(HOLD_OK, "OK", List.of(Json.obj("balance", BigDecimal.ZERO, "country_currency_code", loan.product.currency,
                        "holding_account_config", List.of(Json.obj("module_code", "repayment")))));
            }
        }
        throw Reply.fail(404, 404, "Holding account not found");
    }

    /** Query loan_borrower_id: the installment due now. */
    synchronized Reply currentStatement(Req req) {
        Loan loan = byBorrower(req.required("loan_borrower_id", 400));
        Installment i = loan.current();
        if (i == null) throw Reply.fail(400, 400, "This loan has no statement");
        return Reply.ok(STATEMENT_OK, "OK", Json.obj("id", i.id, "due_date", i.due, "total_amount", money(i.total()),
                "total_paid", money(i.paid), "total_amount_to_pay", money(i.owed())));
    }

    Reply rate(Req req) {
        String from = req.required("from_country_currency_code", 400), to = req.required("to_country_currency_code", 400);
        String fromCur = from.substring(from.indexOf('-') + 1), toCur = to.substring(to.indexOf('-') + 1);
        BigDecimal r = fromCur.equals(toCur) ? BigDecimal.ONE : usd(fromCur).divide(usd(toCur), 6, RoundingMode.HALF_UP);
        return Reply.ok(RATE_OK, "OK", Json.obj("display_rate", r.stripTrailingZeros().toPlainString()));
    }

    /**
     * Fields loan_borrower_id (or loan_id: a group loan), amount (in the wallet's currency), to_amount (in the loan's), payment_info
     * (JSON with country_currency_code of the wallet), loan_statement_id. Refused above what is owed or
     * above the wallet balance.
     */
    synchronized Reply repayRequest(Req req) {
        State.Account a = req.account();
        // a borrower repays their loan; a group's leader repays the group's loan (loan_id)
        Loan loan = req.param("loan_borrower_id") == null ? loan(req, "loan_id") : byBorrower(req.param("loan_borrower_id"));
        if (!loan.owner.equals(a.key())) throw Reply.fail(403, 403, "Not your loan");
        BigDecimal toAmount = number(req.required("to_amount", 400), null), amount = number(req.required("amount", 400), null);
        if (toAmount == null || amount == null || toAmount.signum() <= 0) throw Reply.fail(400, REPAY_REFUSED, "Enter a valid amount");
        com.google.gson.JsonObject info = new com.google.gson.JsonParser().parse(req.required("payment_info", 400)).getAsJsonObject();
        String wallet = info.has("country_currency_code") ? info.get("country_currency_code").getAsString() : loan.product.currency;
        if (toAmount.compareTo(loan.owed()) > 0) throw Reply.fail(400, REPAY_REFUSED, "Repayment amount should not exceed the outstanding amount");
        BigDecimal balance = a.balances.getOrDefault(wallet, BigDecimal.ZERO);
        if (amount.compareTo(balance) > 0) throw Reply.fail(400, REPAY_REFUSED, "Insufficient balance");
        Repay r = new Repay();
        r.transactionID = "LR" + (repays.size() + 1000);
        r.loanId = loan.id;
        r.statementId = req.param("loan_statement_id");
        r.walletCode = wallet;
        r.amount = toAmount;
        r.walletAmount = amount;
        r.created = LocalDateTime.now().format(TIME);
        repays.put(r.transactionID, r);
        return Reply.ok(REPAY_OK, "Requested", Json.obj("request_info", Json.obj("loan_id", loan.id),
                "transaction_info", Json.obj("transactionID", r.transactionID)));
    }

    /** Fields loan_id, transactionID: the requested repayment is taken from the wallet and applied to the schedule in order. */
    synchronized Reply repayComplete(Req req) {
        State.Account a = req.account();
        Repay r = repays.get(req.required("transactionID", 400));
        if (r == null || r.done || !r.loanId.equals(req.required("loan_id", 400))) throw Reply.fail(400, REPAY_REFUSED, "Unknown repayment");
        Loan loan = loans.get(r.loanId);
        BigDecimal balance = a.balances.getOrDefault(r.walletCode, BigDecimal.ZERO);
        if (r.amount.compareTo(loan.owed()) > 0) throw Reply.fail(400, REPAY_REFUSED, "Repayment amount should not exceed the outstanding amount");
        if (r.walletAmount.compareTo(balance) > 0) throw Reply.fail(400, REPAY_REFUSED, "Insufficient balance");
        a.balances.put(r.walletCode, balance.subtract(r.walletAmount));
        BigDecimal left = r.amount;
        for (Installment i : loan.schedule) {
            BigDecimal part = left.min(i.owed());
            i.paid = i.paid.add(part);
            left = left.subtract(part);
        }
        if (loan.owed().signum() == 0) loan.status = "completed";
        r.done = true;
        loan.history.add(Json.obj("transaction", Json.obj("transactionID", r.transactionID, "transactionTypeCode", "repayment",
                "transactionType", "Repayment", "countryCurrencyCode", loan.product.currency, "createdAt", r.created,
                "description", "Loan repayment", "totalAmount", money(r.amount.negate())), "payment", List.of(Json.obj("created_at", r.created))));
        return Reply.ok(REPAY_OK, "Repaid", Json.obj("transactionID", r.transactionID));
    }

    /** Query transactionID: the receipt of a completed repayment. */
    synchronized Reply receipt(Req req) {
        Repay r = repays.get(req.required("transactionID", 400));
        if (r == null || !r.done) throw Reply.fail(404, 404, "Transaction not found");
        Loan loan = loans.get(r.loanId);
        String info = Json.GSON.toJson(Json.obj("country_currency_code", r.walletCode, "amount", money(r.walletAmount),
                "to_amount", money(r.amount), "display_rate", "1", "payment_code", "EWA"));
        return Reply.ok(RECEIPT_OK, "OK", Json.obj(
                "loan", Json.obj("receipt_no", r.transactionID, "loan", loanBean(loan), "loan_borrower", Json.obj("deposit", "0"),
                        "request", Json.obj("display_rate", "1", "payment_info", info, "to_amount", money(r.amount))),
                "payment", List.of(Json.obj("payment_code", "EWA", "description1", "E-wallet", "payment_mode_name", "E-wallet",
                        "country_currency_code", r.walletCode, "amount", money(r.walletAmount))),
                "transaction", Json.obj("total_amount", r.amount.negate(), "transaction_type_desc", "Loan repayment",
                        "transaction_type_code", "repayment", "country_currency_code", loan.product.currency, "created_at", r.created,
                        "transactionID", r.transactionID, "items", List.of()),
                "transaction_items", List.of(Json.obj("item_type", "principal_repayment", "net_amount", money(r.amount), "description", "Repayment"))));
    }

    /** Field reference_ids[0] (the loan borrower id): the loan account's statement, newest first. */
    synchronized Reply history(Req req) {
        Loan loan = byBorrower(req.required("reference_ids[0]", 400));
        List<Object> list = new ArrayList<>(loan.history);
        java.util.Collections.reverse(list);
        return Reply.ok(HISTORY_OK, "OK", list);
    }

    /** Query loan_id: a group loan's borrowers (the account and the members named at disbursement). */
    Reply groupDetail(Req req) {
        Loan loan = loan(req, "loan_id");
        List<Object> borrowers = new ArrayList<>();
        borrowers.add(groupBorrower(loan, loan.borrowerId, loan.ownerName, "leader", loan.profileId));
        for (int i = 0; i < loan.members.size(); i++) {
            borrowers.add(groupBorrower(loan, loan.borrowerId + "-" + (i + 1), loan.members.get(i), "member", "M" + i));
        }
        return Reply.ok(GROUP_OK, "OK", Json.obj("alias", loan.product.alias, "time", "09:00", "total_loan_amount", money(loan.amount),
                "loan_borrowers", borrowers, "meeting_point", Json.obj("address", "Village hall", "postal_code", "12000",
                        "province", "Phnom Penh", "country", "KH", "city", "Phnom Penh"),
                "day", Json.obj("value", "Monday"), "rule", Json.obj("url", req.base() + TERMS_PAGE + "?loan_id=" + loan.id)));
    }

    /**
     * The organizer's terms, a plain page the web views load without the session: each product's
     * rate, tenure and range; with query loan_id of a group loan, also the group's rules.
     */
    synchronized Reply termsPage(Req req) {
        StringBuilder page = new StringBuilder("<html><body><h2>Givb Microfinance: terms and conditions</h2><ul>");
        for (Product p : PRODUCTS) {
            page.append("<li>").append(p.alias).append(": ").append(p.rate).append("% a month, flat, over ").append(p.months)
                    .append(" months, from ").append(money(p.min)).append(" to ").append(money(p.max)).append(" ").append(p.currency).append("</li>");
        }
        page.append("</ul><p>Each month's principal and interest are due on its due date and are taken from the wallet.</p>");
        Loan loan = loans.get(String.valueOf(req.param("loan_id")));
        if (loan != null && !loan.members.isEmpty()) {
            page.append("<h3>Rules of the group</h3><p>").append(loan.ownerName).append(" leads the group of ").append(loan.ownerName)
                    .append(", ").append(String.join(", ", loan.members)).append(". The group meets at the Village hall every Monday at 09:00;")
                    .append(" the leader collects each month's ").append(money(loan.repayment().divide(BigDecimal.valueOf(loan.product.months), 2, RoundingMode.HALF_UP)))
                    .append(" ").append(loan.product.currency).append(" from the members and repays it for the group.</p>");
        }
        return Reply.raw("text/html; charset=utf-8", page.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Field loan_id: the group's schedule with what each borrower paid. */
    synchronized Reply groupOverview(Req req) {
        Loan loan = loan(req, "loan_id");
        List<Object> statements = new ArrayList<>();
        for (Installment i : loan.schedule) {
            statements.add(Json.obj("statement_no", i.id, "total_amount", i.total(), "total_paid", i.paid,
                    "is_current", i == loan.current() ? "1" : "0", "due_date", i.due, "statement_repayment_cycle", "Monthly",
                    "total_outstanding", i.owed(), "loan_borrowers", List.of(Json.obj("loan_borrower_id", loan.borrowerId,
                            "full_name", loan.ownerName, "total_amount", money(i.total()), "total_paid", money(i.paid)))));
        }
        return Reply.ok(SCHEDULE_OK, "OK", Json.obj("loan", Json.obj("id", loan.id, "loan_alias", loan.product.alias,
                "repayment_amount", money(loan.repayment()), "paid_amount", money(loan.paid()), "status", loan.status), "statements", statements));
    }

    /** Fields loan_id, tnc_accepted: the borrower accepts the loan's terms. */
    synchronized Reply acceptTerms(Req req) {
        Loan loan = loan(req, "loan_id");
        loan.termsAccepted = "1".equals(req.param("tnc_accepted")) || "true".equalsIgnoreCase(req.param("tnc_accepted"));
        return Reply.ok(TERMS_OK, "OK", null);
    }

    /** Query loan_id: why an application was rejected. */
    Reply message(Req req) {
        Loan loan = loan(req, "loan_id");
        String text = "rejected_application".equals(loan.status)
                ? "The amount " + money(loan.amount) + " is outside this product's range of " + money(loan.product.min) + " to " + money(loan.product.max) + "."
                : "";
        return Reply.ok(TERMS_OK, "OK", text);
    }

    /** Query loan_borrower_id: one borrower's schedule. */
    synchronized Reply borrowerSchedule(Req req) {
        Loan loan = byBorrower(req.required("loan_borrower_id", 400));
        List<Object> statements = new ArrayList<>();
        for (Installment i : loan.schedule) {
            statements.add(Json.obj("is_current", i == loan.current() ? "1" : "0", "due_date", i.due, "statement_repayment_cycle", "Monthly",
                    "total_amount", money(i.total()), "total_paid", money(i.paid), "total_amount_to_pay", i.owed(),
                    "loan_statement_items", List.of(Json.obj("description", "Principal", "amount", money(i.principal)),
                            Json.obj("description", "Interest", "amount", money(i.interest)))));
        }
        return Reply.ok(SCHEDULE_OK, "OK", Json.obj("borrower", Json.obj("borrower_user_profile_id", loan.profileId, "rating", 0,
                "profile_image_url", NO_PHOTO, "user", Json.obj("name", loan.ownerName, "full_name", loan.ownerName)),
                "loan_statements", statements, "total_paid", money(loan.paid()), "total_repayment_amount", money(loan.repayment())));
    }

    // ---- answers ----

    private Map<String, Object> entry(Req req, Loan loan) {
        List<Object> borrowers = new ArrayList<>();
        borrowers.add(Json.obj("id", loan.borrowerId, "borrower_user_profile_id", loan.profileId,
                "full_name", loan.ownerName, "role", "leader", "rating", 0, "profile_image_url", NO_PHOTO));
        for (int i = 0; i < loan.members.size(); i++) {
            borrowers.add(Json.obj("id", loan.borrowerId + "-" + (i + 1), "borrower_user_profile_id", "M" + i,
                    "full_name", loan.members.get(i), "role", "member", "rating", 0, "profile_image_url", NO_PHOTO));
        }
        Map<String, Object> e = Json.obj("loan", loanBean(loan), "loan_organizer", organizer(req), "loan_borrowers", borrowers,
                "loan_term", Json.obj("min_raised_percentage", "100", "value", loan.product.months + " months"),
                "loan_status", List.of(Json.obj("status", loan.status, "status_code", loan.status, "status_name", loan.status, "created_at", loan.created,
                        "description", label(loan.status), "is_current", "1", "expired_date", loan.created, "days_left", "0")));
        Installment cur = loan.current();
        if (cur != null) {
            Map<String, Object> mine = statement(loan, cur);
            mine.put("loan_borrower_id", loan.borrowerId);
            mine.put("full_name", loan.ownerName);
            mine.put("loan", Json.obj("total_paid", money(loan.paid()), "amount_to_pay", money(loan.owed()),
                    "total_repayment_amount", money(loan.repayment())));
            Map<String, Object> whole = statement(loan, cur);
            whole.put("loan_borrowers", List.of(mine));
            e.put("statement", whole);
        }
        return e;
    }

    private Map<String, Object> statement(Loan loan, Installment cur) {
        return Json.obj("id", cur.id, "statement_no", loan.schedule.indexOf(cur) + 1, "due_date", cur.due,
                "statement_repayment_cycle", (loan.schedule.indexOf(cur) + 1) + "/" + loan.schedule.size(),
                "total_amount", cur.total(), "total_paid", loan.paid(), "total_amount_to_pay", cur.owed(),
                "total_outstanding", loan.owed(), "total_arrears", BigDecimal.ZERO, "next_payment_total_amount", cur.owed(),
                "next_payment_date", cur.due);
    }

    private Map<String, Object> detail(Req req, Loan loan) {
        List<Object> statements = new ArrayList<>();
        for (Installment i : loan.schedule) {
            statements.add(Json.obj("id", i.id, "is_current", i == loan.current() ? "1" : "0", "due_date", i.due,
                    "statement_repayment_cycle", (loan.schedule.indexOf(i) + 1) + "/" + loan.schedule.size(),
                    "total_amount", i.total(), "total_paid", money(i.paid), "total_amount_to_pay", i.owed(),
                    "loan_statement_items", List.of(Json.obj("description", "Principal", "amount", money(i.principal), "paid", money(i.paid.min(i.principal))),
                            Json.obj("description", "Interest", "amount", money(i.interest), "paid", money(i.paid.subtract(i.principal).max(BigDecimal.ZERO))))));
        }
        Map<String, Object> d = entry(req, loan);
        List<Object> borrowers = new ArrayList<>();
        borrowers.add(Json.obj("id", loan.borrowerId, "loan_amount", money(loan.amount), "fully_filled", true,
                "total_repayment_amount", money(loan.repayment()), "total_paid", money(loan.paid()), "borrower", borrower(loan),
                "loan_statements", statements));
        // a group loan's members share the group's schedule
        for (int i = 0; i < loan.members.size(); i++) {
            borrowers.add(Json.obj("id", loan.borrowerId + "-" + (i + 1), "fully_filled", true, "loan_statements", statements,
                    "borrower", Json.obj("full_name", loan.members.get(i), "borrower_user_profile_id", "M" + i, "rating", 0, "profile_image_url", NO_PHOTO)));
        }
        d.put("loan_borrower", borrowers);
        d.put("loan_information", Json.obj("id", "I" + loan.id, "reference_id", loan.id, "loan_category_id", loan.product.id,
                "loan_information_type", "individual", "fully_filled", true));
        return d;
    }

    private Map<String, Object> loanBean(Loan loan) {
        return Json.obj("id", loan.id, "country_currency_code", loan.product.currency, "status", loan.status,
                "loan_alias", loan.product.alias, "loan_sector", loan.product.sector, "loan_amount", money(loan.amount),
                "actual_loan_amount", money(loan.amount), "repayment_amount", money(loan.repayment()), "paid_amount", money(loan.paid()),
                "fundraised_amount", money(loan.amount), "deposit_offset", "0", "loan_repayment_type", "Monthly",
                "group_loan_amount", money(loan.amount), "group_repayment_amount", money(loan.repayment()), "tnc_accepted", loan.termsAccepted ? "1" : "0",
                "disbursement_mode", "ewallet");
    }

    private Map<String, Object> borrower(Loan loan) {
        return Json.obj("id", loan.borrowerId, "full_name", loan.ownerName, "borrower_user_profile_id", loan.profileId,
                "rating", 0, "profile_image_url", NO_PHOTO, "user", Json.obj("name", loan.ownerName, "profile_image_url", NO_PHOTO));
    }

    private Map<String, Object> groupBorrower(Loan loan, String id, String name, String role, String profileId) {
        return Json.obj("id", id, "role", role, "loan_amount", money(loan.amount), "total_paid", money(loan.paid()),
                "borrower", Json.obj("borrower_user_profile_id", profileId, "rating", 0, "user", Json.obj("name", name, "full_name", name)));
    }

    private static Map<String, Object> category(Product p) {
        return Json.obj("id", p.id, "alias", p.alias, "loan_organizer_id", ORGANIZER_ID, "interest_rate_monthly", p.rate,
                "loan_sector", Json.obj("id", p.sectorId, "value", p.sector), "loan_term", Json.obj("id", String.valueOf(p.months), "value", p.months + " months"),
                "loan_frequency", Json.obj("id", "monthly", "value", "Monthly"), "loan_repayment_type", Json.obj("id", "monthly", "value", "Monthly"),
                "loan_frozen_deposit_value", "0", "secured_fee", "0", "admin_fee", "0", "late_payment_fee", "0",
                "is_deposit_fee_percent", "0", "is_secured_fee_percent", "0", "is_admin_fee_percent", "0", "is_late_payment_fee_percent", "0");
    }

    /** The organizer; its metrics count the loans it disbursed: borrowers, total lent, average yearly rate and share defaulted (percent). */
    private Map<String, Object> organizer(Req req) {
        java.util.Set<String> borrowers = new java.util.HashSet<>();
        BigDecimal total = BigDecimal.ZERO, rates = BigDecimal.ZERO;
        int n = 0, defaulted = 0;
        for (Loan loan : loans.values()) {
            if (loan.schedule.isEmpty()) continue;   // not disbursed
            borrowers.add(loan.owner);
            total = total.add(loan.amount);
            rates = rates.add(loan.product.rate.multiply(BigDecimal.valueOf(12)));
            n++;
            if ("defaulted".equals(loan.status)) defaulted++;
        }
        BigDecimal count = BigDecimal.valueOf(Math.max(n, 1));
        return Json.obj("id", ORGANIZER_ID, "alias", "Givb Microfinance", "timezone", TIMEZONE, "country_currency_code", "KH-USD",
                "corporate_info", Json.obj("name", "Givb Microfinance", "email", "loans@givb.example"),
                "terms_and_condition_url", Json.obj("url", req.base() + TERMS_PAGE), "loan_organizer_story", "", "loan_organizer_mission", "",
                "reason_for_collaboration", "", "profitability", "", "loan_organizer_attributes", List.of(),
                "performance_metrics", Json.obj("rating", 4, "slide_borrower", borrowers.size(), "total_loan", total, "time_on_slide", "1 year",
                        "avg_cost", rates.divide(count, 2, RoundingMode.HALF_UP), "default_rate", BigDecimal.valueOf(defaulted * 100L).divide(count, 2, RoundingMode.HALF_UP)));
    }

    private static Map<String, Object> feeBlock() {
        return Json.obj("fee", "0", "total_service_fee", "0", "total_service_fee_percentage", "0",
                "payment_mode", List.of(Json.obj("payment_code", "EWA", "is_default", true, "direction", "in")));
    }

    /** Equal principal each month, the last one taking the rounding rest; flat interest on the amount each month. */
    private static List<Installment> schedule(Loan loan) {
        int months = loan.product.months;
        BigDecimal principal = loan.amount.divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN);
        BigDecimal interest = loan.amount.multiply(loan.product.rate).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
        List<Installment> out = new ArrayList<>();
        for (int n = 1; n <= months; n++) {
            Installment i = new Installment();
            i.due = LocalDateTime.now().plusMonths(n).format(TIME);
            i.principal = n < months ? principal : loan.amount.subtract(principal.multiply(BigDecimal.valueOf(months - 1)));
            i.interest = interest;
            out.add(i);
        }
        return out;
    }

    private static String label(String status) {
        switch (status) {
            case "draft": return "Created on";
            case "reviewing": return "Submitted on";
            case "rejected_application": return "Rejected on";
            default: return "Updated on";
        }
    }

    /** Wallet currencies' value in US dollars. */
    private static BigDecimal usd(String currency) {
        switch (currency) {
            case "KHR": return new BigDecimal("0.00025");
            case "SGD": return new BigDecimal("0.74");
            default: return BigDecimal.ONE;
        }
    }

    private State.Account account(String key) {
        return state.accounts.get(key);
    }

    private synchronized Loan loan(Req req, String param) {
        State.Account a = req.account();
        Loan loan = loans.get(req.required(param, 400));
        if (loan == null || !loan.owner.equals(a.key())) throw Reply.fail(404, 404, "Loan not found");
        return loan;
    }

    private Loan own(State.Account a, String id) {
        Loan loan = loans.get(id);
        if (loan == null || !loan.owner.equals(a.key())) throw Reply.fail(404, 404, "Loan not found");
        return loan;
    }

    private Loan byBorrower(String borrowerId) {
        for (Loan loan : loans.values()) if (loan.borrowerId.equals(borrowerId)) return loan;
        throw Reply.fail(404, 404, "Loan not found");
    }

    private static Product product(String id) {
        for (Product p : PRODUCTS) if (p.id.equals(id)) return p;
        throw Reply.fail(404, 404, "Loan product not found");
    }

    private static BigDecimal number(String s, BigDecimal fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
