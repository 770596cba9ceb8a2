// Stand-in backend for tests and local runs, NOT the real server.
// My farm: each account's plots (their coordinates, and the overview totalled over them), plot and
// crop files, crop cycles and their activities, and household members; the dictionaries behind the
// farm screens' drop-down lists.
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FarmHandler extends Handler {

    static final int OK = 200, FAILED = 400, CROP_CYCLE_LIST = 11018, ACTIVITY_OK = 11026, ACTIVITY_NOT_FOUND = 11021;

    /** Dictionary code -> {item code, value, ...}. */
    static final Map<String, String[]> DICTIONARIES = new LinkedHashMap<>();

    static {
        DICTIONARIES.put("land_ownership_status", new String[]{"owned", "Owned", "rented", "Rented", "shared", "Shared"});
        DICTIONARIES.put("crop_type", new String[]{"rice", "Rice", "cassava", "Cassava"});
        DICTIONARIES.put("irrigation_system", new String[]{"irrigation_rain", "Rain fed", "irrigation_canal", "Canal"});
        DICTIONARIES.put("crop_cycle_period_type", new String[]{"days", "Days", "months", "Months"});
        DICTIONARIES.put("crop_activity_type", new String[]{"crop_activity_type_soil_preparation", "Soil preparation",
                "crop_activity_type_planting", "Planting", "crop_activity_type_plant_growth", "Plant growth"});
        DICTIONARIES.put("crop_activity_soil_condition", new String[]{"crop_activity_soil_condition_dry", "Dry",
                "crop_activity_soil_condition_wet", "Wet"});
        DICTIONARIES.put("crop_activity_soil_condition_option", new String[]{"crop_activity_soil_condition_option_tilled", "Tilled",
                "crop_activity_soil_condition_option_others", "Others"});
        DICTIONARIES.put("crop_activity_plat_age_period", new String[]{"crop_activity_plant_age_days", "Days"});
        DICTIONARIES.put("crop_activity_seeds_num_type", new String[]{"crop_activity_seeds_kg", "kg"});
        DICTIONARIES.put("crop_activity_protection_type", new String[]{"crop_activity_protection_pests", "Pests"});
        DICTIONARIES.put("crop_activity_protection_rice", new String[]{"rice_pest_hopper", "Brown planthopper"});
        DICTIONARIES.put("crop_activity_protection_cassava", new String[]{"cassava_pest_mealybug", "Mealybug"});
    }

    /** Account key -> plots by id, crop cycles by id, activities by id, household members by id, uploaded file names. */
    private final Map<String, Map<String, Map<String, Object>>> plots = new LinkedHashMap<>(), cycles = new LinkedHashMap<>(),
            activities = new LinkedHashMap<>(), household = new LinkedHashMap<>();
    private final Map<String, Set<String>> files = new LinkedHashMap<>();
    private int nextId = 1;

    static final String[] PLOT_FIELDS = {"plot_name", "land_area", "plot_age", "land_ownership_status", "land_title_deed",
            "start_year", "soil_quality", "tree_no", "produtive_trees_no", "longitude", "latitude"};
    static final String[] MEMBER_FIELDS = {"name", "relationship", "gender", "date_of_birth", "identity_no", "employed",
            "studying", "mobile_number", "monthly_income", "dialing_code"};

    public FarmHandler(State state) {
        super(state);
        post("/lbs_service/farmplot/add", req -> savePlot(req, false));
        post("/lbs_service/farmplot/update", req -> savePlot(req, true));
        post("/lbs_service/farmplot/delete", this::deletePlot);
        post("/lbs_service/farmplot/list", this::plotList);
        post("/lbs_service/farmplot/overview", this::overview);
        post("/lbs_service/farmplot/photo/upload", this::upload);
        post("/lbs_service/farmer/cropactivity/photo/upload", this::upload);
        post("/lbs_service/dictionary/list", this::dictionary);
        post("/lbs_service/dictionary/list/v2", this::dictionaries);
        post("/lbs_service/farmer/cropcycle/add", this::addCycle);
        post("/lbs_service/farmer/cropcycle/list", this::cycleList);
        post("/lbs_service/farmer/cropcycle/update", this::closeCycle);
        post("/lbs_service/farmer/cropcycleactivity/add", req -> saveActivity(req, false));
        post("/lbs_service/farmer/cropcycleactivity/update", req -> saveActivity(req, true));
        post("/lbs_service/farmer/cropcycleactivity/list", this::activityList);
        post("/lbs_service/farmer/cropcycleactivity/detail", this::activityDetail);
        post("/account_service/user/household/add", req -> saveMember(req, false));
        post("/account_service/user/household/edit", req -> saveMember(req, true));
        post("/account_service/user/household/getAll", req -> Reply.ok(OK, "Household members",
                new ArrayList<>(of(household, req.account()).values())));
    }

    private static Map<String, Map<String, Object>> of(Map<String, Map<String, Map<String, Object>>> store, State.Account a) {
        return store.computeIfAbsent(a.key(), k -> new LinkedHashMap<>());
    }

    private static String value(String dictionary, String code) {
        String[] items = DICTIONARIES.getOrDefault(dictionary, new String[0]);
        for (int i = 0; i + 1 < items.length; i += 2) if (items[i].equals(code)) return items[i + 1];
        return null;
    }

    /** The value of a code in whichever dictionary holds it. */
    private static String value(String code) {
        for (String d : DICTIONARIES.keySet()) if (value(d, code) != null) return value(d, code);
        return null;
    }

    private static BigDecimal number(Req req, String name, int statusCode) {
        String v = req.required(name, statusCode);
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw Reply.fail(400, statusCode, name + " must be a number");
        }
    }

    /** The account's plot named by the request's field, else HTTP 400. */
    private Map<String, Object> plot(Req req, String field) {
        Map<String, Object> p = of(plots, req.account()).get(req.required(field, FAILED));
        if (p == null) throw Reply.fail(400, FAILED, "No such plot");
        return p;
    }

    /**
     * Add: the plot form's fields (PlotAddViewModel); update: the same with the plot's id. The name
     * is required, the area and the coordinates must be numbers; a land title file must be one the
     * account uploaded, and its address is kept under url.s (PlotDetailsFragment).
     */
    Reply savePlot(Req req, boolean update) {
        State.Account a = req.account();
        Map<String, Object> p = update ? plot(req, "id") : new LinkedHashMap<>();
        req.required("plot_name", FAILED);
        if (number(req, "land_area", FAILED).signum() <= 0) throw Reply.fail(400, FAILED, "land_area must be above 0");
        number(req, "latitude", FAILED);
        number(req, "longitude", FAILED);
        String deed = req.param("land_title_deed");
        if (deed != null && !deed.isEmpty() && !files.getOrDefault(a.key(), Set.of()).contains(deed))
            throw Reply.fail(400, FAILED, "Unknown file " + deed);
        if (!update) {
            p.put("id", String.valueOf(nextId++));
            of(plots, a).put((String) p.get("id"), p);
        }
        p.put("user_profile_id", a.id);
        for (String f : PLOT_FIELDS) p.put(f, req.param(f));
        p.put("url", deed == null || deed.isEmpty() ? null : Json.obj("s", State.fileUrl(req, deed)));
        return Reply.ok(OK, update ? "Plot updated" : "Plot added", null);
    }

    Reply deletePlot(Req req) {
        State.Account a = req.account();
        String id = (String) plot(req, "id").get("id");
        of(plots, a).remove(id);
        of(cycles, a).values().removeIf(c -> id.equals(c.get("plot_id")));
        of(activities, a).values().removeIf(c -> id.equals(c.get("plot_id")));
        return Reply.ok(OK, "Plot deleted", null);
    }

    Reply plotList(Req req) {
        return Reply.ok(OK, "Plots", new ArrayList<>(of(plots, req.account()).values()));
    }

    /** Totals over the account's plots (land area, trees, productive trees, count, ownership statuses) and each plot's point. */
    Reply overview(Req req) {
        BigDecimal area = BigDecimal.ZERO, trees = BigDecimal.ZERO, productive = BigDecimal.ZERO;
        Set<String> statuses = new LinkedHashSet<>();
        List<Object> points = new ArrayList<>();
        for (Map<String, Object> p : of(plots, req.account()).values()) {
            area = area.add(new BigDecimal((String) p.get("land_area")));
            trees = trees.add(count(p.get("tree_no")));
            productive = productive.add(count(p.get("produtive_trees_no")));
            if (p.get("land_ownership_status") != null && !((String) p.get("land_ownership_status")).isEmpty())
                statuses.add((String) p.get("land_ownership_status"));
            points.add(Json.obj("latitude", p.get("latitude"), "longitude", p.get("longitude")));
        }
        return Reply.ok(OK, "Overview", Json.obj("total_plot", String.valueOf(points.size()),
                "total_land_area", area.stripTrailingZeros().toPlainString(),
                "total_land_ownership_status", String.join(", ", statuses),
                "total_tree_no", trees.toPlainString(), "total_produtive_trees_no", productive.toPlainString(), "all_plot", points));
    }

    private static BigDecimal count(Object v) {
        try {
            return new BigDecimal((String) v);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    /** Multipart "files" (plot land title, crop activity photos). Result: the stored name. */
    Reply upload(Req req) {
        State.Account a = req.account();
        Req.FilePart f = req.files.get("files");
        if (f == null || f.size == 0) throw Reply.fail(400, FAILED, "No file was uploaded");
        String name = (nextId++) + "_" + f.filename;
        files.computeIfAbsent(a.key(), k -> new LinkedHashSet<>()).add(name);
        state.files.put(name, f.bytes);
        return Reply.ok(OK, "File uploaded", Json.obj("name", name));
    }

    private static Map<String, Object> dictionaryList(String code) {
        String[] items = DICTIONARIES.get(code);
        if (items == null) throw Reply.fail(400, FAILED, "Unknown dictionary " + code);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i + 1 < items.length; i += 2) list.add(Json.obj("code", items[i], "value", items[i + 1]));
        return Json.obj("code", code, "list", list);
    }

    /** One dictionary (AddPlotFragment's land ownership statuses): result.list. */
    Reply dictionary(Req req) {
        req.account();
        return Reply.ok(OK, "Dictionary", dictionaryList(req.required("dictionary", FAILED)));
    }

    /** Comma-joined dictionary codes: result.result, one group per code that exists. */
    Reply dictionaries(Req req) {
        req.account();
        List<Object> groups = new ArrayList<>();
        for (String code : req.required("dictionary", FAILED).split(",")) if (DICTIONARIES.containsKey(code.trim())) groups.add(dictionaryList(code.trim()));
        return Reply.ok(OK, "Dictionaries", Json.obj("result", groups));
    }

    /** AddCropCycleViewModel's fields; the crop type and the plant date are required, the codes must be known. */
    Reply addCycle(Req req) {
        State.Account a = req.account();
        Map<String, Object> p = plot(req, "plot_id");
        String crop = req.required("crop_type", FAILED);
        if (value("crop_type", crop) == null) throw Reply.fail(400, FAILED, "Unknown crop type " + crop);
        Map<String, Object> c = Json.obj("id", String.valueOf(nextId++), "plot_id", p.get("id"),
                "crop_type_code", crop, "crop_type_value", value("crop_type", crop),
                "initial_planting_date", req.required("initial_planting_date", FAILED),
                "period_num", req.param("period_num"), "period_value", value("crop_cycle_period_type", req.param("period_type")),
                "estimated_harvest_date", req.param("estimated_harvest_date"),
                "estimated_yield_of_harvest", req.param("estimated_yield_of_harvest"),
                "irrigation_system_code", req.param("irrigation_system"),
                "irrigation_system_value", value("irrigation_system", req.param("irrigation_system")),
                "is_submit", "N");
        of(cycles, a).put((String) c.get("id"), c);
        return Reply.ok(OK, "Crop cycle added", null);
    }

    Reply cycleList(Req req) {
        String plotId = (String) plot(req, "plot_id").get("id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : of(cycles, req.account()).values()) if (plotId.equals(c.get("plot_id"))) list.add(c);
        return Reply.ok(CROP_CYCLE_LIST, "Crop cycles", Json.obj("result", list));
    }

    private Map<String, Object> cycle(Req req) {
        Map<String, Object> c = of(cycles, req.account()).get(req.required("crop_cycle_id", FAILED));
        if (c == null) throw Reply.fail(400, FAILED, "No such crop cycle");
        return c;
    }

    /** Closes a crop cycle (CropCycleDetailsViewModel): its completion date and actual yield; a closed one stays closed. */
    Reply closeCycle(Req req) {
        Map<String, Object> c = of(cycles, req.account()).get(req.required("id", FAILED));
        if (c == null) throw Reply.fail(400, FAILED, "No such crop cycle");
        if ("Y".equals(c.get("is_submit"))) throw Reply.fail(400, FAILED, "The crop cycle is already closed");
        c.put("completion_date", req.required("completion_date", FAILED));
        c.put("actual_yield", req.param("actual_yield"));
        c.put("is_submit", "Y");
        return Reply.ok(OK, "Crop cycle closed", null);
    }

    /**
     * The activity bean's fields (CropCycleAddActivityRequestBean) to an open crop cycle. The type's
     * own fields are kept under "activity" with each known code's value beside it (x_code -> x_value,
     * x -> x_value), under the names ViewActivityDetailsFragment reads (ph_value, soil_option_code,
     * photos_N and photo_url_N).
     */
    Reply saveActivity(Req req, boolean update) {
        State.Account a = req.account();
        Map<String, Object> c = cycle(req);
        if ("Y".equals(c.get("is_submit"))) throw Reply.fail(400, FAILED, "The crop cycle is closed");
        String type = req.required("activity_type", FAILED);
        if (value("crop_activity_type", type) == null) throw Reply.fail(400, FAILED, "Unknown activity type " + type);
        Map<String, Object> act = update ? of(activities, a).get(req.required("activity_id", FAILED)) : null;
        if (update && act == null) throw Reply.fail(400, FAILED, "No such activity");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : req.form.entrySet()) {
            String key = e.getKey().equals("soil_ph") ? "ph_value" : e.getKey().equals("soil_option") ? "soil_option_code" : e.getKey();
            fields.put(key, e.getValue());
            if (value(e.getValue()) != null) fields.put(key.replaceAll("_code$", "") + "_value", value(e.getValue()));
            // The section's photos (comma-joined names): each as photos_N with its address as photo_url_N.
            String[] photos = key.contains("photos") && !e.getValue().isEmpty() ? e.getValue().split(",") : new String[0];
            for (int i = 0; i < photos.length; i++) {
                fields.put("photos_" + i, photos[i]);
                fields.put("photo_url_" + i, Json.obj("s", State.fileUrl(req, photos[i])));
            }
        }
        if (act == null) act = Json.obj("id", String.valueOf(nextId++));
        act.putAll(Json.obj("plot_id", c.get("plot_id"), "plot_name", req.param("plot_name"), "crop_cycle_id", c.get("id"),
                "crop_cycle_code", c.get("crop_type_code"), "activity_add_date", req.param("activity_add_date"),
                "activity_type", type, "activity_type_value", value("crop_activity_type", type), "activity", fields));
        of(activities, a).put((String) act.get("id"), act);
        return Reply.ok(OK, update ? "Activity updated" : "Activity added", null);
    }

    Reply activityList(Req req) {
        String cycleId = (String) cycle(req).get("id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> act : of(activities, req.account()).values()) if (cycleId.equals(act.get("crop_cycle_id"))) list.add(act);
        return Reply.ok(ACTIVITY_OK, "Activities", Json.obj("result", list));
    }

    /** One activity of the crop cycle; an unknown one answers status 11021 with its message (shown by the screen). */
    Reply activityDetail(Req req) {
        cycle(req);
        Map<String, Object> act = of(activities, req.account()).get(req.required("id", FAILED));
        if (act == null) return Reply.ok(ACTIVITY_NOT_FOUND, "The activity does not exist", null);
        return Reply.ok(ACTIVITY_OK, "Activity", Json.obj("result", List.of(act)));
    }

    /** HouseholdAddViewModel / HouseholdEditViewModel fields; name and relationship are required. */
    Reply saveMember(Req req, boolean edit) {
        State.Account a = req.account();
        Map<String, Object> m = edit ? of(household, a).get(req.required("id", FAILED)) : Json.obj("id", String.valueOf(nextId++));
        if (m == null) throw Reply.fail(400, FAILED, "No such household member");
        req.required("name", FAILED);
        req.required("relationship", FAILED);
        for (String f : MEMBER_FIELDS) m.put(f, req.param(f));
        m.put("user_profile_id", a.id);
        of(household, a).put((String) m.get("id"), m);
        return Reply.ok(OK, edit ? "Household member updated" : "Household member added", null);
    }
}
