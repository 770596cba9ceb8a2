// Stand-in backend for tests and local runs, NOT the real server.
// Base class of the per-part handlers. A handler registers its routes in its constructor:
//     post("/account_service/user/login", this::login);
// and Backend serves every route of every handler in Backend.HANDLERS. A path ending in "/*"
// serves every path under its folder.
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Handler {

    public interface Route {
        Reply handle(Req req) throws Exception;
    }

    /** "METHOD path" -> route. */
    final Map<String, Route> routes = new LinkedHashMap<>();
    protected final State state;

    protected Handler(State state) {
        this.state = state;
    }

    protected void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    protected void post(String path, Route r) {
        routes.put("POST " + path, r);
    }
}
