// Stand-in backend for tests and local runs, NOT the real server.
// History, me and profile set-up: the transaction history by date range and module, the profile
// update, the avatar and ID/family-card uploads, the account dictionaries the profile form offers
// and the language change.
package stubs.backend;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryMeHandler extends Handler {

    // Status codes from the app's common/StatusCode.java and ExchangeFragment (6170).
    static final int HISTORY_OK = 6170, PROFILE_UPDATED = 3024, PROFILE_FAILED = 1010,
            UPLOAD_OK = 1011, UPLOAD_FAILED = 1012, LANGUAGE_CHANGED = 1050;
    static final DateTimeFormatter AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The options of each account dictionary (code -> value), as the profile form shows them. */
    static final Map<String, String[][]> DICTIONARIES = new LinkedHashMap<>();
    static {
        DICTIONARIES.put("last_education", new String[][]{{"primary", "Primary school"},
                {"secondary", "Secondary school"}, {"university", "University"}});
        DICTIONARIES.put("housing_ownership", new String[][]{{"own", "Own"}, {"rent", "Rent"}, {"family", "Family"}});
        DICTIONARIES.put("marital_status", new String[][]{{"single", "Single"}, {"married", "Married"},
                {"widowed", "Widowed"}});
        DICTIONARIES.put("gender", new String[][]{{"male", "Male"}, {"female", "Female"}});
        // The household member form's relationship to the farmer.
        DICTIONARIES.put("relationship", new String[][]{{"spouse", "Spouse"}, {"son", "Son"}, {"daughter", "Daughter"},
                {"parent", "Parent"}, {"sibling", "Sibling"}});
    }

    /** Uploaded files of each account: file name -> image reference {name, url: {s}}. */
    private final Map<State.Account, Map<String, Map<String, Object>>> uploads = new HashMap<>();
    private int nextFile = 1;

    public HistoryMeHandler(State state) {
        super(state);
        get("/report_service/user/alltransaction/history/list", this::history);
        post("/account_service/user/profile/update", this::updateProfile);
        post("/account_service/user/avatar/upload", this::uploadAvatar);
        post("/account_service/user/card/upload", this::uploadCard);
        post("/account_service/dictionary/system_dictionary/getValue", this::dictionary);
        post("/country_service/user/user/language/change", this::language);
        get("/country_service/country/list", this::countries);
    }

    /** Records a transaction for the history (pay, top-up and the other parts call this). */
    public static Map<String, Object> addTransaction(State.Account a, String moduleCode, String type,
            String currencyCode, BigDecimal amount, String description, LocalDateTime at) {
        Map<String, Object> t = Json.obj("transactionID", String.valueOf(a.transactions.size() + 1) + a.id,
                "module_code", moduleCode, "transaction_type", type, "type", amount.signum() < 0 ? "debit" : "credit",
                "transaction_type_code", moduleCode, "country_currency_code", currencyCode,
                "transaction_amount", amount.toPlainString(), "description", description, "created_at", AT.format(at));
        a.transactions.add(t);
        return t;
    }

    /**
     * Query limit, page, date_from, date_to (yyyy-MM-dd, both days included), module_code (none: all).
     * Result: the page's transactions, newest first; "total" counts every match.
     */
    Reply history(Req req) {
        State.Account a = req.account();
        String from = req.required("date_from", 400), to = req.required("date_to", 400);
        String module = req.param("module_code");
        int limit = Integer.parseInt(req.param("limit") == null ? "10" : req.param("limit"));
        int page = Integer.parseInt(req.param("page") == null ? "1" : req.param("page"));
        List<Map<String, Object>> match = new ArrayList<>();
        for (Map<String, Object> t : a.transactions) {
            String day = ((String) t.get("created_at")).substring(0, 10);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            if (module != null && !module.isEmpty() && !module.equalsIgnoreCase((String) t.get("module_code"))) continue;
            match.add(0, t);
        }
        int start = Math.min(match.size(), (page - 1) * limit);
        Reply r = Reply.ok(HISTORY_OK, "OK", new ArrayList<>(match.subList(start, Math.min(match.size(), start + limit))));
        r.body.put("total", match.size());
        return r;
    }

    /**
     * Fields of the set-up profile form (SetUpProfileViewModel). name, identity_no, gender,
     * dialing_code, mobile_number and residential_address are required; the card fields name files
     * uploaded before. Afterwards the account has a profile.
     */
    Reply updateProfile(Req req) {
        State.Account a = req.account();
        for (String f : new String[]{"name", "identity_no", "gender", "dialing_code", "mobile_number", "residential_address"}) {
            req.required(f, PROFILE_FAILED);
        }
        a.name = req.param("name").trim();
        if (req.param("birthday") != null && !req.param("birthday").isEmpty()) a.birthday = req.param("birthday");
        for (String f : new String[]{"identity_no", "gender", "birth_place", "residential_address", "village", "district",
                "sub_district", "province", "last_education", "housing_ownership", "years_stay_residing",
                "marital_status", "number_of_children"}) {
            if (req.param(f) != null) a.profile.put(f, req.param(f));
        }
        a.profile.put("mobile_no", Json.obj("dialing_code", State.digits(req.param("dialing_code")),
                "mobile_number", State.digits(req.param("mobile_number"))));
        String[][] cards = {{"id_card_front", "id_front_image_url"}, {"id_card_back", "id_back_image_url"},
                {"family_card_front", "family_card_front"}, {"family_card_back", "family_card_back"}};
        for (String[] c : cards) {
            String file = req.param(c[0]);
            if (file == null || file.isEmpty()) continue;
            Map<String, Object> ref = uploads.getOrDefault(a, Map.of()).get(file);
            if (ref == null) throw Reply.fail(400, PROFILE_FAILED, "Unknown file " + file);
            a.profile.put(c[1], ref);
        }
        a.hasProfile = true;
        return Reply.ok(PROFILE_UPDATED, "Profile updated", Json.obj("id", a.id, "name", a.name, "has_profile", true));
    }

    /** Multipart "files". Result {o: url}; the profile's avatar becomes the new picture. */
    Reply uploadAvatar(Req req) {
        State.Account a = req.account();
        Map<String, Object> ref = store(req, a);
        a.profile.put("profile_image_url", ref);
        return Reply.ok(UPLOAD_OK, "Avatar uploaded", Json.obj("o", ((Map<?, ?>) ref.get("url")).get("s")));
    }

    /** Multipart "files". Result {name, url: {s}}; the name goes into the next profile update. */
    Reply uploadCard(Req req) {
        return Reply.ok(UPLOAD_OK, "File uploaded", store(req, req.account()));
    }

    private Map<String, Object> store(Req req, State.Account a) {
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, UPLOAD_FAILED, "No file uploaded");
        String name = "f" + (nextFile++) + "_" + f.filename;
        state.files.put(a.id + "/" + name, f.bytes);
        Map<String, Object> ref = State.imageRef(name, State.fileUrl(req, a.id + "/" + name));
        uploads.computeIfAbsent(a, k -> new HashMap<>()).put(name, ref);
        return ref;
    }

    /** Field dictionary. Result {dictionary: {code}, list: [{code, value}]}. */
    Reply dictionary(Req req) {
        req.account();
        String code = req.required("dictionary", 400);
        String[][] options = DICTIONARIES.get(code);
        if (options == null) throw Reply.fail(400, 400, "Unknown dictionary " + code);
        List<Object> list = new ArrayList<>();
        for (String[] o : options) list.add(Json.obj("code", o[0], "value", o[1]));
        return Reply.ok(200, "OK", Json.obj("dictionary", Json.obj("code", code), "list", list));
    }

    /** The language of each country's people that the app offers (code as the app sends it, name). */
    static final Map<String, String[]> LANGUAGES = Map.of("KH", new String[]{"KM-KH", "Khmer"},
            "ID", new String[]{"IN-ID", "Bahasa Indonesia"}, "MM", new String[]{"MY-MM", "Myanmar"},
            "MY", new String[]{"MS-MY", "Bahasa Melayu"}, "PH", new String[]{"EN-PH", "English"},
            "TH", new String[]{"TH-TH", "Thai"}, "VN", new String[]{"VI-VN", "Vietnamese"});

    /** No fields. Result: [{code, name, dialing_code, language: [{code, name}]}] (loan CountryList). */
    Reply countries(Req req) {
        List<Object> list = new ArrayList<>();
        for (State.Country c : state.countries) {
            List<Object> languages = new ArrayList<>();
            if (LANGUAGES.containsKey(c.code)) {
                languages.add(Json.obj("code", LANGUAGES.get(c.code)[0], "name", LANGUAGES.get(c.code)[1]));
            }
            list.add(Json.obj("code", c.code, "name", c.name, "dialing_code", c.dialingCode, "language", languages,
                    "flag_image_url", Json.obj("name", c.code, "url", Json.obj("s", "", "m", ""))));
        }
        return Reply.ok(1002, "OK", list);
    }

    /** Field language (e.g. "EN-US"); kept in the account's profile. */
    Reply language(Req req) {
        State.Account a = req.account();
        String language = req.required("language", 400);
        a.profile.put("language", language);
        return Reply.ok(LANGUAGE_CHANGED, "Language changed", Json.obj("language", language));
    }
}
