// Stand-in backend for tests and local runs, NOT the real server.
// Loan module core: the lists SuperMainActivity's home tab loads (country currencies, attributes,
// menu access, remittance attributes), the loan pager's profile and attributes, KYC verification,
// promotions, contacts matching (and the friends it finds) and the delivery addresses.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class LoanCoreHandler extends Handler {

    // Status codes the app checks: GetCountryCurrencyListTask 2022, GetAllAttributesTask 3057,
    // GetAccessControlTask 3370, GetAllRemittanceAttributesTask 3056, LoanMainViewPagerFragment
    // 16134 / 16034, NewConfirmKYCVerificationFragment 3080, promotions 3684, the address book 10140-10148,
    // the friends list (RemitFragment / SelectRecipientMultiRemcoFragment GetFriendTask) 3306.
    static final int CURRENCIES = 2022, ATTRIBUTES = 3057, MENUS = 3370, REMIT_ATTRIBUTES = 3056,
            LOAN_PROFILE = 16134, LOAN_ATTRIBUTES = 16034, KYC_SENT = 3080, KYC_PHOTO = 200, PROMOTIONS = 3684,
            CONTACTS = 200, FRIENDS = 3306, NOT_FOUND = 404, PROVINCES = 1032, CITIES = 1042,
            ADDRESS_ADDED = 10140, ADDRESS_UPDATED = 10144, ADDRESSES = 10146, ADDRESS_DELETED = 10148;
    private static final Map<State, LoanCoreHandler> BY_STATE = new WeakHashMap<>();

    /** Dictionary values by attribute code (what the forms offer). */
    public final Map<String, List<String>> attributes = new LinkedHashMap<>();
    /** Dictionaries whose values differ by country: attribute code -> list key (ID, SG, MM ...) -> values, sent beside "none". */
    public final Map<String, Map<String, List<String>>> byCountry = new LinkedHashMap<>();
    /** Promo codes on offer: code -> {amount, transaction_type, currency (KHR, USD ...), expiry_at (yyyy-MM-dd)}. */
    public final Map<String, Map<String, String>> promoCodes = new LinkedHashMap<>();
    /** Promotions claimed by each account id: {id, promo_code_info{code}, promo_reward_info{amount, transaction_type}, currency{code, symbol}, status, expiry_at}. */
    public final Map<String, List<Map<String, Object>>> promotions = new LinkedHashMap<>();
    /** Remittance dictionaries by attribute code (the recipient forms' drop-downs); a value's id is its place in the list. */
    public final Map<String, List<String>> remitAttributes = new LinkedHashMap<>();
    /** Provinces by country code (province code -> name) and cities by province code (city code -> name). */
    public final Map<String, Map<String, String>> provinces = new LinkedHashMap<>(), cities = new LinkedHashMap<>();
    /** Delivery addresses by account id. */
    public final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    /** KYC photos uploaded by each account id: type (id_front, id_back, selfie) -> stored name. */
    public final Map<String, Map<String, String>> kycPhotos = new LinkedHashMap<>();
    /** Friends of each account id: the accounts its last uploaded contacts matched. */
    public final Map<String, List<State.Account>> friends = new LinkedHashMap<>();
    private int nextAddressId = 1, nextPhotoId = 1, nextPromoId = 1;

    public LoanCoreHandler(State state) {
        super(state);
        BY_STATE.put(state, this);
        attributes.put("gender", new ArrayList<>(List.of("Male", "Female")));
        attributes.put("source_of_income", new ArrayList<>(List.of("Salary", "Business", "Farming")));
        provinces.put("KH", new LinkedHashMap<>(Map.of("KH-BTB", "Battambang")));
        provinces.get("KH").put("KH-PP", "Phnom Penh");
        cities.put("KH-BTB", new LinkedHashMap<>(Map.of("KH-BTB-1", "Battambang")));
        cities.get("KH-BTB").put("KH-BTB-2", "Sangkae");
        cities.put("KH-PP", new LinkedHashMap<>(Map.of("KH-PP-1", "Daun Penh")));
        // The payout countries of the remittances abroad, one province and city each.
        for (String[] p : new String[][] {{"TH", "Bangkok", "Bang Rak"}, {"VN", "Hanoi", "Ba Dinh"}, {"PH", "Metro Manila", "Makati"}}) {
            provinces.put(p[0], new LinkedHashMap<>(Map.of(p[0] + "-1", p[1])));
            cities.put(p[0] + "-1", new LinkedHashMap<>(Map.of(p[0] + "-1-1", p[2])));
        }
        remitAttributes.put("nationality", List.of("Cambodian", "Thai", "Vietnamese", "Filipino"));
        remitAttributes.put("relationship_to_sender", List.of("Family", "Friend", "Business partner"));
        remitAttributes.put("remittance_purpose", List.of("Family support", "Education", "Medical"));
        remitAttributes.put("income_source", List.of("Salary", "Business", "Farming"));
        get("/country_service/country/province/list", req -> places(req, provinces, "country_code", "province_list", PROVINCES));
        get("/country_service/country/province/city/list", req -> places(req, cities, "province_code", "city_list", CITIES));
        get("/payment_service/country/currency/list", this::currencies);
        get("/account_service/attribute/value/get/all", req -> attributeList(req, ATTRIBUTES));
        get("/remittance_service/user/attribute/value/get/all", this::remitAttributeList);
        get("/account_service/role/menu/list", this::menus);
        get("/loan_service/user/loan/myprofile/get", this::loanProfile);
        get("/loan_service/user/common_attribute/value/get/all", this::loanAttributes);
        post("/account_service/user/profile/photo/upload", this::kycPhoto);
        post("/account_service/user/profile/edit", this::kyc);
        post("/account_service/promocode/userpromoreward/getbyuserid", this::promotions);
        post("/account_service/promocode/promoreward/getbypromocode", this::claimPromoCode);
        post("/account_service/friends/contactlist/upload", this::contacts);
        post("/account_service/friends/myfriends", this::myFriends);
        get("/delivery_service/user/recipient/address/list", this::addressList);
        post("/delivery_service/user/recipient/address/list", this::addressList);
        post("/delivery_service/user/recipient/address/add", this::addressAdd);
        post("/delivery_service/user/recipient/address/update", this::addressUpdate);
        post("/delivery_service/user/recipient/address/delete", this::addressDelete);
    }

    /** The handler serving this state (for tests). */
    public static synchronized LoanCoreHandler of(State state) {
        return BY_STATE.get(state);
    }

    /** One entry per wallet currency of the account ("KH-KHR" -> country KH, currency KHR), its symbol and smallest unit. */
    Reply currencies(Req req) {
        List<Object> list = new ArrayList<>();
        // The wallet's currencies and the payout currencies of the remittance services abroad.
        java.util.Set<String> codes = new java.util.LinkedHashSet<>(req.account().balances.keySet());
        for (RemitHandler.Service s : RemitHandler.SERVICES_ABROAD) codes.add(s.to);
        for (String code : codes) {
            String[] p = code.split("-");
            String name = p[0];
            for (State.Country c : state.countries) if (c.code.equals(p[0])) name = c.name;
            java.util.Currency cur = java.util.Currency.getInstance(p.length > 1 ? p[1] : p[0]);
            list.add(Json.obj("code", code, "country_code", p[0], "currency_code", cur.getCurrencyCode(), "country_name", name,
                    "language_code", "en", "currency_info", Json.obj("code", cur.getCurrencyCode(), "symbol", cur.getSymbol(java.util.Locale.US),
                            "denomination", java.math.BigDecimal.ONE.movePointLeft(cur.getDefaultFractionDigits()).toPlainString())));
        }
        return Reply.ok(CURRENCIES, "OK", list);
    }

    /** [{<parent>, <list>[{code, name}]}] of every parent, or of the one named by the query's parent key; the status as a string. */
    Reply places(Req req, Map<String, Map<String, String>> byParent, String parentKey, String listKey, int status) {
        req.account();
        String only = req.param(parentKey);
        List<Object> list = new ArrayList<>();
        byParent.forEach((parent, places) -> {
            if (only != null && !only.isEmpty() && !only.equalsIgnoreCase(parent)) return;
            List<Object> items = new ArrayList<>();
            places.forEach((code, name) -> items.add(Json.obj("code", code, "name", name)));
            list.add(Json.obj(parentKey, parent, listKey, items));
        });
        Reply r = Reply.ok(status, "OK", list);
        r.body.put("status_code", String.valueOf(status));
        return r;
    }

    /** [{attribute{code,name}, list{none:[values]}}] from the stored dictionary. */
    Reply attributeList(Req req, int status) {
        req.account();
        List<Object> list = new ArrayList<>();
        attributes.forEach((code, values) -> {
            Map<String, Object> lists = Json.obj("none", values);
            lists.putAll(byCountry.getOrDefault(code, Map.of()));
            list.add(Json.obj("attribute", Json.obj("code", code, "name", code), "list", lists));
        });
        return Reply.ok(status, "OK", list);
    }

    /** [{attribute{id,code,name}, list{none:[{id,value}]}}] from the remittance dictionaries. */
    Reply remitAttributeList(Req req) {
        req.account();
        List<Object> list = new ArrayList<>();
        remitAttributes.forEach((code, values) -> {
            List<Object> none = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) none.add(Json.obj("id", String.valueOf(i + 1), "value", values.get(i)));
            list.add(Json.obj("attribute", Json.obj("id", code, "code", code, "name", code), "list", Json.obj("none", none)));
        });
        return Reply.ok(REMIT_ATTRIBUTES, "OK", list);
    }

    /** The menus the account may open: the loan and invest menus only once it has a profile. */
    Reply menus(Req req) {
        State.Account a = req.account();
        List<String> menus = new ArrayList<>(List.of("remittance", "group_buy"));
        if (a.hasProfile) menus.addAll(List.of("loan", "invest"));
        return Reply.ok(MENUS, "OK", menus);
    }

    /** Query user_profile_id: must be the caller's own. */
    Reply loanProfile(Req req) {
        State.Account a = req.account();
        String id = req.param("user_profile_id");
        if (id != null && !id.isEmpty() && !id.equals(a.id)) throw Reply.fail(404, NOT_FOUND, "Profile not found");
        Map<String, Object> r = Json.obj("id", a.id, "name", a.name, "kyc_status", a.profile.getOrDefault("kyc_status", "unverified"));
        return Reply.ok(LOAN_PROFILE, "OK", r);
    }

    /** [{attribute{code,name}, list{none[{code,value}]}}]: every value of each dictionary. */
    Reply loanAttributes(Req req) {
        req.account();
        List<Object> list = new ArrayList<>();
        attributes.forEach((code, values) -> {
            List<Object> none = new ArrayList<>();
            for (String v : values) none.add(Json.obj("code", v.toLowerCase(), "value", v));
            list.add(Json.obj("attribute", Json.obj("code", code, "name", code), "list", Json.obj("none", none)));
        });
        return Reply.ok(LOAN_ATTRIBUTES, "OK", list);
    }

    /** Multipart: field type (id_front, id_back or selfie) and the image in part "files". Result {name, url}. */
    Reply kycPhoto(Req req) {
        State.Account a = req.account();
        String type = req.required("type", 400);
        if (!List.of("id_front", "id_back", "selfie").contains(type)) throw Reply.fail(400, 400, "Unknown photo type " + type);
        Req.FilePart file = req.files.get("files");
        if (file == null || file.size == 0) throw Reply.fail(400, 400, "The photo is missing");
        String name;
        synchronized (this) {
            name = a.id + "_" + type + "_" + (nextPhotoId++) + ".jpg";
        }
        kycPhotos.computeIfAbsent(a.id, k -> new LinkedHashMap<>()).put(type, name);
        state.files.put(name, file.bytes);
        return Reply.ok(KYC_PHOTO, "Photo uploaded", Json.obj("name", name, "url", State.fileUrl(req, name)));
    }

    /**
     * KYC details (full_name, dob, host_identity_number/issue/expiry, residential address ...) and
     * the names of the three uploaded photos (id_front_image, id_back_image, selfie_image): kept on
     * the profile, status pending.
     */
    Reply kyc(Req req) {
        State.Account a = req.account();
        String name = req.required("full_name", 400);
        String dob = req.required("dob", 400);
        Map<String, String> photos = kycPhotos.getOrDefault(a.id, Map.of());
        for (String type : new String[]{"id_front", "id_back", "selfie"}) {
            String photo = req.required(type + "_image", 400);
            if (!photo.equals(photos.get(type))) throw Reply.fail(400, 400, "Please upload the " + type.replace('_', ' ') + " photo again");
        }
        Map<String, String> fields = new LinkedHashMap<>(req.form);
        if (req.json != null) for (String k : req.json.keySet()) fields.put(k, req.param(k));
        a.profile.putAll(fields);
        a.name = name;
        a.birthday = dob;
        a.profile.put("kyc_status", "pending");
        a.profile.put("user_status", "pending");
        return Reply.ok(KYC_SENT, "Your details were sent for verification", Json.obj("id", a.id, "kyc_status", "pending"));
    }

    /** Field transaction_type (and page, limit): the account's promotions for that kind of transaction. */
    Reply promotions(Req req) {
        State.Account a = req.account();
        String type = req.param("transaction_type");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : promotions.getOrDefault(a.id, List.of())) {
            Object reward = p.get("promo_reward_info");
            if (type == null || type.isEmpty() || (reward instanceof Map && type.equalsIgnoreCase(String.valueOf(((Map<?, ?>) reward).get("transaction_type"))))) {
                list.add(p);
            }
        }
        int limit = intParam(req, "limit", list.size()), page = intParam(req, "page", 1);
        int from = Math.min(list.size(), Math.max(0, (page - 1) * limit));
        return Reply.ok(PROMOTIONS, "OK", list.subList(from, Math.min(list.size(), from + limit)));
    }

    /** Field promo_code: a code on offer, not expired and not claimed yet, becomes one of the account's promotions. */
    Reply claimPromoCode(Req req) {
        return Reply.ok(PROMOTIONS, "Promo code added", List.of(claim(req.account(), req.required("promo_code", 400).toUpperCase())));
    }

    /** Gives the account the promotion of a code on offer. */
    public synchronized Map<String, Object> claim(State.Account a, String code) {
        Map<String, String> offer = promoCodes.get(code);
        if (offer == null) throw Reply.fail(400, 400, "Invalid promo code");
        if (offer.get("expiry_at").compareTo(java.time.LocalDate.now().toString()) < 0) throw Reply.fail(400, 400, "This promo code has expired");
        List<Map<String, Object>> mine = promotions.computeIfAbsent(a.id, k -> new ArrayList<>());
        for (Map<String, Object> p : mine) {
            if (code.equals(((Map<?, ?>) p.get("promo_code_info")).get("code"))) throw Reply.fail(400, 400, "You already have this promo code");
        }
        String currency = offer.get("currency");
        Map<String, Object> p = Json.obj("id", String.valueOf(nextPromoId++), "status", "active", "expiry_at", offer.get("expiry_at"),
                "promo_code_info", Json.obj("code", code),
                "promo_reward_info", Json.obj("amount", offer.get("amount"), "transaction_type", offer.get("transaction_type")),
                "currency", Json.obj("code", currency, "symbol", "USD".equals(currency) ? "$" : currency.equals("KHR") ? "\u17DB" : currency));
        mine.add(p);
        return p;
    }

    /**
     * Field contact_list_data: JSON array of {name, mobile_number}; answers the contacts that are
     * accounts as recipients (alias: the contact's name), and keeps those accounts as the friends.
     */
    Reply contacts(Req req) {
        State.Account me = req.account();
        JsonElement data = new JsonParser().parse(req.required("contact_list_data", 400));
        JsonArray contacts = data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
        List<Object> matched = new ArrayList<>();
        List<State.Account> found = new ArrayList<>();
        for (JsonElement e : contacts) {
            JsonObject c = e.getAsJsonObject();
            String number = c.has("mobile_number") ? c.get("mobile_number").getAsString().replaceAll("\\D", "") : "";
            for (State.Account a : state.accounts.values()) {
                if (a != me && !number.isEmpty() && (a.key().equals(number) || (a.dialingCode + a.phone.replaceFirst("^0", "")).equals(number)
                        || a.phone.equals(number.replaceFirst("^0", "")))) {
                    matched.add(Json.obj("recipient_user_profile_id", a.id, "recipient_alias", c.has("name") ? c.get("name").getAsString() : a.name,
                            "full_name", a.name, "recipient_dialing_code", a.dialingCode, "recipient_mobile_number", a.phone,
                            "residing_country_code", countryOf(a), "recipient_type", verified(a) ? "kyc" : "non_kyc"));
                    if (!found.contains(a)) found.add(a);
                }
            }
        }
        friends.put(me.id, found);
        return Reply.ok(CONTACTS, "Contacts matched", matched);
    }

    /**
     * The caller's friends as Converter.toDBFriend reads them. The stand-in keeps no verification
     * date: verified_at carries the account's status when it is verified (the app reads only
     * whether it is set).
     */
    Reply myFriends(Req req) {
        List<Object> list = new ArrayList<>();
        for (State.Account a : friends.getOrDefault(req.account().id, List.of())) {
            String country = countryOf(a);
            list.add(Json.obj("id", a.id, "name", a.name, "full_name", a.name,
                    "mobile_no", Json.obj("dialing_code", a.dialingCode, "mobile_number", a.phone),
                    "host_address", Json.obj("country", country), "country", country,
                    "verified_at", verified(a) ? a.profile.get("user_status") : null));
        }
        return Reply.ok(FRIENDS, "Friends", list);
    }

    private static boolean verified(State.Account a) {
        return "verified".equals(a.profile.get("user_status"));
    }

    /** The code of the country whose dialing code the account's number has. */
    private String countryOf(State.Account a) {
        for (State.Country c : state.countries) if (c.dialingCode.equals(a.dialingCode)) return c.code;
        return null;
    }

    Reply addressList(Req req) {
        return Reply.ok(ADDRESSES, "OK", addresses.getOrDefault(req.account().id, List.of()));
    }

    /** Fields recipient_user_profile_id, name, dialing_code, mobile_number, country_code, province, city, address, postal_code. */
    Reply addressAdd(Req req) {
        State.Account a = req.account();
        Map<String, Object> address = new LinkedHashMap<>();
        synchronized (this) {
            address.put("id", String.valueOf(nextAddressId++));
        }
        address.put("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        fill(address, req);
        addresses.computeIfAbsent(a.id, k -> new ArrayList<>()).add(address);
        return Reply.ok(ADDRESS_ADDED, "Address added", address);
    }

    /** Field recipient_address_id plus the fields to change. */
    Reply addressUpdate(Req req) {
        Map<String, Object> address = find(req);
        fill(address, req);
        return Reply.ok(ADDRESS_UPDATED, "Address updated", address);
    }

    /** Field recipient_address_id. */
    Reply addressDelete(Req req) {
        Map<String, Object> address = find(req);
        addresses.get(req.account().id).remove(address);
        return Reply.ok(ADDRESS_DELETED, "Address deleted", address);
    }

    private Map<String, Object> find(Req req) {
        String id = req.required("recipient_address_id", 400);
        for (Map<String, Object> m : addresses.getOrDefault(req.account().id, List.of())) {
            if (id.equals(m.get("id"))) return m;
        }
        throw Reply.fail(404, NOT_FOUND, "No such address");
    }

    private static void fill(Map<String, Object> address, Req req) {
        for (String f : new String[]{"recipient_user_profile_id", "name", "dialing_code", "mobile_number", "country_code", "province", "city", "address", "postal_code"}) {
            String v = req.param(f);
            if (v != null) address.put(f, v);
        }
        if (address.get("address") == null || address.get("address").toString().trim().isEmpty()) {
            throw Reply.fail(400, 400, "address is required");
        }
    }

    private static int intParam(Req req, String name, int dflt) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (Exception e) {
            return dflt;
        }
    }
}
