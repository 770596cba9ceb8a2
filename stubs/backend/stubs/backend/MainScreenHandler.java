// Stand-in backend for tests and local runs, NOT the real server.
// Main screen: the wallet balances home shows, push-token registration, bug reports.
// (The force-update check is in AccountHandler.authorize, against State.minVersion.)
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MainScreenHandler extends Handler {

    // Status codes the app checks: HomeFragment (5100), BugReportViewModel.RESPONSE_SUCCESS (9052).
    static final int EWALLET_GET_SUCCESS = 5100, FCM_SUCCESS = 200, BUG_REPORT_SUCCESS = 9052;
    private static final Map<State, MainScreenHandler> BY_STATE = new WeakHashMap<>();

    /** Device tokens by account id. */
    public final Map<String, Set<String>> deviceTokens = new LinkedHashMap<>();
    /** Every bug report received, its fields plus "account" when the sender was logged in. */
    public final List<Map<String, String>> bugReports = new ArrayList<>();

    public MainScreenHandler(State state) {
        super(state);
        BY_STATE.put(state, this);
        get("/ewallet_service/user/ewallets/get", this::ewallets);
        post("/communicate_service/reg_device_token", this::regToken);
        post("/communicate_service/un_reg_device_token", this::unRegToken);
        post("/debug_service/crash/report", this::bugReport);
    }

    /** The handler serving this state (for tests). */
    public static synchronized MainScreenHandler of(State state) {
        return BY_STATE.get(state);
    }

    /** No fields. Result: [{id, country_currency_code, balance, is_active, is_default}], the first one default. */
    Reply ewallets(Req req) {
        State.Account a = req.account();
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, BigDecimal> e : a.balances.entrySet()) {
            list.add(Json.obj("id", a.id + "-" + (++i), "country_currency_code", e.getKey(),
                    "balance", e.getValue(), "is_active", "1", "is_default", i == 1 ? "1" : "0"));
        }
        return Reply.ok(EWALLET_GET_SUCCESS, "OK", list);
    }

    /** Fields platform, device_token, fcm_registration_id (FcmRegViewModel, MyFirebaseMessagingService). */
    Reply regToken(Req req) {
        State.Account a = req.account();
        String token = req.required("device_token", 400);
        deviceTokens.computeIfAbsent(a.id, k -> new LinkedHashSet<>()).add(token);
        return Reply.ok(FCM_SUCCESS, "Device registered", null);
    }

    /** No fields: removes the account's device tokens. */
    Reply unRegToken(Req req) {
        Set<String> removed = deviceTokens.remove(req.account().id);
        if (removed == null) throw Reply.fail(400, 400, "No device registered");
        return Reply.ok(FCM_SUCCESS, "Device unregistered", null);
    }

    /** Fields platform, system_version, app_name, app_version, debug_info, device_info (BugReportViewModel). */
    Reply bugReport(Req req) {
        Map<String, String> report = new LinkedHashMap<>();
        for (String f : new String[]{"platform", "system_version", "app_name", "app_version", "debug_info", "device_info"}) {
            report.put(f, req.param(f));
        }
        if (report.get("debug_info") == null || report.get("debug_info").trim().isEmpty()) {
            throw Reply.fail(400, 400, "debug_info is required");
        }
        String token = req.header("x-authorization");
        State.Account a = token == null ? null : state.tokens.get(token.trim());
        if (a != null) report.put("account", a.id);
        bugReports.add(report);
        return Reply.ok(BUG_REPORT_SUCCESS, "Report received", Json.obj("id", String.valueOf(bugReports.size())));
    }
}
