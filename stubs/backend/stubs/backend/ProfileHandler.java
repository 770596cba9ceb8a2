// Stand-in backend for tests and local runs, NOT the real server.
// The borrower's profile pages (borrower_information/view and save: each page's sections and
// questions with the values the account saved, completion from the required ones filled), the
// personal information's own fields (borrower_personal_information detail/save), the business
// profile, the photos the profile forms upload (selfie, business selfie, ID front and back), the
// account's KYC identity mapped onto the loan ID page (loancreditmapping), and the API testing
// screen (RetrofitAPITesting): a generic echo route that answers with the method, headers and
// parameters it received, and keeps each request it answered.
package stubs.backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class ProfileHandler extends Handler {

    static final int ECHO = 200, PAGE = 16300, SAVED = 16303, BUSINESS = 16204, PERSONAL = 16274, UPLOADED = 16798, MAPPED = 11007, NOT_MAPPED = 11008;
    /** The saved personal fields the detail answers as borrower_personal_information_attributes. */
    static final List<String> ATTRIBUTES = List.of("nationality", "income_source", "occupation", "nature_business", "company_name",
            "salary", "salary_currency_code", "id_type");
    /** A question: {field_code, field_template, question, is_required ("1"/"0"), options}. */
    public static Map<String, Object> q(String code, String template, String label, boolean required, String... options) {
        Map<String, Object> m = Json.obj("field_code", code, "field_template", template, "question", label, "is_required", required ? "1" : "0");
        if (options.length > 0) m.put("options", List.of(options));
        return m;
    }

    /** Each page's sections: header -> questions. */
    public final Map<String, Map<String, List<Map<String, Object>>>> pages = new LinkedHashMap<>();
    /** Saved values by account id, then page code, then field code. */
    public final Map<String, Map<String, Map<String, String>>> saved = new LinkedHashMap<>();
    /** The personal information's own fields (name, ID, income ...) by account id, as saved. */
    public final Map<String, Map<String, String>> personal = new LinkedHashMap<>();
    /** Business profiles by account id: business_name. */
    public final Map<String, Map<String, Object>> business = new LinkedHashMap<>();
    private static final Map<State, ProfileHandler> BY_STATE = new WeakHashMap<>();

    /** The requests the echo route answered, oldest first: {method, headers, params}. */
    public final List<Map<String, Object>> echoed = new ArrayList<>();

    public ProfileHandler(State state) {
        super(state);
        BY_STATE.put(state, this);
        pages.put("personal_information_me", Map.of("About me", List.of(q("full_name", "text", "Full name", true),
                q("email", "email", "Email", true), q("mobile", "phone", "Mobile", false), q("birth_date", "date", "Date of birth", true),
                q("gender", "dropdown", "Gender", true, "Male", "Female"))));
        pages.put("personal_information_family", Map.of("Family", List.of(q("marital_status", "option", "Marital status", true, "Single", "Married"),
                q("dependants", "numeric", "Dependants", false))));
        pages.put("personal_information_finance", Map.of("Finance", List.of(q("monthly_income", "currency_amount", "Monthly income", true),
                q("income_note", "textarea", "Notes", false))));
        pages.put("household_finance", Map.of("Household", List.of(q("household_income", "numeric", "Household income", true),
                q("household_expenses", "numeric", "Household expenses", true), q("assets", "checkbox", "Assets", false, "Land", "Motorbike", "Livestock"))));
        pages.put("business_profile", Map.of("Business", List.of(q("business_address", "textarea", "Business address", true),
                q("employees", "numeric", "Employees", false))));
        post("/loan_service/user/borrower_information/view", this::view);
        post("/loan_service/user/borrower_information/save", this::save);
        post("/loan_service/user/loan/borrower_personal_information/detail", this::personalDetail);
        post("/loan_service/user/loan/borrower_personal_information/save", this::personalSave);
        post("/loan_service/user/loan/borrower_business_profile/listing", this::businessListing);
        post("/loan_service/user/loan/borrower_business_profile/save", this::businessSave);
        post("/loan_service/user/loan/borrower_business_profile/selfie/upload", this::upload);
        post("/loan_service/user/loan/borrower_personal_information/selfie/upload", this::upload);
        post("/loan_service/user/borrower_information/photo/upload", this::upload);
        post("/loan_service/user/loan/borrower_personal_information/idfront/upload", this::upload);
        post("/loan_service/user/loan/borrower_personal_information/idback/upload", this::upload);
        post("/account_service/user/loancreditmapping/get", this::mapping);
        get("/api_testing/echo", this::echo);
        post("/api_testing/echo", this::echo);
    }

    /** The handler serving this state (for tests). */
    public static synchronized ProfileHandler of(State state) {
        return BY_STATE.get(state);
    }

    private Map<String, List<Map<String, Object>>> page(Req req) {
        Map<String, List<Map<String, Object>>> p = pages.get(req.required("page_code", 400));
        if (p == null) throw Reply.fail(404, 404, "Unknown page " + req.param("page_code"));
        return p;
    }

    private synchronized Map<String, String> values(State.Account a, String pageCode) {
        return saved.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).computeIfAbsent(pageCode, k -> new LinkedHashMap<>());
    }

    /**
     * Fields page_code, loan_borrower_id: the page's sections, each question with the value saved
     * before (form_value), and whether every required one has a value (fully_filled).
     */
    Reply view(Req req) {
        State.Account a = req.account();
        Map<String, List<Map<String, Object>>> p = page(req);
        Map<String, String> values = values(a, req.param("page_code"));
        List<Object> sections = new ArrayList<>();
        int order = 1;
        for (Map.Entry<String, List<Map<String, Object>>> e : p.entrySet()) {
            List<Object> questions = new ArrayList<>();
            for (Map<String, Object> q : e.getValue()) {
                Map<String, Object> sq = Json.obj("question", q.get("question"), "is_required", q.get("is_required"),
                        "borrower_question", Json.obj("field_code", q.get("field_code"), "field_template", q.get("field_template"),
                                "form_value", values.get(q.get("field_code"))));
                if (q.containsKey("options")) sq.put("options", q.get("options"));
                questions.add(sq);
            }
            sections.add(Json.obj("header", e.getKey(), "section_order", String.valueOf(order++), "borrower_section_questions", questions));
        }
        return Reply.ok(PAGE, "OK", Json.obj("page_code", req.param("page_code"), "borrower_sections", sections,
                "fully_filled", fullyFilled(a, req.param("page_code"))));
    }

    /** Fields page_code, loan_borrower_id and the page's field codes: stored; fully_filled when every required one has a value. */
    Reply save(Req req) {
        State.Account a = req.account();
        Map<String, List<Map<String, Object>>> p = page(req);
        Map<String, String> values = values(a, req.param("page_code"));
        boolean filled = true;
        for (List<Map<String, Object>> questions : p.values()) {
            for (Map<String, Object> q : questions) {
                String v = req.param((String) q.get("field_code"));
                if (v != null) values.put((String) q.get("field_code"), v.trim());
                String now = values.get(q.get("field_code"));
                if ("1".equals(q.get("is_required")) && (now == null || now.isEmpty())) filled = false;
            }
        }
        return Reply.ok(SAVED, "Saved", Json.obj("fully_filled", filled));
    }

    /** True when every required question of the page has a saved value. */
    private synchronized boolean fullyFilled(State.Account a, String pageCode) {
        Map<String, String> values = values(a, pageCode);
        for (List<Map<String, Object>> questions : pages.get(pageCode).values())
            for (Map<String, Object> q : questions)
                if ("1".equals(q.get("is_required")) && (values.get(q.get("field_code")) == null || values.get(q.get("field_code")).isEmpty())) return false;
        return true;
    }

    /**
     * Fields reference_id, personal_information_type: the saved fields (the photos with their
     * addresses, nationality, income, occupation, ID type ... among the attributes, the ID number
     * and dates as the identity, the address parts as one address), which pages are
     * filled, and whether all are.
     */
    Reply personalDetail(Req req) {
        State.Account a = req.account();
        Map<String, Object> r = new LinkedHashMap<>(personal.getOrDefault(a.id, Map.of()));
        r.putIfAbsent("full_name", values(a, "personal_information_me").getOrDefault("full_name", a.name));
        for (String photo : new String[]{"selfie_image_url", "id_front_image_url", "id_back_image_url"})
            if (r.get(photo) != null) r.put(photo, photo(req, (String) r.get(photo)));
        List<Object> attributes = new ArrayList<>();
        for (String code : ATTRIBUTES) if (r.get(code) != null) attributes.add(Json.obj("attribute_code", code, "value", r.remove(code)));
        if (!attributes.isEmpty()) r.put("borrower_personal_information_attributes", attributes);
        if (r.get("identity_number") != null) r.put("identity", Json.obj("number", r.remove("identity_number"),
                "issue_date", r.remove("identity_issue") + " 00:00:00", "expiry_date", r.get("identity_expiry") == null ? null : r.remove("identity_expiry") + " 00:00:00"));
        if (r.get("country") != null) r.put("address", Json.obj("country", r.remove("country"), "province", r.remove("province"),
                "city", r.remove("city"), "address", r.get("address"), "postal_code", r.remove("postal_code")));
        r.put("reference_id", req.param("reference_id"));
        r.put("personal_information_type", req.param("personal_information_type"));
        boolean me = fullyFilled(a, "personal_information_me"), family = fullyFilled(a, "personal_information_family"),
                finance = fullyFilled(a, "personal_information_finance");
        r.put("section_filled", Json.obj("personal_information_me", me, "personal_information_family", family, "personal_information_finance", finance));
        r.put("fully_filled", me && family && finance);
        return Reply.ok(PERSONAL, "OK", r);
    }

    /**
     * The personal information's own fields (full_name, dob as shown ("17 May 1990"), gender as shown,
     * nationality, selfie_image_url, id_type, identity_number, income_source, occupation, salary ...):
     * stored (dob as "yyyy-MM-dd HH:mm:ss", gender as M/F), then the detail.
     */
    Reply personalSave(Req req) {
        State.Account a = req.account();
        Map<String, String> p = personal.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
        req.form.forEach((k, v) -> { if (!k.equals("reference_id") && !k.equals("personal_information_type")) p.put(k, v); });
        if (req.param("dob") != null) {
            try {
                p.put("dob", LocalDate.parse(req.param("dob").trim(), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)) + " 00:00:00");
            } catch (DateTimeParseException e) {
                throw Reply.fail(400, 400, "Invalid date of birth");
            }
        }
        if (req.param("gender") != null) p.put("gender", req.param("gender").trim().substring(0, 1).toUpperCase(Locale.ROOT));
        return personalDetail(req);
    }

    /** Fields business_profile_type, reference_id: the account's business profile. */
    Reply businessListing(Req req) {
        State.Account a = req.account();
        return Reply.ok(BUSINESS, "OK", business.getOrDefault(a.id, Json.obj()));
    }

    /** Fields business_name (required), selfie_image_url: stored for the account. */
    Reply businessSave(Req req) {
        State.Account a = req.account();
        Map<String, Object> b = Json.obj("business_name", req.required("business_name", 400));
        if (req.param("selfie_image_url") != null) b.put("selfie_image_url", photo(req, req.param("selfie_image_url")));
        business.put(a.id, b);
        return Reply.ok(BUSINESS, "Saved", b);
    }

    /** A photo stored under /files/. */
    private static Map<String, Object> photo(Req req, String name) {
        return State.photoRef(name, State.fileUrl(req, name));
    }

    /** Multipart "files": a photo kept under a new name for the account, answered with its name and address. */
    Reply upload(Req req) {
        State.Account a = req.account();
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, 400, "No file was uploaded");
        synchronized (this) {
            String name = a.id + "_" + (++uploads) + "_" + f.filename;
            state.files.put(name, f.bytes);
            return Reply.ok(UPLOADED, "Uploaded", photo(req, name));
        }
    }

    private int uploads;

    /**
     * Fields owner (the caller's profile id), module_name: the account's own profile data that a
     * loan page takes over. Only the ID page has such data: the identity number and ID photos the
     * account gave for KYC; without them (or for other pages) nothing maps.
     */
    Reply mapping(Req req) {
        State.Account a = req.account();
        String module = req.param("module_name"), number = (String) a.profile.get("host_identity_number");
        if (!a.id.equals(req.param("owner")) || !"personal_information_id".equals(module) || number == null)
            throw Reply.fail(404, NOT_MAPPED, "No profile data for " + module);
        Map<String, Object> id = Json.obj("identity_no", number);
        LoanCoreHandler.of(state).kycPhotos.getOrDefault(a.id, Map.of()).forEach((side, name) -> {
            if (!side.equals("selfie")) id.put(side + "_image_url", photo(req, name));
        });
        return Reply.ok(MAPPED, "OK", Json.obj(module, id));
    }

    Reply echo(Req req) {
        Map<String, Object> params = new LinkedHashMap<>(req.query);
        params.putAll(req.form);
        Map<String, Object> headers = new LinkedHashMap<>();
        req.headers().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        Map<String, Object> r = Json.obj("method", req.method, "headers", headers, "params", params);
        synchronized (echoed) {
            echoed.add(r);
        }
        return Reply.ok(ECHO, "OK", r);
    }
}
