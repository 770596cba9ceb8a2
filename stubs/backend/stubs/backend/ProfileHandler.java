// Stand-in backend for tests and local runs, NOT the real server.
// The API testing screen (RetrofitAPITesting): a generic echo route that answers with the method,
// headers and parameters it received, and keeps each request it answered.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ProfileHandler extends Handler {

    static final int ECHO = 200;
    private static final Map<State, ProfileHandler> BY_STATE = new WeakHashMap<>();

    /** The requests the echo route answered, oldest first: {method, headers, params}. */
    public final List<Map<String, Object>> echoed = new ArrayList<>();

    public ProfileHandler(State state) {
        super(state);
        BY_STATE.put(state, this);
        get("/api_testing/echo", this::echo);
        post("/api_testing/echo", this::echo);
    }

    /** The handler serving this state (for tests). */
    public static synchronized ProfileHandler of(State state) {
        return BY_STATE.get(state);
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
